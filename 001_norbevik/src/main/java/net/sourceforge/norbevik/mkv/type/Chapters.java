/*
 * Parses the top-level chapters element. Each EditionEntry found is built, parsed from the same
 * stream and added as a child. Void and CRC32 entries are recorded by offset and size, with their
 * payload skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Chapters extends Master {

    private static final long serialVersionUID = -8545259103077547169L;

    public Chapters(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }
    
    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            // Each byte shifts into b, so reading 0x45 and then 0xB9 leaves h2b at 0x45B9, the
            // EditionEntry ID. A lone byte that matches nothing is simply passed over.
            b = b << 8 | is.read();
            
            final int h2b = b & 0xFFFF;
            final int b1b = b & 0xFF;

            // EditionEntry
            if (h2b == 0x45B9) {
                long pos = is.position() - 2;
                int siz = (int) Utils.getSize(is);
                EditionEntry ee = new EditionEntry(h2b, siz, pos);
                ee.readData(is);
                add(ee);
            }

            // Void
            else if (b1b == 0xEC) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new Void(b1b, siz, pos));
                is.skip(siz);
            }

            // CRC-32
            else if (b1b == 0xBF) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new CRC32(b1b, siz, pos));
                is.skip(siz);
            }

        }
    }
}
