/*
 * Wraps a ListeConfig so it can be passed where an ISetting is expected, as PrintListeAction does.
 */
package com.telroren.logipol.module.impression.setting;

import com.telroren.logipol.core.util.ISetting;

/**
 * Paramètrage d'une liste
 */
public class ListeSetting implements ISetting {

	private ListeConfig config;

	public ListeConfig getConfig() {
		return config;
	}
	public void setConfig(ListeConfig config) {
		this.config = config;
	}

}
