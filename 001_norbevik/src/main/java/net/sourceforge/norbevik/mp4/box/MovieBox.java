/*
 * Represents the movie box, a container box whose readData reads no bytes of its body.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.2.1 Movie Box (moov)
 */
public class MovieBox extends Box {
	private static final long serialVersionUID = 1L;

	public MovieBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
}
