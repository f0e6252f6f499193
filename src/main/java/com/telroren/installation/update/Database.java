/*
 * Runs the database-update step: it opens a progress window, runs update.lsql from the download
 * directory through CreateDB with the window as listener, then closes the window and returns
 * CreateDB's result. init takes no parameters and always succeeds.
 */
package com.telroren.installation.update;

import com.telroren.installation.CreateDB;
import com.telroren.installation.IUpdateRunner;
import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.ProgressMonitor;

import java.util.Properties;

public class Database implements IUpdateRunner {

	@Override
	public String getDescription() {
		return "Mise a jour de la base de données";
	}

	@Override
	public boolean init(Properties params) {
		return true;
	}

	@Override
	public boolean go(AbstractDB database, String rootInstallDirectory, String downloadDirectory) {

		ProgressMonitor monitor = null;

		monitor = ProgressMonitor.createAndShowGUI(getDescription());
		monitor.setDescription("Mise à jour de la base de données.");

		String repertoireScript = downloadDirectory;
		CreateDB process = new CreateDB();
		process.setListener(monitor);
		boolean bReturn = process.go(database, repertoireScript, "update.lsql");

		if (monitor != null) {
			monitor.stop();
		}

		return bReturn;
	}
}
