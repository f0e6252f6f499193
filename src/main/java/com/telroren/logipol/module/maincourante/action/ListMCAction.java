/*
 * Asks the module's MainCouranteUI to display the list of mains courantes. A MainCouranteException
 * raised by the view is wrapped in an ActionException, so callers of the action only deal with
 * that one type.
 */
package com.telroren.logipol.module.maincourante.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;

/**
 * Action demandant à la vue global d'afficher la liste des mains courantes.
 * 
 */
public class ListMCAction extends DefaultActionUIDelegate {

	public void execute(IActionUI ui) throws ActionException {
		try {
			((MainCouranteUI) getModuleUI()).displayListMainCourantes();
		} catch (MainCouranteException e) {
			throw new ActionException(e);
		}
	}
}
