/*
 * Parses the EBML header element into version, limit and document-type fields, all with two-byte
 * IDs starting 0x42. Each field keeps its initializer value unless the header contains that child.
 * DocType text goes through newBuffer, which checks the declared length against the bytes left in
 * this element before allocating.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class EBML extends Master {

    private static final long serialVersionUID = 3656980115365584342L;
    /**
    EbmlID : 17030
    Default : 1
    */
    public long EBMLVersion = 1;
    /**
    EbmlID : 17143
    Default : 1
    */
    public long EBMLReadVersion = 1;
    /**
    EbmlID : 17138
    Default : 4
    */
    public long EBMLMaxIDLength = 4;
    /**
    EbmlID : 17139
    Default : 8
    */
    public long EBMLMaxSizeLength = 8;
    /**
    EbmlID : 17026
    Default : matroska
    */
    public String DocType = "matroska";
    /**
    EbmlID : 17031
    Default : 1
    */
    public long DocTypeVersion = 1;
    /**
    EbmlID : 17029
    Default : 1
    */
    public long DocTypeReadVersion = 1;

    public EBML(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();
            
            final int h2b = b & 0xFFFF;

            // EBMLVersion
            if (h2b == 0x4286) {
                int siz = (int) Utils.getSize(is);
                EBMLVersion = Utils.bytesToLong(is, siz);
            }
            
            // EBMLReadVersion
            else if (h2b == 0x42F7) {
                int siz = (int) Utils.getSize(is);
                EBMLReadVersion = Utils.bytesToLong(is, siz);
            }

            // EBMLMaxIDLength
            else if (h2b == 0x42F2) {
                int siz = (int) Utils.getSize(is);
                EBMLMaxIDLength = Utils.bytesToLong(is, siz);
            }

            // EBMLMaxSizeLength
            else if (h2b == 0x42F3) {
                int siz = (int) Utils.getSize(is);
                EBMLMaxSizeLength = Utils.bytesToLong(is, siz);
            }

            // DocType
            else if (h2b == 0x4282) {
                // The bound passed is cpos + size, the first byte after this header's content.
                // Utils.getSize runs first, so the check counts from just after the size field.
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                is.read(s);
                // The one-argument String constructor decodes with the platform default charset.
                DocType = new String(s);
            }

            // DocTypeVersion
            else if (h2b == 0x4287) {
                int siz = (int) Utils.getSize(is);
                DocTypeVersion = Utils.bytesToLong(is, siz);
            }

            // DocTypeReadVersion
            else if (h2b == 0x4285) {
                int siz = (int) Utils.getSize(is);
                DocTypeReadVersion = Utils.bytesToLong(is, siz);
            }
        }
    }

    /**
     * Rejects a negative size, or one larger than end minus the current position, with an
     * IOException. For example, content starting at 10 with size 20 gives end 30. At position 25,
     * a length of 8 exceeds the 5 bytes left and throws, while a length of 5 allocates a 5-byte
     * array.
     */
    private static byte[] newBuffer(ByteStream is, long siz, long end) throws IOException {
        if (siz < 0 || siz > end - is.position()) {
            throw new IOException("Invalid element size: " + siz);
        }
        return new byte[(int) siz];
    }
}
