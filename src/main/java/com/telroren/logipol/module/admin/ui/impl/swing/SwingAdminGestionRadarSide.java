/*
 * Shows a vertical column of fixed-size buttons that drive the radar form. Each action looks up
 * the main panel from the admin UI at click time and casts it to SwingAdminGestionRadarMain, so
 * the UI's main panel must be that class whenever a button is pressed. The Save button's enabled
 * state is shared with the main panel: its selection handler calls control() to disable Save, and
 * the New and Edit actions enable it again.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.Radar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Side panel du module.
 */
public class SwingAdminGestionRadarSide extends JPanel {

	/**
	 * Admin UI used to reach the main panel and to close the panels.
	 */
	SwingAdminUI m_adminUI;
	
	Radar m_radar;
	
    /** Creates new form JPanel */
    public SwingAdminGestionRadarSide(SwingAdminUI adminUI) {
    	m_adminUI = adminUI;
        initComponents();
    }

    /**
     * Uses a Y_AXIS BoxLayout, so buttons appear top to bottom in the order they are added.
     * Minimum, preferred and maximum sizes are all 110x25, which stops BoxLayout from stretching
     * them to the panel width.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_bClose = new JButton();
        m_bNew = new JButton();
        m_bSave = new JButton();
        m_bEdit = new JButton();
        m_bDelete = new JButton();
        m_bPrint = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bNew.setText("Nouveau");
        m_bNew.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNew.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNew.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });

        add(m_bNew);

        m_bSave.setText("Enregistrer");
        m_bSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        m_bEdit.setText("Modifier");
        m_bEdit.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bEditActionPerformed(evt);
            }
        });

        add(m_bEdit);

        m_bDelete.setText("Supprimer");
        m_bDelete.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bDeleteActionPerformed(evt);
            }
        });

        add(m_bDelete);

        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

    }//GEN-END:initComponents

    private void m_bPrintActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bPrintActionPerformed
    {//GEN-HEADEREND:event_m_bPrintActionPerformed
    }//GEN-LAST:event_m_bPrintActionPerformed

    /**
     * removeRadar reloads the list only on success; clear then empties the text fields in every
     * case, even when nothing was selected or the delete failed.
     */
    private void m_bDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bDeleteActionPerformed
    {//GEN-HEADEREND:event_m_bDeleteActionPerformed
    	SwingAdminGestionRadarMain main = (SwingAdminGestionRadarMain) m_adminUI.getMainPanel();
    	main.removeRadar();
    	main.clear();
    }//GEN-LAST:event_m_bDeleteActionPerformed

    /**
     * The list is reloaded and Save is re-enabled whatever editRadar returned, including when
     * validation failed or no radar was selected.
     */
    private void m_bEditActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bEditActionPerformed
    {//GEN-HEADEREND:event_m_bEditActionPerformed
    	SwingAdminGestionRadarMain panel = ((SwingAdminGestionRadarMain)m_adminUI.getMainPanel());
    	panel.editRadar();
    	panel.updateListRadar();
    	m_bSave.setEnabled(true);
    }//GEN-LAST:event_m_bEditActionPerformed

    /**
     * Always creates a new radar from the form, even when a radar is selected, and reloads the
     * list regardless of the result. Save's enabled state is left as it was.
     */
    private void m_bSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bSaveActionPerformed
    {//GEN-HEADEREND:event_m_bSaveActionPerformed
    	SwingAdminGestionRadarMain panel = ((SwingAdminGestionRadarMain)m_adminUI.getMainPanel());
    	panel.createRadar();
    	panel.updateListRadar();
    }//GEN-LAST:event_m_bSaveActionPerformed

    /**
     * Clears the text fields, reloads the list (which drops the selection) and enables Save, so a
     * new radar can be entered.
     */
    private void m_bNewActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bNewActionPerformed
    {//GEN-HEADEREND:event_m_bNewActionPerformed
    	SwingAdminGestionRadarMain panel = ((SwingAdminGestionRadarMain)m_adminUI.getMainPanel());
    	panel.clear();
    	panel.updateListRadar();
    	m_bSave.setEnabled(true);
    }//GEN-LAST:event_m_bNewActionPerformed

    /**
     * Delegates closing to the admin UI.
     */
    private void m_bCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {//GEN-HEADEREND:event_m_bCloseActionPerformed
    	m_adminUI.closePanels();
    }//GEN-LAST:event_m_bCloseActionPerformed
    
    /**
     * Called by the main panel whenever a radar is selected; Save stays disabled until New or Edit
     * is pressed.
     */
    public void control() {
    	m_bSave.setEnabled(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton m_bClose;
    private JButton m_bDelete;
    private JButton m_bEdit;
    private JButton m_bNew;
    private JButton m_bPrint;
    private JButton m_bSave;
    // End of variables declaration//GEN-END:variables

}
