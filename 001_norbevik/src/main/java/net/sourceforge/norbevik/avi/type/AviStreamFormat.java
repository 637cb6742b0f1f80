/*
 * Keeps a strf chunk's payload as raw bytes, exactly dwSize of them, without decoding it.
 */
package net.sourceforge.norbevik.avi.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class AviStreamFormat extends Chunk {

    private static final long serialVersionUID = 5363420106339645317L;
    public byte[] format;

    public AviStreamFormat(int dwFourCC, long dwSize) {
        super(dwFourCC, dwSize);
    }

    @Override
    public void readData(ByteStream stream) throws IOException {
        format = new byte[(int) dwSize];
        stream.read(format);
    }

}
