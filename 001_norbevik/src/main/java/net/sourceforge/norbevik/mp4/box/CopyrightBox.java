/*
 * Reads a packed three-letter language code from a 16-bit field and treats every remaining byte of
 * the box as the notice text.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class CopyrightBox extends FullBox
{
	public boolean pad;
	
	public String language;
	
	public String notice;
	
	private static final long serialVersionUID = -5762826472585357338L;

	public CopyrightBox(int type, long size, ByteStream stream)
			throws IOException 
	{
		super(type, size, stream);
	}

	protected void readData(ByteStream stream) throws IOException 
	{
		int notice_length = (int)this.getSize()-(int)stream.getCounter();
		
		short tmp = Utils.bytesToShort(stream);
		
		byte[] tmp_ = new byte[3];
		
		// Each letter is a 5-bit value plus 0x60; for example 0x15C7 yields 5, 14 and 7 from bits
		// 10, 5 and 0, giving "eng". The top bit is not read here.
		tmp_[2] = (byte) (((tmp >> 0) &  0x1f) + 0x60); //0x60 == 96
		tmp_[1] = (byte) (((tmp >> 5) &  0x1f) + 0x60);
		tmp_[0] = (byte) (((tmp >> 10) & 0x1f) + 0x60);
			
		language = new String(tmp_);
		
		notice_length -= 2;
		
		tmp_ = new byte[notice_length];
		stream.read(tmp_);
		
		notice = new String(tmp_);
		
	}

}
