/*
 * Abstract byte source that subclasses implement, combining stream-style reads, skip and close
 * with random access by position and a settable, resettable counter.
 */
package net.sourceforge.norbevik.util;

import java.io.IOException;

public abstract class ByteStream {
	abstract public int read() throws IOException;
	abstract public int read(byte[] a) throws IOException;
	abstract public long skip(long n) throws IOException;
	abstract public void close() throws IOException;
	abstract public void setCounter(int value);
	abstract public long getCounter();
	abstract public void resetCounter();
	abstract public void position(long n) throws IOException;
	abstract public long position() throws IOException;
}
