/*
 * Supplies four fixed roles for the Service model class, one each for the creation, modification,
 * consultation and printing modes, and maps a BasicModeEnum value to the matching role. The Class
 * object is loaded by name during static initialization, and all four constants share it through
 * serviceClass.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class ServiceRoles implements ILogipolRoles {
   static ServiceRoles sharedInstance;
   /**
    * Null until the first constant initializer loads it; the three later initializers find it set
    * and skip Class.forName.
    */
   static Class serviceClass;
   /**
    * A missing class fails initialization here. The NoClassDefFoundError from classForName is an
    * Error, so it propagates without an ExceptionInInitializerError wrapper.
    */
   public static final IRole CREATION = new DefaultRole(
            (ServiceRoles.serviceClass != null ? ServiceRoles.serviceClass : (ServiceRoles.serviceClass = ServiceRoles.classForName("com.telroren.logipol.model.Service"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (ServiceRoles.serviceClass != null ? ServiceRoles.serviceClass : (ServiceRoles.serviceClass = ServiceRoles.classForName("com.telroren.logipol.model.Service"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (ServiceRoles.serviceClass != null ? ServiceRoles.serviceClass : (ServiceRoles.serviceClass = ServiceRoles.classForName("com.telroren.logipol.model.Service"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (ServiceRoles.serviceClass != null ? ServiceRoles.serviceClass : (ServiceRoles.serviceClass = ServiceRoles.classForName("com.telroren.logipol.model.Service"))), BasicModeEnum.IMPRESSION) ;

    public static ServiceRoles sharedInstance() {
          if (ServiceRoles.sharedInstance == null) {
             ServiceRoles.sharedInstance = new ServiceRoles();
         }
          return ServiceRoles.sharedInstance;
    }

    /* (non-Javadoc)
     * @see com.telroren.logipol.model.auth.ILogipolRoles#getRole(com.telroren.logipol.model.auth.BasicModeEnum)
     */
    @Override
    public IRole getRole(BasicModeEnum bme) {
        // The constant is on the left, so a null mode compares false instead of throwing.
        if (BasicModeEnum.CREATION.equals(bme)) return CREATION;
        else if (BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
        else if (BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
        else if (BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
        // Null or any unlisted mode yields null.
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
