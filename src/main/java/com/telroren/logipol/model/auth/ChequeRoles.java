/*
 * Binds each of four access modes to a role for the Cheque entity and offers one lazily created
 * instance for looking them up.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Cheque;

/**
 * Classe permettant de gerer les droits sur l'entite {@link Cheque}.
 * 
 */
public class ChequeRoles implements ILogipolRoles {
	
	/**
	 * Four constants, one per mode, created at class load and shared by all callers.
	 */
	public static final IRole CREATION = new DefaultRole(Cheque.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(Cheque.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(Cheque.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(Cheque.class, BasicModeEnum.IMPRESSION);
	
	static ChequeRoles sharedInstance;

	/**
	 * A null field triggers construction; later calls skip it and return the stored object.
	 */
	public static ChequeRoles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ChequeRoles();
		}
		
		return sharedInstance; 
	}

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
		// Any mode outside the four, or null, yields null instead of a role.
		return null;
	}	
	
}
