/*
 * Has no fields, and its readData reads nothing, so it keeps only the type and size passed to the
 * Box constructor.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

public class UserDataBox extends Box {

	private static final long serialVersionUID = -4981182449273661886L;

	public UserDataBox(int type, long size,  ByteStream bs)
			throws IOException {
		super(type, size, bs);
	}

	@Override
	protected void readData(ByteStream bs) throws IOException {
	}

}
