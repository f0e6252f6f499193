/*
 * Maps rows of the AGENT_REGISTRE_CARTE_PRO table to IAgentRegistreCarteProBean objects and back
 * with plain JDBC. Reads go through get() or get(OID), which build a SELECT from getFieldList()
 * and turn each row into a bean through decode(). Writes enter through save(), which stamps the
 * bean with the current agent and time via updateHorodatage() and then picks insert() or update().
 * Insert, update and delete notify table listeners through contentsChanged() before running their
 * statement, and they share one pattern: optionally disable auto-commit, commit, and restore the
 * original setting in finally.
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
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AgentRegistreCarteProOID;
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
import java.util.Date;
import java.util.List;

/**
 * Every statement takes its table from getTableName(), but update() spells out its column names
 * itself, so overriding the getters below does not change the UPDATE text.
 */
public abstract class AbstractAgentRegistreCarteProBeanAccessor extends AbstractAccessor implements IAbstractAgentRegistreCarteProBeanAccessor{

    protected AbstractAgentRegistreCarteProBeanAccessor (IContext context) {
        super(context);
    }

    /**
     * Returns the same text as getTableName(), but the two are separate methods, so overriding one
     * does not change the other.
     */
    public String getBeanId() {
        return "AGENT_REGISTRE_CARTE_PRO";
    }

    protected String getTableName() {
        return "AGENT_REGISTRE_CARTE_PRO";
    }

    /**
     * insert() binds its fourteen placeholders by position in this column order, while decode()
     * reads columns by name; adding or reordering a column needs matching edits in insert(),
     * update() and getColumns().
     */
    protected String getFieldList() {
        return "ID_CARTE, ID_AGENT, NUMERO_CARTE, DATE_DELIVRANCE, DATE_RESTITUTION, DATE_PERTE_VOL, MATRICULE, NOM_TITULAIRE, PRENOM_TITULAIRE, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, CARTE_MODELE";
    }

    /**     * Returns the complete unprunable field list for this class     *     * @return     */
    protected String getAllFieldsList() {
        // Equal to getFieldList() here; only getFieldList() is used by the SQL built in this
        // class.
        return "ID_CARTE, ID_AGENT, NUMERO_CARTE, DATE_DELIVRANCE, DATE_RESTITUTION, DATE_PERTE_VOL, MATRICULE, NOM_TITULAIRE, PRENOM_TITULAIRE, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, CARTE_MODELE";
    }

    protected String getDefaultOrderByClause() {
        // Empty, so get() ends its SELECT with a trailing space and rows come back in whatever
        // order the database chooses.
        return "";                        // ORDER BY ...
    }

    /**
     * Returns the same bean decode() builds, typed as IBean.
     */
    protected IBean createBean(ResultSet prs) throws SQLException {
        return decode(prs);
    }

    /**
     * Lazily filled cache of the IBeanFactory Class object used as the context key in decode();
     * being static, it is shared by all instances and filled by the first decode() call.
     */
    static Class iBeanFactoryClass;

    protected IAgentRegistreCarteProBean decode(ResultSet prs) throws SQLException {
        // The factory is looked up in the context by its interface class; classForName() runs only
        // while the cache is still null.
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass);
        IAgentRegistreCarteProBean bean = beanFactory.createAgentRegistreCarteProBean();
        // The key lives in a separate OID object rather than on the bean, so ID_CARTE goes into
        // oid, which is attached to the bean only after the other fields are set.
        AgentRegistreCarteProOID oid = new AgentRegistreCarteProOID();
        oid.setIdCarte(prs.getString("ID_CARTE"));
        bean.setIdAgent(prs.getString("ID_AGENT"));
        bean.setNumeroCarte(prs.getString("NUMERO_CARTE"));
        // Timestamp columns are converted to java.util.Date through DbToolkit; the same conversion
        // is used for all five date columns.
        bean.setDateDelivrance(DbToolkit.getTimestampAsDate(prs.getTimestamp("DATE_DELIVRANCE")));
        bean.setDateRestitution(DbToolkit.getTimestampAsDate(prs.getTimestamp("DATE_RESTITUTION")));
        bean.setDatePerteVol(DbToolkit.getTimestampAsDate(prs.getTimestamp("DATE_PERTE_VOL")));
        bean.setMatricule(prs.getString("MATRICULE"));
        bean.setNomTitulaire(prs.getString("NOM_TITULAIRE"));
        bean.setPrenomTitulaire(prs.getString("PRENOM_TITULAIRE"));
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(prs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(prs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setHoroAgentCreation(prs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(prs.getString("HORO_AGENT_MODIFICATION"));
        bean.setCarteModele(prs.getString("CARTE_MODELE"));
        bean.setOID(oid);
        // Clearing the modified flag last makes a freshly loaded bean count as unchanged, so
        // save() on it does nothing until it is marked modified again.
        bean.resetModified();
        return bean;
    }

    /**
     * A missing OID or one flagged new means insert, with both creation and modification stamps
     * written; an existing OID means update, but only when the bean reports changes, and then only
     * the modification stamp is refreshed.
     */
    public void save(IAgentRegistreCarteProBean bean) throws DataAccessException {
        if (bean.getOID() == null || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        } else {
            if (bean.isModified()) {
                updateHorodatage(false, bean);
                update(bean);
            } else {
                // No changes were detected. Do not save.
                return;
            }
        }
        // Reached only after insert() or update() returned without throwing; both already reset
        // the flag on success, so this repeats that step.
        bean.resetModified();
    }

    /*** Add horodatage informations to saved bean from the agent stored in the context     *     * @param isCreation defines whether a creation date must also be written in created date attribute     * @param bean the bean to stamp     */
    protected void updateHorodatage(boolean isCreation, IAgentRegistreCarteProBean bean) {
        // Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID;
        // that agent's id becomes the creator or modifier stamp.
        Agent agent = (Agent) getContext().get("currentAgent");
        // One Date serves both stamps, so on creation HORO_DATE_CREATION and
        // HORO_DATE_MODIFICATION hold the same instant; on update only the modification pair
        // changes and the creator stays as loaded.
        Date now = new Date();
        String horoAgent = ((AgentOID) agent.getOID()).getIdAgent();
        if (isCreation) {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(horoAgent);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(horoAgent);
    }

    protected void insert(IAgentRegistreCarteProBean bean) throws DataAccessException {
        // Listeners are told before the connection is opened, so the event goes out even when the
        // INSERT later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean forcedCommitOrigValue = null;
        try {
            conn = getConnection();
            // In forced-commit mode the current auto-commit setting is saved and switched off;
            // forcedCommitOrigValue stays null otherwise, which is how finally knows whether to
            // restore it.
            if (doForceCommit()) {
                forcedCommitOrigValue = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String tableName = getTableName();
            String fields = getFieldList();
            StringBuffer sb = new StringBuffer();
            // Fourteen placeholders, one per column in getFieldList(); the binds below follow that
            // column order starting at index 1.
            sb.append("INSERT INTO ").append(tableName).append(" (").append(fields).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps = conn.prepareStatement(sb.toString());
            int i = 1;
            AgentRegistreCarteProOID oid = (AgentRegistreCarteProOID) bean.getOID();
            String ID_CARTE = null;
            // An ID already on the OID is reused; otherwise a fresh one from generateUID() is
            // bound and, when an OID object exists, written back into it so the caller sees the
            // key the row was stored under.
            if (oid != null && oid.getIdCarte() != null){
                prepareString(ps, i++, IAgentRegistreCarteProBean.IdCarte, oid.getIdCarte());
            } else {
                ID_CARTE = generateUID();
                ps.setString(i++, ID_CARTE);
                if (oid != null){
                    oid.setIdCarte(ID_CARTE);
                }
            }
            prepareString(ps, i++, IAgentRegistreCarteProBean.IdAgent, bean.getIdAgent());
            prepareString(ps, i++, IAgentRegistreCarteProBean.NumeroCarte, bean.getNumeroCarte());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DateDelivrance, bean.getDateDelivrance());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DateRestitution, bean.getDateRestitution());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DatePerteVol, bean.getDatePerteVol());
            prepareString(ps, i++, IAgentRegistreCarteProBean.Matricule, bean.getMatricule());
            prepareString(ps, i++, IAgentRegistreCarteProBean.NomTitulaire, bean.getNomTitulaire());
            prepareString(ps, i++, IAgentRegistreCarteProBean.PrenomTitulaire, bean.getPrenomTitulaire());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(ps, i++, IAgentRegistreCarteProBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(ps, i++, IAgentRegistreCarteProBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareString(ps, i++, IAgentRegistreCarteProBean.CarteModele, bean.getCarteModele());
            ps.execute();
            // Commits only in forced mode and only while auto-commit is off; with auto-commit on,
            // the driver commits the statement itself.
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
            // Runs only after a successful execute: a bean without an OID gets a new one carrying
            // the generated ID, while an existing OID is marked no longer new so the next save()
            // takes the update path.
            if (oid == null) {
                oid = new AgentRegistreCarteProOID();
                oid.setIdCarte(ID_CARTE);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IAgentRegistreCarteProBean", e);
        } finally {
            // Failures while restoring auto-commit are printed rather than thrown, and the
            // connection and statement are then passed to DbToolkit.clean().
            if (forcedCommitOrigValue != null){
                try {
                    conn.setAutoCommit(forcedCommitOrigValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    protected void update(IAgentRegistreCarteProBean bean) throws DataAccessException {
        // Nothing is written or announced for an unmodified bean, so a direct update() call
        // matches save() on an unchanged bean.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean forcedCommitOrigValue = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                forcedCommitOrigValue = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String tableName = getTableName();
            StringBuffer sb = new StringBuffer();
            sb.append("UPDATE ").append(tableName).append(" SET ");
            String prefix = sb.toString();
            sb = new StringBuffer();
            sb.append(prefix);
            // Thirteen columns in SET, every one except the key, then the key in WHERE; the key is
            // therefore bound last, at index 14.
            sb.append("ID_AGENT=?, NUMERO_CARTE=?, DATE_DELIVRANCE=?, DATE_RESTITUTION=?, DATE_PERTE_VOL=?, MATRICULE=?, NOM_TITULAIRE=?, PRENOM_TITULAIRE=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, CARTE_MODELE=?");
            sb.append(" WHERE ID_CARTE=?");
            ps = conn.prepareStatement(sb.toString());
            int i = 1;
            prepareString(ps, i++, IAgentRegistreCarteProBean.IdAgent, bean.getIdAgent());
            prepareString(ps, i++, IAgentRegistreCarteProBean.NumeroCarte, bean.getNumeroCarte());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DateDelivrance, bean.getDateDelivrance());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DateRestitution, bean.getDateRestitution());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.DatePerteVol, bean.getDatePerteVol());
            prepareString(ps, i++, IAgentRegistreCarteProBean.Matricule, bean.getMatricule());
            prepareString(ps, i++, IAgentRegistreCarteProBean.NomTitulaire, bean.getNomTitulaire());
            prepareString(ps, i++, IAgentRegistreCarteProBean.PrenomTitulaire, bean.getPrenomTitulaire());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(ps, i++, IAgentRegistreCarteProBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(ps, i++, IAgentRegistreCarteProBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(ps, i++, IAgentRegistreCarteProBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareString(ps, i++, IAgentRegistreCarteProBean.CarteModele, bean.getCarteModele());
            // Requires the bean to carry an AgentRegistreCarteProOID; its ID selects the row to
            // rewrite.
            prepareString(ps, i++, IAgentRegistreCarteProBean.IdCarte, ((AgentRegistreCarteProOID) bean.getOID()).getIdCarte());
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IAgentRegistreCarteProBean", e);
        } finally {
            if (forcedCommitOrigValue != null){
                try {
                    conn.setAutoCommit(forcedCommitOrigValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    public void delete(IAgentRegistreCarteProBean bean) throws DataAccessException {
        // Checked before any listener is notified, so a bean without an OID sends no event.
        if (bean.getOID() == null) {
            throw new DataAccessException("IAgentRegistreCarteProBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean forcedCommitOrigValue = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                forcedCommitOrigValue = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String tableName = getTableName();
            StringBuffer sb = new StringBuffer();
            sb.append("DELETE FROM ").append(tableName).append(" WHERE ID_CARTE=?");
            ps = conn.prepareStatement(sb.toString());
            String value;
            value = ((AgentRegistreCarteProOID) bean.getOID()).getIdCarte();
            // A null ID is bound as SQL NULL, and since ID_CARTE=NULL is never true in SQL, such a
            // call deletes no rows. Longer IDs are cut to their first 36 characters, so a
            // 40-character value matches on its first 36.
            if (value == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (value.length() > 36){
                    value = value.substring(0, 36);
                }
                ps.setString(1, value);
            }
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IAgentRegistreCarteProBean", e);
        } finally {
            if (forcedCommitOrigValue != null){
                try {
                    conn.setAutoCommit(forcedCommitOrigValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Reads the whole table with a plain Statement, as no parameters are needed; an empty table
     * yields an empty list, never null.
     */
    public List get() throws DataAccessException {
        List ret = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            rset = stmt.executeQuery(sb.toString());
            while (rset.next()) {
                ret.add(decode(rset));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading AgentRegistreCartePro list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rset);
        }
        return ret;
    }

    public IAgentRegistreCarteProBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Rejects any other OID type, and also null, because instanceof is false for null.
        if (!(oid instanceof AgentRegistreCarteProOID)) {
            throw new InvalidOIDImplementationException("Error while reading AgentRegistreCartePro, " + "AgentRegistreCarteProOID implementation is expected");
        }
        AgentRegistreCarteProOID specificOID = (AgentRegistreCarteProOID) oid;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rset = null;
        try {
            conn = getConnection();
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_CARTE=?");
            ps = conn.prepareStatement(sb.toString());
            String value;
            value = specificOID.getIdCarte();
            // Same null and 36-character handling as delete(), so lookup and deletion select rows
            // the same way.
            if (value == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (value.length() > 36){
                    value = value.substring(0, 36);
                }
                ps.setString(1, value);
            }
            rset = ps.executeQuery();
            // Only the first matching row is decoded; no match returns null rather than throwing.
            if (rset.next()) {
                return decode(rset);
            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading AgentRegistreCartePro by OID [" + specificOID.toString() + "]", e);
        } finally {
            DbToolkit.clean(conn, ps, rset);
        }
    }

    /**
     * Removes every row in one statement, but unlike delete() sends no contentsChanged event and
     * leaves auto-commit as the connection has it.
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            StringBuffer sb = new StringBuffer();
            sb.append("delete from ").append(getTableName());
            ps = conn.prepareStatement(sb.toString());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing AgentRegistreCartePro", e);
        } finally {
            DbToolkit.clean(conn, ps);
        }
    }

    /**     * Returns the columns for this bean. Note that both class name and variable name are implementation specific and     * should not be depended upon     *     * @return     */
    public Column[] getColumns() {
        // Order matches getFieldList(); the insert(IDataResultSet) and updateOrInsert() checks
        // below compare incoming data against this array.
        return new Column[] { IAgentRegistreCarteProBean.IdCarte, IAgentRegistreCarteProBean.IdAgent, IAgentRegistreCarteProBean.NumeroCarte, IAgentRegistreCarteProBean.DateDelivrance, IAgentRegistreCarteProBean.DateRestitution, IAgentRegistreCarteProBean.DatePerteVol, IAgentRegistreCarteProBean.Matricule, IAgentRegistreCarteProBean.NomTitulaire, IAgentRegistreCarteProBean.PrenomTitulaire, IAgentRegistreCarteProBean.HoroDateCreation, IAgentRegistreCarteProBean.HoroDateModification, IAgentRegistreCarteProBean.HoroAgentCreation, IAgentRegistreCarteProBean.HoroAgentModification, IAgentRegistreCarteProBean.CarteModele };
    }

    public void insert(IDataResultSet rset) throws DataAccessException {
        // When isParanoid() is true, the result set's columns are checked against getColumns() by
        // QueryUtil.assertColumns before the superclass inserts the rows; otherwise no check is
        // made here.
        if (isParanoid()) {
            QueryUtil.assertColumns(rset, getColumns());
        }
        super.insert(rset);
    }

    public void updateOrInsert(IDataResultSet rset, boolean insertIgnoreErrors) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rset, getColumns());
        }
        super.updateOrInsert(rset, insertIgnoreErrors);
    }

    /**     * Notify the listeners that the contents have changed     *     * @param tableSource     */
    protected void contentsChanged(int tableSource, IAgentRegistreCarteProBean bean) {
        // The TableEvent is built only while notification is on, carrying the operation code, the
        // table name and the bean.
        if (isNotifying()) {
            contentsChanged(new TableEvent(tableSource, getTableName(), bean));
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as cause,
     * so decode() can call this without a throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
