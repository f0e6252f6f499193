/*
 * Maps rows of the ARR_ARRETE_ENTREPRISE table to IArrArreteEntrepriseBean objects and back, over
 * JDBC connections supplied by the AbstractAccessor base. Reads go through decode, which fills a
 * factory-made bean and puts the primary key on an ArrArreteEntrepriseOID rather than on the bean.
 * Writes go through save, which stamps the creation/modification columns with the context's
 * current agent and then chooses insert or update. Insert, update and delete each fire a
 * TableEvent first, and can switch auto-commit off, commit, and restore it when doForceCommit is
 * set. Bulk result-set inserts can have their columns checked against getColumns first.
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
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArreteEntrepriseBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrArreteEntrepriseOID;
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
import java.util.Date;
import java.util.List;

/**
 * Class to encode / decode Bean and OID accessor
 */
@SuppressWarnings("all")
public abstract class AbstractArrArreteEntrepriseBeanAccessor extends AbstractAccessor implements
        IAbstractArrArreteEntrepriseBeanAccessor {

    /**
     * Constructor
     */
    protected AbstractArrArreteEntrepriseBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * The bean id is the same string as the table name.
     */
    public String getBeanId() {
        return "ARR_ARRETE_ENTREPRISE";
    }

    protected String getTableName() {
        return "ARR_ARRETE_ENTREPRISE";
    }

    /**
     * The order matters: insert binds its eight placeholders by position in this order, so
     * ID_ARR_ARRETE_ENTREPRISE must stay seventh and ID_ARRETE eighth.
     */
    protected String getFieldList() {
        return "ID_ENTREPRISE_CONTACT_EN, "
                + "ID_ENTREPRISE_CONTACT_MO, "
                + "HORO_AGENT_CREATION, "
                + "HORO_DATE_CREATION, "
                + "HORO_DATE_MODIFICATION, "
                + "HORO_AGENT_MODIFICATION, "
                + "ID_ARR_ARRETE_ENTREPRISE, "
                + "ID_ARRETE";
    }

    /**
     * Returns exactly the same column list as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_ENTREPRISE_CONTACT_EN, "
                + "ID_ENTREPRISE_CONTACT_MO, "
                + "HORO_AGENT_CREATION, "
                + "HORO_DATE_CREATION, "
                + "HORO_DATE_MODIFICATION, "
                + "HORO_AGENT_MODIFICATION, "
                + "ID_ARR_ARRETE_ENTREPRISE, "
                + "ID_ARRETE";
    }

    /**
     * Empty, so get() ends its query with a bare trailing space and rows come back in whatever
     * order the database returns.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Builds the bean the same way as decode, so both paths return identical beans.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected IArrArreteEntrepriseBean decode(ResultSet rs) throws SQLException {
        // The bean factory is looked up in the context on every call, so the context must hold an
        // IBeanFactory registered under its class.
        IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
        IArrArreteEntrepriseBean o = factory.createArrArreteEntrepriseBean();

        ArrArreteEntrepriseOID oid = new ArrArreteEntrepriseOID();

        o.setIdEntrepriseContactEn(rs.getString("ID_ENTREPRISE_CONTACT_EN"));
        o.setIdEntrepriseContactMo(rs.getString("ID_ENTREPRISE_CONTACT_MO"));
        o.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        // The SQL timestamp is converted to a java.util.Date through DbToolkit before it is stored
        // on the bean.
        o.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        o.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        o.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        // The primary key goes onto the OID, not the bean; the OID is attached at the end.
        oid.setIdArrArreteEntreprise(rs.getString("ID_ARR_ARRETE_ENTREPRISE"));
        o.setIdArrete(rs.getString("ID_ARRETE"));

        o.setOID(oid);
        // Clears the modified flag set by the setters above, so a freshly read bean saved
        // unchanged causes no UPDATE.
        o.resetModified();

        return o;
    }

    /**
     * Save or update a bean
     */
    public void save(IArrArreteEntrepriseBean o) throws DataAccessException {
        // A missing or new OID means the row does not exist yet, so it is inserted; otherwise it
        // is updated.
        if ((o.getOID() == null) || o.getOID().isNew()) {
            // Passing true stamps both the creation and the modification columns for a new row.
            updateHorodatage(true, o);
            insert(o);
        } else {
            // An unchanged existing bean returns here, before any stamping or database access.
            if (!o.isModified()) {
                return;
            }
            updateHorodatage(false, o);
            update(o);
        }

        o.resetModified();
    }

    /**
     * Mise à jour des colonnes d'horodatage
     * @param increaseCrea true pour horodater aussi la création
     * @param o le bean à horodater
     */
    protected void updateHorodatage(boolean increaseCrea, IArrArreteEntrepriseBean o) {
        // Requires a "currentAgent" entry in the context whose OID is an AgentOID; without it this
        // line or the next fails before anything is written.
        Agent agent = (Agent) getContext().get("currentAgent");
        // One Date is reused, so on insert the creation and modification stamps hold the same
        // instant.
        Date current = new Date();
        String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
        if (increaseCrea) {
            o.setHoroDateCreation(current);
            o.setHoroAgentCreation(idAgent);
        }
        o.setHoroDateModification(current);
        o.setHoroAgentModification(idAgent);
    }

    /**
     * Insert the bean into the DB
     */
    protected void insert(IArrArreteEntrepriseBean o) throws DataAccessException {
        // The event is fired before the connection is opened, so listeners are told even if the
        // insert then fails.
        contentsChanged(TableEvent.INSERT, o);
        Connection connection = null;
        PreparedStatement stmt = null;
        InputStream binData = null;

        // Stays null unless auto-commit was changed here; the finally block restores it only when
        // non-null.
        Boolean oldAutoCommit = null;
        try {
            // get connection
            connection = getConnection();

            // get auto commit property
            if (doForceCommit()) {
                oldAutoCommit = connection.getAutoCommit();
                // With forced commit, auto-commit is switched off so the insert is committed
                // explicitly below.
                connection.setAutoCommit(false);
            }

            // construct request string
            String fields = getFieldList();
            // The eight placeholders match the eight columns of getFieldList, in the same order.
            StringBuffer buff = new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(fields)
                    .append(") VALUES (?,?,?,?,?,?,?,?)");
            stmt = connection.prepareStatement(buff.toString());

            // Set values
            ArrArreteEntrepriseOID oid = (ArrArreteEntrepriseOID) o.getOID();

            prepareString(stmt, 1, IArrArreteEntrepriseBean.IdEntrepriseContactEn, o.getIdEntrepriseContactEn());
            prepareString(stmt, 2, IArrArreteEntrepriseBean.IdEntrepriseContactMo, o.getIdEntrepriseContactMo());
            prepareString(stmt, 3, IArrArreteEntrepriseBean.HoroAgentCreation, o.getHoroAgentCreation());
            prepareDate(stmt, 4, IArrArreteEntrepriseBean.HoroDateCreation, o.getHoroDateCreation());
            prepareDate(stmt, 5, IArrArreteEntrepriseBean.HoroDateModification, o.getHoroDateModification());
            prepareString(stmt, 6, IArrArreteEntrepriseBean.HoroAgentModification, o.getHoroAgentModification());

            // Position 7 is the primary key, ID_ARR_ARRETE_ENTREPRISE.
            int nIndex = 7;
            String str = null;
            // An id already on the OID is reused; otherwise a new UID is generated, bound
            // directly, and copied onto the OID when there is one.
            if (oid != null && oid.getIdArrArreteEntreprise() != null) {
                prepareString(stmt, nIndex, IArrArreteEntrepriseBean.IdArrArreteEntreprise, oid
                        .getIdArrArreteEntreprise());
            } else {
                str = generateUID();
                stmt.setString(nIndex, str);
                if (oid != null) {
                    oid.setIdArrArreteEntreprise(str);
                }
            }
            // Moves to position 8, which belongs to ID_ARRETE.
            nIndex += 1;

            prepareString(stmt, nIndex, IArrArreteEntrepriseBean.IdArrete, o.getIdArrete());

            // Execute insertion
            stmt.execute();

            // Commit if forced and not in auto-commit mode
            if (!connection.getAutoCommit()) {
                if (doForceCommit()) {
                    connection.commit();
                }
            }

            // A null OID always took the generated-UID branch above, so str holds that UID and
            // becomes the key of a new OID; an existing OID is marked as no longer new.
            if (oid == null) {
                oid = new ArrArreteEntrepriseOID();
                oid.setIdArrArreteEntreprise(str);
                o.setOID(oid);
            } else {
                oid.setNew(false);
            }
            o.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IArrArreteEntrepriseBean", e);
        } finally {
            // Puts back the auto-commit mode read before the insert, so the pooled or shared
            // connection leaves in its original state.
            if (oldAutoCommit != null) {
                try {
                    connection.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (binData != null) {
                try {
                    binData.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Releases the statement and connection through DbToolkit, both on success and after
            // an error.
            DbToolkit.clean(connection, stmt);
        }
    }

    /**
     * Update the bean into the Db if modified
     */
    protected void update(IArrArreteEntrepriseBean o) throws DataAccessException {
        // Returns without firing an event when nothing changed; save already checks this, so the
        // test matters for direct callers.
        if (!o.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, o);
        Connection connection = null;
        PreparedStatement stmt = null;
        Boolean oldAutoCommit = null;
        try {
            // get connection
            connection = getConnection();

            // get auto commit property
            if (doForceCommit()) {
                oldAutoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }

            // construct request string
            String sql = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ").toString();
            // Here ID_ARRETE comes seventh in SET, unlike getFieldList, and the primary key is
            // parameter 8 in the WHERE clause.
            stmt = connection
                    .prepareStatement(sql
                            + "ID_ENTREPRISE_CONTACT_EN=?, ID_ENTREPRISE_CONTACT_MO=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?, ID_ARRETE=?"
                            + " WHERE ID_ARR_ARRETE_ENTREPRISE=?");

            // set values
            prepareString(stmt, 1, IArrArreteEntrepriseBean.IdEntrepriseContactEn, o.getIdEntrepriseContactEn());
            prepareString(stmt, 2, IArrArreteEntrepriseBean.IdEntrepriseContactMo, o.getIdEntrepriseContactMo());
            prepareString(stmt, 3, IArrArreteEntrepriseBean.HoroAgentCreation, o.getHoroAgentCreation());
            prepareDate(stmt, 4, IArrArreteEntrepriseBean.HoroDateCreation, o.getHoroDateCreation());
            prepareDate(stmt, 5, IArrArreteEntrepriseBean.HoroDateModification, o.getHoroDateModification());
            prepareString(stmt, 6, IArrArreteEntrepriseBean.HoroAgentModification, o.getHoroAgentModification());
            prepareString(stmt, 7, IArrArreteEntrepriseBean.IdArrete, o.getIdArrete());

            int nIndex = 8;
            // Casts the OID without a null check; save only reaches update when the OID is
            // non-null.
            String tmp = ((ArrArreteEntrepriseOID) o.getOID()).getIdArrArreteEntreprise();
            prepareString(stmt, nIndex, IArrArreteEntrepriseBean.IdArrArreteEntreprise, tmp);

            // Execute update
            stmt.execute();

            // Commit if forced and not in auto-commit mode
            if (!connection.getAutoCommit()) {
                if (doForceCommit()) {
                    connection.commit();
                }
            }
            // Clears the modified flag so an immediate second save does nothing.
            o.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IArrArreteEntrepriseBean", e);
        } finally {
            if (oldAutoCommit != null) {
                try {
                    connection.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, stmt);
        }
    }

    /**
     * Delete the bean from the table (uses its OID)
     */
    public void delete(IArrArreteEntrepriseBean o) throws DataAccessException {
        // Without an OID there is no key to delete by, so the call fails before any event or
        // connection.
        if (o.getOID() == null) {
            throw new DataAccessException("IArrArreteEntrepriseBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, o);
        Connection connection = null;
        PreparedStatement stmt = null;
        Boolean oldAutoCommit = null;
        try {
            // get connection
            connection = getConnection();

            // get auto commit property
            if (doForceCommit()) {
                oldAutoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }

            // construct request string
            String tablename = getTableName();
            StringBuffer buff = new StringBuffer("DELETE FROM ").append(tablename).append(" WHERE ").append(
                    "ID_ARR_ARRETE_ENTREPRISE=?");
            stmt = connection.prepareStatement(buff.toString());

            // Set PK as a param
            ArrArreteEntrepriseOID oid = (ArrArreteEntrepriseOID) o.getOID();
            // A null key is bound as SQL NULL; "ID_ARR_ARRETE_ENTREPRISE = NULL" is never true in
            // SQL, so no row is deleted.
            String tmp = oid.getIdArrArreteEntreprise();
            if (tmp == null) {
                stmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36; for example, a
                // 40-character key is matched on its first 36 characters only.
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(1, tmp);
            }

            // Execute delete
            stmt.execute();

            // Commit if forced and not in auto-commit mode
            if (!connection.getAutoCommit()) {
                if (doForceCommit()) {
                    connection.commit();
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IArrArreteEntrepriseBean", e);
        } finally {
            if (oldAutoCommit != null) {
                try {
                    connection.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, stmt);
        }
    }

    /**
     * Get a list of ArrArreteEntreprise
     */
    public List get() throws DataAccessException {
        // Raw list of decoded beans; an empty table gives an empty list, not null.
        List arr = new ArrayList();

        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            connection = getConnection();

            stmt = connection.createStatement();
            // Reads every row with the same column list decode expects, followed by the default
            // order clause.
            String req = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName())
                    .append(" ").append(getDefaultOrderByClause()).toString();
            rs = stmt.executeQuery(req);

            while (rs.next()) {
                arr.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArrArreteEntreprise list", e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
        return arr;
    }

    /**
     * Get the bean from its OID
     */
    public IArrArreteEntrepriseBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Rejects any other OID type, including null, before opening a connection.
        if (!(oid instanceof ArrArreteEntrepriseOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while reading ArrArreteEntreprise, ArrArreteEntrepriseOID implementation is expected");
        }

        ArrArreteEntrepriseOID aoid = (ArrArreteEntrepriseOID) oid;

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer buff = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(
                    getTableName()).append(" WHERE ").append("ID_ARR_ARRETE_ENTREPRISE=?");
            stmt = connection.prepareStatement(buff.toString());
            String tmp = aoid.getIdArrArreteEntreprise();
            if (tmp == null) {
                stmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Same 36-character cut as in delete, so lookups and deletes match keys the same
                // way.
                if (tmp.length() > 36) {
                    tmp = tmp.substring(0, 36);
                }
                stmt.setString(1, tmp);
            }

            rs = stmt.executeQuery();
            // Returns null when no row has the key; only the first matching row is decoded.
            if (!rs.next()) {
                return null;
            }
            return decode(rs);
        } catch (SQLException e) {
            // The error message carries the OID's text so the failing key can be identified.
            throw new DataAccessException("Error while reading ArrArreteEntreprise by OID [" + aoid.toString() + "]", e);
        } finally {
            DbToolkit.clean(connection, stmt, rs);
        }
    }

    /**
     * Removes every row of the table without firing a TableEvent and without the forced-commit
     * handling the other writes use.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement stmt = null;
        try {
            connection = getConnection();
            StringBuffer buff = new StringBuffer("delete from ").append(getTableName());
            stmt = connection.prepareStatement(buff.toString());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ArrArreteEntreprise", e);
        } finally {
            DbToolkit.clean(connection, stmt);
        }
    }

    /**
     * Lists the columns in the same order as getFieldList; a new array is built on each call.
     */
    public Column[] getColumns() {
        Column cols[] = new Column[] {IArrArreteEntrepriseBean.IdEntrepriseContactEn,
                IArrArreteEntrepriseBean.IdEntrepriseContactMo, IArrArreteEntrepriseBean.HoroAgentCreation,
                IArrArreteEntrepriseBean.HoroDateCreation, IArrArreteEntrepriseBean.HoroDateModification,
                IArrArreteEntrepriseBean.HoroAgentModification, IArrArreteEntrepriseBean.IdArrArreteEntreprise,
                IArrArreteEntrepriseBean.IdArrete};
        return cols;
    }

    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against getColumns before the base
        // class inserts them.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }

    public void updateOrInsert(IDataResultSet rs, boolean complete) throws DataAccessException {
        // Same column check as the bulk insert, then the base class updates or inserts the rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, complete);
    }

    /**
     * Notify listeners of a new TableEvent
     */
    protected void contentsChanged(int op, IArrArreteEntrepriseBean b) {
        // Events are built and sent only while notification is enabled, so no TableEvent object is
        // created otherwise.
        if (isNotifying()) {
            contentsChanged(new TableEvent(op, getTableName(), b));
        }
    }
}
