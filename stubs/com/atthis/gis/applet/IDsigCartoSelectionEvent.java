/*
 * Stand-in for the map component's selection event (com.atthis.gis.applet.IDsigCartoSelectionEvent),
 * which has no copy here. Type 0: elements picked (a Vector of IDsigCartoElement); type 1: a point
 * picked (Point2D.Float, map units); type 2: picking cancelled.
 */
package com.atthis.gis.applet;

public class IDsigCartoSelectionEvent {

	public static final int ELEMENTS = 0;
	public static final int POINT = 1;
	public static final int CANCEL = 2;

	private final IDsigCarto m_source;
	private final int m_type;
	private final Object m_newObject;

	public IDsigCartoSelectionEvent(IDsigCarto source, int type, Object newObject) {
		m_source = source;
		m_type = type;
		m_newObject = newObject;
	}

	public IDsigCarto getIDsigCarto() {
		return m_source;
	}

	public int getEventType() {
		return m_type;
	}

	public Object getNewObject() {
		return m_newObject;
	}
}
