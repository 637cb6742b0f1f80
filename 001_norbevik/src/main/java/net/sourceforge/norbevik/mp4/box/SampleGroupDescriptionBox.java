/*
 * Parses a sample group description box. It reads the grouping type, a default length only in
 * version 1, and the entry count. It then builds one entry per count, with the class chosen by the
 * static BoxFactory.handler_type and by whether the grouping type is "roll". Only roll entries
 * read a payload, a 16-bit roll distance. Whatever the entries leave unread is skipped at the end.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class SampleGroupDescriptionBox extends FullBox{
	private static final long serialVersionUID = 5148124521368330774L;
	public int grouping_type;
	public int default_length;
	public int entry_count;
	public SampleGroupDescriptionEntry[] sampleGroupDescriptionEntry;
	public int[] description_length;

	public SampleGroupDescriptionBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		grouping_type = Utils.bytesToInt(byteStream);
		if (version == 1) {
			default_length = Utils.bytesToInt(byteStream);
		}
		entry_count = Utils.bytesToInt(byteStream);
		sampleGroupDescriptionEntry = new SampleGroupDescriptionEntry[entry_count];
		description_length = new int[entry_count];
		for(int i = 0; i < entry_count; i++){
			// Per-entry lengths are present only in version 1 with default_length 0; in every
			// other case description_length keeps zeros.
			if (version == 1 && default_length == 0) {
				description_length[i] = Utils.bytesToInt(byteStream);
			}
			switch (BoxFactory.handler_type) {
			case BoxType.SOUN_INT:
				if (grouping_type == Utils.stringToInt("roll")) {
					AudioRollRecoveryEntry entry = new AudioRollRecoveryEntry(grouping_type);
					entry.roll_distance = Utils.bytesToShort(byteStream);
					sampleGroupDescriptionEntry[i] = entry;
				} else
					sampleGroupDescriptionEntry[i] = new AudioSampleGroupEntry(grouping_type);
				break;
			case BoxType.VIDE_INT:
				if (grouping_type == Utils.stringToInt("roll")) {
					VisualRollRecoveryEntry entry = new VisualRollRecoveryEntry(grouping_type);
					entry.roll_distance = Utils.bytesToShort(byteStream);
					sampleGroupDescriptionEntry[i] = entry;
				} else
					sampleGroupDescriptionEntry[i] = new VisualSampleGroupEntry(grouping_type);
				break;
			case BoxType.HINT_INT:
				sampleGroupDescriptionEntry[i] = new HintSampleGroupEntry(grouping_type);
				break;
			case BoxType.META_INT:
				// For metadata and for unknown handlers the slot stays null and no bytes are read.
				break;//TODO Metadata sample group
			default:
				break;
			}
		}
		// what the entries leave unread is skipped
		byteStream.skip(getSize() - byteStream.getCounter());
	}
}
