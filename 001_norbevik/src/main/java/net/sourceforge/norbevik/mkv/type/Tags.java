/*
 * Parses a tags body, reading IDs byte by byte until this element's size is consumed. Each 0x7373
 * ID becomes a Tag that parses its own body. Void and CRC-32 elements are added with their
 * payloads skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Tags extends Master {
	private static final long serialVersionUID = -8677575391951656333L;

	public Tags(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
		int type = 0;
        long end = bs.position();

        while (bs.position() - size < end) {
            type = type << 8 | bs.read();
            switch (type & 0x0000FFFF) {
	             case 0x7373:        
	            	 {
	                     long pos = bs.position() - 2;
	                     int size = (int)Utils.getSize(bs);
	                     Tag tag = new Tag(type & 0x0000FFFF, size, pos);
	                     tag.readData(bs);
	                     add(tag);		 
	                     // The reset matters because the next Tag begins with 0x73: joined to the
	                     // stale 0x73 it would match 0x7373 after one byte, and the second ID byte
	                     // would then be read as a length.
	                     type = 0;
	            	 }
	            	break;
            }
            switch (type & 0x000000FF) {
		        case 0xEC:        
		        	{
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
