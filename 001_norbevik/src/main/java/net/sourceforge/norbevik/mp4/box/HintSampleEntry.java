/*
 * Reads a hint sample entry: first the common sample entry fields, then the rest of the entry as
 * raw bytes.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.5.2 Sample Description Box (stsd), hint sample entry
 */
public class HintSampleEntry extends SampleEntry {
	private static final long serialVersionUID = 1L;
	public byte[] data;

	public HintSampleEntry(int type, int size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		super.readData(byteStream);
		// The remaining length is the size minus the stream's counter; for example, size 40 with
		// counter 16 gives 24 bytes.
		data = new byte[(int) getSize() - (int) byteStream.getCounter()];
		byteStream.read(data);
	}
}
