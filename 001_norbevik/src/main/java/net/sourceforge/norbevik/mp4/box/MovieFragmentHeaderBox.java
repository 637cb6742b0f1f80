/*
 * Reads a movie fragment header box, whose body after the full-box header is one 32-bit sequence
 * number, read into an int.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.5 Movie Fragment Header Box (mfhd)
 */
public class MovieFragmentHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public int sequence_number;

	public MovieFragmentHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		sequence_number = Utils.bytesToInt(byteStream);
	}
}
