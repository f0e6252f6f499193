/*
 * Side panel for payment settings with two buttons handled by the parent UI: Fermer closes the
 * admin panels and Service bancaire opens bank management.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Gestion latérale des paramètrages des réglements
 * 
 */
public class SwingAdminReglementSide extends JPanel {
	/*Interface du panneau privé des réglements */
	SwingAdminUI    m_adminUI;
	
	private LogipolButton m_bBanque;
	private LogipolButton m_bClose;
	
	/**
	 * Constructeur
	 *
	 * @param moduleUI
	 *            l'interface du panneau
	 */
	public SwingAdminReglementSide(final SwingAdminUI moduleUI) {
		super();
		
		// Kept so both handlers can reach the parent UI.
		m_adminUI = moduleUI;
		
		initComponents();
		
	}
	
	private void initComponents() { // GEN-BEGIN:initComponents
		
		m_bClose = new LogipolButton();
		m_bBanque = new LogipolButton();
		
		setLayout( new AbsoluteLayout() );
		
		//--------------------------------------
		// LAYOUT
		//--------------------------------------
		setOpaque( false );
		
		//--------------------------------------
		// INIT DES COMPOSANTS
		//--------------------------------------
		m_bClose.setText( "Fermer" );
		m_bClose.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bCloseActionPerformed( evt );
			}
		} );
		
		// Both buttons are 110 pixels wide with their preferred height, Service bancaire directly
		// below at 23.
		add( m_bClose , new AbsoluteConstraints( 0 , 0 , 110 , -1 ) );
		
		// Side insets of 1 leave most of the 110-pixel width for the longer label.
		m_bBanque.setMargin( new Insets( 2 , 1 , 2 , 1 ) );
		m_bBanque.setText( "Service bancaire" );
		m_bBanque.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bBanqueActionPerformed( evt );
			}
		} );
		
		add( m_bBanque , new AbsoluteConstraints( 0 , 23 , 110 , -1 ) );
		
	} // GEN-END:initComponents
	
	private void m_bCloseActionPerformed( final ActionEvent evt ) { // GEN-FIRST:event_m_bCloseActionPerformed
		m_adminUI.closePanels();
	} // GEN-LAST:event_m_bCloseActionPerformed
	
	private void m_bBanqueActionPerformed( final ActionEvent evt ) { // GEN-FIRST:event_m_bBanqueActionPerformed
		try {
			// If opening fails, the error is only printed to standard error and the panel stays as
			// it is.
			m_adminUI.openGestionBanque();
		} catch ( final AdminException e ) {
			e.printStackTrace();
		}
	} // GEN-LAST:event_m_bBanqueActionPerformed
}
