package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.component.swing.ErrorDialog;
import com.telroren.logipol.component.swing.LogipolProgressPane;
import com.telroren.logipol.component.swing.SwingWorker;
import com.telroren.logipol.core.util.IRunnableContext;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.core.util.IRunnableWithProgressAdvanced;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Runs a task behind a modal progress dialog of the given frame; the last failure of a run is kept
 * in thrown and read with getThrown().
 */
public class SwingRunnableContext implements IRunnableContext {

	/** La frame associée au context */
	JFrame m_frame;

	/** Une éventuelle exception levée dans le processus */
	Throwable thrown;

	/** Le singleton */
	protected static IRunnableContext singleton = null;

	SwingRunnableContext(JFrame frame) {
		this.m_frame = frame;
	}

	public JFrame getFrame() {
		return m_frame;
	}

	protected Logger getLogger() {
		return Logger.getLogger("com.telroren.logipol");
	}

	/**
	 * Only the modal, non-forked case is handled: fork is ignored, and the call returns only once
	 * the dialog is disposed by the worker's finished().
	 */
	public void run(boolean fork, boolean cancelable, final IRunnableWithProgress runnable) {
		// TODO : On s'occupe pour l'instant uniquement du cas "classique":
		// modal et non forké

		// Creation d'une boite modal temporaire
		final ModalDialog modal = new ModalDialog(getFrame(), "Traitement");
		// Panneau de progression de la boite
		final LogipolProgressPane pane = new LogipolProgressPane(modal, cancelable);

		pane.setPreferredSize(new Dimension(300, 200));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Ajout du panneau dans le conteneur de la boite
		modal.getContentPane().add(pane);
		modal.setResizable(true);
		// The user cannot close the dialog; it goes away only when the worker finishes, so the
		// task cannot be left running without its dialog.
		modal.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Pre et post-run
		final Runnable preRun = preRun(runnable);
		// Both preRun and postRun are null unless the runnable is an
		// IRunnableWithProgressAdvanced.
		Runnable postRun = postRun(runnable);

		// Lancement asynchrone du processus
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// Every failure is caught here so that construct() always returns and finished()
				// still disposes the dialog.
				thrown = null;
				try {
					if (preRun != null)
						preRun.run();
					runnable.run(pane);
				} catch (InvocationTargetException e1) {
					// thrown is reset at the start of each run, so getThrown() only returns
					// the failure of the latest run.
					thrown = e1;
					getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
					// The wrapped cause is shown to the user, while the log keeps the full
					// InvocationTargetException.
					Throwable e = e1.getCause();
					ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e);
				} catch (InterruptedException e1) {
					thrown = e1;
					getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
					ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
				} catch (Throwable e1) {
					thrown = e1;
					getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
					ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
				}
				return null;
			}

			// Une fois le processus terminé ferme la fenetre modal
			public void finished() {
				modal.dispose();
			}

		};
		// Attention à l'ordre !!!
		worker.setPostFinished(postRun);

		// The worker is started before show(), because show() blocks on the modal dialog until
		// finished() disposes it.
		worker.start();
		modal.pack();
		// Attend que la modalité affichée par la boite de dialogue soit levée.
		modal.show();
	}

	/**
	 * Renvoi le runnable qui doit etre executé âprès la mise en place de la
	 * modalité
	 */
	private Runnable postRun(final IRunnableWithProgress runnable) {
		// Errors of postRun are logged and shown but not stored in thrown.
		if (runnable instanceof IRunnableWithProgressAdvanced) {
			// On definit le comportement âprès
			return new Runnable() {
				public void run() {
					try {
						((IRunnableWithProgressAdvanced) runnable).postRun();
					} catch (InvocationTargetException e1) {
						getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
						ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
					} catch (InterruptedException e1) {
						getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
						ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
					}
				}
			};
		}
		return null;
	}

	/**
	 * Renvoi le runnable qui doit etre executé avant le traitement
	 */
	private Runnable preRun(final IRunnableWithProgress runnable) {
		// A failing preRun is reported here but does not stop the main run that follows it.
		if (runnable instanceof IRunnableWithProgressAdvanced) {
			// On definit le comportement avant
			return new Runnable() {
				public void run() {
					try {
						((IRunnableWithProgressAdvanced) runnable).preRun();
					} catch (InvocationTargetException e1) {
						getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
						ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
					} catch (InterruptedException e1) {
						getLogger().log(Level.SEVERE, "Erreur de traitement", e1);
						ErrorDialog.showError(getFrame(), "Erreur", "Erreur de traitement", e1);
					}
				}
			};
		}
		return null;
	}

	/**
	 * @return the thrown
	 */
	public Throwable getThrown() {
		return thrown;
	}

}
