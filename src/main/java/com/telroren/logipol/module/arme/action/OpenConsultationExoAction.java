/*
 * Action delegate that, when run, asks the owning module UI, cast to ArmeUI, to open the shooting
 * exercise consultation view, turning any ArmeException into an ActionException.
 */
package com.telroren.logipol.module.arme.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ui.ArmeUI;

public class OpenConsultationExoAction extends DefaultActionUIDelegate {

/*
 * (non-Javadoc)
 * 
 * @see com.telroren.logipol.core.ui.DefaultActionUIDelegate#execute(com.telroren.logipol.core.ui.IActionUI)
 */
public void execute(IActionUI actionUI) throws ActionException {
    try {
        ((ArmeUI) getModuleUI()).openConsultationExercice();
    } catch (ArmeException e) {
        // The ArmeException is kept as the cause, so the action framework only ever sees an
        // ActionException.
        throw new ActionException(e);
    }
}
}
