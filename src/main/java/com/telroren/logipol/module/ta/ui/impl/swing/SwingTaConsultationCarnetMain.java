/*
 * Swing panel that lists TaCarnet rows in a LogipolTable fed by a LogipolDateFilter, and turns the
 * user's row selection into actions on the owning SwingTaUI. These actions are opening a carnet's
 * detail sheet, opening the assign or return popups, destroying returned carnets, and printing the
 * list. The constructor wires table, filter and count label together and restores the saved column
 * layout; onChangeTable writes that layout back under the same key. Each action reads rows through
 * TaCarnetTableModel.getRow, then logs any TaException, DataAccessException or
 * UnauthorizedOperationException and reports it to the user through ToolsUI.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaConsultationCarnetMain extends JPanel implements LogipolTableListener {

	private static final long serialVersionUID = 9003715137997109469L;
	
	/**
	 * Key for the table's layout string in the user parameters; the constructor reads it and
	 * onChangeTable writes it, so both must use this same value.
	 */
	private static final String TABLE_ID = "table.ta.listeCarnet";
	
	/**
	 * Owning UI: supplies the popups, logger, module, product name and user parameter storage used
	 * by every action here.
	 */
	SwingTaUI m_taUI;

	protected IDatedItemProvider m_datedItemProvider;
	/**
	 * Side panel; it provides the dated item provider used by the constructor and receives every
	 * refresh() call.
	 */
	SwingTaConsultationCarnetSide m_side;
	
	  // Variables declaration
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel20;
    private LogipolDateFilter m_dtFilter;
    /**
     * Count label handed to the date filter through setLblCount; its initial text is replaced by
     * whatever the filter writes there.
     */
    private LogipolLabel m_lblCarnetTrouve;
    private LogipolTable m_tbl;
    // End of variables declaration


	/** 
	 * Rafraichit l'écran
	 */
	public void refresh(){
		// Only the side panel is refreshed; this panel's table is rebuilt by updateList, not here.
		m_side.refresh();
	}

	public SwingTaConsultationCarnetMain(SwingTaUI taUI, SwingTaConsultationCarnetSide side) {
		m_taUI = taUI; 
		m_side = side;
		// Must run first: it creates m_tbl and m_dtFilter, which every following line
		// dereferences.
		initComponents();

		TaCarnetTableModel tableModel = new TaCarnetTableModel();
		// Replaces the model set inside initComponents with a new one before the filter is bound
		// to the table.
		m_tbl.setModel(tableModel);

		m_dtFilter.setDatableProvider(m_side.getDatedItemProvider());
		m_dtFilter.setTable(m_tbl);
		m_dtFilter.setLblCount(m_lblCarnetTrouve);
		// The provider, table and count label are all set before init() so the filter starts with
		// its full configuration.
		m_dtFilter.init();
		m_tbl.setTableListener(this);
		// An empty string is the default when the user has never saved a layout for this table.
		String userConfig = m_taUI.getParametreUser(TABLE_ID, "");
		m_tbl.setUserConfig(userConfig);

	}

	/**
	 * Builds the fixed pixel layout with AbsoluteLayout; for example, the table sits at y=90 with
	 * height 270, ending at y=360, so the state legend row at y=365 lies just below it.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        m_tbl = new LogipolTable();
        m_dtFilter = new LogipolDateFilter();
        logipolLabel20 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        logipolLabel1 = new LogipolLabel();
        m_lblCarnetTrouve = new LogipolLabel();

        setOpaque(false);
        setLayout(new AbsoluteLayout());

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Gestion des carnets de timbres amendes");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

        // This model is temporary; the constructor overwrites it right after initComponents
        // returns.
        m_tbl.setModel(new com.telroren.logipol.module.ta.ui.impl.swing.TaCarnetTableModel());
        m_tbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblMouseClicked(evt);
            }
        });
        add(m_tbl, new AbsoluteConstraints(0, 90, 630, 270));

        add(m_dtFilter, new AbsoluteConstraints(0, 20, -1, -1));

        logipolLabel20.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel20.setText("Liste des carnets");
        add(logipolLabel20, new AbsoluteConstraints(0, 70, -1, -1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(0, 85, 375, -1));

        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/ta/ui/impl/swing/resources/stock.gif")));
        jLabel1.setText("Stock");
        add(jLabel1, new AbsoluteConstraints(0, 365, -1, -1));

        jLabel2.setForeground(new java.awt.Color(0, 0, 192));
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/ta/ui/impl/swing/resources/affecter.gif")));
        jLabel2.setText("Affecté");
        add(jLabel2, new AbsoluteConstraints(60, 365, -1, -1));

        jLabel4.setForeground(new java.awt.Color(0, 0, 192));
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/ta/ui/impl/swing/resources/detruit.gif")));
        jLabel4.setText("Détruit");
        add(jLabel4, new AbsoluteConstraints(130, 365, -1, -1));

        jLabel5.setForeground(new java.awt.Color(0, 0, 192));
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/ta/ui/impl/swing/resources/rendu.gif")));
        jLabel5.setText("Rendus");
        add(jLabel5, new AbsoluteConstraints(200, 365, -1, -1));

        logipolLabel1.setText("carnet(s) trouvé(s)");
        add(logipolLabel1, new AbsoluteConstraints(545, 70, -1, -1));

        m_lblCarnetTrouve.setText("nbCarnet");
        add(m_lblCarnetTrouve, new AbsoluteConstraints(500, 70, -1, -1));

    }//GEN-END:initComponents

	/**
	 * Only a double click (click count 2) opens the detail sheet of the single selected row; any
	 * other click count does nothing.
	 */
	private void m_tblMouseClicked(java.awt.event.MouseEvent evt) {
		// Si on appui 2 fois ouvre la fiche du carnet
		if(evt.getClickCount() == 2){
			try {
				int selectedRow = m_tbl.getSelectedRow();

				TaCarnetTableModel model = (TaCarnetTableModel)m_tbl.getModel();
				TaCarnet carnet = (TaCarnet) model.getRow(selectedRow);

				// Nothing opens when the model returns no carnet for the selected index.
				if(carnet != null) {
					m_taUI.openInfoCarnet(carnet);
				}
			} catch (TaException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas accès aux informations.", e);//$NON-NLS-1$
				ToolsUI.showError(m_taUI, "Erreur, vous n'avez pas accès aux informations.", e);//$NON-NLS-1$
			}
		}
	}

	/**
	 * Collects the selected carnets for the assign popup; a carnet already assigned or destroyed
	 * stops the scan with a notice.
	 */
	public void openAffectation() {

		try {
			int[] selectedRows = m_tbl.getSelectedRows();
			// With no selection, the else branch shows the "select carnets" notice instead.
			if(selectedRows.length > 0) {
				List carnets = new ArrayList();
				boolean continuer = false;

				TaCarnetTableModel model = (TaCarnetTableModel)m_tbl.getModel();
				for (int i = 0; i < selectedRows.length; i++) {
					TaCarnet carnet = (TaCarnet) model.getRow(selectedRows[i]);

					if(carnet == null) {
						ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un/des carnets dans la liste");//$NON-NLS-1$
						break;
					} else {
						if(carnet.getEtat().isAffecte() || carnet.getEtat().isDetruit()) {
							// Resetting the flag matters because earlier valid rows set it to
							// true; with rows [stock, affecté] it goes true then false, so no
							// popup opens.
							continuer = false;
							ToolsUI.showInfo(m_taUI, "Attention un ou plusieurs carnets sélectionnés sont déjà affectés ou détruits.");//$NON-NLS-1$
							break;
						} else {
							continuer = true;
							carnets.add(carnet);
						}
					}
				}
				// Si pas de problème => ouvre la popup d'affectation
				if(continuer){
					m_taUI.openAffecter(carnets);
				}
			} else {
				ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un/des carnets dans la liste");//$NON-NLS-1$
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la PopUp d'affectation.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur lors de l'ouverture de la PopUp d'affectation");//$NON-NLS-1$
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");//$NON-NLS-1$
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");//$NON-NLS-1$
		}
	}

	/**
	 * Unlike openAffectation, this method filters instead of rejecting. Non-assigned carnets are
	 * dropped silently, so if 3 rows are selected and 1 is assigned, the return popup opens with
	 * that single carnet.
	 */
	public void openRendu() {

		try {
			int[] selectedRows = m_tbl.getSelectedRows();
			if(selectedRows.length > 0) {
				List carnets = new ArrayList();

				TaCarnetTableModel model = (TaCarnetTableModel)m_tbl.getModel();
				for (int i = 0; i < selectedRows.length; i++) {
					TaCarnet carnet = (TaCarnet) model.getRow(selectedRows[i]);

					if(carnet != null && carnet.getEtat().isAffecte()) {
						carnets.add(carnet);
					}
				}

				// Shown when the selection holds no assigned carnet at all.
				if(carnets.size() == 0) {
					ToolsUI.showInfo(m_taUI, "Les carnets sélectionnés ne peuvent pas etre rendu.");//$NON-NLS-1$
				} else {
					m_taUI.openRendu(carnets);
				}
			} else {
				ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un/des carnets dans la liste");//$NON-NLS-1$
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la PopUp pour rendre les carnets", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur lors de l'ouverture de la PopUp pour rendre les carnets");//$NON-NLS-1$
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");//$NON-NLS-1$
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");//$NON-NLS-1$
		}
	}

	/**
	 * Destroys the selected carnets that are in the "rendus" state, asking for confirmation once
	 * per carnet.
	 */
	public void detruireCarnet() {
		try {
			int[] selectedRows = m_tbl.getSelectedRows();

			if(selectedRows.length == 0){
				ToolsUI.showInfo(m_taUI, "Il faut au moins sélectionner un carnet.");//$NON-NLS-1$
			} else {

				// Looks up the destroyed state in the module's state list; if several states
				// report isDetruit, the last one wins.
				List etatList = ((ModuleTa)m_taUI.getModule()).getListEtatCarnet();
				EtatCarnet etatDetruit = null;
				for (int i = 0; i < etatList.size(); i++) {
					EtatCarnet etat = (EtatCarnet)etatList.get(i);
					if(etat.isDetruit()) etatDetruit = etat;
				}

				// Destruction
				TaCarnetTableModel model = (TaCarnetTableModel)m_tbl.getModel();
				// Keeps the "must be returned first" notice to a single display, even when several
				// selected carnets are not returned.
				boolean showOneTime = true;

				for (int i = 0; i < selectedRows.length; i++) {
					TaCarnet carnet = (TaCarnet) model.getRow(selectedRows[i]);
					if(carnet != null){
						if(carnet.getEtat().isRendus()){
							// The unused count is nbSouches minus nbTaUtilises; for example, 25
							// souches with 10 used gives "dont 15 n'ont pas été utilisée(s)".
							int choice = JOptionPane.showConfirmDialog(this, new StringBuffer()
									.append("Etes-vous sûr de vouloir détruire ce carnet ?\nCarnet de ")//$NON-NLS-1$
									.append(carnet.getNbSouches())
									.append(" souches de ")//$NON-NLS-1$
									.append(carnet.getNumPremierTa())
									.append(" à ")//$NON-NLS-1$
									.append(carnet.getNumDernierTa())
									.append("\ndont ")//$NON-NLS-1$
									.append((carnet.getNbSouches() - carnet.getNbTaUtilises()))
									.append(" n'ont pas été utilisée(s).")//$NON-NLS-1$
									.toString(), "Destruction du carnet", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);	//$NON-NLS-1$
							if(choice == JOptionPane.YES_OPTION){
								// Date and state are set on the object first, and only save()
								// persists them. An exception thrown by save leaves the earlier
								// carnets saved and skips the remaining rows and updateList.
								carnet.setDateDestruction(new Date());
								carnet.setEtat(etatDetruit);
								carnet.save();
							}
						} else {
							if(showOneTime){
								showOneTime = false;
								ToolsUI.showInfo(m_taUI, "Un carnet doit être rendu pour pouvoir être détruit.");//$NON-NLS-1$
							}
						}
					}
				}

				// Reloads the table so new states appear; it runs even if every confirmation was
				// answered no.
				updateList();
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur lors de l'ouverture de la PopUp de destruction");//$NON-NLS-1$
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");//$NON-NLS-1$
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);//$NON-NLS-1$
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");//$NON-NLS-1$
		}
	}

	/**
	 * Replaces the model with a new TaCarnetTableModel, then rebinds and re-initialises the date
	 * filter on it; the count label is not passed to the filter again here.
	 */
	public void updateList() {
		m_tbl.setModel(new TaCarnetTableModel());
		m_dtFilter.setDatableProvider(m_datedItemProvider);
		m_dtFilter.setTable(m_tbl);
		m_dtFilter.init();
	}

	public void printList() {
		// Prints the rows currently held by the table's model, as returned by getList().
		TaCarnetTableModel model = (TaCarnetTableModel)m_tbl.getModel();
		try {
		m_taUI.printListeTaCarnet(model.getList());
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
			// The error dialog uses the product name as its title and the exception message as its
			// text.
			JOptionPane.showMessageDialog(this, e.getMessage(),m_taUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE); 
		}		
	}

	/**
	 * Callback from the table, registered in the constructor. It saves the current layout string
	 * under TABLE_ID so the next instance restores it through setUserConfig.
	 */
	public void onChangeTable(LogipolTable table) {
		String userConfig = table.getUserConfig();
		m_taUI.setParametreUser(TABLE_ID, userConfig);
	}
}
