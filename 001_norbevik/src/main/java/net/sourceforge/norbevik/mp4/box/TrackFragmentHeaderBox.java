/*
 * Reads a track fragment header: the track ID, then each optional field only when its flag bit is
 * set, in fixed bit order. Fields whose bit is clear keep their default 0.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.7 Track Fragment Header Box (tfhd) 
 */

public class TrackFragmentHeaderBox extends FullBox{
	public int track_ID;
	public long base_data_offset;
	public int sample_description_index;
	public int default_sample_duration;
	public int default_sample_size;
	public int default_sample_flags;
	private static final long serialVersionUID = -1548234294229555061L;
	
	public TrackFragmentHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}


	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		track_ID = Utils.bytesToInt(byteStream);
		// Each bit gates one field; for example, flags 0x000009 read the 8-byte base offset and
		// the default duration and skip the rest.
		if ((flags & 0x000001) != 0) base_data_offset = Utils.bytesToLong(byteStream);
		if ((flags & 0x000002) != 0) sample_description_index = Utils.bytesToInt(byteStream);
		if ((flags & 0x000008) != 0) default_sample_duration = Utils.bytesToInt(byteStream);
		if ((flags & 0x000010) != 0) default_sample_size = Utils.bytesToInt(byteStream);
		if ((flags & 0x000020) != 0) default_sample_flags = Utils.bytesToInt(byteStream);
		if ((flags & 0x010000) == 1) { 
			
		}
	}
}
