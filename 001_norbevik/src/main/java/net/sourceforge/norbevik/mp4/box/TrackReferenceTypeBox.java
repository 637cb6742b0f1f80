/*
 * Reads a list of 4-byte track IDs that fills the rest of the box after its header.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class TrackReferenceTypeBox extends Box {

	private static final long serialVersionUID = -2960504488899912211L;

	public int[] track_IDs;

	public TrackReferenceTypeBox(int type, long size,  ByteStream bs)
			throws IOException {
		super(type, size, bs);
	}


	@Override
	protected void readData(ByteStream bs) throws IOException {

        // For example, if getSize() is 20 and the counter stands at 8, then 12 bytes remain and 3
        // IDs are read. A remainder under 4 bytes is left unread.
        int length = ((int) getSize() - (int) bs.getCounter()) / 4;

        track_IDs = new int[length];

        for (int i = 0; i < track_IDs.length; i++) {
			track_IDs[i] = Utils.bytesToInt(bs);
		}

	}

}
