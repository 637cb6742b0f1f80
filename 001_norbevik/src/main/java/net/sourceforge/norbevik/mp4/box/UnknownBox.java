/*
 * Holds a box by type and size only: its constructor takes no stream, and its readData reads
 * nothing.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class UnknownBox extends Box {

	private static final long serialVersionUID = 5630241017025837874L;

	public UnknownBox(int type, long size) {
		super(type, size);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {
		
	}

}
