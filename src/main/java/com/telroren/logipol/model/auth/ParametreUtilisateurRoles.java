/*
 * Holds one role per basic mode for ParametreUtilisateur and returns the matching one on request.
 * The roles are static constants created when the class loads, so getRole returns the same objects
 * on every call and they can be compared by identity. The class itself is reached through a lazily
 * built shared instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ParametreUtilisateur;

public class ParametreUtilisateurRoles implements ILogipolRoles {
	public final static IRole CREATION = new DefaultRole(ParametreUtilisateur.class, BasicModeEnum.CREATION);
	public final static IRole MODIFICATION = new DefaultRole(ParametreUtilisateur.class, BasicModeEnum.MODIFICATION);
	public final static IRole CONSULTATION = new DefaultRole(ParametreUtilisateur.class, BasicModeEnum.CONSULTATION);
	public final static IRole IMPRESSION = new DefaultRole(ParametreUtilisateur.class, BasicModeEnum.IMPRESSION);
	/**
	 * Package-visible holder for the shared instance; it is null until sharedInstance() first
	 * runs.
	 */
	static ParametreUtilisateurRoles sharedInstance;

	public static ParametreUtilisateurRoles sharedInstance() {
		if (ParametreUtilisateurRoles.sharedInstance == null) {
			ParametreUtilisateurRoles.sharedInstance = new ParametreUtilisateurRoles();
		}
		return ParametreUtilisateurRoles.sharedInstance;
	}

	/**
	 * For example, getRole(BasicModeEnum.CONSULTATION) fails the first two tests and returns
	 * CONSULTATION, while an unknown or null mode reaches the final branch and returns null.
	 */
	public IRole getRole(final BasicModeEnum basicMode) {
		if (BasicModeEnum.CREATION.equals(basicMode)) {
			return ParametreUtilisateurRoles.CREATION;
		} else if (BasicModeEnum.MODIFICATION.equals(basicMode)) {
			return ParametreUtilisateurRoles.MODIFICATION;
		} else if (BasicModeEnum.CONSULTATION.equals(basicMode)) {
			return ParametreUtilisateurRoles.CONSULTATION;
		} else if (BasicModeEnum.IMPRESSION.equals(basicMode)) {
			return ParametreUtilisateurRoles.IMPRESSION;
		} else {
			return null;
		}
	}
}
