package pl.eltetor.mp3splitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplitterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// MPEG 1 Layer III, 128 kbit/s, 44100 Hz, no padding: 417-byte frames of 1152 samples
	private static final int FRAME = 417;

	private File mp3(int frames) throws Exception {
		File f = tmp.newFile("song.mp3");
		FileOutputStream out = new FileOutputStream(f);
		// These bytes are not a real tag. They only sit before the first true sync.
		out.write(new byte[] {'I', 'D', '3', 0, 0}); // leading bytes before the first sync are dropped
		// a tag's cover picture starts FF D8 FF E0 00 10 "JFIF": FF E0 is a false sync
		out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0});
		for (int i = 0; i < frames; i++) {
			byte[] frame = new byte[FRAME];
			frame[0] = (byte) 0xFF;
			frame[1] = (byte) 0xFB;
			frame[2] = (byte) 0x90;
			// Numbers the frames so that the first frame of a part can be identified.
			frame[4] = (byte) i;
			out.write(frame);
		}
		out.close();
		return f;
	}

	@After
	public void clearInterrupt() {
		// A test that interrupts its own thread would otherwise leave the flag set for the next
		// test on the JUnit thread.
		Thread.interrupted();
	}

	@Test
	public void splitsIntoPartsOfWholeFrames() throws Exception {
		File dir = tmp.newFolder("out");
		// 0.5 s holds 19.1 frames; a part ends once it passes 0.5 s, so at 20 frames
		Util.createSplitterScanner(mp3(50), dir, 0.5).scan();

		String[] names = dir.list();
		Arrays.sort(names);
		assertArrayEquals(new String[] {"01 song.mp3", "02 song.mp3", "03 song.mp3"}, names);
		// Exactly whole frames: the leading bytes and the false sync are not copied.
		assertEquals(20 * FRAME, new File(dir, "01 song.mp3").length());
		assertEquals(20 * FRAME, new File(dir, "02 song.mp3").length());
		byte[] last = Files.readAllBytes(new File(dir, "03 song.mp3").toPath());
		assertEquals(10 * FRAME, last.length);
		assertEquals((byte) 0xFF, last[0]);
		assertEquals(40, last[4]); // the 41st frame starts the third part
	}

	@Test
	public void interruptEndsTheSplit() throws Exception {
		File dir = tmp.newFolder("out");
		Scanner scanner = Util.createSplitterScanner(mp3(50), dir, 0.5);
		scanner.addScannerEvent(new ScannerEvent() {
			int frames = 0;

			public void headerFinded(Header header, byte[] frameData, long position, int frameLenght) {
				if (++frames == 25)
					Thread.currentThread().interrupt(); // as Stop does to the worker thread
			}

			public void begin() {
			}

			public void end() {
			}
		});
		scanner.scan();

		assertEquals(2, dir.list().length);
		// The 25th frame is still written before the split stops, so part 2 holds frames 21 to 25.
		assertEquals(5 * FRAME, new File(dir, "02 song.mp3").length());
		assertFalse(new File(dir, "03 song.mp3").exists());
	}
}
