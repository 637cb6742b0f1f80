/*
 * Node for a JUNK chunk; readData reads nothing, and avi.parse skips the payload itself.
 */
package net.sourceforge.norbevik.avi.type;

import net.sourceforge.norbevik.util.ByteStream;

public class Junk extends Chunk {
    private static final long serialVersionUID = 6193846951417485217L;

    public Junk(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) {

    }
}
