/*
 * Scans the body of one block group and records each known child element as a node holding its id,
 * start position and size, skipping every payload without reading it. A 16-bit window of the last
 * bytes read is first matched against the two-byte id, then its low byte against the one-byte ids.
 * Bytes that match nothing are stepped over one at a time until the stream reaches the group's
 * end.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * BlockGroup, incapsulated in Cluster 
 * 
 * 
 */
public class BlockGroup extends Master {

	
	private static final long serialVersionUID = -5485981483130770077L;

	public BlockGroup(long ebml_id, long size, long low_level_position) {
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * 
	 * reads the group's elements, skipping their data
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
			int idx = 0;
			
			/** Local scope offset/position */
			long locpos = bs.position();
			
			while (bs.position() - this.size < locpos) {
				
				// complete identifier inc. class bits 
				idx = (idx << 8) | bs.read();
				
				// 2 byte array
				int identifier = idx & 0xFFFF;
				// 1 byte array
				int classBits = idx & 0xFF;
				
				long pos = 0;
				int size = 0;
				
				// The two-byte check runs first and ends with continue because this id's low byte
				// is 0xA1, which the one-byte switch would otherwise also match.
				switch (identifier) {
		    	
		    	case 0x75A1:
		    	
		    		// Both id bytes are already consumed and the size field is not yet read, so
		    		// this is the element's start; the one-byte cases subtract 1 for the same
		    		// reason.
		    		pos = bs.position() - 2;
		    		size = (int) Utils.getSize(bs);
		    		BlockAdditions addition = new BlockAdditions(identifier, size, pos);
		    		add(addition);
		    		bs.skip(size);
		    		continue;
			    }
				
				// 1-byte elements: blocks, reference block, void element or CRC32
		    	switch (classBits) {
		    
		    	case 0xA1:
		    		pos = bs.position() - 1;
		    		size = (int) Utils.getSize(bs);
		    		add(new BinaryData(classBits, size, pos));
		    		bs.skip(size);
		    		break;
		    	
		    	case 0xA2:
		    		pos = bs.position() - 1;
		    		size = (int) Utils.getSize(bs);
		    		add(new BinaryData(classBits, size, pos));
		    		bs.skip(size);
		    		break;
		    	
		    	case 0xFB:
		    		pos = bs.position() - 1;
		    		size = (int) Utils.getSize(bs);
		    		add(new BinaryData(classBits, size, pos));
		    		bs.skip(size);
		    		break;
		    	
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
