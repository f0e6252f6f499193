/*
 * Side panel of the animal list that turns button and search choices into settings on the shared
 * DatedItemProviderAdapter and into calls on the owning SwingAnimauxUI. The two radio buttons
 * switch the adapter between found and lost animals. The Recherche checkbox enables or disables
 * the criterion controls as a group. Executer pushes the chosen criterion, the period flag and the
 * typed pattern into the adapter, then calls update. Unticking Recherche clears those settings and
 * updates again. Imprimer delegates to the list main panel, and Fermer asks the UI to close its
 * panels.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.module.animaux.DatedItemProviderAdapter;
import com.telroren.logipol.module.animaux.ModuleAnimaux;

import javax.swing.ButtonGroup;

public class SwingAnimauxListSide extends javax.swing.JPanel {
   
	private static final long serialVersionUID = 7942463573385703136L;
	
	/**
	 * Owning UI. It is read for the print role at construction, for the main panel when printing,
	 * and for closing the panels.
	 */
	SwingAnimauxUI m_animauxUI;    
    /**
     * Adapter shared with the list. Every filter change from this panel is written here and takes
     * effect only when update() is called.
     */
    DatedItemProviderAdapter m_datedItemProviderAdapter;
    
    /** Creates new form SwingAnimauxListSide */
    public SwingAnimauxListSide(SwingAnimauxUI animauxUI, DatedItemProviderAdapter datedItemProviderAdapter) {
        m_animauxUI = animauxUI;
        m_datedItemProviderAdapter = datedItemProviderAdapter;
        // initComponents must run first, because initListRech, the ButtonGroup and the visibility
        // calls below all dereference fields it creates. In the reverse order they would throw
        // NullPointerException.
        initComponents();
        initListRech();
        
        // The group makes the two radio buttons mutually exclusive. initComponents has already
        // selected m_rbTrouve, so exactly one stays selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_rbPerdu);
        bg.add(m_rbTrouve);
        
        // Hiding the button makes its empty handler unreachable from the user interface.
        m_bRestitution.setVisible(false);
        // The print permission is read once here. A later role change is not reflected until a new
        // panel is built.
        m_bPrint.setEnabled(m_animauxUI.isInRoleImpression());
    }
    
    /**
     * Fills the search-type combo with six criteria in display order. m_bExecuteActionPerformed
     * casts the selected item to SearchCriteria, so every item added here must be of that type or
     * the cast throws.
     */
    private void initListRech() { 
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_NOM);
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_TYPEANIMAL);
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_RACE);
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_IDENTIFICATION);
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_DECLARANT);
        m_cbRechType.addItem(ModuleAnimaux.CRITERIA_NUM_FICHE);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds every child component before any of them is configured, so the listener wiring
        // below can refer to any field.
        m_bCancel = new com.telroren.logipol.component.swing.LogipolButton();
        m_bPrint = new com.telroren.logipol.component.swing.LogipolButton();
        jLabel1 = new javax.swing.JLabel();
        m_bRestitution = new com.telroren.logipol.component.swing.LogipolButton();
        jPanel1 = new javax.swing.JPanel();
        m_ckRecherche = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        m_lblDans = new javax.swing.JLabel();
        m_lblCritere = new javax.swing.JLabel();
        m_ckPeriode = new javax.swing.JCheckBox();
        m_bExecute = new javax.swing.JButton();
        m_txtCritere = new com.telroren.logipol.component.swing.LogipolTextField();
        m_cbRechType = new com.telroren.logipol.component.swing.LogipolComboBox();
        jPanel3 = new javax.swing.JPanel();
        m_rbTrouve = new javax.swing.JRadioButton();
        m_rbPerdu = new javax.swing.JRadioButton();

        // The vertical BoxLayout stacks Fermer, Imprimer, a spacer, Restitution and the search
        // area top to bottom. Alignment 0 keeps the buttons left-aligned, and equal min, max and
        // preferred sizes fix them at 110x25.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        setOpaque(false);
        m_bCancel.setToolTipText("Fermeture du panneau");
        m_bCancel.setAlignmentX(0.0F);
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bCancel.setText("Fermer");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bPrint.setToolTipText("Impression de la liste des animaux");
        m_bPrint.setAlignmentX(0.0F);
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        // An empty 5x5 label serves only as vertical spacing between Imprimer and Restitution.
        jLabel1.setMaximumSize(new java.awt.Dimension(5, 5));
        jLabel1.setMinimumSize(new java.awt.Dimension(5, 5));
        jLabel1.setPreferredSize(new java.awt.Dimension(5, 5));
        add(jLabel1);

        m_bRestitution.setToolTipText("Fermeture du panneau");
        m_bRestitution.setAlignmentX(0.0F);
        m_bRestitution.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bRestitution.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bRestitution.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bRestitution.setText("Restitution");
        m_bRestitution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bRestitutionActionPerformed(evt);
            }
        });

        add(m_bRestitution);

        // AbsoluteLayout places children at fixed pixel coordinates. The radio-button box goes at
        // y=10, the Recherche checkbox at y=80 and the criteria box at y=105, sized 100x180.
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

        // Criteria sub-panel. All its controls start disabled and are switched together by
        // m_ckRechercheActionPerformed.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        m_lblDans.setEnabled(false);
        jPanel2.add(m_lblDans, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        m_lblCritere.setEnabled(false);
        jPanel2.add(m_lblCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        // Starts ticked, so a search executed without touching it calls setIgnoreDate(false) and
        // keeps the period filter.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        // The text field starts both non-editable and disabled. The Recherche checkbox flips both
        // flags, because either one alone would leave it unusable or misleading.
        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 70, 85, -1));

        m_cbRechType.setEnabled(false);
        // A custom renderer controls how the criteria objects are shown in the combo.
        m_cbRechType.setRenderer(new com.telroren.logipol.component.swing.renderer.AnimauxListRechercheTypeCbRenderer());
        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 105, 100, 180));

        jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel3.setOpaque(false);
        m_rbTrouve.setForeground(new java.awt.Color(255, 255, 255));
        m_rbTrouve.setSelected(true);
        m_rbTrouve.setText("Animaux trouvés");
        m_rbTrouve.setIconTextGap(2);
        m_rbTrouve.setMargin(new java.awt.Insets(2, 0, 2, 0));
        m_rbTrouve.setOpaque(false);
        m_rbTrouve.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_rbTrouveActionPerformed(evt);
            }
        });

        jPanel3.add(m_rbTrouve);

        m_rbPerdu.setForeground(new java.awt.Color(255, 255, 255));
        m_rbPerdu.setText("Animaux perdus");
        m_rbPerdu.setIconTextGap(2);
        m_rbPerdu.setMargin(new java.awt.Insets(2, 0, 2, 0));
        m_rbPerdu.setOpaque(false);
        m_rbPerdu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_rbPerduActionPerformed(evt);
            }
        });

        jPanel3.add(m_rbPerdu);

        jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, 100, 60));

        add(jPanel1);

    }
    
    private void m_bRestitutionActionPerformed(java.awt.event.ActionEvent evt) {
        // No action: the button is hidden in the constructor.
    }
    
    private void m_rbTrouveActionPerformed(java.awt.event.ActionEvent evt) {
    	m_datedItemProviderAdapter.setTrouve(true);
    }
    
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
    	// The cast assumes the UI's main panel is a SwingAnimauxListMain. Any other panel type
    	// throws ClassCastException here.
    	SwingAnimauxListMain m = (SwingAnimauxListMain)m_animauxUI.getMainPanel();
    	m.printList();
    }
    
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
    	m_animauxUI.closePanels();
    }
    
    private void m_rbPerduActionPerformed(java.awt.event.ActionEvent evt) {
        m_datedItemProviderAdapter.setTrouve(false);
    }
    
    private void m_bExecuteActionPerformed(java.awt.event.ActionEvent evt) {
    	// All three settings are written before update() so the refresh sees them together. For
    	// example, with the name criterion, period ticked and text "Rex", the calls are
    	// setCriteria(name), setIgnoreDate(false), setPattern("Rex") and then update().
    	m_datedItemProviderAdapter.setCriteria((SearchCriteria)m_cbRechType.getSelectedItem());
    	m_datedItemProviderAdapter.setIgnoreDate(!m_ckPeriode.isSelected());
       	m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());
       	m_datedItemProviderAdapter.update();
    }
    
    private void m_ckRechercheActionPerformed(java.awt.event.ActionEvent evt) {
        // Each control follows the checkbox state. Ticking only enables the controls, and the
        // search itself runs only when Executer is pressed.
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        
        m_lblCritere.setEnabled(m_ckRecherche.isSelected());
        m_lblDans.setEnabled(m_ckRecherche.isSelected());
        
        // On untick the adapter returns to no criterion, no pattern and the period filter applied.
        // update() then refreshes the list without the search.
        if(!m_ckRecherche.isSelected()) {
        	m_datedItemProviderAdapter.setCriteria(null);
        	m_datedItemProviderAdapter.setIgnoreDate(false);
        	m_datedItemProviderAdapter.setPattern(null);
        	m_datedItemProviderAdapter.update();
        }
    }
    
    
    /**
     * Component fields are assigned only in initComponents and are null before it runs.
     */
    private com.telroren.logipol.component.swing.LogipolButton m_bCancel;
    private javax.swing.JButton m_bExecute;
    private com.telroren.logipol.component.swing.LogipolButton m_bPrint;
    private com.telroren.logipol.component.swing.LogipolButton m_bRestitution;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRechType;
    private javax.swing.JCheckBox m_ckPeriode;
    private javax.swing.JCheckBox m_ckRecherche;
    private javax.swing.JLabel m_lblCritere;
    private javax.swing.JLabel m_lblDans;
    private javax.swing.JRadioButton m_rbPerdu;
    private javax.swing.JRadioButton m_rbTrouve;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtCritere;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    
}
