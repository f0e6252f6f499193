/*
 * Gives Tribunal one constant role for each of four basic modes, each made from the entity class
 * and the mode. The getRole method turns a mode into its constant, and sharedInstance supplies a
 * holder built on first use.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Tribunal;

public class TribunalRoles implements ILogipolRoles {
    
    public static final IRole CREATION = new DefaultRole(Tribunal.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(Tribunal.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(Tribunal.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(Tribunal.class, BasicModeEnum.IMPRESSION);
    
    /**
     * This field remains null until sharedInstance runs once. From then on, that call always
     * returns the stored object.
     */
    static TribunalRoles sharedInstance;
    public static TribunalRoles sharedInstance() {
        if (sharedInstance == null) sharedInstance = new TribunalRoles();
        return sharedInstance;
    }
    
    /**
     * The method compares the modes through equals on the constant side, so passing null is
     * allowed and simply yields null. Unlisted modes also yield null.
     */
    @Override
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        else return null;
    }
    
}
