/*
 * Exports the Logipol database through ExportDB and builds the list of tables to export. getTables
 * reads tables.txt from the working directory when it exists; otherwise it ranks the tables from a
 * bundled priority properties file. go, called after init, logs the parameters, sizes the progress
 * scale on the table count and runs the export with an inner listener that updates the shared
 * progress counters. ended reports the export result.
 */
package com.telroren.installation.ui;

import com.telroren.installation.ExportDB;
import com.telroren.installation.IProcessListener;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class ExportProcess implements IProcess {

	private Params params;

	private boolean error = false;

	private int iProgress = 0;

	private int iProgressStep = 1;

	private float fProgressDivider = 10;

	private int iProgressCounter = 0;

	/**
	 * Returns a comma-separated list with no leading comma, or an empty string when the source
	 * yields no names or reading fails with an IOException before anything was added.
	 */
	public static String getTables() {
		String listeTables = "";
		File file = new File("tables.txt");

		if (file.exists()) {
			BufferedReader lecteurAvecBuffer = null;
			try {
				lecteurAvecBuffer = new BufferedReader(new FileReader(file));

				String ligne;
				// Each line is one table name, kept in file order. Lines "T1" and "T2" give
				// ",T1,T2", and the leading comma is stripped below to give "T1,T2".
				while ((ligne = lecteurAvecBuffer.readLine()) != null) {
					listeTables += "," + ligne;
				}
				lecteurAvecBuffer.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				System.out.println("Erreur d'ouverture");
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (listeTables.length() > 0) {
				listeTables = listeTables.substring(1);
			}
		} else {
			try {
				// Chargement des niveaux.
				ExportProcess me = new ExportProcess();
				InputStream is = me.getClass().getResourceAsStream(
						"/com/telroren/logipol/model/bean/accessor/resources/accessorPriorityList.properties");
				Properties p = new Properties();
				p.load(is);

				String[] tables = new String[p.size()];
				int[] niveaux = new int[p.size()];

				// Récupération des éléments dans le tableau
				int index = 0;
				for (Enumeration enumeration = p.keys(); enumeration.hasMoreElements();) {
					String table = (String) enumeration.nextElement();
					int niveau = Integer.parseInt(p.getProperty(table));

					tables[index] = table;
					niveaux[index++] = niveau;
				}

				// Tri des tables par niveau décroissant.
				boolean swap = true;
				// Bubble sort by descending level that swaps names along with their levels. Equal
				// levels keep the enumeration order of the Properties. Example: A=1 and B=3 yield
				// B, then A.
				while (swap) {
					swap = false;
					for (int i = 0; i < tables.length - 1; i++) {
						if (niveaux[i] < niveaux[i + 1]) {
							int niveau = niveaux[i];
							niveaux[i] = niveaux[i + 1];
							niveaux[i + 1] = niveau;

							String table = tables[i];
							tables[i] = tables[i + 1];
							tables[i + 1] = table;

							swap = true;
						}
					}
				}

				// assemblage des tables
				for (int i = 0; i < tables.length; i++) {
					// QUERY and EXTERNAL are left out whatever their letter case.
					if (tables[i] != null
							&& !tables[i].equalsIgnoreCase("QUERY")
							&& !tables[i].equalsIgnoreCase("EXTERNAL")) {
						listeTables += "," + tables[i];
					}
				}
				if (listeTables.length() > 0) {
					listeTables = listeTables.substring(1);
				}

				return listeTables;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return listeTables;
	}

	public void init(Params params) {
		this.params = params;
	}

	public void go(IProgressProcess progress) {
		try {
			progress.setStatus(0, "Initialisaton de la base");
			Properties properties = params.getProperties();

			// Logs every parameter, with the password value masked.
			Enumeration keys = properties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				System.out.println(key + "=" + ("password".equals(key) ? "****" : properties.getProperty(key)));
			}

			Thread.sleep(1000);

			// Info de connexion server
			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");
			String filename = properties
					.getProperty("filename", "exportLogipol.dmp");

			// Récupération des tables.
			String tables = getTables();

			// Définition du diviseur de progression.
			StringTokenizer stk = new StringTokenizer(tables, ",");
			// The percentage is iProgress divided by this value, so each message is worth 100 /
			// (tables + 2) percent. Example: 8 tables give 10 / 100 = 0.1, and ten messages reach
			// 10 / 0.1 = 100.
			fProgressDivider = (stk.countTokens() + 2) / (float) 100;
			progress.setStatus(1, "Démarrage de la procédure");

			// Exécution de la procédure.
			ExportDB process = new ExportDB();
			ExportProcessListener listener = new ExportProcessListener(progress);
			process.setListener(listener);
			boolean bReturn = process.go(driver, connectString, user, password,
					databaseType, filename, tables, true);
			// error changes only here, so if go stops earlier, ended still reports success.
			error = !bReturn;

			Thread.sleep(1000);

			if (bReturn) {
				progress.setStatus(100, "Fin de l'export");
			} else {
				progress.setStatus(100,
						"Erreur dans le traitement. Consulter le fichier de log.");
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
		return !error;
	}

	/**
	 * Updates iProgress and iProgressCounter on the outer ExportProcess. setMessage advances the
	 * progress by one step and then pings, while a bare ping only raises the counter and refreshes
	 * the status.
	 */
	private class ExportProcessListener implements IProcessListener {

		IProgressProcess progress;

		String message;

		/**
		 * The default constructor
		 */
		public ExportProcessListener(IProgressProcess progress) {
			this.progress = progress;
		}

		/* (non-Javadoc)
		 * @see com.telroren.installation.IProcessListener#setMessage(java.lang.String)
		 */
		public void setMessage(String message) {
			this.message = message;
			iProgress = iProgress + iProgressStep;
			ping();
		}

		/* (non-Javadoc)
		 * @see com.telroren.installation.IProcessListener#ping()
		 */
		public void ping() {
			iProgressCounter++;
			displayMessage();
		}

		/**
		 * Display the data into the space panel
		 */
		private void displayMessage() {
			// Example: with a divider of 0.1 after 3 messages and no bare pings, the status is
			// round(3 / 0.1) = 30 with "(3) - " before the last message.
			progress.setStatus(Math.round(iProgress / fProgressDivider), "("
					+ iProgressCounter + ") - " + message);
		}
	}
}
