/*
 * Shows the lost-and-found objects in a table driven by a date filter, with a count label and a
 * restitution legend. The constructor keeps the UI and the dated-item provider, builds the
 * components, installs an ObjetTableModel, then gives the filter its provider and table and calls
 * init. A double-click opens the clicked record and remembers its row, which refresh later
 * reselects. printList prints the model's list, and processRestitution passes the in-range
 * selected rows and the model's data to a restitution dialog, then redraws the table.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Représente la partie centrale de la liste des objets trouvé.
 *
 */
public class SwingObjetListMain extends JPanel implements IRefreshable {


	/** Serial UID. */
	private static final long serialVersionUID = -7357771864640785051L;
	/** Objet ui. */
	protected SwingObjetUI m_objetUI;
	/** Objet. */
	protected List m_objet;
	/** Datable Provider. */
	protected IDatedItemProvider m_datableProvider;
	/** Sauvegarde de la ligne sélectionnée lors de l'ouverture d'une fiche. */
	private int m_lastSelectedRow;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolDateFilter m_dtFilter;
	private LogipolLabel m_lblNbObjet;
	private LogipolTable m_lstObjets;

	/**
	 * Constructor.
	 * 
	 * @param objetUI_
	 *            UI objet
	 * @param datableprovider_
	 *            datable provider
	 * @throws ObjetException
	 *             si erreur
	 */
	public SwingObjetListMain(SwingObjetUI objetUI_, IDatedItemProvider datableprovider_) throws ObjetException {
		super();

		// Attributs
		m_objetUI = objetUI_;
		m_datableProvider = datableprovider_;

		// GUI
		initComponents();

		// Modèle table
		m_lstObjets.setModel(new ObjetTableModel(620));
		// initComponents already gave the filter the table before a model was set; it is given the
		// table again here, with the model in place, before init() runs.
		m_dtFilter.setDatableProvider(m_datableProvider);
		m_dtFilter.setTable(m_lstObjets);
		m_dtFilter.init();
	    
	}

	/**
	 * Initialise les composants graphiques.
	 */
	private void initComponents() {
	        JLabel jLabel1 = new JLabel();
	        m_lblNbObjet = new LogipolLabel();
	        m_dtFilter = new LogipolDateFilter();
	        m_lstObjets = new LogipolTable();
	        LogipolLabel jLabel2 = new LogipolLabel();
	        logipolLabel2 = new LogipolLabel();
	        logipolLabel3 = new LogipolLabel();
	        logipolHorizontalLine1 = new LogipolHorizontalLine();
	        setOpaque(false);
	        setLayout(new AbsoluteLayout());
	        jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
	        jLabel1.setForeground(new Color(0, 0, 192));
	        jLabel1.setText("Liste des objets perdus-trouvés");
	        add(jLabel1, new AbsoluteConstraints(10, 5, 300,  -1));
	        m_lblNbObjet.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	        m_lblNbObjet.setText("0");
	        add(m_lblNbObjet, new AbsoluteConstraints(450, 50, 35,  -1));
	        // The count label starts at "0" and is handed to the filter together with the table.
	        m_dtFilter.setLblCount(m_lblNbObjet);
	        m_dtFilter.setTable(m_lstObjets);
	        add(m_dtFilter, new AbsoluteConstraints(5, 30,  -1,  -1));
	        m_lstObjets.addMouseListener(new MouseAdapter() {

	            /**
	             * {@inheritDoc}
	             */
	            public void mouseClicked(MouseEvent evt) {
	                SwingObjetListMain.this.m_lstObjetsMouseClicked(evt);
	            }
	        });

	        // The table is fixed at 620x290, ending at y 370; the constructor builds its model
	        // with the same 620.
	        add(m_lstObjets, new AbsoluteConstraints(10, 80, 620, 290));
	        jLabel2.setText("Fiche(s) trouvée(s)");
	        add(jLabel2, new AbsoluteConstraints(490, 50,  -1,  -1));
	        // The two icon labels at y 378, just below the table, form a legend for restored and
	        // not restored.
	        logipolLabel2.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/objet/ui/impl/swing/resources/ok16.png")));
	        logipolLabel2.setText("Restitué");
	        add(logipolLabel2, new AbsoluteConstraints(12, 378,  -1,  -1));
	        logipolLabel3.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/objet/ui/impl/swing/resources/cancel16.png")));
	        logipolLabel3.setText("Non restitué");
	        add(logipolLabel3, new AbsoluteConstraints(100, 378,  -1,  -1));
	        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 395,  -1));

	}

	/**
	 * Détecte un clic sur le tableau.
	 * 
	 * @param evt
	 *            Evénement
	 */
	private void m_lstObjetsMouseClicked(MouseEvent evt) {
		// Only double-clicks act; single clicks are left to the table's own selection handling.
		if (evt.getClickCount() == 2) {
			try {
				// The row is saved before the lookup so refresh can reselect it, even if opening
				// the record then fails.
				m_lastSelectedRow = m_lstObjets.getSelectedRow();
				Objet obj = (Objet) ((ObjetTableModel) m_lstObjets.getModel()).getRow(m_lastSelectedRow);
				if (obj != null) {
					m_objetUI.displayEditObjet(obj);
				}
			} catch (ObjetException ex) {
				m_objetUI.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
				// Errors here go to a message dialog titled with the product name instead of
				// displayError.
				JOptionPane.showMessageDialog(this, ex.getMessage(), m_objetUI.getProduct().getName(),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void refresh() {
		// Clears the selection, signals the table about the saved row, then selects that row
		// again; before any double-click the saved row is the int default 0.
		m_lstObjets.clearSelection();
		m_lstObjets.tableChanged(m_lastSelectedRow);
		m_lstObjets.selectObject(m_lastSelectedRow);

	}

	/**
	 * Imprime la liste des objets trouvé.
	 */

	public void printList() {

		ObjetTableModel objettablemodel = (ObjetTableModel) m_lstObjets.getModel();

		try {
			// The whole list held by the table model is printed, not only the selected rows.
			m_objetUI.printListeObjet(objettablemodel.getList());
		} catch (ObjetException ex) {
			m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", ex);
			m_objetUI.displayError("Erreur lors de l'impression", ex);
		}

	}

	/**
	 * Process de la restitution "multiple" d'objet.
	 */
	public void processRestitution() {

		CustomTableModel tableModel = (CustomTableModel) m_lstObjets.getModel();
		List source = tableModel.getContentData();

		int[] selectedRows = m_lstObjets.getSelectedRows();
		// Sorting ascending lets the loop below stop at the first index that is out of range for
		// source.
		Arrays.sort(selectedRows);

		int nSelRows = -1;
		// nSelRows ends as the position of the last sorted index below source.size(). Example:
		// selection {4,1,7} with 5 source rows sorts to {1,4,7}; 1 and 4 pass, 7 breaks the loop,
		// so nSelRows=1 and rows={1,4}. With nothing selected it stays -1 and rows is empty.
		for (int i = 0; i < selectedRows.length; i++) {
			if (selectedRows[i] < source.size()) {
				nSelRows = i;
			} else {
				break;
			}
		}

		int[] rows = new int[nSelRows + 1];
		System.arraycopy(selectedRows, 0, rows, 0, nSelRows + 1);

		// Ouvre une fenêtre modale pour la restitution
		ModalDialog dialog = new ModalDialog(m_objetUI.getFrame(), "Restitution de plusieurs objets");
		// The dialog receives the kept row indices and the full source list, not the objects
		// themselves.
		dialog.setContentPane(new SwingObjetRestitutionListe(dialog, m_objetUI, rows, source));
		dialog.show();

		// After show() returns, an event covering the whole model tells the table that all rows
		// may have changed, so restitution results are redrawn.
		m_lstObjets.tableChanged(new TableModelEvent(tableModel));
	}
}
