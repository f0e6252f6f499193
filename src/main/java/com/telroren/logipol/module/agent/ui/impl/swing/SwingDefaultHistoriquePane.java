/*
 * Provides the shared body of a history dialog: a date filter on top, a table under it, a count
 * line and a close button, all placed at fixed pixel positions. The constructor builds only the
 * widgets. Each subclass then calls initContent once its own table model exists, and initContent
 * pulls the model, the date provider and the default sort column through the three abstract
 * getters. The close button stores CANCEL in m_iResult and hides and disposes the owning dialog,
 * so getStatus is read after the dialog has closed.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.module.agent.AgentException;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public abstract class SwingDefaultHistoriquePane extends JPanel {
	
	
	public static final int OK = 1;
	public static final int CANCEL = 2;

	protected SwingAgentUI m_agentUI;
	protected Dialog m_dialog;
	/**
	 * Starts as CANCEL, so getStatus reports CANCEL unless something later assigns another value.
	 */
	protected int m_iResult = CANCEL;
	
	//========================== Private Attributes
    private LogipolLabel logipolLabel1;
    private LogipolButton m_cancelButton;
    private LogipolLabel m_countLabel;
    private LogipolDateFilter m_dateFilter;
    private LogipolTable m_historiqueTable;

	
	//========================== Public Methods

    /** Creates new form SwingDefaultHistoriquePane */
    public SwingDefaultHistoriquePane(Dialog dialog, SwingAgentUI agentUI) throws AgentException {
        m_dialog = dialog;
        m_agentUI = agentUI;
        // Only widgets are built here, and the abstract getters are not called, because subclass
        // fields are still unset while this constructor runs.
        initComponents();
    }
	
	public int getStatus() {
		return m_iResult;
	}
    
	
	//========================== Override
	
	protected abstract CustomTableModel getTableModel();
	protected abstract IDatedItemProvider getDatedItemProvider();
	protected abstract IColumn getDefaultSortColumn();

    protected void initContent() throws AgentException {
        m_historiqueTable.setModel(getTableModel());
        m_historiqueTable.setStyle(4);
        m_dateFilter.setDatableProvider(getDatedItemProvider());
        IColumn rn = getDefaultSortColumn();
        // A null return skips setSortColumn, so a subclass can choose to have no default sort.
        if (rn != null) {
            m_historiqueTable.setSortColumn(rn);
        }
    }

	//========================== Private Methods


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_historiqueTable = new LogipolTable();
        m_cancelButton = new LogipolButton();
        m_dateFilter = new LogipolDateFilter();
        m_countLabel = new LogipolLabel();
        logipolLabel1 = new LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        // The table starts at y=44, which overlaps by one pixel the 45-high date filter placed at
        // y=0.
        add(m_historiqueTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 44, 400, 236));

        m_cancelButton.setText("Fermer");
        m_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cancelButtonActionPerformed(evt);
            }
        });

        add(m_cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(314, 286, 90, 22));

        // The filter receives the same count label and table instances that are laid out in this
        // method.
        m_dateFilter.setLblCount(m_countLabel);
        m_dateFilter.setTable(m_historiqueTable);
        add(m_dateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 410, 45));

        m_countLabel.setHorizontalAlignment(4);
        m_countLabel.setText(" ");
        // The count label at x=10 and the "élément(s)" label at x=65 share y=285, so they read as
        // one line under the table.
        add(m_countLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 285, 50, -1));

        logipolLabel1.setText("élément(s)");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(65, 285, -1, -1));

    }

    private void m_cancelButtonActionPerformed(ActionEvent evt) {
        m_iResult = CANCEL;
        close();
    }

	protected void close() {
    	// The dialog is hidden first and then disposed, and m_dialog comes straight from the
    	// constructor argument.
    	m_dialog.hide();
    	m_dialog.dispose();		
	}
}
