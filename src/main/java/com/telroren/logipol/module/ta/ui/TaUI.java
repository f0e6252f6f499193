package com.telroren.logipol.module.ta.ui;

import com.telroren.logipol.model.Ta;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Map;

/**
 * Base for the TA module screens; each open method shows one screen and reports failure as
 * TaException.
 */
public abstract class TaUI extends DefaultModuleUI {

	/**
	 * Must stay equal to ModuleTa.MODULE_ID so the UI and the core module report the same
	 * identifier.
	 */
	protected static final String MODULE_ID = "TA";

	/**
	 * The UI must report the same identifier as the core module. A subclass that overrides this
	 * breaks that match.
	 */
	public String getModuleID() {
		return MODULE_ID;
	}

	/* ^
	 * =============================================================================
	 * Display services
	 * =============================================================================
	 */

	public abstract void openCarnet() throws TaException;

	/**
	 * Implementations must report a failure to open the screen as TaException rather than as an
	 * unchecked exception.
	 */
	public abstract void openSaisieTa(Ta ta, int mode) throws TaException;

	public abstract void openSaisieTaTarif() throws TaException;

	public abstract void openListConsultation() throws TaException;

	public abstract void openHistoriqueBordereau() throws TaException;

	public abstract void openListConsultationTa() throws TaException;

	public abstract void openChoixTa() throws TaException;

	public abstract void openWinaf() throws TaException;

	/* ^
	 * =============================================================================
	 * initialize
	 * =============================================================================
	 */

	public void initialize(Map config) {
	}

}
