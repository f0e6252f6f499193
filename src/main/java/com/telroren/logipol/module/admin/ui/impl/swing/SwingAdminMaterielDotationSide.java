/*
 * A side column of buttons for the dotation admin screen routes each action to the admin UI or to
 * the main dotation panel. Nouveau opens the pop-up in mode 1 with no dotation. Modifier and
 * Reversement read the main panel's selected dotation and open the pop-up in mode 2 or 3; when
 * nothing is selected, the main panel shows its message instead. Supprimer delegates to the main
 * panel, Imprimer prints the main panel's print list and Fermer closes the admin panels.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminMaterielDotationSide extends JPanel {

	private static final long serialVersionUID = 6471448023660146337L;
	SwingAdminUI m_adminUI;
	/**
	 * Main panel passed at construction and used only by Imprimer; the other handlers fetch the
	 * current main panel from m_adminUI instead.
	 */
	SwingAdminMaterielDotationMain m_main;
	
	private LogipolButton m_bClose;
    private LogipolButton m_bDelete;
    private LogipolButton m_bEdit;
    private LogipolButton m_bNew;
    private LogipolButton m_bPrint;
    private LogipolButton m_bReversement;
    
	public SwingAdminMaterielDotationSide(SwingAdminUI ui, SwingAdminMaterielDotationMain main) {
		m_adminUI = ui;
		m_main = main;
		initComponents();
	}
	
	/**
	 * Every button is 110 pixels wide and stacked 23 pixels apart by y coordinate. This gives the
	 * on-screen order Fermer, Nouveau, Modifier, Reversement, Supprimer, Imprimer, which differs
	 * from the order in which they are added.
	 */
	private void initComponents() {
		
		m_bClose = new LogipolButton();
        m_bEdit = new LogipolButton();
        m_bDelete = new LogipolButton();
        m_bNew = new LogipolButton();
        m_bPrint = new LogipolButton();
        m_bReversement = new LogipolButton();
        
        setLayout(new AbsoluteLayout());
        
        setOpaque(false);
		this.m_bClose.setText("Fermer");
		this.m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
		this.add(this.m_bClose, new AbsoluteConstraints(0, 0, 110, -1));
		
		this.m_bEdit.setText("Modifier");
		this.m_bEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bEditActionPerformed(evt);
            }
        });
		this.add(this.m_bEdit, new AbsoluteConstraints(0, 46, 110, -1));
		
		this.m_bDelete.setText("Supprimer");
		this.m_bDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bDeleteActionPerformed(evt);
            }
        });
		this.add(this.m_bDelete, new AbsoluteConstraints(0, 92, 110, -1));
		
		this.m_bNew.setText("Nouveau");
		this.m_bNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });
		this.add(this.m_bNew, new AbsoluteConstraints(0, 23, 110, -1));
		
		this.m_bPrint.setText("Imprimer");
		this.m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });
		this.add(this.m_bPrint, new AbsoluteConstraints(0, 115, 110, -1));
		
		this.m_bReversement.setText("Reversement");
		this.m_bReversement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bReversementActionPerformed(evt);
            }
        });
		this.add(this.m_bReversement, new AbsoluteConstraints(0, 69, 110, -1));
		
	}
	
	/**
	 * Mode 3 selects the pop-up's reversement branch, which locks every field except the return
	 * date.
	 */
	private void m_bReversementActionPerformed(ActionEvent event) {
		SwingAdminMaterielDotationMain m = (SwingAdminMaterielDotationMain) m_adminUI.getMainPanel();
		Dotation dot = m.getDotation();
        
		try 
		{
			if(dot != null) // on vérifie qu'une dotation a été sélectionnée, sinon on va au else
			{
				m_adminUI.openPopUpDotation(dot, 3);
			}
			else
				m.message();
		} 
		catch (AdminException e) 
		{	
			// A failure to open the pop-up is only printed; the user sees no dialog.
			e.printStackTrace();
		}
    }
	
	/**
	 * Unlike the other handlers, this one both logs its errors and shows them through
	 * displayError.
	 */
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			m_adminUI.printListMaterielDotation(m_main.getPrintList());
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression des dotations.", e);
			m_adminUI.displayError("Erreur lors de l'impression des dotations.", e);
		}
        
    }
	
	private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {
		
		try 
		{
			// Passing null is expected for mode 1, because the pop-up's add path obtains its own
			// Dotation from the module.
			m_adminUI.openPopUpDotation(null, 1);
		} 
		catch (AdminException e) 
		{
			e.printStackTrace();
		}
    }

    /**
     * No selection check is done here; it is left entirely to the main panel's deleteDotation.
     */
    private void m_bDeleteActionPerformed(java.awt.event.ActionEvent evt) {
    	SwingAdminMaterielDotationMain m = (SwingAdminMaterielDotationMain) m_adminUI.getMainPanel();
    	m.deleteDotation();
    }

    private void m_bEditActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	SwingAdminMaterielDotationMain m = (SwingAdminMaterielDotationMain) m_adminUI.getMainPanel();
		Dotation dot = m.getDotation();
        
		try 
		{
			if(dot != null) // on vérifie qu'une dotation a été sélectionnée, sinon on va au else
			{
				m_adminUI.openPopUpDotation(dot, 2);
			}
			else
				m.message();
		} 
		catch (AdminException e) 
		{	
			e.printStackTrace();
		}
    }

    /**
     * Closing is handed to the admin UI rather than to a dialog, since this panel is not hosted in
     * one.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        m_adminUI.closePanels();
    }

}
