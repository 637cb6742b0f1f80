package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * Attachments, incapsulated in Segment 
 */
public class Attachments extends Master {


	private static final long serialVersionUID = 5676345354155526455L;
	
	public Attachments(long ebml_id, long size, long low_level_position) {
		
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * reads the attached files and the void / CRC32 elements
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
		int idx = 0;
		
		/** Local scope offset/position */
		long locpos = bs.position();
		
		// Runs until the stream position reaches locpos + size.
		while (bs.position() - this.size < locpos) {
			
			// complete identifier inc. class bits 
			idx = (idx << 8) | bs.read();
			
			// 2 byte array
			int identifier = idx & 0xFFFF;
			// 1 byte array
			int classBits = idx & 0xFF;
			
			long pos = 0;
			int size = 0;
			
			// The 2-byte id is checked first; the 1-byte switch runs only when it did not match.
			switch (identifier) {
	    	
	    	case 0x61A7: // AttachedFile
	    	
	    		// element's position
	    		pos = bs.position() - 2;
	    		// the data size
	    		size = (int) Utils.getSize(bs);
	    		
	    		// AttachedFile reads its own contents, leaving the stream at its end for this loop
	    		// to continue.
	    		AttachedFile af = new AttachedFile(identifier, size, pos);
	    		// read the attached file's elements
	    		af.readData(bs);
	    		add(af);
	    		continue;
		    }
			
			// we may have 1-byte element - void element or CRC32
	    	switch (classBits) {
	    
	    	case 0xEC:
	    		pos = bs.position() - 1;
	    		size = (int) Utils.getSize(bs);
	    		add(new Void(classBits, size, pos));
	    		bs.skip(size);
	    		break;
	    	
	    	case 0xBF:
	    		pos = bs.position() - 1;
	    		size = (int) Utils.getSize(bs);
	    		add(new CRC32(classBits, size, pos));
	    		bs.skip(size);
	    		break;
	    	}
		}
		
	}
}
