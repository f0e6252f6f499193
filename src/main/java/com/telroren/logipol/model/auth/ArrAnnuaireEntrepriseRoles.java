/*
 * Resolves a basic mode to one of four role constants bound to the ArrAnnuaireEntreprise entity
 * class. The constants exist from class load, so getRole only chooses among them, while
 * sharedInstance builds a single mapper the first time it is asked and returns that one
 * afterwards.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;

public class ArrAnnuaireEntrepriseRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(ArrAnnuaireEntreprise.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrAnnuaireEntreprise.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrAnnuaireEntreprise.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrAnnuaireEntreprise.class, BasicModeEnum.IMPRESSION);

	static ArrAnnuaireEntrepriseRoles sharedInstance;

	
	public static ArrAnnuaireEntrepriseRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrAnnuaireEntrepriseRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// Null or an unlisted mode fails every test and ends in a null return.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
