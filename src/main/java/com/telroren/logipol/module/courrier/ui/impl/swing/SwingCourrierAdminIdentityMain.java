/*
 * Shows the shared address book of mail recipients as a filterable table, with buttons to add or
 * delete an entry and a double click to open one. The constructor builds the widgets, installs the
 * table model and wires the mouse and filter listeners, but loads no data. Data arrives through
 * initListDestinataires, which onRefresh, onNew and a successful delete call. The loaded list is
 * kept in m_destinatairesList, and processDataFilter rebuilds what the table shows from it each
 * time the filter text changes.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * JPanel permettant à l'utilisateur de d'ajouter, de modifier ou de supprimer les identifiants des personnes au
 * quelles les courriers sont destinés.
 * 
 * Cet écran tient le rôle de MAIN tel que définit dans l'écran {@link SwingCourrierAdministrationSide} en tant que
 * MAIN.
 * 
 */
public class SwingCourrierAdminIdentityMain extends JPanel implements SwingCourrierAdministrationSide.IAdminCourrierMain {

	private static final long serialVersionUID = -6686519330902299289L;
	/**
	 * Déclaration du module.
	 */
	SwingCourrierUI m_moduleUI;
	/**
	 * Courrier sélectionné.
	 */
	Courrier m_courrier;
	/**
	 * Booléen indiquant si l'entité est nouvelle.
	 */
	boolean m_isNew;
	/**
	 * Liste des destinataires chargé en mémoire. Cette liste est une copie des données en base.
	 */
	List m_destinatairesList;
	private LogipolLabel logipolLabel1;

	private JButton m_bAddIdentity;
	private JButton m_bRemoveIdentity;
	private LogipolTable m_tblIdentities;
	private LogipolHorizontalLine m_titreHorizontalLine;
	private LogipolLabel m_titreLabel;
	private LogipolTextField m_txtFilter;

	/**
	 * initComponents must run first, because the model and listeners below are attached to the
	 * table and text field it creates.
	 */
	public SwingCourrierAdminIdentityMain(SwingCourrierUI moduleUI) throws CourrierException {
		this.m_moduleUI = moduleUI;
		initComponents();

		DestinataireCourrierTableModel model = new DestinataireCourrierTableModel();
		model.setMinimumRowCount(16);
		m_tblIdentities.setModel(model);
		m_tblIdentities.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				// A single click only selects the row; a double click opens the selected
				// recipient's record through the module UI.
				if (event.getClickCount() == 2) {
					try {
						int iRow = m_tblIdentities.getSelectedRow();
						// The cast relies on the model installed just above.
						DestinataireCourrier dest = (DestinataireCourrier) ((CustomTableModel) m_tblIdentities.getModel())
								.getRow(iRow);
						// A null row is ignored, so double-clicking it opens nothing.
						if (dest != null) {
							m_moduleUI.displayDestinataire(dest);
						}
					} catch (CourrierException e) {
						m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'édition de la fiche", e);
						m_moduleUI.displayError("Erreur lors de l'édition de la fiche", e);
					}
				}
			}
		});

		// All three document events rerun the filter, so the table follows the filter text on
		// every keystroke or deletion.
		m_txtFilter.getDocument().addDocumentListener(new DocumentListener() {

			public void removeUpdate(DocumentEvent e) {
				processDataFilter();
			}

			public void insertUpdate(DocumentEvent e) {
				processDataFilter();
			}

			public void changedUpdate(DocumentEvent e) {
				processDataFilter();
			}
		});
	}

	protected ModuleCourrier getModule() {
		return (ModuleCourrier) m_moduleUI.getModule();
	}

	/**
	 * Reloads the list from the module and then reapplies the current filter text, so a refresh
	 * keeps the user's filter.
	 */
	protected void initListDestinataires() {
		try {
			ModuleCourrier module = getModule();
			// With an empty filter the table model receives this same list object. Once it has
			// been emptied here, the table shows the old data only until processDataFilter hands
			// the model the new list.
			if (m_destinatairesList != null) {
				m_destinatairesList.clear();
				m_destinatairesList = null;
			}
			m_destinatairesList = module.getListDestinataireCourrierPartage();
			processDataFilter();
		} catch (CourrierException e) {
			m_moduleUI.displayError(this, "Erreur à la récupération des données", e);
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération des données", e);
		}
	}

	/**
	 * Builds the rows to display from m_destinatairesList and passes them to the table model.
	 */
	protected void processDataFilter() {
		List data = null;
		String search = m_txtFilter.getText();

		// An empty filter passes the loaded list itself, not a copy.
		if (search.length() > 0) {
			data = new ArrayList();
			// The filter text is compiled as a regular expression, so characters such as dot or
			// star keep their regex meaning.
			Pattern filter = Pattern.compile(search, Pattern.CASE_INSENSITIVE);

			for (int i = 0; i < m_destinatairesList.size(); i++) {
				DestinataireCourrier dest;
				StringBuffer buffer = new StringBuffer();

				dest = (DestinataireCourrier) m_destinatairesList.get(i);
				// Last name and first name are joined with a single space, so one pattern can span
				// both parts.
				buffer.append(dest.getNom()).append(' ').append(dest.getPrenom());

				// find looks for a match anywhere in the text, ignoring case. For "Dupont Jean",
				// both "dup" and "t j" match, but "jean dupont" does not.
				if (filter.matcher(buffer).find()) {
					data.add(dest);
				}
			}
		} else {
			data = m_destinatairesList;
		}

		((DestinataireCourrierTableModel) m_tblIdentities.getModel()).chargeList(data);
	}

	/**
	 * Initialisation des composants.
	 */
	private void initComponents() {
		m_titreLabel = new LogipolLabel();
		m_titreHorizontalLine = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		m_txtFilter = new LogipolTextField();
		m_tblIdentities = new LogipolTable();
		m_bAddIdentity = new JButton();
		m_bRemoveIdentity = new JButton();

		// AbsoluteConstraints take x, y, width and height in pixels, and -1 means the component's
		// preferred size.
		setLayout(new AbsoluteLayout());

		setOpaque(false);
		m_titreLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_titreLabel.setText("Carnet d'adresse");
		add(m_titreLabel, new AbsoluteConstraints(10, 5, 270, -1));
		add(m_titreHorizontalLine, new AbsoluteConstraints(5, 20, 345, -1));

		logipolLabel1.setText("Filtre");
		add(logipolLabel1, new AbsoluteConstraints(10, 35, 236, -1));

		m_txtFilter.setToolTipText(
				"<html>Permet de filtrer la liste des personnes en n'affichant que<br>les personnes dont le nom ou le prénom correpondent au filtre.</html>");
		add(m_txtFilter, new AbsoluteConstraints(10, 55, 460, -1));

		m_tblIdentities.setToolTipText("Modèles types de courrier définis");
		add(m_tblIdentities, new AbsoluteConstraints(10, 85, 460, 270));

		// The buttons are fixed at 20 by 20 pixels so that only the icon shows.
		m_bAddIdentity.setIcon(SwingConstants.ADD_ICON);
		m_bAddIdentity.setMaximumSize(new Dimension(20, 20));
		m_bAddIdentity.setMinimumSize(new Dimension(20, 20));
		m_bAddIdentity.setOpaque(false);
		m_bAddIdentity.setPreferredSize(new Dimension(20, 20));

		m_bAddIdentity.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAddIdentityActionPerformed(evt);
			}
		});
		// The add button sits just right of the table's top edge, with the remove button 25 pixels
		// below it.
		add(m_bAddIdentity, new AbsoluteConstraints(475, 90, -1, -1));

		m_bRemoveIdentity.setIcon(SwingConstants.REMOVE_ICON);
		m_bRemoveIdentity.setMaximumSize(new Dimension(20, 20));
		m_bRemoveIdentity.setMinimumSize(new Dimension(20, 20));
		m_bRemoveIdentity.setOpaque(false);
		m_bRemoveIdentity.setPreferredSize(new Dimension(20, 20));

		m_bRemoveIdentity.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bRemoveIdentityActionPerformed(evt);
			}
		});
		add(m_bRemoveIdentity, new AbsoluteConstraints(475, 115, -1, -1));
	}

	/**
	 * The buttons call the same public methods as the interface, so both paths behave the same.
	 */
	private void m_bRemoveIdentityActionPerformed(ActionEvent evt) {
		onDelete();
	}

	private void m_bAddIdentityActionPerformed(ActionEvent evt) {
		onNew();
	}

	/**
	 * Aucune sauvegarde n'est effectuée par cet écran.
	 * 
	 * @return l'état 2 de la fiche
	 * 
	 * @see com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierAdministrationSide.IAdminCourrierMain#onSave()
	 */
	public int onSave() {
		return 2;
	}

	/**
	 * Ferme l'écran d'administration.
	 */
	public void onClose() {
		// Closing is passed to the module UI's closePanels rather than handled in this panel.
		m_moduleUI.closePanels();
	}

	/**
	 * Supprime la fiche destinataire sélectionnée. Si elle est utilisée par des courriers, propose de ne plus la
	 * partager.
	 */
	public void onDelete() {
		try {
			int iRow = m_tblIdentities.getSelectedRow();
			DestinataireCourrier dest = (DestinataireCourrier) ((CustomTableModel) m_tblIdentities.getModel())
					.getRow(iRow);
			if (dest != null) {
				// The value returned here is treated as the number of letters that use the record.
				// Zero means the record was deleted, and the list is reloaded.
				int used = getModule().deleteDestinataire(dest);
				if (used == 0) {
					initListDestinataires();
				} else {
					// For example, if used is 3, the dialog says the record is used by 3
					// courrier(s) and asks whether to stop showing it as shared.
					int opt = JOptionPane.showConfirmDialog(this,
							new StringBuffer("<html>Il n'est impossible de supprimer cette fiche,<br>puisqu'elle est utilisée par ")
									.append(used).append(" courrier(s).<br>")
									.append("Voulez-vous ne plus l'afficher en tant que fiche partagée?</html>").toString(),
							m_moduleUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

					// On yes, the record is kept but has its shared flag cleared, and it is saved
					// through the module.
					if (opt == JOptionPane.YES_OPTION) {
						dest.setPartage(false);
						getModule().saveDestinataire(dest);
					}
				}
			}
		} catch (CourrierException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la fiche", e);
			m_moduleUI.displayError("Erreur lors de la suppression de la fiche", e);
		}
	}

	/**
	 * Crée une nouvelle fiche destinataire et recharge la liste si la fiche a été créée.
	 */
	public void onNew() {
		try {
			// A null result means no record was created, so the list is reloaded only when one
			// was.
			if (m_moduleUI.newDestinataire(true) != null) {
				initListDestinataires();
			}
		} catch (CourrierException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de la fiche", e);
			m_moduleUI.displayError("Erreur lors de la création de la fiche", e);
		}
	}

	/**
	 * Récupère les données en base de données. Cette méthode force la récupération des données en base de données.
	 */
	public void onRefresh() {
		// Called to reload the data, which goes through the same path as the initial load.
		initListDestinataires();
	}
}
