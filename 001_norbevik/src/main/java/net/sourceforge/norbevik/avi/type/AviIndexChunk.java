/*
 * Reads an indx chunk. A 24-byte header holds the entry size, index sub-type and type, entry
 * count, chunk id and three reserved ints. The rest of the payload follows as a little-endian long
 * view.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

import net.sourceforge.norbevik.avi.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class AviIndexChunk extends Chunk {
    private static final long serialVersionUID = 701285307003798927L;

    public String fcc;
    public int cb;
    public short wLongsPerEntry;
    public byte bIndexSubType;
    public byte bIndexType;
    public int nEntriesInUse;
    public String dwChunkId;
    public int[] dwReserved = new int[3];
    public LongBuffer idx;

    public AviIndexChunk(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        // The header alone takes 2+1+1+4+4+12 = 24 bytes, so anything smaller is refused.
        if (dwSize < 6 * 4) {
            throw new IOException("Invalid index chunk size: " + dwSize);
        }
        wLongsPerEntry = (short) Utils.bytesToLongLE(stream, 2);
        bIndexSubType = (byte) stream.read();
        bIndexType = (byte) stream.read();
        nEntriesInUse = (int) Utils.bytesToLongLE(stream, 4);
        // Read big-endian so the id keeps its text order.
        dwChunkId = Utils.intToString((int) Utils.bytesToLong(stream, 4));

        dwReserved[0] = (int) Utils.bytesToLongLE(stream, 4);
        dwReserved[1] = (int) Utils.bytesToLongLE(stream, 4);
        dwReserved[2] = (int) Utils.bytesToLongLE(stream, 4);

        // Example: dwSize 4120 leaves 4096 bytes, viewed as 512 longs; a remainder under eight
        // bytes cannot be reached through idx.
        byte[] b = new byte[(int) (dwSize - 6 * 4)];
        stream.read(b);
        idx = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();

    }
}
