/*
 * Maps rows of the BANQUE table (ID_BANQUE, LIBELLE, ACTIF) to IBanqueBean objects and back
 * through JDBC, and keeps an in-memory map from OID to bean that is loaded in full on the first
 * get call. save chooses between insert and update from the bean's OID. insert, update and delete
 * each notify table listeners first, then run one prepared statement, commit when doForceCommit is
 * set, and keep the cache in step once it has been loaded. Connections come from the inherited
 * getConnection and are released with DbToolkit.clean in each method's finally block.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBanqueBeanAccessor;
import com.telroren.logipol.model.oid.BanqueOID;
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBanqueBeanAccessor extends AbstractAccessor
	implements IAbstractBanqueBeanAccessor
{

	/**
	 * Table cache initialized on the first call to a get method. Cache is then refreshed after each insert, update and delete.
	 */
	private Map m_mapCache;

	protected AbstractBanqueBeanAccessor(IContext context)
	{
		super(context);
	}

	public String getBeanId()
	{
		return "BANQUE";
	}

	protected String getTableName()
	{
		return "BANQUE";
	}

	protected String getFieldList()
	{
		return
			"ID_BANQUE, "+
			"LIBELLE, "+
			"ACTIF";
	}

	protected String getAllFieldsList()
	{
		return
			"ID_BANQUE, "+
			"LIBELLE, "+
			"ACTIF";
	}

	protected String getDefaultOrderByClause()
	{
		return "";
	}

	protected IBean createBean(ResultSet rset) throws SQLException
	{
		return decode(rset);
	}

	/**
	 * Reads only the current row and does not move the cursor. resetModified marks the fresh bean
	 * as unchanged, so a later save on it without edits does nothing.
	 */
	protected IBanqueBean decode(ResultSet rset) throws SQLException
	{
		IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBanqueBean bean = factory.createBanqueBean();

		BanqueOID oid = new BanqueOID();
		oid.setIdBanque(rset.getString("ID_BANQUE"));

		bean.setLibelle(rset.getString("LIBELLE"));
		bean.setActif(rset.getBoolean("ACTIF"));

		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	public void save(IBanqueBean bean) throws DataAccessException
	{
		// A missing OID or one flagged new means the row does not exist yet; otherwise an
		// unmodified bean is skipped without touching the database.
		if(bean.getOID() == null || bean.getOID().isNew())
		{
			insert(bean);}
		else
		{
			if(!bean.isModified())
				return;
			update(bean);}
		bean.resetModified();
	}

	protected void insert(IBanqueBean bean) throws DataAccessException
	{
		// Listeners are told before the SQL runs, so they receive the event even when the insert
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);

		// Prepare all we need to do the DB transaction
		Connection conn = null;
		PreparedStatement pStmt = null;
		InputStream is = null;
		Boolean autocommit = null;

		try
		{
			// Get connection
			conn = getConnection();

			// When commits are forced, auto-commit is switched off and its previous value kept in
			// autocommit, which the finally block restores only if it was set here.
			if (doForceCommit())
			{
				// Save current value
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			// Create SQL statement
			String fieldList = getFieldList();
			// The three placeholders follow the column order of getFieldList, and the binds below
			// must follow the same order.
			String sql = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)";
			pStmt = conn.prepareStatement(sql);

			int i = 1;

			String newUID = null;
			BanqueOID oid = (BanqueOID) bean.getOID();
			// A key is generated when there is no OID or its id is null. An existing OID gets the
			// new id at once, while a null OID is replaced after execution at 163.
			if (oid == null || oid.getIdBanque() == null)
			{
				newUID = generateUID();
				pStmt.setString(i++, newUID);
				if(oid!=null)
					oid.setIdBanque(newUID);
			}
			else
				prepareString(pStmt, i++, IBanqueBean.IdBanque, oid.getIdBanque());
			prepareString(pStmt, i++, IBanqueBean.Libelle, bean.getLibelle());
			prepareBoolean(pStmt, i++, IBanqueBean.Actif, bean.getActif());

			// Execute statement
			pStmt.execute();

			// Commit
			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();


			// Only a bean that had no OID receives a new BanqueOID here; an existing OID just
			// loses its new flag, so the next save updates instead of inserting.
			if(oid==null)
			{
				oid = new BanqueOID();
				oid.setIdBanque(newUID);
				bean.setOID(oid);
			}else
				oid.setNew(false);

			// put replaces any entry already stored under this OID, so the cache holds the bean
			// instance that was just saved.
			if(isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);

			bean.resetModified();

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while saving IBanqueBean", sqle);
		}
		finally
		{
			// The auto-commit mode is restored before DbToolkit.clean releases the connection.
			if (autocommit != null)
				try
				{
					conn.setAutoCommit(autocommit.booleanValue());
				}
				catch (SQLException e1)
				{
					e1.printStackTrace();
				}
			if (is != null)
				try
				{
					is.close();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			DbToolkit.clean(conn, pStmt);
		}
	}

	protected void update(IBanqueBean bean) throws DataAccessException
	{

		// This repeats the check in save so that direct callers of update also skip unchanged
		// beans.
		if(!bean.isModified())
			return;

		contentsChanged(TableEvent.UPDATE, bean);

		// Prepare all we need to do the DB transaction
		Connection conn = null;
		PreparedStatement pStmt = null;
		Boolean autocommit = null;

		try
		{
			// Get connection
			conn = getConnection();

			if (doForceCommit())
			{
				// Save current value
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			// Create SQL statement
			String sql = "UPDATE " + getTableName() + " SET ";

			pStmt = conn.prepareStatement(sql +
										"LIBELLE=?, "+
										"ACTIF=?"
										+ " WHERE ID_BANQUE=?");

			// The binds follow the SQL text: LIBELLE, then ACTIF, then the key for the WHERE
			// clause.
			int i = 1;
			prepareString(pStmt, i++, IBanqueBean.Libelle, bean.getLibelle());
			prepareBoolean(pStmt, i++, IBanqueBean.Actif, bean.getActif());
			prepareString(pStmt, i++, IBanqueBean.IdBanque, ((BanqueOID) bean.getOID()).getIdBanque());

			// Execute statement
			pStmt.execute();

			// Commit
			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();

			if(isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);

			bean.resetModified();

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while saving IBanqueBean", sqle);
		}
		finally
		{
			if (autocommit != null)
				try
				{
					conn.setAutoCommit(autocommit.booleanValue());
				}
				catch (SQLException e1)
				{
					e1.printStackTrace();
				}
			DbToolkit.clean(conn, pStmt);
		}
	}

	public void delete(IBanqueBean bean)
		throws DataAccessException
	{
		// A bean without an OID is refused before any listener is notified.
		if (bean.getOID() == null)
			throw new DataAccessException("IBanqueBean must have an OID to be deleted");

		contentsChanged(TableEvent.DELETE, bean);

		// Get connection
		Connection conn = null;
		PreparedStatement pStmt = null;
		Boolean autocommit = null;

		try
		{
			conn = getConnection();

			if (doForceCommit())
			{
				// Save current value
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String sql =
				"DELETE FROM " + getTableName() +
				" WHERE ID_BANQUE=?";

			pStmt = conn.prepareStatement(sql);

			String oid;
			oid = ((BanqueOID) bean.getOID()).getIdBanque();
			if (oid == null)
				pStmt.setNull(1, Types.VARCHAR);
			else
				{
					// Ids longer than 36 characters are cut to their first 36 before binding. For
					// example, a 40-character id matches the row whose key equals its first 36
					// characters.
					if (oid.length() > 36)
						oid = oid.substring(0, 36);
					pStmt.setString(1, oid);
				}
			pStmt.execute();

			// Commit
			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();


			// Only the cache entry is removed; the bean's own OID is left as it was.
			if(isCacheInitialized())
				m_mapCache.remove(bean.getOID());

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while deleting IBanqueBean", sqle);
		}
		finally
		{
			if (autocommit != null)
				try
				{
					conn.setAutoCommit(autocommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			DbToolkit.clean(conn, pStmt);
		}
	}

	/**
	 * Because getDefaultOrderByClause returns an empty string, the query has no ORDER BY and row
	 * order is left to the database.
	 */
	protected List getAll() throws DataAccessException
	{
		List retval = new ArrayList();

		// Get connection
		Connection conn = null;

		Statement stmt = null;
		ResultSet rset = null;

		try
		{
			conn = getConnection();
			stmt = conn.createStatement();
			rset = stmt.executeQuery(
				"SELECT " + getFieldList()
				+ " FROM " + getTableName()
				+ " " + getDefaultOrderByClause());
			while (rset.next())
				retval.add(decode(rset));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading Banque list", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rset);
		}
		return retval;
	}

	public IBanqueBean get(OID oid) throws DataAccessException
	{
		if(!(oid instanceof BanqueOID))
			throw new InvalidOIDImplementationException("Error while reading Banque, BanqueOID implementation is expected");
		// The first call loads the whole table. An OID with no matching row returns null rather
		// than throwing.
		if(!isCacheInitialized())
			initCache();
		return (IBanqueBean)m_mapCache.get(oid);
	}

	public List get() throws DataAccessException
	{
		if(!isCacheInitialized())
			initCache();
		// Returns a fixed-size list over a snapshot of the values, in HashMap iteration order, so
		// it does not change when the cache changes later.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized()
	{
		return m_mapCache!=null;
	}

	protected void initCache() throws DataAccessException
	{
		// The map is created only after getAll succeeds, so a failed read leaves the cache null
		// and the next get tries again.
		IBanqueBean beans[] = (IBanqueBean[])getAll().toArray(new IBanqueBean[]{});
		m_mapCache = new HashMap();
		for(int i=0;i<beans.length;i++)
			m_mapCache.put(beans[i].getOID(), beans[i]);
	}

	/**
	 * Rows are removed without notifying listeners, and an initialized cache is emptied
	 * afterwards.
	 */
	public void deleteAll()	throws DataAccessException
	{
		// Prepare all we need to do the DB transaction
		Connection conn = null;
		PreparedStatement pStmt = null;

		try
		{
			// Get connection
			conn = getConnection();

			// Create SQL statement
			pStmt = conn.prepareStatement("delete from " + getTableName());
			// Unlike the single-row writes, no auto-commit switch or explicit commit happens here,
			// so the connection's current commit mode decides.
			pStmt.executeUpdate();

			if(isCacheInitialized())
				m_mapCache.clear();

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while clearing Banque", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, pStmt);
		}
	}

	public Column[] getColumns()
	{
		return new Column[]{
			IBanqueBean.IdBanque,
			IBanqueBean.Libelle,
			IBanqueBean.Actif};
	}

	public void insert(IDataResultSet data) throws DataAccessException
	{
		// In paranoid mode the incoming columns are checked against getColumns before the
		// inherited bulk insert runs.
		if(isParanoid())
			QueryUtil.assertColumns(data, getColumns());
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean name)
		throws DataAccessException
	{
		if(isParanoid())
			QueryUtil.assertColumns(data, getColumns());
		super.updateOrInsert(data, name);
	}

	protected void contentsChanged(int type, IBanqueBean bean)
	{
		// A TableEvent is built only when notification is enabled.
		if(isNotifying())
			contentsChanged(new TableEvent(type, getTableName(), bean));
	}
}
