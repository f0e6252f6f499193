/*
 * Binds each of four basic modes to a role constant for the ArrCatalogueArrete entity class. The
 * constants are fixed at class load; getRole tests the mode against them in order and
 * sharedInstance lazily creates and then reuses one instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ArrCatalogueArrete;

public class ArrCatalogueArreteRoles implements ILogipolRoles {

	public static final IRole CREATION = new DefaultRole(ArrCatalogueArrete.class, BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(ArrCatalogueArrete.class, BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(ArrCatalogueArrete.class, BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(ArrCatalogueArrete.class, BasicModeEnum.IMPRESSION);

	static ArrCatalogueArreteRoles sharedInstance;

	
	public static ArrCatalogueArreteRoles sharedInstance() {
		if(sharedInstance == null) {
			sharedInstance = new ArrCatalogueArreteRoles();
		}
		return sharedInstance;
	}
	
	@Override
	public IRole getRole(BasicModeEnum bme) {		
		// equals is invoked on the constant, so a null bme is never dereferenced and, like an
		// unknown mode, gets null.
		if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
		if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
		if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
		if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
		return null;
	}

}
