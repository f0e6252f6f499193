package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Binds a stream of a stated length; subclasses supply both.
 */
abstract public class StatementFillerBinary extends StatementFillerAbstract
{
	public StatementFillerBinary() 
	{
		super();
	}
	
	/**
	 * Effectue le remplissage du statement via les données passées en paramètres.
	 * 
	 * @param index Index du paramètre PreparedStatement correspondant.
	 * @param statement PreparedStatement idoine.
	 * @param dialect Dialecte utilisé.
	 * @throws SQLException
	 * @throws DataAccessException
	 */
	protected void onFillStatement(int index, PreparedStatement statement,
			IDialect dialect) 
		throws SQLException, DataAccessException
	{
		// Value and length are each read twice, once here and again for the bind call, so
		// implementations are called twice per fill.
		getValue();
		getLength();
		statement.setBinaryStream(index, getValue(), getLength());
	}
	
	public abstract InputStream getValue()
		throws SQLException, DataAccessException;
	
	public abstract int getLength()
		throws SQLException, DataAccessException;
}
