/*
 * Maps rows of the TYPE_RESTITUANT_ANIMAL table, with an id, a label and an active flag, to beans
 * and back through JDBC. Reads go through a map keyed by OID that is built lazily: the first get
 * loads every row via getAll and decode, and later reads come from the map. save picks insert or
 * update from the OID's new state and the bean's modified flag. insert, update and delete each
 * fire a table event first, then run one prepared statement, optionally inside a forced commit
 * whose auto-commit setting is restored afterwards, and then bring the map in line if it has been
 * built.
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
import com.telroren.logipol.model.bean.ITypeRestituantAnimalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeRestituantAnimalBeanAccessor;
import com.telroren.logipol.model.oid.TypeRestituantAnimalOID;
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

public abstract class AbstractTypeRestituantAnimalBeanAccessor extends AbstractAccessor implements IAbstractTypeRestituantAnimalBeanAccessor {

    /**
     * Beans keyed by their OID. It stays null until initCache runs, and that null is what
     * isCacheInitialized tests, so writes made before the first read leave it unbuilt.
     */
    private Map m_mapCache;

    protected AbstractTypeRestituantAnimalBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "TYPE_RESTITUANT_ANIMAL";
    }

    protected String getTableName() {
        return "TYPE_RESTITUANT_ANIMAL";
    }

    protected String getFieldList() {
        return "ID_RESTITUANT_ANIM, LIBELLE, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_RESTITUANT_ANIM, LIBELLE, ACTIF";
    }

    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Delegates to decode, so beans built through this hook and through getAll come out the same.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected ITypeRestituantAnimalBean decode(ResultSet rs) throws SQLException {
        // The bean instance comes from the factory registered in the context, not from a
        // constructor, so the concrete bean class is chosen there.
        ITypeRestituantAnimalBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeRestituantAnimalBean();
        TypeRestituantAnimalOID oid = new TypeRestituantAnimalOID();
        oid.setIdRestituantAnim(rs.getString("ID_RESTITUANT_ANIM"));
        bean.setLibelle(rs.getString("LIBELLE"));
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setOID(oid);
        // Clears the modified state so a freshly read bean counts as unchanged, and save skips it
        // until it is edited.
        bean.resetModified();
        return bean;
    }

    public void save(ITypeRestituantAnimalBean bean) throws DataAccessException {
        // A missing OID, or one still marked new, sends the bean to insert. An existing row is
        // only written when isModified is true; otherwise the method returns without touching the
        // database.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        }
        else if (bean.isModified()) { // Optimisation : on n'enregistre que si y'a des chances que la valeur ait changé.
            update(bean);
        }
        else {
            return;
        }
        bean.resetModified();
    }

    protected void insert(ITypeRestituantAnimalBean bean) throws DataAccessException {
        // The event fires before the statement runs, so listeners hear of the insert even if it
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection c = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean autoCommit = null;

        try {
            c = getConnection();
            // With forced commit on, the previous auto-commit setting is saved so the finally
            // block can restore it; a non-null autoCommit is the sign that this happened.
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            String fields = this.getFieldList();
            // Three placeholders, in the order of getFieldList: id, label, active flag.
            String values = "(?,?,?)";
            ps = c.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES " + values);

            String uid = null;
            TypeRestituantAnimalOID oid = (TypeRestituantAnimalOID) bean.getOID();
            // A caller-supplied id is kept. Otherwise generateUID supplies one, which is written
            // straight into the existing OID so the bean carries the id its row got.
            if (oid != null && oid.getIdRestituantAnim() != null) {
                prepareString(ps, 1, ITypeRestituantAnimalBean.IdRestituantAnim, oid.getIdRestituantAnim());
            }
            else {
                uid = this.generateUID();
                ps.setString(1, uid);
                if (oid != null) {
                    oid.setIdRestituantAnim(uid);
                }
            }
            prepareString(ps, 2, ITypeRestituantAnimalBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, 3, ITypeRestituantAnimalBean.Actif, bean.getActif());
            ps.execute();
            // Commits only when forced commit is on and auto-commit is off; otherwise committing
            // is left to the connection's own mode.
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            // With no OID at the start, a fresh one is built around the generated id. An OID
            // passed in is marked no longer new, so the next save takes the update path.
            if (oid == null) {
                oid = new TypeRestituantAnimalOID();
                oid.setIdRestituantAnim(uid);
                bean.setOID(oid);
            }
            else {
                oid.setNew(false);
            }
            // The map is only kept in step once built; before that, a later initCache reads the
            // row from the table anyway.
            if (isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        }
        catch (SQLException sqle) {
            throw new DataAccessException("Error while saving " + "ITypeRestituantAnimalBean", sqle);
        }
        finally {
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    protected void update(ITypeRestituantAnimalBean bean) throws DataAccessException {
        // When called directly, an unmodified bean is skipped before any event fires or any
        // connection is taken.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection c = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            String s = "UPDATE " + getTableName() + " SET ";
            // The id is the WHERE parameter and goes last, so the parameter order differs from
            // insert: label, active flag, id. This statement never changes the id.
            ps = c.prepareStatement(s + "LIBELLE=?, ACTIF=?" + " WHERE ID_RESTITUANT_ANIM=?");
            prepareString(ps, 1, ITypeRestituantAnimalBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, 2, ITypeRestituantAnimalBean.Actif, bean.getActif());
            // A null OID here throws NullPointerException and another OID type throws
            // ClassCastException. Neither is an SQLException, so neither is wrapped in
            // DataAccessException.
            prepareString(ps, 3, ITypeRestituantAnimalBean.IdRestituantAnim, ((TypeRestituantAnimalOID) bean.getOID()).getIdRestituantAnim());
            ps.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            if (isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        }
        catch (SQLException sqle) {
            throw new DataAccessException("Error while saving " + "ITypeRestituantAnimalBean", sqle);
        }
        finally {
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    public void delete(ITypeRestituantAnimalBean bean) throws DataAccessException {
        // Only a missing OID is rejected. An OID holding a null id still runs the statement with a
        // NULL parameter, and in SQL "= NULL" matches no row, so nothing is removed.
        if (bean.getOID() == null) {
            throw new DataAccessException("ITypeRestituantAnimalBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection c = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            ps = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_RESTITUANT_ANIM=?");
            String idRestituantAnim = ((TypeRestituantAnimalOID) bean.getOID()).getIdRestituantAnim();
            if (idRestituantAnim == null) {
                ps.setNull(1, Types.VARCHAR);
            }
            else {
                // Ids longer than 36 characters are cut to their first 36 before matching; for
                // example, a 40-character id is matched on characters 0 to 35.
                if (idRestituantAnim.length() > 36) {
                    idRestituantAnim = idRestituantAnim.substring(0, 36);
                }
                ps.setString(1, idRestituantAnim);
            }
            ps.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            if (isCacheInitialized()) {
                // The entry is removed under the bean's OID, the same key that insert, update and
                // initCache store it under.
                m_mapCache.remove(bean.getOID());
            }
        }
        catch (SQLException sqle) {
            throw new DataAccessException("Error while deleting " + "ITypeRestituantAnimalBean", sqle);
        }
        finally {
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    protected List getAll() throws DataAccessException {
        List l = new ArrayList();
        Connection c = null;
        Statement s = null;
        ResultSet rs = null;
        try {
            c = getConnection();
            s = c.createStatement();
            // The empty default ORDER BY leaves row order to the database. That order is lost
            // anyway once the rows land in the hash map.
            rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (rs.next()) {
                l.add(decode(rs));
            }
        }
        catch (SQLException sqle) {
            throw new DataAccessException("Error while reading " + "TypeRestituantAnimal list", sqle);
        }
        finally {
            DbToolkit.clean(c, s, rs);
        }
        return l;
    }

    public ITypeRestituantAnimalBean get(OID oid) throws DataAccessException {
        // The type check runs before the cache is touched, so the wrong kind of OID throws even on
        // the first call, without loading the table.
        if (!(oid instanceof TypeRestituantAnimalOID)) {
            throw new InvalidOIDImplementationException("Error while reading "
                    + "TypeRestituantAnimal, TypeRestituantAnimalOID implementation is expected");
        }
        if (!isCacheInitialized()) {
            initCache();
        }
        // An OID with no matching row gives null rather than an exception.
        Object o = m_mapCache.get(oid);
        return (ITypeRestituantAnimalBean) o;
    }

    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }
        // Returns a fixed-size list backed by an array copy of the map's values. Later cache
        // changes do not show in it, add or remove on it throws UnsupportedOperationException, and
        // its order follows the hash map's iteration.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return this.m_mapCache != null;
    }

    /**
     * The whole table is loaded once, and later reads come from this map. deleteAll() clears
     * the map along with the table.
     */
    protected void initCache() throws DataAccessException {
        // The map is assigned only after getAll succeeds, so a failed load leaves the cache
        // unbuilt and the next read retries.
        List beans = this.getAll();
        m_mapCache = new HashMap();
        Iterator it = beans.iterator();
        while (it.hasNext()) {
            ITypeRestituantAnimalBean bean = (ITypeRestituantAnimalBean) it.next();
            // If two rows share an OID, the one read last replaces the earlier one.
            m_mapCache.put(bean.getOID(), bean);
        }
    }

    /**
     * Runs with no forced commit and no change notification; the cache is cleared.
     */
    public void deleteAll() throws DataAccessException {
        Connection c = null;
        PreparedStatement ps = null;

        try {
            c = getConnection();

            ps = c.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
            // Clears the map rather than dropping it, so it stays initialized and later reads see
            // an empty table without a reload.
            if (isCacheInitialized()) {
                m_mapCache.clear();
            }
        }
        catch (SQLException sqle) {
            throw new DataAccessException("Error while clearing " + "TypeRestituantAnimal", sqle);
        }
        finally {
            DbToolkit.clean(c, ps);
        }
    }

    public Column[] getColumns() {
        // Column order matches getFieldList and the insert placeholders. The paranoid checks below
        // compare incoming result sets against this array.
        return new Column[] { ITypeRestituantAnimalBean.IdRestituantAnim, ITypeRestituantAnimalBean.Libelle,
                ITypeRestituantAnimalBean.Actif };
    }

    public void insert(IDataResultSet drs) throws DataAccessException {
        // In paranoid mode, the columns of drs are checked against getColumns before the base
        // class runs the insert.
        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.insert(drs);
    }

    public void updateOrInsert(IDataResultSet drs, boolean checkColumns) throws DataAccessException {
        // The same column check as in insert runs here, independent of the checkColumns flag,
        // which is passed on unchanged.
        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.updateOrInsert(drs, checkColumns);
    }

    protected void contentsChanged(int operation, ITypeRestituantAnimalBean bean) {
        // Events are only built when notifying is on. With it off, insert, update and delete run
        // without telling any listener.
        if (this.isNotifying()) {
            contentsChanged(new TableEvent(operation, this.getTableName(), bean));
        }
    }
}
