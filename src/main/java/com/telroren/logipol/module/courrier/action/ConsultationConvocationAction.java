/*
 * Shows the convocation consultation screen by delegating to the module's CourrierUI; the actionUI
 * argument is not read.
 */
package com.telroren.logipol.module.courrier.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ui.CourrierUI;

public class ConsultationConvocationAction extends DefaultActionUIDelegate {
  public ConsultationConvocationAction() {
  }

  public void execute(IActionUI actionUI) throws ActionException {
    try {
      CourrierUI courrierUI = (CourrierUI) getModuleUI();
      // Failures from the UI arrive as CourrierException and are rewrapped below as
      // ActionException, the only checked type execute may throw.
      courrierUI.displayConsultConvocation();
    } catch (CourrierException e) {
      throw new ActionException(e);
    }
  }
}
