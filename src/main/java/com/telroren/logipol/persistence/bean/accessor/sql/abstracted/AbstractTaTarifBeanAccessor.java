/*
 * Maps rows of the TA_TARIF table to ITaTarifBean objects and back through JDBC, building on
 * AbstractAccessor for connections, the prepare* binding helpers, UID generation and change
 * notification. decode turns the current ResultSet row into a bean with its modified flag cleared,
 * and both get methods feed rows through it. save sends a bean to insert when its OID is absent or
 * new, or to update when it is modified, after stamping agent and time from the context's
 * "currentAgent". Each single-bean write fires a TableEvent before any SQL runs. When
 * doForceCommit() is true, that write also disables auto-commit, commits after executing and
 * restores the earlier mode in finally.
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
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaTarifBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.TaTarifOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * AbstractTaTarifBeanAccessor base class for entity
 * ITaTarifBean. To obtain a concret type use
 * ITaTarifBeanAccessor instead.
 **/
public abstract class AbstractTaTarifBeanAccessor extends AbstractAccessor implements IAbstractTaTarifBeanAccessor 
{

  protected AbstractTaTarifBeanAccessor(IContext context)
  {
    super(context);
  }

  public String getBeanId(){
    return "TA_TARIF";
  }

  protected String getTableName(){
    return "TA_TARIF";
  }

  /**
   * The order of these twelve names is relied on by insert, which binds parameters 1 to 12
   * positionally in exactly this sequence, so reordering here without reordering the prepare calls
   * would store values in the wrong columns.
   */
  protected String getFieldList(){
    return "ID_TARIF, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_TARIF, CAS, MONTANT_AF_E, MONTANT_AF_E_EX, MONTANT_AFM_E, MONTANT_AMF_E_EX, LIBELLE";
  }

  protected String getAllFieldsList(){
    return "ID_TARIF, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_TARIF, CAS, MONTANT_AF_E, MONTANT_AF_E_EX, MONTANT_AFM_E, MONTANT_AMF_E_EX, LIBELLE";
  }

  /**
   * Being empty, get() ends its SELECT with only a trailing space, so rows come back in whatever
   * order the database returns them.
   */
  protected String getDefaultOrderByClause(){
    return "";
  }

  /**
   * Delegates to decode, so anything asking for a plain IBean from a row gets the same mapping as
   * the get methods.
   */
  protected IBean createBean(ResultSet rs) throws SQLException{
    return decode(rs);
  }

  /**
   * Decodes a ResultSet and instantiates the corresponding
   * ITaTarifBean.
   *
   * @param rs The ResultSet to decode
   *
   * @return The decoded ITaTarifBean.
   **/
  protected ITaTarifBean decode(ResultSet rs)
      throws SQLException
    {
		// The concrete bean class comes from the IBeanFactory registered in the context; the key
		// is kept apart in a TaTarifOID, not in a bean field.
		ITaTarifBean _bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTaTarifBean();
		TaTarifOID _oid = new TaTarifOID();
    
		_oid.setIdTarif(rs.getString("ID_TARIF"));
		_bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		_bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		_bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		_bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		_bean.setDateTarif(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_TARIF")));
		_bean.setCas(rs.getString("CAS"));
		// JDBC getDouble returns 0 for SQL NULL, so a missing amount reads back as 0.0 and cannot
		// be told apart from a stored zero.
		_bean.setMontantAfE(rs.getDouble("MONTANT_AF_E"));
		_bean.setMontantAfEEx(rs.getDouble("MONTANT_AF_E_EX"));
		_bean.setMontantAfmE(rs.getDouble("MONTANT_AFM_E"));
		_bean.setMontantAmfEEx(rs.getDouble("MONTANT_AMF_E_EX"));
		_bean.setLibelle(rs.getString("LIBELLE"));
			
		_bean.setOID(_oid);

		// Cleared last so the setter calls above do not count as user edits; otherwise save would
		// issue an UPDATE for a bean that was only read.
		_bean.resetModified();

		return _bean;
	}

  /**
   * Saves a ITaTarifBean.
   *
   * @param bean The ITaTarifBean to save.
   *
   * @throws DataAccessException
   **/
  public void save(ITaTarifBean bean)
      throws DataAccessException{
    
    // Three cases: a null or new OID goes to insert with creation stamps, a modified bean with an
    // existing OID goes to update, and an unmodified existing bean returns with no SQL and no
    // event.
    if((bean.getOID() == null) || bean.getOID().isNew())
    {
      updateHorodatage(true, bean);
      insert(bean);
    }
    else if(bean.isModified())
    {
      updateHorodatage(false, bean);
      update(bean);
    }
    else //The bean has no modifications, we don't have anything to do
    {
      return;
    }

    bean.resetModified();
  }

  protected void updateHorodatage(boolean creation, ITaTarifBean bean)
    {
      // Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID; a
      // missing agent fails with NullPointerException and another OID type with
      // ClassCastException.
      Agent currentAgent = (Agent)getContext().get("currentAgent");
      Date now = new java.util.Date();
      
      String agentInitials = ((AgentOID)currentAgent.getOID()).getIdAgent();

      // On creation both stamp pairs get the same now value and agent id, so a fresh row has equal
      // creation and modification stamps.
      if(creation)
      {
        bean.setHoroDateCreation(now);
        bean.setHoroAgentCreation(agentInitials);
      }
        
      bean.setHoroDateModification(now);
      bean.setHoroAgentModification(agentInitials);
    }

  protected void insert(ITaTarifBean bean) throws DataAccessException
  {
    // Listeners hear of the insert before the statement runs, so they are notified even when the
    // insert then fails with DataAccessException.
    contentsChanged(TableEvent.INSERT, bean);

    Connection conn = null;
    PreparedStatement stmt = null;
    InputStream ips = null;
    Boolean commitState = null;

    try
    {
      conn = getConnection();
      
      // commitState stays null when forced commit is off, which is how the finally block knows not
      // to touch auto-commit.
      if(doForceCommit())
      {
        commitState = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
    

      String fieldList = getFieldList();

      String stmtStr =  new StringBuffer().append("INSERT INTO ").append(getTableName())
                                          .append(" (").append(fieldList).append(") VALUES ")
                                          .append("(?,?,?,?,?,?,?,?,?,?,?,?)").toString();

     

      stmt = conn.prepareStatement(stmtStr);

     
      TaTarifOID oid = (TaTarifOID)bean.getOID();
      String id =null;
    
     // An id already on the OID is reused; otherwise a generated UID is bound and, when an OID
     // object exists, written into it before execution, so a failed insert still leaves that id on
     // the OID.
     if(oid != null && oid.getIdTarif() != null)
      {
        prepareString(stmt, 1,ITaTarifBean.IdTarif, oid.getIdTarif());
      }
      else
      {
        id = generateUID();
        stmt.setString(1,id);
        if(oid != null)
        {
          oid.setIdTarif(id);
        }
      }
    
    prepareString(stmt,2,ITaTarifBean.HoroAgentCreation,bean.getHoroAgentCreation());
				
				prepareString(stmt,3,ITaTarifBean.HoroAgentModification,bean.getHoroAgentModification());
				
				prepareDate(stmt,4,ITaTarifBean.HoroDateCreation,bean.getHoroDateCreation());
				
				prepareDate(stmt,5,ITaTarifBean.HoroDateModification,bean.getHoroDateModification());
				
				prepareDate(stmt,6,ITaTarifBean.DateTarif,bean.getDateTarif());
				
				prepareString(stmt,7,ITaTarifBean.Cas,bean.getCas());
				
				prepareDouble(stmt,8,ITaTarifBean.MontantAfE,bean.getMontantAfE());
				
				prepareDouble(stmt,9,ITaTarifBean.MontantAfEEx,bean.getMontantAfEEx());
				
				prepareDouble(stmt,10,ITaTarifBean.MontantAfmE,bean.getMontantAfmE());
				
				prepareDouble(stmt,11,ITaTarifBean.MontantAmfEEx,bean.getMontantAmfEEx());
				
				prepareString(stmt,12,ITaTarifBean.Libelle,bean.getLibelle());     
				

     

      stmt.execute();
      
      // Commit happens only when auto-commit is off and forced commit is on; with auto-commit on
      // the execute already committed, and with it off but forced commit disabled this method does
      // not commit.
      if(!conn.getAutoCommit())
      {
        if(doForceCommit())
        {
          conn.commit();
        }
      }

      // With no OID the generated id is wrapped in a new TaTarifOID only after a successful
      // execute; an existing OID is marked not new so the next save takes the update path.
      if(oid == null)
      {

        oid = new TaTarifOID();

        oid.setIdTarif(id);

        bean.setOID(oid);
      }
      else
      {
        oid.setNew(false);
      }

      bean.resetModified();

    }
    catch(SQLException e)
    {
      throw new DataAccessException("Error while saving ITaTarifBean", e);
    }
    finally
    {
      // Failures while restoring auto-commit are only printed, so they do not replace a
      // DataAccessException already propagating from the try block.
      if(commitState != null)
      {
        try{
          conn.setAutoCommit(commitState.booleanValue());
        }catch(SQLException e){
          e.printStackTrace();
        }
      }

      if(ips != null)
      {
        try{
          ips.close();
        }catch(Throwable t){
          t.printStackTrace();
        }
      }

      DbToolkit.clean(conn, stmt);
    }
    //end of insert()
  }

  protected void update(ITaTarifBean bean) throws DataAccessException{

    // From save this is always true; a direct caller passing an unmodified bean gets no event and
    // no SQL.
    if(!bean.isModified())
    {
      return;
    }

    contentsChanged(TableEvent.UPDATE, bean);

    Connection conn = null;
    PreparedStatement stmt = null;
    Boolean commitState = null;

    try
    {
      conn = getConnection();
      
      if(doForceCommit())
      {
        commitState = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

     

      StringBuffer sql = new StringBuffer();
      sql.append("UPDATE ");
      sql.append(getTableName());
      sql.append(" SET ");
    
      // The SET list holds the eleven non-key columns in getFieldList order without ID_TARIF,
      // which is why the key is bound last as parameter 12.
      stmt = conn.prepareStatement(
      		sql.append("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_TARIF=?, CAS=?, MONTANT_AF_E=?, MONTANT_AF_E_EX=?, MONTANT_AFM_E=?, MONTANT_AMF_E_EX=?, LIBELLE=?").append(" WHERE ID_TARIF=?").toString());
    
    
    prepareString(stmt,1,ITaTarifBean.HoroAgentCreation,bean.getHoroAgentCreation());
				
				prepareString(stmt,2,ITaTarifBean.HoroAgentModification,bean.getHoroAgentModification());
				
				prepareDate(stmt,3,ITaTarifBean.HoroDateCreation,bean.getHoroDateCreation());
				
				prepareDate(stmt,4,ITaTarifBean.HoroDateModification,bean.getHoroDateModification());
				
				prepareDate(stmt,5,ITaTarifBean.DateTarif,bean.getDateTarif());
				
				prepareString(stmt,6,ITaTarifBean.Cas,bean.getCas());
				
				prepareDouble(stmt,7,ITaTarifBean.MontantAfE,bean.getMontantAfE());
				
				prepareDouble(stmt,8,ITaTarifBean.MontantAfEEx,bean.getMontantAfEEx());
				
				prepareDouble(stmt,9,ITaTarifBean.MontantAfmE,bean.getMontantAfmE());
				
				prepareDouble(stmt,10,ITaTarifBean.MontantAmfEEx,bean.getMontantAmfEEx());
				
				prepareString(stmt,11,ITaTarifBean.Libelle,bean.getLibelle());     
				
		
      // Assumes the OID is a TaTarifOID; a null OID here fails with NullPointerException before
      // any row is changed, though the UPDATE event has already fired.
      prepareString(stmt, 12,ITaTarifBean.IdTarif, ((TaTarifOID)bean.getOID()).getIdTarif());

      stmt.execute();

      if(!conn.getAutoCommit())
      {
        if(doForceCommit())
        {
          conn.commit();
        }
      }

      bean.resetModified();
    }
    catch(SQLException e)
    {
      throw new DataAccessException("Error while saving ITaTarifBean", e);
    }
    finally
    {
      if(commitState != null)
      {
        try{
          conn.setAutoCommit(commitState.booleanValue());
        }catch(SQLException e){
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, stmt);
    }
    //end of update()
  }

  
  
  
  /**
   * Deletes a ITaTarifBean.
   *
   * @param bean The ITaTarifBean to delete from it's OID.
   *
   * @throws DataAccessException
   **/
  public void delete(ITaTarifBean bean)
      throws DataAccessException
  {
    
    // A null OID is rejected before any event is fired or connection opened.
    if( bean.getOID() == null)
    {
      throw new DataAccessException(
          "ITaTarifBean must have an OID to be deleted");
    }
  
    contentsChanged(TableEvent.DELETE, bean);
  
    Connection conn = null;
    PreparedStatement stmt = null;
    Boolean commitState = null;


    try
    {
      conn = getConnection();
      
      if(doForceCommit())
      {
        commitState = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
  
  
      StringBuffer stmtStr =  new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_TARIF=?");
  
     
      stmt = conn.prepareStatement(stmtStr.toString());
        
      String val = ((TaTarifOID)bean.getOID()).getIdTarif();
      // A null id binds SQL NULL, and since ID_TARIF=NULL is never true in SQL no row is removed;
      // ids over 36 characters are cut to their first 36, so a 40-character id deletes the row
      // keyed by its 36-character prefix.
      if(val == null)
        stmt.setNull(1,java.sql.Types.VARCHAR);
      else
      {
        if(val.length() > 36)
          val = val.substring(0,36);
    
        stmt.setString(1,val);
      }
      
         
  
      // The affected-row count is not checked, so deleting a row that does not exist completes
      // without error.
      stmt.execute();
  
      if(!conn.getAutoCommit())
      {
        if(doForceCommit())
        {
          conn.commit();
        }
      }
    }
    catch(SQLException e)
    {
      throw new DataAccessException("Error while deleting ITaTarifBean", e);
    }
    finally
    {
      if(commitState != null)
      {
        try{
          conn.setAutoCommit(commitState.booleanValue());
        }catch(SQLException e){
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, stmt);
    }
    //end of delete()
  }

  

  /**
   * Gets all the ITaTarifBean.
   *
   * @return The list of all ITaTarifBean.
   *
   * @throws DataAccessException
   **/
  public List get() throws DataAccessException
  {
    // Every row is read into memory at once; an empty table yields an empty list, never null.
    List resultList = new java.util.ArrayList();
  
    Connection conn = null;
    java.sql.Statement stmt = null;
    ResultSet rs = null;
  
    try
    {
      conn = getConnection();
  
      stmt = conn.createStatement();
  
      // A plain Statement suffices here because this query takes no parameters.
      String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString();
  
      rs = stmt.executeQuery(sql);
  
      while(rs.next())
      {
        ITaTarifBean bean = decode(rs);
        resultList.add(bean);
      }
    }
    catch(SQLException e)
    {
      throw new DataAccessException("Error while reading TaTarif list", e);
    }
    finally
    {
      DbToolkit.clean(conn, stmt, rs);
    }
  
    return resultList;
    //end of get()
  }

  /**
   * Gets a ITaTarifBean by it's OID.
   *
   * @param oid The OID of the ITaTarifBean to get.
   *
   * @return The decoded ITaTarifBean from the DB or null if not
   * found.
   *
   * @throws DataAccessException
   * @throws InvalidOIDImplementationException
   **/
  public ITaTarifBean get(OID oid)
      throws DataAccessException, InvalidOIDImplementationException
  {
    // instanceof is false for null, so a null oid also raises InvalidOIDImplementationException
    // rather than a NullPointerException.
    if(!(oid instanceof TaTarifOID))
    {
      throw new InvalidOIDImplementationException(
          "Error while reading TaTarif, TaTarifOID implementation is expected");
    }
  
    TaTarifOID bOid = (TaTarifOID)oid;
  
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
  
    try
    {
      conn = getConnection();
  
      StringBuffer sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_TARIF=?");
      stmt = conn.prepareStatement(sql.toString());
      String s = bOid.getIdTarif();
      if(s == null)
        stmt.setNull(1,java.sql.Types.VARCHAR);
      else
      {
        // Same null and 36-character truncation rules as delete, so a longer id can match the row
        // keyed by its prefix.
        if(s.length() > 36)
          s = s.substring(0,36);
    
        stmt.setString(1,s);
      }
      rs = stmt.executeQuery();
  
      // No matching row gives null; if several rows matched only the first would be decoded.
      if(!rs.next())
      {
        return null;
      }
  
      return decode(rs);
    }
    catch(SQLException e)
    {
      throw new DataAccessException(new StringBuffer().append("Error while reading TaTarif by OID [").append(bOid.toString()).append("]").toString(), e);
    }
    finally
    {
      DbToolkit.clean(conn, stmt, rs);
    }
    //end of get(OID)
  }

  

  /**
   * Removes all beans from table (empty table)
   *
   * @throws DataAccessException
   */
  public void deleteAll() throws DataAccessException
  {
    // Unlike the single-bean writes, this fires no TableEvent and does no forced-commit handling,
    // leaving commit to the connection's own mode.
    Connection conn = null;
    PreparedStatement stmt = null;
  
    try
    {
      conn = getConnection();
  
      String sql = new StringBuffer().append("delete from ").append(getTableName()).toString();
      stmt = conn.prepareStatement(sql);
  
      stmt.executeUpdate();
      return;
    }
    catch(SQLException e)
    {
      throw new DataAccessException("Error while clearing TaTarif", e);
    }
    finally
    {
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * A new array is built on each call, in the same order as getFieldList, and serves as the
   * expected shape for the column assertions below.
   */
  public Column[] getColumns()
  {
  	return new Column[]{					
					ITaTarifBean.IdTarif,					
					ITaTarifBean.HoroAgentCreation,					
					ITaTarifBean.HoroAgentModification,					
					ITaTarifBean.HoroDateCreation,					
					ITaTarifBean.HoroDateModification,					
					ITaTarifBean.DateTarif,					
					ITaTarifBean.Cas,					
					ITaTarifBean.MontantAfE,					
					ITaTarifBean.MontantAfEEx,					
					ITaTarifBean.MontantAfmE,					
					ITaTarifBean.MontantAmfEEx,					
					ITaTarifBean.Libelle
					};
  }

  public void insert(final IDataResultSet resultSet) throws DataAccessException {
      // In paranoid mode the incoming result set's columns are checked against getColumns before
      // the base class inserts anything.
      if(isParanoid()){
          QueryUtil.assertColumns(resultSet, getColumns());
      }
      super.insert(resultSet);
  }


  public void updateOrInsert(final IDataResultSet resultSet, final boolean parsePrimaryKeys) throws DataAccessException {
      // The same column check guards updateOrInsert; parsePrimaryKeys is passed through unchanged.
      if(isParanoid()){
          QueryUtil.assertColumns(resultSet, getColumns());
      }
      super.updateOrInsert(resultSet, parsePrimaryKeys);
  }

  protected void contentsChanged(int eventType, ITaTarifBean bean)
  {
    // The event, carrying the event type, table name and bean, is only built when notification is
    // switched on.
    if(isNotifying()){
      contentsChanged(
        new TableEvent(
            eventType, 
            getTableName(),
            bean
        )
      );
    }
  }
} //End of AbstractTaTarifBeanAccessor class
