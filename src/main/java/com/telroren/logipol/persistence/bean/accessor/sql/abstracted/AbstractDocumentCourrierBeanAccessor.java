/*
 * Reads and writes rows of the DOCUMENT_COURRIER link table, whose two-column key pairs
 * ID_DOCUMENT with ID_COURRIER. Row reads go through decode, which asks the context for the bean
 * factory and gives each bean a DocumentCourrierOID built from the two columns. save picks insert
 * for beans with no OID or a new OID, and update only for modified ones. insert and delete fire a
 * table event, then run on a connection that is switched to manual commit when forced commits are
 * on, and restore the old auto-commit mode in finally. Key values longer than 36 characters are
 * cut to 36 before they are bound in delete and in get by OID.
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
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentCourrierBeanAccessor;
import com.telroren.logipol.model.oid.DocumentCourrierOID;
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

public abstract class AbstractDocumentCourrierBeanAccessor extends AbstractAccessor implements IAbstractDocumentCourrierBeanAccessor {

  /**
   * Cached Class for IBeanFactory, filled by loadClass on the first decode and reused after that
   * as the key for the context lookup.
   */
  static Class iBeanFactoryClass;

  protected AbstractDocumentCourrierBeanAccessor(IContext p_context) {
    super(p_context);
  }

  public String getBeanId() { return "DOCUMENT_COURRIER"; }

  protected String getTableName() { return "DOCUMENT_COURRIER"; }
  /**
   * The column order here must match the placeholder order in insert, where index 1 gets
   * ID_DOCUMENT and index 2 gets ID_COURRIER.
   */
  protected String getFieldList() { return "ID_DOCUMENT, ID_COURRIER"; }
  protected String getAllFieldsList() { return "ID_DOCUMENT, ID_COURRIER"; }

  /**
   * get() appends this after the table name, so an override must be a full ORDER BY clause; the
   * empty default gives no ordering.
   */
  protected String getDefaultOrderByClause() { return ""; }

  protected IBean createBean(ResultSet resultSet) throws SQLException {
    return decode(resultSet);
  }
                                                            
  protected IDocumentCourrierBean decode(ResultSet resultSet) throws SQLException {
    // The factory comes from the context, keyed by the IBeanFactory Class, so every bean is built
    // by whatever factory the context holds.
    IDocumentCourrierBean newBean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createDocumentCourrierBean();
    DocumentCourrierOID oid = new DocumentCourrierOID();
    oid.setIdDocument(resultSet.getString("ID_DOCUMENT"));
    oid.setIdCourrier(resultSet.getString("ID_COURRIER"));
    newBean.setOID(oid);
    // Clearing the flag makes a freshly read bean count as unchanged, so a later save on it
    // returns without touching the database.
    newBean.resetModified();
    return newBean;
  }

  /**
   * Saves an IDocumentCourrierBean in the database (executes either an INSERT 
   * or an UPDATE statement)
   */
  public void save(IDocumentCourrierBean p_bean) throws DataAccessException {
    // if the bean is new, we'll use INSERT. Otherwise, UPDATE 
    if (p_bean.getOID() == null || p_bean.getOID().isNew()) {
      // A null OID counts as new too; insert then builds the OID itself once the row is written.
      insert(p_bean);
    } else {
      if (p_bean.isModified()) {
        update(p_bean);
      } else {
        // Unmodified persisted beans return early, so resetModified below is skipped for them.
        return;
      }
    }
    p_bean.resetModified();
  }

  /**
   * INSERT query
   */
  protected void insert(IDocumentCourrierBean p_bean) throws DataAccessException {
    // The event fires before any SQL runs, so listeners hear of the insert even when the statement
    // then fails.
    contentsChanged(TableEvent.INSERT, p_bean);
    Connection connection = null;
    PreparedStatement stmt = null;
    InputStream is = null;
    // Stays null unless a forced commit changes the mode, so finally restores auto-commit only
    // when this method changed it.
    Boolean previousAutoCommit = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      // turns auto-commit off when commits are forced
      boolean doForceCommit = doForceCommit();
      if (doForceCommit) {
        previousAutoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      // prepares the INSERT statement
      String fieldList = getFieldList();
      stmt = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") " + "VALUES (?,?)");

      DocumentCourrierOID oid = (DocumentCourrierOID) p_bean.getOID();
      String UID = null;
      // With no document id, a generated UID fills that column and is written back to an existing
      // OID; a null OID is built after execute.
      if (oid != null && oid.getIdDocument() !=  null) { 		
        prepareString(stmt, 1, IDocumentCourrierBean.IdDocument, oid.getIdDocument());	
      } else {
        UID = generateUID();
        stmt.setString(1, UID);
        if (oid != null) {
          oid.setIdDocument(UID);
        } 
      }
  		// The courrier column is read from the bean's own getter, not from the OID.
  		prepareString(stmt, 2, IDocumentCourrierBean.IdCourrier, p_bean.getIdCourrier());
      stmt.execute();
      // Commits only when this method turned auto-commit off; otherwise the statement follows the
      // connection's own mode.
      if (!connection.getAutoCommit() && doForceCommit) {
        connection.commit();
      }
      // A bean that came in without an OID gets one built from the generated UID and its courrier
      // id, so it is no longer new on the next save.
      if (oid == null) { 
        oid = new DocumentCourrierOID();
        oid.setIdDocument(UID);
        oid.setIdCourrier(p_bean.getIdCourrier());
        p_bean.setOID(oid);
      } else {
        oid.setNew(false);
      }
      p_bean.resetModified();
    } catch (SQLException e) {
    	throw new DataAccessException("Error while saving IDocumentCourrierBean", e);
    } finally {
      // Restoring the mode goes first, and a failure there is only printed, so cleanup of the
      // statement and connection still runs.
      if (previousAutoCommit != null) {
        try {
          connection.setAutoCommit(previousAutoCommit.booleanValue());
        } catch (SQLException sqle) {
          sqle.printStackTrace();
        }
      }
      
      if (is != null) {
        try {
          is.close();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }
      DbToolkit.clean(connection, stmt);
    }
  }

  /**
   * UPDATE query (does nothing by default)
   */
  protected void update(IDocumentCourrierBean p_bean) throws DataAccessException {
      
  }

  /**
   * DELETE query
   */
  public void delete(IDocumentCourrierBean p_bean) throws DataAccessException {
    // A null OID is rejected before any event fires or connection opens.
    if (p_bean.getOID() == null) {
      throw new DataAccessException("IDocumentCourrierBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, p_bean);
    Connection connection = null;
    PreparedStatement stmt = null;
    Boolean previousAutoCommit = null;
    try {
      connection = getConnection();
      boolean doForceCommit = doForceCommit();
      if (doForceCommit) {
        previousAutoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      // prepares the query
      String query = "DELETE FROM " + getTableName() + " WHERE ID_DOCUMENT=? AND ID_COURRIER=?";
      stmt = connection.prepareStatement(query);
		String idDocument = ((DocumentCourrierOID) p_bean.getOID()).getIdDocument();
		if (idDocument == null) {
			stmt.setNull(1, Types.VARCHAR);
		} else {
			// A value over 36 characters is bound as its first 36; for a 40-character id,
			// characters 37 to 40 are dropped. A null binds SQL NULL, which under standard SQL
			// equality matches no row.
			if (idDocument.length() > 36) {
				idDocument = idDocument.substring(0, 36);
			}
			stmt.setString(1, idDocument);
		}
		String idCourrier = ((DocumentCourrierOID) p_bean.getOID()).getIdCourrier();
		if (idCourrier == null) {
			stmt.setNull(2, Types.VARCHAR);
		} else {
			if (idCourrier.length() > 36) {
				idCourrier = idCourrier.substring(0, 36);
			}
			stmt.setString(2, idCourrier);
		}
      // The row count is not checked, so deleting a row that is absent raises no error.
      stmt.execute();
      if (!connection.getAutoCommit() && doForceCommit) {
        connection.commit();
      }
    } catch (SQLException e) {
    	throw new DataAccessException("Error while deleting IDocumentCourrierBean", e);
    } finally {
      if (previousAutoCommit != null) {
        try {
          connection.setAutoCommit(previousAutoCommit.booleanValue());
        } catch (SQLException sqle) {
          sqle.printStackTrace();
        }
      }
      DbToolkit.clean(connection, stmt);
    }
  }

  /**
   * SELECT query
   */
  public List get() throws DataAccessException {
    // An empty table gives back an empty list, never null.
    List beans = new ArrayList();
    Connection connection = null;
    Statement stmt = null;
    ResultSet resultSet = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      // executes the request
      stmt = connection.createStatement();
      // With the empty default order clause the query ends in a trailing space, which is harmless.
      String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
      resultSet = stmt.executeQuery(query);
      while (resultSet.next()) {
        beans.add(decode(resultSet));
      }
    } catch (SQLException e) {
    	throw new DataAccessException("Error while reading DocumentCourrier list", e);
    } finally {
      DbToolkit.clean(connection, stmt, resultSet);
    }
    return beans;
  }

  /**
   * SELECT query
   */
  public IDocumentCourrierBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // A null OID also fails this check and raises InvalidOIDImplementationException.
    if (!(oid instanceof DocumentCourrierOID)) {
      throw new InvalidOIDImplementationException("Error while reading DocumentCourrier, DocumentCourrierOID implementation is expected");
    }
    DocumentCourrierOID o = (DocumentCourrierOID) oid;
    Connection connection = null;
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_DOCUMENT=? AND ID_COURRIER=?";
      stmt = connection.prepareStatement(query);
		String idDocument = o.getIdDocument();
		if (idDocument == null) {
			stmt.setNull(1, Types.VARCHAR);
		} else {
			if (idDocument.length() > 36) {
				idDocument = idDocument.substring(0, 36);
			}
			stmt.setString(1, idDocument);
		}
		String idCourrier = o.getIdCourrier();
		if (idCourrier == null) {
			stmt.setNull(2, Types.VARCHAR);
		} else {
			if (idCourrier.length() > 36) {
				idCourrier = idCourrier.substring(0, 36);
			}
			stmt.setString(2, idCourrier);
		}
      resultSet = stmt.executeQuery();
      // No match returns null; when several rows match, only the first is decoded.
      if (!resultSet.next()) {
        return null;
      }
      return decode(resultSet);
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading DocumentCourrier by OID [" + o.toString() + "]", e);
    } finally {
      DbToolkit.clean(connection, stmt, resultSet);
    }
  }

  /**
   * DELETE FROM query (removes all rows)
   */
  public void deleteAll() throws DataAccessException {
    // Unlike delete, this fires no event and does not force a commit; the delete follows the
    // connection's current commit mode.
    Connection connection = null;
    PreparedStatement stmt = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      stmt = connection.prepareStatement("delete from " + getTableName());
      stmt.executeUpdate();
    } catch (SQLException e) {
    	throw new DataAccessException("Error while clearing DocumentCourrier", e);
    } finally {
      DbToolkit.clean(connection, stmt);
    }
  }

  /**
   * The same two columns, in key order; the paranoid checks below test incoming result sets
   * against them.
   */
  public Column[] getColumns() { return new Column[] {IDocumentCourrierBean.IdDocument, IDocumentCourrierBean.IdCourrier}; }

  public void insert(IDataResultSet p_resultSet) throws DataAccessException {
    // In paranoid mode the incoming result set must carry the expected columns before the
    // inherited insert runs.
    if (isParanoid()) {
      QueryUtil.assertColumns(p_resultSet, getColumns());
    }    
    super.insert(p_resultSet);
  }
  
  /**
   * Same column check as insert, then the inherited update-or-insert, with doDelete passed through
   * unchanged.
   */
  public void updateOrInsert(IDataResultSet p_resultSet, boolean doDelete) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(p_resultSet, getColumns());
    }    
    super.updateOrInsert(p_resultSet, doDelete);
  }

  /**
   * If events are on, fires a "contentsChanged" event
   */
  protected void contentsChanged(int eventType, IDocumentCourrierBean p_bean) {
    // When notifying is off, no TableEvent is built at all.
    if (isNotifying()) {
      contentsChanged(new TableEvent(eventType, getTableName(), p_bean));
    }
  }

	static Class loadClass(String m_className) {
		try {
			try {
				return Class.forName(m_className);
			} catch (ClassNotFoundException ex) {
				// initCause returns Throwable, so the error is caught by the outer block and
				// rethrown unchecked.
				throw new NoClassDefFoundError().initCause(ex);
			}
		} catch (Throwable throwable) {
			// rethrow never returns; writing throw here only satisfies the compiler that the
			// method ends.
			throw rethrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
		// The cast to the type variable is unchecked, so any Throwable, checked ones included,
		// escapes without being declared.
		throw (T) exception;
	}
}
