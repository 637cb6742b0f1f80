/*
 * Parses a table of 32-bit chunk offsets by reading the count, checking it against the bytes left,
 * then reading every entry in one block and viewing it as ints.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChunkOffsetBox extends FullBox
{
	public int entry_count;
	
	public IntBuffer chunk_offset;

	private static final long serialVersionUID = -4177715581451849808L;

	public ChunkOffsetBox(int type, long size, ByteStream stream)
			throws IOException
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException
	{
		entry_count = Utils.bytesToInt(stream);		
		
		long remaining = this.getSize() - stream.getCounter();
		if (entry_count < 0 || entry_count > remaining / 4)
			throw new IOException("invalid entry count: " + entry_count);
		
		// One bulk read of 4 bytes per entry; the IntBuffer view decodes them big-endian, the
		// ByteBuffer default, so an offset at or above 2^31 appears negative.
		byte[] tmp = new byte[entry_count * 4];
		stream.read(tmp);
		
		chunk_offset = ByteBuffer.wrap(tmp).asIntBuffer();
	}
}
