/*
 * Base for sample description entries: reads the six reserved bytes and the 16-bit data reference
 * index that come first in every entry, before a subclass reads its own fields.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.5.2 Sample Description Box (stsd)
 */
public abstract class SampleEntry extends Box{
	private static final long serialVersionUID = 7223255043814608417L;
	public byte[] reserved = new byte[6];
	public short data_reference_index;


	public SampleEntry(int type, int size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {		
		byteStream.read(reserved);
		data_reference_index = Utils.bytesToShort(byteStream);
	}
}
