package com.telroren.logipol.module.maincourante.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;

/**
 * Action demandant à la vue global de créer une nouvelle main courante pour l'
 * utiliser.
 * 
 */
public class CreateMCAction extends DefaultActionUIDelegate {

	/**
	 * Opens the creation screen; the ui argument is not used, the target view always comes from
	 * getModuleUI(), cast to MainCouranteUI.
	 */
	public void execute(IActionUI ui) throws ActionException {
		try {
			((MainCouranteUI) getModuleUI()).displayCreateMainCourante();
		} catch (MainCouranteException e) {
			// Wraps the module error so callers only handle ActionException.
			throw new ActionException(e);
		}
	}
}
