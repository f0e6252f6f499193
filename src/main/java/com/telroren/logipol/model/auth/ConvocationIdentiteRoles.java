/*
 * Gives ConvocationIdentite one role per basic mode: four constants pair the class with CREATION,
 * MODIFICATION, CONSULTATION or IMPRESSION. getRole selects among them, and the class is reached
 * through a single lazily created instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ConvocationIdentite;

public class ConvocationIdentiteRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(ConvocationIdentite.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(ConvocationIdentite.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(ConvocationIdentite.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(ConvocationIdentite.class, BasicModeEnum.IMPRESSION);
	/**
	 * Built on the first call; later calls reuse the stored object.
	 */
	public static ConvocationIdentiteRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ConvocationIdentiteRoles();
		}
		return sharedInstance;
	}

	/**
	 * Holds the shared instance; it stays null until sharedInstance() first runs.
	 */
	static ConvocationIdentiteRoles sharedInstance;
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
		// Reached when bme matches none of the four modes, so the caller gets null rather than a
		// role.
		return null;
	}
}
