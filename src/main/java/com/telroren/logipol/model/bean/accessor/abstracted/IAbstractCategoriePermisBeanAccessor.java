package com.telroren.logipol.model.bean.accessor.abstracted;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQueryFactory;

import java.util.List;

/**
 * Persistence contract for ICategoriePermisBean records. get(OID) returns null when nothing
 * matches; get() returns a raw List whose elements the caller casts.
 */
public interface IAbstractCategoriePermisBeanAccessor extends IBeanAccessor, IQueryFactory, ICriteriaFactory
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
	void save( ICategoriePermisBean bean ) throws DataAccessException;

	/**
	 * Supprime le bean donné.
	 * L'opération consiste à supprimer les éléments persistants
	 * au sein du média de stockage (par exemple une bdd).
	 * 
	 * @param bean le bean à supprimer
	 * @throws DataAccessException si l'opération n'a pas pu aboutir (par exemple si un élément possède une clef primaire existante)
	 */
	void delete( ICategoriePermisBean bean ) throws DataAccessException;

	/**
	 * Retourne le bean identifié par l'OID donné.
	 * L'opération consiste à retourner un bean contenant les informations de persistance 
	 * présentes au sein du média de stockage (par exemple une bdd).
	 * 
	 * @param oid l'identifiant du bean recherché
	 * @return le bean contenant les informations ou null
	 * @throws DataAccessException si l'opération n'a pas pu aboutir (par exemple problème lors de la communication série)
	 */
	ICategoriePermisBean get( OID oid ) throws DataAccessException;

	/**
	 * Retourne une collection de tous les enregistrements du média de persistance.
	 * 
	 * @return la collection d'IBeanAccessor
	 * @throws DataAccessException si l'opération n'a pas pu aboutir (par exemple problème lors de la communication série)
	 */
	List get() throws DataAccessException;
}
