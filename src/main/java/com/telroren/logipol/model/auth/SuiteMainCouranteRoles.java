/*
 * Defines four constant roles that tie the SuiteMainCourante model class to each BasicModeEnum
 * mode, and getRole selects the one for a requested mode. Static initialization resolves the class
 * name through classForName on the first constant and caches the result in suiteMainCouranteClass
 * for the other three. sharedInstance lazily creates one instance and then keeps it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SuiteMainCouranteRoles implements ILogipolRoles {
   static SuiteMainCouranteRoles sharedInstance;
   static Class suiteMainCouranteClass;
   /**
    * The conditional assigns suiteMainCouranteClass inside the expression, so the loaded class is
    * stored and passed to DefaultRole in one step.
    */
   public static final IRole CREATION = new DefaultRole(
            (SuiteMainCouranteRoles.suiteMainCouranteClass != null ? SuiteMainCouranteRoles.suiteMainCouranteClass : (SuiteMainCouranteRoles.suiteMainCouranteClass = SuiteMainCouranteRoles.classForName("com.telroren.logipol.model.SuiteMainCourante"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SuiteMainCouranteRoles.suiteMainCouranteClass != null ? SuiteMainCouranteRoles.suiteMainCouranteClass : (SuiteMainCouranteRoles.suiteMainCouranteClass = SuiteMainCouranteRoles.classForName("com.telroren.logipol.model.SuiteMainCourante"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SuiteMainCouranteRoles.suiteMainCouranteClass != null ? SuiteMainCouranteRoles.suiteMainCouranteClass : (SuiteMainCouranteRoles.suiteMainCouranteClass = SuiteMainCouranteRoles.classForName("com.telroren.logipol.model.SuiteMainCourante"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SuiteMainCouranteRoles.suiteMainCouranteClass != null ? SuiteMainCouranteRoles.suiteMainCouranteClass : (SuiteMainCouranteRoles.suiteMainCouranteClass = SuiteMainCouranteRoles.classForName("com.telroren.logipol.model.SuiteMainCourante"))), BasicModeEnum.IMPRESSION) ;

    /**
     * No constructor is declared, so the default public one lets code build further instances
     * beside the shared one.
     */
    public static SuiteMainCouranteRoles sharedInstance() {
          if (SuiteMainCouranteRoles.sharedInstance == null) {
             SuiteMainCouranteRoles.sharedInstance = new SuiteMainCouranteRoles();
         }
          return SuiteMainCouranteRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        // A null mode, or a mode beyond these four, returns null rather than a default role.
        return null;
    }
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            // Converts the checked lookup failure into an Error so it can escape a static field
            // initializer.
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }

}
