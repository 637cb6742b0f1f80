/*
 * Reads a fixed 32-byte payload of eight 32-bit ints, right after the plain box header with no
 * version or flags, into four N/D pairs: width, height, horizontal offset and vertical offset.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.util.ByteStream;

public class CleanApertureBox extends Box
{
	public int cleanApertureWidthN;
	
	public int cleanApertureWidthD;
		
	public int cleanApertureHeightN;
	
	public int cleanApertureHeightD;
	
	public int horizOffN;
	
	public int horizOffD;
	
	public int vertOffN;
	
	public int vertOffD;

	private static final long serialVersionUID = -4833393437788358747L;

	public CleanApertureBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
	
	protected void readData(ByteStream stream) throws IOException
	{
		// eight 32 bit values
		byte[] tmp = new byte[8 * 4];
		stream.read(tmp);
		
		// The view decodes big-endian; get(i) is an absolute read, so only i walks the eight slots
		// and the buffer position never moves.
		IntBuffer buffer = ByteBuffer.wrap(tmp).asIntBuffer();
		int i = 0;
		
		cleanApertureWidthN  = buffer.get(i++);
		cleanApertureWidthD  = buffer.get(i++);
		cleanApertureHeightN = buffer.get(i++);
		cleanApertureHeightD = buffer.get(i++);
		
		horizOffN  = buffer.get(i++);
		horizOffD  = buffer.get(i++);
		vertOffN   = buffer.get(i++);
		vertOffD   = buffer.get(i++);
	}
}
