/*
 * Maps rows of the CARTO_FILTRE table to ICartoFiltreBean objects and back over JDBC, relying on
 * AbstractAccessor for connections, UID generation, parameter binding and change events. Each bean
 * holds only a NOM value, with the ID_FILTRE key kept in a CartoFiltreOID. Beans are built in
 * decode through the IBeanFactory found in the context. save routes to insert or update by the
 * OID's state, and delete, get and deleteAll work by key or on the whole table. When doForceCommit
 * is true, each single-bean write turns auto-commit off, commits itself and restores the
 * connection's earlier mode in finally.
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
import com.telroren.logipol.model.bean.ICartoFiltreBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoFiltreBeanAccessor;
import com.telroren.logipol.model.oid.CartoFiltreOID;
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

public abstract class AbstractCartoFiltreBeanAccessor extends AbstractAccessor implements IAbstractCartoFiltreBeanAccessor {

  protected AbstractCartoFiltreBeanAccessor(IContext context) {
    super(context);

  }

  public String getBeanId() {
    return "CARTO_FILTRE";
  }

  protected String getTableName() {
    return "CARTO_FILTRE";
  }

  /**
   * Insert binds position 1 to ID_FILTRE and position 2 to NOM in this order, so adding a column
   * here needs a matching VALUES marker and bind in insert.
   */
  protected String getFieldList() {
    return "ID_FILTRE, NOM";
  }
  
  protected String getAllFieldsList() {
    return "ID_FILTRE, NOM";
  }

  /**
   * No ORDER BY is added to the full-table read, so list order is left to the database.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

 
 
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }


  /**
   * Instantiate an instance of ICartoFiltreBean from the specified
   * ResultSet
   */
  protected ICartoFiltreBean decode (ResultSet rs) throws SQLException {

    // creating a bean instance
    
    Class factoryClass;
    // The factory interface is looked up by name only once and then cached in this class's own
    // static field.
    if (beanFactoryClass == null) {
    	beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory");
    	factoryClass = beanFactoryClass;
    } else {
    	factoryClass = beanFactoryClass;
    }
    
    
    // The object stored in the context under the factory class creates the empty bean that the
    // row's values are then copied into.
    ICartoFiltreBean object = (( IBeanFactory ) m_context.get(factoryClass ))
    						  .createCartoFiltreBean();
 

    CartoFiltreOID oid = new CartoFiltreOID();

    // The key goes into a fresh OID and NOM into the bean; both are read by column name, so the
    // field list's order doesn't matter here.
    oid.setIdFiltre(rs.getString("ID_FILTRE"));
    object.setNom(rs.getString("NOM"));

    object.setOID(oid);

    // once all properties are set, the bean can be marked as not modified
    object.resetModified();
    return object;
  }
  
  

  
  /**
   * New or OID-less beans are inserted; persisted beans are updated only if modified, and an
   * unmodified one returns without any SQL.
   */
  public void save(ICartoFiltreBean obj)
    throws DataAccessException {
    
    if (obj.getOID()==null || obj.getOID().isNew()) {
      insert(obj);
    } else {
      if (!obj.isModified())
      	return;
      
      update(obj);
    }
    obj.resetModified();
  }
  

  /**
   * Insert ICartoFiltreBean instance into persistent repository [database]
   */
  protected void insert(ICartoFiltreBean obj) throws DataAccessException {
    // Listeners are told of the insert before any SQL runs, even when the statement then fails.
    contentsChanged(TableEvent.INSERT, obj);

    Connection connection = null;
    PreparedStatement stmt = null;

    InputStream __tmpStream = null;

	  Boolean autoCommit = null;

    try {
      connection = getConnection();
      // When forced commits are on, the current auto-commit mode is remembered and switched off; a
      // null Boolean later tells finally there is nothing to restore.
      if (doForceCommit()) {
			  autoCommit = connection.getAutoCommit();
			  connection.setAutoCommit(false);
		  }

      
      String fieldList = null;
      
      fieldList = getFieldList();

      
      // Gives "INSERT INTO CARTO_FILTRE (ID_FILTRE, NOM) VALUES (?,?)".
      StringBuffer query = new StringBuffer("INSERT INTO ")
      						.append(getTableName())
      						.append(" (")
      						.append(fieldList)
      						.append(") VALUES (?,?)");      						

      stmt = connection.prepareStatement(query.toString());

      
      
      // for String OIDs, we try to generate an UID if it is available
      CartoFiltreOID oid = (CartoFiltreOID) obj.getOID();
      String uid = null;
      // An ID_FILTRE already set on the OID is used as the key; when the OID or its key is
      // missing, a UID from generateUID is bound instead and copied into any existing OID.
      if(oid != null && oid.getIdFiltre() != null) {
        prepareString(stmt, 1, ICartoFiltreBean.IdFiltre, oid.getIdFiltre());
      }
      else {
        uid = generateUID();
        stmt.setString(1, uid);
        if(oid != null) {
          oid.setIdFiltre(uid);
        }
      }
      
      prepareString(stmt, 2, ICartoFiltreBean.Nom, obj.getNom());

      // execute query
      stmt.execute();

      // The explicit commit happens only under forced commits; otherwise a non-auto-commit
      // connection keeps the row in the caller's transaction.
      if (!connection.getAutoCommit()) {
        if (doForceCommit()) {
          connection.commit();
        }
      }
      
      // Set the ICartoFiltreBean OID as NotNew
      if (oid==null) {
        // Without an OID the bean receives a new one holding the generated UID, so later saves
        // update that row.
        CartoFiltreOID oid_ = new CartoFiltreOID();
      
          oid_.setIdFiltre(uid);
                
        
        obj.setOID(oid_);
      } else {
        // The existing OID stops being new, steering the next save to update.
        oid.setNew(false);
      }

      obj.resetModified();
      
    } catch (SQLException se) {
       throw new DataAccessException("Error while saving ICartoFiltreBean", se);
    } finally {
		  // Restores the remembered auto-commit mode whatever happened; a failure to restore is
		  // printed, not thrown.
		  if (null != autoCommit) {
        try {
          connection.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      if (__tmpStream != null) {
        try {
          __tmpStream.close();
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      
      DbToolkit.clean(connection, stmt);
    }
  }
  
  

  /**
   * Update ICartoFiltreBean instance in persistent repository [database]
   * according to its OID value
   */
  protected void update(ICartoFiltreBean obj) throws DataAccessException {
    if (!obj.isModified())
      return;
    
    contentsChanged(TableEvent.UPDATE, obj);

    Connection connection = null;
    PreparedStatement stmt = null;
	  Boolean autoCommit = null;
	  
    try {
      connection = getConnection();
      if (doForceCommit()) {
			  autoCommit = connection.getAutoCommit();
			  connection.setAutoCommit(false);
		  }

      // Gives "UPDATE CARTO_FILTRE SET NOM=? WHERE ID_FILTRE=?": NOM at position 1, key at
      // position 2.
      StringBuffer query = 
    	new StringBuffer("UPDATE ")
    		.append(getTableName())
    		.append(" SET ");


      query.append("NOM=?");
      query.append(" WHERE ID_FILTRE=?");

      stmt = connection.prepareStatement(query.toString());
      
      // for String OID, no need to attempt to generate an UID : it already exists
      int i=1;
      prepareString(stmt, i++, ICartoFiltreBean.Nom, obj.getNom());
      prepareString(stmt, i++, ICartoFiltreBean.IdFiltre, ((CartoFiltreOID)obj.getOID()).getIdFiltre());
      
      
      // execute query
      stmt.execute();
      
      if (!connection.getAutoCommit()) {
        if (doForceCommit()) {
          connection.commit();
        }        
      }
      obj.resetModified();
      
    } catch (SQLException se) {
      throw new DataAccessException("Error while saving ICartoFiltreBean", se);
    } finally {
		  if (null != autoCommit) {
        try {
          connection.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      
      DbToolkit.clean(connection, stmt);
    }
  }
  


  public void delete(ICartoFiltreBean obj)
    throws DataAccessException {
    // A missing OID is an error, but an OID whose key is null binds SQL NULL and, since equality
    // with NULL never holds, deletes nothing.
    if (obj.getOID()==null) {
      throw new DataAccessException("ICartoFiltreBean must have an OID to be deleted");
    }
    
    contentsChanged(TableEvent.DELETE, obj);

    Connection connection = null;
    PreparedStatement stmt = null;
    
    
    Boolean autoCommit = null;
    
    try {
      connection = getConnection();
      if (doForceCommit()) {
        autoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      StringBuffer query = 
        new StringBuffer("DELETE FROM ").
        append(getTableName()).
        append(" WHERE ID_FILTRE=?");
     

      stmt = connection.prepareStatement(query.toString());

      String s = ((CartoFiltreOID)obj.getOID()).getIdFiltre();
      
      if (s==null)
        stmt.setNull(1, Types.VARCHAR);
      else {
      	// Keys over 36 characters are trimmed to their first 36, so a 50-character key is matched
      	// by its leading 36 characters only; get(OID) trims the same way.
      	if (s.length() > 36)
      		s = s.substring(0, 36);

        stmt.setString(1, s);
      }

      stmt.execute();
      
      if (!connection.getAutoCommit()) {
        if (doForceCommit()) {
          connection.commit();
        }        
      }
      
    } catch (SQLException se) {
      throw new DataAccessException("Error while deleting ICartoFiltreBean", se);
    } finally {
      if (null != autoCommit) {
        try {
          connection.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      
      DbToolkit.clean(connection, stmt);
    }  
  }
  



  /**
   * Return the list of all ICartoFiltreBean instances
   */
  public List get() throws DataAccessException {

    // Every row of the table is decoded; an empty table yields an empty list rather than null.
    List list = new ArrayList();
    Connection connection = null;
    Statement stmt = null;
    ResultSet rs = null;

    try {
      connection = getConnection();
      stmt = connection.createStatement();

      StringBuffer query = new StringBuffer("SELECT ");
      query.append(getFieldList()).append(" FROM ").append(getTableName());

      query.append(" ").append(getDefaultOrderByClause());

      rs = stmt.executeQuery(query.toString());

      while (rs.next()) {
        list.add(decode(rs));
      }
    } catch (SQLException se) {
      throw new DataAccessException("Error while reading CartoFiltre list", se);
    } finally {
      DbToolkit.clean(connection, stmt, rs);
    }
    
    return list;
  }

  /**
   * Return an instance of ICartoFiltreBean from an object key (OID)
   *
   * @param OID_ OID Instance Filter
   */
  public ICartoFiltreBean get(OID OID_) throws DataAccessException, InvalidOIDImplementationException {

    // A null OID fails this test too and gets the same exception as a wrong OID type.
    if (!( OID_ instanceof CartoFiltreOID)) {
      throw new InvalidOIDImplementationException(
        "Error while reading CartoFiltre, " + "CartoFiltreOID implementation is expected");
    }

    CartoFiltreOID oid = (CartoFiltreOID) OID_;

    Connection connection = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      connection = getConnection();
      
      StringBuffer query = 
      	new StringBuffer("SELECT ")
       		.append(getFieldList()).append(" FROM ").append(getTableName())
       		.append(" WHERE ID_FILTRE=?");
      

      stmt = connection.prepareStatement(query.toString());
      
      String s = oid.getIdFiltre();
      
      if (s==null)
        stmt.setNull(1, Types.VARCHAR);
      else {
      	if (s.length() > 36)
      		s = s.substring(0, 36);
        stmt.setString(1, s);
      }

      rs = stmt.executeQuery();

      // Returns null when the key matches nothing; otherwise only the current, first row is turned
      // into a bean.
      if (!rs.next()) {
        return null;
      }

      return decode(rs);

    } catch (SQLException se) {
      throw new DataAccessException("Error while reading CartoFiltre by " + "OID ["+oid.toString()+"]", se);
    } finally {
      DbToolkit.clean(connection, stmt, rs);
    }
  }
  
  
  /**
   * Deletes all rows without raising a TableEvent or forcing a commit.
   */
  public void deleteAll() throws DataAccessException {
    Connection connection = null;
    PreparedStatement stmt = null;

    try {
      connection = getConnection();
       
      StringBuffer query = new StringBuffer("delete from ");
        query.append(getTableName());

      stmt = connection.prepareStatement(query.toString());
      stmt.executeUpdate();

    } catch (SQLException se) {
      throw new DataAccessException("Error while clearing CartoFiltre", se);
    } finally {
      DbToolkit.clean(connection, stmt);
    }
  }


  /**
   * Lists IdFiltre then Nom, mirroring getFieldList; used by the paranoid checks on bulk insert
   * and updateOrInsert.
   */
  public Column[] getColumns() {
    return new Column[] { 
    ICartoFiltreBean.IdFiltre, 
    ICartoFiltreBean.Nom};
  }


  /**
    * Inserts data contained in the specified IDataResultSet into the database.
    * @param dataResultSet source of values to be inserted into the database
    * @throws com.telroren.logipol.model.DataAccessException
    */
   public void insert(IDataResultSet dataResultSet) throws DataAccessException {
     // Column checking runs only in paranoid mode, before the base class performs the insert.
     if (isParanoid()) {
       QueryUtil.assertColumns(dataResultSet, getColumns());
     }

     super.insert(dataResultSet);
   }

   /**
    * Updates data in database table with values contained in the specified IDataResultSet.
    * @param dataResultSet source of values to be inserted into the database
    * @param doInsert if true: perform an insert in case record doesn't exist
    * @throws com.telroren.logipol.model.DataAccessException
    */
   public void updateOrInsert(IDataResultSet dataResultSet, boolean doInsert) throws
      DataAccessException {
     if (isParanoid()) {
       QueryUtil.assertColumns(dataResultSet, getColumns());
     }

     super.updateOrInsert(dataResultSet, doInsert);
   }
 
   

  

  /**
   * Events are created only while notification is on, and carry this table's name with the bean.
   */
  protected void contentsChanged(int id, ICartoFiltreBean obj) {
    if (isNotifying()) {
      contentsChanged(new TableEvent(id, getTableName(), obj));
    }
  }
  
  
  /**
   * A missing class surfaces as a NoClassDefFoundError holding the original exception; rethrow
   * lets any failure escape without a throws clause.
   */
  static Class classForName(String className) {
		try {
		  try {
		    return Class.forName(className);
		  } catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError().initCause(e);
		  }
		} catch (Throwable throwable) {
		  throw rethrow(throwable);
		}
	}

  // rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure makes the cast a no-op at run time, so the given throwable itself is thrown; the
    // declared return only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
  
  // IBeanFactory class, resolved on first use
  static Class beanFactoryClass;

}
