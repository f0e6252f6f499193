/*
 * Starts the V3-V4 migration request either as a Swing wizard or, when any argument is -noWindow,
 * through go with the raw arguments. The windowed path builds the wizard from the resource path,
 * loads the saved parameters, and registers a database choice panel, a validation panel and a
 * process panel that runs MigrationSupportProcess. It then shows the wizard with this object as
 * the application. ended saves the parameters unless the wizard was cancelled, then exits the JVM.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class MigrationSupportLogipol extends AbstractLogipolWizard {
	private String		titre						= "Migration Logipol+ V3-V4";

	private String		titrePanel					= "Migration Logipol V3-V4";

	/**
	 * Set only by goWindows; it is static so that the static getImage can use it.
	 */
	private static Wizard	wizard;

	private static String[]	texte					=

													{ "", "La base de données Logipol+ V3 va être exportée vers le support Logipol",
			"afin d'être convertie au format V4.", "Verifiez qu'il n'y a pas d'utilisateurs connectés.", "" };

	private static String	texteFin				= "Merci d'attendre que la procédure soit terminée.";

	private static String	texteOk					= "Une demande de migration a été faites auprés du Support Logipol.";

	public static void main(String[] args) {
		boolean bWindow = true;
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				// The flag may appear at any position, and every argument, the flag included, is
				// passed on to go.
				if (args[i].equals("-noWindow")) // IHM
					bWindow = false;
			}
		}

		MigrationSupportLogipol application = new MigrationSupportLogipol();

		if (bWindow)
			application.goWindows();
		else
			application.go(args);
	}

	private void goWindows() {
		MigrationSupportLogipol.wizard = new Wizard("/com/telroren/installation/ui/resources");

		MigrationSupportLogipol.wizard.setTitle(this.titre);
		MigrationSupportLogipol.wizard.loadParams("wizardLogipol.params");

		String[] texteV3 = new String[] { "Choisissez la base de données V3 que vous vous voulez importer.",
				"Le code client utilisé sera celui présent dans la base.", "", "Base de données V3:" };
		// The panel gets the wizard's own Properties object with the v3. prefix, plus the names
		// DATABASE_V3 and LAUNCH_PROCESS; DATABASE_V3 is the name later used to make it the first
		// panel.
		PanelDatabaseDescriptor panelDatabaseV3 = new PanelDatabaseDescriptor(MigrationSupportLogipol.wizard,
				"DATABASE_V3", "LAUNCH_PROCESS", MigrationSupportLogipol.wizard.getParams().getProperties(), "v3.", this.titrePanel, "logipolMigration-11.jpg", texteV3);
		PanelFinDescriptor panelValidation = new PanelFinDescriptor(MigrationSupportLogipol.wizard, this.titrePanel, "logipolMigration-2.jpg", "v3.");
		PanelProcessDescriptor processPanel = new PanelProcessDescriptor(MigrationSupportLogipol.wizard, this.titrePanel, "logipolMigration-3.jpg", texte, texteFin, texteOk);

		processPanel.setProcess(new MigrationSupportProcess());

		// 1.1.1 Register the panel's
		MigrationSupportLogipol.wizard.registerWizardPanel(panelDatabaseV3);
		MigrationSupportLogipol.wizard.registerWizardPanel(panelValidation);
		MigrationSupportLogipol.wizard.registerWizardPanel(processPanel);

		// 1.2.1 Set the first wizard panel
		MigrationSupportLogipol.wizard.setCurrentPanel("DATABASE_V3");

		MigrationSupportLogipol.wizard.showWizardAsApplication(this);
	}

	// --------------------------------------------------------------------------------------------
	// Callbacks from the wizard
	// --------------------------------------------------------------------------------------------

	// {@inheritDoc}
	public void ended(int error) {
		// 1 = Cancel
		if (error != 1)
			MigrationSupportLogipol.wizard.saveParams("wizardLogipol.params");

		// Reached after the parameters are saved for any code but 1 (cancel); whatever the code,
		// the JVM then exits with status 0.
		System.out.println("Dialog return code is (0=Finish,1=Cancel,2=Error): " + error);
		// 0 = Finish
		if (error == 0)
			System.out.println("Main.main()Ca c'est bien terminé.....");
		System.exit(0);
	}

	// --------------------------------------------------------------------------------------------

	public static ImageIcon getImage(String name) {
		// Throws a NullPointerException if called before goWindows has created the wizard, for
		// example under -noWindow.
		return MigrationSupportLogipol.wizard.getImage(name);
	}

}
