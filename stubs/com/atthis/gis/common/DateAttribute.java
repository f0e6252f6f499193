/*
 * Stand-in for the GIS engine's date attribute (com.atthis.gis.common.DateAttribute), which has no copy
 * here. Its text form is dd/MM/yyyy.
 */
package com.atthis.gis.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAttribute extends Attribute {

	private final Date m_value;

	public DateAttribute(String name, Date value) {
		super(name);
		m_value = value;
	}

	public int getType() {
		return DATE;
	}

	public Object getValue() {
		return m_value;
	}

	public String stringValue() {
		return m_value == null ? null : new SimpleDateFormat("dd/MM/yyyy").format(m_value);
	}

	public Date dateValue() {
		return m_value;
	}
}
