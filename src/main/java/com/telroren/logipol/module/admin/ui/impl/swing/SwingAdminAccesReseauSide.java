/*
 * Builds the side column of buttons for the network access screen and routes each click to the
 * admin UI or to the main panel. The buttons are stacked at x 0, one every 25 pixels, in an
 * absolute layout. Test, Enregistrer and Voir version cast the UI's current main panel to
 * SwingAdminAccesReseauMain, so they rely on that panel being the one shown. Fermer, Licences,
 * Services Web and Configuration call SwingAdminUI directly. In configuration mode the constructor
 * disables Licences, Services Web and Configuration and leaves the other four usable.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.util.logging.Level;

import javax.swing.JOptionPane;

public class SwingAdminAccesReseauSide extends javax.swing.JPanel
{

	private static final long serialVersionUID = 7432144208579713662L;
	
	/** Creates new form SwingAdminAccesReseauSide */
    public SwingAdminAccesReseauSide(SwingAdminUI  m_adminUI)
    {
        // Set before initComponents and before the mode query, since the mode is read through this
        // UI's module.
        this.m_adminUI    = m_adminUI;
        
        initComponents();
        
        // The module is cast to ModuleAdmin and the flag is read once here; nothing in this class
        // updates the three buttons afterwards.
        boolean mode = ((ModuleAdmin)this.m_adminUI.getModule()).isConfigMode();
        
        m_bGestionLicence.setEnabled(!mode);
        
        this.m_btServiceWeb.setEnabled(!mode);
        
        this.m_btConfiguration.setEnabled(!mode);
        
        
    }


    /**
     * Creates the seven buttons, wires each to its private handler and places it. A width and
     * height of -1 in AbsoluteConstraints use the button's preferred size, here 110 by 25. The two
     * LogipolButtons get 110 by 25 in the constraints themselves.
     */
    private void initComponents()
    {
        m_bFermer = new javax.swing.JButton();
        m_bTest = new javax.swing.JButton();
        m_bEnregistrer = new javax.swing.JButton();
        m_bVersion = new javax.swing.JButton();
        m_bGestionLicence = new javax.swing.JButton();
        m_btServiceWeb = new com.telroren.logipol.component.swing.LogipolButton();
        m_btConfiguration = new com.telroren.logipol.component.swing.LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Left transparent so the parent's background shows behind the buttons.
        setOpaque(false);
        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bFermer.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bFermer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bFermerActionPerformed(evt);
            }
        });

        // The first button sits at the top, and each next one is 25 pixels lower, which matches
        // the button height, so they touch without overlapping.
        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_bTest.setText("Test");
        m_bTest.setToolTipText("Test la connexion à la base de données");
        m_bTest.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bTest.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bTest.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bTest.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bTestActionPerformed(evt);
            }
        });

        add(m_bTest, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        m_bEnregistrer.setText("Enregistrer");
        m_bEnregistrer.setToolTipText("Enregistre les caractéristiques d'accés réseaux");
        m_bEnregistrer.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bEnregistrer.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bEnregistrer.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bEnregistrer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bEnregistrerActionPerformed(evt);
            }
        });

        add(m_bEnregistrer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, -1, -1));

        m_bVersion.setText("Voir version");
        m_bVersion.setToolTipText("Détails de la version de Logipol");
        m_bVersion.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bVersion.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bVersion.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bVersion.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bVersionActionPerformed(evt);
            }
        });

        add(m_bVersion, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, -1, -1));

        m_bGestionLicence.setText("Licences");
        m_bGestionLicence.setToolTipText("gestion des licences");
        m_bGestionLicence.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bGestionLicence.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bGestionLicence.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bGestionLicence.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bGestionLicenceActionPerformed(evt);
            }
        });

        add(m_bGestionLicence, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, -1, -1));

        m_btServiceWeb.setToolTipText("Configuration du service web");
        m_btServiceWeb.setMinimumSize(new java.awt.Dimension(110, 25));
        m_btServiceWeb.setPreferredSize(new java.awt.Dimension(110, 25));
        m_btServiceWeb.setText("Services Web");
        m_btServiceWeb.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btServiceWebActionPerformed(evt);
            }
        });

        add(m_btServiceWeb, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 125, 110, 25));

        // No size is set on this button; its 110 by 25 comes only from the constraints below.
        m_btConfiguration.setToolTipText("Permet la configuration du mode de fonctionement de logipol.");
        m_btConfiguration.setText("Configuration");
        m_btConfiguration.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_btConfigurationActionPerformed(evt);
            }
        });

        add(m_btConfiguration, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 110, 25));

    }

    /**
     * A failure to open the configuration screen is only printed to the error stream. Unlike the
     * web service and licence handlers, no message reaches the user and nothing is logged.
     */
    private void m_btConfigurationActionPerformed(java.awt.event.ActionEvent evt)
    {
    	try
		{
			m_adminUI.displayConfigurationLogipol();
		}
		catch (AdminException e)
		{
			e.printStackTrace();
		}
    }

    /**
     * On failure the same text is shown through the UI's error display and also logged at SEVERE
     * with the exception.
     */
    private void btServiceWebActionPerformed(java.awt.event.ActionEvent evt)
    {
    try
		{
			m_adminUI.displayServiceWeb();
		}
		catch (AdminException e)
		{
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau de gestion du service web.", e);
			m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture du panneau de gestion du service web.", e);
		}
    }

    
    /**
     * On failure the exception's own message is shown in an error dialog over the main frame, then
     * logged at SEVERE.
     */
    private void m_bGestionLicenceActionPerformed(java.awt.event.ActionEvent evt)
    {
		try
		{
			m_adminUI.displayGestionLicences();
		}
		catch (AdminException e)
		{
			JOptionPane.showMessageDialog(m_adminUI.getFrame(), e.getMessage(),"Erreur", JOptionPane.ERROR_MESSAGE);
			m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture du panneau de paramétrage des postes", e);
			
			return;			
		}
    }                                                  

    /**
     * The report is titled with the product name and collects the messages that connection adds.
     * Success shows a plain confirmation, and failure shows the collected report instead.
     */
    private void m_bTestActionPerformed(java.awt.event.ActionEvent evt)
    {                                        
    	SwingAdminAccesReseauMain  p = (SwingAdminAccesReseauMain) m_adminUI.getMainPanel();
    	
    	ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
    	
    	MessagesValidationResult report = new MessagesValidationResult("Connexion " + module.getProduct().getName());
    	
    	
    	if (p.connection(report) == true)
    	{
    		JOptionPane.showMessageDialog(p, "La connexion a réussi", "Connexion", JOptionPane.INFORMATION_MESSAGE);
    	}
    	else
    	{
    		ValidationResultPane.showValidationResult(p,"Connexion", report);
    	}
    }                                        

    /**
     * Version details are produced by the main panel; this handler only forwards the click.
     */
    private void m_bVersionActionPerformed(java.awt.event.ActionEvent evt)
    {                                           
    	SwingAdminAccesReseauMain  p = (SwingAdminAccesReseauMain) m_adminUI.getMainPanel();
    	p.voirVersion();
    }

    /**
     * Saving is left to the main panel, which the cast requires to be a SwingAdminAccesReseauMain.
     */
    private void m_bEnregistrerActionPerformed(java.awt.event.ActionEvent evt)
    {
    	SwingAdminAccesReseauMain  p = (SwingAdminAccesReseauMain) m_adminUI.getMainPanel();
    	p.saveConnectionParameters();
    }                                               

    /**
     * Closes the panels through the UI without asking for confirmation.
     */
    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt)
    {
        m_adminUI.closePanels();
    }
   
    /**
     * Created in initComponents; the constructor's setEnabled calls rely on that method having run
     * first.
     */
    private javax.swing.JButton m_bEnregistrer;
    private javax.swing.JButton m_bFermer;
    private javax.swing.JButton m_bGestionLicence;
    private javax.swing.JButton m_bTest;
    private javax.swing.JButton m_bVersion;
    private com.telroren.logipol.component.swing.LogipolButton m_btConfiguration;
    private com.telroren.logipol.component.swing.LogipolButton m_btServiceWeb;
    // End of variables declaration
    
    
    SwingAdminUI  m_adminUI;
}
