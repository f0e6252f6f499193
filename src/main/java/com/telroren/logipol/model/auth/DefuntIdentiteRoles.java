/*
 * Maps each basic mode to a DefuntIdentite role held in one of four constants built when the class
 * loads. Callers reach getRole through a lazily created shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.DefuntIdentite;

public class DefuntIdentiteRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(DefuntIdentite.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(DefuntIdentite.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(DefuntIdentite.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(DefuntIdentite.class, BasicModeEnum.IMPRESSION);
	/**
	 * The first call stores a new instance; every later call returns that stored object.
	 */
	public static DefuntIdentiteRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new DefuntIdentiteRoles();
		}
		return sharedInstance;
	}

	/**
	 * Null until sharedInstance() is first called.
	 */
	static DefuntIdentiteRoles sharedInstance;
	/**
	 * For example, BasicModeEnum.IMPRESSION fails the first three tests and gets IMPRESSION back.
	 */
	public IRole getRole(BasicModeEnum bme) {
		if(BasicModeEnum.CREATION.equals(bme)) {
			return CREATION;
		}
		else if(BasicModeEnum.MODIFICATION.equals(bme)) {
			return MODIFICATION;
		}
		else if(BasicModeEnum.CONSULTATION.equals(bme)) {
			return CONSULTATION;
		}
		else if(BasicModeEnum.IMPRESSION.equals(bme)) {
			return IMPRESSION;
		}
		// Null is returned for any mode outside the four above.
		return null;
	}
}
