/*
 * Maps rows of the SITUATION_FAMILLE table to ISituationFamilleBean objects over JDBC and keeps
 * them in an in-memory map keyed by OID that is built the first time it is needed. get and
 * get(OID) fill the map with one full-table read on first use. insert, update and delete write to
 * the database first and then patch the map, but only if it has already been built; deleteAll
 * drops the map so the next read reloads it. save chooses insert or update from the OID's state,
 * and insert, update and delete each fire a table event before touching the database when
 * notification is on. Under forced commit each of these writes turns autocommit off, commits its
 * own statement and restores the earlier autocommit setting afterwards.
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
import com.telroren.logipol.model.bean.ISituationFamilleBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSituationFamilleBeanAccessor;
import com.telroren.logipol.model.oid.SituationFamilleOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Accessor for the database table SITUATION_FAMILLE implementing IAbstractSituationFamilleBeanAccessor
 */
public abstract class AbstractSituationFamilleBeanAccessor extends AbstractAccessor implements IAbstractSituationFamilleBeanAccessor {

    protected AbstractSituationFamilleBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Cache of every row keyed by OID. Null means not yet loaded, which isCacheInitialized tests,
     * so null is a distinct state and not the same as an empty table.
     */
    private Map m_mapCache;

    public String getBeanId() {
        return "SITUATION_FAMILLE";
    }

    // override getTablename() if the table isn't SITUATION_FAMILLE
    protected String getTableName() {
        return "SITUATION_FAMILLE";
    }

    /**
     * The column order here must match the placeholder positions bound in insert (1 key, 2
     * LIBELLE, 3 ACTIF), because insert splices this list into its INSERT statement.
     */
    protected String getFieldList() {
        return "ID_SITUATION_DE_FAMILLE, LIBELLE, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_SITUATION_DE_FAMILLE, LIBELLE, ACTIF";
    }

    /**
     * An empty clause means no ORDER BY, so getAll returns rows in whatever order the database
     * yields. A subclass can return a full ORDER BY clause, which is appended after the table
     * name.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    protected ISituationFamilleBean decode(ResultSet resultSet) throws SQLException {
        // Each row gets a fresh bean from the factory held in the context, so the context must
        // have an IBeanFactory registered.
        ISituationFamilleBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createSituationFamilleBean();
        SituationFamilleOID oid = new SituationFamilleOID();
        oid.setIdSituationDeFamille(resultSet.getString("ID_SITUATION_DE_FAMILLE"));            // SITUATION_DE_FAMILLE identifier
        bean.setLibelle(resultSet.getString("LIBELLE"));
        bean.setActif(resultSet.getBoolean("ACTIF"));
        bean.setOID(oid);
        // Clears the dirty flag raised by the setters above. A bean that was just read therefore
        // counts as unmodified, and save skips it until it changes.
        bean.resetModified();
        return bean;
    }

    public void save(ISituationFamilleBean bean) throws DataAccessException {
        // A missing or new OID means the row does not exist yet, so the bean is inserted. An
        // existing, unmodified bean returns without touching the database or its dirty flag.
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
    protected void insert(ISituationFamilleBean bean) throws DataAccessException {
        // Listeners are told before the statement runs, so they hear of the insert even when it
        // then fails with a DataAccessException.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        InputStream rawDataStream = null;
        Boolean autocommitOld = null;
        try {
            connection = getConnection();
            // With forced commit the insert runs in its own transaction. The old autocommit value
            // is saved here and put back in the finally block, which acts only when this value was
            // recorded.
            if (doForceCommit()) {
                autocommitOld = Boolean.valueOf(connection.getAutoCommit());
                connection.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)");
            SituationFamilleOID oid = (SituationFamilleOID) bean.getOID();
            String cleOID = null;
            // When there is no key, a generated UID is bound instead. It is written back into an
            // existing OID here, or into a fresh OID after the insert when the bean had none.
            if (oid == null || oid.getIdSituationDeFamille() == null) {
                cleOID = generateUID();
                statement.setString(1, cleOID);
                if (oid != null) {
                    oid.setIdSituationDeFamille(cleOID);
                }
            } else {
                prepareString(statement, 1, ISituationFamilleBean.IdSituationDeFamille, oid.getIdSituationDeFamille());
            }
            prepareString(statement, 2, ISituationFamilleBean.Libelle, bean.getLibelle());
            prepareBoolean(statement, 3, ISituationFamilleBean.Actif, bean.getActif());
            statement.execute();
            // Commits only under forced commit. Without it the statement is left to the
            // connection's current commit mode.
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            if (oid == null) {
                oid = new SituationFamilleOID();
                oid.setIdSituationDeFamille(cleOID);
                bean.setOID(oid);
            } else {
                // Marks an existing OID as stored, so a later save updates the row instead of
                // inserting it again.
                oid.setNew(false);
            }            if (isCacheInitialized()) {
            // Only a cache that is already loaded is patched. If the cache is null, the bean is
            // picked up later by the full read in initCache.
            m_mapCache.put(bean.getOID(), bean);
             }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ISituationFamilleBean", e);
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
    protected void update(ISituationFamilleBean bean) throws DataAccessException {
        // This is the same test save makes, so calling update directly on an unchanged bean does
        // nothing, not even send a notification.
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
            // The SET columns are bound as 1 and 2 and the key as 3, matching the placeholder
            // order. The key itself is never changed by an update.
            statement = connection.prepareStatement(q.toString() + "LIBELLE=?, ACTIF=?" + " WHERE ID_SITUATION_DE_FAMILLE=?");
            prepareString(statement, 1, ISituationFamilleBean.Libelle, bean.getLibelle());
            prepareBoolean(statement, 2, ISituationFamilleBean.Actif, bean.getActif());
            prepareString(statement, 3, ISituationFamilleBean.IdSituationDeFamille, ((SituationFamilleOID) bean.getOID()).getIdSituationDeFamille());
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            if (isCacheInitialized()) {
            m_mapCache.put(bean.getOID(), bean);
             }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ISituationFamilleBean", e);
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

    public void delete(ISituationFamilleBean bean) throws DataAccessException {
        // Only a null OID is rejected. An OID whose key is null still reaches the statement and
        // binds SQL NULL, which matches no row.
        if (bean.getOID() == null) {
            throw new DataAccessException("ISituationFamilleBean must have an OID to be deleted");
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
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_SITUATION_DE_FAMILLE=?");
            String idSituationDeFamille = ((SituationFamilleOID) bean.getOID()).getIdSituationDeFamille();
            if (idSituationDeFamille == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36 before binding. For
                // example, a 40-character key is matched on its first 36 characters only.
                if (idSituationDeFamille.length() > 36) {
                    idSituationDeFamille = idSituationDeFamille.substring(0, 36);
                }
                statement.setString(1, idSituationDeFamille);
            }
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            // The cache entry is removed even if no row matched, because the statement's update
            // count is not checked.
            if (isCacheInitialized()) {
            m_mapCache.remove(bean.getOID());
             }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting ISituationFamilleBean", e);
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

    protected List getAll() throws DataAccessException {
        List sitfams = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            statement = connection.createStatement();
            StringBuffer q = new StringBuffer();
            // With the default empty order clause this builds "SELECT ID_SITUATION_DE_FAMILLE,
            // LIBELLE, ACTIF FROM SITUATION_FAMILLE " with a trailing space.
            q.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            resultSet = statement.executeQuery(q.toString());
            while (resultSet.next()) {
                sitfams.add(decode(resultSet));
            }
            return sitfams;
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading SituationFamille list", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
    }

    public ISituationFamilleBean get(OID oid) throws DataAccessException {
        // The OID type is checked before the cache is loaded, so a wrong OID type never triggers a
        // table read.
        if (!(oid instanceof SituationFamilleOID)) {
            throw new InvalidOIDImplementationException("Error while reading SituationFamille, SituationFamilleOID implementation is expected");
        }
        if (!isCacheInitialized()) {
            initCache();
        }
        // Returns null when no cached bean has an equal OID. The lookup goes through the OID's
        // equals and hashCode, and nothing is read from the database after the first load.
        return (ISituationFamilleBean) m_mapCache.get(oid);
    }

    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }
        // Returns a fixed-size list of the cached beans in hash-map order, not in
        // getDefaultOrderByClause order. Adding to or removing from the list throws, and later
        // cache changes are not reflected in it.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return this.m_mapCache != null;
    }

    /**
     * Replaces any earlier cache wholesale with one full table read; if getAll throws, the earlier
     * cache is left as it was, so a later read tries the load again.
     */
    protected void initCache() throws DataAccessException {
        Map cache = new HashMap();
        for (Iterator i = this.getAll().iterator(); i.hasNext(); ) {
            ISituationFamilleBean bean = (ISituationFamilleBean) i.next();
            cache.put(bean.getOID(), bean);
        }
        m_mapCache = cache;
    }

    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            connection = getConnection();
            // Clears the whole table without notifying listeners; the cache is dropped so the next
            // read reloads it.
            statement = connection.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
            m_mapCache = null;
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing SituationFamille", e);
        } finally {
            DbToolkit.clean(connection, statement);
        }
    }

    public Column[] getColumns() {
        return new Column[]{ISituationFamilleBean.IdSituationDeFamille, ISituationFamilleBean.Libelle, ISituationFamilleBean.Actif};
    }

    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        // In paranoid mode the incoming columns are checked against getColumns before the bulk
        // insert is handed to the base class; otherwise they pass unchecked.
        if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
        super.insert(dataResultSet);
    }

    public void updateOrInsert(IDataResultSet dataResultSet, boolean insertOnly) throws DataAccessException {
        if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
        super.updateOrInsert(dataResultSet, insertOnly);
    }

    // Notificating Table Change
    protected void contentsChanged(int eventType, ISituationFamilleBean bean) {
        // No event object is built when notification is off.
        if (isNotifying()) contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }

}
