/*
 * Exposes a configured action to the UI with a settable label, building each action instance
 * through one DefaultActionFactory made from the module, action configuration and context.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.context.IContext;

public class ActionUI implements IActionUI {
	
	protected String m_sLabel ;
	protected IModuleUI m_moduleUI ;
	protected Action m_action;
	protected IContext m_context;
	protected IActionFactory m_actionFactory;
	
	/**
	 * Fails with IllegalArgumentException when any argument is null, because the factory
	 * constructor checks them.
	 */
	public ActionUI(IModuleUI moduleUI, Action action, IContext context) {
		m_moduleUI = moduleUI ;
		m_action = action ;
		m_context = context ;
		m_actionFactory = new DefaultActionFactory(moduleUI, action, context) ;
	}
	
	protected String getActionClass() {
		return m_action.getActionClass();
	}
	
	/**
	 * Returns a new proxied instance on every call.
	 */
	public IAction createAction() throws ActionException {
		return m_actionFactory.createAction() ;
	}
	

	public void setActionClass(String ClassName) {
		throw new UnsupportedOperationException();
	}

	public IModuleUI getModuleUI() {
		return m_moduleUI ;
	}
	
	public String getLabel() {
		return m_sLabel ;
	}
	
	/**
	 * The label is not taken from the action configuration; it stays null until set here.
	 */
	public void setLabel(String p_sLabel) {
		m_sLabel = p_sLabel ;
	}

	public boolean isSelected() {
		return false ;
	}

	public void setSelected(boolean selected) {
	}


}
