/*
 * Reads a sound media header: a balance value decoded by Utils._2bytesToDouble, followed by a
 * 16-bit reserved value, in that order.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.4.5.3 Sound Media Header Box (smhd)
 */
public class SoundMediaHeaderBox extends FullBox {
	public double balance;
	public short reserved;
	private static final long serialVersionUID = -2392106170860089127L;

	public SoundMediaHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		balance = Utils._2bytesToDouble(byteStream);
		reserved = Utils.bytesToShort(byteStream);
	}
}
