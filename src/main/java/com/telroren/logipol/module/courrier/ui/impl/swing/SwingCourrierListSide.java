/*
 * Side panel that controls which Courrier records are listed, using type checkboxes, an optional
 * text search, and buttons to close the panels or print the main list. All filter state lives in
 * one DatedCourrierProviderAdapter, created before the widgets and exposed by
 * getDatedItemProvider. The checkboxes add or remove type IDs on it, the search controls set its
 * criteria, pattern and date flag, and filter changes are published with notifyChange.
 * Construction order matters: widgets are built, then initListRech fills the criteria combo, then
 * the print button is gated by role and only the type boxes matching the module's types are
 * enabled.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel latéral de liste de courriers
 * 
 */
public class SwingCourrierListSide extends JPanel {

	private static final long serialVersionUID = 157940623941884022L;

	/**
	 * Owning module UI, used for role checks, the module's type list, the main panel and closing
	 * the panels.
	 */
	SwingCourrierUI m_moduleUI;
	
	/**
	 * Shared filter state: type IDs, search criteria, pattern and ignore-date flag.
	 */
	DatedCourrierProviderAdapter m_datedItemProviderAdapter;

	/** Creates new form */
	public SwingCourrierListSide(SwingCourrierUI moduleUI) 
			throws CourrierException {
		super();
		m_moduleUI = moduleUI;
		// Created before initComponents and initListRech, because initListRech reads its criteria
		// list.
		m_datedItemProviderAdapter = new DatedCourrierProviderAdapter(moduleUI);
		initComponents();
		initListRech();
		// The print button is enabled only if the user holds the IMPRESSION role of the courrier
		// module descriptor.
		IRole roleAdd = ModuleDescriptorConstants.MDESC_COURRIER.getRole(BasicModeEnum.IMPRESSION);
		boolean can = m_moduleUI.isInRole(roleAdd);
		m_bPrint.setEnabled(can);
		
		// All three type boxes start disabled; each is enabled below only when a matching type is
		// found.
		m_chkRecu.setOpaque(false);
		m_chkRecu.setEnabled(false);
		
		m_chkEmisInitiative.setOpaque(false);
		m_chkEmisInitiative.setEnabled(false);
		
		m_chkReponse.setOpaque(false);
		m_chkReponse.setEnabled(false);
		
		// For each type, isEntrant is tested first, then isReponse, then isEmisInitiative, and a
		// type with none of these flags enables nothing. A match enables its box, attaches a
		// listener, selects the box, and registers the type ID with notify=false, so nothing is
		// published during construction. Example: a list with one entrant type and one reponse
		// type leaves "COURRIER-001" and "COURRIER-002" in the adapter, and the third box stays
		// disabled and unselected.
		ModuleCourrier moduleCourrier = (ModuleCourrier) m_moduleUI.getModule();
		List types = moduleCourrier.getListTypeCourrier();
		for(int i = 0 ; i < types.size() ; i++) {
			TypeCourrier typeCourrier = (TypeCourrier) types.get(i);
			if(typeCourrier.isEntrant()) {
				m_chkRecu.setEnabled(true);
				m_chkRecu.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// A user click publishes the change immediately (notify=true).
						onChkRecuChanged(true);
					}
					
				});
				
				m_chkRecu.setSelected(true);
				// Called directly because setSelected does not fire ActionListeners, so the type
				// ID would otherwise never be added.
				onChkRecuChanged(false);
			} else if(typeCourrier.isReponse()) {
				m_chkReponse.setEnabled(true);
				m_chkReponse.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						onChkReponseChanged(true);
					}
					
				});
				
				m_chkReponse.setSelected(true);
				onChkReponseChanged(false);
			} else if(typeCourrier.isEmisInitiative()) {
				m_chkEmisInitiative.setEnabled(true);
				m_chkEmisInitiative.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						onChkEmisInitiativeChanged(true);
					}
					
				});
				
				m_chkEmisInitiative.setSelected(true);
				onChkEmisInitiativeChanged(false);
			}
		}
	}
	
	/**
	 * Keeps the adapter's type set in step with the box. With notify=false the set is only
	 * updated, and publishing is left to the caller.
	 */
	private void onChkRecuChanged(boolean notify) {
		if(m_chkRecu.isSelected()) {
			m_datedItemProviderAdapter.addTypeID("COURRIER-001");
		} else {
			m_datedItemProviderAdapter.removeTypeID("COURRIER-001");
		}
		if(notify) {
			m_datedItemProviderAdapter.notifyChange();
		}
	}
	
	/**
	 * Same pattern for the reponse box and "COURRIER-002".
	 */
	private void onChkReponseChanged(boolean notify) {
		if(m_chkReponse.isSelected()) {
			m_datedItemProviderAdapter.addTypeID("COURRIER-002");
		} else {
			m_datedItemProviderAdapter.removeTypeID("COURRIER-002");
		}
		if(notify) {
			m_datedItemProviderAdapter.notifyChange();
		}
	}
	
	/**
	 * Same pattern for the emis d'initiative box and "COURRIER-003".
	 */
	private void onChkEmisInitiativeChanged(boolean notify) {
		if(m_chkEmisInitiative.isSelected()) {
			m_datedItemProviderAdapter.addTypeID("COURRIER-003");
		} else {
			m_datedItemProviderAdapter.removeTypeID("COURRIER-003");
		}
		if(notify) {
			m_datedItemProviderAdapter.notifyChange();
		}
	}
	
	/**
	 * Package-private access to the shared filter adapter.
	 */
	IDatedItemProvider getDatedItemProvider() {
		return m_datedItemProviderAdapter;
	}
	
	/**
	 * init liste critere pour filtre
	 */
	private void initListRech() {
		m_cbRechType.setRenderer(new LabelRenderer(new LabelProviderAdapter(){
			public String getLabel(Object o) {
				return ((DatedCourrierProviderAdapter.Criteria)o).getLabel();
			}
		}));
		List l = m_datedItemProviderAdapter.getCriteriae();
		for(int i = 0 ; i < l.size() ; i++) {
			m_cbRechType.addItem(l.get(i));
		}
	}
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints18;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints2;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints12;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints13;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints14;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints11;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints17;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints16;
	      org.netbeans.lib.awtextra.AbsoluteConstraints absoluteConstraints15;
	      
	      m_bCancel = new javax.swing.JButton();
	      m_bPrint = new javax.swing.JButton();
	      jPanel1 = new javax.swing.JPanel();
	      m_ckRecherche = new javax.swing.JCheckBox();
	      jPanel2 = new javax.swing.JPanel();
	      jLabel1 = new javax.swing.JLabel();
	      m_cbRechType = new javax.swing.JComboBox();
	      jLabel2 = new javax.swing.JLabel();
	      m_txtCritere = new javax.swing.JTextField();
	      m_ckPeriode = new javax.swing.JCheckBox();
	      m_bExecute = new javax.swing.JButton();
	      jPanel3 = new javax.swing.JPanel();
	      m_chkRecu = new com.telroren.logipol.component.swing.LogipolCheckBox();
	      m_chkReponse = new com.telroren.logipol.component.swing.LogipolCheckBox();
	      m_chkEmisInitiative = new com.telroren.logipol.component.swing.LogipolCheckBox();
	      
	      // The two buttons and the filter panel stack vertically.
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
	      
	      // Inside jPanel1, the type boxes sit at the top, the Recherche box at y=80, and the
	      // bordered search panel starting at y=105.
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
	      
	      absoluteConstraints2 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 80, -1, -1);
	      jPanel1.add(m_ckRecherche, absoluteConstraints2);
	      
	      jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
	      
	      jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
	      jPanel2.setOpaque(false);
	      jLabel1.setText("Dans");
	      jLabel1.setForeground(new java.awt.Color(255, 255, 255));
	      absoluteConstraints18 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1);
	      jPanel2.add(jLabel1, absoluteConstraints18);
	      
	      // The search widgets start disabled and are switched together by m_ckRecherche.
	      m_cbRechType.setEnabled(false);
	      m_cbRechType.setRenderer(new com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer());
	      absoluteConstraints12 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1);
	      jPanel2.add(m_cbRechType, absoluteConstraints12);
	      
	      jLabel2.setText("Critère");
	      jLabel2.setForeground(new java.awt.Color(255, 255, 255));
	      absoluteConstraints13 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1);
	      jPanel2.add(jLabel2, absoluteConstraints13);
	      
	      m_txtCritere.setEditable(false);
	      m_txtCritere.setEnabled(false);
	      absoluteConstraints14 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1);
	      jPanel2.add(m_txtCritere, absoluteConstraints14);
	      
	      // Selected by default, so a search keeps the date period unless cleared; m_bExecute
	      // passes the inverse of this box as ignoreDate.
	      m_ckPeriode.setSelected(true);
	      m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
	      m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
	      m_ckPeriode.setOpaque(false);
	      m_ckPeriode.setEnabled(false);
	      absoluteConstraints11 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, -1, -1);
	      jPanel2.add(m_ckPeriode, absoluteConstraints11);
	      
	      m_bExecute.setText("Executer");
	      m_bExecute.setEnabled(false);
	      m_bExecute.addActionListener(new java.awt.event.ActionListener() {
	          public void actionPerformed(java.awt.event.ActionEvent evt) {
	              m_bExecuteActionPerformed(evt);
	          }
	      });
	      
	      absoluteConstraints17 = new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1);
	      jPanel2.add(m_bExecute, absoluteConstraints17);
	      
	      absoluteConstraints16 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 105, 100, 180);
	      jPanel1.add(jPanel2, absoluteConstraints16);
	      
	      // GridLayout(0, 1) gives one column with one row per type box.
	      jPanel3.setLayout(new java.awt.GridLayout(0, 1));
	      
	      jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
	      jPanel3.setOpaque(false);
	      m_chkRecu.setForeground(new java.awt.Color(255, 255, 255));
	      m_chkRecu.setText("Reçu");
	      jPanel3.add(m_chkRecu);
	      
	      m_chkReponse.setForeground(new java.awt.Color(255, 255, 255));
	      m_chkReponse.setText("Réponse");
	      jPanel3.add(m_chkReponse);
	      
	      m_chkEmisInitiative.setForeground(new java.awt.Color(255, 255, 255));
	      m_chkEmisInitiative.setText("Emis d'initiative");
	      jPanel3.add(m_chkEmisInitiative);
	      
	      absoluteConstraints15 = new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, 100, 70);
	      jPanel1.add(jPanel3, absoluteConstraints15);
	      
	      add(jPanel1);
	      
	  }//GEN-END:initComponents

	/**
	 * Copies the selected criteria, the inverted period flag and the text into the adapter, then
	 * publishes once. Example: with the period box cleared and the text "abc", this calls
	 * setIgnoreDate(true) and setPattern("abc").
	 */
	private void m_bExecuteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bExecuteActionPerformed
		m_datedItemProviderAdapter.setCriteria((DatedCourrierProviderAdapter.Criteria)m_cbRechType.getSelectedItem());
    	m_datedItemProviderAdapter.setIgnoreDate(!m_ckPeriode.isSelected());
    	m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());
    	m_datedItemProviderAdapter.notifyChange();
	}//GEN-LAST:event_m_bExecuteActionPerformed

	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bPrintActionPerformed
		// Assumes the module's main panel is a SwingCourrierListMain; any other panel type makes
		// this cast throw a ClassCastException.
		SwingCourrierListMain courrierList = (SwingCourrierListMain) m_moduleUI.getMainPanel();
		courrierList.printList();
	}//GEN-LAST:event_m_bPrintActionPerformed

	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
		m_moduleUI.closePanels();
	}//GEN-LAST:event_m_bCancelActionPerformed

	/**
	 * Every search widget follows the Recherche box. Unchecking it sets the criteria and pattern
	 * to null and ignoreDate to false, then publishes. Checking it publishes nothing until
	 * Executer is pressed.
	 */
	private void m_ckRechercheActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_ckRechercheActionPerformed
		m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        if(!m_ckRecherche.isSelected()) {
        	m_datedItemProviderAdapter.setCriteria(null);
        	m_datedItemProviderAdapter.setIgnoreDate(false);
        	m_datedItemProviderAdapter.setPattern(null);
        	m_datedItemProviderAdapter.notifyChange();
        }
	}//GEN-LAST:event_m_ckRechercheActionPerformed

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel3;

	private JButton m_bCancel;

	private JButton m_bExecute;

	private JButton m_bPrint;

	/**
	 * Holds the adapter's Criteria objects, added by initListRech.
	 */
	private JComboBox m_cbRechType;

	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkEmisInitiative;

	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkRecu;

	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkReponse;

	private JCheckBox m_ckPeriode;

	private JCheckBox m_ckRecherche;

	private JTextField m_txtCritere;
	// End of variables declaration//GEN-END:variables


}
