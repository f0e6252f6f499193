/*
 * A fixed-width column of three buttons drives the reference list editor: Fermer calls
 * closePanels, Nouveau calls newElement and Enregistrer calls saveElement on the
 * SwingAdminGestionListesReferentiellesMain passed to the constructor. It holds no editing state;
 * everything it triggers works on the main panel's current handler and element, so that panel must
 * be non-null before any click.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAdminGestionListesReferentiellesSide extends JPanel {

	private static final long serialVersionUID = 1477479522542462495L;
	SwingAdminUI moduleUI;

	SwingAdminGestionListesReferentiellesMain main;

	private JLabel jLabel2;

	private JPanel jPanel1;

	private LogipolButton m_bEnregistrer;

	private LogipolButton m_bFermer;

	private LogipolButton m_bNouveau;

	/**
	 * Creates new form SwingAdminGestionListesReferentiellesSide
	 */
	public SwingAdminGestionListesReferentiellesSide(SwingAdminUI pModuleUI,
			SwingAdminGestionListesReferentiellesMain pMain) {
		moduleUI = pModuleUI;
		main = pMain;

		initComponents();
	}

    /*
     * Initialisation automatique une fois
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        m_bFermer = new LogipolButton();
        jLabel2 = new javax.swing.JLabel();
        m_bNouveau = new LogipolButton();
        m_bEnregistrer = new LogipolButton();

        setLayout(new BorderLayout());

        // The panel is pinned to 110x380 in all three sizes so that a parent layout does not
        // resize it.
        setMaximumSize(new Dimension(110, 380));
        setMinimumSize(new Dimension(110, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 380));
        // The buttons are stacked top to bottom in an inner BoxLayout panel, which is placed NORTH
        // in the BorderLayout so the buttons keep their natural height at the top instead of being
        // stretched over the 380 pixels.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jPanel1.setOpaque(false);
        m_bFermer.setText("Fermer");
        m_bFermer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });
        jPanel1.add(m_bFermer);

        // A 10x10 empty label leaves a small gap between Fermer and the two editing buttons.
        jLabel2.setMaximumSize(new Dimension(10, 10));
        jLabel2.setMinimumSize(new Dimension(10, 10));
        jLabel2.setPreferredSize(new Dimension(10, 10));
        jPanel1.add(jLabel2);

        m_bNouveau.setText("Nouveau");
        m_bNouveau.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNouveauActionPerformed(evt);
            }
        });
        jPanel1.add(m_bNouveau);

        m_bEnregistrer.setText("Enregistrer");
        m_bEnregistrer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bEnregistrerActionPerformed(evt);
            }
        });
        jPanel1.add(m_bEnregistrer);

        add(jPanel1, BorderLayout.NORTH);

    }//GEN-END:initComponents

	/**
	 * Validation and error dialogs happen inside saveElement; this handler only forwards the
	 * click.
	 */
	private void m_bEnregistrerActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bEnregistrerActionPerformed
		main.saveElement();
	}// GEN-LAST:event_m_bEnregistrerActionPerformed

	private void m_bFermerActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bFermerActionPerformed
		main.closePanels();
	}// GEN-LAST:event_m_bFermerActionPerformed

	private void m_bNouveauActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bNouveauActionPerformed
		main.newElement();
	}// GEN-LAST:event_m_bNouveauActionPerformed

}
