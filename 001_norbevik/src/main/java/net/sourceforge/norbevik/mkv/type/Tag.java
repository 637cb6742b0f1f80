/*
 * Parses a tag body, turning each two-byte 0x63C0 ID into a Targets child and each 0x67C8 ID into
 * a SimpleTag child. Each child is placed at its ID, parses its own body from the shared stream
 * and is then added. The loop runs until this element's size is used up.
 */
package net.sourceforge.norbevik.mkv.type;

import java.io.IOException;

import net.sourceforge.norbevik.mkv.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class Tag extends Master {
	private static final long serialVersionUID = 5700121264131557113L;

	public Tag(long type, long size, long start) {
		super(type, size, start);
	}

	@Override
	public void readData(ByteStream bs) throws IOException {
		int type = 0;
        long end = bs.position();
        long pos;
        int elementSize;

        while (bs.position() - size < end) {
            type = type << 8 | bs.read();
            switch (type & 0x0000FFFF) {
	             case 0x63C0 :
	                 // Two bytes back, so the child's start is its ID rather than its length
	                 // field.
	                 pos = bs.position() - 2;
	                 elementSize = (int)Utils.getSize(bs);
	                 Targets targets = new Targets(type & 0x0000FFFF, elementSize, pos);
	                 targets.readData(bs);
	                 add(targets);
	                 break;
	             case 0x67C8 :
	                 pos = bs.position() - 2;
	                 elementSize = (int)Utils.getSize(bs);
	                 SimpleTag simpleTag = new SimpleTag(type & 0x0000FFFF, elementSize, pos);
	                 simpleTag.readData(bs);
	                 add(simpleTag);
            }
        }	
	}

}
