/*
 * Parses the content of a chapter atom element. It scans the bytes inside the element and
 * recognizes child IDs by the last one or two bytes read. Simple values go into the public fields.
 * ChapProcess, ChapterTrack and ChapterDisplay children have their readData run on the same stream
 * and are then added as children. Void and CRC32 entries become placeholder children whose payload
 * is skipped. The stream must sit just after this element's size field when readData is called.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.util.UUID;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChapterAtom extends Master {
    
    private static final long serialVersionUID = 8264228293363565569L;
    /**
    EbmlID : 29636
    */
    public long ChapterUID;
    
    /**
    EbmlID : 145
    Default : 0
    */
    public long ChapterTimeStart;
    
    /**
    EbmlID : 146
    */
    public long ChapterTimeEnd;
    
    /**
    EbmlID : 152
    */
    public int ChapterFlagHidden = 0;
    
    /**
    EbmlID : 17816
    */
    public int ChapterFlagEnabled = 1;
    
    /**
    EbmlID : 28263
    */
    public UUID ChapterSegmentUID;
    
    /**
    EbmlID : 28348
    */
    public long ChapterSegmentEditionUID;
    
    /**
    EbmlID : 25539
    */
    public int ChapterPhysicalEquiv;

    /**
     * Numeric IDs in the field notes are the decimal forms of the hex constants matched in
     * readData; for example, 29636 is 0x73C4 and 145 is 0x91.
     */
    public ChapterAtom(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        // b is a sliding window over the bytes this loop reads. Each read shifts it left one byte,
        // so reading 0x73 and then 0xC4 leaves its low 16 bits at 0x73C4, the ChapterUID ID.
        int b = 0;

        // The loop runs while position < cpos + size, so parsing stops at this element's end.
        // Bytes that match no known ID are passed over one at a time.
        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();

            // Two-byte IDs are tested before one-byte IDs, so a full two-byte match wins over a
            // one-byte ID equal to its trailing byte.
            final int h2b = b & 0xFFFF;
            final int b1b = b & 0xFF;

            // ChapProcess
            if (h2b == 0x6944) {
                // Both ID bytes are already consumed, so subtracting 2 gives the child's start; an
                // ID at offset 500 leaves position 502 and pos 500.
                long pos = is.position() - 2;
                int siz = (int) Utils.getSize(is);
                ChapProcess c = new ChapProcess(h2b, siz, pos);
                // The child's readData consumes its content from this same stream before it is
                // attached.
                c.readData(is);
                add(c);
            }

            // ChapterUID
            else if (h2b == 0x73C4) {
                int siz = (int) Utils.getSize(is);
                ChapterUID = Utils.bytesToLong(is, siz);
            }
            
            // ChapterFlagEnabled
            else if (h2b == 0x4598) {
                int siz = (int) Utils.getSize(is);
                ChapterFlagEnabled = (int) Utils.bytesToLong(is, siz);
            }

            // ChapterSegmentUID
            else if (h2b == 0x6E67) {
                // The declared size is read and discarded; Utils.bytesToUUID alone decides how
                // many payload bytes are consumed.
                Utils.getSize(is);
                ChapterSegmentUID = Utils.bytesToUUID(is);
            }
            
            // ChapterSegmentEditionUID
            else if (h2b == 0x6EBC) {
                int siz = (int) Utils.getSize(is);
                ChapterSegmentEditionUID = Utils.bytesToLong(is, siz);
            }
            
            // ChapterPhysicalEquiv
            else if (h2b == 0x63C3) {
                int siz = (int) Utils.getSize(is);
                ChapterPhysicalEquiv = (int) Utils.bytesToLong(is, siz);
            }

            // ChapterTrack
            else if (b1b == 0x8F) {
                // A one-byte ID, so the child element starts one byte back from the current
                // position.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                ChapterTrack c = new ChapterTrack(b1b, siz, pos);
                c.readData(is);
                add(c);
            }

            // ChapterDisplay
            else if (b1b == 0x80) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                ChapterDisplay c = new ChapterDisplay(b1b, siz, pos);
                c.readData(is);
                add(c);
            }

            // ChapterTimeStart
            else if (b1b == 0x91) {
                int siz = (int) Utils.getSize(is);
                ChapterTimeStart = Utils.bytesToLong(is, siz);
            }

            // ChapterTimeEnd
            else if (b1b == 0x92) {
                int siz = (int) Utils.getSize(is);
                ChapterTimeEnd = Utils.bytesToLong(is, siz);
            }

            // ChapterFlagHidden
            else if (b1b == 0x98) {
                int siz = (int) Utils.getSize(is);
                ChapterFlagHidden = (int) Utils.bytesToLong(is, siz);
            }

            // Void
            else if (b1b == 0xEC) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                // Void keeps only its offset and size; its payload is skipped rather than read.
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
