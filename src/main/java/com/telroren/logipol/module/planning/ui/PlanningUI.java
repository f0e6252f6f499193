/*
 * Base for planning module UIs: it fixes the module identifier and leaves the four window-opening
 * operations to subclasses, which the action classes reach through a cast.
 */
package com.telroren.logipol.module.planning.ui;

import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Map;

/** Interface générique d'accès à ce module */
public abstract class PlanningUI extends DefaultModuleUI {

	/**
	 * The configuration map is ignored here.
	 */
	public void initialize(Map config) {
	}

	public String getModuleID() {
		// The same constant is returned for every instance.
		return "PLANNING";
	}

	public abstract void openSpecialDaySettings() throws PlanningException;
	
	public abstract void openActivityTypeSettings() throws PlanningException;

	public abstract void openPlanning() throws PlanningException;

	public abstract void openTypeHoraire() throws PlanningException;
}
