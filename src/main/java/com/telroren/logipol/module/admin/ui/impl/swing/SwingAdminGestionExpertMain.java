/*
 * Shows the list of experts on the left and an edit form on the right, and drives creating,
 * editing and deleting experts through the ModuleAdmin returned by m_adminUI.getModule().
 * Selecting an entry copies that expert's fields into the text fields. The state shared with the
 * side panel is m_expert and m_bInCreationMode, which the side panel reads through
 * getCurrentExpert and isInCreationMode. Every path that changes this state ends in updateStatus,
 * which sets whether the fields can be edited and then asks the side panel to refresh its buttons.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.ExpertsListRenderer;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau de gestion des experts
 * 
 */
public class SwingAdminGestionExpertMain extends JPanel {

	private static final long serialVersionUID = -6727316738003161116L;
	/**
	 * Supplies the admin module, the logger, the product name used as dialog title, and the side
	 * panel refreshed by updateStatus.
	 */
	SwingAdminUI m_adminUI;
	/**
	 * Expert whose data fills the form; null when nothing is selected, after a delete or cancel,
	 * and while a new expert is being entered.
	 */
	Experts m_expert;
	/**
	 * True between newExpert and a successful createExpert or cancelExpert; while true the side
	 * panel offers only save and cancel.
	 */
	boolean m_bInCreationMode;

	private JScrollPane jScrollPane1;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel10;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel3;

	private LogipolLabel logipolLabel4;

	private LogipolLabel logipolLabel6;

	private LogipolLabel logipolLabel7;

	private LogipolLabel logipolLabel8;

	private LogipolLabel logipolLabel9;

	private LogipolVerticalLine logipolVerticalLine1;

	private JList m_lstExperts;

	private LogipolTextField m_txtCP;

	private LogipolTextField m_txtFax;

	private LogipolTextField m_txtNom;

	private LogipolTextField m_txtNum;

	private LogipolTextField m_txtPrenom;

	private LogipolTextField m_txtRue;

	private LogipolTextField m_txtTel;

	private LogipolTextField m_txtVille;

	public SwingAdminGestionExpertMain(SwingAdminUI adminUI) {
		this.m_adminUI = adminUI;
		// Components must exist before the list is filled; updateStatus then leaves the fields
		// read-only, since there is no expert and no creation yet.
		initComponents();
		updateListExpert();
		updateStatus();
	}

	public void updateListExpert() {
		try {
			ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
			// A fresh model is built on each call. Per the JList contract, setModel clears the
			// selection, which fires the selection listener and resets m_expert to null, so
			// callers that want to keep the current expert save it first.
			DefaultListModel model = new DefaultListModel();
			List l = moduleAdmin.getExperts();
			for (int i = 0; i < l.size(); i++) {
				model.addElement(l.get(i));
			}
			m_lstExperts.setModel(model);
		} catch (AdminException e) {
			// On failure the list keeps its previous model, and the error is both logged and shown
			// to the user.
			m_adminUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la récupération de la liste des experts.",
					e);
			JOptionPane.showMessageDialog(this,
					"Erreur lors de la récupération de la liste des expert.",
					m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents() {

		LogipolLabel logipolTitle = new LogipolLabel();
		logipolLabel1 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		m_txtNom = new LogipolTextField();
		m_txtNum = new LogipolTextField();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		m_txtTel = new LogipolTextField();
		logipolLabel6 = new LogipolLabel();
		m_txtFax = new LogipolTextField();
		logipolLabel7 = new LogipolLabel();
		m_txtCP = new LogipolTextField();
		logipolLabel9 = new LogipolLabel();
		m_txtPrenom = new LogipolTextField();
		logipolLabel10 = new LogipolLabel();
		m_txtVille = new LogipolTextField();
		m_txtRue = new LogipolTextField();
		jScrollPane1 = new JScrollPane();
		m_lstExperts = new JList();
		logipolVerticalLine1 = new LogipolVerticalLine();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		// Absolute pixel positions: the list column spans x 10 to 180, the vertical separator sits
		// at x 185, and the form starts at x 195.
		setLayout(new AbsoluteLayout());
		setOpaque(false);
		logipolTitle.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolTitle.setText("Gestion des experts");
		add(logipolTitle, new AbsoluteConstraints(10, 5, -1, -1));
		logipolLabel1.setText("Ville");
		add(logipolLabel1, new AbsoluteConstraints(195, 65, -1, -1));
		logipolLabel8.setText("Liste des experts");
		add(logipolLabel8, new AbsoluteConstraints(10, 25, -1, -1));
		logipolLabel4.setText("Nom");
		add(logipolLabel4, new AbsoluteConstraints(195, 25, -1, -1));
		add(m_txtNom, new AbsoluteConstraints(195, 40, 190, -1));
		add(m_txtNum, new AbsoluteConstraints(195, 120, 60, -1));
		logipolLabel2.setText("Numéro");
		add(logipolLabel2, new AbsoluteConstraints(195, 105, -1, -1));
		logipolLabel3.setText("Nom de la rue");
		add(logipolLabel3, new AbsoluteConstraints(275, 105, -1, -1));
		add(m_txtTel, new AbsoluteConstraints(195, 160, 110, -1));
		logipolLabel6.setText("Téléphone");
		add(logipolLabel6, new AbsoluteConstraints(195, 145, -1, -1));
		add(m_txtFax, new AbsoluteConstraints(325, 160, 110, -1));
		logipolLabel7.setText("Fax");
		add(logipolLabel7, new AbsoluteConstraints(325, 145, -1, -1));
		add(m_txtCP, new AbsoluteConstraints(405, 80, 65, -1));
		logipolLabel9.setText("Code Postal");
		add(logipolLabel9, new AbsoluteConstraints(405, 65, -1, -1));
		add(m_txtPrenom, new AbsoluteConstraints(405, 40, 180, -1));
		logipolLabel10.setText("Prénom");
		add(logipolLabel10, new AbsoluteConstraints(405, 25, -1, -1));
		add(m_txtVille, new AbsoluteConstraints(195, 80, 190, -1));
		add(m_txtRue, new AbsoluteConstraints(275, 120, 195, -1));
		m_lstExperts.setForeground(new Color(0, 0, 192));
		// The renderer decides how each Experts element is displayed as text.
		m_lstExperts.setCellRenderer(new ExpertsListRenderer());
		m_lstExperts.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Fires on every selection change, including the clearing caused by setModel in
				// updateListExpert.
				m_lstExpertsChanged(e);
			}
		});

		jScrollPane1.setViewportView(m_lstExperts);

		add(jScrollPane1, new AbsoluteConstraints(10, 40, 170, 330));
		add(logipolVerticalLine1, new AbsoluteConstraints(185, 20, -1, 350));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 375, -1));
	}

	private void m_lstExpertsChanged(ListSelectionEvent e) {
		// An index of -1 means the selection is empty.
		if (m_lstExperts.getSelectedIndex() != -1) {
			m_expert = (Experts) m_lstExperts.getSelectedValue();
			// The list holds the Experts objects themselves, so the cast returns the same instance
			// later passed to editExpert and deleteExpert.
			m_txtCP.setText(m_expert.getCodePostal());
			m_txtFax.setText(m_expert.getFax());
			m_txtNom.setText(m_expert.getNom());
			m_txtPrenom.setText(m_expert.getPrenom());
			m_txtNum.setText(m_expert.getNumVoie());
			m_txtRue.setText(m_expert.getLibelleVoie());
			m_txtTel.setText(m_expert.getTelephone());
			m_txtVille.setText(m_expert.getLibelleVille());
		} else {
			// The text fields are left as they were, but updateStatus makes them read-only unless
			// creation mode is on.
			m_expert = null;
		}
		updateStatus();
	}

	/**
	 * Only empties the text fields; the current expert and the creation flag are left to the
	 * caller.
	 */
	public void clear() {
		m_txtCP.setText("");
		m_txtFax.setText("");
		m_txtNom.setText("");
		m_txtPrenom.setText("");
		m_txtNum.setText("");
		m_txtRue.setText("");
		m_txtTel.setText("");
		m_txtVille.setText("");
	}

	/**
	 * Modifie l'etat de modification du formulaire
	 * 
	 * @param bEdit
	 *            l'etat de modification (true pour editable)
	 */
	public void setEditable(boolean bEdit) {
		m_txtCP.setEditable(bEdit);
		m_txtFax.setEditable(bEdit);
		m_txtNom.setEditable(bEdit);
		m_txtPrenom.setEditable(bEdit);
		m_txtNum.setEditable(bEdit);
		m_txtRue.setEditable(bEdit);
		m_txtTel.setEditable(bEdit);
		m_txtVille.setEditable(bEdit);
	}

	/**
	 * Verifie la validite du formulaire
	 * 
	 * @return True en cas de validite, false sinon
	 */
	private boolean isFormValid() {
		MessagesValidationResult r = new MessagesValidationResult(
				"Veuillez indiquer :");
		// Only the name is required. For example, a form with every field filled except the name
		// yields one rejection and a dialog listing that missing item.
		if (m_txtNom.getText().length() == 0) {
			r.reject("le nom de l'expert.");
		}
		if (r.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_adminUI
							.getProduct().getName(), r);
			return false;
		}
		return true;
	}
	
	void cancelExpert() {
		// Leaves the list selection untouched; the next selection change will fill the form again.
		clear();
		m_expert = null;
		m_bInCreationMode = false;
		updateStatus();
	}
	
	/**
	 * Cree un nouvel expert a partir des composants de la page
	 * 
	 * @return True en cas de succes, false sinon
	 */
	public boolean createExpert() {
		boolean bCreated = false;
		if (isFormValid()) {
			ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
			try {
				// Arguments are positional in the order postal code, street, town, number, fax,
				// phone, name, first name, which differs from the order used by editExpert.
				m_expert = moduleAdmin.createExpert(m_txtCP.getText(), m_txtRue
						.getText(), m_txtVille.getText(), m_txtNum.getText(),
						m_txtFax.getText(), m_txtTel.getText(), m_txtNom
								.getText(), m_txtPrenom.getText());
				// The flag is cleared before updateStatus so the side panel switches back to New,
				// Edit and Delete.
				m_bInCreationMode = false;
				updateStatus();
				// Saved because updateListExpert resets m_expert through the listener;
				// setSelectedValue then finds the entry by equals, scrolls to it and, through the
				// listener, sets m_expert and the form again.
				Experts created = m_expert;
				updateListExpert();
				m_lstExperts.setSelectedValue(created, true);
				bCreated = true;
			} catch (AdminException e) {
				m_adminUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la creation d'un nouveau expert.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la creation d'un nouveau expert.",
						"Logipol+", JOptionPane.ERROR_MESSAGE);
			}
		}
		return bCreated;
	}

	void newExpert() {
		clear();
		// The flag is set before updateStatus so the fields become editable even though m_expert
		// is null.
		m_bInCreationMode = true;
		m_expert = null;
		updateStatus();
		m_txtNom.grabFocus();
	}

	public boolean editExpert() {
		// Returns false without any message when no expert is selected; an invalid form has
		// already shown its own dialog.
		if (isFormValid() && m_expert != null) {
			ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
			try {
				// Argument order here is expert, postal code, fax, name, first name, number,
				// street, phone, town.
				moduleAdmin.editExpert(m_expert, m_txtCP.getText(), m_txtFax.getText(), m_txtNom.getText(), m_txtPrenom.getText(),
						m_txtNum.getText(), m_txtRue.getText(), m_txtTel.getText(), m_txtVille.getText());
				updateStatus();
				// Same save-and-reselect step as in createExpert, because refreshing the list
				// clears m_expert.
				Experts edited = m_expert;
				updateListExpert();
				m_lstExperts.setSelectedValue(edited, true);
				return true;
			} catch (NumberFormatException e) {
				m_adminUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la sauvegarde d'un expert.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la sauvegarde d'un expert.",
						"Logipol+", JOptionPane.ERROR_MESSAGE);
				return false;
			} catch (AdminException e) {
				m_adminUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la sauvegarde de la fourriere.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la sauvegarde de la fourriere.",
						"Logipol+", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return false;
	}

	public void removeExpert() {
		if (m_expert != null) {
			ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
			try {
				moduleAdmin.deleteExpert(m_expert);
				// Reset before the refresh, so the form keeps the deleted expert's text but
				// becomes read-only.
				m_expert = null;
				updateListExpert();
				updateStatus();
			} catch (AdminException e) {
				m_adminUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la suppression de l'expert.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la suppression de l'expert.",
						"Logipol+", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	Experts getCurrentExpert() {
		return m_expert;
	}

	boolean isInCreationMode() {
		return m_bInCreationMode;
	}
	
	void updateStatus() {
		// Fields are editable only while creating or when an expert is selected.
		setEditable(isInCreationMode() || getCurrentExpert() != null);
		JComponent side = m_adminUI.getSidePanel();
		// The side panel may not exist yet, for example during this panel's constructor, hence the
		// null and type checks.
		if (side != null && side instanceof SwingAdminGestionExpertSide) {
			((SwingAdminGestionExpertSide) side).updateStatus();
		}
	}

}
