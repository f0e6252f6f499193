/*
 * Grants full rights over NatureFaits through a single DefaultRole keyed by that class, carrying
 * CREATION, MODIFICATION, CONSULTATION and IMPRESSION. sharedInstance() builds the object lazily,
 * the constructor's onReset call adds the role, and the instance is locked before it is first
 * handed out.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.NatureFaits;

public class AdminPackListeNatFaitRoleSet extends DefaultRoleSet {
	static AdminPackListeNatFaitRoleSet sharedInstance;
	
	public static AdminPackListeNatFaitRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackListeNatFaitRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackListeNatFaitRoleSet() {
		super("AdminPackListeNatFaitRoleSet");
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
		this.put(new DefaultRole(NatureFaits.class, tmpMask));
	}

}
