/*
 * Parses the body of an AVI stream header chunk: the whole body is read into an array, the two
 * four-character codes are taken as text, and the remaining fields are decoded little-endian, in a
 * fixed order, into public fields.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.sourceforge.norbevik.util.ByteStream;

public class AviStreamHeader extends Chunk {
    private static final long serialVersionUID = 1L;

    public String fccType;
    public String fccHandler;
    public int dwFlags;
    public short wPriority;
    public short wLanguage;
    public int dwInitialFrames;
    public int dwScale;
    public int dwRate;
    public int dwStart;
    public int dwLength;
    public int dwSuggestedBufferSize;
    public int dwQuality;
    public int dwSampleSize;
    public short[] rcFrame = new short[4];

    public AviStreamHeader(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        // 56 bytes are read; any more that the chunk holds are consumed with them
        byte[] data = new byte[(int) dwSize];
        stream.read(data);
        // AVI stores integers little-endian, so the buffer is switched from its big-endian
        // default.
        ByteBuffer headers = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        fccType = new String(data, 0, 4);
        fccHandler = new String(data, 4, 4);
        // Skips the eight bytes already taken as fccType and fccHandler. A body shorter than 56
        // bytes ends in a BufferUnderflowException.
        headers.position(8);
        dwFlags = headers.getInt();
        wPriority = headers.getShort();
        wLanguage = headers.getShort();
        dwInitialFrames = headers.getInt();
        dwScale = headers.getInt();
        dwRate = headers.getInt();
        dwStart = headers.getInt();
        dwLength = headers.getInt();
        dwSuggestedBufferSize = headers.getInt();
        dwQuality = headers.getInt();
        dwSampleSize = headers.getInt();
        // rcFrame takes the four 16-bit values at offsets 48 to 55.
        for (int i = 0; i < rcFrame.length; i++)
            rcFrame[i] = headers.getShort();
    }
}
