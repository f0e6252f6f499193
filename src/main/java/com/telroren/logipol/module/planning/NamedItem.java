/*
 * Contract for planning objects that carry an identifier, a label, a description and a map of free
 * attributes, and that notify property listeners of changes.
 */
package com.telroren.logipol.module.planning;

/**
 * This interface represents name bearing object.
 */
public interface NamedItem extends IPropertySupport {

	public static final String P_LABEL = "label";
	public static final String P_DESCRIPTION = "description";

	public String getOID();
	
	public String getDescription();
	public void setDescription(String s);

	public String getLabel();
	public void setLabel(String s);

	public Object setAttribute(Object key, Object value);
	public Object getAttribute(Object key);
}
