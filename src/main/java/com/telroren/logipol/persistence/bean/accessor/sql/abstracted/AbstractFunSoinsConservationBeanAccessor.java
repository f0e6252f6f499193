package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IFunSoinsConservationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunSoinsConservationBeanAccessor;
import com.telroren.logipol.model.oid.FunSoinsConservationOID;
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
public abstract class AbstractFunSoinsConservationBeanAccessor 
extends AbstractAccessor
implements IAbstractFunSoinsConservationBeanAccessor {


    /**
     * Constructor method
     */
    protected AbstractFunSoinsConservationBeanAccessor(IContext context) {
        super(context);
        }

    /**
     * Looks up for the bean data source id
     *
     * @return String a valid IDataSource id
     */
    public String getBeanId() {
        return "FUN_SOINS_CONSERVATION";
    }

    /**
     * Looks up for the database table name containing serialized beans data
     *
     * @return String the table name
     */
    protected String getTableName() {
        return "FUN_SOINS_CONSERVATION";
    }

    /**
     * Generates a <b>partial</b> SQL field list containing the table field names (comma separated ready for pasting in a Select statement)
     *
     * @return String the field list
     */
    protected String getFieldList() {
        return "ID_PV, NOM_THANATOPRACTEUR, PRENOM_THANATOPRACTEUR, AGREMENT";
    }

    /**
     * Generates a <b>complete</b> SQL field list containing the table field names (comma separated ready for pasting in a Select statement)
     *
     * @return String the field list
     */
    protected String getAllFieldsList() {
        return "ID_PV, NOM_THANATOPRACTEUR, PRENOM_THANATOPRACTEUR, AGREMENT";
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
     * @return IFunSoinsConservationBean a valid decoded FunSoinsConservation bean instance
     * @throws SQLException
     */
    protected IFunSoinsConservationBean decode(ResultSet rs) throws SQLException {
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);  
        IFunSoinsConservationBean funSoinsConservationBean = beanFactory.createFunSoinsConservationBean();
        FunSoinsConservationOID oid = new FunSoinsConservationOID();
        oid.setIdPv(rs.getString("ID_PV"));
            funSoinsConservationBean.setNomThanatopracteur(rs.getString("NOM_THANATOPRACTEUR"));
            funSoinsConservationBean.setPrenomThanatopracteur(rs.getString("PRENOM_THANATOPRACTEUR"));
            funSoinsConservationBean.setAgrement(rs.getString("AGREMENT"));
        funSoinsConservationBean.setOID(oid);
        // The setter calls above flag the bean as modified. Clearing the flag makes a loaded bean
        // count as unchanged until it is edited.
        funSoinsConservationBean.resetModified();
    return funSoinsConservationBean;
    }


    /**
     * Saves a FunSoinsConservation bean
     *
     * @param funSoinsConservationBean IFunSoinsConservationBean bean instance to be saved
     * @throws DataAccessException
     */
    public void save(IFunSoinsConservationBean funSoinsConservationBean) throws DataAccessException {
        // if new bean then insert or if forced to be new
        if (funSoinsConservationBean.getOID() == null || funSoinsConservationBean.getOID().isNew()) {
            insert(funSoinsConservationBean);
        } else {
            if (!funSoinsConservationBean.isModified()) {
                return;
            }
            update(funSoinsConservationBean);
        }
    // reset bean modification flag to false (=saved)
        funSoinsConservationBean.resetModified();
    }

        /**
         * Inserts a new IFunSoinsConservationBean bean instance
         *
         * @param funSoinsConservationBean IFunSoinsConservationBean bean instance to be insert
         * @throws DataAccessException
         */
        protected void insert(IFunSoinsConservationBean funSoinsConservationBean) throws DataAccessException {
            // The event fires before the write, so listeners hear about inserts that may then
            // fail.
            contentsChanged(TableEvent.INSERT, funSoinsConservationBean);
            Connection conn = null;
            PreparedStatement stmt = null;
            /** Set when an opened stream */
            InputStream is = null;
            Boolean autoCommit = null;
            try {
                conn = getConnection();
                // force commit when required
                if (doForceCommit()) {
                    // The original auto-commit value is kept for the finally block. It stays null
                    // when force-commit is off, and then the connection mode is never changed.
                    autoCommit = conn.getAutoCommit();
                    conn.setAutoCommit(false);
                }
                // build statement
                String s = getFieldList();
                // Four placeholders, bound in the order of getFieldList: ID_PV,
                // NOM_THANATOPRACTEUR, PRENOM_THANATOPRACTEUR, AGREMENT. The column list and the
                // bindings must change together.
                stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + s + ") VALUES (?,?,?,?)");
                // get OID
                FunSoinsConservationOID oid = (FunSoinsConservationOID) funSoinsConservationBean.getOID();
                prepareString(stmt, 1, IFunSoinsConservationBean.IdPv, funSoinsConservationBean.getIdPv());
                    prepareString(stmt, 2, IFunSoinsConservationBean.NomThanatopracteur, funSoinsConservationBean.getNomThanatopracteur());
                    prepareString(stmt, 3, IFunSoinsConservationBean.PrenomThanatopracteur, funSoinsConservationBean.getPrenomThanatopracteur());
                    prepareString(stmt, 4, IFunSoinsConservationBean.Agrement, funSoinsConservationBean.getAgrement());
                // execute statement
                stmt.execute();
                // Commits only when force-commit turned auto-commit off here. Otherwise the
                // transaction belongs to the caller, or the driver has already committed in
                // auto-commit mode.
                if (!conn.getAutoCommit() && doForceCommit()) {
                    conn.commit();
                }
            // retrieve OID
            if (oid == null) {
                    oid = new FunSoinsConservationOID();
                        oid.setIdPv(funSoinsConservationBean.getIdPv());
                    funSoinsConservationBean.setOID(oid);
                } else {
                    oid.setNew(false);
                }
                // reset bean modification flag to false (=saved)
                funSoinsConservationBean.resetModified();
            } catch (java.sql.SQLException ex) {
                throw new DataAccessException("Error while saving IFunSoinsConservationBean", ex);
            } finally {
                // The original mode is restored even when the statement failed, so the next user
                // of the connection sees it unchanged. Errors here are only printed, so the
                // original SQLException still propagates.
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
         * Updates an existing IFunSoinsConservationBean bean instance
         *
         * @param funSoinsConservationBean IFunSoinsConservationBean bean instance to be updated
         * @throws DataAccessException
         */
        protected void update(IFunSoinsConservationBean funSoinsConservationBean) throws DataAccessException {
            // Unmodified beans produce neither a listener event nor a statement.
            if (!funSoinsConservationBean.isModified()) {
                return;
            }
            contentsChanged(TableEvent.UPDATE, funSoinsConservationBean);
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
            // The three SET values take indexes 1 to 3 and the key takes index 4. Reordering the
            // SQL requires renumbering the binds.
            stmt = conn.prepareStatement(s + "NOM_THANATOPRACTEUR=?, PRENOM_THANATOPRACTEUR=?, AGREMENT=?" + " WHERE ID_PV=?");
                prepareString(stmt, 1, IFunSoinsConservationBean.NomThanatopracteur, funSoinsConservationBean.getNomThanatopracteur());
                prepareString(stmt, 2, IFunSoinsConservationBean.PrenomThanatopracteur, funSoinsConservationBean.getPrenomThanatopracteur());
                prepareString(stmt, 3, IFunSoinsConservationBean.Agrement, funSoinsConservationBean.getAgrement());
                // The WHERE key is read from the OID rather than the IdPv property, so the stored
                // row is targeted even if that property changed.
                prepareString(stmt, 4, IFunSoinsConservationBean.IdPv, ((FunSoinsConservationOID) funSoinsConservationBean.getOID()).getIdPv());
                // execute statement
                stmt.execute();
                if (!conn.getAutoCommit() && doForceCommit()) {
                    conn.commit();
                }
                // reset bean modification flag to false (=saved)
                funSoinsConservationBean.resetModified();
            } catch (java.sql.SQLException ex) {
                throw new DataAccessException("Error while saving IFunSoinsConservationBean", ex);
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
     * Deletes a FunSoinsConservation bean
     *
     * @param funSoinsConservationBean IFunSoinsConservationBean bean instance to be deleted
     * @throws DataAccessException
     */
    public void delete(IFunSoinsConservationBean funSoinsConservationBean) throws DataAccessException {
        // The OID supplies the delete key, so deleting without one is refused.
        if (funSoinsConservationBean.getOID() == null) {
            throw new DataAccessException("IFunSoinsConservationBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, funSoinsConservationBean);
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
                    String id0 = ((FunSoinsConservationOID) funSoinsConservationBean.getOID()).getIdPv();
                    // A null id binds SQL NULL. ID_PV = NULL is never true in SQL, so no row is
                    // removed.
                    if (id0 == null) {   
                        stmt.setNull(1, java.sql.Types.VARCHAR);
                    }
                    else {
                        // The key is limited to its first 36 characters. A 40-character id is
                        // matched on its first 36 characters.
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
            throw new DataAccessException("Error while deleting IFunSoinsConservationBean", ex);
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
     * Retrieves all FunSoinsConservation beans
     *
     * @return List of IFunSoinsConservationBean beans.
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
            // With an empty default order clause, the row order is up to the database.
            String query = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
            // execute statement
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                //FunSoinsConservationBean
                list.add(decode(rs));
            }
        } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while reading FunSoinsConservation list", ex);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return list;
    }

    /**
     * Retrieves a FunSoinsConservation by OID
     *
     * @return a valid instance of IFunSoinsConservationBean corresponding to the given OID
     * @throws DataAccessException
     */
    public IFunSoinsConservationBean get(OID anOid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(anOid instanceof FunSoinsConservationOID)) {
            throw new InvalidOIDImplementationException ("Error while reading FunSoinsConservation, FunSoinsConservationOID implementation is expected");
        }
        FunSoinsConservationOID oid = (FunSoinsConservationOID) anOid;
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
                    // A null id finds nothing and yields null. Ids over 36 characters are
                    // shortened to 36 before the lookup.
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
            // Only the first row is used. Absence returns null instead of throwing.
            if (rs.next()) {
                //FunSoinsConservationBean
                return decode(rs);
            } else {
                // record not found
                return null;
            }
        } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while reading FunSoinsConservation by OID [" +
                                    oid.toString() + "]", ex);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
    }

    /**
     * Deletes all FunSoinsConservation record
     *
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getConnection();
            // This uses the connection's current commit mode, without force-commit or listener
            // events.
            stmt = conn.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
    } catch (java.sql.SQLException ex) {
            throw new DataAccessException("Error while clearing FunSoinsConservation", ex);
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
        IFunSoinsConservationBean.IdPv,
        IFunSoinsConservationBean.NomThanatopracteur,
        IFunSoinsConservationBean.PrenomThanatopracteur,
        IFunSoinsConservationBean.Agrement,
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
            // The column compatibility check applies only in paranoid mode.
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
     * @param bean      IFunSoinsConservationBean the modified bean
     */
    protected void contentsChanged(int operation, IFunSoinsConservationBean  bean) {
        // The TableEvent is created only while notification is enabled.
        if (isNotifying()) {
            contentsChanged( new TableEvent( operation, getTableName(), bean));
        }
    }


}
