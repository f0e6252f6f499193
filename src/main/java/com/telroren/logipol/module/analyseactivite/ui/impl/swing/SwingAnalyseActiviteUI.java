/*
 * Swing form of the activity analysis UI: opens the module's presentation slot, titles it and
 * installs a side panel and a main panel, both bound to this UI.
 */
package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.ui.AnalyseActiviteUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

public class SwingAnalyseActiviteUI extends AnalyseActiviteUI {

	public SwingAnalyseActiviteUI() {
		super();
	}
	
	@Override
	public void displayAnalyseActivite() throws AnalyseException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		swingPresentationUI.setLabel(getModuleID(),
				"Bilan d'activit\u00e9");
		
		// The side panel only resolves the main panel when clicked, so installing it first is
		// fine.
		swingPresentationUI.setSide(getModuleID(),new SwingAnalyseActiviteSide(this));
		swingPresentationUI.setMain(getModuleID(),new SwingAnalyseActiviteMain(this));
	}


}
