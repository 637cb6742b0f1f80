/*
 * A full box whose payload, everything after its header, is kept unparsed as one byte array.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class BinaryXMLBox extends FullBox
{
	private static final long serialVersionUID = -5941237881392999398L;
	
    public byte[] data;
    
	public BinaryXMLBox(int type, long size, ByteStream stream) throws IOException
	{
		super(type, size, stream);
	}

	@Override
	protected void readData(ByteStream s) throws IOException {
		
		// The bytes left are the box size minus the bytes counted so far. A negative count, or one
		// too large for an array, aborts the read.
		long dataSize = getSize() - s.getCounter();
		if (dataSize < 0 || dataSize > Integer.MAX_VALUE)
		{
			throw new IOException("invalid box size: " + getSize());
		}
		data = new byte[(int)dataSize];
		s.read(data);
	}

}
