/*
 * Declares the statistics screens as abstract operations for a concrete UI to supply: the analysis
 * list, the display and printing of an analysis, and the JasperReports list and execution.
 * OpenStatistiqueAction and OpenJasperAction reach these screens through this type, and the module
 * ID is fixed to "Statistique".
 */
package com.telroren.logipol.module.statistique.ui;

import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.JasperReportLogipol;
import com.telroren.logipol.module.statistique.StatistiqueException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.awt.Image;
import java.util.Date;
import java.util.Map;

/**
 * Interface d'accès au module statistique : liste des analyses, affichage d'une analyse,
 * impression et rapports JasperReports.
 */
public abstract class StatistiqueUI extends DefaultModuleUI {

	public String getModuleID() {
		return "Statistique";
	}

	/**
	 * The parameters are ignored, and nothing is prepared here.
	 */
	public void initialize(Map parameters) {
	}

	public abstract void openStatistique() throws StatistiqueException;

	public abstract void openAnalyse(Analyse analyse) throws StatistiqueException;

	public abstract void openPrintStatistique(Image image) throws StatistiqueException;

	public abstract void executePrintStatistique(String observation, Image image) throws StatistiqueException;

	public abstract void openJasper() throws StatistiqueException;

	/**
	 * SwingJasperMain only calls this after checking that both dates are set and that dateDebut is
	 * not after dateFin.
	 */
	public abstract void executeJasperReport(JasperReportLogipol jasperReport, Date dateDebut, Date dateFin) throws StatistiqueException;

	/**
	 * SwingJasperMain wraps this path in a File and scans it for report groups.
	 */
	public abstract String getRepertoireJasperDeBase();
}
