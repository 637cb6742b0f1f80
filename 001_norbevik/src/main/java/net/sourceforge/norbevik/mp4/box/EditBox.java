/*
 * A container box with no fields; readData reads nothing, so the payload after the header stays in
 * the stream.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class EditBox extends Box
{
	private static final long serialVersionUID = 6524334272681742736L;

	public EditBox(int type, long size, ByteStream stream) throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException {}
	

}
