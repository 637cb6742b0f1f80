/*
 * Maps a box type code, already read with its size by the caller, to a Box subclass and builds it
 * from the stream. The code is compared in turn against Utils.stringToInt of each known
 * four-character code. Most known types are built and then filled at once by readData, but moov,
 * tref, mdia and udta are only built, so their contents stay in the stream. After return,
 * mp4parser compares the bytes consumed with the box size. When they differ, it skips the rest of
 * an mdat or parses the remainder as children of the new box.
 */
package net.sourceforge.norbevik.mp4.box;

import net.sourceforge.norbevik.mp4.Utils;
import net.sourceforge.norbevik.util.ByteStream;

public class BoxFactory {

static int handler_type;
	
	/**
	 * Expects the stream just past the 8-byte size and type header. The size is the 32-bit field,
	 * where 1 means a 64-bit largesize follows. Every branch assigns box, so the result is never
	 * null, but any constructor or readData failure propagates.
	 */
	public Box createBox(int cctype, long size, ByteStream stream) throws Exception
	{
		Box box = null;
        // The counter starts at 8 so it already includes the header. readData code in this
        // package, such as BinaryXMLBox, takes getSize() minus getCounter() as the bytes still
        // unread in the box.
        stream.setCounter(8); // twice the size of int, part of which stores as size and type
        // stringToInt packs the four characters big-endian: "ftyp" gives 0x66747970, the same int
        // the caller reads from the file's four type bytes.
        if (cctype == Utils.stringToInt("ftyp"))
        {
        	box = new FileTypeBox(cctype, size, stream);
        	box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("moov"))
        {
        	// readData is not called, so the stream stays just past the header. The traversal then
        	// sees fewer bytes consumed than the size and parses the contents as child boxes.
        	box = new MovieBox(cctype, size, stream);
        }
        else if (cctype == Utils.stringToInt("mdat"))
        {
        	// Whatever readData leaves unread in mdat is skipped by the traversal, not parsed as
        	// children.
        	box = new MediaDataBox(cctype, size, stream);
        	box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("mvhd"))
        {
        	box = new MovieHeaderBox(cctype, size, stream);
        	box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("trak"))
        {
        	// Unlike moov, this box is filled by readData at once. Any bytes it leaves are still
        	// parsed as children by the traversal.
        	box = new TrackBox(cctype, size, stream);
        	box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("tkhd"))
        {
        	box = new TrackHeaderBox(cctype, size, stream);
        	box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("tref"))
        {
       		// Like moov, this box is left unread so that the traversal parses its children.
       		box = new TrackReferenceBox(cctype, size, stream);
        }
        else if (cctype == Utils.stringToInt("mdia"))
        {
       		// Like moov, this box is left unread so that its children are parsed by the traversal.
       		box = new MediaBox(cctype, size, stream);
        }  
        else if (cctype == Utils.stringToInt("mdhd"))
        {
       		box = new MediaHeaderBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("hdlr"))
        {
       		box = new HandlerBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("free") || cctype == Utils.stringToInt("skip"))
        {
       		// free and skip share one class, and each box keeps the code it was read with as its
       		// type.
       		box = new FreeSpaceBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("pdin"))
        {
       		box = new ProgressiveDownloadInfoBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("hint") 
        		|| cctype == Utils.stringToInt("cdsc")
        		|| cctype == Utils.stringToInt("hind"))
        {
       		// Three reference codes share one class, and each box keeps its own code as its type.
       		box = new TrackReferenceTypeBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("minf"))
        {
       		box = new MediaInformationBox(cctype, size, stream);
       		box.readData(stream);
        } 
         else if (cctype == Utils.stringToInt("vmhd"))
        {
       		// Each media header variant (video, sound, hint, null) has its own class, chosen
       		// purely by type code.
       		box = new VideoMediaHeaderBox(cctype, size, stream);
       		box.readData(stream);
        }   
        else if (cctype == Utils.stringToInt("smhd"))
        {
       		box = new SoundMediaHeaderBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("hmhd"))
        {
       		box = new HintMediaHeaderBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("nmhd"))
        {
       		box = new NullMediaHeaderBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("stbl"))
        {
       		box = new SampleTableBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("stsd"))
        {
       		// The sample description is read whole here; whatever readData leaves is handled by
       		// the traversal like any other box.
       		box = new SampleDescriptionBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("stdp"))
        {
       		box = new DegradationPriorityBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("sgpd"))
        {
       		box = new SampleGroupDescriptionBox(cctype, size, stream);
       		box.readData(stream);
        } 
        else if (cctype == Utils.stringToInt("stsl"))
        {
       		box = new SampleScaleBox(cctype, size, stream);
       		box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("stts"))
        {
       		box = new TimeToSampleBox(cctype, size, stream);
       		box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("ctts"))
        {
       		box = new CompositionOffsetBox(cctype, size, stream);
       		box.readData(stream);
        }
        else if (cctype == Utils.stringToInt("stss"))
        {
       		box = new SyncSampleBox(cctype, size, stream);
       		box.readData(stream);
        }
		 else if (cctype == Utils.stringToInt("stsh"))
		{
			box = new ShadowSyncSampleBox(cctype, size, stream);
			box.readData(stream);
		}
		 else if (cctype == Utils.stringToInt("sdtp"))
		{
			box = new SampleDependencyTypeBox(cctype, size, stream);
			box.readData(stream);
		}
		else if (cctype == Utils.stringToInt("elst"))
        {
       		box = new EditListBox(cctype, size, stream);
       		box.readData(stream);
        } 
		 else if (cctype == Utils.stringToInt("dinf"))
         {
         	box = new DataInformationBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("dref"))
		 {
			 box = new DataReferenceBox(cctype, size, stream);
         	box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("stsz"))
         {
         	box = new SampleSizeBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("stz2"))
		 {
			 // The compact sample size table gets a class separate from stsz.
			 box = new CompactSampleSizeBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("stsc"))
         {
         	box = new SampleToChunkBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("stco"))
         {
         	box = new ChunkOffsetBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("co64"))
         {
         	// 64-bit chunk offsets use a class separate from the 32-bit stco table.
         	box = new ChunkLargeOffsetBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("sbgp"))
         {
         	box = new SampleToGroupBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("udta"))
         {
         	// Like moov, this box is only built, so the traversal parses its contents as child
         	// boxes.
         	box = new UserDataBox(cctype, size, stream);
         }
		 else if (cctype == Utils.stringToInt("cprt"))
         {
         	box = new CopyrightBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("padb"))
         {
         	box = new PaddingBitsBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("edts"))
         {
         	box = new EditBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("subs"))
         {
         	box = new SubSampleInformationBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("mvex"))
         {
         	box = new MovieExtendsBox(cctype, size, stream);
         	box.readData(stream);
         }
		 else if (cctype == Utils.stringToInt("mehd"))
		 {
			 box = new MovieExtendsHeaderBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("trex"))
		 {
			 box = new TrackExtendsBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("moof"))
		 {
			 // The fragment boxes from here on are read at once like most types. Any bytes left
			 // over are parsed as children by the traversal.
			 box = new MovieFragmentBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("mfhd"))
			{
				box = new MovieFragmentHeaderBox(cctype, size, stream);
		        box.readData(stream);
			}
		 else if (cctype == Utils.stringToInt("traf"))
		 {
			 box = new TrackFragmentBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("tfhd"))
		 {
			 box = new TrackFragmentHeaderBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("trun"))
		 {
			 box = new TrackRunBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("mfra"))
		 {
			 box = new MovieFragmentRandomAccessBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("tfra"))
		 {
			 box = new TrackFragmentRandomAccessBox(cctype, size, stream);
	         box.readData(stream);
		 }
		 else if (cctype == Utils.stringToInt("mfro"))
		 {
			 box = new MovieFragmentRandomAccessOffsetBox(cctype, size, stream);
	         box.readData(stream);
		 }
		else 
		 {
	       // Built from type and size only, so unlike the stream constructors it reads neither a
	       // largesize nor a uuid usertype; the skip below covers those bytes. With size 24 it
	       // skips 16, so the traversal finds 24 bytes consumed and moves to the next box. With
	       // size 1 it first reads the 8-byte largesize, say 40, and skips 24.
	       box = new UnknownBox(cctype, size);
			// skip the rest of the unknown box after its 8 byte header, or after its 16 byte
			// header when size 1 means a 64-bit largesize follows the type
			stream.skip(size == 1 ? Utils.bytesToLong(stream) - 16 : size-8);
		 }
        // The box is not yet attached to the tree; the caller adds it to its parent.
        return box;
	}
}
