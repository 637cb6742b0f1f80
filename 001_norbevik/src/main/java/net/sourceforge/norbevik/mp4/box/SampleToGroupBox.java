/*
 * Reads a sample-to-group box: the grouping type, an entry count, and then per entry a sample
 * count and a group description index, each a 32-bit int.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.7.2 Sample To Group Box (sbgp)
 *
 */

public class SampleToGroupBox extends FullBox{
	private static final long serialVersionUID = -1398981569113211300L;
	public int grouping_type;
	public int entry_count;
	public SampleToGroupEntry[] table;
	
	public SampleToGroupBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}


	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		grouping_type = Utils.bytesToInt(byteStream);
		entry_count = Utils.bytesToInt(byteStream);
		// Eight bytes per entry must fit within the box size; for example, a 100-byte box allows
		// at most 12 entries.
		if (entry_count < 0 || (long) entry_count * 8 > getSize()) {
			throw new IOException("Invalid entry_count: " + entry_count);
		}
		table = new SampleToGroupEntry[entry_count];
		for(int i = 0; i < entry_count; i++){
			table[i] = new SampleToGroupEntry();
			table[i].sample_count = Utils.bytesToInt(byteStream);
			table[i].group_description_index = Utils.bytesToInt(byteStream);
		}
	}
	
	/**
	 * Package-private, so code outside the package cannot name the element type, although the
	 * table array is public.
	 */
	final class SampleToGroupEntry{
		public int sample_count;
		public int group_description_index;
	}

	
}
