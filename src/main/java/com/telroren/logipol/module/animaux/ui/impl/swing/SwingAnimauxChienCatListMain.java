/*
 * Shows the category 1 and 2 dangerous dog declarations in a table that a date filter fills, and
 * opens a record when its row is double-clicked. The panel is not usable after construction alone:
 * setDatedItemProvider must then install the table model, sort column, listener and saved layout,
 * and start the filter. The user's column layout is read and written under the same TABLE_ID key,
 * so changes saved by onChangeTable are restored on the next setDatedItemProvider call. Failures
 * in opening or printing are logged at SEVERE and shown to the user through the shared module UI.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JLabel;

/**
 * Implémentation
 * Cette classe est une partie de l'UI elle n'est valide que pour swing
 */
public class SwingAnimauxChienCatListMain extends javax.swing.JPanel implements LogipolTableListener{

    private static final long serialVersionUID = -4129666077086505337L;

    /**
     * Key of the user parameter holding the table's column layout, used both to load it and to
     * save it.
     */
    private static final String TABLE_ID = "table.chien.liste";

    /**
     * Module UI shared with the side panel, used for the module, user parameters, the logger,
     * error display and opening records.
     */
    protected SwingAnimauxUI m_moduleUI;
    
    protected List m_objet;
    /**
     * Provider set by setDatedItemProvider and passed on to the date filter, which draws the rows
     * from it.
     */
    protected IDatedItemProvider m_datableProvider;
    
    /** Creates new form SwingAnimauxChienCatListMain */
    public SwingAnimauxChienCatListMain(SwingAnimauxUI moduleUI) throws AnimauxException{
        this.m_moduleUI = moduleUI;
        initComponents();
    }
    
    /**
     * The model must be set before the sort column, because the sort column comes from that same
     * model. The saved user layout is applied after that. The filter receives the provider and
     * table last, and init is called only once both are set.
     */
    protected void setDatedItemProvider(IDatedItemProvider datableProvider){
        this.m_datableProvider = datableProvider;
        ModuleAnimaux ma = (ModuleAnimaux) m_moduleUI.getModule();
        // Rows are compared with the module's identifiant comparator, and the table is then sorted
        // on the identifiant column.
        ChienCatTableModel table = new ChienCatTableModel(ma.getChienDangereuxIdentifiantComparator());
        m_lstDeclarations.setStyle(4);
        m_lstDeclarations.setModel(table);        
        m_lstDeclarations.setSortColumn(table.getIdentifiantColumn());
        // Makes this panel receive onChangeTable whenever the user changes the table, so the
        // layout can be saved.
        m_lstDeclarations.setTableListener(this);
        // Falls back to an empty configuration when the user has no saved layout.
        String config = m_moduleUI.getParametreUser(TABLE_ID, "");
        m_lstDeclarations.setUserConfig(config);
        
        //lancer la recherche
        m_dtFilter.setDatableProvider(m_datableProvider);
        m_dtFilter.setTable(m_lstDeclarations);
        m_dtFilter.init();        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
                
        JLabel jLabel1 = new javax.swing.JLabel();
        m_lblNbObjet = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtFilter = new LogipolDateFilter();
        m_lstDeclarations = new LogipolTable();
        LogipolLabel logipolLabel1 = new LogipolLabel();
        jLabel2 = new javax.swing.JLabel();
        labelWarming = new javax.swing.JLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        jLabel4 = new javax.swing.JLabel();
                
        setOpaque(false);
        // AbsoluteLayout places each component at fixed x, y coordinates; a width or height of -1
        // means the component keeps its preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);        
        jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel1.setText("Liste des déclarations de chien de catégories 1 et 2");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 300, -1));
        
        m_lblNbObjet.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_lblNbObjet.setText("0");
        add(m_lblNbObjet, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 50, 35, -1));
        
        // The filter writes the number of rows found into this label, which starts at "0".
        m_dtFilter.setLblCount(m_lblNbObjet);
        m_dtFilter.setTable(m_lstDeclarations);
        
        add(m_dtFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 30, -1, -1));

        // The mouse listener on the table is the only way to open a record from this panel.
        m_lstDeclarations.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_lstDeclarationsMouseClicked(evt);
            }
        });
        add(m_lstDeclarations, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 620, 290));

        logipolLabel1.setText("Déclaration(s) trouvée(s)");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 50, -1, -1));

        jLabel2.setForeground(new java.awt.Color(0, 0, 192));
        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws a NullPointerException, so construction fails.
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/animaux/ui/impl/swing/resources/cat1_16.png"))); // NOI18N
        jLabel2.setText("Catégorie 1");
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 380, -1, -1));

        labelWarming.setForeground(new java.awt.Color(0, 0, 192));
        labelWarming.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/warning16.png"))); // NOI18N
        labelWarming.setText("Dossier en erreur");
        add(labelWarming, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 380, 115, -1));
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 360, -1));

        logipolLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/cancel16.png"))); // NOI18N
        logipolLabel2.setText("Dossier clos");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 380, 90, -1));

        jLabel4.setForeground(new java.awt.Color(0, 0, 192));
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/animaux/ui/impl/swing/resources/cat2_16.png"))); // NOI18N
        jLabel4.setText("Catégorie 2");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 380, -1, -1));

    }
                     

    /**
     * Only a double-click opens a record. The selected row index is handed to the model's getRow,
     * and nothing opens if that returns null.
     */
    private void m_lstDeclarationsMouseClicked(java.awt.event.MouseEvent evt) {                                               
        if (evt.getClickCount() == 2){
            try{                
                int selectedId = m_lstDeclarations.getSelectedRow();
                IChienDangereux log = (IChienDangereux) ((CustomTableModel) m_lstDeclarations.getModel()).getRow(selectedId);
                if (log != null) m_moduleUI.displayChienDangereux(log);
            }catch(AnimauxException exc){
                m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la fiche", exc);
                m_moduleUI.displayError("Erreur lors de l'ouverture de la fiche", exc);
            }
        }
    }                                              
    
	/**
	 * Prints the model's current list, that is, the rows as the filter left them, not a fresh
	 * query. The side panel's print button calls this method.
	 */
	public void printList() {
		CustomTableModel model = (CustomTableModel) m_lstDeclarations.getModel();
		try{
			 m_moduleUI.printListChienDangereux(model.getList());
		}catch(AnimauxException exc){
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à l'impression de la liste des chiens dangereux", exc);
			m_moduleUI.displayError("Erreur à l'impression de la liste des chiens dangereux", exc);
		}
	}
	                 
	/**
	 * Callback for the listener registered in setDatedItemProvider; it stores the table's new
	 * configuration under TABLE_ID.
	 */
	public void onChangeTable(LogipolTable table) {
		String config = table.getUserConfig();
		m_moduleUI.setParametreUser(TABLE_ID, config);
	}

    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel labelWarming;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolDateFilter m_dtFilter;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblNbObjet;
    private com.telroren.logipol.component.swing.LogipolTable m_lstDeclarations;
    
}
