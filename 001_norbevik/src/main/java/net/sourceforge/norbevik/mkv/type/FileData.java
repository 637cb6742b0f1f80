/*
 * Marks file data as a BinaryData node, adding nothing beyond the inherited constructor.
 */
package net.sourceforge.norbevik.mkv.type;

public class FileData extends BinaryData {
    
    private static final long serialVersionUID = 2583976195454286240L;

    public FileData(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }
}
