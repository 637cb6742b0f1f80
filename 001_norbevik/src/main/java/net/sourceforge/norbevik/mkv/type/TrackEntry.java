/*
 * Parses one track entry's body into public fields and child elements, reading IDs a byte at a
 * time into a rolling int until this element's size is consumed. Each pass tries three-byte IDs
 * first, then two-byte, then one-byte. The first two switches end a match with continue, so the
 * later switches never see the same ID. Numbers come from Utils.bytesToLong or bytesToFloat, with
 * the length taken from Utils.getSize. Text and codec-private data go through readElementData,
 * which bounds each length by this element. Video, audio, translate and content-encoding elements
 * become nested children that read their own bodies from the shared stream.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class TrackEntry extends Master {
	private static final long serialVersionUID = 31349223743145852L;

	/**
	 * Fields keep their initial values when the element is absent: enabled, default, lacing and
	 * decode-all start at 1, forced at 0, language at "eng" and timecode scale at 1.0.
	 */
	public int TrackNumber;
    public long TrackUID;
    public int TrackType;
    public int FlagEnabled = 1;
    public int FlagDefault = 1;
    public int FlagForced = 0;
    public int FlagLacing = 1;
    public int MinCache = 0;
    public int MaxCache;
    public long DefaultDuration;
    public float TrackTimecodeScale = 1.0f;
    public int TrackOffset = 0;
    public int MaxBlockAdditionID = 0;
    public String Name;
    public String Language = "eng";
    public String CodecID;
    public byte[] CodecPrivate;
    public String CodecName;
    public String AttachmentLink;
    public String CodecSettings;
    public String CodecInfoURL;
    public String CodecDownloadURL;
    public int CodecDecodeAll = 1;
    public int TrackOverlay;
    public TrackTranslate trackTranslate;
    public Video video;
    public Audio audio;
    public ContentEncodings contentEncodings;

	public TrackEntry(long type, long size, long start) {
		super(type, size, start);
	}

	/**
	 * Reads length bytes into a new array after checking length against the room left, end + size
	 * - position; with end 200, size 50 and position 230, up to 20 bytes are permitted.
	 */
	private byte[] readElementData(ByteStream bs, long end) throws IOException {
		long length = Utils.getSize(bs);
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
        long pos;
        int elementSize;

        while (bs.position() - size < end) {
            // An int holds four bytes, so the rolling value keeps the last four ID bytes; the
            // masks below look at the last three, two or one.
            type = type << 8 | bs.read();
            // longer IDs are matched first so their trailing bytes are not taken for shorter ones
            switch (type & 0x00FFFFFF) {	             
	             // For example, Language is 22 B5 9C; without the continue, its low byte 0x9C
	             // would also be taken as FlagLacing and its length byte would be misread.
	             case 0x22B59C:
	                 byte[] t = readElementData(bs, end);
	                 // Language, the codec settings, both URLs, the attachment link and CodecID
	                 // are decoded with the platform default charset; Name and CodecName use
	                 // UTF-8.
	                 Language = new String(t);
	                 continue;
	             case 0x22B59D: // LanguageBCP47, skipped so its bytes are not taken for IDs
	                 readElementData(bs, end);
	                 continue;
	             case 0x23314F:
	                 // The value from bytesToFloat, read over the element's length, is narrowed to
	                 // float.
	                 TrackTimecodeScale = (float)Utils.bytesToFloat(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x23E383:
	                 DefaultDuration = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x3A9697 :
	                 t = readElementData(bs, end);
	                 CodecSettings = new String(t);
	                 continue;
	             case 0x3B4040:
	                 t = readElementData(bs, end);
	                 CodecInfoURL = new String(t);
	                 continue;
	             case 0x26B240:
	                 t = readElementData(bs, end);
	                 CodecDownloadURL = new String(t);
	                 continue;
	             case 0x258688:
	                 t = readElementData(bs, end);
	                 CodecName = new String(t, StandardCharsets.UTF_8);
	                 continue;
            }
            switch (type & 0x0000FFFF) {
	             case 0x73C5 :
	                 // Kept as a long; most other numeric fields are cast to int, which drops the
	                 // high bits of larger values.
	                 TrackUID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x6DF8 :
	                 MaxCache = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x55AA :
	                 FlagForced = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x6DE7 :
	                 MinCache = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x537F :
	                 TrackOffset = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x55EE:
	                 MaxBlockAdditionID = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x536E:
	                 byte[] t = readElementData(bs, end);
	                 Name = new String(t, StandardCharsets.UTF_8);
	                 continue;
	             case 0x63A2:
	                 // CodecPrivate keeps the bytes, while a BinaryData child records their
	                 // position and length; the start is taken two ID bytes back, before the
	                 // length is read.
	                 pos = bs.position() - 2;
	                 CodecPrivate = readElementData(bs, end);
	                 elementSize = CodecPrivate.length;
	                 add(new BinaryData(type & 0x0000FFFF, elementSize, pos));
	                 continue;
	             case 0x7446:
	                 t = readElementData(bs, end);
	                 AttachmentLink = new String(t);
	                 continue;
	             case 0x6FAB:
	                 TrackOverlay = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 continue;
	             case 0x6624:
	                 // Nested children start two bytes back at their ID; after readData returns,
	                 // the scan resumes wherever the child left the stream.
	                 pos = bs.position() - 2;
	                 elementSize = (int)Utils.getSize(bs);
	                 trackTranslate = new TrackTranslate(type & 0x0000FFFF, elementSize, pos);
	                 trackTranslate.readData(bs);
	                 add(trackTranslate);
	                 continue;
	             case 0x6D80:
	                 pos = bs.position() - 2;
	                 elementSize = (int)Utils.getSize(bs);
	                 contentEncodings = new ContentEncodings(type & 0x0000FFFF, elementSize, pos);
	                 contentEncodings.readData(bs);
	                 add(contentEncodings);
	                 continue;
            }
            // Single-byte IDs use break rather than continue because this is the last switch and
            // the loop re-tests its bound either way.
            switch (type & 0x000000FF) {
	             case 0xD7:
	                 TrackNumber = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0x83:
	                 TrackType = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0xB9:
	                 FlagEnabled = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0x88:
	                 FlagDefault = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0x9C:
	                 FlagLacing = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0x86:
	                 // 25 86 is the start of CodecName (25 86 88), not CodecID
	                 if ((type & 0xFFFF) == 0x2586)
	                     break;
	                 byte[] t = readElementData(bs, end);
	                 CodecID = new String(t);
	                 break;
	             case 0xAA:
	                 CodecDecodeAll = (int)Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                 break;
	             case 0xE0: 
	                 // Video and audio have one-byte IDs, so their start is one byte back.
	                 pos = bs.position() - 1;
	                 elementSize = (int)Utils.getSize(bs);
	                 video = new Video(type & 0x000000FF, elementSize, pos);
	                 video.readData(bs);
	                 add(video);
	                 break;
	             case 0xE1:
	                 pos = bs.position() - 1;
	                 elementSize = (int)Utils.getSize(bs);
	                 audio = new Audio(type & 0x000000FF, elementSize, pos);
	                 audio.readData(bs);
	                 add(audio);
	                 break;
            }
        }              
	}

}
