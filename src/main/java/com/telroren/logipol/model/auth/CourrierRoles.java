/*
 * Resolves a basic mode to the matching Courrier role. Four constants, one per mode, are built at
 * class load, and getRole is called on the instance handed out by sharedInstance().
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Courrier;

public class CourrierRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(Courrier.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(Courrier.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(Courrier.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(Courrier.class, BasicModeEnum.IMPRESSION);
	/**
	 * Creates the instance lazily and caches it in sharedInstance for later calls.
	 */
	public static CourrierRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new CourrierRoles();
		}
		return sharedInstance;
	}

	static CourrierRoles sharedInstance;
	/**
	 * For example, passing BasicModeEnum.CONSULTATION skips the first two tests and returns
	 * CONSULTATION.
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
		// Falls through to null when bme is none of the four modes.
		return null;
	}
}
