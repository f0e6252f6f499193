/*
 * Maps rows of the CONTRATS_ASSURANCE table to IContratsAssuranceBean objects and back over JDBC
 * connections supplied by AbstractAccessor. decode turns the current result-set row into a bean
 * built by the context's IBeanFactory, and both get variants and createBean go through it. save
 * stamps the creation or modification agent and date, then chooses insert or update from the
 * bean's OID state; delete and deleteAll remove rows. insert, update and delete fire a TableEvent
 * before touching the database. When doForceCommit is true, they switch off auto-commit, commit
 * after executing, and restore the previous auto-commit flag in finally. The column order in
 * getFieldList, the insert placeholders and getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractContratsAssuranceBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ContratsAssuranceOID;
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
 * 
 * Business Data Accessor <br>
 * 
 */
public abstract class AbstractContratsAssuranceBeanAccessor extends AbstractAccessor implements IAbstractContratsAssuranceBeanAccessor {
  /**
   * Static and shared by every instance: decode fills it on first use with the IBeanFactory class
   * and reuses it afterwards, so the name lookup runs once per class loader in the normal case.
   */
  static Class beanFactoryClass;

    protected AbstractContratsAssuranceBeanAccessor(IContext context) {
        super(context);
    }
    
    @Override
    public String getBeanId() {
    	// Same text as getTableName(), so the bean id and the table name stay identical unless a
    	// subclass overrides one of them.
    	return "CONTRATS_ASSURANCE";
    }

    protected String getTableName() {
    	return "CONTRATS_ASSURANCE";
    }

    protected String getFieldList() {
        // Drives both the INSERT column list and every SELECT; insert() binds its 11 placeholders
        // in exactly this order, so adding or reordering a column here means changing insert() and
        // getColumns() too.
        return "ID_CONTRAT_ASSURANCE, ID_COMPAGNIE_ASSURANCE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUMERO_POLICE, VALIDITE_DEBUT, VALIDITE_FIN, NOM, PRENOM";
    }
    
    protected String getAllFieldsList() {
    	// Currently the same 11 columns as getFieldList().
    	return "ID_CONTRAT_ASSURANCE, ID_COMPAGNIE_ASSURANCE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUMERO_POLICE, VALIDITE_DEBUT, VALIDITE_FIN, NOM, PRENOM";
    }

    /**
     * Return the default order by clause used by get(). Sub-classes may override this method;
     * the usual implementation returns an empty string.
     */
    protected String getDefaultOrderByClause() {
        // get() appends this after a single space, so an override must supply the full clause
        // including the ORDER BY keywords; the empty default leaves rows in database order.
        return "";
    }

   @Override
    protected IBean createBean(ResultSet rs) throws SQLException {    	
        // Lets the generic code in AbstractAccessor build beans with the same column mapping that
        // get() and get(OID) use.
        return decode(rs);
    }

    protected IContratsAssuranceBean decode(ResultSet rs) throws SQLException {       

        // Resolves the IBeanFactory registered in the context on every row; classForName throws
        // NoClassDefFoundError if the interface cannot be loaded.
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass);       
        IContratsAssuranceBean bean = beanFactory.createContratsAssuranceBean();
        ContratsAssuranceOID injectedOID = new ContratsAssuranceOID();
        // Columns are read by name, so decode does not depend on the order of getFieldList(), only
        // on every named column being selected.
        injectedOID.setIdContratAssurance(rs.getString("ID_CONTRAT_ASSURANCE"));
        bean.setIdCompagnieAssurance(rs.getString("ID_COMPAGNIE_ASSURANCE"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        // Timestamps are converted through DbToolkit so the bean holds java.util.Date values
        // rather than JDBC types.
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setNumeroPolice(rs.getString("NUMERO_POLICE"));
        bean.setValiditeDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("VALIDITE_DEBUT")));
        bean.setValiditeFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("VALIDITE_FIN")));
        bean.setNom(rs.getString("NOM"));
        bean.setPrenom(rs.getString("PRENOM"));
        
        // The OID is attached only after all the fields are filled. resetModified then clears any
        // modified state left by the setters, so save() treats a bean that was only read as
        // unchanged.
        bean.setOID(injectedOID);
        bean.resetModified();
        return bean;
        
    }

    @Override
	public void save(IContratsAssuranceBean bean) throws DataAccessException {

        // A bean with no OID, or with an OID still flagged new, is inserted and gets both creation
        // and modification stamps. Otherwise it is updated with only a modification stamp.
        if (bean.getOID() == null || bean.getOID().isNew()) {         	
            updateHorodatage(true, bean);
        	 insert(bean);
        } else {        	
            // Checked before stamping, because stamping itself changes fields; without this
            // return, saving an unchanged bean could rewrite its row just to move the modification
            // time.
            if (!bean.isModified()) {
                return;
            }
            	updateHorodatage(false, bean);
            update(bean);
        }
        bean.resetModified();
    }

  protected void updateHorodatage(boolean creation, IContratsAssuranceBean bean) {
    	// Requires a "currentAgent" entry in the context whose OID is an AgentOID; a missing agent
    	// or another OID type makes this method throw before any field is set.
    	Agent agent = (Agent)this.getContext().get("currentAgent");
    	Date date = new Date();
    	String sAgent = ((AgentOID)agent.getOID()).getIdAgent();

    	// Both branches share the one Date taken above, so a new bean gets identical creation and
    	// modification times; for example, an insert at 10:00 by agent X sets both dates to 10:00
    	// and both agents to X.
    	if (creation) {
    		bean.setHoroDateCreation(date);
    		bean.setHoroAgentCreation(sAgent);
    	} 
    	bean.setHoroDateModification(date);
    	bean.setHoroAgentModification(sAgent);
    }
    
    protected void insert(IContratsAssuranceBean bean) throws DataAccessException {
        // The event fires before the connection is opened, so listeners are told about the insert
        // even if the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        InputStream inputStreamToClose = null;
        Boolean autoCommit = null;

        try {
            connection = getConnection();
            // The previous auto-commit value is captured only here; a non-null autoCommit is what
            // tells the finally block to restore it.
            if (doForceCommit()) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String fields = getFieldList();
            statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
            ContratsAssuranceOID returnOid = null;
            ContratsAssuranceOID oid = (ContratsAssuranceOID)bean.getOID();
            String idContratAssuranceStr = null;
            // An id is generated when the bean has no OID or its OID has no id. An existing OID
            // receives the generated value in place; a null OID is replaced after execution at the
            // lines further down.
            if (oid == null || oid.getIdContratAssurance() == null) {                
                //aucun identifiant n'est fourni => on genere un UID pour le nouvel enregistrement
                idContratAssuranceStr = generateUID();
                statement.setString(1, idContratAssuranceStr);
                if (oid != null)
                    oid.setIdContratAssurance(idContratAssuranceStr);
            } else {              
                // Uses the caller-supplied id as is, which lets callers choose the primary key of
                // the new row.
                prepareString(statement, 1, IContratsAssuranceBean.IdContratAssurance, oid.getIdContratAssurance());
            }  
            prepareString(statement, 2, IContratsAssuranceBean.IdCompagnieAssurance, bean.getIdCompagnieAssurance());
            prepareString(statement, 3, IContratsAssuranceBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 4, IContratsAssuranceBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 5, IContratsAssuranceBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 6, IContratsAssuranceBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 7, IContratsAssuranceBean.NumeroPolice, bean.getNumeroPolice());
            prepareDate(statement, 8, IContratsAssuranceBean.ValiditeDebut, bean.getValiditeDebut());
            prepareDate(statement, 9, IContratsAssuranceBean.ValiditeFin, bean.getValiditeFin());
            prepareString(statement, 10, IContratsAssuranceBean.Nom, bean.getNom());
            prepareString(statement, 11, IContratsAssuranceBean.Prenom, bean.getPrenom());
                       
            statement.execute();
            
            // Commits only when this method itself turned auto-commit off. If auto-commit was
            // already off and forcing is disabled, committing is left to whoever owns the
            // connection.
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }          
            // Runs only after a successful execute, so a failed insert leaves a null OID unset and
            // a supplied OID still marked new.
            if (oid == null) {
                returnOid = new ContratsAssuranceOID();
                returnOid.setIdContratAssurance(idContratAssuranceStr);
                bean.setOID(returnOid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();           
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IContratsAssuranceBean", e);
        } finally {
            if (autoCommit != null) { //restore previous autocommit state
                try {
                    connection.setAutoCommit(autoCommit);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }          
            if (inputStreamToClose != null)
                try {
                    inputStreamToClose.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }           
            // Runs on success and failure alike, releasing the statement and connection obtained
            // above.
            DbToolkit.clean(connection, statement);           
        }
    }

    protected void update(IContratsAssuranceBean bean) throws DataAccessException {
        // Repeats the save() check so a direct call on an unmodified bean issues no SQL and fires
        // no UPDATE event.
        if (!bean.isModified()) {
            return;
        }      
        contentsChanged(TableEvent.UPDATE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
           
            String prefix = "UPDATE " + getTableName() + " SET ";
            // The SET list leaves out ID_CONTRAT_ASSURANCE, so an update never changes the key. If
            // no row has that id, the statement simply affects nothing and no error is raised.
            statement = connection.prepareStatement(prefix + "ID_COMPAGNIE_ASSURANCE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, " +
                                                    "HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUMERO_POLICE=?, VALIDITE_DEBUT=?, " +
                                                    "VALIDITE_FIN=?, NOM=?, PRENOM=?" + " WHERE ID_CONTRAT_ASSURANCE=?");
            prepareString(statement, 1, IContratsAssuranceBean.IdCompagnieAssurance, bean.getIdCompagnieAssurance());
            prepareString(statement, 2, IContratsAssuranceBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 3, IContratsAssuranceBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 4, IContratsAssuranceBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 5, IContratsAssuranceBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 6, IContratsAssuranceBean.NumeroPolice, bean.getNumeroPolice());
            prepareDate(statement, 7, IContratsAssuranceBean.ValiditeDebut, bean.getValiditeDebut());
            prepareDate(statement, 8, IContratsAssuranceBean.ValiditeFin, bean.getValiditeFin());
            prepareString(statement, 9, IContratsAssuranceBean.Nom, bean.getNom());
            prepareString(statement, 10, IContratsAssuranceBean.Prenom, bean.getPrenom());
            // The key is bound last, at index 11, to match the WHERE placeholder; the cast
            // requires the bean's OID to be a ContratsAssuranceOID.
            prepareString(statement, 11, IContratsAssuranceBean.IdContratAssurance, ((ContratsAssuranceOID)bean.getOID()).getIdContratAssurance());
           
            statement.execute();
            
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }           
            bean.resetModified();           
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IContratsAssuranceBean", e);
        } finally {
            if (autoCommit != null) { //restore previous autocommit state
                try {
                    connection.setAutoCommit(autoCommit);
                } catch (SQLException ex) {
                	ex.printStackTrace();
                }
            }
           DbToolkit.clean(connection, statement);
        }
    }

    @Override
	public void delete(IContratsAssuranceBean bean) throws DataAccessException {
        // Only a missing OID is rejected here. An OID whose id is null binds SQL NULL below, and
        // since ID = NULL is never true in SQL, no row is deleted.
        if (bean.getOID() == null) {
            throw new DataAccessException("IContratsAssuranceBean must have an OID to be deleted");
        }        
        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;

        try {
            connection = getConnection();
            if (doForceCommit()) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }           
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_CONTRAT_ASSURANCE=?");
            String tmpStr = ((ContratsAssuranceOID)bean.getOID()).getIdContratAssurance();
            if (tmpStr == null)
                statement.setNull(1, Types.VARCHAR);
            else {
                // For example, a 40-character id is cut to its first 36 characters before binding,
                // so only a row whose key equals that prefix can match.
                if (tmpStr.length() > 36) //truncate to maximum allowed size  
                    tmpStr = tmpStr.substring(0, 36);              
                statement.setString(1, tmpStr);
            }         
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IContratsAssuranceBean", e);
        } finally {
            if (autoCommit != null) { //restore previous autocommit state
                try {
                    connection.setAutoCommit(autoCommit);
                } catch (SQLException ex) {
                	ex.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    @Override
	public List get() throws DataAccessException {       
        // Reads the whole table in one query with no paging; an empty table yields an empty list,
        // never null.
        List list = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet results = null;
        try {
            connection = getConnection();
            // A plain Statement is enough because the query has no parameters; the table name and
            // order clause come from this class or its overrides.
            statement = connection.createStatement();
            results = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (results.next()) {
                list.add(decode(results));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ContratsAssurance list", e);
        } finally {
            DbToolkit.clean(connection, statement, results);
        }
        return list;
    }

    @Override
	public IContratsAssuranceBean get(OID pk) throws DataAccessException, InvalidOIDImplementationException {
        // A null pk also fails this instanceof test, so it raises
        // InvalidOIDImplementationException rather than a NullPointerException.
        if (!(pk instanceof ContratsAssuranceOID)) {
            throw new InvalidOIDImplementationException("Error while reading ContratsAssurance, ContratsAssuranceOID implementation is expected");
        }        
        ContratsAssuranceOID oid = (ContratsAssuranceOID)pk; 
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet results = null;
        try {
            connection = getConnection();
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CONTRAT_ASSURANCE=?");            
            String tmpStr = oid.getIdContratAssurance();
            if (tmpStr == null)
                statement.setNull(1, Types.VARCHAR);
            else {
                // The key gets the same 36-character truncation as delete(), so lookups and
                // deletes match rows the same way.
                if (tmpStr.length() > 36) //truncate to maximum allowed size
                    tmpStr = tmpStr.substring(0, 36);              
                statement.setString(1, tmpStr);
            }           
            results = statement.executeQuery();         
            // Returns null when no row matches; if several rows share the key, only the first one
            // returned is decoded.
            if (!results.next()) {
                return null;
            }
            return decode(results);
        	
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ContratsAssurance by OID [" + oid.toString() + "]", e);
        	
        } finally {
            DbToolkit.clean(connection, statement, results); 
        }
    }

    @Override
	public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            connection = getConnection();
            // Unlike insert, update and delete, this fires no TableEvent and does not force a
            // commit, so the connection's own auto-commit setting decides when the removal is
            // committed.
            statement = connection.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ContratsAssurance", e);
        } finally {
            DbToolkit.clean(connection, statement);
        }
    }

    @Override
	public Column[] getColumns() {
        // Same 11 columns in the same order as getFieldList(); the paranoid checks in
        // insert(IDataResultSet) and updateOrInsert compare incoming data against this array.
        return new Column[] { IContratsAssuranceBean.IdContratAssurance, IContratsAssuranceBean.IdCompagnieAssurance, IContratsAssuranceBean.HoroAgentCreation, IContratsAssuranceBean.HoroAgentModification, IContratsAssuranceBean.HoroDateCreation, IContratsAssuranceBean.HoroDateModification, 
        								 IContratsAssuranceBean.NumeroPolice, IContratsAssuranceBean.ValiditeDebut, IContratsAssuranceBean.ValiditeFin, IContratsAssuranceBean.Nom, IContratsAssuranceBean.Prenom };
    }
    
  @Override
	public void insert(IDataResultSet data) throws DataAccessException {
        // The column check runs only in paranoid mode; otherwise the data set goes straight to the
        // generic insert in AbstractAccessor.
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.insert(data);
    }

    @Override
	public void updateOrInsert(IDataResultSet data, boolean checkExistence) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.updateOrInsert(data, checkExistence);
    }
    
    protected void contentsChanged(int evType, IContratsAssuranceBean data) {
        // Builds a TableEvent for this table only when notification is on, so no event object is
        // created while listeners are disabled.
        if (isNotifying()) {
            contentsChanged(new TableEvent(evType, getTableName(), data));
        }
    }
    
     static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
        // keeps the original exception as its cause, so decode needs no throws clause for it.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError e2 = new NoClassDefFoundError();
            e2.initCause(e);
            throw e2;
        }
    }   
}
