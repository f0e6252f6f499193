/*
 * Builds a role set with one role: full CREATION, MODIFICATION, CONSULTATION and IMPRESSION rights
 * on the WebDoleances model class. sharedInstance() creates the set once, fills it through the
 * constructor's call to onReset(), and locks it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackWebDoleanceRoleSet extends DefaultRoleSet{
    
    static ModulePackWebDoleanceRoleSet sharedInstance;
    static Class webDoleancesClass;

    public static ModulePackWebDoleanceRoleSet sharedInstance() {
        if(sharedInstance==null){
            sharedInstance = new ModulePackWebDoleanceRoleSet();
            sharedInstance.lock();
        }
        return sharedInstance;
    }

    /** Creates a new instance of ModulePackWebDoleanceRoleSet */
    protected ModulePackWebDoleanceRoleSet() {
        super("ModulePackWebDoleanceRoleSet");
        this.onReset();
    }
    
    @Override
    protected void onReset() {
        Mask webDoleancesMask = new Mask().or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
        // The WebDoleances class is loaded by name only while webDoleancesClass is null and then
        // cached. A missing class surfaces as NoClassDefFoundError from loadClass.
        this.put(new DefaultRole((webDoleancesClass==null)?(webDoleancesClass = loadClass("com.telroren.logipol.model.WebDoleances")):webDoleancesClass, webDoleancesMask));
    }
    

    static Class loadClass(String name)  {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
    
}
