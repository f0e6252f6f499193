/*
 * Maps string keys to action factories and builds an action through the matching factory on each
 * lookup.
 */
package com.telroren.logipol.core.registery;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IActionFactory;

import java.util.HashMap;
import java.util.Map;

public class ActionsRegistery {
	protected Map m_actions;

	public ActionsRegistery() {
		super();
		m_actions = new HashMap();
	}

	/**
	 * Registering under an existing key replaces its factory.
	 */
	public void register(String key, IActionFactory actionfactory) {
		m_actions.put(key, actionfactory);
	}

	/**
	 * Returns null for an unknown key; otherwise the factory decides whether the action is new or
	 * shared, and its ActionException passes through unchanged.
	 */
	public IAction getAction(String key) throws ActionException {
		IAction action = null;

		IActionFactory actionFactory = (IActionFactory) m_actions.get(key);

		if (actionFactory != null) {
			action = actionFactory.createAction();
		}

		return action;
	}

}
