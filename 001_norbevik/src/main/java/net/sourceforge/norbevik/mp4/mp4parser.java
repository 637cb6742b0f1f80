package net.sourceforge.norbevik.mp4;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import net.sourceforge.norbevik.mp4.box.Box;
import net.sourceforge.norbevik.mp4.box.BoxFactory;
import net.sourceforge.norbevik.mp4.box.FileBox;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.ByteStreamFileChannel;
import net.sourceforge.norbevik.util.TreeNode;
import net.sourceforge.norbevik.util.TreeNodeImpl;

/**
 * Builds a tree of boxes from a file, rooted at a FileBox. close() releases the file stream opened
 * by parse.
 */
public class mp4parser {
	private ByteStream stream = null;
	private BoxFactory bf = new BoxFactory();
	private File f;
	
	/**
	 * Traverse the stream byte by byte, until EOF or no more boxes left. 
	 * Use the parent - child relationship between boxes in a tree
	 * @param f file
	 * @return head root
	 * @throws Exception
	 */
	public TreeNode parse(File f) throws Exception
	{
		this.f = f;
		stream = new ByteStreamFileChannel(new FileInputStream(f));
		// Root pseudo-box of type "file", whose size is the file length, so top-level boxes become
		// its children.
		FileBox fb = new FileBox(f.getName(), Utils.stringToInt("file"), f.length());
		boxTraversal(fb);
		return fb;
	}
	
	/**
	 * Traverse the boxes by byte stream and put them in the tree as children of the given parent
	 * @param parent Box node
	 * @throws Exception
	 */
	private void boxTraversal(Box parent) throws Exception
	{
		// 8 because, which we read, each box has a header and size
		long spaceLeft = parent.getSize()-8;
		
		// Child sizes are subtracted until they use up the parent's space.
		while (spaceLeft > 0)
		{
			long seek = stream.position();
			// The size is read as 4 unsigned bytes. A value of 1 makes the Box constructor read a
			// 64-bit largesize.
			long s = Utils.bytesToLong(stream, 4);
			// Size 0 stops the walk of this parent; any bytes after it are not parsed.
			if (s == 0)
			{
				return;
			}
			int t = (int)Utils.bytesToLong(stream, 4);
			Box child = bf.createBox(t, s, stream);
			spaceLeft -= s;
			parent.add(child);
			// delta is the number of bytes createBox consumed. When it equals s, the box is
			// complete. Otherwise mdat's payload is skipped, or the rest is parsed as child boxes.
			// Example: an mdat of size 1000 with delta 8 skips 992 bytes.
			long delta = stream.position() - seek;
			if (delta != s)
			{	
				if (t == Utils.stringToInt("mdat"))
				{
					stream.skip(child.getSize() - delta);
				}
				else
				{
					boxTraversal(child);
				}
			}
		}
		
	}
	public void close() throws IOException
	{
		if (stream != null)
		{
			stream.close();
		}
	}
	public long getStreamPosition() throws IOException
	{
		return stream.position();
	}
	
	public ByteStream getByteStream() 
	{
		return stream;
	}
	
	public void printTree(TreeNode start) throws IllegalArgumentException, IllegalAccessException
	{
		TreeNodeImpl cur = null;
		TreeNodeImpl head = (TreeNodeImpl)start; // head is file
			
		// Visits every node from the root by following getNextNode until it returns null.
		for (cur = head; cur != null; cur = cur.getNextNode())
		{
			System.out.println("+++++++++++++++++++++++++++++++++++box: " + cur + " ++++++++++++++++++++++");
			System.out.println(getDetails(cur));
		}
	}
	
	@SuppressWarnings("unchecked")
	private StringBuffer getDetails(Object obj) throws IllegalArgumentException, IllegalAccessException
	{
		Class c = obj.getClass();
		StringBuffer sb = new StringBuffer();
		
		// getFields returns public fields, including inherited ones, so only public box members
		// are printed.
		for (Field f:c.getFields())
		{
			if (!"EMPTY_ENUMERATION".equals(f.getName()))
			{
				sb.append(f.getName() + " = "); 
				Object val = f.get(obj);
				if (val != null && val.getClass().isArray())
				{
					sb.append("\n");
					int l = Array.getLength(val);
					for (int i=0; i<l; i++)
					{
						// Long arrays are cut at 100 entries. Example: 250 entries print indices 0
						// to 99, then "100 printed, 150 more".
						if (i > 99)
						{
							sb.append("100 printed, " + (l - 100) + " more\n");
							break;
						}
						Object o = Array.get(val, i);
						sb.append(i + ": " + o + "\n");
					}
				}
				else 
				{
					// A null field prints as "n/a".
					val = val == null? "n/a":val;
					sb.append(val + "\n");
				}
				sb.append("--------------------------------------------\n");
			}
		}
		return sb;
	}

	public static void main(String[] args) throws Exception
	{
		mp4parser reader = new mp4parser();
		// Expects a file path as args[0]. With no argument, an ArrayIndexOutOfBoundsException is
		// thrown.
		reader.printTree(reader.parse(new File(args[0])));
		reader.close();
	}
}
