/*
 * Main panel of the payment-slip history. It shows a table of slips filtered by date, plus a combo
 * box of régies sorted by libellé. The table rows come from the dated item provider of the
 * matching side panel, so that side panel must exist before this panel is built. The table's
 * column configuration is read from the user parameter `TABLE_ID` at construction time and written
 * back on every `onChangeTable` callback, so it persists between sessions. A double click opens
 * the recap of the selected slip. `printBordereau` is the entry point that the side panel's print
 * button calls.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.renderer.RegieCbRenderer;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingHistoriqueBordereauMain extends JPanel implements LogipolTableListener {

	private static final long		serialVersionUID		= 1955859442343594524L;

	/* Identifiant du paramètre utilisateur de configuration de la table */
	private static final String	TABLE_ID				= "table.ta.bordereaux";

	/* Reférence la classe SwingTaUI */
	SwingTaUI						m_taUI;

	/* Référence vers un DatedProvider */
	protected IDatedItemProvider	m_datedItemProvider;

	/* Référence la classe SwingHistoriqueBordereauSide */
	SwingHistoriqueBordereauSide	m_side;

	/** Creates new form SwingHistoriqueBordereauMain */
	public SwingHistoriqueBordereauMain( SwingTaUI pSwingTaUI, SwingHistoriqueBordereauSide pSide ) {
		// Both references are needed later: `m_taUI` for module access, dialogs and logging, and
		// `m_side` for the date provider.
		m_taUI = pSwingTaUI;
		m_side = pSide;
		ModuleTa ta = ( ModuleTa ) m_taUI.getModule();

		// Must come before the block below, which configures `m_tbl`, `m_cbRegie` and
		// `m_dateFilter`; these only exist once this method has run.
		initComponents();

		try {
			initRegie();

			// The model orders slips with the module's identifiant comparator, and that same
			// column is registered as the sort column.
			BordereauTableModel model = new BordereauTableModel( ta.getBordereauIdentifiantComparator() );
			m_tbl.setModel( model );
			m_tbl.setStyle( 4 );
			m_tbl.addSortColumn( model.getIdentifiantColumn() );
			m_tbl.setTableListener( this );
			// With "" as the default, a user with no saved parameter gets the table's default
			// layout.
			String tableConfig = m_taUI.getParametreUser( TABLE_ID, "" );
			m_tbl.setUserConfig( tableConfig );

			// The provider and the table must be set before `init()`, which uses them to fill the
			// table for the filter's date range.
			m_dateFilter.setDatableProvider( m_side.getDatedItemProvider() );
			m_dateFilter.setTable( m_tbl );
			m_dateFilter.init();

		} catch ( TaException e ) {
			// A `TaException` raised partway through leaves the later setup steps undone, so the
			// table may have no model or no filter.
			ToolsUI.showError( m_taUI, "Erreur lors de la récupération de la liste des bordereaux de versement." );
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de la récupération de la liste des bordereaux de versement.", e );
		}
	}

	/**
	 * Initialise le combo box des régies
	 */
	private void initRegie() throws TaException {
		ModuleTa ta = ( ModuleTa ) m_taUI.getModule();

		try {
			// Copying into a new `ArrayList` lets the sort reorder the copy without touching the
			// list the module returned.
			List lstRegie = new ArrayList( ta.getListRegies() );
			Collections.sort( lstRegie, new Comparator() {
				public int compare( Object pO1, Object pO2 ) {
					Regie r1 = ( Regie ) pO1;
					Regie r2 = ( Regie ) pO2;
					// This is `String.compareTo`, which is case-sensitive, so "Zone" sorts before
					// "abbaye" because uppercase letters come first.
					return r1.getLibelle().compareTo( r2.getLibelle() );
				}
			} );
			DefaultComboBoxModel cbModel = new DefaultComboBoxModel( lstRegie.toArray() );
			m_cbRegie.setModel( cbModel );

		} catch ( TaException e ) {
			ToolsUI.showError( m_taUI, "Erreur lors de la récupération de la liste des couleurs." );
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de la récupération de la liste des couleurs.", e );
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		m_tbl = new LogipolTable();
		m_cbRegie = new LogipolComboBox();
		logipolLabel1 = new LogipolLabel();
		m_dateFilter = new LogipolDateFilter();
		fg = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		setOpaque( false );
		setLayout( new AbsoluteLayout() );

		m_tbl.addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent evt ) {
				m_tblMouseClicked( evt );
			}
		} );
		// Layout from top to bottom: title at y=5, rule at y=20, date filter at y=25, label at
		// y=70, combo at y=85, and the 630×255 table at y=115.
		add( m_tbl, new AbsoluteConstraints( 0, 115, 630, 255 ) );

		m_cbRegie.setRenderer( new RegieCbRenderer() );
		add( m_cbRegie, new AbsoluteConstraints( 0, 85, 195, -1 ) );

		logipolLabel1.setText( "Choix de la régie" );
		add( logipolLabel1, new AbsoluteConstraints( 0, 70, -1, -1 ) );
		add( m_dateFilter, new AbsoluteConstraints( 0, 25, -1, -1 ) );

		fg.setFont( SwingConstants.LOGIPOL_FONT_GRAS );
		fg.setText( "Historique des bordereaux" );
		add( fg, new AbsoluteConstraints( 0, 5, -1, -1 ) );
		add( logipolHorizontalLine1, new AbsoluteConstraints( 0, 20, 375, 1 ) );
	}

	private void m_tblMouseClicked( MouseEvent evt ) {
		try {
			// Comportement de l'ouverture au double click
			if ( evt.getClickCount() == 2 ) { // Ouvrir le récapitulatif du bordereau
				int viewRow = m_tbl.getSelectedRow();
				BordereauTableModel model = ( BordereauTableModel ) m_tbl.getModel();
				// The row is fetched with the index returned by `getSelectedRow()`. If the model
				// yields no slip for it, the user is asked to select one instead.
				BordereauVersememt bordereau = ( BordereauVersememt ) model.getRow( viewRow );
				if ( null != bordereau ) {
					m_taUI.openRecapBordereau( bordereau );
				} else {
					ToolsUI.showInfo( m_taUI, "Veuillez sélectionner un bordereau." );
				}
			}
		} catch ( TaException e ) {
			ToolsUI.showError( m_taUI, "Erreur lors de l'ouverture du bordereaux." );
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'ouverture du bordereaux." );
		}
	}

	/**
	 * Applies the same selection lookup as the double click, but prints the selected slip instead
	 * of opening it. Any `TaException` is shown to the user and logged.
	 */
	public void printBordereau() {
		try {
			int viewRow = m_tbl.getSelectedRow();
			BordereauTableModel model = ( BordereauTableModel ) m_tbl.getModel();
			BordereauVersememt bordereau = ( BordereauVersememt ) model.getRow( viewRow );
			if ( null != bordereau ) {
				m_taUI.printBordereauVersememt( bordereau );
			} else {
				ToolsUI.showInfo( m_taUI, "Veuillez sélectionner un bordereau." );
			}
		} catch ( TaException e ) {
			ToolsUI.showError( m_taUI, "Erreur lors de l'impression." );
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de l'impression.", e );
		}
	}

	/**
	 * Called by the table whenever its configuration changes, so every change is saved at once
	 * under the same `TABLE_ID` that the constructor reads back.
	 */
	public void onChangeTable( LogipolTable pArg0 ) {
		String tableConfig = pArg0.getUserConfig();
		m_taUI.setParametreUser( TABLE_ID, tableConfig );
	}

	/****************** DEBUT DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
	private LogipolLabel				fg;
	private LogipolHorizontalLine		logipolHorizontalLine1;
	private LogipolLabel				logipolLabel1;
	private LogipolComboBox			m_cbRegie;
	private LogipolDateFilter			m_dateFilter;
	private LogipolTable				m_tbl;
	/****************** FIN DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
}
