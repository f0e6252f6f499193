package com.telroren.logipol.application;

import com.telroren.logipol.core.util.IProduct;

/**
 * Description du produit Logipol+ V4 ; la version mineure est le niveau de base de données
 * attendu par le client.
 */
class ProductV4 implements IProduct {

	private static final String NAME = "Logipol+";
	private static final String VERSION = "4";
	private static final String MINOR_VERSION = "4120";

	public String getName() {
		return NAME;
	}

	public String getVersion() {
		return VERSION;
	}

	public String getMinorVersion() {
		return MINOR_VERSION;
	}

	public String getFullVersion() {
		// Plain concatenation: "4" + "4120" gives "44120".
		return VERSION + MINOR_VERSION;
	}

	public String getFullName(boolean showVersion) {
		// E.g. "Logipol+ V4 (4120)" with the version shown, "Logipol+" without it.
		return showVersion ? NAME + " V" + VERSION + " (" + MINOR_VERSION + ")" : NAME;
	}

	public String getFullName() {
		return getFullName(true);
	}

}
