/*
 * Reads the identity rows attached to one animal from the inherited table, decoding each result
 * row into a bean through the inherited accessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAnimalIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnimalIdentiteBeanAccessor extends AbstractAnimalIdentiteBeanAccessor implements IAnimalIdentiteBeanAccessor
{

	protected AnimalIdentiteBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Returns every row whose id_animal equals the OID's identifier, in no set order since the
	 * query has no ORDER BY. An animal with no identities yields an empty list. Connection,
	 * statement and result set are released in finally even when the read fails.
	 */
	public List getByAnimal(AnimalOID oid) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try
		{
			connection = this.getConnection();
			statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_animal=?");
			statement.setString(1, oid.getIdAnimal());

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading AnimalIdentite", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}
		return result;
	}
}
