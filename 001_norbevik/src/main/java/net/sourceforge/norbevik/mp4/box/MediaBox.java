/*
 * Represents the media box, a container box whose readData reads no bytes, so none of its body is
 * consumed here.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.4.1 Media Box (mdia)
 */
public class MediaBox extends Box {
	private static final long serialVersionUID = 1L;

	public MediaBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
}
