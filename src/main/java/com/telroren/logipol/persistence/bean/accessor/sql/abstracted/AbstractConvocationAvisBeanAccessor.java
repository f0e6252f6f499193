/*
 * Maps rows of the CONVOCATION_AVIS table to IConvocationAvisBean objects and back, using JDBC
 * over connections supplied by AbstractAccessor. Reads go through decode, which fills a bean from
 * the current ResultSet row and clears its modified flag. save picks insert or update from the
 * bean's OID and modified state, stamping the current agent and time first. Insert, update and
 * delete each fire a TableEvent before touching the database, and can wrap their statement in a
 * forced commit that restores the connection's auto-commit mode afterwards. Column order is shared
 * by getFieldList, the insert placeholders and getColumns, so all three must change together.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractConvocationAvisBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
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
import java.util.Date;
import java.util.List;

public abstract class AbstractConvocationAvisBeanAccessor extends AbstractAccessor implements IAbstractConvocationAvisBeanAccessor
{

	protected AbstractConvocationAvisBeanAccessor(IContext context)
	{
		super(context);
	}

	public String getBeanId()
	{
		return "CONVOCATION_AVIS";
	}

	protected String getTableName()
	{
		return "CONVOCATION_AVIS";
	}

	/**
	 * Insert binds parameters positionally in this order, and decode and the SELECT queries read
	 * these columns, so a column added here needs a matching bind and a matching placeholder.
	 */
	protected String getFieldList()
	{
		return "ID_CONVOCATION, ID_AGENT, ID_IDENTITE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_CONVOCATION, IDENTIFIANT, DONNEES, DATE_CONVOCATION, DATE_CONTROLE";
	}

	protected String getAllFieldsList()
	{
		return "ID_CONVOCATION, ID_AGENT, ID_IDENTITE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_CONVOCATION, IDENTIFIANT, DONNEES, DATE_CONVOCATION, DATE_CONTROLE";
	}

	/**
	 * An empty clause leaves get() with a trailing space and no ORDER BY, so the list comes back
	 * in whatever order the database returns.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	 * Lets the generic row-reading code in AbstractAccessor build beans through the same mapping
	 * as this class's own queries.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	protected IConvocationAvisBean decode(ResultSet rs) throws SQLException
	{
		// The bean factory is looked up in the context by its Class object; the Class is loaded
		// once by name and cached in iBeanFactoryClass for later calls.
		IConvocationAvisBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? ( iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory") ) : iBeanFactoryClass)).createConvocationAvisBean();

		ConvocationAvisOID oid = new ConvocationAvisOID();
		oid.setIdConvocation(rs.getString("ID_CONVOCATION"));
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdIdentite(rs.getString("ID_IDENTITE"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		// JDBC getLong returns 0 for a SQL NULL, so a missing TYPE_CONVOCATION reads as 0 rather
		// than null.
		bean.setTypeConvocation(rs.getLong("TYPE_CONVOCATION"));
		bean.setIdentifiant(rs.getString("IDENTIFIANT"));
		bean.setDonnees(rs.getString("DONNEES"));
		bean.setDateConvocation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CONVOCATION")));
		bean.setDateControle(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CONTROLE")));
		bean.setOID(oid);
		// Clearing the flag after the setters makes a freshly loaded bean count as unmodified, so
		// save() on it does nothing until a field changes.
		bean.resetModified();

		return bean;
	}

	/**
	 * A null OID or one marked new means the row does not exist yet: creation and modification
	 * stamps are set, then the bean is inserted. Otherwise only a modified bean is stamped and
	 * updated.
	 */
	public void save(final IConvocationAvisBean bean) throws DataAccessException
	{
		if (bean.getOID() == null || bean.getOID().isNew())
		{
			updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			if (bean.isModified())
			{
				updateHorodatage(false, bean);
				update(bean);
			}
			else
			{
				// there's nothing to do
				return;
			}
		}
		bean.resetModified();
	}

	/**
	 * When stamp is true, creation and modification get the same Date instance and agent id; when
	 * false only the modification pair changes. The agent comes from the context entry
	 * "currentAgent".
	 */
	protected void updateHorodatage(boolean stamp, IConvocationAvisBean bean)
	{
		Agent agent = (Agent) getContext().get("currentAgent");
		Date date = new Date();
		String agentId = ((AgentOID) agent.getOID()).getIdAgent();
		if (stamp)
		{
			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(agentId);
		}
		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(agentId);
	}

	protected void insert(IConvocationAvisBean bean) throws DataAccessException
	{
		// Listeners are notified before the statement runs, so they see the event even when the
		// insert later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream is = null;

		Boolean commitMode = null;
		try
		{
			conn = getConnection();
			// With forced commit, the original auto-commit mode is kept in commitMode so the
			// finally block can restore it; commitMode stays null otherwise and no restore
			// happens.
			if (doForceCommit())
			{
				commitMode = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			final String fieldList = getFieldList();
			StringBuffer sbQuery = new StringBuffer();
			sbQuery.append("INSERT INTO ").append(getTableName()).append(" (").append(fieldList).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");

			stmt = conn.prepareStatement(sbQuery.toString());

			// count walks the twelve placeholders in field-list order: ID_CONVOCATION is 1,
			// ID_AGENT 2, through DATE_CONTROLE at 12.
			int count = 0;
			ConvocationAvisOID oid = (ConvocationAvisOID) bean.getOID();
			String generatedUID = null;
			// An id already on the OID is kept; otherwise a new UID is bound, and written back
			// into an existing OID so the caller sees the key that was stored.
			if (oid != null && oid.getIdConvocation() != null)
			{
				prepareString(stmt, ++count, IConvocationAvisBean.IdConvocation, oid.getIdConvocation());
			}
			else
			{
				generatedUID = generateUID();
				stmt.setString(++count, generatedUID);
				if (oid != null)
				{
					oid.setIdConvocation(generatedUID);
				}
			}

			prepareString(stmt, ++count, IConvocationAvisBean.IdAgent, bean.getIdAgent());

			prepareString(stmt, ++count, IConvocationAvisBean.IdIdentite, bean.getIdIdentite());

			prepareString(stmt, ++count, IConvocationAvisBean.HoroAgentCreation, bean.getHoroAgentCreation());

			prepareString(stmt, ++count, IConvocationAvisBean.HoroAgentModification, bean.getHoroAgentModification());

			prepareDate(stmt, ++count, IConvocationAvisBean.HoroDateCreation, bean.getHoroDateCreation());

			prepareDate(stmt, ++count, IConvocationAvisBean.HoroDateModification, bean.getHoroDateModification());

			prepareLong(stmt, ++count, IConvocationAvisBean.TypeConvocation, bean.getTypeConvocation());

			prepareString(stmt, ++count, IConvocationAvisBean.Identifiant, bean.getIdentifiant());

			prepareString(stmt, ++count, IConvocationAvisBean.Donnees, bean.getDonnees());

			prepareDate(stmt, ++count, IConvocationAvisBean.DateConvocation, bean.getDateConvocation());

			prepareDate(stmt, ++count, IConvocationAvisBean.DateControle, bean.getDateControle());

			stmt.execute();
			// Commits only when this method itself turned auto-commit off; if the connection was
			// already in auto-commit, nothing extra is needed.
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}

			// A bean saved without any OID gets a new one carrying the generated UID; an existing
			// OID is just marked as no longer new.
			if (oid == null)
			{
				oid = new ConvocationAvisOID();
				oid.setIdConvocation(generatedUID);
				bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IConvocationAvisBean", e);
		}
		finally
		{
			// Restores the auto-commit mode saved above; a failure here is only printed so it does
			// not hide the main exception.
			if (commitMode != null)
			{
				try
				{
					conn.setAutoCommit(commitMode.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Throwable ignored)
				{
					ignored.printStackTrace();
				}
			}
			// Releases the statement and connection on both success and failure.
			DbToolkit.clean(conn, stmt);
		}
	}

	protected void update(IConvocationAvisBean bean) throws DataAccessException
	{
		// An unmodified bean is skipped here as well as in save, so a direct call to update() on
		// it issues no statement and fires no event.
		if (!bean.isModified())
		{
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		PreparedStatement stmt = null;

		Boolean commitMode = null;

		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				commitMode = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer sbQuery = new StringBuffer();
			sbQuery.append("UPDATE ").append(getTableName()).append(" SET ");

			final String updatePrefix = sbQuery.toString();

			sbQuery = new StringBuffer();
			sbQuery.append(updatePrefix);

			sbQuery.append("ID_AGENT=?, ID_IDENTITE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, TYPE_CONVOCATION=?, IDENTIFIANT=?, DONNEES=?, DATE_CONVOCATION=?, DATE_CONTROLE=?");
			sbQuery.append(" WHERE ID_CONVOCATION=?");
			// Eleven SET placeholders take positions 1 to 11, and the key in the WHERE clause is
			// position 12.
			stmt = conn.prepareStatement(sbQuery.toString());

			int count = 0;
			// ID_CONVOCATION comes from the oid and is bound last, in the WHERE clause

			prepareString(stmt, ++count, IConvocationAvisBean.IdAgent, bean.getIdAgent());

			prepareString(stmt, ++count, IConvocationAvisBean.IdIdentite, bean.getIdIdentite());

			prepareString(stmt, ++count, IConvocationAvisBean.HoroAgentCreation, bean.getHoroAgentCreation());

			prepareString(stmt, ++count, IConvocationAvisBean.HoroAgentModification, bean.getHoroAgentModification());

			prepareDate(stmt, ++count, IConvocationAvisBean.HoroDateCreation, bean.getHoroDateCreation());

			prepareDate(stmt, ++count, IConvocationAvisBean.HoroDateModification, bean.getHoroDateModification());

			prepareLong(stmt, ++count, IConvocationAvisBean.TypeConvocation, bean.getTypeConvocation());

			prepareString(stmt, ++count, IConvocationAvisBean.Identifiant, bean.getIdentifiant());

			prepareString(stmt, ++count, IConvocationAvisBean.Donnees, bean.getDonnees());

			prepareDate(stmt, ++count, IConvocationAvisBean.DateConvocation, bean.getDateConvocation());

			prepareDate(stmt, ++count, IConvocationAvisBean.DateControle, bean.getDateControle());

			prepareString(stmt, ++count, IConvocationAvisBean.IdConvocation, ((ConvocationAvisOID) bean.getOID()).getIdConvocation());

			stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
			// Clears the modified flag only after the statement and any commit succeed, so a
			// failed update leaves the bean still marked modified.
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IConvocationAvisBean", e);
		}
		finally
		{
			if (commitMode != null)
			{
				try
				{
					conn.setAutoCommit(commitMode.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	public void delete(IConvocationAvisBean bean) throws DataAccessException
	{
		// A bean without an OID has no key to match and is rejected before any event or
		// connection.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IConvocationAvisBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean commitMode = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				commitMode = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			StringBuffer sbQuery = new StringBuffer();
			sbQuery.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_CONVOCATION=?");

			stmt = conn.prepareStatement(sbQuery.toString());

			String target = ((ConvocationAvisOID) bean.getOID()).getIdConvocation();
			// A null id is bound as SQL NULL, which an equality test matches against no row, so
			// the delete removes nothing.
			if (target == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Ids longer than 36 characters are cut to their first 36 before binding: a
				// 40-character id deletes the row whose key equals its first 36 characters.
				if (target.length() > 36)
				{
					target = target.substring(0, 36);
				}
				stmt.setString(1, target);
			}

			stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IConvocationAvisBean", e);
		}
		finally
		{
			if (commitMode != null)
			{
				try
				{
					conn.setAutoCommit(commitMode.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Reads every row of the table into an untyped list of decoded beans; an empty table gives an
	 * empty list, never null.
	 */
	public List get() throws DataAccessException
	{
		List list = new ArrayList();

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
			while (rs.next())
			{
				list.add(decode(rs));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading ConvocationAvis list", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		return list;
	}

	/**
	 * Accepts only a ConvocationAvisOID; any other OID type, including null, fails the instanceof
	 * test and raises InvalidOIDImplementationException.
	 */
	public IConvocationAvisBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		if (!(oid instanceof ConvocationAvisOID))
		{
			throw new InvalidOIDImplementationException("Error while reading ConvocationAvis, ConvocationAvisOID implementation is expected");
		}
		ConvocationAvisOID pk = (ConvocationAvisOID) oid;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			StringBuffer sbQuery = new StringBuffer();
			sbQuery.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_CONVOCATION=?");

			stmt = conn.prepareStatement(sbQuery.toString());

			// The key is bound as in delete: null becomes SQL NULL and anything longer than 36
			// characters is truncated to 36.
			String target = pk.getIdConvocation();
			if (target == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				if (target.length() > 36)
				{
					target = target.substring(0, 36);
				}
				stmt.setString(1, target);
			}
			rs = stmt.executeQuery();
			// Only the first matching row is decoded; when no row matches, the method falls
			// through to return null.
			if (rs.next())
			{
				return decode(rs);
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading ConvocationAvis by OID [" + pk.toString() + "]", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		return null;
	}

	/**
	 * Removes every row with a single statement, without firing a TableEvent and without the
	 * forced-commit handling used by insert, update and delete.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement stmt = null;

		try
		{
			conn = getConnection();
			stmt = conn.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing ConvocationAvis", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Lists the columns in the same order as getFieldList; insert and updateOrInsert check
	 * incoming rows against this array when paranoid mode is on.
	 */
	public Column[] getColumns()
	{
		return new Column[] { IConvocationAvisBean.IdConvocation, IConvocationAvisBean.IdAgent, IConvocationAvisBean.IdIdentite, IConvocationAvisBean.HoroAgentCreation, IConvocationAvisBean.HoroAgentModification, IConvocationAvisBean.HoroDateCreation, IConvocationAvisBean.HoroDateModification, IConvocationAvisBean.TypeConvocation, IConvocationAvisBean.Identifiant, IConvocationAvisBean.Donnees, IConvocationAvisBean.DateConvocation, IConvocationAvisBean.DateControle };
	}

	public void insert(final IDataResultSet rows) throws DataAccessException
	{
		// In paranoid mode the row set's columns are checked against getColumns before the generic
		// insert in AbstractAccessor runs.
		if (isParanoid())
		{
			QueryUtil.assertColumns(rows, getColumns());
		}
		super.insert(rows);
	}

	/**
	 * Same column check as insert, then delegates to the superclass; the delete flag is passed
	 * through unchanged.
	 */
	public void updateOrInsert(final IDataResultSet rows, boolean delete) throws DataAccessException
	{
		if (isParanoid())
		{
			QueryUtil.assertColumns(rows, getColumns());
		}
		super.updateOrInsert(rows, delete);
	}

	/**
	 * Builds a TableEvent of the given type for this table and bean, only when notification is
	 * enabled.
	 */
	protected void contentsChanged(final int type, final IConvocationAvisBean bean)
	{
		if (isNotifying())
		{
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}

	/**
	 * Lazily filled cache for the IBeanFactory Class used in decode; it starts null and is set on
	 * first use.
	 */
	static Class iBeanFactoryClass;

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError carrying it as cause, then throws
	 * that through rethrow, so callers need no checked-exception handling.
	 */
	static Class loadClass(String s){
		try{
			try{
				return Class.forName(s);
			}
			catch( ClassNotFoundException ClassNotFound ){
				throw new NoClassDefFoundError().initCause( ClassNotFound );
			}
		}
		catch( Throwable t ){
			throw rethrow(t);
		}
	}

	/**
	 * Casting to the type parameter T is unchecked, so any Throwable, checked or not, is thrown as
	 * is while the method's signature declares only T; the RuntimeException return type lets
	 * callers write "throw rethrow(t)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T{
	    throw (T)x;
	}

}
