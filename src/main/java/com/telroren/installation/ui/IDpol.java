/*
 * Launches the transfer of facts to IDpol either as a Swing wizard or, with -noWindow, directly.
 * The windowed path registers three panels on a static Wizard; the validation panel carries
 * texteValidation and the process panel an IDpolProcess. The windowless path loads the same
 * parameters file into a local Wizard and runs IDpolProcess with a NullProgressMonitor. ended
 * saves the parameters unless cancelled, then exits.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class IDpol extends AbstractLogipolWizard {

	private String titre = "Transfert IDpol - Logipol+ V4";

	private String titrePanel = "Transfert IDpol - Logipol+ V4";

	private String[] texteValidation = new String[] {
			"",
			"Les paramètres suivants seront pris pour le transfert des faits vers IDpol.",
			"", "", "Appuyez sur \"Suivant\" pour démarrer le processus.", "" };

	private static Wizard wizard;

	public static void main(final String[] args) {
		boolean bWindow = true;
		// A -noWindow argument in any position selects the direct run; go does not use the other
		// arguments.
		if (args.length != 0) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-noWindow")) {
					bWindow = false;
				}
			}
		}

		IDpol application = new IDpol();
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

		System.out.println("Chargement de " + FILENAME_PARAMETERS);
		wizard.loadParams(FILENAME_PARAMETERS);

		Panel1Descriptor panelDatabase = new Panel1Descriptor(wizard,
				titrePanel, "logipolIDpol-1.jpg");
		PanelFinDescriptor panelValidation = new PanelFinDescriptor(wizard,
				titrePanel, "logipolIDpol-3.jpg", texteValidation);

		PanelProcessUpdateDescriptor processPanel = new PanelProcessUpdateDescriptor(
				wizard, titrePanel, "logipolIDpol-4.jpg");
		processPanel.setProcess(new IDpolProcess());

		wizard.registerWizardPanel(panelDatabase);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);

		wizard.setCurrentPanel("INTRODUCTION_PANEL");
		wizard.showWizardAsApplication(this);
	}

	protected void go(final String[] args) {
		// This local Wizard only reads the parameters. getImage reads the static field, which only
		// goWindows assigns.
		Wizard wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.loadParams(FILENAME_PARAMETERS);

		IDpolProcess process = new IDpolProcess();
		process.init(wizard.getParams());
		process.go(new NullProgressMonitor());
	}

	/* (non-Javadoc)
	 * @see com.telroren.wizard.IWizardApplication#ended(int)
	 */
	public void ended(final int error) {
		// Parameters are saved for every code except 1 (cancel), and the JVM exits with status 0
		// whatever the code.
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
