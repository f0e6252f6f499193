/*
 * A wizard step where the user picks the directory of the installed server. The constructor builds
 * a layout with fixed positions, then checks the directories stored under directory.serveur and
 * directory.cd (each defaulting to "."). Each check fills its field only when a marker file
 * exists. The "..." button opens a directory chooser and runs the same check on the choice. When
 * the step is hidden, the server field is written back into the wizard params. The CD field and
 * the CD version area are never added to the page; only checkCD and actionPerformed use them.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Params;
import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelUpdateDescriptor extends
		WizardPanelDescriptor implements ActionListener{

	/**
	 * UpdateLogipol sets this identifier as the wizard's first panel.
	 */
	public static final String IDENTIFIER = "CHOIX_SERVEUR";
	private static final int X_FIELD = 0;
	/**
	 * Added twice on purpose: yPos starts at Y_FIELD, so rows begin at 20+20=40, the text field
	 * sits at 60, the button at 58 and the version area at 90.
	 */
	private static final int Y_FIELD = 20;
	private static final int LONG_FIELD = 350;

	private JTextField cdLocation;
	private JTextField serveurLocation;
	private JTextArea versionCD;
	private JTextArea versionServeur;

	
	/**
	 * getContentPanel runs before the checks because they write into the fields it creates.
	 */
	public PanelUpdateDescriptor(Wizard wizard,Properties params,String titre,String imagename) {
		super( IDENTIFIER );
		ImageSidePanel panel = new ImageSidePanel(wizard, imagename,titre,getContentPanel(params));
		setPanelComponent(panel);
		
		String cdDirectory=params.getProperty("directory.cd",".");
		String destination=params.getProperty("directory.serveur",".");
		        
		//Cherche le serveur
        checkServeur(destination);
        // Cherche le CD
        checkCD(cdDirectory);
		
	}
	
	
	public String getNextPanelDescriptor() {
		return "INTRODUCTION_PANEL";
	}

	/**
	 * Copies the chosen server directory into the params when the user leaves this step.
	 */
	public void aboutToHidePanel() {
		setParams(getWizard().getParams());
	}

	private JPanel getContentPanel(Properties params) {

		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		// le message de bienvenu
		JPanel jPanelBlabla=new JPanel();
		panel.add(jPanelBlabla,BorderLayout.NORTH);
		
		jPanelBlabla.setLayout( new GridLayout(0,1) );
		
		// Le texte
		String[] texte={
				"",
				"",
				"",
				"Choississez le répertoire ou est installé le serveur",
				"Logipol+ V4"	
		};
		
		for (int i=0;i<texte.length;i++){
			JLabel jLabel= new JLabel();
			jLabel.setText(texte[i]);
			jPanelBlabla.add(jLabel);
		}
		
		int yPos=0;
		
		JPanel panelField=new JPanel();
		// With no layout manager, every child is placed only by the setBounds values below.
		panelField.setLayout(null);
		panelField.setSize(419, 200);
		panel.add(panelField,BorderLayout.CENTER);

		yPos=Y_FIELD;

		// Le label du répertoire du serveur
		JLabel labelLocationServeur = new JLabel("Répertoire serveur Logipol+ V4");
		
		// Le textField avec le répertoire du serveur
		serveurLocation= new JTextField();
		// Stays "." until checkServeur finds its marker file in some directory.
		serveurLocation.setText(".");
		// Created but never added to the page; checkCD and actionPerformed still read and write
		// these fields.
		cdLocation= new JTextField();
		versionCD= new JTextArea();

		// La bouton pour afficher le JFileChooser
		JButton fileChooserButtonServeur=getFileChooser("serveur");

		labelLocationServeur.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos, LONG_FIELD, 20));
		serveurLocation.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos+20, LONG_FIELD, 20));
		// x = 0+360+20 = 380, just right of the 350-wide text field that starts at x 20.
		fileChooserButtonServeur.setBounds(new Rectangle(X_FIELD + 360 + 20, Y_FIELD + yPos + 18, 50, 25));
		panelField.add(labelLocationServeur, null);
		panelField.add(serveurLocation, null);
		panelField.add(fileChooserButtonServeur, null);
		
		// Rajoute le champ version

		versionServeur = new JTextArea();
		versionServeur.setOpaque(false);
		versionServeur.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		versionServeur.setEditable(false);
		versionServeur.setText("Serveur non sélectionné.");
		versionServeur.setBounds(new Rectangle(X_FIELD + 20, Y_FIELD + yPos + 50, 410,55));
		panelField.add(versionServeur, null);

		return panel;
	}


	private JButton getFileChooser(String name) {
		JButton fileChooserButton = new JButton();
		fileChooserButton.setText("...");
		fileChooserButton.setActionCommand(name);
		fileChooserButton.addActionListener( this );
		return fileChooserButton;
	}

	private void setParams(Params params) {
		params.set("directory.serveur",serveurLocation.getText());
	}

	/**
	 * Only the "serveur" button is created here, and any command other than "cd" is handled as the
	 * server; the chooser opens at the directory currently in the matching field.
	 */
	public void actionPerformed(ActionEvent event) {
		String location=".";
		if (event.getActionCommand().equals("cd")) 
			location=cdLocation.getText();
		else
			location=serveurLocation.getText();
		JFileChooser fileChooser=new JFileChooser(location);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// A null parent lets Swing place the dialog on its own, with no frame to center on.
		int returnVal = fileChooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file=fileChooser.getSelectedFile();
			if (event.getActionCommand().equals("cd"))
				checkCD(file.getAbsolutePath());
			else
				checkServeur(file.getAbsolutePath());
		}
	}
	
	
	/**
	 * The directory counts as a CD only if data/testCD.txt exists; the version text is that file's
	 * third line plus its fourth and fifth, joined with newlines, and the method returns false in
	 * every case.
	 */
	private boolean checkCD(String repertoireCD){
		boolean bOk=false;

		// Verifie que le CD est bon
        File testFile=new File(repertoireCD+"/data/testCD.txt");
        if (testFile.exists()){
        	bOk=true;
        	try {
				RandomAccessFile fi=new RandomAccessFile(testFile,"r");
				String lines;
				// The first two lines are read and then overwritten; if the file ends early,
				// readLine gives null, which the string concatenation turns into the text "null".
				lines=fi.readLine();
				lines=fi.readLine();
				lines=fi.readLine();
				lines+="\n"+fi.readLine();
				lines+="\n"+fi.readLine();
	        	versionCD.setText(lines);
				fi.close();
				fi=null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// An invalid directory leaves the field with its earlier value.
		if (bOk) cdLocation.setText(repertoireCD);
		return false;

	}
	
	private boolean checkServeur(String repertoireServeur){
		boolean bOk=false;

		// Verifie que le serveur est bon
        File testFile=new File(repertoireServeur+"/local/cartographie/site/logipol.css");
        if (testFile.exists()){
        	bOk=true;
        	try {
        		// The version comes from a separate file. If that file is missing, the exception
        		// is only printed and bOk stays true, so the field is still set while the version
        		// area keeps its old text.
        		File file=new File(repertoireServeur+"/local/version.txt");
				RandomAccessFile fi=new RandomAccessFile(file,"r");
				String lines;
				lines=fi.readLine();
	        	versionServeur.setText(lines);
				fi.close();
				fi=null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bOk) serveurLocation.setText(repertoireServeur);
		return false;

	}
}
