/*
 * Sample table box with no fields of its own: readData consumes no bytes, so the stream stays
 * where the constructor left it.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.5 Sample Table Box (stbl)
 */
public class SampleTableBox extends Box {
	private static final long serialVersionUID = -5934435406120357423L;

	public SampleTableBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {		
	}
}
