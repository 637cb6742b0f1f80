/*
 * Holds the four-character chunk and list ids that the parser compares against. Callers turn them
 * into ints with Utils.stringToInt before comparing. It also holds numeric codes for index types
 * and sub-types.
 */
package net.sourceforge.norbevik.avi;

public class AviType {
    public static final String RIFF = "RIFF";
    public static final String LIST = "LIST";
    public static final String JUNK = "JUNK";

    public static final String MOVI = "movi";

    public static final String AVIH = "avih";
    public static final String STRH = "strh";
    public static final String STRF = "strf";
    public static final String STRN = "strn";
    public static final String INDX = "indx";

    public static final String IDX1 = "idx1";
    public static final String DMLH = "dmlh";

    public static final int AVI_INDEX_OF_INDEXES = 0x00;
    public static final int AVI_INDEX_OF_CHUNKS = 0x01;
    public static final int AVI_INDEX_IS_DATA = 0x80;
    public static final int AVI_INDEX_2FIELD = 0x01;
}
