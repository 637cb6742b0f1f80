package net.sourceforge.norbevik.mkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import net.sourceforge.norbevik.mkv.type.Attachments;
import net.sourceforge.norbevik.mkv.type.CRC32;
import net.sourceforge.norbevik.mkv.type.Chapters;
import net.sourceforge.norbevik.mkv.type.Cluster;
import net.sourceforge.norbevik.mkv.type.Cues;
import net.sourceforge.norbevik.mkv.type.EBML;
import net.sourceforge.norbevik.mkv.type.Info;
import net.sourceforge.norbevik.mkv.type.Master;
import net.sourceforge.norbevik.mkv.type.SeekHead;
import net.sourceforge.norbevik.mkv.type.Segment;
import net.sourceforge.norbevik.mkv.type.Tags;
import net.sourceforge.norbevik.mkv.type.Tracks;
import net.sourceforge.norbevik.util.ByteStream;
import net.sourceforge.norbevik.util.ByteStreamFileChannel;
import net.sourceforge.norbevik.util.TreeNode;
import net.sourceforge.norbevik.util.TreeNodeImpl;

/**
 * 
 * Matroska parser. For each container type there is a class inherited from Master
 * which parses EBML elements contained in each container.
 * 
 */
public class matroska {
    
    /**
     * Replaced on every parse; parseAll and parse close the previous stream before opening a new
     * one.
     */
    private ByteStream stream = null;
    private File file;
    /**
     * Volatile so that interrupt() called from another thread is seen by the parsing loop.
     */
    private volatile boolean interrupt_flag = false;
    
    /**
     * Element ids including their length marker bits. They are compared with the last four bytes
     * read, and all fit in a positive int.
     */
    public static final long ebml = 0x1A45DFA3L;
    public static final long segment = 0x18538067L;
    public static final long track = 0x1654AE6BL;
    public static final long chapters = 0x1043A770L;
    public static final long cluster = 0x1F43B675L;
        
    /***********************************************************************************************************************
     * 
     * recursively parse all file
     * 
     * @param file
     * @throws Exception
     */
    public TreeNode parseAll(File file) throws Exception {
    	
    	// Cleared so that an interrupt left from an earlier run does not stop this run after its
    	// first byte.
    	interrupt_flag = false;
    	
    	this.file = file;
    	
        // a stream left open by an earlier parse is closed first
        close();
        try {
        	FileInputStream is = new FileInputStream(file);
            stream = new ByteStreamFileChannel(is);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        
        TreeNode tree = new TreeNodeImpl("file: " + file.getName());
        // root node of last lower-level's container (last container node in current branch)
        TreeNode parentNode = tree;
        
        // id is a sliding window over the last four bytes read. Each byte shifts in and the oldest
        // one drops out, so a 4-byte id matches on its last byte.
        int id = 0;
    	int newByte = 0;
    	

    	// read one byte from stream
		while ((newByte = stream.read()) != -1) {

			// complete identifier inc. class bits 
			id = (id << 8) | (0xFF & newByte);
			
			// 1 byte identifier
			int identifier = id & 0xFF;
			
			Master parsedNode = null;
			// Each element's position is the start of its id: the current position minus the id
			// length.
			long pos = 0;
			long size = 0;
			
			// The int id widens to long for the comparison; this matches because the constant is
			// positive.
			if (id == ebml) {
				// element's position
				pos = stream.position() - 4;
				// the element's data size
				size = Utils.getSize(stream);
				
				parsedNode = new EBML(id, size, pos);
			
			} else if (id == segment) {

				// element's position
				pos = stream.position() - 4;
				// the element's data size
				size = Utils.getSize(stream);
				// new current parent container
				parsedNode = new Segment(id, size, pos);

			} else { // 4-byte id
				// Matching is tried at every byte offset. The readData calls and skips below are
				// what carry the stream past element contents.
				switch (id) {
				
				case (int) track: // containers
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Tracks(id, size, pos);
					
					break;
				case (int) chapters:
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Chapters(id, size, pos);
					
					break;
				case (int) cluster:
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Cluster(id, size, pos);
					
					break;
				case 0x114D9B74: // SeekHead
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new SeekHead(id, size, pos);
					
					break;
				case 0x1549A966: // Info
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Info(id, size, pos);
					
					break;
				case 0x1941A469: // Attachments
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Attachments(id, size, pos);
					
					break;
				case 0x1254C367: // Tags
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Tags(id, size, pos);
					
					break;
				case 0x1C53BB6B: // Cues
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Cues(id, size, pos);
					
					break;
				
				default:
					// 1-byte elements
					switch (identifier) {
					
					case 0xEC: // Void
						// element's position
						pos = stream.position() - 1;
						// the element's data size
						size = Utils.getSize(stream);
						// The Void payload is skipped so its bytes are not scanned for ids.
						parsedNode = new net.sourceforge.norbevik.mkv.type.Void(identifier, size, pos);
						stream.skip(size);
						break;
					
					case 0xBF: // CRC32
						// element's position
						pos = stream.position() - 1;
						// the element's data size
						size = Utils.getSize(stream);
						parsedNode = new CRC32(identifier, size, pos);
						stream.skip(size);
						break; 
					}
				}
			} 
			// Every matched node has readData called here, including Void and CRC32 after their
			// skip.
			if (parsedNode != null) {
				// set data structure
				parsedNode.readData(stream);
				// save to the memory
				if (id != segment) {
					// save list of fields
					parentNode.add(parsedNode);
				
				} else {
					// A Segment is attached to the root and becomes the parent of everything found
					// after it, until the next Segment.
					tree.add(parsedNode);
					parentNode = parsedNode;
				}
			}
				
			// Checked once per byte read, after any element found at that byte has been handled.
			if (interrupt_flag) {
		
				break;
			}
			
		}	

		// Reached at end of stream or on interrupt. The stream stays open until close().
		return tree;
    }
    
    /***********************************************************************************************************************
     * parse the file to the level of a cluster only, then return
     * 
     * @param file
     * @throws Exception
     */
    public TreeNode parse(File file) throws Exception {
    	
    	// Cleared for the same reason as in parseAll.
    	interrupt_flag = false;
    	
    	this.file = file;
    	
        // a stream left open by an earlier parse is closed first
        close();
        try {
        	FileInputStream is = new FileInputStream(file);
            stream = new ByteStreamFileChannel(is);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        
        TreeNode tree = new TreeNodeImpl("file: " + file.getName());
        // root node of last lower-level's container (last container node in current branch)
        TreeNode parentNode = tree;
        
        int id = 0;
    	int newByte = 0;
    	

    	// read one byte from stream
		while ((newByte = stream.read()) != -1) {

			// complete identifier inc. class bits 
			id = (id << 8) | (0xFF & newByte);
			
			// 1 byte identifier
			int identifier = id & 0xFF;
			
			Master parsedNode = null;
			long pos = 0;
			long size = 0;
			
			if (id == ebml) {
				// element's position
				pos = stream.position() - 4;
				// the element's data size
				size = Utils.getSize(stream);
				
				parsedNode = new EBML(id, size, pos);
			
				// Here readData is called inside each case. Chapters, SeekHead, Attachments, Tags
				// and Cues are only skipped, so their nodes get no children.
				parsedNode.readData(stream);
			
			} else if (id == segment) {

				// element's position
				pos = stream.position() - 4;
				// the element's data size
				size = Utils.getSize(stream);
				// new current parent container
				parsedNode = new Segment(id, size, pos);
				
				parsedNode.readData(stream);

			} else { // 4-byte id
				switch (id) {
				
				case (int) track: // containers
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Tracks(id, size, pos);
					parsedNode.readData(stream);
				
					break;
				case (int) chapters:
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Chapters(id, size, pos);
					stream.skip(size);
					break;
				case (int) cluster:
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Cluster(id, size, pos);
					// The Cluster is added before its data is read. The method returns right
					// after, leaving the stream open and positioned after the Cluster's readData.
					parentNode.add(parsedNode);
					parsedNode.readData(stream);
					
					// stop at the first cluster
					return tree;
				case 0x114D9B74: // SeekHead
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new SeekHead(id, size, pos);
					stream.skip(size);
					
					break;
				case 0x1549A966: // Info
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Info(id, size, pos);
					parsedNode.readData(stream);
					
					break;
				case 0x1941A469: // Attachments
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Attachments(id, size, pos);
					stream.skip(size);
					
					break;
				case 0x1254C367: // Tags
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Tags(id, size, pos);
					
					
					stream.skip(size);
					break;
				case 0x1C53BB6B: // Cues
					
					// element's position
					pos = stream.position() - 4;
					// the element's data size
					size = Utils.getSize(stream);
					parsedNode = new Cues(id, size, pos);
					stream.skip(size);
					break;
				
				default:
					// 1-byte elements
					switch (identifier) {
					
					case 0xEC: // Void
						// element's position
						pos = stream.position() - 1;
						// the element's data size
						size = Utils.getSize(stream);
						parsedNode = new net.sourceforge.norbevik.mkv.type.Void(identifier, size, pos);
						stream.skip(size);
						break;
					
					case 0xBF: // CRC32
						// element's position
						pos = stream.position() - 1;
						// the element's data size
						size = Utils.getSize(stream);
						parsedNode = new CRC32(identifier, size, pos);
						stream.skip(size);
						break; 
					}
				}
			} 
			if (parsedNode != null) {
				
				// Elements seen before any Segment, such as the EBML header, go directly under the
				// root.
				if (id != segment) {
					// save list of fields
					parentNode.add(parsedNode);
				
				} else {
					// save to the memory
					tree.add(parsedNode);
					parentNode = parsedNode;
				}
			}
				
			if (interrupt_flag) {
		
				break;
			}
			
		}	

		return tree;
    }    
    
    public void interrupt() {
    	
    	interrupt_flag = true;
    }
    
    public void close() throws IOException {
    	
		// close the stream
		if (stream != null) {

            stream.close();
		}
    }
    
    /**
     * stream is null until a parse has run.
     */
    public long getStreamPosition() throws IOException {
    	
        return stream.position();
    }
    
    public long getFileLength() {
    	
        // file is null until a parse has run.
        return file.length();
    }
    
    public ByteStream getByteStream() {
    	
    	return stream;
    }
    
  //*****************************************************************************************************************
  // various statistics / helper methods
  //
  //*****************************************************************************************************************
    
    public void printTree(TreeNode t) throws IllegalArgumentException, IllegalAccessException {
    	
    	// Only TreeNodeImpl is accepted; any other TreeNode raises ClassCastException.
    	TreeNodeImpl tmp = (TreeNodeImpl) t;
    	
    	while (tmp != null) {
    		
    		System.out.println("+++++++++++++++++++++++++++++++++++box: " + tmp + " ++++++++++++++++++++++");
    		System.out.println(getDetails(tmp));
    		tmp = tmp.getNextNode();
        
    	}
    }
    
    /**
     * Lists the public fields only, inherited ones included. Static fields are read through the
     * same call.
     */
    private StringBuffer getDetails(Object obj) throws IllegalArgumentException, IllegalAccessException {
			
    	Class c = obj.getClass();
		
    	StringBuffer details = new StringBuffer();
    	
    		for (Field fld : c.getFields()) {
    		
    			// skip enumeration
    			if ("EMPTY_ENUMERATION".equals(fld.getName())) {
    			
    				continue;
    			}
    			
    			// field name
    			details.append(fld.getName() + " = ");
    			// field value
    			Object val = fld.get(obj);
    			
    			if (val != null && val.getClass().isArray()) {
    				
    				details.append("\n");
    				int len = java.lang.reflect.Array.getLength(val);
    				for (int i = 0; i < len; i++) { 
    					// Arrays are cut off after 100 items. A 250-item array prints items 0..99
    					// and then "100 printed, 150 more".
    					if (i > 99) {
    						details.append("100 printed, " + (len - 100) + " more\n");
    						break;
    					}
    					Object item = java.lang.reflect.Array.get(val, i);
    					details.append(i + ": " + item + "\n");
    				}
    			} else {
    				val = (val == null) ? "n/a" : val;
					details.append(val + "\n");
    			}
    			
    			details.append("--------------------------------------------\n");
    		}
    	
    	return details;
    }   
    
    /**
     * args[0] is the file path; without it the call throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        matroska reader = new matroska();
        reader.printTree(reader.parseAll(new File(args[0])));
        reader.close();
    }
}
