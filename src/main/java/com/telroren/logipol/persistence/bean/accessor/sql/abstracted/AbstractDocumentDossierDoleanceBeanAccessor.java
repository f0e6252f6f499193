/*
 * Maps rows of the DOCUMENT_DOSSIER_DOLEANCE table, keyed by the pair ID_DOCUMENT and
 * ID_DOSSIER_DOLEANCE, to IDocumentDossierDoleanceBean objects and back. Every read turns a row
 * into a bean through decode, which takes the bean factory from the shared context and stores both
 * key columns in a DocumentDossierDoleanceOID. save sends new beans, or beans with no OID, to
 * insert, and modified existing ones to update. The single-row write paths fire a TableEvent
 * first, then may turn auto-commit off to commit by hand, restoring the previous mode afterwards.
 * When binding keys for delete or lookup, values past 36 characters are cut to their first 36.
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
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentDossierDoleanceBeanAccessor;
import com.telroren.logipol.model.oid.DocumentDossierDoleanceOID;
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

public abstract class AbstractDocumentDossierDoleanceBeanAccessor extends AbstractAccessor implements IAbstractDocumentDossierDoleanceBeanAccessor {

  /**
   * Holds the IBeanFactory Class once loadClass has resolved it; decode loads it on first use and
   * then reuses it as the context key.
   */
  static Class iBeanFactoryClass;

  protected AbstractDocumentDossierDoleanceBeanAccessor(IContext p_context) {
    super(p_context);
  }

  public String getBeanId() { return "DOCUMENT_DOSSIER_DOLEANCE"; }

  protected String getTableName() { return "DOCUMENT_DOSSIER_DOLEANCE"; }
  /**
   * insert binds ID_DOCUMENT to placeholder 1 and ID_DOSSIER_DOLEANCE to placeholder 2, so this
   * order must stay as it is.
   */
  protected String getFieldList() { return "ID_DOCUMENT, ID_DOSSIER_DOLEANCE"; }
  protected String getAllFieldsList() { return "ID_DOCUMENT, ID_DOSSIER_DOLEANCE"; }

  /**
   * Appended straight after the table name in get(), so an overriding value must be a complete
   * ORDER BY clause; empty means rows come in the database's order.
   */
  protected String getDefaultOrderByClause() { return ""; }

  protected IBean createBean(ResultSet resultSet) throws SQLException {
    return decode(resultSet);
  }
                                                            
  protected IDocumentDossierDoleanceBean decode(ResultSet resultSet) throws SQLException {
    // The context supplies the factory that creates the bean, looked up by the IBeanFactory Class
    // object.
    IDocumentDossierDoleanceBean newBean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createDocumentDossierDoleanceBean();
    DocumentDossierDoleanceOID oid = new DocumentDossierDoleanceOID();
    oid.setIdDocument(resultSet.getString("ID_DOCUMENT"));
    oid.setIdDossierDoleance(resultSet.getString("ID_DOSSIER_DOLEANCE"));
    newBean.setOID(oid);
    // A bean just read is marked unchanged, so calling save on it without edits does nothing.
    newBean.resetModified();
    return newBean;
  }

  /**
   * Saves an IDocumentDossierDoleanceBean in the database (executes either an INSERT 
   * or an UPDATE statement)
   */
  public void save(IDocumentDossierDoleanceBean p_bean) throws DataAccessException {
    // if the bean is new, we'll use INSERT. Otherwise, UPDATE 
    if (p_bean.getOID() == null || p_bean.getOID().isNew()) {
      // Covers both a missing OID and one flagged new; when the OID is missing, insert creates it
      // after the row is written.
      insert(p_bean);
    } else {
      if (p_bean.isModified()) {
        update(p_bean);
      } else {
        // Nothing changed, so the method leaves here without a query and without resetting the
        // flag.
        return;
      }
    }
    p_bean.resetModified();
  }

  /**
   * INSERT query
   */
  protected void insert(IDocumentDossierDoleanceBean p_bean) throws DataAccessException {
    // Listeners are told before the connection is opened, so they get the event even if the insert
    // later throws.
    contentsChanged(TableEvent.INSERT, p_bean);
    Connection connection = null;
    PreparedStatement stmt = null;
    InputStream is = null;
    // Set only when forced commits change auto-commit, which tells finally whether there is a mode
    // to put back.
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

      DocumentDossierDoleanceOID oid = (DocumentDossierDoleanceOID) p_bean.getOID();
      String UID = null;
      // A missing document id is replaced by generateUID; the new value goes into the statement
      // and into the OID when one exists.
      if (oid != null && oid.getIdDocument() !=  null) { 		
        prepareString(stmt, 1, IDocumentDossierDoleanceBean.IdDocument, oid.getIdDocument());	
      } else {
        UID = generateUID();
        stmt.setString(1, UID);
        if (oid != null) {
          oid.setIdDocument(UID);
        } 
      }
  		// The dossier id comes from the bean's getter rather than from the OID.
  		prepareString(stmt, 2, IDocumentDossierDoleanceBean.IdDossierDoleance, p_bean.getIdDossierDoleance());
      stmt.execute();
      // The manual commit happens only when auto-commit is off and forced commits are on, which
      // means this method switched it off.
      if (!connection.getAutoCommit() && doForceCommit) {
        connection.commit();
      }
      // For a bean without an OID, a new one is built from the generated UID and the bean's
      // dossier id, so later saves treat it as stored.
      if (oid == null) { 
        oid = new DocumentDossierDoleanceOID();
        oid.setIdDocument(UID);
        oid.setIdDossierDoleance(p_bean.getIdDossierDoleance());
        p_bean.setOID(oid);
      } else {
        oid.setNew(false);
      }
      p_bean.resetModified();
    } catch (SQLException e) {
    	throw new DataAccessException("Error while saving IDocumentDossierDoleanceBean", e);
    } finally {
      // The old mode is put back first; if that fails the error is printed and cleanup of the
      // statement and connection still happens.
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
  protected void update(IDocumentDossierDoleanceBean p_bean) throws DataAccessException {
      
  }

  /**
   * DELETE query
   */
  public void delete(IDocumentDossierDoleanceBean p_bean) throws DataAccessException {
    // Without an OID there is no key to delete by, so the method throws before firing an event or
    // opening a connection.
    if (p_bean.getOID() == null) {
      throw new DataAccessException("IDocumentDossierDoleanceBean must have an OID to be deleted");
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
      String query = "DELETE FROM " + getTableName() + " WHERE ID_DOCUMENT=? AND ID_DOSSIER_DOLEANCE=?";
      stmt = connection.prepareStatement(query);
		String idDocument = ((DocumentDossierDoleanceOID) p_bean.getOID()).getIdDocument();
		if (idDocument == null) {
			stmt.setNull(1, Types.VARCHAR);
		} else {
			// Ids past 36 characters are bound as their first 36, so a 50-character id loses its
			// last 14. A null id binds SQL NULL, and standard SQL equality against NULL matches no
			// row.
			if (idDocument.length() > 36) {
				idDocument = idDocument.substring(0, 36);
			}
			stmt.setString(1, idDocument);
		}
		String idDossierDoleance = ((DocumentDossierDoleanceOID) p_bean.getOID()).getIdDossierDoleance();
		if (idDossierDoleance == null) {
			stmt.setNull(2, Types.VARCHAR);
		} else {
			if (idDossierDoleance.length() > 36) {
				idDossierDoleance = idDossierDoleance.substring(0, 36);
			}
			stmt.setString(2, idDossierDoleance);
		}
      // The number of deleted rows is ignored, so a missing row is not reported.
      stmt.execute();
      if (!connection.getAutoCommit() && doForceCommit) {
        connection.commit();
      }
    } catch (SQLException e) {
    	throw new DataAccessException("Error while deleting IDocumentDossierDoleanceBean", e);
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
    // With no rows, the result is an empty list rather than null.
    List beans = new ArrayList();
    Connection connection = null;
    Statement stmt = null;
    ResultSet resultSet = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      // executes the request
      stmt = connection.createStatement();
      // The order clause is joined after a space; with the empty default the query just ends with
      // that space.
      String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
      resultSet = stmt.executeQuery(query);
      while (resultSet.next()) {
        beans.add(decode(resultSet));
      }
    } catch (SQLException e) {
    	throw new DataAccessException("Error while reading DocumentDossierDoleance list", e);
    } finally {
      DbToolkit.clean(connection, stmt, resultSet);
    }
    return beans;
  }

  /**
   * SELECT query
   */
  public IDocumentDossierDoleanceBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // A null OID is not an instance either, so it raises InvalidOIDImplementationException as
    // well.
    if (!(oid instanceof DocumentDossierDoleanceOID)) {
      throw new InvalidOIDImplementationException("Error while reading DocumentDossierDoleance, DocumentDossierDoleanceOID implementation is expected");
    }
    DocumentDossierDoleanceOID o = (DocumentDossierDoleanceOID) oid;
    Connection connection = null;
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_DOCUMENT=? AND ID_DOSSIER_DOLEANCE=?";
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
		String idDossierDoleance = o.getIdDossierDoleance();
		if (idDossierDoleance == null) {
			stmt.setNull(2, Types.VARCHAR);
		} else {
			if (idDossierDoleance.length() > 36) {
				idDossierDoleance = idDossierDoleance.substring(0, 36);
			}
			stmt.setString(2, idDossierDoleance);
		}
      resultSet = stmt.executeQuery();
      // null means no row has this key; if several match, only the first is returned.
      if (!resultSet.next()) {
        return null;
      }
      return decode(resultSet);
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading DocumentDossierDoleance by OID [" + o.toString() + "]", e);
    } finally {
      DbToolkit.clean(connection, stmt, resultSet);
    }
  }

  /**
   * DELETE FROM query (removes all rows)
   */
  public void deleteAll() throws DataAccessException {
    // No event is fired and no forced commit is done here, unlike delete; the rows go under the
    // connection's current commit mode.
    Connection connection = null;
    PreparedStatement stmt = null;
    try {
      // gets a connection to the database
      connection = getConnection();
      stmt = connection.prepareStatement("delete from " + getTableName());
      stmt.executeUpdate();
    } catch (SQLException e) {
    	throw new DataAccessException("Error while clearing DocumentDossierDoleance", e);
    } finally {
      DbToolkit.clean(connection, stmt);
    }
  }

  /**
   * Both key columns in key order; the paranoid checks below test incoming result sets against
   * this list.
   */
  public Column[] getColumns() { return new Column[] {IDocumentDossierDoleanceBean.IdDocument, IDocumentDossierDoleanceBean.IdDossierDoleance}; }

  public void insert(IDataResultSet p_resultSet) throws DataAccessException {
    // When paranoid, the incoming result set is checked against the expected columns before the
    // inherited bulk insert runs.
    if (isParanoid()) {
      QueryUtil.assertColumns(p_resultSet, getColumns());
    }    
    super.insert(p_resultSet);
  }
  
  /**
   * Applies the same column check, then hands off to the inherited update-or-insert with doDelete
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
  protected void contentsChanged(int eventType, IDocumentDossierDoleanceBean p_bean) {
    // No TableEvent is created when notifying is off.
    if (isNotifying()) {
      contentsChanged(new TableEvent(eventType, getTableName(), p_bean));
    }
  }

	static Class loadClass(String m_className) {
		try {
			try {
				return Class.forName(m_className);
			} catch (ClassNotFoundException ex) {
				// initCause returns Throwable, so the error goes to the outer catch, which
				// rethrows it unchecked.
				throw new NoClassDefFoundError().initCause(ex);
			}
		} catch (Throwable throwable) {
			// rethrow always throws; the throw keyword only lets the compiler see that this branch
			// does not fall through.
			throw rethrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
		// Because the cast to the type variable is unchecked, any Throwable, checked ones
		// included, escapes without being declared.
		throw (T) exception;
	}
}
