package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.6.4 Independent and Disposable Samples Box (sdtp)
 */
public class SampleDependencyTypeBox extends FullBox {
	private static final long serialVersionUID = 1L;
	/** a byte a sample: is_leading, sample_depends_on, sample_is_depended_on, sample_has_redundancy, 2 bits each */
	public byte[] sample_dependency;

	public SampleDependencyTypeBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		// One byte per sample, for every byte left in the box. The sample count comes only from
		// the box size.
		sample_dependency = new byte[(int) (getSize() - byteStream.getCounter())];
		byteStream.read(sample_dependency);
	}
}
