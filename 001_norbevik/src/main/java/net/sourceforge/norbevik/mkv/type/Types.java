/*
 * Holds a lookup table from EBML element ids, written with their leading length bits as they
 * appear in the file, to readable element names. The table is filled once, when the class loads.
 */
package net.sourceforge.norbevik.mkv.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the EBML elements, by their full id (class bits included).
 */
public class Types {

    /**
     * Keys are Long, so a lookup must pass a long: ebml_id.get(0xAEL) returns "TrackEntry", while
     * ebml_id.get(0xAE) boxes to an Integer and returns null. An id that is absent from the table
     * also gives null. The one static map is shared by every user of the class.
     */
    public static Map<Long, String> ebml_id = new HashMap<Long, String>();

    static {
        ebml_id.put(0x1A45DFA3L, "EBML");
        ebml_id.put(0x18538067L, "Segment");
        ebml_id.put(0x114D9B74L, "SeekHead");
        ebml_id.put(0x4DBBL, "Seek");
        ebml_id.put(0x1549A966L, "Info");
        ebml_id.put(0x1654AE6BL, "Tracks");
        ebml_id.put(0xAEL, "TrackEntry");
        ebml_id.put(0xE0L, "Video");
        ebml_id.put(0xE1L, "Audio");
        ebml_id.put(0x6624L, "TrackTranslate");
        ebml_id.put(0x6D80L, "ContentEncodings");
        ebml_id.put(0x63A2L, "CodecPrivate");
        ebml_id.put(0x1043A770L, "Chapters");
        ebml_id.put(0x45B9L, "EditionEntry");
        ebml_id.put(0xB6L, "ChapterAtom");
        ebml_id.put(0x8FL, "ChapterTrack");
        ebml_id.put(0x80L, "ChapterDisplay");
        ebml_id.put(0x6944L, "ChapProcess");
        ebml_id.put(0x6911L, "ChapProcessCommand");
        ebml_id.put(0x1F43B675L, "Cluster");
        ebml_id.put(0x5854L, "SilentTracks");
        ebml_id.put(0xA3L, "SimpleBlock");
        ebml_id.put(0xA0L, "BlockGroup");
        ebml_id.put(0xA1L, "Block");
        ebml_id.put(0xA2L, "BlockVirtual");
        ebml_id.put(0xFBL, "ReferenceBlock");
        ebml_id.put(0x75A1L, "BlockAdditions");
        ebml_id.put(0xAFL, "EncryptedBlock");
        ebml_id.put(0x1C53BB6BL, "Cues");
        ebml_id.put(0xBBL, "CuePoint");
        ebml_id.put(0xB7L, "CueTrackPositions");
        ebml_id.put(0xDBL, "CueReference");
        ebml_id.put(0x1941A469L, "Attachments");
        ebml_id.put(0x61A7L, "AttachedFile");
        ebml_id.put(0x465CL, "FileData");
        ebml_id.put(0x1254C367L, "Tags");
        ebml_id.put(0x7373L, "Tag");
        ebml_id.put(0x63C0L, "Targets");
        ebml_id.put(0x67C8L, "SimpleTag");
        // Void and CRC32 are named here too, so they get names like any other element.
        ebml_id.put(0xECL, "Void");
        ebml_id.put(0xBFL, "CRC32");
    }
}
