/*
 * Migrates an older database into the current format, either through a five-panel Swing wizard or,
 * with "-noWindow", through the inherited go(args). The wizard asks for the source database, then
 * a directory choice, then the target database, shows a confirmation panel and runs
 * MigrationProcess. Both database panels are PanelDatabaseDescriptor instances sharing the
 * wizard's properties and told apart by their ids and prefix argument. ended() saves parameters
 * unless cancelled and exits the JVM.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class MigrationLogipol extends AbstractLogipolWizard {

	private String titre = "Migration Logipol+ V3-V4";
	private String titrePanel = "Migration Logipol V3-V4";
	private static Wizard wizard;

	private static String[] texte =
		{
			"",
			"La base de données Logipol+ V3 va être convertie au format V4.",
			"",
			"Verifiez qu'il n'y a pas d'utilisateurs connectés.",
			""};
	private static String texteFin =
		"Merci d'attendre que la procédure soit terminée.";

	/**
	 * Creation du wizard principal
	 * 
	 */

	public static void main(String args[]) {

		boolean bWindow = true;

		// Only the presence of "-noWindow" matters; arguments are passed unchanged to go(args).
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-noWindow")) {
					bWindow = false;
				}
			}
		}

		MigrationLogipol application = new MigrationLogipol();
		application.setClasspath();

		if (bWindow) {
			application.goWindows();
		} else {
			application.go(args);
		}
	}


	private void goWindows() {

		wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.setTitle(titre);
		wizard.loadParams("wizardLogipol.params");

		String[] texteV3 = {
			"Choisissez la base de données V3 que vous vous voulez importer.",
			"Le code client utilisé sera celui présent dans la base.",
			"",
			"Base de données V3:"};
		String[] texteV4 = {"", "Choisissez la base de données V4 à charger.", "", "Base de données V4:"};

		// Source database panel; its id "DATABASE_V3" is the one the wizard opens on, and it gets
		// the "v3." prefix where the target panel gets an empty one.
		PanelDatabaseDescriptor panelDatabaseV3 =
			new PanelDatabaseDescriptor(
				wizard,
				"DATABASE_V3",
				"CHOIX_V3",
				wizard.getParams().getProperties(),
				"v3.",
				titrePanel,
				"logipolMigration-11.jpg",
				 texteV3);

		PanelChoixV3Descriptor panelRepertoire =
			new PanelChoixV3Descriptor(
				wizard,
				wizard.getParams().getProperties(),
				titrePanel,
				"logipolMigration-11.jpg");

		// Target database panel; passes "LAUNCH_PROCESS" in the position where the source panel
		// passes "CHOIX_V3".
		PanelDatabaseDescriptor panelDatabaseV4 =
			new PanelDatabaseDescriptor(
				wizard,
				"DATABASE_V4",
				"LAUNCH_PROCESS",
				wizard.getParams().getProperties(),
				"",
				titrePanel,
				"logipolMigration-12.jpg",
				 texteV4);

		PanelFinDescriptor panelValidation =
			new PanelFinDescriptor(wizard, titrePanel, "logipolMigration-2.jpg");

		PanelProcessDescriptor processPanel =
			new PanelProcessDescriptor(
				wizard,
				titrePanel,
				"logipolMigration-3.jpg",
				texte,
				texteFin);

		processPanel.setProcess(new MigrationProcess());

		wizard.registerWizardPanel(panelDatabaseV3);
		wizard.registerWizardPanel(panelRepertoire);		
		wizard.registerWizardPanel(panelDatabaseV4);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);

		wizard.setCurrentPanel("DATABASE_V3");
		wizard.showWizardAsApplication(this);
	}
	/**
	 * Cancel (1) leaves the params file unchanged; every code then calls System.exit(0).
	 */
	public void  ended(int error) {

		// 0=Finish, 1=Cancel, 2=Error
		if (error != 1) {
			wizard.saveParams("wizardLogipol.params");
		}

		System.out.println(
			"Dialog return code is (0=Finish,1=Cancel,2=Error): " + error);

		if (error == 0) {
			System.out.println("Main.main()Ca c'est bien terminé.....");
		}

		System.exit(0);
	}
	/**
	 * Throws NullPointerException if called before goWindows has created the static wizard.
	 */
	public static ImageIcon getImage(String string) {
		return wizard.getImage(string);
	}
}
