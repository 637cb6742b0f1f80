/*
 * Parses a cluster's content up to its declared size or the end of the stream, whichever comes
 * first. Timecode, Position and PrevSize are read into fields. SimpleBlock, EncryptedBlock, Void,
 * CRC32 and SilentTracks entries become children that carry only their offset and size, with the
 * payload skipped. BlockGroup children parse their own content from the same stream before being
 * added.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Cluster extends Master {

    private static final long serialVersionUID = 1547426685591949008L;
    /**
    EbmlID : 231
    */
    public long Timecode;

    /**
    EbmlID : 167
    */
    public long Position;

    /**
    EbmlID : 171
    */
    public long PrevSize;

    public byte[] SimpleBlock;

    public byte[] EncryptedBlock;

    public Cluster(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }
    
    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            // The end-of-stream check comes before the shift, because OR-ing -1 into b would set
            // every bit of the window.
            int next = is.read();
            // a cluster of unknown size, or a cut file, ends at the end of the file
            if (next == -1)
                break;
            b = b << 8 | next;
            
            final int b1b = b & 0xFF;
            // The two-byte SilentTracks ID is tested ahead of every one-byte ID.
            final int h2b = b & 0xFFFF;

            // SilentTracks
            if (h2b == 0x5854) {
                long pos = is.position() - 2;
                int siz = (int) Utils.getSize(is);
                // SilentTracks is added without calling its readData, and its whole content is
                // skipped, so the node holds only its ID, size and offset.
                SilentTracks st = new SilentTracks(h2b, siz, pos);
                add(st);
                is.skip(siz);
            }

            // Position
            else if (b1b == 0xA7) {
                int siz = (int) Utils.getSize(is);
                Position = Utils.bytesToLong(is, siz);
            }

            // Timecode
            else if (b1b == 0xE7) {
                int siz = (int) Utils.getSize(is);
                Timecode = Utils.bytesToLong(is, siz);
            }

            // PrevSize
            else if (b1b == 0xAB) {
                int siz = (int) Utils.getSize(is);
                PrevSize = Utils.bytesToLong(is, siz);
            }

            // SimpleBlock
            else if (b1b == 0xA3) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                // The block's bytes are not kept; the node records offset and size, and skip moves
                // the stream past the payload.
                add(new BinaryData(b1b, siz, pos));
                is.skip(siz);
            }
            
            // BlockGroup
            else if (b1b == 0xA0) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                BlockGroup bg = new BlockGroup(b1b, siz, pos);
                // Unlike the block entries, a BlockGroup parses its own content before it is
                // added.
                bg.readData(is);
                add(bg);
            }
            
            // EncryptedBlock
            else if (b1b == 0xAF) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new BinaryData(b1b, siz, pos));
                is.skip(siz);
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
