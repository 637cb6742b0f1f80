/*
 * Reads the handler's pre_defined value, its four-character handler type, three reserved ints and
 * a name that fills the rest of the box.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class HandlerBox extends FullBox
{
	public int pre_defined;
	
	public String handler_type;
	
	public int[] reserved = new int[3];
	
	public String name;

	private static final long serialVersionUID = -2680874293686957345L;

	public HandlerBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		pre_defined = Utils.bytesToInt(stream);
		
		byte handler_type_[] = new byte[4];
		stream.read(handler_type_);
		
		handler_type = new String(handler_type_);
		
		// Also stores the type code in the static BoxFactory.handler_type, shared state that each
		// later HandlerBox read overwrites.
		BoxFactory.handler_type=Utils.stringToInt(handler_type);
		
		reserved[0] = Utils.bytesToInt(stream);
		reserved[1] = Utils.bytesToInt(stream);
		reserved[2] = Utils.bytesToInt(stream);
		
		// The name takes every byte left in the box, including any terminating NUL.
		int name_length = (int)this.getSize() - (int)stream.getCounter();
		
		byte[] tmp = new byte[name_length];
		
		stream.read(tmp);
		
		name = new String(tmp);
	}
}
