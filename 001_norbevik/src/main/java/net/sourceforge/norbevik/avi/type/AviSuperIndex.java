/*
 * Chunk type whose readData reads nothing, so it keeps only the id and size passed to its
 * constructor.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class AviSuperIndex extends Chunk {
    private static final long serialVersionUID = -415109888955032731L;

    public AviSuperIndex(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
    }

}
