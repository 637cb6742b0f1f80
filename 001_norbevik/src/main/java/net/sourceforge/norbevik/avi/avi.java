/*
 * Parses an AVI file into a tree. parse scans the file for RIFF and JUNK headers, and
 * riffTraversal walks each RIFF list recursively, adding List nodes for sub-lists and asking
 * ChunkFactory to build and read leaf chunks. Every reader shares the one ByteStream held here, so
 * each step must leave the position at the next header. printTree and getDetails then dump every
 * node's public fields by reflection.
 */
package net.sourceforge.norbevik.avi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import net.sourceforge.norbevik.avi.type.ChunkFactory;
import net.sourceforge.norbevik.avi.type.Junk;
import net.sourceforge.norbevik.avi.type.List;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.ByteStreamFileChannel;
import net.sourceforge.norbevik.util.TreeNode;
import net.sourceforge.norbevik.util.TreeNodeImpl;

public class avi {
    /**
     * Shared by parse, riffTraversal, the factory and each chunk reader; null until parse runs.
     */
    private ByteStream stream = null;
    private File file;
    private ChunkFactory factory;

    /**
     * Opens the file and builds the root node; the stream stays open until close is called.
     */
    public TreeNode parse(File file) throws IOException {
        this.file = file;
        FileInputStream fis = new FileInputStream(file);
        stream = new ByteStreamFileChannel(fis);

        factory = new ChunkFactory();

        TreeNodeImpl root = new TreeNodeImpl("file: " + file.getName());

        int b;
        long l = 0;
        // Slides an eight-byte window over the file one byte at a time, so a header is recognized
        // at whatever offset the window reaches it.
        while ((b = stream.read()) != -1) {

            l = (l << 8) | (0xFF & b);

            // The upper four bytes are the id, read big-endian. Example: RIFF followed by 24 00 00
            // 00 gives l = 0x5249464624000000, and reversing the low half yields size 36.
            int type = (int) (l >> 32);
            // lower four bytes hold the little-endian chunk size
            long size = Long.reverseBytes(l & 0x00000000FFFFFFFFL) >>> 32;
            if (type == Utils.stringToInt(AviType.RIFF)) {
                int fourcc = (int) Utils.bytesToLong(stream, 4);
                // The form type is counted in the RIFF size, so four is taken off for the list
                // payload.
                List newList = new List(type, (int) size - 4, fourcc);
                root.add(newList);
                riffTraversal(newList);
            } else if (type == Utils.stringToInt(AviType.JUNK)) {
                Junk junk = new Junk(type, size);
                root.add(junk);
                // The JUNK payload is not read; the node only records its id and size.
                stream.skip(size);
            }
        }
        return root;
    }

    /**
     * Reads child headers until fewer than two bytes of the parent's payload remain, so a single
     * trailing pad byte ends the loop.
     */
    private void riffTraversal(List parent) throws IOException {
        long size = parent.dwSize;
        while (size > 1) {
            int type = (int) Utils.bytesToLong(stream, 4);
            int len = (int) Utils.bytesToLongLE(stream, 4);
            // A length with bit 31 set turns negative after the cast. Each child costs its length
            // plus eight header bytes, plus a pad byte when the length is odd, e.g. 5 + 8 + 1 =
            // 14.
            if (len < 0) {
                throw new IOException("Invalid chunk size: " + len);
            }
            // an odd-sized chunk is followed by a pad byte
            size -= len + 8 + (len & 1);

            if (type == Utils.stringToInt(AviType.LIST)) {
                if (len < 4) {
                    throw new IOException("Invalid list size: " + len);
                }
                int fourcc = (int) Utils.bytesToLong(stream, 4);
                List newList = new List(type, len - 4, fourcc);
                parent.add(newList);

                // movi contents are not parsed; offset keeps where its data starts, just past the
                // list type.
                if (fourcc == Utils.stringToInt(AviType.MOVI)) {
                    // do not read data in "movi" list, just create a reference.
                    newList.offset = stream.position();
                    stream.skip(len - 4);

                } else if (fourcc == Utils.stringToInt("INFO")) {
                    stream.skip(len - 4);
                } else {
                    // Recursion consumes the sub-list's payload before this loop reads the next
                    // sibling's header.
                    riffTraversal(newList);
                }
            } else {
                // Stops before the factory sizes a buffer or reads data from a length running past
                // the end of the file.
                if (len > file.length() - stream.position()) {
                    throw new IOException("Chunk size exceeds file length: "
                            + len);
                }
                parent.add(factory.createChunk(type, len, stream, parent));
            }
        }

    }

    /**
     * Does nothing if parse never opened a stream.
     */
    public void close() throws IOException {
        if (stream != null)
            stream.close();
    }

    public long getStreamPosition() throws IOException {
        return stream.position();
    }

    public long getFileLength() {
        return file.length();
    }

    public ByteStream getByteStream() {
        return stream;
    }

    /**
     * Follows getNextNode from the given root until it returns null, printing each node's name and
     * field dump.
     */
    public void printTree(TreeNode root) throws IllegalArgumentException,
            IllegalAccessException {
        TreeNodeImpl node = (TreeNodeImpl) root;
        while (node != null) {
            System.out.println("+++++++++++++++++++++++++++++++++++" + "box: "
                    + node + " ++++++++++++++++++++++");
            System.out.println(getDetails(node));
            node = node.getNextNode();
        }
    }

    /**
     * Lists every public field, inherited ones included, as name = value, with a separator line
     * after each.
     */
    private StringBuffer getDetails(Object node)
            throws IllegalArgumentException, IllegalAccessException {
        Class<?> c = node.getClass();
        StringBuffer detail = new StringBuffer();
        for (Field f : c.getFields()) {
            if ("EMPTY_ENUMERATION".equals(f.getName()))
                continue;
            detail.append(f.getName() + " = ");
            Object value = f.get(node);
            if (value != null && value.getClass().isArray()) {
                detail.append("\n");
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    // Arrays print at most 100 elements; for example, 250 elements print indices 0
                    // to 99, then 100 printed, 150 more.
                    if (i > 99) {
                        detail.append("100 printed, " + (length - 100)
                                + " more\n");
                        break;
                    }
                    Object arrayElement = Array.get(value, i);
                    detail.append(i + ": " + arrayElement + "\n");
                }
            } else {
                if (value == null)
                    value = "n/a";
                detail.append(value + "\n");
            }
            detail.append("--------------------------------------------\n");
        }
        return detail;
    }

    /**
     * Expects the AVI path as the first argument; the stream is closed only after the tree is
     * printed.
     */
    public static void main(String[] args) throws Exception {
        avi reader = new avi();
        reader.printTree(reader.parse(new File(args[0])));
        reader.close();
    }

}
