/*
 * Collects database connection settings in one wizard step: a column of text lines sits above a
 * database settings panel. When the step is hidden, that panel's five values are copied into the
 * wizard's shared parameters under a key prefix chosen by the caller. The confirmation step reads
 * the same five suffixes under its own prefix, so both steps must be given the same prefix for the
 * summary to match.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Params;
import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;
import com.telroren.wizard.panels.ParamsDatabasePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelDatabaseDescriptor extends WizardPanelDescriptor
{
	/**
	 * Created by getContentPanel and read back by setParams each time the step is hidden.
	 */
	private ParamsDatabasePanel databaseChooser;
    private String ID_NEXT = "";
    
    private String[] texte = new String[]{ "", "", "", ""};

    // cle de stockage des parametres de connexion a  la base
    private String key = "";
    
    public PanelDatabaseDescriptor(Wizard wizard, String ID, String ID_NEXT, Properties params, 
            String key, String titre, String imagename, String[] texte)
    {
        super(ID);
        
        // ID_NEXT, texte and key must be assigned before getContentPanel runs, because it builds
        // one label per entry of texte (which must not be null) and passes key to the settings
        // panel.
        this.ID_NEXT = ID_NEXT;
        this.texte = texte;
        this.key = key;
        
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre,getContentPanel(params));

        setPanelComponent(panel);
    }

    public String getNextPanelDescriptor()
    {
        return ID_NEXT;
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

        for (int i=0; i<texte.length; i++)
        {
	        JLabel jLabel = new JLabel();
	        jLabel.setText(texte[i]);
	        jPanelBlabla.add(jLabel);        	
        }
        
        databaseChooser = new ParamsDatabasePanel(new Dimension(480, 250), key, params);
        panel.add(databaseChooser, BorderLayout.CENTER);

        return panel;
    }

    private void setParams(Params params)
    {
    	// Each key is the prefix plus a fixed suffix: a prefix of "main." stores the driver as
    	// "main.driver", and an empty prefix stores bare names.
    	params.set(key + "databasePanel", databaseChooser.getDatabaseType());
    	params.set(key +  "driver", databaseChooser.getDriver());
    	params.set(key +  "connectString", databaseChooser.getConnectString());
    	params.set(key +  "user", databaseChooser.getUser());
    	params.set(key +  "password", databaseChooser.getPassword());
    }
}
