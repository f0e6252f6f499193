/*
 * Carries an event type code with its source so listeners can tell which admin change occurred.
 */
package com.telroren.logipol.module.admin;

import java.util.EventObject;

public class AdminChangeEvent extends EventObject {

	public static final int	EVENT_VILLE_CHANGED	= 1;

	protected int			m_eventType;

	public AdminChangeEvent(Object p_source, int p_eventType) {
		super(p_source);
		m_eventType = p_eventType;
	}

	public int getEventType() {
		return m_eventType;
	}

}
