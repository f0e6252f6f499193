/*
 * Callback interface that receives an AdminChangeEvent when admin data changes.
 */
package com.telroren.logipol.module.admin;

public interface IAdminChangeListener {

	public void adminChange(AdminChangeEvent p_event);	
	
}
