/*
 * Defines the access modes as singleton constants, each with a distinct single-bit mask, and looks
 * them up by exact label.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.Mask;

import java.util.ArrayList;
import java.util.List;

public class BasicModeEnum extends Mask {

	/**
	 * This must stay declared before the constants: static fields initialize in textual order, and
	 * each constant reads this counter and appends to modes while it is built.
	 */
	private static int staticOrdinal = 0;
	
	private static List modes = new ArrayList();
	
    protected final int ordinal = staticOrdinal++;    
    
    protected final String label;
	
    public static final BasicModeEnum CREATION = new BasicModeEnum("CREATION");
    
    public static final BasicModeEnum MODIFICATION = new BasicModeEnum("MODIFICATION");
   
    public static final BasicModeEnum CONSULTATION  = new BasicModeEnum("CONSULTATION");
    
    public static final BasicModeEnum IMPRESSION = new BasicModeEnum("IMPRESSION");
    
    protected BasicModeEnum(String label) {
    	super();
        // ordinal is already set here because field initializers run right after super(). This
        // gives CREATION 1<<0=1, MODIFICATION 2, CONSULTATION 4 and IMPRESSION 8.
        setMask(1 << ordinal);
    	this.label = label;
    	modes.add(this);
    }
    
    public int getOrdinal() {
		return ordinal;
	}
    
    /**
     * Retourne un mode en fonction de son nom.
     * @param name le nom du mode
     * @return le mode
     */
    public static final BasicModeEnum getByLabel(String name) {
    	
    	// Matching is exact and case-sensitive. A null or any other label gives null.
    	if(name != null) {
	    	
	    	if(name.equals("CREATION")) {
	    		return CREATION;
	    	}
	    	if(name.equals("MODIFICATION")) {
	    		return MODIFICATION;
	    	}
	    	if(name.equals("CONSULTATION")) {
	    		return CONSULTATION;
	    	}
	    	if(name.equals("IMPRESSION")) {
	    		return IMPRESSION;
	    	}
	    	
    	}
    	
    	return null;
    	
    }
    
}
