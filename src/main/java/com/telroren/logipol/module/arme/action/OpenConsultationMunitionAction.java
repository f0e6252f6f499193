/*
 * Action delegate that opens the ammunition consultation view through the module UI, cast to
 * ArmeUI.
 */
package com.telroren.logipol.module.arme.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ui.ArmeUI;

public class OpenConsultationMunitionAction extends DefaultActionUIDelegate {

    public void execute(IActionUI actionUI) throws ActionException {
        try {
            ((ArmeUI) getModuleUI()).openConsultationMunition();
        } catch (ArmeException e) {
            // Any ArmeException from opening the view is rethrown as an ActionException with it as
            // cause.
            throw new ActionException(e);
        }
    }
}
