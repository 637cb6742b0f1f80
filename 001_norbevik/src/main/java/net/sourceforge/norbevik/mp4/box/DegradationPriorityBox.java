/*
 * Reads every remaining pair of bytes in the box as one 16-bit priority.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class DegradationPriorityBox extends FullBox
{
	/** contains 16 bit ints */
	public short[] priority;

	private static final long serialVersionUID = 3737926791743682945L;

	public DegradationPriorityBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		// The count is the remainder halved, so 7 remaining bytes give 3 entries and the odd byte
		// is not read.
		priority = new short[((int)this.getSize() - (int)stream.getCounter()) / 2];
		for (int i = 0; i < this.priority.length; i++)
			priority[i] = Utils.bytesToShort(stream);
	}
}
