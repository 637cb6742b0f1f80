/*
 * Decodes an avih chunk's fixed block of little-endian ints into frame timing, data rate, padding,
 * flags, frame and stream counts, buffer size and frame dimensions.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import net.sourceforge.norbevik.util.ByteStream;

public class MainAVIHeader extends Chunk {
    private static final long serialVersionUID = 7409698362878187372L;

    public int dwMicroSecPerFrame;
    public int dwMaxBytesPerSec;
    public int dwPaddingGranularity;
    public int dwFlags;
    public int dwTotalFrames;
    public int dwInitialFrames;
    public int dwStreams;
    public int dwSuggestedBufferSize;

    public int dwWidth;
    public int dwHeight;
    public int[] dwReserved = new int[4];

    public MainAVIHeader(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        // Always reads 14 ints, 56 bytes, whatever dwSize says. The last four are read past
        // without being copied into dwReserved, which stays zero.
        byte[] data = new byte[14 * 4];
        stream.read(data);
        IntBuffer headers = ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        this.dwMicroSecPerFrame = headers.get();
        this.dwMaxBytesPerSec = headers.get();
        this.dwPaddingGranularity = headers.get();
        this.dwFlags = headers.get();
        this.dwTotalFrames = headers.get();
        this.dwInitialFrames = headers.get();
        this.dwStreams = headers.get();
        this.dwSuggestedBufferSize = headers.get();

        dwWidth = headers.get();
        dwHeight = headers.get();

    }
}
