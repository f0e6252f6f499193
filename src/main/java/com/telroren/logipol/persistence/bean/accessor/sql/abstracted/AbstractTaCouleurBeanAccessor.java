package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCouleurBeanAccessor;
import com.telroren.logipol.model.oid.TaCouleurOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JDBC accessor for TA_COULEUR, keyed by ID_COULEUR_CARNET, with a lazy in-memory cache from OID
 * to bean. get methods serve from the cache; insert, update and delete keep it in step only after
 * it has been built.
 */
public abstract class AbstractTaCouleurBeanAccessor extends AbstractAccessor implements IAbstractTaCouleurBeanAccessor {
    /**
     * Stays null until initCache() runs; isCacheInitialized() relies on that null.
     */
    private Map m_mapCache;

    protected AbstractTaCouleurBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getBeanId()
     */
    public String getBeanId() {
        return "TA_COULEUR";
    }
    
    /**
     * Returns TA_COULEUR as the corresponding table of TA_COULEUR (but can be overriden)
     *  
     *  @return TA_COULEUR
     */
    protected String getTableName() {
        return "TA_COULEUR";
    }
    
    /**
     * Returns TA_COULEUR list of fields
     * @return String the field list
     * @see #getAllFieldsList
     */
    protected String getFieldList() {
        // Column order here fixes the placeholder positions in insert(): 1 is ID_COULEUR_CARNET, 2
        // is LIBELLE, 3 is ACTIF.
        return "ID_COULEUR_CARNET, LIBELLE, ACTIF";
    }

    /**
     * Returns TA_COULEUR list of all fields
     *
     * @return String the field list
     * @see #getFieldList
     */
    protected String getAllFieldsList() {
        return "ID_COULEUR_CARNET, LIBELLE, ACTIF";
    }

    /**
     * Returns the default order used for getAll (no order)
     * @return String the order clause (no Order By)
     * @see #getAll
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(ResultSet)
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);    
    }

    /**
     * Decode the <code>ITaCouleurBean</code> in the current row of the specified <code>ResultSet</code>
     * 
     * @param rs the ResultSet at the bean position to decode
     * @return ITaCouleurBean the built bean
     * @throws java.sql.SQLException in case of error while reading field
     */
    protected ITaCouleurBean decode(ResultSet rs) throws SQLException {
        //Factory
        ITaCouleurBean bean = ((IBeanFactory)m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass )).createTaCouleurBean();
        //OID
        TaCouleurOID oid = new TaCouleurOID(); 
        // Cached beans are keyed by this OID, so OID equality decides cache hits.
        oid.setIdCouleurCarnet(rs.getString("ID_COULEUR_CARNET"));
        //Fields
        bean.setLibelle(rs.getString("LIBELLE")); 
        bean.setActif(rs.getBoolean("ACTIF")); 
        bean.setOID(oid);
        //Modified to false
        bean.resetModified();
        
        return bean;
    }

    /**
     * Save TaCouleur to the database
     * 
     * @param bean to save
     * @throws DataAccessException when cannot write contents in Database
     */
    public void save(ITaCouleurBean bean) throws DataAccessException {
        // A bean without an OID, or with an OID still flagged new, goes to insert; any other bean
        // goes to update, and only when it is modified.
        if (bean.getOID() != null && ! bean.getOID().isNew()) {
            if (! bean.isModified()) return;
            update( bean );
        } else {
            insert( bean );
        }
        bean.resetModified();
    }

    /**
     * Insert TaCouleur bean into database
     * 
     * @param bean to insert
     * @throws DataAccessException when cannot write TaCouleur bean contents in database
     */
    protected void insert(ITaCouleurBean bean) throws DataAccessException {
        // Listeners are told before the statement runs, so an event is sent even if the insert
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection c = null;
        PreparedStatement prep = null;

        InputStream is = null;

        Boolean b = null;
        try {
            c = getConnection();
            //--- auto Commit ---//
            if (doForceCommit()) {
                // The caller's auto-commit setting is saved here and restored in finally; b stays
                // null when commit is not forced.
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            String fieldList = getFieldList();
            sql.append("INSERT INTO ").append(getTableName()).append(" (")
               .append(fieldList)
               .append(") VALUES (?,?,?)") 
            ;

            prep = c.prepareStatement(sql.toString());

            //--- Set Specific ---//

            //OID optionnel
            TaCouleurOID oid = (TaCouleurOID)bean.getOID();
            String uid = null;
            // A key that is missing or null is replaced by a generated UID; the existing OID takes
            // that value before the statement runs.
            if (oid != null && oid.getIdCouleurCarnet() != null) {
                prepareString(prep, 1, ITaCouleurBean.IdCouleurCarnet, oid.getIdCouleurCarnet());
            } else {
                uid = generateUID(); // UID
                prep.setString(1, uid); // force OID
                if (oid != null) oid.setIdCouleurCarnet(uid);
            }

            //Fields
            prepareString(prep, 2, ITaCouleurBean.Libelle, bean.getLibelle()); 
            prepareBoolean(prep, 3, ITaCouleurBean.Actif, bean.getActif()); 

            prep.execute();

            //Commit
            if (!c.getAutoCommit() && doForceCommit()) {
                // Commits only when this method switched auto-commit off itself.
                c.commit();
            }
            //OID
            if (oid == null) {
                // Without an OID, the bean gets a new one holding the generated UID, so its cache
                // key matches the stored row.
                TaCouleurOID moid = new TaCouleurOID(); 
                moid.setIdCouleurCarnet(uid);
                bean.setOID(moid);
            } else {
                // Clearing the new flag sends the next save of this bean to update.
                oid.setNew(false);
            }

            // The bean joins the cache only once it exists, so an unbuilt cache is still loaded
            // whole from the table later.
            if (isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITaCouleurBean", e);
        } finally {
            // The saved auto-commit mode is restored before the connection is released.
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // is is never assigned in this method, so this block never runs.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }

    }

    /**
     * Update TaCouleur to the database
     * 
     * @param bean to update
     * @throws DataAccessException when cannot write TaCouleur bean contents in database
     */
    protected void update(ITaCouleurBean bean) throws DataAccessException {
        // An unmodified bean does no write and sends no UPDATE event.
        if (! bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection c = null;
        Boolean b = null;
        PreparedStatement prep = null;

        try {
            c = getConnection();      
            //--- auto Commit ---//
            if (doForceCommit()) {
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ").append(getTableName()).append(" SET ")
               .append("LIBELLE=?, ACTIF=?") 
               .append(" WHERE ID_COULEUR_CARNET=?") 
               ;

            prep = c.prepareStatement(sql.toString());

            //--- Set Specific ---//

            //Fields
            prepareString(prep, 1, ITaCouleurBean.Libelle, bean.getLibelle()); 
            prepareBoolean(prep, 2, ITaCouleurBean.Actif, bean.getActif()); 
            //WHERE
            prepareString(prep, 3, ITaCouleurBean.IdCouleurCarnet, ((TaCouleurOID)bean.getOID()).getIdCouleurCarnet()); 
            //End
            prep.execute();

            //Commit
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            // put replaces the cached entry with this bean under the same OID key.
            if (isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITaCouleurBean", e);
        } finally {
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                   e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }
    }

    /**
     * Delete the instance from persistence
     * 
     * @param bean to delete (must have an OID)
     * @throws DataAccessException
     */
    public void delete(ITaCouleurBean bean) throws DataAccessException {
        // The OID is required because its ID_COULEUR_CARNET is the only key used in the WHERE
        // clause.
        if (bean.getOID() == null ) throw new DataAccessException("ITaCouleurBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection c = null;
        Boolean b = null;
        PreparedStatement prep = null;

        try {
            c = getConnection();
            //--- auto Commit ---//
            if (doForceCommit()) {
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append(getTableName())
               .append(" WHERE ID_COULEUR_CARNET=?");

            prep = c.prepareStatement(sql.toString());

            //PrimaryKey query for OID
            String idCouleurCarnet = ((TaCouleurOID)bean.getOID()).getIdCouleurCarnet();
            if (idCouleurCarnet == null) {
                // A null key becomes SQL NULL, which matches no row.
                prep.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36 before matching.
                if (idCouleurCarnet.length() > 36) idCouleurCarnet = idCouleurCarnet.substring(0, 36); 
                prep.setString(1, idCouleurCarnet);
            } 
            prep.execute();

            //Commit
            if (! c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            // The cache entry is dropped only after the delete and any commit have succeeded.
            if (isCacheInitialized()) m_mapCache.remove(bean.getOID());
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting ITaCouleurBean", e);
        } finally {
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }
    }

    /**
     * Decode the <code>List</code> of TaCouleurBean in the persistence 
     * 
     * @return List the list of TaCouleurBean in the persistence
     * @throws DataAccessException whenever cannot read the contents of database
     */
    protected List getAll() throws DataAccessException {
        // Reads the whole table straight from the database, bypassing the cache; initCache() uses
        // it to fill the cache.
        List colBeans = new ArrayList ();

        ResultSet rs = null;
        Connection c = null;
        Statement stmt = null;

        try {
            c = getConnection();
            stmt = c.createStatement();
            
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append(getFieldList()).append(" FROM ")
               .append(getTableName());
            sql.append(" ").append(getDefaultOrderByClause());      
            rs = stmt.executeQuery(sql.toString());

            //Enumeration
            while (rs.next()) {
                colBeans.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading TaCouleur list", e);
        } finally {
            DbToolkit.clean(c, stmt, rs);
        }

        return colBeans;
    }

    /**
     * Retrieve one TaCouleurBean instance by its OID, from the cache 
     * 
     * @param oid the OID of the asked bean
     * @return ITaCouleurBean the corresponding instance 
     * @throws DataAccessException when cannot read contents in database
     * @throws InvalidOIDImplementationException when the specified OID is not an instance of TaCouleurOID
     * @see com.telroren.logipol.model.oid.TaCouleurOID
     */
    public ITaCouleurBean get(OID oid) throws DataAccessException {
        // A null oid also fails this instanceof test; a valid OID with no match returns null.
        if (! (oid instanceof TaCouleurOID)) throw new InvalidOIDImplementationException("Error while reading TaCouleur, TaCouleurOID implementation is expected");
        // The first get builds the whole cache, so one table scan serves every later lookup.
        if (! isCacheInitialized()) initCache();
        return (ITaCouleurBean) m_mapCache.get(oid);
    }

    /**
     * Returns the <code>List</code> of TaCouleurBean from the cache 
     * 
     * @return List the list of TaCouleurBean in the persistence
     * @throws DataAccessException whenever cannot read the contents of database
     */
    public List get() throws DataAccessException {
        if (! isCacheInitialized()) initCache();
        // The list is a copy of the cached values in HashMap order, so adding or removing on it
        // does not touch the cache.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    /**
     * Return true if cache is initialized
     * 
     * @return boolean 
     */
    protected boolean isCacheInitialized() {
        return (m_mapCache != null);
    }

    /**
     * Initialize the cache with all the beans read from the database
     *
     * @throws DataAccessException when cannot read contents in database
     */
    protected void initCache() throws DataAccessException {
        // The map is assigned only after loading, so if getAll() fails the cache stays unbuilt
        // and the next get tries again.
        Map map = new HashMap();

        Iterator it = getAll().iterator();
        while (it.hasNext()) {
            ITaCouleurBean b = (ITaCouleurBean)it.next();
            map.put(b.getOID(), b);
        }
        m_mapCache = map;
    }

    /**
     * Removes all the information from persistence for this bean
     * @throws DataAccessException when cannot write contents in Database
     */
    public void deleteAll() throws DataAccessException {
        Connection c = null;
        PreparedStatement ps = null;
        try {
            c = getConnection();
            // Clears the table, then any built m_mapCache, so deleted beans are no longer
            // returned.
            ps = c.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
            if (isCacheInitialized()) m_mapCache.clear();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing TaCouleur", e);
        } finally {
            DbToolkit.clean(c, ps);
        }
    }
    
    /**
     * Returns the columns of TA_COULEUR
     *
     * @return Column[] 
     */
    public Column[] getColumns () {
        return new Column[] {
            ITaCouleurBean.IdCouleurCarnet,
            ITaCouleurBean.Libelle,
            ITaCouleurBean.Actif,
        };
    }
    
    /**
     * Should only get columns that are attributes
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the rows are first checked against getColumns(); these row-set writes
        // bypass the cache.
        if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());

        super.insert(rs);
    }
    
    /**
     * Should only get columns that are attributes
     */
    public void updateOrInsert(IDataResultSet rs, boolean removeAll) throws DataAccessException {
        if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        
        super.updateOrInsert(rs, removeAll);
    }

    /**
     * Notifies that the contents of the table might have been changed.
     *
     * @param type the TableEvent type
     * @param bean the changed bean
     */
    protected void contentsChanged(int type, ITaCouleurBean bean) {
        // TableEvent objects are only built when notification is on.
        if (isNotifying()) contentsChanged(new TableEvent(type, getTableName(), bean));
    }

    /* Generated class reference cache */
    static Class iBeanFactoryClass;
    
    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError with the original as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
