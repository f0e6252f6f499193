/*
 * Caches the first action built by the parent factory and returns that same instance on later
 * calls.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.context.IContext;

import java.util.Hashtable;
import java.util.Map;

public class SingletonActionFactory extends DefaultActionFactory {
	protected Map m_actions ;
	
	public SingletonActionFactory(IModuleUI moduleUI, Action action, IContext context) {
		super(moduleUI,action, context);
		m_actions = new Hashtable() ;
	}
	
	public IAction createAction() throws ActionException {
		// The key is this factory's fixed action configuration, so the map holds at most one
		// entry; a failed creation caches nothing, and the next call retries.
		IAction action = (IAction) m_actions.get(m_action) ;
		if (action == null) {
			action = super.createAction() ;
			m_actions.put(m_action, action) ;
		}
		return action ;
	}
}
