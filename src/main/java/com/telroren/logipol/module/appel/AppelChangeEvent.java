/*
 * Carries an event type code next to the event source; the one code defined here, 1, signals that
 * the current ville in the context changed.
 */
package com.telroren.logipol.module.appel;

import java.util.EventObject;

public class AppelChangeEvent extends EventObject {

	private static final long serialVersionUID = -8399532293544665768L;

	public static final int EVENT_VILLE_CHANGED = 1;
	protected int m_eventType;

	public AppelChangeEvent(Object source, int eventType) {
		super(source);

		m_eventType = eventType;
	}

	public int getEventType() {
		return m_eventType;
	}
}
