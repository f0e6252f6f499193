/*
 * Stand-in for the GIS engine's utility class (com.atthis.util.Tools), which has no copy here.
 * Only the member the export tools call: escaping a value for an XML text or attribute.
 */
package com.atthis.util;

public class Tools {

	public static String stringToXML(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
