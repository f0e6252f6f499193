/*
 * Declares a named role set with no entries. onReset adds nothing, so sharedInstance() caches and
 * locks an instance that is empty from the start.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

public class AdminPackModulesCartoRoleSet extends DefaultRoleSet {
	static AdminPackModulesCartoRoleSet sharedInstance;
	
	public static AdminPackModulesCartoRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackModulesCartoRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackModulesCartoRoleSet() {
		super("AdminPackModulesCartoRoleSet");
		onReset();
	}
	
	protected void onReset()
	{
	}

}
