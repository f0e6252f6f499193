/*
 * Nests the shared AdressePackRoleSet as its only entry, paired with a mask of all four modes
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION. The accessor constructs the instance, fills
 * it through onReset and locks it on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackListeRueRoleSet extends DefaultRoleSet {
	static AdminPackListeRueRoleSet sharedInstance;
	
	public static AdminPackListeRueRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackListeRueRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackListeRueRoleSet() {
		super("AdminPackListeRueRoleSet");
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
		this.put(AdressePackRoleSet.sharedInstance(), tmpMask);
	}

}
