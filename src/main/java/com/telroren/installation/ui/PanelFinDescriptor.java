package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Final confirmation step: it shows the connection settings before the wizard moves on to
 * "RUN_PROCESS".
 */
public class PanelFinDescriptor extends WizardPanelDescriptor
{
    public static final String IDENTIFIER = "LAUNCH_PROCESS";


    private JEditorPane editor;
    /**
     * Default intro lines, replaced whole by the second constructor. Empty strings give blank
     * spacer rows.
     */
    String[] texte = new String[]{ "", 
    	"Les parametres suivants seront pris pour l'initialisation",
    	"de la base Logipol.", 
    	"", 
    	"Appuyez sur \"Suivant\" pour démarrer le processus.",
    	""};

    /**
     * Constructor.
     */
    public PanelFinDescriptor(Wizard wizard, String titre, String imagename) 
	{
        super(IDENTIFIER);
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre,getContentPanel());
        setPanelComponent(panel);
	}

    /**
     * Constructor.
     */
    public PanelFinDescriptor(Wizard wizard, String titre, String imagename, String[] texteValidation) 
	{
        super(IDENTIFIER);
        // Must run before getContentPanel so the labels use the validation text.
        texte = texteValidation;
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre, getContentPanel());
        setPanelComponent(panel);
	}

    
    
    public String getNextPanelDescriptor()
    {
        return "RUN_PROCESS";
    }


    /**
     * Back always returns to the introduction, whatever step came before.
     */
    public String getBackPanelDescriptor()
    {
        return "INTRODUCTION_PANEL";
    }


    private JPanel getContentPanel()
    {
        JPanel panel = new JPanel();
        
        panel.setLayout(new BorderLayout());

        JPanel jPanelBlabla = new JPanel();
        panel.add(jPanelBlabla, BorderLayout.NORTH);
        jPanelBlabla.setLayout(new GridLayout( 0, 1));

        for (int i=0; i<texte.length; i++)
        {
	        JLabel jLabel = new JLabel();
	        jLabel.setText(texte[i]);
	        jPanelBlabla.add(jLabel);        	
        }

        // Starts empty; displayingPanel fills it each time the step is shown.
        editor = new JEditorPane();
        editor.setText("");
        editor.setEditable(false);
        editor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        panel.add( editor, BorderLayout.CENTER);

        return panel;
    }


    /**
     * Re-read on every display so that changes made in earlier steps show up. Missing keys show as
     * empty text.
     */
    public void displayingPanel()
	{
        // Reads keys with no prefix, so it only shows values stored under the bare names.
        Properties params = getWizard().getParams().getProperties();

        String texte = "Base : " + params.getProperty("databasePanel", "") + "\n"
        + "Driver : " + params.getProperty("driver", "") + "\n"
        + "Chaine de connexion : " + params.getProperty("connectString", "") + "\n"
        + "Utilisateur : " + params.getProperty("user", "") + "\n"
        + "Password : " + params.getProperty("password", "");

        editor.setText(texte);
	}
}
