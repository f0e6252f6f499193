/*
 * Lets the user choose the period of a statistical analysis, either a range of whole years or a
 * span between two dates, and writes the choice into the shared AnalyseParameter passed to the
 * constructor. A mode combo box at the top swaps the matching sub-panel into the centre. Year
 * combo boxes and date pickers update the fields below, and each change reruns dateProcess or
 * timeProcess. Those two methods rebuild the parameter's type, legend, values and legends, and the
 * explanation label at the bottom. Each acts only while its own mode is selected, so the inactive
 * mode never overwrites the parameter.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.AnalyseParameter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SwingStatistiquePanelTimeframeDefinition extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Parameter object shared with the caller and rewritten in place by dateProcess and
	 * timeProcess; its type selects the initial mode and must not be null.
	 */
	private AnalyseParameter m_tempo;
	LogipolLabel m_labelExplication;
	
	/**
	 * Selected start and end years; they stay 0 until getTimePanelAnnee sets both to the current
	 * year.
	 */
	private int anneeDebut = 0;
    private int anneeFin = 0;
    /**
     * Selected start and end dates, defaulting to the moment of construction; the constructor
     * replaces them with the saved period when the parameter is in date mode.
     */
    private Date dateDebut = new Date();
    private Date dateFin = new Date();
    
    /**
     * Sub-panel currently shown in the centre, tracked so addTimePanel can remove it before adding
     * the other one.
     */
    private JPanel currentTimePanel;
	private JPanel timePanelAnnee;
	private JPanel timePanelDate;

	
	/**
	 * Mode labels whose position matters: in every selection check, index 0 means yearly and index
	 * 1 means between two dates.
	 */
	private static final List LIST_TEMPO;
	
	static {
		LIST_TEMPO = new ArrayList();
		LIST_TEMPO.add("Annuel");	
		LIST_TEMPO.add("Entre deux dates");
	} 
	
	/**
	 * Year labels from 2000 to the current year, so a year's index is the year minus 2000.
	 */
	private String LIST_AN[] = null;
    
    private LogipolComboBox m_cmbTempo;
	
	public SwingStatistiquePanelTimeframeDefinition(SwingStatistiqueUI statUI, Analyse ana, AnalyseParameter tempo)
	{
		super();
		Calendar cal  = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
        // For a current year of 2024 this holds 25 entries, "2000" at index 0 through "2024" at
        // index 24.
        LIST_AN = new String[currentYear - 2000 + 1];
        for (int i=2000; i<=currentYear; i++)
        	LIST_AN[i-2000] = Integer.toString(i);
		initComponents();
		doLayout();
		m_tempo = tempo;
		
        // Both sub-panels are built before the mode combo gets its items and selection, because
        // its listener reads these fields to mount a panel; building the year panel also resets
        // both years to the current year.
        timePanelAnnee = getTimePanelAnnee();
        timePanelDate = getTimePanelDate();
        m_cmbTempo.setListItems(LIST_TEMPO);
        if (m_tempo.type.equals("annee"))
        	m_cmbTempo.setSelectedIndex(0);
        else if (m_tempo.type.equals("date")) {
        	// Keep the saved period so that selecting the mode does not replace it with defaults.
        	if (m_tempo.dateDebut != null) dateDebut = m_tempo.dateDebut;
        	if (m_tempo.dateFin != null) dateFin = m_tempo.dateFin;
        	m_cmbTempo.setSelectedIndex(1);
        }
        // Explicit recomputation for yearly mode; it returns at once in date mode, where
        // timeProcess fills the parameter instead.
        dateProcess();        
        
	}
	
	private void initComponents()
	{
		setLayout(new BorderLayout());                
        
        m_cmbTempo = new LogipolComboBox();
        
        m_cmbTempo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	m_cmbTempoActionPerformed(evt);
            }
        });
        
        m_labelExplication = new LogipolLabel();
        m_labelExplication.setText("");
        m_labelExplication.setHorizontalAlignment(SwingConstants.CENTER);
        
        add(m_cmbTempo,BorderLayout.NORTH);
        add(m_labelExplication,BorderLayout.SOUTH);
	}
	
	
	 /**
	  * Mounts the sub-panel for the selected mode and recomputes the parameter for that mode; any
	  * other index changes nothing.
	  */
	 private void m_cmbTempoActionPerformed(ActionEvent evt) {
         
	        if (m_cmbTempo.getSelectedIndex() == 0){
	            addTimePanel(timePanelAnnee);
	            //calculperiode
	            dateProcess();                
	        } else if (m_cmbTempo.getSelectedIndex() == 1) {                
	            addTimePanel(timePanelDate);
	            //calculperiode
	            timeProcess();
	        }
	 }
	    
	 /**
	  * Removing the previous panel first keeps only one time panel in the centre region.
	  */
	 private void addTimePanel(JPanel p_currentTimePanel){
		 if (this.currentTimePanel != null) 
			 this.remove(this.currentTimePanel);
		 this.currentTimePanel = p_currentTimePanel;
		 this.add(currentTimePanel, BorderLayout.CENTER);
	 }
	 
	 
	private JPanel getTimePanelAnnee() {
		// Start and end years default to the current year
        Calendar cal  = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);            	            
        anneeDebut = currentYear;
        anneeFin = currentYear;            
        
        // Panel creation
        JPanel pnlContent = new JPanel();		        
        pnlContent.setOpaque(false);
        pnlContent.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.5;
		
        LogipolLabel lblDebut = new LogipolLabel();
        lblDebut.setText("Début");
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlContent.add(lblDebut,gridBagConstraints);
        JComboBox debutPeriode = new JComboBox(LIST_AN);
        debutPeriode.setName("debut");
        // Selects the last entry, the current year, matching the values just stored in anneeDebut
        // and anneeFin.
        debutPeriode.setSelectedIndex(currentYear-2000);
        debutPeriode.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        dateActionPerformed(evt);
                    }
            }
        );
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlContent.add(debutPeriode,gridBagConstraints);

        
        LogipolLabel lblFin = new LogipolLabel();
        lblFin.setText("Fin");
        gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
        pnlContent.add(lblFin,gridBagConstraints);
        JComboBox finPeriode = new JComboBox(LIST_AN);
        finPeriode.setName("fin");
        finPeriode.setSelectedIndex(currentYear-2000);
        finPeriode.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                        dateActionPerformed(evt);
                    }
            }
        );
        gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
        pnlContent.add(finPeriode,gridBagConstraints);
        
        return pnlContent;
	}
    
    /**
     * Unlike the year panel, this leaves the date fields untouched; only the start picker is set,
     * to today, and each picker reports changes through its "date" property.
     */
    private JPanel getTimePanelDate() {
    	
    	JPanel pnlContent = new JPanel();		        
        pnlContent.setOpaque(false);
        pnlContent.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.5;
		
        LogipolLabel lblDebut = new LogipolLabel();
        lblDebut.setText("Début");
        gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        pnlContent.add(lblDebut,gridBagConstraints);
        
        LogipolDatePicker dDebutPicker = new LogipolDatePicker();
        dDebutPicker.setDate(new Date());
        dDebutPicker.setName("debut");
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlContent.add(dDebutPicker,gridBagConstraints);
       
        dDebutPicker.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Other property changes on the picker are ignored, and the name test ignores
				// case.
				if("date".equalsIgnoreCase(evt.getPropertyName())) {
					dateDateActionPerformed(dDebutPicker);
				}
				
			}
        });

        
        LogipolLabel lblFin = new LogipolLabel();
        lblFin.setText("Fin");
        gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
        pnlContent.add(lblFin,gridBagConstraints);
        
        LogipolDatePicker dFinPicker = new LogipolDatePicker();
        dFinPicker.setName("fin");
        gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
        pnlContent.add(dFinPicker,gridBagConstraints);
        
        dFinPicker.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				if("date".equalsIgnoreCase(evt.getPropertyName())) {
					dateDateActionPerformed(dFinPicker);
				}
				
			}
        });
        
        return pnlContent;
        
	}
    
    
    /**
     * Reads the start or end year from the combo box that fired the event,
     * then fills the tempo with the selected years.
     */
    private void dateActionPerformed(ActionEvent evt) {
        
            // A null event skips reading a combo box but still recomputes from the stored years.
            if (evt != null) {

                JComboBox date = (JComboBox) evt.getSource();

                if (date.getName().equals("debut")) {
                        // The items come from LIST_AN, so the selected text always parses as a
                        // year; the component name tells the start box from the end box.
                        anneeDebut = Integer.parseInt(date.getSelectedItem().toString());
                } else if (date.getName().equals("fin")) {
                		anneeFin = Integer.parseInt(date.getSelectedItem().toString());
                } 
            }
            
            dateProcess();
        
    }
    
    /**
     * Rebuilds the parameter for yearly mode with one value and one legend per year in the range,
     * and updates the explanation label; it does nothing unless index 0 is selected.
     */
    private void dateProcess() {
        if (m_cmbTempo.getSelectedIndex() != 0) return;

        // A zero end year is replaced by a fixed fallback year before the range is built.
        if (anneeFin == 0)
        	anneeFin = 2006;
        // A start after the end is clamped to the end, so the range always has at least one year
        // and the array lengths below stay positive.
        if (anneeDebut > anneeFin)
        	anneeDebut = anneeFin;
        
        m_tempo.type = "annee";
        m_tempo.legend = "Mois";
		// A single year gets one entry and the wording "Pour l'année"; the loop below would give
		// the same arrays, so only the label differs.
		if (anneeFin == anneeDebut) {
			m_tempo.values = new String[1];
			m_tempo.legends = new String[1];
	        
	        m_tempo.values[0] = Integer.toString(anneeDebut);
	        m_tempo.legends[0] = "Année "+anneeDebut;
	        m_labelExplication.setText("Pour l'année "+anneeDebut);
	    } else {				    	
	    	// For 2020 to 2022 the length is 3, giving values "2020", "2021", "2022" and legends
	    	// "Année 2020" to "Année 2022".
	    	m_tempo.values = new String[anneeFin - anneeDebut + 1];
	        m_tempo.legends = new String[anneeFin - anneeDebut + 1];
	    	for (int i=0; i<(anneeFin - anneeDebut + 1); i++) {	    		
	    		m_tempo.values[i] = Integer.toString(anneeDebut+i);
		        m_tempo.legends[i] = "Année "+(anneeDebut+i);
	    	}
	        m_labelExplication.setText("Entre "+anneeDebut+" et "+anneeFin);
	    }  
    }
    
    /**
     * Stores the picker's date as start or end according to its component name, then recomputes
     * the date-mode parameter.
     */
    private void dateDateActionPerformed(LogipolDatePicker date) {
        
            if (date != null) {
            
            	if (date.getName().equals("debut")) {
                        dateDebut = date.getDate();
                        //calcul de la periode
                        timeProcess();
                } else if (date.getName().equals("fin")) {
                		dateFin = date.getDate();
                		//calcul de la periode
                		timeProcess();
                } 
            }
        
    }
    
    /**
     * Rebuilds the parameter for date mode with the start and end dates and a single "Semaines"
     * value; it does nothing unless index 1 is selected.
     */
    private void timeProcess() {
        if (m_cmbTempo.getSelectedIndex() != 1) return;
        
        m_tempo.type = "date";
        m_tempo.legend = "Semaine";
        
        // A start after the end is clamped to the end, so the stored period is never reversed.
        if (dateDebut.after(dateFin)) dateDebut = dateFin;
        m_tempo.dateDebut = dateDebut;
        m_tempo.dateFin = dateFin;      
        
        m_tempo.values = new String[1];
        m_tempo.legends = new String[1];                       	
		m_tempo.values[0] = "Semaines";
        m_tempo.legends[0] = "";
        
        // Date mode shows no explanation text, so the year wording left by dateProcess is cleared.
        m_labelExplication.setText("");
    } 
}
