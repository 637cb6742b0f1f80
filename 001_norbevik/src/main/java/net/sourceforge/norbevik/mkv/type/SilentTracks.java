/*
 * Models a silent-tracks element whose readData is empty: it reads no bytes and sets no fields.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class SilentTracks extends Master {
	private static final long serialVersionUID = -4953245415639283407L;

	public SilentTracks(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
	}

}
