/*
 * A column of five buttons for the bank management screen. Close goes to m_adminUI.closePanels;
 * the other four cast m_adminUI.getMainPanel() to SwingAdminGestionBanqueMain and call its clear,
 * addBanque, editBanque or deleteBanque, so they throw a ClassCastException if another main panel
 * is installed. The add button's enabled state is shared with the main panel: a click on the bank
 * list calls enabledSave, which disables it, and "Nouveau" re-enables it. As a result, a bank
 * picked from the list can be edited or deleted but not added again until a new entry is started.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

public class SwingAdminGestionBanqueSide extends javax.swing.JPanel {
	
	private static final long serialVersionUID = -6370099842470348787L;
	SwingAdminUI m_adminUI;
	
    public SwingAdminGestionBanqueSide(SwingAdminUI adminUI) {
    	m_adminUI = adminUI;
    	// The buttons exist only after initComponents, so enabledSave must not be called before
    	// construction finishes.
    	initComponents();
    }

    /**
     * 
     * Cette méthode initialise le contenu de cet écran.
     * 
     */
   private void initComponents() {
        m_bNew = new com.telroren.logipol.component.swing.LogipolButton();
        m_bSupprimer = new com.telroren.logipol.component.swing.LogipolButton();
        m_bModifier = new com.telroren.logipol.component.swing.LogipolButton();
        m_bAddliste = new com.telroren.logipol.component.swing.LogipolButton();
        m_bFermer = new com.telroren.logipol.component.swing.LogipolButton();

        // AbsoluteLayout places the buttons by their y coordinates, not by add order: Fermer at 0,
        // Ajouter at 25, Modifier at 50, Supprimer at 75 and Nouveau at 100, each 110 wide.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bNew.setText("Nouveau");
        m_bNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });

        // A height of -1 gives this button its preferred height, while the four buttons above it
        // have a fixed height of 25.
        add(m_bNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 110, -1));

        m_bSupprimer.setText("Supprimer");
        m_bSupprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSupprimerActionPerformed(evt);
            }
        });

        add(m_bSupprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 110, 25));

        m_bModifier.setText("Modifier");
        m_bModifier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bModifierActionPerformed(evt);
            }
        });

        add(m_bModifier, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 110, 25));

        m_bAddliste.setText("Ajouter");
        m_bAddliste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddlisteActionPerformed(evt);
            }
        });

        add(m_bAddliste, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, 110, 25));

        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 23));
        m_bFermer.setText("Fermer");
        m_bFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });

        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, 25));
    }

    /**
     * Ferme les volets
     * 
     * @param	evt
     */
    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {
        // Closing goes through the admin UI directly, not through the main panel, so the typed
        // bank name is not cleared here.
        m_adminUI.closePanels();
    }

    /**
     * Ajout d'une banque
     * 
     * @param	evt
     */
   private void m_bAddlisteActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingAdminGestionBanqueMain) m_adminUI.getMainPanel()).addBanque();
    }

   /**
    * Modification d'une banque
    * 
    * @param	evt
    */
    private void m_bModifierActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingAdminGestionBanqueMain) m_adminUI.getMainPanel()).editBanque();
    }

    /**
     * Suppression d'une banque
     * 
     * @param   evt
     */
    private void m_bSupprimerActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingAdminGestionBanqueMain) m_adminUI.getMainPanel()).deleteBanque();
    }

    /**
     * Predisposition a la creation d'une banque
     * 
     * @param   evt
     */
    private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingAdminGestionBanqueMain) m_adminUI.getMainPanel()).clear();
        // Clearing the name field and re-enabling Ajouter lets the next add create a new bank. If
        // the field is left empty, addBanque's validation rejects it.
        m_bAddliste.setEnabled(true);
    }

    /**
     * 
     * Desactive le bouton d'ajout suite a un clic sur la liste de banques.
     *
     */
    public void enabledSave() {
        // Despite its name, this disables the add button, so a bank just selected from the list
        // cannot be saved a second time as a new one.
        m_bAddliste.setEnabled(false);
    }
    /**
     * Assigned only in initComponents, so they are null until the constructor has run.
     */
    private com.telroren.logipol.component.swing.LogipolButton m_bAddliste;
    private com.telroren.logipol.component.swing.LogipolButton m_bFermer;
    private com.telroren.logipol.component.swing.LogipolButton m_bModifier;
    private com.telroren.logipol.component.swing.LogipolButton m_bNew;
    private com.telroren.logipol.component.swing.LogipolButton m_bSupprimer;

}
