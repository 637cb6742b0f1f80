/*
 * Represents a content encodings element whose readData consumes nothing, so a node holds only the
 * ID, size and offset given to its constructor.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class ContentEncodings extends Master {

    private static final long serialVersionUID = 779336885366380486L;

    public ContentEncodings(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
    }

}
