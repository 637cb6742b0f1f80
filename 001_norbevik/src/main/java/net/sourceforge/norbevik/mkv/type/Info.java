/*
 * Parses the segment information element into fields: UIDs, linked filenames, timecode scale,
 * duration, date, title and application names. IDs are matched by the last one, two or three bytes
 * read, with three-byte IDs tested first. Text fields are decoded as UTF-8 into arrays from
 * newBuffer, which bounds each length by what remains of this element. ChapterTranslate is skipped
 * whole, and Void and CRC32 become placeholder children with their payload skipped.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Info extends Master {

    private static final long serialVersionUID = -7494406910641498252L;
    /**
    EbmlID : 29604
    */
    public UUID SegmentUID;

    /**
    EbmlID : 29572
    */
    public String SegmentFilename;

    /**
    EbmlID : 3979555
    */
    public UUID PrevUID;

    /**
    EbmlID : 3965867
    */
    public String PrevFilename;

    /**
    EbmlID : 4110627
    */
    public UUID NextUID;

    /**
    EbmlID : 4096955
    */
    public String NextFilename;

    /**
    EbmlID : 17476
    */
    public UUID SegmentFamily;

    public int ChapterTranslateEditionUID;

    public int ChapterTranslateCodec;

    public UUID ChapterTranslateID;

    /**
    EbmlID : 2807729
    Default : 1000000
    */
    public long TimecodeScale = 1000000;

    /**
    EbmlID : 17545
    */
    public float Duration;

    /**
    EbmlID : 17505
    */
    public Date DateUTC;

    /**
    EbmlID : 31657
    */
    public String Title;

    /**
    EbmlID : 19840
    */
    public String MuxingApp;

    /**
    EbmlID : 22337
    */
    public String WritingApp;

    public Info(long ebml_id, long size, long position) {
        super(ebml_id, size, position);
    }

    @Override
    public void readData(ByteStream is) throws IOException {
        int b = 0;

        // cpos + size is this element's end; it bounds both the loop and every newBuffer call.
        long cpos = is.position();

        while ((is.position() - size) < cpos) {
            b = b << 8 | is.read();

            final int b1b = b & 0xFF;
            final int h2b = b & 0xFFFF;
            // A three-byte window: reading 0x2A, 0xD7 and 0xB1 gives h3b 0x2AD7B1, TimecodeScale,
            // whose note ID 2807729 is that value in decimal. Testing these first lets a full
            // three-byte ID win over shorter IDs ending in the same bytes.
            final int h3b = b & 0xFFFFFF;

            // PrevUID
            if (h3b == 0x3CB923) {
                // For the UUID elements the declared size is discarded, and Utils.bytesToUUID
                // decides how many bytes it consumes.
                Utils.getSize(is);
                PrevUID = Utils.bytesToUUID(is);
            }
            
            // PrevFilename
            else if (h3b == 0x3C83AB) {
                // The size is read before newBuffer runs, so the bound check compares it with the
                // bytes left after the size field.
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                is.read(s);
                PrevFilename = new String(s, StandardCharsets.UTF_8);
            }

            // NextUID
            else if (h3b == 0x3EB923) {
                Utils.getSize(is);
                NextUID = Utils.bytesToUUID(is);
            }
            
            // NextFilename
            else if (h3b == 0x3E83BB) {
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                is.read(s);
                NextFilename = new String(s, StandardCharsets.UTF_8);
            }

            // TimecodeScale
            else if (h3b == 0x2AD7B1) {
                int siz = (int) Utils.getSize(is);
                // TimecodeScale keeps 1000000 when the element lacks this child.
                TimecodeScale = Utils.bytesToLong(is, siz);
            }
            
            // SegmentUID
            else if (h2b == 0x73A4) {
                Utils.getSize(is);
                SegmentUID = Utils.bytesToUUID(is);
            }
            
            // SegmentFilename
            else if (h2b == 0x7384) {
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                is.read(s);
                SegmentFilename = new String(s, StandardCharsets.UTF_8);
            }

            // SegmentFamily
            else if (h2b == 0x4444) {
                Utils.getSize(is);
                SegmentFamily = Utils.bytesToUUID(is);
            }
            
            // ChapterTranslate, skipped whole
            else if (h2b == 0x6924) {
                // The whole element is skipped by its declared size, so none of its children reach
                // this loop.
                int siz = (int) Utils.getSize(is);
                is.skip(siz);
            }

            // Duration
            else if (h2b == 0x4489) {
                int siz = (int) Utils.getSize(is);
                // The value returned by Utils.bytesToFloat is narrowed to float.
                Duration = (float) Utils.bytesToFloat(is, siz);
            }
            
            // DateUTC
            else if (h2b == 0x4461) {
                int siz = (int) Utils.getSize(is);
                // The raw number read from the payload is converted to a Date by Utils.timeToDate.
                DateUTC = Utils.timeToDate(Utils.bytesToLong(is, siz));
            }
            
            // Title
            else if (h2b == 0x7BA9) {
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                is.read(s);
                Title = new String(s, StandardCharsets.UTF_8);
            }

            // MuxingApp
            else if (h2b == 0x4D80) {
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                 is.read(s);
                MuxingApp = new String(s, StandardCharsets.UTF_8);
            }

            // WritingApp
            else if (h2b == 0x5741) {
                byte[] s = newBuffer(is, Utils.getSize(is), cpos + size);
                 is.read(s);
                WritingApp = new String(s, StandardCharsets.UTF_8);
            }

            // Void
            else if (b1b == 0xEC) {
                // A one-byte ID, so the Void element starts one byte before the current position.
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new Void(b1b, siz, pos));
                is.skip(siz);
            }

            // CRC32
            else if (b1b == 0xBF) {
                long pos = is.position() - 1;
                int siz = (int) Utils.getSize(is);
                add(new CRC32(b1b, siz, pos));
                is.skip(siz);
            }

        }
    }

    /**
     * Throws IOException for a negative length or one beyond end minus position. For example, end
     * 200 and position 190 allow at most 10 bytes, so a 12-byte Title fails while 10 bytes
     * allocates the array.
     */
    private static byte[] newBuffer(ByteStream is, long siz, long end) throws IOException {
        if (siz < 0 || siz > end - is.position()) {
            throw new IOException("Invalid element size: " + siz);
        }
        return new byte[(int) siz];
    }
}
