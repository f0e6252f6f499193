/*
 * Base for UI-aware actions that stores the injected context, module and setting, with both
 * execute forms doing nothing and execution always allowed. Because it implements
 * IActionUIDelegate, DefaultActionFactory wraps subclasses in the proxy that forwards
 * execute(IActionUI) after the access check.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;

public class DefaultActionUIDelegate implements IActionUIDelegate, IContextualizable {
	protected IContext m_context ;
	protected IModuleUI m_moduleUI ;
	protected ISetting m_setting ;
	
	public void execute() throws ActionException {
	}
	
	public void execute(IActionUI actionUI) throws ActionException {
	}
	
	protected IContext getContext() {
		return m_context ;
	}
	
	protected IModuleUI getModuleUI() {
		return m_moduleUI ;
	}
	
	public void contextualize(IContext context) throws ContextException {
		m_context = context ;
	}
	
	public void modularize(IModuleUI module) {
		m_moduleUI = module ;
	}

	public void setSetting(ISetting setting) {
		m_setting = setting ;
	}
	
	/**
	 * Returns true without touching the validation result.
	 */
	public boolean canExecute(IValidationResult validationResult) throws ActionException {
		return true;
	}
}
