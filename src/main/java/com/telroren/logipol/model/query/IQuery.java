package com.telroren.logipol.model.query;

/**
 * Interface représentant une requête quelconque.
 * <p>
 * Implémente les méthodes
 * permettant de disposer de paramètres.
 * <p>
 * Une requête peut être sélection (<code>ISelectQuery</code>) ou 
 * autre.
 * 
 * 
 * @see IQueryFactory
 * @see ISelectQuery
 */
public interface IQuery {
	/**
	 * Donne la valeur du paramètre demandé
	 * 
	 * @param key
	 *            Nom du paramètre
	 * @return valeur de ce paramètre
	 * 
	 */
	public Object getParameter(Object key);

	/**
	 * Affecte un paramètre à la requête.
	 * Si le paramètre existe déjà, il est réaffecté.
	 * 
	 * @param key
	 *            Nom du paramètre
	 * @param value
	 *            Valeur du paramètre
	 * 
	 */
	public void setParameter(Object key, Object value);

	/**
	 * Détruit un paramètre
	 * 
	 * @param key
	 *            Nom du paramètre
	 * 
	 */
	public void unsetParameter(Object key);

	/**
	 * Ajoute un critère à la requête (ce qui ne réinitialise donc pas
	 * les précédents)
	 * 
	 * @param criteria Le critère de la requête
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public void addCriteria(ICriteria criteria) throws QueryException;

}
