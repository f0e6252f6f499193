/*
 * Holds the roles for the Surveillance model class, one constant per mode: creation, modification,
 * consultation and printing, each a DefaultRole built from that class and a BasicModeEnum value.
 * getRole returns the constant that matches a mode. The class itself is resolved once by name
 * during static initialization and cached in surveillanceClass.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SurveillanceRoles implements ILogipolRoles {
   static SurveillanceRoles sharedInstance;
   /**
    * Written by the CREATION initializer and read by the three that follow it.
    */
   static Class surveillanceClass;
   public static final IRole CREATION = new DefaultRole(
            (SurveillanceRoles.surveillanceClass != null ? SurveillanceRoles.surveillanceClass : (SurveillanceRoles.surveillanceClass = SurveillanceRoles.classForName("com.telroren.logipol.model.Surveillance"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SurveillanceRoles.surveillanceClass != null ? SurveillanceRoles.surveillanceClass : (SurveillanceRoles.surveillanceClass = SurveillanceRoles.classForName("com.telroren.logipol.model.Surveillance"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SurveillanceRoles.surveillanceClass != null ? SurveillanceRoles.surveillanceClass : (SurveillanceRoles.surveillanceClass = SurveillanceRoles.classForName("com.telroren.logipol.model.Surveillance"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SurveillanceRoles.surveillanceClass != null ? SurveillanceRoles.surveillanceClass : (SurveillanceRoles.surveillanceClass = SurveillanceRoles.classForName("com.telroren.logipol.model.Surveillance"))), BasicModeEnum.IMPRESSION) ;

    /**
     * The null check makes the first call allocate the instance and every later call reuse the
     * stored one.
     */
    public static SurveillanceRoles sharedInstance() {
          if (SurveillanceRoles.sharedInstance == null) {
             SurveillanceRoles.sharedInstance = new SurveillanceRoles();
         }
          return SurveillanceRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        // The mode is the equals argument, so passing null does not throw and yields null.
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        return null;
    }
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            // Wrapping the failure as an Error lets it propagate from a static initializer, with
            // the original exception kept as the cause.
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }

}
