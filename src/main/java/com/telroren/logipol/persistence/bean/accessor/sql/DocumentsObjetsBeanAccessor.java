/*
 * Reads the document rows attached to one object record. getByObjet filters the inherited table on
 * id_objet, decodes each row into a bean and returns the list. No match gives an empty list, and
 * SQL errors are rethrown as DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDocumentsObjetsBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsObjetsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentsObjetsBeanAccessor extends AbstractDocumentsObjetsBeanAccessor implements IDocumentsObjetsBeanAccessor
{

	/**
	 * Constructeur.
	 * 
	 * @param context
	 */
	protected DocumentsObjetsBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Returns every document whose id_objet equals the OID's identifier, in the order the database
	 * returns them.
	 */
	public List getByObjet(ObjetOID oidObjet) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rsSet = null;
		try
		{
			connection = getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList());
			sql.append(" FROM ").append(getTableName()).append(" WHERE id_objet=?");
			ps = connection.prepareStatement(sql.toString());
			// The identifier is bound, not concatenated, so the SQL text stays the same for every
			// object.
			ps.setString(1, oidObjet.getIdObjet());
			rsSet = ps.executeQuery();
			while (rsSet.next())
			{
				result.add(decode(rsSet));
			}
		}
		catch (SQLException ex)
		{
			throw new DataAccessException("Erreur à l'accès des données", ex);
		}
		finally
		{
			// Runs whether or not the query threw, so each resource may be null here.
			DbToolkit.clean(connection, ps, rsSet);
		}
		return result;
	}

}
