/*
 * Builds the shared, locked role set for the phone-call module, as the other pack role sets do:
 * the constructor fills it via onReset, and sharedInstance locks it on first use. All four entries
 * grant every basic mode, covering the AppelTelephonique and NatureFaits classes and the address
 * and agent pack role sets.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackAppelTelephoniqueRoleSet extends DefaultRoleSet {
	static ModulePackAppelTelephoniqueRoleSet sharedInstance;
	
	public static ModulePackAppelTelephoniqueRoleSet sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ModulePackAppelTelephoniqueRoleSet();
			sharedInstance.lock() ;
		}
		return sharedInstance ;
	}
	protected ModulePackAppelTelephoniqueRoleSet() {
		super("ModulePackAppelTelephoniqueRoleSet") ;
		onReset() ;
	}
	
	
	
	protected void onReset() {
		// Construction des roles
		Mask ms_0 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(appelTelephoniqueClass == null ? (appelTelephoniqueClass = loadClass("com.telroren.logipol.model.AppelTelephonique")) : appelTelephoniqueClass, ms_0));

		Mask ms_1 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// Unlike in the animal set, the address and agent packs here also get creation and
		// modification.
		put(AdressePackRoleSet.sharedInstance(), ms_1);

		Mask ms_2 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(AgentPackRoleSet.sharedInstance(), ms_2);

		Mask ms_3 = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(natureFaitsClass == null ? (natureFaitsClass = loadClass("com.telroren.logipol.model.NatureFaits")) : natureFaitsClass, ms_3));

	}
	
	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
	/**
	 * Loaded lazily by onReset and kept static, so any reset reuses it.
	 */
	static Class appelTelephoniqueClass;

	
	
	static Class natureFaitsClass;

	
}
