/*
 * Holds the Close, Save, New and Print buttons beside a single convocation form. Each button
 * forwards to the module UI or to the SwingCourrierConvotationMain currently in the main area.
 * Save, Print and Close cast the module UI's current main panel, so they rely on that form being
 * shown. Close asks whether to save unsaved changes and closes the panels, then returns to the
 * consultation list when the form was opened from it.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.module.courrier.CourrierException;

public class SwingCourrierConvotationSide extends javax.swing.JPanel {
	private static final long serialVersionUID = -9184333991534087376L;
	
	SwingCourrierUI m_courrierUI;
	
    /** Creates new form SwingCourrierConvotationSide */
    public SwingCourrierConvotationSide(SwingCourrierUI courrierUI) {
    	m_courrierUI = courrierUI;
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_bClose = new com.telroren.logipol.component.swing.LogipolButton();
        m_bSave = new com.telroren.logipol.component.swing.LogipolButton();
        m_bNew = new com.telroren.logipol.component.swing.LogipolButton();
        m_bPrint = new com.telroren.logipol.component.swing.LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 23, 110, -1));

        m_bNew.setText("Nouveau");
        m_bNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });

        add(m_bNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 46, 110, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 69, 110, -1));

    }// </editor-fold>//GEN-END:initComponents
	
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed
		SwingCourrierConvotationMain convocation = (SwingCourrierConvotationMain)m_courrierUI.getMainPanel();
		convocation.printConvocation();
	}//GEN-LAST:event_m_bPrintActionPerformed
	
	private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewActionPerformed
		
		try {
			// Passes null instead of an existing convocation, unlike the consultation list's
			// double-click, which passes the selected row; a CourrierException here is only
			// printed to the error stream.
			m_courrierUI.displaycreateConvocation(null);
		} catch (CourrierException e) {
			e.printStackTrace();
		}
	}//GEN-LAST:event_m_bNewActionPerformed
	
	/**
	 * The boolean returned by save is not used by this button, unlike the close handler, which
	 * stops when it is false.
	 */
	private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSaveActionPerformed
		SwingCourrierConvotationMain convocation = (SwingCourrierConvotationMain)m_courrierUI.getMainPanel();
		convocation.save();
	}//GEN-LAST:event_m_bSaveActionPerformed

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
		// A CourrierException raised anywhere in this handler is printed to the error stream
		// rather than shown to the user.
		try {
			// Read before closePanels, so getMode can still be queried after the panels are
			// closed.
			SwingCourrierConvotationMain convocation = (SwingCourrierConvotationMain)m_courrierUI.getMainPanel();
			
			// mode 1: the convocation was opened from the consultation list
			if (convocation.hasChanged()) {
				// Yes saves first, and if save returns false the method returns without closing,
				// leaving the edits on screen; No closes without saving.
				if(ToolsUI.showYesNo(m_courrierUI,"Voulez vous sauvegarder les modifications?")){
					if(!convocation.save())
						return;
					m_courrierUI.closePanels();
				}else{
		    		m_courrierUI.closePanels();
				}
			}else{
				m_courrierUI.closePanels();
			}
			// Reached on every path that closed the panels, including No and unchanged; for
			// example, a changed form opened from the list and answered No is closed, then the
			// consultation list is reopened.
			if(convocation.getMode() == 1)
				m_courrierUI.displayConsultConvocation();
		} catch (CourrierException e) {
			e.printStackTrace();
		}
	}//GEN-LAST:event_m_bCloseActionPerformed
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_bClose;
    private com.telroren.logipol.component.swing.LogipolButton m_bNew;
    private com.telroren.logipol.component.swing.LogipolButton m_bPrint;
    private com.telroren.logipol.component.swing.LogipolButton m_bSave;
    // End of variables declaration//GEN-END:variables
	
}
