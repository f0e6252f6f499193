/*
 * Runs the anonymisation procedure against the database described by the wizard parameters and
 * reports its progress. init stores the parameters. go checks that the server directory holds
 * local/version.txt, then drives AnonymisationProcedure with an inner listener that turns each
 * procedure message into a status update. ended reports whether the procedure succeeded, and the
 * listener updates the outer object's progress counters.
 */
package com.telroren.installation.ui;

import com.telroren.installation.AnonymisationProcedure;
import com.telroren.installation.IProcessListener;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.swing.JComponent;

public class AnonymisationProcess implements IProcess {

	private Params params;

	private boolean error = false;

	private int iProgress = 0;

	private int iProgressStep = 1;

	/**
	 * The percentage shown is iProgress divided by this value, so each ten messages advance the
	 * bar by one percent.
	 */
	private float fProgressDivider = 10;

	private int iProgressCounter = 0;

	IProgressProcess progress;

	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	public AnonymisationProcess() {
	}

	public void init(final Params params) {
		this.params = params;
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IProcess#go(com.telroren.wizard.IProgressProcess)
	 */
	public void go(final IProgressProcess progress) {
		try {
			// Stored in a field so that setAdvertising can reach the same monitor; the field stays
			// null until go runs.
			this.progress = progress;

			progress.setStatus(0, "Initialisation de la base");
			Properties properties = params.getProperties();

			// Info de connexion server
			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");

			// Falls back to the current directory when no server directory is stored in the
			// parameters.
			String temporaryDirectory = properties.getProperty("directory.serveur", ".");

			// Controle du serveur pour voire si nous sommes dans un rep logipol.
			File checkFile = new File(temporaryDirectory + "/local/version.txt");
			// Without local/version.txt the procedure does not run and error stays false, so ended
			// still reports success.
			if (checkFile.exists()) {
				File temporaryDir = new File(temporaryDirectory + "/local/updateDir");
				if (!temporaryDir.exists()) {
					temporaryDir.mkdirs();
				}

				Thread.sleep(1000);

				boolean bReturn = false;

				// Exécution de la procédure.
				AnonymisationProcedure process = new AnonymisationProcedure();
				IDpolProcessListener listener = new IDpolProcessListener(progress);
				process.setConnection(databaseType, driver, connectString, user, password);
				process.setListener(listener);
				bReturn = process.go();
				// error changes only here, so ended reflects the result of the last procedure run.
				error = !bReturn;

				if (bReturn) {
					progress.setStatus(100, "Fin du traitement sans erreur");
				} else {
					progress.setStatus(100, "Fin du traitement avec erreur");
				}
			} else {
				progress.setStatus(100, "Le serveur Logipol n'a pas été trouvé dans " + temporaryDirectory);
			}

			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IProcess#ended()
	 */
	public boolean ended() {
		// True when go never reached the procedure or when the procedure returned true.
		return !error;
	}

	private class IDpolProcessListener implements IProcessListener {

		IProgressProcess progress;

		String message;

		/**
		 * The default constructor
		 */
		public IDpolProcessListener(final IProgressProcess progress) {
			this.progress = progress;
		}

		/* (non-Javadoc)
		 * @see com.telroren.installation.IProcessListener#setMessage(java.lang.String)
		 */
		public void setMessage(final String message) {
			this.message = message;
			// A message advances the progress by one step, while a bare ping only raises the
			// counter and refreshes the text.
			iProgress = iProgress + iProgressStep;
			ping();
		}

		public void ping() {
			iProgressCounter++;
			displayMessage();
		}

		/**
		 * Display the data into the space panel
		 */
		private void displayMessage() {
			// Example: after 25 messages and no bare pings, iProgress is 25, 25 / 10 = 2.5 rounds
			// to 3, and the text reads "(25) - " followed by the last message.
			progress.setStatus(Math.round(iProgress / fProgressDivider), "(" + iProgressCounter + ") - " + message);
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IProcess#setAdvertising(javax.swing.JComponent)
	 */
	public void setAdvertising(final JComponent comp) {
		((IProgressAdvertising) progress).setAdvertising(comp);
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IProcess#setMessageMonitor(java.lang.String)
	 */
	public void setMessageMonitor(final String message) {
	}
}
