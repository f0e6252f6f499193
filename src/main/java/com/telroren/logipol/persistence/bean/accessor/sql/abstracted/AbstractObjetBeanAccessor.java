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
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractObjetBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ObjetOID;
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

public abstract class AbstractObjetBeanAccessor extends AbstractAccessor
        implements
            IAbstractObjetBeanAccessor {
    /**
     * Get the identifier for GenericBeans
     * 
     * @return the identifier of the bean.
     */
    public String getBeanId() {
        return "OBJET";
    }

    /**
     * Get the name of the table in the SQL database.
     * 
     * @return the name of the table for the current accessor.
     */
    protected String getTableName() {
        return "OBJET";
    }

    /**
     * Get the fields of the table to be read by a query
     * 
     * @return the name of the fields to be read as a String ready to be used in
     *         a SQL query. Subclass are likely to override this method to
     *         reduce the number of fields to be read
     */
    protected String getFieldList() {
        return "ID_OBJET, ID_RESTITUANT_OBJET, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, IDENTIFIANT, DATE_FAIT, DATE_RESTITUTION, TROUVE, OBSERVATIONS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, INVENTAIRE, DENOMINATION_OBJET";
    }

    protected String getAllFieldsList() {
        return "ID_OBJET, ID_RESTITUANT_OBJET, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, IDENTIFIANT, DATE_FAIT, DATE_RESTITUTION, TROUVE, OBSERVATIONS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, INVENTAIRE, DENOMINATION_OBJET";
    }

    protected IBean createBean(ResultSet in_rs) throws SQLException {
        return decode(in_rs);
    }

    /**
     * Decode a row from a ResultSet to an IObjetBean
     * 
     * @param in_rs
     *            a current ResultSet that points to a record from the table
     * @return IObjetBean the bean associated with the current data pointed by
     *         the given ResultSet
     * @throws SQLException
     *             if a problem occurs while reading the ResultSet
     */
    protected IObjetBean decode(ResultSet in_rs) throws SQLException {
        // The factory Class is resolved once and cached in a static field; concurrent first calls
        // may resolve it twice, which is harmless since Class.forName returns the same Class.
        IBeanFactory factory = (IBeanFactory) m_context
                .get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
                        : beanFactoryClass);
        IObjetBean v = factory.createObjetBean();
        ObjetOID oid = new ObjetOID();
        oid.setIdObjet(in_rs.getString("ID_OBJET"));
        v.setIdRestituantObjet(in_rs.getString("ID_RESTITUANT_OBJET"));
        v.setIdRue(in_rs.getString("ID_RUE"));
        v.setNumVoie(in_rs.getString("NUM_VOIE"));
        v.setLibelleVoie(in_rs.getString("LIBELLE_VOIE"));
        v.setComplementAdresse(in_rs.getString("COMPLEMENT_ADRESSE"));
        v.setCodePostal(in_rs.getString("CODE_POSTAL"));
        v.setVille(in_rs.getString("VILLE"));
        v.setIdentifiant(in_rs.getString("IDENTIFIANT"));
        v.setDateFait(DbToolkit.getTimestampAsDate(in_rs
                .getTimestamp("DATE_FAIT")));
        v.setDateRestitution(DbToolkit.getTimestampAsDate(in_rs
                .getTimestamp("DATE_RESTITUTION")));
        // getBoolean returns false for SQL NULL, so a null TROUVE reads as not found.
        v.setTrouve(in_rs.getBoolean("TROUVE"));
        v.setObservations(in_rs.getString("OBSERVATIONS"));
        v.setHoroAgentCreation(in_rs.getString("HORO_AGENT_CREATION"));
        v.setHoroAgentModification(in_rs.getString("HORO_AGENT_MODIFICATION"));
        v.setHoroDateCreation(DbToolkit.getTimestampAsDate(in_rs
                .getTimestamp("HORO_DATE_CREATION")));
        v.setHoroDateModification(DbToolkit.getTimestampAsDate(in_rs
                .getTimestamp("HORO_DATE_MODIFICATION")));
        v.setInventaire(in_rs.getString("INVENTAIRE"));
        v.setDenominationObjet(in_rs.getString("DENOMINATION_OBJET"));
        // The OID is set last so the bean is complete before resetModified() clears the flags
        // raised by every setter above.
        v.setOID(oid);

        // The bean is initialized, so it can be viewed as not modified
        v.resetModified();
        return v;
    }

    /**
     * Save a IObjetBean (not in cascading mode). Determine automatically if the
     * given IObjetBean must be updated or inserted
     * 
     * @param in_bean
     *            the IObjetBean to be saved
     * @throws DataAccessException
     *             if a problem occurs
     */
    public void save(IObjetBean in_bean) throws DataAccessException {
        // A bean with a persisted OID is updated only if modified; a null OID or a new one is
        // inserted.
        if (in_bean.getOID() != null && !in_bean.getOID().isNew()) {
            if (!in_bean.isModified()) {
                return;
            }
            updateHorodatage(false, in_bean);
            update(in_bean);
        } else {
            updateHorodatage(true, in_bean);
            insert(in_bean);
        }

        // Both insert() and update() already reset the flag on success; this repeats it on the
        // path that reached them.
        in_bean.resetModified();
    }

    /**
     * Creation stamps are set only on insert, while modification stamps are refreshed on every
     * save, so a new row has equal creation and modification time.
     */
    protected void updateHorodatage(boolean isCreation, IObjetBean in_bean) {

        // The context must hold a "currentAgent" Agent whose OID is an AgentOID; if it is missing,
        // the agent.getOID() call below throws NullPointerException before any SQL runs.
        Agent agent = (Agent) getContext().get("currentAgent");
        Date now = new Date();
        String id_agent = ((AgentOID) agent.getOID()).getIdAgent();
        if (isCreation) {
            in_bean.setHoroDateCreation(now);
            in_bean.setHoroAgentCreation(id_agent);
        }
        in_bean.setHoroDateModification(now);
        in_bean.setHoroAgentModification(id_agent);
    }

    /**
     * Force insertion of the given IObjetBean
     * 
     * @param in_bean
     *            the IObjetBean to be inserted
     * @throws DataAccessException
     *             if a problem occurs
     */
    protected void insert(IObjetBean in_bean) throws DataAccessException {
        // Listeners are told before the SQL runs, so they are notified even when the insert then
        // fails.
        contentsChanged(TableEvent.INSERT, in_bean);
        Connection cnx = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean autoCommit = null;
        try {
            cnx = getConnection();
            if (doForceCommit()) {

                // Remember the autocommit state and switch it off to commit
                // explicitly
                autoCommit = cnx.getAutoCommit();
                cnx.setAutoCommit(false);
            }

            String fieldList = getFieldList();
            ps = cnx
                    .prepareStatement("INSERT INTO "
                            + getTableName()
                            + " ("
                            + fieldList
                            + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            ObjetOID oid = (ObjetOID) in_bean.getOID();
            String uid = null;
            // A missing OID or missing id gets a generated UID; when an OID exists it is given the
            // UID before execution, so the bean carries its id even if the commit later fails.
            if ((oid == null) || (oid.getIdObjet() == null)) {
                uid = generateUID();
                ps.setString(1, uid);
                if (oid != null) {
                    oid.setIdObjet(uid);
                }
            } else {
                prepareString(ps, 1, IObjetBean.IdObjet, oid.getIdObjet());
            }
            prepareString(ps, 2, IObjetBean.IdRestituantObjet, in_bean
                    .getIdRestituantObjet());
            prepareString(ps, 3, IObjetBean.IdRue, in_bean.getIdRue());
            prepareString(ps, 4, IObjetBean.NumVoie, in_bean.getNumVoie());
            prepareString(ps, 5, IObjetBean.LibelleVoie, in_bean
                    .getLibelleVoie());
            prepareString(ps, 6, IObjetBean.ComplementAdresse, in_bean
                    .getComplementAdresse());
            prepareString(ps, 7, IObjetBean.CodePostal, in_bean.getCodePostal());
            prepareString(ps, 8, IObjetBean.Ville, in_bean.getVille());
            prepareString(ps, 9, IObjetBean.Identifiant, in_bean
                    .getIdentifiant());
            prepareDate(ps, 10, IObjetBean.DateFait, in_bean.getDateFait());
            prepareDate(ps, 11, IObjetBean.DateRestitution, in_bean
                    .getDateRestitution());
            prepareBoolean(ps, 12, IObjetBean.Trouve, in_bean.getTrouve());
            prepareString(ps, 13, IObjetBean.Observations, in_bean
                    .getObservations());
            prepareString(ps, 14, IObjetBean.HoroAgentCreation, in_bean
                    .getHoroAgentCreation());
            prepareString(ps, 15, IObjetBean.HoroAgentModification, in_bean
                    .getHoroAgentModification());
            prepareDate(ps, 16, IObjetBean.HoroDateCreation, in_bean
                    .getHoroDateCreation());
            prepareDate(ps, 17, IObjetBean.HoroDateModification, in_bean
                    .getHoroDateModification());
            prepareString(ps, 18, IObjetBean.Inventaire, in_bean
                    .getInventaire());
            prepareString(ps, 19, IObjetBean.DenominationObjet, in_bean
                    .getDenominationObjet());
            ps.execute();
            // Commit only when this accessor switched autocommit off itself; with autocommit on,
            // the driver has already committed and commit() would be pointless.
            if (!cnx.getAutoCommit() && doForceCommit()) {
                cnx.commit();
            }
            // With no OID on the bean, a new ObjetOID holding the generated UID is attached only
            // after a successful execute; an existing OID is marked as no longer new so the next
            // save() runs an update.
            if (oid == null) {
                oid = new ObjetOID();
                oid.setIdObjet(uid);
                in_bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            in_bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IObjetBean", e);
        } finally {
            // autoCommit is non-null only when doForceCommit() saved the original state, so the
            // connection is handed back with the mode it came with, even after an SQLException.
            if (autoCommit != null) {
                try {
                    cnx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // is is never assigned here, so this close runs only if a stream is later bound for a
            // column.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(cnx, ps);
        }
    }

    /**
     * Force update the given IObjetBean
     * 
     * @param in_bean
     *            the IObjetBean to be updated
     * @throws DataAccessException
     *             if a problem occurs
     */
    protected void update(IObjetBean in_bean) throws DataAccessException {
        // An unmodified bean produces no SQL and no UPDATE event.
        if (!in_bean.isModified()) {
            return;
        }
        // As with insert, the event fires before execution.
        contentsChanged(TableEvent.UPDATE, in_bean);
        Connection cnx = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            cnx = getConnection();
            if (doForceCommit()) {
                // Remember the autocommit state and switch it off
                autoCommit = cnx.getAutoCommit();
                cnx.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            ps = cnx
                    .prepareStatement((sql
                            + "ID_RESTITUANT_OBJET=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, IDENTIFIANT=?, DATE_FAIT=?, DATE_RESTITUTION=?, TROUVE=?, OBSERVATIONS=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, INVENTAIRE=?, DENOMINATION_OBJET=?") + " WHERE ID_OBJET=?");

            prepareString(ps, 1, IObjetBean.IdRestituantObjet, in_bean
                    .getIdRestituantObjet());
            prepareString(ps, 2, IObjetBean.IdRue, in_bean.getIdRue());
            prepareString(ps, 3, IObjetBean.NumVoie, in_bean.getNumVoie());
            prepareString(ps, 4, IObjetBean.LibelleVoie, in_bean
                    .getLibelleVoie());
            prepareString(ps, 5, IObjetBean.ComplementAdresse, in_bean
                    .getComplementAdresse());
            prepareString(ps, 6, IObjetBean.CodePostal, in_bean.getCodePostal());
            prepareString(ps, 7, IObjetBean.Ville, in_bean.getVille());
            prepareString(ps, 8, IObjetBean.Identifiant, in_bean
                    .getIdentifiant());
            prepareDate(ps, 9, IObjetBean.DateFait, in_bean.getDateFait());
            prepareDate(ps, 10, IObjetBean.DateRestitution, in_bean
                    .getDateRestitution());
            prepareBoolean(ps, 11, IObjetBean.Trouve, in_bean.getTrouve());
            prepareString(ps, 12, IObjetBean.Observations, in_bean
                    .getObservations());
            prepareString(ps, 13, IObjetBean.HoroAgentCreation, in_bean
                    .getHoroAgentCreation());
            prepareString(ps, 14, IObjetBean.HoroAgentModification, in_bean
                    .getHoroAgentModification());
            prepareDate(ps, 15, IObjetBean.HoroDateCreation, in_bean
                    .getHoroDateCreation());
            prepareDate(ps, 16, IObjetBean.HoroDateModification, in_bean
                    .getHoroDateModification());
            prepareString(ps, 17, IObjetBean.Inventaire, in_bean
                    .getInventaire());
            prepareString(ps, 18, IObjetBean.DenominationObjet, in_bean
                    .getDenominationObjet());
            // The id is the last parameter because it binds the WHERE clause, after the 18 SET
            // columns; casting assumes the OID is an ObjetOID and non-null, which save()
            // guarantees only for beans that are not new.
            prepareString(ps, 19, IObjetBean.IdObjet,
                    ((ObjetOID) in_bean.getOID()).getIdObjet());
            ps.execute();
            if (!cnx.getAutoCommit() && doForceCommit()) {
                cnx.commit();
            }
            in_bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IObjetBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    cnx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(cnx, ps);
        }
    }

    /**
     * Delete the given IObjetBean from the data source
     * 
     * @param in_bean
     *            the IObjetBean to delete
     * 
     * @throws DataAccessException
     *             if a problem occurs
     */
    public void delete(IObjetBean in_bean) throws DataAccessException {
        // Only a missing OID is rejected; an OID with a null id still reaches the DELETE.
        if (in_bean.getOID() == null) {
            throw new DataAccessException(
                    "IObjetBean must have an OID to be deleted");
        }
        // The DELETE event is fired before the statement and regardless of whether a row matches.
        contentsChanged(TableEvent.DELETE, in_bean);
        Connection cnx = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            cnx = getConnection();
            if (doForceCommit()) {
                // Remember the autocommit state and switch it off
                autoCommit = cnx.getAutoCommit();
                cnx.setAutoCommit(false);
            }
            ps = cnx.prepareStatement("DELETE FROM " + getTableName()
                    + " WHERE ID_OBJET=?");
            String id = ((ObjetOID) in_bean.getOID()).getIdObjet();
            // A null id binds SQL NULL, and "ID_OBJET=NULL" matches no row, so nothing is deleted.
            if (id == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to 36 before binding, so two ids sharing
                // the same first 36 characters select the same row.
                if (id.length() > 36) {
                    id = id.substring(0, 36);
                }
                ps.setString(1, id);
            }
            ps.execute();
            if (!cnx.getAutoCommit() && doForceCommit()) {
                cnx.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IObjetBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    cnx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(cnx, ps);
        }
    }

    /**
     * Get an array containing all IObjetBean
     * 
     * @return List the list of all found IObjetBean
     * @throws DataAccessException
     *             if a problem occurs
     */
    public List get() throws DataAccessException {
        List l_ret = new ArrayList();
        Connection cnx = null;
        Statement psmnt = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();
            psmnt = cnx.createStatement();
            String fieldList = getFieldList();
            String selectStm = "SELECT " + fieldList + " FROM "
                    + getTableName() + " " + getDefaultOrderByClause();
            rs = psmnt.executeQuery(selectStm);
            while (rs.next()) {
                l_ret.add(decode(rs));
            }
        } catch (SQLException t) {
            throw new DataAccessException("Error while reading Objet list", t);
        } finally {
            DbToolkit.clean(cnx, psmnt, rs);
        }
        return l_ret;
    }

    /**
     * Get one IObjetBean from the given OID. If the given OID is not an
     * <code>ObjetOID</code> (or is <code>null</code>) then an
     * <code>InvalidOIDImplementationException</code> is raised
     * 
     * @param in_oid
     *            the OID of the IObjetBean the method must return
     * 
     * @return IObjetBean or <code>null</code> if the IObjetBean associated
     *         to the given OID cannot be found
     * @throws DataAccessException
     *             if a problem occurs
     * @throws InvalidOIDImplementationException
     */
    public IObjetBean get(OID in_oid) throws DataAccessException,
            InvalidOIDImplementationException {
        if (!(in_oid instanceof ObjetOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while reading Objet, ObjetOID implementation is expected");
        }
        ObjetOID in_oidObjet = (ObjetOID) in_oid;

        Connection cnx = null;
        PreparedStatement psmnt = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();
            String selectStm = "SELECT " + getFieldList() + " FROM "
                    + getTableName() + " WHERE ID_OBJET=?";
            psmnt = cnx.prepareStatement(selectStm);
            String id = in_oidObjet.getIdObjet();
            // A null id binds SQL NULL, which matches no row, so the method returns null.
            if (id == null) {
                psmnt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Same 36-character cut as delete(), so lookup and deletion address the same row
                // for an overlong id.
                if (id.length() > 36) {
                    id = id.substring(0, 36);
                }
                psmnt.setString(1, id);
            }
            rs = psmnt.executeQuery();
            // Only the first matching row is decoded; any further rows are ignored.
            if (rs.next()) {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException(
                    "Error while reading Objet by OID ["
                            + in_oidObjet.toString() + "]", e);
        } finally {
            DbToolkit.clean(cnx, psmnt, rs);
        }
        return null;
    }

    /**
     * Delete all Objets from the data source
     * 
     * @throws DataAccessException
     *             if a problem occurs
     */
    public void deleteAll() throws DataAccessException {
        // deleteAll() never switches autocommit off or commits, and fires no table event, unlike
        // single-row delete.
        Connection cnx = null;
        PreparedStatement psmnt = null;
        try {
            cnx = getConnection();
            psmnt = cnx.prepareStatement("delete from " + getTableName());
            psmnt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Objet", e);
        } finally {
            DbToolkit.clean(cnx, psmnt);
        }
    }

    /**
     * The column order matches getFieldList(); the paranoid checks in insert and updateOrInsert
     * compare incoming data against this array.
     */
    public Column[] getColumns() {
        return new Column[]{IObjetBean.IdObjet, IObjetBean.IdRestituantObjet,
                IObjetBean.IdRue, IObjetBean.NumVoie, IObjetBean.LibelleVoie,
                IObjetBean.ComplementAdresse, IObjetBean.CodePostal,
                IObjetBean.Ville, IObjetBean.Identifiant,
                IObjetBean.DateFait, IObjetBean.DateRestitution,
                IObjetBean.Trouve, IObjetBean.Observations,
                IObjetBean.HoroAgentCreation, IObjetBean.HoroAgentModification,
                IObjetBean.HoroDateCreation, IObjetBean.HoroDateModification,
                IObjetBean.Inventaire, IObjetBean.DenominationObjet};
    }

    /**
     * Insert the data from the given IDataResultSet into the current table
     * 
     * @param in_drs
     *            the IDataResultSet the data must be taken from
     * 
     * @throws DataAccessException
     *             if a problem occurs
     */
    public void insert(IDataResultSet in_drs) throws DataAccessException {
        // Columns are checked only in paranoid mode; otherwise mismatches surface from the
        // superclass insert.
        if (isParanoid()) {
            QueryUtil.assertColumns(in_drs, getColumns());
        }
        super.insert(in_drs);
    }

    /**
     * Insert or update the data from the given IDataResultSet into the current
     * table
     * 
     * @param in_drs
     *            the IDataResultSet the data must be taken from
     * @param in_deleteAll
     *            if set to true then all data are first deleted from the table.
     *            Useful when the given IDataResultSet is supposed to be the
     *            full data to insert in the table.
     * 
     * @throws DataAccessException
     *             if a problem occurs
     */
    public void updateOrInsert(IDataResultSet in_drs, boolean in_deleteAll)
            throws DataAccessException {
        // Same optional column check as insert(IDataResultSet) before delegating.
        if (isParanoid()) {
            QueryUtil.assertColumns(in_drs, getColumns());
        }
        super.updateOrInsert(in_drs, in_deleteAll);
    }

    /**
     * Fire a change event to registered listeners
     * 
     * @param in_type
     *            the type of changes
     */
    protected void contentsChanged(int in_type, IObjetBean in_bean) {
        // With notification off, no event object is even created.
        if (isNotifying()) {
            contentsChanged(new TableEvent(in_type, getTableName(), in_bean));
        }
    }

    static Class beanFactoryClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError with the original cause, so callers need
     * not catch a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    protected AbstractObjetBeanAccessor(IContext in_context) {
        super(in_context);
    }

    /**
     * Empty by default, giving unordered results from get().
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
}
