/*
 * Shows the municipal arrêtés in a table, with a date filter and a count label of the records
 * found. The constructor takes the side panel from the UI before building the components. It then
 * swaps the placeholder model for an ArretesTableModel, connects the date filter to the side
 * panel's provider, registers itself as table listener, restores the saved table configuration and
 * finally refreshes the filter. A double-click opens the selected arrêté for editing, and copie
 * opens a copy of it instead. printList sends the model's list to printing, and onChangeTable
 * saves the table configuration under TABLE_ID.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ModuleArretes;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Conteneur de la liste des arrêtés
 */
public class SwingArretesListMain extends JPanel implements IRefreshable,
		LogipolTableListener {

	private static final long serialVersionUID = 639684529194593257L;

	/** Clé de stockage de la configuration utilisateur du tableau */
	private static final String TABLE_ID = "table.arretes.liste";

	/** Référence sur le panneau principal de l'UI */
	protected SwingArretesUI m_arretesUI;

	/** Référence sur le panneau latéral associé */
	private SwingArretesListSide side;

	/**
	 * Constructeur
	 * 
	 * @param arretesUI
	 *            Référence sur le panneau principal de l'UI
	 */
	public SwingArretesListMain(SwingArretesUI arretesUI) {
		m_arretesUI = arretesUI;
		// The UI must already hold a SwingArretesListSide as its side panel when this constructor
		// runs. That panel provides the date-item provider used a few lines below.
		side = (SwingArretesListSide) m_arretesUI.getSidePanel();
		initComponents();

		ModuleArretes module = (ModuleArretes) m_arretesUI.getModule();
		// This replaces the placeholder model set in initComponents. The value 625 matches the
		// table width given to AbsoluteLayout, and the intercom flag comes from the module.
		m_tblArretes.setModel(new ArretesTableModel(625, module.isIntercom()));
		m_dateFilter.setDatableProvider(side.getDatedItemProvider());
		m_tblArretes.setTableListener(this);
		// Reads the same key that onChangeTable writes. The default is an empty string when
		// nothing has been stored yet.
		String stg = m_arretesUI.getParametreUser(TABLE_ID, "");
		m_tblArretes.setUserConfig(stg);
		// Called last, once the real model and the provider are in place, so the filter works on
		// the final table contents.
		m_dateFilter.listChanged();

		auth();
	}

	/**
	 * Autorisations
	 */
	private void auth() {
		// Pas d'autorisation exploitée pour cette liste
	}

	private void initComponents() {

		JLabel jLabel1 = new JLabel();
		m_lblAppel = new JLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_lblCount = new LogipolLabel();
		m_dateFilter = new LogipolDateFilter();
		m_tblArretes = new LogipolTable();

		setBorder(BorderFactory
				.createEmptyBorder(1, 1, 1, 1));
		setMaximumSize(new Dimension(640, 380));
		setMinimumSize(new Dimension(640, 380));
		setOpaque(false);
		setPreferredSize(new Dimension(640, 380));
		// Children are placed at fixed pixel coordinates. For example, the table at x=10, width
		// 625 ends at 635, and at y=80, height 297 ends at 377, which fits inside the 640x380
		// panel.
		setLayout(new AbsoluteLayout());

		jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		jLabel1.setForeground(new Color(0, 0, 192));
		jLabel1.setText("Liste des arrêtés municipaux");
		add(jLabel1, new AbsoluteConstraints(10, 3, 280, -1));

		m_lblAppel.setFont(new Font("Microsoft Sans Serif", 0, 11)); // NOI18N
		m_lblAppel.setForeground(new Color(0, 0, 192));
		m_lblAppel.setText("Fiche(s) trouvée(s)");
		add(m_lblAppel, new AbsoluteConstraints(545, 50, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20,
				335, -1));

		m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		m_lblCount.setText("0");
		add(m_lblCount, new AbsoluteConstraints(490, 50, 50,
				15));

		// The filter gets both the count label and the table so that it can update them itself.
		m_dateFilter.setLblCount(m_lblCount);
		m_dateFilter.setTable(m_tblArretes);
		m_dateFilter
				.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						m_dateFilterPropertyChange(evt);
					}
				});
		add(m_dateFilter, new AbsoluteConstraints(10, 30, 405,
				-1));

		// A placeholder model with four empty rows and no columns. The constructor replaces it
		// with the real model straight after initComponents.
		m_tblArretes.setModel(new DefaultTableModel(new Object[][] { {},
				{}, {}, {} },
				new String[] {}));
		m_tblArretes.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				m_tblArretesMouseClicked(evt);
			}
		});
		add(m_tblArretes, new AbsoluteConstraints(10, 80, 625, 297));

	}

	private void m_tblArretesMouseClicked(MouseEvent evt) {
		// Only double-clicks open an arrêté. The null check skips opening when the model returns
		// no arrêté for the selected row.
		if (evt.getClickCount() == 2) {
			int iRow = m_tblArretes.getSelectedRow();
			ArretesTableModel model = (ArretesTableModel) m_tblArretes
					.getModel();
			ArrArrete arrete = (ArrArrete) model.getRow(iRow);
			if (arrete != null) {
				m_arretesUI.openEditionArrete(arrete);
			}
		}
	}

	private void m_dateFilterPropertyChange(PropertyChangeEvent evt) {
		// no used for now
	}

	private LogipolDateFilter m_dateFilter;
	private JLabel m_lblAppel;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel m_lblCount;
	private LogipolTable m_tblArretes;

	/* (non-Javadoc)
	 * @see com.telroren.logipol.ui.impl.swing.IRefreshable#refresh()
	 */
	@Override
	public void refresh() {
		// no used for now
	}

	/**
	 * Demande d'impression
	 */
	public void printList() {
		ArretesTableModel model = (ArretesTableModel) m_tblArretes.getModel();
		try {
			m_arretesUI.printListeArretes(model.getList());
		} catch (ArretesException e) {
			// A printing failure is logged at SEVERE and shown to the user, and is not passed on
			// to the caller.
			m_arretesUI.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de l'impression de la liste des arrêtés.",
							e);
			m_arretesUI.displayError(
					"Erreur lors de l'impression de la liste des arrêtés.", e);
		}
	}

	@Override
	public void onChangeTable(LogipolTable table) {
		// The configuration is saved on every change the table reports, under the same key the
		// constructor reads, so the layout comes back the next time the panel is built.
		String stg = table.getUserConfig();
		m_arretesUI.setParametreUser(TABLE_ID, stg);
	}

	/**
	 * Copie
	 * 
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void copie() throws DataAccessException,
			UnauthorizedOperationException {
		// Uses the same selection lookup as the double-click handler. The editor opens only when
		// both the selected arrêté and its copy are non-null. Data-access and authorisation
		// exceptions are passed on to the caller.
		int iRow = m_tblArretes.getSelectedRow();
		ArretesTableModel model = (ArretesTableModel) m_tblArretes.getModel();
		ArrArrete arrete = (ArrArrete) model.getRow(iRow);
		if (arrete != null) {
			ArrArrete newArrete = arrete.copie();
			if (newArrete != null) {
				m_arretesUI.openEditionArrete(newArrete);
			}
		}
	}

}
