/*
 * Reads and writes the TRIBUNAL table over JDBC, a table whose only column is the key ID_TRIBUNAL,
 * and maps each row to an ITribunalBean through decode. save picks insert or update from the state
 * of the bean's OID. insert and delete can switch the connection to manual commit when
 * doForceCommit is set, and restore the old auto-commit mode in finally. Listeners get a
 * TableEvent through contentsChanged before each single-bean insert or delete runs its SQL. The
 * IDataResultSet overloads check the incoming columns against getColumns when the accessor is
 * paranoid, then pass the work to AbstractAccessor.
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
import com.telroren.logipol.model.bean.ITribunalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTribunalBeanAccessor;
import com.telroren.logipol.model.oid.TribunalOID;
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

public abstract class AbstractTribunalBeanAccessor extends AbstractAccessor implements IAbstractTribunalBeanAccessor
{
  protected AbstractTribunalBeanAccessor(IContext context)
  {
    super(context);
  }
  public String getBeanId() 								{ return "TRIBUNAL"; }
  protected String getTableName() 					{ return "TRIBUNAL"; }
  protected String getFieldList() 				{ return "ID_TRIBUNAL"; }
  protected String getAllFieldsList() 					{ return "ID_TRIBUNAL"; }
  protected String getDefaultOrderByClause(){ return ""; }
  protected IBean createBean(ResultSet rs) throws SQLException
  { return decode(rs); }
  protected ITribunalBean decode(ResultSet rs) throws SQLException
  {
    // The bean comes from the IBeanFactory held in the context. Only the OID is filled, since
    // ID_TRIBUNAL is the only column read.
    ITribunalBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createTribunalBean();
    TribunalOID oid = new TribunalOID();
   	oid.setIdTribunal(rs.getString("ID_TRIBUNAL"));
    bean.setOID(oid);
    // Clears the modified flag so that save does not treat a freshly read bean as changed.
    bean.resetModified();
    return bean;
  }
	public void save(ITribunalBean bean) throws DataAccessException
	{
    // A bean with no OID, or with an OID still flagged new, goes to insert. Any other bean goes to
    // update, and only if it was modified.
    if ((bean.getOID()==null)||(bean.getOID().isNew()))
    	// cas objet existe en m emoire et n a pas de
     	// oid précisé. ou n'est pas encore persistant.
      // donc n'est present en table
      insert(bean);
    else
    {
      // An unchanged persisted bean returns here, so resetModified below is skipped too.
      if(!bean.isModified()) return;
	    // objet déjà into db ?
      update(bean);
    }
    bean.resetModified();
  }
  /** 
   * insert the bean into db
   * @param bean ITribunalBean
   * @throws DataAccessException
   */
	protected void insert(ITribunalBean bean) throws DataAccessException
  {
  	// The event is fired before the connection is opened, so listeners hear of the insert even if
  	// the SQL later fails.
  	contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream pk = null;
    Boolean oldAutoCommitMode = null;
    try
    {
      conn = getConnection();
      
      // The previous auto-commit mode is kept only in this branch. When forcing is off it stays
      // null and finally leaves the connection as it was.
      if(doForceCommit())
      {
        oldAutoCommitMode = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String fieldList = getFieldList();
      String sql = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES ("
      													 	 + "?)"
      													 + "";
      ps = conn.prepareStatement(sql);
      TribunalOID oid = (TribunalOID) bean.getOID();
      String uid = null;
      // test de l'oid
      if((oid==null)||(oid.getIdTribunal()==null))
      {
        uid = generateUID();
        ps.setString(1, uid);
        if(oid!=null) oid.setIdTribunal(uid);
      }
      else
      	prepareString(ps,1,ITribunalBean.IdTribunal,oid.getIdTribunal());

      ps.execute();

      // suppose that table is autocommited
      if((!conn.getAutoCommit())&&(doForceCommit()))
        conn.commit();

      // ---------------------
      // OID affectation bloc
      // ---------------------
      if(oid==null)
      {
        oid = new TribunalOID();
        oid.setIdTribunal(uid);
        bean.setOID(oid);
      }
      else
      	oid.setNew(false);
      bean.resetModified();
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while saving ITribunalBean",ex); }
    finally
    { 
    	if(oldAutoCommitMode!=null) 
			{
				try
				{ conn.setAutoCommit(oldAutoCommitMode.booleanValue()); }
				catch(SQLException ex1)
				{ ex1.printStackTrace(); }
			}
			
    	if(pk!=null)
    	{
	     	try
	     	{ pk.close(); }
	     	catch(Throwable t)
	     	{ t.printStackTrace(); }
    	}
    	// DbToolkit.clean is given the connection and statement whether the insert succeeded or
    	// threw.
    	DbToolkit.clean(conn,ps);
    }
  }

  /**
  * update the bean into db
  * @param bean ITribunalBean
  * @throws DataAccessException;
  */
  protected void update(ITribunalBean bean) throws DataAccessException
  {
  	// the table holds only the key column, nothing to update
	}

  /**
  * delete the given bean from db
  * @param bean ITribunalBean
  * @throws DataAccessException
  */
  public void delete(ITribunalBean bean) throws DataAccessException
  {
  	// Deleting needs an OID. The check runs before the DELETE event is fired, so a bean with no
  	// OID produces no event.
  	if(bean.getOID()==null)
      throw new DataAccessException("ITribunalBean must have an OID to be deleted");

  	contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean oldAutoCommitMode = null;
    try
    {
      conn = getConnection();
                     
      if(doForceCommit())
      {
        oldAutoCommitMode = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      
      String sql = "DELETE FROM " + getTableName() +
                   " WHERE ID_TRIBUNAL=?";
      ps = conn.prepareStatement(sql);
      TribunalOID oid = (TribunalOID) bean.getOID();
      String uid = oid.getIdTribunal();
      // A null id is bound as SQL NULL. An id longer than 36 characters is cut to its first 36, so
      // a 40-character id matches on its first 36.
      if(uid==null)
        ps.setNull(1,Types.VARCHAR);
      else
      {
        if(uid.length()>36)
        	uid = uid.substring(0,36);
        ps.setString(1, uid);
      }

      ps.execute();

      // suppose autocommited table ?
      if((!conn.getAutoCommit())&&(doForceCommit()))
        conn.commit();

    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while deleting ITribunalBean",ex); }
    finally
    { 
			if(oldAutoCommitMode!=null) 
			{
				try
				{ conn.setAutoCommit(oldAutoCommitMode.booleanValue()); }
				catch(SQLException ex1)
				{ ex1.printStackTrace(); }
			}
    	DbToolkit.clean(conn, ps); 
    }
	}

  /**
   * Return the ITribunal list
   * @return a List
   * @throws DataAccessException
   */
  public List get() throws DataAccessException
  {
    List result = new ArrayList();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      st = conn.createStatement();
			String orderByClause = getDefaultOrderByClause();
      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + orderByClause;
      rs = st.executeQuery(sql);
      while(rs.next())
        result.add(decode(rs));
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while reading Tribunal list",ex); }
    finally
    { DbToolkit.clean(conn,st,rs); }

    return result;
  }

  /**
   * @param oid OID
   * @throws DataAccessException; 
   * @throws InvalidOIDImplementationException;
   * @return ITribunalBean
   */
  public ITribunalBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
  {
		// Any OID that is not a TribunalOID, null included, is rejected before a connection is
		// opened. Otherwise the first matching row is decoded, or null is returned when no row
		// matches.
		if(!(oid instanceof TribunalOID))
  		throw new InvalidOIDImplementationException("Error while reading Tribunal, TribunalOID "+
        "implementation is expected");
    TribunalOID tOid = (TribunalOID) oid;
    Connection conn= null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() +
                     " WHERE ID_TRIBUNAL=?";
      ps = conn.prepareStatement(sql);
			String uid = tOid.getIdTribunal();
      if(uid==null)
        ps.setNull(1,Types.VARCHAR);
      else
      {
        if(uid.length()>36)
        	uid = uid.substring(0,36);
        ps.setString(1, uid);
      }
      rs = ps.executeQuery();

      if(rs.next())
        return decode(rs);
      else
        return null;
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while reading Tribunal by OID ["+tOid.toString()+"]",ex); }
    finally
    { DbToolkit.clean(conn,ps,rs); }
  }

	/** delete all the encoded beans
	 * @throws DataAccessException 
	 */
	public void deleteAll() throws DataAccessException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    try
    {
      conn = getConnection();
      String sql = "delete from "+getTableName();
      ps = conn.prepareStatement(sql);
      ps.executeUpdate();
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while clearing Tribunal",ex); }
    finally
    {	DbToolkit.clean(conn,ps); }
  }

  /**
   * Lists the columns a paranoid bulk insert or updateOrInsert expects the data set to carry.
   */
  public Column[] getColumns()
  { return new Column[]{ITribunalBean.IdTribunal};	}
  public void insert(IDataResultSet ds) throws DataAccessException
  {
  	if(isParanoid())
	  	QueryUtil.assertColumns(ds, getColumns());
  	super.insert(ds);
  }
  public void updateOrInsert(IDataResultSet ds, boolean insertOnly) throws DataAccessException
  {
  	if(isParanoid())
	  	QueryUtil.assertColumns(ds, getColumns());
  	super.updateOrInsert(ds, insertOnly);
  }
  /**
   * A TableEvent naming this table is built and sent only while the accessor is notifying.
   */
  protected void contentsChanged(int eventType, ITribunalBean bean)
  {
  	if(isNotifying())
  		contentsChanged(new TableEvent(eventType, getTableName(), bean));
  }
}
