/*
 * Reads a chapter display element by scanning its body one byte at a time. Each byte is shifted
 * into a running value, and when its low two bytes or its low byte match a known id, the size and
 * payload that follow are read into the matching string field.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChapterDisplay extends Master {

    private static final long serialVersionUID = 1L;
    /**
    EbmlID : 133
    */
    public String ChapString;

    /**
    EbmlID : 17276
    Default : eng
    */
    public String ChapLanguage = "eng";

    /**
    EbmlID : 17278
    */
    public String ChapCountry;

    public ChapterDisplay(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        // b is never cleared, so after a match the old id bytes stay in its high bits, and bytes
        // that match nothing are consumed one by one.
        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();

            final int h2b = b & 0xFFFF;
            final int b1b = b & 0xFF;

            // ChapLanguage
            if (h2b == 0x437C) {
                ChapLanguage = new String(newBuffer(is, Utils.getSize(is), cpos + size));
            }

            // ChapCountry
            else if (h2b == 0x437E) {
                ChapCountry = new String(newBuffer(is, Utils.getSize(is), cpos + size));
            }

            // ChapString
            else if (b1b == 0x85) {
                // Only ChapString is decoded as UTF-8; the other two strings use the platform
                // charset.
                ChapString = new String(newBuffer(is, Utils.getSize(is), cpos + size), StandardCharsets.UTF_8);
            }
        }
    }

    private static byte[] newBuffer(ByteStream is, long siz, long end) throws IOException {
        // Rejects a negative size or one that runs past end; for example, at position 20 with end
        // 24, a size of 5 throws.
        if (siz < 0 || siz > end - is.position()) {
            throw new IOException("Invalid element size: " + siz);
        }
        byte[] s = new byte[(int) siz];
        is.read(s);
        return s;
    }
}
