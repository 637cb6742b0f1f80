/*
 * Reads a video track's settings element. The body is scanned byte by byte into a running id,
 * which is tested first as a three-byte id, then by its low two bytes, then by its low byte. Each
 * match reads a size and a value into a public field. end bounds every element size so that none
 * can run past the body, and the Colour element is skipped by its size.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * Video track's settings 
 * 
 */
public class Video extends Master {

	private static final long serialVersionUID = 1L;

	public int FlagInterlaced;
	public int StereoMode;
	public int PixelWidth;
	public int PixelHeight;
	public int PixelCropBottom;
	public int PixelCropTop;
	public int PixelCropLeft;
	public int PixelCropRight;
	public int DisplayWidth;
	public int DisplayHeight;
	public int DisplayUnit;
	public int AspectRatioType;
	public byte[] ColourSpace;

	public Video(long ebml_id, long size, long low_level_position) {
		super(ebml_id, size, low_level_position);
	}

	/***********************************************************************************************************************
	 * reads the video settings
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
		int idx = 0;
		
		/** Local scope offset/position */
		long locpos = bs.position();
		long end = locpos + this.size;
		
		while (bs.position() - this.size < locpos) {
			
			// complete identifier inc. class bits 
			idx = (idx << 8) | bs.read();
			
			// longer identifiers are checked before shorter ones
			if ((idx & 0xFFFFFF) == 0x2EB524) { // ColourSpace
				ColourSpace = new byte[readElementSize(bs, end)];
				bs.read(ColourSpace);
				continue;
			}
			
			// continue skips the one-byte switch below. 0x54B0 and 0x54BA end in 0xB0 and 0xBA,
			// the PixelWidth and PixelHeight ids, so reaching that switch would read another value
			// as a pixel size.
			switch (idx & 0xFFFF) {
			
			case 0x53B8: // StereoMode
				StereoMode = readInt(bs, end);
				continue;
			case 0x54AA: // PixelCropBottom
				PixelCropBottom = readInt(bs, end);
				continue;
			case 0x54BB: // PixelCropTop
				PixelCropTop = readInt(bs, end);
				continue;
			case 0x54CC: // PixelCropLeft
				PixelCropLeft = readInt(bs, end);
				continue;
			case 0x54DD: // PixelCropRight
				PixelCropRight = readInt(bs, end);
				continue;
			case 0x54B0: // DisplayWidth
				DisplayWidth = readInt(bs, end);
				continue;
			case 0x54BA: // DisplayHeight
				DisplayHeight = readInt(bs, end);
				continue;
			case 0x54B2: // DisplayUnit
				DisplayUnit = readInt(bs, end);
				continue;
			case 0x54B3: // AspectRatioType
				AspectRatioType = readInt(bs, end);
				continue;
			case 0x55B0: // Colour, skipped whole
				bs.skip(readElementSize(bs, end));
				continue;
			}
			
			// idx is never cleared. After DisplayWidth, the next id byte 0xBA gives low two bytes
			// 0xB0BA, which matches nothing above and then selects PixelHeight here.
			switch (idx & 0xFF) {
			
			case 0x9A: // FlagInterlaced
				FlagInterlaced = readInt(bs, end);
				break;
			case 0xB0: // PixelWidth
				PixelWidth = readInt(bs, end);
				break;
			case 0xBA: // PixelHeight
				PixelHeight = readInt(bs, end);
				break;
			}
		}
	}

	/**
	 * Narrows the value to int, so any bits above 32 are dropped.
	 */
	private static int readInt(ByteStream bs, long end) throws IOException {
		return (int) Utils.bytesToLong(bs, readElementSize(bs, end));
	}

	private static int readElementSize(ByteStream bs, long end) throws IOException {
		long size = Utils.getSize(bs);
		// For example, at position 100 with end 110, a size of 11 throws.
		if (size < 0 || size > Integer.MAX_VALUE || size > end - bs.position()) {
			throw new IOException("Element size " + size + " exceeds its container");
		}
		return (int) size;
	}
}
