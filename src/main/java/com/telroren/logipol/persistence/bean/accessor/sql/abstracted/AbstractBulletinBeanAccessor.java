/*
 * Maps rows of the BULLETIN table to IBulletinBean objects over JDBC, building on
 * AbstractAccessor's connection, UID, parameter-binding and event helpers. save sends a bean to
 * insert when its OID is absent or new and to update otherwise, stamping agent and time first.
 * decode rebuilds a bean from a result row through the IBeanFactory held in the context. Each
 * single-row write follows the same order: fire a TableEvent, open a connection, turn auto-commit
 * off when doForceCommit is set, bind parameters by position, execute, commit, then restore the
 * auto-commit flag and release resources.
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
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBulletinBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds all the bulletin-specific SQL; being abstract, it is used through a concrete subclass
 * built with an IContext.
 */
public abstract class AbstractBulletinBeanAccessor
    extends
      AbstractAccessor
    implements
      IAbstractBulletinBeanAccessor
{

    protected AbstractBulletinBeanAccessor(IContext initContext)
    {
        super(initContext);
    }

    public java.lang.String getBeanId()
    {
        return "BULLETIN";
    }

    protected java.lang.String getTableName()
    {
        return "BULLETIN";
    }

    protected java.lang.String getFieldList()
    {
        // insert binds parameters 1 to 11 in exactly this column order, so reordering or adding a
        // column here requires matching changes to the placeholder count and the prepare calls.
        return "ID_BULLETIN, ID_SERVICE_JOURNALIER, ID_EQUIPAGE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, HEURE_DEBUT, HEURE_FIN"; //$NON-NLS-1$
    }

    protected java.lang.String getAllFieldsList()
    {
        return "ID_BULLETIN, ID_SERVICE_JOURNALIER, ID_EQUIPAGE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, HEURE_DEBUT, HEURE_FIN"; //$NON-NLS-1$
    }

    protected java.lang.String getDefaultOrderByClause()
    {
        // An empty clause means get() issues a SELECT with no ORDER BY, so list order is whatever
        // the database returns.
        return ""; //$NON-NLS-1$
    }

    /**
     * Delegates to decode and widens its IBulletinBean result to IBean.
     */
    protected IBean createBean(java.sql.ResultSet iDataResultSet) throws java.sql.SQLException 
    {
        return decode(iDataResultSet);
    }

    /**
     * Filled lazily by the first decode call and reused afterwards, so the factory interface is
     * resolved by name only once.
     */
    static private Class iBeanFactoryClass;

    protected IBulletinBean decode(java.sql.ResultSet iDataResultSet) throws java.sql.SQLException 
    {
        // On recupere la factory afin de construire le Bulletin
        IBeanFactory beanFactory = (IBeanFactory)m_context.get((iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass));
        IBulletinBean iBulletinBean = beanFactory.createBulletinBean();

        BulletinOID oid = new BulletinOID();

        // The primary key goes into the OID, not onto the bean; the OID is attached only after
        // every other column has been read.
        oid.setIdBulletin(iDataResultSet.getString("ID_BULLETIN"));
        iBulletinBean.setIdServiceJournalier((iDataResultSet.getString("ID_SERVICE_JOURNALIER")));
        iBulletinBean.setIdEquipage((iDataResultSet.getString("ID_EQUIPAGE")));
        iBulletinBean.setIdAgent((iDataResultSet.getString("ID_AGENT")));
        iBulletinBean.setHoroAgentCreation((iDataResultSet.getString("HORO_AGENT_CREATION")));
        iBulletinBean.setHoroAgentModification((iDataResultSet.getString("HORO_AGENT_MODIFICATION")));
        // Timestamp columns are converted to java.util.Date through DbToolkit before they reach
        // the bean.
        iBulletinBean.setHoroDateCreation(DbToolkit.getTimestampAsDate(iDataResultSet.getTimestamp("HORO_DATE_CREATION")));
        iBulletinBean.setHoroDateModification(DbToolkit.getTimestampAsDate(iDataResultSet.getTimestamp("HORO_DATE_MODIFICATION")));
        iBulletinBean.setIdentifiant((iDataResultSet.getString("IDENTIFIANT")));
        iBulletinBean.setHeureDebut(DbToolkit.getTimestampAsDate(iDataResultSet.getTimestamp("HEURE_DEBUT")));
        iBulletinBean.setHeureFin(DbToolkit.getTimestampAsDate(iDataResultSet.getTimestamp("HEURE_FIN")));
        iBulletinBean.setOID(oid);
        // Clearing the flag after the setters makes a freshly read bean count as unmodified, so
        // saving it unchanged issues no UPDATE.
        iBulletinBean.resetModified();
        return iBulletinBean;
    }

    /**
     * For example, a bean with no OID is stamped for both creation and modification and inserted,
     * while a loaded bean with one edited field gets only a new modification stamp and an UPDATE.
     */
    public void save(IBulletinBean bean) throws DataAccessException 
    {
        if(bean.getOID() == null || bean.getOID().isNew())
        {

            updateHorodatage(true, bean);

            insert(bean);
        }
        else
        {


            // An unchanged persistent bean returns here with no stamping, no event and no SQL.
            if (!bean.isModified())
            {
                return;
            }

            // Stamping must come before update because update binds whatever values the bean holds
            // at that moment.
            updateHorodatage(false, bean);

            update(bean);
        }
        bean.resetModified();
    }

    /**
     * The context must hold an Agent under "currentAgent" whose OID is an AgentOID; otherwise the
     * cast or the getOID call fails at runtime.
     */
    protected void updateHorodatage(boolean creation, IBulletinBean iBulletinBean)
    {
        // Prise en compte de l'horodatage
        IContext context = getContext();

        Agent currentAgent = (Agent)context.get("currentAgent");
        // One Date instance serves both stamps, so a newly created bulletin has equal creation and
        // modification times.
        java.util.Date currentDate = new java.util.Date();
        String idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();

        if(creation)
        {
            // On positionne l'horodatage de creation
            iBulletinBean.setHoroDateCreation(currentDate);
            iBulletinBean.setHoroAgentCreation(idAgent);
        }

    // On positionne l'horodatage de modification
        iBulletinBean.setHoroDateModification(currentDate);
        iBulletinBean.setHoroAgentModification(idAgent);
    }

    protected void insert(IBulletinBean bean) throws DataAccessException 
    {
        // The event fires before any connection is opened, so listeners are told of the insert
        // even if the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);

        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        java.io.InputStream fr = null;

        // Stays null unless this method changed auto-commit; the finally block restores the flag
        // only when it was captured.
        Boolean initialCommitFlag = null;

        try
        {
            con = getConnection();

            if (doForceCommit())
            {
                initialCommitFlag = con.getAutoCommit();
                con.setAutoCommit(false);
            }


            String fields = getFieldList();
            String sql = "INSERT INTO " + getTableName() + " (" + fields + ") VALUES ";
            // Eleven placeholders, one for each column in getFieldList.
            sql += "(?,?,?,?,?,?,?,?,?,?,?)";

            stmt = con.prepareStatement(sql);

            BulletinOID pk = (BulletinOID)bean.getOID();
            String thePK = null;

            // An existing id is kept; otherwise generateUID supplies one. It is written straight
            // into an existing OID, but held in thePK when there is no OID, until the insert
            // succeeds.
            if (pk != null && pk.getIdBulletin() != null)
            {
                prepareString(stmt, 1, IBulletinBean.IdBulletin, pk.getIdBulletin());
            }
            else
            {
                thePK = generateUID();
                stmt.setString(1, thePK);
                if (pk != null)
                {
                    pk.setIdBulletin(thePK);
                }
            }

            prepareString(stmt, 2, IBulletinBean.IdServiceJournalier, bean.getIdServiceJournalier());
            prepareString(stmt, 3, IBulletinBean.IdEquipage, bean.getIdEquipage());
            prepareString(stmt, 4, IBulletinBean.IdAgent, bean.getIdAgent());
            prepareString(stmt, 5, IBulletinBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 6, IBulletinBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 7, IBulletinBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 8, IBulletinBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(stmt, 9, IBulletinBean.Identifiant, bean.getIdentifiant());
            prepareDate(stmt, 10, IBulletinBean.HeureDebut, bean.getHeureDebut());
            prepareDate(stmt, 11, IBulletinBean.HeureFin, bean.getHeureFin());
            stmt.execute();

            // Commits only when this method switched auto-commit off; if doForceCommit is false
            // and auto-commit is already off, the row stays in the caller's open transaction.
            if (!con.getAutoCommit() && doForceCommit())
            {
                con.commit();
            }

            // A new OID is attached only after execute and commit succeed, so a failed insert
            // leaves an OID-less bean without one.
            if (pk == null)
            {// we set back the pk
                pk = new BulletinOID();
                pk.setIdBulletin(thePK);
                bean.setOID(pk);
            }
            else
            {
                // Clearing the new flag makes the next save of this bean go through update instead
                // of a second insert.
                pk.setNew(false);
            }
            bean.resetModified();
        }
        catch (java.sql.SQLException e)
        {
            // When the bean had an OID without an id, that OID already holds the generated id here
            // and is still marked new.
            throw new DataAccessException("Error while saving IBulletinBean",
                    e);
        }
        finally
        {
            if (initialCommitFlag != null)
            {
                try
                {
                    // Restores the caller's auto-commit setting before the connection is handed to
                    // DbToolkit.clean.
                    con.setAutoCommit(initialCommitFlag.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }

            if (fr != null)
            {
                try
                {
                    fr.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the cause, so
     * decode need not declare it.
     */
    static private Class classForName(String x)
    {
        try
        {
            return Class.forName(x);
        }
        catch (ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * The isModified check is repeated so that direct calls from subclasses also skip unchanged
     * beans.
     */
    protected void update(IBulletinBean bean) throws DataAccessException 
    {
        if (!bean.isModified())
        {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);

        String where = " WHERE ID_BULLETIN=?";
        Connection con = null;
        PreparedStatement stmt = null;
        Boolean initialCommitFlag = null;

        try
        {
            con = getConnection();
            if (doForceCommit())
            {
                initialCommitFlag = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            // ID_BULLETIN is left out of SET, so an update never changes the primary key; the ten
            // SET columns match bind indexes 1 to 10.
            sql += "ID_SERVICE_JOURNALIER=?, ID_EQUIPAGE=?, ID_AGENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, HEURE_DEBUT=?, HEURE_FIN=?";
            sql += where;

            stmt = con.prepareStatement(sql);
            prepareString(stmt, 1, IBulletinBean.IdServiceJournalier, bean.getIdServiceJournalier());
            prepareString(stmt, 2, IBulletinBean.IdEquipage, bean.getIdEquipage());
            prepareString(stmt, 3, IBulletinBean.IdAgent, bean.getIdAgent());
            prepareString(stmt, 4, IBulletinBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 5, IBulletinBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 6, IBulletinBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 7, IBulletinBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(stmt, 8, IBulletinBean.Identifiant, bean.getIdentifiant());
            prepareDate(stmt, 9, IBulletinBean.HeureDebut, bean.getHeureDebut());
            prepareDate(stmt, 10, IBulletinBean.HeureFin, bean.getHeureFin());

            // The key binds to the WHERE placeholder at index 11; a null OID or one that is not a
            // BulletinOID fails here as a runtime exception.
            prepareString(stmt, 11, IBulletinBean.IdBulletin,((BulletinOID) bean.getOID()).getIdBulletin());
            stmt.execute();
            if (!con.getAutoCommit() && doForceCommit())
            {
                con.commit();
            }
            // Reset only after success, so a failed update leaves the bean modified and a later
            // save tries again.
            bean.resetModified();
        }
        catch (java.sql.SQLException e)
        {
            throw new DataAccessException("Error while saving IBulletinBean",
                    e);
        }
        finally
        {
            if (initialCommitFlag != null)
            {
                try
                {
                    con.setAutoCommit(initialCommitFlag.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * The OID check runs before the event, so a bean without an OID triggers no TableEvent.
     */
    public void delete(IBulletinBean bean) throws DataAccessException 
    {
        if(bean.getOID() == null)
        {
            throw new DataAccessException("IBulletinBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        Boolean initialCommitFlag = null;
        try
        {
            con = getConnection();
            if (doForceCommit())
            {
                initialCommitFlag = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String sql = "DELETE FROM " + getTableName() + " WHERE ID_BULLETIN=?";
            stmt = con.prepareStatement(sql);
            String key=((BulletinOID)bean.getOID()).getIdBulletin();
            // A null id binds SQL NULL, and ID_BULLETIN=NULL matches no row, so the delete removes
            // nothing.
            if(key==null)
            {
                stmt.setNull(1, java.sql.Types.VARCHAR);
            }
            else
            {
                // La colonne ID_BULLETIN est limitee a 36 caracteres
                if(key.length()>36)
                {
                    key=key.substring(0,36);
                }
                stmt.setString(1, key);
            }
            stmt.execute();
            // The bean and its OID are left as they were after the row is removed.
            if (!con.getAutoCommit() && doForceCommit())
            {
                con.commit();
            }
        }
        catch (java.sql.SQLException e)
        {
            throw new DataAccessException("Error while deleting IBulletinBean", e);
        }
        finally
        {
            if (initialCommitFlag != null)
            {
                try
                {
                    con.setAutoCommit(initialCommitFlag.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, stmt);
        }
    }

    /**
     * Reads every row with no WHERE clause; an empty table yields an empty list rather than null.
     */
    public java.util.List get() throws DataAccessException 
    {
        java.util.List list = new java.util.ArrayList();
        java.sql.Connection con = null;
        java.sql.Statement stmt = null;
        java.sql.ResultSet result = null;
        try
        {
            con = getConnection();
            stmt = con.createStatement();
            result = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (result.next())
            {
                list.add(decode(result));
            }
        }
        catch (java.sql.SQLException e)
        {
            throw new DataAccessException("Error while reading Bulletin list", e);
        }
        finally
        {
            DbToolkit.clean(con, stmt, result);
        }
        return list;
    }

    /**
     * A null argument fails the instanceof test too, so it raises
     * InvalidOIDImplementationException rather than a null pointer error.
     */
    public IBulletinBean get(OID iOID) throws DataAccessException, InvalidOIDImplementationException  
    {
        if( !(iOID instanceof BulletinOID))
        {
            throw new InvalidOIDImplementationException("Error while reading Bulletin, BulletinOID implementation is expected");
        }

        //Casting OID en BulletinOID
        BulletinOID bulletinOID = (BulletinOID)iOID;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        try
        {
            con = getConnection();
            stmt = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_BULLETIN=?");

            String idKey = bulletinOID.getIdBulletin();
            if(idKey == null)
            {
                stmt.setNull(1, java.sql.Types.VARCHAR);
            }
            else
            {
                // For example, a 40-character key is cut to its first 36 characters before
                // binding, matching delete's handling of the same column.
                if(idKey.length() > 36)
                {
                    idKey=idKey.substring(0,36);
                }
                stmt.setString(1, idKey);
            }

            //Execute la requete SQL
            result = stmt.executeQuery();

            //On se positionne sur le premier resultat
            if( !result.next())
            {
                // Only the first row is decoded; any further rows with the same id are ignored.
                return null; //Aucun resultat
            }

            //Decode le resultat
            return decode(result);
        }
        catch (java.sql.SQLException e)
        {
            throw new DataAccessException("Error while reading Bulletin by OID ["+bulletinOID.toString()+"]", e);
        }
        finally
        {
            DbToolkit.clean(con, stmt, result);
        }

    }

    /**
     * Unlike the single-row writes, this fires no TableEvent and leaves commit handling to the
     * connection's existing auto-commit setting.
     */
    public void deleteAll() throws DataAccessException 
    {
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;

        try
        {
            con = getConnection();
            stmt = con.prepareStatement("delete from "+ getTableName());
            stmt.executeUpdate();
        }
        catch (java.sql.SQLException e)
        {
            throw new DataAccessException("Error while clearing Bulletin", e);
        }
        finally
        {
            DbToolkit.clean(con,stmt);
        }
    }

    /**
     * Returns a new array on each call, in the same order as getFieldList; the paranoid checks
     * below compare result sets against it.
     */
    public Column []getColumns()
    {
        return new Column[] {
                IBulletinBean.IdBulletin,
                IBulletinBean.IdServiceJournalier,
                IBulletinBean.IdEquipage,
                IBulletinBean.IdAgent,
                IBulletinBean.HoroAgentCreation,
                IBulletinBean.HoroAgentModification,
                IBulletinBean.HoroDateCreation,
                IBulletinBean.HoroDateModification,
                IBulletinBean.Identifiant,
                IBulletinBean.HeureDebut,
                IBulletinBean.HeureFin
        };
    }

    /**
     * In paranoid mode, QueryUtil.assertColumns checks the incoming result set against the
     * bulletin columns before the base bulk insert runs.
     */
    public void insert(IDataResultSet iDataResultSet) throws DataAccessException 
    {
        if (isParanoid()) 
        {
            QueryUtil.assertColumns(iDataResultSet, getColumns());
        }
        super.insert(iDataResultSet);
    }

    /**
     * Applies the same paranoid column check, then passes updateOnlyIfNotEmpty through to the base
     * implementation unchanged.
     */
    public void updateOrInsert(IDataResultSet iDataResultSet, boolean updateOnlyIfNotEmpty) throws DataAccessException 
    {
        if (isParanoid()) 
        {
            QueryUtil.assertColumns(iDataResultSet, getColumns());
        }
        super.updateOrInsert(iDataResultSet, updateOnlyIfNotEmpty);
    }

    /**
     * A TableEvent is built only while notification is on; kind is one of the TableEvent constants
     * INSERT, UPDATE or DELETE used above.
     */
    protected void contentsChanged(int kind, IBulletinBean bean)
    {
        if (isNotifying())
        {
            contentsChanged(new TableEvent(kind, getTableName(), bean));
        }
    }
}
