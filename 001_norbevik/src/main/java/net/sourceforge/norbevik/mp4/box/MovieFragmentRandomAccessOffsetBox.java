package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.11 Movie Fragment Random Access Offset Box (mfro)
 */
public class MovieFragmentRandomAccessOffsetBox extends FullBox {
	private static final long serialVersionUID = 1L;
	/** size of the enclosing mfra box */
	public int mfra_size;

	public MovieFragmentRandomAccessOffsetBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		// These four bytes are the whole payload after the FullBox header. A value from 2^31 up
		// reads negative.
		mfra_size = Utils.bytesToInt(byteStream);
	}
}
