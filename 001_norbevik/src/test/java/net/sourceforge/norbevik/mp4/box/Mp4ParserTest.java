package net.sourceforge.norbevik.mp4.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import net.sourceforge.norbevik.mp4.mp4parser;
import net.sourceforge.norbevik.util.TestFiles;
import net.sourceforge.norbevik.util.TreeNode;

import org.junit.Test;

/**
 * t.mp4, mdat before moov: ffmpeg -f lavfi -i testsrc=duration=1:size=32x24:rate=10 -f lavfi -i
 * sine=duration=0.4:sample_rate=8000 -c:v libx264 -preset ultrafast -c:a aac -b:a 16k t.mp4
 * <p>
 * frag.mp4: ffmpeg -f lavfi -i testsrc=duration=0.4:size=32x24:rate=5 -f lavfi -i
 * sine=duration=0.4:sample_rate=8000 -c:v mpeg4 -c:a aac -b:a 16k -movflags frag_keyframe+empty_moov
 * frag.mp4
 */
public class Mp4ParserTest {

	/**
	 * Parses a file and checks that the parser read it to its end and that every box is exactly
	 * filled by its children. Returns the nodes in printTree order.
	 */
	private static List<TreeNode> parse(File f) throws Exception {
		mp4parser p = new mp4parser();
		FileBox root = (FileBox) p.parse(f);
		assertEquals(f.length(), p.getStreamPosition());
		p.close();
		// The file box has no header, so its children must add up to the whole file length.
		assertNests(root, f.length());
		return TestFiles.nodes(root);
	}

	/** the children of a box fill it, after its 8-byte header */
	private static void assertNests(Box box, long content) {
		long sum = 0;
		for (TreeNode child : box.getChildren()) {
			sum += ((Box) child).getSize();
			// Leaf boxes are skipped: their content is fields, not boxes.
			if (child.getChildCount() > 0)
				assertNests((Box) child, ((Box) child).getSize() - 8);
		}
		assertEquals(box + " is filled by its children", content, sum);
	}

	@Test
	public void mainPrintsTheTree() throws Exception {
		String out = TestFiles.printed(() -> mp4parser.main(new String[] {TestFiles.resource("t.mp4").getPath()}));

		assertTrue(out.startsWith("+++++++++++++++++++++++++++++++++++box: file: t.mp4 +"));
		assertTrue(out.contains("box: moov"));
		assertTrue(out.contains("timescale = 1000\n"));
		assertTrue(out.contains("width = 32.0\n"));
	}

	@Test
	public void treesAreThoseOfTheFiles() throws Exception {
		List<TreeNode> nodes = parse(TestFiles.resource("t.mp4"));
		TreeNode root = nodes.get(0);
		// t.mp4 stores mdat before moov, so moov is the fourth child of the file.
		assertEquals("mdat", root.getChildAt(2).toString());
		assertEquals("moov", root.getChildAt(3).toString());
		assertEquals(1, TestFiles.all(nodes, CompositionOffsetBox.class).size()); // ctts
		assertEquals(1, TestFiles.all(nodes, SampleToGroupBox.class).size());
		assertEquals(1, TestFiles.all(nodes, UserDataBox.class).get(0).getChildCount());
		// The second mdhd belongs to the audio track, whose timescale equals its 8000 Hz sample
		// rate.
		assertEquals(8000, TestFiles.all(nodes, MediaHeaderBox.class).get(1).timescale);

		AudioSampleEntry mp4a = (AudioSampleEntry) TestFiles.all(nodes, SampleDescriptionBox.class).get(1).sampleEntry[0];
		assertEquals(8000.0, mp4a.samplerate, 0);
		assertEquals(0x03, mp4a.decoder_config[4]); // the esds, not the btrt after it
		SampleGroupDescriptionBox sgpd = TestFiles.all(nodes, SampleGroupDescriptionBox.class).get(0);
		// -1 shows that roll_distance is read as a signed value.
		assertEquals(-1, ((AudioRollRecoveryEntry) sgpd.sampleGroupDescriptionEntry[0]).roll_distance);

		// frag.mp4 has two tracks, so its mfra holds two tfra boxes and one mfro.
		nodes = parse(TestFiles.resource("frag.mp4"));
		assertEquals(2, TestFiles.all(nodes, TrackFragmentRandomAccessBox.class).size());
		assertEquals(1, TestFiles.all(nodes, MovieFragmentRandomAccessOffsetBox.class).size());
	}

	@Test
	public void versionsAndLargeOffsets() throws Exception {
		// Each size field counts its own header. The mvhd's 0x78 = 120 is 8 of header, 4 of
		// version and flags, 28 of times and timescale, 6 of rate and volume, 70 of zeros and 4 of
		// next_track_ID. assertNests fails if any size is off.
		List<TreeNode> nodes = parse(TestFiles.file(
				// mvhd version 1: 64-bit creation time, timescale 600, 64-bit duration
				"00000078 6D766864 01000000 0000000100000000 0000000100000001 00000258 0000000200000000"
						+ "00010000 0100" + "0000".repeat(35) + "00000002"
						// mdhd version 1, language und
						+ "0000002C 6D646864 01000000 0000000100000000 0000000100000001 00001F40 0000000000001000 55C4 0000"
						// tfra version 0, 1-byte traf, 2-byte trun and 1-byte sample numbers
						+ "00000024 74667261 00000000 00000001 00000004 00000001 00000BB8 00001000 01 0102 03"
						// co64 with one 64-bit offset
						+ "00000018 636F3634 00000000 00000001 0000000100000000"
						// udta holding a cprt
						+ "00000019 75647461 00000011 63707274 00000000 55C4 6F6B00"
						// sgpd of a grouping type other than roll: its entry is skipped
						+ "00000019 73677064 01000000 72617020 00000001 00000001 80"));

		MovieHeaderBox mvhd = (MovieHeaderBox) nodes.get(1);
		// 0x0000000100000000 does not fit in 32 bits, so this proves the version 1 field is read
		// as 64-bit.
		assertEquals(0x100000000L, mvhd.creation_time);
		assertEquals(600, mvhd.timescale);
		assertEquals(0x200000000L, mvhd.duration);
		assertEquals(2, mvhd.next_track_ID);
		MediaHeaderBox mdhd = (MediaHeaderBox) nodes.get(2);
		assertEquals(0x100000001L, mdhd.modification_time);
		assertEquals(8000, mdhd.timescale);
		assertEquals(4096, mdhd.duration);
		// 0x55C4 without its top bit holds three 5-bit letters, 21, 14 and 4. Adding 0x60 to each
		// gives 'u', 'n', 'd'.
		assertEquals("und", mdhd.language);
		// Version 0 gives a 32-bit time and moof_offset: 0xBB8 = 3000 and 0x1000 = 4096.
		TrackFragmentRandomAccessBox.TrackFragmentRandomAccessEntry entry = ((TrackFragmentRandomAccessBox) nodes.get(3)).table[0];
		assertEquals(3000, entry.time);
		assertEquals(4096, entry.moof_offset);
		assertEquals(0x0102, entry.trun_number);
		assertEquals(3, entry.sample_number);
		assertEquals(0x100000000L, ((ChunkLargeOffsetBox) nodes.get(4)).chunk_offset[0]);
		// Node 5 is the udta and node 6 its cprt. The notice keeps its terminating NUL.
		assertEquals("ok\0", ((CopyrightBox) nodes.get(6)).notice);
	}

	@Test
	public void metadataSampleEntries() throws Exception {
		List<TreeNode> nodes = parse(TestFiles.file(
				// hdlr of a metadata track
				"00000021 68646C72 00000000 00000000 6D657461 000000000000000000000000 00"
						// stsd: a mett with no btrt, then a urim entry, which is skipped
						+ "00000045 73747364 00000000 00000002"
						+ "00000021 6D657474 000000000000 0001 7574662D3800 746578742F706C61696E00"
						+ "00000014 7572696D 000000000000 0001 00000000"));

		// Node 0 is the root, 1 the hdlr, 2 the stsd. The stsd's 0x45 = 69 is 16 of header and
		// count, 33 for the mett and 20 for the urim.
		SampleDescriptionBox stsd = (SampleDescriptionBox) nodes.get(2);
		TextMetaDataSampleEntry mett = (TextMetaDataSampleEntry) stsd.sampleEntry[0];
		assertEquals("utf-8", mett.content_encoding);
		assertEquals("text/plain", mett.mime_format);
		// A skipped entry leaves a null in its slot.
		assertEquals(null, stsd.sampleEntry[1]);
	}
}
