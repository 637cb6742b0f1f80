/*
 * Parses a tracks body, the list of track entries, using one-byte IDs only, until this element's
 * size is consumed. Each 0xAE byte starts a TrackEntry that parses its own body before it is
 * added. Void and CRC-32 elements are added with their payloads skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Tracks extends Master {
	private static final long serialVersionUID = 4310693826443853890L;

	public Tracks(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
		int type = 0;
        long end = bs.position();
        long pos;
        int elementSize;

        while (bs.position() - size < end) {
            type = type << 8 | bs.read();           
            // Only the low byte is matched, so any byte read at this level counts as an ID, and
            // each child's start sits one byte back from the current offset.
            switch (type & 0x000000FF) {
            case 0xAE:
            	pos = bs.position() - 1;
                elementSize = (int)Utils.getSize(bs);
                TrackEntry track = new TrackEntry(type & 0x000000FF, elementSize, pos);
                track.readData(bs);
                add(track);
            	break;
            case 0xEC: 
                pos = bs.position()-1;
                elementSize = (int)Utils.getSize(bs);
                add(new Void(type & 0x000000FF, elementSize, pos));
                bs.skip(elementSize);
            	break;
            case 0xBF: 				 
                pos = bs.position()-1;
                elementSize = (int)Utils.getSize(bs);
                add(new CRC32(type & 0x000000FF, elementSize, pos));
                bs.skip(elementSize);    
            	break;
            }
	    }        
	}

}
