/*
 * Tree node for a RIFF or LIST container. It holds the container id, the payload size after the
 * list type, and the list type itself.
 */
package net.sourceforge.norbevik.avi.type;

import net.sourceforge.norbevik.avi.Utils;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.TreeNodeImpl;

public class List extends TreeNodeImpl {
    private static final long serialVersionUID = 8067660820057005762L;
    public int dwList;
    public int dwSize;
    public int dwFourCC;

    /**
     * Stays -1 except for movi lists, where it is the stream position just after the list type.
     */
    public long offset = -1;

    public List(int dwList, int dwSize, int dwFourCC) {
        this.dwList = dwList;
        this.dwSize = dwSize;
        this.dwFourCC = dwFourCC;
    }

    public void readData(ByteStream stream) {

    }

    @Override
    public String toString() {
        // Prints, for example, LIST-hdrl.
        return Utils.intToString(dwList) + "-" + Utils.intToString(dwFourCC);
    }
}
