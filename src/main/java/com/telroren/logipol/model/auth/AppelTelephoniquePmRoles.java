/*
 * Holds one permission role for each of four basic modes (creation, modification, consultation,
 * printing) on AppelTelephoniquePm records, and maps a mode to its role. Callers reach it through
 * one shared instance that is created lazily.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.AppelTelephoniquePm;

/**
 * Rôles liés à l'entitée AppelTelephoniquePm.
 *
 */
public class AppelTelephoniquePmRoles implements ILogipolRoles {
	
	/**
	 * Each role pairs the entity class with one mode and is built once, when the class loads, so
	 * every lookup returns the same object.
	 */
	public static final IRole CREATION = new DefaultRole( AppelTelephoniquePm.class, BasicModeEnum.CREATION );
	public static final IRole MODIFICATION = new DefaultRole( AppelTelephoniquePm.class, BasicModeEnum.MODIFICATION );
	public static final IRole CONSULTATION = new DefaultRole( AppelTelephoniquePm.class, BasicModeEnum.CONSULTATION );
	public static final IRole IMPRESSION = new DefaultRole( AppelTelephoniquePm.class, BasicModeEnum.IMPRESSION );
	
	static AppelTelephoniquePmRoles sharedInstance;
	
	public static AppelTelephoniquePmRoles sharedInstance() {
		// The instance is created on the first call, and later calls return that same one.
		if ( sharedInstance == null ) {
			sharedInstance = new AppelTelephoniquePmRoles();
		}
		return sharedInstance;
	}

	public IRole getRole( BasicModeEnum bme ) {
		if ( BasicModeEnum.CREATION.equals( bme ) ) return CREATION;
		if ( BasicModeEnum.MODIFICATION.equals( bme ) ) return MODIFICATION;
		if ( BasicModeEnum.CONSULTATION.equals( bme ) ) return CONSULTATION;
		if ( BasicModeEnum.IMPRESSION.equals( bme ) ) return IMPRESSION;

		// A null mode, or any mode other than these four, ends here and yields null; putting the
		// constant first in the equals call keeps a null argument from throwing.
		return null;
	}
}
