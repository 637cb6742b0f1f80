package net.sourceforge.norbevik.mkv;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * Helper methods for conversion and matroska-specific stuff.
 * 
 */
public class Utils {

    /**
     * Milliseconds from the Java epoch to the Matroska date origin, added after timeToDate turns
     * nanoseconds into milliseconds.
     */
    public static long millennium = 978307200000L;  // 2001-01-01 0:0:0
    
    /***************************************************************************************************
     * get integer value of variable-length element
     * 
     * @param bs
     * @return value of the size field without its length marker bit
     * @throws IOException
     */
    public static long getSize(ByteStream bs) throws IOException {
        
        // The loop shifts in bytes until the marker bit for the current length is set. Example:
        // bytes 0x40 0x02. 0x40 lacks bit 7, so the next byte is shifted in, and 0x4002 has bit 14
        // set.
        long size = 0;
        
        // the leading 1 bit marks the length of the field; read on until it is found
        for (int bit = 7; ((size |= bs.read()) & (1L << bit--)) == 0; size <<= 8, bit += 8);
        // Drops the marker bit: 0x4002 becomes 2, and a single byte 0x81 becomes 1.
        size ^= Long.highestOneBit(size);

        return size;
    }
    
    /***************************************************************************************************
     * get integer value of variable-length element
     * 
     * @param data
     * @param pos - offset of the size field in data
     * @return value of the size field without its length marker bit
     * @throws IOException
     */
    public static long getSize(byte[] data, int pos) throws IOException {
        
        // Decodes the same way as the stream version. The & 0xFFL keeps bytes 0x80..0xFF from
        // sign-extending. The caller's pos is not advanced.
        long size = 0;
        
        // the leading 1 bit marks the length of the field; read on until it is found
        for (int bit = 7; ((size |= data[pos++] & 0xFFL) & (1L << bit--)) == 0; size <<= 8, bit += 8);
        size ^= Long.highestOneBit(size);

        // the element's data size (length)
        return size;
    }
    
    /***************************************************************************************************
     * constructs long value by number of bytes from ByteStream
     * 
     * @param bs
     * @param length - number of bytes to read
     * @return long value
     */
    public static long bytesToLong(ByteStream bs, int length) throws IOException {

        // A length of 0 reads nothing and returns 0. Bytes are big-endian: 0x01 0x00 gives 256.
        byte[] bytes = new byte[length];
        
        bs.read(bytes);

        long result = 0;

        for (int i = 0; i < bytes.length; i++) {

            result <<= 8;
            // Masking stops a negative byte from filling the upper bits with ones.
            result |= bytes[i] & 0xFFL;
        }

        return result;
    }

    /***************************************************************************************************
     * decodes a float element: 4 bytes as a float, 8 bytes as a double
     * 
     * @param bs
     * @param length - number of bytes to read
     * @return the value
     */
    public static double bytesToFloat(ByteStream bs, int length) throws IOException {

        long bits = bytesToLong(bs, length);

        // Any length other than 8 is taken as float bits from the low 32 bits, so a length of 0
        // gives 0.0.
        return (length == 8) ? Double.longBitsToDouble(bits) : Float.intBitsToFloat((int) bits);
    }

    /***************************************************************************************************
     * constructs UUID (128bits, 8bytes + 8bytes) from ByteStream
     * 
     * @param bs
     * @return UUID
     */
    public static UUID bytesToUUID(ByteStream bs) throws IOException {

        // The first 8 bytes are the most significant half, so these two reads must stay in this
        // order.
        long msb = bytesToLong(bs, 8);
        long lsb = bytesToLong(bs, 8);

        return new UUID(msb, lsb);
    }
    
    /***************************************************************************************************
     * Converts matroska time to Date object using offset from 2001.01.01
     * 
     * @param nanos - time stamp in matroska format
     * @return Date
     */
    public static Date timeToDate(long nanos) {
        
        // Integer division truncates: 1,500,000 ns becomes 1 ms. Negative values give instants
        // before the origin.
        return new Date(nanos / 1000000 + millennium);
    }
    
    /***************************************************************************************************
     * returns number of bytes that will be needed to code a value
     * 
     * @param value
     * @return number of bytes
     */
    public static int codeLength(long value) {
        
        // number of bytes holding significant bits
        return (8 - Long.numberOfLeadingZeros(value) / 8);
    }

    /***************************************************************************************************
     * get number of octets based on size blob
     * 
     * @param bs
     * @return length of size field
     */
    public static int sizeOctets(ByteStream bs) throws IOException {
        /** current octet */
        int read = bs.read();
 
        /** length of size field */
        int size_length = Integer.numberOfLeadingZeros((read & 0xFF) << 24) + 1;
 
        // back to size beginning
        bs.position(bs.position() - 1);
        
        // The stream is back at the size field here. The result is the leading zeros of the first
        // byte plus one: 0x81 gives 1, 0x40 gives 2.
        return size_length;
    }

    /***************************************************************************************************
     * skips number of octets based on size blob
     * 
     * @param bs
     */
    public static void skipSizeOctets(ByteStream bs) throws IOException {
        /** current octet */
        int read = bs.read();
 
        /** length of size field */
        int size_length = Integer.numberOfLeadingZeros((read & 0xFF) << 24) + 1;
 
        // shifting
        bs.skip(size_length - 1);
    }
}
