/*
 * Reads a time-to-sample box: an entry count, then per entry a sample count and a sample delta as
 * 32-bit ints, stored in order in a table of inner-class objects.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.6.1.2 Time To Sample Box (stts)
 */

public class TimeToSampleBox extends FullBox{
	private static final long serialVersionUID = -7138964568727223481L;
	public int entry_count;
	public TimeToSampleTableEntry[] table;
	public TimeToSampleBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		entry_count = Utils.bytesToInt(byteStream);
		// Rejects negative counts and any count whose 8-byte entries would exceed the box size,
		// before the array is allocated.
		if (entry_count < 0 || (long) entry_count * 8 > getSize()) {
			throw new IOException("Invalid entry_count: " + entry_count);
		}
		table = new TimeToSampleTableEntry[entry_count];
		TimeToSampleTableEntry temp;
		for (int i = 0; i < entry_count; i++) {
			temp = new TimeToSampleTableEntry();
			temp.sample_count = Utils.bytesToInt(byteStream);
			temp.sample_delta = Utils.bytesToInt(byteStream);
			table[i] = temp;
		}
	}
	
	/**
	 * Non-static inner class, so code outside must create it through an enclosing box instance.
	 */
	public class TimeToSampleTableEntry {
		public int sample_count;
		public int sample_delta;

		public TimeToSampleTableEntry(int sample_count, int sample_delta) {
			this.sample_count = sample_count;
			this.sample_delta = sample_delta;
		}


		public TimeToSampleTableEntry() {
		}
	}
}
