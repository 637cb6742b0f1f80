package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * Void element - its data is skipped by the caller.
 *  
 */
public class Void extends Master {

	private static final long serialVersionUID = 1L;

	/**
	 * Only id, size and position are kept. No stream byte is read here or in readData.
	 */
	public Void(long ebml_id, long size, long low_level_position) {
		
		super(ebml_id, size, low_level_position);
	}
	
	/***********************************************************************************************************************
	 * 
	 * do nothing - save only id 
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {}
}
