/*
 * Swing panel that lets the user choose a period, either a calendar month and year or an inclusive
 * range of days, runs a series of activity analyses over it, and gathers their results for
 * printing. The constructor builds the widgets, registers one updater per analysis in display
 * order, sets default values and wires the period radio buttons and the date-range warning. The
 * refresh button calls updateAnalyses, which validates the form, computes the range and hands
 * moduleUI a runnable that updates each registered updater in turn. print validates again, builds
 * a results object with a period label and lets every updater fill it. The taskUpdaters list is
 * the state that links setup, refresh and print.
 */
package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.DateUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableWithProgressAdvanced;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;
import com.telroren.logipol.module.analyseactivite.analyse.AnimauxPerdusCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.AnimauxRestituesCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.AppelTelephoniqueCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ChienCat1CountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ChienCat2CountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ConsignePointEcoleCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ConvocationAvisCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.CourrierEntrantCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.CourrierSortantCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.DoleanceCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.DoleanceWebCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.McCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ObjetsPerdusCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.ObjetsResistuesCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.OtvDeclarationCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.OtvEvenementCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.PlanningAnalyseBuilder;
import com.telroren.logipol.module.analyseactivite.analyse.ProcedureVacationFuneraireCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.RegistrePvCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.TaCouleurCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.TaCountAnalyse;
import com.telroren.logipol.module.analyseactivite.analyse.TaReglementCountAnalyse;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.SpinnerNumberModel;

/**
 * Expects moduleUI to supply the module, logger, frame, error display, runnable execution and
 * printing. All analysis work is delegated to the registered updaters.
 */
public class SwingAnalyseActiviteMain extends javax.swing.JPanel {

  private static final long serialVersionUID = -1334631050613289674L;
  
  /**
   * Owning UI object. It provides the analysis module to setupAnalyses and the runtime services
   * used by updateAnalyses, isFormValid and print.
   */
  private SwingAnalyseActiviteUI moduleUI;
  /**
   * Raw list of IUpdater objects in registration order. run() in updateAnalyses and fillResults
   * both walk it front to back, so this order fixes both the order of analysis and the order
   * results are filled.
   */
  private List taskUpdaters;
  /**
   * True only while adjustPeriodStates toggles widget states. updateAnalyses returns at once when
   * it sees it set.
   */
  private boolean isAdjusting;
  
  /** Creates the activity analysis form */
  public SwingAnalyseActiviteMain(SwingAnalyseActiviteUI moduleUI) {
    this.moduleUI = moduleUI;
    
    // Must run first, because the code below uses the widgets it creates, including
    // m_mainTaskPanels, which setupAnalyses fills.
    initComponents();
    
    // Created before setupAnalyses, because every registerUpdater call adds to this list.
    taskUpdaters = new ArrayList();
    
    setupAnalyses();
    
    initValues();
    
    // Makes the month and day-range radio buttons mutually exclusive. Month mode starts selected
    // (set in initComponents).
    LogipolButtonGroup buttonGroup = new LogipolButtonGroup();
    buttonGroup.add(m_rbDayFromTo);
    buttonGroup.add(m_rbMonth);
    
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        adjustPeriodStates();
      }
    };
    m_rbDayFromTo.addActionListener(listener);
    m_rbMonth.addActionListener(listener);
    
    // Called once here so the initial enabled state matches the default month mode before the user
    // clicks anything.
    adjustPeriodStates();
    // The label is created with warning text. The date listener is attached only after initValues
    // has set the dates, so no event has run yet to decide its visibility, and it starts hidden.
    m_lblDayError.setVisible(false);
    
    PropertyChangeListener pcl = new PropertyChangeListener() {

      public void propertyChange(PropertyChangeEvent evt) {
        // The listener receives every bound property change of the pickers, so only "date" changes
        // are checked.
        if (evt.getPropertyName().equals("date")) {
          Date from = m_dtDayFrom.getDate();
          Date to = m_dtDayTo.getDate();
        
          // Shown first. Each failing branch then sets its own message, and only the final branch
          // hides it again.
          m_lblDayError.setVisible(true);
          
          if (from == null) {
            m_lblDayError.setText("Date de début invalide");
          } else if (to == null) {
            m_lblDayError.setText("Date de fin invalide");
          } else if (DateUtil.startOfDay(from).after(DateUtil.endOfDay(to))) {
            m_lblDayError.setText("Date de début postérieure à  la date de fin");
          } else {
            m_lblDayError.setVisible(false);
          }
        }
      }
    
    };
    
    m_dtDayFrom.addPropertyChangeListener(pcl);
    m_dtDayTo.addPropertyChangeListener(pcl);
  }

  private void initValues() {
    Calendar today = Calendar.getInstance();
    
    // Listed in Calendar order, so a list index equals Calendar.MONTH, which is zero-based.
    String [] MONTHS = new String[] {"Janvier", "Février", "Mars", "Avril",
                                     "Mai", "Juin", "Juillet", "Août",
                                     "Septembre", "Octobre", "Novembre", "Décembre"};
    
    m_cbMonths.setListItems(Arrays.asList(MONTHS));
    // Preselects the current month. In March, Calendar.MONTH is 2, which selects "Mars".
    m_cbMonths.setSelectedIndex(today.get(Calendar.MONTH));

    Integer CURRENT_YEAR = new Integer(today.get(Calendar.YEAR));
    // The year spinner starts at the current year, is bounded from 1970 to 2750 and steps by 1.
    // Because of these bounds, isFormValid does not check the year.
    m_spinnerYear.setModel(new SpinnerNumberModel(CURRENT_YEAR, new Integer(1970), new Integer(2750), new Integer(1)));
    
    // The day range defaults to today through seven days later. The from date is set before today
    // is shifted, because add() changes the same Calendar.
    m_dtDayFrom.setDate(today.getTime());
    today.add(Calendar.DAY_OF_YEAR, 7);
    m_dtDayTo.setDate(today.getTime());
  }
  
  /**
   * Enables the month and year widgets in month mode and the two date pickers otherwise. Only one
   * set of inputs is editable at a time.
   */
  private void adjustPeriodStates() {
    isAdjusting = true;
    
    boolean isMonth = m_rbMonth.isSelected();
    
    m_cbMonths.setEnabled(isMonth);
    m_spinnerYear.setEnabled(isMonth);

    m_dtDayFrom.setEnabled(!isMonth);
    m_dtDayTo.setEnabled(!isMonth);
    
    isAdjusting = false;
  }
  
  /**
   * Returns {from, to} with both ends inclusive, or null when from falls after to.
   */
  private Date [] getDateRange() {
    Date from = null;
    Date to = null;
   
    if (m_rbDayFromTo.isSelected()) {
      // This widens day mode to whole days, so both ends are inclusive. The date pickers can
      // return null here. The listener and isFormValid report that case, and updateAnalyses calls
      // isFormValid before getting here.
      from = DateUtil.startOfDay(m_dtDayFrom.getDate());
      to = DateUtil.endOfDay(m_dtDayTo.getDate());
    } else {
      // Month mode. The year comes from the spinner and the month from the combo index. The day is
      // forced to 1 so the start does not depend on today's day of month.
      Calendar cal = Calendar.getInstance();
      Number value = (Number)m_spinnerYear.getValue();
      cal.set(Calendar.YEAR, value.intValue());
      cal.set(Calendar.MONTH, m_cbMonths.getSelectedIndex());
      cal.set(Calendar.DAY_OF_MONTH, 1);
      // Both DateUtil calls here are used for their effect on cal; their return values are
      // discarded.
      DateUtil.startOfDay(cal);
      from = cal.getTime();
      // getActualMaximum gives 28 to 31 depending on month and leap year. For February 2024 the
      // range runs from the start of the 1st to the end of the 29th.
      cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
      DateUtil.endOfDay(cal);
      to = cal.getTime();
    }
    
    // This can only happen in day mode, when the start day is after the end day. A month range
    // always ends after it starts.
    if (from.compareTo(to) > 0) {
      return null;
    }
    
    return new Date [] { from, to };
  }
  
  /**
   * Entry point of the refresh button. Nothing runs while widgets are being adjusted, when
   * required inputs are missing (isFormValid then shows a dialog), or when the range is inverted.
   */
  private void updateAnalyses() {
    if (isAdjusting) {
      return;
    }
    
    if (!isFormValid()) {
      return;
    }
    
    // Declared final so the anonymous runnable below can capture it.
    final Date [] range = getDateRange();
    
    if (range == null) {
      return;
    }
    
    IRunnableWithProgressAdvanced runnable = new IRunnableWithProgressAdvanced() {

      public void postRun() throws InvocationTargetException,
          InterruptedException {
      }

      public void preRun() throws InvocationTargetException,
          InterruptedException {
      }
      
      // The monitor's total work equals the number of updaters. Each updater reports its label as
      // the sub-task, analyses the same range and adds one unit, so progress reaches the total
      // after the last one.
      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        monitor.beginTask("Analyse", taskUpdaters.size());
        
        for (int i = 0; i < taskUpdaters.size(); i++) {
          IUpdater updater = (IUpdater)taskUpdaters.get(i);
          
          monitor.subTask(updater.getLabel());
          updater.update(range [0], range [1]);
          monitor.worked(1);
        }
      }
    };
    
    // moduleUI decides how and where the runnable is executed. This method returns after handing
    // it over.
    moduleUI.execute(runnable);
  }
  
  /**
   * Builds the human-readable period label from the current widgets, then lets each updater write
   * its results into target in registration order. No analysis is rerun here.
   */
  private void fillResults(AnalyseActiviteResults target) {
    StringBuffer s = new StringBuffer();
    
    if (m_rbDayFromTo.isSelected()) {
      Date from = m_dtDayFrom.getDate();
      Date to = m_dtDayTo.getDate();
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
      
      // Same day gives "Journée du <date>". Otherwise the label reads "Du <from> au <to>", using
      // the default locale's short date format.
      if (UtilToolkit.compareDate(from, to) == 0) {
        s.append("Journée du ").append(df.format(from));
      } else {
        s.append("Du ").append(df.format(from))
         .append(" au ").append(df.format(to));
      }
    } else {
      // Month mode label is the month name and year, for example "Mars 2024".
      Number value = (Number)m_spinnerYear.getValue();
      s.append((String)m_cbMonths.getSelectedItem())
       .append(" ")
       .append(value.intValue());
    }
    
    target.setPeriodString(s.toString());
    
    for (int i = 0; i < taskUpdaters.size(); i++) {
      IUpdater updater = (IUpdater)taskUpdaters.get(i);
      
      updater.fillResults(target);
    }
  }
  
  /**
   * Registration order is the order of both update and fillResults calls.
   */
  private void registerUpdater(IUpdater updater) {
    taskUpdaters.add(updater);
  }
  
  /**
   * The created panel is also registered as an updater, so every task panel shown is refreshed and
   * contributes results. The caller still has to place it in a container.
   */
  private SwingAnalyseTaskPanel createTaskPanel(IAnalyseTask task) {
    SwingAnalyseTaskPanel taskPanel = new SwingAnalyseTaskPanel(moduleUI, task);
    registerUpdater(taskPanel);
    return taskPanel;
  }
  
  /**
   * Returns the panels in the same order as tasks, each already registered.
   */
  private List createTaskPanels(IAnalyseTask [] tasks) {
    List panels = new ArrayList();
    
    for (int i = 0; i < tasks.length; i++) {
      panels.add(createTaskPanel(tasks[i]));
    }
    
    return panels;
  }
  
  /**
   * Adds one category panel per group to m_mainTaskPanels, stacked vertically in the order added,
   * and registers each item's updater along the way.
   */
  private void setupAnalyses() {
    ModuleAnalyseActivite module = (ModuleAnalyseActivite)moduleUI.getModule();
    
    SwingCategoryPanel categoryPanel = new SwingCategoryPanel("Instructions");
    
    // Captured as final by the anonymous updater below and also passed to the agent panel, so both
    // work on the same analysis object.
    final PlanningAnalyseBuilder planningAnalyse = new PlanningAnalyseBuilder(module);
    
    // Registered before the panels built from its subordinates and before the agent panel, so the
    // planning analysis is always updated first in each refresh.
    registerUpdater(new IUpdater() {
      public void update(Date from, Date to) {
        // An AnalyseException is logged at SEVERE and shown to the user, then swallowed, so the
        // progress loop continues with the remaining updaters.
        try {
          planningAnalyse.analyse(from, to);
        } catch(AnalyseException ex) {
          moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'analyse du planning", ex);
          moduleUI.displayError("Erreur lors de l'analyse du planning", ex);
        }
      }
      
      public void fillResults(AnalyseActiviteResults target) {
        planningAnalyse.fillResults(target);
      }
      
      public String getLabel() {
        return "Analyse du planning";
      }
    });
    // One task panel per subordinate task of the planning analysis, added to the "Instructions"
    // category in array order.
    List taskPanels = createTaskPanels(planningAnalyse.getSubordinates());
    
    for (int i = 0; i < taskPanels.size(); i++) {
      categoryPanel.addCategoryItem((SwingAnalyseTaskPanel)taskPanels.get(i));
    }

    // Built directly rather than through createTaskPanel, so it needs its own registerUpdater
    // call. It starts collapsed.
    SwingPlanningAgentCategoryPanel agentCountPanel = new SwingPlanningAgentCategoryPanel(moduleUI, planningAnalyse);
    categoryPanel.addCategoryItem(agentCountPanel);
    agentCountPanel.setExpanded(false);
    registerUpdater(agentCountPanel);
    
    m_mainTaskPanels.add(categoryPanel);

    categoryPanel = new SwingCategoryPanel("Missions de déclarations");
    categoryPanel.addCategoryItem(createTaskPanel(new AnimauxPerdusCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new AnimauxRestituesCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ChienCat1CountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ChienCat2CountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ObjetsPerdusCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ObjetsResistuesCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ConvocationAvisCountAnalyse(module)));
    m_mainTaskPanels.add(categoryPanel);
    
    categoryPanel = new SwingCategoryPanel("Missions de protection et de surveillance");
    categoryPanel.addCategoryItem(createTaskPanel(new ConsignePointEcoleCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new OtvDeclarationCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new OtvEvenementCountAnalyse(module)));
    m_mainTaskPanels.add(categoryPanel);
    
    categoryPanel = new SwingCategoryPanel("Missions de Police de la circulation");
    categoryPanel.addCategoryItem(createTaskPanel(new TaCountAnalyse(module)));
    // A nested category with an empty title. It groups the three TaCouleurCountAnalyse panels
    // inside the traffic category, between the two other items.
    SwingCategoryPanel subCategoryPanel = new SwingCategoryPanel("");
    categoryPanel.addCategoryItem(subCategoryPanel);
    subCategoryPanel.addCategoryItem(createTaskPanel(new TaCouleurCountAnalyse(module, 1)));
    subCategoryPanel.addCategoryItem(createTaskPanel(new TaCouleurCountAnalyse(module, 2)));
    subCategoryPanel.addCategoryItem(createTaskPanel(new TaCouleurCountAnalyse(module, 3)));
    categoryPanel.addCategoryItem(createTaskPanel(new TaReglementCountAnalyse(module)));
    m_mainTaskPanels.add(categoryPanel);
    
    categoryPanel = new SwingCategoryPanel("Procédures, rapports et procès-verbaux");
    // One panel per RegistrePvCountAnalyse constant. The funeral procedure count is placed between
    // the report types and the PV types.
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_CONSTATATION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_CONTRAVENTION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_DELIT, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_INFORMATION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_INTERVENTION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.RAPPORT_MISE_A_DISPOSITION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new ProcedureVacationFuneraireCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.PV_CONTRAVENTION, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.PV_EXCES_VITESSE, module)));
    categoryPanel.addCategoryItem(createTaskPanel(new RegistrePvCountAnalyse(RegistrePvCountAnalyse.PV_GENERAL, module)));
    m_mainTaskPanels.add(categoryPanel);
    
    categoryPanel = new SwingCategoryPanel("Administration");
    categoryPanel.addCategoryItem(createTaskPanel(new McCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new DoleanceCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new DoleanceWebCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new CourrierEntrantCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new CourrierSortantCountAnalyse(module)));
    categoryPanel.addCategoryItem(createTaskPanel(new AppelTelephoniqueCountAnalyse(module)));
    m_mainTaskPanels.add(categoryPanel);
  }
  
  /**
   * Delegates closing to moduleUI.
   */
  void close() {
    moduleUI.closePanels();
  }
  
  /**
   * Collects every missing input into one MessagesValidationResult, so the user sees all problems
   * in a single dialog. Day mode checks both dates; month mode checks only the month selection.
   * Returns false after showing the dialog.
   */
  boolean isFormValid() {
    MessagesValidationResult mvr = new MessagesValidationResult("Veuillez indiquer");
    
    if (m_rbDayFromTo.isSelected()) {
      if (m_dtDayFrom.getDate() == null) {
        mvr.reject("Une date de début valide");
      }
      if (m_dtDayTo.getDate() == null) {
        mvr.reject("Une date de fin valide");
      }
    } else {
      if (m_cbMonths.getSelectedItem() == null) {
        mvr.reject("Un mois valide");
      }
    }
    
    if (mvr.hasRejections()) {
      ValidationResultPane.showValidationResult(moduleUI.getFrame(), "Informations manquantes", mvr);
      return false;
    }
    
    return true;
  }
  
  /**
   * Does nothing when the form is invalid. It does not refresh the analyses first; it fills a new
   * results object from the registered updaters and passes it to moduleUI.print.
   */
  void print() {
    if (isFormValid()) {
      try {
        AnalyseActiviteResults target = new AnalyseActiviteResults();
        
        fillResults(target);
        
        moduleUI.print(target);
      } catch(AnalyseException ex) {
        moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de l'analyse", ex);
        moduleUI.displayError("Erreur lors de l'impression de l'analyse", ex);
      }
    }
  }
  
/** This method is called from within the constructor to
 * initialize the form.
 */
  @SuppressWarnings("unchecked")
private void initComponents() {//GEN-BEGIN:initComponents
    // Every widget is placed with AbsoluteLayout at fixed pixel coordinates, so moving one may
    // overlap its neighbours.
    logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
    errorLabel = new javax.swing.JLabel();
    logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_rbMonth = new com.telroren.logipol.component.swing.LogipolRadioButton();
    m_cbMonths = new com.telroren.logipol.component.swing.LogipolComboBox();
    m_spinnerYear = new javax.swing.JSpinner();
    m_rbDayFromTo = new com.telroren.logipol.component.swing.LogipolRadioButton();
    m_lblDayError = new javax.swing.JLabel();
    logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_dtDayFrom = new com.telroren.logipol.component.swing.LogipolDatePicker();
    logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_dtDayTo = new com.telroren.logipol.component.swing.LogipolDatePicker();
    jScrollPane1 = new javax.swing.JScrollPane();
    jPanel1 = new javax.swing.JPanel();
    m_mainTaskPanels = new javax.swing.JPanel();
    empty = new javax.swing.JLabel();
    m_bnRefresh = new javax.swing.JButton();

    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setOpaque(false);
    logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
    logipolLabel1.setText("Analyse de l'activité");
    add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

    add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 220, -1));

    add(errorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(312, 4, 324, 16));

    logipolLabel2.setText("Période");
    add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 34, -1, -1));

    // Month mode is the initial period mode. The constructor's adjustPeriodStates call relies on
    // this.
    m_rbMonth.setSelected(true);
    add(m_rbMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 30, -1, -1));

    add(m_cbMonths, new org.netbeans.lib.awtextra.AbsoluteConstraints(72, 30, 120, -1));

    m_spinnerYear.setFont(SwingConstants.LOGIPOL_FONT);
    m_spinnerYear.setForeground(SwingConstants.LOGIPOL_BLUE);
    add(m_spinnerYear, new org.netbeans.lib.awtextra.AbsoluteConstraints(192, 30, 60, -1));

    add(m_rbDayFromTo, new org.netbeans.lib.awtextra.AbsoluteConstraints(274, 30, -1, -1));

    m_lblDayError.setFont(SwingConstants.LOGIPOL_FONT);
    m_lblDayError.setForeground(new java.awt.Color(204, 0, 0));
    m_lblDayError.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/analyseactivite/ui/impl/swing/resources/warning16.png")));
    m_lblDayError.setText("Date de début postérieure à  la date de fin");
    // Placed just above the date pickers (y 14 against y 30), over the start-date field.
    add(m_lblDayError, new org.netbeans.lib.awtextra.AbsoluteConstraints(318, 14, 254, -1));

    logipolLabel3.setText("Du");
    add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(296, 34, -1, -1));

    add(m_dtDayFrom, new org.netbeans.lib.awtextra.AbsoluteConstraints(318, 30, 110, -1));

    logipolLabel4.setText("au");
    add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(438, 34, -1, -1));

    add(m_dtDayTo, new org.netbeans.lib.awtextra.AbsoluteConstraints(462, 30, 110, -1));

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel1.setBackground(new java.awt.Color(255, 255, 255));
    // A vertical BoxLayout, so category panels stack top to bottom in the order setupAnalyses adds
    // them.
    m_mainTaskPanels.setLayout(new javax.swing.BoxLayout(m_mainTaskPanels, javax.swing.BoxLayout.Y_AXIS));

    m_mainTaskPanels.setBackground(new java.awt.Color(255, 255, 255));
    m_mainTaskPanels.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 20, 10, 20)));
    // In NORTH, the task panels keep their preferred height. The empty label in CENTER takes the
    // remaining space, so short content stays at the top.
    jPanel1.add(m_mainTaskPanels, java.awt.BorderLayout.NORTH);

    jPanel1.add(empty, java.awt.BorderLayout.CENTER);

    jScrollPane1.setViewportView(jPanel1);

    // The scroll pane is fixed at 620 by 320 pixels. Longer category lists scroll instead of
    // growing the form.
    add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 60, 620, 320));

    m_bnRefresh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/analyseactivite/ui/impl/swing/resources/refresh16.png")));
    m_bnRefresh.setContentAreaFilled(false);
    m_bnRefresh.setFocusable(false);
    m_bnRefresh.setMaximumSize(new java.awt.Dimension(30, 24));
    m_bnRefresh.setMinimumSize(new java.awt.Dimension(30, 24));
    m_bnRefresh.setPreferredSize(new java.awt.Dimension(30, 24));
    // The refresh button is the only trigger for updateAnalyses in this class.
    m_bnRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bnRefreshActionPerformed(evt);
      }
    });

    add(m_bnRefresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 28, -1, -1));

  }//GEN-END:initComponents

  /**
   * Forwards to updateAnalyses, which performs all validation itself.
   */
  private void m_bnRefreshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bnRefreshActionPerformed
    updateAnalyses();
  }//GEN-LAST:event_m_bnRefreshActionPerformed
  
  
//GEN-BEGIN:variables
  private javax.swing.JLabel empty;
  private javax.swing.JLabel errorLabel;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JScrollPane jScrollPane1;
  private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
  private javax.swing.JButton m_bnRefresh;
  /**
   * The selected index maps directly to Calendar.MONTH in getDateRange, and the selected item
   * supplies the month name for the printed period label.
   */
  private com.telroren.logipol.component.swing.LogipolComboBox m_cbMonths;
  /**
   * May return null when the entry is invalid. The date listener, isFormValid and getDateRange
   * each deal with that case in their own way.
   */
  private com.telroren.logipol.component.swing.LogipolDatePicker m_dtDayFrom;
  private com.telroren.logipol.component.swing.LogipolDatePicker m_dtDayTo;
  private javax.swing.JLabel m_lblDayError;
  private javax.swing.JPanel m_mainTaskPanels;
  private com.telroren.logipol.component.swing.LogipolRadioButton m_rbDayFromTo;
  private com.telroren.logipol.component.swing.LogipolRadioButton m_rbMonth;
  /**
   * Its value is read as a Number and used as the calendar year in both getDateRange and
   * fillResults.
   */
  private javax.swing.JSpinner m_spinnerYear;
  //GEN-END:variables
  
}
