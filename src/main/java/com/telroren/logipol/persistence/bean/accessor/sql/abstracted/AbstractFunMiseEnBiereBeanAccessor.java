package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IFunMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.oid.FunMiseEnBiereOID;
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

/**
 * Bean accessor base class
 */
public abstract class AbstractFunMiseEnBiereBeanAccessor 
extends AbstractAccessor
implements IAbstractFunMiseEnBiereBeanAccessor {


    /**
     * Constructor method
     */
    protected AbstractFunMiseEnBiereBeanAccessor(IContext context) {
        super(context);
        }

    /**
     * Looks up for the bean data source id
     *
     * @return String a valid IDataSource id
     */
    public String getBeanId() {
        return "FUN_MISE_EN_BIERE";
    }

    /**
     * Looks up for the database table name containing serialized beans data
     *
     * @return String the table name
     */
    protected String getTableName() {
        return "FUN_MISE_EN_BIERE";
    }

    /**
     * Generates a <b>partial</b> SQL field list containing the table field names (comma separated ready for pasting in a Select statement)
     *
     * @return String the field list
     */
    protected String getFieldList() {
        return "ID_PV, LIEU_INHUMATION, DATE_INHUMATION";
    }

    /**
     * Generates a <b>complete</b> SQL field list containing the table field names (comma separated ready for pasting in a Select statement)
     *
     * @return String the field list
     */
    protected String getAllFieldsList() {
        return "ID_PV, LIEU_INHUMATION, DATE_INHUMATION";
    }

    /**
     * Generates the default order by clause of get query statements
     *
     * @return String the default order by clause
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Creates a new IBean instance (called by AbstractAccessor.)
     *
     * @param resultSet ResultSet
     * @return IBean created bean initialized with data from the resultset
     * @throws SQLException
     */
    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    /**
     * Instanciates and decodes a bean from a SQL result set
     *
     * @param      rs DB SQL result set
     * @return IFunMiseEnBiereBean a valid decoded FunMiseEnBiere bean instance
     * @throws SQLException
     */
    protected IFunMiseEnBiereBean decode(ResultSet rs) throws SQLException {
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);  
        IFunMiseEnBiereBean funMiseEnBiereBean = beanFactory.createFunMiseEnBiereBean();
        FunMiseEnBiereOID oid = new FunMiseEnBiereOID();
        oid.setIdPv(rs.getString("ID_PV"));
            funMiseEnBiereBean.setLieuInhumation(rs.getString("LIEU_INHUMATION"));
            // A null DATE_INHUMATION column is passed through DbToolkit to the bean.
            funMiseEnBiereBean.setDateInhumation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_INHUMATION")));
        funMiseEnBiereBean.setOID(oid);
        // Decoding calls the setters, which mark the bean modified. Resetting here makes a freshly
        // loaded bean count as unchanged, so save skips it.
        funMiseEnBiereBean.resetModified();
    return funMiseEnBiereBean;
    }


    /**
     * Saves a FunMiseEnBiere bean
     *
     * @param funMiseEnBiereBean IFunMiseEnBiereBean bean instance to be saved
     * @throws DataAccessException
     */
    public void save(IFunMiseEnBiereBean funMiseEnBiereBean) throws DataAccessException {
        // if new bean then insert or if forced to be new
        if (funMiseEnBiereBean.getOID() == null || funMiseEnBiereBean.getOID().isNew()) {
            insert(funMiseEnBiereBean);
        } else {
            if (!funMiseEnBiereBean.isModified()) {
                return;
            }
            update(funMiseEnBiereBean);
        }
    // reset bean modification flag to false (=saved)
        funMiseEnBiereBean.resetModified();
    }

        /**
         * Inserts a new IFunMiseEnBiereBean bean instance
         *
         * @param funMiseEnBiereBean IFunMiseEnBiereBean bean instance to be insert
         * @throws DataAccessException
         */
        protected void insert(IFunMiseEnBiereBean funMiseEnBiereBean) throws DataAccessException {
            // Listeners are told before the database write, so they are notified even when the
            // insert then fails.
            contentsChanged(TableEvent.INSERT, funMiseEnBiereBean);
            Connection conn = null;
            PreparedStatement stmt = null;
            /** Set when an opened stream */
            InputStream is = null;
            Boolean autoCommit = null;
            try {
                conn = getConnection();
                // force commit when required
                if (doForceCommit()) {
                    // Keeps the caller's auto-commit setting so the finally block can restore it.
                    // autoCommit stays null when force-commit is off, and then the finally block
                    // leaves the connection untouched.
                    autoCommit = conn.getAutoCommit();
                    conn.setAutoCommit(false);
                }
                // build statement
                String s = getFieldList();
                // Placeholder count must match the three names in getFieldList, and the binding
                // order below must follow that list's order: ID_PV, LIEU_INHUMATION,
                // DATE_INHUMATION. Adding a column means changing both.
                stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + s + ") VALUES (?,?,?)");
                // get OID
                FunMiseEnBiereOID oid = (FunMiseEnBiereOID) funMiseEnBiereBean.getOID();
                prepareString(stmt, 1, IFunMiseEnBiereBean.IdPv, funMiseEnBiereBean.getIdPv());
                    prepareString(stmt, 2, IFunMiseEnBiereBean.LieuInhumation, funMiseEnBiereBean.getLieuInhumation());
                    prepareDate(stmt, 3, IFunMiseEnBiereBean.DateInhumation, funMiseEnBiereBean.getDateInhumation());
                // execute statement
                stmt.execute();
                // Commits only when this method itself turned auto-commit off. If the caller's
                // connection was already non-auto-commit and force-commit is off, the caller owns
                // the transaction and must commit.
                if (!conn.getAutoCommit() && doForceCommit()) {
                    conn.commit();
                }
            // retrieve OID
            if (oid == null) {
                    oid = new FunMiseEnBiereOID();
                        oid.setIdPv(funMiseEnBiereBean.getIdPv());
                    funMiseEnBiereBean.setOID(oid);
                } else {
                    oid.setNew(false);
                }
                // reset bean modification flag to false (=saved)
                funMiseEnBiereBean.resetModified();
            } catch (java.sql.SQLException ex) {
                throw new DataAccessException("Error while saving IFunMiseEnBiereBean", ex);
            } finally {
                // Runs even after a failed statement, so a pooled connection goes back with its
                // original auto-commit mode. A failure here is only printed, so it cannot hide the
                // SQLException already being thrown.
                if (autoCommit != null) {
                    try {
                        conn.setAutoCommit(autoCommit);
                    } catch (SQLException ignore) {
                        ignore.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            DbToolkit.clean(conn, stmt);
            }
        }


        /**
         * Updates an existing IFunMiseEnBiereBean bean instance
         *
         * @param funMiseEnBiereBean IFunMiseEnBiereBean bean instance to be updated
         * @throws DataAccessException
         */
        protected void update(IFunMiseEnBiereBean funMiseEnBiereBean) throws DataAccessException {
            // This is a no-op for unmodified beans, so no listener event or database round trip
            // happens.
            if (!funMiseEnBiereBean.isModified()) {
                return;
            }
            contentsChanged(TableEvent.UPDATE, funMiseEnBiereBean);
            Connection conn = null;
            PreparedStatement stmt = null;
            Boolean autoCommit = null;
            try {
                conn = getConnection();
                // force commit when required
                if (doForceCommit()) {
                    autoCommit = conn.getAutoCommit();
                    conn.setAutoCommit(false);
                }
                String s = "UPDATE " + getTableName() + " SET ";
            // The key is bound last, after the SET values, so its placeholder index is 3.
            stmt = conn.prepareStatement(s + "LIEU_INHUMATION=?, DATE_INHUMATION=?" + " WHERE ID_PV=?");
                prepareString(stmt, 1, IFunMiseEnBiereBean.LieuInhumation, funMiseEnBiereBean.getLieuInhumation());
                prepareDate(stmt, 2, IFunMiseEnBiereBean.DateInhumation, funMiseEnBiereBean.getDateInhumation());
                // The key comes from the OID, not from the bean's IdPv property, so the row
                // matched is the one the bean was loaded or saved as.
                prepareString(stmt, 3, IFunMiseEnBiereBean.IdPv, ((FunMiseEnBiereOID) funMiseEnBiereBean.getOID()).getIdPv());
                // execute statement
                stmt.execute();
                if (!conn.getAutoCommit() && doForceCommit()) {
                    conn.commit();
                }
                // reset bean modification flag to false (=saved)
                funMiseEnBiereBean.resetModified();
            } catch (java.sql.SQLException ex) {
                throw new DataAccessException("Error while saving IFunMiseEnBiereBean", ex);
            } finally {
                if (autoCommit != null) {
                    try {
                        conn.setAutoCommit(autoCommit);
                    } catch (SQLException ignore) {
                        ignore.printStackTrace();
                    }
                }
            DbToolkit.clean(conn, stmt);
            }
        }


    /**
     * Deletes a FunMiseEnBiere bean
     *
     * @param funMiseEnBiereBean IFunMiseEnBiereBean bean instance to be deleted
     * @throws DataAccessException
     */
    public void delete(IFunMiseEnBiereBean funMiseEnBiereBean) throws DataAccessException {
        // Without an OID there is no key to delete by.
        if (funMiseEnBiereBean.getOID() == null) {
            throw new DataAccessException("IFunMiseEnBiereBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, funMiseEnBiereBean);
        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            // force commit when required
            if (doForceCommit()) {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            stmt = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PV=?");
                    String id0 = ((FunMiseEnBiereOID) funMiseEnBiereBean.getOID()).getIdPv();
                    // A null id is bound as SQL NULL. Under SQL rules "ID_PV = NULL" matches no
                    // row, so nothing is deleted.
                    if (id0 == null) {   
                        stmt.setNull(1, java.sql.Types.VARCHAR);
                    }
                    else {
                        // IDs are cut to their first 36 characters before binding. For example, a
                        // 40-character id matches the row whose ID_PV equals its first 36
                        // characters.
                        if (id0.length() > 36) {
                            id0 = id0.substring(0, 36);
                        }
                        stmt.setString(1, id0);
                    }
        // execute statement
            stmt.execute();
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while deleting IFunMiseEnBiereBean", ex);
        } finally {
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit);
                } catch (SQLException ignore) {
                    ignore.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Retrieves all FunMiseEnBiere beans
     *
     * @return List of IFunMiseEnBiereBean beans.
     * @throws DataAccessException
     */
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            // get jdbc connection handle
            conn = getConnection();
            // create statement
            stmt = conn.createStatement();
            // The default order clause is empty, so rows come back in whatever order the database
            // returns them.
            String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
            // execute statement
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                //FunMiseEnBiereBean
                list.add(decode(rs));
            }
        } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while reading FunMiseEnBiere list", ex);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return list;
    }

    /**
     * Retrieves a FunMiseEnBiere by OID
     *
     * @return a valid instance of IFunMiseEnBiereBean corresponding to the given OID
     * @throws DataAccessException
     */
    public IFunMiseEnBiereBean get(OID anOid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(anOid instanceof FunMiseEnBiereOID)) {
            throw new InvalidOIDImplementationException ("Error while reading FunMiseEnBiere, FunMiseEnBiereOID implementation is expected");
        }
        FunMiseEnBiereOID oid = (FunMiseEnBiereOID) anOid;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // get jdbc connection handle
            conn = getConnection();
            String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_PV=?";
            // create statement
            stmt = conn.prepareStatement(query);
                    String id0 = oid.getIdPv();
                    // As in delete, a null id binds SQL NULL and matches nothing, so the method
                    // returns null. Ids longer than 36 characters are cut to their first 36.
                    if (id0 == null) {   
                        stmt.setNull(1, java.sql.Types.VARCHAR);
                    }
                    else {
                        if (id0.length() > 36) {
                            id0 = id0.substring(0, 36);
                        }
                        stmt.setString(1, id0);
                    }
        // execute statement
            rs = stmt.executeQuery();
            // Only the first matching row is decoded. No row gives null rather than an exception.
            if (rs.next()) {
                //FunMiseEnBiereBean
                return decode(rs);
            } else {
                // record not found
                return null;
            }
        } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while reading FunMiseEnBiere by OID [" +
                                    oid.toString() + "]", ex);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
    }

    /**
     * Deletes all FunMiseEnBiere record
     *
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getConnection();
            // This runs in whatever commit mode the connection already has, with no force-commit
            // handling and no listener notification.
            stmt = conn.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
    } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while clearing FunMiseEnBiere", ex);
    } finally {
        DbToolkit.clean(conn, stmt);
        }
    }    
    
    /**
     * getColumns override
     *
     * @return Column[]
     */
    public Column[] getColumns() {
        return new Column [] {
        IFunMiseEnBiereBean.IdPv,
        IFunMiseEnBiereBean.LieuInhumation,
        IFunMiseEnBiereBean.DateInhumation,
        };
    }
    
    /**
     * insert override
     *
     * @param dataResultSet IDataResultSet the set of beans to be insererd
     * @throws DataAccessException
     */
    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        // runs paranoid check: ensures columns of resultset are compatible with bean column definition
        if (isParanoid()) {
            // The check runs only in paranoid mode. Otherwise columns are handed unchecked to the
            // base class.
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.insert(dataResultSet);
    }
    
    /**
     * updateOrInsert override
     *
     * @param dataResultSet IDataResultSet the set of beans to be updated or inserted
     * @param ignoreMissingColumnOnUpdate boolean flag passed on to the base implementation
     * @throws DataAccessException
     */
    public void updateOrInsert(IDataResultSet dataResultSet, boolean ignoreMissingColumnOnUpdate) throws DataAccessException {
        // runs paranoid check: ensures columns of resultset are compatible with bean column definition
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.updateOrInsert(dataResultSet, ignoreMissingColumnOnUpdate);
    }

    /**
     * Notifies any listeners (adapters) of content change
     *
     * @param operation TableEvent operation type
     * @param bean      IFunMiseEnBiereBean the modified bean
     */
    protected void contentsChanged(int operation, IFunMiseEnBiereBean  bean) {
        // No TableEvent is built when notification is off.
        if (isNotifying()) {
            contentsChanged( new TableEvent( operation, getTableName(), bean));
        }
    }


}
