package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * Block Additions, incapsulated in BlockGroup/Cluster 
 */
public class BlockAdditions extends Master {

	
	private static final long serialVersionUID = -705061330353351169L;

	/**
	 * readData leaves the stream untouched. BlockGroup skips the payload after adding this node.
	 */
	public BlockAdditions(long ebml_id, long size, long low_level_position) {
		
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * 
	 * does nothing - the data is not read
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
	}
}
