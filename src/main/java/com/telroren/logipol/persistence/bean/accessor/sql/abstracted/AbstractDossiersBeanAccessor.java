package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDossiersBeanAccessor;
import com.telroren.logipol.model.oid.DossiersOID;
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
 * Provides an abstract class for IDossiers bean accessors.
 * You can derive from this class to implement your own Accessor.
 */
public abstract class AbstractDossiersBeanAccessor extends AbstractAccessor implements IAbstractDossiersBeanAccessor {
    protected AbstractDossiersBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Provides the BeanId managed by the accessor
     * @return the beanId
     */
    public String getBeanId() {
        return "DOSSIERS";
    }

    /**
     * Provides the table name managed by the accessor
     * @return the name of the table
     */
    protected String getTableName() {
        return "DOSSIERS";
    }

    /**
     * Provides the list of fields to be used in SQL
     * @return the SQL list of fields
     */
    protected String getFieldList() {
        return "ID_DOSSIER, IDENTIFIANT, DATE_DOSSIER";
    }

    protected String getAllFieldsList() {
        return "ID_DOSSIER, IDENTIFIANT, DATE_DOSSIER";
    }

    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Creates a bean from a resultset
     * @param inResultSet is the SQL ResultSet
     * @return the newly created Bean
     * @throws SQLException if a read error occurs
     */
    protected IBean createBean(ResultSet inResultSet) throws SQLException {
        return decode(inResultSet);
    }

    protected IDossiersBean decode(ResultSet inResultSet) throws SQLException {
        // The factory class is resolved once by name and cached in a static field; a failed lookup
        // surfaces as NoClassDefFoundError, not a checked exception.
        IBeanFactory lFactory = (IBeanFactory)m_context.get(iBeanFactoryClass == null ? iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory") : iBeanFactoryClass);
        IDossiersBean lBean = lFactory.createDossiersBean();

        DossiersOID lOid = new DossiersOID();

        lOid.setIdDossier(inResultSet.getString("ID_DOSSIER"));
        
        lBean.setIdentifiant(inResultSet.getString("IDENTIFIANT"));
        lBean.setDateDossier(DbToolkit.getTimestampAsDate(inResultSet.getTimestamp("DATE_DOSSIER")));

        lBean.setOID(lOid);
        // Clearing the modified flag last makes a freshly read bean count as unchanged, so save()
        // on it without edits writes nothing.
        lBean.resetModified();
        return lBean;
    }

    /**
     * Saves a IDossiersBean
     * @param inBean is the bean to save or update
     * @throws DataAccessException if an error occurs during writing
     */
    public void save(IDossiersBean inBean) throws DataAccessException {
        // A null OID or one still flagged new means the row has never been written, so it is
        // inserted; otherwise only a modified bean triggers an UPDATE.
        if (inBean.getOID()==null || inBean.getOID().isNew())
            insert(inBean);
        else {
            if (inBean.isModified())
                update(inBean);
            else
                return;
        }
        inBean.resetModified();
    }

    /**
     * Inserts a new IDossiersBean inte the database 
     * @param inBean is the bean which is inserted
     * @throws DataAccessException if an error occurs during writing
     */
    protected void insert(IDossiersBean inBean) throws DataAccessException {
        // Listeners are notified before the statement runs, so they see the event even when the
        // INSERT later fails.
        contentsChanged(TableEvent.INSERT,inBean);
        Connection lConnection = null;
        PreparedStatement lPrepStatement = null;
        InputStream lInpStream = null;

        // Stays null unless this method switched auto-commit off; the finally block restores the
        // connection's setting only in that case.
        Boolean lOldValue = null;

        try {
            lConnection = getConnection();
            if (doForceCommit()) {
                lOldValue = lConnection.getAutoCommit();
                lConnection.setAutoCommit(false);
            }
            String lFieldList = getFieldList();

            lPrepStatement = lConnection.prepareStatement("INSERT INTO " + getTableName() +" (" + lFieldList + ") " +
                                                         "VALUES " +
                                                         "(?,?,?)");
            DossiersOID lOid = (DossiersOID) inBean.getOID();

            String lTmpOid = null;

            // Without an id a fresh UID is generated. When the bean has no OID at all, the id is
            // kept in lTmpOid and attached through a new OID only after the INSERT succeeds.
            if (lOid==null || lOid.getIdDossier()==null) {
                lTmpOid = generateUID(); 
                lPrepStatement.setString(1, lTmpOid);
                if (lOid!=null)
                    lOid.setIdDossier(lTmpOid);
            } else
                prepareString(lPrepStatement, 1, IDossiersBean.IdDossier, lOid.getIdDossier());

            prepareString(lPrepStatement, 2, IDossiersBean.Identifiant, inBean.getIdentifiant());
            prepareDate(lPrepStatement, 3, IDossiersBean.DateDossier, inBean.getDateDossier());

            lPrepStatement.execute();
            // Commits only when this accessor forced a transaction; with auto-commit still on, the
            // driver has already committed.
            if (!lConnection.getAutoCommit() && doForceCommit())
                lConnection.commit();

            // A bean inserted without an OID receives one here; an existing OID is marked not new
            // so the next save() goes to update().
            if (lOid==null) {
                lOid = new DossiersOID();
                lOid.setIdDossier(lTmpOid);
                inBean.setOID(lOid);
            } else {
                lOid.setNew(false);
            }
            inBean.resetModified();
        } catch (SQLException e) {
            // On failure the bean keeps its modified state, and an OID that got a generated id
            // still carries it while remaining flagged new.
            throw new DataAccessException("Error while saving IDossiersBean", e);
        } finally {
            if (lOldValue!=null)
                try {
                    lConnection.setAutoCommit(lOldValue.booleanValue());
                } catch (SQLException e2) {
                    e2.printStackTrace();
                }

            // lInpStream is never assigned in this method, so this close branch does not run.
            if (lInpStream!=null)
                try {
                    lInpStream.close();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }

            DbToolkit.clean(lConnection, lPrepStatement);
        }
    }

    /**
     * Updates an existing IDossiersBean
     * @param inBean is the bean which is updated
     * @throws DataAccessException if an error occurs during writing
     */
    protected void update(IDossiersBean inBean) throws DataAccessException {
        // This repeats the check in save() so that subclasses calling update() directly also skip
        // unchanged beans.
        if (!inBean.isModified())
            return;
        contentsChanged(TableEvent.UPDATE,inBean);
        Connection lConnection = null;
        PreparedStatement lPrepStatement = null;

        Boolean lOldValue = null;

        try {
            lConnection = getConnection();
            if (doForceCommit()) {
                lOldValue = lConnection.getAutoCommit();
                lConnection.setAutoCommit(false);
            }
            
            String lFieldList = "UPDATE " + getTableName() + " SET ";

            lPrepStatement = lConnection.prepareStatement(lFieldList + "IDENTIFIANT=?, DATE_DOSSIER=?"+
                                                                       " WHERE ID_DOSSIER=?");

            prepareString(lPrepStatement, 1, IDossiersBean.Identifiant, inBean.getIdentifiant());
            prepareDate(lPrepStatement, 2, IDossiersBean.DateDossier, inBean.getDateDossier());
            // The WHERE key is the third parameter, matching the placeholder order of the SQL
            // above; the cast fails if the OID is not a DossiersOID.
            prepareString(lPrepStatement, 3, IDossiersBean.IdDossier, ((DossiersOID)inBean.getOID()).getIdDossier());
      
            lPrepStatement.execute();
            if (!lConnection.getAutoCommit() && doForceCommit())
                lConnection.commit();
            inBean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IDossiersBean", e);
        } finally {
            if (lOldValue!=null)
                try {
                    lConnection.setAutoCommit(lOldValue.booleanValue());
                } catch (SQLException e2) {
                    e2.printStackTrace();
                }
            DbToolkit.clean(lConnection, lPrepStatement);
        }
    }

    /**
     * Deletes an existing IDossiersBean
     * @param inBean is the bean which is deleted
     * @throws DataAccessException if an error occurs during writing
     */
    public void delete(IDossiersBean inBean) throws DataAccessException {
        // A bean without an OID has no row to address, so deletion is refused before any listener
        // is notified.
        if (inBean.getOID()==null)
            throw new DataAccessException("IDossiersBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE,inBean);
        Connection lConnection = null;
        PreparedStatement lPrepStatement = null;

        Boolean lOldValue = null;

        try {
            lConnection = getConnection();
            if (doForceCommit()) {
                lOldValue = lConnection.getAutoCommit();
                lConnection.setAutoCommit(false);
            }
            lPrepStatement = lConnection.prepareStatement("DELETE FROM " +getTableName()+
                                                          " WHERE ID_DOSSIER=?");
            String lStr = ((DossiersOID)inBean.getOID()).getIdDossier();
            if (lStr==null)
                lPrepStatement.setNull(1, Types.VARCHAR);
            else {
                // The key is cut to 36 characters before binding. An id of 40 characters is
                // matched on its first 36, so over-long ids may hit a row stored under that
                // prefix.
                if (lStr.length()>36)
                    lStr = lStr.substring(0,36);
                lPrepStatement.setString(1, lStr);
            }

            lPrepStatement.execute();
            if (!lConnection.getAutoCommit() && doForceCommit())
                lConnection.commit();
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IDossiersBean", e);
        } finally {
            if (lOldValue!=null)
                try {
                    lConnection.setAutoCommit(lOldValue.booleanValue());
                } catch (SQLException e2) {
                    e2.printStackTrace();
                }
            DbToolkit.clean(lConnection, lPrepStatement);
        }
    }


    /**
     * Provides the list of all Dossiers objects
     * @return the List of all Dossiers
     * @throws DataAccessException if a read error occurs
     */
    public List get() throws DataAccessException {
        List lReturn = new ArrayList();
        Connection lConnection = null;
        Statement lSt = null;
        ResultSet lRs = null;

        try {
            lConnection = getConnection();
            lSt = lConnection.createStatement();

          // getDefaultOrderByClause returns an empty string here, so the list comes back in
          // whatever order the database yields.
          lRs = lSt.executeQuery("SELECT " + getFieldList()+ " FROM " + getTableName() + " "+getDefaultOrderByClause());
          while (lRs.next()) {
                lReturn.add(decode(lRs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Dossiers list", e);
        } finally {
            DbToolkit.clean(lConnection, lSt, lRs);
        }
        return lReturn;
    }

    /**
     * Provides a specific Dossiers object
     * @param inOid is the OID of the Dossiers to be retrieved
     * @return the Dossiers desired
     * @throws DataAccessException if a read error occurs
     * @throws InvalidOIDImplementationException if the OID is not a DossiersOID
     */
    public IDossiersBean get(OID inOid) throws DataAccessException, InvalidOIDImplementationException {
        // Only a DossiersOID carries the ID_DOSSIER key, so any other OID type is rejected before
        // a connection is opened.
        if (!(inOid instanceof DossiersOID))
            throw new InvalidOIDImplementationException("Error while reading Dossiers, " +
                    "DossiersOID implementation is expected");
        DossiersOID lOid = (DossiersOID) inOid;
        Connection lConnection = null;
        PreparedStatement lPrepStatement = null;
        ResultSet lRs = null;

        try {
            lConnection = getConnection();

            lPrepStatement = lConnection.prepareStatement("SELECT " + getFieldList()+" FROM " + getTableName() + " WHERE ID_DOSSIER=?");

            String lStr = lOid.getIdDossier();
            // A null id is bound as SQL NULL; since "ID_DOSSIER = NULL" is never true, such a
            // lookup finds no row and returns null.
            if (lStr==null)
                lPrepStatement.setNull(1, Types.VARCHAR);
            else {
                if (lStr.length()>36)
                    lStr = lStr.substring(0,36);
                lPrepStatement.setString(1, lStr);
            }

            lRs = lPrepStatement.executeQuery();
            // Only the first matching row is decoded; any further rows with the same id are
            // ignored.
            if (lRs.next())
                return decode(lRs);

            return null;
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Dossiers by OID ["+lOid.toString()+"]", e);
        } finally {
            DbToolkit.clean(lConnection, lPrepStatement, lRs);
        }
    }

    /**
     * Deletes all Dossiers from database
     * @throws DataAccessException if an error occurs
     */
    public void deleteAll() throws DataAccessException {
        Connection lConnection = null;
        PreparedStatement lPrepStatement = null;

        try {
            lConnection = getConnection();

            // Unlike insert, update and delete, this statement neither forces a transaction nor
            // notifies listeners.
            lPrepStatement = lConnection.prepareStatement("delete from " +getTableName());

            lPrepStatement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Dossiers", e);
        } finally {
            DbToolkit.clean(lConnection, lPrepStatement);
        }
    }

    /**
     * Provides the list of all columns of the TABLE
     * @return the list of all columns
     */
    public Column[] getColumns() {
        // The order matches the three placeholders used by insert and is what the paranoid column
        // check compares against.
        return new Column[]{IDossiersBean.IdDossier,IDossiersBean.Identifiant,IDossiersBean.DateDossier};
    }

    /**
     * Inserts data into repository
     * @param inData the the set of data to insert
     * @throws DataAccessException if an error occurs during insertion
     */
    public void insert(IDataResultSet inData) throws DataAccessException {
        // In paranoid mode the incoming columns are checked against getColumns() before the base
        // class writes anything.
        if (isParanoid())
            QueryUtil.assertColumns(inData, getColumns());
        super.insert(inData);
    }

    /**
     * Upserts record(s) in the repository
     * @param inData the record(s) to be written
     * @param inIgnoreErrors passed on to the base implementation
     * @throws DataAccessException in case of error occurs
     */
    public void updateOrInsert(IDataResultSet inData, boolean inIgnoreErrors) throws DataAccessException {
        if (isParanoid())
            QueryUtil.assertColumns(inData, getColumns());
        super.updateOrInsert(inData, inIgnoreErrors);
    }

    /**
     * Notifies any listener of any change in the contents of the accessor .
     * This method is for internal use and should only be used if you know what yout are doing.
     * @param inType is the type of event.
     * @param inBean is the changed bean
     */
    protected void contentsChanged(int inType, IDossiersBean inBean) {
        // No TableEvent is built when notification is off, so the bean is not handed to any
        // listener.
        if (isNotifying())
            contentsChanged(new TableEvent(inType, getTableName(), inBean));
    }

    static Class iBeanFactoryClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }



}
