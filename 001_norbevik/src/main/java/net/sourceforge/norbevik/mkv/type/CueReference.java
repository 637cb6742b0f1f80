/*
 * Parses a cue reference into four numeric fields and adds no children. CueRefNumber uses a
 * two-byte ID and the other three use one-byte IDs; any other byte is passed over one at a time.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class CueReference extends Master {

    private static final long serialVersionUID = -3700187640371976308L;
    /**
    EbmlID : 21343
    Default : 1
    */
    public long CueRefNumber = 1;

    /**
    EbmlID : 150
    */
    public long CueRefTime;

    /**
    EbmlID : 151
    */
    public long CueRefCluster;

    /**
    EbmlID : 235
    */
    public long CueRefCodecState;

    public CueReference(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }
    
    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            // Only bytes read by this loop enter b. Size and value bytes consumed by the Utils
            // calls do not, so the window holds only ID bytes and unrecognized bytes.
            b = b << 8 | is.read();
            
            final int b1b = b & 0xFF;
            final int h2b = b & 0xFFFF;

            // CueRefNumber
            if (h2b == 0x535F) {
                int siz = (int) Utils.getSize(is);
                // CueRefNumber starts at 1 and keeps that value when the element has no 0x535F
                // child; 0x535F is 21343, as in the field note.
                CueRefNumber = Utils.bytesToLong(is, siz);
            }

            // CueRefTime
            else if (b1b == 0x96) {
                int siz = (int) Utils.getSize(is);
                CueRefTime = Utils.bytesToLong(is, siz);
            }

            // CueRefCluster
            else if (b1b == 0x97) {
                int siz = (int) Utils.getSize(is);
                CueRefCluster = Utils.bytesToLong(is, siz);
            }

            // CueRefCodecState
            else if (b1b == 0xEB) {
                int siz = (int) Utils.getSize(is);
                CueRefCodecState = Utils.bytesToLong(is, siz);
            }
        }

    }

}
