/*
 * Represents a single bound value in a query: getSQL emits one placeholder, getParameterCount
 * reports one parameter, and fillStatement binds whatever the last setValue call stored. Each
 * setValue overload replaces the current filler with an anonymous typed filler that returns the
 * captured argument. Calling fillStatement before any setValue therefore fails with a
 * SQLException.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.persistence.accessor.sql.SqlUtil;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

public class ValueCriteria implements IQueryItem {

	/**
	 * Null until a setValue overload runs; each later call overwrites the previous filler, so only
	 * the last value is bound.
	 */
	private IStatementFiller filler;

	public void setValue(final boolean booleanValue) {
		filler = new StatementFillerBoolean() {
			public boolean getValue() throws SQLException, DataAccessException {
				return booleanValue;
			}
		};
	}

	public void setValue(final int intValue) {
		filler = new StatementFillerInt() {
			public int getValue() throws SQLException, DataAccessException {
				return intValue;
			}
		};
	}

	public void setValue(final Date dateValue) {
		filler = new StatementFillerDate() {
			public Date getValue() throws SQLException, DataAccessException {
				return dateValue;
			}
		};
	}

	public void setValue(final double doubleValue) {
		filler = new StatementFillerDouble() {
			public double getValue() throws SQLException, DataAccessException {
				return doubleValue;
			}
		};
	}

	public void setValue(final String stringValue) {
		filler = new StatementFillerString() {
			public String getValue(IDialect dialect) throws SQLException, DataAccessException {
				return stringValue;
			}
		};
	}

	/**
	 * Builds the LIKE pattern only when getValue runs, so the dialect passed at fill time decides
	 * the wildcard text. A matchType other than 1, 7 or 8 skips both prependLike and appendLike
	 * but still sends the text through SqlUtil.formatPattern.
	 */
	public void setValue(final String stringValue, final int matchType) {
		filler = new StatementFillerString() {
			public String getValue(IDialect dialect) throws SQLException, DataAccessException {
				if (matchType == 1) // correspondance exacte
					return stringValue;
				String pattern = stringValue;
				if (matchType == 7) // ajoute 'ce qu'il faut' au début
					pattern = dialect.prependLike(pattern);
				if (matchType == 8) // ajoute 'ce qu'il faut' à la fin
					pattern = dialect.appendLike(pattern);
				return SqlUtil.formatPattern(pattern, dialect, true);
			}
		};
	}

	/* IQueryItem */

	public Column[] getColumns() {
		return null;
	}

	/**
	 * Must stay equal to the single placeholder returned by getSQL, since callers advance the
	 * parameter index by this count.
	 */
	public int getParameterCount() {
		return 1;
	}

	public void fillStatement(int index, PreparedStatement st, IDialect dialect) throws SQLException {
		// A DataAccessException from the filler is rethrown as SQLException with the original kept
		// as cause. The SQLException for a missing value is not caught by this handler and passes
		// straight out.
		try {
			if (filler == null)
				throw new SQLException("Valeur non d\u00e9finie");
			filler.fillStatement(index, st, dialect);
		} catch (DataAccessException e) {
			SQLException sqlEx = new SQLException("Erreur de lecture de la valeur");
			sqlEx.initCause(e);
			throw sqlEx;
		}
	}

	public String getSQL(IDialect dialect) {
		return "?";
	}
}
