/*
 * Reads a track fragment random access box: the track ID, a packed int with three 2-bit length
 * codes, then number_of_entry entries. Each entry has a time and a moof offset, read as 8 bytes
 * each in version 1 and 4 bytes otherwise. Three numbers follow, whose byte widths are the codes
 * plus one.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.10 Track Fragment Random Access Box (tfra)
 */
public class TrackFragmentRandomAccessBox extends FullBox{
	private static final long serialVersionUID = -2782925094977782564L;
	public int track_ID;
	public int reserved = 0;
	public int length_size_of_traf_num;
	public int length_size_of_trun_num;
	public int length_size_of_sample_num;
	public int number_of_entry;
	public TrackFragmentRandomAccessEntry[] table;
	
	public TrackFragmentRandomAccessBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		track_ID = Utils.bytesToInt(byteStream); //int of 32 bits
		int temp = Utils.bytesToInt(byteStream); //int containing reserved bits and the three 2-bit length sizes

		// Bits 8 to 31 go to reserved, and the codes sit in bits 4-5, 2-3 and 0-1. For example,
		// temp 0x1B (binary 011011) gives traf 1, trun 2 and sample 3.
		reserved = temp>>>8;
		length_size_of_traf_num = (temp<<26)>>>30;
		length_size_of_trun_num = (temp<<28)>>>30;
		length_size_of_sample_num = (temp<<30)>>>30;
		
		
		number_of_entry = Utils.bytesToInt(byteStream);
		// A count whose entries at 16 bytes each would exceed the box size is rejected; the long
		// cast keeps the product from overflowing.
		if (number_of_entry < 0 || (long) number_of_entry * 16 > getSize()) {
			throw new IOException("Invalid number_of_entry: " + number_of_entry);
		}
		table = new TrackFragmentRandomAccessEntry[number_of_entry];
		
		for(int i = 0; i < number_of_entry; i++){
			table[i] = new TrackFragmentRandomAccessEntry();
			if (version == 1) {
				table[i].time = Utils.bytesToLong(byteStream);
				table[i].moof_offset = Utils.bytesToLong(byteStream);
			} else {
				table[i].time = Utils._4bytesToLong(byteStream);
				table[i].moof_offset = Utils._4bytesToLong(byteStream);
			
			}
			// The width is the code plus one, so code 0 reads 1 byte and code 3 reads 4.
			table[i].traf_number = Utils.bytesToLong(byteStream, length_size_of_traf_num + 1);
			table[i].trun_number = Utils.bytesToLong(byteStream, length_size_of_trun_num + 1);
			table[i].sample_number = Utils.bytesToLong(byteStream, length_size_of_sample_num + 1);
		}
		
		
	}
	
	/**
	 * Package-private inner class; readData fills each field after the empty constructor runs.
	 */
	class TrackFragmentRandomAccessEntry{
		public long time;
		public long moof_offset;
		public long traf_number;
		public long trun_number;
		public long sample_number;

		public TrackFragmentRandomAccessEntry() {
		}
	}
}
