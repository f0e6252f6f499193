/*
 * Stand-in for the GIS engine's element attribute (com.atthis.gis.common.Attribute), which has no copy
 * here. An attribute is a named value; createAttribute builds one of the given type from its text:
 * 0 string, 1 integer, 2 double, 3 date (dd/MM/yyyy), 5 boolean.
 */
package com.atthis.gis.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Attribute {

	public static final int STRING = 0;
	public static final int INT = 1;
	public static final int DOUBLE = 2;
	public static final int DATE = 3;
	public static final int BOOLEAN = 5;

	private final String m_name;

	protected Attribute(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public abstract int getType();

	public abstract Object getValue();

	public String stringValue() {
		Object v = getValue();
		return v == null ? null : v.toString();
	}

	public int intValue() {
		return Integer.parseInt(stringValue().trim());
	}

	public double doubleValue() {
		return Double.parseDouble(stringValue().trim());
	}

	public boolean booleanValue() {
		return Boolean.valueOf(stringValue()).booleanValue();
	}

	public Date dateValue() {
		Object v = getValue();
		return v instanceof Date ? (Date) v : null;
	}

	public String toString() {
		return m_name + "=" + stringValue();
	}

	public static Attribute createAttribute(int type, String name, String value) throws ParseException {
		try {
			switch (type) {
			case STRING:
				return new StringAttribute(name, value);
			case INT:
				return new IntAttribute(name, Integer.parseInt(value.trim()));
			case DOUBLE:
				return new DoubleAttribute(name, Double.parseDouble(value.trim()));
			case DATE:
				return new DateAttribute(name, value == null ? null : new SimpleDateFormat("dd/MM/yyyy").parse(value));
			case BOOLEAN:
				return new BooleanAttribute(name, Boolean.valueOf(value).booleanValue());
			default:
				throw new ParseException("Unknown attribute type " + type + " for " + name);
			}
		} catch (NumberFormatException e) {
			throw new ParseException(name + ": " + e.getMessage());
		} catch (java.text.ParseException e) {
			throw new ParseException(name + ": " + e.getMessage());
		}
	}

	static class DoubleAttribute extends Attribute {
		private final double m_value;

		DoubleAttribute(String name, double value) {
			super(name);
			m_value = value;
		}

		public int getType() {
			return DOUBLE;
		}

		public Object getValue() {
			return Double.valueOf(m_value);
		}
	}

	static class BooleanAttribute extends Attribute {
		private final boolean m_value;

		BooleanAttribute(String name, boolean value) {
			super(name);
			m_value = value;
		}

		public int getType() {
			return BOOLEAN;
		}

		public Object getValue() {
			return Boolean.valueOf(m_value);
		}
	}
}
