/*
 * Parses a visual sample entry. After the parent SampleEntry fields, it reads fixed fields:
 * dimensions, resolutions, frame count, a 32-byte compressor name and depth. It then walks the
 * child boxes up to the box size. Some children become CleanApertureBox, PixelAspectRatioBox or
 * BitRateBox objects, "esds" and "avc"-prefixed payloads are copied into decoder_config, and any
 * other child's bytes are read and discarded.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class VisualSampleEntry extends SampleEntry {

	private static final long serialVersionUID = -7680802382771250429L;

	public short pre_defined_1;

	public short reserved_1;
	public int[] pre_defined_2 = new int[3];
	public short width;
	public short height;
	/**
	 * These initial values hold only until readData overwrites them from the stream.
	 */
	public double horizresolution = 72.0;
	public double vertresolution = 72.0;
	public int reserved_2 = 0;
	public short frame_count = 1;
	
	public String compressorname;
	
	public short depth = 24;
	public short pre_defined_3 = -1;

	public CleanApertureBox clap;
	public PixelAspectRatioBox pasp;

	public BitRateBox btrt;

	public byte[] decoder_config;

	public VisualSampleEntry (int type, int size, ByteStream bs) throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {

		// The parent's fields come first in the stream, so they must be read before the visual
		// fields.
		super.readData(bs);

		byte[] vb = new byte[32];

		pre_defined_1 = Utils.bytesToShort(bs);

		reserved_1 = Utils.bytesToShort(bs);

		for (int i = 0; i < pre_defined_2.length; i++) {
			pre_defined_2[i] = Utils.bytesToInt(bs);
		}

		width = Utils.bytesToShort(bs);
		height = Utils.bytesToShort(bs);
		
		horizresolution = Utils._4bytesToDouble(bs);
		vertresolution = Utils._4bytesToDouble(bs);

		reserved_2 = Utils.bytesToInt (bs);

		frame_count = Utils.bytesToShort(bs);

		 bs.read(vb);
		 // All 32 bytes are decoded with the platform default charset, including any length byte
		 // or padding.
		 compressorname = new String(vb);

		depth = Utils.bytesToShort(bs);
		pre_defined_3 = Utils.bytesToShort(bs);

		// Counts the bytes left for child boxes. The loop stops once 1 byte or less remains.
		int length = (int) getSize() - (int) bs.getCounter();

        while (length > 1) {

			int size = Utils.bytesToInt(bs);
			int name = Utils.bytesToInt(bs);
			// A child must be at least its 8-byte header. An "esds" child must be at least 12
			// bytes, because four more bytes are skipped before its payload.
			if (size < 8 || (name == Utils.stringToInt("esds") && size < 12))
				throw new IOException("invalid box size: " + size);

			// The full child size is subtracted before its body is read, so every branch must
			// consume exactly size - 8 bytes.
			length -= size;

            if (name == Utils.stringToInt("pasp")) {

				pasp = new PixelAspectRatioBox(name, size, bs);
				pasp.readData(bs);
			}
            else if (name == Utils.stringToInt("clap")) {

				clap = new CleanApertureBox(name, size, bs);
				clap.readData(bs);
			}
            else if (name == Utils.stringToInt("esds")) {

				// Skips the four bytes between the esds header and its payload; this is why the
				// payload below is size - 12 bytes.
				bs.read();
				bs.read();
				bs.read();
				bs.read();

				decoder_config = new byte[size - 4 - 4 - 4];
				bs.read(decoder_config);
			}
            else if (name >>> 8 == Utils.stringToInt("avc")) {

				decoder_config = new byte[size - 8];
				bs.read(decoder_config);
			}
            else if (name == Utils.stringToInt("btrt")) {

				btrt = new BitRateBox(name, size, bs);
				btrt.readData(bs);
			}
			else if (name == Utils.stringToInt("colr")) {
				
				// The colr payload is read and discarded only to move the stream past it.
				byte[] bytes = new byte[size - 4 - 4];
				bs.read(bytes);
			}
            else {

				byte[] bytes = new byte[size - 4 - 4];
				bs.read(bytes);
			}
		}
	}
}
