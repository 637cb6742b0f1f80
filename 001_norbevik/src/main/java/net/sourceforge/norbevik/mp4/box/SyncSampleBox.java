/*
 * Reads a sync sample box: a count, then that many 32-bit sample numbers into an int array in file
 * order.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.6.2 Sync Sample Box (stss)
 */
public class SyncSampleBox extends FullBox{
	private static final long serialVersionUID = -1480385991539430005L;
	public int sample_count;
	public int[] table; //this is the first sample of every keyframe. Valuing entries starting at 1;
	
	public SyncSampleBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		sample_count = Utils.bytesToInt(byteStream);
		// Four bytes per number must fit in the box, so 10 numbers need at least 40 bytes. The
		// long cast keeps the product from overflowing.
		if (sample_count < 0 || (long) sample_count * 4 > getSize()) {
			throw new IOException("Invalid sample_count: " + sample_count);
		}
		table = new int[sample_count];
		for (int i = 0; i < sample_count; i++) {
			int sample_number = Utils.bytesToInt(byteStream);
			table[i] = sample_number;
		}
	}
}
