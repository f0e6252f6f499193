package com.telroren.installation.ui;

import com.telroren.installation.ExportDB;
import com.telroren.installation.IProcessListener;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.util.Properties;

/**
 * Export of the whole Logipol+ V3 database (connection under the "v3." keys) into the file that
 * is handed to the Logipol support for its conversion to V4.
 */
public class MigrationSupportProcess implements IProcess {

	/**
	 * A bare file name with no directory; the final status message shows it to the user.
	 */
	static final String FILENAME = "migrationLogipolV3.dmp";

	private Params params;

	private boolean error = false;

	/**
	 * These counters live in the process and are only ever incremented, never reset between runs
	 * of go.
	 */
	private int iProgress = 0;

	private int iProgressCounter = 0;

	public void init(Params params) {
		this.params = params;
	}

	public void go(IProgressProcess progress) {
		progress.setStatus(0, "Initialisaton de la base");
		Properties properties = params.getProperties();

		// The connection is read from the "v3." keys, not the bare keys set by Panel1Descriptor.
		String driver = properties.getProperty("v3.driver");
		String connectString = properties.getProperty("v3.connectString");
		String user = properties.getProperty("v3.user");
		String password = properties.getProperty("v3.password");
		String databaseType = properties.getProperty("v3.databasePanel");

		progress.setStatus(1, "Démarrage de la procédure");

		ExportDB process = new ExportDB();
		process.setListener(new MigrationSupportProcessListener(progress));
		// Toutes les tables de la base V3
		boolean bReturn = process.go(driver, connectString, user, password,
				databaseType, FILENAME, "*", true);
		// ended() reports the inverse of this flag.
		error = !bReturn;

		if (bReturn) {
			progress.setStatus(100, "Fin de l'export : fichier " + FILENAME + " à transmettre au support Logipol.");
		} else {
			progress.setStatus(100,
					"Erreur dans le traitement. Consulter le fichier de log.");
		}
	}

	/**
	 * Also true before go has run, since error starts false.
	 */
	public boolean ended() {
		return !error;
	}

	/**
	 * Each table message moves the bar on by one percent, up to 99.
	 */
	private class MigrationSupportProcessListener implements IProcessListener {

		IProgressProcess progress;

		String message;

		public MigrationSupportProcessListener(IProgressProcess progress) {
			this.progress = progress;
		}

		public void setMessage(String message) {
			this.message = message;
			// Capped at 99, so 100 is reached only by the final status set in go.
			if (iProgress < 99) iProgress++;
			ping();
		}

		public void ping() {
			// A ping with no new message repeats the last message with a higher counter. The
			// message stays null until the first setMessage.
			iProgressCounter++;
			progress.setStatus(iProgress, "(" + iProgressCounter + ") - " + message);
		}
	}
}
