/*
 * Lets callers turn an access mode into the role guarding CertificatImmatriculation records:
 * getRole walks four equality tests and returns the matching static role, while sharedInstance
 * supplies one reusable holder.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.CertificatImmatriculation;

/**
 * Classe permettant de gerer les droits sur l'entite {@link CertificatImmatriculation}.
 * 
 */
public class CertificatImmatriculationRoles implements ILogipolRoles {
	
	public static final IRole CREATION = new DefaultRole(CertificatImmatriculation.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(CertificatImmatriculation.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(CertificatImmatriculation.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(CertificatImmatriculation.class, BasicModeEnum.IMPRESSION);
	
	/**
	 * Package-visible and unset until sharedInstance runs, so same-package code can also read or
	 * replace it.
	 */
	static CertificatImmatriculationRoles sharedInstance;

	public static CertificatImmatriculationRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new CertificatImmatriculationRoles();
		}
		
		return sharedInstance; 
	}

	/**
	 * Tests run in a fixed order, CREATION first; IMPRESSION matches only after three failed
	 * comparisons.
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
		// Callers get null, not a default role, for an unmatched mode.
		return null;
	}	
	
}
