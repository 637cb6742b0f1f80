/*
 * Base class for leaf tree nodes that carry a chunk id and payload size. Subclasses read their
 * payload from the shared stream in readData.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.avi.Utils;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.TreeNodeImpl;

public abstract class Chunk extends TreeNodeImpl {

    private static final long serialVersionUID = -1638313946529557722L;
    public int dwFourCC;
    public long dwSize;

    public Chunk(int dwFourCC, long dwSize) {
        this.dwFourCC = dwFourCC;
        this.dwSize = dwSize;
    }

    /**
     * ChunkFactory calls this with the stream just past the chunk's eight-byte header.
     */
    public abstract void readData(ByteStream stream) throws IOException;

    @Override
    public String toString() {
        // Shows the id as text, e.g. avih.
        return Utils.intToString(dwFourCC);
    }
}
