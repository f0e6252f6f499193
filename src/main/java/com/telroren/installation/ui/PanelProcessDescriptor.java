/*
 * A wizard step that runs an IProcess on a background thread and shows its progress. Each
 * constructor builds the page (text lines, a progress bar, two status labels and an end-message
 * area) inside an ImageSidePanel. aboutToDisplayPanel turns off Next/Finish and Back.
 * displayingPanel then starts a thread that passes the wizard's params to the process and calls go
 * with this descriptor, so the process reports back through setStatus and can replace the end area
 * through setAdvertising. If ended() is true afterwards, Finish is enabled, Back and Cancel are
 * disabled and the success text is shown; otherwise Back is enabled again.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PanelProcessDescriptor extends WizardPanelDescriptor implements IProgressProcess,IProgressAdvertising {
	public static final String IDENTIFIER = "RUN_PROCESS";
	/**
	 * Stays null until setProcess is called; with no process, the thread started by
	 * displayingPanel does nothing and the navigation buttons stay off.
	 */
	private  IProcess process=null;
	/**
	 * Holds this descriptor so the anonymous Thread can pass it to process.go, because inside that
	 * class this means the Thread.
	 */
	private PanelProcessDescriptor me;
	private JLabel progressDescription;
	private JLabel progressEndMessage;
	private JLabel messageDeFin;
	private JProgressBar progressSent;
	
	/**
	 * One label is made per entry, in this order, when getContentPanel runs during construction.
	 */
	private String[] texte={
			"",
			"",
			"La base de données va être initialisée",
			"",
			""	
	};
	
	/**
	 * Shown under the progress area while the process runs; texteOk replaces it in the same label
	 * once the process has ended.
	 */
	private String texteFin="Une fois initialisé, vous pourrez utiliser Logipol.";
	private String texteOk="Vous pouvez maintenant utiliser Logipol.";
	private JPanel panelDeFin;

	JPanel panelPrincipal;

	
	public PanelProcessDescriptor(Wizard wizard,String titre,String imagename) {
		super( IDENTIFIER );
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel());
		setPanelComponent(panel);
	}
	
	/**
	 * Field initializers run right after super(), so the caller's texts replace the defaults here
	 * before getContentPanel reads them.
	 */
	public PanelProcessDescriptor(Wizard wizard,String titre,String imagename,String[] texte0,String texteFin0) {
		super( IDENTIFIER );
		texte=texte0;
		texteFin=texteFin0;
		
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel());
		setPanelComponent(panel);
	}
	
	public PanelProcessDescriptor(Wizard wizard,String titre,String imagename,String[] texte0,String texteFin0,String texteOk0) {
		super( IDENTIFIER );
		texte=texte0;
		texteFin=texteFin0;
		texteOk=texteOk0;
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel());
		setPanelComponent(panel);
	}
	
	
	
	public void setProcess(IProcess process){
		this.process=process;
	}
	
	/**
	 * This step always leads to the wizard's finish step.
	 */
	public String getNextPanelDescriptor() {
		return "FINISH";
	}
	
	public void aboutToDisplayPanel() {
		getWizard().setNextFinishButtonEnabled(false);
		getWizard().setBackButtonEnabled(false);
	}
	
	/**
	 * Text over 91 characters is cut to its first 90, so a 100-character message shows 90
	 * characters and a 91-character one shows all 91.
	 */
	public void setStatus(String text){
		if (text.length()>91) text=text.substring(0,90);
		progressDescription.setText(text);
	}
	
	/**
	 * Below 100 the text goes to the running status line; at 100 or more it goes to the
	 * end-message label and the status line keeps its last text, e.g. (100, "Terminé") fills the
	 * bar and sets only the end message.
	 */
	public void setStatus(int value,String text){
		progressSent.setValue(value);
		if (value<100)  setStatus(text);
		else progressEndMessage.setText(text);
	}
	
	
	public void displayingPanel() {
		me=this;
		// go runs off the calling thread so that displayingPanel returns while the process is
		// still working.
		Thread t=new Thread(){
			public void run(){
				if (process!=null){
					process.init(getWizard().getParams());
					process.go(me);
					// The buttons depend only on ended(): on success the user can only finish, and
					// on failure Back is enabled so the user can leave this step.
					if (process.ended()){
						getWizard().setNextFinishButtonEnabled(true);
						getWizard().setBackButtonEnabled(false);
						getWizard().setCancelButtonEnabled(false);
						messageDeFin.setText(texteOk);
					}else{
						getWizard().setBackButtonEnabled(true);
					}
					
				}
			}
		};
		t.start();

		
	}
	
	public void aboutToHidePanel() {
		System.out.println("PanelProcessDescriptor.aboutToHidePanel()");
	}
	

	/**
	 * Creates every widget that setStatus and setAdvertising write to, so those methods rely on
	 * the constructor having run this; GridLayout(0,1) stacks all rows in one column.
	 */
	private JPanel getContentPanel() {
		JPanel contentPanel = new JPanel();
		
		panelPrincipal = new JPanel();
		panelPrincipal.setLayout( new GridLayout(0,1) );
		contentPanel.add( panelPrincipal);
		
		for (int i=0;i<texte.length;i++){
			JLabel jLabel= new JLabel();
			jLabel.setText(texte[i]);
			panelPrincipal.add(jLabel);
		}
		
		panelPrincipal.add(new JLabel("Avancement de la procédure :"));
	
		progressSent=new JProgressBar();
		progressSent.setPreferredSize(new Dimension(400, 15));
		progressSent.setStringPainted(true);
		progressSent.setBorderPainted(true);
		panelPrincipal.add(progressSent);
		
		
		progressDescription= new JLabel();
		progressDescription.setText("Démarrage de la procédure............");
		panelPrincipal.add(progressDescription);
		
		progressEndMessage= new JLabel();
		progressEndMessage.setText("");
		panelPrincipal.add(progressEndMessage);
		
		// Three empty labels act as blank rows between the status lines and the end area.
		panelPrincipal.add(new JLabel());
		panelPrincipal.add(new JLabel());
		panelPrincipal.add(new JLabel());
		
		// Starts out holding only messageDeFin; setAdvertising can swap out what it holds.
		panelDeFin=new JPanel();
		panelPrincipal.add(panelDeFin);
		panelDeFin.setLayout( new GridLayout(0,1) );
		
		messageDeFin=new JLabel();
		messageDeFin.setText(texteFin);
		panelDeFin.add(messageDeFin);
		
		return contentPanel;
	}

	/**
	 * removeAll also takes messageDeFin out of the end area, so after this call the texteOk set in
	 * displayingPanel is not on screen.
	 */
	public void setAdvertising(JComponent comp) {
		System.out.println("PanelProcessDescriptor.setAdvertising()"+comp);
		panelDeFin.removeAll();
		panelDeFin.add(comp);
		panelDeFin.doLayout();
	}

}
