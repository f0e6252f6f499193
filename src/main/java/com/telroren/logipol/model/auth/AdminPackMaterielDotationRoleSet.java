/*
 * Combines two entries with different masks: a DefaultRole on Dotation with all four modes, and
 * the shared AgentPackRoleSet limited to CONSULTATION and IMPRESSION. Both are added by onReset
 * inside the constructor, before sharedInstance() locks the cached instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.model.Dotation;

public class AdminPackMaterielDotationRoleSet extends DefaultRoleSet {
	static AdminPackMaterielDotationRoleSet sharedInstance;
	
	public static AdminPackMaterielDotationRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackMaterielDotationRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackMaterielDotationRoleSet() {
		super("AdminPackMaterielDotationRoleSet");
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
		this.put(new DefaultRole(Dotation.class, tmpMask));
		// tmpMask is reassigned to a new two-mode Mask rather than narrowed, so the Dotation entry
		// keeps its four modes; AdminPackBrigadeEquipageRoleSet gives this same role set all four.
		tmpMask = new Mask()
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);
		this.put(AgentPackRoleSet.sharedInstance(), tmpMask);
	}

}
