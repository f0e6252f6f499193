/*
 * A variant of the run-process step used for updates. It has the same flow: the constructor builds
 * the page, aboutToDisplayPanel turns off Next/Finish and Back, and displayingPanel runs the
 * process on a thread that reports through setStatus. The success text is fixed rather than passed
 * in. A separate 400×150 area under the status rows holds whatever setAdvertising supplies.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PanelProcessUpdateDescriptor extends WizardPanelDescriptor implements IProgressProcess,IProgressAdvertising {

	/**
	 * Has the same value as the identifier of PanelProcessDescriptor, so the wizard tells the two
	 * apart only by which one is registered.
	 */
	public static final String IDENTIFIER = "RUN_PROCESS";
	private  IProcess process=null;
	/**
	 * Gives the anonymous Thread a reference to this descriptor, since this inside that class
	 * means the Thread.
	 */
	private PanelProcessUpdateDescriptor me;
	private JLabel progressDescription;
	private JLabel progressEndMessage;
	private JLabel messageDeFin;
	private JProgressBar progressSent;
	
	private String[] texte={
			"",
			"",
			"Votre installation Logipol va être mise à jour.",
			"",
			""	
	};
	/**
	 * Shown while the update runs, then replaced with a fixed success text when ended() is true.
	 */
	private String texteFin="Merci d'attendre que les mises à jours soient installées.";
	/**
	 * Sits below the text rows, outside the grid; setAdvertising fills it.
	 */
	private JPanel panelAvancement;
	
	public PanelProcessUpdateDescriptor(Wizard wizard,String titre,String imagename) {
		super( IDENTIFIER );
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel());
		setPanelComponent(panel);
	}
	
	/**
	 * The caller's texts are assigned before getContentPanel is called, so they replace the
	 * defaults on the page.
	 */
	public PanelProcessUpdateDescriptor(Wizard wizard,String titre,String imagename,String[] texte0,String texteFin0) {
		super( IDENTIFIER );
		texte=texte0;
		texteFin=texteFin0;
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel());
		setPanelComponent(panel);
	}
	
	
	public void setProcess(IProcess process){
		this.process=process;
	}
	
	public String getNextPanelDescriptor() {
		return "FINISH";
	}
	
	public void aboutToDisplayPanel() {
		getWizard().setNextFinishButtonEnabled(false);
		getWizard().setBackButtonEnabled(false);
	}
	
	/**
	 * Messages longer than 91 characters are cut to their first 90.
	 */
	public void setStatus(String text){
		if (text.length()>91) text=text.substring(0,90);
		progressDescription.setText(text);
	}
	
	/**
	 * At a value of 100 or more the text moves to the end-message label instead of the running
	 * status line.
	 */
	public void setStatus(int value,String text){
		progressSent.setValue(value);
		if (value<100)  setStatus(text);
		else progressEndMessage.setText(text);
	}
	
	/**
	 * Passing null just empties the area; a new component replaces any earlier one.
	 */
	public void setAdvertising(JComponent comp) {
		panelAvancement.removeAll();
		if (comp!=null) panelAvancement.add(comp);
		panelAvancement.repaint();
	}
	
	public void displayingPanel() {
		me=this;
		Thread t=new Thread(){
			public void run(){
				if (process!=null){
					process.init(getWizard().getParams());
					process.go(me);
					// On failure only Back is enabled again, and Next/Finish stay off.
					if (process.ended()){
						getWizard().setNextFinishButtonEnabled(true);
						getWizard().setBackButtonEnabled(false);
						getWizard().setCancelButtonEnabled(false);
						messageDeFin.setText("Vous pouvez maintenant utiliser Logipol.");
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
	

	private JPanel getContentPanel() {
		JPanel contentPanel = new JPanel();
		// PAGE_AXIS stacks the text grid above the progress area, each at its own height.
		contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.PAGE_AXIS));
		
		JPanel panelPrincipal = new JPanel();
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
		
		messageDeFin=new JLabel();
		messageDeFin.setText(texteFin);
		panelPrincipal.add(messageDeFin);
		
		panelAvancement=new JPanel();
		// The fixed preferred size keeps room for the progress area even while it is empty.
		panelAvancement.setPreferredSize(new Dimension(400, 150));
		contentPanel.add(panelAvancement);
		
		return contentPanel;
	}

}
