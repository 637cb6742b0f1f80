package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.7.6 Padding Bits Box (padb)
 */
public class PaddingBitsBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public int sample_count;
	/** 3-bit pad value of each sample */
	public byte[] pad;

	public PaddingBitsBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		sample_count = Utils.bytesToInt(byteStream);
		// A negative count makes this allocation throw. With 5 samples, the loop reads 3 bytes.
		pad = new byte[sample_count];
		// two samples a byte: reserved bit, pad1, reserved bit, pad2
		for (int i = 0; i < (sample_count + 1) / 2; i++) {
			int b = byteStream.read();
			pad[2 * i] = (byte) ((b >> 4) & 0x07);
			// With an odd count, the low half of the last byte has no sample and is dropped.
			if (2 * i + 1 < sample_count)
				pad[2 * i + 1] = (byte) (b & 0x07);
		}
	}
}
