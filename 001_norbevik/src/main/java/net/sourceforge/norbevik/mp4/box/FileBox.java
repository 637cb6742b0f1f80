/*
 * Represents the file itself: built from a name, type and size without a stream, it reads no data
 * and prints as "file: " followed by the name.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class FileBox extends Box 
{
	private String file_name;
	
	private static final long serialVersionUID = -6657635277836563587L;
	
	public FileBox(String file_name, int type, long size) 
	{
		super(type, size);
		
		this.file_name = file_name;
	}

	protected void readData(ByteStream stream) throws IOException {}
	
	public String toString()
	{
		return BoxType.FILE + ": " + file_name;
	}
}
