/*
 * Final confirmation step of the wizard. It shows fixed text lines above a read-only editor. Each
 * time the step is displayed, it fills the editor with the five database settings read from the
 * wizard's shared parameters. Forward always leads to "RUN_PROCESS" and back to
 * "INTRODUCTION_PANEL", whichever route reached this step.
 */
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

public class PanelFinDescriptor extends WizardPanelDescriptor
{
    public static final String IDENTIFIER = "LAUNCH_PROCESS";


    private JEditorPane editor;
    /**
     * Default lines shown above the summary, one label each; the second constructor replaces the
     * whole array.
     */
    String[] texte = new String[]{ "", 
    	"Les parametres suivants seront pris pour l'initialisation",
    	"de la base Logipol.", 
    	"", 
    	"Appuyez sur \"Suivant\" pour démarrer le processus.",
    	""};

    // cle de stockage des parametres de connexion a la base (voir PanelDatabaseDescriptor)
    private String key = "";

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
        // Must come before getContentPanel, which reads texte to build the labels; a null array
        // would throw there.
        texte = texteValidation;
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre, getContentPanel());
        setPanelComponent(panel);
	}

    /**
     * Constructor for settings stored under the key prefix of the database step.
     */
    public PanelFinDescriptor(Wizard wizard, String titre, String imagename, String key) 
	{
        this(wizard, titre, imagename);
        // Assigned after the delegated constructor has already built the panel, which is enough
        // because key is read only in displayingPanel.
        this.key = key;
	}

    
    
    public String getNextPanelDescriptor()
    {
        return "RUN_PROCESS";
    }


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

        // Kept in a field so displayingPanel can replace its text later; it starts empty and the
        // user cannot edit it.
        editor = new JEditorPane();
        editor.setText("");
        editor.setEditable(false);
        editor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        panel.add( editor, BorderLayout.CENTER);

        return panel;
    }


    public void displayingPanel()
	{
        // Reads the keys under the prefix given at construction (bare names by default).
        Properties params = getWizard().getParams().getProperties();

        // Rebuilt on every display, so values changed in an earlier step show up after going back
        // and forth; a missing entry shows as an empty value after its label.
        String texte = "Base : " + params.getProperty(key + "databasePanel", "") + "\n"
        + "Driver : " + params.getProperty(key + "driver", "") + "\n"
        + "Chaine de connexion : " + params.getProperty(key + "connectString", "") + "\n"
        + "Utilisateur : " + params.getProperty(key + "user", "") + "\n"
        + "Password : " + params.getProperty(key + "password", "");

        editor.setText(texte);
	}
}
