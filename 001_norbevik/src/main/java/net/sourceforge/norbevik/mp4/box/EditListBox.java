/*
 * Parses an edit list whose entry width depends on the version: version 1 uses 64-bit duration and
 * media time, any other version 32-bit, each followed by two 16-bit rate parts.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class EditListBox extends FullBox
{	
	public int entry_count;
	
	public EditListTableEntry[] table;

	private static final long serialVersionUID = 6114235890182196596L;

	public EditListBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
	
	protected void readData(ByteStream stream) throws IOException
	{
		entry_count = Utils.bytesToInt(stream);
		
		long remaining = this.getSize() - stream.getCounter();
		// Version 1 entries are 8+8+2+2 = 20 bytes, others 4+4+2+2 = 12, so 36 remaining bytes at
		// version 0 allow at most 3 entries.
		int entry_size = (this.version == 1) ? 20 : 12;
		if (entry_count < 0 || entry_count > remaining / entry_size)
			throw new IOException("invalid entry count: " + entry_count);
		
		table = new EditListTableEntry[entry_count];
		
		for (int i = 0; i < entry_count; i++)
		{
			EditListTableEntry entry = new EditListTableEntry();
		
			if (this.version == 1)
			{
				entry.segment_duration = Utils.bytesToLong(stream);
				entry.media_time = Utils.bytesToLong(stream);
			}
			else
			{
				// The 32-bit values widen to long with their sign, so a media_time of -1 stays -1.
				entry.segment_duration = Utils.bytesToInt(stream);
				entry.media_time = Utils.bytesToInt(stream);
			}
			
			entry.media_rate_integer = Utils.bytesToShort(stream);
			entry.media_rate_fraction = Utils.bytesToShort(stream);
			
			table[i] = entry;
		}
	}

	/**
	 * Inner class filled field by field through the no-argument constructor in readData.
	 */
	class EditListTableEntry
	{
		public EditListTableEntry(long segment_duration, long media_time,
				short media_rate_integer, short media_rate_fraction) 
		{
			this.segment_duration = segment_duration;
			this.media_time = media_time;
			this.media_rate_integer = media_rate_integer;
			this.media_rate_fraction = media_rate_fraction;			
		}
		
		public EditListTableEntry() {}
		
		public long segment_duration;
		
		public long media_time;
		
		public short media_rate_integer;
		
		public short media_rate_fraction;
	}
}
