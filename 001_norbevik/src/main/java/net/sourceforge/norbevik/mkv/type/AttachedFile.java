/*
 * Parses the body of one attached-file element from a ByteStream into public fields and child
 * nodes. readData slides a 16-bit window over the bytes until the stream reaches the element's
 * end. Each known two-byte id reads its own size and payload, so the window then picks up at the
 * next element's id. Text values and the UID go into fields. The file payload becomes a FileData
 * child holding its position and size, and its bytes are skipped without being read.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * AttachedFile  info container, incapsulated in Attachments 
 */
public class AttachedFile extends Master {


	private static final long serialVersionUID = -2807821965289364638L;

	public String FileDescription;
    public String FileName;
    public String FileMimeType;
    public long FileUID;    
    
    
    
	public AttachedFile(long ebml_id, long size, long low_level_position) {
		super(ebml_id, size, low_level_position);

	}


	/***********************************************************************************************************************
	 * reads the attached file's elements
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
		// Holds the last bytes read; only its low 16 bits are compared with ids, and a byte that
		// matches nothing is simply shifted through.
		int idx = 0;
		
		/** Local scope offset/position */
		long locpos = bs.position();
		long end = locpos + this.size;

		
		// This is the same test as bs.position() < end; this.size is needed because the local size
		// below shadows the inherited field.
		while (bs.position() - this.size < locpos) {
			
			// complete identifier inc. class bits 
			idx = (idx << 8) | bs.read();
			
			// 2 byte array
			int identifier = idx & 0xFFFF;
			
			long pos = 0;
			int size = 0;
			
			switch (identifier) {
	    	
			case 0x467E: // FileDescription
			
				// the element's data size
				byte[] tmp = new byte[readElementSize(bs, end)];
	    		bs.read(tmp);
	    		FileDescription = new String(tmp, StandardCharsets.UTF_8);
	    		
	    		break;
	    		
			case 0x466E: // FileName
				
				// the element's data size
				tmp = new byte[readElementSize(bs, end)];
	    		bs.read(tmp);
	    		FileName = new String(tmp, StandardCharsets.UTF_8);
	    		
				break;
				
			case 0x4660: // FileMimeType
				
				// the data size
				tmp = new byte[readElementSize(bs, end)];
	    		bs.read(tmp);
	    		FileMimeType = new String(tmp);
				break;
				
			case 0x465C: // FileData
				
				// element's position
				pos = bs.position() - 2;
				// the data size
				size = (int) Utils.getSize(bs);
				
				add(new FileData(identifier, size, pos));
				bs.skip(size);
				
				continue;
				
			case 0x46AE: // FileUID
				size = readElementSize(bs, end);
				
				FileUID = Utils.bytesToLong(bs, size);
				
			}
		}
	
	}	

	private static int readElementSize(ByteStream bs, long end) throws IOException {
		long size = Utils.getSize(bs);
		// Example: with end at 100 and the position at 95 after the size field, a size of 6 throws
		// while a size of 5 passes.
		if (size < 0 || size > Integer.MAX_VALUE || size > end - bs.position()) {
			throw new IOException("Element size " + size + " exceeds its container");
		}
		return (int) size;
	}
}
