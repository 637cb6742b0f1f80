/*
 * Builds the splitter window, where the user picks an mp3 file and an output directory, sets a
 * piece length in minutes and seconds, and starts a background split. Start builds a Scanner
 * through Util.createSplitterScanner, which writes the parts, and adds its own listener that moves
 * the progress bar by byte position. fileMp3 and fileOutputDir are shared between the chooser
 * buttons, logic() and the worker. init() must run before initComponents(), which lays out what
 * init() created. Source, destination and Start are disabled while a split runs and are re-enabled
 * in its finally block.
 */
package pl.eltetor.mp3splitter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class MainFrame extends JFrame {
	
	private static final long serialVersionUID = 305292538763232252L;
	
	/**
	 * The chosen source file, null until the first approved choice; it is also the folder the next
	 * source chooser opens in.
	 */
	private File fileMp3;
	/**
	 * The output folder, reset to the source file's folder on each source choice and changeable
	 * afterwards with the destination button.
	 */
	private File fileOutputDir;
	
	public MainFrame()
	{
		super();
		// init() creates the components and listeners that initComponents() places, so these two
		// calls can't be swapped.
		init();
		initComponents();
	}
	
	/**
	 * Metoda inicjująca wartości początkowe i podpina komponenty gui.
	 */
	private void init() 
	{
		this.setTitle("\"JSplitterMp3\" ver. 1.0 - Nordvale 2007");
		this.jtDestination = new JTextField();
		this.jtSource = new JTextField();
		this.jbSource = new JButton();
		this.jbSource.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// A null fileMp3 on the first click opens the chooser in the user's default
				// folder.
				JFileChooser chooser = new JFileChooser(fileMp3);
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setDialogTitle("Choose mp3 file to split ...");
				chooser.setFileFilter(new FileFilter() {

					@Override
					public boolean accept(File f) {
						// Folders are accepted so the user can browse into them.
						if (f.isDirectory())
							return true;
						
						int i = f.getName().lastIndexOf(".");
						// Compares the text from the last dot to the end, ignoring case, so
						// "a.MP3" passes while "mp3" and "a.mp3.bak" do not.
						return i != -1 ? ".mp3".equalsIgnoreCase(f.getName().substring(i, f.getName().length())) : false;
					}

					@Override
					public String getDescription() {
						return "mp3 audio file";
					}
				});
				if (chooser.showOpenDialog(jbSource) == JFileChooser.APPROVE_OPTION)
				{
					fileMp3 = chooser.getSelectedFile();
					jtSource.setText(fileMp3.getPath());
					// Each new source resets the destination to its own folder, overwriting any
					// earlier destination choice.
					fileOutputDir = fileMp3.getParentFile();
					jtDestination.setText(fileOutputDir.getPath());
					jbRun.setEnabled(true);
					logic();
				}
			}
			
		});
		this.jbDestination = new JButton();
		this.jbDestination.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(fileOutputDir);
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle("Choose destination directory ...");
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setAcceptAllFileFilterUsed(false);
				if (chooser.showOpenDialog(jbDestination) == JFileChooser.APPROVE_OPTION)
				{
					fileOutputDir = chooser.getSelectedFile();
					jtDestination.setText(fileOutputDir.getPath());
				}
				// This also runs after Cancel, which is harmless because logic() only enables
				// Start and both files keep their earlier values.
				logic();
			}
		});
		// modelMin and modelSec are field initializers, which run before the constructor body, so
		// both already exist here; seconds range from 0 to 59 and start at 1, minutes start at 0
		// with no upper limit.
		this.jsMinutes = new JSpinner(modelMin);
		this.jsSeconds = new JSpinner(modelSec);
		this.jbStop = new JButton();
		this.jbStop.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				// worker stays null until Start is first pressed. Scanner.scan tests its thread's
				// interrupt flag before each byte it reads, so once that thread is interrupted the
				// loop ends and scan still calls end(), which closes the open part.
				if (worker != null)
				{
					worker.interrupt();
					System.out.println("interrupt");
				}
			}
			
		});
		this.jbRun = new JButton();
		this.jbClose = new JButton();
		
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		
		this.jtSource.setEditable(false);
		
		this.jbSource.setText("Choose");
		
		this.jtDestination.setEditable(false);
		
		this.jbDestination.setText("Choose");
		
		this.jbStop.setText("Stop");
		this.jbStop.setEnabled(false);
		
		this.jbRun.setText("Start");
		this.jbRun.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent arg0) {

				worker = new SwingWorker() {

					public Object construct() {
						try {
							// Locks the choosers and Start so the files can't change and no second
							// worker starts during the run; Stop and Exit stay usable.
							jProgress.setValue(0);
							
							jbSource.setEnabled(false);
							jbDestination.setEnabled(false);
							jbRun.setEnabled(false);
							jbStop.setEnabled(true);
							
							final int parts = 100;
							// Bytes per progress step, from long division done first: e.g. a
							// 5,000,000-byte file gives 50000.0, so every 50000 bytes passed moves
							// the bar one of its 100 steps.
							final double range = fileMp3.length() / parts;
							jProgress.setMaximum(parts);

							// Piece length in seconds, e.g. 2 minutes and 30 seconds gives 150.0;
							// with both at 0 the split listener starts a new part after every
							// frame, since any frame's time exceeds 0.
							Scanner scanner = Util.createSplitterScanner(
									fileMp3, 
									fileOutputDir, 
									((Integer) jsMinutes.getValue())
										.doubleValue() * 60
										+ ((Integer) jsSeconds.getValue())
											.doubleValue());

							// Added after the split listener that createSplitterScanner
							// registered, so Scanner calls this one second for each frame.
							scanner.addScannerEvent(new ScannerEvent() {
								double _position = range;

								public void headerFinded(Header header, byte[] frameData,
										long position, int frameLength)
										throws Exception {

									// The bar moves at most one step per frame, even if a frame
									// passes several thresholds; end() fills it regardless.
									if (position >= _position)
									{
										_position += range;
										jProgress.setValue(jProgress.getValue() + 1);
									}
								}

								public void begin() throws Exception {
									jProgress.setValue(0);
								}

								public void end() throws Exception {
									jProgress.setValue(jProgress.getMaximum());
								}

							});

							scanner.scan();
						} 
						catch (Exception ex) 
						{
							// Any failure, including a part file that can't be opened, is shown in
							// a dialog, and the finally block below then unlocks the controls
							// either way.
							Util.handleException(ex, MainFrame.this);
						}
						finally {
							jbRun.setEnabled(true);
							jbStop.setEnabled(false);
							
							jbSource.setEnabled(true);
							jbDestination.setEnabled(true);
						}

						return null;
					}
					
				};
				// worker keeps this instance so that Stop can reach it.
				worker.start();
			}

		});
		// Start stays off until a source file is chosen.
		this.jbRun.setEnabled(false);

		this.jbClose.setText("Exit");
		this.jbClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Ends the whole JVM at once, as the window close button does through
				// EXIT_ON_CLOSE.
				System.exit(0);
			}
		});
	}
	
	/**
	 * Metoda zaopatruje wszystkie komponenty graficzny w etykietki, tworzy "swing layout"
	 * i umieszcza na centralnej pozycji okna.
	 */
	private void initComponents()
	{		
		JLabel jlPiece = new JLabel("split into pieces:");
		jlPiece.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel jlMinutes = new JLabel("minutes");
		jlMinutes.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel jlSeconds = new JLabel("seconds");
		jlSeconds.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel jlSource = new JLabel("mp3 source file:");
		jlSource.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel jlDestination = new JLabel("destination directory:");
		jlDestination.setHorizontalAlignment(SwingConstants.RIGHT);
		
		JSeparator jSeparator = new JSeparator();
		
//		Create oraz ustawienie swing layoutu
		 org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
		 getContentPane().setLayout(layout);
		 // Horizontally there is a right-aligned label column, then the spinner row above the two
		 // text fields, then a button column with Exit, Source and Destination. Start and Stop are
		 // trailing-aligned under the fields, and the progress bar and separator stretch across
		 // the bottom.
		 layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
						.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(layout.createSequentialGroup()
								.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									.add(layout.createSequentialGroup()
										.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
											.add(jlDestination, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.add(jlSource, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.add(jlPiece, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
											.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
											.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(layout.createSequentialGroup()
													.add(jsMinutes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
													.add(jlMinutes)
													.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
													.add(jsSeconds, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 57, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
													.add(jlSeconds))
													.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
															.add(jtSource, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
															.add(jtDestination, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)))
											.add(6, 6, 6))
											.add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
												.add(jbRun)
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(jbStop)
												.add(14, 14, 14)))
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
													.add(jbClose)
													.add(layout.createSequentialGroup()
														.add(jbSource)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
													.add(jbDestination))
														.addContainerGap())
				.add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
					.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
						.add(org.jdesktop.layout.GroupLayout.LEADING, jProgress, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
						.add(jSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE))
						.addContainerGap()))
		));
		
		// Vertically the rows run source, destination, a 10-pixel gap, piece length, a stretchable
		// gap of at least 27 that absorbs extra height, progress bar, a 10-pixel separator and the
		// Start, Stop and Exit row; each row aligns on text baseline.
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
						.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(jbSource)
							.add(jtSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(jlSource))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
									.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(jlDestination)
										.add(jtDestination, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(jbDestination))
											.add(10, 10, 10)
											.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
												.add(jlMinutes)
												.add(jsMinutes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(jlPiece)
												.add(jsSeconds, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(jlSeconds))
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 27, Short.MAX_VALUE)
											.add(jProgress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)				
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(jSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
						.add(jbClose)
						.add(jbStop)
						.add(jbRun))
					.addContainerGap()
			
		));
		
		// pack() must come before centering, because getWidth() and getHeight() are zero until the
		// window is sized.
		this.pack();	
		
		// Umieszczenie okna na srodku ekranu
		java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // E.g. a 1920x1080 screen and a 400x250 window place the corner at (760, 415).
        this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
	}
	
	/**
	 * Metoda odpowiada za właściwe ustawianie aktywności komponentów w zależności
	 * od wybranego pliku i katalogu docelowego.
	 * 
	 * Jeżeli fileMp3 oraz destination dir są niepuste to następuje zezwolenie na
	 * kliknięcie przycisku "Start".
	 */	
	private void logic()
	{
		// This only ever enables Start; nothing here disables it again.
		if (fileMp3 != null && fileOutputDir != null)
		{
			jbRun.setEnabled(true);
		}
	}

	// Pasek postępu
	private JProgressBar jProgress = new JProgressBar();
	
	// Sekundy jako spinner
	private SpinnerNumberModel modelSec = new SpinnerNumberModel(1, 0, 59, 1);
	// Minuty jako spinner
	private SpinnerNumberModel modelMin = new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1);
	
	// Pozostałe
	private JTextField jtDestination;
	private JTextField jtSource;
	private JButton jbClose;
	private JButton jbDestination;
	private JButton jbRun;
	private JButton jbSource;
	private JButton jbStop;
	private JSpinner jsMinutes;
	private JSpinner jsSeconds;
	
	/**
	 * The most recently started split, which Stop interrupts; it is only assigned when Start is
	 * pressed and is never cleared.
	 */
	private SwingWorker worker;

	public static void main(String[] args) {
		// Builds and shows the window on the event dispatch thread, where Swing components are
		// meant to be created.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new MainFrame().setVisible(true);
			}
		});
	}
}
