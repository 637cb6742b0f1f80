/*
 * Scheme information box whose readData reads nothing, so this class never assigns
 * scheme_specific_data and the field stays null.
 */
package net.sourceforge.norbevik.mp4.box;

import java.io.IOException;

import net.sourceforge.norbevik.util.ByteStream;

/**
 * @see 8.12.6 Scheme Information Box (schi)
 */
public class SchemeInformationBox extends Box{
	private static final long serialVersionUID = -2817335536202010729L;
	public Box[] scheme_specific_data;
	
	public SchemeInformationBox(int type, long size, ByteStream byteStream) throws IOException {
		super(type, size, byteStream);
	}

	@Override
	protected void readData (ByteStream byteStream) throws IOException {
		//TODO Read SchemeInformationBox.data
	}

}
