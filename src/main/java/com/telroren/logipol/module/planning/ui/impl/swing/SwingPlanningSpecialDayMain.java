/*
 * Swing panel for editing the special days of one year, which the user picks with a year chooser.
 * The day list is copied from the planning module into jours. Add, modify and delete work only on
 * that list and on removed, and each one marks the ModifyChecker. save deletes the removed days,
 * then saves each remaining one, and only a full success clears the change mark. Changing the year
 * and closing both check that mark, offer to save first, and go ahead only when the user declines
 * or the save succeeds. Selecting a row copies that day into the form fields the buttons read.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolYearPicker;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.JourSpecial;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Jours spéciaux / fériés d'une année : liste, ajout, modification et suppression.
 * Rien n'est écrit en base avant save().
 */
public class SwingPlanningSpecialDayMain extends JPanel implements IRefreshable {
	private static final long serialVersionUID = 5203377163594838706L;

	/**
	 * Gives access to the module, the frame used as dialog parent, the product name, the logger
	 * and panel closing.
	 */
	private SwingPlanningUI moduleUI;
	/**
	 * Set by each add, modify or delete; cleared only by loadYear and by a successful save.
	 */
	private ModifyChecker modifyChecker;

	/** Jours de l'année affichée, nouveaux compris */
	private List jours = new ArrayList();

	/** Jours retirés de la liste, supprimés en base au prochain enregistrement */
	private List removed = new ArrayList();

	/** Année affichée */
	private int annee;

	public SwingPlanningSpecialDayMain(SwingPlanningUI moduleUI) throws PlanningException {
		// Must run first, because it creates the components configured just below.
		this.initComponents();
		this.moduleUI = moduleUI;

		m_txtAbrev.setMaxLength(5);
		m_txtLabel.setMaxLength(70);

		// 630 is the table's width in initComponents; the model splits it among its columns.
		m_table.setModel(new JourTableModel(630));
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Selecting a row only fills the form; it does not mark anything as changed.
				Object o = ((CustomTableModel) m_table.getModel()).getRow(m_table.getSelectedRow());
				if (o != null) {
					setup((JourSpecial) o);
				}
			}
		});

		modifyChecker = new ModifyChecker();
		modifyChecker.reset();

		// The year is set before the listener is added, so this first setYear cannot start
		// changeYear.
		annee = Calendar.getInstance().get(Calendar.YEAR);
		m_yearPicker.getYearChooser().setYear(annee);
		m_yearPicker.getYearChooser().addPropertyChangeListener("year", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				changeYear(((Integer) evt.getNewValue()).intValue());
			}
		});

		// If this load fails, the constructor throws PlanningException.
		loadYear();
	}

	protected ModulePlanning getModule() {
		return (ModulePlanning) moduleUI.getModule();
	}

	/**
	 * Recharge les jours de l'année affichée depuis la base.
	 */
	private void loadYear() throws PlanningException {
		// A copy, so local additions and removals do not touch the list returned by the module.
		// Clearing removed and resetting the checker drops any unsaved edits from the year shown
		// before.
		jours = new ArrayList(getModule().getJourSpecialList(annee));
		removed.clear();
		modifyChecker.reset();
		updateList();
	}

	/**
	 * Les modifications en cours sont enregistrées ou abandonnées avant de changer d'année.
	 */
	private void changeYear(int nouvelleAnnee) {
		// Also covers the picker being set back to the year already shown, which leaves annee
		// unchanged.
		if (nouvelleAnnee == annee) {
			return;
		}
		if (modifyChecker.hasChanged()) {
			int n = JOptionPane.showConfirmDialog(moduleUI.getFrame(), "<html>Des jours spéciaux ont été modifiés.<br><b>Voulez-vous enregistrer les modifications ?</b></html>", moduleUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			// Any answer other than Yes, including closing the dialog, discards the edits, because
			// loadYear below reloads from the database.
			if (n == JOptionPane.YES_OPTION) {
				if (!save()) {
					// After a failed save the picker goes back to the year still shown, and the
					// unsaved edits stay in memory.
					m_yearPicker.getYearChooser().setYear(annee);
					return;
				}
			}
		}
		annee = nouvelleAnnee;
		try {
			loadYear();
		} catch (PlanningException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des jours spéciaux", e);
			moduleUI.displayError("Erreur lors de la récupération des jours spéciaux", e);
		}
	}

	private void updateList() {
		// Sorts jours itself by date, then gives the table model a copy.
		Collections.sort(jours, dateComparator);
		((CustomTableModel) m_table.getModel()).chargeList(new ArrayList(jours));
	}

	public void refresh() {
		// Re-sorts and redisplays the in-memory list without reloading from the database.
		updateList();
	}

	/**
	 * Supprime les jours retirés puis enregistre les autres. Le contrôle de modification n'est
	 * remis à zéro qu'après un enregistrement réussi.
	 */
	boolean save() {
		try {
			// Each entry leaves removed only after its delete succeeds, so after an exception the
			// days not yet deleted stay queued for the next save.
			while (removed.size() > 0) {
				JourSpecial jour = (JourSpecial) removed.get(0);
				// un jour ajouté puis retiré avant tout enregistrement n'a pas encore d'OID
				if (jour.getOID() != null) {
					jour.delete();
				}
				removed.remove(0);
			}
			// Every remaining day is saved, whether or not it was edited.
			for (int i = 0; i < jours.size(); i++) {
				((JourSpecial) jours.get(i)).save();
			}
			modifyChecker.reset();
			JOptionPane.showMessageDialog(moduleUI.getFrame(), "Jours spéciaux enregistrés", moduleUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (DataAccessException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde des jours spéciaux", e);
			moduleUI.displayError("Erreur lors de la sauvegarde des jours spéciaux", e);
		} catch (UnauthorizedOperationException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde des jours spéciaux", e);
			moduleUI.displayError("Erreur lors de la sauvegarde des jours spéciaux", e);
		}
		// Reached only through an exception; the change mark stays set, so changeYear and close
		// keep the panel and its edits.
		return false;
	}

	/**
	 * Comme pour les types d'activité : Annuler garde le panneau ouvert, Oui ne ferme qu'après un
	 * enregistrement réussi, Non ferme en abandonnant les modifications.
	 */
	void close() {
		if (modifyChecker.hasChanged()) {
			// Closing the dialog returns CLOSED_OPTION, which is neither Cancel nor Yes, so it
			// falls to the branch that closes without saving.
			int n = JOptionPane.showConfirmDialog(moduleUI.getFrame(), "<html>En fermant la fiche, certaines modifications peuvent être perdues.<br><b>Voulez-vous enregistrer les modifications ?</b></html>", moduleUI.getProduct().getName(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			if (n == JOptionPane.CANCEL_OPTION) {
				return;
			}
			if (n == JOptionPane.YES_OPTION) {
				// If save fails, the panel stays open with its edits.
				if (save()) {
					moduleUI.closePanels();
				}
			} else {
				moduleUI.closePanels();
			}
		} else {
			moduleUI.closePanels();
		}
	}

	/** Vérification si le formulaire est valide */
	private boolean isFormValid() {
		// All missing fields are gathered and shown in one dialog; text made only of spaces counts
		// as missing.
		final MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");

		if (m_txtAbrev.getText().trim().equals(""))
			validationResult.reject("L'abréviation");

		if (m_txtLabel.getText().trim().equals(""))
			validationResult.reject("Le libellé");

		if (m_dtJour.getDate() == null)
			validationResult.reject("La date");

		if (validationResult.hasRejections()) {
			ValidationResultPane.showValidationResult(this, "Enregistrement du jour spécial", validationResult);
			return false;
		}
		return true;
	}

	/**
	 * Fills the form from a day without marking a change.
	 */
	private void setup(JourSpecial jour) {
		m_txtAbrev.setText(jour.getAbreviation());
		m_txtLabel.setText(jour.getLibelle());
		m_dtJour.setDate(jour.getJourDeReference());
	}

	private void update(JourSpecial jour) {
		// Text is trimmed before it is stored, the same way the add action trims it.
		jour.setAbreviation(m_txtAbrev.getText().trim());
		jour.setLibelle(m_txtLabel.getText().trim());
		jour.setJourDeReference(UtilToolkit.clearTime(m_dtJour.getDate()));
	}

	private void m_addActionPerformed(java.awt.event.ActionEvent evt) {
		if (!isFormValid()) {
			return;
		}
		try {
			// The new day only joins jours here and has no OID until a save writes it.
			JourSpecial jour = getModule().createJourSpecial(m_txtAbrev.getText().trim(), m_txtLabel.getText().trim(), UtilToolkit.clearTime(m_dtJour.getDate()));
			modifyChecker.change();
			jours.add(jour);
			updateList();
			// Re-sorting can place the new day at any row, so it is selected by object rather than
			// by index.
			m_table.selectObject(jour);
		} catch (PlanningException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la création du jour spécial", e);
			moduleUI.displayError("Erreur lors de la création du jour spécial", e);
		}
	}

	private void m_modifActionPerformed(java.awt.event.ActionEvent evt) {
		// Acts on the selected row; with no selection, or with an invalid form, nothing changes.
		Object o = ((CustomTableModel) m_table.getModel()).getRow(m_table.getSelectedRow());
		if (o != null && isFormValid()) {
			modifyChecker.change();
			// The day is edited in place; its date may change, so the list is re-sorted and the
			// same object is selected again wherever it lands.
			update((JourSpecial) o);
			updateList();
			m_table.selectObject(o);
		}
	}

	private void m_supprActionPerformed(java.awt.event.ActionEvent evt) {
		Object o = ((CustomTableModel) m_table.getModel()).getRow(m_table.getSelectedRow());
		if (o != null) {
			modifyChecker.change();
			// Moved from jours to removed so that save can delete it; the form keeps its values.
			jours.remove(o);
			removed.add(o);
			updateList();
		}
	}

	/** Tri par date de référence */
	static Comparator dateComparator = new Comparator() {
		// Null dates sort before any date and compare equal to each other: null against a date
		// gives -1, and a date against null gives 1. The Date column sorts with this same
		// comparator.
		public int compare(Object o1, Object o2) {
			Date d1 = ((JourSpecial) o1).getJourDeReference();
			Date d2 = ((JourSpecial) o2).getJourDeReference();
			if (d1 == null || d2 == null) {
				return d1 == null ? (d2 == null ? 0 : -1) : 1;
			}
			return d1.compareTo(d2);
		}
	};

	class JourTableModel extends CustomTableModel {
		private static final long serialVersionUID = 1937581022368017249L;

		JourTableModel(int taille) {
			// Full day name, then day/month/year, in the default locale.
			final SimpleDateFormat format = new SimpleDateFormat("EEEE dd/MM/yyyy");
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					Date d = ((JourSpecial) o).getJourDeReference();
					return d != null ? format.format(d) : "";
				}
			}, "Date", dateComparator, 160));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					return ((JourSpecial) o).getAbreviation();
				}
			}, "Abr.", 50));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object o) {
					return ((JourSpecial) o).getLibelle();
				}
			}, "Libellé", taille - 210));
		}
	}

	private void initComponents() {
		logipolLabel1 = new LogipolLabel();
		m_yearPicker = new LogipolYearPicker();
		m_table = new LogipolTable();
		logipolLabel2 = new LogipolLabel();
		m_dtJour = new LogipolDatePicker();
		logipolLabel3 = new LogipolLabel();
		m_txtAbrev = new LogipolTextField();
		logipolLabel4 = new LogipolLabel();
		m_txtLabel = new LogipolTextField();
		m_add = new LogipolButton();
		m_modif = new LogipolButton();
		m_suppr = new LogipolButton();

		setOpaque(false);
		// Absolute layout: each component gets a fixed x, y, width and height, and -1 keeps the
		// preferred size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		logipolLabel1.setText("Année");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 8, -1, -1));
		add(m_yearPicker, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 4, 70, 22));

		logipolLabel2.setText("Date");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 36, -1, -1));
		add(m_dtJour, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 52, 110, -1));

		logipolLabel3.setText("Abr.");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(126, 36, -1, -1));
		m_txtAbrev.setToolTipText("Abréviation");
		add(m_txtAbrev, new org.netbeans.lib.awtextra.AbsoluteConstraints(126, 52, 50, -1));

		logipolLabel4.setText("Libellé");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 36, -1, -1));
		add(m_txtLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 52, 340, -1));

		m_add.setText("Ajouter");
		m_add.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_addActionPerformed(evt);
			}
		});
		// The three buttons stack in one column at x 538, 24 pixels apart.
		add(m_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 4, 90, -1));

		m_modif.setText("Modifier");
		m_modif.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_modifActionPerformed(evt);
			}
		});
		add(m_modif, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 28, 90, -1));

		m_suppr.setText("Supprimer");
		m_suppr.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_supprActionPerformed(evt);
			}
		});
		add(m_suppr, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 52, 90, -1));

		// Width 630 matches the taille passed to JourTableModel, so the columns fill the table.
		add(m_table, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 86, 630, 290));
	}

	/**
	 * Components created in initComponents.
	 */
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolButton m_add;
	private LogipolDatePicker m_dtJour;
	private LogipolButton m_modif;
	private LogipolButton m_suppr;
	private LogipolTable m_table;
	private LogipolTextField m_txtAbrev;
	private LogipolTextField m_txtLabel;
	private LogipolYearPicker m_yearPicker;
}
