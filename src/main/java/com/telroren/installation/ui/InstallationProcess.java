/*
 * Creates the database on the wizard's process panel by running CreateDB over a script file from a
 * fixed directory. The connection settings come from the wizard parameters, which are first logged
 * with password values masked. A listener inner class turns each CreateDB message into a progress
 * update. The result is kept for ended().
 */
package com.telroren.installation.ui;

import com.telroren.installation.CreateDB;
import com.telroren.installation.IProcessListener;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.util.Enumeration;
import java.util.Properties;

public class InstallationProcess implements IProcess {

	private Params params;
	private boolean error = false;

	private int iProgress = 0;
	private int iProgressStep = 1;
	/**
	 * With the fixed divider of 10, the percentage reaches 100 only after 1000 messages; the fifth
	 * message shows round(5 / 10f) = 1.
	 */
	private float fProgressDivider = 10;
	private int iProgressCounter = 0;

	public void init(Params params) {
		this.params = params;
	}

	public void go(IProgressProcess progress) {

		try {
			progress.setStatus(0, "Initialisaton de la base");

			Properties properties = params.getProperties();

			Enumeration enumeration = properties.keys();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				// Passwords are not written to the log
				String value = key.toLowerCase().indexOf("password") >= 0
					? "********"
					: properties.getProperty(key);
				System.out.println(
					key + "=" + value);
			}
			Thread.sleep(1000);

			// Relative path resolved against the JVM's working directory, so the scripts are found
			// only when that directory contains scripts/init.
			String repertoireScript = "./scripts/init";
			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");

			// Status 1 marks the start; listener updates take over from here.
			progress.setStatus(1, "Démarrage de la procédure");

			CreateDB process = new CreateDB();
			InstallationProcessListener listener =
				new InstallationProcessListener(progress);

			process.setListener(listener);
			boolean bReturn =
				process.go(
					driver,
					connectString,
					user,
					password,
					CreateDB.typeDB(databaseType),
					repertoireScript,
					"installLogipol.lsql");
			error = !bReturn;

			Thread.sleep(1000);

			if (bReturn) {
				progress.setStatus(100, "Fin de l'initialisation");
			} else {
				progress.setStatus(100,
				"Erreur dans le traitement. Consulter le fichier de log.");
			}
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public boolean ended() {
		return !error;
	}

	/**
	 * Inner class sharing the outer counters; setMessage advances both the percentage and the
	 * bracketed count, ping only the count.
	 */
	private class InstallationProcessListener implements IProcessListener {

		IProgressProcess progress;
		String message;

		public InstallationProcessListener(IProgressProcess progress) {
			this.progress = progress;
		}

		public void setMessage(String message) {
			this.message = message;
			iProgress += iProgressStep;
			ping();
		}

		public void ping() {
			iProgressCounter++;
			displayMessage();
		}

		private void displayMessage() {
			progress.setStatus(
				Math.round(iProgress / fProgressDivider),
				"(" + iProgressCounter + ") - " + message);
		}

	}
}
