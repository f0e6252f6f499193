package com.telroren.logipol.ui.impl.swing;

import javax.swing.SwingUtilities;

/**
 * Traitement exécuté dans un thread dédié : construct() s'exécute hors du thread d'affichage,
 * puis finished() et enfin le traitement post-fin sont appelés dans le thread d'affichage.
 */
public abstract class SwingWorker {

	/** Traitement lancé après finished(), dans le thread d'affichage */
	private Runnable m_postFinished;

	private Thread m_thread;

	/**
	 * Traitement long, exécuté dans le thread du worker.
	 */
	public abstract Object construct();

	/**
	 * Appelé dans le thread d'affichage une fois construct() terminé.
	 */
	public void finished() {
	}

	/**
	 * À positionner avant start().
	 */
	public void setPostFinished(Runnable postFinished) {
		// Read on the event thread once construct() ends, so set it before start().
		m_postFinished = postFinished;
	}

	public void start() {
		final Runnable doFinished = new Runnable() {
			public void run() {
				finished();
				if (m_postFinished != null) {
					m_postFinished.run();
				}
			}
		};
		// The value returned by construct() is discarded. The finally block makes finished() and
		// the post-finished task run even when construct() throws.
		m_thread = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(doFinished);
				}
			}
		});
		m_thread.start();
	}
}
