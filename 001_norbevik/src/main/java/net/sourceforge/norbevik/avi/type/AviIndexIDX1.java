/*
 * Holds an idx1 chunk's whole payload as a little-endian int view.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.util.ByteStream;

public class AviIndexIDX1 extends Chunk {
    private static final long serialVersionUID = -5187918980569299122L;
    public IntBuffer idx1;

    public AviIndexIDX1(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        // Every four bytes become one int, so dwSize 64 gives 16 ints; no entry structure is
        // applied here.
        byte[] data = new byte[(int) dwSize];
        stream.read(data);
        idx1 = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                .asIntBuffer();
    }

}
