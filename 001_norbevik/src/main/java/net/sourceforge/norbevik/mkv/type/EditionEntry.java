/*
 * Parses an edition entry. Its UID and three flags use two-byte IDs starting 0x45 and go into
 * fields. Each one-byte 0xB6 ChapterAtom is built, parsed from the same stream and added as a
 * child, so several atoms yield several children.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class EditionEntry extends Master {
    
    private static final long serialVersionUID = -455446523417423847L;
    /**
    EbmlID : 17852
    */
    public long EditionUID;
    
    /**
    EbmlID : 17853
    Default : 0
    */
    public int EditionFlagHidden = 0;
    
    /**
    EbmlID : 17883
    Default : 0
    */
    public int EditionFlagDefault = 0;
    
    /**
    EbmlID : 17885
    Default : 0
    */
    public int EditionFlagOrdered = 0;
    
    public ChapterAtom chapterAtom;
    
    public EditionEntry(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            // For example, bytes 0x45 and 0xDB make h2b 0x45DB, EditionFlagDefault; the note's ID
            // 17883 is the same value in decimal.
            b = b << 8 | is.read();
            
            final int h2b = b & 0xFFFF;
            final int b1b = b & 0xFF;

            // EditionUID
            if (h2b == 0x45BC) {
                int siz = (int) Utils.getSize(is);
                EditionUID = Utils.bytesToLong(is, siz);
            }
            
            // EditionFlagHidden
            else if (h2b == 0x45BD) {
                int siz = (int) Utils.getSize(is);
                // The flag is narrowed from the long that Utils.bytesToLong returns into an int
                // field.
                EditionFlagHidden = (int) Utils.bytesToLong(is, siz);
            }
            
            // EditionFlagDefault
            else if (h2b == 0x45DB) {
                int siz = (int) Utils.getSize(is);
                EditionFlagDefault = (int) Utils.bytesToLong(is, siz);
            }
            
            // EditionFlagOrdered
            else if (h2b == 0x45DD) {
                int siz = (int) Utils.getSize(is);
                EditionFlagOrdered = (int) Utils.bytesToLong(is, siz);
            }

            // ChapterAtom
            else if (b1b == 0xB6) {
                // The atom's ID is one byte, so its element starts one byte back from the current
                // position.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                ChapterAtom c = new ChapterAtom(b1b, siz, pos);
                // Reading the atom first moves the stream past its content; otherwise this loop
                // would scan the atom's bytes itself.
                c.readData(is);
                add(c);
            }
        }
    }
}
