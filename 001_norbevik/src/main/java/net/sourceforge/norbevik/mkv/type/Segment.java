/*
 * Models a segment element; readData reads no bytes, so it leaves the stream position unchanged.
 */
package net.sourceforge.norbevik.mkv.type;

import net.sourceforge.norbevik.util.ByteStream;

public class Segment extends Master {	
	private static final long serialVersionUID = -9172238992700500531L;

	public Segment(long type, long size, long start) {		
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) {
		//Do nothing
	}
}
