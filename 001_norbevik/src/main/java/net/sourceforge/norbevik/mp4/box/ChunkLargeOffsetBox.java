/*
 * Parses a table of 64-bit chunk offsets: a count, checked against the bytes left in the box, then
 * that many 8-byte values stored in order in chunk_offset.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChunkLargeOffsetBox extends FullBox
{
	public int entry_count;
	
	public long[] chunk_offset;

	private static final long serialVersionUID = 3130904598444276046L;

	public ChunkLargeOffsetBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
	
	protected void readData(ByteStream stream) throws IOException
	{
		entry_count = Utils.bytesToInt(stream);
		
		// Each offset takes 8 bytes, so with a size of 32 and a counter of 16 after header,
		// version/flags and count, 16 bytes remain and at most 2 entries pass.
		long remaining = this.getSize() - stream.getCounter();
		if (entry_count < 0 || entry_count > remaining / 8)
			throw new IOException("invalid entry count: " + entry_count);
		
		chunk_offset = new long[entry_count];
		
		for (int i = 0; i < entry_count; i++)
			chunk_offset[i] = Utils.bytesToLong(stream);
	}
}
