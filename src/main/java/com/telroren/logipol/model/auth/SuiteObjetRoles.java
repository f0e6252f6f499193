/*
 * Gives the SuiteObjet model class one role per BasicModeEnum mode and a lookup from mode to role.
 * The first constant initializer loads the class by name and stores it in suiteObjetClass, and the
 * remaining three reuse it. sharedInstance returns one instance built on first request.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SuiteObjetRoles implements ILogipolRoles {
   static SuiteObjetRoles sharedInstance;
   static Class suiteObjetClass;
   /**
    * If com.telroren.logipol.model.SuiteObjet cannot be found, the NoClassDefFoundError raised
    * here escapes as-is, because the language wraps only non-Error exceptions thrown from
    * initializers.
    */
   public static final IRole CREATION = new DefaultRole(
            (SuiteObjetRoles.suiteObjetClass != null ? SuiteObjetRoles.suiteObjetClass : (SuiteObjetRoles.suiteObjetClass = SuiteObjetRoles.classForName("com.telroren.logipol.model.SuiteObjet"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SuiteObjetRoles.suiteObjetClass != null ? SuiteObjetRoles.suiteObjetClass : (SuiteObjetRoles.suiteObjetClass = SuiteObjetRoles.classForName("com.telroren.logipol.model.SuiteObjet"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SuiteObjetRoles.suiteObjetClass != null ? SuiteObjetRoles.suiteObjetClass : (SuiteObjetRoles.suiteObjetClass = SuiteObjetRoles.classForName("com.telroren.logipol.model.SuiteObjet"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SuiteObjetRoles.suiteObjetClass != null ? SuiteObjetRoles.suiteObjetClass : (SuiteObjetRoles.suiteObjetClass = SuiteObjetRoles.classForName("com.telroren.logipol.model.SuiteObjet"))), BasicModeEnum.IMPRESSION) ;

    public static SuiteObjetRoles sharedInstance() {
          if (SuiteObjetRoles.sharedInstance == null) {
             SuiteObjetRoles.sharedInstance = new SuiteObjetRoles();
         }
          return SuiteObjetRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        // For example, getRole(BasicModeEnum.CONSULTATION) fails the first two checks and returns
        // the CONSULTATION constant from the third.
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        // Null is the result for null input or any other mode.
        return null;
    }
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            // Keeps the original exception as the error's cause.
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }

}
