/*
 * Maps a requested access mode to one of four static roles tied to ChienCategorie1, with
 * sharedInstance providing the object on which getRole is called.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ChienCategorie1;

/**
 * Classe permettant de gerer les droits sur l'entite {@link ChienCategorie1}.
 * 
 */
public class ChienCategorie1Roles implements ILogipolRoles {
	
	public static final IRole CREATION = new DefaultRole(ChienCategorie1.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ChienCategorie1.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ChienCategorie1.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ChienCategorie1.class, BasicModeEnum.IMPRESSION);
	
	/**
	 * Stays null until the first sharedInstance call fills it.
	 */
	static ChienCategorie1Roles sharedInstance;

	public static ChienCategorie1Roles sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ChienCategorie1Roles();
		}
		
		return sharedInstance; 
	}

	/**
	 * Because equals is called on the enum constant, a null argument just fails every test rather
	 * than throwing.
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
		// The null result is the only signal that no role matched.
		return null;
	}	
	
}
