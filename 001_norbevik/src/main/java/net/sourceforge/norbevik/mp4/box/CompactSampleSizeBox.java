/*
 * Keeps everything after version and flags as raw bytes; readData fills only data, leaving
 * field_size, sample_count and reserved at their defaults.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class CompactSampleSizeBox extends FullBox
{
	public int reserved;
	
	public byte field_size;
	
	public int sample_count;
	
	public byte[] data;

	private static final long serialVersionUID = 4464631116706528405L;

	public CompactSampleSizeBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		long dataSize = getSize() - stream.getCounter();
		// A negative remainder means the counter is already past the box size, and one above
		// Integer.MAX_VALUE cannot fit a Java array.
		if (dataSize < 0 || dataSize > Integer.MAX_VALUE)
		{
			throw new IOException("invalid box size: " + getSize());
		}
		data = new byte[(int)dataSize];
		stream.read(data);
	}
}
