/*
 * Parses a chapter track element by scanning its content one byte at a time. It keeps the last
 * value found for the one-byte ID 0x89 (137 in the field note) and passes over every other byte.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChapterTrack extends Master {

    private static final long serialVersionUID = 1840220527688790893L;
    /**
    EbmlID : 137
    */
    public int ChapterTrackNumber;

    public ChapterTrack(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();
            
            final int b1b = b & 0xFF;

            // ChapterTrackNumber
            if (b1b == 0x89) {
                int siz = (int) Utils.getSize(is);
                ChapterTrackNumber = (int)Utils.bytesToLong(is, siz);
            }
        }
    }

}
