/*
 * Provides the creation, modification, consultation and printing roles for the SuiteAnimaux model
 * class and resolves a BasicModeEnum mode to one of them. The four constants share one Class
 * object, which classForName loads during static initialization and suiteAnimauxClass keeps.
 * Callers reach this behaviour through the single instance from sharedInstance.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SuiteAnimauxRoles implements ILogipolRoles {
   static SuiteAnimauxRoles sharedInstance;
   /**
    * Set as a side effect inside the first constant initializer and read by the others.
    * Initialization order guarantees it is non-null once CREATION has been built.
    */
   static Class suiteAnimauxClass;
   public static final IRole CREATION = new DefaultRole(
            (SuiteAnimauxRoles.suiteAnimauxClass != null ? SuiteAnimauxRoles.suiteAnimauxClass : (SuiteAnimauxRoles.suiteAnimauxClass = SuiteAnimauxRoles.classForName("com.telroren.logipol.model.SuiteAnimaux"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SuiteAnimauxRoles.suiteAnimauxClass != null ? SuiteAnimauxRoles.suiteAnimauxClass : (SuiteAnimauxRoles.suiteAnimauxClass = SuiteAnimauxRoles.classForName("com.telroren.logipol.model.SuiteAnimaux"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SuiteAnimauxRoles.suiteAnimauxClass != null ? SuiteAnimauxRoles.suiteAnimauxClass : (SuiteAnimauxRoles.suiteAnimauxClass = SuiteAnimauxRoles.classForName("com.telroren.logipol.model.SuiteAnimaux"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SuiteAnimauxRoles.suiteAnimauxClass != null ? SuiteAnimauxRoles.suiteAnimauxClass : (SuiteAnimauxRoles.suiteAnimauxClass = SuiteAnimauxRoles.classForName("com.telroren.logipol.model.SuiteAnimaux"))), BasicModeEnum.IMPRESSION) ;

    public static SuiteAnimauxRoles sharedInstance() {
          if (SuiteAnimauxRoles.sharedInstance == null) {
             SuiteAnimauxRoles.sharedInstance = new SuiteAnimauxRoles();
         }
          return SuiteAnimauxRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        // Each branch returns one of the prebuilt constants, so repeated calls for the same mode
        // yield the identical role object.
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
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            // The NoClassDefFoundError is built here without a message, so initCause keeps the
            // ClassNotFoundException reachable from the thrown error.
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }

}
