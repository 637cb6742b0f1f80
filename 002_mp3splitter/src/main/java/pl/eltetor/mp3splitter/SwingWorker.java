package pl.eltetor.mp3splitter;

/**
 * Runs <code>construct()</code> on a thread of its own; <code>interrupt()</code> interrupts it.
 */
public abstract class SwingWorker {

	private Thread thread;

	public abstract Object construct();

	public void start() {
		thread = new Thread(new Runnable() {
			public void run() {
				// The value construct returns is dropped.
				construct();
			}
		});
		thread.start();
	}

	/**
	 * Only sets the thread's interrupt flag; construct has to check it. Before start it does
	 * nothing.
	 */
	public void interrupt() {
		if (thread != null)
			thread.interrupt();
	}
}
