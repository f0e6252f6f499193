/*
 * Opens the mail administration screen. The execute method looks up the module UI, casts it to
 * CourrierUI and calls displayAdminCourrier, passing any CourrierException on as an
 * ActionException.
 */
package com.telroren.logipol.module.courrier.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ui.CourrierUI;

public class AdministrationCourrierAction extends DefaultActionUIDelegate {
  public AdministrationCourrierAction() {
    super();
  }

  public void execute(IActionUI actionUI) throws ActionException {
    try {
      // The cast requires the delegate to be bound to a CourrierUI module; any other module UI
      // raises ClassCastException here.
      CourrierUI courrierUI = (CourrierUI) getModuleUI();
      courrierUI.displayAdminCourrier();
    } catch (CourrierException e) {
      throw new ActionException(e);
    }
  }
}
