package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.5.2 Sample Description Box (stsd), metadata sample entry
 */
public abstract class MetaDataSampleEntry extends SampleEntry {
	private static final long serialVersionUID = 1L;

	/**
	 * Abstract and without fields, so only a subclass can be built. The constructor passes
	 * everything on.
	 */
	public MetaDataSampleEntry(int type, int size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
}
