/*
 * A fixed-size vertical column of four buttons, Fermer, Nouvelle, Enregistrer and Supprimer, sits
 * beside the brigade manager. Each button delegates directly: three go to SwingAgentBrigadeMain's
 * addBrigade, editBrigade and deleteBrigade, and Fermer goes to SwingAgentUI.closePanels. The
 * panel keeps no brigade state of its own. updateStatus enables Enregistrer and Supprimer only
 * while the main panel reports a current brigade. It runs once in the constructor, and nothing in
 * this class observes the selection, so it must be called again whenever that selection changes.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Le panneau latéral du gestionnaire de brigade.
 *
 */
public class SwingAgentBrigadeSide extends JPanel
{
	private static final long serialVersionUID = 2286220980468935871L;

	protected SwingAgentUI m_agentUI;
	protected SwingAgentBrigadeMain m_main;
	
	/** Creates new form SwingAgentBrigadeSide */
	public SwingAgentBrigadeSide(SwingAgentUI agentUI, SwingAgentBrigadeMain main)
	{
		m_agentUI = agentUI;
		m_main = main;
		
		initComponents();
		// Must follow initComponents because it enables buttons created there; m_main must already
		// be set, since it is asked for its current brigade.
		updateStatus();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        m_bClose = new JButton();
        m_bAdd = new JButton();
        m_bUpdate = new JButton();
        m_bRemove = new JButton();
        
        // The Y-axis BoxLayout stacks buttons in the order they are added; minimum, maximum and
        // preferred sizes are all 110 wide, so each button fills the panel's width and, with
        // alignment 0.5, stays centred.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        // Not opaque, so the parent's background shows around and below the buttons.
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });
        
        add(m_bClose);
        
        m_bAdd.setText("Nouvelle");
        m_bAdd.setToolTipText("Créer une nouvelle brigade");
        m_bAdd.setAlignmentX(0.5F);
        m_bAdd.setMaximumSize(new Dimension(110, 25));
        m_bAdd.setMinimumSize(new Dimension(110, 25));
        m_bAdd.setPreferredSize(new Dimension(110, 25));
        m_bAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bAddActionPerformed(evt);
            }
        });
        
        add(m_bAdd);
        
        m_bUpdate.setText("Enregistrer");
        m_bUpdate.setToolTipText("Enregistrer les modifications faites sur la brigade sélectionnée");
        m_bUpdate.setAlignmentX(0.5F);
        m_bUpdate.setMaximumSize(new Dimension(110, 25));
        m_bUpdate.setMinimumSize(new Dimension(110, 25));
        m_bUpdate.setPreferredSize(new Dimension(110, 25));
        m_bUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bUpdateActionPerformed(evt);
            }
        });
        
        add(m_bUpdate);
        
        m_bRemove.setText("Supprimer");
        m_bRemove.setToolTipText("Supprimer la brigade sélectionnée");
        m_bRemove.setAlignmentX(0.5F);
        m_bRemove.setMaximumSize(new Dimension(110, 25));
        m_bRemove.setMinimumSize(new Dimension(110, 25));
        m_bRemove.setPreferredSize(new Dimension(110, 25));
        m_bRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bRemoveActionPerformed(evt);
            }
        });
        
        add(m_bRemove);
        
    }
    // </editor-fold>//GEN-END:initComponents

	private void m_bRemoveActionPerformed(ActionEvent e)//GEN-FIRST:event_m_bRemoveActionPerformed
	{
		// No brigade is passed, so which brigade is removed is decided entirely by the main panel.
		m_main.deleteBrigade();
	}//GEN-LAST:event_m_bRemoveActionPerformed

	private void m_bUpdateActionPerformed(ActionEvent e)//GEN-FIRST:event_m_bUpdateActionPerformed
	{
		m_main.editBrigade();
	}//GEN-LAST:event_m_bUpdateActionPerformed

	private void m_bAddActionPerformed(ActionEvent e)//GEN-FIRST:event_m_bAddActionPerformed
	{
		m_main.addBrigade();
	}//GEN-LAST:event_m_bAddActionPerformed

	private void m_bCloseActionPerformed(ActionEvent e)//GEN-FIRST:event_m_bCloseActionPerformed
	{//GEN-HEADEREND:event_m_bCloseActionPerformed
		// Closes through the agent UI, not the main panel, so this button works whether or not a
		// brigade is selected.
		m_agentUI.closePanels();
	}//GEN-LAST:event_m_bCloseActionPerformed
	
	/**
	 * Mise à jour du panneau en fonction des interactions de l'utilisateur.
	 *
	 */
	void updateStatus()
	{
		// A null brigade means nothing is selected, which disables the two buttons that act on a
		// selection; Nouvelle and Fermer are never disabled here.
		boolean hasBrigade = m_main.getBrigade() != null;
		m_bRemove.setEnabled(hasBrigade);
		m_bUpdate.setEnabled(hasBrigade);
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton m_bAdd;
	private JButton m_bClose;
	private JButton m_bRemove;
	private JButton m_bUpdate;
	// End of variables declaration//GEN-END:variables
	
}
