/*
 * Represents the movie fragment box, a container box; readData consumes none of its body.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.4 Movie Fragment Box (moof)
 */
public class MovieFragmentBox extends Box {
	private static final long serialVersionUID = 1L;

	public MovieFragmentBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
}
