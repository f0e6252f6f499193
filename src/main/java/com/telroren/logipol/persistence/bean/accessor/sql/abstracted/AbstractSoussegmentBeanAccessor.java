/*
 * Maps rows of the SOUSSEGMENT table, a key plus a segment id and four doubles, to
 * ISoussegmentBean objects over plain JDBC with no caching, so every read runs a fresh query. save
 * sends a bean with a missing or new OID to insert and a modified bean to update. insert, update
 * and delete each fire a table event before their statement when notification is on. Under forced
 * commit these three writes turn autocommit off, commit their own statement and restore the former
 * setting in a finally block. SQL errors surface as DataAccessException carrying the original
 * cause.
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
import com.telroren.logipol.model.bean.ISoussegmentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSoussegmentBeanAccessor;
import com.telroren.logipol.model.oid.SoussegmentOID;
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
 * Accessor for the database table SOUSSEGMENT implementing IAbstractSoussegmentBeanAccessor
 */
public abstract class AbstractSoussegmentBeanAccessor extends AbstractAccessor implements IAbstractSoussegmentBeanAccessor {

    protected AbstractSoussegmentBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "SOUSSEGMENT";
    }

    // override getTablename() if the table isn't SOUSSEGMENT
    protected String getTableName() {
        return "SOUSSEGMENT";
    }

    /**
     * The order must match the placeholders in insert: 1 ID_SOUS_SEGMENT, 2 ID_SEGMENT, then YMAX,
     * XMAX, YMIN and XMIN as 3 to 6.
     */
    protected String getFieldList() {
        return "ID_SOUS_SEGMENT, ID_SEGMENT, YMAX, XMAX, YMIN, XMIN";
    }

    protected String getAllFieldsList() {
        return "ID_SOUS_SEGMENT, ID_SEGMENT, YMAX, XMAX, YMIN, XMIN";
    }

    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    protected ISoussegmentBean decode(ResultSet resultSet) throws SQLException {
        // Needs an IBeanFactory in the context; each decoded row gets its own new bean.
        ISoussegmentBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createSoussegmentBean();
        SoussegmentOID oid = new SoussegmentOID();
        oid.setIdSousSegment(resultSet.getString("ID_SOUS_SEGMENT"));
        bean.setIdSegment(resultSet.getString("ID_SEGMENT"));
        // The four bounds are read with getDouble, so a SQL NULL in any of them comes back as 0.0.
        bean.setYmax(resultSet.getDouble("YMAX"));
        bean.setXmax(resultSet.getDouble("XMAX"));
        bean.setYmin(resultSet.getDouble("YMIN"));
        bean.setXmin(resultSet.getDouble("XMIN"));
        bean.setOID(oid);
        // Resets the dirty flag raised by the setters, so a freshly read bean is seen as
        // unmodified and save leaves it alone.
        bean.resetModified();
        return bean;
    }

    public void save(ISoussegmentBean bean) throws DataAccessException {
        // A new or missing OID means insert. An unmodified existing bean returns at once and keeps
        // its state.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else if (bean.isModified()) {
            update(bean);
        } else {
            return;
        }
        bean.resetModified();
    }

    // insert the bean
    protected void insert(ISoussegmentBean bean) throws DataAccessException {
        // The INSERT event is sent before the statement, so listeners see it even if the insert
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        InputStream rawDataStream = null;
        Boolean autocommitOld = null;
        try {
            connection = getConnection();
            // Saves the connection's autocommit value so the finally block can restore it. The
            // restore happens only when this branch ran.
            if (doForceCommit()) {
                autocommitOld = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?)");
            SoussegmentOID oid = (SoussegmentOID) bean.getOID();
            // The key is taken only from an existing OID; no key is generated here.
            if (oid != null) {
                prepareString(statement, 1, ISoussegmentBean.IdSousSegment, oid.getIdSousSegment());
            }
            prepareString(statement, 2, ISoussegmentBean.IdSegment, bean.getIdSegment());
            prepareDouble(statement, 3, ISoussegmentBean.Ymax, bean.getYmax());
            prepareDouble(statement, 4, ISoussegmentBean.Xmax, bean.getXmax());
            prepareDouble(statement, 5, ISoussegmentBean.Ymin, bean.getYmin());
            prepareDouble(statement, 6, ISoussegmentBean.Xmin, bean.getXmin());
            statement.execute();
            // Commits only in forced-commit mode. Otherwise the insert follows the connection's
            // current commit mode.
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            if (oid == null) {
                oid = new SoussegmentOID();
                bean.setOID(oid);
            } else {
                // Flags the OID as stored, so the next save on this bean goes to update.
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ISoussegmentBean", e);
        } finally {
            if (autocommitOld != null) {
                try {
                    connection.setAutoCommit(autocommitOld.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (rawDataStream != null) {
                try {
                    rawDataStream.close();
                } catch (Throwable xe) {
                    xe.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    // update the bean
    protected void update(ISoussegmentBean bean) throws DataAccessException {
        // An unchanged bean is skipped before any event is sent or any connection is opened; this
        // is the same test save makes.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autocommitOld = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autocommitOld = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            StringBuffer q = new StringBuffer();
            q.append("UPDATE ").append(getTableName()).append(" SET ");
            // The non-key columns are bound 1 to 5 in SET order, and the key is bound last as 6
            // for the WHERE clause.
            statement = connection.prepareStatement(q.toString() + "ID_SEGMENT=?, YMAX=?, XMAX=?, YMIN=?, XMIN=?" + " WHERE ID_SOUS_SEGMENT=?");
            prepareString(statement, 1, ISoussegmentBean.IdSegment, bean.getIdSegment());
            prepareDouble(statement, 2, ISoussegmentBean.Ymax, bean.getYmax());
            prepareDouble(statement, 3, ISoussegmentBean.Xmax, bean.getXmax());
            prepareDouble(statement, 4, ISoussegmentBean.Ymin, bean.getYmin());
            prepareDouble(statement, 5, ISoussegmentBean.Xmin, bean.getXmin());
            prepareString(statement, 6, ISoussegmentBean.IdSousSegment, ((SoussegmentOID) bean.getOID()).getIdSousSegment());
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ISoussegmentBean", e);
        } finally {
            if (autocommitOld != null) {
                try {
                    connection.setAutoCommit(autocommitOld.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    public void delete(ISoussegmentBean bean) throws DataAccessException {
        // Only a null OID is refused. A null key inside the OID binds SQL NULL, and a comparison
        // with NULL matches no row.
        if (bean.getOID() == null) {
            throw new DataAccessException("ISoussegmentBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autocommitOld = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autocommitOld = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_SOUS_SEGMENT=?");
            String idSousSegment = ((SoussegmentOID) bean.getOID()).getIdSousSegment();
            if (idSousSegment == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                // Keys over 63 characters are cut to their first 63 before binding. For example, a
                // 70-character key is matched on its first 63 characters only; get(OID) cuts keys
                // the same way.
                if (idSousSegment.length() > 63) {
                    idSousSegment = idSousSegment.substring(0, 63);
                }
                statement.setString(1, idSousSegment);
            }
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting ISoussegmentBean", e);
        } finally {
            if (autocommitOld != null) {
                try {
                    connection.setAutoCommit(autocommitOld.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Reads the whole table on every call. With the empty default order clause the rows come back
     * in database order, and an empty table gives an empty list.
     */
    public List get() throws DataAccessException {
        List soussegs = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            statement = connection.createStatement();
            StringBuffer q = new StringBuffer();
            q.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            resultSet = statement.executeQuery(q.toString());
            while (resultSet.next()) {
                soussegs.add(decode(resultSet));
            }
            return soussegs;
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Soussegment list", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
    }

    public ISoussegmentBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(oid instanceof SoussegmentOID)) {
            throw new InvalidOIDImplementationException("Error while reading Soussegment, SoussegmentOID implementation is expected");
        }
        SoussegmentOID oidcast = (SoussegmentOID) oid;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            // Looks up one row by key, using the same WHERE clause as delete.
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_SOUS_SEGMENT=?");
            String idSousSegment = oidcast.getIdSousSegment();
            if (idSousSegment == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                if (idSousSegment.length() > 63) {
                    idSousSegment = idSousSegment.substring(0, 63);
                }
                statement.setString(1, idSousSegment);
            }
            resultSet = statement.executeQuery();
            // No matching row gives null rather than an exception. If several rows share the key,
            // only the first one is decoded.
            if (!resultSet.next()) {
                return null;
            }
            return decode(resultSet);
        } catch (SQLException e) {
            // The OID's toString goes into the message to identify the lookup that failed.
            throw new DataAccessException("Error while reading Soussegment by OID [" + oidcast.toString() + "]", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
    }

    /**
     * Removes every row without sending a table event, without switching autocommit or committing,
     * and without checking the update count.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            connection = getConnection();
            statement = connection.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Soussegment", e);
        } finally {
            DbToolkit.clean(connection, statement);
        }
    }

    public Column[] getColumns() {
        return new Column[]{ISoussegmentBean.IdSousSegment, ISoussegmentBean.IdSegment, ISoussegmentBean.Ymax, ISoussegmentBean.Xmax, ISoussegmentBean.Ymin, ISoussegmentBean.Xmin};
    }

    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        // In paranoid mode the incoming columns are checked against getColumns first; otherwise
        // the data goes to the base class unchecked.
        if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
        super.insert(dataResultSet);
    }

    public void updateOrInsert(IDataResultSet dataResultSet, boolean insertOnly) throws DataAccessException {
        if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
        super.updateOrInsert(dataResultSet, insertOnly);
    }

    // Notificating Table Change
    protected void contentsChanged(int eventType, ISoussegmentBean bean) {
        // The TableEvent, carrying the table name and the bean, is built only when notification is
        // on.
        if (isNotifying()) contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }

}
