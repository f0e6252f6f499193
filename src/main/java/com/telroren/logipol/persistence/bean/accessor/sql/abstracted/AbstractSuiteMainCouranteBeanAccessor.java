/*
 * Maps rows of the SUITE_MAIN_COURANTE table to ISuiteMainCouranteBean objects and back with plain
 * JDBC, on top of AbstractAccessor's connection, notification and parameter helpers. save sends a
 * bean to insert when its OID is missing or new, and to update otherwise, after updateHorodatage
 * stamps the agent and the time. decode is the one row-to-bean path, shared by createBean and both
 * get methods. insert, update and delete fire a TableEvent before their statement runs. When
 * doForceCommit() is true, they turn auto-commit off, commit themselves and restore the earlier
 * setting in finally.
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
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteMainCouranteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.SuiteMainCouranteOID;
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
 * Abstract: it has no abstract methods here, but AbstractAccessor's hooks and the context are what
 * make it usable.
 */
public abstract class AbstractSuiteMainCouranteBeanAccessor extends AbstractAccessor implements IAbstractSuiteMainCouranteBeanAccessor 
{
    protected AbstractSuiteMainCouranteBeanAccessor( IContext context )
    {
        super(context);
    }
    
     public String getBeanId()
     {
        return "SUITE_MAIN_COURANTE";
     }

    protected String getTableName()
    {
        return "SUITE_MAIN_COURANTE";
    }
    
    /**
     * The column order here fixes the meaning of the insert placeholders 1 to 10 and matches
     * getColumns. Adding a column means changing this list, getAllFieldsList, the insert and
     * update parameter indexes, decode and getColumns together.
     */
    protected String getFieldList()
    {
        return "ID_SUITE_MC, ID_AGENT, ID_MC, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
    }

    protected String getAllFieldsList()
    {
        return "ID_SUITE_MC, ID_AGENT, ID_MC, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
    }    

    /**
     * Empty, so get() appends only a trailing space and the rows come back in whatever order the
     * database returns them.
     */
    protected String getDefaultOrderByClause()
    {
        return "";
    }
    
    protected IBean createBean( ResultSet rs ) throws SQLException
    {
        return decode( rs );
    }

    protected ISuiteMainCouranteBean decode( ResultSet rs ) throws SQLException
    {
        // The factory is looked up in the context by its Class object. The first call resolves
        // that class through loadClass and caches it in the static beanFactoryClass, so later
        // calls skip Class.forName.
        ISuiteMainCouranteBean bean = ((IBeanFactory)m_context.get( beanFactoryClass==null? ( beanFactoryClass=loadClass( "com.telroren.logipol.model.bean.IBeanFactory" ) ) : beanFactoryClass )).createSuiteMainCouranteBean();
        SuiteMainCouranteOID oid = new SuiteMainCouranteOID();

        // Only the key column goes into the OID. The other nine columns are copied onto the bean
        // itself.
        oid.setIdSuiteMc(rs.getString( "ID_SUITE_MC" ) );

        bean.setIdAgent( rs.getString( "ID_AGENT" ));
        bean.setIdMc( rs.getString( "ID_MC" ));
        bean.setHoroAgentCreation( rs.getString( "HORO_AGENT_CREATION" ));
        bean.setHoroAgentModification( rs.getString( "HORO_AGENT_MODIFICATION" ));
        // The three timestamp columns are converted to java.util.Date through DbToolkit; the
        // remaining columns are read as strings.
        bean.setHoroDateCreation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_CREATION" ) ) );
        bean.setHoroDateModification( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_MODIFICATION" ) ) );
        bean.setDateFait( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_FAIT" ) ) );
        bean.setExposeFait( rs.getString( "EXPOSE_FAIT" ));
        bean.setSuiteDonnee( rs.getString( "SUITE_DONNEE" ));

        bean.setOID( oid );
        // Clearing the modified flag after all the setters means a freshly read bean counts as
        // unchanged, so save() on it without edits returns early.
        bean.resetModified();

        return bean;
    }

    public void save( ISuiteMainCouranteBean bean ) throws DataAccessException
    {
        // A null OID or one flagged new means the row does not exist yet. Both creation and
        // modification stamps are set, then a row is inserted.
        if( bean.getOID()==null || bean.getOID().isNew())
        {
            updateHorodatage( true, bean );
            insert( bean );
        }
        else
        {
            // An existing bean that is not marked modified is left alone: no stamps, no SQL, no
            // event.
            if( !bean.isModified() )
            {
                return;
            }
            
            updateHorodatage( false, bean );
            update( bean );
        }
        
        // This also clears any modified state that updateHorodatage's setters may have left after
        // insert or update returned.
        bean.resetModified();
    }
    
    /**
    	update horodatage on creation or modification.
    */
    protected void updateHorodatage( boolean creation, ISuiteMainCouranteBean bean )
    {
        // Precondition: the context must hold an Agent under "currentAgent" whose OID is an
        // AgentOID. If it doesn't, the cast or the getIdAgent call throws before any field is
        // stamped.
        Agent agent = (Agent)getContext().get( "currentAgent" );
        
        // One Date instance is shared, so on creation the creation and modification stamps hold
        // exactly the same instant.
        Date date = new Date();
        
        String agt = ((AgentOID)agent.getOID()).getIdAgent();
        
        // Creation stamps are written only when the row is first created. Later updates keep them
        // and refresh only the modification pair.
        if( creation )
        {
            bean.setHoroDateCreation( date );
            bean.setHoroAgentCreation( agt );
        }
        bean.setHoroDateModification( date );
        bean.setHoroAgentModification( agt );
    }

    protected void insert( ISuiteMainCouranteBean bean ) throws DataAccessException
    {
        // The event is fired before the connection is opened, so listeners are told of the insert
        // even if the statement then fails.
        contentsChanged( TableEvent.INSERT, bean );

        Connection con = null;
        PreparedStatement st = null;
        InputStream is = null;
        Boolean commit = null;
        
        try
        {
            con = getConnection();
            
            // The original auto-commit value is kept in a Boolean so that finally can tell whether
            // it has to be restored. It stays null when commit forcing is off.
            if( doForceCommit() )
			{
				commit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
            
            String fieldList = getFieldList();
            
            st = con.prepareStatement( "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?)" );
            
            String idSuiteMc = null;
            
            SuiteMainCouranteOID oid = (SuiteMainCouranteOID)bean.getOID();
            
            // An existing key is used as is. Otherwise a new UID is generated and written into a
            // caller-supplied OID before execution, so that OID carries the key even if the insert
            // later fails.
            if( oid != null && oid.getIdSuiteMc() != null )
            {
                prepareString( st, 1, ISuiteMainCouranteBean.IdSuiteMc, oid.getIdSuiteMc());
            }
            else
            {
                idSuiteMc = generateUID();
                st.setString(1, idSuiteMc );
                if( oid!=null )
                {
                    oid.setIdSuiteMc(idSuiteMc);
                }
            }
        
        
        // Parameters 2 to 10 follow getFieldList order. The Column argument lets the prepareString
        // and prepareDate helpers pick a type for each column.
        prepareString( st, 2, ISuiteMainCouranteBean.IdAgent, bean.getIdAgent()
    );
        prepareString( st, 3, ISuiteMainCouranteBean.IdMc, bean.getIdMc()
    );
        prepareString( st, 4, ISuiteMainCouranteBean.HoroAgentCreation, bean.getHoroAgentCreation()
    );
        prepareString( st, 5, ISuiteMainCouranteBean.HoroAgentModification, bean.getHoroAgentModification()
    );
        prepareDate( st, 6, ISuiteMainCouranteBean.HoroDateCreation, bean.getHoroDateCreation()
    );
        prepareDate( st, 7, ISuiteMainCouranteBean.HoroDateModification, bean.getHoroDateModification()
    );
        prepareDate( st, 8, ISuiteMainCouranteBean.DateFait, bean.getDateFait()
    );
        prepareString( st, 9, ISuiteMainCouranteBean.ExposeFait, bean.getExposeFait()
    );
        prepareString( st, 10, ISuiteMainCouranteBean.SuiteDonnee, bean.getSuiteDonnee()
    );
        
            st.execute();

            // Only commits when commit forcing is on and auto-commit is off. With auto-commit on,
            // the driver has already committed the statement.
            if( !con.getAutoCommit() && doForceCommit() ) con.commit();
            
            // A bean saved without an OID receives a new OID built from the generated key. A
            // supplied OID is instead marked not new, so the next save() takes the update path.
            if( oid == null )
            {
                oid = new SuiteMainCouranteOID(  );
                oid.setIdSuiteMc(idSuiteMc);
                bean.setOID( oid );
            }
            else 
            {
                oid.setNew( false );
            }
            
            bean.resetModified();
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while saving ISuiteMainCouranteBean", e );
        }
        finally
        {
            // Restoring auto-commit in finally returns the connection to its previous mode on
            // success and on failure alike. An error while restoring is only printed, so the
            // original exception, if any, still propagates.
            if( commit!=null )
			{
				try
				{
					con.setAutoCommit( commit.booleanValue() );
				}
				catch( SQLException e )
				{
					e.printStackTrace();
				}
			}
            
            if( is != null )
            {
                try
                {
                    is.close();
                }
                catch( Throwable e )
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean( con, st );
        }
    }
    
    protected void update( ISuiteMainCouranteBean bean ) throws DataAccessException
    {
        // Unlike insert, update skips unchanged beans itself, so callers that bypass save() still
        // avoid a needless statement and event.
        if( !bean.isModified() ) 
        {
            return;
        }
        
        contentsChanged( TableEvent.UPDATE, bean );
        Connection con = null;
        PreparedStatement st = null;
        Boolean commit = null;
        
        try
        {
            con = getConnection();
            
            if( doForceCommit() )
			{
				commit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
            
            String sql = "UPDATE " + getTableName() + " SET ";
            
            // Nine SET placeholders followed by the key, so the key binds at index 10. The key
            // column is never changed by an update.
            st = con.prepareStatement( sql+ "ID_AGENT=?, ID_MC=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_FAIT=?, EXPOSE_FAIT=?, SUITE_DONNEE=?" + " WHERE ID_SUITE_MC=?" );
            
            
        
        
        prepareString( st, 1, ISuiteMainCouranteBean.IdAgent, bean.getIdAgent()
    );
        prepareString( st, 2, ISuiteMainCouranteBean.IdMc, bean.getIdMc()
    );
        prepareString( st, 3, ISuiteMainCouranteBean.HoroAgentCreation, bean.getHoroAgentCreation()
    );
        prepareString( st, 4, ISuiteMainCouranteBean.HoroAgentModification, bean.getHoroAgentModification()
    );
        prepareDate( st, 5, ISuiteMainCouranteBean.HoroDateCreation, bean.getHoroDateCreation()
    );
        prepareDate( st, 6, ISuiteMainCouranteBean.HoroDateModification, bean.getHoroDateModification()
    );
        prepareDate( st, 7, ISuiteMainCouranteBean.DateFait, bean.getDateFait()
    );
        prepareString( st, 8, ISuiteMainCouranteBean.ExposeFait, bean.getExposeFait()
    );
        prepareString( st, 9, ISuiteMainCouranteBean.SuiteDonnee, bean.getSuiteDonnee()
    );
        // Assumes the OID is a SuiteMainCouranteOID. A null OID reaching here throws a
        // NullPointerException rather than a DataAccessException.
        prepareString( st, 10, ISuiteMainCouranteBean.IdSuiteMc, (( SuiteMainCouranteOID) bean.getOID() ).getIdSuiteMc() );
        
            
            st.execute();

            if( !con.getAutoCommit() && doForceCommit() ) con.commit();
            
            bean.resetModified();
            
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while saving ISuiteMainCouranteBean", e );
        }
        finally
        {
            if( commit!=null )
			{
				try
				{
					con.setAutoCommit( commit.booleanValue() );
				}
				catch( SQLException e )
				{
					e.printStackTrace();
				}
			}
            DbToolkit.clean( con, st );
            
        }
    }
    
    public void delete( ISuiteMainCouranteBean bean ) throws DataAccessException
    {
         // A missing OID is rejected before any event or connection. An OID whose key is null is
         // still accepted and binds SQL NULL, which an equality WHERE does not match.
         if( bean.getOID()==null )
        {
            throw new DataAccessException( "ISuiteMainCouranteBean must have an OID to be deleted" );
        }
        
        contentsChanged( TableEvent.DELETE, bean );

        Connection con = null;
        PreparedStatement st = null;
        Boolean commit = null;
        
        try
        {
            con = getConnection();
			if( doForceCommit() )
			{
				commit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
            
            st = con.prepareStatement( "DELETE FROM " + getTableName() + " WHERE ID_SUITE_MC=?");

            String idSuiteMc = (( SuiteMainCouranteOID) bean.getOID() ).getIdSuiteMc();
            
            if( idSuiteMc == null )
            {
                st.setNull( 1, Types.VARCHAR );
            }
            else
            {
                // The key is cut to its first 36 characters before binding. For example, a
                // 40-character key is matched on characters 0 to 35 only.
                if( idSuiteMc.length() > 36 )
                {
                    idSuiteMc = idSuiteMc.substring( 0, 36 );
                }
                st.setString( 1, idSuiteMc );
            }            
            st.execute();

            if( !con.getAutoCommit() && doForceCommit() ) con.commit();
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while deleting ISuiteMainCouranteBean", e );
        }
        finally
        {
            if( commit!=null )
			{
				try
				{
					con.setAutoCommit( commit.booleanValue() );
				}
				catch( SQLException e )
				{
					e.printStackTrace();
				}
			}
            DbToolkit.clean( con, st );
        }
    }

    /**
     * Reads every row in one unfiltered query and decodes each row. An empty table yields an empty
     * list, never null.
     */
    public List get() throws DataAccessException
    {
        List ret = new ArrayList();
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            st = con.createStatement();
            // A plain Statement is used because the SQL has no parameters. The ORDER BY hook is
            // appended as is.
            rs = st.executeQuery( "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause() );

            while( rs.next() )
            {
                ret.add( decode( rs ) );
            }
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while reading SuiteMainCourante list", e );
        }
        finally
        {
            DbToolkit.clean( con, st, rs );
        }
        return ret;
    }

    public ISuiteMainCouranteBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException
    {
        // instanceof is false for null, so a null OID also ends here with
        // InvalidOIDImplementationException instead of a query.
        if( !( oid instanceof SuiteMainCouranteOID ) )
        {
            throw new InvalidOIDImplementationException( "Error while reading SuiteMainCourante, SuiteMainCouranteOID implementation is expected" );
        }

        SuiteMainCouranteOID galOID = ( SuiteMainCouranteOID ) oid;

        Connection con = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            st = con.prepareStatement( "SELECT " + getFieldList() + " FROM " + getTableName() + " " + "WHERE ID_SUITE_MC=?" );

            String idSuiteMc = galOID.getIdSuiteMc();
                if( idSuiteMc == null )
                {
                    st.setNull( 1, Types.VARCHAR );
                }
                else
                {
                    // Same 36-character cut as delete, so lookups and deletes match a long key in
                    // the same way.
                    if( idSuiteMc.length() > 36 )
                    {
                        idSuiteMc = idSuiteMc.substring( 0, 36 );
                    }
                    st.setString( 1, idSuiteMc );
                }
            
            
            rs = st.executeQuery();

            // No matching row returns null instead of throwing. When there are several matches,
            // only the first row is decoded.
            if( !rs.next() )
            {
                return null;
            }

            return decode( rs );
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while reading SuiteMainCourante by OID [" + galOID.toString() + "]", e );
        }
        finally
        {
            DbToolkit.clean( con, st, rs );
        }
    }
    
    /**
     * Removes every row in one statement. It fires no TableEvent and does no forced commit, so it
     * depends entirely on the connection's own commit mode.
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement st = null;
        try
        {
            con = getConnection();
            st = con.prepareStatement( "delete from " + getTableName() );
            st.executeUpdate();
        }
        catch( SQLException e )
        {
            throw new DataAccessException( "Error while clearing SuiteMainCourante", e );
        }
        finally
        {
            DbToolkit.clean( con, st );
        }
    }

    /**
     * A fresh array on each call, in the same order as getFieldList, so QueryUtil.assertColumns
     * checks data sets against exactly the columns this accessor writes.
     */
    public Column[] getColumns()
    {
        return new Column[] {
            ISuiteMainCouranteBean.IdSuiteMc,
            ISuiteMainCouranteBean.IdAgent,
            ISuiteMainCouranteBean.IdMc,
            ISuiteMainCouranteBean.HoroAgentCreation,
            ISuiteMainCouranteBean.HoroAgentModification,
            ISuiteMainCouranteBean.HoroDateCreation,
            ISuiteMainCouranteBean.HoroDateModification,
            ISuiteMainCouranteBean.DateFait,
            ISuiteMainCouranteBean.ExposeFait,
            ISuiteMainCouranteBean.SuiteDonnee
            };
    }

    /**
     * In paranoid mode, checks the result set against the columns defined in this accessor
     * before inserting.
     */
    public void insert( IDataResultSet ds ) throws DataAccessException 
    {
        // The column check runs only in paranoid mode. Otherwise the data set goes straight to the
        // superclass insert without validation here.
        if( isParanoid() )
        {
            QueryUtil.assertColumns( ds, getColumns() );    
        }
        super.insert( ds );
    }

    /**
     * In paranoid mode, checks the result set against the columns defined in this accessor
     * before updating or inserting.
     */
    public void updateOrInsert( IDataResultSet ds, boolean removeRowsNotInPage ) throws DataAccessException
    {
        if( isParanoid() )
        {
            QueryUtil.assertColumns( ds, getColumns() );    
        }
        super.updateOrInsert( ds, removeRowsNotInPage );
    }

    protected void contentsChanged( int type, ISuiteMainCouranteBean bean )
    {
        // Events are built and sent only while notifying is enabled. Otherwise the change passes
        // silently.
        if( isNotifying() )
        {
            contentsChanged( new TableEvent( type, getTableName(), bean ) );
        }
    }
    
    // lazily resolved bean factory class, used as context key
    static Class beanFactoryClass;
    /**
     * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
     * cause, so decode fails with an Error rather than a checked exception.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException ex )
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex );
        }
    }
}
