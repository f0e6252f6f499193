/*
 * Side panel of the journal of movements, with buttons to close the panels, print the month's
 * journal and print its balance. Both print actions ask the main panel for its journal at click
 * time instead of keeping a copy, so they print whatever month that panel last loaded. The print
 * buttons are enabled only for users holding the print role of the timbre-amende module
 * descriptor. Print failures are logged at SEVERE and shown in an error dialog.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.LivreJournal;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Side panel of the journal of movements: close, print the month's journal and print its
 * balance. The month shown is read from the main panel.
 */
public class SwingTaJournalPaiementSide extends JPanel {

	private static final long	serialVersionUID	= 4637906152201479818L;

	/* Reférence la classe SwingTaUI */
	SwingTaUI						m_taUI;

	public SwingTaJournalPaiementSide( SwingTaUI pSwingTaUI ) {
		m_taUI = pSwingTaUI;

		initComponents();

		/* restriction */
		IRole roleImpression = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.IMPRESSION );
		// The role check runs after initComponents because the buttons must exist before they can
		// be enabled; without the role both print buttons keep the disabled state set at creation.
		boolean isImpression = m_taUI.isInRole( roleImpression );
		m_bPrintJournal.setEnabled( isImpression );
		m_bPrintBalance.setEnabled( isImpression );
	}

	private void initComponents() {
		m_bClose = new LogipolButton();
		m_bPrintJournal = new LogipolButton();
		m_bPrintBalance = new LogipolButton();

		setLayout( new AbsoluteLayout() );

		setOpaque( false );
		m_bClose.setText( "Fermer" );
		m_bClose.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bCloseActionPerformed( evt );
			}
		} );
		add( m_bClose, new AbsoluteConstraints( 0, 0, 110, -1 ) );

		m_bPrintJournal.setEnabled( false );
		m_bPrintJournal.setText( "Imprimer journal" );
		m_bPrintJournal.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bPrintJournalActionPerformed( evt );
			}
		} );
		add( m_bPrintJournal, new AbsoluteConstraints( 0, 23, 110, -1 ) );

		m_bPrintBalance.setEnabled( false );
		m_bPrintBalance.setText( "Imprimer balance" );
		m_bPrintBalance.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bPrintBalanceActionPerformed( evt );
			}
		} );
		add( m_bPrintBalance, new AbsoluteConstraints( 0, 46, 110, -1 ) );
	}

	/**
	 * Returns the month's journal shown by the main panel, or null when it could not be read.
	 */
	private LivreJournal getLivreJournal() {
		// The cast requires the main panel of m_taUI to be the journal's main panel while this
		// side panel is shown.
		SwingTaJournalPaiementMain main = ( SwingTaJournalPaiementMain ) m_taUI.getMainPanel();
		return main.getLivreJournal();
	}

	private void m_bPrintJournalActionPerformed( ActionEvent evt ) {
		LivreJournal livreJournal = getLivreJournal();
		// A null journal means the main panel's last refresh failed and already showed its error,
		// so the click prints nothing and adds no second message.
		if ( livreJournal == null )
			return;
		try {
			m_taUI.printLivreJournal( livreJournal );
		} catch ( TaException e ) {
			// The error is logged and shown, and the panel stays open so the user can retry.
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'impression.", e );
			ToolsUI.showError( m_taUI, "Erreur lors de l'impression.", e );
		}
	}

	private void m_bPrintBalanceActionPerformed( ActionEvent evt ) {
		LivreJournal livreJournal = getLivreJournal();
		// Same guard as the journal print; balance and journal both come from the one journal
		// object of the month shown.
		if ( livreJournal == null )
			return;
		try {
			m_taUI.printBalance( livreJournal );
		} catch ( TaException e ) {
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'impression.", e );
			ToolsUI.showError( m_taUI, "Erreur lors de l'impression.", e );
		}
	}

	private void m_bCloseActionPerformed( ActionEvent evt ) {
		m_taUI.closePanels();
	}

	/****************** DEBUT DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
	private LogipolButton	m_bClose;
	private LogipolButton	m_bPrintBalance;
	private LogipolButton	m_bPrintJournal;
	/****************** FIN DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
}
