/*
 * Parses the cues element into CuePoint children, each parsed from the same stream before it is
 * added. Void and CRC32 entries become placeholders whose payload is skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Cues extends Master {

    private static final long serialVersionUID = 928253626895270829L;

    public Cues(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            // Every ID in this element is one byte, so only the low byte of b is compared.
            b = b << 8 | is.read();
            
            final int b1b = b & 0xFF;

            // CuePoint
            if (b1b == 0xBB) {
                // Offset of the 0xBB byte that opened this cue point; if that byte was read at
                // offset 40, position is now 41 and pos is 40.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                CuePoint cp = new CuePoint(b1b, siz, pos);
                cp.readData(is);
                add(cp);
            }

            // Void
            else if (b1b == 0xEC) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new Void(b1b, siz, pos));
                is.skip(siz);
            }

            // CRC32
            else if (b1b == 0xBF) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new CRC32(b1b, siz, pos));
                is.skip(siz);
            }
        }
    }

}
