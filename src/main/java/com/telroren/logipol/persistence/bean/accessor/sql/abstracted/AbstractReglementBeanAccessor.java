/*
 * Maps IReglementBean objects to rows of the REGLEMENT table through plain JDBC, using ten columns
 * in one fixed order that the field lists, the insert and update parameter indexes, decode and
 * getColumns all share. save chooses insert or update from the state of the OID, and first stamps
 * the creation and modification agent and time using the current agent from the context. insert
 * generates an ID when none is set and writes it back into the bean's OID. Each single-row write
 * may emit a TableEvent before it touches the database; when doForceCommit is true, the write
 * turns auto-commit off, commits itself and restores the previous setting in finally.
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
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ReglementOID;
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
import java.util.List;

/**
 * Subclasses supply only the context. The INSERT statement pairs getFieldList with exactly ten
 * placeholders, so an override of getFieldList must still list ten columns in this order.
 */
public abstract class AbstractReglementBeanAccessor extends AbstractAccessor implements IAbstractReglementBeanAccessor {
        
    protected AbstractReglementBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "REGLEMENT";
    }

    protected String getTableName() {
        return "REGLEMENT";
    }

    /**
     * insert, get and get(OID) all use this list. Its order matters because insert binds
     * parameters by position, from 1 to 10.
     */
    protected String getFieldList() {
        return "ID_REGLEMENT, ID_BORDEREAU, ID_REGIE, ID_TYPE_REGLEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_OPERATION, MONTANT";
    }

    protected String getAllFieldsList() {
        return "ID_REGLEMENT, ID_BORDEREAU, ID_REGIE, ID_TYPE_REGLEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_OPERATION, MONTANT";
    }

    /**
     * This is empty, so get() returns rows in whatever order the database yields, and its query
     * ends with a trailing space.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * This base-class hook delegates to decode, so generic reads yield IReglementBean instances.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected IReglementBean decode(ResultSet rs) throws SQLException {
        // The bean factory is looked up in the context by its Class object. That object is loaded
        // once by name and cached in the static beanFactoryClass field.
        IReglementBean bean = ((IBeanFactory)m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createReglementBean();
        // The primary key has no bean setter and lives only in the OID, so the ID column is read
        // into a new ReglementOID.
        ReglementOID oid = new ReglementOID();
        oid.setIdReglement(rs.getString("ID_REGLEMENT"));
                                                
        bean.setIdBordereau(rs.getString("ID_BORDEREAU"));                        
        bean.setIdRegie(rs.getString("ID_REGIE"));                        
        bean.setIdTypeReglement(rs.getString("ID_TYPE_REGLEMENT"));                        
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));                        
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));                        
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));                        
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));                        
        bean.setDateOperation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_OPERATION")));                        
        // JDBC getDouble returns 0 for SQL NULL, so a missing amount reads back as 0.0.
        bean.setMontant(rs.getDouble("MONTANT"));
                
        bean.setOID(oid);
        // The flag is reset after all setters have run, so save treats a freshly decoded bean as
        // unchanged and returns without writing.
        bean.resetModified();
        
        return bean;
    }
    
    /**
     * A null OID, or one flagged new, leads to insert. An existing OID with changes leads to
     * update. Any other bean is left alone and keeps its flags.
     */
    public void save(IReglementBean bean) throws DataAccessException {        
                            
        if (bean.getOID() == null || bean.getOID().isNew()) {
            // The stamps are set before the statement is built, so they become part of the written
            // row.
            updateHorodatage(true, bean);
            insert(bean);
        } else if (bean.isModified()) {
            updateHorodatage(false, bean);
            update(bean);                        
        } else {
            return;
        }
        
        bean.resetModified();    
        
    }
    
    /**
     * Creation fields are set only when creating, while modification fields are set on every save.
     * As a result, a new row gets identical creation and modification time and agent.
     */
    protected void updateHorodatage(boolean creating, IReglementBean bean) {
        // The context must hold an Agent under the key currentAgent, and its OID must be an
        // AgentOID; otherwise the cast or the getOID call fails at runtime.
        Agent agent = (Agent)getContext().get("currentAgent");
        java.util.Date now = new java.util.Date();
        String idAgent = ((AgentOID)agent.getOID()).getIdAgent();
        if (creating) {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(idAgent);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(idAgent);        
    }    

    protected void insert(IReglementBean bean) throws DataAccessException {
                
        // The event fires before the database write, so listeners are notified even if the insert
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);                
        
        Connection dbConn = null;
        PreparedStatement pstmt = null;
        InputStream instream = null;
        Boolean oldCommit = null;
        try {
            dbConn = getConnection();
            // When commits are forced, the current auto-commit value is saved so that finally can
            // restore it. Otherwise oldCommit stays null and finally skips the restore.
            if (doForceCommit()) {
                oldCommit = dbConn.getAutoCommit();
                dbConn.setAutoCommit(false);
            }
                        
            String fieldList = getFieldList();            
            pstmt = dbConn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?)");    
            
            String uid = null;
            ReglementOID oid = (ReglementOID)bean.getOID();
            // Example: a bean whose ReglementOID has a null id gets a generated UID, which is
            // bound to parameter 1 and stored in that OID. A bean with no OID keeps the UID in
            // uid, and a new OID is built only after the statement succeeds.
            if (oid == null || oid.getIdReglement() == null) {                
                uid = generateUID();
                pstmt.setString(1, uid);
                if (oid != null) {
                    oid.setIdReglement(uid);
                }
            } else {
                prepareString(pstmt, 1, IReglementBean.IdReglement, oid.getIdReglement());
            }
            
            prepareString(pstmt, 2, IReglementBean.IdBordereau, bean.getIdBordereau());                                  
            prepareString(pstmt, 3, IReglementBean.IdRegie, bean.getIdRegie());                                  
            prepareString(pstmt, 4, IReglementBean.IdTypeReglement, bean.getIdTypeReglement());                                  
            prepareString(pstmt, 5, IReglementBean.HoroAgentCreation, bean.getHoroAgentCreation());                                  
            prepareString(pstmt, 6, IReglementBean.HoroAgentModification, bean.getHoroAgentModification());                                  
            prepareDate(pstmt, 7, IReglementBean.HoroDateCreation, bean.getHoroDateCreation());                                  
            prepareDate(pstmt, 8, IReglementBean.HoroDateModification, bean.getHoroDateModification());                                  
            prepareDate(pstmt, 9, IReglementBean.DateOperation, bean.getDateOperation());                                  
            prepareDouble(pstmt, 10, IReglementBean.Montant, bean.getMontant());                                               
        
            pstmt.execute();
            // This commits only when this method turned auto-commit off; with auto-commit on, the
            // driver has already committed the statement.
            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }
    
            // The OID is attached, or marked as not new, only after a successful execute. A failed
            // insert therefore leaves the bean still eligible for insert.
            if (oid == null) {
                oid = new ReglementOID();
                oid.setIdReglement(uid);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            
            bean.resetModified();
            
        } catch (SQLException e) {                
            throw new DataAccessException("Error while saving IReglementBean", e);
        } finally {
            // The earlier auto-commit mode is restored on both success and failure. A failure to
            // restore is only printed, so it cannot hide the original exception.
            if (oldCommit != null) {
                try {
                    dbConn.setAutoCommit(oldCommit.booleanValue());
                } catch (SQLException f) {
                    f.printStackTrace();
                }
            }
            if (instream != null) {
                try {
                    instream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // DbToolkit.clean receives the statement and the connection here on both the success
            // path and the failure path.
            DbToolkit.clean(dbConn, pstmt);    
        }        
    }
    
    protected void update(IReglementBean bean) throws DataAccessException {
        // Direct callers skip save, so this repeats the modified check and writes nothing for an
        // unchanged bean.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        
        Connection dbConn = null;
        PreparedStatement pstmt = null;        
        Boolean oldCommit = null;
        try {
            dbConn = getConnection();
            if (doForceCommit()) {
                oldCommit = dbConn.getAutoCommit();
                dbConn.setAutoCommit(false);
            }
            
            String s = "UPDATE " + getTableName() + " SET ";                        
            // Parameters 1 to 9 are the non-key columns in field-list order. Parameter 10 is the
            // key in the WHERE clause.
            pstmt = dbConn.prepareStatement(s + "ID_BORDEREAU=?, ID_REGIE=?, ID_TYPE_REGLEMENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_OPERATION=?, MONTANT=?" + " WHERE ID_REGLEMENT=?");
            
            prepareString(pstmt, 1, IReglementBean.IdBordereau, bean.getIdBordereau());                                  
            prepareString(pstmt, 2, IReglementBean.IdRegie, bean.getIdRegie());                                  
            prepareString(pstmt, 3, IReglementBean.IdTypeReglement, bean.getIdTypeReglement());                                  
            prepareString(pstmt, 4, IReglementBean.HoroAgentCreation, bean.getHoroAgentCreation());                                  
            prepareString(pstmt, 5, IReglementBean.HoroAgentModification, bean.getHoroAgentModification());                                  
            prepareDate(pstmt, 6, IReglementBean.HoroDateCreation, bean.getHoroDateCreation());                                  
            prepareDate(pstmt, 7, IReglementBean.HoroDateModification, bean.getHoroDateModification());                                  
            prepareDate(pstmt, 8, IReglementBean.DateOperation, bean.getDateOperation());                                  
            prepareDouble(pstmt, 9, IReglementBean.Montant, bean.getMontant());
            
            // The key comes from the OID cast to ReglementOID, so the bean must carry a non-null
            // ReglementOID.
            prepareString(pstmt, 10, IReglementBean.IdReglement, ((ReglementOID)bean.getOID()).getIdReglement());
            
            pstmt.execute();                    
            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }
            bean.resetModified();
            
        } catch (SQLException e) {                
            throw new DataAccessException("Error while saving IReglementBean", e);
        } finally {
            if (oldCommit != null) {
                try {
                    dbConn.setAutoCommit(oldCommit.booleanValue());
                } catch (SQLException f) {
                    f.printStackTrace();
                }
            }
            DbToolkit.clean(dbConn, pstmt);    
        }        
    }
        
    public void delete(IReglementBean bean) throws DataAccessException {                        

        // Only a missing OID is rejected. An OID with a null id still runs the statement with SQL
        // NULL bound, which matches no row because ID_REGLEMENT = NULL is never true.
        if (bean.getOID() == null) {
            throw new DataAccessException("IReglementBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
                       
        Connection dbConn = null;
        PreparedStatement pstmt = null;        
        Boolean oldCommit = null;
        try {
            dbConn = getConnection();
            if (doForceCommit()) {
                oldCommit = dbConn.getAutoCommit();
                dbConn.setAutoCommit(false);
            }
            String s = "DELETE FROM " + getTableName();                        
            pstmt = dbConn.prepareStatement(s + " WHERE ID_REGLEMENT=?");
            
            String id = ((ReglementOID)bean.getOID()).getIdReglement();
            if (id == null) {
                pstmt.setNull(1, Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36. For example, a
                // 40-character id is matched using its first 36 characters only.
                if (id.length() > 36) {
                    id = id.substring(0,36);
                }
                pstmt.setString(1, id);
            }            
            pstmt.execute();
            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }
            
            
        } catch (SQLException e) {                
            throw new DataAccessException("Error while deleting IReglementBean", e);
        } finally {
            if (oldCommit != null) {
                try {
                    dbConn.setAutoCommit(oldCommit.booleanValue());
                } catch (SQLException f) {
                    f.printStackTrace();
                }
            }
            DbToolkit.clean(dbConn, pstmt);    
        }
    }
    
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection dbConn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            dbConn = getConnection();
            stmt = dbConn.createStatement();
            // A plain Statement is enough because this query takes no parameters. Every row of the
            // table is decoded into the returned list.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next()) {
                list.add(this.decode(rs));
            }            
        } catch (SQLException e) {                
            throw new DataAccessException("Error while reading Reglement list", e);
        } finally {
            DbToolkit.clean(dbConn, stmt, rs);        
        }
        return list;        
    }

    public IReglementBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Any other OID type is rejected, including null, because instanceof is false for null.
        if (!(oid instanceof ReglementOID)) {
            throw new InvalidOIDImplementationException("Error while reading Reglement, ReglementOID implementation is expected");
        }
        ReglementOID realOID = (ReglementOID)oid;
        Connection dbConn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            dbConn = getConnection();
            pstmt = dbConn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGLEMENT=?");                        
            
            String id = realOID.getIdReglement();
            if (id == null) {
                pstmt.setNull(1, Types.VARCHAR);
            } else {
                if (id.length() > 36) {
                    id = id.substring(0,36);
                }
                pstmt.setString(1, id);
            }            
            rs = pstmt.executeQuery();
            // When no row matches, the method returns null rather than throwing. Only the first
            // row is decoded.
            if (!rs.next()) {
                return null;
            }
            // finally still runs after this return and releases the result set, but decode has
            // already copied every column into the bean.
            return decode(rs);
            
        } catch (SQLException e) {                
            throw new DataAccessException("Error while reading Reglement by OID [" + realOID.toString() + "]", e);
        } finally {
            DbToolkit.clean(dbConn, pstmt, rs);    
        }
    }
    
    public void deleteAll() throws DataAccessException {
        Connection dbConn = null;
        PreparedStatement pstmt = null;
        try {
            dbConn = getConnection();
            // Unlike the single-row writes, this runs without the forced-commit handling and
            // without a TableEvent.
            pstmt = dbConn.prepareStatement("delete from " + getTableName());
            pstmt.executeUpdate();
        } catch (SQLException e) {                
            throw new DataAccessException("Error while clearing Reglement", e);
        } finally {
            DbToolkit.clean(dbConn, pstmt);    
        }
    }
    
    /**
     * These are the same ten columns, in the same order, as getFieldList. In paranoid mode, insert
     * and updateOrInsert check result sets against this array.
     */
    public Column[] getColumns() {
        return new Column[] {
            IReglementBean.IdReglement,
            IReglementBean.IdBordereau,
            IReglementBean.IdRegie,
            IReglementBean.IdTypeReglement,
            IReglementBean.HoroAgentCreation,
            IReglementBean.HoroAgentModification,
            IReglementBean.HoroDateCreation,
            IReglementBean.HoroDateModification,
            IReglementBean.DateOperation,
            IReglementBean.Montant
        };
    }    
        
    public void insert(IDataResultSet resultSet) throws DataAccessException {
        // In paranoid mode, the result set's columns are checked against getColumns before the
        // base class inserts the rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }        
        super.insert(resultSet);
    }

    public void updateOrInsert(IDataResultSet resultSet, boolean ignoreInsertFailure) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }        
        super.updateOrInsert(resultSet, ignoreInsertFailure);
    }
    
    /**
     * A TableEvent is created and dispatched only while notification is on.
     */
    protected void contentsChanged(int type, IReglementBean bean) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(type, getTableName(), bean));
        }
    }

    /**
     * decode fills this on first use and reuses it on later calls.
     */
    static Class beanFactoryClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            // A missing class becomes an unchecked NoClassDefFoundError carrying the original
            // exception as its cause, so callers need not declare a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
