/*
 * Reads the fragment duration of a movie extends header box: 8 bytes when version is 1 and 4 bytes
 * for any other version, held in a long either way.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.2 Movie Extends Header Box (mehd)
 */
public class MovieExtendsHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public long fragment_duration;

	public MovieExtendsHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		if (version == 1) {
			fragment_duration = Utils.bytesToLong(byteStream);
		}
		else {
			fragment_duration = Utils._4bytesToLong(byteStream);
		}
	}
}
