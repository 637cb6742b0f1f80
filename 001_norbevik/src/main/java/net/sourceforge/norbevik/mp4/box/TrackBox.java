/*
 * Track box with no fields of its own: readData consumes no bytes, leaving the stream where the
 * constructor left it.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.3.1 Track Box (trak)
 */
public class TrackBox extends Box {
	private static final long serialVersionUID = -5364384010982109174L;

	public TrackBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
 }
