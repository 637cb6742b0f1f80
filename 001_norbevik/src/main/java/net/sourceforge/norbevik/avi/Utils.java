/*
 * Converts between four-character ids and ints, and reads multi-byte integers from a ByteStream in
 * either byte order.
 */
package net.sourceforge.norbevik.avi;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class Utils {

    /**
     * Emits the int's bytes highest first, so 0x52494646 becomes the text RIFF, built with the
     * platform charset.
     */
    public static String intToString(int val) {
        byte chars[] = new byte[4];
        for (int i = chars.length - 1; i >= 0; i--) {
            chars[i] = (byte) val;
            val >>>= 8;
        }
        return new String(chars);
    }

    /**
     * Packs each char as one byte, with the first char highest; only the last four chars survive
     * in a longer string.
     */
    public static int stringToInt(String val) {
        int si = 0;
        for (int i1 = 0; i1 < val.length(); i1++) {
            si = (si << 8) | ((byte) val.charAt(i1));

        }
        return si;
    }

    public static long bytesToLongLE(ByteStream stream, int bytes)
            throws IOException {
        byte[] ba = new byte[bytes];
        stream.read(ba);
        // Example: bytes 10 00 00 00 give 16, because the first byte read ends up least
        // significant.
        long l = 0;
        // accumulate from the last byte back to the first (little-endian)
        for (int i = ba.length; i != 0; l = (l << 8) | (ba[--i] & 0xFF)) {

        }
        return l;
    }

    /**
     * Big-endian counterpart: bytes 00 00 00 10 give 16, so ids read this way keep their text
     * order.
     */
    public static long bytesToLong(ByteStream stream, int bytes)
            throws IOException {
        byte[] ba = new byte[bytes];
        stream.read(ba);
        long l = 0;
        for (int i = 0; i < ba.length; i++) {
            l = l << 8 | (ba[i] & 0xFF);
        }
        return l;
    }

}
