/*
 * Holds a single DefaultRole on JourSpecial whose mask combines CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION. The first sharedInstance() call constructs the object, onReset adds
 * the role from inside the constructor, and lock() runs only afterwards, so the role is present
 * before any caller gets the instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.JourSpecial;

public class AdminPackChgtAnneeRoleSet extends DefaultRoleSet {
	static AdminPackChgtAnneeRoleSet sharedInstance;
	
	public static AdminPackChgtAnneeRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackChgtAnneeRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackChgtAnneeRoleSet() {
		super("AdminPackChgtAnneeRoleSet");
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
		this.put(new DefaultRole(JourSpecial.class, tmpMask));
	}

}
