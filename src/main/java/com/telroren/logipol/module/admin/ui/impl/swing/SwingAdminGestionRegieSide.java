/*
 * Side button column for the régie screen. Each button either closes the parent's panels or
 * forwards an action to the parent's current main panel, which it casts to
 * SwingAdminGestionRegieMain. The buttons are Fermer, Ajouter, Modifier, Supprimer and Nouveau.
 * The panel's only state of its own is whether Ajouter is enabled: enabledSave turns it off, and
 * Nouveau turns it back on after clearing the main panel.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import javax.swing.JPanel;

public class SwingAdminGestionRegieSide extends JPanel
{
    /**
     * Parent screen. It is used to close panels and to reach the current main panel, which every
     * editing button casts to SwingAdminGestionRegieMain.
     */
    SwingAdminUI m_adminUI;
    
    private LogipolButton m_bAddliste;
    private LogipolButton m_bFermer;
    private LogipolButton m_bModifier;
    private LogipolButton m_bNew;
    private LogipolButton m_bSupprimer;

    public SwingAdminGestionRegieSide(SwingAdminUI parent)
    {
        m_adminUI = parent;
        initComponents();
    }

    private void initComponents()
    {
        m_bNew = new LogipolButton();
        m_bSupprimer = new LogipolButton();
        m_bModifier = new LogipolButton();
        m_bAddliste = new LogipolButton();
        m_bFermer = new LogipolButton();
        // AbsoluteLayout places each button at fixed coordinates. The buttons form a 110-pixel
        // column at 25-pixel steps: Fermer at y 0, Ajouter at 25, Modifier at 50, Supprimer at 75
        // and Nouveau at 100. A height of -1 leaves the button at its preferred height.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Not opaque, so the parent's background shows through around the buttons.
        setOpaque(false);
        m_bNew.setText("Nouveau");
        m_bNew.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bNewActionPerformed(evt);
            }
        });
        add(m_bNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 110, -1));
        m_bSupprimer.setText("Supprimer");
        m_bSupprimer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bSupprimerActionPerformed(evt);
            }
        });
        add(m_bSupprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 110, 25));
        m_bModifier.setText("Modifier");
        m_bModifier.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bModifierActionPerformed(evt);
            }
        });
        add(m_bModifier, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 110, 25));
        m_bAddliste.setText("Ajouter");
        m_bAddliste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAddlisteActionPerformed(evt);
            }
        });
        add(m_bAddliste, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, 110, 25));
        m_bFermer.setMinimumSize(new java.awt.Dimension(110, 23));
        m_bFermer.setText("Fermer");
        m_bFermer.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bFermerActionPerformed(evt);
            }
        });
        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, 25));
    }   
       
    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {                                          
    	m_adminUI.closePanels();
    }                                         

    /**
     * Ajouter, Modifier and Supprimer only forward to the main panel. A ClassCastException follows
     * if the parent is showing any other kind of main panel at that moment.
     */
    private void m_bAddlisteActionPerformed(java.awt.event.ActionEvent evt) {                                            
    	((SwingAdminGestionRegieMain)m_adminUI.getMainPanel()).add();
    }                                           

    private void m_bModifierActionPerformed(java.awt.event.ActionEvent evt) {                                            
    	((SwingAdminGestionRegieMain)m_adminUI.getMainPanel()).edit();
    }                                           

    private void m_bSupprimerActionPerformed(java.awt.event.ActionEvent evt) {                                             
    	((SwingAdminGestionRegieMain)m_adminUI.getMainPanel()).delete(); 
    }                                            

    private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {                                       
    	((SwingAdminGestionRegieMain)m_adminUI.getMainPanel()).clear();
    	// After the main panel's form is cleared, Ajouter is enabled again, which undoes
    	// enabledSave.
    	m_bAddliste.setEnabled(true);
    	
    }
    
    /**
     * Disables Ajouter until Nouveau is pressed again; nothing else in this class re-enables it.
     */
    public void enabledSave()
    {
    	m_bAddliste.setEnabled(false);
    }
}
