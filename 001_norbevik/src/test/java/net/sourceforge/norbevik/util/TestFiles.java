package net.sourceforge.norbevik.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test files: the small media files in src/test/resources, and streams over bytes that a test
 * builds.
 */
public class TestFiles {

	/**
	 * Lets a lambda that throws checked exceptions be passed to printed.
	 */
	public interface Main {
		void run() throws Exception;
	}

	public static File resource(String name) {
		// This path is relative, so tests must run from the module's directory.
		return new File("src/test/resources", name);
	}

	/** a file of the bytes written as hex, e.g. "D7 81 01" */
	public static File file(String hex) throws IOException {
		File f = File.createTempFile("norbevik", ".bin");
		f.deleteOnExit();
		Files.write(f.toPath(), hex(hex));
		return f;
	}

	public static ByteStream stream(byte[] data) throws IOException {
		File f = File.createTempFile("norbevik", ".bin");
		f.deleteOnExit();
		Files.write(f.toPath(), data);
		return new ByteStreamFileChannel(new FileInputStream(f));
	}

	public static byte[] hex(String hex) {
		// Whitespace is only for readability. An odd count of hex digits drops the last digit.
		String s = hex.replaceAll("\\s", "");
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** what a main prints */
	public static String printed(Main main) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes sure all output is in the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try {
			main.run();
		} finally {
			// Restored even if main throws, so later tests print normally.
			System.setOut(old);
		}
		return out.toString("ISO-8859-1");
	}

	/** the nodes of a tree in the order printTree prints them */
	public static List<TreeNode> nodes(TreeNode root) {
		List<TreeNode> list = new ArrayList<TreeNode>();
		// getNextNode walks the tree depth-first in preorder, so the root must be a TreeNodeImpl.
		for (TreeNodeImpl n = (TreeNodeImpl) root; n != null; n = n.getNextNode())
			list.add(n);
		return list;
	}

	public static <T> List<T> all(List<TreeNode> nodes, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (TreeNode n : nodes)
			if (type.isInstance(n))
				list.add(type.cast(n));
		return list;
	}
}
