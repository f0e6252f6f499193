/*
 * Builds and shows a four-panel wizard that installs map data. The panels are a directory choice
 * panel that receives the wizard's properties, a database panel, a confirmation panel and a
 * process panel running ImportCartoProcess. Parameters are loaded from the shared params file
 * before the panels are built. ended() saves them again unless the user cancelled, then exits the
 * JVM.
 */
package com.telroren.installation.ui;

import com.telroren.installation.ImportCartoProcess;
import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class InitialisationCarto extends AbstractLogipolWizard {

	private String titre = "Installation de la Cartographie Logipol+ V4";
	private String titrePanel = "Installation de la Cartographie Logipol V4";
	private static Wizard wizard;

	/**
	 * Creation du wizard principal
	 * 
	 */

	public static void main(String args[]) {

		InitialisationCarto application = new InitialisationCarto();
		application.setClasspath();
		application.go();

	}

	private void go() {

		wizard = new Wizard("/com/telroren/installation/ui/resources");
		wizard.setTitle(titre);
		wizard.loadParams("wizardLogipol.params");

		PanelInstalationCarto1Descriptor panelRepertoire =
			new PanelInstalationCarto1Descriptor(
				wizard,
				wizard.getParams().getProperties(),
				titrePanel,
				"cartoInstallation-1.jpg");

		Panel1Descriptor panelDatabase =
			new Panel1Descriptor(wizard, titrePanel, "cartoInstallation-2.jpg");

		PanelFinDescriptor panelValidation =
			new PanelFinDescriptor(wizard, titrePanel, "cartoInstallation-3.jpg");

		PanelProcessDescriptor processPanel =
			new PanelProcessDescriptor(
				wizard,
				titrePanel,
				"cartoInstallation-4.jpg");

		processPanel.setProcess(new ImportCartoProcess());

		wizard.registerWizardPanel(panelRepertoire);
		wizard.registerWizardPanel(panelDatabase);
		wizard.registerWizardPanel(panelValidation);
		wizard.registerWizardPanel(processPanel);

		// The opening panel is picked by id, so "CHOIX_CD" must match an id used by one of the
		// descriptors registered above.
		wizard.setCurrentPanel("CHOIX_CD");
		wizard.showWizardAsApplication(this);
	}
	/**
	 * Cancel (1) skips saving, and System.exit(0) runs for every code, so the process exit status
	 * does not show errors.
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
