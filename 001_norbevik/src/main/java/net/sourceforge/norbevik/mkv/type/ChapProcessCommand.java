/*
 * Reads one chapter process command: its time goes into an int field and its data bytes into an
 * array. A 16-bit window of the last bytes read is matched against the two ids until the stream
 * reaches the command's end. Each value's size is checked against that end before the value is
 * read.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * ChapProcessCommand, incapsulated in Chapters/EditionEntry/ChapterAtom/ChapterProcess
 *
 */
public class ChapProcessCommand extends Master {

	private static final long serialVersionUID = 8518506480151989017L;
	public int ChapProcessTime;
	public byte[] ChapProcessData;	
	
	
	public ChapProcessCommand(long ebml_id, long size, long low_level_position) {
		
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * 
	 * reads the command's time and data
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
			int idx = 0;
			
			/** Local scope offset/position */
			long locpos = bs.position();
			long end = locpos + this.size;

			// A byte that matches no id is consumed and shifted into the window, so scanning moves
			// one byte at a time.
			while (bs.position() - this.size < locpos) {
				
				// complete identifier inc. class bits 
				idx = (idx << 8) | bs.read();
				
				// 2 byte array
				int identifier = idx & 0xFFFF;
				
				int size = 0;
				
				switch (identifier) {
		    	
		    	case 0x6922: // ChapProcessTime
		    	   
		    		size = readElementSize(bs, end);
		    		
		    		// binary format: set data structure
		    		ChapProcessTime = (int) Utils.bytesToLong(bs, size);
		    		
		    		break;
		    		
		    	case 0x6933: // ChapProcessData
		    		
		    		ChapProcessData = new byte[readElementSize(bs, end)];
		    		bs.read(ChapProcessData);
		    		
		    	}
		    }
	}

	private static int readElementSize(ByteStream bs, long end) throws IOException {
		long size = Utils.getSize(bs);
		if (size < 0 || size > Integer.MAX_VALUE || size > end - bs.position()) {
			throw new IOException("Element size " + size + " exceeds its container");
		}
		return (int) size;
	}
}
