/*
 * Keeps one role per mode for the ServiceJournalier model. The roles are created in the static
 * block and returned by getRole, which a caller reaches through the lazily created shared
 * instance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.ServiceJournalier;

public class ServiceJournalierRoles implements ILogipolRoles {

	public static final IRole CREATION;
    public static final IRole MODIFICATION;
    public static final IRole CONSULTATION;
    public static final IRole IMPRESSION;

    static{
    	CREATION = new DefaultRole(ServiceJournalier.class, BasicModeEnum.CREATION);
    	MODIFICATION = new DefaultRole(ServiceJournalier.class, BasicModeEnum.MODIFICATION);
    	CONSULTATION = new DefaultRole(ServiceJournalier.class, BasicModeEnum.CONSULTATION);
    	IMPRESSION = new DefaultRole(ServiceJournalier.class, BasicModeEnum.IMPRESSION);
    }

	/**
	 * Package-visible static field; null until the accessor below first fills it.
	 */
	static ServiceJournalierRoles sharedInstance;

	public static ServiceJournalierRoles sharedInstance() {
        // Later calls skip the creation and hand back the stored instance.
        if (ServiceJournalierRoles.sharedInstance == null) {
            ServiceJournalierRoles.sharedInstance = new ServiceJournalierRoles();
        }
        return ServiceJournalierRoles.sharedInstance;
    }

    public IRole getRole(BasicModeEnum bme) {
		// A null or unmatched mode returns null rather than throwing, because equals is called on
		// the constant. For example getRole(BasicModeEnum.CONSULTATION) returns CONSULTATION.
		if (BasicModeEnum.CREATION.equals(bme)) {
        	return ServiceJournalierRoles.CREATION;
        } else if (BasicModeEnum.MODIFICATION.equals(bme)) {
        	return ServiceJournalierRoles.MODIFICATION;
        } else if (BasicModeEnum.CONSULTATION.equals(bme)) {
        	return ServiceJournalierRoles.CONSULTATION;
        } else if (BasicModeEnum.IMPRESSION.equals(bme)) {
        	return ServiceJournalierRoles.IMPRESSION;
        } else return null;
	}
}
