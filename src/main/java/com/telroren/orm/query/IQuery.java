package com.telroren.orm.query;

import com.telroren.orm.util.IDisposable;

/**
 * A query ready to run; dispose it once done.
 */
public interface IQuery extends IDisposable {

	/**
	 * @return every object returned by the query
	 */
	public IQueryResultIterator execute() throws QueryException;

	/**
	 * @return the first object returned by the query, null when none
	 */
	public Object executeFirst() throws QueryException;

}
