package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 12.3.3.2 Text metadata sample entry
 *
 */

public class TextMetaDataSampleEntry extends MetaDataSampleEntry{
	private static final long serialVersionUID = 5073446449821366397L;
	public String content_encoding;
	public String mime_format;
	public BitRateBox bitRateBox;

	public TextMetaDataSampleEntry(int type, int size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {		
		super.readData(byteStream);
		// buff holds the remainder of the entry after what super.readData consumed.
		byte[] buff = new byte[(int)this.getSize()-(int)byteStream.getCounter()];
		byteStream.read(buff);
		// Stepping back 4 bytes from the type lands on the size field of the btrt box. That
		// position also marks where the strings end.
		int offset = Utils.boxIndex("btrt", buff) - 4;
		
		// the BitRateBox is optional; without it the strings fill the entry
		if (offset < 0) {
			offset = buff.length;
		} else {
			// Big-endian ints read in order: size, type, buffer size, max and average bitrate, 20
			// bytes in all.
			IntBuffer intb = ByteBuffer.wrap(buff,offset,buff.length-offset).asIntBuffer();
		
			//reading BitRateBox
			int size = intb.get(); //read size of BitRateBox
			bitRateBox = new BitRateBox(intb.get(),size);
			bitRateBox.bufferSizeDB = intb.get();
			bitRateBox.maxBitrate = intb.get();
			bitRateBox.avgBitrate = intb.get();
		}
		
		//reading mime_format and content_encoding
		int i = 0;
		StringBuffer sb = new StringBuffer();
		// The loop stops on a NUL or at offset, leaving i on the terminator.
		while (i < offset && buff[i] != 0x00) {
			sb.append((char)buff[i++]);
		}
		content_encoding = sb.toString();
		
		sb = new StringBuffer(); //empty buffer
		
		//reading next \0-terminated string
		while ((++i) < offset && buff[i] != 0x00) {
			sb.append((char)buff[i]);
		}
		mime_format = sb.toString();
		
		// if the second string is empty, only one string is present and it is the mime_format.
		if (sb.length() == 0) {
			mime_format = content_encoding;
			content_encoding = null;
		}
	}
}
