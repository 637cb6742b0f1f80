/*
 * Base for group description entries; it keeps the int given to the constructor, which
 * SampleGroupDescriptionBox passes as the grouping type.
 */
package net.sourceforge.norbevik.mp4.box;

public abstract class SampleGroupDescriptionEntry {


	protected int handler_type;

	public SampleGroupDescriptionEntry(int handlerType) {
		handler_type = handlerType;
	}

}
