/*
 * Nests the shared AgentPackRoleSet as a single entry with the four modes CREATION, MODIFICATION,
 * CONSULTATION and IMPRESSION. sharedInstance() creates the object on the first call, the
 * constructor fills it via onReset, and lock() is applied before the instance is returned.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AdminPackBrigadeEquipageRoleSet extends DefaultRoleSet {
	static AdminPackBrigadeEquipageRoleSet sharedInstance;
	
	public static AdminPackBrigadeEquipageRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackBrigadeEquipageRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackBrigadeEquipageRoleSet() {
		super("AdminPackBrigadeEquipageRoleSet");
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
		this.put(AgentPackRoleSet.sharedInstance(), tmpMask);
	}

}
