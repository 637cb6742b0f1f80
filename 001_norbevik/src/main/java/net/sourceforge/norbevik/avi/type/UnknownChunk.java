/*
 * Placeholder for unrecognized ids; ChunkFactory skips the payload, and readData reads nothing.
 */
package net.sourceforge.norbevik.avi.type;

import net.sourceforge.norbevik.util.ByteStream;

public class UnknownChunk extends Chunk {
    private static final long serialVersionUID = -994179097305618865L;

    public UnknownChunk(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) {
    }
}
