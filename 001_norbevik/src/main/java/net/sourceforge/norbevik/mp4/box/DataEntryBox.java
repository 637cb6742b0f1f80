/*
 * Abstract base shared by the URL and URN data entry types, so a data reference table holds either
 * kind in one array.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public abstract class DataEntryBox extends FullBox
{
	private static final long serialVersionUID = 1563842879950255278L;

	public DataEntryBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}
}
