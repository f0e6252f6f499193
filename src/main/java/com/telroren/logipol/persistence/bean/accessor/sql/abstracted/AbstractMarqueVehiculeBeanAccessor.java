/*
 * Maps rows of the MARQUE_VEHICULE table (identifier, label, active flag) to IMarqueVehiculeBean
 * objects and back through JDBC, building each INSERT, UPDATE, DELETE and SELECT from the
 * table-name and field-list getters. save picks insert or update from the OID state and the bean's
 * modified flag. Reads go through a lazily built map keyed by OID: get(OID) and get() load every
 * row once via initCache and getAll, and later writes update that map only if it already exists.
 * Single-row writes may fire a TableEvent first and, when doForceCommit is true, turn autocommit
 * off, commit, and restore the previous mode in finally.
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
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMarqueVehiculeBeanAccessor;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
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
 * MarqueVehiculeBean Accessor (POJO Model)
 */
public abstract class AbstractMarqueVehiculeBeanAccessor extends AbstractAccessor implements IAbstractMarqueVehiculeBeanAccessor {

    /**
     * Entity BeanID
     */
    public String getBeanId() {
        // Identifier reported for this entity; it is the same text as the table name.
        return "MARQUE_VEHICULE";
    }

    /**
     * Entity table name
     */
    protected String getTableName() {
        return "MARQUE_VEHICULE";
    }

    /**
     * Returns a String list of entity fields
     */
    protected String getFieldList() {
        // The order here must match placeholders 1 to 3 in insert; getAll selects exactly these
        // columns and decode reads them by name.
        return "ID_MARQUE_VEHICULE, LIBELLE, ACTIF";
    }

    /**
     * Returns a String list of entity fields
     */
    protected String getAllFieldsList() {
        return "ID_MARQUE_VEHICULE, LIBELLE, ACTIF";
    }

    /**
     * Default order by clause
     */
    protected String getDefaultOrderByClause() {
        // Empty, so getAll's SELECT ends with a trailing space and no ORDER BY; row order is left
        // to the database, and get() returns map order anyway.
        return "";
    }

    /**
     * Constructor
     * 
     * @param ctx
     */
    protected AbstractMarqueVehiculeBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * Creates a bean from the current result set row
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Decodes an entity from a result set
     */
    protected IMarqueVehiculeBean decode(ResultSet rs) throws SQLException {
        // The factory is looked up in the context under the IBeanFactory class object held in the
        // static beanFactory field.
        IMarqueVehiculeBean bean = ((IBeanFactory)m_context.get(beanFactory)).createMarqueVehiculeBean();
        MarqueVehiculeOID oid = new MarqueVehiculeOID();

        oid.setIdMarqueVehicule(rs.getString("ID_MARQUE_VEHICULE"));
        bean.setLibelle(rs.getString("LIBELLE"));
        // getBoolean yields false when ACTIF is SQL NULL, so such rows read back as inactive.
        bean.setActif(rs.getBoolean("ACTIF"));

        bean.setOID(oid);
        // Clears the flag raised by the setters above, so a bean freshly read from the database is
        // not rewritten by a later save.
        bean.resetModified();

        return bean;
    }

    /**
     * Saves an entity to the database
     */
    public void save(IMarqueVehiculeBean bean) throws DataAccessException {
        // A missing OID or one marked new means the row is not stored yet; a stored bean that is
        // not modified returns early without any database call.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else if (bean.isModified()) {
            update(bean);
        } else {
            return; // avoid useless resetModified
        }

        bean.resetModified();
    }

    /**
     * Inserts an entity in database Called by 'save' method if needed
     */
    protected void insert(IMarqueVehiculeBean bean) throws DataAccessException {
        // The event is raised before the statement runs, so listeners are told even when the
        // insert then fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;
        InputStream istream = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                autocommit = conn.getAutoCommit();
                conn.setAutoCommit(false); // Ensure manual commit
            }

            String fields = getFieldList();
            stmt = conn.prepareStatement(
                    new StringBuffer().append("INSERT INTO ").append(getTableName()).append(" (").append(fields).append(") VALUES (?,?,?)").toString());

            MarqueVehiculeOID marquevehiculeOID = (MarqueVehiculeOID)bean.getOID();
            String newIdMarqueVehicule = null;
            // Example: a bean whose OID exists but holds a null id gets a generated UID bound to
            // placeholder 1 and written into that same OID; with no OID at all, the UID is kept in
            // newIdMarqueVehicule until after execute.
            if (marquevehiculeOID == null || marquevehiculeOID.getIdMarqueVehicule() == null) {
                newIdMarqueVehicule = generateUID();
                stmt.setString(1, newIdMarqueVehicule);
                if (marquevehiculeOID != null) {
                    marquevehiculeOID.setIdMarqueVehicule(newIdMarqueVehicule);
                }
            } else {
                prepareString(stmt, 1, IMarqueVehiculeBean.IdMarqueVehicule, marquevehiculeOID.getIdMarqueVehicule());
            }
            prepareString(stmt, 2, IMarqueVehiculeBean.Libelle, bean.getLibelle());
            prepareBoolean(stmt, 3, IMarqueVehiculeBean.Actif, bean.getActif());

            stmt.execute();

            // Commits only when this accessor switched autocommit off; a connection already in
            // manual mode without doForceCommit is left uncommitted for its owner to handle.
            if (!conn.getAutoCommit()) {
                if (doForceCommit()) {
                    conn.commit();
                }
            }

            // Only now is an OID attached to a bean that had none; an existing OID already carries
            // its id and is marked not new, so the next save goes to update.
            if (marquevehiculeOID == null) {
                marquevehiculeOID = new MarqueVehiculeOID();

                marquevehiculeOID.setIdMarqueVehicule(newIdMarqueVehicule);
                bean.setOID(marquevehiculeOID);
            } else {
                marquevehiculeOID.setNew(false);
            }
            // If the cache was never loaded it is not created here; the next initCache reads the
            // new row from the table instead.
            if (isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while saving IMarqueVehiculeBean", sqle);
        } finally {
            // autocommit is non-null only when doForceCommit changed it, so the connection's
            // original mode is restored before it is cleaned.
            if (autocommit != null) {
                try {
                    conn.setAutoCommit(autocommit);
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            }
            if (istream != null)
                try {
                    istream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            DbToolkit.clean(conn, stmt);
        } // try
    }

    /**
     * Updates an entity in database Called by 'save' method if needed
     */
    protected void update(IMarqueVehiculeBean bean) throws DataAccessException {
        // Guards direct calls; save already checks isModified before calling update.
        if (!bean.isModified()) {
            return;
        }

        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                autocommit = conn.getAutoCommit();
                conn.setAutoCommit(false); // Ensure manual commit
            }

            StringBuffer sbQuery = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ");
            String query = sbQuery.toString();

            // Every non-key column is rewritten whichever field changed, and the key stays in the
            // WHERE clause, so update cannot change a bean's identifier.
            stmt = conn.prepareStatement(new StringBuffer().append(query).append("LIBELLE=?, ").append("ACTIF=?").append(" WHERE ").append("ID_MARQUE_VEHICULE=?").toString());

            prepareString(stmt, 1, IMarqueVehiculeBean.Libelle, bean.getLibelle());
            prepareBoolean(stmt, 2, IMarqueVehiculeBean.Actif, bean.getActif());
            // The cast expects a MarqueVehiculeOID; save only reaches here when the OID is
            // non-null and not new.
            prepareString(stmt, 3, IMarqueVehiculeBean.IdMarqueVehicule, ((MarqueVehiculeOID)bean.getOID()).getIdMarqueVehicule());

            stmt.execute();

            if (!conn.getAutoCommit()) {
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            if (isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();

        } catch (SQLException sqle) {
            throw new DataAccessException("Error while saving IMarqueVehiculeBean", sqle);
        } finally {
            if (autocommit != null) {
                try {
                    conn.setAutoCommit(autocommit);
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Deletes an entity in database
     */
    public void delete(IMarqueVehiculeBean bean) throws DataAccessException {
        // A null OID fails before any event is fired or connection is opened.
        if (bean.getOID() == null) {
            throw new DataAccessException("IMarqueVehiculeBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                autocommit = conn.getAutoCommit();
                conn.setAutoCommit(false); // Ensure manual commit
            }
            stmt = conn.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ").append("ID_MARQUE_VEHICULE=?").toString());

            String idMarqueVehicule = ((MarqueVehiculeOID)bean.getOID()).getIdMarqueVehicule();
            // A null id binds SQL NULL, and ID_MARQUE_VEHICULE=NULL matches no row, so the table
            // is unchanged though the cache entry is still removed below.
            if (idMarqueVehicule == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36, so a 40-character id
                // deletes the row whose id equals its first 36 characters.
                if (idMarqueVehicule.length() > 36) {
                    idMarqueVehicule = idMarqueVehicule.substring(0, 36); // Prevent column overflow
                }
                stmt.setString(1, idMarqueVehicule);
            }

            stmt.execute();
            if (!conn.getAutoCommit()) {
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            if (isCacheInitialized()) {
                // Removed under the same OID key used when the bean was cached by initCache,
                // insert or update.
                m_mapCache.remove(bean.getOID());
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while deleting IMarqueVehiculeBean", sqle);
        } finally {
            if (autocommit != null) {
                try {
                    conn.setAutoCommit(autocommit);
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Returns a list of MarqueVehicule
     */
    protected List getAll() throws DataAccessException {
        List l = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(
                    new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());

            while (rs.next()) {
                // Each row becomes a new bean through decode, so the list holds fresh objects that
                // are not shared with the cache.
                l.add(decode(rs));
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while reading MarqueVehicule list", sqle);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return l;
    }

    /**
     * Returns a MarqueVehiculeBean with provided OID.
     */
    public IMarqueVehiculeBean get(OID oid) throws DataAccessException {
        // A null oid also fails this instanceof check, so it throws instead of reaching the cache.
        if (!(oid instanceof MarqueVehiculeOID)) {
            throw new InvalidOIDImplementationException("Error while reading MarqueVehicule, MarqueVehiculeOID implementation is expected");
        }
        if (!isCacheInitialized()) {
            initCache();
        }

        // Returns null when no loaded row has this OID; rows added to the table by other means
        // after the cache was built are not seen.
        return (IMarqueVehiculeBean)m_mapCache.get((MarqueVehiculeOID)oid);

    }

    /**
     * Returns all database instances of IMarqueVehiculeBean.
     */
    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }

        // toArray copies the values, and Arrays.asList wraps the copy in a fixed-size list, so
        // callers cannot add or remove entries and later cache changes do not show up in it.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        // A non-null map is the only marker of a loaded cache; nothing here sets it back to null.
        return (m_mapCache != null);
    }

    protected void initCache() throws DataAccessException {
        // The map is assigned only after loading, so if getAll throws, the cache stays
        // uninitialized.
        Map cache = new HashMap();
        List data = getAll();
        Iterator it = data.iterator();
        while (it.hasNext()) {
            IMarqueVehiculeBean o = (IMarqueVehiculeBean)it.next();
            // Keys are the OIDs built by decode; if two rows decode to equal OIDs, the later row
            // replaces the earlier one.
            cache.put(o.getOID(), o);
        }
        m_mapCache = cache;

    }

    /**
     * Remove all existing instances of IMarqueVehiculeBean from database.
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;

        try {
            conn = getConnection();
            // Unlike the single-row writes, this fires no TableEvent and does not touch
            // autocommit, so committing follows the connection's own mode.
            stmt = conn.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());

            stmt.executeUpdate();
            if (isCacheInitialized()) {
                // clear leaves the map non-null, so the cache counts as loaded and get returns
                // nothing without reading the table again.
                m_mapCache.clear();
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while clearing MarqueVehicule", sqle);
        } finally {
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Insert a bulk of instances of IMarqueVehiculeBean in database.
     */
    public void insert(IDataResultSet drs) throws DataAccessException {
        if (isParanoid()) {
            // In paranoid mode the result set's columns are checked against getColumns before the
            // base class inserts any row.
            QueryUtil.assertColumns(drs, getColumns());
        }

        super.insert(drs);
    }

    /**
     * Updates or insert a bulk of instances of IMarqueVehiculeBean in
     * database.
     */
    public void updateOrInsert(IDataResultSet drs, boolean keepLiveRows) throws DataAccessException {
        if (isParanoid()) {
            // Same column check as the bulk insert, run before the base class decides per row
            // between update and insert.
            QueryUtil.assertColumns(drs, getColumns());
        }

        super.updateOrInsert(drs, keepLiveRows);
    }

    /**
     * Cache map
     */
    private Map m_mapCache;

    /**
     * Columns getter
     */
    public Column[] getColumns() {
        // Listed in the same order as getFieldList and the insert placeholders.
        return new Column[] { IMarqueVehiculeBean.IdMarqueVehicule, IMarqueVehiculeBean.Libelle, IMarqueVehiculeBean.Actif };
    }

    /**
     * Fires table modification event
     */
    protected void contentsChanged(int iOperation, IMarqueVehiculeBean bean) {
        // With notifying off, no TableEvent object is built at all.
        if (isNotifying()) {
            contentsChanged(new TableEvent(iOperation, getTableName(), bean));
        }
    }

    /**
     * Get Factory bean class 
     */
    private static Class beanFactory = classForName("com.telroren.logipol.model.bean.IBeanFactory");
    
    /**
     * Loads a class by name
     */
    private static Class classForName(String className) {
        try {
            // Called from the static field initializer, so the lookup runs once when this class is
            // initialized.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an error with the original cause attached, so a
            // missing factory interface makes class initialization fail.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
