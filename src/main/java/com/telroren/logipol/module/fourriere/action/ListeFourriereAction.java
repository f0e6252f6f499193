/*
 * Shows the list of registres fourrière through displayListeFourriere on the module's FourriereUI.
 * A FourriereException from the UI is rethrown as an ActionException that carries it as cause.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ui.FourriereUI;

public class ListeFourriereAction extends DefaultActionUIDelegate
{

    public ListeFourriereAction()
    {
        super();
    }

    public void execute(IActionUI ui) 
    	throws ActionException
    {
        // getModuleUI must return a FourriereUI, or this cast throws ClassCastException.
        FourriereUI moduleUI = (FourriereUI)getModuleUI();
        
        try
        {
            moduleUI.displayListeFourriere();
        }
        catch (FourriereException e)
        {
            throw new ActionException(e);
        }
    }

}
