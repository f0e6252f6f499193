/*
 * Reads and writes rows of the BULLETIN_AGENT table, where each row is identified by three key
 * columns (ID, ID_BULLETIN, TYPE_RELATION) held in a BulletinAgentOID. Rows are turned into beans
 * by decode, which builds each bean through the IBeanFactory found in the context, and both read
 * methods and the base class's createBean go through it. save sends beans with a null or new OID
 * to insert and modified ones to update. insert and delete raise a TableEvent first, and when
 * doForceCommit is set they turn off autocommit, commit, and restore the previous autocommit
 * setting in finally. Each operation opens its own connection and releases it with
 * DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBulletinAgentBeanAccessor;
import com.telroren.logipol.model.oid.BulletinAgentOID;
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
 * Data model bean accessor implementation for the BULLETIN_AGENT table.
 */
public abstract class AbstractBulletinAgentBeanAccessor extends AbstractAccessor implements IAbstractBulletinAgentBeanAccessor {
    //------------------------------------ INIT ------------------------------------
    protected AbstractBulletinAgentBeanAccessor(IContext context) {
        super(context);
    }

    //---------------------------- BEAN ACCESSOR CONF ------------------------------
    @Override
    public String getBeanId() {
        return "BULLETIN_AGENT";
    }

    protected String getTableName() {
        return "BULLETIN_AGENT";
    }

    protected String getFieldList() {
        // The column order here fixes the parameter positions used by insert's VALUES (?,?,?): 1
        // is ID, 2 is ID_BULLETIN and 3 is TYPE_RELATION.
        return "ID, ID_BULLETIN, TYPE_RELATION";
    }

    @Override
    protected String getAllFieldsList() {
        return "ID, ID_BULLETIN, TYPE_RELATION";
    }

    protected String getDefaultOrderByClause() {
        // Empty, so get() appends only a trailing space and returns rows in whatever order the
        // database yields.
        return "";
    }

    @Override
    protected IBean createBean(ResultSet result) throws SQLException {
        // The base class's generic row reading therefore produces the same beans, with the same
        // reset modified state, as get() does.
        return decode(result);
    }

    //-------------------------------- READ ---------------------------------------
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection link = null;
        Statement stmt = null;
        ResultSet result = null;
        try {
            link = getConnection();
            stmt = link.createStatement();
            result = stmt.executeQuery("SELECT " + getFieldList()+ " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while(result.next()) {
                list.add(decode(result));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading BulletinAgent list", e);
        } finally {
            DbToolkit.clean(link, stmt, result);
        }
        return list;
    }

    /**
     * Returns null when no row matches; a non-BulletinAgentOID is rejected before any connection
     * is opened.
     */
    public IBulletinAgentBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(oid instanceof BulletinAgentOID)) {
            throw new InvalidOIDImplementationException("Error while reading BulletinAgent, BulletinAgentOID implementation is expected");
        }
        BulletinAgentOID uoid = (BulletinAgentOID) oid;
        Connection link = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        try {
            link = getConnection();
            stmt = link.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() +
                        " WHERE ID=? AND ID_BULLETIN=? AND TYPE_RELATION=?");
            {
            String tmp = uoid.getId();
            if (tmp == null) {
                stmt.setNull(1, Types.VARCHAR);
            }
            else {
                // Key strings longer than 36 characters are cut to their first 36 before binding,
                // so a 40-character id is looked up by its first 36 characters. A null part binds
                // SQL NULL, and under SQL rules "ID=NULL" matches no row.
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(1, tmp);
            }
            }
            {
            String tmp = uoid.getIdBulletin();
            if (tmp == null) {
                stmt.setNull(2, Types.VARCHAR);
            }
            else {
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(2, tmp);
            }
            }
            stmt.setLong(3, uoid.getTypeRelation());
            result = stmt.executeQuery();
            // Only the first matching row is decoded; any further rows are ignored.
            if(!result.next()) {
                return null;
            }
            return decode(result);
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading BulletinAgent by OID [" + uoid.toString() + "]", e);
        } finally {
            DbToolkit.clean(link, stmt, result);
        }
    }

    /**
     * Columns are read by name, so this does not depend on the SELECT order. Under JDBC, getLong
     * returns 0 for a NULL TYPE_RELATION. resetModified marks a freshly loaded bean as unmodified,
     * so saving it unchanged writes nothing.
     */
    protected IBulletinAgentBean decode(ResultSet result) throws SQLException {
        IBulletinAgentBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createBulletinAgentBean();
        BulletinAgentOID oid = new BulletinAgentOID();
        oid.setId(result.getString("ID"));            // NOPMD
        oid.setIdBulletin(result.getString("ID_BULLETIN"));            // NOPMD
        oid.setTypeRelation(result.getLong("TYPE_RELATION"));            // NOPMD
        bean.setOID(oid);
        bean.resetModified();
        return bean;
    }

    //--------------------------------- WRITE --------------------------------------
    public void save(IBulletinAgentBean bean) throws DataAccessException {
        // A bean that is neither new nor modified returns early, so its modified flag is left
        // untouched.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else if (bean.isModified()) {
            update(bean);
        } else {
            return;
        }
        bean.resetModified();
    }

    protected void insert(IBulletinAgentBean bean) throws DataAccessException {
        // The event is raised before the connection is opened, so listeners hear of the insert
        // even if the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection link = null;
        PreparedStatement stmt = null;
        InputStream is = null;
        Boolean autocommit = null;
        try {
            link = getConnection();
            // autocommit is captured only when a forced commit is wanted; a non-null value is what
            // tells finally to restore it.
            if (doForceCommit()) {
                autocommit = link.getAutoCommit();
                link.setAutoCommit(false);
            }
            String fieldnames = getFieldList();
            stmt = link.prepareStatement("INSERT INTO " + getTableName() + " ("
                + fieldnames + ") VALUES (?,?,?)");
            BulletinAgentOID uoid = (BulletinAgentOID) bean.getOID();
            String id = null;
            // A missing id is replaced by generateUID, bound directly and written back into an
            // existing OID so that the bean carries the stored key.
            if (uoid == null || uoid.getId() == null) {
                id = generateUID();
                stmt.setString(1, id);
                if (uoid != null) {
                    uoid.setId(id);
                }
            } else {
                prepareString(stmt, 1, IBulletinAgentBean.Id, uoid.getId());
            }
            prepareString(stmt, 2, IBulletinAgentBean.IdBulletin, bean.getIdBulletin());
            // With a null OID, parameter 3 takes the value a fresh BulletinAgentOID carries, the
            // same value held by the OID created for the bean after the insert.
            if (uoid != null) {
                prepareLong(stmt, 3, IBulletinAgentBean.TypeRelation, uoid.getTypeRelation());
            } else {
                prepareLong(stmt, 3, IBulletinAgentBean.TypeRelation, new BulletinAgentOID().getTypeRelation());
            }
            stmt.execute();
            // A commit is issued only when the connection is not autocommitting and a forced
            // commit is configured; otherwise committing is left to whoever owns the transaction.
            if (!link.getAutoCommit()) {
                if (doForceCommit()) {
                    link.commit();
                }
            }
            // With no OID, one is built from the generated id and the bean's IdBulletin. An
            // existing OID is marked not new, so a later save routes to update rather than
            // inserting again.
            if (uoid == null) {
                uoid = new BulletinAgentOID();
                uoid.setId(id);
                uoid.setIdBulletin(bean.getIdBulletin());
                bean.setOID(uoid);
            } else {
                uoid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IBulletinAgentBean", e);
        } finally {
            // The autocommit setting is restored even after a failed insert. Errors here are
            // printed rather than thrown, so they cannot replace the DataAccessException already
            // in flight.
            if (autocommit != null) {
                try {
                    link.setAutoCommit(autocommit.booleanValue());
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
            DbToolkit.clean(link, stmt);
        }
    }

    protected void update(IBulletinAgentBean bean) throws DataAccessException  {

   }

   public void delete(IBulletinAgentBean bean) throws DataAccessException {
        // The OID check runs before the event is raised, so a bean without an OID produces neither
        // an event nor a connection.
        if (bean.getOID() == null) {
            throw new DataAccessException("IBulletinAgentBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection link = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;
        try {
            link = getConnection();
            if (doForceCommit()) {
                autocommit = link.getAutoCommit();
                link.setAutoCommit(false);
            }
            // The WHERE clause matches all three key columns, bound in the same order and with the
            // same 36-character truncation as get(OID).
            StringBuffer sql = new StringBuffer("").
                        append("DELETE FROM ").
                        append(getTableName()).append(" WHERE ").
                        append("ID").append("=? AND ").
                        append("ID_BULLETIN").append("=? AND ").
                        append("TYPE_RELATION").append("=?");
            stmt = link.prepareStatement(sql.toString());
            {
            // The OID is cast without a type check, so a non-BulletinAgentOID fails here with a
            // ClassCastException rather than an InvalidOIDImplementationException.
            String tmp = ((BulletinAgentOID) bean.getOID()).getId();
            if (tmp == null) {
                stmt.setNull(1, Types.VARCHAR);
            }
            else {
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(1, tmp);
            }
            }
            {
            String tmp = ((BulletinAgentOID) bean.getOID()).getIdBulletin();
            if (tmp == null) {
                stmt.setNull(2, Types.VARCHAR);
            }
            else {
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(2, tmp);
            }
            }
            stmt.setLong(3, ((BulletinAgentOID) bean.getOID()).getTypeRelation());
            stmt.execute();
            // As in insert, an explicit commit happens only when autocommit is off and a forced
            // commit is configured.
            if (!link.getAutoCommit()) {
                if (doForceCommit()) {
                    link.commit();
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IBulletinAgentBean", e);
        } finally {
            if (autocommit != null) {
                try {
                    link.setAutoCommit(autocommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(link, stmt);
        }
    }

    /**
     * Removes every row in the table without raising a TableEvent and without the forced commit
     * handling used by insert and delete.
     */
    public void deleteAll() throws DataAccessException {
        Connection link = null;
        PreparedStatement stmt = null;
        try {
            link = getConnection();
            stmt = link.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing BulletinAgent", e);
        } finally {
            DbToolkit.clean(link, stmt);
        }
    }

    @Override
    public Column[] getColumns() {
        // These columns follow the same order as getFieldList and are what the paranoid checks
        // below compare incoming data against.
        return new Column[] { IBulletinAgentBean.Id, IBulletinAgentBean.IdBulletin, IBulletinAgentBean.TypeRelation };
    }

    @Override
    public void insert(IDataResultSet data) throws DataAccessException {
        // When paranoid mode is on, the incoming result set's columns are checked against
        // getColumns before the base class inserts anything.
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.insert(data);
    }

    @Override
    public void updateOrInsert(IDataResultSet data, boolean insertOnly) throws DataAccessException {
        // The same column check guards the combined update or insert path, whatever the insertOnly
        // flag.
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.updateOrInsert(data, insertOnly);
    }

    //------------------------- TABLE EVENT -----------------------------------
    protected void contentsChanged(int event, IBulletinAgentBean bean) {
        // Events are built and sent only while notification is enabled; otherwise the change
        // passes silently.
        if (isNotifying()) {
            contentsChanged(new TableEvent(event, getTableName(), bean));
        }
    }

}
