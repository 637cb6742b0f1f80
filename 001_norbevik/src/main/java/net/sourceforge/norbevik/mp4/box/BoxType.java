package net.sourceforge.norbevik.mp4.box;

import java.util.ArrayList;

import net.sourceforge.norbevik.mp4.Utils;

/**
 * Four-character box type codes. They are compared as ints through Utils.stringToInt, so each code
 * must stay exactly four characters.
 */
public abstract class BoxType 
{	
	/**
	 * Not a code read from the stream. FileBox uses it only as the label in its toString.
	 */
	public static final String FILE = "file";
	
	/******************* file structure boxes ****************************/
	public static final String FTYP = "ftyp";
		
	/**************** movie boxes *****************/
	public static final String MOOV = "moov";	 
	
	/**
	 * Media data box.
	 */
	public static final String MDAT = "mdat";
			
	/** movie header */
	public static final String MVHD = "mvhd";
	
	/** media box */
	public static final String MDIA = "mdia";
	
	/** media header **/
	public static final String MDHD = "mdhd";
		
	/** handler **/
	public static final String HDLR = "hdlr";
	
	/********************** Track boxes ******************************/
	/** track box */
	public static final String TRAK = "trak";
	
	/** track header box */
	public static final String TKHD = "tkhd";
		
	/** track reference box (optional)	 */
	public static final String TREF = "tref";
	
	/** track reference types */
	public static final String HINT = "hint";
	
	public static final String CDSC = "cdsc";
	
	public static final String HIND = "hind";
		
	/** free space box (optional) */
	public static final String FREE = "free";
	
	/**
	 * Another free space box type, listed beside FREE.
	 */
	public static final String SKIP = "skip";
	
	/**
	 * Progressive download information box, a full box.
	 */
	public static final String PDIN = "pdin";
	
	/** media information box */
	public static final String MINF = "minf";
	
	/** video media header (optional) */
	public static final String VMHD = "vmhd";
	
	/** sound media header (optional) */
	public static final String SMHD = "smhd";
	
	/** hint media header (optional) */
	public static final String HMHD = "hmhd";
	
	/** null media header (optional) */
	public static final String NMHD = "nmhd";
	
	/** sample table box */
	public static final String STBL = "stbl";
	
	/** sample description */ 	
	public static final String STSD = "stsd";
	
	public static final int SOUN_INT = 1936684398;
	
	public static final int VIDE_INT = 1986618469;
	
	public static final int HINT_INT = 1751740020;
	
	public static final int META_INT = 1835365473;
	
	/**
	 * Degradation priority box, read by DegradationPriorityBox.
	 */
	public static final String STDP = "stdp";
	
	/**
	 * Sample scale box, a full box.
	 */
	public static final String STSL = "stsl";
	
	/** time to sample box */
	
	public static final String STTS = "stts";
		
	/** composition offset box (optional) */
	public static final String CTTS = "ctts";
	
	/** sync sample box (optional) */
	public static final String STSS = "stss";
	
	/** shadow sync sample box (optional) */
	public static final String STSH = "stsh";
	
	/** sample dependency type box (optional) */
	public static final String SDTP = "sdtp";
	
	/**
	 * Sample group description box, a full box.
	 */
	public static final String SGPD = "sgpd";
	
	/** edit list box (optional) */
	public static final String ELST = "elst";
		
	/** data information box */
	public static final String DINF = "dinf";
	
	/**
	 * Data reference box, holding url and urn entries read by DataReferenceBox.
	 */
	public static final String DREF = "dref";
	
	/** url type */
	public static final String URL = "url ";
	
	/** urn type */
	public static final String URN = "urn ";
	
	/** sample size box */
	public static final String STSZ = "stsz";
	
	/**
	 * Compact sample size box, read by CompactSampleSizeBox.
	 */
	public static final String STZ2 = "stz2";
	
	/** sample to chunk box */
	public static final String STSC = "stsc";
			
	/** chunk offset box (32 bit) */
	public static final String STCO = "stco";
	
	/** chunk offset box (64 bit) */
	public static final String CO64 = "co64";
	
	/** padding bits box (optional) */
	public static final String PADB = "padb";

	/** edit box */
	public static final String EDTS = "edts";
	
	/**
	 * Sub-sample information box, a full box.
	 */
	public static final String SUBS = "subs";
	
	/***************** Movie Extends Box ****************************/
	
	/** movie extends box */
	public static final String MVEX = "mvex";
	
	/** movie extends header box */
	public static final String MEHD = "mehd";
	
	/** track extends box */
	public static final String TREX = "trex";
	
	/************* Movie Fragment Boxes **************************/
	
	/** movie fragment box */
	public static final String MOOF = "moof";
	
	/** movie fragment header box */
	public static final String MFHD = "mfhd";
	
	/** track fragment box */
	public static final String TRAF = "traf";
	
	/** track fragment header box */
	public static final String TFHD = "tfhd";
	
	/** track fragment run box */
	public static final String TRUN = "trun";
	
	/****************** Movie Fragment Random Access Box ***********************/
	
	/** movie fragment random access box */
	public static final String MFRA = "mfra";
	
	/** track fragment random access box */
	public static final String TFRA = "tfra";
	
	/** movie fragment random access offset box */
	public static final String MFRO = "mfro";
	
	/** user extension box */
	public static final String UUID = "uuid";
	
	/** type codes of the boxes that are full boxes */
	public static ArrayList<Integer> full_box = new ArrayList<Integer>();
	
	static {
		// Every code listed here names a box whose header is followed by a one-byte version and
		// three-byte flags, which FullBox reads. The list is filled once, when the class is
		// loaded.
		full_box.add(Utils.stringToInt(MVHD));
		full_box.add(Utils.stringToInt(TKHD));
		full_box.add(Utils.stringToInt(MDHD));
		full_box.add(Utils.stringToInt(HDLR));
		full_box.add(Utils.stringToInt(VMHD));
		full_box.add(Utils.stringToInt(SMHD));
		full_box.add(Utils.stringToInt(HMHD));
		full_box.add(Utils.stringToInt(NMHD));
		full_box.add(Utils.stringToInt(URL));
		full_box.add(Utils.stringToInt(URN));
		full_box.add(Utils.stringToInt(DREF));
		full_box.add(Utils.stringToInt(STTS));
		full_box.add(Utils.stringToInt(CTTS));
		full_box.add(Utils.stringToInt(STSD));
		full_box.add(Utils.stringToInt(STSZ));
		full_box.add(Utils.stringToInt(STZ2));
		full_box.add(Utils.stringToInt(STSC));
		full_box.add(Utils.stringToInt(STCO));
		full_box.add(Utils.stringToInt(CO64));
		full_box.add(Utils.stringToInt(STSS));
		full_box.add(Utils.stringToInt(STSH));
		full_box.add(Utils.stringToInt(STDP));
		full_box.add(Utils.stringToInt(PADB));
		full_box.add(Utils.stringToInt(ELST));
		// Codes that have no constant above are added as literals.
		full_box.add(Utils.stringToInt("cprt"));
		full_box.add(Utils.stringToInt(MEHD));
		full_box.add(Utils.stringToInt(TREX));
		full_box.add(Utils.stringToInt(MFHD));
		full_box.add(Utils.stringToInt(TFHD));
		full_box.add(Utils.stringToInt(TRUN));
		full_box.add(Utils.stringToInt(TFRA));
		full_box.add(Utils.stringToInt(MFRO));
		full_box.add(Utils.stringToInt(SDTP));
		full_box.add(Utils.stringToInt("sbgp"));
		full_box.add(Utils.stringToInt(SGPD));
		full_box.add(Utils.stringToInt(STSL));
		full_box.add(Utils.stringToInt(SUBS));
		full_box.add(Utils.stringToInt(PDIN));
		full_box.add(Utils.stringToInt("meta"));
		full_box.add(Utils.stringToInt("xml "));
		full_box.add(Utils.stringToInt("bxml"));
		full_box.add(Utils.stringToInt("iloc"));
		full_box.add(Utils.stringToInt("pitm"));
		full_box.add(Utils.stringToInt("ipro"));
		full_box.add(Utils.stringToInt("infe"));
		full_box.add(Utils.stringToInt("imif"));
		full_box.add(Utils.stringToInt("ipmc"));
		full_box.add(Utils.stringToInt("schm"));
		full_box.add(Utils.stringToInt("srpp"));
		
	}
	
	/** pixel aspect ratio */
	public static final String PASP = "pasp";
		
	/** clean aperture */
	public static final String CLAP = "clap";
	
	/** elementary stream descriptor box */
	public static final String ESDS = "esds";
	
	/** decoder specific information */
	public static final String DAMR = "damr";
	
	/** bit rate */
	public static final String BTRT = "btrt";
	
	/**
	 * The capital C is part of the code and must stay as written.
	 */
	public static final String AVCC = "avcC";
}
