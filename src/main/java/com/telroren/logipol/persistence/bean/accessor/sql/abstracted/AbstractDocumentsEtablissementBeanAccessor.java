/*
 * Reads and writes the DOCUMENTS_ETABLISSEMENT link table, whose rows are identified by the pair
 * ID_DOCUMENT and ID_ETABLISSEMENT, turning each row into an IDocumentsEtablissementBean that
 * holds both values only in its OID. save routes a bean to insert when it has no persisted OID and
 * to update when it is modified. insert can generate the ID_DOCUMENT half of the key and writes it
 * back to the bean. delete and get(OID) look rows up by both key parts, cut to 36 characters.
 * Changing operations emit TableEvents first and, under doForceCommit(), run with autocommit off
 * and an explicit commit, then put the mode back.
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
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsEtablissementBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsEtablissementOID;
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

public abstract class AbstractDocumentsEtablissementBeanAccessor extends AbstractAccessor implements IAbstractDocumentsEtablissementBeanAccessor {

    /**
     * Holds the IBeanFactory Class once loadClass has resolved it; the field is static, so all
     * instances of this accessor reuse the one lookup key.
     */
    static Class iBeanFactoryClass;
    protected AbstractDocumentsEtablissementBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "DOCUMENTS_ETABLISSEMENT";
    }

    protected String getTableName() {
        return "DOCUMENTS_ETABLISSEMENT";
    }

    protected String getFieldList() {
        // ID_DOCUMENT comes first here, so in insert it is placeholder 1 and ID_ETABLISSEMENT is
        // placeholder 2; getColumns follows the same order.
        return "ID_DOCUMENT, ID_ETABLISSEMENT";
    }

    protected String getAllFieldsList() {
        return "ID_DOCUMENT, ID_ETABLISSEMENT";
    }

    protected String getDefaultOrderByClause() {
        // Left empty, so the list query in get() carries no ORDER BY and the result order is up to
        // the database.
        return "";
    }

    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }
    
    protected IDocumentsEtablissementBean decode(ResultSet resultSet) throws SQLException {
        IDocumentsEtablissementBean temp;
        // The bean is created by the IBeanFactory held in the context, looked up by that
        // interface's Class, which is resolved by name on first use.
        temp = ((IBeanFactory)m_context.get(
                (iBeanFactoryClass != null) ? iBeanFactoryClass : (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")))).createDocumentsEtablissementBean();
        DocumentsEtablissementOID oid = new DocumentsEtablissementOID();
        // Only the OID receives the two key columns; the bean gets no other field from the row.
        oid.setIdDocument(resultSet.getString("ID_DOCUMENT"));
        oid.setIdEtablissement(resultSet.getString("ID_ETABLISSEMENT"));
        temp.setOID(oid);
        // Marking the new bean unmodified means a later save() of it, without changes, returns
        // early and issues no statement.
        temp.resetModified();
        return temp;
    }

    public void save(IDocumentsEtablissementBean bean) throws DataAccessException {
        // A null OID, or one whose isNew() is true, goes to insert; a persisted bean goes to
        // update only if modified, and otherwise returns before resetModified.
        if (bean.getOID() == null || bean.getOID().isNew())
            insert(bean);
        else
        if (bean.isModified())
            update(bean);
        else
            return;
        bean.resetModified();
    }

    protected void insert(IDocumentsEtablissementBean bean) throws DataAccessException {
        // The INSERT event goes out before the connection is obtained, so it is emitted whether or
        // not the insert succeeds.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement stmt = null;
        InputStream in = null;
        Boolean isCommitMode = null;
        try {
            connection = getConnection();
            // Forced commit saves the connection's autocommit mode for finally and disables
            // autocommit so the statement is committed explicitly below.
            if(doForceCommit()) {
            	isCommitMode = new Boolean(connection.getAutoCommit());
            	connection.setAutoCommit(false);
            }
            String insertStatement = getFieldList();
            stmt = connection.prepareStatement((new StringBuffer("INSERT INTO ")).append(getTableName()).append(" (").append(insertStatement).append(") VALUES (?,?)").toString());
            DocumentsEtablissementOID ld = (DocumentsEtablissementOID)bean.getOID();
            String uid = null;
            // A known ID_DOCUMENT is bound through prepareString. If the OID is null or has no
            // ID_DOCUMENT, a generated UID is bound to parameter 1 and, when an OID exists, stored
            // in it.
            if(ld != null && ld.getIdDocument() != null) {
            	prepareString(stmt, 1, IDocumentsEtablissementBean.IdDocument, ld.getIdDocument());
            } else {
                uid = generateUID();
                stmt.setString(1,uid);
                if (ld != null)
                    ld.setIdDocument(uid);
            }
            
            // ID_ETABLISSEMENT is read from the bean, not from the OID, and bound last as
            // parameter 2.
            prepareString(stmt, 2, IDocumentsEtablissementBean.IdEtablissement, bean.getIdEtablissement());
            stmt.execute();
            // The explicit commit runs only when autocommit is off and forced commit is on; with
            // autocommit on, the row is already committed by execute.
            if (!connection.getAutoCommit() && doForceCommit())
                connection.commit();
            // When the bean arrived without an OID, one is created from the generated UID and the
            // bean's ID_ETABLISSEMENT and attached; otherwise the existing OID is flagged not new,
            // so later saves go to update.
            if (ld == null) {
                ld = new DocumentsEtablissementOID();
                ld.setIdDocument(uid);
                ld.setIdEtablissement(bean.getIdEtablissement());
                bean.setOID(ld);
            } else {
                ld.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDocumentsEtablissementBean", e);
        } finally {
            // Restores the autocommit mode only if it was captured, that is, only under forced
            // commit. A SQLException here is printed, not thrown, so the InputStream check and
            // DbToolkit.clean still run.
            if (isCommitMode != null)
                try {
                    connection.setAutoCommit(isCommitMode.booleanValue());
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            if (in != null)
                try {
                    in.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            DbToolkit.clean(connection, stmt);
        }
    }

    protected void update(IDocumentsEtablissementBean bean) throws DataAccessException {
    }

    public void delete(IDocumentsEtablissementBean bean) throws DataAccessException {
        // Deletion needs the OID's key values, so a bean without an OID is refused before any
        // event or SQL.
        if (bean.getOID() == null)
            throw new DataAccessException("IDocumentsEtablissementBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement stmt = null;
        Boolean isCommitMode = null;
        try {
            connection = getConnection();
            if(doForceCommit())
            {
            	isCommitMode = new Boolean(connection.getAutoCommit());
            	connection.setAutoCommit(false);
            }
            stmt = connection.prepareStatement((new StringBuffer("DELETE FROM ")).append(getTableName()).append(" WHERE ID_DOCUMENT=? AND ID_ETABLISSEMENT=?").toString());
            String key = ((DocumentsEtablissementOID)bean.getOID()).getIdDocument();
            // Type code 12 is java.sql.Types.VARCHAR, so a null key part becomes a VARCHAR-typed
            // SQL NULL.
            if (key == null) {
                stmt.setNull(1, 12);
            } else {
            	// An over-long key is truncated to 36 characters; a 50-character ID_DOCUMENT is
            	// compared using its first 36 characters only.
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(1, key);
            }
            key = ((DocumentsEtablissementOID)bean.getOID()).getIdEtablissement();
            if (key == null) {
                stmt.setNull(2, 12);
            } else {
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(2, key);
            }
            stmt.execute();
            if (!connection.getAutoCommit() && doForceCommit())
                connection.commit();
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IDocumentsEtablissementBean", e);
        } finally {
        	if (isCommitMode != null)
                try {
                    connection.setAutoCommit(isCommitMode.booleanValue());
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            DbToolkit.clean(connection, stmt);
        }
    }

    public List get() throws DataAccessException {
        List retour = new ArrayList();
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            stmt = connection.createStatement();
            // Reads every row with the columns of getFieldList. Since getDefaultOrderByClause is
            // empty, no ordering is applied. With no rows, the returned list is empty rather than
            // null.
            rs = stmt.executeQuery((new StringBuffer("SELECT ")).append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
            while (rs.next())
                retour.add(decode(rs));
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading DocumentsEtablissement list", e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
        return retour;
    }

    public IDocumentsEtablissementBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Rejects null and any OID class other than DocumentsEtablissementOID before a connection
        // is opened.
        if (!(oid instanceof DocumentsEtablissementOID))
            throw new InvalidOIDImplementationException("Error while reading DocumentsEtablissement, DocumentsEtablissementOID implementation is expected");
        DocumentsEtablissementOID actualOID = (DocumentsEtablissementOID)oid;
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            stmt = connection.prepareStatement((new StringBuffer("SELECT ")).append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_DOCUMENT=? AND ID_ETABLISSEMENT=?").toString());
            String key = actualOID.getIdDocument();
            if (key == null) {
                stmt.setNull(1, 12);
            } else {
            	
            	// The same 36-character truncation as in delete, so a key that delete would match
            	// is also found here.
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(1, key);
            }
            key = actualOID.getIdEtablissement();
            if (key == null) {
                stmt.setNull(2, 12);
            } else {
            	
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(2, key);
            }
            rs = stmt.executeQuery();
            // At most one row is turned into a bean; an empty result gives null.
            if (rs.next())
                return decode(rs);
            else
                return null;
        } catch (SQLException e) {
            throw new DataAccessException((new StringBuffer("Error while reading DocumentsEtablissement by OID [")).append(actualOID.toString()).append("]").toString(), e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
    }

    /**
     * Clears the whole table with a single statement; no TableEvent is sent and the autocommit
     * mode is not changed, unlike insert and delete.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement stmt = null;
        try {
            connection = getConnection();
            stmt = connection.prepareStatement((new StringBuffer("delete from ")).append(getTableName()).toString());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing DocumentsEtablissement", e);
        } finally {
            DbToolkit.clean(connection, stmt);
        }
    }

	/**
	 * Expected columns in getFieldList order; insert and updateOrInsert assert result sets against
	 * them in paranoid mode.
	 */
	public Column[] getColumns() {
		return new Column[] {
	            IDocumentsEtablissementBean.IdDocument,
	            IDocumentsEtablissementBean.IdEtablissement
	        };
	}

	public void insert(IDataResultSet bean) throws DataAccessException {
		if(isParanoid())
			QueryUtil.assertColumns(bean,getColumns());		
		super.insert(bean);		
	}

	public void updateOrInsert(IDataResultSet bean, boolean autoExecute) throws DataAccessException {
		// When isParanoid() is true, the supplied result set must match getColumns() before
		// AbstractAccessor's updateOrInsert receives it.
		if(isParanoid())
			QueryUtil.assertColumns(bean,getColumns());
		super.updateOrInsert(bean,autoExecute);
	}

    protected void contentsChanged(int event, IDocumentsEtablissementBean bean)
    {
    	// Nothing is sent unless isNotifying() is true; otherwise the event type, table name and
    	// bean are wrapped in a TableEvent and passed on.
    	if(isNotifying()) {    		
    		this.contentsChanged(new TableEvent(event, getTableName(), bean));
    	}
    }
    


     static Class loadClass(final String className) {
        try {
            try {
                // Resolves the class with Class.forName; a ClassNotFoundException is turned into a
                // NoClassDefFoundError carrying it as the cause.
                return java.lang.Class.forName(className);
            } catch (final java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {throw rethrowUnchecked(t);}
    }
    
    // Rethrows any throwable without having to declare it
    private static<T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T{
		// Because generic types are erased, the cast does nothing at runtime and the given
		// throwable propagates unchanged without a throws clause.
		throw (T)throwable;
	}
}
