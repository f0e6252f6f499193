/*
 * Action delegate that opens the weapon register view on the module UI, cast to ArmeUI.
 */
package com.telroren.logipol.module.arme.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ui.ArmeUI;

public class OpenRegistreArmeAction extends DefaultActionUIDelegate {

    public void execute(IActionUI actionUI) throws ActionException {
        // getModuleUI must return an ArmeUI here, or the cast throws ClassCastException before any
        // view opens.
        try {
            ((ArmeUI) getModuleUI()).openRegistreArme();
        } catch (ArmeException e) {
            throw new ActionException(e);
        }
    }
}
