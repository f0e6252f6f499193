/*
 * Runs the update step of an installation wizard: it checks that the server directory holds
 * local/version.txt, reads the stored database, software and data levels and the client reference
 * from PARAMETRE_SYSTEME, and passes them to UpdateInstallation. The run gets this object as well,
 * and the update* methods write new levels through the connection that go keeps in con, so they
 * work only while go is running. A failed write sets the error flag, which picks the final status
 * text and makes ended() return false. The inner listener turns each run message into a progress
 * value using the shared counters.
 */
package com.telroren.installation.ui;

import com.telroren.installation.IProcessListener;
import com.telroren.installation.UpdateInstallation;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JComponent;

public class UpdateProcess implements IProcess, IUpdateProcess {

	private Params params;
	private boolean error = false;

	/**
	 * iProgress rises by iProgressStep for each message and is shown divided by fProgressDivider,
	 * so ten messages move the bar by one percent.
	 */
	private int iProgress = 0;
	private int iProgressStep = 1;
	private float fProgressDivider = 10;
	private int iProgressCounter = 0;

	/**
	 * Set in go and closed in its finally block, so update() relies on go's connection still being
	 * open.
	 */
	private Connection con = null;

	private boolean bOnCd = false;
	private int iDevLevel = 0;

	IProgressProcess progress;

	/**
	 * Both values are handed unchanged to UpdateInstallation.go.
	 */
	public UpdateProcess(boolean onCd, int developpement) {
		bOnCd = onCd;
		iDevLevel = developpement;
	}

	@Override
	public void init(Params params) {
		this.params = params;
	}

	@Override
	public void go(IProgressProcess progress) {
		try {
			this.progress = progress;
			progress.setStatus(0, "Initialisation de la base");

			Properties properties = this.params.getProperties();

			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");
			// Without directory.serveur, the paths below are relative to the working directory.
			String temporaryDirectory = properties.getProperty("directory.serveur", ".");

			// A missing version.txt means no server install is there, so the else branch only
			// reports the path and the step ends.
			File checkFile = new File(temporaryDirectory + "/local/version.txt");
			if (checkFile.exists()) {

				File temporaryDir = new File(temporaryDirectory + "/local/updateDir");
				if (temporaryDir.exists() == false) {
					temporaryDir.mkdirs();
				}

				Thread.sleep(1000);
				boolean bReturn = false;

				UpdateInstallation process = new UpdateInstallation();

				UpdateProcessListener listener = new UpdateProcessListener(progress);

				process.setConnection(databaseType, driver, connectString, user, password);
				process.setListener(listener);
				process.setDownloadDirectory(temporaryDirectory + "/local/updateDir");
				process.setRootDirectory(temporaryDirectory);

				// proxy.properties
				File fileProxy = new File("proxy.properties");
				// proxy.properties is read from the working directory; if it can't be read, the
				// error is only printed and the update goes on without a proxy.
				if (fileProxy.exists()) {
					try {
						FileInputStream fi = new FileInputStream(fileProxy);
						Properties pProxy = new Properties();
						pProxy.load(fi);
						fi.close();
						process.setProxy(pProxy.getProperty("host"), pProxy.getProperty("port"), pProxy.getProperty("username"), pProxy.getProperty("password"), pProxy.getProperty("agent"));
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				Statement stmt = null;
				ResultSet res = null;

				// Kept in the field rather than a local so the level updates made during
				// process.go use the same connection.
				con = process.getProcessor().getConnection();

				String sql = "";

				try {
					sql = "select * from PARAMETRE_SYSTEME where CLE='logipol.DBUpdate'";
					stmt = con.createStatement();
					res = stmt.executeQuery(sql);
					// A missing key leaves the default, so a fresh table gives levels 0, 0, 0 and
					// client code 000000.
					String sDBLevel = "0";
					if (res.next()) {
						sDBLevel = res.getString("VALEUR");
					}
					res.close();

					sql = "select * from PARAMETRE_SYSTEME where CLE='logipol.softwareLevel'";
					stmt = con.createStatement();
					res = stmt.executeQuery(sql);
					String sSWLevel = "0";
					if (res.next()) {
						sSWLevel = res.getString("VALEUR");
					}
					res.close();

					sql = "select * from PARAMETRE_SYSTEME where CLE='logipol.dataLevel'";
					stmt = con.createStatement();
					res = stmt.executeQuery(sql);
					String sOTLevel = "0";
					if (res.next()) {
						sOTLevel = res.getString("VALEUR");
					}
					res.close();

					sql = "select * from PARAMETRE_SYSTEME where CLE='licence.referenceClient'";
					stmt = con.createStatement();
					res = stmt.executeQuery(sql);
					String codeClient = "000000";
					if (res.next()) {
						codeClient = res.getString("VALEUR");
					}
					res.close();

					stmt.close();

					// A VALEUR that is not an integer throws NumberFormatException, which neither
					// catch block handles, so it leaves go.
					int iDBLevel = Integer.parseInt(sDBLevel);
					int iSWLevel = Integer.parseInt(sSWLevel);
					int iOTLevel = Integer.parseInt(sOTLevel);

					// Passing this lets the run call back into the level-update methods while con
					// is open.
					bReturn = process.go(iDBLevel, iSWLevel, iOTLevel, bOnCd, iDevLevel, this, codeClient);

					// A failed level write takes precedence, so a true bReturn still shows the
					// error message.
					if (error) {
						progress.setStatus(100, "Erreur lors de l'enregistrement du niveau de mise à jour.");
					} else if (bReturn) {
						progress.setStatus(100, "Fin de l'initialisation");
					} else {
						progress.setStatus(100, "Cette étape est terminée. Veuillez relancer la procédure de mise à jour.");
					}

				} catch (SQLException e) {
					e.printStackTrace();
					progress.setStatus(100, "Erreur lors de la connection a la base de données.");
				} finally {
					// Closing con here ends the window in which the update methods can write.
					try {
						if (res != null) {
							res.close();
						}
						if (stmt != null) {
							stmt.close();
						}
						if (con != null) {
							con.close();
						}
					} catch (SQLException e) {
					}
				}
			} else {
				progress.setStatus(100, "Le serveur Logipol n'a pas été trouvé dans " + temporaryDirectory);
			}
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean ended() {
		// False once recording a level in PARAMETRE_SYSTEME has failed.
		return !error;
	}

	/**
	 * The three public setters map to the softwareLevel, DBUpdate and dataLevel keys.
	 */
	public void updateSWLevel(int level) {
		update("logipol.softwareLevel", level);
	}

	public void updateDBLevel(int level) {
		update("logipol.DBUpdate", level);
	}

	public void updateDTLevel(int level) {
		update("logipol.dataLevel", level);
	}

	/**
	 * Works as an upsert: if no row has the key, the update changes 0 rows and an insert follows,
	 * so calling it with level 7 on a missing key stores ('key', 7).
	 */
	private void update(String cle, int level) {
		Statement stmt = null;
		String sql = "";
		try {
			sql = "update PARAMETRE_SYSTEME set VALEUR='" + level + "' where CLE='" + cle + "'";
			stmt = con.createStatement();
			int iRes = stmt.executeUpdate(sql);
			if (iRes == 0) {
				sql = "insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('" + cle + "'," + level + ")";
				stmt.execute(sql);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			// Nothing resets this flag, so one failed write marks the whole run as failed.
			error = true;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Reads and writes the outer class's counters, so the progress count carries over across all
	 * messages of the run.
	 */
	private class UpdateProcessListener implements IProcessListener {

		IProgressProcess progress;
		String message;

		public UpdateProcessListener(IProgressProcess progress) {
			this.progress = progress;
		}

		@Override
		public void setMessage(String message) {
			this.message = message;
			iProgress += iProgressStep;
			ping();
		}

		@Override
		public void ping() {
			// Unlike setMessage, ping leaves iProgress unchanged, so only the counter in the text
			// moves.
			iProgressCounter++;
			displayMessage();
		}

		private void displayMessage() {
			// Math.round on the float quotient rounds half up, so after 25 messages 25 / 10 = 2.5
			// is shown as 3 percent.
			progress.setStatus(Math.round((iProgress / fProgressDivider)), "(" + iProgressCounter + ") - " + message);
		}
	}

	/**
	 * Does nothing on purpose; monitor messages are ignored.
	 */
	public void setMessageMonitor(String message) {
	}

	/**
	 * progress is only set in go, and it must also implement IProgressAdvertising or the cast
	 * throws ClassCastException.
	 */
	public void setAdvertising(JComponent comp) {
		((IProgressAdvertising)progress).setAdvertising(comp);
	}
}
