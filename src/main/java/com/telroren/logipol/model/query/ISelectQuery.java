package com.telroren.logipol.model.query;

import com.telroren.logipol.model.DataAccessException;

import java.util.List;

/**
 * Interface représentant une requête généralisée de selection.
 * <p>
 * En plus de la requête elle-même, il implémente un certain nombre de
 * méthodes lies à la selection (ordre, groupement,...).
 * <p>
 * On peut aussi en obtenir un résultat sous forme de liste (<code>List</code>) ou de
 * nombre d'enregistrements concernes (<code>int</code>).
 * 
 * 
 */
public interface ISelectQuery extends IQuery {

	/**
	 * Execution de la requête 
	 * @return Liste (potentiellement vide) des solutions de la requête
	 * @throws DataAccessException
	 * @see java.util.List
	 * @see DataAccessException
	 */
	public List executeQuery() throws DataAccessException;

	/**
	 * Execution de la requête pour obtenir un nombre de solutions valides
	 * @return nombre de solutions de la requête
	 * @throws DataAccessException
	 *             Si probleme de requête
	 * @see DataAccessException
	 */
	public int executeCountQuery() throws DataAccessException;

	/**
	 * Permet de préciser un ordre de résolution/récupération de la requête.
	 * @param theOrder Classement à appliquer
	 * @throws QueryException
	 * @see IOrder
	 * @see QueryException
	 */
	public void addOrder(IOrder theOrder) throws QueryException;

	/**
	 * Permet de préciser le critère de groupement de la requête.
	 * @param theGroupBy Groupement à appliquer
	 * @throws QueryException
	 * @see IOrder
	 * @see QueryException
	 */
	public void addGroupBy(IOrder theGroupBy) throws QueryException;
}
