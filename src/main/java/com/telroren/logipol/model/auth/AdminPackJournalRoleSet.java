/*
 * Declares a named role set whose onReset adds no entries. The shared instance returned by
 * sharedInstance() is therefore locked while still empty.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRoleSet;

public class AdminPackJournalRoleSet extends DefaultRoleSet {
	static AdminPackJournalRoleSet sharedInstance;
	
	public static AdminPackJournalRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AdminPackJournalRoleSet();
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	protected AdminPackJournalRoleSet() {
		super("AdminPackJournalRoleSet");
		onReset();
	}
	
	protected void onReset()
	{
	}

}
