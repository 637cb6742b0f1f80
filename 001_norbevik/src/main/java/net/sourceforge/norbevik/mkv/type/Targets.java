/*
 * Parses a targets body, which names what a tag applies to: a target type value and name, plus
 * track, edition, chapter and attachment UIDs. IDs are read byte by byte and matched as two-byte
 * values until this element's size is used up.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Targets extends Master {
	private static final long serialVersionUID = -7208892502199723282L;

	/**
	 * These initial values hold when the matching element is absent: 50 for the type value and 0
	 * for each UID.
	 */
	public long TargetTypeValue = 50;
	public String TargetType;
	public long TrackUID = 0;
	public long EditionUID = 0;
	public long ChapterUID = 0;
	public long AttachmentUID = 0;

	public Targets(long type, long size, long start) {
		super(type, size, start);
	}

	private byte[] readElementData(ByteStream bs, long end) throws IOException {
		long length = Utils.getSize(bs);
		// Rejects a negative length, or one past the room left in this element (end + size -
		// position), before the cast to int and the allocation.
		if (length < 0 || length > end + size - bs.position()) {
			throw new IOException("Element size " + length + " exceeds its parent element");
		}
		byte[] data = new byte[(int) length];
		bs.read(data);
		return data;
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
		int type = 0;
        long end = bs.position();

        while (bs.position() - size < end) {
            type = type << 8 | bs.read();
            switch (type & 0x0000FFFF) {
	             case 0x68CA :
	                TargetTypeValue = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                break;
	             case 0x63CA :
	             	byte[] t = readElementData(bs, end);
	             	// Decoded with the platform default charset.
	             	TargetType = new String(t);
	                break;
	             case 0x63C5 :
	                TrackUID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                break;
	             case 0x63C9:
	             	EditionUID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	             	break;
	             case 0x63C4:
	             	ChapterUID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	             	break;
	             case 0x63C6:
	             	AttachmentUID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	             	break;
            }
        }	
	}

}
