/*
 * Read-only Swing panel, shown in a caller-supplied dialog, that displays one weapon's details and
 * the table of its register entries, with a button to start returning it. The constructor builds
 * the disabled components and fills the type, category and calibre combo boxes from the arms
 * module, sorted by label. It then selects the weapon's own values and loads the register table.
 * Module access goes through the UI's module; load failures are logged or printed, and
 * construction carries on. The Rendre button looks up the register entry still to be returned and
 * hands it to the UI's return panel.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.ArmCategorie;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeArme;
import com.telroren.logipol.model.TypeCalibre;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

public class SwingArmeHistoriqueAffectationRetour extends javax.swing.JPanel {

	private static final long serialVersionUID = 2225403911358677988L;
	SwingArmeUI m_armeUI;
	private JDialog m_dialog;
	/**
	 * Weapon shown; updateList and rendreArme always query by this field, not by the argument
	 * passed to init.
	 */
	ArmArme m_arme;

	/** Crée le panneau d'historique des affectations d'une arme */
	public SwingArmeHistoriqueAffectationRetour(JDialog d, SwingArmeUI armeUI, ArmArme arme) {
		m_dialog = d;
		m_armeUI = armeUI;

		m_arme = arme;

		// Initialisation de la fenêtre
		initComponents();

		// on récupére la liste des types calibre
		initListTypeCalibre();

		// on récupére la liste des types arme
		initListTypeArme();

		// on récupére la liste des types catégorie d'arme
		initListCategorie();

		// The three combo lists are loaded first so the selection made in init can be matched
		// against items already present in each model.
		init(m_arme);

	}

	/**
	 * Copies the module's collection into a new ArrayList, then sorts that copy in ascending order
	 * of getLibelle using compareTo.
	 */
	private void initListTypeCalibre() {
		try {
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			ArrayList<TypeCalibre> liste = new ArrayList<TypeCalibre>(moduleArme
					.getListTypeCalibre());

			Collections.sort(liste, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					TypeCalibre a1 = (TypeCalibre) o1;
					TypeCalibre a2 = (TypeCalibre) o2;

					return a1.getLibelle().compareTo(a2.getLibelle());
				}
			});

			// The sorted array becomes a fresh model, replacing whatever the combo held before.
			DefaultComboBoxModel defaultCombo = new DefaultComboBoxModel<>(liste
					.toArray());
			m_cbCalibre.setModel(defaultCombo);
		} catch (ArmeException e) {
			// On failure the combo keeps its previous model and the error is logged at SEVERE and
			// shown to the user. The constructor then goes on with the next list.
			m_armeUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des types de calibre.", e);
			m_armeUI.displayError(this,
					"Erreur lors de la récupération de la liste des types de calibres.", e);
		}
	}

	private void initListTypeArme() {
		try {
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			ArrayList<TypeArme> liste = new ArrayList<TypeArme>(moduleArme.getListTypeArme());

			// Same label ordering as the calibre list, applied to weapon types before filling
			// m_cbType.
			Collections.sort(liste, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					TypeArme a1 = (TypeArme) o1;
					TypeArme a2 = (TypeArme) o2;

					return a1.getLibelle().compareTo(a2.getLibelle());
				}
			});

			DefaultComboBoxModel defaultCombo = new DefaultComboBoxModel<>(liste.toArray());
			m_cbType.setModel(defaultCombo);
		} catch (ArmeException e) {
			m_armeUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des types d'arme.", e);
			m_armeUI.displayError(this,
					"Erreur lors de la récupération de la liste des types d'arme.", e);
		}
	}

	private void initListCategorie() {
		try {
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			ArrayList<ArmCategorie> liste = new ArrayList<ArmCategorie>(moduleArme
					.getListCategorieArme());

			// Categories are sorted the same way before filling m_cbCategorie.
			Collections.sort(liste, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					ArmCategorie a1 = (ArmCategorie) o1;
					ArmCategorie a2 = (ArmCategorie) o2;

					return a1.getLibelle().compareTo(a2.getLibelle());
				}
			});

			DefaultComboBoxModel defaultCombo = new DefaultComboBoxModel<>(liste
					.toArray());
			m_cbCategorie.setModel(defaultCombo);
		} catch (ArmeException e) {
			// As with the other lists, a failure leaves the category combo on its previous model.
			m_armeUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des types d'arme.", e);
			m_armeUI.displayError(this,
					"Erreur lors de la récupération de la liste des types d'arme.", e);
		}
	}

	/**
	 * Shows the given weapon: the text fields get its marque and matricule, each combo is pointed
	 * at the weapon's value, and then the register table is reloaded.
	 */
	public void init(ArmArme arme) {
		try {
			m_txtMarque.setText(arme.getMarque());
			m_txtMatricule.setText(arme.getMatricule());
			m_cbCalibre.setSelectedItem(arme.getTypeCalibre());
			m_cbCategorie.setSelectedItem(arme.getCategorie());
			m_cbType.setSelectedItem(arme.getTypeArme());

			updateList();
		} catch (DataAccessException e) {
			// A DataAccessException or UnauthorizedOperationException raised above is only
			// printed. Fields already set stay set, and updateList does not run if the failure
			// came before it.
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the table from the module's register entries for m_arme; it can be called again at
	 * any time after construction.
	 */
	public void updateList() {

		try {
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			// The table model is cast to HistoriqueAffectationTableModel, which holds only because
			// initComponents installed that model class.
			List<ArmRegistreArmes> list = moduleArme.getListRegistreByArme(m_arme);
			((HistoriqueAffectationTableModel) logipolTable1.getModel()).chargeList(list);
		} catch (ArmeException e) {
			// An ArmeException is only printed, and the table keeps the rows it had before.
			e.printStackTrace();
		}
	}

	/**
	 * Every input is disabled, and the text fields are also made non-editable, so the panel only
	 * displays data. Each combo gets the renderer matching its item type.
	 */
	private void initComponents() {
		m_cbType = new com.telroren.logipol.component.swing.LogipolComboBox();
		logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_cbCategorie = new com.telroren.logipol.component.swing.LogipolComboBox();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_cbCalibre = new com.telroren.logipol.component.swing.LogipolComboBox();
		logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtMarque = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtMatricule = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine3 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolLabel19 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolTable1 = new com.telroren.logipol.component.swing.LogipolTable();
		m_bClose = new com.telroren.logipol.component.swing.LogipolButton();
		m_bRendre = new com.telroren.logipol.component.swing.LogipolButton();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		setBackground(new java.awt.Color(255, 255, 255));
		m_cbType.setEnabled(false);
		m_cbType.setRenderer(new TypeArmeCbRenderer());
		add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 165, -1));
		logipolLabel6.setText("Type");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));
		m_cbCategorie.setEnabled(false);
		m_cbCategorie.setRenderer(new CategorieArmeCbRenderer());
		add(m_cbCategorie, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 75, 165, -1));
		logipolLabel4.setText("Catégorie");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, -1, -1));
		m_cbCalibre.setEnabled(false);
		m_cbCalibre.setRenderer(new TypeCalibreCbRenderer());
		add(m_cbCalibre, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 75, 165, -1));
		logipolLabel7.setText("Calibre");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 60, -1, -1));
		m_txtMarque.setEditable(false);
		m_txtMarque.setEnabled(false);
		add(m_txtMarque, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 35, 165, -1));
		logipolLabel3.setText("Marque");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, -1, -1));
		m_txtMatricule.setEditable(false);
		m_txtMatricule.setEnabled(false);
		add(m_txtMatricule, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 165, -1));
		logipolLabel1.setText("Matricule");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));
		add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375,
				-1));
		logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel19.setText("Historique d'une arme");
		add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
		// updateList relies on this exact model class when it casts the table model.
		logipolTable1.setModel(new HistoriqueAffectationTableModel());
		add(logipolTable1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, 525, 180));
		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});
		add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 300, -1, -1));
		m_bRendre.setText("Rendre");
		m_bRendre.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bRendreActionPerformed(evt);
			}
		});
		add(m_bRendre, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 300, -1, -1));
	}

	private void m_bRendreActionPerformed(java.awt.event.ActionEvent evt) {
		rendreArme();
	}

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Asks the module for the register entry of m_arme that is still to be returned. A null answer
	 * means there is none, so an information message is shown instead of opening the return panel.
	 */
	public void rendreArme() {
		try {
			ModuleArme moduleArme = (ModuleArme) m_armeUI.getModule();
			ArmRegistreArmes registre = moduleArme.getRegistreARendreByArme(m_arme);

			if (registre != null) {
				// The weapon passed on is taken from the register entry, not from m_arme.
				m_armeUI.openRendreArme(3, registre, registre.getArme());
			} else {
				ToolsUI.showInfo(m_armeUI, "Cette arme n\'est pas affecter elle ne peut être rendu.");
			}
		} catch (ArmeException e) {
			// Each of the three failure types is handled the same way: the error is passed with
			// its exception to displayError, then a plain error message is shown through ToolsUI.
			m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
			ToolsUI.showError(m_armeUI, "Erreur lors de l\'ouverture du panneau");
		} catch (DataAccessException e) {
			m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
			ToolsUI.showError(m_armeUI, "Erreur lors de l\'ouverture du panneau");
		} catch (UnauthorizedOperationException e) {
			m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
			ToolsUI.showError(m_armeUI, "Erreur lors de l\'ouverture du panneau");
		}
	}

	// VARIABLES
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel19;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
	private com.telroren.logipol.component.swing.LogipolTable logipolTable1;
	private com.telroren.logipol.component.swing.LogipolButton m_bClose;
	private com.telroren.logipol.component.swing.LogipolButton m_bRendre;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbCalibre;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbCategorie;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbType;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtMarque;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtMatricule;
}
