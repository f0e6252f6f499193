/*
 * Declares the SQL operations a database dialect supplies: a vendor code, plus methods that each
 * take a column expression, fragment or table name and return SQL text, so callers can build
 * vendor-specific queries without branching.
 */
package com.telroren.orm.sql;

/**
 * Interface allowing to tweak a dialect according to users needs.
 */
public interface IDialect {

	int getVendor();

	String formatUpper(String fragment, boolean startsWithPercent);
	String prependLike(String property);
	String appendLike(String property);
	String getTableAlias(String tableName);
	String intToString(String sqlProperty);
	String stringToInt(String sqlProperty);
	String dateToYear(String sqlProperty);
	String dateToMonth(String sqlProperty);
	String dateToDayOfMonth(String sqlProperty);
	String dateToHourOfDay(String sqlProperty);
	String dateToMinute(String sqlProperty);
}
