/*
 * Exposes a per-mode role for the SituationFamille model class: four constants, each a DefaultRole
 * pairing that class with one BasicModeEnum value, with getRole picking among them. The class is
 * resolved by name the first time a constant is initialized and is cached in
 * situationFamilleClass. sharedInstance returns a single lazily created object.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;

public class SituationFamilleRoles implements ILogipolRoles {
   static SituationFamilleRoles sharedInstance;
   /**
    * Cache for the resolved class. Each initializer's conditional reads it first, so only the
    * CREATION initializer actually calls classForName.
    */
   static Class situationFamilleClass;
   public static final IRole CREATION = new DefaultRole(
            (SituationFamilleRoles.situationFamilleClass != null ? SituationFamilleRoles.situationFamilleClass : (SituationFamilleRoles.situationFamilleClass = SituationFamilleRoles.classForName("com.telroren.logipol.model.SituationFamille"))), BasicModeEnum.CREATION) ;
   public static final IRole MODIFICATION = new DefaultRole(
            (SituationFamilleRoles.situationFamilleClass != null ? SituationFamilleRoles.situationFamilleClass : (SituationFamilleRoles.situationFamilleClass = SituationFamilleRoles.classForName("com.telroren.logipol.model.SituationFamille"))), BasicModeEnum.MODIFICATION) ;
   public static final IRole CONSULTATION = new DefaultRole(
            (SituationFamilleRoles.situationFamilleClass != null ? SituationFamilleRoles.situationFamilleClass : (SituationFamilleRoles.situationFamilleClass = SituationFamilleRoles.classForName("com.telroren.logipol.model.SituationFamille"))), BasicModeEnum.CONSULTATION) ;
   public static final IRole IMPRESSION = new DefaultRole(
            (SituationFamilleRoles.situationFamilleClass != null ? SituationFamilleRoles.situationFamilleClass : (SituationFamilleRoles.situationFamilleClass = SituationFamilleRoles.classForName("com.telroren.logipol.model.SituationFamille"))), BasicModeEnum.IMPRESSION) ;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SituationFamilleRoles sharedInstance() {
          if (SituationFamilleRoles.sharedInstance == null) {
             SituationFamilleRoles.sharedInstance = new SituationFamilleRoles();
         }
          return SituationFamilleRoles.sharedInstance;
    }

    @Override
    public IRole getRole(BasicModeEnum bme) {
        // The checks run in the order CREATION, MODIFICATION, CONSULTATION, IMPRESSION. For
        // example, IMPRESSION fails three equals checks before matching the fourth.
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
            // Field initializers cannot throw checked exceptions, so a missing class is rethrown
            // as an unchecked NoClassDefFoundError, with the ClassNotFoundException kept as its
            // cause.
            NoClassDefFoundError errorToThrow = new NoClassDefFoundError();
            errorToThrow.initCause(e);
            throw errorToThrow;
        }
    }

}
