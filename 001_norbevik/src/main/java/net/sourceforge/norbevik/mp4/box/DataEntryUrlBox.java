/*
 * Reads a data entry's location string from all remaining box bytes, but only when bit 0 of flags
 * is clear.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class DataEntryUrlBox extends DataEntryBox
{
	public String location;
	
	private static final long serialVersionUID = 4818265434486257460L;

	public DataEntryUrlBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		int location_length = (int) this.getSize()-(int)stream.getCounter();
		
		// With that bit set, or with no bytes left, location stays null.
		if ((this.flags & 0x1) != 1)
		{
			if (location_length > 0)
			{
				byte[] tmp = new byte[location_length];
			
				stream.read(tmp);
				
				
				location = new String(tmp);
			}
		}
		
	}
}
