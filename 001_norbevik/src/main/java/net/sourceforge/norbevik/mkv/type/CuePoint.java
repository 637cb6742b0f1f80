/*
 * Parses a cue point. The one-byte CueTime value is stored in a field, and each CueTrackPositions
 * child is built, parsed from the same stream and added. There is no Void or CRC32 handling here,
 * so such bytes are scanned over like any unknown byte.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class CuePoint extends Master {

    private static final long serialVersionUID = -2968394177484302448L;
    /**
    EbmlID : 179
    */
    public long CueTime;

    public CuePoint(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }
    
    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();
            
            final int b1b = b & 0xFF;

            // CueTime
            if (b1b == 0xB3) {
                int siz = (int) Utils.getSize(is);
                CueTime = Utils.bytesToLong(is, siz);
            }

            // CueTrackPositions
            else if (b1b == 0xB7) {
                // The child's ID is one byte, so its element starts one byte before the current
                // position.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                CueTrackPositions ctp = new CueTrackPositions(b1b, siz, pos);
                ctp.readData(is);
                add(ctp);
            }
        }
    }

}
