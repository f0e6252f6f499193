/*
 * Swing panel for editing activity types, with the edit form above a table of the types held by an
 * IActivityTypeProvider. Selecting a row copies that type into the form through setup; Ajouter and
 * Modifier copy the form back through update, into a new or the selected object, then reload the
 * table. Every change to a start, end or pause picker or to a day radio button reruns
 * checkTaskDuration, which shows the worked duration and enables or disables Ajouter and Modifier.
 * Each edit marks the ModifyChecker, so close offers to save through the provider, and the last
 * column draws each type's span as a bar on a three-day strip.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IProvider;
import com.telroren.logipol.core.util.RDate;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.PlaTypeHoraire;
import com.telroren.logipol.model.PlaTypeHorairePrimaire;
import com.telroren.logipol.module.planning.IActivityTypeProvider;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Schedule;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Types d'horaires
 */
public class SwingPlanningActivityMain extends JPanel implements IRefreshable {
	private static final long serialVersionUID = -2222611459926354535L;
	
	/**
	 * Minutes in one day and in three days; threeDays2Minutes is the horizontal scale of the bar
	 * drawn by TaskCellRenderer, whose cell covers yesterday, today and tomorrow.
	 */
	static int day2Minutes = 24 * 60;
	static int threeDays2Minutes = day2Minutes * 3;
	
	/**
	 * Source of the activity types shown in the table and the target of add, remove and save;
	 * created once from the planning module in the constructor.
	 */
	private IActivityTypeProvider provider;
	
	private SwingPlanningUI moduleUI;
	/**
	 * Records unsaved edits: add, modify and delete call change(), and save resets it. close reads
	 * it to decide whether to ask about saving.
	 */
	private ModifyChecker modifyChecker;

	/**
	 * Loaded on first use by checkTaskDuration and shared by both error labels.
	 */
	ImageIcon warningIcon;

	public SwingPlanningActivityMain(SwingPlanningUI moduleUI)
			throws PlanningException {
		System.out.println("SwingPlanningActivityMain.SwingPlanningActivityMain()");

		// Must run first, because every m_ component field stays null until initComponents creates
		// it, and the lines below use them.
		this.initComponents();
		this.moduleUI = moduleUI;
		
		this.provider = ((ModulePlanning) moduleUI.getModule()).createActivityTypeProvider();

		// Replaces the yellow that initComponents gives the colour sample, so a new type starts
		// out blue.
		m_sampleColor.setBackground(Color.BLUE);

		// Groups the two start-day buttons so only one is selected; getFromRDate reads only
		// m_fromToday and treats anything else as yesterday.
		LogipolButtonGroup timeTypeGroup = new LogipolButtonGroup();
		timeTypeGroup.add(m_fromToday);
		timeTypeGroup.add(m_fromYesterday);
		
		LogipolButtonGroup toTimeTypeGroup = new LogipolButtonGroup();
		toTimeTypeGroup.add(m_toToday);
		toTimeTypeGroup.add(m_toTomorrow);
		
		// 630 is the width the layout gives m_table, so the model's fixed column widths plus the
		// stretchable last column add up to the table width.
		TypeTableModel tmodel = new TypeTableModel(630);
		
		m_table.setModel(tmodel);
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Loading the selected row into the form. The null check skips events that leave no row
		// object, such as a cleared selection.
		m_table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = m_table.getSelectedRow();
				CustomTableModel tModel = (CustomTableModel) m_table.getModel();
				Object o = tModel.getRow(row);
				if(o!=null) {
					setup((PlaActiviteType)o);
				}
			}
		});
		
		// Time pickers report edits through property changes, so the duration check reruns on
		// every change of start, end or pause.
		PropertyChangeListener timeChangeListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				checkTaskDuration();
			}
		};
		m_fromTime.addPropertyChangeListener(timeChangeListener);
		m_toTime.addPropertyChangeListener(timeChangeListener);
		m_pauseTime.addPropertyChangeListener(timeChangeListener);
		
		// Radio buttons change the day offset of the start or end without touching the pickers, so
		// they need their own trigger for the duration check.
		ActionListener timeDayActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkTaskDuration();
			}
		};
		m_fromToday.addActionListener(timeDayActionListener);
		m_fromYesterday.addActionListener(timeDayActionListener);
		m_toToday.addActionListener(timeDayActionListener);
		m_toTomorrow.addActionListener(timeDayActionListener);

		// Default form values for today's date: pause 2:00, start 08:00, end 18:00. Only hour and
		// minute are read back later, so the date part does not matter.
		Calendar instance = Calendar.getInstance();
		instance.set(Calendar.HOUR_OF_DAY, 2);
		instance.set(Calendar.MINUTE, 0);
		
		m_pauseTime.setValue(instance.getTime());
		
		instance.set(Calendar.HOUR_OF_DAY, 8);
		m_fromTime.setValue(instance.getTime());

		instance.set(Calendar.HOUR_OF_DAY, 18);
		m_toTime.setValue(instance.getTime());

		m_cbTypeHoraireTypePrimaire.setLabelProvider(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object o) {
				PlaTypeHorairePrimaire e = (PlaTypeHorairePrimaire) o;
					return e != null ? e.getLibelle() : "";
			}
		}, true);
		
		m_cbCategorie.setLabelProvider(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object o) {
				Schedule e = (Schedule) o;
					return e != null ? e.getLibelle() : "";
			}
		}, true);

		// Reset after the defaults are set, so opening the panel does not count as a change.
		modifyChecker = new ModifyChecker();
		modifyChecker.reset();
		
		// Order matters: the primary-type combo is filled, then the table and the category combo,
		// and the duration check runs last so the error icons and buttons match the defaults
		// above.
		initLists();
		updateLists();
		checkTaskDuration();
	}
	protected ModulePlanning getModule() {
		return (ModulePlanning)moduleUI.getModule();
	}
	
	/**
	 * Charge les informations pour les listes d'horaires/type d'horaire
	 * 
	 * @throws PlanningException
	 */
	private void initLists() throws PlanningException {
		// Fills the "Relatif à" combo once. refresh does not reload it, only the category combo.
		List<PlaTypeHorairePrimaire> listTypePrimaire = getModule().getTypeHorairePrimaireList();
		m_cbTypeHoraireTypePrimaire.setListItems(listTypePrimaire);
	}
	/**
	 * Vérifie que le rdv crée à une durée non négative
	 */
	private void checkTaskDuration() {
		boolean enable = true;
		// The end is 0 or 1 day from the reference day and the start is -1 or 0, so RDate.delta
		// yields the span the code treats as the service duration. A result of zero or less shows
		// the warning and blocks saving the form.
		RDate until = getToRDate();
		RDate todate = RDate.delta(getFromRDate(), until);
		if (todate.toMinutes()<=0) {
			if (warningIcon==null) {
				warningIcon = new ImageIcon(getClass().getResource("resources/warning16.png"));
			}
			m_errorLabel.setIcon(warningIcon);
			enable = false;
		} else {
			m_errorLabel.setIcon(null);
		}

		Calendar instance = Calendar.getInstance();
		// Only hour and minute of the pause picker are used; the pause is built as a day-less
		// RDate and taken off the service span to get the worked time.
		instance.setTime((Date)m_pauseTime.getValue());
		
		RDate pauseDate = new RDate(0, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));
		RDate workingTime = RDate.delta(pauseDate, todate);
		if (workingTime.toMinutes()<=0) {
			enable = false;
			if (warningIcon==null) {
				warningIcon = new ImageIcon(getClass().getResource("resources/warning16.png"));
			}
			m_errorLabelWorking.setIcon(warningIcon);
		} else {
			m_errorLabelWorking.setIcon(null);
		}
		
		// Builds the read-only worked-time text from its non-zero parts: 0 days, 8 hours and 0
		// minutes gives "8h ". If all three parts are zero the text is empty.
		StringBuffer buffer = new StringBuffer();
		int day = workingTime.getDay();
		if (day!=0) {
			buffer.append(day).append("j ");
		}
		int hour = workingTime.getHour();
		if (hour!=0) {
			buffer.append(hour).append("h ");
		}
		int minute = workingTime.getMinute();
		if (minute!=0) {
			buffer.append(minute).append("min ");
		}
		m_txtWorkingDuration.setText(buffer.toString());
		workingTime = null;
		
		// Both buttons stay disabled while either check fails, so update never writes a
		// non-positive span or worked time through them.
		m_add.setEnabled(enable);
		m_modif.setEnabled(enable);
	}
	
	/**
	 * Saves all pending provider changes at once. Returns true only on success, which close relies
	 * on before closing the panels.
	 */
	boolean save() {
		try {
			provider.save();
			// Reset only after a successful save, so a failed save still counts as unsaved when
			// closing.
			modifyChecker.reset();
			JOptionPane.showMessageDialog(moduleUI.getFrame(), "Configuration enregistrée", moduleUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (PlanningException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde des types d'horaires", e);
			moduleUI.displayError("Erreur lors de la sauvegarde des types d'horaires", e);
			return false;
		}
	}
	
	void close() {
		// With unsaved changes, Cancel keeps the panel open, Yes closes only if the save succeeds,
		// and No closes and drops the changes.
		if (modifyChecker.hasChanged()) {
			int n = JOptionPane.showConfirmDialog(moduleUI.getFrame(), "<html>En fermant la fiche, certaines modifications peuvent être perdues.<br><b>Voulez-vous enregistrer les modifications ?</b></html>", moduleUI.getProduct().getName(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			if (n==JOptionPane.CANCEL_OPTION) {
				return;
			}
			if (n==JOptionPane.YES_OPTION) {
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
	
	/**
	 * Delegates to the module UI and reports a PlanningException in the log and a dialog instead
	 * of passing it on.
	 */
	void openTypeHoraire() {
		try {
			moduleUI.openTypeHoraire();
		} catch (PlanningException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de configuration des types d'horaires", e);
			moduleUI.displayError("Erreur lors de l'ouverture du panneau de configuration des types d'horaires", e);
		}	
	}

	/**
	 * Mise à jour des listes
	 */
	@SuppressWarnings("unchecked")
	private void updateLists() {
		// Reloads the table from the provider through a fresh ArrayList copy. On failure it loads
		// an empty list, so rows from an earlier load are not left on screen.
		CustomTableModel tModel = (CustomTableModel)m_table.getModel();
		try {
			tModel.chargeList(new ArrayList<Object>(provider.getActivityTypes()));
		} catch (PlanningException e) {
			tModel.chargeList(Collections.emptyList());
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des types d'activité", e);
			moduleUI.displayError("Erreur lors de la mise à jour des types d'activité", e);
		}
		
		// The category combo is reloaded with the table, so it can list schedules the table now
		// refers to.
		updateTypeHoraire();
	}
	

    /**
     * Refresh from outside reloads only the schedule combo, not the table or the primary-type
     * combo.
     */
    public void refresh() {
    	updateTypeHoraire();
    }
    /** Mise à jour de la liste des types d'horaires */
	private void updateTypeHoraire() {
		try {
			ModulePlanning module = (ModulePlanning)moduleUI.getModule();
			// Replaces the category combo items with the module's schedules. setup later matches a
			// type against these items by their PlaTypeHoraire.
			m_cbCategorie.setListItems(module.getScheduleList());
        } catch (PlanningException e) {
        	moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des types d'horaires", e);
			moduleUI.displayError("Erreur lors de la mise à jour des types d'horaires", e);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel3 = new javax.swing.JPanel();
        m_table = new LogipolTable();
        jPanel2 = new javax.swing.JPanel();
        logipolLabel4 = new LogipolLabel();
        m_txtAbrev = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtLabel = new LogipolTextField();
        m_add = new LogipolButton();
        m_modif = new LogipolButton();
        m_suppr = new LogipolButton();
        m_txtDescription = new LogipolTextArea();
        logipolLabel5 = new LogipolLabel();
        m_cbCategorie = new LogipolComboBox();
        jPanel1 = new javax.swing.JPanel();
        logipolLabel2 = new LogipolLabel();
        m_fromTime = new LogipolTimePicker();
        logipolLabel1 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        m_toTime = new LogipolTimePicker();
        m_errorLabel = new javax.swing.JLabel();
        m_toToday = new LogipolRadioButton();
        m_toTomorrow = new LogipolRadioButton();
        m_fromYesterday = new LogipolRadioButton();
        m_fromToday = new LogipolRadioButton();
        logipolLabel10 = new LogipolLabel();
        m_pauseTime = new LogipolTimePicker();
        logipolLabel11 = new LogipolLabel();
        m_txtWorkingDuration = new LogipolTextField();
        m_errorLabelWorking = new javax.swing.JLabel();
        logipolLabel9 = new LogipolLabel();
        m_cbTypeHoraireTypePrimaire = new LogipolComboBox();
        logipolLabel6 = new LogipolLabel();
        m_sampleColor = new javax.swing.JLabel();

        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The table sits below the form at width 630, the same width passed to TypeTableModel.
        jPanel3.add(m_table, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 218, 630, 160));

        jPanel2.setMinimumSize(new java.awt.Dimension(356, 130));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(356, 130));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel4.setText("Abr.");
        jPanel2.add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 4, -1, -1));

        m_txtAbrev.setToolTipText("Abréviation");
        jPanel2.add(m_txtAbrev, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 20, 32, -1));

        logipolLabel3.setText("Intitulé");
        jPanel2.add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(48, 4, -1, -1));

        jPanel2.add(m_txtLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(48, 20, 318, -1));

        m_add.setText("Ajouter");
        m_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_addActionPerformed(evt);
            }
        });
        jPanel2.add(m_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 18, 90, -1));

        m_modif.setText("Modifier");
        m_modif.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_modifActionPerformed(evt);
            }
        });
        jPanel2.add(m_modif, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 42, 90, -1));

        m_suppr.setText("Supprimer");
        m_suppr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_supprActionPerformed(evt);
            }
        });
        jPanel2.add(m_suppr, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 66, 90, -1));

        jPanel2.add(m_txtDescription, new org.netbeans.lib.awtextra.AbsoluteConstraints(222, 98, 404, 108));

        logipolLabel5.setText("Description");
        jPanel2.add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(222, 84, -1, -1));

        jPanel2.add(m_cbCategorie, new org.netbeans.lib.awtextra.AbsoluteConstraints(222, 58, 150, -1));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Heures de service", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel1.setOpaque(false);
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel2.setText("Début");
        jPanel1.add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 18, -1, -1));
        jPanel1.add(m_fromTime, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 34, 54, -1));

        logipolLabel1.setText("Fin");
        jPanel1.add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 18, -1, -1));

        logipolLabel8.setText("->");
        jPanel1.add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(82, 28, 14, -1));
        jPanel1.add(m_toTime, new org.netbeans.lib.awtextra.AbsoluteConstraints(112, 34, 54, -1));

        m_errorLabel.setBackground(new java.awt.Color(255, 255, 255));
        m_errorLabel.setMaximumSize(new java.awt.Dimension(20, 20));
        m_errorLabel.setMinimumSize(new java.awt.Dimension(20, 20));
        m_errorLabel.setOpaque(true);
        m_errorLabel.setPreferredSize(new java.awt.Dimension(20, 20));
        jPanel1.add(m_errorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 34, -1, -1));

        // Both "aujourd'hui" buttons start selected, so a new form has day offset 0 for start and
        // end.
        m_toToday.setSelected(true);
        m_toToday.setText("aujourd'hui");
        jPanel1.add(m_toToday, new org.netbeans.lib.awtextra.AbsoluteConstraints(112, 54, -1, -1));

        m_toTomorrow.setText("demain");
        jPanel1.add(m_toTomorrow, new org.netbeans.lib.awtextra.AbsoluteConstraints(112, 78, -1, -1));

        m_fromYesterday.setText("hier");
        jPanel1.add(m_fromYesterday, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 78, -1, -1));

        m_fromToday.setSelected(true);
        m_fromToday.setText("aujourd'hui");
        jPanel1.add(m_fromToday, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 54, -1, -1));

        logipolLabel10.setText("Heures de repos");
        jPanel1.add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 112, -1, -1));
        jPanel1.add(m_pauseTime, new org.netbeans.lib.awtextra.AbsoluteConstraints(112, 110, 54, -1));

        logipolLabel11.setText("Heures travaillées");
        jPanel1.add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 136, -1, -1));

        // Display only; checkTaskDuration writes the worked time here.
        m_txtWorkingDuration.setEditable(false);
        jPanel1.add(m_txtWorkingDuration, new org.netbeans.lib.awtextra.AbsoluteConstraints(112, 132, 92, -1));

        m_errorLabelWorking.setBackground(new java.awt.Color(255, 255, 255));
        m_errorLabelWorking.setMaximumSize(new java.awt.Dimension(20, 20));
        m_errorLabelWorking.setMinimumSize(new java.awt.Dimension(20, 20));
        m_errorLabelWorking.setOpaque(true);
        m_errorLabelWorking.setPreferredSize(new java.awt.Dimension(20, 20));
        jPanel1.add(m_errorLabelWorking, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 110, -1, -1));

        jPanel2.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 46, 210, 162));

        logipolLabel9.setText("Type d'horaire");
        jPanel2.add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(222, 44, -1, -1));

        jPanel2.add(m_cbTypeHoraireTypePrimaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(378, 58, 150, -1));

        logipolLabel6.setText("Relatif à");
        jPanel2.add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 44, -1, -1));

        // This yellow is overwritten in the constructor and by setup; clicking the sample opens
        // the colour chooser.
        m_sampleColor.setBackground(new java.awt.Color(255, 255, 0));
        m_sampleColor.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 192)));
        m_sampleColor.setOpaque(true);
        m_sampleColor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_sampleColorMouseClicked(evt);
            }
        });
        jPanel2.add(m_sampleColor, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 20, 30, 20));

        jPanel3.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 634, 212));

        add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 640, 380));

    }// </editor-fold>//GEN-END:initComponents

    private void m_sampleColorMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_sampleColorMouseClicked
    	// The clicked label's background is both the chooser's start colour and the stored colour:
    	// update reads it back through m_sampleColor.getBackground(). Cancelling the chooser
    	// returns null and keeps the old colour.
    	JComponent source = (JComponent)evt.getSource();
    	Color color = JColorChooser.showDialog(this, "", source.getBackground());
    	if (color!=null) {
    		source.setBackground(color);
    	}

    }//GEN-LAST:event_m_sampleColorMouseClicked

    private void m_supprActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_supprActionPerformed
    	int row = m_table.getSelectedRow();
    	CustomTableModel tModel = (CustomTableModel) m_table.getModel();
    	Object o = tModel.getRow(row);
    	if(o!=null) {
    		// The change is marked before the removal, so a failed removal still counts as an
    		// edit; the list reloads in both cases.
    		modifyChecker.change();
    		// Suppression de l'activite type
    		try {
    			provider.removeActivityType((PlaActiviteType)o);
			} catch (PlanningException e) {
				moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des types d'horaires", e);
				moduleUI.displayError("Erreur lors de la mise à jour des types d'horaires", e);
			}
			updateLists();
	    }
    }//GEN-LAST:event_m_supprActionPerformed

    /**
     * Edits the selected instance in place through update, with no provider call; the table reload
     * then shows the new values, and the same object is selected again.
     */
    private void m_modifActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_modifActionPerformed
    	int row = m_table.getSelectedRow();
    	CustomTableModel tModel = (CustomTableModel) m_table.getModel();
    	Object o = tModel.getRow(row);
    	if(o!=null) {
	    	PlaActiviteType aa = (PlaActiviteType)o;
	    	modifyChecker.change();
	    	update(aa);
	    	updateLists();
	    	m_table.selectObject(o);
	    }
    }//GEN-LAST:event_m_modifActionPerformed

    private void m_addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_addActionPerformed
    	// A new type comes from the module, is filled from the form and then handed to the
    	// provider; it is selected after the reload so the form stays on it.
    	PlaActiviteType aa = ((ModulePlanning)moduleUI.getModule()).createActiviteType();
    	update(aa);
    	try {
    		// The change is marked before addActivityType, so the panel counts as modified even if
    		// the add throws.
    		modifyChecker.change();
    		provider.addActivityType(aa);
			updateLists();
			m_table.selectObject(aa);
		} catch (PlanningException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des types d'horaires", e);
			moduleUI.displayError("Erreur lors de la mise à jour des types d'horaires", e);
		}
    }//GEN-LAST:event_m_addActionPerformed
    
    /**
     * Copies a type into the form. The day offsets pick the radio buttons: a start on day -1
     * selects "hier", an end on day 1 selects "demain", and any other value selects the
     * "aujourd'hui" button.
     */
    private void setup(PlaActiviteType e) {
    	m_txtAbrev.setText(e.getAbreviation());
    	m_txtLabel.setText(e.getLibelle());
    	RDate date = e.getDebut();
    	m_fromTime.setValue(date.toDate());
    	if(date.getDay()==-1) {
    		m_fromYesterday.setSelected(true);
    	} else {
    		m_fromToday.setSelected(true);
    	}
    	date = e.getFin();
    	m_toTime.setValue(date.toDate());
    	if(date.getDay()==1) {
    		m_toTomorrow.setSelected(true);
    	} else {
    		m_toToday.setSelected(true);
    	}
    	m_sampleColor.setBackground(e.getCouleurTheme());
    	// The pause is stored in minutes and split for the picker: 150 minutes gives hours 2 and
    	// minutes 30.
    	long minutesRepos = e.getMinutesRepos();
    	int hours = (int)(minutesRepos / 60);
    	int minutes = (int)(minutesRepos % 60);
    	
    	Calendar instance = Calendar.getInstance();
    	instance.set(Calendar.HOUR_OF_DAY, hours);
    	instance.set(Calendar.MINUTE, minutes);
    	m_pauseTime.setValue(instance.getTime());

    	try {
    		m_cbTypeHoraireTypePrimaire.setSelectedItem(e.getTypeHorairePrimaire());
    	} catch (DataAccessException ex) {
	    	moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération du type d'horaire", ex);
			moduleUI.displayError("Erreur à la récupération du type d'horaire", ex);
    	} catch (UnauthorizedOperationException ex) {
	    	moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération du type d'horaire", ex);
			moduleUI.displayError("Erreur à la récupération du type d'horaire", ex);
		}
    	
    	try {
			PlaTypeHoraire typeHoraire = e.getTypeHoraire();
			// Scans the category combo from last to first and selects the first match found, so
			// with duplicates the highest index wins. If nothing matches, the earlier selection
			// stays.
			for (int i = m_cbCategorie.getItemCount()-1; i >= 0; i--) {
				if (UtilToolkit.equals(((Schedule)m_cbCategorie.getItemAt(i)).getTypeHoraire(), typeHoraire)) {
					m_cbCategorie.setSelectedIndex(i);
					break;
				}
			}
    	} catch (DataAccessException ex) {
	    	moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération du type d'horaire", ex);
			moduleUI.displayError("Erreur à la récupération du type d'horaire", ex);
    	} catch (UnauthorizedOperationException ex) {
	    	moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération du type d'horaire", ex);
			moduleUI.displayError("Erreur à la récupération du type d'horaire", ex);
		}

    	// Needed because setSelected on the radio buttons fires no ActionEvent, so day changes
    	// made here would not trigger the check through the listeners.
    	checkTaskDuration();
    }
    
    /**
     * The start is the picker's time with day 0 for today or -1 for yesterday.
     */
    private RDate getFromRDate() {
    	RDate rDate = new RDate();
    	rDate.fromDate((Date)m_fromTime.getValue());
    	if(m_fromToday.isSelected()) {
    		rDate.setDay(0);
    	} else {
    		rDate.setDay(-1);
    	}
    	return rDate;
    }
    /**
     * The end is the picker's time with day 0 for today or 1 for tomorrow, so an end can fall on
     * the next day.
     */
    private RDate getToRDate() {
    	RDate rDate = new RDate();
    	rDate.fromDate((Date)m_toTime.getValue());
    	if(m_toToday.isSelected()) {
    		rDate.setDay(0);
    	} else {
    		rDate.setDay(1);
    	}
    	return rDate;
    }
    
    /**
     * Writes every form field into the given type. It is the reverse of setup, except the
     * description area, which is neither read nor written here.
     */
    private void update(PlaActiviteType e) {
    	e.setAbreviation(m_txtAbrev.getText());
    	e.setLibelle(m_txtLabel.getText());
		e.setDebut(getFromRDate()); 
		e.setFin(getToRDate());
    	e.setCouleurTheme(m_sampleColor.getBackground());
    	e.setTypeHorairePrimaire((PlaTypeHorairePrimaire) m_cbTypeHoraireTypePrimaire.getSelectedItem());
    	// With no schedule selected in the category combo, the type has no schedule type.
    	Schedule schedule = (Schedule) m_cbCategorie.getSelectedItem();
    	e.setTypeHoraire(schedule != null ? schedule.getTypeHoraire() : null);
    	
    	// The pause is rebuilt from the picker's hour and minute as a day-less RDate and stored as
    	// its minute count, the value setup splits back into hours and minutes.
    	Calendar instance = Calendar.getInstance();
    	instance.setTime((Date)m_pauseTime.getValue());
    	RDate rDate = new RDate(0, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));
    	e.setMinutesRepos(rDate.toMinutes());
    }
    
    /**
     * Table columns for activity types. Fixed widths are taken from the given total and the rest
     * goes to the drawn "Def." column: 630 - 35 - 150 - 40 - 40 - 40 - 100 = 225.
     */
    class TypeTableModel extends CustomTableModel {
    	private static final long serialVersionUID = -8901430050592717885L;
    	
    	 TypeTableModel(int taille) {
    		int curWidth = taille;
    		addColumn(new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {

    				return ((PlaActiviteType)o).getAbreviation();
    			}
    		}, "Abr.", 35));
    		curWidth -= 35;
    		addColumn(new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
    				return ((PlaActiviteType)o).getLibelle(); 
    			}
    		}, "Libellé", 150));
    		curWidth -= 150;
    		addColumn(new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
    				// Shows only hour and minute, so a start on the previous day looks the same as
    				// one on the current day, while the comparator also takes the day into
    				// account.
    				RDate debut = ((PlaActiviteType)o).getDebut();
    				return new StringBuffer().append(fTime(debut.getHour())).append(":").append(fTime(debut.getMinute())).toString();
    			}

    		}, "De", new Comparator() {
    			public int compare(Object o1, Object o2) {
    				PlaActiviteType e1 = (PlaActiviteType)o1;
    				PlaActiviteType e2 = (PlaActiviteType)o2;

    				return RDate.defaultComparator.compare(e1.getDebut(), e2.getDebut());
    			}
    		}, 40));
    		curWidth -= 40;
    		addColumn(new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
    				RDate fin = ((PlaActiviteType)o).getFin();
    				return new StringBuffer().append(fTime(fin.getHour())).append(":").append(fTime(fin.getMinute())).toString();
    			}
    		}, "A", new Comparator() {
    			public int compare(Object o1, Object o2) {
    				PlaActiviteType e1 = (PlaActiviteType)o1;
    				PlaActiviteType e2 = (PlaActiviteType)o2;

    				return RDate.defaultComparator.compare(e1.getFin(), e2.getFin());
    			}
    		}, 40));
    		curWidth -= 40;
    		addColumn(new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
    				// Shows the stored pause minutes as hh:mm: 150 becomes "02:30".
    				long minutesRepos = ((PlaActiviteType)o).getMinutesRepos();
    				return new StringBuffer().append(fTime(minutesRepos / 60)).append(":").append(fTime(minutesRepos % 60)).toString();
    			}
    		}, "Repos", new Comparator() {
    			public int compare(Object o1, Object o2) {
    				PlaActiviteType e1 = (PlaActiviteType)o1;
    				PlaActiviteType e2 = (PlaActiviteType)o2;
    				return Long.compare(e1.getMinutesRepos(), e2.getMinutesRepos());
    			}
    		}, 40));
    		curWidth -= 40;
    		// Built before the "Def." column so its width is subtracted first, but added after it,
    		// so it is shown as the last column.
    		DefaultColumn dcTypeHoraire = new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
					// Read errors are printed and the cell shows an empty string, like a type with
					// no schedule type.
					try {
						PlaTypeHoraire typeHoraire = ((PlaActiviteType)o).getTypeHoraire();
						if (typeHoraire == null) {
							return "";
						}
						return typeHoraire.getLibelle();
					} catch (DataAccessException e) {
						// TODO Reporter l'erreur à l'interface
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						// TODO Reporter l'erreur à l'interface
						e.printStackTrace();
					}
					return "";
    			}
			}, "Type d'horaire", 100);
    		curWidth -= 100;
    		// The drawn column: its text label is the libellé, but the renderer registered below
    		// paints the bar instead. Sorting is by start and then by end.
    		DefaultColumn labelActivite = new DefaultColumn(new LabelProviderAdapter() {
    			@Override
    			public String getLabel(Object o) {
    				return ((PlaActiviteType)o).getLibelle();
    			}
    		}, "Def.", new Comparator() {
    			public int compare(Object o1, Object o2) {
    				PlaActiviteType a1 = (PlaActiviteType) o1;
    				PlaActiviteType a2 = (PlaActiviteType) o2;
    				
    				int compare = RDate.defaultComparator.compare(a1.getDebut(), a2.getDebut());
    				if (compare == 0) {
    					compare = RDate.defaultComparator.compare(a1.getFin(), a2.getFin());
    				}
    				return compare;
    			}
    		}, curWidth);
    		
    		addColumn(labelActivite);
    		addColumn(dcTypeHoraire);
    		
    		labelActivite.register(TableCellRenderer.class, new TaskCellRenderer());
    		// Passes the whole row object as the cell value, so TaskCellRenderer receives the
    		// PlaActiviteType itself rather than a label.
    		labelActivite.register(IProvider.class, new IProvider() {
				public Object getValue(Object o) {
					return o;
				}
    		});
    	}
    	private String fTime(long l) {
    		return fTime((int) l);
    	}
    	/**
    	 * Pads to two digits: 0 gives "00", 5 gives "05", and 12 stays "12".
    	 */
    	private String fTime(int l) {
    		if(l==0)
    			return "00";
    		if(l<10)
    			return new StringBuffer().append("0").append(l).toString();
    		else
    			return String.valueOf(l);
    	}
    }
    
    /**
     * One Blackboard is reused for every cell it renders. getTableCellRendererComponent sets the
     * colour and rectangle fields just before the table paints the cell, and draw reads them.
     */
    class TaskCellRenderer implements TableCellRenderer, IDrawable{
        Blackboard blackboard = new Blackboard();
       
        /**
         * normalBorder is never assigned, so unselected cells get a null border. selectedBorder is
         * created once from the first table's selection colour.
         */
        Border selectedBorder, normalBorder;

        Color color;
        Bounds bounds;
        Rectangle2D.Double rect2D;
        float dayTick;

        TaskCellRenderer() {
            blackboard.setBackground(Color.WHITE);
            blackboard.addDrawable(this);

            bounds = new Bounds(blackboard.getEnv());
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            PlaActiviteType t = (PlaActiviteType) value;
            // The cell is scaled to the current column width, so the bar stretches with the
            // column.
            int modelIndex = table.convertColumnIndexToModel(column);
            TableColumn tableColumn = table.getColumnModel().getColumn(modelIndex);
            if (isSelected) {
                if (selectedBorder==null) {
                    selectedBorder = BorderFactory.createLineBorder(table.getSelectionForeground(), 1);
                }
                blackboard.setBorder(selectedBorder);
                blackboard.setBackground(table.getSelectionBackground());
            } else {
                blackboard.setBorder(normalBorder);
                blackboard.setBackground(table.getBackground());
            }
            setTaskType(t, tableColumn.getWidth());
            return blackboard;
        }

        /**
         * Maps the type's span onto a cell covering three days. The start day + 1 is the third it
         * falls in: day -1 is the first third, 0 the middle and 1 the last.
         */
        protected void setTaskType(PlaActiviteType t, int width) {
            // A null row clears the colour, so draw paints only the day bands and no bar.
            if(t==null) {
                color = null;
                return;
            }
            color = t.getCouleurTheme();
            
            // Example with width 225: each minute is 225 / 4320 ≈ 0.052 px and each day 75 px.
            // 08:00 to 18:00 today gives from = 1440 + 480 = 1920 (x = 100) and to = 2520 (x =
            // 131.25).
            float intervalWidth = (float) width / threeDays2Minutes;
            dayTick = width / 3.0f;
            
            RDate debut = t.getDebut();
            RDate fin = t.getFin();
            // La veille occupe le premier tiers de la cellule
            int fromDay = debut.getDay() + 1;
            int toDay = fin.getDay() + 1;
            int from = fromDay * 24 * 60 + debut.getHour() * 60 + debut.getMinute();
            int to = toDay * 24 * 60 + fin.getHour() * 60 + fin.getMinute();

            bounds.setXMin(from * intervalWidth);
            bounds.setXMax(to * intervalWidth);
            // The bar runs from y = 2 to y = 14 inside the 20 px cell height set below.
            bounds.setYMin(2);
            bounds.setYMax(14);

            if (rect2D == null) {
                rect2D = new Rectangle2D.Double();
            }
            rect2D.x = bounds.getXMin();
            rect2D.y = bounds.getYMin();
            rect2D.height = bounds.getHeight();
            rect2D.width = bounds.getWidth();
            blackboard.setSize(width, 20);
        }

		public void draw(Graphics graphics) {
			Graphics2D g2d = (Graphics2D)graphics;
			Color oldColor = g2d.getColor();
			
			g2d.setColor(Color.lightGray);
			// Shades yesterday and tomorrow in grey and leaves today's middle third in the row
			// background, then fills the bar in the type's colour on top.
			g2d.fillRect(0, 0, (int)dayTick, 20);
			g2d.fillRect((int)(2 * dayTick), 0, (int)dayTick, 20);
            if(color!=null) {
                g2d.setColor(color);        
                g2d.fill(rect2D);
            }
            // Restores the caller's colour so later painting on the same Graphics is unaffected.
            g2d.setColor(oldColor);
		}

		public Bounds getBounds() {
			return bounds;
		}
    }
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_add;
    private LogipolComboBox m_cbCategorie;
    private LogipolComboBox m_cbTypeHoraireTypePrimaire;
    private javax.swing.JLabel m_errorLabel;
    private javax.swing.JLabel m_errorLabelWorking;
    private LogipolTimePicker m_fromTime;
    private LogipolRadioButton m_fromToday;
    private LogipolRadioButton m_fromYesterday;
    private LogipolButton m_modif;
    private LogipolTimePicker m_pauseTime;
    private javax.swing.JLabel m_sampleColor;
    private LogipolButton m_suppr;
    private LogipolTable m_table;
    private LogipolTimePicker m_toTime;
    private LogipolRadioButton m_toToday;
    private LogipolRadioButton m_toTomorrow;
    private LogipolTextField m_txtAbrev;
    private LogipolTextArea m_txtDescription;
    private LogipolTextField m_txtLabel;
    private LogipolTextField m_txtWorkingDuration;
}
