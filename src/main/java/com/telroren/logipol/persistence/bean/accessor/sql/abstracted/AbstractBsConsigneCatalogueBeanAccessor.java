/*
 * Maps rows of the BS_CONSIGNE_CATALOGUE table to IBsConsigneCatalogueBean objects and back with
 * plain JDBC statements built from one fixed eleven-column list. Every read goes through decode,
 * which gets a fresh bean from the IBeanFactory held in the context, fills it from the current row
 * and clears its modified state. save picks insert or update from the OID state and stamps the
 * audit columns from the "currentAgent" context entry. When notification is on, each single-bean
 * write raises a TableEvent before any SQL runs. When doForceCommit() is true, writes turn
 * auto-commit off, commit after executing and restore the previous mode in finally.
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
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBsConsigneCatalogueBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BsConsigneCatalogueOID;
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
 * Raw Class and List types used below would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractBsConsigneCatalogueBeanAccessor extends AbstractAccessor implements IAbstractBsConsigneCatalogueBeanAccessor {

    protected AbstractBsConsigneCatalogueBeanAccessor(IContext context) {
        super(context);
    }

    @Override
    public String getBeanId() {
        return "BS_CONSIGNE_CATALOGUE";
    }

    @Override
    protected String getTableName() {
        return "BS_CONSIGNE_CATALOGUE";
    }

    /**
     * The column order here fixes the parameter positions in insert, where 1 is the id and 11 is
     * FREQUENCE; decode reads by column name, so order does not matter there.
     */
    protected String getFieldList() {
        return "ID_CONSIGNE_CATALOGUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, CONSIGNE, DATE_DEBUT, DATE_FIN, ACTIF, FREQUENCE";
    }

    @Override
    protected String getAllFieldsList() {
        return "ID_CONSIGNE_CATALOGUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, CONSIGNE, DATE_DEBUT, DATE_FIN, ACTIF, FREQUENCE";
    }

    @Override
    protected String getDefaultOrderByClause() {
        // An empty clause leaves get() with no ORDER BY, so the list comes back in whatever order
        // the database returns rows.
        return "";
    }

    @Override
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Holds the IBeanFactory Class; it is filled by loadClass on the first decode and reused
     * afterwards.
     */
    static Class beanFactoryClass;
    protected IBsConsigneCatalogueBean decode(ResultSet rs) throws SQLException {
        // The context is looked up by the Class object itself, so a factory must be registered
        // under IBeanFactory for any read to work.
        IBsConsigneCatalogueBean bean = ((IBeanFactory)m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createBsConsigneCatalogueBean();
        BsConsigneCatalogueOID oid = new BsConsigneCatalogueOID();
        // The OID carries only the key column; it is attached at the end, after all data fields
        // are set.
        oid.setIdConsigneCatalogue(rs.getString("ID_CONSIGNE_CATALOGUE"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setNom(rs.getString("NOM"));
        bean.setConsigne(rs.getString("CONSIGNE"));
        bean.setDateDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEBUT")));
        bean.setDateFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FIN")));
        // JDBC getBoolean and getLong return false and 0 for SQL NULL, so a null ACTIF or
        // FREQUENCE cannot be told apart from those values here.
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setFrequence(rs.getLong("FREQUENCE"));
        bean.setOID(oid);
        // A freshly read bean counts as unmodified, so a later save of an untouched bean returns
        // at the isModified check without writing.
        bean.resetModified();
        return bean;
    }

    @Override
    public void save(IBsConsigneCatalogueBean bean) throws DataAccessException {
        // A bean is inserted when it has no OID or its OID is still flagged new, as with a bean
        // from the factory that has never been stored; any other bean goes to update.
        if(bean.getOID() == null || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        }
        else {
            // An unchanged stored bean is neither re-stamped nor written, so its modification date
            // and agent stay as loaded.
            if(!bean.isModified()) return;
            updateHorodatage(false, bean);
            update(bean);
        }
        bean.resetModified();
    }

    protected void updateHorodatage(boolean created, IBsConsigneCatalogueBean bean) {
        // Precondition: the context must hold an Agent under "currentAgent" whose OID is an
        // AgentOID, otherwise this throws before any field is set.
        Agent agent = (Agent)getContext().get("currentAgent");
        // One Date is shared, so on insert the creation and modification timestamps are identical.
        Date now = new Date();
        String idAgent = ((AgentOID)agent.getOID()).getIdAgent();
        if(created) {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(idAgent);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(idAgent);
    }

    protected void insert(IBsConsigneCatalogueBean bean) throws DataAccessException {
        // The event is raised before the SQL runs, so listeners are notified even when the
        // statement then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement cmd = null;
        InputStream in = null;
        Boolean prev = null;
        try {
            conn = getConnection();
            // prev stays null when commit is not forced, which tells finally to leave the
            // auto-commit mode alone.
            if(doForceCommit()) {
                prev = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String upf = getFieldList();
            // Eleven placeholders, one per column of getFieldList; adding a column means changing
            // the list, this count and the binds together.
            String sql = "INSERT INTO " + getTableName() + " (" + upf + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            cmd = conn.prepareStatement(sql);
            BsConsigneCatalogueOID bsConsigneCatalogueOID = (BsConsigneCatalogueOID)bean.getOID();
            String generatedUid = null;
            // An id already set on the OID wins; otherwise a new UID becomes the key.
            if(bsConsigneCatalogueOID != null && bsConsigneCatalogueOID.getIdConsigneCatalogue() != null)
                prepareString(cmd, 1, IBsConsigneCatalogueBean.IdConsigneCatalogue, bsConsigneCatalogueOID.getIdConsigneCatalogue());
            else {
                // If the bean has an OID, the UID is written into it now; if not, it is kept for
                // the OID built once the insert succeeds.
                generatedUid = generateUID();
                cmd.setString(1, generatedUid);
                if(bsConsigneCatalogueOID != null)
                    bsConsigneCatalogueOID.setIdConsigneCatalogue(generatedUid);
            }
            prepareString(cmd, 2, IBsConsigneCatalogueBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(cmd, 3, IBsConsigneCatalogueBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(cmd, 4, IBsConsigneCatalogueBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(cmd, 5, IBsConsigneCatalogueBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(cmd, 6, IBsConsigneCatalogueBean.Nom, bean.getNom());
            prepareString(cmd, 7, IBsConsigneCatalogueBean.Consigne, bean.getConsigne());
            prepareDate(cmd, 8, IBsConsigneCatalogueBean.DateDebut, bean.getDateDebut());
            prepareDate(cmd, 9, IBsConsigneCatalogueBean.DateFin, bean.getDateFin());
            prepareBoolean(cmd, 10, IBsConsigneCatalogueBean.Actif, bean.getActif());
            prepareLong(cmd, 11, IBsConsigneCatalogueBean.Frequence, bean.getFrequence());
            cmd.execute();
            // The commit happens only in forced mode; a connection already in manual mode without
            // forcing is left for its owner to commit.
            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // A bean inserted without any OID gets one holding the generated UID, while an
            // existing OID is just marked not new, so the next save takes the update path.
            if(bsConsigneCatalogueOID == null) {
                bsConsigneCatalogueOID = new BsConsigneCatalogueOID();
                bsConsigneCatalogueOID.setIdConsigneCatalogue(generatedUid);
                bean.setOID(bsConsigneCatalogueOID);
            }
            else
                bsConsigneCatalogueOID.setNew(false);
            bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IBsConsigneCatalogueBean", e);
        }
        finally {
            // Puts back the auto-commit mode seen before the write; a failure here is only
            // printed, so it does not replace the outcome of the write.
            if(prev != null)
                try {
                    conn.setAutoCommit(prev);
                }
                catch(SQLException e) {
                    e.printStackTrace();
                }
            if(in != null)
                try {
                    in.close();
                }
                catch(Throwable e) {
                    e.printStackTrace();
                }
            // Connection and statement are handed to DbToolkit.clean on success and on failure
            // alike.
            DbToolkit.clean(conn, cmd);
        }
    }

    protected void update(IBsConsigneCatalogueBean bean) throws DataAccessException {
        // This repeats the guard in save so that direct callers also skip unchanged beans, and in
        // that case no event is raised.
        if(!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection conn = null;
        PreparedStatement cmd = null;
        Boolean prev = null;
        try {
            conn = getConnection();
            if(doForceCommit()) {
                prev = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            // The SET list binds positions 1 to 10 in column order, and the key is bound last, as
            // parameter 11, for the WHERE clause.
            cmd = conn.prepareStatement(sql + "HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NOM=?, CONSIGNE=?, DATE_DEBUT=?, DATE_FIN=?, ACTIF=?, FREQUENCE=?" +
                    " WHERE ID_CONSIGNE_CATALOGUE=?");
            prepareString(cmd, 1, IBsConsigneCatalogueBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(cmd, 2, IBsConsigneCatalogueBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(cmd, 3, IBsConsigneCatalogueBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(cmd, 4, IBsConsigneCatalogueBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(cmd, 5, IBsConsigneCatalogueBean.Nom, bean.getNom());
            prepareString(cmd, 6, IBsConsigneCatalogueBean.Consigne, bean.getConsigne());
            prepareDate(cmd, 7, IBsConsigneCatalogueBean.DateDebut, bean.getDateDebut());
            prepareDate(cmd, 8, IBsConsigneCatalogueBean.DateFin, bean.getDateFin());
            prepareBoolean(cmd, 9, IBsConsigneCatalogueBean.Actif, bean.getActif());
            prepareLong(cmd, 10, IBsConsigneCatalogueBean.Frequence, bean.getFrequence());
            // The bean must carry a BsConsigneCatalogueOID here; the key value from it selects the
            // row.
            prepareString(cmd, 11, IBsConsigneCatalogueBean.IdConsigneCatalogue, ((BsConsigneCatalogueOID)bean.getOID()).getIdConsigneCatalogue());
            cmd.execute();
            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IBsConsigneCatalogueBean", e);
        }
        finally {
            if(prev != null)
                try {
                    conn.setAutoCommit(prev);
                }
                catch(SQLException e) {
                    e.printStackTrace();
                }
            DbToolkit.clean(conn, cmd);
        }
    }

    @Override
    public void delete(IBsConsigneCatalogueBean bean) throws DataAccessException {
        // A bean without an OID is rejected before any event is raised or connection is opened.
        if(bean.getOID() == null) throw new DataAccessException("IBsConsigneCatalogueBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection conn = null;
        PreparedStatement cmd = null;
        Boolean prev = null;
        try {
            conn = getConnection();
            if(doForceCommit()) {
                prev = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            cmd = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_CONSIGNE_CATALOGUE=?");
            String stringValue = ((BsConsigneCatalogueOID)bean.getOID()).getIdConsigneCatalogue();
            // A null key binds SQL NULL, and since ID_CONSIGNE_CATALOGUE=NULL is never true in
            // SQL, no row is deleted.
            if(stringValue == null)
                cmd.setNull(1, Types.VARCHAR);
            else {
                // Keys longer than 36 characters are cut to their first 36, so a 40-character key
                // is matched by its 36-character prefix.
                if(stringValue.length() > 36) stringValue = stringValue.substring(0, 36);
                cmd.setString(1, stringValue);
            }
            cmd.execute();
            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while deleting IBsConsigneCatalogueBean", e);
        }
        finally {
            if(prev != null)
                try {
                    conn.setAutoCommit(prev);
                }
                catch(SQLException e) {
                    e.printStackTrace();
                }
            DbToolkit.clean(conn, cmd);
        }
    }

    @Override
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection conn = null;
        Statement cmd = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            cmd = conn.createStatement();
            // The query has no parameters, so a plain Statement is used and the result set covers
            // the whole table.
            String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
            rs = cmd.executeQuery(sql);
            // Each row is decoded into its own bean; an empty table gives an empty list, never
            // null.
            while(rs.next())
                list.add(decode(rs));
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while reading BsConsigneCatalogue list", e);
        }
        finally {
            DbToolkit.clean(conn, cmd, rs);
        }
        return list;
    }

    @Override
    public IBsConsigneCatalogueBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null, so a null OID is also rejected with this exception.
        if(!(oid instanceof BsConsigneCatalogueOID))
            throw new InvalidOIDImplementationException("Error while reading BsConsigneCatalogue, BsConsigneCatalogueOID implementation is expected");
        BsConsigneCatalogueOID beanOid = (BsConsigneCatalogueOID)oid;
        Connection conn = null;
        PreparedStatement cmd = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            cmd = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CONSIGNE_CATALOGUE=?");
            String stringValue = beanOid.getIdConsigneCatalogue();
            if(stringValue == null)
                cmd.setNull(1, Types.VARCHAR);
            else {
                // The key is cut to 36 characters here just as in delete.
                if(stringValue.length() > 36) stringValue = stringValue.substring(0, 36);
                cmd.setString(1, stringValue);
            }
            rs = cmd.executeQuery();
            // Only the first matching row is decoded; when no row matches, null is returned
            // instead of an exception.
            return rs.next() ? decode(rs) : null;
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while reading BsConsigneCatalogue by OID [" + beanOid.toString() + "]", e);
        }
        finally {
            DbToolkit.clean(conn, cmd, rs);
        }
    }

    @Override
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement cmd = null;
        try {
            conn = getConnection();
            // Every row is removed with no WHERE clause, with no TableEvent and without the
            // forced-commit handling of the single-bean writes.
            cmd = conn.prepareStatement("delete from " + getTableName());
            cmd.executeUpdate();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while clearing BsConsigneCatalogue", e);
        }
        finally {
            DbToolkit.clean(conn, cmd);
        }
    }

    @Override
    public Column[] getColumns() {
        // The columns are listed in the same order as getFieldList, key first.
        return new Column[]{IBsConsigneCatalogueBean.IdConsigneCatalogue, IBsConsigneCatalogueBean.HoroAgentCreation,
                IBsConsigneCatalogueBean.HoroAgentModification, IBsConsigneCatalogueBean.HoroDateCreation,
                IBsConsigneCatalogueBean.HoroDateModification, IBsConsigneCatalogueBean.Nom, IBsConsigneCatalogueBean.Consigne,
                IBsConsigneCatalogueBean.DateDebut, IBsConsigneCatalogueBean.DateFin, IBsConsigneCatalogueBean.Actif,
                IBsConsigneCatalogueBean.Frequence};
    }

    @Override
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the incoming result set is checked against these eleven columns before
        // the inherited insert runs.
        if(isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        super.insert(rs);
    }

    @Override
    public void updateOrInsert(IDataResultSet rs, boolean skipExisting) throws DataAccessException {
        // The same column check guards the inherited update-or-insert, which gets skipExisting
        // unchanged.
        if(isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        super.updateOrInsert(rs, skipExisting);
    }

    protected void contentsChanged(int eventType, IBsConsigneCatalogueBean bean) {
        // With notification off, no event object is built at all.
        if(!isNotifying())
            return;
        TableEvent te = new TableEvent(eventType, getTableName(), bean);
        contentsChanged(te);
    }

    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into a
     * NoClassDefFoundError that keeps it as its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
