package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvCodeRouteBeanAccessor;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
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

public abstract class AbstractPvCodeRouteBeanAccessor extends AbstractAccessor implements IAbstractPvCodeRouteBeanAccessor {

         protected AbstractPvCodeRouteBeanAccessor( IContext context) {

        super( context);
    }

    /**
     * Gets the bean id
     * @return String
     */
         public String getBeanId() {

        return "PV_CODE_ROUTE";
    }

    /**
     * Gets the table name
     * @return String
     */
         protected String getTableName() {

        return "PV_CODE_ROUTE";
    }

    /**
     * Gets the field list
     * @return String
     */
         protected String getFieldList() {

        return "ID_PV, " +
               "ID_CERTIFICAT_IMMATRICULATION, " + 
               "ID_CONTRAT_ASSURANCE, " + 
               "ID_PERMIS_DE_CONDUIRE";
    }

    /**
     * Gets the all fields list
     * @return String
     */
         protected String getAllFieldsList() {

        return "ID_PV, " +
               "ID_CERTIFICAT_IMMATRICULATION, " + 
               "ID_CONTRAT_ASSURANCE, " + 
               "ID_PERMIS_DE_CONDUIRE";
    }

    /**
     * Gets the default order by clause
     * @return String
     */
         protected String getDefaultOrderByClause() {

        return "";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor .sql .AbstractAccessor#createBean (ResultSet)
     */
         protected IBean createBean( ResultSet rs) throws SQLException {

        return decode(rs);
    }

    /**
     * Decodes the current ResultSet to PvCodeRouteBean
     * @param rs ResultSet
     * @return IPvCodeRouteBean
     * @throws SQLException
     */
         protected IPvCodeRouteBean decode( ResultSet rs) throws SQLException {

        // The factory class is looked up by name once and cached in a static field. The cache is
        // filled without synchronization, so two threads may both load it; both get the same Class
        // object, so the race does no harm.
        IPvCodeRouteBean ret = ((IBeanFactory) m_context.get( iBeanFactoryClass == null
                                                                                               ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory"))
                        : iBeanFactoryClass)).createPvCodeRouteBean();
        PvCodeRouteOID oid = new PvCodeRouteOID();
        oid.setIdPv(rs.getString("ID_PV"));
        ret.setIdCertificatImmatriculation(rs.getString("ID_CERTIFICAT_IMMATRICULATION"));
        ret.setIdContratAssurance(rs.getString("ID_CONTRAT_ASSURANCE"));
        ret.setIdPermisDeConduire(rs.getString("ID_PERMIS_DE_CONDUIRE"));
        ret.setOID(oid);
        // A freshly read bean matches its row, so it must start unmodified; otherwise save() would
        // rewrite the row unchanged.
        ret.resetModified();
        return ret;
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor .abstracted.IAbstractPvCodeRouteBeanAccessor#save (IPvCodeRouteBean)
     */
         public void save( IPvCodeRouteBean bean) throws DataAccessException {

        // to insert ?
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        }
        // or to update
        else {
            // in case of sync, process save only if bean is really altered
            if (!bean.isModified()) return;
            // updates if modified since not new
            update(bean);
        }
        // reset the bean as non modified
        bean.resetModified();
    }

    /**
     * Insert
     * @param bean IPvCodeRouteBean
     * @throws DataAccessException
     */
         protected void insert( IPvCodeRouteBean bean) throws DataAccessException {

        // notify
        contentsChanged(TableEvent.INSERT, bean);
        // execute
        Connection con = null;
        PreparedStatement stmt = null;
        InputStream binaryStream = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            // open a transaction if needed
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            // create the statement
            String fieldList = getFieldList();
            StringBuffer strSQL = new StringBuffer();
            strSQL.append("INSERT INTO ").append(getTableName());
            strSQL.append(" (").append(fieldList).append(")");
            // Four placeholders, in the same order as getFieldList(): ID_PV,
            // ID_CERTIFICAT_IMMATRICULATION, ID_CONTRAT_ASSURANCE, ID_PERMIS_DE_CONDUIRE. Binding
            // positions 1 to 4 below must follow that order.
            strSQL.append(" VALUES (?,?,?,?)");
            stmt = con.prepareStatement(strSQL.toString());
            // is there an OID ?
            PvCodeRouteOID oid = (PvCodeRouteOID) bean.getOID();
            prepareString(stmt,
                          1,
                          IPvCodeRouteBean.IdPv,
                          bean.getIdPv());
            prepareString(stmt,
                          2,
                          IPvCodeRouteBean.IdCertificatImmatriculation,
                          bean.getIdCertificatImmatriculation());
            prepareString(stmt,
                          3,
                          IPvCodeRouteBean.IdContratAssurance,
                          bean.getIdContratAssurance());
            prepareString(stmt,
                          4,
                          IPvCodeRouteBean.IdPermisDeConduire,
                          bean.getIdPermisDeConduire());
            // execute the query
            stmt.execute();
            // natural commit
            if (!con.getAutoCommit() && doForceCommit()) con.commit();
            // if there was no OID, create one from the bean's id
            if (oid == null) {
                oid = new PvCodeRouteOID();
                oid.setIdPv(bean.getIdPv());
                // affects the OID to the bean
                bean.setOID(oid);
            } else oid.setNew(false);
            // reset the bean as non modified
            bean.resetModified();
        }
        // catch
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IPvCodeRouteBean", e);
        }
        // finalize
        finally {
            // handle transaction
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // close the input stream
            if (binaryStream != null) {
                try {
                    binaryStream.close();
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // clean
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Update
     * @param bean IPvCodeRouteBean
     * @throws DataAccessException
     */
         protected void update( IPvCodeRouteBean bean) throws DataAccessException {

        // nothing to do if the bean is not modified
        if (!bean.isModified()) return;
        // notify
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            // open a transaction if needed
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer strSQL = new StringBuffer();
            strSQL.append("UPDATE ").append(getTableName()).append(" SET ");
            // ID_PV is the key and is not in the SET list, so the key of an existing row is never
            // changed here; it is bound last, as parameter 4, from the OID, not from the bean's
            // IdPv.
            stmt = con.prepareStatement(strSQL.append("ID_CERTIFICAT_IMMATRICULATION=?, ID_CONTRAT_ASSURANCE=?, ID_PERMIS_DE_CONDUIRE=?").append(" WHERE ID_PV=?").toString());
            prepareString(stmt,
                          1,
                          IPvCodeRouteBean.IdCertificatImmatriculation,
                          bean.getIdCertificatImmatriculation());
            prepareString(stmt,
                          2,
                          IPvCodeRouteBean.IdContratAssurance,
                          bean.getIdContratAssurance());
            prepareString(stmt,
                          3,
                          IPvCodeRouteBean.IdPermisDeConduire,
                          bean.getIdPermisDeConduire());
            prepareString(stmt,
                          4,
                          IPvCodeRouteBean.IdPv,
                          ((PvCodeRouteOID) bean.getOID()).getIdPv());
            // execute the query
            stmt.execute();
            // natural commit
            if (!con.getAutoCommit() && doForceCommit()) con.commit();
            // reset the bean as non modified
            bean.resetModified();
        }
        // catch
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IPvCodeRouteBean", e);
        }
        // finalize
        finally {
            // handle transaction
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // clean
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Delete a IPvCodeRouteBean from database
     * @param bean IPvCodeRouteBean
     * @throws DataAccessException
     */
         public void delete( IPvCodeRouteBean bean) throws DataAccessException {

        // if there is no OID, the bean was not persistent on database
        if (bean.getOID() == null) throw new DataAccessException("IPvCodeRouteBean must have an OID to be deleted");
        // notify
        contentsChanged(TableEvent.DELETE, bean);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            // open a transaction if needed
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer strSQL = new StringBuffer();
            strSQL.append("DELETE FROM ").append(getTableName());
            stmt = con.prepareStatement(strSQL.append(" WHERE ID_PV=?").toString());
            String idPv = ((PvCodeRouteOID) bean.getOID()).getIdPv();
            if (idPv == null) stmt.setNull(1, Types.VARCHAR);
            else {
                // check for data length that won't match the table column
                // constraint
                if (idPv.length() > 36) {
                    idPv = idPv.substring(0, 36);
                }
                stmt.setString(1, idPv);
            }
            // execute the query
            stmt.execute();
            // natural commit
            if (!con.getAutoCommit() && doForceCommit()) con.commit();
        }
        // catch
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IPvCodeRouteBean", e);
        }
        // finalize
        finally {
            // handle transaction
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // clean
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor .abstracted.IAbstractPvCodeRouteBeanAccessor#get()
     */
         public List get() throws DataAccessException {

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList ret = new ArrayList();
        try {
            // get the connection, create the statement
            con = getConnection();
            stmt = con.createStatement();
            StringBuffer strSQL = new StringBuffer();
            // With an empty default ORDER BY clause the SQL ends in a trailing space and the rows
            // come back in whatever order the database returns them.
            strSQL.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            rs = stmt.executeQuery(strSQL.toString());
            // read every row in the ResultSet, using each one to create
            // PvCodeRouteBean object
            while (rs.next()) {
                // add the row to PvCodeRouteBean List
                ret.add(decode(rs));
            }
        }
        // error management
        catch (SQLException e) {
            throw new DataAccessException("Error while reading PvCodeRoute list",
                                          e);
        }
        // cleaning
        finally {
            DbToolkit.clean(con, stmt, rs);
        }
        // returns the list of PvCodeRouteBeans
        return ret;
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor .abstracted.IAbstractPvCodeRouteBeanAccessor#get (OID)
     */
         public IPvCodeRouteBean get( OID oid) throws DataAccessException, InvalidOIDImplementationException {

        if (!(oid instanceof PvCodeRouteOID)) {
            throw new InvalidOIDImplementationException("Error while reading PvCodeRoute, PvCodeRouteOID implementation is expected");
        }
        PvCodeRouteOID loidForDecode = (PvCodeRouteOID) oid;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        IPvCodeRouteBean ret = null;
        try {
            // get the connection, create the statement
            con = getConnection();
            StringBuffer strSQL = new StringBuffer();
            strSQL.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
            stmt = con.prepareStatement(strSQL.append(" WHERE ID_PV=?").toString());
            String idPv = loidForDecode.getIdPv();
            if (idPv == null) stmt.setNull(1, Types.VARCHAR);
            else {
                // check for data length that won't match the table column
                // constraint
                if (idPv.length() > 36) {
                    idPv = idPv.substring(0, 36);
                }
                stmt.setString(1, idPv);
            }
            rs = stmt.executeQuery();
            // only one match (or less)
            // get the next row
            if (!rs.next()) return null;
            // setup the PvCodeRouteBean object with retrieved values
            ret = decode(rs);
        }
        // error management
        catch (SQLException e) {
            throw new DataAccessException("Error while reading PvCodeRoute by OID [" + loidForDecode.toString() + "]", e);
        }
        // cleaning
        finally {
            DbToolkit.clean(con, stmt, rs);
        }
        // returns the matching PvCodeRouteBean or null
        return ret;
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor .abstracted.IAbstractPvCodeRouteBeanAccessor#deleteAll()
     */
         public void deleteAll() throws DataAccessException {

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // get the connection, create the statement
            con = getConnection();
            // No forced commit here, unlike insert, update and delete, so whether this delete is
            // committed depends on the connection's own autocommit mode.
            stmt = con.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
        }
        // catch
        catch (SQLException e) {
            throw new DataAccessException("Error while clearing PvCodeRoute", e);
        }
        // finalize
        finally {
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Gets the columns
     * @return Column[]
     */
         public Column[] getColumns() {

        // The order matches getFieldList(); in paranoid mode a bulk data set is checked against
        // these columns before it is written.
        return new Column[] {IPvCodeRouteBean.IdPv, IPvCodeRouteBean.IdCertificatImmatriculation, IPvCodeRouteBean.IdContratAssurance, IPvCodeRouteBean.IdPermisDeConduire };
    }

    /**
     * Inserts data within database from data provided by the provided DataResultSet
     * @param drs IDataResultSet
     * @throws DataAccessException
     */
         public void insert( IDataResultSet drs) throws DataAccessException {

        // The column check runs only in paranoid mode; otherwise the data set goes straight to the
        // base class insert.
        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.insert(drs);
    }

    /**
     * Updates database from data provided by the provided DataResultSet
     * @param drs IDataResultSet
     * @param insertIfAbsent boolean
     * @throws DataAccessException
     */
         public void updateOrInsert( IDataResultSet drs, boolean insertIfAbsent) throws DataAccessException {

        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.updateOrInsert(drs, insertIfAbsent);
    }

    /**
     * Contents changed
     * @param eventType int
     * @param bean IPvCodeRouteBean
     */
         protected void contentsChanged( int eventType, IPvCodeRouteBean bean) {

        // No event object is built when notification is off.
        if (isNotifying()) {
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }

    static Class iBeanFactoryClass;

    static Class loadClass( String p0) {

        try {
            return Class.forName(p0);
        }
        catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException becomes an unchecked error, with the original
            // exception kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
