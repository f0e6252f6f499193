/*
 * Maps rows of the ORIGINE_MAIN_COURANTE table (id, label, active flag) to
 * IOrigineMainCouranteBean objects and back through JDBC. Reads go through an in-memory map keyed
 * by OID that is filled on the first get call from getAll and decode; after that, reads are
 * answered from the map and never go back to the database. Writes (insert, update, delete) first
 * raise a table change event, then run one prepared statement on a connection from the base
 * accessor. They commit only when doForceCommit holds and autocommit is off, and they keep the map
 * in step once it has been loaded. save chooses insert or update from the state of the bean's OID.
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
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineMainCouranteBeanAccessor;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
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
import java.util.List;
import java.util.Map;

public abstract class AbstractOrigineMainCouranteBeanAccessor extends AbstractAccessor implements IAbstractOrigineMainCouranteBeanAccessor {

    /**
     * Beans keyed by their OID; null means not loaded yet, which is what isCacheInitialized tests.
     * Once loaded, only this class's insert, update, delete and deleteAll change it.
     */
    private Map m_mapCache;

    // Constructeur
    protected AbstractOrigineMainCouranteBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "ORIGINE_MAIN_COURANTE";
    }

    protected String getTableName() {
        return "ORIGINE_MAIN_COURANTE";
    }

    protected String getFieldList() {
        return "ID_ORIGINE_MC, LIBELLE, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_ORIGINE_MC, LIBELLE, ACTIF";
    }

    /**
     * Empty, so getAll sends "SELECT ... FROM ORIGINE_MAIN_COURANTE " with no ORDER BY. The row
     * order is left to the database, and get() returns the cache's HashMap order anyway.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads the current row by column name, so any query used with it must select all three
     * columns. getBoolean turns an SQL NULL in ACTIF into false. Clearing the modified flag means
     * save skips a freshly read bean until one of its setters is called.
     */
    protected IOrigineMainCouranteBean decode(ResultSet rs) throws SQLException {

        // The bean instance comes from the IBeanFactory registered in the context, not from a
        // constructor here.
        IOrigineMainCouranteBean result = ((IBeanFactory)m_context.get(IBeanFactory.class)).createOrigineMainCouranteBean();

        OrigineMainCouranteOID oid = new OrigineMainCouranteOID();

        oid.setIdOrigineMc(rs.getString("ID_ORIGINE_MC"));

        result.setLibelle(rs.getString("LIBELLE"));
        result.setActif(rs.getBoolean("ACTIF"));

        result.setOID(oid);
        result.resetModified();

        return result;
    }

    /**
     * Example: a bean with a new or missing OID is always inserted. A bean read through get and
     * left unchanged returns here without any SQL. A changed one goes to update.
     */
    public void save(IOrigineMainCouranteBean bean) throws DataAccessException {
        if(bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        }
        else {
            if(!bean.isModified()) {
                return;
            }
            update(bean);
        }
        bean.resetModified();
    }

    protected void insert(IOrigineMainCouranteBean bean) throws DataAccessException {
        // The event is sent before the connection is opened, so listeners hear of the insert even
        // if the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement ps = null;
        InputStream fis = null;

        Boolean autocommitModeInit = null;
        try {
            conn = getConnection();
            // The original autocommit mode is kept so the finally block can restore it on both
            // success and failure.
            if(doForceCommit()) {
                autocommitModeInit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            String fieldList = getFieldList();
            StringBuffer query = new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(fieldList)
                .append(") VALUES (?,?,?)");
            ps = conn.prepareStatement(query.toString());

            OrigineMainCouranteOID oid = (OrigineMainCouranteOID)bean.getOID();

            String uuid = null;
            // When there is no OID, or the OID has no id, a generated value goes into column 1. An
            // existing OID receives it at once; when there is no OID, a new one is built after
            // execution.
            if(oid==null || oid.getIdOrigineMc() == null) {
                uuid = generateUID();
                ps.setString(1, uuid);
                if(oid!=null) {
                    oid.setIdOrigineMc(uuid);
                }
            }
            else {
                prepareString(ps, 1, IOrigineMainCouranteBean.IdOrigineMc, oid.getIdOrigineMc());
            }
            prepareString(ps, 2, IOrigineMainCouranteBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, 3, IOrigineMainCouranteBean.Actif, bean.getActif());

            ps.execute();

            // With doForceCommit false, nothing is committed here, so a connection already in
            // manual-commit mode leaves the commit to its owner.
            if((!conn.getAutoCommit()) && doForceCommit()) {
                conn.commit();
            }

            if(oid==null) {
                OrigineMainCouranteOID id = new OrigineMainCouranteOID();
                id.setIdOrigineMc(uuid);
                bean.setOID(id);
            }
            else {
                // Marking the OID as no longer new makes the next save of this bean go to update.
                oid.setNew(false);
            }

            // If the cache was never loaded, the row is not added here; the first get loads it
            // from the table with the rest.
            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }

            bean.resetModified();

        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IOrigineMainCouranteBean", e);
        }
        finally {
            if(autocommitModeInit != null) {
                try {
                    conn.setAutoCommit(autocommitModeInit.booleanValue());
                }
                catch( SQLException err ) {
                    err.printStackTrace();
                }
            }

            try {
                if (fis != null) fis.close();
            }
            catch (Throwable err) {
                err.printStackTrace();
            }

            DbToolkit.clean(conn, ps);
        }
    }

    protected void update(IOrigineMainCouranteBean bean) throws DataAccessException {
        // An unchanged bean returns before any event or connection, as in save.
        if(!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement ps = null;

        Boolean autocommitModeInit = null;
        try {
            conn = getConnection();
            if(doForceCommit()) {
                autocommitModeInit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            StringBuffer query = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");

            // The parameters are LIBELLE, ACTIF, then the id in the WHERE clause; the three
            // bindings below must keep this order.
            query.append("LIBELLE=?, ACTIF=?").append(" WHERE ID_ORIGINE_MC=?");

            ps = conn.prepareStatement(query.toString());

            prepareString(ps, 1, IOrigineMainCouranteBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, 2, IOrigineMainCouranteBean.Actif, bean.getActif());
            // The OID must be an OrigineMainCouranteOID, or the cast throws ClassCastException
            // before the statement runs.
            prepareString(ps, 3, IOrigineMainCouranteBean.IdOrigineMc, ((OrigineMainCouranteOID)bean.getOID()).getIdOrigineMc());

            ps.execute();

            if((!conn.getAutoCommit()) && doForceCommit()) {
                conn.commit();
            }

            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }

            bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IOrigineMainCouranteBean", e);
        }
        finally {
            if(autocommitModeInit != null) {
                try {
                    conn.setAutoCommit(autocommitModeInit.booleanValue());
                }
                catch(SQLException err) {
                    err.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Only a null OID is rejected; an OID whose id is null still runs, binding SQL NULL.
     * "ID_ORIGINE_MC = NULL" matches no row.
     */
    public void delete(IOrigineMainCouranteBean bean) throws DataAccessException {
        if(bean.getOID() == null) {
            throw new DataAccessException("IOrigineMainCouranteBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement ps = null;

        Boolean autocommitModeInit = null;
        try {
            conn = getConnection();
            if(doForceCommit()) {
                autocommitModeInit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            String query = "DELETE FROM " + getTableName() + " WHERE ID_ORIGINE_MC=?";
            ps = conn.prepareStatement(query);

            String st = ((OrigineMainCouranteOID)bean.getOID()).getIdOrigineMc();

            if(st == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                // Ids longer than 36 characters are cut to their first 36 before binding; for
                // example, a 40-character id is sent as its first 36 characters.
                if(st.length()>36) st = st.substring(0, 36);
                ps.setString(1, st);
            }

            ps.execute();

            if((!conn.getAutoCommit()) && doForceCommit()) {
                conn.commit();
            }
            if(isCacheInitialized()) {
                // The bean is removed from the cache by its OID, so the next get(oid) for it
                // returns null.
                m_mapCache.remove(bean.getOID());
            }
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while deleting IOrigineMainCouranteBean", e);
        }
        finally {
            if(autocommitModeInit != null) {
                try {
                    conn.setAutoCommit(autocommitModeInit.booleanValue());
                }
                catch(SQLException err) {
                    err.printStackTrace();
                }
            }

            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Always queries the table and bypasses the cache; each row becomes a new bean through decode.
     */
    protected List getAll() throws DataAccessException {
        List result = new ArrayList();

        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            st = conn.createStatement();
            StringBuffer query = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName())
                .append(" ").append(getDefaultOrderByClause());
            rs = st.executeQuery(query.toString());
            while(rs.next()) {
                result.add(decode(rs));
            }
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while reading OrigineMainCourante list", e);
        }
        finally {
            DbToolkit.clean(conn, st, rs);
        }

        return result;
    }

    public IOrigineMainCouranteBean get(OID oid) throws DataAccessException {
        // Any other OID type is rejected before the cache is touched.
        if( !(oid instanceof OrigineMainCouranteOID) )
            throw new InvalidOIDImplementationException("Error while reading OrigineMainCourante, OrigineMainCouranteOID implementation is expected");

        if(!isCacheInitialized()) {
            initCache();
        }
        // The lookup depends on the OID's equals and hashCode matching those of the cached keys.
        // An id with no row gives null, not an exception.
        return (IOrigineMainCouranteBean)m_mapCache.get(oid);
    }

    public List get() throws DataAccessException {
        if(!isCacheInitialized()) {
            initCache();
        }
        // Arrays.asList over a copy of the values gives a fixed-size list: add or remove throw
        // UnsupportedOperationException, and the order follows the HashMap.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // The map is set only after loading, so if getAll() throws, the cache stays uninitialized
        // and is loaded again on the next read.
        List lst = getAll();
        m_mapCache = new HashMap();
        for(int i = 0; i < lst.size(); i++) {
            IOrigineMainCouranteBean element = (IOrigineMainCouranteBean)lst.get(i);
            // If two rows decode to equal OIDs, the later one replaces the earlier, so the cache
            // can hold fewer beans than getAll returned.
            m_mapCache.put(element.getOID(), element);
        }
    }

    public void deleteAll() throws DataAccessException {
        // Unlike the single-row methods, this sends no change event and does not touch the
        // autocommit mode; it empties the cache once the rows are deleted.
        Connection conn = null;
        PreparedStatement ps = null;

        try {
            conn = getConnection();
            ps = conn.prepareStatement("delete from "+getTableName());
            ps.executeUpdate();
            if(isCacheInitialized()) {
                m_mapCache.clear();
            }
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while clearing OrigineMainCourante", e);
        }
        finally {
            DbToolkit.clean(conn, ps);
        }
    }

    public Column[] getColumns() {
        // The same three columns, in the same order, as getFieldList. The paranoid checks in the
        // result-set methods compare against this array.
        return new Column[] {IOrigineMainCouranteBean.IdOrigineMc, IOrigineMainCouranteBean.Libelle, IOrigineMainCouranteBean.Actif};
    }

    public void insert(IDataResultSet rs) throws DataAccessException {
        // When isParanoid holds, the result set's columns are checked against getColumns before
        // the base class inserts anything.
        if(isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }

    public void updateOrInsert(IDataResultSet rs, boolean onlyInsert) throws DataAccessException {
        // The same column check as insert, applied before the base class updates or inserts.
        if(isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, onlyInsert);
    }

    protected void contentsChanged(int kind, IOrigineMainCouranteBean object) {
        // The TableEvent is built only when notifying is on, so the write methods can call this
        // without checking.
        if(isNotifying()) contentsChanged(new TableEvent(kind, getTableName(), object));
    }

}
