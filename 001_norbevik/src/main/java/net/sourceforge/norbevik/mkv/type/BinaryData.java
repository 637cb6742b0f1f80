package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * 
 * BinaryData (non-deterministic type), incapsulated in many containers 
 */
public class BinaryData extends Master {

	
	private static final long serialVersionUID = 2245198749970669881L;

	/**
	 * readData reads nothing, so the caller must skip the payload, as BlockGroup does.
	 */
	public BinaryData(long ebml_id, long size, long low_level_position) {
		super(ebml_id, size, low_level_position);
	}

	
	/***********************************************************************************************************************
	 * does nothing - the data is not read
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		

	}	
}
