/*
 * Audio sample group entry that adds a roll_distance field and parses nothing itself.
 */
package net.sourceforge.norbevik.mp4.box;

public class AudioRollRecoveryEntry extends AudioSampleGroupEntry
{

    public int roll_distance;
       
	public AudioRollRecoveryEntry(int type)
	{
		super(type);
	}
}
