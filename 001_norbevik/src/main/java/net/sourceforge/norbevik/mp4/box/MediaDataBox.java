package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.1.1 Media Data Box (mdat); its data is skipped by the parser
 */
public class MediaDataBox extends Box {
	private static final long serialVersionUID = 1L;

	public MediaDataBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	/**
	 * No payload byte is read here, so the media data, however large, is never buffered.
	 */
	@Override
	protected void readData(ByteStream byteStream) throws IOException{}
}
