/*
 * Reads, inserts, updates and deletes rows of the APPEL_TELEPHONIQUE_PM table, turning each row
 * into an IAppelTelephoniquePmBean in decode and binding bean fields back into prepared statements
 * for writes. save sends a bean to insert when it has no OID or its OID is new, and to update
 * otherwise; insert, update and delete each fire a TableEvent through contentsChanged before
 * opening a connection. Those three write methods open their own connection from the inherited
 * getConnection, turn off auto-commit when doForceCommit is true, commit after execution, then
 * restore the saved flag and close resources in finally. The bean factory class is resolved by
 * name on first use and cached in the static beanFactoryClass field. Bulk loads from an
 * IDataResultSet go to the superclass, with a column check first when isParanoid is true.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniquePmBeanAccessor;
import com.telroren.logipol.model.oid.AppelTelephoniquePmOID;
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
 * AbstractAppelTelephoniquePmBeanAccessor <br>
 * TABLE: APPEL_TELEPHONIQUE_PM
 */
public abstract class AbstractAppelTelephoniquePmBeanAccessor extends AbstractAccessor implements IAbstractAppelTelephoniquePmBeanAccessor {
  
  /** Cached IBeanFactory class, resolved lazily by name. */
  static Class beanFactoryClass;
  
  /** Constructor
    * @param context IContext */
  protected AbstractAppelTelephoniquePmBeanAccessor(IContext context) {
    super (context);
  }
  
  /** Returns bean identifier.
    * 
    * @return String */
  public String getBeanId() {
    // The bean identifier is the same string that getTableName returns.
    return "APPEL_TELEPHONIQUE_PM";
  }
  
  /** Returns table name.
    * 
    * @return String */
   protected String getTableName() {
    return "APPEL_TELEPHONIQUE_PM";
  }
  
  /** Returns field list.
    * 
    * @return String */
  protected String getFieldList() {
    // Column order here is binding order: the insert appends fourteen placeholders after this
    // list, so prepare calls 1 to 14 in insert and the array in getColumns must keep this same
    // sequence.
    return "ID_APPEL_TELEPHONIQUE, IDENTIFIANT, ENTRANT, DATE_APPEL, OBJET_APPEL, NOM, PRENOM, NUM_VOIE, LIBELLE_RUE, COMMUNE, CODE_POSTAL, TELEPHONE, DESCRIPTION, SUITE_DONNEE";
  }
  
  /** Returns all fields list.
    * 
    * @return String */
  protected String getAllFieldsList() {
    return "ID_APPEL_TELEPHONIQUE, IDENTIFIANT, ENTRANT, DATE_APPEL, OBJET_APPEL, NOM, PRENOM, NUM_VOIE, LIBELLE_RUE, COMMUNE, CODE_POSTAL, TELEPHONE, DESCRIPTION, SUITE_DONNEE";
  }
  
  /** Returns default order by clause.
    * Override this method to change it in derived classes. Returns Empty string per default.
    * 
    * @return String */
  protected String getDefaultOrderByClause() {
    // The clause is appended verbatim after the table name in get(), so an override must return a
    // complete clause such as "ORDER BY DATE_APPEL"; the empty default leaves only a trailing
    // space.
    return "";
  }
  
  /**
   * Returns an IBean
   * 
   *@param rs ResultSet
   * 
   *@return IBean
   *@throws SQLException SQLException
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    // Delegates entirely to decode, so both ways of building a bean from a row give the same
    // result.
    return decode(rs);
  }
  
  /** Decodes a ResultSet into IAppelTelephoniquePmBean
    * 
    * @param rs IResultSet
    * 
    * @return IAppelTelephoniquePmBean
    * 
    * @throws SQLException SQLException */
  protected IAppelTelephoniquePmBean decode(ResultSet rs) throws SQLException {
    // m_context.get is keyed by the IBeanFactory Class object; classForName runs only while
    // beanFactoryClass is still null, and later calls reuse the cached class.
    IAppelTelephoniquePmBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory") : beanFactoryClass)).createAppelTelephoniquePmBean();

    // The key column is stored in an OID object rather than on the bean, which is how save later
    // tells a loaded bean from a new one.
    AppelTelephoniquePmOID oid = new AppelTelephoniquePmOID();
    oid.setIdAppelTelephonique(rs.getString("ID_APPEL_TELEPHONIQUE"));

    bean.setIdentifiant(rs.getString("IDENTIFIANT"));

    // JDBC getBoolean returns false for SQL NULL, so a null ENTRANT reads as false.
    bean.setEntrant(rs.getBoolean("ENTRANT"));

    // DATE_APPEL is read as a Timestamp and converted through DbToolkit before it reaches the
    // bean.
    bean.setDateAppel(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_APPEL")));

    bean.setObjetAppel(rs.getString("OBJET_APPEL"));

    bean.setNom(rs.getString("NOM"));

    bean.setPrenom(rs.getString("PRENOM"));

    bean.setNumVoie(rs.getString("NUM_VOIE"));

    bean.setLibelleRue(rs.getString("LIBELLE_RUE"));

    bean.setCommune(rs.getString("COMMUNE"));

    bean.setCodePostal(rs.getString("CODE_POSTAL"));

    bean.setTelephone(rs.getString("TELEPHONE"));

    bean.setDescription(rs.getString("DESCRIPTION"));

    bean.setSuiteDonnee(rs.getString("SUITE_DONNEE"));

    
    bean.setOID(oid);
    
    // Clearing the modified flag after all the setters keeps a freshly loaded bean from counting
    // as changed; without it, the next save would issue an UPDATE for an untouched row.
    bean.resetModified();
    
    return bean;
  }
  
  /** save. If bean is "new" (has no OID) then insert, otherwise update.
    * 
    * @param bean IAppelTelephoniquePmBean
    * 
    * @throws DataAccessException DataAccessException */
  public void save(IAppelTelephoniquePmBean bean) throws DataAccessException {
    
    
    
    // For example, a null OID or an OID whose isNew is true leads to an INSERT; an existing OID
    // leads to an UPDATE, but only when the bean reports changes.
    if ((bean.getOID() == null) || bean.getOID().isNew()) {
      insert(bean);
    } else {
      if (bean.isModified() == false) {
        // An unchanged persisted bean returns here without touching the database or the modified
        // flag.
        return;
      }
      
      update(bean);
    }
    
    bean.resetModified();
  }
  
  /** insert.
    * 
    * @param bean IAppelTelephoniquePmBean
    * 
    * @throws DataAccessException DataAccessException */
  protected void insert(IAppelTelephoniquePmBean bean) throws DataAccessException {
    
    // The event fires before the connection is opened, so listeners are told about the insert even
    // if execution then fails.
    contentsChanged(TableEvent.INSERT, bean);
    
    Connection con = null;
    PreparedStatement ps = null;
    InputStream ins = null;
    Boolean autoCommit = null;
    String id = null;
    
    try {
      // get Connection
      con = getConnection();
      
      if (doForceCommit()) {
        // The original auto-commit value is saved only when forcing commits; autoCommit stays null
        // otherwise, and the finally block then leaves the connection's mode alone.
        autoCommit = con.getAutoCommit();
        
        con.setAutoCommit(false);
      }
      
      // builds insert query
      String fieldList = getFieldList();
      String query = "INSERT INTO " + getTableName() + " (" + fieldList +
      ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      
      // creates PreparedStatement
      ps = con.prepareStatement(query);
      

      AppelTelephoniquePmOID oid = (AppelTelephoniquePmOID)bean.getOID();
      // A key is generated when there is no OID or its id is null; an existing OID receives the
      // generated id before execution, while a missing OID is created only after a successful
      // execute.
      if ((oid == null) || (oid.getIdAppelTelephonique() == null)) {
        id = generateUID();
        
        ps.setString(1, id);
        
        if (oid != null) {
          oid.setIdAppelTelephonique(id);
        }
      } else {
        // A caller-supplied key is bound through prepareString along with its column metadata,
        // like the other string fields.
        prepareString(ps, 1, IAppelTelephoniquePmBean.IdAppelTelephonique, oid.getIdAppelTelephonique());
      }

      prepareString(ps, 2, IAppelTelephoniquePmBean.Identifiant, bean.getIdentifiant());

      prepareBoolean(ps, 3, IAppelTelephoniquePmBean.Entrant, bean.getEntrant());

      prepareDate(ps, 4, IAppelTelephoniquePmBean.DateAppel, bean.getDateAppel());

      prepareString(ps, 5, IAppelTelephoniquePmBean.ObjetAppel, bean.getObjetAppel());

      prepareString(ps, 6, IAppelTelephoniquePmBean.Nom, bean.getNom());

      prepareString(ps, 7, IAppelTelephoniquePmBean.Prenom, bean.getPrenom());

      prepareString(ps, 8, IAppelTelephoniquePmBean.NumVoie, bean.getNumVoie());

      prepareString(ps, 9, IAppelTelephoniquePmBean.LibelleRue, bean.getLibelleRue());

      prepareString(ps, 10, IAppelTelephoniquePmBean.Commune, bean.getCommune());

      prepareString(ps, 11, IAppelTelephoniquePmBean.CodePostal, bean.getCodePostal());

      prepareString(ps, 12, IAppelTelephoniquePmBean.Telephone, bean.getTelephone());

      prepareString(ps, 13, IAppelTelephoniquePmBean.Description, bean.getDescription());

      prepareString(ps, 14, IAppelTelephoniquePmBean.SuiteDonnee, bean.getSuiteDonnee());

      
      // executes query
      ps.execute();
      
      // Commits only when this method forced manual commit; if doForceCommit is false, the
      // connection's own mode decides when the row becomes permanent.
      if (con.getAutoCommit() == false && doForceCommit()) {
        con.commit();
      }
      
      
      // Sets OID if none, using the generated id
      if (oid == null) {
        oid = new AppelTelephoniquePmOID();
        oid.setIdAppelTelephonique(id);
        
        bean.setOID(oid);
      } else {
        // Marking the OID as not new sends the next save of this bean to update instead of
        // inserting again.
        oid.setNew(false);
      }
      
      bean.resetModified();
    } catch (SQLException e) {
      // Only SQLException is wrapped; other runtime failures propagate unchanged.
      throw new DataAccessException("Error while saving IAppelTelephoniquePmBean", e);
    } finally {
      if (autoCommit != null) {
        try {
          // Restoring auto-commit happens on success and failure alike; errors here are printed
          // rather than thrown so they cannot replace the exception already in flight.
          con.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
        e.printStackTrace();
        }
      }
      
      if (ins != null) {
        try {
          ins.close();
        } catch (Throwable t) {
	t.printStackTrace();
        }
      }
      
      // DbToolkit.clean releases the statement and the connection once the insert has run or
      // failed.
      DbToolkit.clean(con, ps);
    }
  }
  
  /** update.
    * 
    * @param bean IAppelTelephoniquePmBean
    * 
    * @throws DataAccessException DataAccessException */
  protected void update(IAppelTelephoniquePmBean bean) throws DataAccessException {
    
    // update repeats the modified check because it is protected and may be called directly, not
    // only through save.
    if (bean.isModified() == false) {
      return;
    }
    
    contentsChanged(TableEvent.UPDATE, bean);
    
    Connection con = null;
    PreparedStatement ps = null;
    Boolean autoCommit = null;
    
    try {
      // gets Connection
      con = getConnection();
      
      if (doForceCommit()) {
        autoCommit = con.getAutoCommit();
        
        con.setAutoCommit(false);
      }
      
      // builds query
      String query = "UPDATE " + getTableName() + " SET ";
      
      
// Thirteen SET columns come first and the key sits in the WHERE clause, so the key is parameter
// 14; the prepare calls below must follow this exact order.
query += "IDENTIFIANT=?, ENTRANT=?, DATE_APPEL=?, OBJET_APPEL=?, NOM=?, PRENOM=?, NUM_VOIE=?, LIBELLE_RUE=?, COMMUNE=?, CODE_POSTAL=?, TELEPHONE=?, DESCRIPTION=?, SUITE_DONNEE=?" + 

 " WHERE ID_APPEL_TELEPHONIQUE=?";
      
      // creates PreparedStatement
      ps = con.prepareStatement(query);
      

prepareString(ps, 1, IAppelTelephoniquePmBean.Identifiant, bean.getIdentifiant());

prepareBoolean(ps, 2, IAppelTelephoniquePmBean.Entrant, bean.getEntrant());

prepareDate(ps, 3, IAppelTelephoniquePmBean.DateAppel, bean.getDateAppel());

prepareString(ps, 4, IAppelTelephoniquePmBean.ObjetAppel, bean.getObjetAppel());

prepareString(ps, 5, IAppelTelephoniquePmBean.Nom, bean.getNom());

prepareString(ps, 6, IAppelTelephoniquePmBean.Prenom, bean.getPrenom());

prepareString(ps, 7, IAppelTelephoniquePmBean.NumVoie, bean.getNumVoie());

prepareString(ps, 8, IAppelTelephoniquePmBean.LibelleRue, bean.getLibelleRue());

prepareString(ps, 9, IAppelTelephoniquePmBean.Commune, bean.getCommune());

prepareString(ps, 10, IAppelTelephoniquePmBean.CodePostal, bean.getCodePostal());

prepareString(ps, 11, IAppelTelephoniquePmBean.Telephone, bean.getTelephone());

prepareString(ps, 12, IAppelTelephoniquePmBean.Description, bean.getDescription());

prepareString(ps, 13, IAppelTelephoniquePmBean.SuiteDonnee, bean.getSuiteDonnee());
      

// Requires the bean's OID to be a non-null AppelTelephoniquePmOID, since it is cast and read
// without a check.
prepareString(ps, 14, IAppelTelephoniquePmBean.IdAppelTelephonique, ((AppelTelephoniquePmOID)bean.getOID()).getIdAppelTelephonique());
      
      
      // executes query
      ps.execute();
      
      if (con.getAutoCommit() == false && doForceCommit()) {
        con.commit();
      }
      
      // After a successful update the bean is marked unmodified, so an immediate second save
      // returns early.
      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IAppelTelephoniquePmBean", e);
    } finally {
      if (autoCommit != null) {
        try {
          con.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
        e.printStackTrace();
        }
      }
      
      DbToolkit.clean(con, ps);
    }
  }
  
  /** delete.
    * 
    * @param oid IAppelTelephoniquePmBean
    * 
    * @throws DataAccessException DataAccessException */
  public void delete(IAppelTelephoniquePmBean oid) throws DataAccessException {
    
    // The parameter is the bean itself; a missing OID is rejected before any event is fired or
    // connection opened.
    if (oid.getOID() == null) {
      throw new DataAccessException("IAppelTelephoniquePmBean must have an OID to be deleted");
    }
    
    contentsChanged(TableEvent.DELETE, oid);
    
    Connection con = null;
    PreparedStatement ps = null;
    Boolean autoCommit = null;
    
    try {
      // gets Connection
      con = getConnection();
      
      if (doForceCommit()) {
        autoCommit = con.getAutoCommit();
        
        con.setAutoCommit(false);
      }
      
      // builds query
      String query = "DELETE FROM " + getTableName() + " WHERE ID_APPEL_TELEPHONIQUE=?";
      
      // creates PreparedStatement
      ps = con.prepareStatement(query);
      

{
        // The key is cut to its first 36 characters before binding; for example, a 40-character id
        // matches on its first 36. A null id is bound as SQL NULL, and "=?" with NULL matches no
        // row, so nothing is deleted.
        String ch = ((AppelTelephoniquePmOID)oid.getOID()).getIdAppelTelephonique();
        
        if (ch == null) {
          ps.setNull(1, java.sql.Types.VARCHAR);
        } else {
          if (ch.length() > 36) {
            ch = ch.substring(0, 36);
          }
          
          ps.setString(1, ch);
        }
      }
      
      ps.execute();
      
      // Same commit rule as in insert: commit only under forced manual commit.
      if (con.getAutoCommit() == false && doForceCommit()) {
        con.commit();
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while deleting IAppelTelephoniquePmBean", e);
    } finally {
      if (autoCommit != null) {
        try {
          con.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
        e.printStackTrace();
        }
      }
      
      DbToolkit.clean(con, ps);
    }
  }
  
  /** get.
    * 
    * @return List List
    * 
    * @throws DataAccessException DataAccessException */
  public List get() throws DataAccessException {
    // Every row is loaded into memory; an empty table yields an empty list, never null.
    List result = new ArrayList();
    
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try {
      // gets Connection
      con = getConnection();
      
      // A plain Statement is enough here because the query takes no parameters.
      stmt = con.createStatement();
      
      // executes query
      rs =
       stmt.executeQuery(
                                                "SELECT " +
                                                getFieldList() +
                                                " FROM " + getTableName() + " " +
                                                getDefaultOrderByClause());
      
      // fills the collection
      while (rs.next()) {
        // Each row goes through decode, so every bean in the list starts with its modified flag
        // cleared.
        IAppelTelephoniquePmBean bean = decode(rs);
        
        result.add(bean);
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading AppelTelephoniquePm list", e);
    } finally {
      DbToolkit.clean(con, stmt, rs);
    }
    
    return result;
  }
  
  /** get.
    * 
    * @param oid OID
    * 
    * @return IAppelTelephoniquePmBean
    * 
    * @throws DataAccessException DataAccessException
    * @throws InvalidOIDImplementationException InvalidOIDImplementationException */
  public IAppelTelephoniquePmBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    
    // instanceof is false for null too, so a null oid also raises
    // InvalidOIDImplementationException.
    if ((oid instanceof AppelTelephoniquePmOID) == false) {
      throw new InvalidOIDImplementationException("Error while reading AppelTelephoniquePm, AppelTelephoniquePmOID implementation is expected");
    }
    
    AppelTelephoniquePmOID _oid = (AppelTelephoniquePmOID) oid;
    
    
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    try {
      // gets Connection
      con = getConnection();
      
      // builds query
      String query = "SELECT " + getFieldList() + " FROM " +
      getTableName() + " WHERE ID_APPEL_TELEPHONIQUE=?";
      
      // creates PreparedStatement
      ps = con.prepareStatement(query);
      
      
      {
        // Same key binding as in delete: truncated to 36 characters, or bound as SQL NULL when
        // absent, which finds no row.
        String ch = _oid.getIdAppelTelephonique();
        
        if (ch == null) {
          ps.setNull(1, java.sql.Types.VARCHAR);
        } else {
          if (ch.length() > 36) {
            ch = ch.substring(0, 36);
          }
          
          ps.setString(1, ch);
        }
      }
      
      // executes query
      rs = ps.executeQuery();
      
      // fills the bean
      if (rs.next()) {
        // Only the first matching row is decoded; the finally block still closes the resources
        // after this return.
        return decode(rs);
      }
    } catch (SQLException e) {
      throw new DataAccessException(
      "Error while reading AppelTelephoniquePm by OID [" + _oid.toString() + "]", e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    
    // Reached when the query returns no row, so callers must handle null for an unknown key.
    return null;
  }
  
  /** delete all records.
    * 
    * @throws DataAccessException DataAccessException */
  public void deleteAll() throws DataAccessException {
    // Unlike delete, this fires no TableEvent and does not manage auto-commit, so whether the
    // removal is committed depends on the connection's own mode.
    Connection connection = null;
    PreparedStatement statement = null;
    
    try {
      connection = getConnection();
      
      statement =
      connection.prepareStatement(
      "delete from " + getTableName());
      
      statement.executeUpdate();
    } catch (SQLException sqle) {
      throw new DataAccessException(
      "Error while clearing AppelTelephoniquePm",
      sqle);
    } finally {
      DbToolkit.clean(connection, statement);
    }
  }
  
  /** Returns database columns for table APPEL_TELEPHONIQUE_PM
    * @return Column[] */
  public Column[] getColumns() {
    // Same column order as getFieldList; both bulk-load methods pass this array to
    // QueryUtil.assertColumns.
    return new Column[] {IAppelTelephoniquePmBean.IdAppelTelephonique, IAppelTelephoniquePmBean.Identifiant, IAppelTelephoniquePmBean.Entrant, IAppelTelephoniquePmBean.DateAppel, IAppelTelephoniquePmBean.ObjetAppel, IAppelTelephoniquePmBean.Nom, IAppelTelephoniquePmBean.Prenom, IAppelTelephoniquePmBean.NumVoie, IAppelTelephoniquePmBean.LibelleRue, IAppelTelephoniquePmBean.Commune, IAppelTelephoniquePmBean.CodePostal, IAppelTelephoniquePmBean.Telephone, IAppelTelephoniquePmBean.Description, IAppelTelephoniquePmBean.SuiteDonnee};
  }
  
  /**
   * Inserts data rows contained in resultset
   * 
   * @param rs IDataResultSet
   * @throws DataAccessException DataAccessException
   * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniquePmBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
   */
  public void insert(IDataResultSet rs) throws DataAccessException {
    // The column check runs only in paranoid mode; otherwise the rows go straight to the
    // superclass insert.
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }
    
    super.insert(rs);
  }
  
  /**
   * Inserts data contained in result set
   * 
   * @param rs IDataResultSet
   * @param update boolean
   * @throws DataAccessException DataAccessException
   * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniquePmBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet,
   *      boolean)
   */
  public void updateOrInsert(IDataResultSet rs, boolean update) throws DataAccessException {
    // Same optional column check as insert, then the superclass decides between update and insert
    // using the update flag.
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }
    
    super.updateOrInsert(rs, update);
  }
  
  /** contentsChanged.
    * 
    * @param type int
    * @param bean IAppelTelephoniquePmBean */
  protected void contentsChanged(int type, IAppelTelephoniquePmBean bean) {
    // The TableEvent is built only when notification is on, so nothing is allocated when listeners
    // are off.
    if (isNotifying()) {
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
  
  /** Loads a class by name, turning a missing class into a NoClassDefFoundError.
    * 
    * @param className String
    * 
    * @return Class */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrowing as an Error keeps the checked ClassNotFoundException out of decode's signature,
      // while initCause keeps the original failure attached.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
