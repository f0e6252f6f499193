package com.telroren.logipol.module.planning;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base for beans that publish property changes; notifying can mute every fire method.
 */
abstract public class PropertySupportImpl {
	// Gestionnaire des commissionnaires de changement de propriétés
	private PropertyChangeSupport propertyChangeSupport;
	
	// Prévient ou non les changements
	private boolean notifying = true;
	
	/**
	 * Le simple constructeur
	 */
	protected PropertySupportImpl() {
		super();
		
		// PropertyChangeSupport does not fire an event when old and new values are equal and
		// non-null, so setting the same value again is silent.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * Ajoute un listener de propriété
	 * @param listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * Ajoute un listener a la classe
	 * @param name
	 * @param listener
	 */
	public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(name, listener);
	}
	
	/**
	 * Prévient les listeners d'un changement de propriété
	 * @param event
	 */
	protected void firePropertyChange(PropertyChangeEvent event) {
		if (isNotifying())
			propertyChangeSupport.firePropertyChange(event);
	}
	
	/**
	 * Prévient d'un changement de propriété
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		if (isNotifying())
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}	
	
	/**
	 * Prévient d'un changement de propriété
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
		if (isNotifying())
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}	
	
	/**
	 * Prévient d'un changement de propriété
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (isNotifying())
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * Supprime un listener de propriété de la classe
	 * @param listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	
	/**
	 * Supprime un listener de propriété d'une propriété de la classe
	 * @param name
	 * @param listener
	 */
	public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(name, listener);
	}
	
	/**
	 * Indique si des notifications seront émises ou non
	 * @return 
	 */
	public boolean isNotifying() {
		return notifying;
	}

	/**
	 * Indique si des notifications doivent être émises
	 * @param b
	 */
	public void setNotifying(boolean b) {
		notifying = b;
	}
}
