/*
 * Models a track-translate element whose readData is empty, so it reads no bytes and fills no
 * fields.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class TrackTranslate extends Master {
	private static final long serialVersionUID = -7169613643949470451L;

	public TrackTranslate(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
	}

}
