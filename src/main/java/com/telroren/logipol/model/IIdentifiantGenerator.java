package com.telroren.logipol.model;

import java.util.Comparator;

/**
 * 
 * Générateur d'identifiant unique
 * 
 */
public interface IIdentifiantGenerator 
{
    /**
     * Fourni l'identifiant suivant
     * @param entite Entite a laquelle appartiendra l'identifiant fourni
     * @throws IdentifiantGeneratorException
     */
	public String nextIdentifiant( Object entite ) throws IdentifiantGeneratorException;
	
    /**
     * Commit l'identifiant généré
     * @throws IdentifiantGeneratorException
     */
    public void commitIdentifiant( ) throws IdentifiantGeneratorException;
    
    /**
     * Discard l'identifiant généré
     * @throws IdentifiantGeneratorException
     */
    public void discardIdentifiant( ) throws IdentifiantGeneratorException;
    
    /**
     * Orders identifiers the way this generator produces them.
     */
    public Comparator getComparator( );
    
    /**
     * Tells whether an identifier is provisional, meaning not yet confirmed by commitIdentifiant.
     */
    public boolean isTemporaryIdentifiant( String identifiant );
}
