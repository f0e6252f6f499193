/*
 * Builds one role set that grants consultation on ParametreSysteme and on the AgentPackRoleSet,
 * plus creation, modification, consultation and printing on ParametreUtilisateur. The constructor
 * fills the set through onReset, and sharedInstance calls lock only after that filling is done.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class SharedRoleSet extends DefaultRoleSet {
    static SharedRoleSet sharedInstance;
    static Class parametreSystemeClass;
    static Class parametreUtilisateurClass;
    
    public static SharedRoleSet sharedInstance() {
          if (sharedInstance == null) {
              sharedInstance = new SharedRoleSet();
              sharedInstance.lock();
          }
          return sharedInstance;
    }
    
	protected SharedRoleSet() {
		super("SharedRoleSet");
		// Because onReset is called from the constructor, a subclass override runs before that
		// subclass's own fields are initialized.
		onReset();
	}
	
	protected void onReset() {
		Mask consultationMask = new Mask().or(BasicModeEnum.CONSULTATION);
		put(new DefaultRole((parametreSystemeClass != null ? parametreSystemeClass : (parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme"))), consultationMask));
        
        // Adds the other shared role set as a whole, paired with a consultation-only mask.
        put(AgentPackRoleSet.sharedInstance(), new Mask().or(BasicModeEnum.CONSULTATION));
        
        Mask mask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        put(new DefaultRole((parametreUtilisateurClass != null ? parametreUtilisateurClass : (parametreUtilisateurClass = classForName("com.telroren.logipol.model.ParametreUtilisateur"))), mask));
	}
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }
}
