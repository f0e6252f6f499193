/*
 * Maps rows of the GEO_TA table to IGeoTaBean objects and back over JDBC, using the connection and
 * binding helpers inherited from AbstractAccessor. decode creates each bean through the context's
 * IBeanFactory, stores ID_TA in a GeoTaOID and clears the modified flag, so freshly read beans
 * count as unchanged. save chooses insert for a bean whose OID is null or new, skips an unmodified
 * stored bean and otherwise calls update. insert, update and delete notify listeners first and,
 * when doForceCommit is true, run with auto-commit off, commit after the statement and restore the
 * saved mode in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoTaBeanAccessor;
import com.telroren.logipol.model.oid.GeoTaOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides an implementation of the {@link IGeoTaBean} collection
 * accessor.
 * <p/>
 * As a note, this class is related to the {@link IGeoTaBean} bean.<br/>
 * <br/>
 * <br/>
 * Table name :&nbsp;GEO_TA
 * 
 */
public abstract class AbstractGeoTaBeanAccessor extends AbstractAccessor implements IAbstractGeoTaBeanAccessor
{

	/**
	 * Constructor.
	 */
	protected AbstractGeoTaBeanAccessor(IContext context)
	{
		super(context);

	}

	/**
	 * The bean id and the table name are the same string here.
	 */
	public String getBeanId()
	{
		return "GEO_TA";
	}

	protected String getTableName()
	{
		return "GEO_TA";
	}

	/**
	 * The positions 1 to 4 bound in insert follow this column order, and getColumns uses the same
	 * order.
	 */
	protected String getFieldList()
	{
		return "ID_TA, X, Y, LOCKED";
	}

	protected String getAllFieldsList()
	{
		return "ID_TA, X, Y, LOCKED";
	}

	protected String getDefaultOrderByClause()
	{
		// An empty clause leaves get() without ORDER BY, so the order of the rows is up to the
		// database.
		return "";
	}
	

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		// The inherited code decodes rows through the same decode method that get() uses.
		return decode(rs);
	}
	

	protected IGeoTaBean decode(ResultSet rs) throws SQLException
	{

		IGeoTaBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createGeoTaBean();
	
		GeoTaOID oid = new GeoTaOID();
		// The key is read into the OID only; the bean's IdTa is not set from the row here.
		oid.setIdTa(rs.getString("ID_TA"));
		// A SQL NULL coordinate reads as 0.0 and a NULL LOCKED reads as false, as JDBC getDouble
		// and getBoolean return.
		bean.setX(rs.getDouble("X"));
		bean.setY(rs.getDouble("Y"));
		bean.setLocked(rs.getBoolean("LOCKED"));
		
		bean.setOID(oid);
		// The flag is reset after the setters have marked the bean, so save treats a bean just
		// read as unchanged.
		bean.resetModified();

		return bean;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param bean
	 *            IGeoTaBean
	 * @throws DataAccessException
	 *             if save did not work
	 */
	public void save(IGeoTaBean bean) throws DataAccessException
	{
		// A missing OID, or one still flagged new, sends the bean to insert; every other bean is
		// treated as already stored.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean);
		} else
		{
			// An unmodified stored bean returns at once, with no connection opened.
			if (!bean.isModified())
			{
				return;
			}
			update(bean);
		}
		bean.resetModified();

	}

	/**
	 * This method does the insertion work.
	 * 
	 * @param bean
	 *            IGeoTaBean
	 * @throws DataAccessException
	 *             if insert did not work
	 */
	protected void insert(IGeoTaBean bean) throws DataAccessException
	{
		// The INSERT event is sent before the statement runs, so listeners see it even when the
		// insert then throws.
		contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		InputStream binaryStream = null;
		Boolean oldCommitMode = null;
		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				// The old auto-commit mode is saved only when forcing; a null value tells finally
				// not to restore anything.
				oldCommitMode = connection.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
				connection.setAutoCommit(false);
			}

			String stmt = getFieldList();
			stmt = "INSERT INTO " + getTableName() + " (" + stmt + ") VALUES (?,?,?,?)";
			statement = connection.prepareStatement(stmt);

			GeoTaOID oid = (GeoTaOID) bean.getOID();
		
			// The key value is taken from the bean's IdTa, because the OID may still be null here.
			prepareString(statement, 1, IGeoTaBean.IdTa, bean.getIdTa());
			prepareDouble(statement, 2, IGeoTaBean.X, bean.getX());
			prepareDouble(statement, 3, IGeoTaBean.Y, bean.getY());
			prepareBoolean(statement, 4, IGeoTaBean.Locked, bean.getLocked());
			statement.execute();

			// The commit happens only after this method has switched auto-commit off; otherwise
			// committing is left to the connection's own mode.
			if ((!connection.getAutoCommit()) && doForceCommit())
			{
				connection.commit();
			}

			// With no OID, a new one is built from IdTa and set on the bean; with an existing OID,
			// clearing its new flag makes the next save go to update.
			if (oid == null)
			{
				oid = new GeoTaOID();
			
				oid.setIdTa(bean.getIdTa());
				bean.setOID(oid);
			} else
			{
				oid.setNew(false);
			}

			bean.resetModified();
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGeoTaBean", e);
		} finally
		{
			if (oldCommitMode != null)
			{
				try
				{
					connection.setAutoCommit(oldCommitMode.booleanValue());
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			if (binaryStream != null)
			{
				try
				{
					binaryStream.close();
				} catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			// The statement and the connection are released in every outcome.
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * This methods does the update work.
	 * 
	 * @param bean
	 *            IGeoTaBean
	 * @throws DataAccessException
	 *             if save did not work
	 */
	protected void update(IGeoTaBean bean) throws DataAccessException
	{

		// An unmodified bean returns before any event or connection, even when update is called
		// directly.
		if (!bean.isModified())
		{
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		Boolean oldCommitMode = null;

		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				oldCommitMode = connection.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
				connection.setAutoCommit(false);
			}

			String stmt = "UPDATE " + getTableName() + " SET ";

			// The row is found by the id in the OID, while ID_TA itself is never rewritten,
			// because only X, Y and LOCKED are set.
			statement = connection.prepareStatement(stmt + "X=?, Y=?, LOCKED=?" + " WHERE ID_TA=?");

			prepareDouble(statement, 1, IGeoTaBean.X, bean.getX());
			prepareDouble(statement, 2, IGeoTaBean.Y, bean.getY());
			prepareBoolean(statement, 3, IGeoTaBean.Locked, bean.getLocked());
			prepareString(statement, 4, IGeoTaBean.IdTa, ((GeoTaOID) bean.getOID()).getIdTa());
			statement.execute();

			if ((!connection.getAutoCommit()) && doForceCommit())
			{
				connection.commit();
			}

			bean.resetModified();

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGeoTaBean", e);
		} finally
		{
			if (oldCommitMode != null)
			{
				try
				{
					connection.setAutoCommit(oldCommitMode.booleanValue());
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * This methods deletes a {@link IGeoTaBean} if it exists in the DB.
	 * 
	 * @param bean
	 *            IGeoTaBean
	 * @throws DataAccessException
	 *             if the delete did not work
	 */
	public void delete(IGeoTaBean bean) throws DataAccessException
	{
		// Without an OID there is no key, so this throws before any listener is told.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IGeoTaBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		Boolean oldCommitMode = null;
		
		try
		{

			connection = getConnection();
			if (doForceCommit())
			{
				oldCommitMode = connection.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
				connection.setAutoCommit(false);
			}
			
			statement = connection.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_TA=?").toString());
			
			String value = ((GeoTaOID) bean.getOID()).getIdTa();
			// A null id binds SQL NULL, and ID_TA=NULL matches no row under standard SQL, so the
			// delete removes nothing.
			if (value == null)
			{
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				// Ids over 36 characters are cut down, so a 50-character id is matched by its
				// first 36 characters.
				if (value.length() > 36)
				{
					value = value.substring(0, 36);
				}
				statement.setString(1, value);
			}
			statement.execute();

			if ((!connection.getAutoCommit()) && doForceCommit())
			{
				connection.commit();
			}

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IGeoTaBean", e);
		} finally
		{
			if (oldCommitMode != null)
			{
				try
				{
					connection.setAutoCommit(oldCommitMode.booleanValue());
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}

	}

	/**
	 * This method gets the whole table.
	 * 
	 * @return List list of all IGeoTaBean in this table.
	 * @throws DataAccessException
	 *             if retrieval did not work
	 */
	public List get() throws DataAccessException
	{

		List result = new ArrayList();

		Connection connection = null;
		Statement statement = null;
		ResultSet rs = null;
		try
		{

			connection = getConnection();
			statement = connection.createStatement();
			rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (rs.next())
			{
				// An empty table yields an empty list; each row gives its own bean through decode.
				result.add(decode(rs));
			}
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while reading GeoTa list", e);
		} finally
		{
			DbToolkit.clean(connection, statement, rs);
		}

		return result;

	}

	/**
	 * This method gets a {@link IGeoTaBean} from its OID.
	 * 
	 * @param oid
	 *            OID
	 * @return IGeoTaBean IGeoTaBean with this OID, null if not found.
	 * @throws DataAccessException
	 *             if retrieval did not work
	 * @throws InvalidOIDImplementationException
	 *             if OID is invalid
	 */
	public IGeoTaBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null OID fails this instanceof test as well and gets the same
		// InvalidOIDImplementationException.
		if (!(oid instanceof GeoTaOID))
		{
			throw new InvalidOIDImplementationException("Error while reading GeoTa, GeoTaOID implementation is expected");
		}

		GeoTaOID geoTaOid = (GeoTaOID) oid;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
	
		try
		{

			connection = getConnection();
			statement = connection.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_TA=?").toString());
			
			// Null and over-long ids are handled exactly as in delete, so both methods match the
			// same key.
			String tAId = geoTaOid.getIdTa();
			if (tAId == null)
			{
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				if (tAId.length() > 36)
				{
					tAId = tAId.substring(0, 36);
				}
				statement.setString(1, tAId);
			}

			
			rs = statement.executeQuery();
			// An empty result returns null, and only the first matching row is decoded.
			if (!rs.next())
			{
				return null;
			}

			return decode(rs);

		} catch (SQLException e)
		{
			throw new DataAccessException(new StringBuffer().append("Error while reading GeoTa by OID [").append(geoTaOid.toString()).append("]").toString(), e);
		} finally
		{
			DbToolkit.clean(connection, statement, rs);
		}
	}

	/**
	 * Empties the table in one statement, sending no event and doing no forced commit.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connection = null;
		PreparedStatement statement = null;

		try
		{

			connection = getConnection();
			statement = connection.prepareStatement("delete from " + getTableName());
			statement.executeUpdate();
		} catch (SQLException e)
		{

			throw new DataAccessException("Error while clearing GeoTa", e);
		} finally
		{
			DbToolkit.clean(connection, statement);
		}

	}

	public Column[] getColumns()
	{
		// The columns follow getFieldList's order, in a fresh array on each call.
		return new Column[]
		{ IGeoTaBean.IdTa, IGeoTaBean.X, IGeoTaBean.Y, IGeoTaBean.Locked };
	}

	public void insert(IDataResultSet rs) throws DataAccessException
	{
		// In paranoid mode, the column check against getColumns runs before the inherited bulk
		// insert.
		if (isParanoid())
		{
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean deleteObsolete) throws DataAccessException
	{
		// The same paranoid column check applies here, and deleteObsolete is passed on unchanged.
		if (isParanoid())
		{
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, deleteObsolete);
	}

	/**
	 * This methods notifies the accessor's listeners that the table contents
	 * has changed.
	 * 
	 * @param eventCode
	 *            event id
	 * @param bean
	 *            IGeoTaBean bean
	 */
	protected void contentsChanged(int eventCode, IGeoTaBean bean)
	{
		// The event object is created only when listeners are being notified.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(eventCode, getTableName(), bean));
		}
	}

}
