package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * CRC32 field - void by definition.
 *  
 */
public class CRC32 extends Master {

	
	private static final long serialVersionUID = -5343536807057016416L;

	/**
	 * readData reads nothing. Every caller skips the size bytes after creating this node.
	 */
	public CRC32(long ebml_id, long size, long low_level_position) {
		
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
