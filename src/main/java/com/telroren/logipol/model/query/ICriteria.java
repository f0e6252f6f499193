package com.telroren.logipol.model.query;

/**
 * Interface représentant un critère de requête quelconque.
 * <p>
 * Un critère n'a pas de comportement particulier mais permet de créer un lien de type de requête
 */
public interface ICriteria {

}
