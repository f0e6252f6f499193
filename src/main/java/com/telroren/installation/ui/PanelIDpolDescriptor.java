/*
 * Wizard step for choosing the server directory, with a text field, a "..." button that opens a
 * directory chooser, and a read-only area for the version found there. A directory is accepted
 * only when a marker file exists under it. Acceptance puts the path into the field and the first
 * line of its version file into the area. The constructor runs this check on the stored
 * "directory.serveur" value, and leaving the step writes the field's text back under that key.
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

public class PanelIDpolDescriptor extends WizardPanelDescriptor implements ActionListener
{
    public static final String IDENTIFIER = "CHOIX_SERVEUR";
    private static final int X_FIELD = 0;
    private static final int Y_FIELD = 20;
    private static final int LONG_FIELD = 350;
    
    /**
     * cdLocation and versionCD are created in getContentPanel but never placed on the panel; they
     * exist so the constructor's checkCD call has components to write to.
     */
    private JTextField cdLocation;
    private JTextField serveurLocation; 

    private JTextArea versionCD;
    private JTextArea versionServeur;

    public PanelIDpolDescriptor( Wizard wizard, Properties params, String titre, String imagename)
    {
        super(IDENTIFIER);
        
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre, 
                getContentPanel( params));
        
        setPanelComponent(panel);
        

		// Runs after the panel is built because both checks write into its fields; a missing key
		// falls back to ".", the working directory, which passes only if the marker file is there.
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

        String[] texte = new String[]{ "", 
        	"", 
        	"", 
        	"Choississez le répertoire ou est installé le serveur", 
        	"Logipol+ V4"};
        
        for (int i=0; i<texte.length; i++)
        {
	        JLabel jLabel = new JLabel();
	        jLabel.setText(texte[i]);
	        jPanelBlabla.add(jLabel);
        }

        /*
         * Chemin vers le répertoire serveur
         */
        int yPos = 0;
        
        JPanel panelField = new JPanel();
        // With a null layout, every child is placed by setBounds. Since yPos equals Y_FIELD (20),
        // the label lands at y 40, the field at 60, the button at 58, and the 410-pixel-wide
        // version area at 90, 55 pixels tall.
        panelField.setLayout( null);
        panelField.setSize(419, 200);
        
        yPos = Y_FIELD;
        
        JLabel labelLocationServeur = new JLabel("Répertoire serveur Logipol+ V4" );
        
        serveurLocation = new JTextField();
        serveurLocation.setText( ".");
        
        cdLocation = new JTextField();
        cdLocation.setText( ".");
        versionCD = new JTextArea();
        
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
        // The action command tells actionPerformed which field the button serves: "cd" for the CD
        // path, any other value for the server.
        fileChooserButton.setActionCommand( name);
        fileChooserButton.addActionListener( this);
		return fileChooserButton;
	}


    private void setParams(Params params)
    {
    	// Stores whatever the field holds: the last accepted directory, text typed by hand, or the
    	// starting ".".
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
		// The chooser opens at the path in the matching field and allows only directories;
		// showOpenDialog blocks, with no parent window, until it is closed.
		JFileChooser fileChooser = new JFileChooser(location);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		int returnVal = fileChooser.showOpenDialog(null);
	
	     // Cancel changes nothing, and a chosen directory that fails its check also leaves the
	     // field and version text as they were, without any message.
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
		File testFile = new File( repertoireCD + "/data/testCD.txt");
		
		if ( testFile.exists())
		{
			bOk = true;
			try
			{
				RandomAccessFile fi = new RandomAccessFile( testFile, "r");
				String c;
				// Lines one and two are skipped and lines three to five are joined with newlines,
				// so a five-line file shows its last three lines.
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
		// The field changes only once the marker was found, even if reading it failed; callers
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
		File testFile = new File( repertoireServeur + "/local/cartographie/site/logipol.css");
		
		if ( testFile.exists())
		{
			bOk = true;
			try
			{
				// If the marker exists but version.txt does not, the exception is printed, the
				// version area keeps its old text, and the path is still accepted below.
				File file = new File( repertoireServeur + "/local/version.txt");
				RandomAccessFile fi = new RandomAccessFile( file, "r");

				String c; 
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
