/*
 * Maps rows of the GEO_REGISTRE_PV table to IGeoRegistrePvBean objects and back over JDBC, using
 * the connection and binding helpers inherited from AbstractAccessor. Reads go through decode,
 * which builds a bean from the context's IBeanFactory, puts ID_PV into a GeoRegistrePvOID and
 * clears the modified flag. save sends a bean with no OID, or with a new OID, to insert, and any
 * other modified bean to update; delete removes the row keyed by the OID. Each single-bean write
 * first notifies listeners through contentsChanged. When doForceCommit is true, it also switches
 * the connection to manual commit, commits after the statement and restores the earlier
 * auto-commit mode in finally.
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
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoRegistrePvBeanAccessor;
import com.telroren.logipol.model.oid.GeoRegistrePvOID;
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
 * This class provides an implementation of the {@link IGeoRegistrePvBean}
 * collection accessor.
 * <p/>
 * As a note, this class is related to the {@link IGeoRegistrePvBean} bean.<br/>
 * <br/>
 * <br/>
 * Table name :&nbsp;GEO_REGISTRE_PV
 * 
 */
public abstract class AbstractGeoRegistrePvBeanAccessor extends AbstractAccessor implements IAbstractGeoRegistrePvBeanAccessor
{

	/**
	 * Constructor.
	 */
	protected AbstractGeoRegistrePvBeanAccessor(IContext context)
	{
		super(context);

	}

	/**
	 * The bean id and the table name are the same string here.
	 */
	public String getBeanId()
	{
		return "GEO_REGISTRE_PV";
	}

	protected String getTableName()
	{
		return "GEO_REGISTRE_PV";
	}

	/**
	 * The column order here must match the four positional placeholders bound in insert and the
	 * order of getColumns.
	 */
	protected String getFieldList()
	{
		return "ID_PV, X, Y, LOCKED";
	}

	protected String getAllFieldsList()
	{
		return "ID_PV, X, Y, LOCKED";
	}

	protected String getDefaultOrderByClause()
	{
		// Because this is empty, get() ends its query with a bare space and no ORDER BY, so rows
		// come back in whatever order the database returns.
		return "";
	}
	

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		// Row reading in the inherited code goes through the same decode that get() uses here.
		return decode(rs);
	}
	

	protected IGeoRegistrePvBean decode(ResultSet rs) throws SQLException
	{

		// Looks up the IBeanFactory registered in the context under its class to create the bean.
		IGeoRegistrePvBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createGeoRegistrePvBean();
	
		GeoRegistrePvOID oid = new GeoRegistrePvOID();
		// ID_PV goes only into the OID; the bean's own id setter is not called here.
		oid.setIdPv(rs.getString("ID_PV"));
		// Under JDBC, a SQL NULL in X or Y reads as 0.0, and a NULL LOCKED reads as false.
		bean.setX(rs.getDouble("X"));
		bean.setY(rs.getDouble("Y"));
		bean.setLocked(rs.getBoolean("LOCKED"));
		
		bean.setOID(oid);
		// This is cleared after the setters so that a freshly read bean counts as unmodified, and
		// save skips it until something changes.
		bean.resetModified();

		return bean;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param bean
	 *            IGeoRegistrePvBean
	 * @throws DataAccessException
	 *             if save did not work
	 */
	public void save(IGeoRegistrePvBean bean) throws DataAccessException
	{
		// A null OID, or one flagged new, means the row is not stored yet, so the bean is
		// inserted.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean);
		} else
		{
			// A stored but unchanged bean causes no database round trip.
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
	 *            IGeoRegistrePvBean
	 * @throws DataAccessException
	 *             if insert did not work
	 */
	protected void insert(IGeoRegistrePvBean bean) throws DataAccessException
	{
		// Listeners hear of the insert before a connection is opened, so the event goes out even
		// if the statement later fails.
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
				// The previous auto-commit mode is kept so finally can put it back; oldCommitMode
				// stays null when forcing is off, which tells finally to leave the mode alone.
				oldCommitMode = connection.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
				connection.setAutoCommit(false);
			}

			String stmt = getFieldList();
			stmt = "INSERT INTO " + getTableName() + " (" + stmt + ") VALUES (?,?,?,?)";
			statement = connection.prepareStatement(stmt);

			GeoRegistrePvOID oid = (GeoRegistrePvOID) bean.getOID();
		
			// The key comes from the bean's own IdPv, not from its OID, which may be null at this
			// point.
			prepareString(statement, 1, IGeoRegistrePvBean.IdPv, bean.getIdPv());
			prepareDouble(statement, 2, IGeoRegistrePvBean.X, bean.getX());
			prepareDouble(statement, 3, IGeoRegistrePvBean.Y, bean.getY());
			prepareBoolean(statement, 4, IGeoRegistrePvBean.Locked, bean.getLocked());
			statement.execute();

			// This method commits only when it turned auto-commit off itself; with forcing off,
			// the caller's transaction settings decide.
			if ((!connection.getAutoCommit()) && doForceCommit())
			{
				connection.commit();
			}

			// A bean inserted without an OID gets one built from its IdPv; an existing OID is
			// marked not new, so the next save goes to update.
			if (oid == null)
			{
				oid = new GeoRegistrePvOID();
			
				oid.setIdPv(bean.getIdPv());
				bean.setOID(oid);
			} else
			{
				oid.setNew(false);
			}

			bean.resetModified();
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGeoRegistrePvBean", e);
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
			// DbToolkit.clean releases the statement and the connection whether or not the insert
			// succeeded.
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * This methods does the update work.
	 * 
	 * @param bean
	 *            IGeoRegistrePvBean
	 * @throws DataAccessException
	 *             if save did not work
	 */
	protected void update(IGeoRegistrePvBean bean) throws DataAccessException
	{

		// This repeats the check in save, so direct callers also skip unchanged beans and no
		// UPDATE event is sent for them.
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

			// ID_PV is not in the SET list, so update never changes a row's key; the WHERE clause
			// uses the id held in the OID, not the bean's IdPv.
			statement = connection.prepareStatement(stmt + "X=?, Y=?, LOCKED=?" + " WHERE ID_PV=?");

			prepareDouble(statement, 1, IGeoRegistrePvBean.X, bean.getX());
			prepareDouble(statement, 2, IGeoRegistrePvBean.Y, bean.getY());
			prepareBoolean(statement, 3, IGeoRegistrePvBean.Locked, bean.getLocked());
			prepareString(statement, 4, IGeoRegistrePvBean.IdPv, ((GeoRegistrePvOID) bean.getOID()).getIdPv());
			statement.execute();

			if ((!connection.getAutoCommit()) && doForceCommit())
			{
				connection.commit();
			}

			bean.resetModified();

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGeoRegistrePvBean", e);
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
	 * This methods deletes a {@link IGeoRegistrePvBean} if it exists in the DB.
	 * 
	 * @param bean
	 *            IGeoRegistrePvBean
	 * @throws DataAccessException
	 *             if the delete did not work
	 */
	public void delete(IGeoRegistrePvBean bean) throws DataAccessException
	{
		// This is checked before notification, so no DELETE event is sent for a bean without an
		// OID.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IGeoRegistrePvBean must have an OID to be deleted");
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
			
			statement = connection.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_PV=?").toString());
			
			String value = ((GeoRegistrePvOID) bean.getOID()).getIdPv();
			// A null id is bound as SQL NULL; under standard SQL comparison, ID_PV=NULL matches no
			// row, so nothing is deleted.
			if (value == null)
			{
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				// An id longer than 36 characters is cut to its first 36, so a 40-character id
				// deletes the row whose key equals its first 36 characters.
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
			throw new DataAccessException("Error while deleting IGeoRegistrePvBean", e);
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
	 * @return List list of all IGeoRegistrePvBean in this table.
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
				// Each row becomes a new bean through decode; an empty table gives an empty list,
				// not null.
				result.add(decode(rs));
			}
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while reading GeoRegistrePv list", e);
		} finally
		{
			DbToolkit.clean(connection, statement, rs);
		}

		return result;

	}

	/**
	 * This method gets a {@link IGeoRegistrePvBean} from its OID.
	 * 
	 * @param oid
	 *            OID
	 * @return IGeoRegistrePvBean IGeoRegistrePvBean with this OID, null if not
	 *         found.
	 * @throws DataAccessException
	 *             if retrieval did not work
	 * @throws InvalidOIDImplementationException
	 *             if OID is invalid
	 */
	public IGeoRegistrePvBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// instanceof is false for null, so a null OID also raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(oid instanceof GeoRegistrePvOID))
		{
			throw new InvalidOIDImplementationException("Error while reading GeoRegistrePv, GeoRegistrePvOID implementation is expected");
		}

		GeoRegistrePvOID geoRegistrePvOid = (GeoRegistrePvOID) oid;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
	
		try
		{

			connection = getConnection();
			statement = connection.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_PV=?").toString());
			
			// The same null and 36-character rules as delete apply, so get and delete match the
			// same key for a given OID.
			String pvId = geoRegistrePvOid.getIdPv();
			if (pvId == null)
			{
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				if (pvId.length() > 36)
				{
					pvId = pvId.substring(0, 36);
				}
				statement.setString(1, pvId);
			}

			
			rs = statement.executeQuery();
			// No matching row returns null; if several rows matched, only the first is decoded.
			if (!rs.next())
			{
				return null;
			}

			return decode(rs);

		} catch (SQLException e)
		{
			throw new DataAccessException(new StringBuffer().append("Error while reading GeoRegistrePv by OID [").append(geoRegistrePvOid.toString()).append("]").toString(), e);
		} finally
		{
			DbToolkit.clean(connection, statement, rs);
		}
	}

	/**
	 * Clears the whole table in one statement, with no listener event and no forced commit, unlike
	 * delete.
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

			throw new DataAccessException("Error while clearing GeoRegistrePv", e);
		} finally
		{
			DbToolkit.clean(connection, statement);
		}

	}

	public Column[] getColumns()
	{
		// The order is the same as in getFieldList, and a new array is built on every call.
		return new Column[]
		{ IGeoRegistrePvBean.IdPv, IGeoRegistrePvBean.X, IGeoRegistrePvBean.Y, IGeoRegistrePvBean.Locked };
	}

	public void insert(IDataResultSet rs) throws DataAccessException
	{
		// With paranoid checking on, the incoming result set is checked against these four columns
		// before the inherited insert runs.
		if (isParanoid())
		{
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean deleteObsolete) throws DataAccessException
	{
		// This is the same column check as in insert; deleteObsolete is then passed to the
		// inherited method unchanged.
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
	 *            IGeoRegistrePvBean bean
	 */
	protected void contentsChanged(int eventCode, IGeoRegistrePvBean bean)
	{
		// A TableEvent is built and sent only while notification is on.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(eventCode, getTableName(), bean));
		}
	}

}
