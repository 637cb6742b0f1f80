/*
 * Reads the body of a hint media header box after the full-box header: two 16-bit PDU sizes, then
 * the maximum bitrate, the average bitrate and a reserved word as 32-bit values. That is 16 bytes
 * in all, read in stream order.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.4.5.4 Hint Media Header Box (hmhd)
 */
public class HintMediaHeaderBox extends FullBox {
	private static final long serialVersionUID = 1L;
	public short maxPDUsize;
	public short avgPDUsize;
	public int maxbitrate;
	public int avgbitrate;
	public int reserved;

	public HintMediaHeaderBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData(ByteStream byteStream) throws IOException {
		maxPDUsize = Utils.bytesToShort(byteStream);
		avgPDUsize = Utils.bytesToShort(byteStream);
		maxbitrate = Utils.bytesToInt(byteStream);
		avgbitrate = Utils.bytesToInt(byteStream);
		reserved = Utils.bytesToInt(byteStream);
	}
}
