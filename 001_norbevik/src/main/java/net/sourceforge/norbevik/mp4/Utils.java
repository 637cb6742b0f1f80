package net.sourceforge.norbevik.mp4;

import java.io.IOException;
import java.util.Date;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * Static helpers for big-endian byte conversion and four-character box codes. Array overloads and
 * ByteStream overloads decode bytes the same way.
 */
public class Utils
{
	/**
	 *  Box traversals of the following types: 
	 *		Movie header box
	 *      Track header box
	 *      Media header box contain values of time, based on 1 January 1904 as a 32 or 64 bit integer.
	 *      To convert them to seconds based on 1/1/1970, from value of date is subtracted 2082844800   
	 */		
	public static final long SecondsFrom1904to1970 = 2082844800; 
	/**
	 * Subtracts the offset and scales to milliseconds for Date. Example: 2082844860 is 60 s after
	 * the Unix epoch, so the result is new Date(60000).
	 */
	public static Date secondsToDate(long secondsFrom1904)
	{
		return new Date((secondsFrom1904 - SecondsFrom1904to1970)*1000);
	}
	
	/**
	 * Convert an int to string
	 * @param n - integer type
	 * @return String type
	 */
	public static String intToString(int n)
	  { 	    
	    // Writes the most significant byte first, so this reverses stringToInt for four ASCII
	    // characters. Example: stringToInt("moov") gives back "moov".
	    byte[] b = new byte[4];

	    for ( int i = b.length - 1; i >= 0; i-- )
	    {
	        b[i] = (byte)n;
	        n >>>= 8;
	    }
	    
	    return new String(b);
	  }
	/**
	 * Convert a long to string
	 * @param l - long type
	 * @return String type
	 */
	public static String longToString(long l)
	{ 	    
	    byte[] b = new byte[8];

	    for ( int i = b.length - 1; i >= 0; i-- )
	    {
	        b[i] = (byte)l;
	        l >>>= 8;
	    }
	    
	    return new String(b);
	}
	 /**
	 * Convert a String object into integer considered as sequence of characters of 4 byte length
	 * @param s - string type
	 * @return int type
	 */
	  public static int stringToInt(String s)
	  { 		  
	    // Each character adds its low 8 bits, and the first character lands in the highest byte.
	    // With more than four characters, the earlier ones are shifted out of the int.
	    int n = 0; 
	    for (int i=0; i<s.length(); i++)
	    {
	    	n <<= 8; // 8-bit shift left
	    	n |= (byte)s.charAt(i);
	    }
	    return n;
	  }
	
	/**
	 * Reads size bytes as an unsigned big-endian number. With size 4 the result is 0 to
	 * 4294967295. With size above 8, the leading bytes are shifted out.
	 */
	public static long bytesToLong(ByteStream bs, int size) throws IOException
	{
		byte[] b = new byte[size];
		bs.read(b);
		long j = 0;
		
		for (int i=0; i < b.length; i++)
		{
			j <<= 8;  // 8-bit shift left
			// Masking with 0xFF stops a negative byte from sign-extending over the bits already
			// collected.
			j |= b[i] & 0xFF;
		}
		return j;
	}
	
	/**
	 * Convert 4 bytes into an integer
	 * @param b big-endian array of 4 bytes
	 * @return signed integer
	 */
	public static int bytesToInt(byte[] b)
	{
		// Each byte is promoted to a sign-extended int, and each mask keeps only its own 8 bits.
		// The top byte keeps its sign, so ff ff ff fe gives -2.
		int i = (b[0]<<24)&0xff000000|
				(b[1]<<16)&0x00ff0000|
				(b[2]<< 8)&0x0000ff00|
				(b[3]<< 0)&0x000000ff;

		return i;
	}

	/**
	 * Read 4 bytes from stream and convert them into an integer 
	 * @param s bit stream
	 * @return signed integer
	 */
	public static int bytesToInt(ByteStream s) throws IOException
	{
		byte[] b = new byte[4];
		s.read(b);
		
		int i = (b[0]<<24)&0xff000000|
			(b[1]<<16)&0x00ff0000|
			(b[2]<< 8)&0x0000ff00|
			(b[3]<< 0)&0x000000ff;
		
		return i;
	}
	
	/**
	 * Convert 3 bytes into an integer
	 * @param b array of 3 bytes
	 * @return signed integer
	 */
	public static int _3bytesToInt(byte[] b)
	{
		// Only 24 bits are ever set, so the result is always 0 to 16777215 and never negative.
		int i = (b[0]<<16)&0x00ff0000|
				(b[1]<< 8)&0x0000ff00|
				(b[2]<< 0)&0x000000ff;
		return i;
	}
	
	/**
	 * Read 3 bytes from stream and convert them into an integer 
	 * @param s bit stream
	 * @return signed integer
	 */
	public static int _3bytesToInt(ByteStream s) throws IOException
	{
		byte[] b = new byte[3];
		s.read(b);
		
		int i = 
				(b[0]<<16)&0x00ff0000|
				(b[1]<< 8)&0x0000ff00|
				(b[2]<< 0)&0x000000ff;
		return i;
	}
	
	/**
	 * Convert 8 bytes into a long
	 * @param b array of 8 bytes
	 * @return signed long
	 */
	public static long bytesToLong(byte[] b)
	{
		// The first four bytes are cast to long before shifting, because an int shift by 32 or
		// more wraps its distance. The last four shift as int, and their masks cut off the sign
		// extension.
		long i = 
				((long)b[0]<<56L)&0xff00000000000000L|
				((long)b[1]<<48L)&0x00ff000000000000L|
				((long)b[2]<<40L)&0x0000ff0000000000L|
				((long)b[3]<<32L)&0x000000ff00000000L|
				(b[4]<<24L)&0x00000000ff000000L|
				(b[5]<<16L)&0x0000000000ff0000L|
				(b[6]<< 8L)&0x000000000000ff00L|
				(b[7]<< 0L)&0x00000000000000ffL;
		return i;
	}
	
	/**
	 * Read 8 bytes from stream and convert them into a long 
	 * @param s bit stream
	 * @return signed 64 bit integer - unexpectedly, we also can not control overflow 
	 */
	public static long bytesToLong(ByteStream s) throws IOException
	{
		byte[] b = new byte[8];
		s.read(b);
		
		long i = 
				((long)b[0]<<56L)&0xff00000000000000L|
				((long)b[1]<<48L)&0x00ff000000000000L|
				((long)b[2]<<40L)&0x0000ff0000000000L|
				((long)b[3]<<32L)&0x000000ff00000000L|
				(b[4]<<24L)&0x00000000ff000000L|
				(b[5]<<16L)&0x0000000000ff0000L|
				(b[6]<< 8L)&0x000000000000ff00L|
				(b[7]<< 0L)&0x00000000000000ffL;
		return i;
	}
	
	/**
	 * Convert 4 bytes array into a long
	 * @param b byte array
	 * @return unsigned 32 bit value
	 */
	public static long _4bytesToLong(byte[] b)
	{
		// The sign-extended int is cut back to 32 bits by the long masks, so ff ff ff ff gives
		// 4294967295, not -1.
		long i = 
				(b[0]<<24L)&0x00000000ff000000L|
				(b[1]<<16L)&0x0000000000ff0000L|
				(b[2]<< 8L)&0x000000000000ff00L|
				(b[3]<< 0L)&0x00000000000000ffL;
		return i;
	}
	
	/**
	 * Convert 4 bytes from the stream into a long
	 * @param s input byte stream
	 * @return unsigned 32 bit value  
	 */
	public static long _4bytesToLong(ByteStream s) throws IOException
	{
		byte[] b = new byte[4];
		s.read(b);
		
		long i = 
				(b[0]<<24L)&0x00000000ff000000L|
				(b[1]<<16L)&0x0000000000ff0000L|
				(b[2]<< 8L)&0x000000000000ff00L|
				(b[3]<< 0L)&0x00000000000000ffL;
		return i;
	}
	
	/**
	 * Pack 2 bytes into a signed 16 bit integer
	 * @param b array of 2 bytes
	 * @return signed 16 bit integer
	 */
	public static short bytesToShort(byte[] b)
	{
		// The cast to short makes the top bit of b[0] the sign, so ff fe gives -2.
		short i = (short)
				((b[0]<<8)&0xff00|
				(b[1]<<0)&0x00ff);
		
		return i;
	}
	
	/**
	 * Pack 2 bytes of a byte stream into a short
	 * @param s byte stream
	 * @return signed 16 bit integer
	 */
	public static short bytesToShort(ByteStream s) throws IOException
	{
		byte[] b = new byte[2];
		s.read(b);
		
		short i = (short)
				(
			     (b[0]<<8)&0xff00|
				(b[1]<<0)&0x00ff);
		
		return i;
	}
	
	/**
	 * Pack 4 bytes into a double value, considering integer part as the first 2 bytes, 
	 * remainder - as fraction 
	 * @param b array of 4 bytes
	 * @return  magnified double
	 */
	public static double _4bytesToDouble(byte[] b)
	{
		// try int value
		long i = 
				(b[0]<<24L)&0xff000000L|
				(b[1]<<16L)&0x00ff0000L|
				(b[2]<< 8L)&0x0000ff00L|
				(b[3]<< 0L)&0x000000ffL;
		
		// Unsigned 16.16 fixed point. Example: 00 01 80 00 is 98304, and 98304 / 65536 = 1.5.
		return  i/Math.pow(2,16);
	}
	
	/**
	 * Read stream to get 4 bytes forming a double value, considering integer part as the first 2 bytes, 
	 * remainder - as fraction 
	 * @param s input bit stream
	 * @return magnified double
	 */
	public static double _4bytesToDouble(ByteStream s) throws IOException
	{
		byte[] b = new byte[4];
		s.read(b);
		
		// try int value
		long i = 
				(b[0]<<24L)&0xff000000L|
				(b[1]<<16L)&0x00ff0000L|
				(b[2]<< 8L)&0x0000ff00L|
				(b[3]<< 0L)&0x000000ffL;
		
		return  i/Math.pow(2,16);
	}
	
	/**
	 * Pack 2 bytes into a double value, considering integer part as the first byte, 
	 * remainder - as fraction 
	 * @param b array of 2 bytes
	 * @return  magnified double
	 */
	public static double _2bytesToDouble(byte[] b)
	{
		// try int value
		long i = 
				       (b[0]<<8L)&0xff00L|
				(b[1]<<0L)&0x00ffL;
		
		// Unsigned 8.8 fixed point. Example: 01 80 is 384, and 384 / 256 = 1.5.
		return  i/Math.pow(2, 8);
	}
	
	/**
	 * Pack 2 bytes from a byte stream into a double value, considering integer part as the first byte, 
	 * remainder - as fraction 
	 * @param s byte stream
	 * @return  magnified double
	 */
	public static double _2bytesToDouble(ByteStream s) throws IOException
	{
		byte[] b = new byte[2];
		s.read(b);
		
		// try int value
		long i = 
				     (b[0]<<8L)&0xff00L|
				(b[1]<<0L)&0x00ffL;
		
		return  i/Math.pow(2, 8);
	}
	
	/**
	 * Get mantissa of real number
	 * @param r - float number
	 * @return  r divided by 2^e, where e is returned by Math.getExponent
	 */
	public static double getMantissa(double r)
	{	
		// For a normal nonzero r, the result lies in [1, 2) with the sign of r. Example: 12 has
		// exponent 3, giving 1.5.
		return r/(Math.pow(2, Math.getExponent(r)));
	}
	
	/**
	 * Log of base arbitrary number b
	 * @param x
	 * @param b base number
	 * @return log_b
	 */
	public static double log(int x, int b)
	{
		// Example: log(8, 2) is 3.0, within floating-point rounding. If x is 0 or less, or b is 1,
		// the result is not finite.
		return Math.log(x)/Math.log(b);
	}

	/**
	 * Check, if this array of bytes has a box with 4 byte type t
	 * @param t fourCC
	 * @param array of bytes
	 * @return index of the begining of the box
	 */
	public static int boxIndex(String t, byte[] byteArray)
	{		
		// Matches a code built the same way as the sliding window below, so t should be four ASCII
		// characters.
		int nt = Utils.stringToInt(t);
		
		int n = 0;
		
		// n always holds the last four bytes seen, because older bytes are shifted out of the int.
		for (int i = 0; i < byteArray.length; i++)
		{
			n |= byteArray[i] & 0xFF;
			if(n == nt)
			{
				// Returns the index of the first byte of the type code, not of the size before it.
				// Example: a type at bytes 4..7 matches at i = 7 and returns 4.
				return i - 3; // =i-4+1, i.e. at the changeover i-th index will need +1
			}
			n <<= 8;
		}
		return -1;
	}
}
