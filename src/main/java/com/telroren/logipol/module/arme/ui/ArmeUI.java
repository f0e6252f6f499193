/*
 * Defines the contract for the weapons module's screens: subclasses supply four display entry
 * points that may throw ArmeException, while the module identifier and an empty initialize are
 * shared by all of them.
 */
package com.telroren.logipol.module.arme.ui;

import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Map;

public abstract class ArmeUI extends DefaultModuleUI {
 
	protected static final String MODULE_ID = "Arme"; 

	/**
	 * Every subclass reports the same identifier, the constant "Arme", unless it overrides this
	 * method.
	 */
	public String getModuleID() {
		return MODULE_ID;
	}
	
	/* ^
	 * =============================================================================
	 * Display services
	 * =============================================================================
	 */
	
	public abstract void openConsultationArme() throws ArmeException;
	
	public abstract void openRegistreArme() throws ArmeException;
	
	public abstract void openConsultationMunition() throws ArmeException;	
	
	public abstract void openConsultationExercice() throws ArmeException;		
	
	/* ^
	 * =============================================================================
	 * initialize
	 * =============================================================================
	 */	

	public void initialize(Map config) {
	}

}
