/*
 * ActionUI that reads and sets the selected state directly on the given Swing button, so the
 * action and the button always agree.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.ui.ActionUI;
import com.telroren.logipol.core.ui.IModuleUI;

import javax.swing.AbstractButton;

public class CheckBoxActionUI extends ActionUI {

  /**
   * Button whose selection state this action exposes.
   */
  protected AbstractButton m_checkItem;

  public CheckBoxActionUI(IModuleUI moduleUI, Action action, IContext context,
      AbstractButton checkItem) {
    super(moduleUI, action, context);
    m_checkItem = checkItem;
  }

  public boolean isSelected() {
    return m_checkItem.isSelected();
  }

  public void setSelected(boolean state) {
    m_checkItem.setSelected(state);
  }
}
