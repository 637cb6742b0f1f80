/*
 * Splits the remaining box bytes into a NUL-terminated name followed by a NUL-terminated location,
 * reading neither when bit 0 of flags is set.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class DataEntryUrnBox extends DataEntryBox
{	
	public String name;
	
	public String location;
	
	private static final long serialVersionUID = -1793936619660781805L;

	public DataEntryUrnBox(int type, long size, ByteStream stream)
			throws IOException
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		
		int encoded_length = (int) this.getSize() - (int) stream.getCounter();
		
		if ((this.flags & 0x1) != 1)
		{
			if (encoded_length > 0)
			{				
				byte[] tmp = new byte[encoded_length];
			
				stream.read(tmp);
				
				StringBuffer buffer = new StringBuffer();
			
				int i = 0;
				
				while (i < tmp.length && tmp[i] != 0x0)
					buffer.append((char)tmp[i++]);
				
				name = buffer.toString();
				
				buffer = new StringBuffer();
				
				// The pre-increment steps past the NUL that ended the name; for bytes "ab\0cd\0"
				// name becomes "ab" and location "cd". With no NUL at all, location is empty.
				while (++i < tmp.length && tmp[i] != 0x0)
					buffer.append((char)tmp[i]);
				
				location = buffer.toString();
			}
		}		
	}
}
