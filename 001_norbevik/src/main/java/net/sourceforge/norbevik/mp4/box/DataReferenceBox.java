/*
 * Reads a table of data entries, each a nested box with its own size and type; URL and URN entries
 * are built and parsed, any other type is skipped.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class DataReferenceBox extends FullBox
{
	public int entry_count;
	
	public DataEntryBox[] data_entry;

	private static final long serialVersionUID = 5523048746779890405L;

	public DataReferenceBox(int type, long size, ByteStream stream)
			throws IOException
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException
	{
		entry_count = Utils.bytesToInt(stream);
	
		long remaining = this.getSize() - stream.getCounter();
		// Every entry has at least an 8-byte size and type header, which bounds the count by
		// remaining/8.
		if (entry_count < 0 || entry_count > remaining / 8)
			throw new IOException("invalid entry count: " + entry_count);
	
		data_entry = new DataEntryBox[entry_count];
		
		for (int i = 0; i < entry_count; i++)
		{	
			int size =  Utils.bytesToInt(stream);
			
			int type = Utils.bytesToInt(stream);
		
			// Resets the counter as if only this entry's 8 header bytes were consumed, so the
			// entry's size minus the counter gives its own payload; the entry constructor then
			// reads version and flags.
			stream.setCounter(8);
			
			DataEntryBox box = null;
			
			if (type == Utils.stringToInt(BoxType.URL))
				box = new DataEntryUrlBox(type, size, stream);
			else if (type == Utils.stringToInt(BoxType.URN))
				box = new DataEntryUrnBox(type, size, stream);
			else
				// an entry of another type is skipped
				stream.skip(size - 8);
			
			// A skipped entry leaves a null slot in data_entry.
			if (box != null)
			{
				box.readData(stream);
				data_entry[i] = box;
			}
		}		
	}
}
