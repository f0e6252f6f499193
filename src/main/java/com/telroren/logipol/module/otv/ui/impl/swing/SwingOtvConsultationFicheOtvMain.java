/*
 * Main panel for consulting Otv records: a date filter above a table of homes under watch, with a
 * counter of records found. The constructor builds the widgets and gives the table an
 * OtvTableModel configured from ModuleOtv; the module's identifier comparator sets the sort, and
 * its isIntercom flag decides whether the town column shows. The constructor then links the date
 * filter to the table and the dated item provider, restores the user's saved table layout, and
 * defers the filter's init to the Swing event thread. Double-clicking a row opens that Otv's
 * record, and every layout change the table reports is saved back as a user setting under
 * TABLE_ID.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingOtvConsultationFicheOtvMain extends JPanel implements
		IRefreshable, LogipolTableListener {

	private static final long serialVersionUID = -1392159956124391869L;

	/**
	 * This is the key under which the table's user configuration is both read and stored.
	 */
	private static final String TABLE_ID = "table.otv.consultation";

	SwingOtvUI m_otvUI;

	/**
	 * This is the source of dated items that the date filter is wired to.
	 */
	protected IDatedItemProvider m_datedItemProvider;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolHorizontalLine logipolHorizontalLine2;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel2;

	private LogipolDateFilter m_dFilter;

	private JLabel m_lblAppel;

	private LogipolLabel m_lblCount;

	private LogipolTable m_tbl;

	/**
	 * Creates new form SwingOtvConsultationFicheOtvMain
	 */
	public SwingOtvConsultationFicheOtvMain(SwingOtvUI otvUI,
			IDatedItemProvider datedItemProvider) {
		this.m_otvUI = otvUI;

		this.m_datedItemProvider = datedItemProvider;

		// initComponents must run first because it creates m_tbl and m_dFilter, which the
		// following lines use.
		initComponents();

		Comparator comp = ((ModuleOtv) m_otvUI.getModule())
				.getOtvIdentifiantComparator();

		// With an intercommunal module the town column starts visible; otherwise it is only
		// available.
		OtvTableModel dm = new OtvTableModel(comp,
				((ModuleOtv) m_otvUI.getModule()).isIntercom());
		m_tbl.setModel(dm);
		// The filter needs both the provider and the table; it already received m_lblCount in
		// initComponents.
		m_dFilter.setDatableProvider(m_datedItemProvider);
		m_dFilter.setTable(m_tbl);
		// INIT TABLE
		m_tbl.setTableListener(this);
		// The empty default stands for no saved layout.
		String userConfig = m_otvUI.getParametreUser(TABLE_ID, "");
		m_tbl.setUserConfig(userConfig);
		m_tbl.setStyle(4);
		// The default sort is on the identifier, using the module's comparator.
		m_tbl.addSortColumn(dm.getNbFicheColumn());

		// init is queued with invokeLater, so it runs on the event thread after the constructor
		// has returned and the model and filter links are in place.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				m_dFilter.init();

			}
		});

	}

	public void refresh() {
		// Only a consultation side panel is refreshed; any other side panel is left untouched.
		if (m_otvUI.getSidePanel() instanceof SwingOtvConsultationFicheOtvSide) {
			SwingOtvConsultationFicheOtvSide sidePanel = (SwingOtvConsultationFicheOtvSide) m_otvUI
					.getSidePanel();
			if (sidePanel != null) {
				sidePanel.refresh();
			}
		}
	}

	private void initComponents() {
        m_dFilter = new LogipolDateFilter();
        m_tbl = new LogipolTable();
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_lblCount = new LogipolLabel();
        m_lblAppel = new JLabel();

        setOpaque(false);
        // The layout is absolute: constraints give x, y, width and height in pixels, and -1 means
        // preferred size.
        setLayout(new AbsoluteLayout());

        // The filter writes its match count into m_lblCount.
        m_dFilter.setLblCount(m_lblCount);
        add(m_dFilter, new AbsoluteConstraints(10, 20, -1, -1));

        m_tbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_tblClicked(evt);
            }
        });

        add(m_tbl, new AbsoluteConstraints(15, 90, 620, 280));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Opérations tranquillité vacances");
        add(logipolLabel1, new AbsoluteConstraints(15, 5, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 375, 1));

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Liste des habitations sous surveillance");
        add(logipolLabel2, new AbsoluteConstraints(15, 70, -1, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(15, 85, 375, -1));

        // 4 is javax.swing.SwingConstants.RIGHT, so the count sits against the "Fiche(s)
        // trouvée(s)" label to its right.
        m_lblCount.setHorizontalAlignment(4);
        m_lblCount.setText("0");
        add(m_lblCount, new AbsoluteConstraints(490, 70, 50, 15));

        m_lblAppel.setFont(new Font("Microsoft Sans Serif", 0, 11));
        m_lblAppel.setForeground(new Color(0, 0, 192));
        m_lblAppel.setText("Fiche(s) trouvée(s)");
        add(m_lblAppel, new AbsoluteConstraints(550, 70, -1, -1));

    }

	private void m_tblClicked(MouseEvent evt) {
		// Only a double-click opens a record; a single click just selects the row.
		if (evt.getClickCount() == 2) {
			try {
				// The selected row index is passed straight to the model's getRow, and a null row
				// opens nothing.
				int row = m_tbl.getSelectedRow();
				Otv otvToBeDisplayed = (Otv) ((OtvTableModel) m_tbl.getModel())
						.getRow(row);
				if (otvToBeDisplayed != null)
					m_otvUI.displayFicheOtv(otvToBeDisplayed);
			} catch (OtvException otvException) {
				// An OtvException from displayFicheOtv is treated as refused access: it is logged
				// as SEVERE and also shown to the user.
				m_otvUI
						.getLogger()
						.log(
								Level.SEVERE,
								"Erreur, vous n'avez pas accès à la consultation",
								otvException);
				ToolsUI
						.showError(
								m_otvUI,
								"Erreur, vous n'avez pas accès à la consultation ",
								otvException);
			}
		}
	}

	/**
	 * The table calls this because the panel registered as its listener; storing the config here
	 * lets the constructor restore it the next time the panel is built.
	 */
	public void onChangeTable(LogipolTable t) {
		String userConfig = t.getUserConfig();
		m_otvUI.setParametreUser(TABLE_ID, userConfig);

	}

}
