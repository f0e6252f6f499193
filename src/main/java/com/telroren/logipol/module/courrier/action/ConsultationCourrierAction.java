/*
 * Opens the list of courriers: execute fetches the module UI, casts it to CourrierUI and calls
 * displayListCourrier.
 */
package com.telroren.logipol.module.courrier.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ui.CourrierUI;

public class ConsultationCourrierAction extends DefaultActionUIDelegate {
  public ConsultationCourrierAction() {
  }

  public void execute(IActionUI actionUI) throws ActionException {
    try {
      CourrierUI courrierUI = (CourrierUI) getModuleUI();
      courrierUI.displayListCourrier();
    } catch (CourrierException e) {
      // Rewrapping keeps the CourrierException as the cause while matching the ActionException
      // contract of execute.
      throw new ActionException(e);
    }
  }
}
