/*
 * Reads one chapter process element: a codec id and private bytes go into public fields, and each
 * process command becomes a child node. The loop matches a 16-bit window of the last bytes read
 * against two-byte ids until the stream reaches the element's end. A command is parsed by its own
 * readData, which consumes its bytes, so scanning resumes right after it.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * ChapProcess, incapsulated in Chapters/EditionEntry/ChapterAtom
 *
 */
public class ChapProcess extends Master {


	private static final long serialVersionUID = 6926335389529585243L;
	public int ChapProcessCodecID = 0;
	public byte[] ChapProcessPrivate;	


	public ChapProcess(long ebml_id, long size, long low_level_position) {
		
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * 
	 * reads the chapter process elements
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
			int idx = 0;
			
			/** Local scope offset/position */
			long locpos = bs.position();
			long end = locpos + this.size;

			while (bs.position() - this.size < locpos) {
				
				// complete identifier inc. class bits 
				idx = (idx << 8) | bs.read();
				
				// 2 byte array
				int identifier = idx & 0xFFFF;
				
				long pos = 0;
				int size = 0;
				
				switch (identifier) {
		    	
		    	case 0x6955: // ChapProcessCodecID
		    	
		    		// readElementSize throws IOException if the value would run past end. Example:
		    		// the bytes 0x01 0x2C give a codec id of 300.
		    		size = readElementSize(bs, end);
		    		
		    		// binary format: set data structure
		    		ChapProcessCodecID = (int) Utils.bytesToLong(bs, size);
		    		break;
		    		
		    	case 0x450D: // ChapProcessPrivate
		    	
		    		ChapProcessPrivate = new byte[readElementSize(bs, end)];
		    		bs.read(ChapProcessPrivate);
		    		
		    		break;
		    		
		    	case 0x6911: // ChapProcessCommand
		    	
		    		// element's position
		    		pos = bs.position() - 2;
		    		// the data size
		    		size = (int) Utils.getSize(bs);
		    		
		    		ChapProcessCommand chapProcessCommand = new ChapProcessCommand(identifier, size, pos);
		    		// read the command's elements
		    		chapProcessCommand.readData(bs);
		    		
		    		add(chapProcessCommand);
			    }
			}
	}

	/**
	 * Rejects a size that is negative, does not fit an int, or is larger than the bytes left
	 * before end, so callers never allocate or read beyond their container.
	 */
	private static int readElementSize(ByteStream bs, long end) throws IOException {
		long size = Utils.getSize(bs);
		if (size < 0 || size > Integer.MAX_VALUE || size > end - bs.position()) {
			throw new IOException("Element size " + size + " exceeds its container");
		}
		return (int) size;
	}
}
