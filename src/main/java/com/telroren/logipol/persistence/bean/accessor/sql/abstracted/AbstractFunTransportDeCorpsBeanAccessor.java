/*
 * Maps rows of the FUN_TRANSPORT_DE_CORPS table, whose single column ID_PV is also its key, to
 * IFunTransportDeCorpsBean objects over JDBC. save sends a bean to insert or update, decode turns
 * each result row into a bean for both get methods, and delete and get(OID) bind the key taken
 * from the bean's OID. insert and delete first raise a TableEvent through contentsChanged. When
 * doForceCommit() holds, they run with autocommit off, commit themselves and restore the previous
 * autocommit in finally. Nothing is cached, so every read goes to the database.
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
import com.telroren.logipol.model.bean.IFunTransportDeCorpsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransportDeCorpsBeanAccessor;
import com.telroren.logipol.model.oid.FunTransportDeCorpsOID;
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
import java.util.List;

public abstract class AbstractFunTransportDeCorpsBeanAccessor
	extends AbstractAccessor
	implements IAbstractFunTransportDeCorpsBeanAccessor
{
	protected AbstractFunTransportDeCorpsBeanAccessor(IContext context)
	{
		super(context);
	}
	
	public String getBeanId()
	{
		return "FUN_TRANSPORT_DE_CORPS";
	}
	
	protected String getTableName()
	{
		return "FUN_TRANSPORT_DE_CORPS";
	}
	
	protected String getFieldList()
	{
		return "ID_PV";
	}
	
	protected String getAllFieldsList()
	{
		return "ID_PV";
	}
	
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	 * Delegates to decode so every row is turned into a bean the same way.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}
	
	protected IFunTransportDeCorpsBean decode(ResultSet rs)
		throws SQLException
	{
		// The bean instance comes from the IBeanFactory registered in the context, and its OID is
		// built from the ID_PV column.
		IFunTransportDeCorpsBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createFunTransportDeCorpsBean();
		
		FunTransportDeCorpsOID oid = new FunTransportDeCorpsOID();
		oid.setIdPv(rs.getString("ID_PV"));
		bean.setOID(oid);
		
		// Clears the modified flag so a bean just read from the database is not reported as
		// modified.
		bean.resetModified();
		return bean;
	}
	
	public void save(IFunTransportDeCorpsBean bean)
		throws DataAccessException
	{
		// A missing or new OID always means insert. A known OID goes to update only if the bean is
		// modified, and update does nothing for this table. An unmodified bean returns early
		// without touching the flag.
		if(bean.getOID() == null || bean.getOID().isNew())
		{
			insert(bean);
		}
		else if(bean.isModified())
		{
			update(bean);
		}
		else
		{
			// Nothing to do
			return;
		}
		
		bean.resetModified();
	}
	
	protected void insert(IFunTransportDeCorpsBean bean)
		throws DataAccessException
	{
		// The event is raised before the statement runs, so listeners hear of the insert even if
		// it then fails with an SQLException.
		contentsChanged(TableEvent.INSERT, bean);
		
		Connection conn = null; 
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean oldAutocommit = null;
		try
		{
			conn = getConnection();
			
			// Remembers the caller's autocommit setting and turns it off. The commit below then
			// happens only when autocommit is really off, and finally puts the old value back.
			if (doForceCommit())
			{
				oldAutocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			String q = getFieldList();
			// getFieldList names one column, so the statement has one placeholder; the two must
			// stay in step.
			ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + q + ") VALUES (?)");
			
			FunTransportDeCorpsOID oid = (FunTransportDeCorpsOID)bean.getOID();
			int i = 1;
			
			// The value inserted comes from the bean's getIdPv, not from its OID.
			prepareString(ps, i++, IFunTransportDeCorpsBean.IdPv, bean.getIdPv());
			
			ps.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
			
			// Mise à jour de l'OID
			if(oid == null)
			{
				// With no OID, one is built from the inserted ID_PV. An existing OID is marked not
				// new, so the next save takes the update path instead of inserting again.
				oid = new FunTransportDeCorpsOID();
				oid.setIdPv(bean.getIdPv());
				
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
			throw new DataAccessException("Error while saving IFunTransportDeCorpsBean", e);
		}
		finally
		{
			// oldAutocommit is non-null only if the forced-commit branch ran, so autocommit is
			// restored only when this method changed it.
			if (oldAutocommit != null)
			{
				try
				{
					conn.setAutoCommit(oldAutocommit.booleanValue());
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
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(conn, ps);
		}
	}
	
	protected void update(IFunTransportDeCorpsBean bean)
		throws DataAccessException
	{
		// The only column is the key, so there is nothing to update.
	}
	
	public void delete(IFunTransportDeCorpsBean bean)
		throws DataAccessException
	{
		// A null OID is rejected before any event is raised or any connection is opened.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IFunTransportDeCorpsBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldAutocommit = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				oldAutocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PV=?");
			// The key comes from the OID, which must be a FunTransportDeCorpsOID or the cast
			// throws ClassCastException.
			String idPvKey = ((FunTransportDeCorpsOID)bean.getOID()).getIdPv();
			if (idPvKey == null)
			{
				// A null key is bound as SQL NULL, and ID_PV=NULL matches no row, so nothing is
				// deleted.
				ps.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Keys longer than 36 characters are cut to their first 36. A 40-character key
				// therefore deletes the row whose ID_PV equals its first 36 characters.
				if (idPvKey.length() > 36)
				{
					idPvKey = idPvKey.substring(0, 36);
				}
				ps.setString(1, idPvKey);
			}
			
			ps.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IFunTransportDeCorpsBean", e);
		}
		finally
		{
			if (oldAutocommit != null)
			{
				try
				{
					conn.setAutoCommit(oldAutocommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(conn, ps);
		}
	}
	
	/**
	 * Every call queries the whole table again. The order-by clause is empty, so row order is left
	 * to the database.
	 */
	public List get()
		throws DataAccessException
	{
		List l = new ArrayList();
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try
		{
			conn = getConnection();
			stmt = conn.createStatement();
			StringBuffer ssql = new StringBuffer();
			ssql.append("SELECT ");
			ssql.append( getFieldList() );
			ssql.append(" FROM ");
			ssql.append( getTableName() );
			ssql.append(" ");
			ssql.append( getDefaultOrderByClause() );
			
			rs = stmt.executeQuery(ssql.toString());
			while (rs.next())
			{
				IFunTransportDeCorpsBean bean = decode(rs);
				l.add(bean);
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading FunTransportDeCorps list", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		
		return l;
	}
	
	public IFunTransportDeCorpsBean get(OID poid)
		throws DataAccessException, InvalidOIDImplementationException
	{
		// The OID type is checked before a connection is taken.
		if ( !(poid instanceof FunTransportDeCorpsOID) )
		{
			throw new InvalidOIDImplementationException("Error while reading FunTransportDeCorps, FunTransportDeCorpsOID" +
			      " implementation is expected");
		}
		
	
		FunTransportDeCorpsOID oid = (FunTransportDeCorpsOID)poid;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try
		{
			conn = getConnection();
				StringBuffer ssql = new StringBuffer();
				ssql.append("SELECT ");
				ssql.append( getFieldList() );
				ssql.append(" FROM ");
				ssql.append( getTableName() );
				ssql.append(" WHERE ID_PV=?");
		
			ps = conn.prepareStatement(ssql.toString() );
			// The key is bound exactly as in delete: null becomes SQL NULL and finds nothing, and
			// a longer key is cut to 36 characters.
			String idPvKey = oid.getIdPv();
			if (idPvKey == null)
			{
				ps.setNull(1, Types.VARCHAR);
			}
			else
			{
				if (idPvKey.length() > 36)
				{
					idPvKey = idPvKey.substring(0, 36);
				}
				ps.setString(1, idPvKey);
			}
			rs = ps.executeQuery();
		
			// Only the first matching row is decoded. No match returns null rather than throwing.
			if (rs.next())
			{
				return decode(rs);
			}
			else
			{
				return null;
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading FunTransportDeCorps by OID [" + oid.toString() +"]", e);
		}
		finally
		{
			DbToolkit.clean(conn, ps, rs);
		}
		
	}
	
	
	/**
	 * No TableEvent is raised and no forced commit is done here, so whether the delete is
	 * committed depends on the connection's own autocommit.
	 */
	public void deleteAll()
		throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement ps = null;
		
		try
		{
			conn = getConnection();
				
			StringBuffer ssql = new StringBuffer();
			ssql.append("delete from ");
			ssql.append( getTableName() );
			
			ps = conn.prepareStatement(ssql.toString());
			
			ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing FunTransportDeCorps", e);
		}
		finally
		{
			DbToolkit.clean(conn, ps);
		}
	}
	
	/**
	 * The single column matches getFieldList. The paranoid checks below compare incoming data
	 * against it.
	 */
	public Column[] getColumns()
	{
		return new Column[] {
			IFunTransportDeCorpsBean.IdPv
		};
	}
	
	public void insert(IDataResultSet rs)
		throws DataAccessException
	{
		// check columns
		if(isParanoid())
		{
			// In paranoid mode the incoming result set's columns are checked against getColumns
			// before AbstractAccessor does the insert.
			QueryUtil.assertColumns(rs,getColumns());
		}
		
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean createIfNotFound)
		throws DataAccessException
	{
		// check columns
		if(isParanoid())
		{
			QueryUtil.assertColumns(rs,getColumns());
		}
		
		super.updateOrInsert(rs, createIfNotFound);
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Notification methods
	////////////////////////////////////////////////////////////////////////// 
	protected void contentsChanged(int pType, IFunTransportDeCorpsBean pBean)
	{
		// An event carrying the change type, table name and bean is raised only while
		// isNotifying() is true.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(pType, getTableName(), pBean));
		}
	}
	
}
