package com.telroren.logipol.core.module;

/**
 * Interface implémentable par tous les objets acceptant de consulter leur module d'attache
 */
public interface IModularizable {

    
    /**
     * Spécifie le module d'attache de l'objet
     * 
     * @param module le module d'attache
     */
    public void modularize(IModule module);
    
}
