/*
 * Parses a simple-tag body into its name, language, default flag, string value and binary value,
 * scanning byte-wise IDs until the element's size is used up. Text and binary payloads go through
 * readElementData, which checks each declared length against the bytes left in this element before
 * it allocates. Fields absent from the stream keep their initial values, so the language stays
 * "und" and the default flag stays 1.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class SimpleTag extends Master {
	private static final long serialVersionUID = 8179415980934176040L;

	public String TagName;
	public String TagLanguage = "und";
	public long TagDefault = 1;
	public String TagString;
	public byte[] TagBinary;

	public SimpleTag(long type, long size, long start) {
		super(type, size, start);
	}

	private byte[] readElementData(ByteStream bs, long end) throws IOException {
		long length = Utils.getSize(bs);
		// The bytes left are end + size - position; with end 100, size 20 and position 110 at most
		// 10 are allowed, and a length of 11 throws before any array is made.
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
	             case 0x45A3 :
	             	byte[] t = readElementData(bs, end);
	             	TagName = new String(t, StandardCharsets.UTF_8);
	                break; 
	             case 0x447A :
	                t = readElementData(bs, end);
	                // Decoded with the platform default charset, while the name and the string
	                // value use UTF-8.
	                TagLanguage = new String(t);
	                break; 
	             case 0x4484 :
	                TagDefault = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                break; 
	             case 0x4487 :
	             	t = readElementData(bs, end);
	             	TagString = new String(t, StandardCharsets.UTF_8);
		             break;
	             case 0x4485 :
	                 TagBinary = readElementData(bs, end);
	                 break;
            }
        }			
	}

}
