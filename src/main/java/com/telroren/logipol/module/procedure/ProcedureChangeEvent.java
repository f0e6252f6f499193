package com.telroren.logipol.module.procedure;

import java.util.EventObject;

/**
 * ProcedureChangeEvent - notify new changing element
 * 
 */
public class ProcedureChangeEvent extends EventObject {
	private static final long serialVersionUID = 2533446619775619351L;
	/**
	 * Event type for ville change event : Ville
	 */
	public static final int EVENT_VILLE_CHANGED = 1;


	/**
	 * Event type.
	 */
	protected int m_eventType;

	/**
	 * Event constructor.
	 * @param source
	 * @param eventType
	 */
	public ProcedureChangeEvent(Object source, int eventType) {
		super(source);
		// The type is stored as given and not checked against EVENT_VILLE_CHANGED, so any int
		// reaches the listeners.
		m_eventType = eventType;
	}

	public int getEventType() {
		return m_eventType;
	}

}
