package com.telroren.logipol.model.query;

import com.telroren.logipol.model.Column;

import java.util.Date;

/**
 * Classe abstraite servant de base à la construction et à la configuration
 * d'une requête (quelconque) via le patron <code>QueryFactory</code>.
 * <p>
 * Implémente un certain nombre de méthodes utitaire permettant la contruction
 * rapide d'une requête
 * 
 * @see IQuery
 * @see ISelectQuery
 * @see ICriteriaFactory
 */
public abstract class AbstractQueryHelper {

	/**
	 * Requête à configurer
	 */
	IQuery				query;
	/**
	 * Objet de création des critères
	 */
	ICriteriaFactory	criteriaFactory;

	/**
	 * Compose un requête avec possibilité de configuration
	 * 
	 * @param query
	 *            A configurer
	 * @param criteriaFactory
	 *            Gérant la création des critères de la requête
	 */
	public AbstractQueryHelper(IQuery query, ICriteriaFactory criteriaFactory) {
		// Neither argument is checked here. A null query or factory only fails later, when a
		// helper method uses it.
		super();
		this.query = query;
		this.criteriaFactory = criteriaFactory;
	}

	/**
	 * Donne l'objet de création des critères de requête
	 * 
	 * @return Objet de création des critères de requête
	 */
	public ICriteriaFactory getCriteriaFactory() {
		return criteriaFactory;
	}

	/**
	 * Change l'objet de création des critères de requête
	 * 
	 * @param criteriaFactory
	 *            Objet de création des critères de requête
	 */
	public void setCriteriaFactory(ICriteriaFactory criteriaFactory) {
		this.criteriaFactory = criteriaFactory;
	}

	/**
	 * Donne la Requete à configurer
	 * 
	 * @return Requête à configurer
	 */
	public IQuery getQuery() {
		return query;
	}

	/**
	 * Change la Requete à configurer
	 * 
	 * @param query
	 *            Requête à configurer
	 */
	public void setQuery(IQuery query) {
		this.query = query;
	}

	/**
	 * Applique les paramètres et la configuration spécifique à l'appel.
	 * Au minimum, il procèdera à un appel d'un ensemble critères et éventuellement
	 * d'ordonnencement
	 * 
	 * @throws QueryException
	 *             en cas de problème lors de la construction de la requête
	 * @see ICriteria
	 * @see IOrder
	 */
	abstract public void setupQuery() throws QueryException;

	/**
	 * Crée un critères de requête combinant deux critères 'et'
	 * 
	 * @param criteria1
	 *            Premier critère combiné
	 * @param criteria2
	 *            Second critère combiné
	 * @return Critère combiné logique du 'et'
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria and(ICriteria criteria1, ICriteria criteria2)
			throws QueryException {
		return criteriaFactory.createAnd(criteria1, criteria2);
	}

	/**
	 * Crée un critères de requête combinant trois critères 'et'
	 * 
	 * @param criteria1
	 *            Premier critère combiné
	 * @param criteria2
	 *            Second critère combiné
	 * @param criteria3
	 *            Troisième critère combiné
	 * @return Critère combiné logique du 'et'
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria and(ICriteria criteria1, ICriteria criteria2,
			ICriteria criteria3) throws QueryException {
		// Groups as (c1 AND c2) AND c3. Each createAnd call receives exactly two criteria.
		return criteriaFactory.createAnd(criteriaFactory.createAnd(criteria1,
				criteria2), criteria3);
	}

	/**
	 * Crée un critères de requête combinant quatre critères 'et'
	 * 
	 * @param criteria1
	 *            Premier critère combiné
	 * @param criteria2
	 *            Second critère combiné
	 * @param criteria3
	 *            Troisième critère combiné
	 * @param criteria4
	 *            Quatrième critère combiné
	 * @return Critère combiné logique du 'et'
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria and(ICriteria criteria1, ICriteria criteria2,
			ICriteria criteria3, ICriteria criteria4) throws QueryException {
		// Builds a balanced tree, (c1 AND c2) AND (c3 AND c4), rather than a left-nested chain.
		return criteriaFactory.createAnd(criteriaFactory.createAnd(criteria1,
				criteria2), criteriaFactory.createAnd(criteria3, criteria4));
	}

	/**
	 * Crée un critère de test d'un nullité
	 * 
	 * @param column
	 *            Colonne dont la nullité est testé
	 * @return Critère de test d'un nullité
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria isNull(Column column) throws QueryException {
		return criteriaFactory.createIsNull(column);
	}

	/**
	 * Crée un critère d'égalité (booléen)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (booléen)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, boolean value)
			throws QueryException {
		// Unlike the other equals overloads, this one passes no mode constant; the boolean
		// createMatch overload takes none.
		return criteriaFactory.createMatch(column, value);
	}

	/**
	 * Crée un critère d'égalité (colonne)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (colonne)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, Column value) throws QueryException {
		// Compares two columns with each other rather than a column with a constant value.
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.EQUALS);
	}

	/**
	 * Crée un critère d'égalité (date)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (date)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, Date value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.EQUALS);
	}

	/**
	 * Crée un critère d'infériorité (date)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité (date)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesser(Column column, Date value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.LESSER);
	}

	/**
	 * Crée un critère d'infériorité ou d'égalité (date)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité ou d'égalité (date)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesserOrEquals(Column column, Date value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										   ICriteriaFactory.LESSER_OR_EQUALS);
	}

	/**
	 * Crée un critère de supériorité (date)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité (date)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greater(Column column, Date value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.GREATER);
	}

	/**
	 * Crée un critère de supériorité ou d'égalité (date)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité ou d'égalité (date)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greaterOrEquals(Column column, Date value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										ICriteriaFactory.GREATER_OR_EQUALS);
	}

	/**
	 * Crée un critère d'égalité (int)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (int)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, int value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.EQUALS);
	}

	/**
	 * Crée un critère d'infériorité (int)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité (int)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesser(Column column, int value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.LESSER);
	}

	/**
	 * Crée un critère d'infériorité ou d'égalité (int)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité ou d'égalité (int)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesserOrEquals(Column column, int value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										   ICriteriaFactory.LESSER_OR_EQUALS);
	}

	/**
	 * Crée un critère de supériorité (int)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité (int)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greater(Column column, int value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.GREATER);
	}

	/**
	 * Crée un critère de supériorité ou d'égalité (int)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité ou d'égalité (int)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greaterOrEquals(Column column, int value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										ICriteriaFactory.GREATER_OR_EQUALS);
	}

	/**
	 * Crée un critère d'égalité (long)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (long)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, long value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.EQUALS);
	}

	/**
	 * Crée un critère d'infériorité (long)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité (long)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesser(Column column, long value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.LESSER);
	}

	/**
	 * Crée un critère d'infériorité ou d'égalité (long)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'infériorité ou d'égalité (long)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria lesserOrEquals(Column column, long value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										   ICriteriaFactory.LESSER_OR_EQUALS);
	}

	/**
	 * Crée un critère de supériorité (long)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité (long)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greater(Column column, long value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.GREATER);
	}

	/**
	 * Crée un critère de supériorité ou d'égalité (long)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de supériorité ou d'égalité (long)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria greaterOrEquals(Column column, long value)
			throws QueryException {
		return criteriaFactory.createMatch(column, value,
										ICriteriaFactory.GREATER_OR_EQUALS);
	}

	/**
	 * Crée un critère de prefixe de chaîne
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de test de prefixe de chaîne
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria startsWith(Column column, String value)
			throws QueryException {
		// Whether matching is case-sensitive and how wildcard characters in value are treated
		// depend on the ICriteriaFactory implementation.
		return criteriaFactory.createMatch(column, value,
											ICriteriaFactory.STARTS_WITH);
	}

	/**
	 * Crée un critère de suffixe de chaîne
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de test de suffixe de chaîne
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria endsWith(Column column, String value) throws QueryException {
		return criteriaFactory.createMatch(column, value,
			ICriteriaFactory.ENDS_WITH);
	}

	/**
	 * Crée un critère d'égalité (chaîne)
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère d'égalité (chaîne)
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria equals(Column column, String value) throws QueryException {
		return criteriaFactory.createMatch(column, value, ICriteriaFactory.EQUALS);
	}

	/**
	 * Crée un critère de test de contenance de chaîne
	 * 
	 * @param column
	 *            Colonne testée
	 * @param value
	 *            Valeur testée
	 * @return Critère de test de contenance de chaîne
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria contains(Column column, String value) throws QueryException {
		// Substring matching; as with startsWith, the exact semantics belong to the factory
		// implementation.
		return criteriaFactory.createMatch(column, value,
				ICriteriaFactory.CONTAINS);
	}

	/**
	 * Crée un critère de test de Non Nullité
	 * 
	 * @param column
	 *            Colonne dont la nullité est testée
	 * @return Critère de test de non nullité
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria notNull(Column column) throws QueryException {
		return criteriaFactory.createNotNull(column);
	}

	/**
	 * Crée un critères de requête combinant deux critères 'ou'
	 * 
	 * @param criteria1
	 *            Premier critère combiné
	 * @param criteria2
	 *            Second critère combiné
	 * @return Critère combiné logique du 'ou'
	 * @throws QueryException
	 * @see ICriteria
	 * @see QueryException
	 */
	public ICriteria or(ICriteria criteria1, ICriteria criteria2)
			throws QueryException {
		// Only a two-operand OR exists here. Longer disjunctions must nest calls, for example
		// or(or(a, b), c).
		return criteriaFactory.createOr(criteria1, criteria2);
	}

	/**
	 * Ajoute un order ascendant à la requête
	 * 
	 * @param column
	 *            à sélectionner
	 * @throws QueryException
	 */
	public void addOrderAsc(Column column) throws QueryException {
		// Throws ClassCastException, not QueryException, if the query is not an ISelectQuery.
		ISelectQuery m_query = (ISelectQuery) query;
		m_query.addOrder(criteriaFactory.createOrderAsc(column));
	}

	/**
	 * Ajout d'un groupement
	 * 
	 * @param column
	 *            à sélectionner
	 * @throws QueryException
	 */
	public void addGroupBy(Column column) throws QueryException {
		// The grouping column is wrapped in an ascending order object, because addGroupBy takes an
		// IOrder. The same ClassCastException applies if the query is not an ISelectQuery.
		ISelectQuery m_query = (ISelectQuery) query;
		m_query.addGroupBy(criteriaFactory.createOrderAsc(column));
	}

	/**
	 * Ajout d'un order descendant
	 * 
	 * @param column
	 *            à sélectionner
	 * @throws QueryException
	 */
	public void addOrderDesc(Column column) throws QueryException {
		// Throws ClassCastException if the query is not an ISelectQuery. Orders are added in call
		// order, so the first call sets the primary sort key.
		ISelectQuery m_query = (ISelectQuery) query;
		m_query.addOrder(criteriaFactory.createOrderDesc(column));
	}

	/**
	 * Affecte un critère à la requête
	 * 
	 * @param criteria
	 *            à appliquer
	 * @throws QueryException
	 */
	public void addCriteria(ICriteria criteria) throws QueryException {
		// Adds to the criteria already on the query without replacing them; a full condition is
		// usually built with and/or first.
		query.addCriteria(criteria);
	}

	/**
	 * Donne la valeur du paramètre demandé
	 * 
	 * @param name
	 *            Nom du paramètre
	 * @return valeur de ce paramètre
	 * 
	 * @see IQuery
	 */
	public Object getParameter(Object name) {
		// Delegates to the current query. After setQuery, parameters are read from the new query,
		// not the old one.
		return query.getParameter(name);
	}

	/**
	 * Affecte un paramètre à la requête.
	 * Si le paramètre existe déjà, il est réaffecté.
	 * 
	 * @param name
	 *            Nom du paramètre
	 * @param value
	 *            Valeur du paramètre
	 * 
	 * @see IQuery
	 */
	public void setParameter(Object name, Object value) {
		query.setParameter(name, value);
	}

	/**
	 * Détruit un paramètre
	 * 
	 * @param name
	 *            Nom du paramètre
	 * 
	 * @see IQuery
	 */
	public void unsetParameter(Object name) {
		query.unsetParameter(name);
	}
}
