/*
 * Parses a sample description box. It reads an entry count, then for each entry reads that entry's
 * 32-bit size and type. It builds an entry subclass chosen by the static BoxFactory.handler_type,
 * so that field must be set before this runs. Each built entry then reads its own fields from the
 * same stream.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.5.2 Sample Description Box (stsd)
 */
public class SampleDescriptionBox extends FullBox {
	private static final long serialVersionUID = 705807368790717319L;
	public int entry_count;
	public SampleEntry[] sampleEntry;
	public SampleDescriptionBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		entry_count = Utils.bytesToInt(byteStream);
		// Each entry holds at least its 8-byte size and type, so a count above size/8 cannot fit.
		// The long cast keeps count*8 from overflowing int.
		if (entry_count < 0 || (long) entry_count * 8 > getSize()) {
			throw new IOException("Invalid entry_count: " + entry_count);
		}
		sampleEntry = new SampleEntry[entry_count];
		int handler_type = BoxFactory.handler_type;
		int size, type;
		for(int i = 0; i < entry_count; i++){
			size = Utils.bytesToInt(byteStream);
			type = Utils.bytesToInt(byteStream);
			// Sets the counter to 8 to cover the size and type just read, so the entry's own reads
			// are counted from its start.
			byteStream.setCounter(8);
			switch (handler_type) {
			case BoxType.SOUN_INT:
				sampleEntry[i] = new AudioSampleEntry(type,size,byteStream);
				break;
			case BoxType.VIDE_INT:
				sampleEntry[i] = new VisualSampleEntry(type,size,byteStream);
				break;
			case BoxType.HINT_INT:
				sampleEntry[i] = new HintSampleEntry(type,size,byteStream);
				break;
			case BoxType.META_INT:
				if (type == Utils.stringToInt("metx") ){
					sampleEntry[i] = new XMLMetaDataSampleEntry(type, size, byteStream);
				} else if (type == Utils.stringToInt("mett") ) {
					sampleEntry[i] = new TextMetaDataSampleEntry(type, size, byteStream);
				} else {
					// another metadata sample entry is skipped
					byteStream.skip(size-8);
					// The slot for an unknown metadata entry stays null; size-8 skips the entry
					// body that follows its header.
					continue;
				}
				break;
			default:
				//TODO Generic sample entry
				byteStream.skip(size-8);
				// Any other handler skips this entry's body and ends the whole loop, so later
				// slots stay null and their bytes stay unread.
				return;
			}
			// Reached only when an entry object was built; the entry reads its own fields here.
			sampleEntry[i].readData(byteStream);
		}
	
	}
}
