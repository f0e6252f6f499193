/*
 * Holds launch options: the application XML path, which defaults to /application.xml, and an
 * autoload flag that can be true, false or null. Null means unset, which isAutoloadSet tests.
 * isModuleAccepted accepts every descriptor.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.config.ModuleDescriptor;

public class ConfigurationSettings {

	String applicationXML = "/application.xml";
	Boolean isAutoload = null;

	public ConfigurationSettings() {
		super();
	}

	public String getApplicationXML() {
		return applicationXML;
	}

	public void setApplicationXML(String applicationXML) {
		this.applicationXML = applicationXML;
	}

	public Boolean isAutoload() {
		return isAutoload;
	}

	public boolean isAutoloadSet() {
		return isAutoload != null;
	}

	public void setAutoload(Boolean isAutoload) {
		this.isAutoload = isAutoload;
	}

	public boolean isModuleAccepted(ModuleDescriptor descriptor) {
		return true;
	}

}
