/*
 * Shows a three-panel wizard that creates the database: a connection panel, a confirmation panel
 * and a process panel running InstallationProcess. Saved parameters are loaded before the panels
 * are built. ended() saves them again unless the user cancelled, then exits the JVM.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class InitialisationLogipol extends AbstractLogipolWizard {

	private String titre = "Initialisation Logipol+ V4";
	private String titrePanel = "Initialisation Logipol V4";
	private static Wizard wizard;

	/**
	 * Creation du wizard principal
	 * 
	 */

	public static void main(String args[]) {

		InitialisationLogipol application = new InitialisationLogipol();
		application.setClasspath();
		application.go();

	}

	private void go() {

		wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.setTitle(titre);
		wizard.loadParams("wizardLogipol.params");

		Panel1Descriptor panelDatabase =
			new Panel1Descriptor(wizard, titrePanel, "logipolInstallation-1.jpg");

		PanelFinDescriptor panelValidation =
			new PanelFinDescriptor(wizard, titrePanel, "logipolInstallation-2.jpg");

		PanelProcessDescriptor processPanel =
			new PanelProcessDescriptor(
				wizard,
				titrePanel,
				"logipolInstallation-3.jpg");

		processPanel.setProcess(new InstallationProcess());

		wizard.registerWizardPanel(panelDatabase);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);

		wizard.setCurrentPanel("INTRODUCTION_PANEL");
		wizard.showWizardAsApplication(this);
	}
	/**
	 * Code 1 means cancel and leaves the params file unchanged; every code then calls
	 * System.exit(0).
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
	 * Throws NullPointerException if called before go() has created the static wizard.
	 */
	public static ImageIcon getImage(String string) {
		return wizard.getImage(string);
	}
}
