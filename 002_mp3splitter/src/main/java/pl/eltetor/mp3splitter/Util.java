/*
 * Reports errors to the user and attaches to a Scanner over an mp3 file a listener that copies
 * frames into numbered part files of a chosen length.
 */
package pl.eltetor.mp3splitter;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;

public class Util {

	/**
	 * Prints the stack trace to standard error and shows the same trace in a modal error dialog
	 * titled with the exception message.
	 */
	public static void handleException(Exception e, Component owner)
	{
		e.printStackTrace();
		StringWriter w = new StringWriter();
		e.printStackTrace(new PrintWriter(w));
		JOptionPane.showMessageDialog(owner, w.toString(), e.getMessage(), JOptionPane.ERROR_MESSAGE);
	}
	
	public static Scanner createSplitterScanner(File mp3, File dir, double sec) throws Exception {
				
		FileInputStream in = new FileInputStream(mp3);
		Scanner scanner = new Scanner(in);
		
		/**
		 * Wewnętrzna klasa implementująca interfejs <code>ScannerEvent</code>
		 *
		 */
		class ScannerSplitEvent implements ScannerEvent {
			
			double time = 0;
			FileOutputStream out = null;
			int part = 1;
			
			public ScannerSplitEvent() throws Exception {
				out = new FileOutputStream(getOutputFile(part));
			}
			
			private File getOutputFile(int part)
			{
				String spart = Integer.toString(part);
				// Pads part numbers below 10 with one zero and adds a space, so part 1 of song.mp3
				// becomes "01 song.mp3" in dir.
				spart = (spart.length() < 2 ? ("0".substring(0, 2 - spart.length()) + spart) : spart) + " ";
				
				return new File(dir.getPath() + File.separator + spart + mp3.getName());
			}

			public void headerFinded(Header header, byte[] frameData,
					long position, int frameLenght) throws Exception {
				// The frame that pushes time past sec still goes to the current part; e.g. with
				// sec 60 and 1152-sample frames at 44100 Hz, 2297 frames make about 60.003 s, so
				// frame 2298 opens part 2.
				if (time > sec)
				{
					time = 0;
					part++;
					out.close();
					out = new FileOutputStream(getOutputFile(part));
				}
				
				// Writes the header plus only the bytes the scanner's last read returned, so a
				// frame cut short by end of file is written as far as it goes.
				out.write(frameData, 0, frameLenght);
				time += (double)header.getSamplesPerFrame() / header.sampling;
			}

			public void begin() throws Exception {
			}

			public void end() throws Exception {
				if (out != null)
					out.close();
			}
			
		}

		ScannerSplitEvent event;
		try {
			event = new ScannerSplitEvent();
		} catch (Exception e) {
			// The first part can't be opened, so the source is closed before the error goes on.
			in.close();
			throw e;
		}
		scanner.addScannerEvent(event);
		return scanner;
	}
}
