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
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvEvenementBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.OtvEvenementOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * AbstractAccessor for IOtvEvenementBean
 */
public abstract class AbstractOtvEvenementBeanAccessor extends AbstractAccessor implements IAbstractOtvEvenementBeanAccessor
{
    /**
     * @param context
     */
    protected AbstractOtvEvenementBeanAccessor( IContext context )
    {
        super(context);
    }// AbstractOtvEvenementBeanAccessor

    //////////////////////////////////////////////////////
    // - 3. STRUCTURE MEMORY ACCESS LAYER (FRAMEWORK) -
    //////////////////////////////////////////////////////

    /**
     * Return Bean Name
     * @return Bean Name
     */
    public String getBeanId()
    {
        return "OTV_EVENEMENT";
    }// getBeanId



    /**
     * Returns Underlying DBMS Table Name for IOtvEvenementBean
     * @return Underlying DBMS Table Name for IOtvEvenementBean
     */
    protected String getTableName()
    {
        return "OTV_EVENEMENT";
    }// getTableName



    /**
    * Provides Underlying DBMS Table Field List for OtvEvenement
    * @return Underlying DBMS Table Field List for IOtvEvenementBean
    */
    protected String getFieldList()
    {
        return "ID_EVENT_OTV, ID_OTV, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_FAIT, DESCRIPTION, OBSERVATIONS";
    }// getFieldList



    /**
    * Provides All Fields list for OtvEvenement 
    * @return All Fields list for OtvEvenement
    */
    protected String getAllFieldsList()
    {
        return "ID_EVENT_OTV, ID_OTV, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_FAIT, DESCRIPTION, OBSERVATIONS";
    }// getAllFieldsList



    /**
     * Provides default Order By clause for OtvEvenement (may be overriden in external implementation)
     * @return default Order By clause for OtvEvenement
     */
    protected String getDefaultOrderByClause()
    {
        return "";
    }// getDefaultOrderByClause



    /**
     * Override from AbstractAccessor
     * Used to create new bean object during results loop
     * @param rs result set from JDBC request
     * @return the new bean as IBean object
     * @throws SQLException
     */
    protected IBean createBean( ResultSet rs ) throws SQLException
    {
        return decode(rs);
    }// createBean



    /**
     * Create new IOtvEvenementBean object from result set row
     * @param rs result set
     * @return new IOtvEvenementBean object
     * @throws SQLException
     */
    protected IOtvEvenementBean decode( ResultSet rs ) throws SQLException
    {
        // The bean factory class is looked up once and cached in a static field; concurrent first
        // calls may each load it, which yields the same Class object.
        IOtvEvenementBean otvEvenementBean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createOtvEvenementBean();

        OtvEvenementOID oid = new OtvEvenementOID();
        oid.setIdEventOtv(rs.getString("ID_EVENT_OTV"));

        //- FIELDS ----------------------------

        otvEvenementBean.setIdOtv(rs.getString("ID_OTV"));
        otvEvenementBean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        otvEvenementBean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        otvEvenementBean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        otvEvenementBean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        otvEvenementBean.setIdentifiant(rs.getString("IDENTIFIANT"));
        otvEvenementBean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
        otvEvenementBean.setDescription(rs.getString("DESCRIPTION"));
        otvEvenementBean.setObservations(rs.getString("OBSERVATIONS"));
        //- FIELDS ----------------------------

        otvEvenementBean.setOID(oid);
        // Clears the modified flag set by the setters above, so a freshly loaded bean is not seen
        // as changed and save() skips it until a real edit.
        otvEvenementBean.resetModified();
        return otvEvenementBean;
    }// decode



    /**
     * Save passed IOtvEvenementBean into DBMS.
     * if the OID is valid, this action will be considered as an update
     * if the OID is not valid, this action will be considered as an insertion
     * @throws DataAccessException on database error
     */
    public void save( IOtvEvenementBean instance ) throws DataAccessException
    {
        // A missing OID or one still flagged new means the row does not exist yet, so the bean is
        // inserted; otherwise an update is done only if something changed.
        if( instance.getOID() == null || instance.getOID().isNew() )
        {
            //- INSERT Case
            updateHorodatage(true, instance);
            insert(instance);
        } else
        {
            //--- Is the bean modified ?
            if( !instance.isModified() )
            {
                // An unmodified existing bean is neither written nor re-stamped, so its
                // modification date and agent stay as loaded.
                return;
            } else
            {
                //- UPDATE Case
                updateHorodatage(false, instance);
                update(instance);
            }// if
        }// if

        // Reached after both insert and update; insert and update already reset the flag, so this
        // is a second reset on success.
        instance.resetModified();
    }// save



    /**
     * Update horodatage entries
     * @param create
     */
    protected void updateHorodatage( boolean create, IOtvEvenementBean instance )
    {
        //-- Get Agent and date
        Agent agent = (Agent) getContext().get("currentAgent");
        // One Date instance is shared by creation and modification stamps, so on insert both dates
        // are identical.
        java.util.Date currentDate = new java.util.Date();
        // Requires a "currentAgent" entry in the context whose OID is an AgentOID; without one,
        // saving fails before any SQL runs.
        String agentId = ((AgentOID) agent.getOID()).getIdAgent();

        //-- If Create, tracks it
        if( create )
        {
            instance.setHoroDateCreation(currentDate);
            instance.setHoroAgentCreation(agentId);
        }// if

        //-- Modification way!
        instance.setHoroDateModification(currentDate);
        instance.setHoroAgentModification(agentId);
    }// updateHorodatage



    /**
     * Insert passed Bean
     * @param newInstance
     * @throws DataAccessException
     */
    protected void insert( IOtvEvenementBean newInstance ) throws DataAccessException
    {
        // Listeners are told about the insert before the statement runs, so they are notified even
        // if the insert then fails.
        contentsChanged(TableEvent.INSERT, newInstance);
        Connection conn = null;
        PreparedStatement stmt = null;
        java.io.InputStream in = null;
        Boolean autocommit = null;
        try
        {
            conn = getConnection();

            if( doForceCommit() )
            {
                // The previous autocommit mode is kept so the finally block can restore it on a
                // connection that may be shared or pooled.
                autocommit = conn.getAutoCommit(); //@autocommit                                           
                conn.setAutoCommit(false);
            }//if                                    

            String fields = getFieldList();
            int index = 1;

            // The ten placeholders must match the ten columns of getFieldList() in order; adding a
            // column means changing the list, the placeholders and the bindings below together.
            stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?)");

            OtvEvenementOID oid = (OtvEvenementOID) newInstance.getOID();
            String uidIdEventOtv = null;

            //- IdEventOtv identifier(s) management
            if( oid == null || oid.getIdEventOtv() == null )
            {
                // With no identifier yet, a generated UID becomes the key; it is written into an
                // existing OID at once, before the statement runs, so the OID keeps it even if the
                // insert fails.
                uidIdEventOtv = generateUID();
                stmt.setString(index++, uidIdEventOtv);

                if( oid != null )
                    oid.setIdEventOtv(uidIdEventOtv);

            } else
            {
                prepareString(stmt, index++, IOtvEvenementBean.IdEventOtv, oid.getIdEventOtv());
            }// if

            prepareString(stmt, index++, IOtvEvenementBean.IdOtv, newInstance.getIdOtv());
            prepareString(stmt, index++, IOtvEvenementBean.HoroAgentCreation, newInstance.getHoroAgentCreation());
            prepareString(stmt, index++, IOtvEvenementBean.HoroAgentModification, newInstance.getHoroAgentModification());
            prepareDate(stmt, index++, IOtvEvenementBean.HoroDateCreation, newInstance.getHoroDateCreation());
            prepareDate(stmt, index++, IOtvEvenementBean.HoroDateModification, newInstance.getHoroDateModification());
            prepareString(stmt, index++, IOtvEvenementBean.Identifiant, newInstance.getIdentifiant());
            prepareDate(stmt, index++, IOtvEvenementBean.DateFait, newInstance.getDateFait());
            prepareString(stmt, index++, IOtvEvenementBean.Description, newInstance.getDescription());
            prepareString(stmt, index++, IOtvEvenementBean.Observations, newInstance.getObservations());
            stmt.execute();

            // Commits only when this method turned autocommit off; if the connection was already
            // in manual mode, doForceCommit still leads to a commit here.
            if( !conn.getAutoCommit() && doForceCommit() )
            { //@autocommit
                conn.commit();
            }// if

            //-- Setting OID
            if( oid == null )
            {
                // With no OID at all the generated UID is only attached to the bean after a
                // successful execute, so a failed insert leaves the bean without an OID.
                oid = new OtvEvenementOID();
                oid.setIdEventOtv(uidIdEventOtv);
                newInstance.setOID(oid);
            } else
            {
                //- New instance has a valid OID, so it's not new anymore!
                oid.setNew(false);
            }// if

            newInstance.resetModified();



        } catch( SQLException e )
        {
            throw new DataAccessException("Error while saving IOtvEvenementBean", e);
        } finally
        {
            // Autocommit is non-null only when doForceCommit() switched it off, so the original
            // mode is restored only in that case.
            if( autocommit != null )
            {
                try
                {//@autocommit
                    conn.setAutoCommit(autocommit);
                } catch( SQLException e )
                {
                    e.printStackTrace();
                }// try
            }// if
            // The stream is never assigned in this method, so this block does nothing as written.
            if( in != null )
            {
                try
                {
                    in.close();
                } catch( Throwable t )
                {
                    t.printStackTrace();
                }// try
            }// if
            DbToolkit.clean(conn, stmt);
        }// try
    }// insert



    /**
     * Update passed Bean if modified
     * @param instance
     * @throws DataAccessException
     */
    protected void update( IOtvEvenementBean instance ) throws DataAccessException
    {
        //-- Checking is not modified (no need to save!)
        if( !instance.isModified() )
        {
            // Unmodified beans are skipped here too, so update() can be called directly without
            // causing a needless write or event.
            return;
        }// if

        // As with insert, listeners hear of the change before the statement is executed.
        contentsChanged(TableEvent.UPDATE, instance);
        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;

        try
        {
            conn = getConnection();

            if( doForceCommit() )
            {
                autocommit = conn.getAutoCommit(); //@autocommit                                                
                conn.setAutoCommit(false);
            }//if                                                        

            String query = "UPDATE " + getTableName() + " SET ";

            //- Building update query
            stmt = conn.prepareStatement(query + "ID_OTV=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, DATE_FAIT=?, DESCRIPTION=?, OBSERVATIONS=?" + " WHERE ID_EVENT_OTV=?");

            //-- Setup query arguments
            int index = 1;
            //-----------------------

            prepareString(stmt, index++, IOtvEvenementBean.IdOtv, instance.getIdOtv());
            prepareString(stmt, index++, IOtvEvenementBean.HoroAgentCreation, instance.getHoroAgentCreation());
            prepareString(stmt, index++, IOtvEvenementBean.HoroAgentModification, instance.getHoroAgentModification());
            prepareDate(stmt, index++, IOtvEvenementBean.HoroDateCreation, instance.getHoroDateCreation());
            prepareDate(stmt, index++, IOtvEvenementBean.HoroDateModification, instance.getHoroDateModification());
            prepareString(stmt, index++, IOtvEvenementBean.Identifiant, instance.getIdentifiant());
            prepareDate(stmt, index++, IOtvEvenementBean.DateFait, instance.getDateFait());
            prepareString(stmt, index++, IOtvEvenementBean.Description, instance.getDescription());
            prepareString(stmt, index++, IOtvEvenementBean.Observations, instance.getObservations());
            // The key is bound last to match the WHERE placeholder after the nine SET columns; the
            // cast requires the bean to carry an OtvEvenementOID.
            prepareString(stmt, index++, IOtvEvenementBean.IdEventOtv, ((OtvEvenementOID) instance.getOID()).getIdEventOtv());

            stmt.execute();
            if( !conn.getAutoCommit() && doForceCommit() )
            { //@autocommit
                conn.commit();
            }// if

            instance.resetModified();

        } catch( SQLException e )
        {
            throw new DataAccessException("Error while saving IOtvEvenementBean", e);
        } finally
        {

            if( autocommit != null )
            {
                try
                {//@autocommit
                    conn.setAutoCommit(autocommit);
                } catch( SQLException e )
                {
                    e.printStackTrace();
                }// try
            }// if
            DbToolkit.clean(conn, stmt);
        }// try
    }// update



    /**
     * Delete passed IOtvEvenementBean entry
     * @param instance Bean to Delete
     * @throws DataAccessException
     */
    public void delete( IOtvEvenementBean instance ) throws DataAccessException
    {
        //-- Checking OID
        if( instance.getOID() == null )
        {
            // Only a null OID is rejected; an OID with a null identifier is still accepted and
            // binds SQL NULL, which matches no row under "=".
            throw new DataAccessException("IOtvEvenementBean must have an OID to be deleted");
        }

        // The delete event is sent before the row is removed, and is sent even if the delete then
        // fails.
        contentsChanged(TableEvent.DELETE, instance);
        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean autocommit = null;
        try
        {
            conn = getConnection();

            if( doForceCommit() )
            {
                autocommit = conn.getAutoCommit(); //@autocommit                                
                conn.setAutoCommit(false);
            }// if

            //- Building deletion query
            String query = "DELETE FROM " + getTableName() + " WHERE ID_EVENT_OTV=?";

            stmt = conn.prepareStatement(query);

            String idEventOtvAsString = ((OtvEvenementOID) instance.getOID()).getIdEventOtv();
            if( idEventOtvAsString == null )
            {
                stmt.setNull(1, Types.VARCHAR);
            } else
            {
                // Identifiers longer than 36 characters are cut to 36 before binding; for example
                // a 40-character value is matched on its first 36 characters only.
                if( idEventOtvAsString.length() > 36 )
                {
                    idEventOtvAsString = idEventOtvAsString.substring(0, 36);
                }// if
                stmt.setString(1, idEventOtvAsString);
            }// if
            //- - - - - - - - - - - - - - - - - - -
            stmt.execute();

            if( !conn.getAutoCommit() && doForceCommit() )
            {//@autocommit
                conn.commit();
            }// if

        } catch( SQLException e )
        {
            throw new DataAccessException("Error while deleting IOtvEvenementBean", e);
        } finally
        {
            if( autocommit != null )
            {

                try
                {//@autocommit
                    conn.setAutoCommit(autocommit);
                } catch( SQLException e )
                {
                    e.printStackTrace();
                }// try
            }// if
            DbToolkit.clean(conn, stmt);
        }// try
    }// delete



    /**
     * Provides the list of all IOtvEvenementBean
     * @return list of all IOtvEvenementBean
     * @throws DataAccessException
     */
    public List get() throws DataAccessException
    {
        //- Local Object to Return
        List range = new ArrayList();

        // Access Connector Objects
        Connection conn = null;
        Statement stmt = null;

        //- result sets
        ResultSet rs = null;

        try
        {
            //- Getting connection
            conn = getConnection();

            //- Getting ResultSet
            stmt = conn.createStatement();
            // With the default empty order clause the query ends with a trailing space and rows
            // come back in whatever order the database chooses.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            //- Building list of element
            while( rs.next() )
            {
                // Each row becomes a fresh bean through decode(), so the list holds beans with
                // modified flags already cleared; an empty table gives an empty list.
                range.add(decode(rs));
            }// while

        }// try
        catch( SQLException e )
        {
            throw new DataAccessException("Error while reading OtvEvenement list", e);
        }// try
        finally
        {
            //- - No matter if there's or not an exception, close all opened resources
            DbToolkit.clean(conn, stmt, rs);
        }// try
        //- - Done!

        return range;
    }// get



    /**
     * Return element matching with passed OID
     * @param oid OID to find
     * @throws DataAccessException
     * @throws InvalidOIDImplementationException
     */
    public IOtvEvenementBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException
    {
        //- Checking passed OID
        if( !(oid instanceof OtvEvenementOID) )
        {
            // Any other OID type, and null, is rejected before a connection is opened.
            throw new InvalidOIDImplementationException("Error while reading OtvEvenement, OtvEvenementOID implementation is expected");
        }// if

        OtvEvenementOID oidOtvEvenement = (OtvEvenementOID) oid;

        // ------------------
        // - Local Variables
        // ------------------
        Connection conn = null;
        PreparedStatement pstmt = null;

        //- result sets
        ResultSet rs = null;

        try
        {
            //- Getting connection
            conn = getConnection();

            //- - Preparing statement
            pstmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_EVENT_OTV=?");

            //- IdEventOtv management 
            String idEventOtvAsString = oidOtvEvenement.getIdEventOtv();
            if( idEventOtvAsString == null )
            {
                pstmt.setNull(1, Types.VARCHAR);
            } else
            {
                // The same 36-character cut as in delete applies, so lookups and deletes agree on
                // which row a long identifier refers to.
                if( idEventOtvAsString.length() > 36 )
                {
                    idEventOtvAsString = idEventOtvAsString.substring(0, 36);
                }// if
                pstmt.setString(1, idEventOtvAsString);
            }// if


            //- - Running query
            rs = pstmt.executeQuery();

            if( !rs.next() )
            {
                // No matching row gives null rather than an exception; only the first row is used
                // if several match.
                return null;
            }// if

            // Resources are closed in the finally block after decode() has read the current row.
            return decode(rs);

        }// try
        catch( SQLException e )
        {
            throw new DataAccessException("Error while reading OtvEvenement by OID [" + oidOtvEvenement.toString() + "]", e);
        }// try
        finally
        {
            //- - No matter if there's or not an exception, close all opened resources
            DbToolkit.clean(conn, pstmt, rs);
        }// try
        //- - Done!
    }// get



    /**
     * Delete all IOtvEvenementBean from Db
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException
    {
        // ------------------
        // - Local Variables
        // ------------------
        Connection conn = null;
        // This removes every row without touching autocommit or sending a table event, unlike the
        // single-row delete.
        PreparedStatement pstmt = null;;

        try
        {
            //- Getting connection
            conn = getConnection();

            //- - Preparing statement
            //- - - - --------------------------------------------
            //- - Building delete query
            pstmt = conn.prepareStatement("delete from " + getTableName());
            //- - - - --------------------------------------------

            pstmt.executeUpdate();
        }// try
        catch( SQLException e )
        {
            throw new DataAccessException("Error while clearing OtvEvenement", e);
        }// try
        finally
        {
            //- - No matter if there's or not an exception, close all opened resources
            DbToolkit.clean(conn, pstmt);
        }// try
        //- - Done!
    }// deleteAll



    //////////////////////////////////////////////
    // - EXTERNAL MODEL INSERTION / UPDATION -
    //////////////////////////////////////////////



    /**
     * Returns access columns provided by this accessor
     * @return the managed columns for IOtvEvenementBean
     */
    public Column[] getColumns()
    {
        // Order follows the table field list, with the key first; the column checks in insert and
        // updateOrInsert compare against this array.
        return new Column[]
        {
        IOtvEvenementBean.IdEventOtv, IOtvEvenementBean.IdOtv, IOtvEvenementBean.HoroAgentCreation, IOtvEvenementBean.HoroAgentModification, IOtvEvenementBean.HoroDateCreation, IOtvEvenementBean.HoroDateModification, IOtvEvenementBean.Identifiant, IOtvEvenementBean.DateFait, IOtvEvenementBean.Description, IOtvEvenementBean.Observations};
    }// getColumns



    /**
     * Override from super implementation to provide paranoïd control about columns
     * that could have changed in the model
     * @param rs
     * @throws DataAccessException
     */
    public void insert( IDataResultSet rs ) throws DataAccessException
    {
        // In paranoid mode the incoming result set's columns are checked against getColumns()
        // before the inherited insertion runs.
        if( isParanoid() )
        {
            //-- Checking if rs is compliant with this
            com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(rs, getColumns());
        }

        //-- Performing insertion
        super.insert(rs);

    }// insert



    /**
     * Override from super implementation to provide paranoïd control about columns 
     * that could have changed in the model
     * @param rs
     * @param clear
     * @throws DataAccessException
     */
    public void updateOrInsert( IDataResultSet rs, boolean clear ) throws DataAccessException
    {
        // Same column check as insert, done before delegating so a mismatched result set is
        // refused before any row is written.
        if( isParanoid() )
        {
            //-- Checking if rs is compliant with what is managed by
            //-- this accessor
            com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(rs, getColumns());
        }

        //-- Performing insertion
        super.updateOrInsert(rs, clear);

    }// updateOrInsert

    ////////////////////////////////
    // - Content Change Listener -
    ////////////////////////////////



    /**
    * Warn contents has been modified
    * @param eventType type of update (@see TableEvent)
    * @param instance Modified Instance
    */
    protected void contentsChanged( int eventType, IOtvEvenementBean instance )
    {
        // Events are built only when notification is on, so with it off no TableEvent object is
        // created.
        if( isNotifying() )
            contentsChanged(new TableEvent(eventType, getTableName(), instance));
    }// contentsChanged

    //--------------------------------------------------------------------------------------

    static Class iBeanFactoryClass;

    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so callers of decode() get an unchecked
            // failure rather than a SQLException.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}// AbstractOtvEvenementBeanAccessor
