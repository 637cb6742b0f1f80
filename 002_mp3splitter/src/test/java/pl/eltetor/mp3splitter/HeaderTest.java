/*
 * Checks how Header decodes MPEG version, layer, bitrate and sampling rate from frame header
 * bytes, and the samples per frame and frame size it derives from them.
 */
package pl.eltetor.mp3splitter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeaderTest {

	/**
	 * The first byte carries the version and layer bits; the second carries the bitrate index,
	 * sampling index and padding bit.
	 */
	private static Header header(int b1, int b2) {
		return new Header((byte) b1, (byte) b2, (byte) 0);
	}

	@Test
	public void mpeg1FrameSizeWithPadding() {
		Header h = header(0xFB, 0x92); // MPEG 1 Layer III, 128 kbit/s, 44100 Hz, padding
		assertEquals(EMpeg.Ver_1, h.mpeg);
		assertEquals(ELayer.Ver_III, h.layer);
		assertEquals(128, h.bitrate);
		assertEquals(44100, h.sampling);
		assertEquals(1152, h.getSamplesPerFrame());
		// 144 * 128000 / 44100 is 417.96, cut to 417, and the padding byte makes it 418.
		assertEquals(418, h.getSize());
		assertEquals(417, header(0xFB, 0x90).getSize());
		assertEquals(1152, header(0xFD, 0x90).getSamplesPerFrame()); // Layer II
		assertEquals(384, header(0xFF, 0x90).getSamplesPerFrame()); // Layer I
	}

	@Test
	public void mpeg2And25SamplingRows() {
		Header m2 = header(0xF3, 0x48); // MPEG 2 Layer III, 32 kbit/s, column 2
		assertEquals(EMpeg.Ver_2, m2.mpeg);
		assertEquals(16000, m2.sampling);
		assertEquals(576, m2.getSamplesPerFrame());
		// 72 * 32000 / 16000 gives 144, since these frames hold 576 samples rather than 1152.
		assertEquals(144, m2.getSize());
		assertEquals(22050, header(0xF3, 0x40).sampling);
		assertEquals(24000, header(0xF3, 0x44).sampling);

		Header m25 = header(0xE3, 0x44); // MPEG 2.5 Layer III, 32 kbit/s, column 1
		assertEquals(EMpeg.Ver_2_5, m25.mpeg);
		assertEquals(12000, m25.sampling);
		assertEquals(192, m25.getSize());
		assertEquals(11025, header(0xE3, 0x40).sampling);
		assertEquals(8000, header(0xE3, 0x48).sampling);
	}

	@Test
	public void unknownVersionLayerOrSampling() {
		Header reserved = header(0xEB, 0x90); // version bits 01
		assertEquals(EMpeg.Unknow, reserved.mpeg);
		assertEquals(-1, reserved.bitrate);
		assertEquals(-1, reserved.sampling);
		assertEquals(-1, reserved.getSamplesPerFrame());
		assertEquals(ELayer.Unknow, header(0xF9, 0x90).layer);
		assertEquals(-1, header(0xFB, 0x9C).sampling); // sampling index 3
	}
}
