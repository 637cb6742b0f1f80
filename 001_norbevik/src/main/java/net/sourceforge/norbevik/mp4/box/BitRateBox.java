/*
 * Box with three big-endian 32-bit fields, filled in declaration order by readData.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class BitRateBox extends Box
{
	private static final long serialVersionUID = 8857754222782332082L;

    public int bufferSizeDB;
    public int maxBitrate;
    public int avgBitrate;
	
	public BitRateBox(int t, long s, ByteStream stream) throws IOException 
	{
		super(t, s, stream);
	}
	
	/**
	 * Builds the box from type and size without a stream, so no largesize or usertype is read. The
	 * int size widens to long.
	 */
	public BitRateBox(int t, int s) throws IOException 
	{
		super(t, s);
	}

	/**
	 * Reads 12 bytes. Values of 2^31 or more come out negative because they are stored in signed
	 * ints.
	 */
	@Override
	protected void readData(ByteStream s) throws IOException 
	{
		bufferSizeDB = Utils.bytesToInt(s);
		maxBitrate = Utils.bytesToInt(s);
		avgBitrate = Utils.bytesToInt(s);
	}
}
