/*
 * Shows a search form and a result table of establishments, where each criterion is applied only
 * when its check box is ticked. The constructor builds the widgets, installs the table model and
 * fills the type and town combos, then syncs the filter widgets before wiring the check boxes to
 * adjustFilterState. A search, triggered by the button or by refresh(), runs reload(): it builds
 * an active-only template, lets fillTemplate copy the ticked criteria into it, and loads the
 * result into the table and the count label. A double click opens the selected row, and printList
 * prints whatever the table currently holds.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.EtablissementAccessor;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeEtablissementOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ModuleEtablissement;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SwingEtablissementConsultationListMain extends JPanel implements IRefreshable {

	/**
	 * Fixed serial version; keep it unchanged while the serialized form is meant to stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2278549565176160996L;
	/**
	 * Owning module UI, which supplies the module, logger, error display, printing, opening and
	 * panel closing for every action here.
	 */
	SwingEtablissementUI m_moduleUI;
	/**
	 * Re-entrancy guard for adjustFilterState; it is true only while that method runs.
	 */
	private boolean isStateAdjusting = false;

	public SwingEtablissementConsultationListMain(SwingEtablissementUI moduleUI) {
		m_moduleUI = moduleUI;

		// Must run first: every widget field used below is null until initComponents creates it.
		initComponents();

		// Ajout d'un mouseListener sur le tableau
		m_tblListeEtablissement.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				// Only the second click of a double click opens the record; single clicks leave
				// the selection to the table.
				if (evt.getClickCount() == 2) { // DoubleClick
					openEtablissement();
				}
			}
		});

		// The table needs its model before sorting or sizing columns, because both act on that
		// model's columns.
		final EtablissementTableModel model = new EtablissementTableModel(17);
		m_tblListeEtablissement.setModel(model);
		m_tblListeEtablissement.setStyle(4);
		// Raison sociale is registered as the sort column.
		m_tblListeEtablissement.addSortColumn(model.getRaisonSocialColumn());
		m_tblListeEtablissement.adjustColumnsSize();

		// Remplissage des combo
		initVilles();
		// Both combos are filled before the filter state is set, so they already hold their items
		// when they are enabled.
		initTypes();

		final ActionListener adjustListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adjustFilterState();
			}
		};

		// Syncs the widgets with the initial check box states once, before any listener is
		// attached. Otherwise the fields would keep their designer defaults until the first click.
		adjustFilterState();
		
		// One shared listener: any check box change re-derives the whole filter state instead of
		// updating just its own field.
		m_chkCommune.addActionListener(adjustListener);
		m_chkCommuneAutre.addActionListener(adjustListener);
		m_chkRaisonSociale.addActionListener(adjustListener);
		m_chkRue.addActionListener(adjustListener);
		m_chkRueAutre.addActionListener(adjustListener);
		m_chkType.addActionListener(adjustListener);
		
		// Non-opaque check boxes let the panel's white background show through.
		m_chkCommune.setOpaque(false);
		m_chkCommuneAutre.setOpaque(false);
		m_chkRaisonSociale.setOpaque(false);
		m_chkRue.setOpaque(false);
		m_chkRueAutre.setOpaque(false);
		m_chkType.setOpaque(false);
	}

	/**
	 * Loads the establishment types, sorts them by label and installs them in the type combo. The
	 * same label provider is used for sorting and display, so the shown order matches the shown
	 * text. A failure is logged and shown to the user, leaving the combo unfilled.
	 */
	private void initTypes() {
		try {
			final ModuleEtablissement module = (ModuleEtablissement) m_moduleUI.getModule();
			List listTypeEtablissement = module.getListTypeEtablissement();
			LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
				public String getLabel(Object element) {
					TypeEtablissement type = (TypeEtablissement) element;
					if (type != null) {
						// A null element gets an empty label rather than failing, both during the
						// sort and in the combo.
						return type.getLibelle();
					}
					return "";
				}
			};
			SwingUtil.sort(listTypeEtablissement, labelProvider);

			m_cbType.setListItems(listTypeEtablissement);
			m_cbType.setLabelProvider(labelProvider, true);
		} catch (EtablissementException ex1) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement des types d'établissement", ex1);
			m_moduleUI.displayError("Erreur lors du chargement des types d'établissement", ex1);
		}
	}

	/**
	 * Fills the town combo from the module and hands it the street combo. Each of the three
	 * failure types is logged at SEVERE and reported with the same message, and the panel is still
	 * built.
	 */
	private void initVilles() {
		try {
			final ModuleEtablissement module = (ModuleEtablissement) m_moduleUI.getModule();
			m_cbVille.setListItems(module.getVilles());
			m_cbVille.registerListRues(m_cbRue);
		} catch (EtablissementException ex1) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement des villes", ex1);
			m_moduleUI.displayError("Erreur lors du chargement des villes", ex1);
		} catch (UnauthorizedOperationException ex1) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement des villes", ex1);
			m_moduleUI.displayError("Erreur lors du chargement des villes", ex1);
		} catch (DataAccessException ex1) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement des villes", ex1);
			m_moduleUI.displayError("Erreur lors du chargement des villes", ex1);
		}
	}

	/**
	 * Derives which filter widgets are usable and which input card each town and street slot
	 * shows. It reads only check box states and writes only enablement, tooltips, the Autre rue
	 * box and the card layouts.
	 */
	private void adjustFilterState() {
		// Ignores nested calls made while an adjustment is already in progress, such as a listener
		// reacting to the setSelected below.
		if (isStateAdjusting) {
			return;
		}
		isStateAdjusting = true;

		try {
			final CardLayout layoutVille;
			final CardLayout layoutRue;
			String key;
			boolean forceRueAutre;

			// Gestion de l'activation/désactivation des filtres

			// Raison sociale
			final boolean raisonSelected = m_chkRaisonSociale.isSelected();
			m_txtRaisonSociale.setEditable(raisonSelected);

			// Type
			final boolean typeSelected = m_chkType.isSelected();
			m_cbType.setEnabled(typeSelected);

			// Ville
			final boolean villeSelected = m_chkCommune.isSelected();
			m_txtVille.setEnabled(villeSelected);
			m_cbVille.setEnabled(villeSelected);
			m_chkCommuneAutre.setEnabled(villeSelected);

			// Card keys must match the names used in initComponents: "cb" is the combo, "txt" the
			// free-text field.
			key = "cb";
			if (m_chkCommuneAutre.isSelected()) {
				key = "txt";
			}
			layoutVille = (CardLayout) jPanel1.getLayout();
			layoutVille.show(jPanel1, key);

			// Rue
			final boolean rueSelected = m_chkRue.isSelected();
			m_txtRue.setEnabled(rueSelected);
			m_cbRue.setEnabled(rueSelected);
			m_chkRueAutre.setEnabled(rueSelected);

			// Rue autre non modifiable si la ville n'est pas sélectionnée ou si
			// ville autre
			forceRueAutre = !m_chkCommune.isSelected() || m_chkCommuneAutre.isSelected();
			if (forceRueAutre) {
				m_chkRueAutre.setToolTipText("<html>Permet une recherche sur une partie du nom de la rue<br>"
						+ "<i>Il est nécessaire d'activer la recherche par ville<br>"
						+ "pour sélectionner une rue dans la ville correspondante.</i></html>");
				// Forcing ticks Autre rue, and the else branch never unticks it. So after a town
				// is chosen again, the box stays ticked until the user clears it.
				m_chkRueAutre.setSelected(forceRueAutre);
			} else {
				m_chkRueAutre.setToolTipText("Sélectionner une rue");
			}

			key = "cb";
			// The forced case is tested as well as the box state, so the street text card shows
			// even when the box is disabled.
			if (forceRueAutre || m_chkRueAutre.isSelected()) {
				key = "txt";
			}
			layoutRue = (CardLayout) jPanel2.getLayout();
			layoutRue.show(jPanel2, key);
		} finally {
			// Clears the guard even if a step throws, so later check box clicks still adjust the
			// form.
			isStateAdjusting = false;
		}

	}

	/**
	 * Runs the search and replaces the table content. Only active establishments are requested,
	 * since the template always gets actif TRUE, and the ticked criteria are added on top. On
	 * EtablissementException the error is logged and shown, and the table and count keep their
	 * previous values.
	 */
	private void reload() {
		try {
			final ModuleEtablissement module = (ModuleEtablissement) m_moduleUI.getModule();
			final EtablissementAccessor.EtablissementTemplate template = module.createEtablissementTemplate();
			template.setActif(Boolean.TRUE);
			fillTemplate(template);
			final List listEtablissementByCriteria = module.getListEtablissementByCriteria(template);
			// The count label shows the number of rows returned, e.g. "12" for a twelve-element
			// result.
			m_lblCount.setText(String.valueOf(listEtablissementByCriteria.size()));
			((CustomTableModel) m_tblListeEtablissement.getModel()).chargeList(listEtablissementByCriteria);
		} catch (EtablissementException ex1) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage des établissements", ex1);
			m_moduleUI.displayError("Erreur lors de l'affichage des établissements", ex1);
		}
	}

	/**
	 * Copies each ticked criterion into the template; unticked ones leave the template untouched.
	 * For town and street, the Autre box chooses between a text pattern and the OID of the combo
	 * selection. A null combo selection adds no constraint at all. Text patterns are passed as
	 * typed, including an empty string.
	 */
	private void fillTemplate(EtablissementAccessor.EtablissementTemplate template) {
		if (m_chkRaisonSociale.isSelected()) {
			template.setRaisonSocialPattern(m_txtRaisonSociale.getText());
		}
		if (m_chkType.isSelected()) {
			TypeEtablissement type = (TypeEtablissement) m_cbType.getSelectedItem();
			if (type != null) {
				template.setTypeEtablissementOID((TypeEtablissementOID) type.getOID());
			}
		}
		if (m_chkCommune.isSelected()) {
			if (m_chkCommuneAutre.isSelected()) {
				template.setVillePattern(m_txtVille.getText());
			} else {
				final Ville ville = (Ville) m_cbVille.getSelectedItem();
				if (ville != null) {
					template.setVilleOID((VilleOID) ville.getOID());
				}
			}
		}

		if (m_chkRue.isSelected()) {
			if (m_chkRueAutre.isSelected()) {
				template.setRuePattern(m_txtRue.getText());
			} else {
				final Rue rue = (Rue) m_cbRue.getSelectedItem();
				if (rue != null) {
					template.setRueOID((RueOID) rue.getOID());
				}
			}
		}
	}

	/**
	 * External refresh runs the same search as the Rechercher button, with the current criteria.
	 */
	public void refresh() {
		reload();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		m_lblTitle = new JLabel();
		m_lblFiches = new JLabel();
		m_tblListeEtablissement = new com.telroren.logipol.component.swing.LogipolTable();
		m_lblCount = new com.telroren.logipol.component.swing.LogipolLabel();
		m_chkRaisonSociale = new com.telroren.logipol.component.swing.LogipolCheckBox();
		m_txtRaisonSociale = new com.telroren.logipol.component.swing.LogipolTextField();
		m_chkType = new com.telroren.logipol.component.swing.LogipolCheckBox();
		m_cbType = new com.telroren.logipol.component.swing.LogipolComboBox();
		m_chkCommune = new com.telroren.logipol.component.swing.LogipolCheckBox();
		m_chkCommuneAutre = new com.telroren.logipol.component.swing.LogipolCheckBox();
		jPanel1 = new JPanel();
		m_txtVille = new com.telroren.logipol.component.swing.LogipolTextField();
		m_cbVille = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
		m_chkRue = new com.telroren.logipol.component.swing.LogipolCheckBox();
		m_chkRueAutre = new com.telroren.logipol.component.swing.LogipolCheckBox();
		jPanel2 = new JPanel();
		m_txtRue = new com.telroren.logipol.component.swing.LogipolTextField();
		m_cbRue = new com.telroren.logipol.component.swing.LogipolComboBox();
		m_btSearch = new com.telroren.logipol.component.swing.LogipolButton();
		logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();

		// Absolute layout: every widget below is placed at fixed x, y coordinates, within a panel
		// fixed at 640x380.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		setBorder(new EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
		setMaximumSize(new java.awt.Dimension(640, 380));
		setMinimumSize(new java.awt.Dimension(640, 380));
		setPreferredSize(new java.awt.Dimension(640, 380));
		m_lblTitle.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lblTitle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblTitle.setText("Liste des établissements");
		add(m_lblTitle, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

		m_lblFiches.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
		m_lblFiches.setForeground(new java.awt.Color(0, 0, 192));
		m_lblFiches.setText("Fiche(s) trouvée(s)");
		add(m_lblFiches, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 378, -1, -1));

		add(m_tblListeEtablissement, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 130, 625, 246));

		m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		m_lblCount.setText("0");
		add(m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(468, 378, 70, -1));

		m_chkRaisonSociale.setText("Raison sociale");
		add(m_chkRaisonSociale, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 34, -1, -1));

		m_txtRaisonSociale.setMaxLength(50);
		add(m_txtRaisonSociale, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 54, 234, -1));

		m_chkType.setText("Type");
		add(m_chkType, new org.netbeans.lib.awtextra.AbsoluteConstraints(256, 34, -1, -1));

		add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(256, 54, 234, 20));

		m_chkCommune.setText("Commune");
		add(m_chkCommune, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 74, -1, -1));

		m_chkCommuneAutre.setText("Autre commune");
		add(m_chkCommuneAutre, new org.netbeans.lib.awtextra.AbsoluteConstraints(122, 74, 120, 20));

		// Card panel for the town: text field under "txt", town combo under "cb".
		// adjustFilterState switches between them.
		jPanel1.setLayout(new CardLayout());
		jPanel1.add(m_txtVille, "txt");
		jPanel1.add(m_cbVille, "cb");
		add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 94, 234, -1));

		m_chkRue.setText("Rue");
		add(m_chkRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(256, 74, -1, -1));

		m_chkRueAutre.setText("Autre rue");
		add(m_chkRueAutre, new org.netbeans.lib.awtextra.AbsoluteConstraints(374, 74, 120, 20));

		// Card panel for the street, with the same "txt"/"cb" keys as the town panel.
		jPanel2.setLayout(new CardLayout());
		m_txtRue.setMaxLength(50);
		jPanel2.add(m_txtRue, "txt");
		jPanel2.add(m_cbRue, "cb");
		add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(256, 94, 234, -1));

		m_btSearch.setText("Rechercher");
		m_btSearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btSearchActionPerformed(evt);
			}
		});
		add(m_btSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(536, 92, -1, -1));
		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 21, 390, -1));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Search button handler; it reruns the query with the current criteria.
	 */
	private void m_btSearchActionPerformed(java.awt.event.ActionEvent evt) {
		reload();

	}// GEN-LAST:event_m_btSearchActionPerformed

	/**
	 * Prints the rows currently loaded in the table, i.e. the last search result, not a fresh
	 * query. Print failures are logged and shown to the user.
	 */
	public void printList() {
		final CustomTableModel model = (CustomTableModel) m_tblListeEtablissement.getModel();
		try {
			m_moduleUI.printListEtablissement(model.getList());
		} catch (EtablissementException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression des établissements.", e);
			m_moduleUI.displayError("Erreur lors de l'impression des établissements.", e);
		}
	}

	/**
	 * Closing is delegated to the module UI, which owns the panels.
	 */
	void close() {
		m_moduleUI.closePanels();
	}

	/**
	 * Opens the record for the selected row. A null row is skipped silently; an open failure is
	 * logged and shown.
	 */
	void openEtablissement() {
		int row = m_tblListeEtablissement.getSelectedRow();
		final Etablissement etablissement = (Etablissement) ((EtablissementTableModel) m_tblListeEtablissement
				.getModel()).getRow(row);
		if (etablissement != null) {
			try {
				m_moduleUI.openEtablissement(etablissement);
			} catch (EtablissementException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la fiche de l'établissement",
						e);
				m_moduleUI.displayError("Erreur lors de l'ouverture de la fiche de l'établissement", e);
			}
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
	/**
	 * Town card panel holding m_txtVille and m_cbVille.
	 */
	private JPanel jPanel1;
	/**
	 * Street card panel holding m_txtRue and m_cbRue.
	 */
	private JPanel jPanel2;
	private com.telroren.logipol.component.swing.LogipolButton m_btSearch;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbRue;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbType;
	/**
	 * Town combo that receives the street combo via registerListRues in initVilles.
	 */
	private com.telroren.logipol.component.swing.LogipolVilleComboBox m_cbVille;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkCommune;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkCommuneAutre;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkRaisonSociale;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkRue;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkRueAutre;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkType;
	/**
	 * Shows the number of rows from the last search, starting at "0".
	 */
	private com.telroren.logipol.component.swing.LogipolLabel m_lblCount;
	private JLabel m_lblFiches;
	private JLabel m_lblTitle;
	private com.telroren.logipol.component.swing.LogipolTable m_tblListeEtablissement;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtRaisonSociale;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtRue;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtVille;
	// End of variables declaration//GEN-END:variables

}
