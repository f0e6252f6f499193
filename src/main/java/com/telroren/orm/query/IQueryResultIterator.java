package com.telroren.orm.query;

/**
 * Walks the objects returned by a query.
 */
public interface IQueryResultIterator {

	public boolean hasNext();

	/**
	 * Call only after hasNext() returned true. The list-backed iterator from QueryUtil throws
	 * NoSuchElementException otherwise.
	 */
	public Object next();

}
