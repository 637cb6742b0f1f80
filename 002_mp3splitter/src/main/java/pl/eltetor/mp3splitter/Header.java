/*
 * Decodes the three bytes after the first sync byte of an MPEG audio frame header into version,
 * layer, protection, bitrate, sampling rate and padding. From those it derives samples per frame,
 * frame length and frame duration. The constructor sets version and layer first, because
 * setBitrate and setSampling choose their table rows from them. A field left at -1 marks a value
 * the tables could not give. The static sync tests let a scanner find a candidate header before it
 * builds one.
 */
package pl.eltetor.mp3splitter;

public class Header {

	/**
	 * Wersja pliku mp3
	 */
	EMpeg mpeg;
	/**
	 * Rodzaj warstwy pliku
	 */
	ELayer layer;
	/**
	 * Bit ochrony (protection bit) z nagłówka ramki
	 */
	boolean protection;
	/**
	 * Pojedyncza wartość Bitrate - 1k-bit/s
	 */
	short bitrate = -1;
	/**
	 * Szybkość próbkowania Sampling rate [samples/s]
	 */
	int sampling = -1;
	/**
	 * Informacja o dopełnieniu danych pliku
	 */
	boolean padding;

	public Header(byte part1, byte part2, byte part3) {
		
		// part1 is the byte after 0xFF: bits 4-3 give the version, bits 2-1 the layer and bit 0
		// the protection flag. part2 holds the bitrate index, the sampling index and the padding
		// bit (bit 1).
		this.mpeg = EMpeg.getVersion(part1);
		this.layer = ELayer.getVersion(part1);
		this.protection = (part1 & 0x01) == 0x01;
		this.setBitrate(part2);
		this.setSampling(part2);
		this.padding = ((part2 & 0x02) == 0x02);
	}
	
	private void setBitrate(byte b) {
		
		if (EMpeg.Unknow.equals(mpeg) || ELayer.Unknow.equals(layer)) return;
		
		// The upper nibble, 0 to 15; e.g. part2 0x90 gives 9, which for MPEG 1 Layer III reads row
		// 2 as 128 kbit/s, while index 15 maps to -1.
		byte h = (byte) ((b & 0xF0) >> 4);
		byte v = -1;
		switch (mpeg) {
		case Ver_1:
			switch (layer) {
			case Ver_I:
				v = 0;
				break;
			case Ver_II:
				v = 1;
				break;
			case Ver_III:
				v = 2;
				break;
			}
			break;
		case Ver_2:				
		case Ver_2_5:
			switch (layer) {
			case Ver_I:
				v = 3;
				break;
			case Ver_II:
			case Ver_III:
				v = 4;
				break;
			}
			break;
		}
		
		if (h >= 0 && v >= 0)
			bitrate = bitRates[v][h];
	}
	
	/**
	 * True when all 11 sync bits are set: all of p1 and the top three bits of p2.
	 */
	public static boolean isHeader(byte p1, byte p2) {
		return (p1 & 0xFF) == 0xFF && (p2 & 0xE0) == 0xE0;
	}
	
	public static boolean isSynca(byte p1) {
		return (p1 & 0xFF) == 0xFF;
	}
	
	public static boolean isSyncb(byte p2) {
		return (p2 & 0xE0) == 0xE0;
	}
	
	private void setSampling(byte b) {
		
		byte h = (byte) ((b & 0x0C) >> 2);
		byte v = -1;
		
		switch (mpeg) {
		case Ver_1:
			v = 0;
			break;
		case Ver_2:
			v = 1;
			break;
		case Ver_2_5:
			v = 2;
			break;
		}
		
		// Index 3 has no column, so sampling keeps -1; for part2 0x90, (0x90 & 0x0C) >> 2 is 0,
		// which gives 44100 under MPEG 1.
		if (h >= 0 && h < 3 && v >= 0)
			sampling = samplings[v][h];
	}

	/**
	 * Rows in kbit/s: MPEG 1 Layer I, II and III, then MPEG 2 and 2.5 Layer I, then their Layers
	 * II and III together.
	 */
	private static short[][] bitRates = {
		{0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448, -1}, 
		{0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, -1}, 
		{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, -1},
		{0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256, -1},
		{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, -1}
	};
	
	private static int[][] samplings = {
		{44100, 48000, 32000},
		{22050, 24000, 16000},
		{11025, 12000, 8000}
	};
	
	
	@Override
	public String toString() {
		return mpeg + " " + layer + " " + bitrate + " " + sampling + " " + getSize() + " " + getSamplesPerFrame();
	}
	
	/**
	 * Tabela samples per frame.
	 * 
	 *                       version
	 *            MPEG Audio
	 *            +----------+------------+--------+--------+
	 *            |          |          1 |      2 |    2.5 |
	 *            +----------+------------+--------+--------+
	 *            |        1 |        384 |    384 |    384 |
	 *   layer    +----------+------------+--------+--------+
	 *            |        2 |       1152 |   1152 |   1152 |
	 *            +----------+------------+--------+--------+
	 *            |        3 |       1152 |    576 |    576 |
	 *            +----------+------------+--------+--------+
	 * 
	 */
	static short[][] samplesPerFrame = {
		{384, 384, 384},
		{1152, 1152, 1152},
		{1152, 576, 576}
	}; 
	
	public short getSamplesPerFrame() {
		
		int x = -1, y = -1;
		switch (layer) {
		case Ver_I:
			x = 0;
			break;
		case Ver_II:
			x = 1;
			break;
		case Ver_III:
			x = 2;
			break;
		}
		
		switch (mpeg) {
		case Ver_1:
			y = 0;
			break;
		case Ver_2:
			y = 1;
			break;
		case Ver_2_5:
			y = 2;
			break;
		}
		
		// Row by layer, column by version; e.g. MPEG 2 Layer III reads [2][1], 576, and an unknown
		// version or layer gives -1.
		if (x >= 0 && y >= 0)
			return samplesPerFrame[x][y];
		
		return -1;
	}
	
	/**
	 * Frame length in bytes, header included. For example, MPEG 1 Layer III at 128 kbit/s and
	 * 44100 Hz: 1152 / 8 = 144, 144 * 1000 * 128 / 44100 = 417, plus 1 with padding gives 418.
	 * Layer I counts 4-byte slots, 12 per kbit/s, and its padding is one slot.
	 */
	public int getSize() {
		
		if (ELayer.Ver_I.equals(layer))
			return (12 * 1000 * bitrate / sampling + (padding ? 1 : 0)) * 4;
		return (int)Math.ceil(
				(getSamplesPerFrame() / 8)
				* 1000 * bitrate / sampling
				+ (padding ? 1 : 0));
	}
	
	public double getTime() {
		// Seconds per frame, e.g. 1152 / 44100 is about 0.0261, and 0 when the sampling index was
		// unusable.
		return sampling > 0 ? (double)getSamplesPerFrame() / sampling : 0;
	}
}
