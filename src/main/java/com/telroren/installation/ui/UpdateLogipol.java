/*
 * The entry point of the update tool. It reads the flags from the command line, then either shows
 * a four-step wizard (server choice, database, confirmation, run) or runs UpdateProcess directly
 * with a NullProgressMonitor. In window mode the wizard calls ended() when it closes; that saves
 * the params unless the user cancelled, then exits.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

import javax.swing.ImageIcon;

public class UpdateLogipol extends AbstractLogipolWizard{
	private String titre="Mise à jour Logipol+ V4";
	private String titrePanel="Mise à jour Logipol V4";
	
	/**
	 * Static so that getImage can reach it; it stays null in the mode without a window, because go
	 * uses a local Wizard.
	 */
	private static Wizard wizard;

	
	public static void main(String[] args) {
		boolean bWindow=true;
		boolean bOnCD=false;
		int developpementLevel=0;
		if (args.length!=0){
			// Flags can come in any order; if both -dev and -preDev are given, the later one wins,
			// e.g. "-preDev -dev" gives level 1.
			for (int i=0;i<args.length;i++){
				if (args[i].equals("-noWindow")) bWindow=false;
				if (args[i].equals("-cd")) bOnCD=true;
				if (args[i].equals("-dev")) developpementLevel=1;
				if (args[i].equals("-preDev")) developpementLevel=2;
			}
		}

		UpdateLogipol application = new UpdateLogipol();
		// Runs before either mode starts.
		application.setClasspath();
		if (bWindow) application.goWindows(bOnCD,developpementLevel);
		else application.go(bOnCD,developpementLevel);

	}

	private void goWindows(boolean onCd,int developpementLevel){
		wizard=new Wizard("/com/telroren/installation/ui/resources");

        wizard.setTitle(titre);
        System.out.println("Chargement de wizardLogipol.params");
        wizard.loadParams("wizardLogipol.params");
        
        // The server panel reads the loaded params now, so loadParams must come first.
        PanelUpdateDescriptor panelServeur=new PanelUpdateDescriptor(wizard,wizard.getParams().getProperties(),titrePanel,"logipolUpdate-2.jpg");
        Panel1Descriptor panelDatabase = new Panel1Descriptor(wizard,titrePanel,"logipolUpdate-1.jpg");
        PanelFinDescriptor panelValidation = new PanelFinDescriptor(wizard,titrePanel,"logipolUpdate-3.jpg");
        PanelProcessUpdateDescriptor processPanel =new PanelProcessUpdateDescriptor(wizard,titrePanel,"logipolUpdate-4.jpg");
        // Without this call the run step would start no process.
        processPanel.setProcess(new UpdateProcess(onCd,developpementLevel));
        

        
        wizard.registerWizardPanel( panelServeur);
        wizard.registerWizardPanel( panelDatabase );
        wizard.registerWizardPanel( panelValidation ); 
        wizard.registerWizardPanel( processPanel );
        
        // The wizard opens on the server-choice step.
        wizard.setCurrentPanel(PanelUpdateDescriptor.IDENTIFIER);
        
        wizard.showWizardAsApplication(this);
		
	}
	protected void go(boolean onCd,int developpementLevel) {
		System.out.println("Lancement sans fenetre");
		
		// A separate local wizard only supplies params here; the static field is left unset.
		Wizard wizard=new Wizard("/com/telroren/installation/ui/resources");
        wizard.loadParams("wizardLogipol.params");
		
		UpdateProcess process= new UpdateProcess(onCd,developpementLevel);
		process.init(wizard.getParams());
		process.go(new NullProgressMonitor());
	}

	public void ended(int error) {
        // 0 = fin, 1 = annulation, 2 = erreur
        if (error!=1) wizard.saveParams("wizardLogipol.params");
        System.out.println("Dialog return code is (0=Finish,1=Cancel,2=Error): " + error);
        
        if (error==0){
            System.out.println("Main.main()Ca c'est bien terminé.....");
        }
        
		// The exit status is 0 whatever the wizard's return code was.
		System.exit(0);
	}
	
	public static ImageIcon getImage(String string){
		return wizard.getImage(string);
	}
}
