/*
 * Tests the AVI reader three ways: the tree printed by avi.main for a small test file, a stream
 * header chunk built byte by byte, and a synthetic RIFF file with odd-sized chunks.
 */
package net.sourceforge.norbevik.avi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.sourceforge.norbevik.avi.type.AviStreamHeader;
import net.sourceforge.norbevik.avi.type.ChunkFactory;
import net.sourceforge.norbevik.avi.type.List;
import net.sourceforge.norbevik.avi.type.StreamName;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.TestFiles;
import net.sourceforge.norbevik.util.TreeNode;

import org.junit.Test;

public class AviTest {

	/**
	 * t.avi: ffmpeg -f lavfi -i testsrc=duration=0.4:size=32x24:rate=5 -f lavfi -i
	 * sine=duration=0.4:sample_rate=8000 -c:v mpeg4 -c:a pcm_u8 t.avi
	 */
	@Test
	public void mainPrintsTheTree() throws Exception {
		String out = TestFiles.printed(() -> avi.main(new String[] {TestFiles.resource("t.avi").getPath()}));

		assertTrue(out.startsWith("+++++++++++++++++++++++++++++++++++box: file: t.avi +"));
		assertTrue(out.contains("box: LIST-strl"));
		assertTrue(out.contains("box: LIST-movi"));
		// Each expected line ends in a newline so that, for example, "dwRate = 5" cannot match
		// "dwRate = 50".
		assertTrue(out.contains("fccType = vids\n"));
		assertTrue(out.contains("dwRate = 5\n"));
		assertTrue(out.contains("dwLength = 2\n"));
		assertTrue(out.contains("fccType = auds\n"));
		assertTrue(out.contains("dwRate = 8000\n"));
	}

	@Test
	public void streamHeaderReadsLittleEndianAndConsumesItsChunk() throws Exception {
		// a 64-byte strh (8 bytes more than usual), then the next byte
		ByteBuffer b = ByteBuffer.allocate(65).order(ByteOrder.LITTLE_ENDIAN);
		b.put("vidsFMP4".getBytes());
		// Offsets follow the reader's layout: dwScale at 20, dwRate at 24, dwLength at 32, and
		// rcFrame's four shorts at 48 to 55, so offsets 52 and 54 are rcFrame[2] and rcFrame[3].
		b.putInt(20, 1).putInt(24, 25).putInt(32, 100).putShort(52, (short) 320).putShort(54, (short) 240);
		// Byte 64 lies just past the 64-byte chunk, so reading it afterwards shows that the header
		// consumed exactly its chunk, extra bytes included.
		b.put(64, (byte) 0x7F);
		ByteStream s = TestFiles.stream(b.array());

		AviStreamHeader h = (AviStreamHeader) new ChunkFactory().createChunk(Utils.stringToInt("strh"), 64, s,
				new List(0, 0, 0));

		assertEquals("vids", h.fccType);
		assertEquals("FMP4", h.fccHandler);
		assertEquals(1, h.dwScale);
		assertEquals(25, h.dwRate);
		assertEquals(100, h.dwLength);
		assertEquals(320, h.rcFrame[2]);
		assertEquals(240, h.rcFrame[3]);
		assertEquals(0x7F, s.read());
	}

	@Test
	public void oddChunksAreFollowedByAPadByte() throws Exception {
		// hdrl holds "zzzz" of 3 bytes and "yyyy" of 1, each padded, then a strn; a JUNK follows hdrl
		java.util.List<TreeNode> nodes = TestFiles.nodes(new avi().parse(TestFiles.file(
				"52494646 3C000000 41564920  4C495354 26000000 6864726C  7A7A7A7A 03000000 616263 00"
						+ "  79797979 01000000 64 00  7374726E 04000000 6E616D65  4A554E4B 02000000 0000")));

		TreeNode riff = nodes.get(1);
		assertEquals(2, riff.getChildCount());
		TreeNode hdrl = riff.getChildAt(0);
		assertEquals(3, hdrl.getChildCount());
		// The strn lands as the third child, with the name "name", only when each odd-sized
		// chunk's pad byte has been skipped.
		assertEquals("name", ((StreamName) hdrl.getChildAt(2)).name);
		// JUNK being RIFF's second child shows that reading left hdrl at its declared end.
		assertEquals("JUNK", riff.getChildAt(1).toString());
	}
}
