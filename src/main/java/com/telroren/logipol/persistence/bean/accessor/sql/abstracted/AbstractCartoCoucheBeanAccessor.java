/*
 * Maps rows of the CARTO_COUCHE table to ICartoCoucheBean objects and back over JDBC, relying on
 * AbstractAccessor for connections, UID generation, parameter binding and change events. Reads go
 * through decode, which asks the IBeanFactory held in the context for an empty bean and keys it by
 * a CartoCoucheOID built from ID_COUCHE. Writes enter through save, which inserts when the OID is
 * missing or new and updates otherwise. Insert, update and delete raise a TableEvent first; when
 * doForceCommit is true they switch auto-commit off, commit themselves and restore the previous
 * mode.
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
import com.telroren.logipol.model.bean.ICartoCoucheBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoCoucheBeanAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;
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

public abstract class AbstractCartoCoucheBeanAccessor extends AbstractAccessor implements IAbstractCartoCoucheBeanAccessor {

  protected AbstractCartoCoucheBeanAccessor(IContext context) {
    super(context);

  }

  public String getBeanId() {
    return "CARTO_COUCHE";
  }

  protected String getTableName() {
    return "CARTO_COUCHE";
  }

  /**
   * Insert binds its five placeholders in this order (1 ID_COUCHE through 5 SYMBOL_CODE), so
   * changing this list means changing the VALUES markers and bind positions in insert with it.
   */
  protected String getFieldList() {
    return "ID_COUCHE, ID_FILTRE, NOM, ORDRE, SYMBOL_CODE";
  }
  
  protected String getAllFieldsList() {
    return "ID_COUCHE, ID_FILTRE, NOM, ORDRE, SYMBOL_CODE";
  }

  /**
   * With an empty clause get() ends its query with a bare space and no ORDER BY, so rows come back
   * in whatever order the database chooses.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

 
 
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }


  /**
   * Instantiate an instance of ICartoCoucheBean from the specified
   * ResultSet
   */
  protected ICartoCoucheBean decode (ResultSet rs) throws SQLException {

    // creating a bean instance
    
    Class factoryClass;
    // Resolves the IBeanFactory interface on the first decode and keeps it in the static field;
    // later calls reuse it as the key for the context lookup.
    if (beanFactoryClass == null) {
    	beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory");
    	factoryClass = beanFactoryClass;
    } else {
    	factoryClass = beanFactoryClass;
    }
    
    
    // The context maps the factory class to a factory instance; the bean is created empty and the
    // columns are copied in afterwards.
    ICartoCoucheBean object = (( IBeanFactory ) m_context.get(factoryClass ))
    						  .createCartoCoucheBean();
 

    CartoCoucheOID oid = new CartoCoucheOID();

    // Columns are read by name, so their position in getFieldList doesn't matter here; getLong
    // returns 0 for SQL NULL, so a null ORDRE or SYMBOL_CODE reads back as 0.
    oid.setIdCouche(rs.getString("ID_COUCHE"));
    object.setIdFiltre(rs.getString("ID_FILTRE"));
    object.setNom(rs.getString("NOM"));
    object.setOrdre(rs.getLong("ORDRE"));
    object.setSymbolCode(rs.getLong("SYMBOL_CODE"));

    object.setOID(oid);

    // once all properties are set, the bean can be marked as not modified
    object.resetModified();
    return object;
  }
  
  

  
  /**
   * A null OID or one still flagged new is inserted; an existing OID is updated only when the bean
   * reports changes, otherwise nothing reaches the database.
   */
  public void save(ICartoCoucheBean obj)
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
   * Insert ICartoCoucheBean instance into persistent repository [database]
   */
  protected void insert(ICartoCoucheBean obj) throws DataAccessException {
    // The event is raised before the connection is opened, so listeners hear of the insert even if
    // the SQL later fails.
    contentsChanged(TableEvent.INSERT, obj);

    Connection connection = null;
    PreparedStatement stmt = null;

    InputStream __tmpStream = null;

	  Boolean autoCommit = null;

    try {
      connection = getConnection();
      // The saved mode doubles as a flag: it stays null when forced commits are off, and the
      // finally block then leaves the connection's mode alone.
      if (doForceCommit()) {
			  autoCommit = connection.getAutoCommit();
			  connection.setAutoCommit(false);
		  }

      
      String fieldList = null;
      
      fieldList = getFieldList();

      
      // Produces "INSERT INTO CARTO_COUCHE (ID_COUCHE, ID_FILTRE, NOM, ORDRE, SYMBOL_CODE) VALUES
      // (?,?,?,?,?)".
      StringBuffer query = new StringBuffer("INSERT INTO ")
      						.append(getTableName())
      						.append(" (")
      						.append(fieldList)
      						.append(") VALUES (?,?,?,?,?)");      						

      stmt = connection.prepareStatement(query.toString());

      
      
      // for String OIDs, we try to generate an UID if it is available
      CartoCoucheOID oid = (CartoCoucheOID) obj.getOID();
      String uid = null;
      // A key already present in the OID is kept; otherwise a generated UID fills position 1 and
      // is written back into the OID, if there is one, so the bean learns its new key.
      if(oid != null && oid.getIdCouche() != null) {
        prepareString(stmt, 1, ICartoCoucheBean.IdCouche, oid.getIdCouche());
      }
      else {
        uid = generateUID();
        stmt.setString(1, uid);
        if(oid != null) {
          oid.setIdCouche(uid);
        }
      }
      
      prepareString(stmt, 2, ICartoCoucheBean.IdFiltre, obj.getIdFiltre());
      prepareString(stmt, 3, ICartoCoucheBean.Nom, obj.getNom());
      prepareLong(stmt, 4, ICartoCoucheBean.Ordre, obj.getOrdre());
      prepareLong(stmt, 5, ICartoCoucheBean.SymbolCode, obj.getSymbolCode());

      // execute query
      stmt.execute();

      // Commits only when forced commits are on; with them off and auto-commit disabled, the
      // statement stays in the caller's open transaction.
      if (!connection.getAutoCommit()) {
        if (doForceCommit()) {
          connection.commit();
        }
      }
      
      // Set the ICartoCoucheBean OID as NotNew
      if (oid==null) {
        // A bean that had no OID gets a new one carrying the generated UID.
        CartoCoucheOID oid_ = new CartoCoucheOID();
      
          oid_.setIdCouche(uid);
                
        
        obj.setOID(oid_);
      } else {
        // An existing OID, possibly just given a UID, is marked not new so the next save takes the
        // update path.
        oid.setNew(false);
      }

      obj.resetModified();
      
    } catch (SQLException se) {
       throw new DataAccessException("Error while saving ICartoCoucheBean", se);
    } finally {
		  // Runs on success and failure alike; an error while restoring is only printed, so it
		  // can't replace the DataAccessException being thrown.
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
   * Update ICartoCoucheBean instance in persistent repository [database]
   * according to its OID value
   */
  protected void update(ICartoCoucheBean obj) throws DataAccessException {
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

      // Produces "UPDATE CARTO_COUCHE SET ID_FILTRE=?, NOM=?, ORDRE=?, SYMBOL_CODE=? WHERE
      // ID_COUCHE=?", so the key is bound last, at position 5.
      StringBuffer query = 
    	new StringBuffer("UPDATE ")
    		.append(getTableName())
    		.append(" SET ");


      query.append("ID_FILTRE=?, NOM=?, ORDRE=?, SYMBOL_CODE=?");
      query.append(" WHERE ID_COUCHE=?");

      stmt = connection.prepareStatement(query.toString());
      
      // for String OID, no need to attempt to generate an UID : it already exists
      int i=1;
      prepareString(stmt, i++, ICartoCoucheBean.IdFiltre, obj.getIdFiltre());
      prepareString(stmt, i++, ICartoCoucheBean.Nom, obj.getNom());
      prepareLong(stmt, i++, ICartoCoucheBean.Ordre, obj.getOrdre());
      prepareLong(stmt, i++, ICartoCoucheBean.SymbolCode, obj.getSymbolCode());
      prepareString(stmt, i++, ICartoCoucheBean.IdCouche, ((CartoCoucheOID)obj.getOID()).getIdCouche());
      
      
      // execute query
      stmt.execute();
      
      if (!connection.getAutoCommit()) {
        if (doForceCommit()) {
          connection.commit();
        }        
      }
      obj.resetModified();
      
    } catch (SQLException se) {
      throw new DataAccessException("Error while saving ICartoCoucheBean", se);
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
  


  public void delete(ICartoCoucheBean obj)
    throws DataAccessException {
    // Only a missing OID is rejected; an OID with a null ID_COUCHE is bound as SQL NULL, which an
    // equality test in WHERE never matches, so no row goes.
    if (obj.getOID()==null) {
      throw new DataAccessException("ICartoCoucheBean must have an OID to be deleted");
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
        append(" WHERE ID_COUCHE=?");
     

      stmt = connection.prepareStatement(query.toString());

      String s = ((CartoCoucheOID)obj.getOID()).getIdCouche();
      
      if (s==null)
        stmt.setNull(1, Types.VARCHAR);
      else {
      	// Ids longer than 36 characters are cut to their first 36 before binding; a 40-character
      	// id therefore targets the row keyed by its first 36 characters.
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
      throw new DataAccessException("Error while deleting ICartoCoucheBean", se);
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
   * Return the list of all ICartoCoucheBean instances
   */
  public List get() throws DataAccessException {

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
      throw new DataAccessException("Error while reading CartoCouche list", se);
    } finally {
      DbToolkit.clean(connection, stmt, rs);
    }
    
    return list;
  }

  /**
   * Return an instance of ICartoCoucheBean from an object key (OID)
   *
   * @param OID_ OID Instance Filter
   */
  public ICartoCoucheBean get(OID OID_) throws DataAccessException, InvalidOIDImplementationException {

    // instanceof is false for null, so a null OID raises this exception just as an OID of another
    // type does.
    if (!( OID_ instanceof CartoCoucheOID)) {
      throw new InvalidOIDImplementationException(
        "Error while reading CartoCouche, " + "CartoCoucheOID implementation is expected");
    }

    CartoCoucheOID oid = (CartoCoucheOID) OID_;

    Connection connection = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      connection = getConnection();
      
      StringBuffer query = 
      	new StringBuffer("SELECT ")
       		.append(getFieldList()).append(" FROM ").append(getTableName())
       		.append(" WHERE ID_COUCHE=?");
      

      stmt = connection.prepareStatement(query.toString());
      
      String s = oid.getIdCouche();
      
      if (s==null)
        stmt.setNull(1, Types.VARCHAR);
      else {
      	if (s.length() > 36)
      		s = s.substring(0, 36);
        stmt.setString(1, s);
      }

      rs = stmt.executeQuery();

      // No match gives null; if several rows matched, only the first would be decoded.
      if (!rs.next()) {
        return null;
      }

      return decode(rs);

    } catch (SQLException se) {
      throw new DataAccessException("Error while reading CartoCouche by " + "OID ["+oid.toString()+"]", se);
    } finally {
      DbToolkit.clean(connection, stmt, rs);
    }
  }
  
  
  /**
   * Empties the table in one statement with no TableEvent and no forced commit, so the
   * connection's current mode decides when it takes effect.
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
      throw new DataAccessException("Error while clearing CartoCouche", se);
    } finally {
      DbToolkit.clean(connection, stmt);
    }
  }


  /**
   * Same order as getFieldList; in paranoid mode the bulk insert and updateOrInsert check incoming
   * data against these columns.
   */
  public Column[] getColumns() {
    return new Column[] { 
    ICartoCoucheBean.IdCouche, 
    ICartoCoucheBean.IdFiltre, 
    ICartoCoucheBean.Nom, 
    ICartoCoucheBean.Ordre, 
    ICartoCoucheBean.SymbolCode};
  }


  /**
    * Inserts data contained in the specified IDataResultSet into the database.
    * @param dataResultSet source of values to be inserted into the database
    * @throws com.telroren.logipol.model.DataAccessException
    */
   public void insert(IDataResultSet dataResultSet) throws DataAccessException {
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
   * Builds the event only when notification is on; insert, update and delete call this before
   * touching the database.
   */
  protected void contentsChanged(int id, ICartoCoucheBean obj) {
    if (isNotifying()) {
      contentsChanged(new TableEvent(id, getTableName(), obj));
    }
  }
  
  
  /**
   * Wraps a ClassNotFoundException in a NoClassDefFoundError that keeps it as cause, then throws
   * any failure through rethrow so no throws clause is needed.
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
    // The cast to the type variable is erased at run time, so the original throwable propagates
    // unchanged; the RuntimeException return type only lets callers write throw rethrow(...), and
    // nothing is ever returned.
    throw (T) thrown;
  }
  
  // IBeanFactory class, resolved on first use
  static Class beanFactoryClass;

}
