/*
 * Checks that a ByteStream over a 10000-byte temp file keeps two separate numbers: an absolute
 * position, and a counter of bytes consumed since the last reset or set.
 */
package net.sourceforge.norbevik.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteStreamFileChannelTest {

	@Test
	public void counterAndPositionFollowReadsAndSkips() throws Exception {
		byte[] data = new byte[10000];
		// Each byte holds its own index mod 256, so any value read shows the offset it came from.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		ByteStream s = TestFiles.stream(data);

		assertEquals(0, s.read());
		byte[] ten = new byte[10];
		s.read(ten);
		assertEquals(10, ten[9]);
		assertEquals(11, s.getCounter());
		s.skip(20);
		assertEquals(31, s.position());
		assertEquals(31, s.getCounter());

		s.setCounter(8); // as BoxFactory does after a box header
		assertEquals(31, s.read());
		assertEquals(9, s.getCounter());

		s.position(8190); // absolute, across the end of the first buffer
		byte[] five = new byte[5];
		s.read(five);
		assertEquals((byte) 8194, five[4]);
		assertEquals(8195, s.position());
		s.resetCounter();
		assertEquals(0, s.getCounter());

		s.position(9999);
		assertEquals(9999 & 0xFF, s.read());
		// Reading past the end gives -1 and leaves the counter at 1.
		assertEquals(-1, s.read());
		assertEquals(1, s.getCounter());
		s.close();
	}
}
