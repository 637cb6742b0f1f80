/*
 * Reads a file through its channel with an 8192-byte buffer. The logical position is the channel
 * position minus the buffered bytes not yet read.
 */
package net.sourceforge.norbevik.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * ByteStream over the FileChannel of a file, read through a buffer. Every byte read or skipped
 * adds to the counter.
 */
public class ByteStreamFileChannel extends ByteStream {
	private FileChannel channel;
	private ByteBuffer buffer = ByteBuffer.allocate(8192);
	private long counter = 0;

	public ByteStreamFileChannel(FileInputStream fis) throws IOException {
		channel = fis.getChannel();
		// Flipping the fresh buffer leaves it empty, so the first read calls fill.
		buffer.flip();
	}

	private boolean fill() throws IOException {
		buffer.clear();
		int n = channel.read(buffer);
		buffer.flip();
		// Returns false at end of file, when the channel read returns -1, and also when nothing
		// was read.
		return n > 0;
	}

	public int read() throws IOException {
		if (!buffer.hasRemaining() && !fill())
			return -1;
		counter++;
		return buffer.get() & 0xFF;
	}

	public int read(byte[] a) throws IOException {
		int n = 0;
		// Stops when the array is full or the channel is exhausted, so the count returned can be
		// smaller than a.length.
		while (n < a.length && (buffer.hasRemaining() || fill())) {
			int k = Math.min(a.length - n, buffer.remaining());
			buffer.get(a, n, k);
			n += k;
		}
		counter += n;
		return n;
	}

	public long skip(long n) throws IOException {
		position(position() + n);
		counter += n;
		return n;
	}

	public void close() throws IOException {
		channel.close();
	}

	public void setCounter(int value) {
		counter = value;
	}

	public long getCounter() {
		return counter;
	}

	public void resetCounter() {
		counter = 0;
	}

	public void position(long n) throws IOException {
		// within the bytes already buffered only the buffer moves
		long start = channel.position() - buffer.limit();
		// For example, after one full fill at channel position 8192, start is 0, so position(100)
		// only moves the buffer, while position(9000) seeks the channel and empties the buffer.
		if (n >= start && n <= channel.position()) {
			buffer.position((int) (n - start));
		} else {
			channel.position(n);
			buffer.clear().flip();
		}
	}

	public long position() throws IOException {
		return channel.position() - buffer.remaining();
	}
}
