/*
 * Supplies the roles governing creation, modification, consultation and printing of ChienAssurance
 * entries, looked up by mode through a single shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ChienAssurance;

/**
 * Classe permettant de gerer les droits sur l'entite {@link ChienAssurance}.
 * 
 */
public class ChienAssuranceRoles implements ILogipolRoles {
	
	/**
	 * The constants belong to the class, not the instance, so they can be read without calling
	 * sharedInstance.
	 */
	public static final IRole CREATION = new DefaultRole(ChienAssurance.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ChienAssurance.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ChienAssurance.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ChienAssurance.class, BasicModeEnum.IMPRESSION);
	
	static ChienAssuranceRoles sharedInstance;

	public static ChienAssuranceRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ChienAssuranceRoles();
		}
		
		return sharedInstance; 
	}

	/**
	 * Returns the constant whose mode equals the argument; for example CONSULTATION passes two
	 * failed tests before matching.
	 */
	public IRole getRole(BasicModeEnum mode) {
		if (BasicModeEnum.CREATION.equals(mode)) {
			return CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(mode)) {
			return MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(mode)) {
			return CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(mode)) {
			return IMPRESSION;
		}
		// Unknown or null modes fall through to null.
		return null;
	}	
	
}
