/*
 * Reads a dmlh chunk's total frame count and skips the rest of the payload.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.avi.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ODMLExtendedAviHeader extends Chunk {
    private static final long serialVersionUID = 8375238359791279L;
    public int dwTotalFrames;

    public ODMLExtendedAviHeader(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        dwTotalFrames = (int) Utils.bytesToLongLE(stream, 4);
        // Skipping dwSize - 4 leaves the stream at the end of the payload.
        stream.skip(dwSize - 4);
    }

}
