package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolMonthPicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolYearPicker;
import com.telroren.logipol.module.ta.LivreJournal;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Collections;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main panel of the journal of movements: the TA régie's operations of the chosen month, one row
 * a day. The month's journal is kept for the side panel's prints.
 */
public class SwingTaJournalPaiementMain extends JPanel implements LogipolTableListener {

	private static final long		serialVersionUID		= 2309475873520974481L;

	/* Identifiant du paramètre utilisateur de configuration de la table */
	private static final String	TABLE_ID				= "table.ta.journal";

	/* Reférence la classe SwingTaUI */
	SwingTaUI						m_taUI;

	/* Le livre journal du mois affiché */
	private LivreJournal			m_livreJournal;

	public SwingTaJournalPaiementMain( SwingTaUI pSwingTaUI ) {
		m_taUI = pSwingTaUI;

		initComponents();

		JournalTaTableModel model = new JournalTaTableModel();
		m_tbl.setModel( model );
		m_tbl.setStyle( 4 );
		m_tbl.setTableListener( this );
		// With no saved layout, the empty string is passed and the table keeps its default
		// configuration.
		m_tbl.setUserConfig( m_taUI.getParametreUser( TABLE_ID, "" ) );

		// The current month is shown first; any change of month or year reloads the journal.
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, with January as 0. refresh passes getMonth back into
		// Calendar.MONTH, so the picker and refresh must keep the same base.
		m_monthPicker.setMonth( cal.get( Calendar.MONTH ) );
		m_yearPicker.getYearChooser().setYear( cal.get( Calendar.YEAR ) );
		// The month and year are set before the listeners are added, so this start-up setup does
		// not trigger extra reloads.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent evt ) {
				refresh();
			}
		};
		m_monthPicker.addPropertyChangeListener( LogipolMonthPicker.PROPERTY_MONTH, listener );
		// The year chooser fires "year" rather than the month picker's property, so each needs its
		// own registration.
		m_yearPicker.getYearChooser().addPropertyChangeListener( "year", listener );
		// This one explicit call loads the current month at start-up.
		refresh();
	}

	/**
	 * Reads the journal of the chosen month and shows its rows. On error the table is emptied and
	 * the journal is null.
	 */
	void refresh() {
		Calendar cal = Calendar.getInstance();
		// The day is set to 1 before the month is changed, so a current day past the chosen
		// month's length does not roll over. Without it, today on the 31st with February chosen
		// would resolve to 3 March.
		cal.set( Calendar.DAY_OF_MONTH, 1 );
		cal.set( Calendar.YEAR, m_yearPicker.getYearChooser().getYear() );
		cal.set( Calendar.MONTH, m_monthPicker.getMonth() );
		JournalTaTableModel model = ( JournalTaTableModel ) m_tbl.getModel();
		try {
			// The journal is read before the table is loaded. If the read fails, the rows of the
			// previous month are not left paired with a wrong journal.
			m_livreJournal = ( ( ModuleTa ) m_taUI.getModule() ).getLivreJournal( cal );
			model.chargeList( m_livreJournal.recapEcriture );
		} catch ( TaException e ) {
			// Clearing the journal makes the side panel's print buttons do nothing for a month
			// that could not be read.
			m_livreJournal = null;
			model.chargeList( Collections.EMPTY_LIST );
			m_taUI.getLogger().log( Level.SEVERE, "Erreur lors de la récupération du journal.", e );
			ToolsUI.showError( m_taUI, "Erreur lors de la récupération du journal.", e );
		}
	}

	/**
	 * Returns the journal of the month shown, or null.
	 */
	LivreJournal getLivreJournal() {
		// This may be null after a failed read. Callers must check before printing.
		return m_livreJournal;
	}

	private void initComponents() {
		m_tbl = new LogipolTable();
		m_monthPicker = new LogipolMonthPicker( false );
		m_yearPicker = new LogipolYearPicker();
		m_monthPicker.setYearPicker( m_yearPicker );
		logipolLabel1 = new LogipolLabel();
		fg = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		setOpaque( false );
		setLayout( new AbsoluteLayout() );

		fg.setFont( SwingConstants.LOGIPOL_FONT_GRAS );
		fg.setText( "Journal des mouvements" );
		add( fg, new AbsoluteConstraints( 0, 5, -1, -1 ) );
		add( logipolHorizontalLine1, new AbsoluteConstraints( 0, 20, 375, 1 ) );

		logipolLabel1.setText( "Mois" );
		add( logipolLabel1, new AbsoluteConstraints( 0, 30, -1, -1 ) );
		add( m_monthPicker, new AbsoluteConstraints( 0, 45, 130, -1 ) );
		add( m_yearPicker, new AbsoluteConstraints( 135, 45, 60, -1 ) );

		add( m_tbl, new AbsoluteConstraints( 0, 75, 630, 295 ) );
	}

	/**
	 * Saves the table layout each time it changes, under the same key that is read in the
	 * constructor.
	 */
	public void onChangeTable( LogipolTable pArg0 ) {
		// The layout is stored under TABLE_ID, which the constructor reads back on the next
		// opening.
		m_taUI.setParametreUser( TABLE_ID, pArg0.getUserConfig() );
	}

	/****************** DEBUT DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
	private LogipolLabel				fg;
	private LogipolHorizontalLine		logipolHorizontalLine1;
	private LogipolLabel				logipolLabel1;
	private LogipolMonthPicker			m_monthPicker;
	private LogipolTable				m_tbl;
	private LogipolYearPicker			m_yearPicker;
	/****************** FIN DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
}
