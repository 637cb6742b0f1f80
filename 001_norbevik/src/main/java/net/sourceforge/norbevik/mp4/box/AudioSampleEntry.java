/*
 * Reads an audio sample entry. After the SampleEntry fields, it reads two reserved ints, four
 * 16-bit fields and a 16.16 sample rate, then walks the nested boxes up to the entry's size. The
 * defaults below last only until readData overwrites them.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class AudioSampleEntry extends SampleEntry {
	private static final long serialVersionUID = -7281962894967410580L;
	
	public int[] reserved_1 = new int[2];
	public short channelcount = 2; // default value
	public short samplesize = 16;
	public short pre_defined = 0;
	public short reserved_2 = 0;
	public double samplerate;
	public byte[] decoder_config;

	public AudioSampleEntry(int t, int s, ByteStream stream) throws IOException {
		super(t, s, stream);
	}
	
	@Override
	protected void readData(ByteStream s) throws IOException 
	{
		super.readData(s);
		reserved_1[0] = Utils.bytesToInt(s);
		reserved_1[1] = Utils.bytesToInt(s);
		channelcount = Utils.bytesToShort(s);
		samplesize = Utils.bytesToShort(s);
		pre_defined = Utils.bytesToShort(s);
		reserved_2 = Utils.bytesToShort(s);
		// The 16.16 value is unsigned: bytes AC 44 00 00 give 0xAC440000 / 65536 = 44100.0.
		samplerate = Utils._4bytesToDouble(s);
		// the subsequent may or may not be consumed
		while ((int)getSize()-(int)s.getCounter() > 1) // decoder specific info and other boxes
		{
			// Each nested box starts with a 4-byte size and type. The check below rejects a size
			// under 8, or one running past this entry, before anything is allocated.
			int dataSize = Utils.bytesToInt(s);
			int dataType = Utils.bytesToInt(s);
			long configSize = (long)dataSize - 8;
			if (configSize < 0 || configSize > getSize() - s.getCounter())
			{
				throw new IOException("invalid decoder config size: " + dataSize);
			}
			// An esds or damr payload replaces any earlier decoder_config; other types are
			// skipped.
			if (dataType == Utils.stringToInt("esds"))
			{
				decoder_config = new byte[(int)configSize]; // ES_Descriptor minus the box size and type header
				s.read(decoder_config);
			}
			else if (dataType == Utils.stringToInt("damr"))
			{
				decoder_config = new byte[(int)configSize]; // 3gpp amr
				s.read(decoder_config);
			}
			else // unknown, skipped
			{
				s.skip(configSize);
			}
		}
	}
}
