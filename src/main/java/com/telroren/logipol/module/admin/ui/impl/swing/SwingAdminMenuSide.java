/*
 * Builds the fixed-width side menu of the administration screen: a vertical column of buttons,
 * each opening one administration panel through the owning SwingAdminUI. The constructor first
 * builds and lays out the widgets, then enables each button from the admin module's mode and the
 * current user's roles. In configuration mode only closing and network access are offered. In
 * embedded-station mode only closing and the journal are offered. Otherwise each button follows
 * its own role. Every button's listener forwards to a private handler that calls one display
 * method on m_adminUI; an AdminException there is shown to the user and logged at SEVERE with the
 * same message.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Side column of administration buttons; it keeps no state of its own besides its widgets, and all
 * actions and role checks go through the SwingAdminUI passed to the constructor.
 */
public class SwingAdminMenuSide extends JPanel {

	private static final long serialVersionUID = 3102951241829760792L;
	
	/**
	 * Owning UI, used for the module, role checks, error display, logging and opening panels; the
	 * listeners read it at click time, so it must stay non-null for the panel's lifetime.
	 */
	SwingAdminUI m_adminUI;
	/**
	 * The four labels carry no text and serve only as 5x10 vertical gaps that split the buttons
	 * into groups in the BoxLayout column.
	 */
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JButton m_bCancel;
	private JButton m_bChgtAnnee;
	private JButton m_bGestPers;
	private JButton m_bJournal;
	private JButton m_bMat;
	private JButton m_bNatFait;
	private JButton m_bNatInf;
	private JButton m_bNetworkAcces;
	private JButton m_bParams;
	private JButton m_bPosteEmb;
	private JButton m_bRues;
	private JButton m_bServParams;
	
	/** Creates new form SwingAdminMenuSide */
	public SwingAdminMenuSide(SwingAdminUI adminUI) {
		m_adminUI = adminUI;
		// Must run before the enabling logic below, since every button field is still null until
		// initComponents creates it.
		initComponents();
		
		// The module returned by the UI is cast to ModuleAdmin, so a module of any other type
		// fails here with a ClassCastException.
		ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();
		boolean config = module.isConfigMode();
		boolean posteEmb = module.isPosteEmbarqueMode();
		
		// Configuration mode takes priority over embedded-station mode: when both flags are true,
		// this branch wins and only Close and network access stay usable.
		if (config) {
			m_bCancel.setEnabled(true);
			m_bNetworkAcces.setEnabled(true);
			m_bPosteEmb.setEnabled(false);
			m_bServParams.setEnabled(false);
			m_bGestPers.setEnabled(false);
			m_bMat.setEnabled(false);
			m_bNatInf.setEnabled(false);
			m_bNatFait.setEnabled(false);
			m_bParams.setEnabled(false);
			m_bRues.setEnabled(false);
			m_bChgtAnnee.setEnabled(false);
			m_bJournal.setEnabled(false);
		} else {
			// In embedded-station mode every management button is off; only Close and, for holders
			// of the JOURNAL role, the journal remain.
			if (posteEmb) {
				m_bCancel.setEnabled(true);
				m_bNetworkAcces.setEnabled(false);
				m_bPosteEmb.setEnabled(false);
				m_bServParams.setEnabled(false);
				m_bGestPers.setEnabled(false);
				m_bMat.setEnabled(false);
				m_bNatInf.setEnabled(false);
				m_bNatFait.setEnabled(false);
				m_bParams.setEnabled(false);
				m_bRues.setEnabled(false);
				m_bChgtAnnee.setEnabled(false);
				m_bJournal.setEnabled(m_adminUI.isInRole(AdminRoles.JOURNAL));
			} else {
				// Normal mode leaves m_bCancel untouched, so it keeps the JButton default of
				// enabled; every other button depends on exactly one role check.
				boolean networkAccess = m_adminUI.isInRole(AdminRoles.RESEAU_LICENCES);
				
				m_bNetworkAcces.setEnabled(networkAccess);
				// The embedded-station button needs both the network role and the module reporting
				// the feature as available; for example a user with RESEAU_LICENCES on a module
				// where isPosteEmbarqueAvailable() is false sees it disabled.
				m_bPosteEmb.setEnabled(networkAccess && module.isPosteEmbarqueAvailable());
				m_bServParams.setEnabled(m_adminUI.isInRole(AdminRoles.PARAM_SERVICE));
				m_bGestPers.setEnabled(m_adminUI.isInRole(AdminRoles.PERSONNEL));
				m_bMat.setEnabled(m_adminUI.isInRole(AdminRoles.MATERIEL_DOTATION));
				m_bNatInf.setEnabled(m_adminUI.isInRole(AdminRoles.LISTE_NATINF));
				m_bNatFait.setEnabled(m_adminUI.isInRole(AdminRoles.LISTE_NATFAIT));
				m_bParams.setEnabled(m_adminUI.isInRole(AdminRoles.PARAM_DIVERS));
				m_bRues.setEnabled(m_adminUI.isInRole(AdminRoles.LISTE_RUE));
				m_bChgtAnnee.setEnabled(m_adminUI.isInRole(AdminRoles.CHGT_ANNEE));
				m_bJournal.setEnabled(m_adminUI.isInRole(AdminRoles.JOURNAL));
			}
		}
	}

    private void initComponents() {

        m_bCancel = new JButton();
        jLabel1 = new JLabel();
        m_bNetworkAcces = new JButton();
        m_bPosteEmb = new JButton();
        jLabel2 = new JLabel();
        m_bServParams = new JButton();
        m_bGestPers = new JButton();
        jLabel4 = new JLabel();
        m_bMat = new JButton();
        m_bNatInf = new JButton();
        m_bNatFait = new JButton();
        m_bParams = new JButton();
        m_bRues = new JButton();
        jLabel3 = new JLabel();
        m_bChgtAnnee = new JButton();
        m_bJournal = new JButton();

        // With a Y_AXIS BoxLayout the buttons stack top to bottom in the order of the add calls
        // below, so reordering those calls reorders the menu.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The 110x360 size holds all widgets: 12 buttons of 25 px give 300 px, and 4 gap labels of
        // 10 px give 40 px, for 340 px in total, which leaves 20 px free at the bottom. Adding a
        // button or gap beyond that slack would overflow the fixed height.
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        // Non-opaque, so the parent container's background shows behind the buttons.
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        m_bCancel.setText("Fermer");
        m_bCancel.setToolTipText("Fermeture du panneau");
        // An X alignment of 0.5 centres each widget in the column; mixing alignments within a
        // BoxLayout column would shift the buttons sideways.
        m_bCancel.setAlignmentX(0.5F);
        // Setting the minimum, preferred and maximum sizes to the same value pins each button at
        // 110x25, so BoxLayout neither stretches nor shrinks it.
        m_bCancel.setMaximumSize(new Dimension(110, 25));
        m_bCancel.setMinimumSize(new Dimension(110, 25));
        m_bCancel.setPreferredSize(new Dimension(110, 25));
        // The anonymous listener uses SwingAdminMenuSide.this to reach the private handler of the
        // enclosing panel; the handler runs on the Swing event thread.
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        // First gap, separating Close from the network group.
        jLabel1.setMaximumSize(new Dimension(5, 10));
        jLabel1.setMinimumSize(new Dimension(5, 10));
        jLabel1.setPreferredSize(new Dimension(5, 10));
        add(jLabel1);

        m_bNetworkAcces.setText("Accès réseau");
        m_bNetworkAcces.setToolTipText("Configuration du réseau");
        m_bNetworkAcces.setAlignmentX(0.5F);
        // Narrow 2 px margins leave room for the longer labels inside the fixed 110 px width.
        m_bNetworkAcces.setMargin(new Insets(2, 2, 2, 2));
        m_bNetworkAcces.setMaximumSize(new Dimension(110, 25));
        m_bNetworkAcces.setMinimumSize(new Dimension(110, 25));
        m_bNetworkAcces.setPreferredSize(new Dimension(110, 25));
        m_bNetworkAcces.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bNetworkAccesActionPerformed(evt);
            }
        });

        add(m_bNetworkAcces);

        m_bPosteEmb.setText("Poste embarqué");
        m_bPosteEmb.setToolTipText("Configuration du poste embarqué");
        m_bPosteEmb.setAlignmentX(0.5F);
        m_bPosteEmb.setMargin(new Insets(2, 2, 2, 2));
        m_bPosteEmb.setMaximumSize(new Dimension(110, 25));
        m_bPosteEmb.setMinimumSize(new Dimension(110, 25));
        m_bPosteEmb.setPreferredSize(new Dimension(110, 25));
        m_bPosteEmb.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bPosteEmbActionPerformed(evt);
            }
        });

        add(m_bPosteEmb);

        jLabel2.setMaximumSize(new Dimension(5, 10));
        jLabel2.setMinimumSize(new Dimension(5, 10));
        jLabel2.setPreferredSize(new Dimension(5, 10));
        add(jLabel2);

        m_bServParams.setText("Paramètres service");
        m_bServParams.setToolTipText("Configuration du service");
        m_bServParams.setAlignmentX(0.5F);
        m_bServParams.setMargin(new Insets(2, 2, 2, 2));
        m_bServParams.setMaximumSize(new Dimension(110, 25));
        m_bServParams.setMinimumSize(new Dimension(110, 25));
        m_bServParams.setPreferredSize(new Dimension(110, 25));
        m_bServParams.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bServParamsActionPerformed(evt);
            }
        });

        add(m_bServParams);

        m_bGestPers.setText("Gestion Personnel");
        m_bGestPers.setToolTipText("Gestion du personnel, des brigades et des équipages");
        m_bGestPers.setAlignmentX(0.5F);
        m_bGestPers.setMargin(new Insets(2, 2, 2, 2));
        m_bGestPers.setMaximumSize(new Dimension(110, 25));
        m_bGestPers.setMinimumSize(new Dimension(110, 25));
        m_bGestPers.setPreferredSize(new Dimension(110, 25));
        m_bGestPers.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bGestPersActionPerformed(evt);
            }
        });

        add(m_bGestPers);

        jLabel4.setMaximumSize(new Dimension(5, 10));
        jLabel4.setMinimumSize(new Dimension(5, 10));
        jLabel4.setPreferredSize(new Dimension(5, 10));
        add(jLabel4);

        m_bMat.setText("Matériel de dotation");
        m_bMat.setToolTipText("Gestion du matériel de dotation");
        m_bMat.setAlignmentX(0.5F);
        // This initial disabled state is always overwritten by the constructor, since every mode
        // branch sets m_bMat explicitly.
        m_bMat.setEnabled(false);
        m_bMat.setMargin(new Insets(2, 2, 2, 2));
        m_bMat.setMaximumSize(new Dimension(110, 25));
        m_bMat.setMinimumSize(new Dimension(110, 25));
        m_bMat.setPreferredSize(new Dimension(110, 25));
        m_bMat.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bMatActionPerformed(evt);
            }
        });

        add(m_bMat);

        m_bNatInf.setText("Natures d'infractions");
        m_bNatInf.setToolTipText("Gestion des natures d'infractions");
        m_bNatInf.setAlignmentX(0.5F);
        // As with m_bMat, the constructor's mode logic always replaces this initial disabled
        // state.
        m_bNatInf.setEnabled(false);
        m_bNatInf.setMargin(new Insets(2, 2, 2, 2));
        m_bNatInf.setMaximumSize(new Dimension(110, 25));
        m_bNatInf.setMinimumSize(new Dimension(110, 25));
        m_bNatInf.setPreferredSize(new Dimension(110, 25));
        m_bNatInf.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bNatInfActionPerformed(evt);
            }
        });

        add(m_bNatInf);

        m_bNatFait.setText("Natures de faits");
        m_bNatFait.setToolTipText("gestion des natures de faits");
        m_bNatFait.setAlignmentX(0.5F);
        m_bNatFait.setMargin(new Insets(2, 2, 2, 2));
        m_bNatFait.setMaximumSize(new Dimension(110, 25));
        m_bNatFait.setMinimumSize(new Dimension(110, 25));
        m_bNatFait.setPreferredSize(new Dimension(110, 25));
        m_bNatFait.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bNatFaitActionPerformed(evt);
            }
        });

        add(m_bNatFait);

        m_bParams.setText("Paramètres divers");
        m_bParams.setToolTipText("Paramètres divers");
        m_bParams.setAlignmentX(0.5F);
        m_bParams.setMargin(new Insets(2, 2, 2, 2));
        m_bParams.setMaximumSize(new Dimension(110, 25));
        m_bParams.setMinimumSize(new Dimension(110, 25));
        m_bParams.setPreferredSize(new Dimension(110, 25));
        m_bParams.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bParamsActionPerformed(evt);
            }
        });

        add(m_bParams);

        m_bRues.setText("Rues, avenues, ...");
        m_bRues.setToolTipText("Gestion des rues et des secteurs");
        m_bRues.setAlignmentX(0.5F);
        m_bRues.setMargin(new Insets(2, 2, 2, 2));
        m_bRues.setMaximumSize(new Dimension(110, 25));
        m_bRues.setMinimumSize(new Dimension(110, 25));
        m_bRues.setPreferredSize(new Dimension(110, 25));
        m_bRues.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bRuesActionPerformed(evt);
            }
        });

        add(m_bRues);

        // Third gap, setting the year-change and journal buttons apart from the reference-list
        // group above.
        jLabel3.setMaximumSize(new Dimension(5, 10));
        jLabel3.setMinimumSize(new Dimension(5, 10));
        jLabel3.setPreferredSize(new Dimension(5, 10));
        add(jLabel3);

        m_bChgtAnnee.setText("Changement année");
        m_bChgtAnnee.setToolTipText("Active le changement d'année et remet l'ensemble des compteurs à zéros.");
        m_bChgtAnnee.setAlignmentX(0.5F);
        m_bChgtAnnee.setMargin(new Insets(2, 2, 2, 2));
        m_bChgtAnnee.setMaximumSize(new Dimension(110, 25));
        m_bChgtAnnee.setMinimumSize(new Dimension(110, 25));
        m_bChgtAnnee.setPreferredSize(new Dimension(110, 25));
        m_bChgtAnnee.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bChgtAnneeActionPerformed(evt);
            }
        });

        add(m_bChgtAnnee);

        m_bJournal.setText("Journal");
        m_bJournal.setToolTipText("Ouverture du journal d'évènements");
        m_bJournal.setAlignmentX(0.5F);
        m_bJournal.setMargin(new Insets(2, 2, 2, 2));
        m_bJournal.setMaximumSize(new Dimension(110, 25));
        m_bJournal.setMinimumSize(new Dimension(110, 25));
        m_bJournal.setPreferredSize(new Dimension(110, 25));
        m_bJournal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAdminMenuSide.this.m_bJournalActionPerformed(evt);
            }
        });

        add(m_bJournal);

    }
    
    /**
     * Each handler follows the same pattern: ask the UI to show one panel, and on AdminException
     * both display the error and log it at SEVERE. Any other exception is not caught here and
     * propagates to the event dispatch thread.
     */
    private void m_bChgtAnneeActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayChangementAnnee();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau de changement d'année", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de changement d'année", e);
		}
    }

    /**
     * Opens the equipment panel; the button is enabled only in normal mode with the
     * MATERIEL_DOTATION role.
     */
    private void m_bMatActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayDotation();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau matériel de dotation", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau matériel de dotation", e);
		}
    }

    /**
     * Reachable only in normal mode, since the constructor disables this button in both other
     * modes.
     */
    private void m_bPosteEmbActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayPosteEmbarque();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau poste embarqué", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau poste embarqué", e);
		}
    }

    /**
     * The only management action left open in embedded-station mode, gated by the JOURNAL role in
     * both that mode and normal mode.
     */
    private void m_bJournalActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayJournal();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du journal d'évènement", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du journal d'évènement", e);
		}
    }

    /**
     * Opens the miscellaneous settings; a failure is reported and logged, and the menu stays
     * usable.
     */
    private void m_bParamsActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayParamDivers();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture des paramètres divers", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture des paramètres divers", e);
		}
    }

    /**
     * Opens the offence-nature list; the button is enabled only in normal mode with LISTE_NATINF.
     */
    private void m_bNatInfActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayListNatInf();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture de la liste des natinfs", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la liste des natinfs", e);
	    }
    }

    /**
     * Opens the service settings panel, which is reachable only in normal mode with PARAM_SERVICE.
     */
    private void m_bServParamsActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayService();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau de paramétrage du service", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de paramétrage du service", e);
		}
    }

    /**
     * Opens the fact-nature panel; the button is gated by LISTE_NATFAIT in normal mode.
     */
    private void m_bNatFaitActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayNatFaits();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau nature de faits", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau nature de faits", e);
		}
    }

    /**
     * The Streets button opens the street creation panel through displayCreateRue.
     */
    private void m_bRuesActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayCreateRue();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau de création des rues", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de création des rues", e);
		}
    }

    /**
     * The staff button opens the agents panel through displayAgents.
     */
    private void m_bGestPersActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayAgents();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau agent", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau agent", e);
		}
    }

    /**
     * Enabled in configuration mode and, in normal mode, for holders of RESEAU_LICENCES.
     */
    private void m_bNetworkAccesActionPerformed(ActionEvent evt) {
    	try {
			m_adminUI.displayAccesReseau();
		} catch (AdminException e) {
			m_adminUI.displayError("Erreur lors de l'ouverture du panneau accès réseau", e);
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau accès réseau", e);
		}
    }

    /**
     * Close is enabled in every mode and simply asks the UI to close its panels, with no error
     * handling of its own.
     */
    private void m_bCancelActionPerformed(ActionEvent evt) {
    	m_adminUI.closePanels();
    }
}
