package com.telroren.logipol.module.planning;

import java.beans.PropertyChangeListener;

/**
 * Objet qui prévient ses listeners des changements de ses propriétés.
 */
public interface IPropertySupport {

	/**
	 * Ajoute un listener de propriété
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Ajoute un listener d'une propriété
	 */
	public void addPropertyChangeListener(String name, PropertyChangeListener listener);

	/**
	 * Supprime un listener de propriété
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Supprime un listener d'une propriété
	 */
	public void removePropertyChangeListener(String name, PropertyChangeListener listener);
}
