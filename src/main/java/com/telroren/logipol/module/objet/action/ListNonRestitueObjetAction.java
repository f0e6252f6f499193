/*
 * Action delegate that asks the module's ObjetUI to list objets not yet returned. It converts
 * ObjetException into ActionException and prints a fixed line to standard output on each run.
 */
package com.telroren.logipol.module.objet.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.module.objet.ui.ObjetUI;

public class ListNonRestitueObjetAction
        extends DefaultActionUIDelegate
{
    public void execute(IActionUI actionUI) throws ActionException
    {
        try
        {
            // A failed cast raises ClassCastException, which the ObjetException handler below does
            // not catch.
            ObjetUI objetUI = (ObjetUI) getModuleUI();

            System.out.println("Je passe ici");
            
            objetUI.displayListNonRestitue();
        }
        catch (ObjetException e)
        {
            throw new ActionException(e);
        }
    }
}
