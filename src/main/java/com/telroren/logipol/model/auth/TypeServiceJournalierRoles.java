/*
 * Gives TypeServiceJournalier one role for each of the modes CREATION, MODIFICATION, CONSULTATION
 * and IMPRESSION. sharedInstance() builds one object on first use, and its getRole returns the
 * role matching a given mode.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.TypeServiceJournalier;

public class TypeServiceJournalierRoles implements ILogipolRoles {
	public static final IRole CREATION = new DefaultRole(
			TypeServiceJournalier.class,
			BasicModeEnum.CREATION);
	public static final IRole MODIFICATION = new DefaultRole(
			TypeServiceJournalier.class,
			BasicModeEnum.MODIFICATION);
	public static final IRole CONSULTATION = new DefaultRole(
			TypeServiceJournalier.class,
			BasicModeEnum.CONSULTATION);
	public static final IRole IMPRESSION = new DefaultRole(
			TypeServiceJournalier.class,
			BasicModeEnum.IMPRESSION);
	static TypeServiceJournalierRoles sharedInstance;
	
	/**
	 * The first call stores a new object in the field; later calls skip the test's body and return
	 * it.
	 */
	public static TypeServiceJournalierRoles sharedInstance(){
		if(sharedInstance==null)
			sharedInstance = new TypeServiceJournalierRoles();
		return sharedInstance;
		
	}

	/**
	 * Because equals is called on each constant, passing null does not throw; with no match, the
	 * method gives null, which callers must handle.
	 */
	public IRole getRole(BasicModeEnum basicModeEnum){
		if(BasicModeEnum.CREATION.equals(basicModeEnum)){
			return CREATION;
		}
		if(BasicModeEnum.MODIFICATION.equals(basicModeEnum)){
			return MODIFICATION;
		}
		if(BasicModeEnum.CONSULTATION.equals(basicModeEnum)){
			return CONSULTATION;
		}
		if(BasicModeEnum.IMPRESSION.equals(basicModeEnum)){
			return IMPRESSION;
		}
		return null;
	}
	
}
