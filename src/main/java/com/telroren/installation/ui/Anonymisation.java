/*
 * Launches the anonymisation procedure either as a Swing wizard or, with -noWindow, directly. The
 * windowed path builds four panels on a shared static Wizard whose loaded parameters feed the
 * process. The windowless path loads the same parameters file into a local Wizard and runs
 * AnonymisationProcess with a NullProgressMonitor. ended closes the application after saving the
 * parameters.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class Anonymisation extends AbstractLogipolWizard {

    private String titre = "AnonymisationProcedure IDpol - Logipol+ V4";

    private String titrePanel = "AnonymisationProcedure IDpol - Logipol+ V4";

    private static Wizard wizard;

    public static void main(final String[] args) {

        // A -noWindow argument in any position selects the windowless path; other arguments do not
        // change the choice.
        boolean bWindow = true;
        if (args.length != 0) {
            for (int i = 0; i < args.length; i++) {
                if (args[i].equals("-noWindow")) {
                    bWindow = false;
                }
            }
        }

        Anonymisation application = new Anonymisation();
        // Runs before either path so the added jars are on the classpath when the wizard and the
        // process are built.
        application.setClasspath();

        if (bWindow) {
            application.goWindows();
        } else {
            application.go(args);
        }
    }

    protected void go(final String[] args) {
        // This local Wizard only reads the parameters file, so the static field stays unset on
        // this path.
        Wizard wizard = new Wizard("/com/telroren/installation/ui/resources");
        wizard.loadParams(FILENAME_PARAMETERS);

        AnonymisationProcess process = new AnonymisationProcess();
        process.init(wizard.getParams());
        process.go(new NullProgressMonitor());
    }

    private void goWindows() {
        wizard = new Wizard("/com/telroren/installation/ui/resources");
        wizard.setTitle(titre);

        System.out.println("Chargement de " + FILENAME_PARAMETERS);
        wizard.loadParams(FILENAME_PARAMETERS);

        PanelUpdateDescriptor panelServeur = new PanelUpdateDescriptor(wizard, wizard.getParams().getProperties(),
                titrePanel, "logipolUpdate-2.jpg");
        Panel1Descriptor panelDatabase = new Panel1Descriptor(wizard, titrePanel, "logipolUpdate-1.jpg");
        PanelFinDescriptor panelValidation = new PanelFinDescriptor(wizard, titrePanel, "logipolUpdate-3.jpg");

        PanelProcessUpdateDescriptor processPanel = new PanelProcessUpdateDescriptor(wizard, titrePanel,
                "logipolUpdate-4.jpg");
        processPanel.setProcess(new AnonymisationProcess());

        wizard.registerWizardPanel(panelServeur);
        wizard.registerWizardPanel(panelDatabase);
        wizard.registerWizardPanel(panelValidation);
        wizard.registerWizardPanel(processPanel);

        // The wizard opens on the panel registered under the CHOIX_SERVEUR identifier.
        wizard.setCurrentPanel("CHOIX_SERVEUR");
        wizard.showWizardAsApplication(this);
    }

    /* (non-Javadoc)
     * @see com.telroren.wizard.IWizardApplication#ended(int)
     */
    public void ended(final int error) {
        // As the printed message states, codes are 0 finish, 1 cancel and 2 error. Parameters are
        // kept for every code except cancel, and the JVM exits with status 0 whatever the code.
        if (error != 1) {
            // on ne sauvegarde que si le wizard n'a pas été annulé
            wizard.saveParams(FILENAME_PARAMETERS);
        }
        System.out.println("Dialog return code is (0=Finish,1=Cancel,2=Error): " + error);
        if (error == 0) {
            System.out.println("Main.main()Ca c'est bien terminé.....");
        }

        System.exit(0);
    }

    public static ImageIcon getImage(final String string) {
        // Reads through the static wizard, which only goWindows assigns.
        return wizard.getImage(string);
    }
}
