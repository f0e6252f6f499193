/*
 * Shows the convocation consultation list as a date-filtered table and stores each user's table
 * layout. The constructor builds the table model from the module's convocation identifier and
 * wires a date filter whose rows come from the side panel's dated-item provider. It also restores
 * the saved column configuration. Double-clicking a row opens that convocation through the module
 * UI. printListe sends the model's current list to printing, and onChangeTable writes the layout
 * back under the same key used to load it.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

public class SwingCourrierConvocationConsultationMain extends JPanel implements LogipolTableListener {
	private static final long serialVersionUID = 6596972963320563693L;
	
	SwingCourrierUI m_courrierUI;
	SwingCourrierConvocationConsultationSide m_side;
	
	/**
	 * Key under which the table layout is stored and read back as a user parameter; loading and
	 * saving must use the same key.
	 */
	private static final String TABLE_ID = "table.convocation.liste";
	
    /** Creates new form SwingCourrierConvocationConsultationMain */
    public SwingCourrierConvocationConsultationMain(SwingCourrierUI courrierUI, SwingCourrierConvocationConsultationSide side) {
    	m_courrierUI = courrierUI;
    	m_side = side;
    	ModuleCourrier courrier = (ModuleCourrier)m_courrierUI.getModule();
        initComponents();
        
        // The table model is installed before the saved configuration is applied and before the
        // date filter is bound to the table.
        ConcationConsultationTableModel tableModel = new ConcationConsultationTableModel(courrier.getMcIdentifiantConvocation());
        m_tbl.setModel(tableModel);
        m_tbl.setTableListener(this);
        
        // An empty string is the default when the user has no saved layout yet.
        String tableConfig = m_courrierUI.getParametreUser(TABLE_ID, "");
        m_tbl.setUserConfig(tableConfig);
        
        // The side panel must already be built because its provider is read here; init runs last,
        // once both the provider and the table are set.
        m_dtFilter.setDatableProvider(m_side.getDatedItemProvider());
        m_dtFilter.setTable(m_tbl);
    	m_dtFilter.init();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_tbl = new com.telroren.logipol.component.swing.LogipolTable();
        m_dtFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();

        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_tbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblMouseClicked(evt);
            }
        });

        add(m_tbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 85, 640, 290));
        add(m_dtFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, -1, -1));
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Consultation des convocations");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

    }// </editor-fold>//GEN-END:initComponents

	private void m_tblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_tblMouseClicked
		// Only double clicks open a convocation; single clicks just change the selection.
		if(evt.getClickCount()==2){
			try{ 
				int row = m_tbl.getSelectedRow();				
				ConcationConsultationTableModel model = (ConcationConsultationTableModel)m_tbl.getModel();
				ConvocationAvis convocation = (ConvocationAvis)model.getRow(row);
				// Rows for which the model returns null are skipped without any message.
				if(convocation!= null)
					m_courrierUI.displaycreateConvocation(convocation);
			}catch(CourrierException e){
				// A CourrierException (for example when access to the consultation is refused) is
				// logged at SEVERE and shown to the user, and the list stays open.
				m_courrierUI.getLogger().log(Level.SEVERE,"Erreur, vous n'avez pas accès à la consultation",e);
				ToolsUI.showError(m_courrierUI, "Erreur, vous n'avez pas accès à la consultation ", e);
			}
		}
	}//GEN-LAST:event_m_tblMouseClicked

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolDateFilter m_dtFilter;
    private com.telroren.logipol.component.swing.LogipolTable m_tbl;
    // End of variables declaration//GEN-END:variables

    
	public void printListe() {
		ConcationConsultationTableModel listeTablemodel = (ConcationConsultationTableModel)m_tbl.getModel();
		// Prints whatever list the table model currently holds.
		List<ConvocationAvis> listeConvocations = listeTablemodel.getList();	
		m_courrierUI.printConvocation(listeConvocations);
	}

	/**
	 * Called by the table when its layout changes, so the saved configuration is updated on each
	 * change.
	 */
	public void onChangeTable(LogipolTable table) {
		String config = table.getUserConfig();
		m_courrierUI.setParametreUser(TABLE_ID, config);
	}	
	
}
