/*
 * Provides one role per basic mode for the ArrArticle entity class. Roles are static constants,
 * getRole picks the one matching the given mode by sequential equality tests, and sharedInstance
 * returns a single instance made on the first call.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrArticle;

public class ArrArticleRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(ArrArticle.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrArticle.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrArticle.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrArticle.class, BasicModeEnum.IMPRESSION);

	static ArrArticleRoles sharedInstance;

	
	public static ArrArticleRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrArticleRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// Any mode outside these four, including null, falls through to a null result.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
