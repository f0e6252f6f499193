/*
 * Forwards each IDialect method unchanged to a held delegate dialect, so a subclass can override
 * only the methods it wants to change and inherit the rest. The no-argument constructor leaves the
 * delegate null, so a subclass using it must call setDelegate before any interface method runs, or
 * that call throws NullPointerException.
 */
package com.telroren.orm.sql;

public class DialectProxy implements IDialect {

	/**
	 * Package-visible and replaceable through setDelegate; every forwarding method reads it at
	 * call time, so replacing it redirects later calls.
	 */
	IDialect delegate;

	protected DialectProxy() {
		// For subclassing.
	}

	protected DialectProxy(IDialect delegate) {
		setDelegate(delegate);
	}

	protected IDialect getDelegate() {
		return delegate;
	}

	public int getVendor() {
		return delegate.getVendor();
	}

	protected void setDelegate(IDialect delegate) {
		this.delegate = delegate;
	}

	public String appendLike(String property)  {
		return delegate.appendLike(property);
	}

	public String formatUpper(String fragment, boolean startsWithPercent) {
		return delegate.formatUpper(fragment, startsWithPercent);
	}

	public String getTableAlias(String tableName) {
		return delegate.getTableAlias(tableName);
	}

	public String prependLike(String property) {
		return delegate.prependLike(property);
	}

	public String dateToDayOfMonth(String sqlProperty) {
		return delegate.dateToDayOfMonth(sqlProperty);
	}

	public String dateToHourOfDay(String sqlProperty) {
		return delegate.dateToHourOfDay(sqlProperty);
	}

	public String dateToMinute(String sqlProperty) {
		return delegate.dateToMinute(sqlProperty);
	}

	public String dateToMonth(String sqlProperty) {
		return delegate.dateToMonth(sqlProperty);
	}

	public String dateToYear(String sqlProperty) {
		return delegate.dateToYear(sqlProperty);
	}

	public String intToString(String sqlProperty) {
		return delegate.intToString(sqlProperty);
	}

	public String stringToInt(String sqlProperty) {
		return delegate.stringToInt(sqlProperty);
	}

}
