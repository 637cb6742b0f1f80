/*
 * Passes over the payload of a free-space box without storing it, skipping the bytes still left so
 * the stream ends at the box's end.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class FreeSpaceBox extends Box
{
	public byte[] data;

	private static final long serialVersionUID = 2996591687324356480L;

	public FreeSpaceBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		stream.skip(this.getSize() - stream.getCounter());
	}
}
