/*
 * Maps rows of the BORDEREAU_VERSEMEMT table to and from IBordereauVersememtBean objects over
 * JDBC, on top of AbstractAccessor, which supplies connections, UID generation, the prepare*
 * binders, change notification and bulk result-set loading. Reads go through decode, which builds
 * a bean from the context's bean factory, copies the current row into it, attaches an OID holding
 * ID_BORDEREAU and clears its modified flag. Writes enter through save, which stamps agent and
 * time from the context's "currentAgent" and then dispatches to insert or update. insert, update
 * and delete report the change through contentsChanged before touching the database, and when
 * doForceCommit is on they run with autocommit off, commit, then restore the earlier autocommit
 * state. The column order in getFieldList, the placeholder indexes in insert and update, and
 * getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBordereauVersememtBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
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

public abstract class AbstractBordereauVersememtBeanAccessor extends AbstractAccessor implements
        IAbstractBordereauVersememtBeanAccessor {

    /**
     * The context is kept by the base class and later supplies both the bean factory used by
     * decode and the current agent used by updateHorodatage.
     */
    protected AbstractBordereauVersememtBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "BORDEREAU_VERSEMEMT";
    }

    /**
     * This name is concatenated directly into every SQL statement built below, so it must be a
     * valid table identifier.
     */
    protected String getTableName() {
        return "BORDEREAU_VERSEMEMT";
    }

    /**
     * Insert binds parameters 1 to 13 in exactly this column order, so adding or moving a column
     * here means renumbering the prepare* calls in insert; decode reads by column name and is not
     * affected by the order.
     */
    protected String getFieldList() {
        return "ID_BORDEREAU, ID_REGIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_VERSEMENT, NB_CHEQUES, MONTANT_CHEQUE, MONTANT_NUMERAIRE, NB_TIMBRES, MONTANT_TIMBRE, IDENTIFIANT";
    }

    protected String getAllFieldsList() {
        return "ID_BORDEREAU, ID_REGIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_VERSEMENT, NB_CHEQUES, MONTANT_CHEQUE, MONTANT_NUMERAIRE, NB_TIMBRES, MONTANT_TIMBRE, IDENTIFIANT";
    }

    /**
     * An empty clause makes get() return rows in whatever order the database yields; a subclass
     * can return an ORDER BY clause, which get() appends after the table name.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Returns the same fully populated typed bean as decode, so any caller working through the
     * IBean type gets identical state.
     */
    protected IBean createBean(ResultSet crs) throws SQLException {
        return decode(crs);
    }

    /**
     * Reads only the row the cursor is currently on and never advances it, so the caller must have
     * called next() first. Numeric columns use getLong and getDouble, which return 0 for SQL NULL,
     * so a missing count or amount comes back as 0 rather than null.
     */
    protected IBordereauVersememtBean decode(ResultSet crs) throws SQLException {
        IBordereauVersememtBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createBordereauVersememtBean();
        BordereauVersememtOID oid = new BordereauVersememtOID();
        oid.setIdBordereau(crs.getString("ID_BORDEREAU"));
        bean.setIdRegie(crs.getString("ID_REGIE"));
        bean.setHoroAgentCreation(crs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(crs.getString("HORO_AGENT_MODIFICATION"));
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(crs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(crs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setDateVersement(DbToolkit.getTimestampAsDate(crs.getTimestamp("DATE_VERSEMENT")));
        bean.setNbCheques(crs.getLong("NB_CHEQUES"));
        bean.setMontantCheque(crs.getDouble("MONTANT_CHEQUE"));
        bean.setMontantNumeraire(crs.getDouble("MONTANT_NUMERAIRE"));
        bean.setNbTimbres(crs.getLong("NB_TIMBRES"));
        bean.setMontantTimbre(crs.getDouble("MONTANT_TIMBRE"));
        bean.setIdentifiant(crs.getString("IDENTIFIANT"));
        bean.setOID(oid);
        // Must run after every setter; otherwise the bean would report itself modified and the
        // next save would issue a needless UPDATE.
        bean.resetModified();

        return bean;
    }

    /**
     * A bean whose OID is null or marked new is inserted with creation and modification stamps; an
     * existing OID leads to an update, skipped entirely when nothing changed. For example, a bean
     * just returned by get(OID) and not touched since makes save return without any database
     * access.
     */
    public void save(IBordereauVersememtBean bean) throws DataAccessException {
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
     * Both branches use a single Date instance, so on creation the creation and modification
     * timestamps are equal. If the context holds no "currentAgent", agent is null and
     * agent.getOID() throws NullPointerException before the bean is changed.
     */
    protected void updateHorodatage(boolean creation, IBordereauVersememtBean bean) {
        Agent agent = (Agent) getContext().get("currentAgent");
        Date date = new Date();
        String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
        if (creation) {
            bean.setHoroDateCreation(date);
            bean.setHoroAgentCreation(idAgent);
        }
        bean.setHoroDateModification(date);
        bean.setHoroAgentModification(idAgent);
    }

    protected void insert(IBordereauVersememtBean bean) throws DataAccessException {
        // The event is reported before the connection is opened, so listeners are notified even
        // when the insert later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        InputStream bis = null;
        Boolean previousAutoCommitState = null;
        try {
            conn = getConnection();
            // The original autocommit state is captured only when forcing a commit; a non-null
            // previousAutoCommitState is what tells the finally block to restore it.
            if (doForceCommit()) {
                previousAutoCommitState = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }

            String fields = getFieldList();
            stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ")"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // With no OID, or an OID whose id is null, a fresh UID becomes the key and is written
            // back into the existing OID; otherwise the caller's id is used as the key.
            String guid = null;
            BordereauVersememtOID oid = (BordereauVersememtOID) bean.getOID();
            if (oid == null || oid.getIdBordereau() == null) {
                guid = generateUID();
                stmt.setString(1, guid);
                if (oid != null) {
                    oid.setIdBordereau(guid);
                }
            } else {
                prepareString(stmt, 1, IBordereauVersememtBean.IdBordereau, oid.getIdBordereau());
            }
            prepareString(stmt, 2, IBordereauVersememtBean.IdRegie, bean.getIdRegie());
            prepareString(stmt, 3, IBordereauVersememtBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 4, IBordereauVersememtBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 5, IBordereauVersememtBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 6, IBordereauVersememtBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(stmt, 7, IBordereauVersememtBean.DateVersement, bean.getDateVersement());
            prepareLong(stmt, 8, IBordereauVersememtBean.NbCheques, bean.getNbCheques());
            prepareDouble(stmt, 9, IBordereauVersememtBean.MontantCheque, bean.getMontantCheque());
            prepareDouble(stmt, 10, IBordereauVersememtBean.MontantNumeraire, bean.getMontantNumeraire());
            prepareLong(stmt, 11, IBordereauVersememtBean.NbTimbres, bean.getNbTimbres());
            prepareDouble(stmt, 12, IBordereauVersememtBean.MontantTimbre, bean.getMontantTimbre());
            prepareString(stmt, 13, IBordereauVersememtBean.Identifiant, bean.getIdentifiant());

            stmt.execute();

            // A commit is issued only when this method itself turned autocommit off; if the
            // connection was already non-autocommit without forcing, committing is left to the
            // caller.
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }

            // A bean saved without any OID receives a new one carrying the generated key; an
            // existing OID is marked not new so that the next save takes the update path.
            if (oid == null) {
                oid = new BordereauVersememtOID();
                oid.setIdBordereau(guid);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IBordereauVersememtBean", e);
        } finally {
            // Restore failures are printed rather than thrown, so an exception raised in the try
            // block is the one that reaches the caller.
            if (previousAutoCommitState != null) {
                try {
                    conn.setAutoCommit(previousAutoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Releases the statement and connection whether the insert succeeded or threw.
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Parameters are bound with the twelve data columns first and the key last at index 13,
     * matching the SET list followed by the WHERE clause.
     */
    protected void update(IBordereauVersememtBean bean) throws DataAccessException {
        if (!bean.isModified()) {
            return;
        }

        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean previousAutoCommitState = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                previousAutoCommitState = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }

            String sql = "UPDATE " + getTableName() + " SET ";
            stmt = conn
                    .prepareStatement(sql
                            + "ID_REGIE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_VERSEMENT=?, NB_CHEQUES=?, MONTANT_CHEQUE=?, MONTANT_NUMERAIRE=?, NB_TIMBRES=?, MONTANT_TIMBRE=?, IDENTIFIANT=?"
                            + " WHERE ID_BORDEREAU=?");
            prepareString(stmt, 1, IBordereauVersememtBean.IdRegie, bean.getIdRegie());
            prepareString(stmt, 2, IBordereauVersememtBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 3, IBordereauVersememtBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 4, IBordereauVersememtBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 5, IBordereauVersememtBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(stmt, 6, IBordereauVersememtBean.DateVersement, bean.getDateVersement());
            prepareLong(stmt, 7, IBordereauVersememtBean.NbCheques, bean.getNbCheques());
            prepareDouble(stmt, 8, IBordereauVersememtBean.MontantCheque, bean.getMontantCheque());
            prepareDouble(stmt, 9, IBordereauVersememtBean.MontantNumeraire, bean.getMontantNumeraire());
            prepareLong(stmt, 10, IBordereauVersememtBean.NbTimbres, bean.getNbTimbres());
            prepareDouble(stmt, 11, IBordereauVersememtBean.MontantTimbre, bean.getMontantTimbre());
            prepareString(stmt, 12, IBordereauVersememtBean.Identifiant, bean.getIdentifiant());
            // The cast assumes a non-null BordereauVersememtOID; save only routes here when the
            // OID is non-null and not new.
            prepareString(stmt, 13, IBordereauVersememtBean.IdBordereau, ((BordereauVersememtOID) bean.getOID()).getIdBordereau());
            stmt.execute();

            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IBordereauVersememtBean", e);
        } finally {
            if (previousAutoCommitState != null) {
                try {
                    conn.setAutoCommit(previousAutoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    public void delete(IBordereauVersememtBean bean) throws DataAccessException {
        // A bean without an OID cannot be deleted; this check runs before any event is reported.
        if (bean.getOID() == null) {
            throw new DataAccessException("IBordereauVersememtBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean previousAutoCommitState = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                previousAutoCommitState = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }

            stmt = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_BORDEREAU=?");

            // A null key is bound as SQL NULL of type java.sql.Types.VARCHAR; since
            // ID_BORDEREAU=NULL is never true in SQL, no row is deleted. Keys longer than 36
            // characters are cut to their first 36, so a 40-character key is matched by its
            // leading 36 characters.
            String key = ((BordereauVersememtOID) bean.getOID()).getIdBordereau();
            if (key == null) {
                stmt.setNull(1, 12);
            } else {
                if (key.length() > 36)
                    key = key.substring(0, 36);
                stmt.setString(1, key);
            }

            stmt.execute();

            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IBordereauVersememtBean", e);
        } finally {
            if (previousAutoCommitState != null) {
                try {
                    conn.setAutoCommit(previousAutoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Returns every row of the table as beans in an untyped list; an empty table yields an empty
     * list, never null.
     */
    public List get() throws DataAccessException {
        List list = new ArrayList();

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            // A plain Statement is enough here because the query has no parameters.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (rs.next()) {
                list.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading BordereauVersememt list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return list;
    }

    /**
     * A null oid also fails the instanceof test and raises InvalidOIDImplementationException. When
     * no row matches, the result is null; if several rows share the key, only the first is
     * decoded.
     */
    public IBordereauVersememtBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(oid instanceof BordereauVersememtOID))
            throw new InvalidOIDImplementationException("Error while reading BordereauVersememt, BordereauVersememtOID implementation is expected");

        BordereauVersememtOID realOid = (BordereauVersememtOID) oid;

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_BORDEREAU=?");

            // The key gets the same handling as in delete: null is bound as SQL NULL, which
            // matches no row, so the method returns null, and keys over 36 characters are
            // truncated.
            String key = realOid.getIdBordereau();
            if (key == null) {
                stmt.setNull(1, 12);
            } else {
                if (key.length() > 36)
                    key = key.substring(0, 36);
                stmt.setString(1, key);
            }

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }

            return decode(rs);
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading BordereauVersememt by OID [" + realOid.toString() + "]",
                    e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
    }

    /**
     * Removes every row with no contentsChanged event and no forced commit, so whether the
     * deletion is committed depends on the connection's own commit mode.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement stmt = null;
        try {
            connection = getConnection();
            stmt = connection.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing BordereauVersememt", e);
        } finally {
            DbToolkit.clean(connection, stmt);
        }
    }

    /**
     * Listed in the same order as getFieldList; insert and updateOrInsert compare incoming result
     * sets against this array when isParanoid is true.
     */
    public Column[] getColumns() {
        return new Column[]{IBordereauVersememtBean.IdBordereau, IBordereauVersememtBean.IdRegie,
                IBordereauVersememtBean.HoroAgentCreation, IBordereauVersememtBean.HoroAgentModification,
                IBordereauVersememtBean.HoroDateCreation, IBordereauVersememtBean.HoroDateModification,
                IBordereauVersememtBean.DateVersement, IBordereauVersememtBean.NbCheques,
                IBordereauVersememtBean.MontantCheque, IBordereauVersememtBean.MontantNumeraire,
                IBordereauVersememtBean.NbTimbres, IBordereauVersememtBean.MontantTimbre, IBordereauVersememtBean.Identifiant};
    }

    /**
     * In paranoid mode the incoming result set is checked against this table's columns by
     * QueryUtil.assertColumns before the base class loads it.
     */
    public void insert(IDataResultSet results) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(results, getColumns());
        }
        super.insert(results);
    }

    /**
     * Same column check as insert, then the base class decides per row whether to update or insert
     * according to doUpdateAlso.
     */
    public void updateOrInsert(IDataResultSet results, boolean doUpdateAlso) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(results, getColumns());
        }
        super.updateOrInsert(results, doUpdateAlso);
    }

    /**
     * Builds a TableEvent carrying the table name and bean only when notification is enabled, so
     * no event object is created otherwise.
     */
    protected void contentsChanged(int eventId, IBordereauVersememtBean bean) {
        if (isNotifying())
            contentsChanged(new TableEvent(eventId, getTableName(), bean));
    }
}
