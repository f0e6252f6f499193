/*
 * Side panel with two stacked buttons that move the Otv entry screens backward or forward from the
 * screen that follows the start screen. Each button reads the Otv currently being edited from the
 * UI's main panel, which must be a SwingOtvSuiteMain. It then asks SwingOtvUI to display either
 * the start screen or the end screen, passing whether the main panel reports changes. Errors
 * raised while opening a screen are logged and shown instead of being thrown.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.model.Otv;
import com.telroren.logipol.module.otv.OtvException;

import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * Panneau suite side.
 */
public class SwingOtvSuiteSide extends javax.swing.JPanel
{

	private static final long serialVersionUID = -7376530641662855533L;
	/** Otv module UI */
	SwingOtvUI m_OtvUI;
        private JButton m_bNext;
        private JButton m_bPrecedent;
	
	/**	
	 * Constructeur	
	 * @param module Otv module UI
	 */
	public SwingOtvSuiteSide(SwingOtvUI module)
	{
		m_OtvUI = module;
		initComponents();
	}
	
	private void initComponents()//GEN-BEGIN:initComponents
        {
            m_bPrecedent = new JButton();
            m_bNext = new JButton();

            // Stacks the buttons vertically; the fixed 110 by 25 maximum size keeps BoxLayout from
            // stretching them.
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            setOpaque(false);
            m_bPrecedent.setText("<< Précédent");
            m_bPrecedent.setToolTipText("Saisie des informations précédentes");
            m_bPrecedent.setMaximumSize(new java.awt.Dimension(110, 25));
            m_bPrecedent.setMinimumSize(new java.awt.Dimension(110, 25));
            m_bPrecedent.setPreferredSize(new java.awt.Dimension(110, 25));
            m_bPrecedent.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bPrecedentActionPerformed(evt);
                }
            });

            add(m_bPrecedent);

            m_bNext.setText("Suivant >>");
            m_bNext.setToolTipText("Saisie des informations suivantes");
            m_bNext.setMaximumSize(new java.awt.Dimension(110, 25));
            m_bNext.setMinimumSize(new java.awt.Dimension(110, 25));
            m_bNext.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bNextActionPerformed(evt);
                }
            });

            add(m_bNext);

        }//GEN-END:initComponents
	
	private void m_bPrecedentActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bPrecedentActionPerformed
	{//GEN-HEADEREND:event_m_bPrecedentActionPerformed
		try
		{
			// The cast throws a ClassCastException unless the main panel is a SwingOtvSuiteMain,
			// so these buttons work only while that panel is displayed.
			SwingOtvSuiteMain main = (SwingOtvSuiteMain)m_OtvUI.getMainPanel();
			Otv otv = main.getOtv();
			// Passes along whether the suite screen has modifications; what is done with that flag
			// is up to displaySaisieDebutMain.
			m_OtvUI.displaySaisieDebutMain(otv, main.hasChanged());
		}
		catch (OtvException e)
		{
			m_OtvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau précédent.", e);
			ToolsUI.showError(m_OtvUI,"Erreur lors de l'ouverture du panneau précédent.", e);
		}
	}//GEN-LAST:event_m_bPrecedentActionPerformed
	
	private void m_bNextActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bNextActionPerformed
	{//GEN-HEADEREND:event_m_bNextActionPerformed
		try
		{
			SwingOtvSuiteMain main = (SwingOtvSuiteMain)m_OtvUI.getMainPanel();
			Otv otv = main.getOtv();
			// Same flow as Précédent, but it opens the end screen through displaySaisieFinOtv.
			m_OtvUI.displaySaisieFinOtv(otv, main.hasChanged());
		}
		catch (OtvException e)
		{
			m_OtvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau suivant.", e);
			ToolsUI.showError(m_OtvUI,"Erreur lors de l'ouverture du panneau suivant.", e);
		}
	}//GEN-LAST:event_m_bNextActionPerformed

}
