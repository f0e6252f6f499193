/*
 * Opens the list of JasperReports reports by casting the module UI to StatistiqueUI and calling
 * openJasper. Any StatistiqueException is handed back to the action framework as an
 * ActionException.
 */
package com.telroren.logipol.module.statistique.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.statistique.StatistiqueException;
import com.telroren.logipol.module.statistique.ui.StatistiqueUI;

/**
 * Action ouvrant la liste des rapports JasperReports.
 */
public class OpenJasperAction extends DefaultActionUIDelegate {

	public void execute(IActionUI ui) throws ActionException {
		try {
			((StatistiqueUI) getModuleUI()).openJasper();
		} catch (StatistiqueException e) {
			// The exception is wrapped with its cause kept, because execute may only declare
			// ActionException.
			throw new ActionException(e);
		}
	}
}
