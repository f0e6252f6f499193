/*
 * Action delegate that opens the weapon view through ArmeUI.openConsultationArme on the module UI.
 */
package com.telroren.logipol.module.arme.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ui.ArmeUI;

public class OpenCreationArmeAction extends DefaultActionUIDelegate {

    public void execute(IActionUI actionUI) throws ActionException {
        try {
            ((ArmeUI) getModuleUI()).openConsultationArme();
        } catch (ArmeException e) {
            // Errors raised while opening the view reach the action framework as an
            // ActionException wrapping the ArmeException.
            throw new ActionException(e);
        }
    }
}
