/*
 * Reads a progressive download box as pairs of 32-bit rate and initial delay values, until the
 * box's bytes run out.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.1.3 Progressive Download Information Box (pdin)
 */
public class ProgressiveDownloadInfoBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public int[] rate;
	public int[] initial_delay;

	public ProgressiveDownloadInfoBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		// Entries fill what is left of the box at 8 bytes each; for example, size 28 with counter
		// 12 gives 2 entries. Leftover bytes fewer than 8 are not read.
		int entry_count = (int) (getSize() - byteStream.getCounter()) / 8;
		rate = new int[entry_count];
		initial_delay = new int[entry_count];
		for (int i = 0; i < entry_count; i++) {
			rate[i] = Utils.bytesToInt(byteStream);
			initial_delay[i] = Utils.bytesToInt(byteStream);
		}
	}
}
