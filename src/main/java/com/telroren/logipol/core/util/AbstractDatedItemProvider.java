/*
 * Keeps the list-change listeners for a dated item provider; subclasses implement update and call
 * fireListChanged so that each registered listener hears of the reload.
 */
package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDatedItemProvider implements IDatedItemProvider {

	private List m_lstChangeListener;

	public AbstractDatedItemProvider() {
		m_lstChangeListener = new ArrayList();
	}

	public void addListChangeListener(IListChangeListener p_listener) {
		m_lstChangeListener.add(p_listener);
	}

	/**
	 * Reloads the data and notifies the listeners.
	 */
	public abstract void update();

	/**
	 * Listeners are called in the order they were added; a listener added twice is called twice.
	 */
	protected void fireListChanged() {
		Iterator lIt = m_lstChangeListener.iterator();
		while (lIt.hasNext()) {
			IListChangeListener listener = (IListChangeListener) lIt.next();
			listener.listChanged();
		}
	}

}
