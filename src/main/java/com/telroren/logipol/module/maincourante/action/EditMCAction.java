/*
 * Shows the edit view for a main courante by asking the module's MainCouranteUI to display it with
 * a null main courante. Any MainCouranteException is rethrown as an ActionException, the only
 * checked exception execute declares.
 */
package com.telroren.logipol.module.maincourante.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;

/**
 * Action demandant à la vue global d'afficher l'édition d'une main courante.
 * 
 */
public class EditMCAction extends DefaultActionUIDelegate {

	public void execute(IActionUI ui) throws ActionException {
		try {
			((MainCouranteUI) getModuleUI()).displayEditMainCourante(null);
		} catch (MainCouranteException e) {
			throw new ActionException(e);
		}
	}
}
