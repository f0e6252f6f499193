/*
 * Launches the database export either as a Swing wizard or, with -noWindow, by forwarding the
 * command-line arguments to ExportDB.main. The windowed path registers three panels on a static
 * Wizard and gives the process panel an ExportProcess along with the texte and texteFin lines.
 * ended saves the parameters unless the wizard was cancelled, then exits.
 */
package com.telroren.installation.ui;

import com.telroren.installation.ExportDB;
import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class ExportLogipol extends AbstractLogipolWizard {

	private String titre = "Export Logipol+ V4";

	private String titrePanel = "Export Logipol V4";

	private static Wizard wizard;

	/**
	 * Text lines passed to the process panel together with texteFin.
	 */
	private static String[] texte = new String[] {
			"",
			"",
			"La base de données va être exportée.",
			"Verifiez qu'il n'y a pas d'utilisateurs connectés.", "" };
	private static String texteFin = "Merci d'attendre que la procédure soit terminée.";

	public static void main(final String[] args) {
		boolean bWindow = true;
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-noWindow")) {
					bWindow = false;
				}
			}
		}

		ExportLogipol application = new ExportLogipol();
		application.setClasspath();

		if (bWindow) {
			application.goWindows();
		} else {
			application.go(args);
		}
	}

	protected void go(final String[] args) {
		System.out.println("Lancement sans fenetre");
		// Sized one slot larger than args. main only reaches here when -noWindow is present, so
		// dropping it frees a second slot for the two added entries. Example: {"-noWindow", "-x"}
		// becomes {"-x", "-tables", list}.
		String[] newArgs = new String[args.length + 1];
		int j = 0;
		for (int i = 0; i < args.length; i++) {
			if (!args[i].equals("-noWindow")) {
				newArgs[j++] = args[i];
			}
		}
		newArgs[j++] = "-tables";
		// Appends the same comma-separated table list that the windowed export builds in
		// ExportProcess.go.
		newArgs[j++] = ExportProcess.getTables();
		ExportDB.main(newArgs);
	}

	private void goWindows() {
		wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.setTitle(titre);
		wizard.loadParams(FILENAME_PARAMETERS);

		Panel1Descriptor panelDatabase = new Panel1Descriptor(wizard,
				titrePanel, "logipolExport-1.jpg");
		PanelFinDescriptor panelValidation = new PanelFinDescriptor(wizard,
				titrePanel, "logipolExport-2.jpg");
		PanelProcessDescriptor processPanel = new PanelProcessDescriptor(
				wizard, titrePanel, "logipolExport-3.jpg", texte, texteFin);

		processPanel.setProcess(new ExportProcess());

		wizard.registerWizardPanel(panelDatabase);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);
		wizard.setCurrentPanel("INTRODUCTION_PANEL");
		wizard.showWizardAsApplication(this);
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IWizardApplication#ended(int)
	 */
	public void ended(final int error) {
		// Parameters are saved for every code except 1 (cancel), and the JVM exits with status 0
		// in all cases.
		if (error != 1) {
			wizard.saveParams(FILENAME_PARAMETERS);
		}
		System.out.println("Dialog return code is (0=Finish,1=Cancel,2=Error): "
				+ error);
		if (error == 0) {
			System.out.println("Main.main()Ca c'est bien terminé.....");
		}

		System.exit(0);
	}

	public static ImageIcon getImage(final String string) {
		return wizard.getImage(string);
	}
}
