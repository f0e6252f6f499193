/*
 * Maps rows of the ARR_CATALOGUE_ARRETE table to and from catalogue-arrete beans over JDBC. decode
 * turns the current result-set row into a bean and serves get(), get(OID) and the inherited
 * createBean path. save sends a bean to insert or update after stamping its agent and date fields,
 * and delete removes one row by ID. insert, update and delete fire a TableEvent through
 * contentsChanged before any SQL runs; when doForceCommit is true they turn autocommit off, commit
 * explicitly and restore the saved autocommit setting in finally. Every data-access method
 * releases its connection and statement through DbToolkit.clean in a finally block.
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
import com.telroren.logipol.model.bean.IArrCatalogueArreteBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrCatalogueArreteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrCatalogueArreteOID;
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
 * Abstract base that holds the table-specific SQL and column bindings; the generic helpers it
 * calls, such as getConnection, generateUID, prepareString, doForceCommit, isParanoid and
 * isNotifying, are inherited from AbstractAccessor.
 */
public abstract class AbstractArrCatalogueArreteBeanAccessor extends AbstractAccessor implements IAbstractArrCatalogueArreteBeanAccessor {
    
    /**
     * The context handed to super is where decode looks up the bean factory and where
     * updateHorodatage looks up the current agent.
     */
    protected AbstractArrCatalogueArreteBeanAccessor(IContext context) {
        super(context);
    }
    
    /*
     * Name and IDs
     */
    
    public String getBeanId() {
        // The bean id is the same string as the table name.
        return "ARR_CATALOGUE_ARRETE"; //$NON-NLS-1$
    };
    
    protected String getTableName() {
        return "ARR_CATALOGUE_ARRETE"; //$NON-NLS-1$
    };
    
    protected String getFieldList() {
        // Column order matters here: insert binds parameters 1 to 9 in exactly this order, while
        // decode reads columns by name, so only insert depends on the order.
        return "ID_CATALOGUE_ARRETE, TEXTE, ACTIF, NOM, DESCRIPTION, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION"; //$NON-NLS-1$
    };
    
    protected String getAllFieldsList() {
        // Identical to getFieldList, so both lists name the same nine columns.
        return "ID_CATALOGUE_ARRETE, TEXTE, ACTIF, NOM, DESCRIPTION, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION"; //$NON-NLS-1$
    }
    
    protected String getDefaultOrderByClause() {
        // An empty clause leaves the get() query with a trailing space and no ORDER BY, so the
        // database decides the row order.
        return ""; //$NON-NLS-1$
    }
    
    /*
     * Generic Bean Decoder
     */
    
    protected IBean createBean(ResultSet rset) throws SQLException {
        // Generic row-reading paths of the superclass obtain their beans through the typed decode
        // below.
        return decode(rset);
    }
    
    /*
     * Bean Decoder
     */
    
    /**
     * Decodes a ArrCatalogueArrete bean with fields from the current tuple of the given <code>rset</code>.
     * 
     * @param rset JDBC ResultSet from which data are get
     * @return a new IArrCatalogueArreteBean
     * @throws SQLException if a database access error occurs
     */
    protected IArrCatalogueArreteBean decode(ResultSet rset) throws SQLException {
        // create the bean; this uses a mechanism based on IContext and IBeanFactory
        IArrCatalogueArreteBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createArrCatalogueArreteBean(); //$NON-NLS-1$
        
        // create and set OID
        ArrCatalogueArreteOID oid = new ArrCatalogueArreteOID();
        // The ID column is read as a string into a fresh OID; the bean receives this OID only
        // after all fields are set.
        oid.setIdCatalogueArrete(rset.getString("ID_CATALOGUE_ARRETE")); //$NON-NLS-1$
        
        // set fields
        bean.setTexte(rset.getString("TEXTE")); //$NON-NLS-1$
        // JDBC getBoolean returns false for an SQL NULL, so a NULL ACTIF loads as inactive.
        bean.setActif(rset.getBoolean("ACTIF")); //$NON-NLS-1$
        bean.setNom(rset.getString("NOM")); //$NON-NLS-1$
        bean.setDescription(rset.getString("DESCRIPTION")); //$NON-NLS-1$
        bean.setHoroAgentCreation(rset.getString("HORO_AGENT_CREATION")); //$NON-NLS-1$
        // Timestamps pass through DbToolkit so the bean holds java.util.Date values, the same type
        // updateHorodatage writes.
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rset.getTimestamp("HORO_DATE_CREATION"))); //$NON-NLS-1$
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rset.getTimestamp("HORO_DATE_MODIFICATION"))); //$NON-NLS-1$
        bean.setHoroAgentModification(rset.getString("HORO_AGENT_MODIFICATION")); //$NON-NLS-1$
        
        bean.setOID(oid);
        // Clearing the modified flags after the setters keeps a freshly loaded bean from counting
        // as changed; without this, save would issue an UPDATE for untouched data.
        bean.resetModified();
        return bean;
    }
    
    /*
     * Saving
     */
    
    public void save(IArrCatalogueArreteBean bean) throws DataAccessException {
        // A bean without an OID, or with an OID still marked new, is inserted; any other bean
        // takes the update path, so a loaded bean whose OID is no longer new is never re-inserted.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            // Inserts the bean
            updateHorodatage(true, bean);
            // insert fires its own INSERT event and assigns an ID when none is present.
            insert(bean);
        } else {
            // Updates the bean
            if (!bean.isModified()) {
                // not modified --> do nothing
                return;
            }
            // Stamping happens only after the unmodified check, so saving an unchanged bean leaves
            // its modification agent and date as they were.
            updateHorodatage(false, bean);
            update(bean);
        }
        // Clears the flags after either branch; insert and update have already reset them on
        // success.
        bean.resetModified();
    }
    
    /**
     * Stamps the bean with the current agent and date; creation fields are only set when <code>isCreation</code> is true.
     */
    protected void updateHorodatage(boolean isCreation, IArrCatalogueArreteBean bean) {
        // Precondition: the context must hold an Agent under currentAgent whose OID is an
        // AgentOID. A missing entry makes the next line throw NullPointerException, and another
        // type makes the cast fail.
        Agent currentAgent = (Agent) getContext().get("currentAgent"); //$NON-NLS-1$
        // One Date instance is used for every stamp, so on creation the creation and modification
        // dates are equal.
        Date currentDate = new Date();
        String agentId = ((AgentOID) currentAgent.getOID()).getIdAgent();
        if (isCreation) {
            bean.setHoroDateCreation(currentDate);
            bean.setHoroAgentCreation(agentId);
        }
        // Modification fields are stamped on every save, creation included; creation fields are
        // written only when isCreation is true.
        bean.setHoroDateModification(currentDate);
        bean.setHoroAgentModification(agentId);
    };
    
    /**
     * Writes a new ArrCatalogueArrete bean to database.
     * 
     * @param bean IArrCatalogueArreteBean to be written to database
     * @throws DataAccessException
     */
    protected void insert(IArrCatalogueArreteBean bean) throws DataAccessException {
        // The event goes out before the connection is opened, so listeners are notified even when
        // the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement psmt = null;
        InputStream is = null;
        // Stays null unless autocommit was switched off here; finally uses that null to decide
        // whether there is a setting to restore.
        Boolean savedAutoCommit = null;
        try {
            conn = getConnection();
            // With forced commit, autocommit is turned off and the commit after execute is done
            // explicitly.
            if (doForceCommit()) {
                // set autocommit to false
                savedAutoCommit = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            // Prepare statement
            psmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?)"); //$NON-NLS-1$
            // OID
            String newId = null; // for returned OID
            // Casts without a check, so an OID of another class raises ClassCastException before
            // any SQL runs.
            ArrCatalogueArreteOID oid = (ArrCatalogueArreteOID) bean.getOID();
            // A new ID is generated when the bean has no OID or its OID carries no ID. An OID that
            // already holds an ID is bound as it stands, so callers can choose their own key.
            if (oid == null || oid.getIdCatalogueArrete() == null) {
                // 1 ID_CATALOGUE_ARRETE
                newId = generateUID();
                // The generated ID goes straight into parameter 1; newId is kept so that a missing
                // OID can be built after execute.
                psmt.setString(1, newId);
                // An existing OID gets the generated ID before execute runs, so the bean holds the
                // ID even if the insert then fails.
                if (oid != null) oid.setIdCatalogueArrete(newId);
            } else {
                // 1 ID_CATALOGUE_ARRETE
                prepareString(psmt, 1, IArrCatalogueArreteBean.IdCatalogueArrete, oid.getIdCatalogueArrete());
            }
            // Others
            // 2 TEXTE
            prepareString(psmt, 2, IArrCatalogueArreteBean.Texte, bean.getTexte());
            // 3 ACTIF
            prepareBoolean(psmt, 3, IArrCatalogueArreteBean.Actif, bean.getActif());
            // 4 NOM
            prepareString(psmt, 4, IArrCatalogueArreteBean.Nom, bean.getNom());
            // 5 DESCRIPTION
            prepareString(psmt, 5, IArrCatalogueArreteBean.Description, bean.getDescription());
            // 6 HORO_AGENT_CREATION
            prepareString(psmt, 6, IArrCatalogueArreteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            // 7 HORO_DATE_CREATION
            prepareDate(psmt, 7, IArrCatalogueArreteBean.HoroDateCreation, bean.getHoroDateCreation());
            // 8 HORO_DATE_MODIFICATION
            prepareDate(psmt, 8, IArrCatalogueArreteBean.HoroDateModification, bean.getHoroDateModification());
            // 9 HORO_AGENT_MODIFICATION
            prepareString(psmt, 9, IArrCatalogueArreteBean.HoroAgentModification, bean.getHoroAgentModification());
            
            // Parameters are bound in getFieldList order: 1 is the ID, and 2 to 9 follow that
            // column list.
            psmt.execute();
            // Commit if needed
            if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
            // Set an OID in the bean if it had none, otherwise mark the existing one as no longer new
            if (oid == null) {
                // Only when the bean came without any OID is one built here from newId and
                // attached to it.
                oid = new ArrCatalogueArreteOID();
                oid.setIdCatalogueArrete(newId);
                bean.setOID(oid);
            } else
                oid.setNew(false);
            // Successful insert: the OID is attached or marked as no longer new, and the flags are
            // cleared, so a second save goes to the update path.
            bean.resetModified();
        } catch (SQLException sqle) {
            // SQL failures are wrapped in DataAccessException with the original exception as
            // cause.
            throw new DataAccessException("Error while saving IArrCatalogueArreteBean", sqle); //$NON-NLS-1$
        } finally {
            // restore original auto commit
            if (savedAutoCommit != null) {
                try {
                    // conn is non-null here because savedAutoCommit is only set after
                    // getConnection returned.
                    conn.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Releases the statement and connection on success and on failure alike.
            DbToolkit.clean(conn, psmt);
        }
    }
    
    /**
     * Updates information in database for a modified ArrCatalogueArrete bean.
     * 
     * @param bean IArrCatalogueArreteBean to be updated information
     * @throws DataAccessException
     */
    protected void update(IArrCatalogueArreteBean bean) throws DataAccessException {
        // Repeats the check in save so that callers of update alone also skip unchanged beans.
        if (!bean.isModified()) {
            // not modified --> do nothing
            return;
        }
        // The UPDATE event is fired only for modified beans, because of the early return above.
        contentsChanged(TableEvent.UPDATE, bean);
        Connection conn = null;
        PreparedStatement psmt = null;
        Boolean savedAutoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                // set autocommit to false
                savedAutoCommit = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }
            // Prepare update statement
            String updateClause = "UPDATE " + getTableName() + " SET ";
            // update all fields
            psmt = conn.prepareStatement(updateClause + "TEXTE=?, ACTIF=?, NOM=?, DESCRIPTION=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?" + " WHERE ID_CATALOGUE_ARRETE=?"); //$NON-NLS-1$ //$NON-NLS-2$
            // others
            // 1 TEXTE
            prepareString(psmt, 1, IArrCatalogueArreteBean.Texte, bean.getTexte());
            // 2 ACTIF
            prepareBoolean(psmt, 2, IArrCatalogueArreteBean.Actif, bean.getActif());
            // 3 NOM
            prepareString(psmt, 3, IArrCatalogueArreteBean.Nom, bean.getNom());
            // 4 DESCRIPTION
            prepareString(psmt, 4, IArrCatalogueArreteBean.Description, bean.getDescription());
            // 5 HORO_AGENT_CREATION
            prepareString(psmt, 5, IArrCatalogueArreteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            // 6 HORO_DATE_CREATION
            prepareDate(psmt, 6, IArrCatalogueArreteBean.HoroDateCreation, bean.getHoroDateCreation());
            // 7 HORO_DATE_MODIFICATION
            prepareDate(psmt, 7, IArrCatalogueArreteBean.HoroDateModification, bean.getHoroDateModification());
            // 8 HORO_AGENT_MODIFICATION
            prepareString(psmt, 8, IArrCatalogueArreteBean.HoroAgentModification, bean.getHoroAgentModification());
            // OID
            // 9 ID_CATALOGUE_ARRETE
            prepareString(psmt, 9, IArrCatalogueArreteBean.IdCatalogueArrete, ((ArrCatalogueArreteOID) bean.getOID()).getIdCatalogueArrete());
            
            // Parameters 1 to 8 are the non-key columns, creation stamps included, and 9 is the ID
            // in the WHERE clause. If no row has that ID, JDBC reports zero rows affected and no
            // exception is raised.
            psmt.execute();
            // Commit if needed
            if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
            // The flags are cleared only after the statement ran without SQLException.
            bean.resetModified();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while saving IArrCatalogueArreteBean", sqle); //$NON-NLS-1$
        } finally {
            // restore original auto commit
            if (savedAutoCommit != null) {
                try {
                    conn.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, psmt);
        }
    }
    
    /*
     * Removing
     */
    
    public void delete(IArrCatalogueArreteBean bean) throws DataAccessException {
        // Only a missing OID is rejected here; an OID with a null ID is handled when the parameter
        // is bound.
        if (bean.getOID() == null) {
            throw new DataAccessException("IArrCatalogueArreteBean must have an OID to be deleted"); //$NON-NLS-1$
        }
        // The DELETE event fires before the connection is opened, so it is sent even if the delete
        // then fails.
        contentsChanged(TableEvent.DELETE, bean);
        
        Connection conn = null;
        PreparedStatement psmt = null;
        Boolean savedAutoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                // set autocommit to false
                savedAutoCommit = Boolean.valueOf(conn.getAutoCommit());
                conn.setAutoCommit(false);
            }
            // OID
            psmt = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_CATALOGUE_ARRETE=?"); //$NON-NLS-1$
            // 1 ID_CATALOGUE_ARRETE
            String oidField = ((ArrCatalogueArreteOID) bean.getOID()).getIdCatalogueArrete();
            // Binding NULL makes the condition ID_CATALOGUE_ARRETE = NULL, which under SQL
            // comparison matches no row, so nothing is deleted.
            if (oidField == null) {
                psmt.setNull(1, Types.VARCHAR);
            } else {
                // IDs longer than 36 characters are cut to their first 36; a 40-character ID is
                // matched on its first 36 characters.
                if (oidField.length() > 36) {
                    oidField = oidField.substring(0, 36);
                }
                psmt.setString(1, oidField);
            }
            // The bean and its OID are left unchanged after the delete.
            psmt.execute();
            // Commit if needed
            if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while deleting IArrCatalogueArreteBean", sqle); //$NON-NLS-1$
        } finally {
            // restore original auto commit
            if (savedAutoCommit != null) {
                try {
                    conn.setAutoCommit(savedAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, psmt);
        }
    }
    
    /**
     * Get all ArrCatalogueArrete beans from database.
     * 
     * @return a list of IArrCatalogueArreteBean
     * @throws DataAccessException
     */
    public List get() throws DataAccessException {
        // An empty table yields an empty list rather than null.
        List result = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            // Selects every column in getFieldList with no WHERE clause and whatever order clause
            // getDefaultOrderByClause returns.
            rset = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause()); //$NON-NLS-1$
            while (rset.next()) {
                // decode builds a separate bean for each row, with its modified flags cleared.
                result.add(decode(rset));
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while reading ArrCatalogueArrete list", sqle); //$NON-NLS-1$
        } finally {
            // The result set, statement and connection are released even when decode throws.
            DbToolkit.clean(conn, stmt, rset);
        }
        return result;
    }
    
    /**
     * Reads a ArrCatalogueArrete bean from database by OID.
     * 
     * @param oid request OID
     * @return bean, if found or null
     * @throws DataAccessException, InvalidOIDImplementationException
     */
    public IArrCatalogueArreteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null, so a null OID also raises
        // InvalidOIDImplementationException instead of a NullPointerException.
        if (!(oid instanceof ArrCatalogueArreteOID)) {
            throw new InvalidOIDImplementationException("Error while reading ArrCatalogueArrete, ArrCatalogueArreteOID implementation is expected"); //$NON-NLS-1$
        }
        ArrCatalogueArreteOID arrCatalogueArreteOID = (ArrCatalogueArreteOID) oid;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CATALOGUE_ARRETE=?"); //$NON-NLS-1$
            String idCatalogueArrete = arrCatalogueArreteOID.getIdCatalogueArrete();
            if (idCatalogueArrete == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                // Uses the same 36-character cut as delete, so an over-long ID finds the row
                // stored under its first 36 characters.
                if (idCatalogueArrete.length() > 36) idCatalogueArrete = idCatalogueArrete.substring(0, 36);
                stmt.setString(1, idCatalogueArrete);
            }
            rset = stmt.executeQuery();
            // Only the first matching row is decoded; returning inside try still runs finally,
            // which releases the resources.
            if (rset.next()) return decode(rset);
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while reading ArrCatalogueArrete by OID [" + arrCatalogueArreteOID.toString() + "]", sqle); //$NON-NLS-1$ //$NON-NLS-2$
        } finally {
            DbToolkit.clean(conn, stmt, rset);
        }
        // Reached when no row matched, including a null ID bound as SQL NULL.
        return null;
    }
    
    /*
     * Misc
     */
    
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement query = null;
        try {
            conn = getConnection();
            // Removes every row without firing an event and without the forced-commit handling, so
            // the commit depends on the connection's own autocommit setting.
            query = conn.prepareStatement("delete from " + getTableName()); //$NON-NLS-1$
            query.executeUpdate();
        } catch (SQLException sqle) {
            throw new DataAccessException("Error while clearing ArrCatalogueArrete", sqle); //$NON-NLS-1$
        } finally {
            DbToolkit.clean(conn, query);
        }
    }
    
    /*
     * Filling from a query result
     */
    
    public Column[] getColumns() {
        // Lists the column descriptors in the same order as getFieldList; the paranoid checks
        // below compare incoming result sets against this array.
        return new Column[] { IArrCatalogueArreteBean.IdCatalogueArrete, IArrCatalogueArreteBean.Texte, IArrCatalogueArreteBean.Actif, IArrCatalogueArreteBean.Nom, IArrCatalogueArreteBean.Description, IArrCatalogueArreteBean.HoroAgentCreation, IArrCatalogueArreteBean.HoroDateCreation, IArrCatalogueArreteBean.HoroDateModification, IArrCatalogueArreteBean.HoroAgentModification };
    }
    
    public void insert(IDataResultSet drset) throws DataAccessException {
        // When the accessor is paranoid, the incoming columns are checked against getColumns
        // before the inherited insert runs.
        if (isParanoid()) QueryUtil.assertColumns(drset, getColumns());
        super.insert(drset);
    }
    
    public void updateOrInsert(IDataResultSet drset, boolean exclusive) throws DataAccessException {
        // Same column check as insert, then the inherited update-or-insert runs with the exclusive
        // flag passed through unchanged.
        if (isParanoid()) QueryUtil.assertColumns(drset, getColumns());
        super.updateOrInsert(drset, exclusive);
    }
    
    /*
     * Changes events
     */
    
    protected void contentsChanged(int type, IArrCatalogueArreteBean bean) {
        // Events are only built and dispatched while notifying is on; otherwise the call has no
        // effect.
        if (isNotifying()) contentsChanged(new TableEvent(type, getTableName(), bean));
    }
    
    /*
     * Lazily loaded class literal of IBeanFactory
     */
    static Class iBeanFactoryClass;
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so decode
     * can resolve the factory class without declaring another exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError e1 = new NoClassDefFoundError();
            // initCause returns Throwable, so the result is cast back in order to throw it as a
            // NoClassDefFoundError with the original cause attached.
            throw (NoClassDefFoundError) e1.initCause(e);
        }
    }
}
