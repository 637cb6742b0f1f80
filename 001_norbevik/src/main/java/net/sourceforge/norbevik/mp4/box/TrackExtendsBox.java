package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.8.3 Track Extends Box (trex)
 */
public class TrackExtendsBox extends FullBox{
	public int track_ID;
	public int default_sample_description_index;
	public int default_sample_duration;
	public int default_sample_size;
	public int default_sample_flags;
	private static final long serialVersionUID = -3666352068395516860L;

	public TrackExtendsBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		track_ID = Utils.bytesToInt(byteStream);
		default_sample_description_index = Utils.bytesToInt(byteStream);
		default_sample_duration = Utils.bytesToInt(byteStream);
		default_sample_size = Utils.bytesToInt(byteStream);
		default_sample_flags = Utils.bytesToInt(byteStream);
		
		int reserved = default_sample_flags>>>26; //6 bits
		int is_leading = (default_sample_flags<<6)>>>30; //2 bits
		int sample_depends_on = (default_sample_flags<<8)>>>30; //2 bits
		int sample_is_depended_on = (default_sample_flags<<10)>>>30; //2 bits
		int sample_padding_value = (default_sample_flags<<12)>>>29; //3 bits
		int sample_is_non_sync_sample = (default_sample_flags<<15)>>>31; //1 bit
		int sample_degradation_priority = (default_sample_flags<<16)>>>16; //16 bits
	}

	
}
