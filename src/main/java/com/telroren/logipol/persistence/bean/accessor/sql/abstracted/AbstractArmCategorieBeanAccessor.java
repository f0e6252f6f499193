/*
 * Maps rows of the ARM_CATEGORIE table (id, label, active flag) to IArmCategorieBean objects and
 * writes them back with INSERT, UPDATE and DELETE statements. save chooses insert or update from
 * the bean's OID, and each of insert, update and delete calls contentsChanged before touching the
 * database, then keeps the in-memory map in step if it has been loaded. Reads go through that map:
 * both get methods fill it once through getAll and decode, then serve beans from memory keyed by
 * OID. When doForceCommit is true, those three writes turn autocommit off, commit after executing
 * and restore the earlier setting in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmCategorieBeanAccessor;
import com.telroren.logipol.model.oid.ArmCategorieOID;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractArmCategorieBeanAccessor extends AbstractAccessor implements IAbstractArmCategorieBeanAccessor
{
	/**
	 * Null until initCache completes; maps each OID to its bean. Writes touch it only once it
	 * exists, so a write before the first read never leaves a partial map.
	 */
	private Map m_mapCache;

	protected AbstractArmCategorieBeanAccessor(IContext context)
	{
		super(context);
	}

	public String getBeanId() {
		return "ARM_CATEGORIE";
	}

	protected String getTableName()
	{
		return "ARM_CATEGORIE";
	}

	protected String getFieldList()
	{
		return "ID_ARM_CATEGORIE, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList()
	{
		return "ID_ARM_CATEGORIE, LIBELLE, ACTIF";
	}

	protected String getDefaultOrderByClause()
	{
		return "";
	}

	protected IBean createBean(ResultSet pResultSet) throws SQLException {
		return decode(pResultSet);
	}

	/**
	 * Columns are read by name, so their order in the SELECT does not matter; JDBC getBoolean
	 * yields false for a NULL ACTIF. resetModified runs last so the freshly read bean starts out
	 * unmodified despite the setter calls.
	 */
	protected IArmCategorieBean decode(ResultSet pResultSet)
			throws SQLException
	{
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IArmCategorieBean arm = beanFactory.createArmCategorieBean();

		ArmCategorieOID oid = new ArmCategorieOID();
		String oidValue;
		oidValue = pResultSet.getString("ID_ARM_CATEGORIE");
		oid.setIdArmCategorie(oidValue);

		arm.setLibelle(pResultSet.getString("LIBELLE"));
		arm.setActif(pResultSet.getBoolean("ACTIF"));

		arm.setOID(oid);
		arm.resetModified();
		return arm;
	}

	/**
	 * A null or new OID always inserts; an existing, unmodified bean returns early with no
	 * database access.
	 */
	public void save(IArmCategorieBean bean)
			throws DataAccessException
			{
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean);
		}
		else
		{
			if (!bean.isModified())
			{
				return;
			}

			update(bean);
		}

		bean.resetModified();
			}

	protected void insert(IArmCategorieBean p_bean)
			throws DataAccessException
			{
		// Listeners are notified before the statement runs, so they hear of the insert even if it
		// then fails.
		contentsChanged(TableEvent.INSERT, p_bean);
		Connection con = null;
		PreparedStatement ps = null;
		InputStream inputstream = null;
		Boolean currentAutocommit = null;
		try
		{
			con = getConnection();
			if (doForceCommit())
			{
				currentAutocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String sFieldNameList = getFieldList();

			// The three placeholders bind in getFieldList order: id, label, active.
			String sSqlRequest = "INSERT INTO " + getTableName() + " (" + sFieldNameList + ") VALUES (?,?,?)";

			ps = con.prepareStatement(sSqlRequest);
			int iFldIdx = 1;

			ArmCategorieOID oid = (ArmCategorieOID)p_bean.getOID();
			String newOidValue = null;
			// An id already on the OID is kept; otherwise the value from generateUID is bound and,
			// if an OID object exists, written into it.
			if ((oid != null) && (oid.getIdArmCategorie() != null))
			{
				prepareString(ps, iFldIdx, IArmCategorieBean.IdArmCategorie, oid.getIdArmCategorie());
			}
			else
			{
				newOidValue = generateUID();
				ps.setString(iFldIdx, newOidValue);
				if (oid != null)
				{
					oid.setIdArmCategorie(newOidValue);
				}
			}
			iFldIdx++;

			prepareString(ps, iFldIdx, IArmCategorieBean.Libelle, p_bean.getLibelle());
			iFldIdx++;
			prepareBoolean(ps, iFldIdx, IArmCategorieBean.Actif, p_bean.getActif());
			iFldIdx++;

			ps.execute();
			// Commits only when autocommit is really off and a forced commit is configured.
			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}

			// A bean that arrived without an OID gets a new one carrying the generated id; an
			// existing OID is marked not new so a later save goes to update.
			if (oid == null)
			{
				oid = new ArmCategorieOID();
				oid.setIdArmCategorie(newOidValue);
				p_bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}

			if (isCacheInitialized())
			{
				m_mapCache.put(p_bean.getOID(), p_bean);
			}

			p_bean.resetModified();
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while saving IArmCategorieBean", sqle);
		}
		finally
		{
			// currentAutocommit is set only when doForceCommit was true, so the setting is
			// restored only if this method changed it.
			if (currentAutocommit != null)
			{
				try
				{
					con.setAutoCommit(currentAutocommit.booleanValue());
				}
				catch (SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			if (inputstream != null)
			{
				try
				{
					inputstream.close();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
			}

	protected void update(IArmCategorieBean p_bean)
			throws DataAccessException
			{
		// An unmodified bean returns without notifying listeners or opening a connection.
		if (!p_bean.isModified())
		{
			return;
		}
		contentsChanged(TableEvent.UPDATE, p_bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean currentAutocommit = null;
		try
		{
			con = getConnection();
			if (doForceCommit())
			{
				currentAutocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String sSqlRequest = "UPDATE " + getTableName() + " SET ";

			// Parameters bind as 1 = LIBELLE, 2 = ACTIF, 3 = the id in the WHERE clause.
			sSqlRequest = sSqlRequest + "LIBELLE=?, ACTIF=?" + " WHERE ID_ARM_CATEGORIE=?";
			ps = con.prepareStatement(sSqlRequest);
			int iFldIdx = 1;
			prepareString(ps, iFldIdx, IArmCategorieBean.Libelle, p_bean.getLibelle());
			iFldIdx++;
			prepareBoolean(ps, iFldIdx, IArmCategorieBean.Actif, p_bean.getActif());
			iFldIdx++;

			// Requires the OID to be an ArmCategorieOID; it is cast without checking.
			prepareString(ps, iFldIdx, IArmCategorieBean.IdArmCategorie, ((ArmCategorieOID)p_bean.getOID()).getIdArmCategorie());

			ps.execute();
			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}
			if (isCacheInitialized())
			{
				m_mapCache.put(p_bean.getOID(), p_bean);
			}
			p_bean.resetModified();
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while saving IArmCategorieBean", sqle);
		}
		finally
		{
			if (currentAutocommit != null)
			{
				try
				{
					con.setAutoCommit(currentAutocommit.booleanValue());
				}
				catch (SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
			}

	public void delete(IArmCategorieBean p_bean)
			throws DataAccessException
			{
		// Only a missing OID is rejected here; a null id inside the OID is bound as SQL NULL
		// below, and since NULL never equals anything the DELETE then matches no row.
		if (p_bean.getOID() == null)
		{
			throw new DataAccessException("IArmCategorieBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, p_bean);

		Connection con = null;
		PreparedStatement ps = null;
		Boolean currentAutocommit = null;
		try
		{
			con = getConnection();
			if (doForceCommit())
			{
				currentAutocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String sSqlRequest = "DELETE FROM " + getTableName() + " WHERE ID_ARM_CATEGORIE=?";

			ps = con.prepareStatement(sSqlRequest);
			int iFldIdx = 1;

			String oidValue = ((ArmCategorieOID)p_bean.getOID()).getIdArmCategorie();
			if (oidValue == null) {
				ps.setNull(iFldIdx, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36, e.g. a 40-character id
				// is matched on its first 36 characters.
				if (oidValue.length() > 36) {
					oidValue = oidValue.substring(0, 36);
				}
				ps.setString(iFldIdx, oidValue);
			}
			iFldIdx++;

			ps.execute();

			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}

			// Removed from the map only after the DELETE has executed without error.
			if (isCacheInitialized())
			{
				m_mapCache.remove(p_bean.getOID());
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while deleting IArmCategorieBean", sqle);
		}
		finally
		{
			if (currentAutocommit != null)
			{
				try
				{
					con.setAutoCommit(currentAutocommit.booleanValue());
				}
				catch (SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
			}

	/**
	 * Always queries the table directly, bypassing the map. The order clause is empty here, so
	 * rows come in whatever order the database returns.
	 */
	protected List getAll()
			throws DataAccessException
			{
		List arrResult = new ArrayList();

		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try
		{
			con = getConnection();

			st = con.createStatement();

			String sSql = "SELECT " + getFieldList();
			sSql = sSql + " FROM " + getTableName();

			sSql = sSql + " " + getDefaultOrderByClause();

			rs = st.executeQuery(sSql);
			while (rs.next())
			{
				arrResult.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading ArmCategorie list", sqle);
		}
		finally
		{
			DbToolkit.clean(con, st, rs);
		}
		return arrResult;
			}

	/**
	 * Other OID types are rejected before the map is loaded. An id with no row yields null; lookup
	 * goes through the OID's equals and hashCode.
	 */
	public IArmCategorieBean get(OID p_oid)
			throws DataAccessException
			{
		if (!(p_oid instanceof ArmCategorieOID))
		{
			throw new InvalidOIDImplementationException("Error while reading ArmCategorie, ArmCategorieOID implementation is expected");
		}
		if (!isCacheInitialized())
		{
			initCache();
		}
		return (IArmCategorieBean)m_mapCache.get(p_oid);
			}

	/**
	 * Returns a fixed-size snapshot of the map's values in HashMap order, not table order; adding
	 * to it throws UnsupportedOperationException.
	 */
	public List get()
			throws DataAccessException
			{
		if (!isCacheInitialized())
		{
			initCache();
		}
		return Arrays.asList(m_mapCache.values().toArray());
			}

	protected boolean isCacheInitialized()
	{
		return m_mapCache != null;
	}

	protected void initCache()
			throws DataAccessException
			{
		// The map is assigned only once filled, so if the read throws, isCacheInitialized
		// still reports false and the next get reloads.
		Map _map = new HashMap();
		List _l = getAll();
		Iterator it = _l.iterator();
		while (it.hasNext())
		{
			IArmCategorieBean _bean = (IArmCategorieBean)it.next();
			_map.put(_bean.getOID(), _bean);
		}
		m_mapCache = _map;
			}

	public void deleteAll()
			throws DataAccessException
			{
		Connection _connection = null;
		PreparedStatement _st = null;
		try
		{
			_connection = getConnection();
			// Removes every row and empties m_mapCache, but does not notify listeners.
			_st = _connection.prepareStatement("delete from " + getTableName());
			_st.executeUpdate();
			if (isCacheInitialized())
			{
				m_mapCache.clear();
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while clearing ArmCategorie", sqle);
		}
		finally
		{
			DbToolkit.clean(_connection, _st);
		}
			}

	/**
	 * Same column order as getFieldList and the insert placeholders.
	 */
	public Column[] getColumns()
	{
		return new Column[] { IArmCategorieBean.IdArmCategorie, IArmCategorieBean.Libelle, IArmCategorieBean.Actif };
	}

	/**
	 * In paranoid mode the incoming columns are checked against getColumns before the superclass
	 * inserts them.
	 */
	public void insert(IDataResultSet p_resultSet)
			throws DataAccessException
			{
		if (isParanoid())
		{
			QueryUtil.assertColumns(p_resultSet, getColumns());
		}
		super.insert(p_resultSet);
			}

	/**
	 * Same column check as insert, then the superclass does the update-or-insert.
	 */
	public void updateOrInsert(IDataResultSet p_resultSet, boolean pResetBean)
			throws DataAccessException
			{
		if (isParanoid())
		{
			QueryUtil.assertColumns(p_resultSet, getColumns());
		}
		super.updateOrInsert(p_resultSet, pResetBean);
			}

	/**
	 * A TableEvent is built only when notifying is on, so nothing is allocated otherwise.
	 */
	protected void contentsChanged(int pEventType, IArmCategorieBean pUpdatedObject)
	{
		if (isNotifying())
		{
			TableEvent tableEvent = new TableEvent(pEventType, getTableName(), pUpdatedObject);
			contentsChanged(tableEvent);
		}
	}
}
