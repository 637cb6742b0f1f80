package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.TreeNodeImpl;

/**
 * Each box starts with its size and 4-character code to identify each box
 * 
 * ISO Media files are composed of boxes. Most boxes embed their
 * size in the four bytes immediately preceding their type code. The
 * size is the total size of the box in bytes, including the size and
 * type header, fields and all contained boxes.
 * 
 * A hierarchical structure of boxes is built
 */
public abstract class Box extends TreeNodeImpl{
	private static final long serialVersionUID = 8032511098117840804L;
	/**
	 * Raw 32-bit size from the header. A value of 1 means largesize holds the real size. Callers
	 * should use getSize().
	 */
	protected long size;
	protected int boxtype; // 4 character code encoded as an integer
	protected long largesize;

	/**
	 * Filled only for boxes of type uuid; otherwise it stays all zero.
	 */
	protected byte[] usertype = new byte[16];

	/**
	 * Ctor with boxtype only
	 * @param t boxtype
	 */
	public Box(int t)
	{
		boxtype = t;
	}
	/**
	 * Ctor with box type and size
	 * @param t box type
	 * @param s box size
	 */
	public Box(int t, long s)
	{
		boxtype = t;
		size = s;
		
	}
	
	/**
	 * Ctor with 2 parameters and stream object of bytes
	 * @param t boxtype
	 * @param s box size
	 * @param bs stream
	 */
	public Box(int t, long s, ByteStream bs) throws IOException
	{
		boxtype = t;
		size = s;

		// The order follows the header layout: largesize comes right after the type, and usertype
		// after largesize.
		if (s == 1) // in the case of 64-bit length
		{
			largesize = Utils.bytesToLong(bs);
		}
		if (t == Utils.stringToInt("uuid"))
		{
			bs.read(usertype);
		}
	} 
	/**
	 * Solely responsible to build a specified box structure by reading the stream
	 * @param s
	 * @throws IOException
	 */
	protected abstract void readData(ByteStream s) throws IOException;

	/**
	 * Returns a 4-character code encoded as an integer
	 * @return box type
	 */
	public int getType()
	{
		return boxtype;
	}

	/**
	 * A size of 1 returns largesize, and a size of 0 returns 0. Any other value is returned as
	 * read.
	 */
	public long getSize()
	{
		long result = 0;
        
		if (size == 1)
		{
			result = largesize;
		}
		else if (size != 0)
		{
			result = size;
		}
		
		return result;
	}	
	public String toString()
	{
		// Prints the four-character code, for example "trak" for a track box.
		return Utils.intToString(boxtype);
	}

}
