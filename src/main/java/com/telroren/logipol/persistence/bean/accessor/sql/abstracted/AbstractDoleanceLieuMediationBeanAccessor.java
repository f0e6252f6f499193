/*
 * Maps rows of the DOLEANCE_LIEU_MEDIATION table to IDoleanceLieuMediationBean objects and back
 * through JDBC. The table holds an id key, a label and an active flag. save sends a bean to insert
 * or update according to its OID, while delete, the two get methods and deleteAll issue their own
 * statements. Both get methods and createBean build beans through decode, which takes its factory
 * from the context. insert, update and delete each announce a TableEvent through contentsChanged,
 * and when doForceCommit holds they switch the connection to manual commit and restore its earlier
 * auto-commit mode in finally.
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
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceLieuMediationBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceLieuMediationOID;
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

public abstract class AbstractDoleanceLieuMediationBeanAccessor extends AbstractAccessor implements IAbstractDoleanceLieuMediationBeanAccessor {

    protected AbstractDoleanceLieuMediationBeanAccessor(
            IContext context) {
        super(context);
    }

    /**
     * The bean id and the table name are the same string, but they are returned by separate
     * methods so each can be changed on its own.
     */
    public String getBeanId() {
        return "DOLEANCE_LIEU_MEDIATION";
    }

    protected String getTableName() {
        return "DOLEANCE_LIEU_MEDIATION";
    }

    /**
     * The column order here must match the three placeholders of the INSERT in insert(bean) and
     * the order of getColumns.
     */
    protected String getFieldList() {
        return "ID_LIEU_MEDIATION, LIBELLE_LIEU_MEDIATION, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_LIEU_MEDIATION, LIBELLE_LIEU_MEDIATION, ACTIF";
    }

    /**
     * Empty, so get() appends only a trailing space and rows come back in whatever order the
     * database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet results)
            throws SQLException {
        return decode(results);
    }

    /**
     * Builds the key from ID_LIEU_MEDIATION and copies the other two columns into a bean made by
     * the context's factory.
     */
    protected IDoleanceLieuMediationBean decode(ResultSet results)
            throws SQLException {
        IBeanFactory factory;
        IDoleanceLieuMediationBean output;
        DoleanceLieuMediationOID objectId;
        // The Class object for IBeanFactory is looked up once through class$ and cached in the
        // static field, then used as the key into the context.
        factory = ((com.telroren.logipol.model.bean.IBeanFactory) m_context.get(class$com$telroren$logipol$model$bean$IBeanFactory != null ? class$com$telroren$logipol$model$bean$IBeanFactory : (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory"))));
        output = factory.createDoleanceLieuMediationBean();
        objectId = new DoleanceLieuMediationOID();
        objectId.setIdLieuMediation(results.getString("ID_LIEU_MEDIATION"));
        output.setLibelleLieuMediation(results.getString("LIBELLE_LIEU_MEDIATION"));
        output.setActif(results.getBoolean("ACTIF"));
        output.setOID(objectId);
        // Clearing the modified flag marks a freshly loaded bean as unchanged, so calling save on
        // it without edits does nothing.
        output.resetModified();
        return output;
    }

    /**
     * A bean whose OID is null or marked new is inserted, and any other bean is updated only if it
     * is modified. For example, a loaded bean that has not been edited returns at once with no
     * database call.
     */
    public void save(IDoleanceLieuMediationBean bean)
            throws DataAccessException {
        if ((bean.getOID() != null) && !bean.getOID().isNew()) {
            if (!bean.isModified()) {
                return;
            }
            update(bean);
        } else {
            insert(bean);
        }
        bean.resetModified();
    }

    protected void insert(IDoleanceLieuMediationBean bean)
            throws DataAccessException {
        // The event is sent before the connection is opened, so listeners hear of the insert even
        // when the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean autocommit = null;
        try {
            connection = getConnection();
            // When commits are forced, the current auto-commit mode is saved in autocommit so the
            // finally block can restore it. The finally block only restores it when it is
            // non-null.
            if (doForceCommit()) {
                autocommit = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            String fieldlist = getFieldList();
            ps = connection.prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getTableName()).append(" (").append(fieldlist).append(") VALUES (?,?,?)").toString());
            DoleanceLieuMediationOID objectId = (DoleanceLieuMediationOID) bean.getOID();
            String IdLieuMediation = null;
            // A missing OID or missing id gets a generated UID. When an OID object exists, the id
            // is written into it before execution.
            if ((objectId == null) || (objectId.getIdLieuMediation() == null)) {
                IdLieuMediation = generateUID();
                ps.setString(1, IdLieuMediation);
                if (objectId != null) {
                    objectId.setIdLieuMediation(IdLieuMediation);
                }
            } else {
                prepareString(ps, 1, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.IdLieuMediation, objectId.getIdLieuMediation());
            }
            prepareString(ps, 2, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.LibelleLieuMediation, bean.getLibelleLieuMediation());
            prepareBoolean(ps, 3, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.Actif, bean.getActif());
            ps.execute();
            // Commits only when this method turned auto-commit off. If the connection was already
            // in manual mode without forced commit, the caller keeps control of the transaction.
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            // A bean that came in with no OID gets a new one carrying the generated id. An
            // existing OID is instead marked as no longer new, so the next save takes the update
            // path.
            if (objectId == null) {
                objectId = new DoleanceLieuMediationOID();
                objectId.setIdLieuMediation(IdLieuMediation);
                bean.setOID(objectId);
            } else {
                objectId.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDoleanceLieuMediationBean", e);
        } finally {
            // Restores the caller's auto-commit mode whether or not the insert succeeded. A
            // failure here is only printed so it cannot hide the original exception.
            if (autocommit != null) {
                try {
                    connection.setAutoCommit(autocommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, ps);
        }
        return;
    }

    /**
     * Skips unmodified beans even when called directly, not only through save.
     */
    protected void update(IDoleanceLieuMediationBean bean)
            throws DataAccessException {
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        Boolean autocommit = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autocommit = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            String strUpdate = (new StringBuffer()).append("UPDATE ").append(getTableName()).append(" SET ").toString();
            // Only the label and the active flag are written. The id in the WHERE clause comes
            // from the bean's OID, so the bean must already have a DoleanceLieuMediationOID.
            ps = connection.prepareStatement((new StringBuffer()).append(strUpdate).append("LIBELLE_LIEU_MEDIATION=?, ACTIF=?").append(" WHERE ID_LIEU_MEDIATION=?").toString());
            prepareString(ps, 1, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.LibelleLieuMediation, bean.getLibelleLieuMediation());
            prepareBoolean(ps, 2, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.Actif, bean.getActif());
            prepareString(ps, 3, com.telroren.logipol.model.bean.IDoleanceLieuMediationBean.IdLieuMediation, ((DoleanceLieuMediationOID) bean.getOID()).getIdLieuMediation());
            ps.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDoleanceLieuMediationBean", e);
        } finally {
            if (autocommit != null) {
                try {
                    connection.setAutoCommit(autocommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, ps);
        }
        return;
    }

    /**
     * A null OID is rejected before any event is sent or any connection is opened.
     */
    public void delete(IDoleanceLieuMediationBean bean)
            throws DataAccessException {
        if (bean.getOID() == null) {
            throw new DataAccessException("IDoleanceLieuMediationBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        Boolean autocommit = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autocommit = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            ps = connection.prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getTableName()).append(" WHERE ID_LIEU_MEDIATION=?").toString());
            String IdLieuMediation = ((DoleanceLieuMediationOID) bean.getOID()).getIdLieuMediation();
            // A null id binds SQL NULL, and ID_LIEU_MEDIATION=NULL is never true in SQL, so no row
            // is deleted.
            if (IdLieuMediation == null) {
                ps.setNull(1, 12);
            } else {
                // Ids longer than 36 characters are cut to their first 36. For example, a
                // 40-character id deletes the row keyed by its first 36 characters.
                if (IdLieuMediation.length() > 36) {
                    IdLieuMediation = IdLieuMediation.substring(0, 36);
                }
                ps.setString(1, IdLieuMediation);
            }
            ps.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IDoleanceLieuMediationBean", e);
        } finally {
            if (autocommit != null) {
                try {
                    connection.setAutoCommit(autocommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, ps);
        }
        return;
    }

    /**
     * Reads every row with a plain statement and decodes each one. It returns an empty list when
     * the table is empty.
     */
    public List get()
            throws DataAccessException {
        List output = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet results = null;
        try {
            connection = getConnection();
            statement = connection.createStatement();
            String SQL = (new StringBuffer()).append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString();
            results = statement.executeQuery(SQL);
            while (results.next()) {
                output.add(decode(results));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading DoleanceLieuMediation list", e);
        } finally {
            DbToolkit.clean(connection, statement, results);
        }
        return output;
    }

    public IDoleanceLieuMediationBean get(OID oid)
            throws DataAccessException,
            InvalidOIDImplementationException {
        // A null oid also fails the instanceof test, so it raises
        // InvalidOIDImplementationException rather than a NullPointerException.
        if (!(oid instanceof DoleanceLieuMediationOID)) {
            throw new InvalidOIDImplementationException("Error while reading DoleanceLieuMediation, DoleanceLieuMediationOID implementation is expected");
        }
        DoleanceLieuMediationOID objectId = (DoleanceLieuMediationOID) oid;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet results = null;
        try {
            connection = getConnection();
            String SQL = (new StringBuffer()).append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_LIEU_MEDIATION=?").toString();
            statement = connection.prepareStatement(SQL);
            String IdLieuMediation = objectId.getIdLieuMediation();
            if (IdLieuMediation == null) {
                statement.setNull(1, 12);
            } else {
                // Uses the same 36-character cut as delete, so lookup and deletion agree on which
                // row a long id refers to.
                if (IdLieuMediation.length() > 36) {
                    IdLieuMediation = IdLieuMediation.substring(0, 36);
                }
                statement.setString(1, IdLieuMediation);
            }
            results = statement.executeQuery();
            // Only the first matching row is decoded. No match yields null instead of an
            // exception.
            if (results.next()) {
                return decode(results);
            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DataAccessException((new StringBuffer()).append("Error while reading DoleanceLieuMediation by OID [").append(objectId.toString()).append("]").toString(), e);
        } finally {
            DbToolkit.clean(connection, statement, results);
        }
    }

    /**
     * Unlike the single-row writes, this sends no TableEvent and does not force a commit, so it
     * relies on the connection's own commit mode.
     */
    public void deleteAll()
            throws DataAccessException {
        Connection connection = null;
        PreparedStatement ps = null;
        try {
            connection = getConnection();
            ps = connection.prepareStatement((new StringBuffer()).append("delete from ").append(getTableName()).toString());
            ps.executeUpdate();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while clearing DoleanceLieuMediation", sqle);
        } finally {
            DbToolkit.clean(connection, ps);
        }
    }

    /**
     * The columns are given in the same order as getFieldList, and the paranoid checks below
     * compare incoming result sets against this array.
     */
    public Column[] getColumns() {
        return (new Column[]{ IDoleanceLieuMediationBean.IdLieuMediation, IDoleanceLieuMediationBean.LibelleLieuMediation, IDoleanceLieuMediationBean.Actif});
    }

    /**
     * In paranoid mode the result set's columns are checked against getColumns before the base
     * class inserts its rows.
     */
    public void insert(IDataResultSet rs)
            throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }

    /**
     * Runs the same optional column check as insert(rs), then leaves the merge and the optional
     * removal of extra rows to the base class.
     */
    public void updateOrInsert(IDataResultSet rs, boolean removeExtraRows)
            throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, removeExtraRows);
    }

    /**
     * The TableEvent object is only created when notification is on, so no event is built while
     * notifications are off.
     */
    protected void contentsChanged(int action, IDoleanceLieuMediationBean content) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(action, getTableName(), content));
        }
    }

    /**
     * Holds the IBeanFactory Class once decode has looked it up, and stays null until then.
     */
    static Class class$com$telroren$logipol$model$bean$IBeanFactory;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so callers need not declare a checked
     * exception.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
