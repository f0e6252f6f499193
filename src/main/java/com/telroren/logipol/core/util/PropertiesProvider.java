/*
 * Holds a current Properties object and a separate default Properties object. Each registered
 * listener gets propertiesChanged() when setProperties replaces the current one, while setting the
 * defaults notifies nobody.
 */
package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertiesProvider implements IPropertiesProvider {

	protected Properties m_properties;
	protected Properties m_defaultProperties;

	protected List m_listeners = new ArrayList(2);

	public PropertiesProvider() {
		super();
	}

	public PropertiesProvider(Properties props) {
		m_properties = props;
	}

	public Properties getProperties() {
		return m_properties;
	}

	public void setProperties(Properties properties) {
		m_properties = properties;

		//Notification des listeners.
		int size = m_listeners.size();
		// Listeners are called in registration order, and the size is read once before the loop,
		// so a listener added during notification is not called in that pass; a listener
		// registered twice is notified twice.
		for (int i = 0; i < size; i++) {
			((IPropertiesProvider.IListener)m_listeners.get(i)).propertiesChanged();
		}
	}

	public void addPropertiesProviderListener(
			IPropertiesProvider.IListener listener) {
		m_listeners.add(listener);
	}

	public void removePropertiesProviderListener(IListener listener) {
		m_listeners.remove(listener);
	}

	public Properties getDefaultProperties() {
		return m_defaultProperties;
	}

	public void setDefaultProperties(Properties properties) {
		m_defaultProperties = properties;
	}
}
