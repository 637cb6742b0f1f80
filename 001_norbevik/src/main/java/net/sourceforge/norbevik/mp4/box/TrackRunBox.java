/*
 * Parses a track run. It reads a sample count, then an optional data offset and an optional
 * first-sample flags word, both chosen by flag bits. Finally it reads one table entry per sample,
 * and four further flag bits decide which 4-byte fields each entry holds.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class TrackRunBox extends FullBox {

	private static final long serialVersionUID = 4257023581661687078L;

	public TrackRunBox(int type, long size,  ByteStream bs) throws IOException {
		super(type, size, bs);
	}

	public int sample_count;
	public int data_offset;
	public int first_sample_flags;

	public TrackRunTableEntry[] table;

	@Override
	protected void readData(ByteStream bs) throws IOException {

		sample_count = Utils.bytesToInt(bs);

        // Bit 0x1 is the lowest bit, so comparing with 1 works here like a non-zero test.
        if ((flags & 0x00001) == 1) {
			data_offset = Utils.bytesToInt(bs);
		}
        if ((flags & 0x00004) != 0) {

			first_sample_flags = Utils.bytesToInt(bs);
		}

		// Each present per-sample field adds 4 bytes. For example, flags 0x300 give 8 bytes per
		// entry.
		int entrySize = 0;
		if ((flags & 0x00100) != 0) {
			entrySize += 4;
		}
		if ((flags & 0x00200) != 0) {
			entrySize += 4;
		}
		if ((flags & 0x00400) != 0) {
			entrySize += 4;
		}
		if ((flags & 0x00800) != 0) {
			entrySize += 4;
		}

		// The count is checked against the bytes left before the table is allocated. With 40 bytes
		// remaining and 8 bytes per entry, at most 5 samples pass. When entrySize is 0, any
		// non-negative count passes and every entry stays all zeros.
		long remaining = getSize() - bs.getCounter();

		if (sample_count < 0
				|| (entrySize > 0 && (long) sample_count * entrySize > remaining)) {
			throw new IOException("invalid sample_count: " + sample_count);
		}

		table = new TrackRunTableEntry[sample_count];

        for (int i = 0; i < sample_count; i++) {

            table[i] = new TrackRunTableEntry();

            // Fields are read in the same fixed order as the sizes summed above, so the table
            // consumes exactly count times entrySize bytes.
            if ((flags & 0x00100) != 0) {

				table[i].sample_duration = Utils.bytesToInt(bs);
			}
            if ((flags & 0x00200) != 0) {

				table[i].sample_size = Utils.bytesToInt(bs);
			}
            if ((flags & 0x00400) != 0) {

				table[i].sample_flags = Utils.bytesToInt(bs);
			}
            if ((flags & 0x00800) != 0) {

				table[i].sample_composition_time_offset = Utils.bytesToInt(bs);
			}
		}
	}

	/**
	 * A non-static inner class. Any field whose flag bit is clear stays 0.
	 */
	class TrackRunTableEntry {

		public int sample_duration;
		public int sample_size;
		public int sample_flags;
		public int sample_composition_time_offset;

		public TrackRunTableEntry() {
		}
	}
}
