/*
 * Reads a video media header: a 2-byte graphics mode followed by three 2-byte colour values, all
 * stored as shorts.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class VideoMediaHeaderBox extends FullBox {

	private static final long serialVersionUID = -7936037386290908865L;

	public short graphicsmode;
	public short[] opcolor = new short[3];

	public VideoMediaHeaderBox(int type, long size, ByteStream bs) throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {

		// One 2-byte buffer is refilled for each field, so each value must be converted before the
		// next read overwrites it.
		byte[] vb = new byte[2];

		bs.read(vb);
		graphicsmode = Utils.bytesToShort(vb);

		bs.read(vb);
		opcolor[0] = Utils.bytesToShort(vb);

		bs.read(vb);
		opcolor[1] = Utils.bytesToShort(vb);

		bs.read(vb);
		opcolor[2] = Utils.bytesToShort(vb);

	}

}
