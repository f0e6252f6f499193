/*
 * Base class for SQL table accessors: subclasses supply the table's columns and a bean factory,
 * and inherit query execution, criteria and ordering factories, bulk insert and upsert of row
 * sets, transactions, and helpers that bind statement parameters. Connections, the SQL dialect and
 * transactions come from a ConnectionProvider looked up in the context given at construction.
 * Reads through executeQuery run a count query and then the real query, and hand the open
 * connection, statement and result set to the returned result set. Writes run one statement per
 * row and then record the modified table's name and time in the parameter table through
 * recordTableChange. The select methods and addCriteria reject any criterion that is not an
 * IQueryItem.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UUID;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IParametreTableBean;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IOrder;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.persistence.accessor.sql.query.AndCriteria;
import com.telroren.logipol.persistence.accessor.sql.query.ColumnCriteria;
import com.telroren.logipol.persistence.accessor.sql.query.IQueryItem;
import com.telroren.logipol.persistence.accessor.sql.query.IsNullCriteria;
import com.telroren.logipol.persistence.accessor.sql.query.MatchCriteria;
import com.telroren.logipol.persistence.accessor.sql.query.OrCriteria;
import com.telroren.logipol.persistence.accessor.sql.query.OrderBy;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.orm.sql.IDialect;
import com.telroren.orm.sql.PreparedStatementDebug;
import com.telroren.orm.sql.PreparedStatementProxy;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements both factory interfaces, so callers build criteria, orders and select queries from
 * the same accessor that will run them.
 */
public abstract class AbstractAccessor implements ICriteriaFactory, IQueryFactory
{
	/**
	 * Read through isParanoid; while true, executeQuery checks that an updatable cursor reads
	 * columns of only one table.
	 */
	protected static final boolean PARANOID = true;
	/**
	 * Holds the ConnectionProvider used for connections, the dialect and transactions; set once by
	 * the constructor.
	 */
	protected IContext m_context;
    /**
     * Notification flag, true by default, read by isNotifying and replaced by its one-argument
     * overload.
     */
    protected boolean m_notifying = true;
    /**
     * Per-instance flag exposed through setForceCommit and doForceCommit.
     */
    private boolean doForceCommit;

    /**
     * Update and insert SQL for the parameter table, static so they are built on first use by
     * recordTableChange and then shared by every accessor instance.
     */
    private static String tableChangeUpdateQuery;
    private static String tableChangeInsertQuery;

    public AbstractAccessor( IContext context )
    {
        m_context = context;
    }

    /**
     * Subclasses may override this to change the paranoid checks; here it returns the constant.
     */
    protected boolean isParanoid()
    {
        return PARANOID;
    }

    public boolean isNotifying()
    {
        return m_notifying;
    }

    /**
     * Acts as a setter: the argument replaces the notification flag.
     */
    public void isNotifying( boolean pValue )
    {
        m_notifying = pValue;
    }

    /**
     * Hook for subclasses when a table's contents change; here it only records the change time
     * through recordTableChange.
     */
    protected void contentsChanged( TableEvent pEvent )
    {
        recordTableChange( pEvent );
    }

    public void setForceCommit( boolean doForceCommit )
    {
        this.doForceCommit = doForceCommit;
    }

    public boolean doForceCommit()
    {
        return doForceCommit;
    }

    /**
     * Upserts a row keyed by the event's table name that holds the current time in the parameter
     * table: an update runs first, and an insert follows only when the update matched no row.
     */
    protected void recordTableChange( TableEvent pEvent )
    {
        // isRecordingTableChange returns true here, so a subclass overrides it to stop recording.
        if (isRecordingTableChange()) {
        Column nomTableColumn           = IParametreTableBean.NomTable;
        Column derniereModifColumn      = IParametreTableBean.DerniereModification;
        String tableName                = nomTableColumn.getTableName();

        // Events on the parameter table itself are skipped, so that table never gets a row for its
        // own name.
        if( !UtilToolkit.equals( pEvent.tableName, tableName ) )
        {
            // Both strings are built together, so testing one shows whether both exist. The update
            // binds (timestamp, table name) and the insert binds (table name, timestamp),
            // following its column list.
            if( tableChangeUpdateQuery == null )
            {
                tableChangeUpdateQuery = new StringBuffer().append( "update " )
                                                           .append( tableName )
                                                           .append( " set " )
                                                           .append( " " )
                                                           .append( derniereModifColumn.getColumnName() )
                                                           .append( "=?" )
                                                           .append( " where " )
                                                           .append( nomTableColumn.getColumnName() )
                                                           .append( "=?" )
                                                           .toString();

                tableChangeInsertQuery = new StringBuffer().append( "insert into " )
                                                           .append( tableName )
                                                           .append( " (" )
                                                           .append( nomTableColumn.getColumnName() )
                                                           .append( "," )
                                                           .append( derniereModifColumn.getColumnName() )
                                                           .append( ")" )
                                                           .append( " values (?,?)" )
                                                           .toString();
            }

            Connection          cnx     = null;
            PreparedStatement   stmt    = null;

            try
            {
                cnx                 = getConnection();

                // One Date serves both statements, so the update and the fallback insert record
                // the same instant.
                Date                today   = new Date();
                stmt                = cnx.prepareStatement( tableChangeUpdateQuery );

                stmt.setTimestamp( 1, DbToolkit.getDateAsTimestamp( today ) );
                stmt.setString( 2   , pEvent.tableName );

                // Zero rows updated means the table has no row yet, as on the first write to it,
                // so the update statement is closed and replaced by the insert.
                if( stmt.executeUpdate() == 0 )
                {
                    stmt.close();
                    stmt            = cnx.prepareStatement( tableChangeInsertQuery );

                    stmt.setString( 1, pEvent.tableName );
                    stmt.setTimestamp( 2, DbToolkit.getDateAsTimestamp( today ) );

                    stmt.executeUpdate();
                }
            }

            catch( SQLException e )
            {
                // Failures are logged and not rethrown, so a failed timestamp never makes the
                // caller's insert or update fail.
                getLogger().log( Level.SEVERE
                               , new StringBuffer().append( "Erreur lors de l'horodatage des changements de la table '" )
                                                   .append( pEvent.tableName )
                                                   .append( "'" )
                                                   .toString()
                                   , e );
            }

            finally
            {
                // Releases the connection and the last statement prepared; on the insert path the
                // update statement was already closed above.
                DbToolkit.clean( cnx, stmt );
            }
        }
        }
    }

    /**
     * Public and non-final, so a subclass can return false to turn recording off.
     */
    public boolean isRecordingTableChange ()
    {
        return true;
    }

    /**
     * Every accessor logs to the same named logger, so its output is configured in one place.
     */
    protected Logger getLogger()
    {
        return Logger.getLogger( "com.telroren.logipol" );
    }

    public IDataResultSet executeQuery( ISQLQuery pQuery )
        throws DataAccessException
    {
        // With an empty map the result is read-only and debug output is off.
        return executeQuery( pQuery, Collections.EMPTY_MAP );
    }

    /**
     * On success the returned result set holds the connection, statement and JDBC result set; they
     * are cleaned here only when an error occurs. Recognised params are the String key "debug"
     * with Boolean.TRUE and the key IDataResultSet.Updatable.class with a Boolean value; other
     * values are ignored, and a null map is allowed.
     */
    public IDataResultSet executeQuery( ISQLQuery pQuery, Map params )
        throws DataAccessException
    {
        Connection          cnx     = null;
        PreparedStatement   stmt    = null;
        ResultSet           rs      = null;

        try
        {
            boolean updatable = false;
            boolean debug = false;
            if (params != null) debug = Boolean.TRUE.equals(params.get("debug"));
            Object value = (params != null) ? params.get( IDataResultSet.Updatable.class ) : null;

            if( value != null && value instanceof Boolean )
            {
                updatable       = ((Boolean)value).booleanValue();
            }

            // An updatable cursor writes back to a single table, so columns from several tables
            // are rejected before any connection is taken.
            if( updatable && isParanoid() )
            {
                QueryUtil.assertSameTable( pQuery.getReturnedColumns(), "Impossible de créer un curseur éditable sur plusieurs tables" );
            }

            cnx                 = getConnection();

            IDialect            dialect     = getDialect();
            // The count query runs first on its own statement, which is closed before the main
            // statement is prepared on the same connection.
            String              sqlCount    = pQuery.getSQLCount( dialect );

            if (debug) getLogger().warning("Requête sqlCount="+sqlCount);

            stmt                = cnx.prepareStatement( sqlCount );

            // Parameters are bound the same way for both statements, so the count and the rows
            // match the same criteria.
            pQuery.prepareStatment( stmt, dialect );

            rs                  = stmt.executeQuery();

            // Stays -1 when the count query returns no row.
            int count = -1;
            if( rs.next() )
            {
                count           = rs.getInt( 1 );
            }

            rs.close();
            stmt.close();

            String              sql     = pQuery.getSQL( dialect );

            if (debug) getLogger().warning("Requête sql="+sql);

            // Starts true so read-only queries take the plain prepareStatement branch; only the
            // updatable case asks the driver.
            boolean             concurrency  = true;

            if( updatable )
            {
                try
                {
                    concurrency = cnx.getMetaData().supportsResultSetConcurrency( ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE );
                }

                catch( SQLException e )
                {
                    // A failed metadata call counts as no support, which leads to the "not
                    // supported" exception below.
                    concurrency = false;
                }
            }

            // A scroll-insensitive updatable cursor is used only when one was requested and the
            // driver supports it.
            if( updatable && concurrency )
            {
                stmt            = cnx.prepareStatement( sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE );
            }

            else
            {
                stmt            = cnx.prepareStatement( sql );
            }

            pQuery.prepareStatment( stmt, dialect );

            rs                  = stmt.executeQuery();

            if( updatable )
            {
                if( concurrency )
                {
                    // The mutable result set receives the connection and statement along with the
                    // count from the first query.
                    return new DataResultSetMutable( pQuery.getReturnedColumns(), rs, stmt, cnx, count );
                }

                else
                {
                    // The query has already run at this point; its resources are cleaned before
                    // the exception is thrown, and because that exception is not an SQLException
                    // it bypasses the catch below.
                    getLogger().warning( "Tentative de création d'un resultset updatable" );
                    DbToolkit.clean( cnx, stmt, rs );
                    throw new DataAccessException( "ResultSet éditable non supporté" );
                }
            }

            else
            {
                // Read-only result set holding the connection, statement, JDBC result set and the
                // count from the first query.
                return new DataResultSet( pQuery.getReturnedColumns(), rs, stmt, cnx, count );
            }
        }

        catch( SQLException e )
        {
            // Resources are released here only on failure, since on success they belong to the
            // returned set.
            DbToolkit.clean( cnx, stmt, rs );
            throw new DataAccessException( "Erreur à l'execution de la requête", e );
        }
    }

    /**
     * Writes each row of pResult, inserting only rows that do not exist yet. With
     * doSelectQueryFirst an exists query counts matching rows and a count of 0 leads to an insert,
     * so existing rows are left unchanged; otherwise an update runs first and an insert follows
     * only when it changed no row, so existing rows are updated.
     */
    protected void updateOrInsert( IDataResultSet pResult, boolean doSelectQueryFirst ) throws DataAccessException
    {
        Connection          cnx   = null;
        PreparedStatement   stmt  = null;
        PreparedStatement   innerStmt = null;
        ResultSet           rs     = null;

        String              query = "";

        try
        {
            cnx                 = getConnection();

            DataResultSetAdapter adapter = new DataResultSetAdapter(pResult);
            // The insert statement is prepared once and reused for each row that needs it.
            stmt                = cnx.prepareStatement( adapter.createInsertSQLQuery() );

            Object quelquechose = null;

            // requête de test d'existence ou requête de mise à jour selon le mode choisi
            if (doSelectQueryFirst)
            {
                innerStmt           = cnx.prepareStatement( adapter.createExistsSQLQuery() );
            } else
            {
                innerStmt = cnx.prepareStatement( adapter.createUpdateSQLQuery() );
            }

            int inserting = 0;
            while( adapter.next() )
            {
                // vrai si la ligne est absente et doit donc être insérée
                boolean update = false;
                if (doSelectQueryFirst)
                {
                    adapter.fillExistsStatement( innerStmt, getDialect() );
                    rs              = innerStmt.executeQuery();
                    // If the exists query returns no row at all, update stays false and the row is
                    // not inserted.
                    if (rs.next() && rs.getInt(1) == 0)
                    {
                        update = true;
                    }
                    // The result set is closed on each row so that only one is open at a time; the
                    // finally block covers an exception between execute and close.
                    if (rs != null)
                    {
                        try
                        {
                            rs.close();
                            rs = null;
                        }
                        catch( RuntimeException e )
                        {
                            e.printStackTrace();
                        }
                    }
                } else
                {
                    adapter.fillUpdateStatement( innerStmt, getDialect() );
                    // An update count of zero means no row with that key exists.
                    update = innerStmt.executeUpdate() == 0;
                }

                if( update )
                {
                    adapter.fillInsertStatement(stmt, getDialect());
                    stmt.executeUpdate();
                }
            }

            // One record per call, after all rows, using the table of the first column, so
            // getColumns must return at least one column; a failing row skips it because the
            // exception leaves the loop.
            recordTableChange( new TableEvent( TableEvent.INSERT, getColumns()[0].getTableName() ) );
        }

        catch( SQLException e )
        {
            throw new DataAccessException( "Erreur à l'execution de la requête", e );
        }

        finally
        {
            // Each resource is cleaned separately, innermost first, before the connection.
            DbToolkit.clean( rs );
            DbToolkit.clean( innerStmt );
            DbToolkit.clean( stmt );
            DbToolkit.clean( cnx  );
        }
    }

    protected void insert( IDataResultSet pResult ) throws DataAccessException
    {
        Connection          cnx   = null;
        PreparedStatement   stmt  = null;
        ResultSet           rs    = null;

        try
        {
            cnx                 = getConnection();

            DataResultSetAdapter adapter = new DataResultSetAdapter( pResult );
            // One statement is prepared and reused for every row, with no existence check, so rows
            // that already exist go to the database as plain inserts.
            stmt                = cnx.prepareStatement( adapter.createInsertSQLQuery() );

            while( adapter.next() )
            {
                adapter.fillInsertStatement( stmt, getDialect() );
                stmt.executeUpdate();
            }

            // The table is taken from the first column, as in updateOrInsert, and recorded once
            // after all rows.
            recordTableChange( new TableEvent( TableEvent.INSERT, getColumns()[0].getTableName() ) );

        }

        catch( SQLException e )
        {
            throw new DataAccessException( "Erreur à l'execution de la requête", e );
        }

        finally
        {
            DbToolkit.clean( cnx, stmt, rs );

        }
    }

    protected Connection getConnection() throws SQLException
    {
        // Each call asks the provider for a connection; callers here release it with
        // DbToolkit.clean or hand it to a result set.
        return getConnectionProvider().getConnection();
    }

    protected IConnectionProvider getConnectionProvider() throws SQLException
    {
        // getConnection and getDialect both depend on this lookup by the ConnectionProvider class
        // key.
        return (ConnectionProvider) m_context.get( ConnectionProvider.class );
    }

    protected ITransaction createTransaction() throws SQLException
    {
        // Transactions are created with an empty option map.
        return ((ConnectionProvider) m_context.get( ConnectionProvider.class )).createTransaction( Collections.EMPTY_MAP );
    }

    /**
     * Runs the command between begin and commit. Only a CommandException causes a rollback here,
     * and it is rethrown as an SQLException with the command error as its cause; end is called in
     * every case, including after a rollback.
     */
    protected void executeTransaction( ICommand pCommand ) throws SQLException
    {
        ITransaction        transaction = createTransaction();

        try
        {
            transaction.begin();
            pCommand.execute();
            transaction.commit();
        }

        catch( CommandException e )
        {
            transaction.rollback();
            SQLException        se  = new SQLException( "Echec de la transaction" );

            se.initCause( e );
            throw se;
        }

        finally
        {
            transaction.end();
        }
    }

    protected IContext getContext()
    {
        return m_context;
    }

    protected static String generateUID()
    {
    	return UUID.generateFormattedString();
    }

    /**
     * Méthode en charge d'obtenir les informations propres à la table associée à
     * l'accesseur pour une ligne donnée (itérateur).
     *
     * @param pResult Le result set situé sur la ligne à initialiser.
     *
     * @return Le bean remplit avec les infos de la base.
     * @throws SQLException si l'accés au contenu du result set est impossible
     */
    protected abstract IBean createBean( ResultSet pResult ) throws SQLException;

    /**
     * Méthode donnant la description des champs que retourne une requête de type
     * selectAll
     */
    protected abstract Column[] getColumns();

    /**
     * Nom de la table associée à l'accesseur.
     */
    protected abstract String getTableName();

    /**
     * Liste des colonnes lues par les requêtes de l'accesseur.
     */
    protected abstract String getFieldList();

    /**
     * Liste de toutes les colonnes de la table.
     */
    protected abstract String getAllFieldsList();

    /**
     * Clause "order by" par défaut des requêtes de l'accesseur.
     */
    protected abstract String getDefaultOrderByClause();

    public ICriteria createMatch( Column pLeft, Column pRight, int pMatchType )
    {
        // Column-to-column comparison; pMatchType is passed unchanged to MatchCriteria, as in
        // every createMatch overload that takes one.
        return new MatchCriteria( new ColumnCriteria( pLeft ), new ColumnCriteria( pRight ), pMatchType );
    }

    public ICriteria createMatch( Column pColumn, Date pValue, int pMatchType )
    {
        return new MatchCriteria( new ColumnCriteria( pColumn ), QueryUtil.createLiteral( pValue ), pMatchType );
    }

    public ICriteria createMatch( Column pColumn, int pValue, int pMatchType )
    {
        return new MatchCriteria( new ColumnCriteria( pColumn ), QueryUtil.createLiteral( pValue ), pMatchType );
    }

    public ICriteria createMatch( Column pColumn, long pValue, int pMatchType )
    {
        return new MatchCriteria( new ColumnCriteria( pColumn ), QueryUtil.createLiteral( pValue ), pMatchType );
    }

    public ICriteria createMatch( Column column, String pValue, int pMatchType ) throws QueryException
    {
        // The String literal is built with the match type as well, and the criterion is flagged as
        // long text when isLongText finds a column limit of 4000 or more.
        MatchCriteria match =  new MatchCriteria( new ColumnCriteria( column ), QueryUtil.createLiteral( pValue, pMatchType ), pMatchType );
        match.setLongText( isLongText( column ) );

        return match;
    }

    public ICriteria createIsNull( Column column ) throws QueryException
    {
        return new IsNullCriteria( new ColumnCriteria( column ) );
    }

    public ICriteria createNotNull( Column column ) throws QueryException
    {
        // The second argument true turns the null test into a not-null test.
        return new IsNullCriteria( new ColumnCriteria( column ), true );
    }

    public ICriteria createMatch( Column pColumn, boolean pValue ) throws QueryException
    {
        // Boolean equality always uses match type 1.
        return new MatchCriteria( new ColumnCriteria( pColumn ), QueryUtil.createLiteral( pValue ), 1 );
    }

    /**
     * Both operands are checked before casting, so a foreign ICriteria gives a QueryException
     * instead of a ClassCastException; a null operand also fails the instanceof test.
     */
    public ICriteria createAnd( ICriteria pCriteria1, ICriteria pCriteria2 ) throws QueryException
    {
        if( !(pCriteria1 instanceof IQueryItem) )
        {
            throw new QueryException( "Type de critère illégal" );
        }

        if( !(pCriteria2 instanceof IQueryItem) )
        {
            throw new QueryException( "Type de critère illégal" );
        }

        return new AndCriteria( (IQueryItem)pCriteria1, (IQueryItem)pCriteria2 );
    }

    /**
     * Same checks as createAnd, with the operands joined by OR.
     */
    public ICriteria createOr( ICriteria pCriteria1, ICriteria pCriteria2 ) throws QueryException
    {
        if( !(pCriteria1 instanceof IQueryItem) )
        {
            throw new QueryException( "Type de critère illégal" );
        }

        if( !(pCriteria2 instanceof IQueryItem) )
        {
            throw new QueryException( "Type de critère illégal" );
        }

        return new OrCriteria( (IQueryItem)pCriteria1, (IQueryItem)pCriteria2 );
    }

    public IDataResultSet selectAll() throws DataAccessException
    {
        // No criteria, no explicit order and an empty parameter map, so the set is read-only.
        return executeQuery( QueryUtil.createSelectQuery( getColumns() ) );
    }

    public IDataResultSet selectAll( Map pParams ) throws DataAccessException
    {
    	// Manipulation de l'ordre
    	Object 				paramOrder 	= (pParams != null) ? pParams.get( IOrder.class ) 	: null;
		OrderBy[] 			tabOrder 	= null;

    	// The order comes from the IOrder.class key as a List whose elements must be OrderBy
    	// instances, or toArray throws ArrayStoreException; any other value leaves tabOrder null.
    	if( paramOrder != null && paramOrder instanceof List )
    	{
    		List list = (List)paramOrder;

    		tabOrder = new OrderBy[list.size()];
    		list.toArray( tabOrder );
    	}

        // The whole map, order entry included, is passed on, so the debug and updatable flags
        // apply as in executeQuery.
        return executeQuery( QueryUtil.createSelectQuery( getColumns(), tabOrder ), pParams );
    }

    /**
     * A null criterion is accepted and selects every row; a non-null criterion must be an
     * IQueryItem.
     */
    public IDataResultSet select( ICriteria pCriteria, Map pParams ) throws DataAccessException
    {
        if( pCriteria != null && !(pCriteria instanceof IQueryItem) )
        {
            throw new DataAccessException( "Type de critère illégal" );
        }

        // Manipulation de l'ordre
    	Object 				paramOrder 	= (pParams != null) ? pParams.get( IOrder.class ) 	: null;
		OrderBy[] 			tabOrder 	= null;

    	if( paramOrder != null && paramOrder instanceof List )
    	{
    		List list = (List)paramOrder;

    		tabOrder = new OrderBy[list.size()];
    		list.toArray( tabOrder );
    	}

    	if ( pCriteria == null )
    	{
    		// Pas de critères spécifiés, donc on selectionne tout
    		return executeQuery( QueryUtil.createSelectQuery( getColumns(), tabOrder ), pParams );
    	}
    	else
    	{
	        // The last argument is the group-by list, null here.
	        return executeQuery( QueryUtil.createSelectQuery( getColumns(), (IQueryItem)pCriteria, tabOrder, null ), pParams );
	    }
    }

    /**
     * Unlike the two-argument form, a null criterion fails the instanceof test and is rejected
     * with DataAccessException.
     */
    public IDataResultSet select( ICriteria pCriteria ) throws DataAccessException
    {
        if( !(pCriteria instanceof IQueryItem) )
        {
            throw new DataAccessException( "Type de critère illégal" );
        }

        return executeQuery( QueryUtil.createSelectQuery( getColumns(), (IQueryItem)pCriteria ) );
    }

    public ISelectQuery createSelectQuery()
    {
        // Inner-class query bound to this accessor, so it uses this accessor's columns,
        // connections and createBean.
        return new SelectQueryImpl();
    }

    public IOrder createOrderAsc( Column pColumn ) throws QueryException
    {
        // Code 1 is used for ascending order and code 2 for descending.
        return new OrderBy( 1, pColumn );
    }

    public IOrder createOrderDesc( Column pColumn ) throws QueryException
    {
        return new OrderBy( 2, pColumn );
    }

    /**
     * Shared state for query objects: the criteria combined so far and a debug flag controlled
     * through the parameter methods.
     */
    class AbstractQueryImpl implements IQuery
    {
        IQueryItem      criteria;
        boolean         debug = false;

        public void addCriteria( ICriteria pCriteria ) throws QueryException
        {
            if( !(pCriteria instanceof IQueryItem) )
            {
                throw new QueryException( "Type de critère illégal" );
            }

            IQueryItem      c   = (IQueryItem)pCriteria;

            // Criteria chain to the left: adding c1, c2 and c3 gives And(And(c1, c2), c3).
            if( criteria == null )
            {
                criteria    = c;
            }

            else
            {
                criteria    = new AndCriteria( criteria, c );
            }
        }

        /**
         * Only the String key "debug" is recognised; any other key returns null.
         */
        public Object getParameter( Object pKey )
        {
            if( pKey instanceof String )
            {
                if( pKey.equals( "debug" ) ) return Boolean.valueOf( debug );
            }

            return null;
        }

        public void setParameter( Object pKey, Object pValue )
        {
            if( pKey instanceof String )
            {
                // The value must be a Boolean; null fails on unboxing and any other type fails the
                // cast.
                if( pKey.equals( "debug" ) ) debug = ((Boolean)pValue).booleanValue();
            }
        }

        public void unsetParameter( Object pKey )
        {
            if( pKey instanceof String )
            {
                // Resets debug to false, its initial value.
                if( pKey.equals( "debug" ) ) debug = false;
            }
        }
    }

    class SelectQueryImpl extends AbstractQueryImpl implements ISelectQuery
    {
        /**
         * Orders and group-bys keep the order in which they were added.
         */
        List       orders   = new ArrayList();
        List       groupBys = new ArrayList();

        public void addOrder( IOrder pOrderBy ) throws QueryException
        {
            if( !(pOrderBy instanceof OrderBy) )
            {
                throw new QueryException( "Type de tri illégal" );
            }

            orders.add( pOrderBy );
        }

        public OrderBy[] orderBy()
        {
            // A fresh array is built on each call, so changes to it do not alter the query.
            OrderBy[]   o   = new OrderBy[orders.size()];
            orders.toArray( o );

            return o;
        }

        public void addGroupBy( IOrder pOrderBy ) throws QueryException
        {
            if( !(pOrderBy instanceof OrderBy) )
            {
                throw new QueryException( "Type de tri illégal" );
            }

            groupBys.add( pOrderBy );
        }

        public OrderBy[] groupBy()
        {
            OrderBy[]   o   = new OrderBy[groupBys.size()];
            groupBys.toArray( o );

            return o;
        }

        /**
         * Unlike the outer executeQuery, this reads every row into a list of beans built by
         * createBean and cleans all resources before returning; a query with no rows gives an
         * empty list.
         */
        public List executeQuery() throws DataAccessException
        {
            ISQLQuery           query   = QueryUtil.createSelectQuery( getColumns(), criteria, orderBy(), groupBy() );
            List                history = new ArrayList();

            Connection          cnx     = null;
            PreparedStatement   stmt    = null;
            ResultSet           rs      = null;
            Object              bean    = null;

            try
            {
                IDialect        dialect = getDialect();
                cnx                 = getConnection();
                String          sql     	= query.getSQL( dialect );

                if (debug) System.out.println("SelectQueryImpl.executeQuery(sql=--> "+ sql + " <--");
                stmt                = cnx.prepareStatement( sql );

                // With debug on, the statement is wrapped so bound parameters can be dumped;
                // prepareStatment then binds through the wrapper.
                if (debug) stmt = new PreparedStatementDebug(stmt);

                query.prepareStatment( stmt, dialect );

                if (debug) {
                    PreparedStatementDebug dbg = (PreparedStatementDebug)stmt; 
                    dbg.dumpParameters(System.out);
                    // remonte jusqu'à l'instruction réelle enveloppée par les proxys
                    PreparedStatement inner = dbg;
                    while (inner instanceof PreparedStatementProxy) inner = ((PreparedStatementProxy)inner).getDelegate();
                    // Prints the class and text of the innermost statement, reached by following
                    // getDelegate through every proxy layer.
                    System.out.println("SelectQueryImpl.executeQuery("+ inner.getClass()+ "\n\t >>"+inner+"<<<<");
                    
                }
                
                rs                  = stmt.executeQuery();

                // One bean per row, in the order the database returns them.
                while( rs.next() )
                {
                    bean            = createBean( rs );
                    history.add( bean );
                }
            }

            catch( SQLException e )
            {
                throw new DataAccessException( "Erreur à l'execution de la requête", e );
            }

            finally
            {
                // Resources are released whether the loop finished or an exception left it.
                DbToolkit.clean( cnx, stmt, rs );
            }

            return history;
        }

        // Même requête qu'executeQuery mais selectionne seulement le count
        // du nombre de lignes trouvées
        public int executeCountQuery() throws DataAccessException
        {
            // Built from the same criteria, orders and group-bys as executeQuery, but rendered by
            // getSQLCount into a count.
            ISQLQuery           query   = QueryUtil.createSelectQuery( getColumns(), criteria, orderBy(), groupBy() );

            Connection          cnx     = null;
            PreparedStatement   stmt    = null;
            ResultSet           rs      = null;
            Object              bean    = null;

            // Returned as -1 when the count query yields no row.
            int                 count   = -1;

            try
            {
                IDialect        dialect = getDialect();
                cnx                 = getConnection();
                String          sql     = query.getSQLCount( dialect );

                // In debug mode only the SQL is printed here; parameters are not dumped.
                if (debug) System.out.println("SelectQueryImpl.executeQuery(sql=--> "+ sql + " <--");
                stmt                = cnx.prepareStatement( sql );
                query.prepareStatment( stmt, dialect );
                rs                  = stmt.executeQuery();

                if( rs.next() )
                {
                    count           = rs.getInt( 1 );
                }
            }

            catch( SQLException e )
            {
                throw new DataAccessException( "Erreur à l'execution de la requête", e );
            }

            finally
            {
                DbToolkit.clean( cnx, stmt, rs );
            }

            return count;
        }
    }

    protected IDialect getDialect() throws SQLException
    {
        // The dialect drives SQL rendering and vendor checks such as the Oracle truncation in
        // prepareString.
        return getConnectionProvider().getDialect();
    }

    /**
     * The prepare methods bind a value and return what was bound, so a caller keeps the value
     * actually written; among them only prepareString reads pColumn.
     */
    public double prepareDouble( PreparedStatement pStmt, int pIndex, Column pColumn, double pValue ) throws SQLException
    {
        pStmt.setDouble( pIndex, pValue );
        return pValue;
    }

    public long prepareLong( PreparedStatement pStmt, int pIndex, Column pColumn, long pValue ) throws SQLException
    {
        pStmt.setLong( pIndex, pValue );
        return pValue;
    }

    public boolean prepareBoolean( PreparedStatement pStmt, int pIndex, Column pColumn, boolean pValue ) throws SQLException
    {
        pStmt.setBoolean( pIndex, pValue );
        return pValue;
    }

    /**
     * Null becomes an SQL NULL of type TIMESTAMP; any other date is converted to a Timestamp by
     * DbToolkit.
     */
    public Date prepareDate( PreparedStatement pStmt, int pIndex, Column pColumn, Date pValue ) throws SQLException
    {
        if( pValue == null )
        {
            pStmt.setNull( pIndex, Types.TIMESTAMP );
            return null;
        }

        pStmt.setTimestamp( pIndex, DbToolkit.getDateAsTimestamp( pValue ) );
        return pValue;
    }

    public String prepareString( PreparedStatement pStmt, int pIndex, Column pColumn, String pValue ) throws SQLException
    {
        // Null becomes an SQL NULL of type VARCHAR, and null is returned.
        if( pValue == null )
        {
            pStmt.setNull( pIndex, Types.VARCHAR );
            return null;
        }

        // Every U+0092 character is replaced by an apostrophe before the length check, so the
        // limit applies to the replaced text.
        String                  value   = pValue.replace('\u0092','\'');
        // Columns without a text limit receive the full value.
        if( pColumn.hasTextLimit() )
        {
            int                 textlimit   = pColumn.getTextLimit();

            if( value.length() > textlimit )
            {
                // A limit of exactly 4000 marks a long text column; it is only cut for the Oracle
                // dialect, while other vendors receive the full string. Any other limit
                // truncates, e.g. limit 10 turns a 14-character value into its first 10.
                if( textlimit == 4000 )
                {
                    // Contournement pour long varchar
                    if( getDialect().getVendor() == DbToolkit.DATABASE_ORACLE )
                    {
                        value   = value.substring( 0, textlimit );
                    }
                }

                else
                {
                    value       = value.substring( 0, textlimit );
                }
            }
        }



        // The value bound and returned is the replaced and possibly truncated text.
        pStmt.setString( pIndex, value );
        return value;
    }

    protected String formatPattern( String pPattern ) throws SQLException
    {
        // Defaults to upper-casing the pattern.
        return formatPattern( pPattern, true );
    }

    protected String formatPattern( String pPattern, boolean pUpperCase ) throws SQLException
    {
        // Pattern formatting depends on the dialect, so it needs a provider lookup and can throw
        // SQLException.
        return SqlUtil.formatPattern( pPattern, getDialect(), pUpperCase );
    }

    boolean isLongText( Column pColumn )
    {
        // A limit of 4000 or more counts as long text and a null column as not long; createMatch
        // and formatUpperCase both rely on this test.
        if (pColumn != null) return (pColumn.getTextLimit() >= 4000);
        return false;
    }

    protected String formatUpperCase( Column pColumn, String pValue ) throws SQLException
    {
        // The long-text upper-case expression is used for long text columns and the plain one
        // otherwise, so the upper-case expression matches the column kind.
        return DbToolkit.getSqlExpression( getDialect().getVendor(), isLongText( pColumn ) ? 
        		DbToolkit.EXPRESSION_UPPERCASE_LONGTEXT : DbToolkit.EXPRESSION_UPPERCASE 
        		, pValue );
    }


}
