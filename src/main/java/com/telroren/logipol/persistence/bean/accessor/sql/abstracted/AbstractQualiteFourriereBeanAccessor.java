/*
 * Maps rows of the QUALITE_FOURRIERE table (ID_QUALITE_FOURRIERE, LIBELLE, ACTIF) to
 * IQualiteFourriereBean objects over JDBC, and keeps a lazily filled map of beans keyed by OID.
 * Reads through get() load the whole table once via getAll() and decode(), then answer from the
 * map. save() routes a bean to insert() or update(), and delete() removes one row; each write
 * touches the map only if it is already loaded. When doForceCommit() is true, the writes switch
 * off auto-commit, commit themselves and restore the previous mode in finally. The bean factory
 * class used by decode() is resolved once and kept in a static field.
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
import com.telroren.logipol.model.bean.IQualiteFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteFourriereBeanAccessor;
import com.telroren.logipol.model.oid.QualiteFourriereOID;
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
 * Connections, UID generation, parameter binding, commit policy and event dispatch come from
 * inherited members; this class holds the table layout, the SQL and the bean cache.
 */
public abstract class AbstractQualiteFourriereBeanAccessor extends AbstractAccessor implements IAbstractQualiteFourriereBeanAccessor {
    public String getBeanId() {
        return "QUALITE_FOURRIERE";
    }


    protected String getTableName() {
        return "QUALITE_FOURRIERE";
    }

    /**
     * The order here is the binding order for the three INSERT placeholders, and it is also the
     * SELECT order used by getAll().
     */
    protected String getFieldList() {
        return "ID_QUALITE_FOURRIERE, LIBELLE, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_QUALITE_FOURRIERE, LIBELLE, ACTIF";
    }

    /**
     * Empty, so getAll() returns rows in whatever order the database gives. get() hands out
     * HashMap values anyway, so callers see no defined order.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected AbstractQualiteFourriereBeanAccessor(IContext context) {
        super(context);
    }



    /**
     * Returns the same bean decode() builds, typed as a plain IBean.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected IQualiteFourriereBean decode(ResultSet rs) throws SQLException {
        // The factory interface's Class is loaded on the first decode and cached in the static
        // field; the context is then asked for the object registered under that class.
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(beanFactoryClass != null ? beanFactoryClass : (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")));
        IQualiteFourriereBean bean = beanFactory.createQualiteFourriereBean();
        QualiteFourriereOID oid;
        oid = new QualiteFourriereOID();
        oid.setIdQualiteFourriere(rs.getString("ID_QUALITE_FOURRIERE"));
        bean.setLibelle(rs.getString("LIBELLE"));
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setOID(oid);
        // Clears the dirty state set by the setters above, so a bean just read counts as unchanged
        // and save() will not write it back.
        bean.resetModified();
        return bean;
    }

    /**
     * A null or new OID means insert. An existing OID with no changes returns without any database
     * access. Anything else is updated.
     */
    public void save(IQualiteFourriereBean bean) throws DataAccessException {
        if(bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else if(!bean.isModified()) {
            return;
        } else {
            update(bean);
        }
        // insert() and update() already reset on success; this repeats it after either path.
        bean.resetModified();
    }

    protected void insert(IQualiteFourriereBean bean) throws DataAccessException {
        // The event is sent before the connection is opened, so listeners hear of the insert even
        // when the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con= null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            // The old auto-commit value is remembered so that finally can restore it; a null value
            // there means nothing was changed.
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            String sql = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES " + "(?,?,?)";
            ps = con.prepareStatement(sql);

            String generatedPK = null;
            QualiteFourriereOID oid = (QualiteFourriereOID) bean.getOID();
            // A caller-supplied id is kept. Otherwise a UID is generated and written back into the
            // OID, so the caller's OID carries the new key.
            if(oid != null && oid.getIdQualiteFourriere() != null) {
                prepareString(ps, 1, IQualiteFourriereBean.IdQualiteFourriere , oid.getIdQualiteFourriere());
            } else {
                generatedPK = generateUID();
                ps.setString(1, generatedPK);
                if(oid != null) oid.setIdQualiteFourriere(generatedPK);
            }
            prepareString(ps, 2, IQualiteFourriereBean.Libelle , bean.getLibelle());
            prepareBoolean(ps, 3, IQualiteFourriereBean.Actif , bean.getActif());
            ps.execute();
            // Commits only when this method turned auto-commit off itself. A connection that was
            // already non-auto-commit without forcing is left for its owner to commit.
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            // A bean saved with no OID gets a fresh one holding the generated key. An existing OID
            // is marked not new, so the next save() takes the update path.
            if(oid == null)  {
                oid = new QualiteFourriereOID();
                oid.setIdQualiteFourriere(generatedPK);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            // If the map is not loaded yet, nothing is stored; the row is picked up when
            // initCache() later reads the table.
            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IQualiteFourriereBean", e);
        } finally {
            if(autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if(is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(con, ps);
        }
    }

    protected void update(IQualiteFourriereBean bean) throws DataAccessException {
        // An unmodified bean returns here, before any event or connection.
        if(!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con= null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("UPDATE ").append(getTableName()).append(" SET ");
            
            
            // The key is the last placeholder, so it is bound third after LIBELLE and ACTIF.
            String sql = sb.append("LIBELLE=?, ACTIF=?").append(" WHERE ID_QUALITE_FOURRIERE=?").toString();
            ps = con.prepareStatement(sql);

            prepareString(ps, 1, IQualiteFourriereBean.Libelle , bean.getLibelle());
            prepareBoolean(ps, 2, IQualiteFourriereBean.Actif , bean.getActif());
            prepareString(ps, 3, IQualiteFourriereBean.IdQualiteFourriere , ((QualiteFourriereOID) bean.getOID()).getIdQualiteFourriere());
            ps.execute();
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            // Replaces the cached entry for this OID with the instance just written.
            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IQualiteFourriereBean", e);
        } finally {
            if(autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, ps);
        }
    }

    public void delete(IQualiteFourriereBean bean) throws DataAccessException {
        if(bean.getOID() == null) {
            throw new DataAccessException("IQualiteFourriereBean must have an OID to be deleted");
        }
        // Like insert, the event fires before the SQL runs.
        contentsChanged(TableEvent.DELETE, bean);
        Connection con=null;
        PreparedStatement ps =null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_QUALITE_FOURRIERE=?");
            ps = con.prepareStatement(sb.toString());
            String temp = ((QualiteFourriereOID) bean.getOID()).getIdQualiteFourriere();
            // A null id is bound as SQL NULL; under SQL comparison rules "ID_QUALITE_FOURRIERE =
            // NULL" matches no row.
            if (temp == null) {
               ps.setNull(1, Types.VARCHAR);
            } else {
               // An id of, for example, 40 characters is bound as its first 36 characters.
               if(temp.length() > 36) {
                  // ids are cut to 36 characters
                  temp = temp.substring(0,36);
               }
               ps.setString(1, temp);
            }
            
            ps.execute();
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            if(isCacheInitialized()) {
                // The entry is removed by the bean's OID as it stands, not the shortened id.
                m_mapCache.remove(bean.getOID());
            }
        } catch(SQLException e) {
            throw new DataAccessException("Error while deleting IQualiteFourriereBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit);
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
            }

            DbToolkit.clean(con, ps);
        }
    }

    /**
     * Always queries the table and bypasses the cache; an empty table gives an empty list. A plain
     * Statement is enough because the SQL has no parameters.
     */
    protected List getAll() throws DataAccessException {
        List l = new ArrayList();
        Connection con=null;
        Statement s=null;
        ResultSet rs=null;
        try {
            con = getConnection();
            s = con.createStatement();
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            rs = s.executeQuery(sb.toString());
            while (rs.next()) {
                l.add(decode(rs));
            }
        } catch(SQLException e) {
            throw new DataAccessException("Error while reading QualiteFourriere list", e);
        } finally {
            
            DbToolkit.clean(con, s, rs);
        }
        return l;
    }

    public IQualiteFourriereBean get(OID oid) throws DataAccessException {
        // A null OID also fails this check, since instanceof is false for null.
        if(!(oid instanceof QualiteFourriereOID )) {
            throw new InvalidOIDImplementationException("Error while reading QualiteFourriere, QualiteFourriereOID implementation is expected");
        }
        if(!isCacheInitialized()) {
            initCache();
        }
        // Returns null when no cached bean matches the OID key.
        return ((IQualiteFourriereBean) m_mapCache.get(oid));
    }

    public List get() throws DataAccessException {
        if(!isCacheInitialized()) {
            initCache();
        }
        // toArray copies the values, so the returned fixed-size list does not follow later cache
        // changes.
        return Arrays.asList(m_mapCache.values().toArray());
    }


    /**
     * A null map means not loaded. deleteAll() empties the map but leaves it loaded.
     */
    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // The table is read before the map is set, so if getAll() fails the cache stays unloaded.
        List all = getAll();
        m_mapCache = new HashMap();
        for (Iterator it = all.iterator(); it.hasNext();) {
            IQualiteFourriereBean bean = (IQualiteFourriereBean) it.next();
            // Two rows whose OIDs are equal keys leave only the later one in the map.
            m_mapCache.put(bean.getOID(), bean);
        }
    }

    
    

    /**
     * Removes every row and empties the cache if loaded; notifies no listeners.
     */
    public void deleteAll() throws DataAccessException {
        // Unlike the single-row writes, no auto-commit switching or explicit commit happens here.
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            StringBuffer sb = new StringBuffer();
            sb.append("delete from ").append(getTableName());
            stmt = con.prepareStatement(sb.toString());
            stmt.executeUpdate();
            if(isCacheInitialized()) {
                // Cleared rather than set to null, so a later get() returns empty without
                // rereading the table.
                m_mapCache.clear();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing QualiteFourriere", e);
        } finally {
            
            DbToolkit.clean(con, stmt);
        }
    }

    
    /**
     * Same order as getFieldList(); used to check incoming result sets when isParanoid() is true.
     */
    public Column[] getColumns() {
        return new Column[] {
         IQualiteFourriereBean.IdQualiteFourriere,
         IQualiteFourriereBean.Libelle,
         IQualiteFourriereBean.Actif
         };
    }

    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
            // In paranoid mode, the incoming columns are checked against getColumns() before the
            // inherited insert runs.
            if(isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
            super.insert(dataResultSet);
        }
    
    public void updateOrInsert(IDataResultSet dataResultSet, boolean usePrimaryKey) throws DataAccessException {
            if(isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
            super.updateOrInsert(dataResultSet, usePrimaryKey);
        }
    
    /**
     * Null until initCache() runs; keyed by OID and shared by every read and write method of this
     * instance.
     */
    private Map m_mapCache;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the cause attached, so decode()
     * needs no checked exception for it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * The TableEvent is built only while isNotifying() is true; it carries the action, table name
     * and bean.
     */
    protected void contentsChanged(int action, IQualiteFourriereBean content) {
            if(isNotifying()) {
                contentsChanged(new TableEvent(action, getTableName(), content));
            }
        }
    /**
     * Static, so one resolved factory class is shared by every instance; it stays null until the
     * first decode().
     */
    static Class  beanFactoryClass;

    }
