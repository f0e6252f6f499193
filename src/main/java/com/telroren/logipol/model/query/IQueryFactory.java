package com.telroren.logipol.model.query;

/**
 * Représente une fabrique de création de différentes requêtes
 * au sein du modèle.
 * <p>
 * Cette fabrique permet la création d'une requête de sélection (<code>
 * ISelectQuery
 * </code> via le patron <code>QueryFactory</code>) 
 * 
 * @see IQuery
 */
public interface IQueryFactory {

	/**
	 * Permet de créer une requête de sélection non configurée.
	 * <p>
	 * @return La requête seléction
	 * 
	 * @see ISelectQuery
	 */
	public ISelectQuery createSelectQuery();

}
