/*
 * A visual sample group entry that adds a roll_distance value; the grouping type passes straight
 * to the parent.
 */
package net.sourceforge.norbevik.mp4.box;

public class VisualRollRecoveryEntry extends VisualSampleGroupEntry {

    public int roll_distance;

    public VisualRollRecoveryEntry(int grouping_type) {
        super(grouping_type);
    }
}
