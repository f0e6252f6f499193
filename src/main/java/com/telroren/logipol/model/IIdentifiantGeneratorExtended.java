package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;

/**
 * 
 * Extension d'un générateur d'identifiant unique
 * 
 */
public interface IIdentifiantGeneratorExtended extends IIdentifiantGenerator {
    /**
     * Description du générateur d'identifiants
     */
    public String getDescription();
    /**
     * Utilisation de l'année pour le comptage
     */
    public boolean useYear();
    /**
     * Compteur du générateur d'identifiants
     * @return Le comptage
     * @throws IdentifiantGeneratorException
     */
    public int getCount() throws IdentifiantGeneratorException;
    /**
     * Année du générateur d'identifiants
     * @return L'année
     * @throws IdentifiantGeneratorException
     */
    public int getYear() throws IdentifiantGeneratorException;
    /**
     * Réinitialise le compteur et l'année
     * @param count
     * @param year
     * @throws IdentifiantGeneratorException
     */
    public void reset(int count, int year) throws IdentifiantGeneratorException;
    /**
     * Synchronisation du générateur d'identifiant unique
     * @param context
     * @throws IdentifiantGeneratorException
     */
    public void sync(IContext context) throws IdentifiantGeneratorException;
}
