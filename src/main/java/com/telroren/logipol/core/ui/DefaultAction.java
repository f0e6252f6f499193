/*
 * Abstract base for actions that stores the context, module and setting injected into it, does
 * nothing on execute and always allows execution; subclasses override execute and, when needed,
 * canExecute.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;

public abstract class DefaultAction implements IAction,
		IContextualizable {
	
	protected IContext m_context ;
	protected IModuleUI m_moduleUI ;
	protected ISetting m_setting ;
	
	public DefaultAction() {
		super();
	}

	public void execute() throws ActionException {
	}
	
	protected IContext getContext() {
		return m_context ;
	}
	
	protected IModuleUI getModuleUI() {
		return m_moduleUI ;
	}
	
	/**
	 * DefaultActionFactory calls this before modularize, so both are set by the time the action is
	 * returned.
	 */
	public void contextualize(IContext context) throws ContextException {
		m_context = context ;
	}
	
	public void modularize(IModuleUI module) {
		m_moduleUI = module ;
	}

	public void setSetting(ISetting setting) {
		m_setting = setting ;
	}
	
	protected ISetting getSetting() {
		return m_setting ;
	}
	
	public boolean canExecute(IValidationResult validationResult) throws ActionException {
		return true;
	}
}
