/*
 * Runs a database migration from the V3 connection settings to the V4 ones as one wizard step, and
 * reports its progress. The wizard calls init to hand over the parameters, then go. go reads the
 * connection settings from those properties, opens migration.log, adds the module jars to the
 * classpath and drives a Migration object. That object's listener feeds progress back through the
 * inner ExportProcessListener, which shares the outer instance's progress counters and divider.
 * ended reports the outcome that go recorded, and on failure go places the end message in the
 * process panel.
 */
package com.telroren.installation.ui;

import com.telroren.installation.IProcessListener;
import com.telroren.launcher.ClasspathManipulation;
import com.telroren.logipol.migration.Migration;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JLabel;

public class MigrationProcess implements IProcess {

	private Params							params;

	/**
	 * Set only by go from the migration result. ended returns its negation, so it reads as success
	 * until go has finished.
	 */
	private boolean							error				= false;

	/**
	 * Running progress total, raised by iProgressStep on each listener message and scaled by
	 * fProgressDivider before display.
	 */
	private int								iProgress			= 0;
	private int								iProgressStep		= 1;

	private float							fProgressDivider	= (float)10.0;
	/**
	 * Counts every listener ping, including those made through setMessage, and is shown in
	 * parentheses before each status message.
	 */
	private int								iProgressCounter	= 0;

	private PrintStream						log;

	/**
	 * Relative directory prefix of every jar that go adds to the classpath.
	 */
	private String							LOGIPOL_DIR_CLASS	= "../../share/client/lib/logipol/";

	public MigrationProcess() {
		super();
	}

	public void init(Params params) {
		this.params = params;
		return;
	}

	public void go(IProgressProcess progress) {
		boolean bReturn = false;
		String message = "";

		try {
			progress.setStatus(0, "Initialisaton de la base");

			Properties properties = this.params.getProperties();
			Enumeration enumeration = properties.keys();
			while (enumeration.hasMoreElements()) {
				String key = (String)enumeration.nextElement();
				// Prints every parameter to standard output, masking the value of any key whose
				// lower-cased name contains password.
				System.out.println(key + "=" + (key.toLowerCase().contains("password") ? "********" : properties.getProperty(key)));
			}

			Thread.sleep(1 * 1000);

			String driverV3 = properties.getProperty("v3.driver");
			String connectStringV3 = properties.getProperty("v3.connectString");
			String userV3 = properties.getProperty("v3.user");
			String passwordV3 = properties.getProperty("v3.password");
			// V3 keys carry the v3. prefix while the V4 keys below have none; the V3 document
			// directory defaults to the current directory when unset.
			String docV3 = properties.getProperty("v3.documents", ".");

			String driverV4 = properties.getProperty("driver");
			String connectStringV4 = properties.getProperty("connectString");
			String userV4 = properties.getProperty("user");
			String passwordV4 = properties.getProperty("password");
			String docV4 = "../../share";

			// The log must be open before the jars are added, because addToClassPath reports
			// failures through log, and log drops messages while the stream is null.
			this.openLog();

			// Ajout des Jars dans le classpath
			this.log("Ajout des jars Logipol dans le classpath.");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "application.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "common.setting.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "component.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "core.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "persistence.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "ui.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.admin.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.aide.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.agent.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.animaux.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.appel.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.courrier.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.cartographie.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.doleance.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.etablissement.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.objet.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.otv.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.maincourante.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.fourriere.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.impression.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.procedure.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.rapportactivite.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.system.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.statistique.jar");
			this.addToClassPath(this.LOGIPOL_DIR_CLASS + "module.ta.jar");
			this.log("Fin ajout des jars Logipol dans le classpath.");

			int step = 100; // on passe le 0 et le 100 + la fin

			// With step 100 the divider is 103 / 100 = 1.03, so a listener total of 100 is shown
			// as round(100 / 1.03) = 97 and a total of 50 as 49.
			this.fProgressDivider = ((float)step + (float)3.0) / (float)100.0;

			progress.setStatus(1, "Démarrage de la procédure");

			com.telroren.logipol.migration.Migration process;

			process = new com.telroren.logipol.migration.Migration(driverV3, connectStringV3, userV3, passwordV3, driverV4,
					connectStringV4, userV4, passwordV4);

			ExportProcessListener listener = new ExportProcessListener(progress);
			process.setListener(listener);

			// When the Migration is not initialised the import is skipped, bReturn stays false and
			// the run ends as an error with an empty message.
			if (process.isInit()) {
				this.log("Début de l'import de la base");

				bReturn = process.go(docV3, docV4);

				if (!bReturn)
					message = process.MESSAGE_DE_FIN; // Pour l'affichage

				progress.setStatus(97, "Fin de l'export");
				this.log("Fin de l'export");

				Thread.sleep(1 * 1000);
			}

			// Reached only if no InterruptedException was thrown; an interruption jumps past this,
			// leaves error unchanged, and still reaches the logging and log closing below.
			this.error = !bReturn;
			if (bReturn)
				progress.setStatus(100, "Fin du traitement.");
			else
				progress.setStatus(100, "Erreur dans le traitement. Consulter le fichier de log.");

			Thread.sleep(1 * 1000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		this.log("Fin de la migration de la base Logipol V3");
		// closeLog uses the stream set by openLog; if migration.log could not be opened, log is
		// null and nothing is written.
		this.closeLog();

		if (!bReturn) {
			// Newlines become <br> inside an html wrapper so the JLabel shows a multi-line
			// message; the cast requires progress to be a PanelProcessDescriptor whenever the run
			// fails.
			message = "<html>" + message.replaceAll("\n", "<br>") + "</html>";
			JLabel iconLabel = new JLabel(message);
			((PanelProcessDescriptor)progress).setAdvertising(iconLabel);
		}
	}

	private void openLog() {
		try {
			Date now = new Date();

			// Log l'état de l'import.
			this.log = new PrintStream(new FileOutputStream("migration.log"));
			this.log.println("----------------------------------------------------------");
			this.log.println("*** Migration V3-V4 Version 1.0.0");
			this.log.println("----------------------------------------------------------");
			this.log.println("Debut du traitement....... : " + now);
			this.log.println("----------------------------------------------------------");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void closeLog() {
		if (this.log == null)
			return;
		Date now = new Date();

		// Affichage de la fin d'execution
		this.log.println("----------------------------------------------------------");
		this.log.println("Fin du traitement......... : " + now);
		this.log.println("----------------------------------------------------------");
		this.log.close();
	}

	private void log(String message) {
		if (this.log != null)
			this.log.println(message);
		return;
	}

	public boolean ended() {
		return !this.error;
	}

	/**
	 * A jar that cannot be added is only noted in the log, and the remaining jars are still tried.
	 */
	private void addToClassPath(String jar) {
		try {
			ClasspathManipulation.addFile(jar);
		} catch (IOException e) {
			this.log(" " + jar + " : " + e.getLocalizedMessage());
		}
	}

	/**
	 * Turns Migration callbacks into wizard status updates, using the outer instance's progress
	 * fields so that totals accumulate across the whole run.
	 */
	private class ExportProcessListener implements IProcessListener {
		IProgressProcess	progress	= null;
		String				message		= null;

		public ExportProcessListener(IProgressProcess progress) {
			super();

			this.progress = progress;
		}

		public void setMessage(String message) {
			this.message = message;
			// Each new message advances the progress by iProgressStep (1), then goes through ping
			// so the counter moves as well.
			MigrationProcess.this.iProgress = MigrationProcess.this.iProgress + MigrationProcess.this.iProgressStep;
			this.ping();
		}

		// {@inheritDoc}
		public void ping() {
			// A bare ping only moves the counter and redisplays the last message at the same
			// percentage.
			MigrationProcess.this.iProgressCounter++;
			this.displayMessage();
		}

		private void displayMessage() {
			// (4) - Fin Export Lieux Recherche
			this.progress.setStatus(Math.round(MigrationProcess.this.iProgress / MigrationProcess.this.fProgressDivider), "(" + MigrationProcess.this.iProgressCounter
					+ ") - " + this.message);
		}

	}

}
