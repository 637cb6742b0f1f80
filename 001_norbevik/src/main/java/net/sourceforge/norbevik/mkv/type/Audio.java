package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

/**
 * Audio track's settings 
 * 
 */
public class Audio extends Master {

	
	private static final long serialVersionUID = 3331621321086565231L;

	public float SamplingFrequency;
    public float OutputSamplingFrequency;
    public int Channels;
    public byte[] ChannelPositions;
    public int BitDepth;
    
	
    
    
    public Audio(long ebml_id, long size, long low_level_position) {
        super(ebml_id, size, low_level_position);
        
        /**
         * Sampling frequency in Hz
		 * The default is 8000.0.
         */
        SamplingFrequency = 8000f;
        // These defaults stand when the track has no such element.
        OutputSamplingFrequency = 8000f;
        /**
		 * Numbers of channels in the track. The default value is 1.
         */
        Channels = 1;
    }

	/***********************************************************************************************************************
	 * reads the audio settings
	 * 
	 * @param bs
	 * @throws IOException
	 */
	public void readData(ByteStream bs) throws IOException {
		
		int idx = 0;
		
		/** Local scope offset/position */
		long locpos = bs.position();
		// end bounds every readElementSize call, so no read runs past the audio element.
		long end = locpos + this.size;
		// OutputSamplingFrequency defaults to SamplingFrequency unless the track holds its own
		boolean output = false;
		
		// Runs until the stream position reaches locpos + size.
		while (bs.position() - this.size < locpos) {
			
			// complete identifier inc. class bits 
			idx = (idx << 8) | bs.read();
			
			// 1 byte array
			int identifier = idx & 0xFF;
			// 2 byte array
			int id2 = idx & 0xFFFF;

			int size = 0;
			
			// 2-byte identifiers are checked before 1-byte ones
			switch (id2) {
	    		
	    	// The flag keeps a later SamplingFrequency from overwriting this value.
	    	case 0x78B5: // OutputSamplingFrequency
	    		// A length of 8 is read as a double and narrowed to float; other lengths are read
	    		// as float bits.
	    		OutputSamplingFrequency = (float) Utils.bytesToFloat(bs, readElementSize(bs, end));
	    		output = true;
	    		continue;
	    		
	    	case 0x7D7B: // ChannelPositions
	    		
	    		ChannelPositions = new byte[readElementSize(bs, end)];
	    		bs.read(ChannelPositions);

	    		continue;
	    		
	    	case 0x6264: // BitDepth
	    		size = readElementSize(bs, end);
	    		
	    		BitDepth = (int) Utils.bytesToLong(bs, size);
	    		
	    		continue;
			}
			
			switch (identifier) {
	    	
	    	case 0xB5: // SamplingFrequency
	    	
	    		// get the Frequency in Hz of the audio data
	    		SamplingFrequency = (float) Utils.bytesToFloat(bs, readElementSize(bs, end));
	    		
	    		// The outcome does not depend on order. With SamplingFrequency 48000 and
	    		// OutputSamplingFrequency 96000 in either order, the output value is 96000.
	    		if (!output)
	    			OutputSamplingFrequency = SamplingFrequency;
	    		break;
	    		
	    	case 0x9F: // Channels
	    		
	    		// get the number of channels
	    		Channels = (int) Utils.bytesToLong(bs, readElementSize(bs, end));
		    	break;
		    }
		}
	}

	/**
	 * Rejects sizes above int range or beyond the container end.
	 */
	private static int readElementSize(ByteStream bs, long end) throws IOException {
		long size = Utils.getSize(bs);
		if (size < 0 || size > Integer.MAX_VALUE || size > end - bs.position()) {
			throw new IOException("Element size " + size + " exceeds its container");
		}
		return (int) size;
	}
}
