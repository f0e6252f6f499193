/*
 * Base implementation of NamedItem: label, description and free attributes live in fields, and
 * each setter fires a property change with the old and new value. The identifier is generated
 * lazily, and equals and hashCode depend on it alone.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UUID;
import com.telroren.logipol.core.util.UtilToolkit;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represent a named item.
 */
public abstract class NamedItemImpl extends PropertySupportImpl implements NamedItem {
	
	public final static String P_LABEL = "label";
	public final static String P_DESCRIPTION = "description";
	
	private String label;
	private String description;
	private String oid;
	private Map attributeMap;

	NamedItemImpl() {
	}

	//////////////////////////////////////////////////////////////////
	//
	// getOID
	//
	//////////////////////////////////////////////////////////////////
	
	public String getOID() {
		if(this.oid==null) {
			// Generated on first request and kept afterwards; equals and hashCode call this, so
			// comparing or hashing an item fixes its identifier.
			this.oid = UUID.generateFormattedString();
		}
		return this.oid;
	}

	//////////////////////////////////////////////////////////////////
	//
	// Description
	//
	//////////////////////////////////////////////////////////////////
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String s) {
		String was = this.description;
		this.description = s;
		firePropertyChange(P_DESCRIPTION, was, s);
	}

	//////////////////////////////////////////////////////////////////
	//
	// Name
	//
	//////////////////////////////////////////////////////////////////
	public String getLabel() {
		return this.label;
	}

	public void setLabel(String s) {
		String was = this.label;
		this.label = s;
		firePropertyChange(P_LABEL, was, s);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Only NamedItemImpl instances can match, so a NamedItemProxy is never equal to its
		// delegate under this method.
		if (obj instanceof NamedItemImpl) {
			return UtilToolkit.equals(((NamedItemImpl) obj).getOID(), this.getOID());
		}
		return false;
	}

	public int hashCode() {
		return this.getOID().hashCode();
	}
	
	public Object getAttribute(Object key) {
		return getMap().get(key);
	}
	
	public Object setAttribute(Object key, Object value) {
		Object was = getMap().put(key, value);
		// The key's toString names the change event; a null key throws NullPointerException here
		// after the map has already been updated.
		firePropertyChange(key.toString(), was, value);
		return was;
	}
	
	protected Map getMap() {
		if(this.attributeMap==null) {
			this.attributeMap = new HashMap();
		}
		return this.attributeMap;
	}

}
