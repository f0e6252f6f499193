/*
 * Ties an action to a radio-style button, passing selection reads and writes straight through to
 * that button.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.ui.ActionUI;
import com.telroren.logipol.core.ui.IModuleUI;

import javax.swing.AbstractButton;

public class RadioBoxActionUI extends ActionUI {
	
	protected AbstractButton m_radioItem;
	
	public RadioBoxActionUI ( IModuleUI moduleUI, Action action, IContext context, AbstractButton radioItem ) {
		super( moduleUI, action, context );
		// The button is stored as given; if it is null, isSelected and setSelected throw a
		// NullPointerException.
		m_radioItem = radioItem;
	}
	
	public boolean isSelected() {
		return m_radioItem.isSelected();
	}
	
	public void setSelected( boolean selected ) {
		m_radioItem.setSelected( selected );
	}
}
