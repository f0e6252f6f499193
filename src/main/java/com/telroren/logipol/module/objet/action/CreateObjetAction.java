/*
 * Action delegate that opens the objet-creation screen of the module's ObjetUI. Any ObjetException
 * is rethrown as ActionException for the action framework.
 */
package com.telroren.logipol.module.objet.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.module.objet.ui.ObjetUI;

public class CreateObjetAction
        extends DefaultActionUIDelegate
{
    public void execute(IActionUI actionUI) throws ActionException
    {
        // The cast sits outside the try, so a module UI that is not an ObjetUI raises
        // ClassCastException directly.
        ObjetUI objetUI = (ObjetUI) getModuleUI();
        try
        {
            objetUI.displayCreateObjet();
        }
        catch (ObjetException e)
        {
            throw new ActionException(e);
        }
    }
}
