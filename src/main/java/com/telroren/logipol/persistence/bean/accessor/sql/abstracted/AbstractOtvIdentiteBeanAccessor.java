/*
 * Maps rows of the OTV_IDENTITE table to IOtvIdentiteBean objects and back through plain JDBC.
 * Reads go through decode, which builds a bean from the current ResultSet row and clears its
 * modified flag. Writes enter through save, which stamps the audit fields from the context's
 * current agent and then routes to insert or update depending on the OID state. insert, update and
 * delete share one pattern: notify table listeners, open a connection, optionally switch off
 * auto-commit and commit by hand, then restore the saved auto-commit mode in finally. Column order
 * must stay identical across getFieldList, the insert placeholders and parameter indexes, decode
 * and getColumns.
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
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.OtvIdentiteOID;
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

public abstract class AbstractOtvIdentiteBeanAccessor extends AbstractAccessor implements IAbstractOtvIdentiteBeanAccessor {

    protected AbstractOtvIdentiteBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "OTV_IDENTITE";
    }

    protected String getTableName() {
        return "OTV_IDENTITE";
    }

    /**
     * Same 23 columns in the same order as the insert statement's placeholders and parameter
     * indexes 1 to 23; adding or reordering a column here means changing insert, update, decode
     * and getColumns together.
     */
    protected String getFieldList() {
        return "ID_IDENTITE, ID_QUALITE_OTV, ID_OTV, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * Returns exactly the same column list as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_IDENTITE, ID_QUALITE_OTV, ID_OTV, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * Empty, so get() ends its SELECT with a trailing space and no ORDER BY, leaving row order to
     * the database.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Generic hook for the base class; it simply delegates to the typed decode so both paths build
     * beans the same way.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads columns by name, not by position, so it only requires that the SELECT contain every
     * one of these columns. The key column goes into a fresh OtvIdentiteOID rather than the bean.
     */
    protected IOtvIdentiteBean decode(ResultSet rs) throws SQLException {
        // The bean comes from the factory registered in the context, so the concrete bean class is
        // decided there.
        IOtvIdentiteBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createOtvIdentiteBean();
        OtvIdentiteOID oid = new OtvIdentiteOID();
        //ID_IDENTITE
        oid.setIdIdentite(rs.getString("ID_IDENTITE"));
        //ID_QUALITE_OTV
        bean.setIdQualiteOtv(rs.getString("ID_QUALITE_OTV"));
        //ID_OTV
        bean.setIdOtv(rs.getString("ID_OTV"));
        //CODE_PAYS
        bean.setCodePays(rs.getString("CODE_PAYS"));
        //ID_CIVILITE
        bean.setIdCivilite(rs.getString("ID_CIVILITE"));
        //ID_RUE
        bean.setIdRue(rs.getString("ID_RUE"));
        //NUM_VOIE
        bean.setNumVoie(rs.getString("NUM_VOIE"));
        //LIBELLE_VOIE
        bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
        //COMPLEMENT_ADRESSE
        bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
        //CODE_POSTAL
        bean.setCodePostal(rs.getString("CODE_POSTAL"));
        //VILLE
        bean.setVille(rs.getString("VILLE"));
        //NOM
        bean.setNom(rs.getString("NOM"));
        //PRENOM
        bean.setPrenom(rs.getString("PRENOM"));
        //TELEPHONE
        bean.setTelephone(rs.getString("TELEPHONE"));
        //RUE_IS_LOCAL
        bean.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
        //ADRESSE_INCONNUE
        bean.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
        //HORO_AGENT_CREATION
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        //HORO_AGENT_MODIFICATION
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        //HORO_DATE_CREATION
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        //HORO_DATE_MODIFICATION
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        //EMAIL
        bean.setEmail(rs.getString("EMAIL"));
        //FAX
        bean.setFax(rs.getString("FAX"));
        //DATE_ANONYMISATION
        bean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
        // The OID is attached only after all fields are set, and the key value comes from
        // ID_IDENTITE.
        bean.setOID(oid);
        // Clearing the modified flag makes a just-loaded bean count as unchanged, so a later
        // save() on it returns early unless a setter is called first.
        bean.resetModified();
        return bean;
    }

    /**
     * Creation is decided by the OID alone: a null OID or one flagged new means insert, otherwise
     * update. For example, a bean returned by get(oid) and left untouched is neither stamped nor
     * written.
     */
    public void save(IOtvIdentiteBean bean) throws DataAccessException {
        boolean isCreation = false;
        if (bean.getOID() == null || bean.getOID().isNew()) {
            //on a vraiment un nouveau bean
            isCreation = true;
        } else {
            // Returning here skips updateHorodatage too, so unchanged beans keep their
            // modification stamp.
            if (!bean.isModified()) {
                return;
            }
        }
        // Stamping must happen before insert or update because those methods bind the audit fields
        // from the bean.
        updateHorodatage(isCreation, bean);
        if (isCreation) {
            insert(bean);
        } else {
            update(bean);
        }
        // Also cleared by insert and update themselves; repeated here so the bean ends clean on
        // both paths.
        bean.resetModified();
    }

    /**
     * Requires an Agent stored under "currentAgent" in the context whose OID is an AgentOID; the
     * agent id is taken from that OID.
     */
    protected void updateHorodatage(boolean isCreation, IOtvIdentiteBean bean) {
        Agent agent = (Agent) getContext().get("currentAgent");
        // One Date instance serves both stamps, so on creation the creation and modification times
        // are equal.
        Date dateModif = new Date();
        String _idAgent = ((AgentOID) agent.getOID()).getIdAgent();
        // Creation fields are set only for new rows; updates change just the modification agent
        // and date.
        if (isCreation) {
            bean.setHoroDateCreation(dateModif);
            bean.setHoroAgentCreation(_idAgent);
        }
        bean.setHoroDateModification(dateModif);
        bean.setHoroAgentModification(_idAgent);
    }

    /**
     * Listeners are notified before any SQL runs, so they receive the INSERT event even if
     * execution later throws.
     */
    protected void insert(IOtvIdentiteBean bean) throws DataAccessException {
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement stmt = null;
        InputStream is = null;
        Boolean savedAutoCommit = null;
        try {
            con = getConnection();
            // When forced commit is on, the current auto-commit mode is saved so finally can
            // restore it on the shared connection.
            if (doForceCommit()) {
                savedAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String columns = getFieldList();
            StringBuffer query = new StringBuffer();
            query.append("INSERT INTO ")
            .append(getTableName())
            .append(" (")
            .append(columns)
            .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            stmt = con.prepareStatement(query.toString());
            String sequenceColumn = null;
            OtvIdentiteOID oid = (OtvIdentiteOID) bean.getOID();
            //ID_IDENTITE
            if (oid == null || oid.getIdIdentite() == null) {
                // A missing key is generated here; if an OID object exists it receives the new id
                // so the caller sees it.
                sequenceColumn = generateUID();
                stmt.setString(1, sequenceColumn);
                if (oid != null) {
                    oid.setIdIdentite(sequenceColumn);
                }
            } else {
                // An existing key is bound as given, through the same helper used for the other
                // string columns.
                prepareString(stmt, 1, IOtvIdentiteBean.IdIdentite, oid.getIdIdentite());
            }
            //ID_QUALITE_OTV
            prepareString(stmt, 2, IOtvIdentiteBean.IdQualiteOtv, bean.getIdQualiteOtv());
            //ID_OTV
            prepareString(stmt, 3, IOtvIdentiteBean.IdOtv, bean.getIdOtv());
            //CODE_PAYS
            prepareString(stmt, 4, IOtvIdentiteBean.CodePays, bean.getCodePays());
            //ID_CIVILITE
            prepareString(stmt, 5, IOtvIdentiteBean.IdCivilite, bean.getIdCivilite());
            //ID_RUE
            prepareString(stmt, 6, IOtvIdentiteBean.IdRue, bean.getIdRue());
            //NUM_VOIE
            prepareString(stmt, 7, IOtvIdentiteBean.NumVoie, bean.getNumVoie());
            //LIBELLE_VOIE
            prepareString(stmt, 8, IOtvIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            //COMPLEMENT_ADRESSE
            prepareString(stmt, 9, IOtvIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            //CODE_POSTAL
            prepareString(stmt, 10, IOtvIdentiteBean.CodePostal, bean.getCodePostal());
            //VILLE
            prepareString(stmt, 11, IOtvIdentiteBean.Ville, bean.getVille());
            //NOM
            prepareString(stmt, 12, IOtvIdentiteBean.Nom, bean.getNom());
            //PRENOM
            prepareString(stmt, 13, IOtvIdentiteBean.Prenom, bean.getPrenom());
            //TELEPHONE
            prepareString(stmt, 14, IOtvIdentiteBean.Telephone, bean.getTelephone());
            //RUE_IS_LOCAL
            prepareBoolean(stmt, 15, IOtvIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            //ADRESSE_INCONNUE
            prepareBoolean(stmt, 16, IOtvIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            //HORO_AGENT_CREATION
            prepareString(stmt, 17, IOtvIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            //HORO_AGENT_MODIFICATION
            prepareString(stmt, 18, IOtvIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            //HORO_DATE_CREATION
            prepareDate(stmt, 19, IOtvIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            //HORO_DATE_MODIFICATION
            prepareDate(stmt, 20, IOtvIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            //EMAIL
            prepareString(stmt, 21, IOtvIdentiteBean.Email, bean.getEmail());
            //FAX
            prepareString(stmt, 22, IOtvIdentiteBean.Fax, bean.getFax());
            //DATE_ANONYMISATION
            prepareDate(stmt, 23, IOtvIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
            stmt.execute();
            // Commits only when forced commit is active and auto-commit really is off; with
            // auto-commit on, the driver has already committed.
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            // With no OID at all, a new OID is built from the generated id. With an existing OID
            // the id was already written into it, and clearing the new flag makes the next save()
            // take the update path.
            if (oid == null) {
                OtvIdentiteOID newOid = new OtvIdentiteOID();
                newOid.setIdIdentite(sequenceColumn);
                bean.setOID(newOid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (final SQLException e) {
            throw new DataAccessException("Error while saving " + "IOtvIdentiteBean", e);
        } finally {
            // savedAutoCommit is non-null only if forced commit switched auto-commit off, so the
            // mode is restored only in that case.
            if (savedAutoCommit != null) {
                try {
                    con.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Writes every non-key column, including the creation stamps, from the bean's current values;
     * the row is found by ID_IDENTITE.
     */
    protected void update(IOtvIdentiteBean bean) throws DataAccessException {
        // Checked again here because update can be called directly without going through save.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean savedAutoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                savedAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer query = new StringBuffer();
            query.append("UPDATE ").append(getTableName()).append(" SET ");
            StringBuffer q = new StringBuffer(query.toString());
            // 22 SET columns take indexes 1 to 22 and the WHERE key takes index 23, so the bind
            // order below must follow this string.
            q.append("ID_QUALITE_OTV=?, ID_OTV=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?").append(" WHERE ID_IDENTITE=?");
            stmt = con.prepareStatement(q.toString());
            //ID_QUALITE_OTV
            prepareString(stmt, 1, IOtvIdentiteBean.IdQualiteOtv, bean.getIdQualiteOtv());
            //ID_OTV
            prepareString(stmt, 2, IOtvIdentiteBean.IdOtv, bean.getIdOtv());
            //CODE_PAYS
            prepareString(stmt, 3, IOtvIdentiteBean.CodePays, bean.getCodePays());
            //ID_CIVILITE
            prepareString(stmt, 4, IOtvIdentiteBean.IdCivilite, bean.getIdCivilite());
            //ID_RUE
            prepareString(stmt, 5, IOtvIdentiteBean.IdRue, bean.getIdRue());
            //NUM_VOIE
            prepareString(stmt, 6, IOtvIdentiteBean.NumVoie, bean.getNumVoie());
            //LIBELLE_VOIE
            prepareString(stmt, 7, IOtvIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            //COMPLEMENT_ADRESSE
            prepareString(stmt, 8, IOtvIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            //CODE_POSTAL
            prepareString(stmt, 9, IOtvIdentiteBean.CodePostal, bean.getCodePostal());
            //VILLE
            prepareString(stmt, 10, IOtvIdentiteBean.Ville, bean.getVille());
            //NOM
            prepareString(stmt, 11, IOtvIdentiteBean.Nom, bean.getNom());
            //PRENOM
            prepareString(stmt, 12, IOtvIdentiteBean.Prenom, bean.getPrenom());
            //TELEPHONE
            prepareString(stmt, 13, IOtvIdentiteBean.Telephone, bean.getTelephone());
            //RUE_IS_LOCAL
            prepareBoolean(stmt, 14, IOtvIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            //ADRESSE_INCONNUE
            prepareBoolean(stmt, 15, IOtvIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            //HORO_AGENT_CREATION
            prepareString(stmt, 16, IOtvIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            //HORO_AGENT_MODIFICATION
            prepareString(stmt, 17, IOtvIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            //HORO_DATE_CREATION
            prepareDate(stmt, 18, IOtvIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            //HORO_DATE_MODIFICATION
            prepareDate(stmt, 19, IOtvIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            //EMAIL
            prepareString(stmt, 20, IOtvIdentiteBean.Email, bean.getEmail());
            //FAX
            prepareString(stmt, 21, IOtvIdentiteBean.Fax, bean.getFax());
            //DATE_ANONYMISATION
            prepareDate(stmt, 22, IOtvIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
            // Assumes a non-null OtvIdentiteOID; save only reaches here when the OID is present
            // and not new.
            prepareString(stmt, 23, IOtvIdentiteBean.IdIdentite, ((OtvIdentiteOID) bean.getOID()).getIdIdentite());
            stmt.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            // Cleared only after the statement succeeds; on SQLException the bean stays marked as
            // modified.
            bean.resetModified();
        } catch (final SQLException e) {
            throw new DataAccessException("Error while saving " + "IOtvIdentiteBean", e);
        } finally {
            if (savedAutoCommit != null) {
                try {
                    con.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Requires an OID object; a null OID is rejected before listeners are notified or a connection
     * is opened.
     */
    public void delete(IOtvIdentiteBean bean) throws DataAccessException {
        if (bean.getOID() == null) {
            throw new DataAccessException("IOtvIdentiteBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean savedAutoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                savedAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer query = new StringBuffer();
            query.append("DELETE FROM ")
            .append(getTableName())
            .append(" WHERE ID_IDENTITE=?");
            stmt = con.prepareStatement(query.toString());
            String val = ((OtvIdentiteOID) bean.getOID()).getIdIdentite();
            // A null key is bound as SQL NULL, and since ID_IDENTITE = NULL is never true in SQL,
            // no row is deleted.
            if (val == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                //let's cut to the max size
                if (val.length() > 36) {
                    // Keys longer than 36 characters are cut to their first 36 before binding; for
                    // example, a 40-character id is matched on its first 36 characters only.
                    val = val.substring(0, 36);
                }
                stmt.setString(1, val);
            }
            stmt.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
        } catch (final SQLException e) {
            throw new DataAccessException("Error while deleting " +
                                          "IOtvIdentiteBean", e);
        } finally {
            if (savedAutoCommit != null) {
                try {
                    con.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Reads the whole table with no WHERE clause and decodes each row in result order; an empty
     * table gives an empty list rather than null.
     */
    public List  /*IOtvIdentiteBean*/ get() throws DataAccessException {
        final List  /*IOtvIdentiteBean*/ list = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            stmt = con.createStatement();
            final StringBuffer query = new StringBuffer();
            query.append("SELECT ")
            .append(getFieldList())
            .append(" FROM ")
            .append(getTableName())
            .append(" ")
            .append(getDefaultOrderByClause());
            // A plain Statement is used because this query has no parameters.
            rs = stmt.executeQuery(query.toString());
            while (rs.next()) {
                list.add(decode(rs));
            }
        } catch (final SQLException e) {
            throw new DataAccessException("Error while reading " +
                                          "OtvIdentite list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }
        return list;
    }

    /**
     * Looks up one row by key and returns its decoded bean, or null when no row matches.
     */
    public IOtvIdentiteBean get(final OID oid)
                throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is also false for null, so a null OID gets this exception too.
        if (!(oid instanceof OtvIdentiteOID)) {
            throw new InvalidOIDImplementationException("Error while reading " +
                                                        "OtvIdentite, OtvIdentiteOID " + "implementation is expected");
        }
        OtvIdentiteOID otvIdentiteOid = (OtvIdentiteOID) oid;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            final StringBuffer query = new StringBuffer();
            query.append("SELECT ")
            .append(getFieldList())
            .append(" FROM ")
            .append(getTableName())
            .append(" WHERE ID_IDENTITE=?");
            stmt = con.prepareStatement(query.toString());
            String val = otvIdentiteOid.getIdIdentite();
            if (val == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                //let's cut to the max size
                if (val.length() > 36) {
                    // Same 36-character cut as in delete, so lookup and delete match keys the same
                    // way.
                    val = val.substring(0, 36);
                }
                stmt.setString(1, val);
            }
            rs = stmt.executeQuery();
            // Only the first matching row is decoded; the return still runs the finally cleanup.
            if (rs.next()) {
                return decode(rs);
            }
        } catch (final SQLException e) {
            throw new DataAccessException("Error while reading " +
                                          "OtvIdentite by OID [" + otvIdentiteOid.toString() + "]", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }
        return null;
    }

    /**
     * Unlike delete, this sends no table event and does not use the forced-commit handling, so
     * committing follows the connection's current mode.
     */
    public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con
            .prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing OtvIdentite", e);
        } finally {
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Same order as getFieldList; the paranoid checks below compare incoming result sets against
     * this array.
     */
    public Column[] getColumns() {
        return new Column[] { IOtvIdentiteBean.IdIdentite, IOtvIdentiteBean.IdQualiteOtv, IOtvIdentiteBean.IdOtv, IOtvIdentiteBean.CodePays, IOtvIdentiteBean.IdCivilite, IOtvIdentiteBean.IdRue, IOtvIdentiteBean.NumVoie, IOtvIdentiteBean.LibelleVoie, IOtvIdentiteBean.ComplementAdresse, IOtvIdentiteBean.CodePostal, IOtvIdentiteBean.Ville, IOtvIdentiteBean.Nom, IOtvIdentiteBean.Prenom, IOtvIdentiteBean.Telephone, IOtvIdentiteBean.RueIsLocal, IOtvIdentiteBean.AdresseInconnue, IOtvIdentiteBean.HoroAgentCreation, IOtvIdentiteBean.HoroAgentModification, IOtvIdentiteBean.HoroDateCreation, IOtvIdentiteBean.HoroDateModification, IOtvIdentiteBean.Email, IOtvIdentiteBean.Fax, IOtvIdentiteBean.DateAnonymisation
        };
    }

    /**
     * In paranoid mode the result set's columns are checked against this table's columns before
     * the base class inserts it.
     */
    public void insert(IDataResultSet result) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(result, getColumns());
        }
        super.insert(result);
    }

    /**
     * Same column check as insert, then the base class decides per row between update and, if
     * allowInsert is true, insert.
     */
    public void updateOrInsert(IDataResultSet result, boolean allowInsert) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(result, getColumns());
        }
        super.updateOrInsert(result, allowInsert);
    }

    /**
     * The event is built only when notification is on; code is one of the TableEvent constants
     * used above.
     */
    protected void contentsChanged(int code, IOtvIdentiteBean bean) {
        if (isNotifying()) {
            TableEvent evt = new TableEvent(code, getTableName(), bean);
            contentsChanged(evt);
        }
    }
}
