/*
 * Maps each of four basic modes to a fixed role for ConvocationAvis, with one role constant per
 * mode built once when the class loads. Callers get the lazily created shared instance through
 * sharedInstance() and ask getRole for the role that matches a mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ConvocationAvis;

public class ConvocationAvisRoles implements ILogipolRoles {

	public final static IRole CREATION = new DefaultRole(ConvocationAvis.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(ConvocationAvis.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(ConvocationAvis.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(ConvocationAvis.class, BasicModeEnum.IMPRESSION);
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ConvocationAvisRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ConvocationAvisRoles();
		}
		return sharedInstance;
	}

	static ConvocationAvisRoles sharedInstance;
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
		// Any mode other than the four checked above yields null, so callers must check the
		// result.
		return null;
	}
}
