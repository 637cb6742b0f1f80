/*
 * Reads the major brand, the minor version and a list of compatible brands that fills the rest of
 * the box, each as a 32-bit int.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class FileTypeBox extends Box
{
	public int major_brand;
	
	public int minor_version;
	
	public int compatible_brands[];

	private static final long serialVersionUID = -1544869465263872671L;

	public FileTypeBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		// Taken before the two leading ints are read and reduced by their 8 bytes afterwards; a
		// remainder of 24 therefore yields 4 brands, and trailing bytes short of 4 are not read.
		int compatible_brands_size = (int)this.getSize()-(int)stream.getCounter();
		
		major_brand = Utils.bytesToInt(stream);
		minor_version  = Utils.bytesToInt(stream);
		
		compatible_brands_size -= 2 * 4;
		compatible_brands = new int[compatible_brands_size/4];
		
		for (int i = 0; i < compatible_brands.length; i++)
			compatible_brands[i] = Utils.bytesToInt(stream);
	}
}
