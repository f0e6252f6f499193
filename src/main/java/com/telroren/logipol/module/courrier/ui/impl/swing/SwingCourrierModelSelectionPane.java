/*
 * Builds a dialog body where the user picks how a letter is prepared: a personalised model, the
 * default model, or a model type chosen from a combo box, plus an optional "Publiposter" checkbox.
 * A style bitmask passed to the constructor decides which of these controls stay. Controls whose
 * bit is absent are removed from their parents after initComponents has built the full form. The
 * Valider and Annuler buttons record a result code, then hide and dispose the owning dialog. The
 * public getters report the choice by reading the state of the components.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.model.CourrierType;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;

import java.awt.Dialog;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SwingCourrierModelSelectionPane extends javax.swing.JPanel {

	private static final long serialVersionUID = 7947250957395892734L;
    
    /**
     * Result codes that the two buttons store in m_iResult.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    
    /**
     * Style bits, combined with bitwise OR. The first three also serve as return values of
     * getModeleOption.
     */
    public static final int S_MODELE_PERSONNALISE = 2;
    public static final int S_MODELE_DEFAUT = 4;
    public static final int S_MODELE_TYPE = 8;    
    public static final int S_PUBLIPOSTER = 16;
    
    /**
     * S_MODELE_PERSONNALISE + S_MODELE_DEFAUT + S_MODELE_TYPE + S_PUBLIPOSTER is 2+4+8+16, every
     * style bit, so the two-argument constructor keeps every control.
     */
    public static final int S_ALL = 30;	
	
	SwingCourrierUI m_moduleUI;
	/**
	 * Bitmask of the S_ constants, fixed at construction and read through hasStyle.
	 */
	int m_style;	
    /**
     * Starts as CANCEL, so a dialog closed without either button still reads as cancelled.
     */
    int m_iResult = CANCEL;
	/**
	 * Must be non-null, because close() hides and disposes it.
	 */
	Dialog m_dialog;
    
    /** Creates new form SwingCourrierModelSelectionPane */
    public SwingCourrierModelSelectionPane(SwingCourrierUI moduleUI,Dialog dialog) throws CourrierException {
    	this(moduleUI, dialog, S_ALL);
    }
    
    public SwingCourrierModelSelectionPane(SwingCourrierUI moduleUI,Dialog dialog,int style) throws CourrierException {
        m_moduleUI = moduleUI;
        m_style = style;
        m_dialog = dialog;
        
        // The components must exist before the style checks below remove or group them.
        initComponents();    

        // bSelect stays true only until the first kept radio button is selected. With S_ALL the
        // personalised model starts selected. With S_MODELE_DEFAUT|S_MODELE_TYPE (12) the default
        // model does.
        boolean bSelect = true;
        LogipolButtonGroup group = new LogipolButtonGroup();        
        if( !hasStyle( S_MODELE_PERSONNALISE )) {
        	// A removed button remains a field but is never selected, so getModeleOption and
        	// getCourrierType never report it.
        	m_rbModelePersonnalise.getParent().remove( m_rbModelePersonnalise );
        }
        else {
        	group.add( m_rbModelePersonnalise );
        	m_rbModelePersonnalise.setSelected( bSelect );        	
        	bSelect = false;
        }
        
        if( !hasStyle( S_MODELE_DEFAUT )) {
        	m_rbModeleDefaut.getParent().remove( m_rbModeleDefaut );        	
        }
        else {
        	group.add( m_rbModeleDefaut );
        	m_rbModeleDefaut.setSelected( bSelect );        	
        	bSelect = false;
        }
        
        if( !hasStyle( S_MODELE_TYPE )) {
        	m_rbModeleType.getParent().remove( m_rbModeleType );        	
        	m_panelModelTypeSelection.getParent().remove( m_panelModelTypeSelection );
        }
        else {      	
        	group.add( m_rbModeleType );
        	m_rbModeleType.setSelected( bSelect );        	
        	bSelect = false;
        	
        	// Keeps the combo box enabled only while the model-type button is selected. The
        	// listener is added after setSelected, so the direct call that follows syncs the
        	// initial state.
        	m_rbModeleType.getModel().addChangeListener( new ChangeListener() {
        		public void stateChanged(ChangeEvent evt) {
        			modelTypeStateChanged();
        		}
        	});
        	modelTypeStateChanged();
        	
        	// Initialise la liste des modèles de courrier type
        	initListModelType();        	
        }
        
        // Without this bit the panel is removed, and isPublipostage returns false whatever the
        // checkbox holds.
        if( !hasStyle( S_PUBLIPOSTER )) {
        	m_panelPubliposter.getParent().remove( m_panelPubliposter );        	        
        }
    }

    /**
     * True only when every bit of style is also set in m_style. For example, with m_style 6,
     * hasStyle(2) and hasStyle(6) are true but hasStyle(8) is false. hasStyle(0) is always true.
     */
    public boolean hasStyle( int style ) {
    	return (m_style&style)==style ;    	
    }
    
    public int getResult() {
        return m_iResult;
    }
    
    /**
     * Checks the buttons in the order default, personalised, type and returns the constant of the
     * first selected one. Returns -1 when none is selected, for example when the style is
     * S_MODELE_TYPE alone and the list is empty, since initListModelType then deselects the only
     * button.
     */
    public int getModeleOption() {
    	if( m_rbModeleDefaut.isSelected() )
    		return S_MODELE_DEFAUT;
    	if( m_rbModelePersonnalise.isSelected() )
    		return S_MODELE_PERSONNALISE;
    	if( m_rbModeleType.isSelected() )
    		return S_MODELE_TYPE;
    	return -1;
    }
    
    /**
     * Returns the combo selection only while the model-type button is selected, and null
     * otherwise. This includes the case where an empty list disabled that button.
     */
    public CourrierType getCourrierType() {
    	if( m_rbModeleType.isSelected() )
    		return (CourrierType)m_cbModeleType.getSelectedItem();
    	else
    		return null;
    }
    
    /**
     * Requires the style bit, so a checkbox whose panel was removed is ignored.
     */
    public boolean isPublipostage() {
    	return hasStyle(S_PUBLIPOSTER) && m_chkPubliposter.isSelected();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        m_centerPanel = new javax.swing.JPanel();
        m_lblMessage = new com.telroren.logipol.component.swing.LogipolLabel();
        m_rbModelePersonnalise = new com.telroren.logipol.component.swing.LogipolRadioButton();
        m_rbModeleDefaut = new com.telroren.logipol.component.swing.LogipolRadioButton();
        m_rbModeleType = new com.telroren.logipol.component.swing.LogipolRadioButton();
        m_panelModelTypeSelection = new javax.swing.JPanel();
        m_cbModeleType = new com.telroren.logipol.component.swing.LogipolComboBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        m_panelPubliposter = new javax.swing.JPanel();
        m_lblMessagePubliposter = new com.telroren.logipol.component.swing.LogipolLabel();
        m_chkPubliposter = new com.telroren.logipol.component.swing.LogipolCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        m_bOk = new com.telroren.logipol.component.swing.LogipolButton();
        m_bCancel = new com.telroren.logipol.component.swing.LogipolButton();
        jLabel3 = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        m_centerPanel.setLayout(new javax.swing.BoxLayout(m_centerPanel, javax.swing.BoxLayout.Y_AXIS));

        m_centerPanel.setOpaque(false);
        m_lblMessage.setText("<html>Sélectionner le modèle</html>");
        m_centerPanel.add(m_lblMessage);

        m_rbModelePersonnalise.setText("<html>Modèle personnalisé (<font color=\"red\">vérifier que le document a été enregistré</font>)</html>");
        m_centerPanel.add(m_rbModelePersonnalise);

        m_rbModeleDefaut.setText("Modèle par défaut");
        m_centerPanel.add(m_rbModeleDefaut);

        m_rbModeleType.setText("Modèle type");
        m_centerPanel.add(m_rbModeleType);

        m_panelModelTypeSelection.setLayout(new java.awt.BorderLayout());

        m_panelModelTypeSelection.setOpaque(false);
        m_panelModelTypeSelection.add(m_cbModeleType, java.awt.BorderLayout.CENTER);

        // A label holding only spaces, placed in the WEST slot, indents the combo box under its
        // radio button.
        jLabel1.setText("        ");
        m_panelModelTypeSelection.add(jLabel1, java.awt.BorderLayout.WEST);

        m_centerPanel.add(m_panelModelTypeSelection);

        jLabel2.setText("    ");
        // A fixed 300x40 blank label adds space below the choices in the vertical BoxLayout.
        jLabel2.setMaximumSize(new java.awt.Dimension(300, 40));
        jLabel2.setMinimumSize(new java.awt.Dimension(300, 40));
        jLabel2.setPreferredSize(new java.awt.Dimension(300, 40));
        m_centerPanel.add(jLabel2);

        jPanel1.add(m_centerPanel, java.awt.BorderLayout.NORTH);

        m_panelPubliposter.setLayout(new java.awt.BorderLayout());

        m_panelPubliposter.setOpaque(false);
        m_lblMessagePubliposter.setText("<html>Cocher afin que le modèle de courrier soit <b>appliquer à chacun des</b> <br>destinataires/expéditeurs. Dans le cas contraire <b>un unique document</b> <br> est produit, quelque soit le nombre de destinataires/expéditeurs.</html>");
        m_panelPubliposter.add(m_lblMessagePubliposter, java.awt.BorderLayout.CENTER);

        m_chkPubliposter.setText("Publiposter");
        m_panelPubliposter.add(m_chkPubliposter, java.awt.BorderLayout.SOUTH);

        jPanel1.add(m_panelPubliposter, java.awt.BorderLayout.SOUTH);

        add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setOpaque(false);
        // One row of two cells with a 5-pixel gap, so Valider and Annuler get equal widths.
        jPanel4.setLayout(new java.awt.GridLayout(1, 2, 5, 0));

        jPanel4.setOpaque(false);
        m_bOk.setText("Valider");
        m_bOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bOkActionPerformed(evt);
            }
        });

        jPanel4.add(m_bOk);

        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        jPanel4.add(m_bCancel);

        jPanel2.add(jPanel4, java.awt.BorderLayout.EAST);

        add(jPanel2, java.awt.BorderLayout.SOUTH);

        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mailWrite64.png")));
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel3.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 10)));
        add(jLabel3, java.awt.BorderLayout.WEST);

    }//GEN-END:initComponents

    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
        // Both handlers set the result before closing.
        m_iResult = CANCEL;
        close();
    }//GEN-LAST:event_m_bCancelActionPerformed

    private void m_bOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOkActionPerformed
        m_iResult = OK;
        close();
    }//GEN-LAST:event_m_bOkActionPerformed

    /**
     * Hides, then disposes the dialog. The getters still answer afterwards, since they read only
     * this panel's components.
     */
    void close() {
        m_dialog.setVisible( false );
        m_dialog.dispose();
    }        
    
    protected void initListModelType() throws CourrierException {
		// The module is cast to ModuleCourrier. A CourrierException from getListCourrierType
		// passes through to the constructor's caller.
		ModuleCourrier module = (ModuleCourrier)m_moduleUI.getModule();
		List listCourrierType = module.getListCourrierType();
		m_cbModeleType.setListItems( listCourrierType );
		// Labels show the type's name and tooltips its description, with an empty string for a
		// null item. Items are cast to CourrierType, so the list must hold only that type.
		m_cbModeleType.setLabelProvider( new LabelProviderAdapter() {
			public String getLabel(Object obj) {
				CourrierType ct = (CourrierType)obj;
				return ct!=null ? ct.getNom() : "";
			}
			public String getToolTip(Object obj) {
				CourrierType ct = (CourrierType)obj;				
				return ct!=null ? ct.getDescription() : "";			
			}} ,true );
		
		// Si la liste est vide, désactive la préparation à partir d'un modèle type
		if( listCourrierType.isEmpty() ) {
			// Deselecting fires the change listener, which disables the combo box. The radio
			// button itself is then disabled so it cannot be chosen.
			m_rbModeleType.setSelected( false );
			m_rbModeleType.setEnabled( false );			
		}
		else { 
			// Sélection par défaut du modèle type dans la liste
			m_cbModeleType.setSelectedIndex( 0 );
		}
	}      
    
    private void modelTypeStateChanged() {
    	// Called from the change listener and once directly from the constructor.
    	m_cbModeleType.setEnabled( m_rbModeleType.isSelected() );
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolButton m_bCancel;
    private com.telroren.logipol.component.swing.LogipolButton m_bOk;
    /**
     * Holds the CourrierType items set by initListModelType, and is filled only when S_MODELE_TYPE
     * is in the style.
     */
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbModeleType;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkPubliposter;
    private javax.swing.JPanel m_centerPanel;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblMessage;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblMessagePubliposter;
    private javax.swing.JPanel m_panelModelTypeSelection;
    private javax.swing.JPanel m_panelPubliposter;
    private com.telroren.logipol.component.swing.LogipolRadioButton m_rbModeleDefaut;
    private com.telroren.logipol.component.swing.LogipolRadioButton m_rbModelePersonnalise;
    /**
     * Its selection drives both the combo box's enabled state and getCourrierType.
     */
    private com.telroren.logipol.component.swing.LogipolRadioButton m_rbModeleType;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    // End of variables declaration//GEN-END:variables
    
}
