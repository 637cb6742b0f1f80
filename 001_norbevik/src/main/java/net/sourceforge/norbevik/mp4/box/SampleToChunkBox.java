/*
 * Reads a sample-to-chunk box: an entry count, then three 32-bit ints per entry (first chunk,
 * samples per chunk and description index), stored in file order as inner-class objects.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.7.4 Sample To Chunk Box (stsc)
 */
public class SampleToChunkBox extends FullBox {
	public int entry_count;
	public SampleToChunkTableEntry[] table;
	private static final long serialVersionUID = -8393747809242836207L;

	public SampleToChunkBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}


	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		entry_count= Utils.bytesToInt(byteStream);
		// Each entry is 12 bytes, so the count must not exceed size/12. The long cast matters: for
		// example, a count of 200,000,000 times 12 is 2.4 billion, past the int range.
		if (entry_count < 0 || (long) entry_count * 12 > getSize()) {
			throw new IOException("Invalid entry_count: " + entry_count);
		}
		table = new SampleToChunkTableEntry[entry_count];
		SampleToChunkTableEntry temp;
		for (int i = 0; i < entry_count; i++) {
			temp= new SampleToChunkTableEntry();
			temp.first_chunk = Utils.bytesToInt(byteStream);
			temp.samples_per_chunk = Utils.bytesToInt(byteStream);
			temp.sample_description_index = Utils.bytesToInt(byteStream);
			table[i] = temp;
		}	
	}
	
	/**
	 * Non-static inner class, so each instance needs an enclosing box. readData uses the empty
	 * constructor and sets the three fields one by one.
	 */
	public class SampleToChunkTableEntry {
		public int first_chunk;
		public int samples_per_chunk;
		public int sample_description_index;

		public SampleToChunkTableEntry(int first_chunk, int samples_per_chunk,
				int sample_description_index) {
			this.first_chunk = first_chunk;
			this.samples_per_chunk = samples_per_chunk;
			this.sample_description_index = sample_description_index;
		}


		public SampleToChunkTableEntry() {
			super();
		}
	}
}
