/*
 * Forwards every NamedItem and listener call to the wrapped delegate, so label, description,
 * attributes and listeners live on the delegate alone; subclasses reach it through
 * getNamedItemDelegate.
 */
package com.telroren.logipol.module.planning;

import java.beans.PropertyChangeListener;

/**
 * equals and hashCode are not overridden, so two proxies over one delegate are distinct keys in a
 * set or map.
 */
public class NamedItemProxy implements NamedItem {

	private NamedItem delegate;

	/**
	 * The delegate is not checked; a null one makes every later call throw NullPointerException.
	 */
	public NamedItemProxy(NamedItem delegate){
		this.delegate = delegate;
	}
	
	protected NamedItem getNamedItemDelegate() {
		return this.delegate;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.delegate.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		this.delegate.addPropertyChangeListener(property, listener);
	}

	public String getDescription() {
		return this.delegate.getDescription();
	}

	public String getLabel() {
		return this.delegate.getLabel();
	}

	public String getOID() {
		return this.delegate.getOID();
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.delegate.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		this.delegate.removePropertyChangeListener(property, listener);
	}

	public void setDescription(String description) {
		this.delegate.setDescription(description);
	}

	public void setLabel(String name) {
		this.delegate.setLabel(name);
	}

	public Object getAttribute(Object key) {
		return this.delegate.getAttribute(key);
	}

	public Object setAttribute(Object key, Object value) {
		return this.delegate.setAttribute(key, value);
	}

}
