/*
 * Maps each of four basic access modes to a fixed role object bound to ParametreTable, and hands
 * these roles out through a lazily created shared instance. Callers get the instance from
 * sharedInstance() and then ask getRole for a mode. The four roles are built once when the class
 * loads and are shared by all callers.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ParametreTable;

public class ParametreTableRoles implements ILogipolRoles {
	public final static IRole CREATION = new DefaultRole(ParametreTable.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(ParametreTable.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(ParametreTable.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(ParametreTable.class, BasicModeEnum.IMPRESSION);

	/**
	 * Stays null until the first sharedInstance() call fills it.
	 */
	static ParametreTableRoles sharedInstance;

	public static ParametreTableRoles sharedInstance() {
		if (ParametreTableRoles.sharedInstance == null) {
			ParametreTableRoles.sharedInstance = new ParametreTableRoles();
		}
		return ParametreTableRoles.sharedInstance;
	}

	/**
	 * Any mode other than the four listed, including null, yields null, so callers must check the
	 * result.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return ParametreTableRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return ParametreTableRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return ParametreTableRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return ParametreTableRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
