/*
 * Shows a sortable table of Courrier records with a date filter, a found-count label and an icon
 * legend, and opens the selected record on double-click through the owning SwingCourrierUI. The
 * constructor only builds the widgets. The table gets its model, sort column, listener and saved
 * layout when setDatedItemProvider is called, and that call also gives the date filter its
 * provider and table and initializes it. When the user changes the table layout, onChangeTable
 * stores it as a user parameter under TABLE_ID, the same key setDatedItemProvider reads it back
 * from.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.module.courrier.CourrierException;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Panel de liste principale de courriers
 * 
 */
public class SwingCourrierListMain extends JPanel implements LogipolTableListener {

	private static final long serialVersionUID = 422589651656611698L;

	/**
	 * Owning module UI, used here for user parameters, opening a record, printing, logging and
	 * error display.
	 */
	protected SwingCourrierUI m_courrierUI;
	
	protected List m_objet;

	/**
	 * Provider passed to setDatedItemProvider; it is kept here, but the date filter is what
	 * consumes it.
	 */
	protected IDatedItemProvider m_datableProvider;
	
	/**
	 * Key under which the table's user configuration is both read and written.
	 */
	private static final String TABLE_ID = "table.mc.liste";
	
	/** Creates new form */
	public SwingCourrierListMain(SwingCourrierUI ihmCourrier) throws CourrierException {
		super();
		m_courrierUI = ihmCourrier;
		initComponents();
	}    

	/**
	 * Must run before the table is usable, because initComponents leaves the table without a
	 * model. Each call installs a fresh CourrierTableModel and then applies the stored
	 * configuration, read with an empty default when none is stored. The filter receives its
	 * provider and the table before init() is called on it.
	 */
	protected void setDatedItemProvider(IDatedItemProvider datableProvider) {
		this.m_datableProvider = datableProvider;
		CourrierTableModel modele = new CourrierTableModel();
		
		m_lstCourrier.setStyle(4);
        m_lstCourrier.setModel(modele);
        // Initial sort is on the model's date column.
        m_lstCourrier.setSortColumn(modele.dateColumn);
        // Registers this panel so that table layout changes reach onChangeTable.
        m_lstCourrier.setTableListener(this);
        
        String userConfig = m_courrierUI.getParametreUser(TABLE_ID, "");
        
        m_lstCourrier.setUserConfig(userConfig);
        
		m_dtFilter.setDatableProvider(datableProvider);
		m_dtFilter.setTable(m_lstCourrier);
		m_dtFilter.init();
		
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
	      javax.swing.JLabel jLabel1;
	      com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints33;
	      
	      jLabel1 = new javax.swing.JLabel();
	      m_lblNbObjet = new com.telroren.logipol.component.swing.LogipolLabel();
	      m_dtFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
	      m_lstCourrier = new com.telroren.logipol.component.swing.LogipolTable();
	      logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
	      jLabel2 = new javax.swing.JLabel();
	      jLabel3 = new javax.swing.JLabel();
	      jLabel4 = new javax.swing.JLabel();
	      logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
	      
	      // Components are placed with AbsoluteConstraints(x, y, width, height), where -1 means
	      // the component's preferred size.
	      setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
	      
	      setOpaque(false);
	      jLabel1.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
	      jLabel1.setForeground(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_BLUE);
	      jLabel1.setText("Liste des courriers envoyés/reçus");
	      absoluteConstraints33 = new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 300, -1);
	      add(jLabel1, absoluteConstraints33);
	      
	      m_lblNbObjet.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
	      // Starts at zero; the date filter receives this label below as its count label.
	      m_lblNbObjet.setText("0");
	      add(m_lblNbObjet, new org.netbeans.lib.awtextra.AbsoluteConstraints(495, 50, 35, -1));
	      
	      // Ties the filter to the count label and the table here; setDatedItemProvider later sets
	      // the table again, adds the provider, and then calls init.
	      m_dtFilter.setLblCount(m_lblNbObjet);
	      m_dtFilter.setTable(m_lstCourrier);
	      add(m_dtFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 30, -1, -1));
	      
	      // Clicks are routed to m_lstCourrierMouseClicked, which acts only on double-clicks.
	      m_lstCourrier.addMouseListener(new java.awt.event.MouseAdapter() {
	          public void mouseClicked(java.awt.event.MouseEvent evt) {
	              m_lstCourrierMouseClicked(evt);
	          }
	      });
	      
	      add(m_lstCourrier, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 620, 274));
	      
	      logipolLabel1.setText("Courrier(s) trouvé(s)");
	      add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(535, 50, -1, -1));
	      
	      // Icons are loaded from the classpath; if a resource is missing, getResource returns
	      // null and the ImageIcon(URL) constructor throws a NullPointerException.
	      jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_generic16.png"))); // NOI18N
	      jLabel2.setText("Courrier reçu");
	      add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 360, -1, -1));
	      
	      jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_reply16.png"))); // NOI18N
	      jLabel3.setText("Réponse à un courrier");
	      add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 360, -1, -1));
	      
	      jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_send16.png"))); // NOI18N
	      jLabel4.setText("Courrier émis d'initiative");
	      add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 360, -1, -1));
	      
	      add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 21, 405, -1));
	      
	  }//GEN-END:initComponents

	/**
	 * Only a double-click acts. The row at the current selection is taken from the
	 * CustomTableModel and, if it is non-null, displayed. A CourrierException from displayCourrier
	 * is logged as SEVERE and then shown to the user.
	 */
	private void m_lstCourrierMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_lstCourrierMouseClicked
		if(evt.getClickCount() == 2) { 
	        	try { 
			        int selectedRow = m_lstCourrier.getSelectedRow(); 
			        CustomTableModel model = (CustomTableModel) m_lstCourrier.getModel(); 
			        Courrier c = (Courrier) model.getRow(selectedRow); 
			        if(c != null)  { 
			            m_courrierUI.displayCourrier(c);
			        } 
        		} catch(CourrierException ae) { 
		            m_courrierUI.getLogger().log(Level.SEVERE, "Erreur à la récupération de la liste des courriers", ae); 
		            m_courrierUI.displayError("Erreur à la récupération de la liste des courriers", ae); 
	        	} 
		} 
	}//GEN-LAST:event_m_lstCourrierMouseClicked

	/**
	 * Prints exactly the list the table's model currently returns from getList. A
	 * CourrierException is logged and shown rather than propagated.
	 */
	public void printList() {
		CustomTableModel model = (CustomTableModel) m_lstCourrier.getModel();
		try {
			m_courrierUI.printListCourrier(model.getList());
		} catch (CourrierException ae) {
			m_courrierUI.getLogger().log(Level.SEVERE, 
		              "Erreur à l'impression de la liste des courriers", ae);
			m_courrierUI.displayError("Erreur à l'impression de la liste des courriers", ae);
		} 
	}

	//	 Variables declaration - do not modify
	private com.telroren.logipol.component.swing.LogipolDateFilter m_dtFilter;

	private com.telroren.logipol.component.swing.LogipolTable m_lstCourrier;

	private javax.swing.JLabel jLabel2;

	private javax.swing.JLabel jLabel3;

	private javax.swing.JLabel jLabel4;

	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;

	private com.telroren.logipol.component.swing.LogipolLabel m_lblNbObjet;
	// End of variables declaration//GEN-END:variables

	public void onChangeTable(LogipolTable table) {
		String userConfig = table.getUserConfig();
		
		m_courrierUI.setParametreUser(TABLE_ID, userConfig);
	}

}
