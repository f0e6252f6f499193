/*
 * Holds one CourrierType role for each of the four basic modes and returns the right one from
 * getRole. A single shared instance, created on first request, is the usual entry point.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.CourrierType;

public class CourrierTypeRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(CourrierType.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(CourrierType.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(CourrierType.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(CourrierType.class, BasicModeEnum.IMPRESSION);
	/**
	 * The instance is created only when sharedInstance is still null, so one object is reused
	 * afterwards.
	 */
	public static CourrierTypeRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new CourrierTypeRoles();
		}
		return sharedInstance;
	}

	static CourrierTypeRoles sharedInstance;
	/**
	 * The tests run in a fixed order, and the first equal mode decides the returned constant.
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
		// Any other mode returns null instead of a role.
		return null;
	}
}
