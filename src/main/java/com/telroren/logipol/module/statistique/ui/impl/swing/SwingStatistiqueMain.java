/*
 * Swing panel for picking an analysis by family and then opening it. The constructor fills the
 * left list with families from AnalyseReader. Selecting a family rebuilds the right list from that
 * family's analyses and clears the current choice. Selecting an analysis shows its comment, stores
 * it in m_analyseCourante and enables the button. The button passes the stored analysis to the
 * owning SwingStatistiqueUI. Only selectAnalyse enables the button, and it sets a non-null
 * analysis when it does, so the button is active only while an analysis is held.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.AnalyseFamille;
import com.telroren.logipol.module.statistique.AnalyseReader;
import com.telroren.logipol.module.statistique.StatistiqueException;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

public class SwingStatistiqueMain extends javax.swing.JPanel {
	
	private static final long serialVersionUID = 1L;
	private SwingStatistiqueUI m_statUI;
	/**
	 * Analysis chosen in the right list. It is null until one is selected and goes back to null
	 * whenever the family selection changes.
	 */
	private Analyse m_analyseCourante=null;
	
	public SwingStatistiqueMain(SwingStatistiqueUI stat) 	{
		m_statUI = stat;
		
		this.initComponents();
		// No analysis is chosen yet, so the button starts disabled until selectAnalyse enables it.
		this.m_bVisualiser.setEnabled(false);
		this.m_lFamille.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		DefaultListModel dlm = new DefaultListModel();
		// If the reader cannot be built or read, the stack trace is printed and the family list
		// gets an empty model instead of the constructor failing.
		try {
			AnalyseReader ar = new AnalyseReader();
			for(Object o : ar.getAnalyses()) {
				dlm.addElement(o);
			}
		} catch (StatistiqueException e) {
			e.printStackTrace();
		}
		m_lFamille.setListModel(dlm);
		
		
		
	}
 	
	/**
	 * Places every widget at fixed pixel positions with AbsoluteLayout. A width or height of -1
	 * keeps the component's preferred size.
	 */
	private void initComponents() {
		m_bVisualiser = new LogipolButton();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_lFamille = new LogipolList();
		m_lAnalyse = new LogipolList();
		logipolLabel1 = new LogipolLabel();
		m_tExplications = new LogipolTextArea();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setForeground(new java.awt.Color(0, 0, 192));
		setOpaque(false);
		m_bVisualiser.setToolTipText("Visualiser l'analyse.");
		m_bVisualiser.setText("Visualiser l'analyse");
		m_bVisualiser
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						executeAnalyse(evt);
					}
				});

		add(m_bVisualiser, new org.netbeans.lib.awtextra.AbsoluteConstraints(260,
				350, -1, -1));

		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				21, 330, -1));

		m_lFamille.setToolTipText("Liste des analyses disponibles.");
		// Every selection change in the family list rebuilds the analysis list through
		// selectFamille.
		m_lFamille.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				selectFamille(evt);
			}
		});

		add(m_lFamille, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 310, 200));

		m_lAnalyse.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				selectAnalyse(evt);
			}
		});

		add(m_lAnalyse, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 30, 300, 200));

		logipolLabel1
				.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
		logipolLabel1.setText("Module statistique");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, -1,
				-1));

		add(m_tExplications, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
				240, 620, 100));
	}
	
	private void selectAnalyse(javax.swing.event.ListSelectionEvent evt) {
		// Replacing the model in selectFamille can fire this listener with nothing selected, so
		// getSelectedValue may be null here; the listener then returns without changes.
		Analyse ana = (Analyse)this.m_lAnalyse.getSelectedValue();
		if (ana == null) {
			return;
		}
		String comment = ana.getCommentaire();
		this.m_tExplications.setText(comment);
		this.m_analyseCourante = ana;
		this.m_bVisualiser.setEnabled(true);
	}


	private void selectFamille(javax.swing.event.ListSelectionEvent evt) {
		// The cast relies on the family list holding the AnalyseFamille objects loaded in the
		// constructor.
		AnalyseFamille fam = (AnalyseFamille)this.m_lFamille.getSelectedValue();
		DefaultListModel dlm2 = new DefaultListModel();
		for(Object o : fam.getAnalyses() ) {
			dlm2.addElement( o );
		}
		// The new model replaces the old analysis list, so any earlier analysis choice no longer
		// applies and the state below is reset to match.
		this.m_lAnalyse.setListModel(dlm2);
		this.m_tExplications.setText("Selectionnez une analyse dans la colonne de droite.");
		this.m_bVisualiser.setEnabled(false);
		this.m_analyseCourante = null;
	}


	/**
	 * Opens the stored analysis through the owning UI. The null check makes a click with no
	 * analysis chosen do nothing. A StatistiqueException from openAnalyse is only printed.
	 */
	private void executeAnalyse(java.awt.event.ActionEvent evt) {
		try {
			if( m_analyseCourante != null ) {
				m_statUI.openAnalyse( m_analyseCourante );
			}
		} catch (StatistiqueException e) {
			e.printStackTrace();
		}
	}
	
	// Variables declaration - do not modify                     
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel1;
	private LogipolList m_lAnalyse;
	private LogipolList m_lFamille;
	private LogipolButton m_bVisualiser;
	private LogipolTextArea m_tExplications;
	// End of variables declaration 
}
