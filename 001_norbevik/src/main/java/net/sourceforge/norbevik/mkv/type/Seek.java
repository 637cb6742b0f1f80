/*
 * Parses one seek entry's body by reading ID bytes one at a time into a rolling value and matching
 * its low bytes. The IDs 0x53AB and 0x53AC fill SeekID and SeekPosition, and one-byte void and
 * CRC-32 elements are added as children with their payloads skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Seek extends Master {
	private static final long serialVersionUID = 2670360760232115583L;

	public long SeekID;
	public long SeekPosition;

	public Seek(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
		int type = 0;
        long end = bs.position();

        // end is where this element's data began, so with end 40 and size 12 the loop stops at
        // position 52.
        while (bs.position() - size < end) {
            type = type << 8 | bs.read();
            switch (type & 0x0000FFFF) {
	            case 0x53AB:
	                SeekID = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                break;
	            case 0x53AC:
	                SeekPosition = Utils.bytesToLong(bs, (int)Utils.getSize(bs));
	                break;
	    	}
            switch (type & 0x000000FF) {
		        case 0xEC: 
		        	{
		        		// Backs up over the one-byte ID so the child starts at its header; the
		        		// local size shadows the inherited field inside this block.
		        		long pos = bs.position()-1;
		        		int size = (int)Utils.getSize(bs);
		        		add(new Void(type & 0x000000FF, size, pos));
		        		bs.skip(size);
		        	}
		        	break;
		        case 0xBF: 				 
		        	{
		        		long pos = bs.position()-1;
		        		int size = (int)Utils.getSize(bs);
		        		add(new CRC32(type & 0x000000FF, size, pos));
		        		bs.skip(size);
		        	}
		        	break;
            }
        }		
	}

}
