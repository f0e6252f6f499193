package com.telroren.logipol.core.module;

/**
 * Interface à implémenter pour tous les modules
 */
public interface IModule {

    
    /**
     * Retourne l'identifiant du module
     * <br><br>
     * Cet identifiant unique doit être utilisé par le module pour s'enregistrer
     * 
     * @return l'identifiant du module
     */
    public String getModuleID();
    
}
