/*
 * Runs the database import on the wizard's process panel. It logs every parameter with password
 * values masked, gathers connection settings and the table list, and runs ImportDB. A listener
 * inner class turns each ImportDB message into a progress percentage, on a scale sized from the
 * number of tables before the import starts. The result is kept so ended() can tell the wizard
 * whether the import succeeded.
 */
package com.telroren.installation.ui;

import com.telroren.installation.IProcessListener;
import com.telroren.installation.ImportDB;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class ImportProcess implements IProcess {

	private Params params;
	private boolean error = false;

	private int iProgress = 0;
	private int iProgressStep = 1;
	private float fProgressDivider = 10;
	private int iProgressCounter = 0;

	public void init(Params params) {
		this.params = params;
	}

	public void go(IProgressProcess progress) {

		try {
			progress.setStatus(0, "Initialisaton de la procédure");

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

			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");
			// Dump file read by the import, with a fixed file name as fallback when the parameter
			// is not set.
			String filename = properties.getProperty("filename","exportLogipol.dmp");

			String tables = ExportProcess.getTables();
			StringTokenizer stk = new StringTokenizer(tables,",");
			
			// Sized so that (5 + tables) * 3 messages reach 100 percent: with 10 tables the
			// divider is 45 / 100 = 0.45, and the 45th message shows round(45 / 0.45) = 100. The
			// product is integer and the division float.
			fProgressDivider = (5+(stk.countTokens()))*3/100F;
			
			progress.setStatus(1, "Démarrage de la procédure");

			ImportDB process = new ImportDB();
			ImportProcessListener listener =
				new ImportProcessListener(progress);

			process.setListener(listener);
			boolean bReturn =
				process.go(
					driver,
					connectString,
					user,
					password,
					databaseType,
					tables,
					filename,
					true);
			error = !bReturn;

			Thread.sleep(1000);

			if (bReturn) {
				progress.setStatus(100, "Fin de l'import");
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
	private class ImportProcessListener implements IProcessListener {

		IProgressProcess progress;
		String message;

		public ImportProcessListener(IProgressProcess progress) {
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
