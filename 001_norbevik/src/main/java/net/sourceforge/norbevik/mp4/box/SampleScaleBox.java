/*
 * Reads a sample scale box: one byte split into a flag and seven reserved bits, then a scale
 * method byte, then two signed 16-bit display centre values.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class SampleScaleBox extends FullBox{
	private static final long serialVersionUID = 8950400669461656626L;
	public byte reserved = 0;
	public boolean constraint_flag;
	public int scale_method;
	public short display_center_x;
	public short display_center_y;

	public SampleScaleBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		int i = byteStream.read();
		// Bit 0 is the flag and bits 1 to 7 are the reserved value; for example, byte 0x03 gives
		// true and reserved 1.
		constraint_flag = (0x01 & i) == 1;
		reserved = (byte) ((0xFE & i)>>1);
		scale_method = byteStream.read();
		display_center_x = Utils.bytesToShort(byteStream);
		display_center_y = Utils.bytesToShort(byteStream);
	}
}
