/*
 * Provides the Close and Print buttons beside the convocation consultation list and owns the data
 * source that the list filters by date. InternalDatedItemProvider queries the module's convocation
 * accessor for a date range and keeps change listeners. The main panel obtains it through
 * getDatedItemProvider before its filter is initialised. Print reaches the list by casting the
 * module UI's current main panel, so it needs the consultation main panel to be the one shown.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.courrier.ModuleCourrier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

public class SwingCourrierConvocationConsultationSide extends JPanel {
	private static final long serialVersionUID = -5908214734294077860L;
	
	SwingCourrierUI m_courrierUI;
	InternalDatedItemProvider m_datedItemProvider;
	
    /** Creates new form SwingCourrierConvocationConsultationSide */
    public SwingCourrierConvocationConsultationSide(SwingCourrierUI courrierUI) {
    	m_courrierUI = courrierUI;
    	// Created in the constructor, so the provider exists as soon as this panel does and can be
    	// handed to the main panel.
    	m_datedItemProvider = new InternalDatedItemProvider();
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_bClose = new LogipolButton();
        m_bPrint = new LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 23, 110, -1));

    }// </editor-fold>//GEN-END:initComponents
	
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed
		// Throws ClassCastException if a different panel occupies the main area.
		SwingCourrierConvocationConsultationMain main = (SwingCourrierConvocationConsultationMain)m_courrierUI.getMainPanel();
		main.printListe();
	}//GEN-LAST:event_m_bPrintActionPerformed

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
		m_courrierUI.closePanels();
	}//GEN-LAST:event_m_bCloseActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_bClose;
    private com.telroren.logipol.component.swing.LogipolButton m_bPrint;
    // End of variables declaration//GEN-END:variables
	
	IDatedItemProvider getDatedItemProvider() {
		return m_datedItemProvider;
	}
	
	class InternalDatedItemProvider implements IDatedItemProvider {
		/**
		 * Raw list of IListChangeListener; duplicates are allowed, so a listener added twice is
		 * notified twice.
		 */
		List listeners = new ArrayList();
		
		public void addListChangeListener(IListChangeListener changeListener) {
			listeners.add(changeListener);
		}
		
		public void notifyChanged() {
			// Notifies listeners in the order they were registered.
			for (int i = 0; i < listeners.size(); i++) {
				((IListChangeListener)listeners.get(i)).listChanged();
			}
		}

		/**
		 * Returns convocations between debut and fin from the module's accessor. On
		 * UnauthorizedOperationException or DataAccessException the error is logged and shown, and
		 * the immutable empty list from Collections.emptyList is returned, so callers get an empty
		 * result instead of an exception and must not modify it.
		 */
		public List getByDate(Date debut, Date fin) {
			List liste = Collections.emptyList();
			ModuleCourrier module = (ModuleCourrier)m_courrierUI.getModule();
			try {
				liste = module.getConvocationAvisAccessor().getByDate(debut, fin);
			} catch (UnauthorizedOperationException e) {
				m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
				ToolsUI.showError(m_courrierUI, "Erreur lors de la recherche.", e);
			} catch (DataAccessException e) {
				m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
				ToolsUI.showError(m_courrierUI, "Erreur lors de la recherche.", e);
			}
			return liste;
		}
		
	}
}
