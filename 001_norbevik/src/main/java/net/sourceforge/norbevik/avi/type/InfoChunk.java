/*
 * Holds one text entry from an INFO list, built from the payload with the platform charset.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class InfoChunk extends Chunk {
    private static final long serialVersionUID = -7521951749945176362L;
    public String info;

    public InfoChunk(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        byte[] b = new byte[(int) dwSize];
        stream.read(b);
        info = new String(b);
        // consume a single padding byte if present
        if (stream.read() != 0) {
            stream.position(stream.position() - 1);
        }
    }

}
