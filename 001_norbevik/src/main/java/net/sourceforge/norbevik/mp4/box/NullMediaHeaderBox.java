/*
 * Represents a null media header box, a full box with no fields of its own; its readData reads no
 * bytes.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.4.5.5 Null Media Header Box (nmhd)
 */
public class NullMediaHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;

	public NullMediaHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
	}
}
