package pl.eltetor.mp3splitter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Scanner {
	
	private List<ScannerEvent> list = new ArrayList<ScannerEvent>();
	
	private InputStream in;
	private long position = 0;
	private int _readed = 0;
	
	public Scanner(InputStream in)
	{
		this.in = in;
	}
	
	/**
	 * Reads byte by byte until a sync pattern, then reads one whole frame and reports it to every
	 * listener in the order they were added.
	 */
	public void scan() throws Exception
	{		
		for(ScannerEvent event : list)
			event.begin();
		
		byte[] buff = new byte[4];
		// An interrupt (Stop) ends the scan; end() still closes the open part.
		while(!Thread.currentThread().isInterrupted() && in.read(buff, 0, 1) == 1)
		{
			// position counts every byte consumed from the stream, so listeners get the offset
			// just past the frame.
			position++;
			
			// synca check
			if (!Header.isSynca(buff[0]))
				continue;

			// syncb and version, layer, protection
			if (in.read(buff, 1, 1) != 1)
				continue;
			position++;
			
			// syncb check
			if (!Header.isSyncb(buff[1]))
				continue;
			
			// read full header
			if ((_readed = in.read(buff, 2, 2)) == 2) {
				position += 2;
			} else {
				// A short read still counts its bytes; -1 means end of stream.
				if (_readed != -1) position += _readed;
				continue;
			}
			
			// when all is OK we creating new header
			Header header = new Header(buff[1], buff[2], buff[3]);
			// A false sync, e.g. in a cover picture, gives a size too small for a frame: skip it.
			int frameSize = header.getSize();
			if (frameSize < 4)
				continue;
			
			// geting frame size (header already read)
			byte[] bufd = new byte[frameSize];
			System.arraycopy(buff, 0, bufd, 0, 4);
			// A read may return fewer bytes than asked; frameLength passes only the bytes actually
			// filled.
			if ((_readed = in.read(bufd, 4, bufd.length - 4)) > 0) {
				position += _readed;
			} else {
				_readed = 0;
			}
			
			for(ScannerEvent event : list)
				event.headerFinded(header, bufd, position, 4 + _readed);
		}
		
		for(ScannerEvent event : list)
			event.end();
	}
	
	public void addScannerEvent(ScannerEvent event) {
		list.add(event);
	}
}
