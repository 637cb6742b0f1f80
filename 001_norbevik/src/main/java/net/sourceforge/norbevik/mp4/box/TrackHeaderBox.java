/*
 * Parses a track header: version 1 stores the creation time, modification time and duration as
 * 8-byte values, and any other version stores them as 4-byte values. Both layouts fill the same
 * long fields. The layout after that is fixed: reserved words, layer, alternate group, volume, a
 * nine-int matrix, then width and height.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class TrackHeaderBox extends FullBox {

	private static final long serialVersionUID = -855542467692916876L;

	public long creation_time;
	public long modification_time;
	public int track_ID;
	public int reserved_1;
	public long duration;
	public int[] reserved_2 = new int[2];
	public short layer;
	public short alternate_group;
	public double volume;
	public short reserved_3;
	public int[] matrix = new int[9];
	public double width;
	public double height;

	public TrackHeaderBox(int type, long size,  ByteStream bs) throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {

		// The version comes from the FullBox header, which must already be read; if it is wrong,
		// every later field is read at the wrong offset.
		if (version == 1) {
			creation_time = Utils.bytesToLong(bs);
			modification_time = Utils.bytesToLong(bs);
			track_ID = Utils.bytesToInt(bs);
			reserved_1 = Utils.bytesToInt(bs);
			duration = Utils.bytesToLong(bs);
		}
		else {
			// The 4-byte readers widen into the same long fields, so callers need not check the
			// version.
			creation_time = Utils._4bytesToLong(bs);
			modification_time = Utils._4bytesToLong(bs);
			track_ID = Utils.bytesToInt(bs);
			reserved_1 = Utils.bytesToInt(bs);
			duration = Utils._4bytesToLong(bs);
		}

		reserved_2[0] = Utils.bytesToInt(bs);
		reserved_2[1] = Utils.bytesToInt(bs);

		layer = Utils.bytesToShort(bs);

		alternate_group = Utils.bytesToShort(bs);
		volume = Utils._2bytesToDouble(bs);
		reserved_3 = Utils.bytesToShort(bs);

		// The matrix array length fixes the count at nine 4-byte reads.
		for (int i = 0; i < matrix.length; i++) {
			matrix[i] = Utils.bytesToInt(bs);
		}

		width = Utils._4bytesToDouble(bs);
		height = Utils._4bytesToDouble(bs);

	}

}
