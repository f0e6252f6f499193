/*
 * Action delegate that shows the objet list through the module's ObjetUI. Any ObjetException is
 * wrapped as ActionException so the action framework reports it.
 */
package com.telroren.logipol.module.objet.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.module.objet.ui.ObjetUI;

public class ListObjetAction
        extends DefaultActionUIDelegate
{
    public void execute(IActionUI actionUI) throws ActionException
    {
        try
        {
            ObjetUI objetUI = (ObjetUI) getModuleUI();
            objetUI.displayListObjet();
        }
        catch (ObjetException e)
        {
            throw new ActionException(e);
        }
    }
}
