/*
 * Binds a java.util.Date parameter as a SQL timestamp. Subclasses supply the value through
 * getValue, and onFillStatement converts it with DbToolkit and writes it at the given index.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;
import com.telroren.util.DbToolkit;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/** Remplissage d'une date comme timestamp */
public abstract class StatementFillerDate extends StatementFillerAbstract {
	public abstract Date getValue() throws SQLException, DataAccessException;

	/** {@inheritDoc} */
	protected void onFillStatement(int index, PreparedStatement st, IDialect dialect)
		throws SQLException, DataAccessException {
		// When the conversion returns null, the parameter is bound as SQL NULL with type TIMESTAMP
		// instead of through setTimestamp.
		Timestamp ts = DbToolkit.getDateAsTimestamp(getValue());
		if (ts != null)
			st.setTimestamp(index, ts);
		else
			st.setNull(index, Types.TIMESTAMP);
	}
}
