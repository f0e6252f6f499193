/*
 * Content of a modal-style chooser in which the user picks a TypeProcedure from a combo box and
 * confirms or cancels. The caller supplies the JDialog that hosts the panel. Ok and Annuler each
 * record a status, then hide and dispose that dialog. The caller then reads getStatus and
 * getSelection. checkValid keeps Ok enabled only while an item is selected, and it runs after the
 * model is set and on every selection change.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.model.TypeProcedure;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureTypeSelection extends JPanel {
	private static final long serialVersionUID = -6439069471723973361L;
	
	final static public int OK = 1;
	final static public int CANCEL = 2;

	
	/**
	 * Every element of listTp must be a TypeProcedure, because both the renderer and getSelection
	 * cast to it. Status starts as CANCEL, so a dialog closed without pressing either button
	 * reports CANCEL.
	 */
	public SwingProcedureTypeSelection(JDialog dialog, SwingProcedureUI m_procedureUI, List listTp) {
		super();

		this.m_dialog = dialog;
		this.m_iStatus = CANCEL;

		this.initComponents();
		
        // The renderer shows each item's libellé instead of its toString value; no icon is drawn.
        m_cbTypeProcedure.setRenderer(new LabelRenderer(new ILabelProvider() {

            public ImageIcon getIcon(Object e) {
                return null;
            }

            public String getLabel(Object e) {
                return ((TypeProcedure)e).getLibelle();
            }

            // The tooltip reuses the label, so it always matches the displayed text.
            public String getToolTip(Object e) {
                return getLabel(e);
            }
      
        }));
        
        // Registered before the model is set, so later selection changes keep the Ok button in
        // step.
        m_cbTypeProcedure.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent arg0) {
                checkValid();
            }});
        
        // DefaultComboBoxModel built from an array selects the first element when there is one.
        // With an empty list nothing is selected, and the explicit checkValid call below leaves Ok
        // disabled.
        m_cbTypeProcedure.setModel(new DefaultComboBoxModel(listTp.toArray()));
        checkValid();
	}

    /**
     * Enables Ok exactly when the combo box has a non-null selected item.
     */
    protected void checkValid() {
        
        Object o = m_cbTypeProcedure.getSelectedItem();
        
        m_bOk.setEnabled(o != null);
    }

    /**
     * Reads the combo box directly, so it still works after the dialog is disposed. It returns
     * null if nothing is selected.
     */
    public TypeProcedure getSelection(){
        return (TypeProcedure) m_cbTypeProcedure.getSelectedItem();
    }
    
    /**
     * OK (1) if the user confirmed, otherwise CANCEL (2).
     */
    public int getStatus (){
        return m_iStatus;
    }
    
	
	private void initComponents() {
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbTypeProcedure = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_bOk = new com.telroren.logipol.component.swing.LogipolButton();
        m_bCancel = new com.telroren.logipol.component.swing.LogipolButton();

        setLayout(new AbsoluteLayout());

        // White background at a fixed 275x95 size, so the dialog can be packed to exactly this
        // panel.
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(275, 95));
        setMinimumSize(new java.awt.Dimension(275, 95));
        setPreferredSize(new java.awt.Dimension(275, 95));
        logipolLabel1.setText("Sélectionner le type de procédure");
        add(logipolLabel1, new AbsoluteConstraints(10, 10, 315, 20));

        add(m_cbTypeProcedure, new AbsoluteConstraints(10, 35, 260, -1));

        m_bOk.setText("Ok");
        m_bOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOkActionPerformed(evt);
            }
        });
        add(m_bOk, new AbsoluteConstraints(140, 70, -1, -1));

        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });
        add(m_bCancel, new AbsoluteConstraints(195, 70, -1, -1));
    }

    /**
     * The status is set before hiding. Hiding a modal dialog returns control to the code that
     * showed it, which may read getStatus right away.
     */
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
        m_iStatus = CANCEL;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * Same order as cancel: record OK first, then hide and release the dialog.
     */
    private void m_bOkActionPerformed(java.awt.event.ActionEvent evt) {
        m_iStatus = OK;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolButton m_bCancel;
    private com.telroren.logipol.component.swing.LogipolButton m_bOk;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbTypeProcedure;
    
    private JDialog m_dialog;
    /**
     * Result code, either OK or CANCEL, written only by the constructor and the two button
     * handlers.
     */
    private int m_iStatus;

	
}
