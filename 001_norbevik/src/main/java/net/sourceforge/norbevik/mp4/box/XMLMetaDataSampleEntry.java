/*
 * Reads a metadata sample entry. After the parent fields, the rest of the box is read into a byte
 * array and searched for a "btrt" child. If one is found, three 32-bit values after its header
 * fill a new BitRateBox; otherwise bitRateBox stays null.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class XMLMetaDataSampleEntry extends MetaDataSampleEntry {

	private static final long serialVersionUID = 2267536563849814458L;

	public String namespace;
	public String schema_location;
	public String content_encoding;
	
	public BitRateBox bitRateBox;

	public XMLMetaDataSampleEntry(int type, int size,  ByteStream bs)
			throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {
		super.readData(bs);

		// Takes every byte remaining in the entry, so the stream ends at the box boundary whether
		// or not btrt is found.
		int length = (int) getSize() - (int) bs.getCounter();

		byte[] vb = new byte[length];

		bs.read(vb);

		int index = Utils.boxIndex("btrt", vb);
		// the BitRateBox is optional
		if (index < 0)
			return;

		// start at the size field that precedes the "btrt" type
		IntBuffer ib = ByteBuffer.wrap(vb, index - 4, vb.length - index + 4).asIntBuffer();

		// IntBuffer views of a ByteBuffer read big-endian by default: first the size, then the
		// type.
		int size = ib.get();
		int type = ib.get();

		// This BitRateBox is built from size and type without a stream. Its three fields are
		// filled by hand, in the order buffer size, maximum bitrate, average bitrate.
		bitRateBox = new BitRateBox(type, size);
		
		bitRateBox.bufferSizeDB = ib.get();
		bitRateBox.maxBitrate = ib.get();
		bitRateBox.avgBitrate = ib.get();
	}	
}
