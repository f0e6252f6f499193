/*
 * Maps each of the four BasicModeEnum modes to a fixed role bound to the Soussegment model class,
 * and serves these roles to ILogipolRoles callers through getRole. The model class is looked up by
 * name once while the static fields initialize; soussegmentClass then holds it for the remaining
 * constants.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SoussegmentRoles implements ILogipolRoles {
   static SoussegmentRoles sharedInstance;
   static Class soussegmentClass;
   /**
    * As the first initializer to run, this one performs the lookup. A failure here aborts class
    * initialization, and later uses of SoussegmentRoles throw NoClassDefFoundError.
    */
   public static final IRole CREATION = new DefaultRole(
            (SoussegmentRoles.soussegmentClass != null ? SoussegmentRoles.soussegmentClass : (SoussegmentRoles.soussegmentClass = SoussegmentRoles.classForName("com.telroren.logipol.model.Soussegment"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SoussegmentRoles.soussegmentClass != null ? SoussegmentRoles.soussegmentClass : (SoussegmentRoles.soussegmentClass = SoussegmentRoles.classForName("com.telroren.logipol.model.Soussegment"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SoussegmentRoles.soussegmentClass != null ? SoussegmentRoles.soussegmentClass : (SoussegmentRoles.soussegmentClass = SoussegmentRoles.classForName("com.telroren.logipol.model.Soussegment"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SoussegmentRoles.soussegmentClass != null ? SoussegmentRoles.soussegmentClass : (SoussegmentRoles.soussegmentClass = SoussegmentRoles.classForName("com.telroren.logipol.model.Soussegment"))), BasicModeEnum.IMPRESSION) ;

    public static SoussegmentRoles sharedInstance() {
          if (SoussegmentRoles.sharedInstance == null) {
             SoussegmentRoles.sharedInstance = new SoussegmentRoles();
         }
          return SoussegmentRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        // equals is called on the constant, not on bme, so a null argument does not throw and
        // reaches the null return.
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        // Callers get null for any mode outside the four handled.
        return null;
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
