/*
 * Reads a cue's track-position element. Its body is scanned a byte at a time, and the running
 * value's low two bytes or low byte are matched against element ids. Each numeric value is read
 * with the size that follows its id. Nested CueReference elements become child nodes, and each is
 * read in full before the scan goes on.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class CueTrackPositions extends Master {

    private static final long serialVersionUID = 1L;
    /**
    EbmlID : 247
    */
    public long CueTrack;

    /**
    EbmlID : 241
    */
    public long CueClusterPosition;

    /**
    EbmlID : 240
    */
    public long CueRelativePosition;

    /**
    EbmlID : 178
    */
    public long CueDuration;

    /**
    EbmlID : 21368
    Default : 1
    */
    public long CueBlockNumber = 1;

    /**
    EbmlID : 234
    Default : 0
    */
    public long CueCodecState = 0;

    public CueTrackPositions(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        // Runs while the position is before cpos + size, the end of this element's body.
        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();

            final int b1b = b & 0xFF;
            final int h2b = b & 0xFFFF;

            // CueBlockNumber
            if (h2b == 0x5378) {
                int siz = (int) Utils.getSize(is);
                CueBlockNumber = Utils.bytesToLong(is, siz);
            }

            // CueTrack
            else if (b1b == 0xF7) {
                int siz = (int) Utils.getSize(is);
                CueTrack = Utils.bytesToLong(is, siz);
            }

            // CueClusterPosition
            else if (b1b == 0xF1) {
                int siz = (int) Utils.getSize(is);
                CueClusterPosition = Utils.bytesToLong(is, siz);
            }

            // CueRelativePosition
            else if (b1b == 0xF0) {
                int siz = (int) Utils.getSize(is);
                CueRelativePosition = Utils.bytesToLong(is, siz);
            }

            // CueDuration
            else if (b1b == 0xB2) {
                int siz = (int) Utils.getSize(is);
                CueDuration = Utils.bytesToLong(is, siz);
            }

            // CueCodecState
            else if (b1b == 0xEA) {
                int siz = (int) Utils.getSize(is);
                CueCodecState = Utils.bytesToLong(is, siz);
            }

            // CueReference
            else if (b1b == 0xDB) {
                // The child's position is the offset of its one-byte id, one before the current
                // position, because that id has already been consumed.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                CueReference cr = new CueReference(b1b, siz, pos);
                // The child reads its own body here, so when the loop resumes the stream is
                // already past the CueReference.
                cr.readData(is);
                // Every CueReference found is added as a child, so several may be added, in stream
                // order.
                add(cr);
            }
        }
    }

}
