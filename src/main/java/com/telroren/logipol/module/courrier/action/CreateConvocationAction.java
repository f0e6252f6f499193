/*
 * Opens the convocation creation screen through CourrierUI and wraps UI failures as
 * ActionException.
 */
package com.telroren.logipol.module.courrier.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ui.CourrierUI;

public class CreateConvocationAction extends DefaultActionUIDelegate {
  public CreateConvocationAction() {
  }

  public void execute(IActionUI actionUI) throws ActionException {
    try {
      CourrierUI courrierUI = (CourrierUI) getModuleUI();
      // Null is passed as the ConvocationAvis argument; the concrete CourrierUI decides how a null
      // argument is handled.
      courrierUI.displaycreateConvocation(null);
    } catch (CourrierException e) {
      throw new ActionException(e);
    }
  }
}
