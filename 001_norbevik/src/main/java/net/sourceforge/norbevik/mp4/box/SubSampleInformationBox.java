/*
 * Walks a sub-sample information box so that the stream moves past it. For each entry it reads a
 * delta and a sub-sample count, then that many records of size, priority, discardable flag and
 * reserved int. Only entry_count is kept in a field.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

// TODO Add SubSampleInformationBox support: the read values are currently discarded
public class SubSampleInformationBox extends FullBox{
	private static final long serialVersionUID = -5284368909657654502L;
	public int entry_count;
	
	public SubSampleInformationBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		entry_count = Utils.bytesToInt(byteStream);
		for (int i = 0; i < entry_count; i++){
			int sample_delta = Utils.bytesToInt(byteStream); // sample_delta
			short subsample_count = Utils.bytesToShort(byteStream); //subsample_count
			// The count is a signed short, so a value of zero or below reads no records for this
			// entry.
			if (subsample_count > 0) {
				for (int o = 0; o < subsample_count; o++){
					int subsample_size; // 32 bits in version 1, 16 bits otherwise
					// Version 1 reads the size as a full int, other versions as a short.
					if (version == 1) {
						subsample_size = Utils.bytesToInt(byteStream);
					} else {
						subsample_size = Utils.bytesToShort(byteStream);
					}
					byte subsample_priority =(byte) byteStream.read(); //subsample_priority
					byte discardable = (byte) byteStream.read(); // discardable
					int reserved = Utils.bytesToInt(byteStream); // reserved
				}
			}
		}
	}
	

}
