/*
 * Maps rows of REGISTRE_MC (key ID_REGISTRE_MC plus LIBELLE, ACTIF and TYPE_MC) to IRegistreMcBean
 * objects and keeps a per-instance map from OID to bean. Reads by OID and full-list reads go
 * through this map, which getAll fills with one SELECT on first use. insert, update and delete
 * write through JDBC, then mirror their change into the map once it exists. save picks insert or
 * update from the OID state and the modified flag, and insert generates a UID when no key is
 * supplied. insert, update and delete fire a TableEvent before touching the database and can force
 * a commit, restoring auto-commit afterwards.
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
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreMcBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;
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
 * This class is a wrapper of the RegistreMcBean that implements CRUD operations.
 */
public abstract class AbstractRegistreMcBeanAccessor extends AbstractAccessor implements IAbstractRegistreMcBeanAccessor
{
    protected AbstractRegistreMcBeanAccessor(IContext context)
    {
        super(context);
    }
    /**
     * {@inheritDoc}
     */
    public String getBeanId()
    {
        return "REGISTRE_MC";
    }
    /**
     * Returns the table name.
     */
    protected String getTableName()
    {
        return "REGISTRE_MC";
    }
    /**
     * Returns the SQL field names without alias.
     */
    protected String getFieldList()
    {
        return "ID_REGISTRE_MC, LIBELLE, ACTIF, TYPE_MC";
    }
    protected String getAllFieldsList()
    {
        return "ID_REGISTRE_MC, LIBELLE, ACTIF, TYPE_MC";
    }
    /**
     * Returns the default order by clause.
     */
    protected String getDefaultOrderByClause()
    {
        return "";
    }
    /**
     * Creates and decodes the row information into a bean.
     * @param rs The ResultSet object.
     * @return The IBean object.
     * @throws SQLException Thrown by the database access layer.
     */
    protected IBean createBean(final ResultSet rs) throws SQLException
    {
        return decode(rs);
    }
    /**
     * Decodes the row information into a bean.
     * @param rs The ResultSet object.
     * @return The IRegistreMcBean object.
     * @throws SQLException Thrown by the database access layer.
     */
    protected IRegistreMcBean decode(final ResultSet rs) throws SQLException
    {
        // The factory Class is resolved once into the static beanFactoryClass; only the key goes
        // into the OID, while the other columns become bean attributes.
        final IRegistreMcBean data = ((IBeanFactory)m_context.get((beanFactoryClass == null) ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createRegistreMcBean();
        RegistreMcOID oid = new RegistreMcOID();
        oid.setIdRegistreMc(rs.getString("ID_REGISTRE_MC"));
        data.setLibelle(rs.getString("LIBELLE"));
        // Under JDBC a SQL NULL reads as false from getBoolean and as 0 from getLong, so NULL
        // ACTIF or TYPE_MC cannot be told apart from those values.
        data.setActif(rs.getBoolean("ACTIF"));
        data.setTypeMc(rs.getLong("TYPE_MC"));
        data.setOID(oid);
        // value object are in accurate state (e.g. "not modified") by default
        data.resetModified();
        return data;
    }
    /**
     * Writes the bean into the datastore.
     * @param data The bean to save.
     */
    public void save(final IRegistreMcBean data) throws DataAccessException
    {
        // A missing or new OID means insert; an unmodified existing bean returns without calling
        // resetModified; otherwise update writes the three non-key columns.
        if (data.getOID() == null || data.getOID().isNew())
            insert(data);
        else if (!data.isModified())
            return;
        else
            update(data);
        data.resetModified();
    }
    /**
     * Inserts the bean into the datastore.
     * @param data The bean to insert.
     */
    protected void insert(final IRegistreMcBean data) throws DataAccessException
    {
        // The event fires before the connection is opened, so listeners hear of the insert even
        // when it fails.
        contentsChanged(TableEvent.INSERT, data);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream inputStream = null;
        Boolean autoCommit = null;
        try
        {
            conn = getConnection();
            if (doForceCommit())
            {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String paramList = getFieldList();
            // The four placeholders follow the column order of getFieldList.
            ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + paramList + ") VALUES (?,?,?,?)");
            
            RegistreMcOID oid = (RegistreMcOID)data.getOID();
            // Stays null when the key comes from an existing OID; it is only filled when a UID has
            // to be generated.
            String id = null;
            // Key
            if ( oid != null && oid.getIdRegistreMc() != null)
                prepareString(ps,1,IRegistreMcBean.IdRegistreMc,oid.getIdRegistreMc());
            else
            {
                id = generateUID();
                ps.setString(1, id);
                if (oid != null)
                    oid.setIdRegistreMc(id);
            }
            // Attributes
            prepareString(ps,2,IRegistreMcBean.Libelle,data.getLibelle());
            prepareBoolean(ps,3,IRegistreMcBean.Actif,data.getActif());
            prepareLong(ps,4,IRegistreMcBean.TypeMc,data.getTypeMc());
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();

            // A bean inserted without an OID gets a new one holding the generated id; an existing
            // OID is marked not new, so the next save goes to update.
            if (oid == null)
            {
                oid = new RegistreMcOID();
                oid.setIdRegistreMc(id);
                data.setOID(oid);
            }
            else
            {
                oid.setNew(false);
            }
            // The map is touched only if it has already been filled; otherwise the new row is read
            // in when initCache first runs.
            if (isCacheInitialized())
                m_mapCache.put(data.getOID(), data);
            data.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving "  + "IRegistreMcBean", e);
        }
        finally
        {
            if (autoCommit != null)
            {
                try { conn.setAutoCommit(autoCommit); }
                catch (SQLException e) {e.printStackTrace();}
            }
            if( inputStream != null)
            {
                try { inputStream.close();}
                catch (Throwable e) { e.printStackTrace(); }
            }
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Updates a bean in the datastore.
     * @param data The bean to update.
     */
    protected void update(final IRegistreMcBean data) throws DataAccessException
    {
        // save already skips unmodified beans; this check also covers direct calls from
        // subclasses.
        if (!data.isModified())
            return;
        contentsChanged(TableEvent.UPDATE, data);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try
        {
            conn = getConnection();
            if (doForceCommit())
            {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String prefix = "UPDATE " + getTableName() + " SET ";
            // The key is not among the SET columns, so update can never change a row's
            // ID_REGISTRE_MC; the row is found through the OID's key.
            String paramList = "LIBELLE=?, ACTIF=?, TYPE_MC=?";
            ps = conn.prepareStatement(prefix + paramList + " WHERE ID_REGISTRE_MC=?");
            prepareString(ps,1,IRegistreMcBean.Libelle,data.getLibelle());
            prepareBoolean(ps,2,IRegistreMcBean.Actif,data.getActif());
            prepareLong(ps,3,IRegistreMcBean.TypeMc,data.getTypeMc());
            prepareString(ps,4,IRegistreMcBean.IdRegistreMc,((RegistreMcOID)data.getOID()).getIdRegistreMc());
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // The map entry is replaced only after the statement (and any forced commit)
            // succeeded, so a failed update leaves the cached bean unchanged.
            if (isCacheInitialized())
                m_mapCache.put(data.getOID(), data);
            data.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving "  + "IRegistreMcBean", e);
        }
        finally
        {
            if (autoCommit != null)
            {
                try { conn.setAutoCommit(autoCommit); }
                catch (SQLException e) {e.printStackTrace();}
            }
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Deletes the bean in the datastore.
     * @param data The bean to delete.
     */
    public void delete(final IRegistreMcBean data) throws DataAccessException
    {
        // The WHERE clause needs the OID's key, so a bean without an OID cannot be deleted.
        if (data.getOID() == null)
            throw new DataAccessException(IRegistreMcBean.class.getSimpleName() + " must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, data);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try
        {
            conn = getConnection();
            if (doForceCommit())
            {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_REGISTRE_MC=?");
          { String tmp = ((RegistreMcOID)data.getOID()).getIdRegistreMc();
            // A null key binds SQL NULL, which "=" never matches, so nothing is deleted; keys over
            // 36 characters are cut to their first 36.
            if (tmp == null) ps.setNull(1, Types.VARCHAR); else {if (tmp.length()>36) tmp = tmp.substring(0,36);  ps.setString(1,tmp); }}
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // The map removes by the OID's equals and hashCode, so the entry disappears only if
            // the bean's OID matches the key stored at fill or insert time.
            if (isCacheInitialized())
                m_mapCache.remove(data.getOID());
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while deleting " + "IRegistreMcBean", e);
        }
        finally
        {
            if (autoCommit != null)
            {
                try { conn.setAutoCommit(autoCommit); }
                catch (SQLException e) {e.printStackTrace();}
            }
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Returns a collection of beans.
     * @return The beans.
     */
    protected List getAll() throws DataAccessException
    {
        // Always queries the database directly; initCache is its caller here and it never reads
        // the map.
        final List data = new ArrayList();
        Connection conn = null;
        Statement s = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            s = conn.createStatement();
            rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next())
            {
                data.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading " + "RegistreMc list", e);
        }
        finally
        {
            DbToolkit.clean(conn, s, rs);
        }
        return data;
    }
    /**
     * Returns a bean object matching the OID specified.
     * @param oid The OID of the bean.
     * @return The bean object or null if the item was not found.
     */
    public IRegistreMcBean get(final OID oid) throws DataAccessException
    {
        // instanceof also rejects a null OID; a valid OID not present in the map yields null.
        if (!(oid instanceof RegistreMcOID))
            throw new InvalidOIDImplementationException("Error while reading " + "RegistreMc, " + "RegistreMcOID implementation is expected");
        if (!isCacheInitialized())
        {
            initCache();
        }
        // The map holds the rows read at fill time plus changes made through this class's insert,
        // update, delete and deleteAll; rows changed any other way afterwards are not seen.
        return (IRegistreMcBean)m_mapCache.get(oid);
    }
    /**
     * Returns a collection of beans.
     * @return The beans.
     */
    public List get() throws DataAccessException
    {
        if (!isCacheInitialized())
        {
            initCache();
        }
        // The values are copied into an array, so the returned fixed-size list does not follow
        // later map changes, rejects add and remove, and has HashMap iteration order.
        return Arrays.asList(m_mapCache.values().toArray());
    }
    /**
     * A null map means the cache has never been filled; no method sets it back to null
     * afterwards.
     */
    protected boolean isCacheInitialized()
    {
        return m_mapCache != null;
    }
    protected void initCache() throws DataAccessException
    {
        // The map is assigned only after getAll succeeds, so a failed read leaves the cache
        // uninitialised and it is reloaded on the next call.
        List all = getAll();
        // A new map is built on each call, so calling initCache again replaces the cache with a
        // fresh read of the table.
        m_mapCache = new HashMap();
        for (Iterator i = all.iterator(); i.hasNext();)
        {
            IRegistreMcBean item = (IRegistreMcBean)i.next();
            // If two rows decode to equal OIDs, the later row replaces the earlier one in the map.
            m_mapCache.put(item.getOID(),item);
        }
    }
    /**
     * Clears the data from the datastore.
     */
    public void deleteAll() throws DataAccessException
    {
        // Clears the table and then empties the cache once it has been filled.
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            // No TableEvent is fired and no forced commit is applied here, unlike single-row
            // delete.
            ps = conn.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
            if (isCacheInitialized())
                m_mapCache.clear();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while clearing " + "RegistreMc", e);
        }
        finally
        {
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Same order as getFieldList; insert and updateOrInsert check incoming data against these
     * columns in paranoid mode.
     */
    public Column[] getColumns()
    {
        return new Column[] 
        {
            IRegistreMcBean.IdRegistreMc,
                     IRegistreMcBean.Libelle,
                     IRegistreMcBean.Actif,
                     IRegistreMcBean.TypeMc,
        };
    }
    public void insert(IDataResultSet data) throws DataAccessException
    {
        // Validation happens before delegating; the base class's bulk insert does not touch
        // m_mapCache, which is private to this class.
        if (isParanoid())
            QueryUtil.assertColumns(data, getColumns());
        super.insert(data);
    }
    public void updateOrInsert(IDataResultSet data, boolean updateOnly) throws DataAccessException
    {
        if (isParanoid())
            QueryUtil.assertColumns(data, getColumns());
        super.updateOrInsert(data, updateOnly);
    }
    protected void contentsChanged(int changeType, IRegistreMcBean newValue)
    {
        // Events are built and dispatched only while isNotifying is true.
        if (isNotifying())
            contentsChanged(new TableEvent(changeType,getTableName(),newValue));
    }
    /**
     * Lazily assigned by decode and shared by all instances of this class.
     */
    static Class beanFactoryClass;
    /**
     * A missing class becomes a NoClassDefFoundError carrying the ClassNotFoundException as its
     * cause, and rethrow passes it on undeclared.
     */
    static Class classForName(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException ex)
            {
                NoClassDefFoundError t = new NoClassDefFoundError();
                t.initCause(ex);
                throw t;
            }
        }
        catch (final Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type exists only so callers can write "throw rethrow(t)".
        throw (T) thrown;
    }
    /**
     * Keyed by OID; null until initCache assigns it and never reset to null, so isCacheInitialized
     * depends on it alone.
     */
    private Map m_mapCache;
}
