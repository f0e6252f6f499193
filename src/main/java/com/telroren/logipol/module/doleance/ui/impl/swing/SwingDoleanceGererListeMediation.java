/*
 * Lets a user maintain two lists held by the complaints module: mediators in the top section and
 * places of mediation in the lower one. The panel is shown inside a dialog. Each section switches
 * between a list mode, with a combo box and add, modify and delete buttons, and an edit mode, with
 * a text field and save and cancel buttons placed at the same coordinates, through
 * setModeListPersonne and setModeListAffaire. The fields m_personne and m_organisme carry the
 * entry being edited from the add or modify click to the save: null makes the save create an
 * entry, otherwise that entry is updated. Each save or delete goes through ModuleDoleance, and the
 * affected combo box is then reloaded from the module.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DoleanceLieuMediation;
import com.telroren.logipol.model.Mediateur;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel permettant la gestion de la liste des lieux de mediation et la liste des mediateurs
 * 
 */
public class SwingDoleanceGererListeMediation extends JPanel {
	/**
	 * Owning UI. It gives access to the module, which is cast to ModuleDoleance for every data
	 * call, and to the logger and the product name used as the validation dialog title.
	 */
	SwingDoleanceUI m_doleanceUI;
	
	private static final long serialVersionUID = -6570595938026048527L;
	/**
	 * Dialog that hosts this panel; the close button hides and disposes it.
	 */
	private JDialog m_dialog;
	/**
	 * Mediator being edited or last selected. It is null while adding, so the next person save
	 * creates an entry instead of updating one. Add, modify, delete and list loading all reassign
	 * it.
	 */
	private Mediateur m_personne;
	/**
	 * Same role for the place of mediation section: when it is null, the next place save calls
	 * createLieuMediation.
	 */
	private DoleanceLieuMediation m_organisme;

	/**
	 * The Affaire buttons act on the place of mediation section, and the Personne buttons act on
	 * the mediator section.
	 */
	private JButton m_bAddAffaire;
	private JButton m_bAddPersonne;
	private JButton m_bCancelAffaire;
	private JButton m_bCancelPersonne;

	private JButton m_bClose;

	private JButton m_bModifAffaire;

	private JButton m_bModifPersonne;

	private JButton m_bSaveAffaire;

	private JButton m_bSavePersonne;
	
	private JButton m_bSuppAffaire;

	private JButton m_bSuppPersonne;

	private LogipolComboBox m_cbOrganisme;
	private LogipolComboBox m_cbPersonne;

	private LogipolLabel logipolLabel4;

	private LogipolLabel logipolLabel6;

	/**
	 * Edit-mode field for a place label. It has the same bounds as m_cbOrganisme, and the mode
	 * methods show only one of the two at a time.
	 */
	private LogipolTextField m_txtOrganise;
	
	/**
	 * Edit-mode field for a mediator label, laid over m_cbPersonne in the same way.
	 */
	private LogipolTextField m_txtPersonne;

	/**
	 * initComponents must run first because it creates the combo boxes that receive the label
	 * providers. initLists comes last and fills those combo boxes. An
	 * UnauthorizedOperationException raised while loading reaches the caller, whereas a
	 * DoleanceException is logged and shown.
	 */
	public SwingDoleanceGererListeMediation(JDialog p_dialog,
			SwingDoleanceUI doleanceUI) throws UnauthorizedOperationException {
		m_dialog = p_dialog;
		this.m_doleanceUI = doleanceUI;
		initComponents();

		m_cbOrganisme.setLabelProvider(new LabelProviderAdapter() {
			// Shows the place's libelle, and returns a null label for a null item.
			public String getLabel(Object p_objet) {
				DoleanceLieuMediation organisme = (DoleanceLieuMediation) p_objet;
				if (organisme != null)
					return organisme.getLibelle();

				return null;
			}
		}, true);

		// Same null-tolerant labelling for mediators.
		m_cbPersonne.setLabelProvider(new LabelProviderAdapter() {
			public String getLabel(Object p_objet) {
				Mediateur personne = (Mediateur) p_objet;
				if (personne != null)
					return personne.getLibelle();

				return null;
			}
		}, true);

		initLists();
	}

	/**
	 * Reloads both combo boxes from the module, makes the first entry of each list current and
	 * selected, and puts both sections back in list mode. When a list is empty, its current field
	 * keeps its previous value and no selection is set. It runs at construction and after a place
	 * is deleted, so deleting a place also resets the mediator section to its first entry.
	 */
	private void initLists() throws UnauthorizedOperationException {
		try {
			List listOrganisme = getListLieuMediation();
			if (listOrganisme.size() > 0) {
				m_organisme = (DoleanceLieuMediation) listOrganisme.get(0);
				m_cbOrganisme.setSelectedItem(m_organisme);
			}
			List listPersonne = getListPersonne();
			if (listPersonne.size() > 0) {
				m_personne = (Mediateur) listPersonne.get(0);
				m_cbPersonne.setSelectedItem((Mediateur) listPersonne.get(0));
			}

			setModeListAffaire(true);
			setModeListPersonne(true);
		} catch (DoleanceException e) {
			m_doleanceUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur dans l'initialisation des listes de transmission",
							e);
			// The error is shown with the owning UI as parent. Since the mode calls above were
			// skipped, both sections keep the mode they had.
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans l'initialisation des listes de transmission",
					e);
		}
	}

	
	/**
	 * Fetches the places from the module and, as a side effect, loads them into m_cbOrganisme. The
	 * returned list is the same one given to the combo box.
	 */
	private List getListLieuMediation()
	throws UnauthorizedOperationException, DoleanceException {
List listOrganisme = ((ModuleDoleance) m_doleanceUI.getModule())
		.getListLieuMediation();
m_cbOrganisme.setListItems(listOrganisme);
return listOrganisme;
}
	
	/**
	 * Same as getListLieuMediation for mediators and m_cbPersonne.
	 */
	private List getListPersonne()
			throws UnauthorizedOperationException, DoleanceException {
		List listPersonne = ((ModuleDoleance) m_doleanceUI.getModule())
				.getListMediateur();
		m_cbPersonne.setListItems(listPersonne);
		return listPersonne;
	}

	/**
	 * True shows the combo box with Ajouter and Modifier and hides the text field with Enregistrer
	 * and Annuler; false does the reverse. The delete button is only enabled or disabled, so it
	 * stays visible at x 225, beside the edit-mode buttons.
	 */
	private void setModeListAffaire(boolean bEnabled) {
		// liste des transmission affecte
		m_cbOrganisme.setVisible(bEnabled);
		m_bAddAffaire.setVisible(bEnabled);
		m_bModifAffaire.setVisible(bEnabled);
		m_bSuppAffaire.setEnabled(bEnabled);
		// ajout / modification des transmissions affecte
		m_txtOrganise.setVisible(!bEnabled);
		m_bCancelAffaire.setVisible(!bEnabled);
		m_bSaveAffaire.setVisible(!bEnabled);
	}

	/**
	 * Same switch for the mediator section, with the same enable-only handling of its delete
	 * button.
	 */
	private void setModeListPersonne(boolean bEnabled) {
		// liste des personnes affecte
		m_cbPersonne.setVisible(bEnabled);
		m_bAddPersonne.setVisible(bEnabled);
		m_bModifPersonne.setVisible(bEnabled);
		m_bSuppPersonne.setEnabled(bEnabled);
		// ajout / modification des personnes affecte
		m_txtPersonne.setVisible(!bEnabled);
		m_bCancelPersonne.setVisible(!bEnabled);
		m_bSavePersonne.setVisible(!bEnabled);
	}

	/**
	 * Rejects only a null or empty label, so a text of a single space passes and is saved as is.
	 * On rejection the messages are shown in a dialog titled with the product name and false is
	 * returned, which leaves the section in edit mode.
	 */
	private boolean isOrganismeValid() {
		MessagesValidationResult result = new MessagesValidationResult(
				"Veuillez indiquer :");
		if (this.m_txtOrganise.getText() == null
				|| this.m_txtOrganise.getText().equals("")) {
			result.reject("Lieu de mediation");
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_doleanceUI
					.getProduct().getName(), result);
			return false;
		}

		return true;
	}
	
	/**
	 * Same check on the mediator text field, with the rejection reported under the label Personne
	 * de suivie.
	 */
	private boolean isPersonneValid() {
		MessagesValidationResult result = new MessagesValidationResult(
				"Veuillez indiquer :");
		if (this.m_txtPersonne.getText() == null
				|| this.m_txtPersonne.getText().equals("")) {
			result.reject("Personne de suivie");
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_doleanceUI
					.getProduct().getName(), result);
			return false;
		}

		return true;
	}

	/**
	 * Builds and places all controls with absolute coordinates. Each list-mode control shares its
	 * bounds with an edit-mode control. The combo boxes and text fields sit at 10,25 and 10,115,
	 * the add and save buttons at x 10, and the modify and cancel buttons at x 115. The mode
	 * methods must therefore keep exactly one control of each pair visible.
	 */
	private void initComponents() {
		m_cbOrganisme = new LogipolComboBox();
		logipolLabel4 = new LogipolLabel();
		m_bAddAffaire = new JButton();
		m_bModifAffaire = new JButton();
		m_bSuppAffaire = new JButton();
		logipolLabel6 = new LogipolLabel();
		m_cbPersonne = new LogipolComboBox();
		m_bAddPersonne = new JButton();
		m_bModifPersonne = new JButton();
		m_bSuppPersonne = new JButton();
		m_bClose = new JButton();
		m_txtOrganise = new LogipolTextField();
		m_txtPersonne = new LogipolTextField();
		m_bSaveAffaire = new JButton();
		m_bCancelAffaire = new JButton();
		m_bSavePersonne = new JButton();
		m_bCancelPersonne = new JButton();

		setLayout(new AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		m_cbOrganisme.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				cbOrganismeActionPerformed(p_event);
			}
		});

		add(m_cbOrganisme, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 115, 300, 20));

		logipolLabel4.setText("Lieu de m\u00e9diation");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 100, -1, -1));

		m_bAddAffaire.setText("Ajouter");
		m_bAddAffaire.setToolTipText("Ajoute un lieu de transmission");
		m_bAddAffaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bAddAffaireActionPerformed(p_event);
			}
		});

		add(m_bAddAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 145, 85, -1));

		m_bModifAffaire.setText("Modifier");
		m_bModifAffaire.setToolTipText("Modifie le lieu de transmission");
		m_bModifAffaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bModifAffaireActionPerformed(p_event);
			}
		});

		add(m_bModifAffaire,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 145, 90,
						-1));

		m_bSuppAffaire.setText("Supprimer");
		m_bSuppAffaire.setToolTipText("Supprime le lieu de transmission");
		m_bSuppAffaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bSuppAffaireActionPerformed(p_event);
			}
		});

		add(m_bSuppAffaire,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 145, 85,
						-1));

		logipolLabel6.setText("Suivi par");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 10, -1, -1));

		add(m_cbPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 25, 300, -1));

		m_bAddPersonne.setText("Ajouter");
		m_bAddPersonne
				.setToolTipText("Ajoute une personn au service de transmission");
		m_bAddPersonne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bAddPersonneActionPerformed(p_event);
			}
		});

		add(m_bAddPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 55, 85, -1));

		m_bModifPersonne.setText("Modifier");
		m_bModifPersonne
				.setToolTipText("Modifie une personne du service de transmission");
		m_bModifPersonne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bModifPersonneActionPerformed(p_event);
			}
		});

		add(m_bModifPersonne,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 55, 90,
						-1));

		m_bSuppPersonne.setText("Supprimer");
		m_bSuppPersonne
				.setToolTipText("Supprime une personne du service de transmission");
		m_bSuppPersonne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bSuppPersonneActionPerformed(p_event);
			}
		});

		add(m_bSuppPersonne,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 55, 85,
						-1));

		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture de la fen\u00eatre");
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				m_bCloseActionPerformed(p_event);
			}
		});

		add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(240,
				190, -1, -1));

		add(m_txtOrganise, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 115, 300, -1));

		add(m_txtPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				10, 25, 300, -1));

		m_bSaveAffaire.setText("Enregister");
		m_bSaveAffaire.setToolTipText("Enregistre un lieu de transmission");
		m_bSaveAffaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				bSaveAffaireActionPerformed(p_event);
			}
		});

		add(m_bSaveAffaire,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, 85,
						25));

		m_bCancelAffaire.setText("Annuler");
		m_bCancelAffaire.setToolTipText("Annule le mode modfication");
		m_bCancelAffaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				bCancelAffaireActionPerformed(p_event);
			}
		});

		add(m_bCancelAffaire,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 145, 90,
						-1));

		m_bSavePersonne.setText("Enregistrer");
		m_bSavePersonne
				.setToolTipText("Enregistre une personn au service de transmission");
		m_bSavePersonne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				bSavePersonneActionPerformed(p_event);
			}
		});

		add(m_bSavePersonne,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 85,
						-1));

		m_bCancelPersonne.setText("Annuler");
		m_bCancelPersonne
				.setToolTipText("Annule les modifications  d'une personne du service de transmission");
		m_bCancelPersonne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent p_event) {
				bCancelPersonneActionPerformed(p_event);
			}
		});

		add(m_bCancelPersonne,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 55, 90,
						-1));
	}

	private void cbOrganismeActionPerformed(ActionEvent p_event) {
	}

	/**
	 * Leaves edit mode without saving. The text field keeps its text and m_personne is not reset,
	 * but the next add or modify overwrites both.
	 */
	private void bCancelPersonneActionPerformed(ActionEvent p_event) {
		setModeListPersonne(true);
	}

	/**
	 * With valid input, it creates a mediator when m_personne is null and keeps the returned
	 * object so that it can be reselected; otherwise it renames m_personne. The list is then
	 * reloaded and the saved entry is selected before the confirmation. If validation fails or the
	 * module throws, setModeListPersonne(true) is never reached, so the section stays in edit mode
	 * with its text.
	 */
	private void bSavePersonneActionPerformed(ActionEvent p_event) {
		try {
			if (isPersonneValid()) {
				ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
				.getModule();
				if (m_personne == null) {
					m_personne = moduleDoleance.createMediateur(
							m_txtPersonne.getText());
				} else {
					moduleDoleance.updateMediateur(m_personne,
					m_txtPersonne.getText());
				}
				// Reloads after the write so the combo box holds the new or renamed entry before
				// it is selected.
				getListPersonne();
				m_cbPersonne.setSelectedItem(m_personne);
				ToolsUI.showInfo(this, m_doleanceUI, "Personne "
						+ m_txtPersonne.getText() + " enregistr\u00e9.");
				setModeListPersonne(true);
			}
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur dans l'enregistrement du mediateur", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans l'enregistrement du mediateur", e);
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur dans l'enregistrement du mediateur", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans l'enregistrement du mediateur", e);
		}
	}

	private void bCancelAffaireActionPerformed(ActionEvent p_event) {
		setModeListAffaire(true);
	}

	/**
	 * Mirrors the person save for places. For example, after Ajouter m_organisme is null, so
	 * typing a label and saving calls createLieuMediation, stores the new place, reloads
	 * m_cbOrganisme and selects the new place.
	 */
	private void bSaveAffaireActionPerformed(ActionEvent p_event) {
		try {
			if (isOrganismeValid()) {
				ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
						.getModule();
				if (m_organisme == null) {
					m_organisme = moduleDoleance
					.createLieuMediation(this.m_txtOrganise.getText());
				} else {
					moduleDoleance.updateLieuMediation(m_organisme,
							this.m_txtOrganise.getText());
				}
				getListLieuMediation();
				m_cbOrganisme.setSelectedItem(m_organisme);
				ToolsUI.showInfo(this, m_doleanceUI, "Lieu "
						+ m_txtOrganise.getText() + " enregistr\u00e9.");
				setModeListAffaire(true);
			}
		} catch (DoleanceException e) {
			m_doleanceUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur dans l'enregistrement du lieu de transmission",
							e);
			ToolsUI
					.showError(m_doleanceUI,
							"Erreur dans l'enregistrement du lieu de transmission",
							e);
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur dans l'enregistrement du lieu de transmission",
							e);
			ToolsUI
					.showError(m_doleanceUI,
							"Erreur dans l'enregistrement du lieu de transmission",
							e);
		}
	}

	/**
	 * Hides and then disposes the owning dialog that was passed to the constructor.
	 */
	private void m_bCloseActionPerformed(ActionEvent p_event) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Deletes the selected mediator after a yes/no confirmation. On a null selection or a no
	 * answer nothing is deleted, but m_personne now holds the selection. After a deletion the list
	 * is reloaded, and its first entry becomes current, or null when the list is empty.
	 */
	private void m_bSuppPersonneActionPerformed(ActionEvent p_event) {
		try {
			m_personne = (Mediateur) m_cbPersonne.getSelectedItem();
			if (m_personne != null
					&& ToolsUI.showYesNo(m_doleanceUI,
							"Voulez vous effacer la personne "
									+ m_personne.getLibelle() + "?")) {
				((ModuleDoleance) m_doleanceUI.getModule())
						.deleteMediateur(m_personne);
				// Cleared right after the deletion. If the reload below throws, it stays null and
				// the next person save creates a new mediator.
				m_personne = null;
				List listPersonne = getListPersonne();
				if (listPersonne.size() > 0) {
					m_personne = (Mediateur) listPersonne.get(0);
					m_cbPersonne.setSelectedItem(m_personne);
				} else {
					m_personne = null;
				}
			}
		} catch (DoleanceException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur dans la suppression du mediateur", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans la suppression du mediateur", e);
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI.getLogger().log(Level.SEVERE,
					"Erreur dans la suppression du mediateur", e);
			ToolsUI.showError(m_doleanceUI,
					"Erreur dans la suppression du mediateur", e);
		}
	}

	private void m_bModifPersonneActionPerformed(ActionEvent p_event) {
		// Edits the mediator selected in the combo box, which becomes m_personne. With a null
		// value the field is empty and the save creates a new entry.
		m_personne = (Mediateur) m_cbPersonne.getSelectedItem();
		if (m_personne != null) {
			m_txtPersonne.setText(m_personne.getLibelle());
		} else {
			m_txtPersonne.setText("");
		}
		setModeListPersonne(false);
	}

	/**
	 * Starts a creation: clearing m_personne makes the following save call createMediateur.
	 */
	private void m_bAddPersonneActionPerformed(ActionEvent p_event) {
		m_personne = null;
		m_txtPersonne.setText("");
		setModeListPersonne(false);
	}

	/**
	 * Deletes the selected place after confirmation, then calls initLists. That call reloads both
	 * lists and makes the first mediator current too, replacing whichever mediator was selected.
	 * An UnauthorizedOperationException from initLists is caught here, while a DoleanceException
	 * is handled inside initLists.
	 */
	private void m_bSuppAffaireActionPerformed(ActionEvent p_event) {
		try {
			m_organisme = (DoleanceLieuMediation) m_cbOrganisme
					.getSelectedItem();
			if (m_organisme != null
					&& ToolsUI.showYesNo(m_doleanceUI,
							"Voulez vous effacer le lieu "
									+ m_organisme.getLibelle() + "?")) {
				((ModuleDoleance) m_doleanceUI.getModule())
						.deleteLieuMediation(m_organisme);
				// If the place list is now empty, initLists leaves m_organisme null, so the next
				// place save creates an entry.
				m_organisme = null;
				initLists();
			}
		} catch (DoleanceException e) {
			m_doleanceUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur dans la suppression du lieu de mediation", e);
			ToolsUI
					.showError(m_doleanceUI,
							"Erreur dans la suppression du lieu de mediation",
							e);
		} catch (UnauthorizedOperationException e) {
			m_doleanceUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur dans la suppression du lieu de mediation", e);
			ToolsUI
					.showError(m_doleanceUI,
							"Erreur dans la suppression du lieu de mediation",
							e);
		}
	}

	private void m_bModifAffaireActionPerformed(ActionEvent p_event) {
		// As with mediators, the text comes from the combo box selection, which becomes
		// m_organisme. A null value opens an empty field and leads to a creation.
		m_organisme = (DoleanceLieuMediation) m_cbOrganisme
				.getSelectedItem();
		if (m_organisme != null) {
			m_txtOrganise.setText(m_organisme.getLibelle());
		} else {
			m_txtOrganise.setText("");
		}
		setModeListAffaire(false);
	}

	/**
	 * Starts a place creation; with m_organisme null, the save calls createLieuMediation.
	 */
	private void m_bAddAffaireActionPerformed(ActionEvent p_event) {
		m_organisme = null;
		m_txtOrganise.setText("");
		setModeListAffaire(false);
	}

}
