package com.telroren.logipol.model;

/**
 * L'interface d'écoute des événements référencés
 */
public interface IExternalEventListener 
{
    /**
     * Cette methode est appelée lorsqu'un nouvel objet a ete inséré
     * @param evt  Storage instance event
     * @throws ExternalException
     */
    public abstract void instanceSaved( ExternalEvent evt ) throws ExternalException;
    
    /**
     * Cette methode est appelée lorsqu'un nouvel objet a ete chargé.
     * @param evt  Storage instance event
     * @throws ExternalException
     */
    public abstract void instanceLoaded( ExternalEvent evt ) throws ExternalException;
    
    /**
     * Cette methode est appelée lorsqu'un  objet a ete supprime.
     * @param evt  Storage instance event
     * @throws ExternalException
     */
    public abstract void instanceRemoved( ExternalEvent evt ) throws ExternalException;
}
