/*
 * Holds one DefaultRole for NatureInfractions whose mask ORs together CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION. The static field caches the instance: the first sharedInstance()
 * call constructs it, onReset adds the role during construction, and lock() follows, so callers
 * never receive it before the role is present.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.NatureInfractions;

public class AdminPackListeNatInfRoleSet extends DefaultRoleSet {
	static AdminPackListeNatInfRoleSet sharedInstance;
	
	public static AdminPackListeNatInfRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackListeNatInfRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackListeNatInfRoleSet() {
		super("AdminPackListeNatInfRoleSet");
		onReset();
	}
	
	protected void onReset()
	{
		Mask tmpMask;
		tmpMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(new DefaultRole(NatureInfractions.class, tmpMask));
	}

}
