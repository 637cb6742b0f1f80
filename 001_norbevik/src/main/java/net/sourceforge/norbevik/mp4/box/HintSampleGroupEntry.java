/*
 * A sample group description entry for hint tracks that adds nothing beyond the grouping type.
 */
package net.sourceforge.norbevik.mp4.box;

public class HintSampleGroupEntry extends SampleGroupDescriptionEntry {

	public HintSampleGroupEntry(int grouping_type) {
		super(grouping_type);
	}
}
