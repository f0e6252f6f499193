/*
 * Builds the JasperReports panel. The constructor reads the report groups for the current database
 * type into the left list. Picking a group fills the right list, and picking a report shows its
 * comment and enables the run button. The button checks the period, then asks the statistics UI to
 * run the report. m_rapportCourant carries the chosen report from the selection listener to the
 * button, and each change of group clears it.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.statistique.JasperReader;
import com.telroren.logipol.module.statistique.JasperReportLogipol;
import com.telroren.logipol.module.statistique.JasperReports;
import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.StatistiqueException;

import java.awt.Cursor;
import java.io.File;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

/**
 * Main panel of the JasperReports screen: the report groups found under the documents root
 * (modeles/jasper/rapports and modelesPersonnalises/jasper/rapports) on the left, the reports of
 * the selected group on the right, the period, and the button that produces the PDF.
 */
public class SwingJasperMain extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	private SwingStatistiqueUI m_statUI;
	/**
	 * Holds the report chosen on the right, or null. Only selectRapport sets it, and selectGroupe
	 * clears it.
	 */
	private JasperReportLogipol m_rapportCourant = null;

	public SwingJasperMain(SwingStatistiqueUI stat) {
		m_statUI = stat;

		this.initComponents();
		// The button starts disabled, because no report is chosen yet. selectRapport enables it,
		// and selectGroupe disables it again.
		this.m_bExecuter.setEnabled(false);
		// Single selection lets each listener read exactly one value through getSelectedValue.
		this.m_lGroupe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.m_lRapport.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DefaultListModel dlm = new DefaultListModel();
		try {
			// getDatabaseType and getAnalyses both run before any element is added. A failure in
			// either one therefore leaves the group list empty.
			JasperReader jr = new JasperReader();
			File repertoire = new File(m_statUI.getRepertoireJasperDeBase());
			for (Object o : jr.getAnalyses(repertoire, getDatabaseType())) {
				dlm.addElement(o);
			}
		} catch (StatistiqueException e) {
			// The error is shown in a dialog and the empty model is still installed below, so the
			// panel opens without any groups.
			ToolsUI.showError(this, m_statUI, "Erreur lors de la lecture des rapports", e);
		}
		m_lGroupe.setListModel(dlm);
	}

	/**
	 * The name matched against the logipol.database property of the reports (same codes as
	 * Analyse.getSqlForSerie: 1 MySQL, 0 Access, 4 SQL Server, other Oracle).
	 */
	private String getDatabaseType() throws StatistiqueException {
		int type;
		try {
			// Failures in the query lookup are wrapped in StatistiqueException, so the
			// constructor's single catch handles them.
			type = ((ModuleStatistique) m_statUI.getModule()).getBOManager().createQuery().getDbType();
		} catch (UnauthorizedOperationException e) {
			throw new StatistiqueException(e);
		} catch (DataAccessException e) {
			throw new StatistiqueException(e);
		}
		// For example, code 4 gives "SQLSERVER". Any code not listed, such as 2 or 3, falls
		// through to "ORACLE".
		if (type == 1)
			return "MYSQL";
		if (type == 0)
			return "ACCESS";
		if (type == 4)
			return "SQLSERVER";
		return "ORACLE";
	}

	private void initComponents() {
		logipolLabel1 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_lGroupe = new LogipolList();
		m_lRapport = new LogipolList();
		m_tExplications = new LogipolTextArea();
		logipolLabel2 = new LogipolLabel();
		m_dtDebut = new LogipolDatePicker();
		logipolLabel3 = new LogipolLabel();
		m_dtFin = new LogipolDatePicker();
		m_bExecuter = new LogipolButton();

		// Every widget below is placed at fixed pixel coordinates (x, y, width, height). A -1
		// keeps that dimension at the component's preferred size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		logipolLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
		logipolLabel1.setText("Rapports JasperReports");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, -1, -1));

		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 21, 330, -1));

		m_lGroupe.setToolTipText("Groupes de rapports disponibles.");
		// Every selection change on the group list rebuilds the report list through selectGroupe.
		m_lGroupe.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				selectGroupe(evt);
			}
		});
		add(m_lGroupe, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 310, 200));

		m_lRapport.setToolTipText("Rapports du groupe sélectionné.");
		// Selecting a report shows its comment and makes it the report that the button will run.
		m_lRapport.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				selectRapport(evt);
			}
		});
		add(m_lRapport, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 30, 300, 200));

		add(m_tExplications, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 620, 70));

		logipolLabel2.setText("Du");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 322, -1, -1));
		add(m_dtDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 320, 110, -1));

		logipolLabel3.setText("au");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 322, -1, -1));
		add(m_dtFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 320, 110, -1));

		m_bExecuter.setToolTipText("Produit le rapport au format PDF.");
		m_bExecuter.setText("Exécuter le rapport");
		// The button is the only path to executeRapport.
		m_bExecuter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				executeRapport(evt);
			}
		});
		add(m_bExecuter, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 350, 150, -1));
	}

	/**
	 * Replaces the report list with the reports of the selected group, or with an empty list when
	 * nothing is selected. It also resets the text, the button and m_rapportCourant, so a report
	 * from the previous group cannot be run.
	 */
	private void selectGroupe(javax.swing.event.ListSelectionEvent evt) {
		JasperReports groupe = (JasperReports) this.m_lGroupe.getSelectedValue();
		DefaultListModel dlm2 = new DefaultListModel();
		if (groupe != null) {
			for (Object o : groupe.getAnalyses()) {
				dlm2.addElement(o);
			}
		}
		this.m_lRapport.setListModel(dlm2);
		this.m_tExplications.setText("Sélectionnez un rapport dans la colonne de droite.");
		this.m_bExecuter.setEnabled(false);
		this.m_rapportCourant = null;
	}

	private void selectRapport(javax.swing.event.ListSelectionEvent evt) {
		JasperReportLogipol rapport = (JasperReportLogipol) this.m_lRapport.getSelectedValue();
		// A null selection returns without changing anything. After a change of group,
		// selectGroupe has already cleared the state.
		if (rapport == null)
			return;
		this.m_tExplications.setText(rapport.getCommentaire());
		this.m_rapportCourant = rapport;
		this.m_bExecuter.setEnabled(true);
	}

	private void executeRapport(java.awt.event.ActionEvent evt) {
		// This extra guard means nothing runs even if the button were enabled without a chosen
		// report.
		if (m_rapportCourant == null)
			return;
		Date debut = m_dtDebut.getDate();
		Date fin = m_dtFin.getDate();
		if (debut == null || fin == null) {
			ToolsUI.showError(this, m_statUI, "Les dates de début et de fin sont obligatoires.");
			return;
		}
		// after is strict, so equal dates are accepted. For example, the 10th to the 3rd is
		// refused, but the 5th to the 5th runs.
		if (debut.after(fin)) {
			ToolsUI.showError(this, m_statUI, "La date de début doit précéder la date de fin.");
			return;
		}
		try {
			// The frame shows a wait cursor while the report runs. The finally block restores it
			// even when execution fails.
			m_statUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			m_statUI.executeJasperReport(m_rapportCourant, debut, fin);
		} catch (StatistiqueException e) {
			// The failure is shown in a dialog and goes no further.
			ToolsUI.showError(this, m_statUI, "Erreur lors de l'exécution du rapport", e);
		} finally {
			m_statUI.getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	// Variables declaration - do not modify
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolButton m_bExecuter;
	private LogipolDatePicker m_dtDebut;
	private LogipolDatePicker m_dtFin;
	private LogipolList m_lGroupe;
	private LogipolList m_lRapport;
	private LogipolTextArea m_tExplications;
	// End of variables declaration
}
