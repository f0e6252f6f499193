/*
 * Maps rows of one JDBC table to IOmpBean objects and back, reading fifteen columns into beans
 * built by a bean factory taken from the context. save picks insert or update from the OID's new
 * flag and the bean's modified flag, and first stamps the creation and modification agent and date
 * from the context's "currentAgent". Reads go through a map cache keyed by OID that is filled from
 * the whole table on first use; insert, update, delete and deleteAll adjust it only once it
 * exists. Each write fires a TableEvent when notifying, and when doForceCommit is set it turns
 * auto-commit off, commits itself and restores the earlier setting.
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
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOmpBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.OmpOID;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractOmpBeanAccessor extends AbstractAccessor implements IAbstractOmpBeanAccessor {
    
    protected AbstractOmpBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "OMP";
    }

    protected String getTableName() {
        return "OMP";
    }

    /**
     * Factory class looked up by name on the first decode and then reused by every instance, since
     * the field is static.
     */
    static private Class beanFactoryClass;

    /**
     * The column order here fixes the parameter positions 1 to 15 used by insert, and the count
     * must match the fifteen placeholders in its VALUES clause.
     */
    protected String getFieldList() {
        return "ID_OMP, LIBELLE, ACTIF, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, CODE_AUTORITE";

    }

    protected String getAllFieldsList() {
        return "ID_OMP, LIBELLE, ACTIF, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, CODE_AUTORITE";
    }

    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Lets row-reading code in the base accessor produce OMP beans by delegating to decode.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads the current row by column name, so it only needs the result set to contain these
     * fifteen labels. getBoolean turns a SQL NULL in ACTIF into false, and both timestamps pass
     * through DbToolkit.getTimestampAsDate.
     */
    protected IOmpBean decode(ResultSet rs) throws SQLException {
        IOmpBean b = ((IBeanFactory) m_context
                .get(beanFactoryClass != null ? beanFactoryClass
                        : (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory"))))
                .createOmpBean();
        OmpOID oid = new OmpOID();
        oid.setIdOmp(rs.getString("ID_OMP"));
        b.setLibelle(rs.getString("LIBELLE"));
        b.setActif(rs.getBoolean("ACTIF"));
        b.setTelephone(rs.getString("TELEPHONE"));
        b.setFax(rs.getString("FAX"));
        b.setNumVoie(rs.getString("NUM_VOIE"));
        b.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
        b.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
        b.setCodePostal(rs.getString("CODE_POSTAL"));
        b.setVille(rs.getString("VILLE"));
        b.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        b.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        b.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        b.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        b.setCodeAutorite(rs.getString("CODE_AUTORITE"));
        b.setOID(oid);
        // Clearing the flag last undoes the modified marks the setters may leave, so a freshly
        // read bean is skipped by save until changed.
        b.resetModified();
        return b;
    }

    // save :
    public void save(IOmpBean b) throws DataAccessException {
        // A bean with no OID, or with an OID flagged new, is inserted with creation stamps; an
        // existing modified bean is updated; an existing unmodified bean returns here without
        // touching the database.
        if (b.getOID() == null || b.getOID().isNew()) {
            updateHorodatage(true, b);
            insert(b);
        } else if (b.isModified()) {
            // update horodatage :
            updateHorodatage(false, b);
            update(b);
        } else
            return;
        b.resetModified();
    }

    /**
     * Requires a "currentAgent" entry holding an Agent whose OID is an AgentOID; without it the
     * lookup or cast fails. On creation the same Date instance fills both the creation and the
     * modification fields.
     */
    protected void updateHorodatage(boolean toCreate, IOmpBean b) {
        // get current agent :
        Agent currentAgent = (Agent) getContext().get("currentAgent");
        // First save date :
        Date date = new Date();
        String agentId = ((AgentOID) currentAgent.getOID()).getIdAgent();
        // update horodatage :
        if (toCreate) {
            b.setHoroDateCreation(date);
            b.setHoroAgentCreation(agentId);
        }
        b.setHoroDateModification(date);
        b.setHoroAgentModification(agentId);
    }

    protected void insert(IOmpBean b) throws DataAccessException {
        // The event is fired before any SQL runs, so listeners hear about the insert even when it
        // later fails.
        contentsChanged(TableEvent.INSERT, b);

        Connection con = null;
        PreparedStatement stmt = null;
        InputStream setLob = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            // Remembering the prior auto-commit value is what lets the finally block restore it; a
            // null autoCommit means the connection was left as found.
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            stmt = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList
                    + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // test if the bean has OID :
            OmpOID oid = ((OmpOID) b.getOID());
            String generatedUID = null;
            // When no id is present a UID is generated and bound; if an OID object exists its id
            // is filled in now, otherwise a new OmpOID is built after the statement succeeds.
            if (oid == null || oid.getIdOmp() == null) {
                // then, generate an UID and set it :
                generatedUID = generateUID();
                stmt.setString(1, generatedUID);
                if (oid != null) {
                    oid.setIdOmp(generatedUID);
                }
            } else {
                prepareString(stmt, 1, IOmpBean.IdOmp, oid.getIdOmp());
            }
            prepareString(stmt, 2, IOmpBean.Libelle, b.getLibelle());
            prepareBoolean(stmt, 3, IOmpBean.Actif, b.getActif());
            prepareString(stmt, 4, IOmpBean.Telephone, b.getTelephone());
            prepareString(stmt, 5, IOmpBean.Fax, b.getFax());
            prepareString(stmt, 6, IOmpBean.NumVoie, b.getNumVoie());
            prepareString(stmt, 7, IOmpBean.LibelleVoie, b.getLibelleVoie());
            prepareString(stmt, 8, IOmpBean.ComplementAdresse, b.getComplementAdresse());
            prepareString(stmt, 9, IOmpBean.CodePostal, b.getCodePostal());
            prepareString(stmt, 10, IOmpBean.Ville, b.getVille());
            prepareString(stmt, 11, IOmpBean.HoroAgentCreation, b.getHoroAgentCreation());
            prepareString(stmt, 12, IOmpBean.HoroAgentModification, b.getHoroAgentModification());
            prepareDate(stmt, 13, IOmpBean.HoroDateCreation, b.getHoroDateCreation());
            prepareDate(stmt, 14, IOmpBean.HoroDateModification, b.getHoroDateModification());
            prepareString(stmt, 15, IOmpBean.CodeAutorite, b.getCodeAutorite());
            stmt.execute();
            // Commits only when this method switched auto-commit off; without doForceCommit a
            // connection already in manual mode is left for the caller to commit.
            if (!con.getAutoCommit() && doForceCommit())
                con.commit();

            // set oid if not set :
            if (oid != null) {
                // Clearing the new flag makes the next save of this bean take the update path
                // instead of inserting again.
                oid.setNew(false);// reset new flag
            } else {
                oid = new OmpOID();
                oid.setIdOmp(generatedUID);
                b.setOID(oid);
            }
            // The cache is touched only if already loaded; otherwise the new row is picked up when
            // initCache reads the table.
            if (isCacheInitialized())
                m_mapCache.put(b.getOID(), b);
            b.resetModified();

        } catch (SQLException sqle) {
            throw new DataAccessException("Error while saving IOmpBean", sqle);
        } finally {
            // Failures while restoring auto-commit or closing resources are printed, not thrown,
            // so a DataAccessException raised above still reaches the caller.
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException sqle1) {
                    sqle1.printStackTrace();
                }
            }
            if (setLob != null) {
                try {
                    setLob.close();
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    protected void update(IOmpBean b) throws DataAccessException {
        // Checked again because update is also reachable without going through save.
        if (!b.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, b);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            // The SET list omits ID_OMP, which is bound last as parameter 15 in the WHERE clause;
            // the creation stamps are rewritten from the bean's current values.
            StringBuffer q = new StringBuffer();
            q.append("UPDATE ").append(getTableName()).append(" SET ");
            String p = q.toString();
            q = new StringBuffer();
            q.append(p)
                    .append("LIBELLE=?, ACTIF=?, TELEPHONE=?, FAX=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, CODE_AUTORITE=?");
            q.append(" WHERE ID_OMP=?");
            p = q.toString();
            stmt = con.prepareStatement(p);
            prepareString(stmt, 1, IOmpBean.Libelle, b.getLibelle());
            prepareBoolean(stmt, 2, IOmpBean.Actif, b.getActif());
            prepareString(stmt, 3, IOmpBean.Telephone, b.getTelephone());
            prepareString(stmt, 4, IOmpBean.Fax, b.getFax());
            prepareString(stmt, 5, IOmpBean.NumVoie, b.getNumVoie());
            prepareString(stmt, 6, IOmpBean.LibelleVoie, b.getLibelleVoie());
            prepareString(stmt, 7, IOmpBean.ComplementAdresse, b.getComplementAdresse());
            prepareString(stmt, 8, IOmpBean.CodePostal, b.getCodePostal());
            prepareString(stmt, 9, IOmpBean.Ville, b.getVille());
            prepareString(stmt, 10, IOmpBean.HoroAgentCreation, b.getHoroAgentCreation());
            prepareString(stmt, 11, IOmpBean.HoroAgentModification, b.getHoroAgentModification());
            prepareDate(stmt, 12, IOmpBean.HoroDateCreation, b.getHoroDateCreation());
            prepareDate(stmt, 13, IOmpBean.HoroDateModification, b.getHoroDateModification());
            prepareString(stmt, 14, IOmpBean.CodeAutorite, b.getCodeAutorite());
            // Assumes the bean already carries an OmpOID; a bean without an OID fails here, after
            // the UPDATE event has been fired.
            prepareString(stmt, 15, IOmpBean.IdOmp, ((OmpOID) b.getOID()).getIdOmp());
            stmt.execute();
            if (!con.getAutoCommit() && doForceCommit())
                con.commit();

            if (isCacheInitialized())
                m_mapCache.put(b.getOID(), b);
            b.resetModified();

        } catch (SQLException sqle) {
            throw new DataAccessException("Error while saving IOmpBean", sqle);
        } finally {
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException sqle1) {
                    sqle1.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    // DELETE
    public void delete(IOmpBean b) throws DataAccessException {
        // Only a missing OID object is rejected; an OID whose id is null binds SQL NULL, and since
        // ID_OMP=NULL is never true in SQL the DELETE removes no row.
        if (b.getOID() == null) {
            throw new DataAccessException("IOmpBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, b);
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean autoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            stmt = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_OMP=?");
            String iDOmpValue = ((OmpOID) b.getOID()).getIdOmp();
            if (iDOmpValue == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36, so a 40-character id
                // deletes the row whose key equals its first 36 characters.
                if (iDOmpValue.length() > 36)
                    iDOmpValue = iDOmpValue.substring(0, 36);
                stmt.setString(1, iDOmpValue);
            }
            stmt.execute();
            if (!con.getAutoCommit() && doForceCommit())
                con.commit();
            // The cache entry goes even when the DELETE matched no row, so a later get for that
            // OID returns null until the cache is reloaded.
            if (isCacheInitialized())
                m_mapCache.remove(b.getOID());
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while deleting IOmpBean", sqle);
        } finally {
            if (autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException sqle1) {
                    sqle1.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    // READ
    protected List getAll() throws DataAccessException {
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        List results = new ArrayList();
        try {
            con = getConnection();
            stmt = con.createStatement();
            StringBuffer query = new StringBuffer();
            query.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ")
                    .append(getDefaultOrderByClause());
            rs = stmt.executeQuery(query.toString());
            while (rs.next()) {
                IOmpBean bean = decode(rs);
                results.add(bean);
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while reading Omp list", sqle);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }
        return results;
    }

    /**
     * Any OID that is not an OmpOID is rejected before the cache loads; an unknown OmpOID yields
     * null rather than an exception.
     */
    public IOmpBean get(OID oid) throws DataAccessException {
        if (!(oid instanceof OmpOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while reading Omp, OmpOID implementation is expected");
        }
        // if hashmap not initialized get items :
        if (!isCacheInitialized())
            initCache();
        return (IOmpBean) m_mapCache.get(oid);
    }

    /**
     * Null until initCache runs; isCacheInitialized and every write method rely on that null to
     * mean "not loaded".
     */
    private Map m_mapCache;

    public List get() throws DataAccessException {
        if (!isCacheInitialized())
            initCache();
        // The values are copied into a fresh array, so the returned fixed-size list does not
        // follow later cache changes, and its order follows the HashMap rather than the table.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // Reading all rows before the map is assigned means a failed read leaves the cache
        // unloaded, so the next call simply retries.
        Iterator i = getAll().iterator();
        // create the hashmap :
        m_mapCache = new HashMap();
        // fill it :
        while (i.hasNext()) {
            IOmpBean b = (IOmpBean) i.next();
            m_mapCache.put(b.getOID(), b);
        }
    }

    /**
     * Unlike the single-row writes, this fires no TableEvent and does not change auto-commit, so
     * it commits only if the connection does.
     */
    public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
            if (isCacheInitialized())
                m_mapCache.clear();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while clearing Omp", sqle);
        } finally {
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Same order as the field list, which is the shape QueryUtil.assertColumns checks incoming
     * result sets against.
     */
    public Column[] getColumns() {
        return new Column[] {
                IOmpBean.IdOmp, IOmpBean.Libelle, IOmpBean.Actif, IOmpBean.Telephone, IOmpBean.Fax,
                IOmpBean.NumVoie, IOmpBean.LibelleVoie, IOmpBean.ComplementAdresse, IOmpBean.CodePostal,
                IOmpBean.Ville, IOmpBean.HoroAgentCreation, IOmpBean.HoroAgentModification,
                IOmpBean.HoroDateCreation, IOmpBean.HoroDateModification, IOmpBean.CodeAutorite};
    }

    /**
     * In paranoid mode the incoming columns are checked against getColumns before the base class
     * inserts anything.
     */
    public void insert(IDataResultSet dataRs) throws DataAccessException {
        if (isParanoid())
            QueryUtil.assertColumns(dataRs, getColumns());
        super.insert(dataRs);
    }

    /**
     * Same column check as insert, applied before the base class updates or inserts and, depending
     * on doEmpty, empties the table.
     */
    public void updateOrInsert(IDataResultSet dataRs, boolean doEmpty) throws DataAccessException {
        if (isParanoid())
            QueryUtil.assertColumns(dataRs, getColumns());
        super.updateOrInsert(dataRs, doEmpty);
    }
    
    /**
     * Builds the event only when notifying is on, so a disabled accessor pays nothing per write.
     */
    protected void contentsChanged(int type, IOmpBean bean) {
        if (isNotifying())
            contentsChanged(new TableEvent(type, getTableName(), bean));
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps it as cause,
     * letting decode use this inline without declaring it.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
