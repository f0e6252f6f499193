/*
 * Wizard step for choosing both the data CD directory and the server directory. Each has a text
 * field, a "..." button that opens a directory chooser, and a read-only area showing lines read
 * from a file found there. A directory is accepted only when its marker file exists; its path then
 * replaces the field text and the file lines fill the area. The constructor checks the stored
 * "directory.cd" and "directory.serveur" values, and leaving the step writes both fields back
 * under those keys. The second key is the same one the server-only step writes.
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

public class PanelInstalationCarto1Descriptor extends WizardPanelDescriptor implements ActionListener
{
    public static final String IDENTIFIER = "CHOIX_CD";
    /**
     * Pixel offsets for the absolute layout: X_FIELD is the left edge, Y_FIELD the top margin, and
     * LONG_FIELD the width of labels and fields.
     */
    private static final int X_FIELD = 0;
    private static final int Y_FIELD = 20;
    private static final int LONG_FIELD = 350;
    
    private JTextField cdLocation;
    private JTextField serveurLocation; 

    private JTextArea versionCD;
    private JTextArea versionServeur;

    public PanelInstalationCarto1Descriptor( Wizard wizard, Properties params, String titre, String imagename)
    {
        super(IDENTIFIER);
        
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre, 
                getContentPanel( params));
        
        setPanelComponent(panel);
        

		// The checks run only after getContentPanel has created the fields they write to; an
		// absent key falls back to ".", the working directory.
		String cdDirectory =  params.getProperty( "directory.cd", ".");
		String destination =  params.getProperty( "directory.serveur", ".");

        checkServeur( destination);
        checkCD( cdDirectory);
    }


    public String getNextPanelDescriptor()
    {
        return "INTRODUCTION_PANEL";
    }


    public void aboutToHidePanel()
    {
    	setParams(getWizard().getParams());
    }


    private JPanel getContentPanel(Properties params)
    {
        JPanel panel = new JPanel();
        
        panel.setLayout(new BorderLayout());

        JPanel jPanelBlabla = new JPanel();
        panel.add(jPanelBlabla, BorderLayout.NORTH);
        jPanelBlabla.setLayout(new GridLayout( 0, 1));

        String[] texte = new String[]{ "Choisissez le lecteur dans lequel se trouve le CD-Rom des", 
        	"données cartographique Logipol+ V4.", 
        	"", 
        	"Choississez ensuite le répertoire ou est installé le serveur", 
        	"Logipol+ V4"};
        
        for (int i=0; i<texte.length; i++)
        {
	        JLabel jLabel = new JLabel();
	        jLabel.setText(texte[i]);
	        jPanelBlabla.add(jLabel);
        }

        /*
         * Chemin vers le chargeur de CD...
         */
        int yPos = 0;
        
        // With a null layout, every child is placed by setBounds. With yPos 0, the CD label lands
        // at y 20, its field at 40, its button at 38, and its area spans 70 to 125.
        JPanel panelField = new JPanel();
        panelField.setLayout( null);
        panelField.setSize(419, 200);
        

        JLabel labelLocation = new JLabel("Lecteur de CD-Rom");

        cdLocation = new JTextField();
        cdLocation.setText( ".");
        
		JButton fileChooserButton = getFileChooser("cd");

        labelLocation.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos, LONG_FIELD, 20));
        cdLocation.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos+20, LONG_FIELD, 20));
        fileChooserButton.setBounds(new Rectangle(X_FIELD+380, Y_FIELD+yPos+18, 50, 25));

        panelField.add(labelLocation, null);
        panelField.add(cdLocation, null);
        panelField.add(fileChooserButton, null);


        versionCD = new JTextArea();
        versionCD.setOpaque( false);
        versionCD.setBorder( BorderFactory.createLineBorder(Color.BLACK));
        versionCD.setEditable( false);
        versionCD.setText( "CD de données non séléctionné.");
        versionCD.setBounds(new Rectangle(X_FIELD + 20, Y_FIELD + yPos + 50, LONG_FIELD+60, 55));
        panelField.add( versionCD, null);


        /*
         * Chemin vers le répertoire serveur
         */
        yPos = Y_FIELD + 100;
        
        // yPos is now 120 (Y_FIELD plus 100), so the server label lands at y 140, its field at
        // 160, its button at 158, and its area spans 190 to 245, clear of the CD area.
        JLabel labelLocationServeur = new JLabel("Répertoire serveur Logipol+ V4" );
        
        serveurLocation = new JTextField();
        serveurLocation.setText( ".");
        
		JButton fileChooserButtonServeur = getFileChooser("serveur");

        labelLocationServeur.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos, LONG_FIELD, 20));
        serveurLocation.setBounds(new Rectangle(X_FIELD+20, Y_FIELD+yPos+20, LONG_FIELD, 20));
        fileChooserButtonServeur.setBounds(new Rectangle(X_FIELD+380, Y_FIELD+yPos+18, 50, 25));

        panelField.add(labelLocationServeur, null);
        panelField.add(serveurLocation, null);
        panelField.add(fileChooserButtonServeur, null);

        
        versionServeur = new JTextArea();
        versionServeur.setOpaque( false);
        versionServeur.setBorder( BorderFactory.createLineBorder(Color.BLACK));
        versionServeur.setEditable( false);
        versionServeur.setText( "Serveur non sélectionné.");
        versionServeur.setBounds(new Rectangle(X_FIELD + 20, Y_FIELD + yPos + 50, LONG_FIELD+60, 55));
        panelField.add( versionServeur, null);


	    panel.add( panelField, BorderLayout.CENTER);

        return panel;
    }


	private JButton getFileChooser( String name)
	{
		JButton fileChooserButton = new JButton();
        fileChooserButton.setText("...");
        // The command routes each click: "cd" uses the CD field and checkCD, and any other value,
        // here "serveur", uses the server field and checkServeur.
        fileChooserButton.setActionCommand( name);
        fileChooserButton.addActionListener( this);
		return fileChooserButton;
	}


    private void setParams(Params params)
    {
        // Writes whatever the fields hold when the step is hidden: an accepted directory, a path
        // typed by hand, or the starting ".".
        params.set( "directory.cd", cdLocation.getText());
    	params.set( "directory.serveur", serveurLocation.getText());
    }


	public void actionPerformed(ActionEvent event)
	{
		String location = ".";
		if ( event.getActionCommand().equals( "cd"))
		{
			location = cdLocation.getText();
		}
		else
		{
			location = serveurLocation.getText();
		}
		// The chooser starts in the directory named by the matching field and lets only a
		// directory be picked.
		JFileChooser fileChooser = new JFileChooser(location);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		int returnVal = fileChooser.showOpenDialog(null);
	
	     // On cancel nothing happens, and a directory without its marker file is ignored with no
	     // message.
	     if(returnVal == JFileChooser.APPROVE_OPTION)
		 {
		 	File file = fileChooser.getSelectedFile(); 
			if ( event.getActionCommand().equals( "cd"))
			{
				checkCD( file.getAbsolutePath());
			}
			else
			{
				checkServeur( file.getAbsolutePath());
			}
		 } 
	}


	private boolean checkCD( String repertoireCD)
	{
		boolean bOk = false;
		// The existence of this file alone decides acceptance; its third to fifth lines are what
		// versionCD shows.
		File testFile = new File( repertoireCD + "/data/raster/IDsigData.txt");
		
		if ( testFile.exists())
		{
			bOk = true;
			try
			{
				RandomAccessFile fi = new RandomAccessFile( testFile, "r");
				String c;
				// Lines one and two are discarded and lines three to five are shown one per line;
				// a six-line file, for example, shows its lines three, four and five.
				c = fi.readLine();
				c = fi.readLine();
				c = fi.readLine();
				c += "\n" + fi.readLine();
				c += "\n" + fi.readLine();
				
				versionCD.setText( c);
				
				fi.close();
				fi = null;
			}
			catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}  
		}
		// Reached with bOk true even when reading the marker failed after it was found; callers
		// ignore the return value and see success only through this field.
		if ( bOk)
		{
			cdLocation.setText( repertoireCD);
		}
		return false;
	}


	private boolean checkServeur( String repertoireServeur)
	{
		boolean bOk = false;
		// The server is recognised by this stylesheet, while the version shown comes from a
		// different file, local/version.txt.
		File testFile = new File( repertoireServeur + "/local/cartographie/site/logipol.css");
		
		if ( testFile.exists())
		{
			bOk = true;
			try
			{
				File file = new File( repertoireServeur + "/local/version.txt");
				RandomAccessFile fi = new RandomAccessFile( file, "r");

				String c; 
				// Only the first line is shown. If version.txt is absent, the error is printed,
				// the area keeps its previous text, and the path is still accepted.
				c = fi.readLine();
				versionServeur.setText( c);
				fi.close();
				fi = null;
			}
			catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}  
		}
		if ( bOk)
		{
			serveurLocation.setText( repertoireServeur);
		}
		return false;
	}
}
