/*
 * Builds the vertical button column that drives whichever of two administration panels is
 * currently shown in the module's main area. The column holds Cancel, Save, New and Delete
 * buttons, plus two icon buttons that switch between the model-management panel and the
 * address-book panel. State is shared through m_main. The switch buttons change it via setMain,
 * which installs the panel in the module UI and refreshes it. The four action buttons then call
 * the matching IAdminCourrierMain method on that current panel, and the panel passed as opt to the
 * constructor is shown first.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public class SwingCourrierAdministrationSide extends JPanel {
	/**
	 * Contract that each switchable administration panel implements so the side buttons can drive
	 * it; setMain casts the implementation to JPanel, so every implementation passed in must also
	 * be a JPanel or the switch throws a ClassCastException.
	 */
	public interface IAdminCourrierMain {
		/**
		 * Integer codes declared next to onSave's int result; within this class the save handler
		 * does not use the returned value.
		 */
		public static final int OK = 1;
		public static final int CANCEL = 2;
		public static final int NEW = 3;
        
		public void onNew();
		public void onClose();
		public int onSave();		
		public void onDelete();
		public void onRefresh();
	}

	private static final long serialVersionUID = -6201122233929310157L;
	
	/**
	 * The two switchable targets, kept so the icon buttons can reselect them at any time.
	 */
	IAdminCourrierMain m_identity;	
	IAdminCourrierMain m_model;
	
	SwingCourrierUI m_moduleUI;
	/**
	 * Current target of the Cancel, Save, New and Delete buttons, holding whichever panel setMain
	 * last installed (opt, m_identity or m_model); null until the constructor's setMain call runs.
	 */
	IAdminCourrierMain m_main;

    /** Creates new form SwingCourrierAdministrationSide */
    public SwingCourrierAdministrationSide(SwingCourrierUI moduleUI,
    										IAdminCourrierMain identity,
    										IAdminCourrierMain model,
    										IAdminCourrierMain opt) {
    	// m_moduleUI must be assigned before setMain runs, since setMain hands the panel to it.
    	m_moduleUI = moduleUI;
    	m_identity = identity;
    	m_model = model;
        initComponents();
        
        // Because m_main is still null here, a non-null opt passes setMain's equality check, so it
        // is installed and refreshed immediately.
        setMain(opt);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_bCancel = new LogipolButton();
        m_bSave = new LogipolButton();
        jLabel2 = new javax.swing.JLabel();
        m_bNew = new LogipolButton();
        m_bDelete = new LogipolButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        m_bModel = new javax.swing.JButton();
        m_bIdentity = new javax.swing.JButton();

        // Stacks the children top to bottom; under BoxLayout the equal minimum, maximum and
        // preferred sizes set below pin each action button to 110 by 25 instead of letting it
        // stretch to the column width.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bCancel.setToolTipText("Annule la saisie de la fiche et ferme la fen\u00eatre");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bSave.setToolTipText("Enregistre les modifications apport\u00e9es \u00e0 la fiche");
        m_bSave.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSave.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSave.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });

        add(m_bSave);

        // A label holding a single space acts as a vertical gap between the Cancel/Save pair and
        // the New/Delete pair.
        jLabel2.setText(" ");
        add(jLabel2);

        m_bNew.setToolTipText("Ajoute un destinataire au courrier");
        m_bNew.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNew.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNew.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNew.setText("Nouveau");
        m_bNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewActionPerformed(evt);
            }
        });

        add(m_bNew);

        m_bDelete.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bDelete.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bDelete.setText("Supprimer");
        m_bDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bDeleteActionPerformed(evt);
            }
        });

        add(m_bDelete);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(5, 5, 5, 5)));
        jPanel1.setOpaque(false);
        // Absolute positioning places the two icon buttons at fixed offsets inside a white panel,
        // which jPanel1 surrounds with a 5-pixel empty margin.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        m_bModel.setFont(SwingConstants.LOGIPOL_FONT);
        m_bModel.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_bModel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_new.png")));
        m_bModel.setText("<html><p align=\"center\">G\u00e9rer les<br>mod\u00e8les de<br>courrier</p></html>");
        m_bModel.setToolTipText("<html><b>D\u00e9finition des mod\u00e8les de courrier</b><br>Permet de d\u00e9finir plusieurs<br>mod\u00e8les de courrier type<br>r\u00e9-utilis\u00e9s pour la production des courriers \u00e9mis</html>");
        // With border, fill and focus painting turned off, the button renders only as its icon
        // with centred text below it, on the white background.
        m_bModel.setBorderPainted(false);
        m_bModel.setContentAreaFilled(false);
        m_bModel.setFocusPainted(false);
        m_bModel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_bModel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_bModel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bModelActionPerformed(evt);
            }
        });

        jPanel2.add(m_bModel, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 8, -1, -1));

        m_bIdentity.setFont(SwingConstants.LOGIPOL_FONT);
        m_bIdentity.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_bIdentity.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/courrier/ui/impl/swing/resources/identity.png")));
        m_bIdentity.setText("<html><p align=\"center\">G\u00e9rer le carnet<br>d'adresse</p></html>");
        m_bIdentity.setToolTipText("<html><b>Destinataires/Exp\u00e9diteur</b><br>Permet de g\u00e9rer les fiches des destinataires/exp\u00e9diteurs qui sont r\u00e9utilis\u00e9s entre diff\u00e9rents courriers.</html>");
        m_bIdentity.setAlignmentX(0.5F);
        m_bIdentity.setBorderPainted(false);
        m_bIdentity.setContentAreaFilled(false);
        m_bIdentity.setFocusPainted(false);
        m_bIdentity.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_bIdentity.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_bIdentity.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bIdentityActionPerformed(evt);
            }
        });

        jPanel2.add(m_bIdentity, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 118, 94, -1));

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        add(jPanel1);

    }// </editor-fold>//GEN-END:initComponents
	
	/**
	 * Delegates to the current panel; the int returned by onSave is not used here.
	 */
	private void m_bSaveActionPerformed(ActionEvent event) {
		m_main.onSave();
	}

	/**
	 * Switches the main area to the model panel; clicking it again while that panel is shown does
	 * nothing because setMain returns early.
	 */
	private void m_bModelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bModelActionPerformed
		setMain(m_model);
	}//GEN-LAST:event_m_bModelActionPerformed

	private void m_bIdentityActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bIdentityActionPerformed
		setMain(m_identity);
	}//GEN-LAST:event_m_bIdentityActionPerformed

	/**
	 * New, Delete and Cancel all act on whichever panel is current, so the same button targets a
	 * different panel after a switch.
	 */
	private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewActionPerformed
		m_main.onNew();
	}//GEN-LAST:event_m_bNewActionPerformed

	private void m_bDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bDeleteActionPerformed
		m_main.onDelete();
	}//GEN-LAST:event_m_bDeleteActionPerformed

	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
		m_main.onClose();
	}//GEN-LAST:event_m_bCancelActionPerformed
		
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private com.telroren.logipol.component.swing.LogipolButton m_bCancel;
    private com.telroren.logipol.component.swing.LogipolButton m_bDelete;
    private javax.swing.JButton m_bIdentity;
    private javax.swing.JButton m_bModel;
    private com.telroren.logipol.component.swing.LogipolButton m_bNew;
    private com.telroren.logipol.component.swing.LogipolButton m_bSave;
    // End of variables declaration//GEN-END:variables
	
	void setMain(IAdminCourrierMain main) {
		if (main == m_main) return;
		
		m_moduleUI.setMainPanel((JPanel)main);
		m_main = main;
		
		m_main.onRefresh();
	}
}
