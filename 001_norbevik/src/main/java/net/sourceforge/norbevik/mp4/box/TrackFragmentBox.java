/*
 * Track fragment box with no fields of its own: readData consumes no bytes, leaving the stream
 * where the constructor left it.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.6 Track Fragment Box (traf)
 */
public class TrackFragmentBox extends Box {
	private static final long serialVersionUID = -3463459634503090415L;

	public TrackFragmentBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
}
