/*
 * Reads and writes LISTE_DIFFUSION_PV rows, each keyed by a composite ListeDiffusionPvOID of ID_PV
 * and ID_DESTINATAIRE and carrying a NOMBRE_COPIES count. decode turns result rows into beans
 * built by the context's IBeanFactory, and both get methods use it. save picks insert or update
 * from the bean's OID and modified flag. insert, update and delete each raise a change event
 * before touching the database. Under forced commit they switch autocommit off, commit explicitly,
 * and restore the previous autocommit setting in finally. Bulk insert and updateOrInsert of an
 * IDataResultSet defer to AbstractAccessor after an optional column check.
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
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractListeDiffusionPvBeanAccessor;
import com.telroren.logipol.model.oid.ListeDiffusionPvOID;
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
 * <b>Classe abstraite ListeDiffusionPvBeanAccessor.</b>
 * <p>
 * Cette classe d'accès doit demeurer abstraite.
 * </p>
 * Cette classe contient les requêtes CRUD (Create, Retrieve, Update, Delete)
 * de la table LISTE_DIFFUSION_PV.
 *
 */
public abstract class AbstractListeDiffusionPvBeanAccessor
    extends AbstractAccessor
    implements IAbstractListeDiffusionPvBeanAccessor{
  /**
   * Construit un accès aux données de la table LISTE_DIFFUSION_PV
   *
   * @param context le contexte
   */

  protected AbstractListeDiffusionPvBeanAccessor(IContext context){
    super(context);
  }

  /**
   * Renvoie la chaîne identifiante de la table.
   *
   * @return la chaîne identifiante, "LISTE_DIFFUSION_PV"
   */

  public String getBeanId(){
    return "LISTE_DIFFUSION_PV";
  }
  /**
   * Renvoie le nom de la table.
   *
   * @return le nom de la table, "LISTE_DIFFUSION_PV"
   */

  protected String getTableName(){
    return "LISTE_DIFFUSION_PV";
  }
  /**
   * Renvoie la liste des champs de la table utilisés par les méthodes
   * d'insert et de lecture, "ID_PV, ID_DESTINATAIRE, NOMBRE_COPIES"
   *
   * @return la liste des champs de la table LISTE_DIFFUSION_PV
   */

  protected String getFieldList(){
    return "ID_PV, ID_DESTINATAIRE, NOMBRE_COPIES";
  }

  /**
   * Renvoie la liste de tous les champs de la table, c'est-à-dire tous les champs
   *
   * @return "ID_PV, ID_DESTINATAIRE, NOMBRE_COPIES"
   */

  protected String getAllFieldsList(){
    return "ID_PV, ID_DESTINATAIRE, NOMBRE_COPIES";
  }
  /**
   * Renvoie la clause order by associée à la table. Doit être surchargée si elle n'est pas adaptée par défaut.
   *
   * @return la clause order by, vide par défaut
   */

  protected String getDefaultOrderByClause(){
    return "";
  }

  /**
   * Returns the same bean decode builds, typed as IBean, so generic row reading and this class's
   * own reads produce identical beans.
   */
  protected IBean createBean(ResultSet rs) throws SQLException{
    return decode(rs);
  }

  protected IListeDiffusionPvBean decode(ResultSet rs)
      throws SQLException{
    // The bean implementation comes from whatever IBeanFactory the context holds under its class
    // key, not from a constructor here.
    IListeDiffusionPvBean bean = ( (IBeanFactory) m_context.get(IBeanFactory.class)).
        createListeDiffusionPvBean();
    // The two key columns are stored in a new OID, which is then set on the bean, while
    // NOMBRE_COPIES is set on the bean directly.
    ListeDiffusionPvOID oid = new ListeDiffusionPvOID();
    oid.setIdPv(rs.getString("ID_PV"));
    oid.setIdDestinataire(rs.getString("ID_DESTINATAIRE"));
    // JDBC getLong returns 0 for SQL NULL, so a row with no copy count reads back as 0.
    bean.setNombreCopies(rs.getLong("NOMBRE_COPIES"));
    bean.setOID(oid);
    // Clearing the modified flag makes a freshly read bean count as unchanged, so save on it
    // returns without issuing an UPDATE while isModified stays false.
    bean.resetModified();
    return bean;
  }

  public void save(IListeDiffusionPvBean bean) throws DataAccessException{

    // A null OID or one flagged new means the row is not stored yet, so it is inserted; otherwise
    // an UPDATE runs only if the bean is modified.
    if(bean.getOID() == null || bean.getOID().isNew()){
      insert(bean);
    } else{
      if(!bean.isModified()){
        // An unchanged stored bean causes no SQL and no change event.
        return;
      }
      update(bean);
    }
    bean.resetModified();
  }

  /**
   * Insert dans la table
   *
   * @param bean le ListeDiffusionPv à insérer
   * @throws DataAccessException
   */

  protected void insert(IListeDiffusionPvBean bean) throws DataAccessException{
    // The event is raised before the connection is opened, so listeners are notified even if the
    // insert then fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection connection = null;
    PreparedStatement pstmt = null;
    InputStream in = null;
    Boolean bT = null;
    try{
      connection = getConnection();
      // Under forced commit the current autocommit value is kept in bT and autocommit is switched
      // off; bT stays null otherwise, which tells the finally block to leave the connection's mode
      // alone.
      if(doForceCommit()){
        bT = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }

      String fl = getFieldList();

      String sql = "INSERT INTO " + getTableName() + " (" + fl + ") " +
          "VALUES (?,?,?)";
      pstmt = connection.prepareStatement(sql);
      // The OID is read before the insert and may be null for a bean that was never given one.
      ListeDiffusionPvOID oid = (ListeDiffusionPvOID) bean.getOID();
      // The inserted key values come from the bean's getters, not from the OID.
      prepareString(pstmt,1,IListeDiffusionPvBean.IdPv,bean.getIdPv() );

      prepareString(pstmt,2,IListeDiffusionPvBean.IdDestinataire,bean.getIdDestinataire() );

      prepareLong(pstmt,3,IListeDiffusionPvBean.NombreCopies,bean.getNombreCopies() );
      // Exécution de la requête
      pstmt.execute();
      // The commit is issued only when forced commit is on and autocommit is off; if autocommit
      // was already off without forced commit, committing is left to whoever manages the
      // connection.
      if(!connection.getAutoCommit() && doForceCommit()){
        connection.commit();
      }
      // After a successful insert a missing OID is built from the inserted key values, and an
      // existing one is marked not new, so the next save goes to update.
      if(oid == null){
        oid = new ListeDiffusionPvOID();
        oid.setIdPv(bean.getIdPv());
        oid.setIdDestinataire(bean.getIdDestinataire());
        bean.setOID(oid);
      } else{
        oid.setNew(false);
      }
      bean.resetModified();
    } catch(SQLException sqle){
      // On failure the OID is left as it was, so a null or new OID still routes a later save to
      // insert.
      throw new DataAccessException(
          "Error while saving IListeDiffusionPvBean",
          sqle);
    } finally{
      if(bT != null){
        try{connection.setAutoCommit(bT);
        } catch(SQLException sqle){
          sqle.printStackTrace();
        }
      }
      
      if (in != null)
		try {
			in.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
      
      // Autocommit is restored above before the connection and statement are handed to
      // DbToolkit.clean.
      DbToolkit.clean(connection, pstmt);
    }
  }

  /**
   * Mise à jour dans la table
   *
   * @param bean le ListeDiffusionPv à mettre à jour
   * @throws DataAccessException
   */

  protected void update(IListeDiffusionPvBean bean) throws DataAccessException{
    // Repeats save's modified check so a direct call on an unchanged bean also skips the event and
    // the SQL.
    if(!bean.isModified()){
    	return;
    }
    contentsChanged(TableEvent.UPDATE, bean);
    Connection connection = null;
    PreparedStatement pstmt = null;
    Boolean bT = null;
    try{
      connection = getConnection();
      if(doForceCommit()){
        bT = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }

      // Only NOMBRE_COPIES is written; the key columns serve as WHERE conditions.
      String sql = "UPDATE " + getTableName() + " SET ";
      sql = sql + "NOMBRE_COPIES=?";
      sql += " WHERE ID_PV=? AND ID_DESTINATAIRE=?";
      pstmt = connection.prepareStatement(sql);
      prepareLong(pstmt,1,IListeDiffusionPvBean.NombreCopies,bean.getNombreCopies() );
      // The WHERE values come from the OID rather than the bean's getters, so the row matched is
      // the one the OID names; an OID of another class fails the cast with ClassCastException.
      prepareString(pstmt,2,IListeDiffusionPvBean.IdPv,((ListeDiffusionPvOID)bean.getOID()).getIdPv() );
      prepareString(pstmt,3,IListeDiffusionPvBean.IdDestinataire,((ListeDiffusionPvOID)bean.getOID()).getIdDestinataire() );
      // Exécution de la requête
      pstmt.execute();
      if(!connection.getAutoCommit() && doForceCommit()){
        connection.commit();
      }
      bean.resetModified();
    } catch(SQLException sqle){
      throw new DataAccessException(
          "Error while saving IListeDiffusionPvBean",
          sqle);
    } finally{
      if(bT != null){
        try{connection.setAutoCommit(bT);
        } catch(SQLException sqle){
          sqle.printStackTrace();
        }
      }
      DbToolkit.clean(connection, pstmt);
    }
  }

  public void delete(IListeDiffusionPvBean bean) throws DataAccessException{
    // A bean without an OID is rejected before any event is raised or any connection is opened.
    if(bean.getOID() == null){
      throw new DataAccessException(
          "IListeDiffusionPvBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE,bean);
    Connection connection = null;
    PreparedStatement pstmt = null;
    Boolean bT = null;
    try{
      connection = getConnection();
      if(doForceCommit()){
        bT = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      String sql = "DELETE FROM " + getTableName() +
          " WHERE ID_PV=? AND ID_DESTINATAIRE=?";
      pstmt = connection.prepareStatement(sql);
      // Key values longer than 36 characters are cut to their first 36 before binding, e.g. a
      // 40-character id binds its first 36 characters; a null key binds as VARCHAR NULL.
      String idPv = ((ListeDiffusionPvOID)bean.getOID()).getIdPv();
      if(idPv == null){
        pstmt.setNull(1, Types.VARCHAR);
      } else{
        if(idPv.length() > 36){
          idPv = idPv.substring(0, 36);
        }
        pstmt.setString(1, idPv);
      }
      String idDestinataire = ((ListeDiffusionPvOID)bean.getOID()).getIdDestinataire();
      if(idDestinataire == null){
        pstmt.setNull(2, Types.VARCHAR);
      } else{
        if(idDestinataire.length() > 36){
          idDestinataire = idDestinataire.substring(0, 36);
        }
        pstmt.setString(2, idDestinataire);
      }
      // The affected-row count is not checked, so deleting a row that does not exist completes
      // without error.
      pstmt.execute();
      if(!connection.getAutoCommit() && doForceCommit()){
        connection.commit();
      }
    } catch(SQLException sqle){
      throw new DataAccessException(
          "Error while deleting IListeDiffusionPvBean",
          sqle);
    } finally{
      if(bT != null){
        try{connection.setAutoCommit(bT);
        } catch(SQLException sqle){
          sqle.printStackTrace();
        }
      }
      DbToolkit.clean(connection, pstmt);
    }
  }

  /**
   * Récupère la liste complète
   *
   * @return List(IListeDiffusionPvBean), la liste complète des ListeDiffusionPv
   * @throws DataAccessException
   */

  public List get() throws DataAccessException{
    // Parameterless query built by concatenation; with the default empty order clause the SQL ends
    // in a trailing space, and no matching rows yields an empty list.
    List list = new ArrayList();
    Connection connection = null;
    Statement stmt = null;
    ResultSet rs = null;
    try{
      connection = getConnection();
      stmt = connection.createStatement();
      String sql = "SELECT " + getFieldList() + " FROM "
          + getTableName() + " " + getDefaultOrderByClause();
      rs = stmt.executeQuery(sql);
      while(rs.next()){
        list.add(decode(rs));
      }
    } catch(SQLException sqle){
      throw new DataAccessException(
          "Error while reading ListeDiffusionPv list",
          sqle);
    } finally{
      DbToolkit.clean(connection, stmt, rs);
    }
    return list;
  }

  /**
   * instanceof is false for null, so a null OID is rejected here with
   * InvalidOIDImplementationException, as is any other OID class.
   */
  public IListeDiffusionPvBean get(OID oid) throws DataAccessException,
      InvalidOIDImplementationException{
    if(! (oid instanceof ListeDiffusionPvOID)){
      throw new InvalidOIDImplementationException(
          "Error while reading ListeDiffusionPv, ListeDiffusionPvOID implementation is expected");
    }
    ListeDiffusionPvOID loid = (ListeDiffusionPvOID) oid;
    Connection connection = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try{
      connection = getConnection();
      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() +
          " WHERE ID_PV=? AND ID_DESTINATAIRE=?";
      pstmt = connection.prepareStatement(sql);
      String idPv = loid.getIdPv();
      if(idPv == null){
        pstmt.setNull(1, Types.VARCHAR);
      } else{
        // Keys are bound with the same 36-character truncation and null handling as in delete.
        if(idPv.length() > 36){
          idPv = idPv.substring(0, 36);
        }
        pstmt.setString(1, idPv);
      }
      String idDestinataire = loid.getIdDestinataire();
      if(idDestinataire == null){
        pstmt.setNull(2, Types.VARCHAR);
      } else{
        if(idDestinataire.length() > 36){
          idDestinataire = idDestinataire.substring(0, 36);
        }
        pstmt.setString(2, idDestinataire);
      }
      rs = pstmt.executeQuery();
      // Only the first matching row is decoded; null is returned when no row matches.
      if(rs.next()){
        return decode(rs);
      }
      return null;
    } catch(SQLException sqle){
      throw new DataAccessException(
          "Error while reading ListeDiffusionPv by OID [" + loid.toString() +
          "]", sqle);
    } finally{
      DbToolkit.clean(connection, pstmt, rs);
    }
  }

  /**
   * Clears the whole table without a change event and without forced-commit handling, so whether
   * it is committed depends on the connection's own mode.
   */
  public void deleteAll() throws DataAccessException{
    Connection connection = null;
    PreparedStatement pstmt = null;
    try{
      connection = getConnection();
      String sql = "delete from " + getTableName();
      pstmt = connection.prepareStatement(sql);
      pstmt.executeUpdate();
    } catch(SQLException sqle){
      throw new DataAccessException("Error while clearing ListeDiffusionPv",
                                    sqle);
    } finally{
      DbToolkit.clean(connection, pstmt);
    }
  }

  /**
   * Columns are listed in the same order as getFieldList, and the paranoid checks below compare
   * data result sets against them.
   */
  public Column[] getColumns(){
  	  return new Column[]{
  			  IListeDiffusionPvBean.IdPv,
  			  IListeDiffusionPvBean.IdDestinataire,
  			  IListeDiffusionPvBean.NombreCopies,

  	  };
    }


    public void insert(IDataResultSet drs) throws DataAccessException{
  	  // When paranoid mode is on, the data result set's columns are checked against getColumns
  	  // before the base class inserts it.
  	  if(isParanoid()){
  		  QueryUtil.assertColumns(drs, getColumns());
  	  }
  	  super.insert(drs);
    }



    /**
     * Runs the same paranoid column check before passing the flag on to the base class's
     * update-or-insert.
     */
    public void updateOrInsert(IDataResultSet drs,boolean onlyInsert) throws DataAccessException{
  	  if(isParanoid()){
  		  QueryUtil.assertColumns(drs, getColumns());
  	  }
  	  super.updateOrInsert(drs,onlyInsert);
    }

  /**
   * Fires a change event for this class
   * @param type TableEvent.INSERT, TableEvent.UPDATE or TableEvent.DELETE
   * @param bean IListeDiffusionPvBean
   */
  protected void contentsChanged(int type, IListeDiffusionPvBean bean) {
  	// No event object is built unless notification is on; each event carries the operation type,
  	// the table name and the bean.
  	if(isNotifying()){
      contentsChanged(new TableEvent(type, getTableName(), bean));
  	}
  }

}
