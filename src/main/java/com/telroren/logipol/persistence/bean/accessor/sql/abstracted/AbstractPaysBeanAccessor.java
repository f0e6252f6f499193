/*
 * Maps rows of the PAYS table to IPaysBean objects over JDBC and writes them back. Reads go
 * through decode, which takes a bean from the context's bean factory, attaches a PaysOID built
 * from CODE_PAYS and clears the modified flag. save picks insert or update from the OID's state.
 * insert, update and delete each fire a TableEvent before touching the database. When
 * doForceCommit is on, they turn auto-commit off, commit themselves and restore the old setting in
 * finally. Bulk IDataResultSet writes go to the superclass, after an optional column check.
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
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPaysBeanAccessor;
import com.telroren.logipol.model.oid.PaysOID;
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

public abstract class AbstractPaysBeanAccessor extends AbstractAccessor implements IAbstractPaysBeanAccessor
{
   protected AbstractPaysBeanAccessor(IContext context) { super(context); }

	public String getBeanId()
   {
	  return "PAYS";
   }

	protected String getTableName()
   {
	  return "PAYS";
   }

	/**
	 * @return a comma separated string listing all the fields to be used in the select
	 */
	protected String getFieldList()
	{
		// The order matters: insert binds placeholders 1 to 4 in this same order, while decode
		// reads the columns by name.
		return "CODE_PAYS, NOM, NATIONALITE_DEVELOPPEE, ACTIF";
	}

	/**
	 * @return a comma separated string listing all the fields of the table
	 */
	protected String getAllFieldsList()
	{
		return "CODE_PAYS, NOM, NATIONALITE_DEVELOPPEE, ACTIF";
	}

	protected String getDefaultOrderByClause()
	{
		// An empty clause means get() sends no ORDER BY, so the database decides the row order.
		return "";
	}

	/**
	 * @param rs ResultSet
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * @return a decoded IPaysBean
	 * @param rs ResultSet
	 */
	protected IPaysBean decode(ResultSet rs) throws SQLException
	{
		// The concrete bean type is whatever the IBeanFactory stored in the context under its
		// interface class produces.
		IPaysBean result = ((IBeanFactory) m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createPaysBean();
		PaysOID oid = new PaysOID();
		oid.setCodePays(rs.getString("CODE_PAYS"));
		result.setNom(rs.getString("NOM"));
		result.setNationaliteDeveloppee(rs.getString("NATIONALITE_DEVELOPPEE"));
		// JDBC getBoolean returns false when ACTIF is SQL NULL.
		result.setActif(rs.getBoolean("ACTIF"));
		result.setOID(oid);
		// Reset last, so the setter calls above do not leave a freshly read bean flagged as
		// modified, which would make the next save issue a useless update.
		result.resetModified();
		return result;
	}

	 /****************
	  * SAVE METHODS *
	  ****************/

	public void save(IPaysBean bean) throws DataAccessException
	{
		// A null OID, or one still marked new, leads to an insert. An existing OID with no changes
		// returns early, before resetModified.
		if ( bean.getOID() == null || bean.getOID().isNew() )
		{
			insert(bean);
		}
		else
		{
			if ( !bean.isModified() ) return;
			update(bean);
		}
		bean.resetModified();
	}

   protected void insert(IPaysBean bean) throws DataAccessException
   {
		// The event fires before the connection is opened, so listeners hear of the insert even if
		// the SQL then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean oldAutoCommit = null;
		try
		{
			con = getConnection();
			if ( doForceCommit() )
			{
				// This is kept in a Boolean, so null means the setting was never touched and
				// finally leaves it alone.
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String fields = getFieldList();
			ps = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?)");

			PaysOID oid = (PaysOID) bean.getOID();

			// The key comes from the OID, and the other columns come from the bean's getters, each
			// bound with its Column descriptor.
			if (oid!=null) { prepareString(ps,1,IPaysBean.CodePays, oid.getCodePays()); }
		prepareString(ps, 2, IPaysBean.Nom, bean.getNom());
		prepareString(ps, 3, IPaysBean.NationaliteDeveloppee, bean.getNationaliteDeveloppee());
			prepareBoolean(ps, 4, IPaysBean.Actif, bean.getActif());
			ps.execute();

			// The method commits only when forcing was asked for and auto-commit is now off.
			if ( !con.getAutoCommit()&&doForceCommit())
			{
				con.commit();
			}
			// After the row is written, a null OID is replaced by a fresh PaysOID, and an existing
			// one is marked as no longer new, so the next save takes the update path.
			if (oid==null)
			{
				bean.setOID(new com.telroren.logipol.model.oid.PaysOID());
			}
			else
			{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving IPaysBean", e);
		}
		finally
		{
			// This restores the auto-commit value captured above, even when the statement threw.
			if (oldAutoCommit!=null)
			{
				try {con.setAutoCommit(oldAutoCommit);}
				catch(SQLException e){e.printStackTrace();}
			}
			if ( is != null )
			{
				try
				{
					is.close();
				}
				catch(Throwable t)
				{
					t.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
   }

	protected void update(IPaysBean bean) throws DataAccessException
	{
		// The guard is repeated so that a direct call, bypassing save, also skips unchanged beans
		// and fires no event.
		if ( !bean.isModified() ) return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try
		{
			con = getConnection();
			if ( doForceCommit() )
			{
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String sql = "UPDATE " + getTableName() + " SET ";
			ps = con.prepareStatement(sql + "NOM=?, NATIONALITE_DEVELOPPEE=?, ACTIF=?" + " WHERE CODE_PAYS=?");

			prepareString(ps, 1, IPaysBean.Nom, bean.getNom());
			prepareString(ps, 2, IPaysBean.NationaliteDeveloppee, bean.getNationaliteDeveloppee());
			prepareBoolean(ps, 3, IPaysBean.Actif, bean.getActif());
			// The country code is the WHERE key and is bound last to match the placeholder order
			// in the statement.
			prepareString(ps, 4, IPaysBean.CodePays, ((PaysOID) bean.getOID()).getCodePays());

			ps.execute();

			if ( !con.getAutoCommit()&&doForceCommit() )
			{
				con.commit();
			}
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving IPaysBean", e);
		}
		finally
		{
			if (oldAutoCommit!=null)
			{
				try {con.setAutoCommit(oldAutoCommit);}
				catch(SQLException e){e.printStackTrace();}
			}
			DbToolkit.clean(con, ps);
		}
	}

   public void delete(IPaysBean bean) throws DataAccessException
   {
		// A missing OID is rejected before any event is fired or any connection is opened.
		if ( bean.getOID() == null ) throw new DataAccessException("IPaysBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try
		{
			con = getConnection();
			if ( doForceCommit() )
			{
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			ps = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE CODE_PAYS=?");

			String theCodePays=((PaysOID) bean.getOID()).getCodePays();
			// A code longer than two characters is cut to its first two, so "FRA" binds "FR". A
			// null code binds SQL NULL, and under "=" that matches no row.
			if (theCodePays==null) ps.setNull(1,java.sql.Types.VARCHAR); else ps.setString(1,theCodePays.length()>2?theCodePays.substring(0,2):theCodePays);
			ps.execute();

			if ( !con.getAutoCommit()&&doForceCommit() )
			{
				con.commit();
			}
	}
	catch(SQLException e)
	{
		throw new DataAccessException("Error while deleting IPaysBean", e);
	}
		finally
		{
			if (oldAutoCommit!=null)
			{
				try {con.setAutoCommit(oldAutoCommit);}
				catch(SQLException e){e.printStackTrace();}
			}
			DbToolkit.clean(con, ps);
		}

	}

   public List get() throws DataAccessException
   {
	  List result = new ArrayList();
	  Connection con = null;
	  Statement ps = null;
	  ResultSet rs = null;
	  try{
		  con = getConnection();
		  ps = con.createStatement();
		  // This reads the whole table and turns each row into a bean through decode.
		  rs = ps.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
		  while(rs.next()){
			 result.add(decode(rs));
		  }
	  }catch(SQLException sqle){
		  throw new DataAccessException("Error while reading Pays list", sqle);
	  }finally{
		  DbToolkit.clean(con, ps, rs);
	  }

	  return result;
   }

	public IPaysBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		IPaysBean result = null;
		// The type is checked before the cast, so a wrong OID class gives
		// InvalidOIDImplementationException rather than a ClassCastException.
		if ( !(oid instanceof PaysOID) ) throw new InvalidOIDImplementationException("Error while reading Pays, PaysOID implementation is expected");
		PaysOID toid = (PaysOID) oid;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			con = getConnection();
			ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE CODE_PAYS=?");

			String theCodePays=toid.getCodePays();
			if (theCodePays==null)
			{
				ps.setNull(1,java.sql.Types.VARCHAR);
			}
			else
			{
				// The same two-character truncation as delete applies, so lookups and deletes
				// match the same key.
				ps.setString(1,theCodePays.length()>2?theCodePays.substring(0,2):theCodePays);
			}

			rs = ps.executeQuery();
			// Only the first row is decoded, and when there is no row the method returns null.
			if(rs.next())
			{
				result = decode(rs);
			}
		}catch(SQLException sqle)
		{
			throw new DataAccessException("Error while reading Pays by OID ["+toid.toString()+"]", sqle);
		}finally{
			DbToolkit.clean(con, ps, rs);
		}
		return result;
	}

   /**
    * Unlike delete, this fires no TableEvent and leaves auto-commit and committing to the
    * connection's current setting.
    */
   public void deleteAll() throws DataAccessException
   {
		Connection con = null;
		PreparedStatement ps = null;
		try
		{
			con = getConnection();
			ps = con.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while clearing Pays", e);
		}
		finally
		{
			DbToolkit.clean(con, ps);
		}
   }

	public Column[] getColumns()
	{
		// These are in the same order as getFieldList, and the paranoid checks below compare
		// incoming result sets against this array.
		return new Column[]{
			IPaysBean.CodePays, IPaysBean.Nom, IPaysBean.NationaliteDeveloppee, IPaysBean.Actif	};
	}

	public void insert(IDataResultSet rs) throws DataAccessException
	{
		// In paranoid mode, the result set's columns are checked against getColumns before the
		// superclass inserts them.
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean unsafe) throws DataAccessException
	{
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		// The unsafe flag is passed unchanged to the superclass, after the same optional column
		// check.
		super.updateOrInsert(rs, unsafe);
	}

	protected void contentsChanged(int type, IPaysBean bean)
	{
		// An event object is built and sent only while notification is switched on.
		if( isNotifying() ) contentsChanged(new TableEvent(type, getTableName(), bean));
	}
}
