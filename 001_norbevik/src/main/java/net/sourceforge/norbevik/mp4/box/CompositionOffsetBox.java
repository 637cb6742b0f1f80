/*
 * Parses a run-length table of composition offsets: a count, checked against the remaining box
 * bytes, then that many pairs of 32-bit ints stored as entries in table in file order.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class CompositionOffsetBox extends FullBox
{	
	public int entry_count;
	
	public CompositionOffsetEntryTableEntry[] table;

	private static final long serialVersionUID = 8402171234355792635L;

	public CompositionOffsetBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
	
	protected void readData(ByteStream stream) throws IOException 
	{
		entry_count = Utils.bytesToInt(stream);
	
		long remaining = this.getSize() - stream.getCounter();
		// Each entry is 8 bytes, so 24 remaining bytes permit at most 3 entries; a larger or
		// negative count is refused before anything is allocated.
		if (entry_count < 0 || entry_count > remaining / 8)
			throw new IOException("invalid entry count: " + entry_count);
	
		table = new CompositionOffsetEntryTableEntry[entry_count];
		for (int i = 0; i < entry_count; i++)
		{
			CompositionOffsetEntryTableEntry entry = new CompositionOffsetEntryTableEntry();
			entry.sample_count = Utils.bytesToInt(stream);
			entry.sample_offset = Utils.bytesToInt(stream);
			table[i] = entry;
		}
	}
	
	/**
	 * Inner, non-static class, so each instance needs an enclosing box; readData creates them with
	 * the no-argument constructor and sets the fields.
	 */
	class CompositionOffsetEntryTableEntry
	{
		public int sample_count;
		
		public int sample_offset;

		public CompositionOffsetEntryTableEntry(int sample_count,
				int sample_offset) 
		{
			this.sample_count = sample_count;
			this.sample_offset = sample_offset;
		}
		
		public CompositionOffsetEntryTableEntry() {}
	}
}
