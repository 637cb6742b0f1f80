package net.sourceforge.norbevik.mkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import net.sourceforge.norbevik.mkv.type.AttachedFile;
import net.sourceforge.norbevik.mkv.type.Audio;
import net.sourceforge.norbevik.mkv.type.ChapterAtom;
import net.sourceforge.norbevik.mkv.type.Cluster;
import net.sourceforge.norbevik.mkv.type.Cues;
import net.sourceforge.norbevik.mkv.type.EditionEntry;
import net.sourceforge.norbevik.mkv.type.FileData;
import net.sourceforge.norbevik.mkv.type.Info;
import net.sourceforge.norbevik.mkv.type.Tag;
import net.sourceforge.norbevik.mkv.type.TrackEntry;
import net.sourceforge.norbevik.util.TestFiles;
import net.sourceforge.norbevik.util.TreeNode;

import org.junit.Test;

/**
 * t.mkv, from an ffmetadata file meta.txt with title=Tiny and chapters 0-4000 and 4000-10000 ms
 * (TIMEBASE=1/1000), and note.bin holding "xx" 46 6E 84 "EVILyy": ffmpeg -f lavfi -i
 * testsrc=duration=0.4:size=32x24:rate=5 -f lavfi -i sine=duration=0.4:sample_rate=16000 -i meta.txt
 * -map 0 -map 1 -map_chapters 2 -map_metadata 2 -metadata creation_time=2020-05-17T12:34:56Z -attach
 * note.bin -metadata:s:t mimetype=text/plain -c:v mpeg4 -c:a mp2 -ac 1 -b:a 32k t.mkv
 */
public class MatroskaTest {

	/**
	 * Reads the whole file with parseAll, unlike parse, which stops at the first Cluster.
	 */
	private static List<TreeNode> parseAll() throws Exception {
		matroska m = new matroska();
		TreeNode root = m.parseAll(TestFiles.resource("t.mkv"));
		m.close();
		return TestFiles.nodes(root);
	}

	/**
	 * The timeout turns a read loop that never advances into a failure instead of a hang.
	 */
	@Test(timeout = 10000)
	public void mainPrintsTheWholeTree() throws Exception {
		String out = TestFiles.printed(() -> matroska.main(new String[] {TestFiles.resource("t.mkv").getPath()}));

		assertTrue(out.startsWith("+++++++++++++++++++++++++++++++++++box: file: t.mkv +"));
		assertTrue(out.contains("box: Video, data size: 16,"));
		assertTrue(out.contains("PixelWidth = 32\n"));
		assertTrue(out.contains("PixelHeight = 24\n"));
		assertTrue(out.contains("box: CueTrackPositions,"));
	}

	@Test(timeout = 10000)
	public void parseStopsAtTheFirstCluster() throws Exception {
		matroska m = new matroska();
		// parse keeps the first Cluster as the segment's last child and reads no Cues. parseAll
		// finds the one Cues.
		List<TreeNode> nodes = TestFiles.nodes(m.parse(TestFiles.resource("t.mkv")));
		m.close();

		TreeNode segment = nodes.get(0).getChildAt(1);
		assertTrue(segment.getChildAt(segment.getChildCount() - 1) instanceof Cluster);
		assertTrue(TestFiles.all(nodes, Cues.class).isEmpty());
		assertEquals(1, TestFiles.all(parseAll(), Cues.class).size());
	}

	@Test(timeout = 10000)
	public void valuesAreTheFiles() throws Exception {
		List<TreeNode> nodes = parseAll();

		assertEquals(3, TestFiles.all(nodes, Tag.class).size());
		Info info = TestFiles.all(nodes, Info.class).get(0);
		assertEquals(432.0f, info.Duration, 0); // an 8-byte float
		assertEquals(Date.from(Instant.parse("2020-05-17T12:34:56Z")), info.DateUTC);
		assertEquals("Tiny", info.Title);
		assertEquals(16000f, TestFiles.all(nodes, Audio.class).get(0).SamplingFrequency, 0);

		List<ChapterAtom> chapters = TestFiles.all(nodes, ChapterAtom.class);
		// Chapter times are in nanoseconds. 4000 ms at TIMEBASE 1/1000 is 4 000 000 000.
		assertEquals(4000000000L, chapters.get(0).ChapterTimeEnd);
		assertEquals(4000000000L, chapters.get(1).ChapterTimeStart);
		assertEquals(10000000000L, chapters.get(1).ChapterTimeEnd);

		AttachedFile file = TestFiles.all(nodes, AttachedFile.class).get(0);
		assertEquals("note.bin", file.FileName);
		assertEquals("text/plain", file.FileMimeType);
		// Size 11 is 2 + 3 + 6 bytes of note.bin. Its content stays one opaque element.
		assertEquals(11, ((FileData) file.getChildAt(0)).size);
	}

	@Test
	public void trackEntryReadsItsElements() throws Exception {
		// TrackNumber 1; an 8-byte TrackUID; CodecName "xy" (25 86 88); CodecID "V"; LanguageBCP47
		// "und" (22 B5 9D, not read); ContentEncodings (empty); Video: DisplayWidth 320, PixelWidth 160,
		// PixelHeight 120, a Colour holding B0 81 FF; Audio: a 4-byte SamplingFrequency 8000.5
		TrackEntry track = new TrackEntry(0xAE, 60, 0);
		track.readData(TestFiles.stream(TestFiles.hex(
				"D7 81 01  73 C5 88 D6 4B E7 34 2F DA B9 C9  25 86 88 82 78 79  86 81 56  22 B5 9D 83 75 6E 64"
						+ "  6D 80 80  E0 91 54 B0 82 01 40 B0 81 A0 BA 81 78 55 B0 83 B0 81 FF"
						+ "  E1 86 B5 84 45 FA 04 00")));

		assertEquals(1, track.TrackNumber);
		// A UID with its top bit set is still read as all 8 bytes.
		assertEquals(0xD64BE7342FDAB9C9L, track.TrackUID);
		assertEquals("xy", track.CodecName);
		assertEquals("V", track.CodecID);
		assertNotNull(track.contentEncodings);
		// 160 rather than 255 shows the Colour's B0 81 FF was skipped, not read as PixelWidth.
		assertEquals(160, track.video.PixelWidth);
		assertEquals(120, track.video.PixelHeight);
		assertEquals(320, track.video.DisplayWidth);
		assertEquals(8000.5f, track.audio.SamplingFrequency, 0);
	}

	@Test(timeout = 10000)
	public void editionUidAndClusterOfUnknownSize() throws Exception {
		EditionEntry edition = new EditionEntry(0x45B9, 11, 0);
		// 2 id bytes, the size byte 88 and 8 value bytes make 11.
		edition.readData(TestFiles.stream(TestFiles.hex("45 BC 88 97 CE 3D 8A 2E 2A E6 7A")));
		assertEquals(0x97CE3D8A2E2AE67AL, edition.EditionUID);

		// size 01 FF FF FF FF FF FF FF (unknown): Timecode 5 and one SimpleBlock, then the file ends
		Cluster cluster = new Cluster(matroska.cluster, 0xFFFFFFFFFFFFFFL, 0);
		// Timecode E7 81 05 is 5, and the 4-byte SimpleBlock A3 84 is the only child. Reading
		// stops where the stream ends.
		cluster.readData(TestFiles.stream(TestFiles.hex("E7 81 05  A3 84 81 00 00 80")));
		assertEquals(5, cluster.Timecode);
		assertEquals(1, cluster.getChildCount());
	}
}
