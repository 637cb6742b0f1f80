/*
 * Reads a track extends box as five consecutive 32-bit ints in fixed order: the track ID, then the
 * default description index, duration, size and flags. Neither the version nor the flags change
 * what is read, so the box body is always 20 bytes.
 */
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
	}

	
}
