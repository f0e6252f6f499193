/*
 * Side panel of the activity report screen with close and save buttons and a service-date picker.
 * It acts on the main panel of the RapportActiviteUI passed to the constructor. Picking a date
 * reloads the daily service on the main panel for that date, and saving stores and then reloads
 * it, but only when the main panel is a SwingRACompteRenduMain. At construction the save button is
 * disabled if the user lacks the modification role for the activity report module. Authorization
 * failures during loading or saving are reported through ToolsUI.showAcces.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Cursor;

import javax.swing.JPanel;

public class SwingRACompteRenduSide extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * The owning UI supplies the frame, the main panel, the role check and the panel closing used
     * by the handlers.
     */
    private RapportActiviteUI m_raUI;

    public SwingRACompteRenduSide(RapportActiviteUI main)
            throws UnauthorizedOperationException {

        this.m_raUI = main;

        this.initComponents();

        // Runs after initComponents because it touches m_btEnregistrer, which must already exist.
        auth();
    }

    private void auth() {
        IRole writeRole =
                ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
                        .getRole(BasicModeEnum.MODIFICATION);

        boolean b = this.m_raUI.isInRole(writeRole);
        // This only ever disables the button. When the role is held the button keeps its current
        // state, and setEnableEnregistrer can still change it afterwards.
        if (!b) {
            m_btEnregistrer.setEnabled(b);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {//GEN-BEGIN:initComponents

		m_bFermer = new javax.swing.JButton();
		m_dtChoose = new com.telroren.logipol.component.swing.LogipolDatePicker();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_btEnregistrer = new javax.swing.JButton();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		m_bFermer.setText("Fermer");
		m_bFermer.setToolTipText("Fermeture du panneau");
		m_bFermer.setMaximumSize(new java.awt.Dimension(110, 25));
		m_bFermer.setMinimumSize(new java.awt.Dimension(110, 25));
		m_bFermer.setPreferredSize(new java.awt.Dimension(110, 25));
		m_bFermer.setRequestFocusEnabled(false);
		m_bFermer.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bFermerActionPerformed(evt);
			}
		});
		add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
		m_dtChoose.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			@Override
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				dtChoosePropertyChange(evt);
			}
		});
		add(m_dtChoose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 105, 110, -1));
		logipolLabel2.setForeground(new java.awt.Color(255, 255, 255));
		logipolLabel2.setName("");
		logipolLabel2.setText("Date de service");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 85, 110, 20));
		m_btEnregistrer.setText("Enregistrer");
		m_btEnregistrer.setToolTipText("Enregistre le compte rendu courant");
		m_btEnregistrer.setMaximumSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.setMinimumSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.setPreferredSize(new java.awt.Dimension(110, 25));
		m_btEnregistrer.setRequestFocusEnabled(false);
		m_btEnregistrer.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btEnregistrerActionPerformed(evt);
			}
		});
		add(m_btEnregistrer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));
	}//GEN-END:initComponents

    private void dtChoosePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_dtChoosePropertyChange
        try {
            // Only the "date" property, matched case-sensitively, triggers a reload, so other
            // bound-property events from the picker do nothing.
            if (evt.getPropertyName().equals("date")) {
                setServiceJournalier();
            }
        } catch (UnauthorizedOperationException e) {
            // Shows the access failure under this title instead of letting the exception escape
            // the event handler.
            ToolsUI.showAcces(this.m_raUI, "Compte rendu du rapport d'activité", e);
        }
    }//GEN-LAST:event_dtChoosePropertyChange

    private void btEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btEnregistrerActionPerformed
        try {
            // The wait cursor covers both the save and the reload that follows it.
            m_raUI.getFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Saves first, then reloads the same date so the main panel shows what was stored. If
            // the main panel is of another type, only the cursor changes.
            if (m_raUI.getMainPanel() instanceof SwingRACompteRenduMain) {
                ((SwingRACompteRenduMain) m_raUI.getMainPanel()).save();
                ((SwingRACompteRenduMain) m_raUI.getMainPanel())
                        .setServiceJournalier(this.m_dtChoose.getDate());
            }
            m_raUI.getFrame().setCursor(Cursor.getDefaultCursor());
        } catch (UnauthorizedOperationException e) {
            // Shows the access failure for a refused save under this title.
            ToolsUI.showAcces(this.m_raUI, "Sauvegarde du service journalier",
                    e);
        }
    }//GEN-LAST:event_btEnregistrerActionPerformed

    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bFermerActionPerformed
        // Closing is delegated entirely to the owning UI.
        m_raUI.closePanels(); // Fermeture du panel de l'UI courant
    }//GEN-LAST:event_m_bFermerActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton m_bFermer;

    private javax.swing.JButton m_btEnregistrer;

    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtChoose;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    // End of variables declaration//GEN-END:variables

    private void setServiceJournalier()
            throws UnauthorizedOperationException {
        // Uses the same type guard as saving, so a date change is ignored while another kind of
        // main panel is displayed.
        if (m_raUI.getMainPanel() instanceof SwingRACompteRenduMain) {
            ((SwingRACompteRenduMain) m_raUI.getMainPanel())
                    .setServiceJournalier(m_dtChoose.getDate());
        }
    }

    /**
     * Lets the owning code lock the date picker, for example while the main panel should not be
     * reloaded.
     */
    public void setEnableDate(boolean b) {
        m_dtChoose.setEnabled(b);
    }

    /**
     * External switch for the save button, which can override the state set by auth.
     */
    public void setEnableEnregistrer(boolean b) {
        m_btEnregistrer.setEnabled(b);
    }

}
