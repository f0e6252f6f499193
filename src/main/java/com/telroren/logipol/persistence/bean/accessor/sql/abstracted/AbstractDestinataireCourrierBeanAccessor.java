/*
 * Maps rows of the DESTINATAIRE_COURRIER table to and from IDestinataireCourrierBean objects with
 * plain JDBC. decode turns the current result-set row into a bean made by the context's
 * IBeanFactory, and get() and get(OID) use it for their reads. save picks insert or update from
 * the bean's OID and modified flag, after updateHorodatage stamps the current agent and time.
 * insert, update and delete each fire contentsChanged first, then run one prepared statement. When
 * doForceCommit is true they turn auto-commit off, commit after the statement and restore the
 * previous mode in finally.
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
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinataireCourrierBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;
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
 * Concrete subclasses supply the context; the SQL text, column order and key handling for this
 * table all live here.
 */
public abstract class AbstractDestinataireCourrierBeanAccessor extends AbstractAccessor
        implements IAbstractDestinataireCourrierBeanAccessor {

    protected AbstractDestinataireCourrierBeanAccessor(IContext cont) {
        super(cont);
    }

    public String getBeanId() {
        return "DESTINATAIRE_COURRIER";
    }

    protected String getTableName() {
        return "DESTINATAIRE_COURRIER";
    }

    /**
     * The order of this list is binding: insert appends it to INSERT INTO and binds parameters 1
     * to 22 in the same order against 22 placeholders. Adding or moving a column means changing
     * the VALUES placeholders, the insert bindings, the update SET clause, decode and getColumns
     * together.
     */
    protected String getFieldList() {
        return "ID_IDENTITE, " + "CODE_PAYS, " + "ID_CIVILITE, " + "ID_RUE, " + "NUM_VOIE, " + "LIBELLE_VOIE, "
                + "COMPLEMENT_ADRESSE, " + "CODE_POSTAL, " + "VILLE, " + "NOM, " + "PRENOM, " + "TELEPHONE, "
                + "RUE_IS_LOCAL, " + "ADRESSE_INCONNUE, " + "HORO_AGENT_CREATION, " + "HORO_AGENT_MODIFICATION, "
                + "HORO_DATE_CREATION, " + "HORO_DATE_MODIFICATION, " + "FAX, " + "EMAIL, " + "PARTAGE, "
                + "DATE_ANONYMISATION";
    }

    /**
     * Holds the same 22 columns in the same order as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_IDENTITE, " + "CODE_PAYS, " + "ID_CIVILITE, " + "ID_RUE, " + "NUM_VOIE, " + "LIBELLE_VOIE, "
                + "COMPLEMENT_ADRESSE, " + "CODE_POSTAL, " + "VILLE, " + "NOM, " + "PRENOM, " + "TELEPHONE, "
                + "RUE_IS_LOCAL, " + "ADRESSE_INCONNUE, " + "HORO_AGENT_CREATION, " + "HORO_AGENT_MODIFICATION, "
                + "HORO_DATE_CREATION, " + "HORO_DATE_MODIFICATION, " + "FAX, " + "EMAIL, " + "PARTAGE, "
                + "DATE_ANONYMISATION";
    }

    /**
     * get() appends this after the table name, so with an empty clause the list comes back in
     * whatever order the database returns rows.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads every column by name, so the result set must contain all 22 columns of getFieldList; a
     * missing one raises SQLException. JDBC getBoolean returns false for SQL NULL, so a null
     * RUE_IS_LOCAL, ADRESSE_INCONNUE or PARTAGE decodes as false.
     */
    protected IDestinataireCourrierBean decode(ResultSet rs) throws SQLException {
        IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
        IDestinataireCourrierBean toReturn = factory.createDestinataireCourrierBean();

        // The key goes only into the OID, never into an ordinary bean property; update and delete
        // read it back from there.
        DestinataireCourrierOID oid = new DestinataireCourrierOID();
        oid.setIdIdentite(rs.getString("ID_IDENTITE"));

        toReturn.setCodePays(rs.getString("CODE_PAYS"));

        toReturn.setIdCivilite(rs.getString("ID_CIVILITE"));

        toReturn.setIdRue(rs.getString("ID_RUE"));

        toReturn.setNumVoie(rs.getString("NUM_VOIE"));

        toReturn.setLibelleVoie(rs.getString("LIBELLE_VOIE"));

        toReturn.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));

        toReturn.setCodePostal(rs.getString("CODE_POSTAL"));

        toReturn.setVille(rs.getString("VILLE"));

        toReturn.setNom(rs.getString("NOM"));

        toReturn.setPrenom(rs.getString("PRENOM"));

        toReturn.setTelephone(rs.getString("TELEPHONE"));

        toReturn.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));

        toReturn.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));

        toReturn.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));

        toReturn.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));

        toReturn.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));

        toReturn.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));

        toReturn.setFax(rs.getString("FAX"));

        toReturn.setEmail(rs.getString("EMAIL"));

        toReturn.setPartage(rs.getBoolean("PARTAGE"));

        toReturn.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));

        toReturn.setOID(oid);
        // The setters above mark the bean modified, so it is reset last; otherwise save on a
        // freshly read, unchanged bean would issue an UPDATE.
        toReturn.resetModified();

        return toReturn;
    }

    /**
     * A bean with a null or new OID is inserted, a known and modified one is updated, and a known,
     * unmodified one returns at once without touching the database or the timestamps.
     */
    public void save(IDestinataireCourrierBean bean) throws DataAccessException {

        OID oid = bean.getOID();
        if (oid == null || oid.isNew()) {
            // Stamping happens before insert or update so the new agent and dates are part of the
            // values written.
            updateHorodatage(true, bean);
            this.insert(bean);
        } else if (bean.isModified()) {
            updateHorodatage(false, bean);
            this.update(bean);
        } else {
            return;
        }
        bean.resetModified();
    }

    /**
     * Needs an Agent under "currentAgent" in the context whose OID is an AgentOID; without it the
     * cast or getIdAgent call fails. On creation the same now value goes into both creation and
     * modification dates, so they are equal.
     */
    protected void updateHorodatage(boolean isNew, IDestinataireCourrierBean bean) {
        Agent agent = (Agent) getContext().get("currentAgent");
        Date now = new Date();
        String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
        if (isNew) {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(idAgent);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(idAgent);
    }

    /**
     * The event fires before any SQL runs, so listeners hear of the insert even if the statement
     * later fails.
     */
    protected void insert(IDestinataireCourrierBean bean) throws DataAccessException {
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement statement = null;
        InputStream in = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            // The previous auto-commit value is kept in a Boolean so finally restores it only when
            // it was changed here; null means it was left alone.
            if (this.doForceCommit()) {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String tableName = getTableName();

            String fieldList = getFieldList();

            // The 22 question marks match the 22 columns of getFieldList one for one.
            String command = new StringBuffer().append("INSERT INTO ").append(tableName).append(" (").append(fieldList)
                    .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
            statement = conn.prepareStatement(command);

            DestinataireCourrierOID oid = (DestinataireCourrierOID) bean.getOID();
            String primaryKey1 = null;

            // An existing key in the OID is used as given. Otherwise a key from generateUID is
            // bound and written back into the OID when there is one.
            if (oid != null && oid.getIdIdentite() != null) {
                String value = oid.getIdIdentite();
                prepareString(statement, 1, IDestinataireCourrierBean.IdIdentite, value);
            } else {
                primaryKey1 = generateUID();
                statement.setString(1, primaryKey1);
                if (oid != null)
                    oid.setIdIdentite(primaryKey1);
            }
            // Parameters 2 to 22 follow the column order of getFieldList, from CODE_PAYS to
            // DATE_ANONYMISATION.
            prepareString(statement, 2, IDestinataireCourrierBean.CodePays, bean.getCodePays());
            prepareString(statement, 3, IDestinataireCourrierBean.IdCivilite, bean.getIdCivilite());
            prepareString(statement, 4, IDestinataireCourrierBean.IdRue, bean.getIdRue());
            prepareString(statement, 5, IDestinataireCourrierBean.NumVoie, bean.getNumVoie());
            prepareString(statement, 6, IDestinataireCourrierBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(statement, 7, IDestinataireCourrierBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(statement, 8, IDestinataireCourrierBean.CodePostal, bean.getCodePostal());
            prepareString(statement, 9, IDestinataireCourrierBean.Ville, bean.getVille());
            prepareString(statement, 10, IDestinataireCourrierBean.Nom, bean.getNom());
            prepareString(statement, 11, IDestinataireCourrierBean.Prenom, bean.getPrenom());
            prepareString(statement, 12, IDestinataireCourrierBean.Telephone, bean.getTelephone());
            prepareBoolean(statement, 13, IDestinataireCourrierBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(statement, 14, IDestinataireCourrierBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(statement, 15, IDestinataireCourrierBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 16, IDestinataireCourrierBean.HoroAgentModification,
                    bean.getHoroAgentModification());
            prepareDate(statement, 17, IDestinataireCourrierBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 18, IDestinataireCourrierBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 19, IDestinataireCourrierBean.Fax, bean.getFax());
            prepareString(statement, 20, IDestinataireCourrierBean.Email, bean.getEmail());
            prepareBoolean(statement, 21, IDestinataireCourrierBean.Partage, bean.getPartage());
            prepareDate(statement, 22, IDestinataireCourrierBean.DateAnonymisation, bean.getDateAnonymisation());

            statement.execute();
            // Commits only when this method switched auto-commit off. If doForceCommit is false
            // and the connection is not in auto-commit, committing is left to whoever owns the
            // connection.
            if (!conn.getAutoCommit() && this.doForceCommit())
                conn.commit();

            // A null OID can only reach here through the generated-key branch, so primaryKey1
            // holds that key. An existing OID is marked not new, so the next save goes to update.
            if (oid == null) {
                oid = new DestinataireCourrierOID();
                oid.setIdIdentite(primaryKey1);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDestinataireCourrierBean", e);
        } finally {
            // Restores the caller's auto-commit mode even after a failure; an error while
            // restoring is printed and not rethrown, so it cannot hide the original exception.
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Hands the connection and statement to DbToolkit.clean whatever the outcome.
            DbToolkit.clean(conn, statement);
        }
    }

    /**
     * An unmodified bean returns before the event or any SQL, so calling update directly on an
     * unchanged bean does nothing.
     */
    protected void update(IDestinataireCourrierBean bean) throws DataAccessException {
        if (!bean.isModified())
            return;
        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            if (this.doForceCommit()) {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String tableName = getTableName();
            StringBuffer commandBuffer = new StringBuffer("UPDATE ").append(tableName).append(" SET ");

            // The SET clause lists the 21 non-key columns; ID_IDENTITE is never changed by an
            // update and only selects the row.
            commandBuffer.append("CODE_PAYS=?, ");
            commandBuffer.append("ID_CIVILITE=?, ");
            commandBuffer.append("ID_RUE=?, ");
            commandBuffer.append("NUM_VOIE=?, ");
            commandBuffer.append("LIBELLE_VOIE=?, ");
            commandBuffer.append("COMPLEMENT_ADRESSE=?, ");
            commandBuffer.append("CODE_POSTAL=?, ");
            commandBuffer.append("VILLE=?, ");
            commandBuffer.append("NOM=?, ");
            commandBuffer.append("PRENOM=?, ");
            commandBuffer.append("TELEPHONE=?, ");
            commandBuffer.append("RUE_IS_LOCAL=?, ");
            commandBuffer.append("ADRESSE_INCONNUE=?, ");
            commandBuffer.append("HORO_AGENT_CREATION=?, ");
            commandBuffer.append("HORO_AGENT_MODIFICATION=?, ");
            commandBuffer.append("HORO_DATE_CREATION=?, ");
            commandBuffer.append("HORO_DATE_MODIFICATION=?, ");
            commandBuffer.append("FAX=?, ");
            commandBuffer.append("EMAIL=?, ");
            commandBuffer.append("PARTAGE=?, ");
            commandBuffer.append("DATE_ANONYMISATION=?");

            commandBuffer.append(" WHERE ").append("ID_IDENTITE=?");

            statement = conn.prepareStatement(commandBuffer.toString());
            // Bindings 1 to 21 follow the SET order, which is the getFieldList order without the
            // key.
            prepareString(statement, 1, IDestinataireCourrierBean.CodePays, bean.getCodePays());
            prepareString(statement, 2, IDestinataireCourrierBean.IdCivilite, bean.getIdCivilite());
            prepareString(statement, 3, IDestinataireCourrierBean.IdRue, bean.getIdRue());
            prepareString(statement, 4, IDestinataireCourrierBean.NumVoie, bean.getNumVoie());
            prepareString(statement, 5, IDestinataireCourrierBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(statement, 6, IDestinataireCourrierBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(statement, 7, IDestinataireCourrierBean.CodePostal, bean.getCodePostal());
            prepareString(statement, 8, IDestinataireCourrierBean.Ville, bean.getVille());
            prepareString(statement, 9, IDestinataireCourrierBean.Nom, bean.getNom());
            prepareString(statement, 10, IDestinataireCourrierBean.Prenom, bean.getPrenom());
            prepareString(statement, 11, IDestinataireCourrierBean.Telephone, bean.getTelephone());
            prepareBoolean(statement, 12, IDestinataireCourrierBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(statement, 13, IDestinataireCourrierBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(statement, 14, IDestinataireCourrierBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 15, IDestinataireCourrierBean.HoroAgentModification,
                    bean.getHoroAgentModification());
            prepareDate(statement, 16, IDestinataireCourrierBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 17, IDestinataireCourrierBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 18, IDestinataireCourrierBean.Fax, bean.getFax());
            prepareString(statement, 19, IDestinataireCourrierBean.Email, bean.getEmail());
            prepareBoolean(statement, 20, IDestinataireCourrierBean.Partage, bean.getPartage());
            prepareDate(statement, 21, IDestinataireCourrierBean.DateAnonymisation, bean.getDateAnonymisation());
            // The key is bound last to match the WHERE placeholder. The bean's OID must be a
            // non-null DestinataireCourrierOID or this cast or call fails. A key that matches no
            // row updates nothing and raises no error.
            prepareString(statement, 22, IDestinataireCourrierBean.IdIdentite,
                    ((DestinataireCourrierOID) bean.getOID()).getIdIdentite());

            statement.execute();
            if (!conn.getAutoCommit() && this.doForceCommit()) {
                conn.commit();
            }
            // Clearing the flag after success makes a repeated save a no-op until the bean changes
            // again.
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDestinataireCourrierBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, statement);
        }
    }

    /**
     * A bean without an OID is rejected before any event or connection.
     */
    public void delete(IDestinataireCourrierBean bean) throws DataAccessException {

        if (bean.getOID() == null)
            throw new DataAccessException("IDestinataireCourrierBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            if (this.doForceCommit()) {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            statement = conn.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName())
                    .append(" WHERE ").append("ID_IDENTITE").append("=?").toString());
            String value = ((DestinataireCourrierOID) bean.getOID()).getIdIdentite();
            // A null key binds SQL NULL, and ID_IDENTITE = NULL is never true in SQL, so no row is
            // deleted.
            if (value == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36; for example, a
                // 40-character key is compared using its first 36 characters only.
                if (value.length() > 36)
                    value = value.substring(0, 36);
                statement.setString(1, value);
            }
            // The bean and its OID are left as they are after the delete, so the OID still reads
            // as not new.
            statement.execute();
            if (!conn.getAutoCommit() && this.doForceCommit()) {
                conn.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IDestinataireCourrierBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, statement);
        }
    }

    /**
     * Reads the whole table with no WHERE clause and decodes each row; an empty table gives an
     * empty list. A plain Statement is used because there are no parameters to bind.
     */
    public List get() throws DataAccessException {
        List toReturn = new ArrayList();
        Connection conn = null;
        Statement statement = null;
        ResultSet result = null;
        try {
            conn = getConnection();
            statement = conn.createStatement();
            result = statement
                    .executeQuery(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ")
                            .append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
            while (result.next()) {
                toReturn.add(decode(result));
            }
            return toReturn;
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading DestinataireCourrier list", e);
        } finally {
            DbToolkit.clean(conn, statement, result);
        }
    }

    public IDestinataireCourrierBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null, so a null OID is rejected here with
        // InvalidOIDImplementationException.
        if (!(oid instanceof DestinataireCourrierOID))
            throw new InvalidOIDImplementationException(
                    "Error while reading DestinataireCourrier, DestinataireCourrierOID implementation is expected");
        DestinataireCourrierOID oid2 = (DestinataireCourrierOID) oid;
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet result = null;
        try {
            conn = getConnection();
            statement = conn.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList())
                    .append(" FROM ").append(getTableName()).append(" WHERE ").append("ID_IDENTITE").append("=?")
                    .toString());
            // Null and over-long keys are handled the same way as in delete: NULL matches nothing,
            // and longer keys are cut to 36 characters.
            String value = oid2.getIdIdentite();
            if (value == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                if (value.length() > 36)
                    value = value.substring(0, 36);
                statement.setString(1, value);
            }
            result = statement.executeQuery();
            // Only the first matching row is decoded; when no row matches, null is returned
            // instead of an exception.
            return result.next() ? decode(result) : null;
        } catch (SQLException e) {
            throw new DataAccessException(
                    new StringBuffer("Error while reading DestinataireCourrier by OID [").append(oid2.toString())
                            .append("]").toString(),
                    e);
        } finally {
            DbToolkit.clean(conn, statement, result);
        }
    }

    /**
     * Removes every row of the table. No TableEvent is fired and auto-commit is not changed, so
     * whether the delete is committed depends on the connection's current mode.
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement statement = null;
        try {
            conn = getConnection();
            statement = conn.prepareStatement(new StringBuffer().append("delete from ").append(getTableName())
                    .toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing DestinataireCourrier", e);
        } finally {
            DbToolkit.clean(conn, statement);
        }
    }

    /**
     * Lists the columns in the same order as getFieldList, 22 in all, key first.
     */
    public Column[] getColumns() {
        return (new Column[] { IDestinataireCourrierBean.IdIdentite, IDestinataireCourrierBean.CodePays,
                IDestinataireCourrierBean.IdCivilite, IDestinataireCourrierBean.IdRue, IDestinataireCourrierBean.NumVoie,
                IDestinataireCourrierBean.LibelleVoie, IDestinataireCourrierBean.ComplementAdresse,
                IDestinataireCourrierBean.CodePostal, IDestinataireCourrierBean.Ville, IDestinataireCourrierBean.Nom,
                IDestinataireCourrierBean.Prenom, IDestinataireCourrierBean.Telephone,
                IDestinataireCourrierBean.RueIsLocal, IDestinataireCourrierBean.AdresseInconnue,
                IDestinataireCourrierBean.HoroAgentCreation, IDestinataireCourrierBean.HoroAgentModification,
                IDestinataireCourrierBean.HoroDateCreation, IDestinataireCourrierBean.HoroDateModification,
                IDestinataireCourrierBean.Fax, IDestinataireCourrierBean.Email, IDestinataireCourrierBean.Partage,
                IDestinataireCourrierBean.DateAnonymisation });
    }

    /**
     * In paranoid mode the incoming result set is checked against getColumns before the superclass
     * does the insert.
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        if (this.isParanoid())
            QueryUtil.assertColumns(rs, getColumns());

        super.insert(rs);
    }

    /**
     * Applies the same paranoid column check as insert before the superclass runs the
     * update-or-insert.
     */
    public void updateOrInsert(IDataResultSet rs, boolean updateByPK) throws DataAccessException {
        if (this.isParanoid())
            QueryUtil.assertColumns(rs, getColumns());

        super.updateOrInsert(rs, updateByPK);
    }

    /**
     * command is one of the TableEvent constants; the event carries the table name and the bean,
     * and nothing is built when notification is off.
     */
    protected void contentsChanged(int command, IDestinataireCourrierBean bean) {
        if (this.isNotifying()) {
            contentsChanged(new TableEvent(command, getTableName(), bean));
        }
    }
}
