/*
 * Maps rows of the BRIGADE table to IBrigadeBean objects and writes beans back through JDBC.
 * decode builds one bean from the current result-set row and is shared by createBean and both get
 * methods. save sends a bean to insert or update depending on its OID. insert, update and delete
 * each fire a table event first, take a connection from the inherited getConnection and switch off
 * auto-commit when doForceCommit is true. They commit, then restore the earlier auto-commit mode
 * in finally before DbToolkit.clean releases the resources. The bulk insert and updateOrInsert
 * check the incoming columns against getColumns when isParanoid is true, then delegate to the base
 * class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;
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
import java.util.ArrayList;
import java.util.List;

/**
 * AbstractBrigadeBeanAccessor is the SQL iAccessor implementation for IBrigadeBean elements.
 */
public abstract class AbstractBrigadeBeanAccessor 
    extends AbstractAccessor
    implements IAbstractBrigadeBeanAccessor
{
    /** 
     * The table name 
     */
    protected String getTableName() { return "BRIGADE"; }

    /** 
     * The SQL field list. Used in the SELECT and INSERT statements
     */
    protected String getFieldList() { return "ID_BRIGADE, ID_POSTE, NOM, ID_CHEF_BRIGADE, ACTIF"; }

    /** 
     * The complete SQL field list
     */

    protected String getAllFieldsList() { return "ID_BRIGADE, ID_POSTE, NOM, ID_CHEF_BRIGADE, ACTIF"; }

    /** 
     * The ORDER BY clause
     */
    protected String getDefaultOrderByClause() { return ""; }
    
	/**
	 * Constructor for AbstractBrigadeBeanAccessor.
	 */
	protected AbstractBrigadeBeanAccessor(IContext context) 
	{
		// decode later reads an IBeanFactory from m_context, so the context given here must hold
		// one.
		super(context);
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.iAccessor#getBeanId()
	 */
	@Override
	public String getBeanId() { return "BRIGADE"; }

    /**
     * @see AbstractAccessor#createBean(ResultSet)
     */
    protected IBean createBean(ResultSet rs) throws SQLException
    {
        return decode( rs );
    }

    /**
     * @see IBeanAccessor#decode(ResultSet)
     */
    protected IBrigadeBean decode(ResultSet rs) throws SQLException
    {
        // The bean comes from the context's factory rather than a constructor, so whatever
        // IBrigadeBean implementation the factory returns is what every read produces.
        IBrigadeBean bean = ((IBeanFactory)m_context.get( IBeanFactory.class ) ).createBrigadeBean();        
        BrigadeOID oid = new BrigadeOID();
        oid.setIdBrigade( rs.getString( "ID_BRIGADE" ) );
        bean.setIdPoste( rs.getString( "ID_POSTE" ) );
        bean.setNom( rs.getString( "NOM" ) );
        bean.setIdChefBrigade( rs.getString( "ID_CHEF_BRIGADE" ) );
        bean.setActif( rs.getBoolean( "ACTIF" ) );
        // The OID is attached after the column values, and resetModified runs last, so a freshly
        // loaded bean starts out unmodified and a later save skips the UPDATE until a setter
        // changes it.
        bean.setOID( oid );
        bean.resetModified();
        return bean;
    }    

    /**
     * @see IBrigadeBeanAccessor#save(IBrigadeBean)
     */
    public void save (IBrigadeBean bean) throws DataAccessException
    {
        // A null OID or one flagged new means the row does not exist yet and goes to insert.
        // Otherwise an unmodified bean returns early, and a modified one is updated.
        if ( bean.getOID() == null || bean.getOID().isNew() )
            insert ( bean );
        else
        {
            // If the bean has not been modified
            if ( bean.isModified() == false ) return;
            else
                update( bean );
        }
        bean.resetModified();
    }

    /**
     * @see IBrigadeBeanAccessor#insert(IBrigadeBean)
     */
    protected void insert ( IBrigadeBean  bean ) throws DataAccessException
    { 
        // The event fires before any SQL runs, so listeners hear about the insert even if the
        // statement then fails.
        contentsChanged( TableEvent.INSERT, bean );

        Connection       sqlCx   = null;
        PreparedStatement pst     = null;
        InputStream       stream  = null;
        Boolean           wasAuto = null;
        
        try
        {
            sqlCx = getConnection();
            
            if ( doForceCommit() ) 
            {
                // wasAuto is set only when a commit is forced. The finally block uses its null
                // value to know there is no mode to restore.
                wasAuto = sqlCx.getAutoCommit();
                sqlCx.setAutoCommit( false );
            }

            String fieldList = getFieldList();
            
            // The five placeholders follow the column order of getFieldList. Adding a column means
            // changing the field list, the placeholder count and the parameter indices below
            // together.
            String sql = "INSERT INTO " + 
                    getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?)";

            pst = sqlCx.prepareStatement( sql );

            BrigadeOID oid = (BrigadeOID)bean.getOID();
            String idBrigade = null;
            // An id already present on the OID is kept. Otherwise generateUID supplies one and
            // writes it back into the OID. For example, a new OID with a null id receives the
            // generated value, so the caller can read the key after save.
            if ( oid != null && oid.getIdBrigade() != null )
            {
                idBrigade = oid.getIdBrigade();
                prepareString( pst, 1, IBrigadeBean.IdBrigade, idBrigade );
            }
            else
            {
                idBrigade = generateUID();
                // The generated id is bound directly with setString instead of prepareString.
                pst.setString( 1, idBrigade );
                if ( oid != null )
                    oid.setIdBrigade( idBrigade );
            }

            prepareString( pst, 2, IBrigadeBean.IdPoste, bean.getIdPoste() );
            prepareString( pst, 3, IBrigadeBean.Nom, bean.getNom() );
            prepareString( pst, 4, IBrigadeBean.IdChefBrigade, bean.getIdChefBrigade() );
            prepareBoolean( pst, 5, IBrigadeBean.Actif, bean.getActif() );

            pst.execute();
            
            // The commit happens only when a commit is forced and the connection is not in
            // auto-commit. With auto-commit on, the execute has already been committed.
            if ( !sqlCx.getAutoCommit() && doForceCommit() )
                sqlCx.commit();
            
            // A bean saved without an OID gets one holding the id used for the row. An existing
            // OID is marked not new, so the next save on this bean goes to update.
            if ( oid == null )
            {
                oid = new BrigadeOID();
                oid.setIdBrigade( idBrigade );
                bean.setOID( oid );
            }
            else
                oid.setNew( false );
            
            bean.resetModified();
        }
        catch ( SQLException e )
        {
            throw new DataAccessException( 
                    "Error while saving IBrigadeBean", e );
        }
        finally
        {
            if ( wasAuto != null )
            {
                // Restores the caller's auto-commit mode even when the insert failed. A failure
                // here is only printed, so it cannot hide the original exception.
                try { sqlCx.setAutoCommit( wasAuto.booleanValue() ); } catch ( SQLException e ) { e.printStackTrace(); }
            }
            if ( stream != null )
            {
                try { stream.close(); } catch ( Throwable t ) { t.printStackTrace(); }
            }
            DbToolkit.clean( sqlCx, pst );
        }
    }

    /**
     * @see IBrigadeBeanAccessor#update(IBrigadeBean)
     */
    protected void update ( IBrigadeBean  bean ) throws DataAccessException
    { 
        // If the bean has not been modified
        if ( bean.isModified() == false ) return;
        
        // update re-checks the modified flag because it is protected and can be called without
        // going through save.
        contentsChanged( TableEvent.UPDATE, bean );

        Connection sqlCx = null;
        PreparedStatement pst = null;
        Boolean           wasAuto = null;
        
        try
        {
            sqlCx = getConnection();
            
            if ( doForceCommit() ) 
            {
                wasAuto = sqlCx.getAutoCommit();
                sqlCx.setAutoCommit( false );
            }

            // ID_BRIGADE appears only in the WHERE clause, as the fifth parameter; the primary key
            // itself is never changed by an update.
            String sql = "UPDATE " + getTableName() + " SET " +
                         "ID_POSTE=?, NOM=?, ID_CHEF_BRIGADE=?, ACTIF=?" +
                         " WHERE ID_BRIGADE=?";
            
            pst = sqlCx.prepareStatement( sql );
                
            prepareString( pst, 1, IBrigadeBean.IdPoste, bean.getIdPoste() );
            prepareString( pst, 2, IBrigadeBean.Nom, bean.getNom() );
            prepareString( pst, 3, IBrigadeBean.IdChefBrigade, bean.getIdChefBrigade() );
            prepareBoolean( pst, 4, IBrigadeBean.Actif, bean.getActif() );
            // Requires the bean's OID to be a non-null BrigadeOID. Anything else fails here with a
            // runtime exception instead of a DataAccessException.
            prepareString( pst, 5, IBrigadeBean.IdBrigade, ((BrigadeOID)bean.getOID()).getIdBrigade() );
            
            pst.execute();
            
            if ( !sqlCx.getAutoCommit() && doForceCommit() )
                sqlCx.commit();
                
            bean.resetModified();
        }
        catch ( SQLException e )
        {
            throw new DataAccessException( 
                    "Error while saving IBrigadeBean", e );
        }
        finally
        {
            if ( wasAuto != null )
            {
                try { sqlCx.setAutoCommit( wasAuto.booleanValue() ); } catch ( SQLException e ) { e.printStackTrace(); }
            }
            DbToolkit.clean( sqlCx, pst );
        }
    }

    /**
     * @see IBrigadeBeanAccessor#delete(IBrigadeBean)
     */
    public void delete (IBrigadeBean bean) throws DataAccessException  
    {
        // Only a null OID is rejected. An OID whose id is null binds SQL NULL below, and under
        // standard SQL comparison rules ID_BRIGADE=NULL matches no row, so nothing is deleted.
        if ( bean.getOID() == null )
            throw new DataAccessException( "IBrigadeBean must have an OID to be deleted" );

        contentsChanged( TableEvent.DELETE, bean );

        Connection sqlCx = null;
        PreparedStatement pst = null;
        Boolean           wasAuto = null;
        
        try
        {
            sqlCx = getConnection();
            
            if ( doForceCommit() ) 
            {
                wasAuto = sqlCx.getAutoCommit();
                sqlCx.setAutoCommit( false );
            }
            String sql = "DELETE FROM " + getTableName() + " WHERE ID_BRIGADE=?";
            
            pst = sqlCx.prepareStatement( sql );

            String idBrigade = ((BrigadeOID)bean.getOID()).getIdBrigade();
            if ( idBrigade == null )
                pst.setNull( 1, java.sql.Types.VARCHAR );
            else
            {
                // Ids longer than 36 characters are cut to their first 36 before binding. For
                // example, a 40-character id is matched on its leading 36 characters.
                if ( idBrigade.length() > 36 )
                    idBrigade = idBrigade.substring( 0, 36 );
                pst.setString( 1, idBrigade );
            }
            
            pst.execute();
            
            if ( !sqlCx.getAutoCommit() && doForceCommit() )
                sqlCx.commit();
        }
        catch ( SQLException e )
        {
			throw new DataAccessException( 
				"Error while deleting IBrigadeBean", e );
        }
        finally
        {
            if ( wasAuto != null )
            {
                try { sqlCx.setAutoCommit( wasAuto.booleanValue() ); } catch ( SQLException e ) { e.printStackTrace(); }
            }
            DbToolkit.clean( sqlCx, pst );
        }
    }

	/**
	 * @see IBrigadeBeanAccessor#get()
     */
    public List get () throws DataAccessException  
	{
        // When the table is empty the loop adds nothing, so the caller gets an empty list, never
        // null.
        ArrayList list = new ArrayList();
		Connection sqlCx = null;
		Statement  st    = null;
        ResultSet  rs    = null;

		try
		{
			sqlCx = getConnection();

            st = sqlCx.createStatement();

            // getDefaultOrderByClause returns an empty string here, so rows come back in whatever
            // order the database chooses.
            String sql = "SELECT " + getFieldList() +                         
                         " FROM " + getTableName() + " " + getDefaultOrderByClause();

			rs = st.executeQuery( sql );

			while ( rs.next() )
			{
				list.add( decode( rs ) );
			}
        } 
		catch ( SQLException e )
        {
			throw new DataAccessException( 
				"Error while reading Brigade list", e );
        }
		finally
		{
			DbToolkit.clean( sqlCx, st, rs );
		}

		return list;
	}

	/**
	 * @see IBrigadeBeanAccessor#get(OID)
     */
    public IBrigadeBean get ( OID oid ) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null OID also fails the instanceof test, so it raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if ( ! ( oid instanceof BrigadeOID ) )
			throw new InvalidOIDImplementationException( 
				"Error while reading Brigade, BrigadeOID implementation is expected" );
        
        BrigadeOID cOid = (BrigadeOID)oid;
        
		Connection        sqlCx = null;
		PreparedStatement pst   = null;
        ResultSet         rs    = null;

        try
		{
			sqlCx = getConnection();

            String sql = "SELECT " + getFieldList() + 
                         " FROM " + getTableName() + " WHERE ID_BRIGADE=?";

			pst = sqlCx.prepareStatement( sql );

            String idBrigade = cOid.getIdBrigade();
            if ( idBrigade == null )
                pst.setNull( 1, java.sql.Types.VARCHAR );
            else
            {
                // Applies the same 36-character truncation as delete, so both look up the same key
                // for an overlong id.
                if ( idBrigade.length() > 36 )
                    idBrigade = idBrigade.substring( 0, 36 );
                pst.setString( 1, idBrigade );
            }

            rs = pst.executeQuery();

			// Only the first matching row is decoded. When no row matches, control leaves the try
			// block and the method returns null.
			if ( rs.next() )
			{
				// Returning from inside try still runs the finally block, so the connection and
				// result set are cleaned before the bean reaches the caller.
				return decode( rs );
			}
        } 
		catch ( SQLException e )
        {
			throw new DataAccessException( 
				"Error while reading Brigade by OID ["+cOid.toString()+"]", e );
        }
		finally
		{
			DbToolkit.clean( sqlCx, pst, rs );
		}

		return null;
	}

    /**
     * @see IBrigadeBeanAccessor#deleteAll()
     */
    public void deleteAll() throws DataAccessException
	{
        Connection        sqlCx = null;
        PreparedStatement pst   = null;

        try
		{
			sqlCx = getConnection();
            // Unlike the single-row operations, this fires no table event and forces no commit, so
            // it depends on the connection's own commit mode.
            pst = sqlCx.prepareStatement( "delete from " + getTableName() );
			pst.executeUpdate();
        } 
		catch ( SQLException e )
        {
			throw new DataAccessException( "Error while clearing Brigade", e );
        }
		finally
		{
			DbToolkit.clean( sqlCx, pst );
		}
    }

    /**
     * Get the columns
     */    
    public Column[] getColumns()
    {
        // The column order matches getFieldList and the INSERT parameter indices.
        return new Column[] { 
        			IBrigadeBean.IdBrigade,
        			IBrigadeBean.IdPoste,
        			IBrigadeBean.Nom,
        			IBrigadeBean.IdChefBrigade,
        			IBrigadeBean.Actif
		};
    }

    /**
     * @see iBeanAccessor#insert(IDataResultSet)
     */
    public void insert( IDataResultSet data ) throws DataAccessException
    {
        // With paranoid checking on, the incoming data set's columns are validated against this
        // table's columns before the base class writes anything.
        if ( isParanoid() ) QueryUtil.assertColumns( data, getColumns() );
        super.insert( data );
    }

    /**
     * @see iBeanAccessor#updateOrInsert(IDataResultSet, boolean)
     */
    public void updateOrInsert( IDataResultSet data, boolean ignoreErrors ) throws DataAccessException
    {
        // Applies the same column check as the bulk insert before the base class updates or
        // inserts rows.
        if ( isParanoid() ) QueryUtil.assertColumns( data, getColumns() );
        super.updateOrInsert( data, ignoreErrors );
    }

    /**
     * Notifies all listeners of a change to the table
     */
    protected void contentsChanged( int type, IBrigadeBean bean )
    {
        // Building a TableEvent is skipped entirely when notification is off, so writes carry no
        // event cost in that mode.
        if ( isNotifying() )
            contentsChanged( new TableEvent( type, getTableName(), bean ) );
    }
}
