/*
 * Builds a named role set in which each role pairs a model class with a mask of allowed modes:
 * ConvocationAvis and ConvocationIdentite get all four basic modes, and ParametreSysteme gets
 * CONSULTATION alone. The constructor fills the set through onReset, and sharedInstance() locks it
 * once it is filled.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.ConvocationIdentite;
import com.telroren.logipol.model.ParametreSysteme;

public class ConvocationRoleSet extends DefaultRoleSet {
	public static ConvocationRoleSet sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ConvocationRoleSet();
			// Locking comes after the constructor has run onReset, so the three roles are already
			// put when the set is locked.
			sharedInstance.lock();
		}
		return sharedInstance;
	}

	static ConvocationRoleSet sharedInstance;

	protected ConvocationRoleSet() {
		super("ConvocationRoleSet");
		onReset();
	}

	protected void onReset() {
		Mask mask;
		// Each or adds one mode to the mask, so this mask holds CREATION, MODIFICATION,
		// CONSULTATION and IMPRESSION.
		mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(ConvocationAvis.class, mask));
		mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(ConvocationIdentite.class, mask));
		// Only CONSULTATION is set here, unlike the two masks above.
		mask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(new DefaultRole(ParametreSysteme.class, mask));
	}

}
