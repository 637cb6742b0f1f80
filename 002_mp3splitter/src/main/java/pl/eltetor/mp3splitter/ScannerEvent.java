/*
 * Callbacks a Scanner calls: begin first, headerFinded per frame, end last.
 */
package pl.eltetor.mp3splitter;

public interface ScannerEvent {

	void headerFinded(Header header, byte[] frameData, long position, int frameLenght) throws Exception;
	void begin() throws Exception;
	void end() throws Exception;
}
