/*
 * Wraps a property or property provider in an anonymous read-only view that forwards each getter
 * to the wrapped object, so callers get no handle to its setters.
 */
package com.telroren.logipol.core.util;

import java.util.List;
import java.util.Map;

/**
 * Classe utilitaires pour la gestion de property.
 * 
 * 
 */
public class PropertyUtil {

	/**
	 * Retroune une property non mutable à partir d'un property mutable.
	 */
	public static IProperty unmodifiable(final IProperty property) {
		return new IProperty() {
			public Object getValue() {
				return property.getValue();
			}

			public Object getKey() {
				return property.getKey();
			}
		};
	}

	public static IPropertyProvider unmodifiable(
			final IPropertyProvider provider) {
		return new IPropertyProvider() {

			public IProperty getChild(Object key) {
				return provider.getChild(key);
			}

			public Object getValue(Object key) {
				return provider.getValue(key);
			}

			public boolean hasChildren() {
				return provider.hasChildren();
			}

			// The list and map come straight from the wrapped provider, so whether they can be
			// modified depends on what that provider returns.
			public List toList() {
				return provider.toList();
			}

			public Map toMap() {
				return provider.toMap();
			}
		};
	}

}
