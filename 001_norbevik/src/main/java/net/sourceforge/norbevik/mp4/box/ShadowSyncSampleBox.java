/*
 * Reads a shadow sync sample box: an entry count, then per entry a shadowed sample number and a
 * sync sample number, each a 32-bit int. The pairs are kept in file order in a table of
 * inner-class objects.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.6.3 Shadow Sync Sample Box (stsh)
 */
public class ShadowSyncSampleBox extends FullBox{
	private static final long serialVersionUID = -1148501307658623317L;
	public int entry_count;
	public ShadowSyncSampleTableEntry[] table;
	
	public ShadowSyncSampleBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		entry_count = Utils.bytesToInt(byteStream);
		// Rejects negative counts and any count whose 8-byte entries would exceed the box size,
		// before the array is allocated; for example, a 100-byte box allows at most 12.
		if (entry_count < 0 || (long) entry_count * 8 > getSize()) {
			throw new IOException("Invalid entry_count: " + entry_count);
		}
		table = new ShadowSyncSampleTableEntry[entry_count];
		ShadowSyncSampleTableEntry temp;
		for(int i = 0; i < entry_count; i++){
			temp = new ShadowSyncSampleTableEntry();
			temp.shadowed_sample_number = Utils.bytesToInt(byteStream);
			temp.sync_sample_number = Utils.bytesToInt(byteStream);
			table[i] = temp;
		}
	}
	
	/**
	 * Package-private inner class. readData builds each entry with the empty constructor, then
	 * sets both fields.
	 */
	class ShadowSyncSampleTableEntry {
		public int shadowed_sample_number;
		public int sync_sample_number;

		public ShadowSyncSampleTableEntry(int shadowed_sample_number,
				int sync_sample_number) {
			this.shadowed_sample_number = shadowed_sample_number;
			this.sync_sample_number = sync_sample_number;
		}
		public ShadowSyncSampleTableEntry() {
		}
	}

}
