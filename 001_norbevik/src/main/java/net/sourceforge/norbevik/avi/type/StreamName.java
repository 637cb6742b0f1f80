/*
 * Holds a strn chunk's payload as the stream's name.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class StreamName extends Chunk {
    private static final long serialVersionUID = -3278287580468566431L;
    public String name;

    public StreamName(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        byte[] b = new byte[(int) dwSize];
        stream.read(b);
        // Any zero bytes in the payload stay in name as NUL characters; ChunkFactory consumes the
        // padding after it.
        name = new String(b);
    }

}
