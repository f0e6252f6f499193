/*
 * Swing front end of the statistics module, which fills the shared presentation area and runs the
 * print and report actions. openStatistique, openAnalyse and openJasper follow the same order:
 * open the module's slot by getModuleID(), set its label, then install a side panel and a main
 * panel built with this UI as their callback target. The wait cursor is shown while the panels are
 * built. Printing takes two steps: openPrintStatistique shows a dialog, and
 * executePrintStatistique runs the registered print action. Report execution and the base report
 * directory go through the module, cast to ModuleStatistique.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintStatistiqueSetting;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.JasperReportLogipol;
import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.StatistiqueException;
import com.telroren.logipol.module.statistique.ui.StatistiqueUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Date;

import javax.swing.WindowConstants;

public class SwingStatistiqueUI extends StatistiqueUI {
	public SwingStatistiqueUI() {
		super();
	}

	public void openStatistique() throws StatistiqueException {
		// The reset at the end of this method runs only when no step in between throws, because
		// this method has no finally block.
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentation = this.getSwingPresentationUI();
		// The slot is opened first because setLabel, setSide and setMain all address it by the
		// same module ID.
		presentation.open(getModuleID());
		presentation.setLabel(getModuleID(), "Statistiques");
		// The side and main panels get this UI, so their user actions call back into it.
		SwingStatistiqueSide sStatistiqueSide = new SwingStatistiqueSide(this);
		presentation.setSide(getModuleID(), sStatistiqueSide);
		SwingStatistiqueMain sStatistiqueMain = new SwingStatistiqueMain(this);
		presentation.setMain(getModuleID(), sStatistiqueMain);
		getFrame().setCursor(Cursor.getDefaultCursor());
	}

	public void openAnalyse(Analyse analyse) throws StatistiqueException {
		try {
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI presentation = this.getSwingPresentationUI();
			presentation.open(getModuleID());
			// The tab label comes from analyse.toString(); a null analyse throws here and ends up
			// in the catch below.
			presentation.setLabel(getModuleID(), analyse.toString());
			SwingStatistiqueSideAnalyse sStatistiqueSide = new SwingStatistiqueSideAnalyse(this);
			presentation.setSide(getModuleID(), sStatistiqueSide);
			// Only the main panel receives the analyse; the side panel is built from the UI alone.
			SwingStatistiqueMainAnalyse sStatistiqueMain = new SwingStatistiqueMainAnalyse(this, analyse);
			presentation.setMain(getModuleID(), sStatistiqueMain);
		} catch (Exception exc) {
			// Any exception is logged and shown to the user here rather than propagated, so
			// callers do not see a StatistiqueException from this block.
			ToolsUI.showAcces(this, " Edition d'un bulletin", exc);
		} finally {
			// The finally block restores the cursor on both the success and the failure path.
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void openPrintStatistique(Image image) throws StatistiqueException {
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The dialog is parented to the presentation frame and its content panel gets the dialog,
		// this UI and the image to print.
		ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Impression des statistiques");
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setContentPane(new SwingStatistiquePrint(dialog, this, image));
		dialog.setResizable(false);
		dialog.pack();
		// The cursor is restored before show(), so it is not left in the wait state while the
		// dialog is displayed.
		getFrame().setCursor(Cursor.getDefaultCursor());
		dialog.show();
	}

	public void executePrintStatistique(String observation, Image image) throws StatistiqueException {
		ActionsRegistery actionsRegistery = getRegistery();
		try {
			// The print action is looked up by the fixed key act.printStatistique; if none is
			// registered, only a console line is written and nothing is printed.
			IAction action = actionsRegistery.getAction("act.printStatistique");
			if (action != null) {
				PrintStatistiqueSetting setting = new PrintStatistiqueSetting();
				setting.setObservation(observation);
				setting.setImage(image);
				// The setting is attached before execute(), so the action reads the observation
				// and image from it.
				action.setSetting(setting);
				action.execute();
			} else {
				System.out.println("SwingStatistiqueUI.executePrintStatistique() Action non trouvée");
			}
		} catch (ActionException exc) {
			exc.printStackTrace();
			// The ActionException's stack trace is printed, then the exception is wrapped so
			// callers only deal with StatistiqueException.
			throw new StatistiqueException(exc);
		}
	}
	
	public void openJasper() throws StatistiqueException {
		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SwingPresentationUI presentation = this.getSwingPresentationUI();
		presentation.open(getModuleID());
		presentation.setLabel(getModuleID(), "JasperReport");
		SwingJasperSide sJasperSide = new SwingJasperSide(this);
		presentation.setSide(getModuleID(), sJasperSide);
		SwingJasperMain sJasperMain= new SwingJasperMain(this);
		presentation.setMain(getModuleID(), sJasperMain);
		getFrame().setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * This throws a ClassCastException if getModule() does not return a ModuleStatistique.
	 */
	public void executeJasperReport(JasperReportLogipol jasperReport, Date dateDebut, Date dateFin) throws StatistiqueException {
		((ModuleStatistique) getModule()).executeJasperReport(jasperReport, dateDebut, dateFin);
	}

	public String getRepertoireJasperDeBase() {
		// Reads the system parameter directory.root through the module, passing "../documents" as
		// the second argument.
		return ((ModuleStatistique)getModule()).getParametreSysteme("directory.root", "../documents");
	}
}
