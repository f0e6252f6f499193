/*
 * Provides the Segment model's roles for the CREATION, MODIFICATION, CONSULTATION and IMPRESSION
 * modes as static constants. A lazily built shared instance offers getRole, which returns the
 * constant for a given mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Segment;

public class SegmentRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	CREATION = new DefaultRole(Segment.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(Segment.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(Segment.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(Segment.class, BasicModeEnum.IMPRESSION);
    }

	/**
	 * Stays null until sharedInstance() is first called.
	 */
	static SegmentRoles sharedInstance;

	public static SegmentRoles sharedInstance() {
        if (SegmentRoles.sharedInstance == null) {
            SegmentRoles.sharedInstance = new SegmentRoles();
        }
        return SegmentRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// The constant sits on the left of equals, so bme may be null. That case and any other
		// mode return null; for example getRole(null) gives null, while
		// getRole(BasicModeEnum.MODIFICATION) gives MODIFICATION.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return SegmentRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return SegmentRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return SegmentRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return SegmentRoles.IMPRESSION;
        } else return null;
	}
}
