/*
 * UI action that asks the current module UI to open the register consultation. That UI must be an
 * ArretesUI, or the cast fails, and an ArretesException is rethrown wrapped in ActionException.
 */
package com.telroren.logipol.module.arretes.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ArretesUI;

public class OpenConsultationListAction extends DefaultActionUIDelegate {
    public void execute(IActionUI ui) throws ActionException {
        try {
            ((ArretesUI) getModuleUI()).openConsultationRegistre();
        }
        catch (ArretesException e) {
            throw new ActionException(e);
        }
    }
}
