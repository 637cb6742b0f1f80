/*
 * Groups audio sample group entries, passing the type code unchanged to the parent.
 */
package net.sourceforge.norbevik.mp4.box;

public class AudioSampleGroupEntry extends SampleGroupDescriptionEntry
{
	public AudioSampleGroupEntry(int type)
	{
		super(type);
	}
}
