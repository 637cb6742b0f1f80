/*
 * Base for boxes whose header carries a version byte and 24 bits of flags, both read in the
 * constructor right after the plain box header.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public abstract class FullBox extends Box
{
	protected int version;
	
	protected int flags;

	private static final long serialVersionUID = -4349708598946093721L;

	public FullBox(int type, long size, ByteStream stream) throws IOException 
	{
		super(type, size, stream);
		
		// The cast to byte makes a version of 128 or more negative.
		version = (byte) stream.read();
		
		flags   = Utils._3bytesToInt(stream);
	}
}
