/*
 * Reads a pixel aspect ratio box, a plain box with no version or flags, as two 32-bit values:
 * horizontal spacing, then vertical spacing.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class PixelAspectRatioBox extends Box
{
	public int hSpacing;
	
	public int vSpacing;

	private static final long serialVersionUID = 1L;

	public PixelAspectRatioBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
	
	protected void readData(ByteStream stream) throws IOException
	{
		hSpacing = Utils.bytesToInt(stream);
		vSpacing = Utils.bytesToInt(stream);
	}
}
