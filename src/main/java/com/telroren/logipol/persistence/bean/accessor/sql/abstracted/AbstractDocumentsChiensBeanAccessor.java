/*
 * Maps rows of the DOCUMENTS_CHIENS table to IDocumentsChiensBean objects and back over JDBC. Each
 * row is keyed by the pair ID_CHIEN and ID_DOCUMENT. decode turns a result row into a bean whose
 * only data is its composite OID. save picks insert or update from the OID's new flag and the
 * bean's modified flag, while delete and get(OID) bind both key parts the same way, truncating
 * each to 36 characters. insert and delete fire a TableEvent before touching the database; when
 * doForceCommit() holds, they switch autocommit off, commit themselves and restore the previous
 * mode in finally.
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
import com.telroren.logipol.model.bean.IDocumentsChiensBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsChiensBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsChiensOID;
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

public abstract class AbstractDocumentsChiensBeanAccessor extends AbstractAccessor implements IAbstractDocumentsChiensBeanAccessor {

    /**
     * Lazily filled cache of the IBeanFactory Class, used as the lookup key into the context;
     * being static, it is shared by every instance after the first decode fills it.
     */
    static Class iBeanFactoryClass;
    protected AbstractDocumentsChiensBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "DOCUMENTS_CHIENS";
    }

    protected String getTableName() {
        return "DOCUMENTS_CHIENS";
    }

    protected String getFieldList() {
        // Column order here fixes the placeholder order in insert (ID_CHIEN is parameter 1,
        // ID_DOCUMENT parameter 2) and matches the order returned by getColumns.
        return "ID_CHIEN, ID_DOCUMENT";
    }

    protected String getAllFieldsList() {
        return "ID_CHIEN, ID_DOCUMENT";
    }

    protected String getDefaultOrderByClause() {
        // An empty clause means get() issues its SELECT with no ORDER BY, so row order is whatever
        // the database returns.
        return "";
    }

    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }
    
    protected IDocumentsChiensBean decode(ResultSet resultSet) throws SQLException {
        IDocumentsChiensBean temp;
        // The factory is fetched from the context keyed by its interface Class, which is loaded by
        // name only once and then kept in iBeanFactoryClass.
        temp = ((IBeanFactory)m_context.get(
                (iBeanFactoryClass != null) ? iBeanFactoryClass : (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")))).createDocumentsChiensBean();
        // Both key columns go only into the OID; no other column is read from the row.
        DocumentsChiensOID oid = new DocumentsChiensOID();
        oid.setIdChien(resultSet.getString("ID_CHIEN"));
        oid.setIdDocument(resultSet.getString("ID_DOCUMENT"));
        temp.setOID(oid);
        // Clearing the modified flag keeps a freshly loaded bean from looking changed, so save()
        // on an untouched bean returns without running any SQL.
        temp.resetModified();
        return temp;
    }

    public void save(IDocumentsChiensBean bean) throws DataAccessException {
        // A missing OID, or one still flagged new, means the row does not exist yet, so insert;
        // otherwise only a modified bean goes to update, and an unchanged one returns early
        // without resetting anything.
        if (bean.getOID() == null || bean.getOID().isNew())
            insert(bean);
        else
        if (bean.isModified())
            update(bean);
        else
            return;
        bean.resetModified();
    }

    protected void insert(IDocumentsChiensBean bean) throws DataAccessException {
        // Listeners are told before any connection is opened, so the event is sent even if the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement stmt = null;
        InputStream in = null;
        Boolean isCommitMode = null;
        try {
            connection = getConnection();
            // With forced commit, the current autocommit mode is remembered in isCommitMode so
            // finally can restore it, and autocommit is turned off so the commit below is
            // explicit.
            if(doForceCommit()) {
            	isCommitMode = new Boolean(connection.getAutoCommit());
            	connection.setAutoCommit(false);
            }
            String insertStatement = getFieldList();
            stmt = connection.prepareStatement((new StringBuffer("INSERT INTO ")).append(getTableName()).append(" (").append(insertStatement).append(") VALUES (?,?)").toString());
            DocumentsChiensOID ld = (DocumentsChiensOID)bean.getOID();
            // ID_CHIEN is taken from the bean's own property, not from the OID, whereas
            // ID_DOCUMENT below comes from the OID.
            prepareString(stmt, 1, IDocumentsChiensBean.IdChien, bean.getIdChien());
            String uid = null;
            // An OID that already carries an ID_DOCUMENT keeps it. Otherwise a fresh UID is
            // generated, bound to parameter 2 and written back into the existing OID, so the
            // caller sees the stored key. With no OID at all, ld is null and a UID is always
            // generated.
            if(ld != null && ld.getIdDocument() != null) {
            	prepareString(stmt, 2, IDocumentsChiensBean.IdDocument, ld.getIdDocument());
            } else {
                uid = generateUID();
                stmt.setString(2,uid);
                if (ld != null)
                    ld.setIdDocument(uid);
            }
            
            stmt.execute();
            // Commits only when forced commit turned autocommit off; with autocommit on, the
            // execute has already taken effect.
            if (!connection.getAutoCommit() && doForceCommit())
                connection.commit();
            // A bean saved without an OID gets one built from its ID_CHIEN and the generated UID.
            // An existing OID is just marked as no longer new, so the next save() takes the update
            // path.
            if (ld == null) {
                ld = new DocumentsChiensOID();
                ld.setIdChien(bean.getIdChien());
                ld.setIdDocument(uid);
                bean.setOID(ld);
            } else {
                ld.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDocumentsChiensBean", e);
        } finally {
            // isCommitMode is non-null only when forced commit changed the mode, so the original
            // autocommit setting is restored before the connection goes to DbToolkit.clean. A
            // failure here is printed rather than thrown, so the remaining cleanup still runs.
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

    protected void update(IDocumentsChiensBean bean) throws DataAccessException {
    }

    public void delete(IDocumentsChiensBean bean) throws DataAccessException {
        // Without an OID there is no key to match, so deletion is refused before any event is
        // fired or SQL is run.
        if (bean.getOID() == null)
            throw new DataAccessException("IDocumentsChiensBean must have an OID to be deleted");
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
            stmt = connection.prepareStatement((new StringBuffer("DELETE FROM ")).append(getTableName()).append(" WHERE ID_CHIEN=? AND ID_DOCUMENT=?").toString());
            String key = ((DocumentsChiensOID)bean.getOID()).getIdChien();
            if (key == null) {
                // 12 is java.sql.Types.VARCHAR, so a null key part is bound as a typed SQL NULL.
                stmt.setNull(1, 12);
            } else {
            	// Keys longer than 36 characters are cut; for example, a 40-character ID_CHIEN is
            	// matched on its first 36 characters.
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(1, key);
            }
            key = ((DocumentsChiensOID)bean.getOID()).getIdDocument();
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
            throw new DataAccessException("Error while deleting IDocumentsChiensBean", e);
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
            // Selects every row using the listed columns. The empty default clause leaves only a
            // trailing space. An empty table yields an empty list, never null.
            rs = stmt.executeQuery((new StringBuffer("SELECT ")).append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
            while (rs.next())
                retour.add(decode(rs));
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading DocumentsChiens list", e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
        return retour;
    }

    public IDocumentsChiensBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Any other OID type is rejected, and so is null, since instanceof is false for null.
        if (!(oid instanceof DocumentsChiensOID))
            throw new InvalidOIDImplementationException("Error while reading DocumentsChiens, DocumentsChiensOID implementation is expected");
        DocumentsChiensOID actualOID = (DocumentsChiensOID)oid;
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            stmt = connection.prepareStatement((new StringBuffer("SELECT ")).append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_CHIEN=? AND ID_DOCUMENT=?").toString());
            String key = actualOID.getIdChien();
            if (key == null) {
                stmt.setNull(1, 12);
            } else {            	
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(1, key);
            }
            key = actualOID.getIdDocument();
            if (key == null) {
                stmt.setNull(2, 12);
            } else {
            	if(key.length() > 36) key = key.substring(0, 36);
                stmt.setString(2, key);
            }
            rs = stmt.executeQuery();
            // Only the first matching row is decoded; no match returns null rather than throwing.
            if (rs.next())
                return decode(rs);
            else
                return null;
        } catch (SQLException e) {
            throw new DataAccessException((new StringBuffer("Error while reading DocumentsChiens by OID [")).append(actualOID.toString()).append("]").toString(), e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
    }

    /**
     * Removes every row in one statement; unlike delete, it fires no TableEvent and leaves the
     * autocommit mode alone.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement stmt = null;
        try {
            connection = getConnection();
            stmt = connection.prepareStatement((new StringBuffer("delete from ")).append(getTableName()).toString());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing DocumentsChiens", e);
        } finally {
            DbToolkit.clean(connection, stmt);
        }
    }

	/**
	 * Lists the same two columns in the same order as getFieldList; they are checked against
	 * incoming result sets when isParanoid() is on.
	 */
	public Column[] getColumns() {
		return new Column[] {
	            IDocumentsChiensBean.IdChien,
	            IDocumentsChiensBean.IdDocument
	        };
	}

	public void insert(IDataResultSet bean) throws DataAccessException {
		// In paranoid mode, the result set's columns are asserted against getColumns() before the
		// generic insert in AbstractAccessor runs.
		if(isParanoid())
			QueryUtil.assertColumns(bean,getColumns());		
		super.insert(bean);		
	}

	public void updateOrInsert(IDataResultSet bean, boolean autoExecute) throws DataAccessException {
		if(isParanoid())
			QueryUtil.assertColumns(bean,getColumns());
		super.updateOrInsert(bean,autoExecute);
	}

    protected void contentsChanged(int event, IDocumentsChiensBean bean)
    {
    	// A TableEvent carrying the event type, table name and bean is built and dispatched only
    	// while notification is on; otherwise nothing happens.
    	if(isNotifying()) {    		
    		this.contentsChanged(new TableEvent(event, getTableName(), bean));
    	}
    }
    


     static Class loadClass(final String className) {
        try {
            try {
                return java.lang.Class.forName(className);
            } catch (final java.lang.ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException
                // as its cause; because initCause returns Throwable, rethrowUnchecked is what lets
                // it escape a method that declares nothing.
                throw new java.lang.NoClassDefFoundError().initCause(e);
            }
        } catch(Throwable t) {throw rethrowUnchecked(t);}
    }
    
    // Rethrows any throwable without having to declare it
    private static<T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T{
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged while
		// the compiler treats it as unchecked. The RuntimeException return type only lets callers
		// write throw rethrowUnchecked(t).
		throw (T)throwable;
	}
}
