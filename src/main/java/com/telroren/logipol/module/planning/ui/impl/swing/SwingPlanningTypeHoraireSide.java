/*
 * Side panel of the schedule-type screen: a column of buttons above a scrollable list of the
 * module's schedules, with every action handed to the paired main panel. A list selection,
 * Nouveau, Annuler and Enregistrer each ask main first, and they change the Nouveau/Annuler
 * enabled states only when main returns true. updateList makes the list mirror main.getSchedule()
 * by rebuilding the model from the shared scheduleList and reselecting main's schedule, while the
 * updating flag keeps that selection from feeding back into selectSchedule.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingPlanningTypeHoraireSide extends JPanel {

	/**
	 * True only while updateList swaps the model and reselects; the selection listener returns
	 * early, so programmatic changes never reach main.setSchedule.
	 */
	private boolean updating = false;

	private static final long serialVersionUID = 6948005648700728627L;
	
	SwingPlanningUI moduleUI;
	SwingPlanningTypeHoraireMain main;
	
	/**
	 * Raw list taken from the module in initList. Saving a new schedule appends to it, and each
	 * updateList builds a new list model from it.
	 */
	List scheduleList;

	/**
	 * The order matters: initComponents must create the list before initList uses it, and the
	 * fields must be set first because initList reads moduleUI. The final selectSchedule(null)
	 * sets the starting button state if main accepts an empty selection.
	 */
	public SwingPlanningTypeHoraireSide(SwingPlanningUI moduleUI, SwingPlanningTypeHoraireMain main) throws PlanningException {
		initComponents();
		this.moduleUI = moduleUI;
		this.main = main;
		initList();
		updateList();
		selectSchedule(null);
	}

	private void initList() throws PlanningException {
		scheduleList = ((ModulePlanning) moduleUI.getModule()).getScheduleList();
		// Each entry shows its libelle in angle brackets, and a null entry shows "<inconnu>".
		m_listTypeHoraire.setCellRenderer(
				new LabelRenderer(new LabelProviderAdapter() {
					public String getLabel(Object item) {
						Schedule schedule = (Schedule) item;
						if (schedule != null) {
							return "<"+ schedule.getLibelle() + ">";
						} else {
							return "<inconnu>";
						}
					}
				})
		);
		m_listTypeHoraire.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				// Ignores the selection events that setModel and setSelectedValue fire inside
				// updateList.
				if (updating)
					return;
				Schedule schedule = (Schedule) m_listTypeHoraire.getSelectedValue();
				selectSchedule(schedule);
			}
		});
	}

	/**
	 * If main.setSchedule returns false, the switch was refused, the buttons stay as they were and
	 * the list shows main's schedule again. Annuler is enabled only while a schedule is selected,
	 * and Nouveau only while none is.
	 */
	private void selectSchedule(Schedule schedule) {
		if (main.setSchedule(schedule)) {
			m_btnCancel.setEnabled(schedule != null);
			m_btnNew.setEnabled(schedule == null);
		}
		updateList();
	}

	private void updateList() {
		updating = true;
		// A fresh model on each call means items added to scheduleList, or the result of a refused
		// switch, show up immediately.
		m_listTypeHoraire.setModel(new CustomListModel(scheduleList));
		Schedule schedule = main.getSchedule();
		if (schedule != null) {
			// The true argument also scrolls the list to the selected schedule. When main has no
			// schedule, the new model is left with nothing selected.
			m_listTypeHoraire.setSelectedValue(schedule, true);
		}
		updating = false;
	}
	
	/**
	 * Lays out one vertical box: Fermer, Enregistrer, a spacer, Nouveau, Annuler, another spacer,
	 * Editer les types, a spacer, and then the titled list panel.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		m_btnClose = new LogipolButton();
		m_btnSave = new LogipolButton();
		jLabel2 = new JLabel();
		m_btnNew = new LogipolButton();
		m_btnCancel = new LogipolButton();
		jLabel3 = new JLabel();
		m_btnType = new LogipolButton();
		jLabel1 = new JLabel();
		jPanel2 = new JPanel();
		logipolLabel1 = new LogipolLabel();
		jScrollPane1 = new JScrollPane();
		m_listTypeHoraire = new JList();

		setLayout(new BorderLayout());

		setOpaque(false);
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

		jPanel1.setOpaque(false);
		m_btnClose.setText("Fermer");
		m_btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btnCloseActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnClose);

		m_btnSave.setText("Enregistrer");
		m_btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btnSaveActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnSave);

		// A label holding one space serves as a vertical gap between button groups.
		jLabel2.setText(" ");
		jPanel1.add(jLabel2);

		m_btnNew.setText("Nouveau");
		m_btnNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btnNewActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnNew);

		m_btnCancel.setText("Annuler");
		m_btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btnCancelActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnCancel);

		jLabel3.setText(" ");
		jPanel1.add(jLabel3);

		m_btnType.setText("Editer les types");
		m_btnType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btnTypeActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnType);

		jLabel1.setText(" ");
		jPanel1.add(jLabel1);

		jPanel2.setLayout(new BorderLayout());

		jPanel2.setOpaque(false);
		logipolLabel1.setForeground(new Color(255, 255, 255));
		logipolLabel1.setText("<html>Type d'horaire</html>");
		jPanel2.add(logipolLabel1, BorderLayout.NORTH);

		// Setting the same minimum, maximum and preferred size pins the list viewport at 110 by
		// 120 whatever the BoxLayout offers.
		jScrollPane1.setMaximumSize(new Dimension(110, 120));
		jScrollPane1.setMinimumSize(new Dimension(110, 120));
		jScrollPane1.setPreferredSize(new Dimension(110, 120));
		jScrollPane1.setViewportView(m_listTypeHoraire);

		jPanel2.add(jScrollPane1, BorderLayout.CENTER);

		jPanel1.add(jPanel2);

		add(jPanel1, BorderLayout.NORTH);
	}

	/**
	 * Clearing happens only when main agrees. updateList then drops the list selection because
	 * main no longer holds a schedule.
	 */
	private void m_btnCancelActionPerformed(ActionEvent evt) {
		if (main.setSchedule(null)) {
			m_btnCancel.setEnabled(false);
			m_btnNew.setEnabled(true);
			updateList();
		}
	}

	/**
	 * The list is not refreshed here; a new schedule joins scheduleList only when Enregistrer
	 * succeeds.
	 */
	private void m_btnNewActionPerformed(ActionEvent evt) {
		if (main.newSchedule()) {
			m_btnCancel.setEnabled(true);
			m_btnNew.setEnabled(false);
		}	
	}

	private void m_btnTypeActionPerformed(ActionEvent evt) {
		
	}

	private void m_btnSaveActionPerformed(ActionEvent evt) {
		if (main.saveSchedule()) {
			Schedule schedule = main.getSchedule();
			// contains uses equals, so re-saving a schedule that is already listed does not add a
			// duplicate entry.
			if (!scheduleList.contains(schedule)) {
				scheduleList.add(schedule);
			}
			updateList();
			// After a successful save, the buttons return to the no-selection state: Nouveau
			// enabled, Annuler disabled.
			m_btnCancel.setEnabled(false);
			m_btnNew.setEnabled(true);
		}
	}

	private void m_btnCloseActionPerformed(ActionEvent evt) {
		main.close();
	}

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JScrollPane jScrollPane1;

	private LogipolLabel logipolLabel1;

	private LogipolButton m_btnCancel;

	private LogipolButton m_btnClose;

	private LogipolButton m_btnNew;

	private LogipolButton m_btnSave;

	private LogipolButton m_btnType;

	private JList m_listTypeHoraire;
}
