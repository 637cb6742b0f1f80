/*
 * Reads a movie header box. The times and duration come first, with widths set by the version,
 * followed by the rate, volume, reserved words, the nine-entry matrix, six pre_defined words and
 * the next track id, all in stream order.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.2.2 Movie Header Box (mvhd)
 */
public class MovieHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public long creation_time;
	public long modification_time;
	public int timescale;
	public long duration;
	public double rate;
	public double volume;
	public short reserved_1;
	public int[] reserved_2 = new int[2];
	public int[] matrix = new int[9];
	public int[] pre_defined = new int[6];
	public int next_track_ID;

	public MovieHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		// Version 1 reads 28 bytes here (8+8+4+8), and any other version reads 16. The fields
		// after this add 80 bytes, so the body is 108 or 96 bytes.
		if (version == 1) {
			creation_time = Utils.bytesToLong(byteStream);
			modification_time = Utils.bytesToLong(byteStream);
			timescale = Utils.bytesToInt(byteStream);
			duration = Utils.bytesToLong(byteStream);
		}
		else {
			creation_time = Utils._4bytesToLong(byteStream);
			modification_time = Utils._4bytesToLong(byteStream);
			timescale = Utils.bytesToInt(byteStream);
			duration = Utils._4bytesToLong(byteStream);
		}

		rate = Utils._4bytesToDouble(byteStream);
		volume = Utils._2bytesToDouble(byteStream);
		reserved_1 = Utils.bytesToShort(byteStream);
		// Loop bounds come from the array lengths set at declaration, so resizing an array changes
		// how many words are read.
		for (int i = 0; i < reserved_2.length; i++) {
			reserved_2[i] = Utils.bytesToInt(byteStream);
		}
		for (int i = 0; i < matrix.length; i++) {
			matrix[i] = Utils.bytesToInt(byteStream);
		}
		for (int i = 0; i < pre_defined.length; i++) {
			pre_defined[i] = Utils.bytesToInt(byteStream);
		}
		next_track_ID = Utils.bytesToInt(byteStream);
	}
}
