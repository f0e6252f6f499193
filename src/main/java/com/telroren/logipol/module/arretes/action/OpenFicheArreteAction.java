/*
 * UI action that asks the current module UI, cast to ArretesUI, to open arrete editing, rethrowing
 * any ArretesException wrapped in an ActionException.
 */
package com.telroren.logipol.module.arretes.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ArretesUI;

public class OpenFicheArreteAction extends DefaultActionUIDelegate {
    public void execute(IActionUI ui) throws ActionException {
        try {
            ((ArretesUI) getModuleUI()).openEditionArrete();
        }
        catch (ArretesException e) {
            throw new ActionException(e);
        }
    }
}
