package com.telroren.orm.query;

/**
 * Makes a query from its configuration.
 */
public interface IQueryFactory {

	/**
	 * The caller owns the returned query and must dispose it once done.
	 */
	public IQuery createQuery(IQueryConfiguration configuration) throws QueryException;

}
