/*
 * Reads everything left in the box after the FullBox header as one XML string.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class XMLBox extends FullBox {
	
	private static final long serialVersionUID = -2666316823236041227L;
	
	public String xml;

	public XMLBox(int type, long size,  ByteStream bs)
			throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {
		
		// Decoding uses the platform default charset, and any trailing zero byte stays in the
		// string.
		int length = (int) getSize() - (int) bs.getCounter();
		
		byte[] vb = new byte[length];
		
		bs.read(vb);
		
		xml = new String(vb);
		
	}

}
