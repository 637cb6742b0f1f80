/*
 * A visual kind of sample group description entry; it adds nothing and passes the grouping type to
 * the parent.
 */
package net.sourceforge.norbevik.mp4.box;

public class VisualSampleGroupEntry extends SampleGroupDescriptionEntry {

	public VisualSampleGroupEntry(int grouping_type) {
		super(grouping_type);
	}
}
