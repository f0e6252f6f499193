/*
 * Binds an int parameter whose value subclasses provide through getValue. onFillStatement writes
 * it at the given index with setInt.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Remplissage d'un entier */
public abstract class StatementFillerInt extends StatementFillerAbstract {
	/**
	 * Returns a primitive, so this filler can never bind SQL NULL.
	 */
	public abstract int getValue() throws SQLException, DataAccessException;

	/** {@inheritDoc} */
	protected void onFillStatement(int index, PreparedStatement st, IDialect dialect)
		throws SQLException, DataAccessException {
		st.setInt(index, getValue());
	}
}
