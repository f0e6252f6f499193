/*
 * Runs one incremental export inside the wizard's process step. It reads connection and mail
 * settings from the wizard parameters and hands them to an IDpolExport. It reads the previous
 * export date and lot id from the PARAMETRE_SYSTEME table through the export's own connection. The
 * export's listener, an inner class, reports each message to the progress view by advancing
 * counters held on this object. After a successful run the new date and lot id are written back,
 * so the next run starts where this one ended, and ended() reports the outcome to the wizard.
 */
package com.telroren.installation.ui;

import com.telroren.installation.IDpolExport;
import com.telroren.installation.IProcessListener;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.JComponent;

public class IDpolProcess implements IProcess {

	private Params params;
	/**
	 * Set when the export returns false, so ended() then returns false.
	 */
	private boolean error = false;

	/**
	 * Progress counters shared with the inner listener: each message adds iProgressStep to
	 * iProgress, and the shown percentage is round(iProgress / fProgressDivider), so with a
	 * divider of 10 the 15th message shows round(1.5) = 2.
	 */
	private int iProgress = 0;
	private int iProgressStep = 1;
	private float fProgressDivider = 10;
	private int iProgressCounter = 0;
	/**
	 * Borrowed from the export's processor in go(); getCle and updateCle read and write the key
	 * table through it, so they only work after setConnection has run.
	 */
	private Connection con = null;
	IProgressProcess progress;
	/**
	 * Format of the stored export date; it keeps seconds but not milliseconds, so the saved date
	 * is the run start cut to the second.
	 */
	SimpleDateFormat sdf =
		new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	public void init(Params params) {
		this.params = params;
	}

	public void go(IProgressProcess progress) {

		try {
			this.progress = progress;
			progress.setStatus(0, "Initialisation de la base");

			Properties properties = params.getProperties();

			String driver = properties.getProperty("driver");
			String connectString = properties.getProperty("connectString");
			String user = properties.getProperty("user");
			String password = properties.getProperty("password");
			String databaseType = properties.getProperty("databasePanel");
			Thread.sleep(1000);

			boolean bReturn = false;

			IDpolExport process = new IDpolExport();
			IDpolProcessListener listener = new IDpolProcessListener(progress);

			process.setConnection(
				databaseType,
				driver,
				connectString,
				user,
				password);
			process.setListener(listener);

			// Taken after setConnection so the key lookups below use the same database as the
			// export.
			con = process.getProcessor().getConnection();
			String sDateExport = getCle("idpol.export.date");
			String sLotID = getCle("idpol.export.lotID", "0");
			// One millisecond after the epoch is the starting point when no date is stored or the
			// stored text cannot be parsed, so a first run takes everything since then.
			Date dateDernierExport = new Date(1);
			Date dateExport = new Date();
			if (!sDateExport.equals("")) {
				try {
					dateDernierExport = sdf.parse(sDateExport);
				} catch (ParseException e) {
				}
			}
			// Stored lot id, or 0 when the key is absent; a stored value that is not a number
			// throws NumberFormatException, which go() does not catch.
			long lotIdAvant = Long.parseLong(sLotID);
			// The new lot id is the run's start time in milliseconds, so each later run gets a
			// larger id.
			long lotId = System.currentTimeMillis();

			String MAIL_HOST = properties.getProperty("idpol.mail.host");
			String MAIL_TO = properties.getProperty("idpol.mail.to");
			String MAIL_FROM = properties.getProperty("idpol.mail.from");
			String CRYPTAGE =
				properties.getProperty("idpol.mail.crptage", "no");
			process.setMailConfiguration(
				MAIL_HOST,
				MAIL_FROM,
				MAIL_TO,
				CRYPTAGE);

			String poste = properties.getProperty("idpol.poste");
			String idPartenaire = properties.getProperty("idpol.partenaire");
			bReturn =
				process.go(
					dateExport,
					lotId,
					dateDernierExport,
					lotIdAvant,
					poste,
					idPartenaire);
			error = !bReturn;
			// Date and lot id are saved only when the export succeeded, so a failed run keeps the
			// same starting point.
			if (bReturn) {
				updateDateTransfert(dateExport);
				updateLotId(lotId);
			}

			if (bReturn) {
				progress.setStatus(100, "Fin de la transmition.");
			} else {
				progress.setStatus(100,
				"Erreur. Veuillez consulter le fichier log.");
			}
			Thread.sleep(1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	private void updateLotId(long id){
		updateCle("idpol.export.lotID", Long.toString(id));
	}
	public void updateDateTransfert(Date date) {
		updateCle("idpol.export.date", sdf.format(date));
	}

	/**
	 * Writes one key by trying an update first and inserting a row only when no row changed, so
	 * repeated saves keep a single row per key. SQL errors are printed and dropped, so a failed
	 * save leaves the old value and go() does not learn of it.
	 */
	private void updateCle(String cle, String valeur){
		
		Statement stmt = null;
		String sql = "";
		try {
			sql =
				new StringBuilder("update PARAMETRE_SYSTEME set VALEUR='")
					.append(valeur)
					.append("' where CLE='")
					.append(cle)
					.append("'")
					.toString();

			stmt = con.createStatement();

			int iRes = stmt.executeUpdate(sql);
			// No existing row: create the key
			if (iRes == 0) {
				sql =
					new StringBuilder("insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('")
						.append(cle)
						.append("','")
						.append(valeur)
						.append("')")
						.toString();
				stmt.execute(sql);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e1) {
			}
		}
	}
	private String getCle(String cle) {
		return getCle(cle, "");
	}
	/**
	 * Returns VALEUR from the first row matching the key, or defaut when there is no row or the
	 * query fails.
	 */
	private String getCle(String cle,String defaut) {
		
		Statement stmt = null;
		ResultSet res = null;
		String valeur = defaut;
		String sql = "";
		try {
			sql =
				new StringBuilder("select * from PARAMETRE_SYSTEME where CLE='")
					.append(cle)
					.append("'")
					.toString();

			stmt = con.createStatement();

			res = stmt.executeQuery(sql);
			if (res.next()) {
				valeur = res.getString("VALEUR");
			} 
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (res != null) {
					res.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e1) {
			}
		}
		return valeur;
	}

	public boolean ended() {
		return !error;
	}

	/**
	 * Non-static inner class, so its updates change the enclosing process's counters and carry
	 * over from one message to the next within a run.
	 */
	private class IDpolProcessListener implements IProcessListener {

		IProgressProcess progress;
		String message;

		public IDpolProcessListener(IProgressProcess progress) {
			this.progress = progress;
		}

		public void setMessage(String message) {
			this.message = message;
			iProgress += iProgressStep;
			ping();
		}

		/**
		 * Only bumps the count shown in brackets; the percentage stays where the last setMessage
		 * left it.
		 */
		public void ping() {
			iProgressCounter++;
			displayMessage();
		}

		private void displayMessage() {
			progress.setStatus(
				Math.round(iProgress / fProgressDivider),
				new StringBuilder("(")
					.append(iProgressCounter)
					.append(") - ")
					.append(message)
					.toString());
		}

	}
	/**
	 * Works only after go() has stored the progress object, and only when that object also
	 * implements IProgressAdvertising; otherwise the cast or the call fails.
	 */
	public void setAdvertising(JComponent comp) {
		((IProgressAdvertising) this.progress).setAdvertising(comp);
	}
	public void setMessageMonitor(String message) {
	}
}
