package com.telroren.logipol.model.query;

import com.telroren.logipol.model.Column;

import java.util.Date;

/**
 * Patron de fabrique de critère de requêtes.
 * <p>
 * Permet la création de tel ou tel critère de requête pour requêtes en accord
 * avec l'implémentation.
 * 
 * @see ICriteria
 * @see IOrder
 */
public interface ICriteriaFactory {

	/*
	 * Constantes utitaires
	 */
	int	EQUALS				= 1;
	/**
	 * These values are the mode argument of the createMatch overloads. Implementations rely on the
	 * exact numbers, so existing values must not change.
	 */
	int	GREATER				= 2;
	int	GREATER_OR_EQUALS	= 3;
	int	LESSER				= 4;
	int	LESSER_OR_EQUALS	= 5;
	/**
	 * CONTAINS, STARTS_WITH and ENDS_WITH are only used with String values by AbstractQueryHelper.
	 */
	int	CONTAINS			= 6;
	int	STARTS_WITH			= 7;
	int	ENDS_WITH			= 8;
	/**
	 * The number 11 leaves a gap after 8. No helper in AbstractQueryHelper uses NOT_EQUALS.
	 */
	int	NOT_EQUALS			= 11;

	/**
	 * Crée un critère de test entre une chaîne et une colonne
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @param matchee
	 *            Chaîne à tester
	 * @param mode
	 *            Mode (parmi les constantes utilitaire de type EQUALS,...)
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see #EQUALS
	 */
	ICriteria createMatch(Column column, String matchee, int mode)
			throws QueryException;

	/**
	 * Crée un critère de test entre une valeur entière et une colonne
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @param matchee
	 *            Valeur entière à tester
	 * @param mode
	 *            Mode (parmi les constantes utilitaire de type EQUALS,...)
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see #EQUALS
	 */
	ICriteria createMatch(Column column, int matchee, int mode)
			throws QueryException;

	/**
	 * Crée un critère de test entre une valeur entière longue et une colonne
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @param matchee
	 *            Valeur entière longue à tester
	 * @param mode
	 *            Mode (parmi les constantes utilitaire de type EQUALS,...)
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see #EQUALS
	 */
	ICriteria createMatch(Column column, long matchee, int mode)
			throws QueryException;

	/**
	 * Crée un critère de test entre une date et une colonne
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @param matchee
	 *            date à tester
	 * @param mode
	 *            Mode (parmi les constantes utilitaire de type EQUALS,...)
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see #EQUALS
	 */
	ICriteria createMatch(Column column, Date matchee, int mode)
			throws QueryException;

	/**
	 * Crée un critère de test entre deux colonnes
	 * 
	 * @param column1
	 *            Colonne cible du test
	 * @param column2
	 *            Colonne servant de modèle
	 * @param mode
	 *            Mode (parmi les constantes utilitaire de type EQUALS,...)
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see #EQUALS
	 */
	ICriteria createMatch(Column column1, Column column2, int mode)
			throws QueryException;

	/**
	 * Crée un critère de test entre une valeur booléenne et une colonne
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @param matchee
	 *            valeur booléenne servant de modèle
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 */
	ICriteria createMatch(Column column, boolean matchee) throws QueryException;

	/**
	 * Crée un critère de test de nullité
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 */
	ICriteria createIsNull(Column column) throws QueryException;

	/**
	 * Crée un critère de test de non nullité
	 * 
	 * @param column
	 *            Colonne cible du test
	 * @return Critère correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 */
	ICriteria createNotNull(Column column) throws QueryException;

	/**
	 * Crée un critère de combinaison 'ou'
	 * 
	 * @param column1
	 *            Premier Critère logique
	 * @param column2
	 *            Second Critère logique
	 * @return Critère correspondant
	 * @throws QueryException
	 */
	ICriteria createOr(ICriteria column1, ICriteria column2)
			throws QueryException;

	/**
	 * Crée un critère de combinaison 'et'
	 * 
	 * @param column1
	 *            Premier Critère logique
	 * @param column2
	 *            Second Critère logique
	 * @return Critère correspondant
	 * @throws QueryException
	 */
	ICriteria createAnd(ICriteria column1, ICriteria column2)
			throws QueryException;

	/**
	 * Crée un ordre ascendant
	 * 
	 * @param column
	 *            Colonne servant de base à l'ordonnencement
	 * @return Ordre correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see IOrder
	 */
	IOrder createOrderAsc(Column column) throws QueryException;

	/**
	 * Crée un ordre descendant
	 * 
	 * @param column
	 *            Colonne servant de base à l'ordonnencement
	 * @return Ordre correspondant
	 * @throws QueryException
	 * 
	 * @see QueryException
	 * @see IOrder
	 */
	IOrder createOrderDesc(Column column) throws QueryException;
}
