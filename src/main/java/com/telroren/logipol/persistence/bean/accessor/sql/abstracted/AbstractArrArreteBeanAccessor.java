/*
 * Maps rows of the ARR_ARRETE table to IArrArreteBean objects and back over JDBC, on top of the
 * connection, UID generation, parameter binding and notification helpers inherited from
 * AbstractAccessor. decode turns the current ResultSet row into a bean with its ArrArreteOID and a
 * cleared modified flag, and both get methods build on it. save routes a bean to insert or update
 * depending on whether its OID is absent or marked new, stamping the audit fields first. insert,
 * update and delete each call contentsChanged before running their statement, switch autocommit
 * off and commit themselves when doForceCommit() is true, and restore the original autocommit in
 * their finally blocks. The column order in getFieldList, the twelve placeholders and the prepare*
 * parameter indexes must stay aligned.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArreteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrArreteOID;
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
import java.util.Date;

/**
 * The raw java.util.List built and returned by get() produces unchecked warnings, which this
 * suppresses.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractArrArreteBeanAccessor extends AbstractAccessor
        implements IAbstractArrArreteBeanAccessor {

    protected AbstractArrArreteBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "ARR_ARRETE";
    }

    protected String getTableName() {
        return "ARR_ARRETE";
    }

    /**
     * The order here is the column order of the INSERT statement: placeholder n binds the nth
     * name, so ID_ARRETE is parameter 1 and HORO_AGENT_MODIFICATION is parameter 12. Both SELECT
     * queries also use this list, and decode reads their rows by column name.
     */
    protected String getFieldList() {
        return "ID_ARRETE, " + "IDENTIFIANT, " + "DATE_VALIDATION, " + "DATE_APPLICATION, " + "DATE_RETRAIT, " + "TEXTE, " + "ID_RUE, " + "ID_TYPE_ARRETE, " + "HORO_AGENT_CREATION, " + "HORO_DATE_CREATION, " + "HORO_DATE_MODIFICATION, " + "HORO_AGENT_MODIFICATION";
    }

    /**
     * Returns the same twelve columns in the same order as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_ARRETE, " + "IDENTIFIANT, " + "DATE_VALIDATION, " + "DATE_APPLICATION, " + "DATE_RETRAIT, " + "TEXTE, " + "ID_RUE, " + "ID_TYPE_ARRETE, " + "HORO_AGENT_CREATION, " + "HORO_DATE_CREATION, " + "HORO_DATE_MODIFICATION, " + "HORO_AGENT_MODIFICATION";
    }

    /**
     * An empty clause leaves get() returning rows in whatever order the database yields; an
     * override can return an ORDER BY clause, since get() appends it right after the table name.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Returns the typed result of decode as a plain IBean.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads the row rs currently points at, so the caller must already have called next() and
     * selected all twelve columns. The bean instance comes from the IBeanFactory held in the
     * context, and every timestamp column goes through DbToolkit.getTimestampAsDate to become a
     * java.util.Date.
     */
    protected IArrArreteBean decode(ResultSet rs) throws SQLException {
        IArrArreteBean bean = 
                ((IBeanFactory)m_context.get(IBeanFactory.class)).createArrArreteBean();
        ArrArreteOID oid = new ArrArreteOID();
        oid.setIdArrete(rs.getString("ID_ARRETE"));
        bean.setIdentifiant(rs.getString("IDENTIFIANT"));
        bean.setDateValidation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_VALIDATION")));
        bean.setDateApplication(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_APPLICATION")));
        bean.setDateRetrait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_RETRAIT")));
        bean.setTexte(rs.getString("TEXTE"));
        bean.setIdRue(rs.getString("ID_RUE"));
        bean.setIdTypeArrete(rs.getString("ID_TYPE_ARRETE"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        bean.setOID(oid);
        // Clearing the flag after the setters keeps a freshly read bean from counting as changed;
        // without it, save would issue an UPDATE for a bean nobody touched.
        bean.resetModified();
        return bean;
    }

    /**
     * A bean whose OID is null or isNew() is inserted; any other bean is updated only when
     * isModified() is true, so saving an unchanged loaded bean runs no SQL and does not refresh
     * its modification stamps.
     */
    public void save(IArrArreteBean bean) throws DataAccessException {
        if (bean.getOID() == null || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        } else {
            if (!bean.isModified()) {
                return;
            }
            updateHorodatage(false, bean);
            update(bean);
        }
        bean.resetModified();
    }

    /**
     * Takes the Agent stored under "currentAgent" in the context and uses its AgentOID id; a
     * missing agent ends in a NullPointerException and a different OID type in a
     * ClassCastException. Creation stamps are written only when creation is true, modification
     * stamps always, and both use the same Date, so a newly inserted bean has equal creation and
     * modification times.
     */
    protected void updateHorodatage(boolean creation, IArrArreteBean bean) {
        Agent currentUser = (Agent) getContext().get("currentAgent");
        Date now = new Date();
        String agentId = ((AgentOID) currentUser.getOID()).getIdAgent();

        if (creation) {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(agentId);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(agentId);

    }

    protected void insert(IArrArreteBean bean) throws DataAccessException {
        // Listeners are told about the insert before the statement runs, so they hear of it even
        // when the statement then fails with an SQLException.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        InputStream fis = null;
        Boolean originalAutoCommit = null;
        try {
            connection = getConnection();
            // When doForceCommit() is true the previous autocommit value is kept in
            // originalAutoCommit and autocommit is turned off; originalAutoCommit stays null
            // otherwise, which tells the finally block there is nothing to restore.
            if (doForceCommit()) {
                originalAutoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String tableName = getTableName();
            String fieldList = getFieldList();
            String query = "INSERT INTO " + tableName + " (" + fieldList
                    + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            ps = connection.prepareStatement(query);
            ArrArreteOID oid = (ArrArreteOID) bean.getOID();
            String generatedUID = null;
            // With no OID or no id in it, a UID from generateUID becomes ID_ARRETE and is copied
            // into the existing OID if there is one; otherwise the caller's id is bound through
            // prepareString with the IdArrete column.
            if (oid == null || oid.getIdArrete() == null) {
                generatedUID = generateUID();
                ps.setString(
                        1, 
                        generatedUID);
                if (oid != null) {
                    oid.setIdArrete(generatedUID);
                }
            } else {
                prepareString(
                        ps, 
                        1, 
                        IArrArreteBean.IdArrete, 
                        oid.getIdArrete());
            }
            prepareString(
                    ps, 
                    2, 
                    IArrArreteBean.Identifiant, 
                    bean.getIdentifiant());
            prepareDate(
                    ps, 
                    3, 
                    IArrArreteBean.DateValidation, 
                    bean.getDateValidation());
            prepareDate(
                    ps, 
                    4, 
                    IArrArreteBean.DateApplication, 
                    bean.getDateApplication());
            prepareDate(
                    ps, 
                    5, 
                    IArrArreteBean.DateRetrait, 
                    bean.getDateRetrait());
            prepareString(
                    ps, 
                    6, 
                    IArrArreteBean.Texte, 
                    bean.getTexte());
            prepareString(
                    ps, 
                    7, 
                    IArrArreteBean.IdRue, 
                    bean.getIdRue());
            prepareString(
                    ps, 
                    8, 
                    IArrArreteBean.IdTypeArrete, 
                    bean.getIdTypeArrete());
            prepareString(
                    ps, 
                    9, 
                    IArrArreteBean.HoroAgentCreation, 
                    bean.getHoroAgentCreation());
            prepareDate(
                    ps, 
                    10, 
                    IArrArreteBean.HoroDateCreation, 
                    bean.getHoroDateCreation());
            prepareDate(
                    ps, 
                    11, 
                    IArrArreteBean.HoroDateModification, 
                    bean.getHoroDateModification());
            prepareString(
                    ps, 
                    12, 
                    IArrArreteBean.HoroAgentModification, 
                    bean.getHoroAgentModification());
            ps.execute();
            // Commits only when this method has turned autocommit off; if doForceCommit() is false
            // and autocommit is already off, committing is left to whoever owns the connection.
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }

            // A bean that had no OID receives a new ArrArreteOID carrying the generated UID; an
            // existing OID is marked not new, so the next save takes the update path.
            if (oid == null) {
                oid = new ArrArreteOID();
                oid.setIdArrete(generatedUID);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }

            bean.resetModified();

        } catch (java.sql.SQLException e) {
            // Every JDBC failure, including one at commit, surfaces as a DataAccessException with
            // the SQLException as its cause.
            throw new DataAccessException("Error while saving IArrArreteBean", e);
        } finally {

            // Restoring autocommit runs before DbToolkit.clean; a failure to restore is only
            // printed, so it never hides the original exception.
            if (originalAutoCommit != null) {
                try {
                    connection.setAutoCommit(originalAutoCommit.booleanValue());
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Releases the statement and connection on every path, success or failure.
            DbToolkit.clean(connection, ps);
        }
    }

    /**
     * Repeats the isModified() check, so calling update directly on an unchanged bean does
     * nothing. The eleven SET columns take parameters 1 to 11 and the key goes last as parameter
     * 12 in the WHERE clause; all columns, including the creation stamps, are rewritten from the
     * bean. The row count is not checked, so an id that matches no row is not reported.
     */
    protected void update(IArrArreteBean bean) throws DataAccessException {
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        Boolean originalAutoCommit = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                originalAutoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String query = "UPDATE " + getTableName() + " SET ";
            ps = connection.prepareStatement(
                    query
                            + "IDENTIFIANT=?, DATE_VALIDATION=?, DATE_APPLICATION=?, DATE_RETRAIT=?, TEXTE=?, ID_RUE=?, ID_TYPE_ARRETE=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?"
                            + " WHERE ID_ARRETE=?");
            prepareString(
                    ps, 
                    1, 
                    IArrArreteBean.Identifiant, 
                    bean.getIdentifiant());
            prepareDate(
                    ps, 
                    2, 
                    IArrArreteBean.DateValidation, 
                    bean.getDateValidation());
            prepareDate(
                    ps, 
                    3, 
                    IArrArreteBean.DateApplication, 
                    bean.getDateApplication());
            prepareDate(
                    ps, 
                    4, 
                    IArrArreteBean.DateRetrait, 
                    bean.getDateRetrait());
            prepareString(
                    ps, 
                    5, 
                    IArrArreteBean.Texte, 
                    bean.getTexte());
            prepareString(
                    ps, 
                    6, 
                    IArrArreteBean.IdRue, 
                    bean.getIdRue());
            prepareString(
                    ps, 
                    7, 
                    IArrArreteBean.IdTypeArrete, 
                    bean.getIdTypeArrete());
            prepareString(
                    ps, 
                    8, 
                    IArrArreteBean.HoroAgentCreation, 
                    bean.getHoroAgentCreation());
            prepareDate(
                    ps, 
                    9, 
                    IArrArreteBean.HoroDateCreation, 
                    bean.getHoroDateCreation());
            prepareDate(
                    ps, 
                    10, 
                    IArrArreteBean.HoroDateModification, 
                    bean.getHoroDateModification());
            prepareString(
                    ps, 
                    11, 
                    IArrArreteBean.HoroAgentModification, 
                    bean.getHoroAgentModification());
            // The OID must be an ArrArreteOID here; unlike delete and get, the id is bound through
            // prepareString rather than cut to 36 characters.
            prepareString(
                    ps, 
                    12, 
                    IArrArreteBean.IdArrete, 
                    ((ArrArreteOID) bean.getOID()).getIdArrete());
            ps.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
            bean.resetModified();

        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while saving IArrArreteBean", e);
        } finally {

            if (originalAutoCommit != null) {
                try {
                    connection.setAutoCommit(originalAutoCommit.booleanValue());
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            DbToolkit.clean(connection, ps);
        }
    }

    /**
     * Refuses a bean without an OID before any notification or connection. The bean itself is not
     * changed afterwards, and the row count is not checked, so deleting an already removed row
     * raises no error.
     */
    public void delete(IArrArreteBean bean) throws DataAccessException {
        if (bean.getOID() == null) {
            throw new DataAccessException("IArrArreteBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement ps = null;
        Boolean originalAutoCommit = null;

        try {
            connection = getConnection();
            if (doForceCommit()) {
                originalAutoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            ps = connection.prepareStatement(
                    "DELETE FROM " + getTableName() + " WHERE " + "ID_ARRETE=?");
            String data = ((ArrArreteOID) bean.getOID()).getIdArrete();
            // A null id is bound as SQL NULL, and ID_ARRETE=NULL matches no row under standard SQL
            // comparison rules.
            if (data == null) {
                ps.setNull(
                        1, 
                        Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36 before binding; for
                // example, a 40-character id is matched on its first 36 characters.
                if (data.length() > 36) {
                    data = data.substring(
                            0, 
                            36);
                }
                ps.setString(
                        1, 
                        data);
            }
            ps.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }

        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while deleting IArrArreteBean", e);
        } finally {
            if (originalAutoCommit != null) {
                try {
                    connection.setAutoCommit(originalAutoCommit.booleanValue());
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            DbToolkit.clean(connection, ps);
        }
    }

    /**
     * Reads every row with a plain Statement and decodes each into a bean; an empty table yields
     * an empty list, never null.
     */
    public java.util.List get() throws DataAccessException {
        java.util.List list = new java.util.ArrayList();
        Connection connection = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            st = connection.createStatement();
            rs = st.executeQuery("SELECT "
                    + getFieldList() + " FROM " + getTableName() + " "
                    + getDefaultOrderByClause());
            while (rs.next()) {
                list.add(decode(rs));
            }

        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while reading ArrArrete list", e);
        } finally {
            // Closes the result set, statement and connection, including when decode throws
            // partway through the loop.
            DbToolkit.clean(connection, st, rs);
        }
        return list;
    }

    /**
     * Rejects any OID that is not an ArrArreteOID with InvalidOIDImplementationException before
     * opening a connection, and binds the id with the same null and 36-character rules as delete.
     */
    public IArrArreteBean get(OID oid)
            throws DataAccessException, InvalidOIDImplementationException {
        if (!(oid instanceof ArrArreteOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while reading ArrArrete, ArrArreteOID implementation is expected");
        }
        ArrArreteOID arrarreteoid = (ArrArreteOID) oid;
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            ps = connection.prepareStatement("SELECT "
                    + getFieldList() + " FROM " + getTableName() + " WHERE "
                    + "ID_ARRETE=?");
            String data = arrarreteoid.getIdArrete();
            if (data == null) {
                ps.setNull(
                        1, 
                        Types.VARCHAR);
            } else {
                if (data.length() > 36) {
                    data = data.substring(
                            0, 
                            36);
                }
                ps.setString(
                        1, 
                        data);
            }
            rs = ps.executeQuery();
            // Returns null when no row matches; if several rows matched, only the first is
            // decoded.
            if (!rs.next()) {
                return null;
            }
            return decode(rs);

        } catch (java.sql.SQLException e) {
            // The message carries the OID's toString so the failing key can be seen in the log.
            throw new DataAccessException(
                    "Error while reading ArrArrete by OID ["
                            + arrarreteoid.toString() + "]", e);
        } finally {
            DbToolkit.clean(connection, ps, rs);
        }
    }

    /**
     * Removes every row without calling contentsChanged and without the doForceCommit handling, so
     * whether the delete is committed depends only on the connection's own autocommit state.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement ps = null;
        try {
            connection = getConnection();
            ps = connection.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while clearing ArrArrete", e);
        } finally {
            DbToolkit.clean(connection, ps);
        }
    }

    /**
     * Lists the column descriptors in the same order as getFieldList; the paranoid checks in
     * insert(IDataResultSet) and updateOrInsert compare against this array.
     */
    public Column[] getColumns() {
        return new Column[] { IArrArreteBean.IdArrete, IArrArreteBean.Identifiant, IArrArreteBean.DateValidation, IArrArreteBean.DateApplication, IArrArreteBean.DateRetrait, IArrArreteBean.Texte, IArrArreteBean.IdRue, IArrArreteBean.IdTypeArrete, IArrArreteBean.HoroAgentCreation, IArrArreteBean.HoroDateCreation, IArrArreteBean.HoroDateModification, IArrArreteBean.HoroAgentModification, };
    }

    /**
     * When isParanoid() is true, drs and getColumns() are passed to QueryUtil.assertColumns before
     * the base class insert runs.
     */
    public void insert(IDataResultSet drs) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(
                    drs, 
                    getColumns());
        }
        super.insert(drs);
    }

    /**
     * Applies the same paranoid column check as insert(IDataResultSet), then hands drs and
     * forceNewKeys unchanged to the base class.
     */
    public void updateOrInsert(IDataResultSet drs, boolean forceNewKeys) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(
                    drs, 
                    getColumns());
        }
        super.updateOrInsert(
                drs, 
                forceNewKeys);
    }

    /**
     * Builds a TableEvent from the event type, the table name and the bean only when isNotifying()
     * is true, then passes it to the inherited contentsChanged overload.
     */
    protected void contentsChanged(int type, IArrArreteBean bean) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(
                    type, 
                    getTableName(), 
                    bean));
        }
    }

}
