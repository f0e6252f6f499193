/*
 * Defines the creation, modification, consultation and printing roles on the WebDoleances model
 * class, together with a shared ILogipolRoles instance whose getRole picks one of them by mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;


@SuppressWarnings("all")
public class WebDoleancesRoles implements ILogipolRoles {
	
	static WebDoleancesRoles sharedInstance;
	/**
	 * Only this first initializer finds webDoleancesClass null and resolves it; the three below
	 * take the cached Class, so all four roles refer to the same Class object.
	 */
	public static final IRole CREATION = new DefaultRole(WebDoleancesRoles.webDoleancesClass == null ? (WebDoleancesRoles.webDoleancesClass = classForName("com.telroren.logipol.model.WebDoleances")) : WebDoleancesRoles.webDoleancesClass, BasicModeEnum.CREATION);
	
	public static final IRole MODIFICATION = new DefaultRole(WebDoleancesRoles.webDoleancesClass == null ? (WebDoleancesRoles.webDoleancesClass = classForName("com.telroren.logipol.model.WebDoleances")) : WebDoleancesRoles.webDoleancesClass, BasicModeEnum.MODIFICATION);
	
	public static final IRole CONSULTATION = new DefaultRole(WebDoleancesRoles.webDoleancesClass == null ? (WebDoleancesRoles.webDoleancesClass = classForName("com.telroren.logipol.model.WebDoleances")) : WebDoleancesRoles.webDoleancesClass, BasicModeEnum.CONSULTATION);
	
	public static final IRole IMPRESSION = new DefaultRole(WebDoleancesRoles.webDoleancesClass == null ? (WebDoleancesRoles.webDoleancesClass = classForName("com.telroren.logipol.model.WebDoleances")) : WebDoleancesRoles.webDoleancesClass, BasicModeEnum.IMPRESSION);
	/**
	 * Must stay without an initializer: writing = null here would reset the cache after the
	 * constants above had run.
	 */
	static Class webDoleancesClass;

	public static WebDoleancesRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new WebDoleancesRoles();
		}

		return sharedInstance;
	}

	/**
	 * The tests run in a fixed order and return at the first match; a null or unmatched mode
	 * yields null.
	 */
	public IRole getRole(BasicModeEnum m) {

		if (BasicModeEnum.CREATION.equals(m))
			return CREATION;
		if (BasicModeEnum.MODIFICATION.equals(m))
			return MODIFICATION;
		if (BasicModeEnum.CONSULTATION.equals(m))
			return CONSULTATION;
		if (BasicModeEnum.IMPRESSION.equals(m))
			return IMPRESSION;

		return null;
	}

	/**
	 * If the model class is missing, the NoClassDefFoundError thrown here escapes the static
	 * initializer and this class fails to initialise.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
