package com.telroren.logipol.module.otv.ui;

import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

/**
 * Base for the OTV module UI; each display method shows one screen and reports failure as
 * OtvException.
 */
public abstract class OtvUI extends DefaultModuleUI {

	/**
	 * getModuleID returns this constant, so changing it changes the id the module UI reports.
	 */
	protected static final String MODULE_ID = "Otv";

	/**
	 * Returns the constant "Otv", the same id as the module.
	 */
	public String getModuleID() {
		return MODULE_ID;
	}

	/* ^
	 * =============================================================================
	 * Display services
	 * =============================================================================
	 */

	public abstract void displaySaisieOtv() throws OtvException;

	public abstract void displayListeOtv() throws OtvException;

	public abstract void displayListeFicheOtv() throws OtvException;

}
