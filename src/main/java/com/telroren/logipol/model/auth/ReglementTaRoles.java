/*
 * Supplies the CREATION, MODIFICATION, CONSULTATION and IMPRESSION roles bound to ReglementTa,
 * each a DefaultRole built once in the static block below.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ReglementTa;

public class ReglementTaRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	// Static, so every ReglementTaRoles instance shares these four objects.
    	CREATION = new DefaultRole(ReglementTa.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(ReglementTa.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(ReglementTa.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(ReglementTa.class, BasicModeEnum.IMPRESSION);
    }

	/**
	 * Package-visible and null until sharedInstance() first runs.
	 */
	static ReglementTaRoles sharedInstance;

	public static ReglementTaRoles sharedInstance() {
        if (ReglementTaRoles.sharedInstance == null) {
            ReglementTaRoles.sharedInstance = new ReglementTaRoles();
        }
        return ReglementTaRoles.sharedInstance;
    }

    /**
     * Tests the four modes in turn and returns the matching constant, so
     * getRole(BasicModeEnum.IMPRESSION) gives IMPRESSION. A null input or any other mode returns
     * null, since each check calls equals on the constant.
     */
    public IRole getRole(BasicModeEnum bme) {
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return ReglementTaRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return ReglementTaRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return ReglementTaRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return ReglementTaRoles.IMPRESSION;
        } else return null;
	}
}
