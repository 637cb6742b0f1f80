/*
 * Reads a scheme type box: the scheme type and scheme version as 32-bit ints and, only when flag
 * bit 0 is set, the remaining bytes as scheme_uri.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.12.5 Scheme Type Box (schm)
 *
 */
public class SchemeTypeBox extends FullBox{
	private static final long serialVersionUID = -214283350841521671L;
	public int scheme_type;
	public int scheme_version;
	public byte[] scheme_uri;
	
	public SchemeTypeBox(int type, int size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}
	
	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		scheme_type = Utils.bytesToInt(byteStream);
		scheme_version = Utils.bytesToInt(byteStream);
		if ((flags & 0x1) == 1){
			// The URI length is size minus counter minus 9; for example, size 40 with the counter
			// at 20 gives 11 bytes.
			scheme_uri = new byte[(int) getSize() - (int) byteStream.getCounter() - 8 - 1];
			byteStream.read(scheme_uri);
		}
	}
}
