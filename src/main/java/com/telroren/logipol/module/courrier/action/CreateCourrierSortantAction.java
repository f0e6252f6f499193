/*
 * Starts creation of a sortant courrier by calling createCourrierSortant on the module's
 * CourrierUI.
 */
package com.telroren.logipol.module.courrier.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ui.CourrierUI;

public class CreateCourrierSortantAction extends DefaultActionUIDelegate {
    public CreateCourrierSortantAction() {
    }

    public void execute(IActionUI actionUI) throws ActionException {
        try {
            CourrierUI courrierUI = (CourrierUI) getModuleUI();
            courrierUI.createCourrierSortant();
        } catch (CourrierException e) {
            // The CourrierException is kept as the cause of the ActionException thrown to the
            // caller of execute, so the original failure is not lost.
            throw new ActionException(e);
        }
    }
}
