/*
 * Maps rows of the DOLEANCE_PERSONNE_TRANSMISSION table to IDoleancePersonneTransmissionBean
 * objects and back through plain JDBC. Every read builds its beans through decode, which fills the
 * bean and an OID from the current row and then clears the modified flag. save chooses insert or
 * update from the OID state. insert, update and delete first report a table event through
 * contentsChanged, then run their statement. When doForceCommit is true, they turn autocommit off,
 * commit, and restore the earlier setting in finally. Connections come from the inherited
 * getConnection and are released through DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleancePersonneTransmissionBeanAccessor;
import com.telroren.logipol.model.oid.DoleancePersonneTransmissionOID;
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

/**
 * The table and column strings below are spliced into every SQL statement, so their contents and
 * order decide the placeholder positions used in insert and update.
 */
public abstract class AbstractDoleancePersonneTransmissionBeanAccessor extends AbstractAccessor implements IAbstractDoleancePersonneTransmissionBeanAccessor
{
protected AbstractDoleancePersonneTransmissionBeanAccessor(IContext context)
 {
  super( context );
 }

public String getBeanId()
 {
  return "DOLEANCE_PERSONNE_TRANSMISSION";
 }

protected String getTableName()
 {
  return "DOLEANCE_PERSONNE_TRANSMISSION";
 } 

/**
 * The order of these four columns fixes placeholders 1 to 4 in insert; reordering them means
 * changing the prepare calls there too.
 */
protected String getFieldList()
 {
  return "ID_PERSONNE_TRANSMISSION, ID_SERVICE_TRANSMITION, NOM_PRENOM, ACTIF";
 }




/**
 * Lists exactly the same four columns as getFieldList.
 */
protected String getAllFieldsList()
 {
  return "ID_PERSONNE_TRANSMISSION, ID_SERVICE_TRANSMITION, NOM_PRENOM, ACTIF";
 }

/**
 * The value is appended verbatim after the table name in get(), so an empty string yields an
 * unordered SELECT.
 */
protected String getDefaultOrderByClause()
 {
  return "";
 }
/**
 * Delegates to decode, so inherited code that builds beans from rows gets the same result as
 * get().
 */
protected IBean createBean( ResultSet rs ) throws SQLException
 {
  return decode( rs );
 }

/**
 * Columns are read by name, so the select list order does not matter here; an IBeanFactory must be
 * registered in the context. getBoolean turns a SQL NULL in ACTIF into false.
 */
protected IDoleancePersonneTransmissionBean decode( ResultSet rs ) throws SQLException
 {
  IBeanFactory factory = (IBeanFactory)m_context.get( IBeanFactory.class );
  IDoleancePersonneTransmissionBean bean = factory.createDoleancePersonneTransmissionBean();
  DoleancePersonneTransmissionOID oid = new DoleancePersonneTransmissionOID();
   oid.setIdPersonneTransmission( rs.getString( "ID_PERSONNE_TRANSMISSION" ) ); 

  bean.setIdServiceTransmition( rs.getString( "ID_SERVICE_TRANSMITION" ) );
  bean.setNomPrenom( rs.getString( "NOM_PRENOM" ) );
  bean.setActif( rs.getBoolean( "ACTIF" ) );
  bean.setOID( oid );
  // Cleared after all setters run so a freshly read bean is not treated as dirty by save or
  // update.
  bean.resetModified();
  return bean;
 }

/**
 * A non-null OID that is not new leads to update, but only when the bean is modified. A null or
 * new OID leads to insert, where a key is generated if none is set.
 */
public void save( IDoleancePersonneTransmissionBean bean ) throws DataAccessException
 {
  if( bean.getOID()!=null && !bean.getOID().isNew() )
   {
    if( !bean.isModified() ) return;
    update( bean );
   }
  else insert( bean );
  bean.resetModified();
 }

protected void insert( IDoleancePersonneTransmissionBean bean ) throws DataAccessException
 {
  // The event is raised before any SQL runs, so listeners hear of the insert even if it then
  // fails.
  contentsChanged( TableEvent.INSERT, bean );
  Connection conn = null;
  PreparedStatement stmt = null;
  InputStream is = null;
  Boolean tmpFixOrig = null;
  try
   { 
    conn = getConnection();
    // tmpFixOrig stays null unless a commit is forced, and finally restores autocommit only when
    // it holds the saved value.
    if( doForceCommit() )
     {
      tmpFixOrig = conn.getAutoCommit();
      conn.setAutoCommit( false );
     }
    String t_FieldList = getFieldList();
    stmt = conn.prepareStatement( "INSERT INTO "+getTableName()+" ("+t_FieldList+") VALUES (?,?,?,?)" );

    DoleancePersonneTransmissionOID oid = (DoleancePersonneTransmissionOID)bean.getOID();
    String t_StpId = null;
    // An existing key is bound as is. Otherwise generateUID supplies one, which is also written
    // into the OID so the caller can see the new key.
    if( oid!=null && oid.getIdPersonneTransmission()!=null ) prepareString( stmt, 1, IDoleancePersonneTransmissionBean.IdPersonneTransmission, oid.getIdPersonneTransmission() );
    else
     {
      t_StpId = generateUID();
      stmt.setString( 1, t_StpId );
      if (oid != null)
        oid.setIdPersonneTransmission(t_StpId);
    }
    prepareString( stmt, 2, IDoleancePersonneTransmissionBean.IdServiceTransmition, bean.getIdServiceTransmition() );
    prepareString( stmt, 3, IDoleancePersonneTransmissionBean.NomPrenom, bean.getNomPrenom() );
    prepareBoolean( stmt, 4, IDoleancePersonneTransmissionBean.Actif, bean.getActif() );
    stmt.execute();
    // Commits only in the forced case, because that is the only path that turned autocommit off
    // here; otherwise the connection's own settings decide.
    if( !conn.getAutoCommit() && doForceCommit() )
      conn.commit();
    // A bean saved with no OID gets a new one carrying the generated key. An existing OID is
    // marked not new, so the next save on it goes to update.
    if( oid == null )
     {
      oid = new DoleancePersonneTransmissionOID();
      oid.setIdPersonneTransmission(t_StpId);
      bean.setOID( oid );
     }
    else
      oid.setNew( false );
    bean.resetModified();
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while saving IDoleancePersonneTransmissionBean", ex ); }
  finally
   { 
    if( tmpFixOrig != null ) try { conn.setAutoCommit( tmpFixOrig.booleanValue() ); } catch( SQLException ex ) { ex.printStackTrace(); }
    if( is != null ) try { is.close(); } catch( Throwable ex ) { ex.printStackTrace(); }
    DbToolkit.clean( conn, stmt );
   }
 }

protected void update( IDoleancePersonneTransmissionBean bean ) throws DataAccessException
 {
  // An unmodified bean causes neither an event nor any SQL.
  if( !bean.isModified() ) return;
  contentsChanged( TableEvent.UPDATE, bean );
  Connection conn = null;
  PreparedStatement stmt = null;
  Boolean tmpFixOrig = null;
  try
   {
    conn = getConnection();
    if( doForceCommit() )
     {
      tmpFixOrig = conn.getAutoCommit();
      conn.setAutoCommit( false );
     }
    String updateSQL = "UPDATE "+getTableName()+" SET ";
    // The key goes in the WHERE clause, so it is bound last at position 4, after the three SET
    // values.
    stmt = conn.prepareStatement( updateSQL   
     +"ID_SERVICE_TRANSMITION=?, NOM_PRENOM=?, ACTIF=?"
     + " WHERE ID_PERSONNE_TRANSMISSION=?" );

    prepareString( stmt, 1, IDoleancePersonneTransmissionBean.IdServiceTransmition, bean.getIdServiceTransmition() );
    prepareString( stmt, 2, IDoleancePersonneTransmissionBean.NomPrenom, bean.getNomPrenom() );
    prepareBoolean( stmt, 3, IDoleancePersonneTransmissionBean.Actif, bean.getActif() );
    // Casts the OID without a null check. save reaches this line only with a non-null OID, so
    // direct callers must ensure the same.
    prepareString( stmt, 4, IDoleancePersonneTransmissionBean.IdPersonneTransmission, ((DoleancePersonneTransmissionOID)bean.getOID()).getIdPersonneTransmission() );
    stmt.execute();
    if( !conn.getAutoCommit() && doForceCommit() )
      conn.commit();
    bean.resetModified();
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while saving IDoleancePersonneTransmissionBean", ex ); }
  finally
   { 
    if( tmpFixOrig != null ) try { conn.setAutoCommit( tmpFixOrig.booleanValue() ); } catch( SQLException ex ) { ex.printStackTrace(); }
    DbToolkit.clean( conn, stmt );
   }
 }

public void delete( IDoleancePersonneTransmissionBean bean ) throws DataAccessException
 {
  // A bean without an OID is rejected before any event is raised.
  if( bean.getOID() == null )
    throw new DataAccessException( "IDoleancePersonneTransmissionBean must have an OID to be deleted" );
  contentsChanged( TableEvent.DELETE, bean );
  Connection conn = null;
  PreparedStatement stmt = null;
  Boolean tmpFixOrig = null;
  try
   { 
    conn = getConnection();
    if( doForceCommit() )
     {
      tmpFixOrig = conn.getAutoCommit();
      conn.setAutoCommit( false );
     }
    stmt = conn.prepareStatement( "DELETE FROM "+getTableName()+" WHERE ID_PERSONNE_TRANSMISSION=?" );
    // A null key binds SQL NULL, and = NULL matches no row, so nothing is deleted.
    if( ((DoleancePersonneTransmissionOID)bean.getOID()).getIdPersonneTransmission()==null ) stmt.setNull( 1, Types.VARCHAR );
    else
     {
      String t_val = ((DoleancePersonneTransmissionOID)bean.getOID()).getIdPersonneTransmission();
      // Keys longer than 36 characters are cut to their first 36 before binding. For example, a
      // 40-character key targets the row keyed by its first 36 characters.
      if (t_val.length() > 36) t_val = t_val.substring(0, 36);
      stmt.setString( 1, t_val );
     }
    stmt.execute();
    if( !conn.getAutoCommit() && doForceCommit() )
      conn.commit();
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while deleting IDoleancePersonneTransmissionBean", ex ); }
  finally
   { 
    if( tmpFixOrig != null ) try { conn.setAutoCommit( tmpFixOrig.booleanValue() ); } catch( SQLException ex ) { ex.printStackTrace(); }
    DbToolkit.clean( conn, stmt );
   }
 }

/**
 * Returns a raw List of every row in the table, unordered unless getDefaultOrderByClause is
 * overridden; an empty table gives an empty list.
 */
public java.util.List get() throws DataAccessException
 {
  List ret = new ArrayList();
  Connection conn = null;
  Statement stmt = null;
  ResultSet rs = null;
  try
   {
    conn = getConnection();
    stmt = conn.createStatement();
    rs = stmt.executeQuery( "SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause() );
    while( rs.next() )
      ret.add( decode( rs ) );
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while reading DoleancePersonneTransmission list", ex ); }
  finally
   { DbToolkit.clean( conn, stmt, rs ); }
  return ret;
 }

public IDoleancePersonneTransmissionBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException
 {
  // A null oid also fails instanceof, so it raises InvalidOIDImplementationException rather than a
  // NullPointerException.
  if( !( oid instanceof DoleancePersonneTransmissionOID ) )
    throw new InvalidOIDImplementationException( "Error while reading DoleancePersonneTransmission, DoleancePersonneTransmissionOID implementation is expected" );
  DoleancePersonneTransmissionOID t_oid = (DoleancePersonneTransmissionOID)oid;
  Connection conn = null;
  PreparedStatement stmt = null;
  ResultSet rs = null;
  try
   {
    conn = getConnection();
    stmt = conn.prepareStatement( "SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE ID_PERSONNE_TRANSMISSION=?" );
    if( t_oid.getIdPersonneTransmission()==null ) stmt.setNull( 1, Types.VARCHAR );
    else
     {
      String t_retVal = t_oid.getIdPersonneTransmission();
      // Keys are truncated to 36 characters, as in delete.
      if (t_retVal.length() > 36) t_retVal = t_retVal.substring(0, 36);
      stmt.setString( 1, t_retVal );
     }
    rs = stmt.executeQuery();
    // Returns null when no row matches; only the first matching row is decoded.
    if( !rs.next() ) return null;
    return decode( rs );
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while reading DoleancePersonneTransmission by OID ["+t_oid.toString()+"]", ex ); }
  finally
   { DbToolkit.clean( conn, stmt, rs ); }
 }

/**
 * Clears the whole table without raising a table event and without the forced-commit handling used
 * by the single-bean methods.
 */
public void deleteAll() throws DataAccessException
 {
  Connection conn = null;
  PreparedStatement stmt = null;
  try
   {
    conn = getConnection();
    stmt = conn.prepareStatement( "delete from "+getTableName() );
    stmt.executeUpdate();
   }
  catch( SQLException ex )
   { throw new DataAccessException( "Error while clearing DoleancePersonneTransmission", ex ); }
  finally
   { DbToolkit.clean( conn, stmt ); }
 }
/**
 * Lists the columns in the same order as getFieldList; the paranoid checks below compare incoming
 * result sets against this array.
 */
public Column[] getColumns()
 {
return new Column[] { 
 IDoleancePersonneTransmissionBean.IdPersonneTransmission, 
 IDoleancePersonneTransmissionBean.IdServiceTransmition, 
 IDoleancePersonneTransmissionBean.NomPrenom, 
 IDoleancePersonneTransmissionBean.Actif, 
 } ;
 }
/**
 * In paranoid mode, the incoming columns are validated against getColumns before the inherited
 * bulk insert runs.
 */
public void insert(IDataResultSet drs) throws DataAccessException
 {
  if( isParanoid() ) QueryUtil.assertColumns( drs, getColumns() );
  super.insert( drs );
 }

/**
 * Applies the same paranoid column check as insert, then delegates the choice of update or insert
 * to the inherited method.
 */
public void updateOrInsert(IDataResultSet drs, boolean fullUpdate) throws DataAccessException
 {
  if( isParanoid() ) QueryUtil.assertColumns( drs, getColumns() );
  super.updateOrInsert( drs, fullUpdate );
 }

 /**
  * Builds a TableEvent only when notification is on, so no event object is created otherwise.
  */
 protected void contentsChanged(int type, IDoleancePersonneTransmissionBean bean)
 {
  if( isNotifying() ) contentsChanged( new TableEvent( type, getTableName(), bean ) );
 }
}
