package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.ResultSetPseudoQuery;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQueryBeanAccessor;

/**
 * Runs PseudoQuery objects against the database and reports its type, so that callers can adapt
 * query text to it.
 */
public interface IQueryBeanAccessor extends IAbstractQueryBeanAccessor {
	/**
	 * Lance la requête
	 * @param query la requête
	 * @return les informations de la requête (nombre de
	 * colonnes, de lignes, nom des colonnes...)
	 * @throws DataAccessException
	 */
	public ResultSetPseudoQuery submitQuery(PseudoQuery query) throws DataAccessException;
	
	/**
	 * Exécute la requête
	 * @param query la requête
	 * @throws DataAccessException
	 */
	public boolean execute(PseudoQuery query) throws DataAccessException;
	
	/**
	 * Vérifie si la requête est valide
	 * @param query la requête
	 * @throws DataAccessException l'exception à attraper
	 */
	public boolean checkQuery(PseudoQuery query) throws DataAccessException;

	/**
	 * Renvoie une valeur unique indiquant le type de
	 * la base de données
	 */
	public int getDbType() throws DataAccessException;
}
