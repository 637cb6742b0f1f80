/*
 * Reads a sample size box: a shared sample size and a sample count. Only when the shared size is
 * zero does it read a table of count 32-bit sizes, viewed as an IntBuffer over the raw bytes;
 * otherwise table stays null.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.7.3 Sample Size Boxes (stsz, stz2)
 */
public class SampleSizeBox extends FullBox {
	public int sample_size;
	public int sample_count;
	public IntBuffer table;
	private static final long serialVersionUID = -3868579571922507768L;

	public SampleSizeBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		sample_size = Utils.bytesToInt(byteStream);
		sample_count = Utils.bytesToInt(byteStream);
		if (sample_size == 0){
			// Four bytes per entry must fit in the box, so 1000 entries need a box of at least
			// 4000 bytes. The long cast keeps the product from overflowing.
			if (sample_count < 0 || (long) sample_count * 4 > getSize()) {
				throw new IOException("Invalid sample_count: " + sample_count);
			}
			byte[] array = new byte[sample_count*4];
			byteStream.read(array);
			// The IntBuffer view reads big-endian, which is ByteBuffer's default.
			table = ByteBuffer.wrap(array).asIntBuffer();		
		}
	}
}
