/*
 * Callback event carrying a type bit mask, optional data and a parameter map that defaults to an
 * empty immutable map.
 */
package com.telroren.logipol.core.util;

import java.util.Collections;
import java.util.Map;

public class CallbackEvent {
	public static final int UNKNOWN = 0;

	public static final int CREATED = 2;

	public static final int SAVED = 4;

	public static final int UPDATED = 8;

	public static final int DELETED = 16;

	public static final int REMOVED = 32;

	public static final int ADDED = 64;

	public static final int OK = 1024;

	public static final int CANCEL = 2048;

	public static final int CLOSED = 4096;

	public CallbackEvent() {
		this(null);
	}

	public CallbackEvent(Object eventData) {
		this(0, eventData);
	}

	public CallbackEvent(int eventType) {
		this(eventType, null);
	}

	public CallbackEvent(int eventType, Object eventData) {
		this(eventType, eventData, Collections.EMPTY_MAP);
	}

	public CallbackEvent(int eventType, Object eventData, Map eventParameters) {
		this.eventData = eventData;
		this.eventParameters = eventParameters;
		this.eventType = eventType;
	}

	public Object getEventData() {
		return eventData;
	}

	public int getEventType() {
		return eventType;
	}

	/**
	 * True when every bit of type is set. For eventType SAVED|UPDATED = 12, isEventType(SAVED)
	 * gives 12&4 = 4, so it is true; isEventType(UNKNOWN) is true for any event, since x&0 is 0.
	 */
	public boolean isEventType(int type) {
		return (eventType & type) == type;
	}

	public Object getEventParameter(Object parameterName) {
		return eventParameters.get(parameterName);
	}

	int eventType;

	Object eventData;

	Map eventParameters;
}
