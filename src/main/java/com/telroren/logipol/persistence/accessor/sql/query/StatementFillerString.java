/*
 * Binds a string parameter whose text subclasses build from the SQL dialect through getValue. When
 * that text is null it binds SQL NULL of type VARCHAR.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/** Remplissage d'une chaîne */
public abstract class StatementFillerString extends StatementFillerAbstract {
	/**
	 * Receives the dialect so the value can depend on it, as the LIKE patterns built in
	 * ValueCriteria do.
	 */
	public abstract String getValue(IDialect dialect) throws SQLException, DataAccessException;

	/** {@inheritDoc} */
	protected void onFillStatement(int index, PreparedStatement st, IDialect dialect)
		throws SQLException, DataAccessException {
		String value = getValue(dialect);
		if (value != null)
			st.setString(index, value);
		else
			st.setNull(index, Types.VARCHAR);
	}
}
