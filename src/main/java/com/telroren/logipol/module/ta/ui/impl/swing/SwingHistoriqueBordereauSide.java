/*
 * Side panel of the payment-slip history, with buttons to close, print, create a slip and open the
 * journal, each enabled according to the user's roles on the MDESC_TIMBRE_AMENDE module. It owns
 * the dated item provider that the history main panel feeds to its date filter. That provider
 * loads slips for a date range from the `ModuleTa` module and relays refresh requests to its
 * registered listeners. Print delegates to the main panel returned by `m_taUI.getMainPanel()`, and
 * the other buttons ask `m_taUI` to open or close panels.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingHistoriqueBordereauSide extends JPanel {

	private static final long	serialVersionUID	= 1395236774603318556L;

	/* Reférence la classe SwingTaUI */
	SwingTaUI						m_taUI;

	InternalDatedItemProvider	m_datedItemProvider;

	public SwingHistoriqueBordereauSide( SwingTaUI pSwingTaUI ) {
		m_taUI = pSwingTaUI;
		// Created in the constructor so that `getDatedItemProvider()` already returns it when the
		// history main panel is built.
		m_datedItemProvider = new InternalDatedItemProvider();

		initComponents();

		/* restriction */
		IRole roleImpression = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.IMPRESSION );
		IRole roleCreation = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.CREATION );
		IRole roleModification = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.MODIFICATION );
		IRole roleConsultation = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.CONSULTATION );

		// Each role is checked separately; the four flags below drive the enabled state of three
		// buttons.
		boolean isCreation = m_taUI.isInRole( roleCreation );
		boolean isImpression = m_taUI.isInRole( roleImpression );
		boolean isModification = m_taUI.isInRole( roleModification );
		boolean isConsultation = m_taUI.isInRole( roleConsultation );

		m_bPrint.setEnabled( isImpression );
		m_bCreateBordereau.setEnabled( isCreation );
		// The journal needs consultation, creation or modification rights, so a user holding only
		// the print role gets print enabled and journal disabled.
		m_bJournal.setEnabled( isConsultation || isCreation || isModification );
	}

	/**
	 * Makes every listener registered on the provider reload; for example, a date filter that has
	 * added itself reads the slips again.
	 */
	public void refresh() {
		m_datedItemProvider.notifyChanged();
	}

	private void initComponents() {
		m_bClose = new LogipolButton();
		m_bPrint = new LogipolButton();
		m_bCreateBordereau = new LogipolButton();
		m_bJournal = new LogipolButton();

		setLayout( new AbsoluteLayout() );

		setOpaque( false );
		m_bClose.setText( "Fermer" );
		m_bClose.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bCloseActionPerformed( evt );
			}
		} );
		add( m_bClose, new AbsoluteConstraints( 0, 0, 110, -1 ) );

		// Starts disabled; the constructor then sets its real state from the print role once the
		// components exist.
		m_bPrint.setEnabled( false );
		m_bPrint.setText( "Imprimer" );
		m_bPrint.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bPrintActionPerformed( evt );
			}
		} );
		add( m_bPrint, new AbsoluteConstraints( 0, 23, 110, -1 ) );

		m_bCreateBordereau.setText( "Créer bordereau" );
		m_bCreateBordereau.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bCreateBordereauActionPerformed( evt );
			}
		} );

		add( m_bCreateBordereau, new AbsoluteConstraints( 0, 46, 110, -1 ) );

		m_bJournal.setText( "Journal" );
		m_bJournal.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bJournalActionPerformed( evt );
			}
		} );

		add( m_bJournal, new AbsoluteConstraints( 0, 69, 110, -1 ) );
	}

	private void m_bJournalActionPerformed( ActionEvent evt ) {
		try {
			m_taUI.openJournalTa();
		} catch ( TaException e ) {
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'ouverture du panneau.", e );
			ToolsUI.showError( m_taUI, "Erreur lors de l'ouverture du panneau.", e );
		}
	}

	/**
	 * Opens the slip creation view, whose side panel is `SwingBordereauSide`.
	 */
	private void m_bCreateBordereauActionPerformed( ActionEvent evt ) {
		try {
			m_taUI.openBordereau();
		} catch ( TaException e ) {
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'ouverture du panneau.", e );
			ToolsUI.showError( m_taUI, "Erreur lors de l'ouverture du panneau.", e );
		}
	}

	/**
	 * The cast assumes the current main panel is the history panel; the selection and its error
	 * handling are handled there.
	 */
	private void m_bPrintActionPerformed( ActionEvent evt ) {
		// retrouver le panneau SwingHistoriqueBordereauMain
		SwingHistoriqueBordereauMain fromMain = ( SwingHistoriqueBordereauMain ) m_taUI.getMainPanel();
		fromMain.printBordereau();
	}

	private void m_bCloseActionPerformed( ActionEvent evt ) {
		m_taUI.closePanels();
	}

	/* Retourne le DatedProvider */
	IDatedItemProvider getDatedItemProvider() {
		return m_datedItemProvider;
	}

	/**
	 * Bridges the date filter and the module. Listeners register through `addListChangeListener`,
	 * `notifyChanged` calls them back, and `getByDate` supplies the rows for a range.
	 */
	class InternalDatedItemProvider implements IDatedItemProvider {
		/**
		 * Listeners are never removed and duplicates are not checked, so a listener added twice is
		 * notified twice.
		 */
		List	listeners	= new ArrayList();

		public void addListChangeListener( IListChangeListener pArg0 ) {
			listeners.add( pArg0 );
		}

		public void notifyChanged() {
			// Listeners are called in the order they were added, on the caller's thread.
			for ( int i = 0; i < listeners.size(); i++ ) {
				IListChangeListener listener = ( IListChangeListener ) listeners.get( i );
				listener.listChanged();
			}
		}

		/**
		 * On a `TaException`, the error is logged and shown, and the shared empty list is
		 * returned, so the caller displays no rows instead of failing.
		 */
		public List getByDate( Date pDateStart, Date pDateEnd ) {
			List list = Collections.EMPTY_LIST;
			ModuleTa ta = ( ModuleTa ) m_taUI.getModule();
			try {
				list = ta.getListBordereauByDate( pDateStart, pDateEnd );

			} catch ( TaException e ) {
				m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de la recherche.", e );
				ToolsUI.showError( m_taUI, "Erreur lors de la recherche.", e );
			}
			return list;
		}
	}

	/****************** DEBUT DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
	private LogipolButton	m_bClose;
	private LogipolButton	m_bCreateBordereau;
	private LogipolButton	m_bJournal;
	private LogipolButton	m_bPrint;
	/****************** FIN DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
}
