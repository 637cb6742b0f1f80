/*
 * Picks a Chunk subclass from the id and the parent list's type, then has it read its payload from
 * the shared stream. Ids it does not recognize become UnknownChunk nodes, and their bytes are
 * skipped so the stream lands on the next header.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.avi.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class ChunkFactory {
    public Chunk createChunk(int dwFourCC, long dwSize, ByteStream stream,
            List parent) throws IOException {
        Chunk chunk = null;


        if (dwFourCC == Utils.stringToInt("avih")) {
            chunk = new MainAVIHeader(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if (dwFourCC == Utils.stringToInt("strh")) {
            chunk = new AviStreamHeader(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if (dwFourCC == Utils.stringToInt("strn")) {
            chunk = new StreamName(dwFourCC, dwSize);
            chunk.readData(stream);
            // skip padding up to the next chunk id
            int c;
            // Reads until the first letter, so zero padding of any length is consumed.
            while ((c = stream.read()) != -1 && !Character.isLetter(c))
                ;
            // Steps back one byte so the letter, the start of the next id, is read again; at end
            // of stream there is nothing to step back over.
            if (c != -1)
                stream.position(stream.position() - 1);
        } else if (dwFourCC == Utils.stringToInt("idx1")) {
            chunk = new AviIndexIDX1(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if (dwFourCC == Utils.stringToInt("dmlh")) {
            chunk = new ODMLExtendedAviHeader(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if ("INFO".equals(Utils.intToString(parent.dwFourCC))) {
            chunk = new InfoChunk(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if (dwFourCC == Utils.stringToInt("strf")) {
            chunk = new AviStreamFormat(dwFourCC, dwSize);
            chunk.readData(stream);
        } else if (dwFourCC == Utils.stringToInt("indx")) {
            chunk = new AviIndexChunk(dwFourCC, dwSize);
            chunk.readData(stream);
        } else {
            // Example: size 7 skips 8 bytes.
            chunk = new UnknownChunk(dwFourCC, dwSize);
            // an odd-sized chunk is followed by a pad byte
            stream.skip(dwSize + (dwSize & 1));
        }
        return chunk;
    }
}
