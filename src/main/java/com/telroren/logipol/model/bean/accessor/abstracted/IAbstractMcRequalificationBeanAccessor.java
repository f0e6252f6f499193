package com.telroren.logipol.model.bean.accessor.abstracted;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQueryFactory;

import java.util.List;

/**
 * Persistence contract for IMcRequalificationBean records: save and a full listing only, with no
 * delete and no lookup by OID. get() returns a raw List whose elements the caller casts.
 */
public interface IAbstractMcRequalificationBeanAccessor extends IBeanAccessor, IQueryFactory, ICriteriaFactory
{
	/**
	 * Sauvegarde l'état persistant du bean donné.
	 * L'opération consiste à lire les informations du model
	 * et de les copier dans des éléments de persistance présents
	 * sur le média de persistance (par exemple une bdd).
	 * 
	 * @param bean le bean à sauvegarder/persister
	 * @throws DataAccessException si l'opération n'a pas pu aboutir
	 */
	void save( IMcRequalificationBean bean ) throws DataAccessException;

	/**
	 * Retourne une collection de tous les enregistrements du média de persistance.
	 * 
	 * @return la collection d'IBeanAccessor
	 * @throws DataAccessException si l'opération n'a pas pu aboutir (par exemple problème lors de la communication série)
	 */
	List get() throws DataAccessException;
}
