/*
 * Launches the database import either as a three-panel Swing wizard or, with "-noWindow", straight
 * through ImportDB without any window. In window mode the wizard loads saved parameters and runs
 * an ImportProcess on its last panel. When the dialog closes it calls ended(), which saves
 * parameters unless cancelled and then exits the JVM.
 */
package com.telroren.installation.ui;

import com.telroren.installation.ImportDB;
import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class ImportLogipol extends AbstractLogipolWizard {

	private String titre = "Import Logipol+ V4";
	private String titrePanel = "Import Logipol V4";
	private static Wizard wizard;

	private static String[] texte =
		{
			"",
			"",
			"La base de données va être importée.",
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

		// "-noWindow" in any position switches to headless mode.
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-noWindow")) {
					bWindow = false;
				}
			}
		}

		ImportLogipol application = new ImportLogipol();
		application.setClasspath();

		if (bWindow) {
			application.goWindows();
		} else {
			application.go(args);
		}
	}
	@Override
	protected void go(String[] args) {
		System.out.println("Lancement sans fenetre");
		// One slot larger because "-noWindow" is dropped and two entries are added:
		// {"-noWindow","a"} becomes {"a","-tables",<tables>}, filling all three slots; each extra
		// "-noWindow" leaves one trailing null.
		String[] newArgs = new String[args.length + 1];
		int j = 0;
		for (int i = 0; i < args.length; i++) {
			if (!args[i].equals("-noWindow")) {
				newArgs[j++] = args[i];
			}
		}
		
		newArgs[j++] = "-tables";
		// Same comma-separated table list that ImportProcess uses in window mode.
		newArgs[j++] = ExportProcess.getTables();

		ImportDB.main(newArgs);
	}

	private void goWindows() {

		wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.setTitle(titre);
		wizard.loadParams("wizardLogipol.params");

		Panel1Descriptor panelDatabase =
			new Panel1Descriptor(wizard, titrePanel, "logipolImport-1.jpg");

		PanelFinDescriptor panelValidation =
			new PanelFinDescriptor(wizard, titrePanel, "logipolImport-2.jpg");

		PanelProcessDescriptor processPanel =
			new PanelProcessDescriptor(
				wizard,
				titrePanel,
				"logipolImport-3.jpg",
				texte,
				texteFin);

		processPanel.setProcess(new ImportProcess());

		wizard.registerWizardPanel(panelDatabase);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);

		wizard.setCurrentPanel("INTRODUCTION_PANEL");
		wizard.showWizardAsApplication(this);
	}
	/**
	 * Cancel (1) skips saving parameters; every code still ends with System.exit(0), so the exit
	 * status is 0 even after an error.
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
	 * Reads through the static wizard, so it throws NullPointerException if called before
	 * goWindows has created it.
	 */
	public static ImageIcon getImage(String string) {
		return wizard.getImage(string);
	}
}
