/*
 * Gives the role objects that guard creation, modification, consultation and printing of
 * CategoriePermis, one static constant per mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.CategoriePermis;

/**
 * Classe permettant de gerer les droits sur l'entite {@link CategoriePermis}.
 * 
 */
public class CategoriePermisRoles implements ILogipolRoles {
	
	/**
	 * Each role is built once when the class loads, so getRole hands back the same object for the
	 * same mode on every call.
	 */
	public static final IRole CREATION = new DefaultRole(CategoriePermis.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(CategoriePermis.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(CategoriePermis.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(CategoriePermis.class, BasicModeEnum.IMPRESSION);
	
	static CategoriePermisRoles sharedInstance;

	public static CategoriePermisRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new CategoriePermisRoles();
		}
		
		return sharedInstance; 
	}

	/**
	 * For example MODIFICATION fails the first test and matches the second, returning the
	 * MODIFICATION constant.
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
		// A null mode lands here too; no exception is raised.
		return null;
	}	
	
}
