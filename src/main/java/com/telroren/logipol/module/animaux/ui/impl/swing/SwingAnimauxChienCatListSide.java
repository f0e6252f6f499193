/*
 * Side panel that drives the dangerous dog list: close and print buttons, category 1 and 2
 * checkboxes, and an optional search form. Every filter choice is written into one
 * DatedChienCatProviderAdapter, and each change ends with notifyChange. The main panel obtains
 * that same adapter through getDatedItemProvider. The adapter is created before the widgets, so
 * initListRech can fill the criteria list from it. The checkboxes are first synchronised into the
 * adapter without notifying, and only user clicks cause a refresh.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.animaux.AnimauxException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class SwingAnimauxChienCatListSide extends javax.swing.JPanel {

    private static final long serialVersionUID = 8224389173509698114L;

    /**
     * Module UI used for role checks, reaching the main panel and closing the panels.
     */
    SwingAnimauxUI m_moduleUI;
    
    /**
     * Holds the current filter state (category ids, criteria, pattern, date use) shared with the
     * main panel's date filter.
     */
    DatedChienCatProviderAdapter m_datedItemProviderAdapter;
    
    /** Creates new form SwingAnimauxChienCatListSide */
    public SwingAnimauxChienCatListSide(SwingAnimauxUI moduleUI) throws AnimauxException{
        this.m_moduleUI = moduleUI;
        
        m_datedItemProviderAdapter = new DatedChienCatProviderAdapter(m_moduleUI);
        
        initComponents();
        
        //permettre l'impression que si l'utilisateur en a le droit
        initListRech();
        // The print button is enabled only when isInRole accepts the printing role taken from this
        // module descriptor; otherwise it stays disabled for the whole life of the panel.
        IRole role = ModuleDescriptorConstants.MDESC_COURRIER.getRole(BasicModeEnum.IMPRESSION);
        boolean authorize = m_moduleUI.isInRole(role);
        m_bPrint.setEnabled(authorize);
        
        m_chkCat1.setOpaque(false);
        m_chkCat2.setOpaque(false);
        // Both categories start checked, so the adapter initially includes type ids 1 and 2.
        m_chkCat1.setSelected(true);
        m_chkCat2.setSelected(true);
        m_chkCat1.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		onChkCat1Changed(true);        		
        	}
        });
        // Passing false records type 1 in the adapter without calling notifyChange while the panel
        // is still being built; clicks go through the listener, which passes true.
        onChkCat1Changed(false);
        m_chkCat2.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		onChkCat2Changed(true);        			
        	}
        });
        onChkCat2Changed(false);
    }
    
    /**
     * Adds type id 1 to the adapter when the box is checked and removes it otherwise. When refresh
     * is true, notifyChange makes the list reload with the new set.
     */
    private void onChkCat1Changed(boolean refresh) {
    	if (m_chkCat1.isSelected()){
    		m_datedItemProviderAdapter.addTypeID(new Integer(1));    		
    	}else{
    		m_datedItemProviderAdapter.removeTypeID(new Integer(1));
    	}
		if (refresh) m_datedItemProviderAdapter.notifyChange();
	}
    
    /**
     * Same as onChkCat1Changed, for type id 2.
     */
    private void onChkCat2Changed(boolean refresh) {
    	if (m_chkCat2.isSelected()){
    		m_datedItemProviderAdapter.addTypeID(new Integer(2));    		
    	}else{
    		m_datedItemProviderAdapter.removeTypeID(new Integer(2));
    	}
		if (refresh) m_datedItemProviderAdapter.notifyChange();
	}

	/**
	 * Returns the live adapter itself, so later checkbox and search changes made here reach
	 * whoever holds it.
	 */
	IDatedItemProvider getDatedItemProvider(){
        return m_datedItemProviderAdapter;
    }
    
    /**
     * Replaces the renderer set in initComponents with one that shows each Criteria's label. The
     * cast means every combo item must be a Criteria. The items are added in the order
     * getCriteriae returns them.
     */
    private void initListRech(){        
        m_cbRechType.setRenderer(new LabelRenderer(new LabelProviderAdapter(){

            public String getLabel(Object obj) {
                return ((DatedChienCatProviderAdapter.Criteria) obj).getLabel();            
            }
            
        }));
        List searchItems = m_datedItemProviderAdapter.getCriteriae();
        for (int i = 0; i < searchItems.size(); i++){
            m_cbRechType.addItem(searchItems.get(i));
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        m_bCancel = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        m_ckRecherche = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        m_cbRechType =  new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        m_txtCritere = new javax.swing.JTextField();
        m_ckPeriode = new javax.swing.JCheckBox();
        m_bExecute = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        m_chkCat1 = new LogipolCheckBox();
        m_chkCat2 = new LogipolCheckBox();

        // Stacks the buttons and the filter panel vertically. The equal minimum, preferred and
        // maximum sizes keep each button at 110 by 25 pixels instead of being stretched by
        // BoxLayout.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bCancel.setText("Fermer");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setOpaque(false);
        m_ckRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_ckRechercheActionPerformed(evt);
            }
        });

        jPanel1.add(m_ckRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 80, -1, -1));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jLabel1.setText("Dans");
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // The search controls start disabled and are only switched on by the Recherche checkbox.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer());
        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1));

        jLabel2.setText("Critère");
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        m_ckPeriode.setSelected(true);
        // HTML text lets the checkbox label wrap over three lines within the narrow panel.
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        m_ckPeriode.setOpaque(false);
        m_ckPeriode.setEnabled(false);
        jPanel2.add(m_ckPeriode, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 105, 100, 180));

        // Zero rows with one column stacks the checkboxes vertically, adding rows as needed.
        jPanel3.setLayout(new java.awt.GridLayout(0, 1));

        jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel3.setOpaque(false);
        m_chkCat1.setForeground(new java.awt.Color(255, 255, 255));
        m_chkCat1.setText("Catégorie 1");
        jPanel3.add(m_chkCat1);

        m_chkCat2.setForeground(new java.awt.Color(255, 255, 255));
        m_chkCat2.setText("Catégorie 2");
        jPanel3.add(m_chkCat2);

        jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, 100, 48));

        add(jPanel1);

    }

    /**
     * Copies the form into the adapter and then calls notifyChange. ignoreDate is the inverse of
     * the "period" box, so checking it keeps the date range in force. If the combo is empty,
     * getSelectedItem gives null, and that becomes the criteria.
     */
    private void m_bExecuteActionPerformed(java.awt.event.ActionEvent evt) {                                           
        m_datedItemProviderAdapter.setCriteria((DatedChienCatProviderAdapter.Criteria) m_cbRechType.getSelectedItem());
        m_datedItemProviderAdapter.setIgnoreDate( ! m_ckPeriode.isSelected() );
        m_datedItemProviderAdapter.setPattern( m_txtCritere.getText() );
        m_datedItemProviderAdapter.notifyChange();
    }                                          

    /**
     * Assumes the module's main panel is the list panel; any other panel type causes a
     * ClassCastException here.
     */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {                                         
        SwingAnimauxChienCatListMain panel = (SwingAnimauxChienCatListMain) m_moduleUI.getMainPanel();
        panel.printList();
    }                                        

    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {                                          
        m_moduleUI.closePanels();
    }                                         

    /**
     * Toggles every search control with the Recherche box. Checking it triggers no query until
     * Execute is pressed. Unchecking it resets criteria, pattern and date use, then notifies, so
     * the list returns to the category and date filtering only.
     */
    private void m_ckRechercheActionPerformed(java.awt.event.ActionEvent evt) {                                              
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        if (!m_ckRecherche.isSelected()){
            m_datedItemProviderAdapter.setCriteria( null );
            m_datedItemProviderAdapter.setIgnoreDate( false );
            m_datedItemProviderAdapter.setPattern( null );
            m_datedItemProviderAdapter.notifyChange();
        }
    }                                             
    
    private javax.swing.JButton m_bCancel;
    private javax.swing.JButton m_bExecute;
    private javax.swing.JButton m_bPrint;
    private javax.swing.JCheckBox m_ckPeriode;
    private javax.swing.JCheckBox m_ckRecherche;
    private javax.swing.JComboBox m_cbRechType;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkCat1;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkCat2;
    private javax.swing.JTextField m_txtCritere;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    
}
