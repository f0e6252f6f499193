/*
 * Edits a schedule type: its label, and the time periods applied to the days of a chosen year. The
 * day list for that year comes from the current Schedule. It feeds both a selectable list and the
 * SchedulerView, the latter through a ScheduleAdapter, while a second list shows the year's
 * special days not yet in the schedule. Selection in the day list is held by
 * InternalSelectionModel, which stores the selected day objects and rebuilds their positions each
 * time adjustScheduleDays installs a new list model. setSchedule or newSchedule installs the
 * schedule being edited, and saveSchedule hands it to the planning module.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.JourSpecial;
import com.telroren.logipol.model.PlaTypePlageHoraire;
import com.telroren.logipol.module.planning.IntList;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Schedule;
import com.telroren.logipol.module.planning.ScheduleAdapter;
import com.telroren.logipol.module.planning.ScheduleDay;
import com.telroren.logipol.module.planning.SchedulePeriod;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Écran permettant d'ajouter des plages horaires à un type d'horaire.
 */
public class SwingPlanningTypeHoraireMain extends JPanel {

    private static final long serialVersionUID = -3633943760570850095L;

    /**
     * Owning module UI; supplies the ModulePlanning, the parent frame for dialogs, the logger and
     * error display.
     */
    SwingPlanningUI moduleUI;

    /**
     * Replaces the day list's default selection model in the constructor so the selection can
     * follow day objects across list model rebuilds.
     */
    InternalSelectionModel internalSelectionModel = new InternalSelectionModel();

    static int hourPerDay = 24;

    static int subdivisionPerHour = 2;

    /**
     * Derived as 2 * 24 = 48 half-hour slots per day.
     */
    static int subdivisionPerDay = subdivisionPerHour * hourPerDay;

    static int minutePerHour = 60;

    /**
     * Derived as 60 / 2 = 30 minutes per subdivision.
     */
    static int minutePerSubdivision = minutePerHour / subdivisionPerHour;

    /**
     * Grid view of the schedule days, created in initTable and placed in m_mainPanel.
     */
    SchedulerView m_scheduler;

    /**
     * Bridge between the day list and m_scheduler; stays null until initTable runs at the end of
     * the constructor.
     */
    ScheduleAdapter m_scheduleAdapter;

    /**
     * Schedule being edited, or null when none is loaded; set only through setSchedule.
     */
    Schedule schedule;

    public SwingPlanningTypeHoraireMain(SwingPlanningUI moduleUI) throws PlanningException {
        // initialise les composants swing
        initComponents();
        // Must follow initComponents, which creates m_listScheduleDay; the select/unselect calls
        // below all go through this model.
        m_listScheduleDay.setSelectionModel(internalSelectionModel);

        this.moduleUI = moduleUI;

        // A null combo entry is rendered as an empty label rather than dereferenced.
        m_cbTypeTH.setLabelProvider(new LabelProviderAdapter() {

            public String getLabel(Object data) {
                PlaTypePlageHoraire t = (PlaTypePlageHoraire) data;
                if (t != null) {
                    return t.getLibelle();
                } else {
                    return "";
                }
            }

        }, true);

        // initialise les listes du module
        initList();

        m_listScheduleDay.setListCellRenderer(new LabelRenderer(new LabelProviderAdapter() {

            public String getLabel(Object data) {
                ScheduleDay scheduleDay = (ScheduleDay) data;
                return scheduleDay.getLabel();
            }
        }));

        m_listSpecialDay.setListCellRenderer(new LabelRenderer(new LabelProviderAdapter() {

            public String getLabel(Object data) {
                JourSpecial js = (JourSpecial) data;
                return js.getLibelle();
            }
        }));

        // The year spinner starts on the current calendar year.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Set before the listener is registered, so this initial value does not trigger
        // adjustScheduleDays.
        m_spinYear.setValue(new Integer(year));
        m_spinYear.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                adjustScheduleDays();
            }
        });

        // At this point schedule is still null and m_scheduleAdapter not yet created, so this only
        // installs empty models in both lists.
        adjustScheduleDays();

        // Runs last, so the null check on m_scheduleAdapter inside adjustScheduleDays is what
        // keeps the earlier call from failing.
        initTable();
    }

    /**
     * Creates the adapter and scheduler view and fills m_mainPanel with the view, which takes the
     * whole panel through BorderLayout.CENTER.
     */
    protected void initTable() {
        m_scheduleAdapter = new ScheduleAdapter();
        m_scheduler = new SchedulerView(m_scheduleAdapter);
        m_scheduler.setAutoFitRowHeight(true);

        m_mainPanel.setLayout(new BorderLayout());
        m_mainPanel.add(m_scheduler, BorderLayout.CENTER);
    }

    /**
     * Starts editing a fresh schedule built on a type created by the module; returns true, as
     * setSchedule always does.
     */
    boolean newSchedule() {

        ModulePlanning module = (ModulePlanning) moduleUI.getModule();

        return setSchedule(new Schedule(module, module.createTypeHoraire()));
    }

    /**
     * The only check is that the label is non-empty; a label of spaces has a non-zero length and
     * passes. On rejection the messages are shown in a dialog before false is returned.
     */
    private boolean isFormValid() {
        MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");

        if (m_txtTypeHoraireLabel.getText().length() == 0) {
            validationResult.reject("Le nom du type d'horaire");
        }

        if (validationResult.hasRejections()) {
            ValidationResultPane.showValidationResult(moduleUI.getFrame(), "Informations manquantes",
                    validationResult);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false when no schedule is loaded, when the form is rejected, or when the module
     * raises PlanningException (logged and displayed); true after a successful save and
     * confirmation dialog.
     */
    boolean saveSchedule() {

        if (schedule != null) {

            if (!isFormValid()) {
                return false;
            }

            try {
                // The label is copied into the schedule before saving, so it stays there even if
                // the save below fails.
                schedule.setLibelle(m_txtTypeHoraireLabel.getText());

                getModule().saveSchedule(schedule);
                JOptionPane.showMessageDialog(moduleUI.getFrame(), "Type d'horaire enregistré", moduleUI.getProduct()
                        .getName(), JOptionPane.INFORMATION_MESSAGE);

                return true;
            } catch (PlanningException e) {
                moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement", e);
                moduleUI.displayError("Erreur lors de l'enregistrement", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Delegates to the module UI, which closes its panels.
     */
    void close() {
        moduleUI.closePanels();
    }

    /**
     * @return Returns the schedule.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * @param schedule
     *            The schedule to set.
     */
    public boolean setSchedule(Schedule schedule) {
        // Selection is cleared before the lists are rebuilt, so day objects of the previous
        // schedule cannot remain selected; clearSelection notifies listeners with the old min/max
        // range.
        this.schedule = schedule;
        internalSelectionModel.clearSelection();

        // Editors are enabled only while a schedule is loaded; a null schedule also blanks the
        // label field.
        boolean activate = schedule != null;

        if (schedule == null) {
            m_txtTypeHoraireLabel.setText("");
        } else {
            m_txtTypeHoraireLabel.setText(schedule.getLibelle());
        }

        m_txtTypeHoraireLabel.setEditable(activate);
        m_cbTypeTH.setEnabled(activate);
        m_timeFromTH.setEnabled(activate);
        m_timeToTH.setEnabled(activate);
        m_btnApply.setEnabled(activate);

        m_btnSpecialDaySpecificAdd.setEnabled(activate);
        m_btnSpecialDaySpecificRemove.setEnabled(activate);

        // Rebuilds both lists and the scheduler days for the spinner's year from the new schedule.
        adjustScheduleDays();

        return true;
    }

    protected ModulePlanning getModule() {
        return (ModulePlanning) moduleUI.getModule();
    }

    private void initList() throws PlanningException {
        List typePlageHoraireList = getModule().getTypePlageHoraireList();
        m_cbTypeTH.setListItems(typePlageHoraireList);
    }

    private Integer getYear() {
        // The spinner was given an Integer in the constructor, which this cast relies on.
        return (Integer) m_spinYear.getValue();
    }

    /**
     * Insère les {@link ScheduleDay} correspondants à l'année considerée
     * uniquement à partir du {@link Schedule} en cours.
     */
    private void adjustScheduleDays() {
        // Also called from the spinner's change listener, so changing the year rebuilds everything
        // below for the new year.
        int year = getYear();

        ModulePlanning module = getModule();

        if (schedule != null) {
            try {

                // Copied into new ArrayLists so that removing entries below does not alter the
                // lists returned by the module or the schedule.
                java.util.List specialDaysOriginal = new ArrayList(module.getJourSpecialList(year));

                java.util.List scheduleDaysOriginal = new ArrayList(schedule.getScheduleDayList(year));

                // copie pour le listModel correspondant à la table date
                CustomListModel listModel = new CustomListModel(scheduleDaysOriginal);

                // on enleve les jours spéciaux existants deja dans un type
                // d'horaire
                int scheduleDayCount = scheduleDaysOriginal.size();
                // Removes from the special-day copy each special day the schedule already has for
                // this year; for example, with year special days A, B, C and a schedule day built
                // on B, the lower list shows A and C. Removal relies on equals of the JourSpecial
                // objects.
                for (int i = 0; i < scheduleDayCount; i++) {
                    ScheduleDay scheduleDay = (ScheduleDay) scheduleDaysOriginal.get(i);
                    if (scheduleDay.isJourSpecial()) {
                        specialDaysOriginal.remove(scheduleDay.getJourSpecial());
                    }
                }

                m_listScheduleDay.setListModel(listModel);

                // The scheduler gets the same day list as the list model, so both views show the
                // same days in the same order.
                m_scheduleAdapter.setScheduleDays(scheduleDaysOriginal);

                CustomListModel citySpecialDayListModel = new CustomListModel(specialDaysOriginal);

                m_listSpecialDay.setListModel(citySpecialDayListModel);

                // Must follow setListModel: recomputes the positions of the still-selected day
                // objects in the new model and notifies listeners.
                internalSelectionModel.refreshIndices();
            } catch (PlanningException e) {
                e.printStackTrace();
            }
        } else {
            if (m_scheduleAdapter != null) {
                // The null check matters during construction, where this runs before initTable
                // creates the adapter.
                m_scheduleAdapter.setScheduleDays(Collections.EMPTY_LIST);
            }

            m_listScheduleDay.setListModel(new CustomListModel());
            m_listSpecialDay.setListModel(new CustomListModel());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        // Builds the form: each component is placed at fixed pixel coordinates with
        // AbsoluteConstraints(x, y, width, height), where -1 keeps the component's preferred size.
        logipolLabel9 = new LogipolLabel();
        m_spinYear = new javax.swing.JSpinner();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtTypeHoraireLabel = new LogipolTextField();
        m_tgSelectWeek = new javax.swing.JToggleButton();
        m_tgSelectWeekEnd = new javax.swing.JToggleButton();
        m_tgSelectSpecialDay = new javax.swing.JToggleButton();
        m_listScheduleDay = new LogipolList();
        m_btnSpecialDaySpecificRemove = new javax.swing.JButton();
        m_btnSpecialDaySpecificAdd = new javax.swing.JButton();
        logipolLabel4 = new LogipolLabel();
        m_timeFromTH = new LogipolTimePicker();
        m_timeToTH = new LogipolTimePicker();
        m_cbTypeTH = new LogipolComboBox();
        m_btnTypeTH = new LogipolButton();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        m_btnApply = new LogipolButton();
        logipolLabel11 = new LogipolLabel();
        m_listSpecialDay = new LogipolList();
        m_mainPanel = new javax.swing.JPanel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        logipolLabel9.setText("Année");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 382, -1, -1));

        add(m_spinYear, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 378, 60, -1));

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Type d'horaire");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 220, -1));

        logipolLabel1.setText("Intitulé");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 26, -1, -1));

        add(m_txtTypeHoraireLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 170, -1));

        // The three toggle buttons select or unselect groups of days in m_listScheduleDay; each
        // one's selected state decides which way its handler acts.
        m_tgSelectWeek.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/thWeek.png")));
        m_tgSelectWeek.setToolTipText("Semaine : du lundi au vendredi");
        m_tgSelectWeek.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_tgSelectWeekActionPerformed(evt);
            }
        });

        add(m_tgSelectWeek, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 86, 24, 20));

        m_tgSelectWeekEnd.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/thWeekEnd.png")));
        m_tgSelectWeekEnd.setToolTipText("Week end : samedi et dimanche");
        m_tgSelectWeekEnd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_tgSelectWeekEndActionPerformed(evt);
            }
        });

        add(m_tgSelectWeekEnd, new org.netbeans.lib.awtextra.AbsoluteConstraints(38, 86, 24, 20));

        m_tgSelectSpecialDay.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/thSpecialDay.png")));
        m_tgSelectSpecialDay.setToolTipText("Jours spéciaux/fériés");
        m_tgSelectSpecialDay.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_tgSelectSpecialDayActionPerformed(evt);
            }
        });

        add(m_tgSelectSpecialDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 86, 24, 20));

        add(m_listScheduleDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 134, 160));

        m_btnSpecialDaySpecificRemove.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/down16.png")));
        add(m_btnSpecialDaySpecificRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(94, 278, 24, 20));

        m_btnSpecialDaySpecificAdd.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/up16.png")));
        m_btnSpecialDaySpecificAdd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnSpecialDaySpecificAddActionPerformed(evt);
            }
        });

        add(m_btnSpecialDaySpecificAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 278, 24, 20));

        logipolLabel4.setText("Jours spéciaux");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 284, -1, -1));

        add(m_timeFromTH, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 46, 54, -1));

        add(m_timeToTH, new org.netbeans.lib.awtextra.AbsoluteConstraints(286, 46, 54, -1));

        add(m_cbTypeTH, new org.netbeans.lib.awtextra.AbsoluteConstraints(354, 46, 144, -1));

        m_btnTypeTH.setText("...");
        add(m_btnTypeTH, new org.netbeans.lib.awtextra.AbsoluteConstraints(502, 46, 24, 20));

        logipolLabel6.setText("Appliqué à");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(94, 90, -1, -1));

        logipolLabel7.setText("A");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 30, 14, -1));

        logipolLabel8.setText("De");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(208, 28, -1, -1));

        logipolLabel10.setText("Type de la tranche");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(354, 30, -1, -1));

        m_btnApply.setText("Appliquer");
        m_btnApply.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnApplyActionPerformed(evt);
            }
        });

        add(m_btnApply, new org.netbeans.lib.awtextra.AbsoluteConstraints(542, 46, -1, -1));

        logipolLabel11.setText("->");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(266, 48, 16, -1));

        add(m_listSpecialDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 136, 76));

        // Area filled by the SchedulerView once initTable has run.
        add(m_mainPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(156, 74, 476, 326));

        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 30, -1, 40));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 180, -1));
    }// GEN-END:initComponents

    /**
     * Reads only hour and minute from each time picker; for example, a From value of 08:30 gives
     * startHour 8 and startMin 30, and the date part is discarded.
     */
    private void m_btnApplyActionPerformed(ActionEvent e) { // GEN-FIRST:event_m_btnApplyActionPerformed
        Date timeFrom = (Date) m_timeFromTH.getValue();
        Date timeTo = (Date) m_timeToTH.getValue();

        // Category given to every period created below.
        PlaTypePlageHoraire typePlageHoraire = (PlaTypePlageHoraire) m_cbTypeTH.getSelectedItem();

        Calendar cal = Calendar.getInstance();
        cal.setTime(timeFrom);

        int startHour = cal.get(Calendar.HOUR_OF_DAY);
        int startMin = cal.get(Calendar.MINUTE);

        cal.setTime(timeTo);

        int endHour = cal.get(Calendar.HOUR_OF_DAY);

        int endMin = cal.get(Calendar.MINUTE);

        try {
            // Days currently selected in the day list; each gets its own SchedulePeriod built on
            // that day.
            Object[] scheduleDayAry = m_listScheduleDay.getSelectedValues();

            ScheduleDay scheduleDay;
            SchedulePeriod schedulePeriod;
            for (int i = 0; i < scheduleDayAry.length; i++) {
                scheduleDay = (ScheduleDay) scheduleDayAry[i];
                schedulePeriod = new SchedulePeriod(scheduleDay);
                schedulePeriod.setCategory(typePlageHoraire);
                schedulePeriod.setFrom(startHour, startMin);
                schedulePeriod.setTo(endHour, endMin);

                // Merges the new period into the day's existing intervals, then notifies the
                // adapter so the scheduler refreshes that day.
                scheduleDay.mergeInterval(schedulePeriod);
                m_scheduleAdapter.fireScheduleDayChange(scheduleDay);
            }

        } catch (PlanningException e1) {
            moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout de la tranche horaire", e1);
            moduleUI.displayError("Erreur lors de l'ajout de la tranche horaire", e1);
        }

        // Repaints the scheduler once after all days are processed, including after a failure.
        m_scheduler.repaint();
    } // GEN-LAST:event_m_btnApplyActionPerformed

    /**
     * Selects or unselects every listed day whose type code is 100 or 101, depending on the toggle
     * state.
     */
    private void m_tgSelectSpecialDayActionPerformed(ActionEvent e) { // GEN-FIRST:event_m_tgSelectSpecialDayActionPerformed
        boolean selected = m_tgSelectSpecialDay.isSelected();
        ListModel listModel = m_listScheduleDay.getListModel();

        // While adjusting, each select/unselect fires an event flagged as adjusting; turning it
        // off afterwards fires one final event over the min..max selected range.
        internalSelectionModel.setValueIsAdjusting(true);

        for (int i = 0; i < listModel.getSize(); i++) {
            ScheduleDay scheduleDay = (ScheduleDay) listModel.getElementAt(i);

            int type = scheduleDay.getJourType();

            // jours fériés/congés et jours spéciaux
            if ((type == 100 || type == 101)) {
                // select returns without firing when the day is already selected, and unselect
                // when it is not, so repeated toggles add no duplicates.
                if (selected) {
                    internalSelectionModel.select(scheduleDay);
                } else {
                    internalSelectionModel.unselect(scheduleDay);
                }
            }
        }

        internalSelectionModel.setValueIsAdjusting(false);
    } // GEN-LAST:event_m_tgSelectSpecialDayActionPerformed

    /**
     * Same selection pattern as the special-day toggle, restricted to days of type code 7 or 1.
     */
    private void m_tgSelectWeekEndActionPerformed(ActionEvent e) { // GEN-FIRST:event_m_tgSelectWeekEndActionPerformed
        boolean selected = m_tgSelectWeekEnd.isSelected();
        ListModel listModel = m_listScheduleDay.getListModel();

        internalSelectionModel.setValueIsAdjusting(true);
        for (int i = 0; i < listModel.getSize(); i++) {
            ScheduleDay scheduleDay = (ScheduleDay) listModel.getElementAt(i);

            int type = scheduleDay.getJourType();

            // samedi et dimanche
            if ((type == 7 || type == 1)) {
                if (selected) {
                    internalSelectionModel.select(scheduleDay);
                } else {
                    internalSelectionModel.unselect(scheduleDay);
                }
            }
        }
        internalSelectionModel.setValueIsAdjusting(false);
    } // GEN-LAST:event_m_tgSelectWeekEndActionPerformed

    /**
     * Same selection pattern, restricted to days of type codes 2 to 6.
     */
    private void m_tgSelectWeekActionPerformed(ActionEvent e) { // GEN-FIRST:event_m_tgSelectWeekActionPerformed
        boolean selected = m_tgSelectWeek.isSelected();
        ListModel listModel = m_listScheduleDay.getListModel();

        internalSelectionModel.setValueIsAdjusting(true);
        for (int i = 0; i < listModel.getSize(); i++) {
            ScheduleDay scheduleDay = (ScheduleDay) listModel.getElementAt(i);

            int type = scheduleDay.getJourType();

            // du lundi au vendredi
            if ((type == 2 || type == 3 || type == 4
                    || type == 5 || type == 6)) {
                if (selected) {
                    internalSelectionModel.select(scheduleDay);
                } else {
                    internalSelectionModel.unselect(scheduleDay);
                }
            }
        }
        internalSelectionModel.setValueIsAdjusting(false);
    } // GEN-LAST:event_m_tgSelectWeekActionPerformed

    /**
     * Has no body, so clicking the add button changes nothing.
     */
    private void m_btnSpecialDaySpecificAddActionPerformed(ActionEvent e) { // GEN-FIRST:event_m_btnSpecialDaySpecificAddActionPerformed
    } // GEN-LAST:event_m_btnSpecialDaySpecificAddActionPerformed

    private LogipolButton m_btnApply;

    /**
     * Enabled only while a schedule is loaded, as set by setSchedule.
     */
    private javax.swing.JButton m_btnSpecialDaySpecificAdd;

    private javax.swing.JButton m_btnSpecialDaySpecificRemove;

    private LogipolButton m_btnTypeTH;

    /**
     * Period categories from the module, loaded once in the constructor by initList.
     */
    private LogipolComboBox m_cbTypeTH;

    /**
     * Days of the selected year for the current schedule; its selection is held by
     * internalSelectionModel.
     */
    private LogipolList m_listScheduleDay;

    /**
     * Special days of the selected year not yet present in the schedule.
     */
    private LogipolList m_listSpecialDay;

    private javax.swing.JPanel m_mainPanel;

    /**
     * Year whose days are shown; a change rebuilds the lists through adjustScheduleDays.
     */
    private javax.swing.JSpinner m_spinYear;

    private javax.swing.JToggleButton m_tgSelectSpecialDay;

    private javax.swing.JToggleButton m_tgSelectWeek;

    private javax.swing.JToggleButton m_tgSelectWeekEnd;

    private LogipolTimePicker m_timeFromTH;

    private LogipolTimePicker m_timeToTH;

    private LogipolTextField m_txtTypeHoraireLabel;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel10;

    private LogipolLabel logipolLabel11;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel6;

    private LogipolLabel logipolLabel7;

    private LogipolLabel logipolLabel8;

    private LogipolLabel logipolLabel9;

    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolHorizontalLine logipolHorizontalLine2;

    private LogipolVerticalLine logipolVerticalLine1;

    DefaultListSelectionModel selModel;

    /**
     * Classe interne gérant manuellement la sélection de la liste des jours.
     * 
     * Nous stockons les objets sélectionnés ainsi que leurs index, et
     * procédons aux opérations de sélection/désélection à partir de ceux-ci.
     */
    class InternalSelectionModel implements ListSelectionModel {

        /**
         * ListSelectionModel that keeps the selected day objects as the source of truth and
         * derives their positions from the current list model. The anchor and lead indices stay at
         * -1, and the mode is always multiple-interval. insertIndexInterval and
         * removeIndexInterval do nothing; positions are instead rebuilt through refreshIndices
         * when the list model is replaced.
         */
        List listeners = new ArrayList();

        /**
         * Selected day objects; as a HashSet it refuses duplicates, and its add/remove results
         * decide whether an event is fired.
         */
        Set selections = new HashSet();

        /**
         * Positions of the selected objects in the current list model, kept sorted so the first
         * and last entries are the min and max selection index.
         */
        IntList indices = new IntList(10);

        int anchorSelectionIndex = -1;

        int leadSelectionIndex = -1;

        /**
         * Copied into every event fired while set; reset to false by setValueIsAdjusting.
         */
        boolean valueIsAdjusting;

        /**
         * Permet de rafraichir les indices. Les indices sont recalculés à
         * partir des objets sélectionnés dans le modèle courant de la liste.
         */
        public void refreshIndices() {

            // Positions are recomputed from scratch from the selected objects, then sorted, and
            // listeners are told about the resulting min..max range.
            indices.clear();
            CustomListModel listModel = (CustomListModel) m_listScheduleDay.getListModel();
            for (Iterator it = selections.iterator(); it.hasNext();) {
                Object object = it.next();
                indices.add(listModel.indexOf(object));
            }

            indices.sort();

            fireSelectionChange(getMinSelectionIndex(), getMaxSelectionIndex());
        }

        /**
         * Fires a change only when the object was not already selected; returns whether the
         * selection changed.
         */
        public boolean select(Object selection) {
            if (onSelect(selection)) {
                fireSelectionChange(((CustomListModel) m_listScheduleDay.getListModel()).indexOf(selection));
                return true;
            } else {
                return false;
            }
        }

        private boolean onSelect(Object selection) {
            // The position is computed in the current model at the moment of selection and
            // inserted in sorted order.
            if (selections.add(selection)) {

                CustomListModel listModel = (CustomListModel) m_listScheduleDay.getListModel();
                int idx = listModel.indexOf(selection);

                indices.add(idx);
                indices.sort();
                return true;
            }
            return false;
        }

        public boolean unselect(Object selection) {
            if (onUnselect(selection)) {
                fireSelectionChange(((CustomListModel) m_listScheduleDay.getListModel()).indexOf(selection));
                return true;
            } else {
                return false;
            }
        }

        private boolean onUnselect(Object selection) {
            // The position is looked up before the object is removed from the set, and is removed
            // from indices only when the object was actually selected.
            int idx = ((CustomListModel) m_listScheduleDay.getListModel()).indexOf(selection);

            if (selections.remove(selection)) {
                indices.remove(idx);
                return true;
            }
            return false;
        }

        /**
         * Toggles one object: tries to unselect it and selects it if it was not selected; fires a
         * single event either way.
         */
        public void reverse(Object selection) {
            int idx = ((CustomListModel) m_listScheduleDay.getListModel()).indexOf(selection);

            if (!onUnselect(selection)) {
                onSelect(selection);
            }

            fireSelectionChange(idx);
        }

        /**
         * Whatever the index argument, the event spans the whole list, from 0 to size minus one;
         * for a 365-day list that is 0 to 364.
         */
        private void fireSelectionChange(int index) {
            fireSelectionChange(0, m_listScheduleDay.getListModel().getSize() - 1);
        }

        /**
         * Listeners are called directly in registration order on the calling thread.
         */
        private void fireSelectionChange(int idx0, int idx1) {
            ListSelectionEvent event = new ListSelectionEvent(this, idx0, idx1, getValueIsAdjusting());
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                ListSelectionListener listener = (ListSelectionListener) it.next();
                listener.valueChanged(event);
            }
        }

        public void addListSelectionListener(ListSelectionListener listener) {
            listeners.add(listener);
        }

        /**
         * Orders the two indices and clamps the lower one to 0; for example (5, 2) selects
         * positions 2, 3, 4 and 5. Each selection fires its own event.
         */
        public void addSelectionInterval(int index0, int index1) {
            ListModel listModel = m_listScheduleDay.getListModel();
            for (int i = Math.max(0, Math.min(index0, index1)); i <= Math.max(index0, index1); i++) {
                select(listModel.getElementAt(i));
            }
        }

        public void clearSelection() {
            // Min and max are read before clearing, so the event covers the range that was
            // selected; with nothing selected it fires (-1, -1).
            int min = getMinSelectionIndex();
            int max = getMaxSelectionIndex();

            indices.clear();

            selections.clear();

            fireSelectionChange(min, max);
        }

        public int getAnchorSelectionIndex() {
            return anchorSelectionIndex;
        }

        public int getLeadSelectionIndex() {
            return leadSelectionIndex;
        }

        /**
         * Relies on indices being sorted; returns -1 when nothing is selected, as
         * ListSelectionModel expects.
         */
        public int getMaxSelectionIndex() {
            if (indices.getSize() > 0) {
                return indices.valueAt(indices.getSize() - 1);
            } else {
                return -1;
            }
        }

        public int getMinSelectionIndex() {
            if (indices.getSize() > 0) {
                return indices.valueAt(0);
            } else {
                return -1;
            }
        }

        public int getSelectionMode() {
            return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
        }

        public void insertIndexInterval(int index, int length, boolean before) {
            // do nothing
        }

        /**
         * True when the position is present in the indices list.
         */
        public boolean isSelectedIndex(int index) {
            return indices.indexOf(index) > -1;
        }

        public boolean isSelectionEmpty() {
            return indices.getSize() == 0;
        }

        public void removeIndexInterval(int index0, int index1) {
            // do nothing
        }

        public void removeListSelectionListener(ListSelectionListener listener) {
            listeners.remove(listener);
        }

        /**
         * Same ordering and clamping as addSelectionInterval, unselecting each element in the
         * range.
         */
        public void removeSelectionInterval(int index0, int index1) {
            ListModel listModel = m_listScheduleDay.getListModel();
            for (int i = Math.max(0, Math.min(index0, index1)); i <= Math.max(index0, index1); i++) {
                unselect(listModel.getElementAt(i));
            }
        }

        public void setAnchorSelectionIndex(int index) {
            // do nothing
        }

        public void setLeadSelectionIndex(int index) {
            // do nothing
        }

        /**
         * Replaces the selection: clears it first, then adds the range, firing one event for the
         * clear and one per newly selected element.
         */
        public void setSelectionInterval(int index0, int index1) {
            clearSelection();
            addSelectionInterval(index0, index1);
        }

        public void setSelectionMode(int selectionMode) {
            // do nothing
        }

        /**
         * Switching adjusting on fires nothing; switching it off fires one event over the current
         * min..max range, which the toggle handlers rely on.
         */
        public void setValueIsAdjusting(boolean adjusting) {
            this.valueIsAdjusting = adjusting;
            if (!adjusting) {
                fireSelectionChange(getMinSelectionIndex(), getMaxSelectionIndex());
            }
        }

        public boolean getValueIsAdjusting() {
            return this.valueIsAdjusting;
        }
    }
}
