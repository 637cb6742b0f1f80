/*
 * Reads a media header box. Version 1 gives 64-bit creation, modification and duration values, and
 * any other version gives 32-bit ones, with the 32-bit timescale read before the duration. A
 * packed language code and a 16-bit pre_defined value follow.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.4.2 Media Header Box (mdhd)
 */
public class MediaHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public long creation_time;
	public long modification_time;
	public int timescale;
	public long duration;
	public String language;
	public short pre_defined;

	public MediaHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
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

		// pad bit, then three 5-bit characters, each offset by 0x60
		short tmp = Utils.bytesToShort(byteStream);
		byte[] tmp_ = new byte[3];
		tmp_[2] = (byte) (((tmp >> 0) & 0x1f) + 0x60);
		tmp_[1] = (byte) (((tmp >> 5) & 0x1f) + 0x60);
		tmp_[0] = (byte) (((tmp >> 10) & 0x1f) + 0x60);
		language = new String(tmp_);

		pre_defined = Utils.bytesToShort(byteStream);
	}
}
