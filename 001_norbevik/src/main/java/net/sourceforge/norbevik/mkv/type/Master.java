/*
 * Base for parsed elements. Each node keeps its numeric ID, its content size and the offset where
 * its ID starts, as the callers here compute it. Subclasses fill themselves through readData,
 * which is called just after the size field has been read.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.TreeNodeImpl;

public abstract class Master extends TreeNodeImpl {

    private static final long serialVersionUID = 1L;
    public long ebml_id, size, position;
    
    public Master(long ebml_id, long size, long position) {
        this.ebml_id = ebml_id;
        this.size = size;
        this.position = position;
    }
    
    public abstract void readData(ByteStream is) throws IOException;
    
    @Override
    public String toString() {
        return Types.ebml_id.get(ebml_id) + ", data size: " + size + ", position: " + position;
    }
}
