/*
 * Binds four basic modes to fixed role objects for TaScanLot, each built once from the entity
 * class and its mode. The getRole method picks the matching constant, and sharedInstance hands out
 * one lazily built holder.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.TaScanLot;

public class TaScanLotRoles implements ILogipolRoles {
    
    public static final IRole CREATION = new DefaultRole(TaScanLot.class, BasicModeEnum.CREATION);
    public static final IRole MODIFICATION = new DefaultRole(TaScanLot.class, BasicModeEnum.MODIFICATION);
    public static final IRole CONSULTATION = new DefaultRole(TaScanLot.class, BasicModeEnum.CONSULTATION);
    public static final IRole IMPRESSION = new DefaultRole(TaScanLot.class, BasicModeEnum.IMPRESSION);
    
    /**
     * This field starts null and is filled on the first call to sharedInstance, which then returns
     * that same object every time.
     */
    static TaScanLotRoles sharedInstance;
    public static TaScanLotRoles sharedInstance() {
        if (sharedInstance == null) sharedInstance = new TaScanLotRoles();
        return sharedInstance;
    }
    
    /**
     * The mode is passed to equals on each constant, so a null mode matches no branch and gives
     * null, as does any other mode.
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
