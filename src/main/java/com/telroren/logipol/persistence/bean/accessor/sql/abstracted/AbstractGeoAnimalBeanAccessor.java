/*
 * Maps rows of the GEO_ANIMAL table to IGeoAnimalBean objects and back through plain JDBC, keyed
 * by the ID_ANIMAL column held in a GeoAnimalOID. Reads go through decode, which builds each bean
 * from the bean factory obtained from the context and clears its modified flag. save picks insert
 * or update from the OID state and the modified flag. Each single-row write raises a TableEvent
 * before its statement runs; under doForceCommit it turns autocommit off, commits, and restores
 * the old setting in finally. The SQL methods written here take a connection from getConnection
 * and release it through DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoAnimalBeanAccessor;
import com.telroren.logipol.model.oid.GeoAnimalOID;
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
 * Partial class to access IGeoAnimalBean objects in a SQL persistence
 *
 * @see com.telroren.logipol.model.bean.IGeoAnimalBean
 *
 */
abstract public class AbstractGeoAnimalBeanAccessor extends AbstractAccessor implements IAbstractGeoAnimalBeanAccessor {
	protected AbstractGeoAnimalBeanAccessor( IContext context )
	{
		super( context );
	}

	/**
	 * Returns the unique id of the bean that can be accessed with this accessor
	 */
	public String getBeanId() {
		return "GEO_ANIMAL";
	}
	
	/**
	 * Gets the table name to access
	 */
	protected String getTableName() {
		return "GEO_ANIMAL";
	}

	/**
	 * Gets the list of fields names separated by comma (,) used to do an accessor-level SQL request
	 */
	protected String getFieldList() {
		// The order matters because insert binds its four placeholders as ID_ANIMAL, X, Y, LOCKED,
		// so reordering or adding a column here also needs the VALUES list and the bindings in
		// insert changed.
		return "ID_ANIMAL, X, Y, LOCKED";
	}

	/**
	 * Gets a complete list of fields names separated by comma (,) used to do an accessor-level SQL request
	 */
	protected String getAllFieldsList() {
		return "ID_ANIMAL, X, Y, LOCKED";
	}

	/**
	 * Gets the default order by clause statement.
	 */
	protected String getDefaultOrderByClause() {
		// Empty, so the SELECT in get() has no ORDER BY and ends with only a trailing space after
		// the table name.
		return "";
	}

	/**
	 * Creates a GeoAnimal bean and sets its contents
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		// Delegates to decode so that rows read through this IBean-typed method and through get
		// are built the same way.
		return decode( rs );
	}

	/**
	 * Creates a GeoAnimal bean and sets its contents
	 */
	protected IGeoAnimalBean decode(ResultSet rs) throws SQLException {
	    // The IBeanFactory Class is loaded by name once and cached in the static beanFactoryClass.
	    // The context's get is then called with that Class, and its result is cast to IBeanFactory
	    // to create the bean.
	    IGeoAnimalBean bean = ((IBeanFactory)m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createGeoAnimalBean();
		// The key lives only in the OID, while the bean's own setters receive X, Y and LOCKED.
		GeoAnimalOID oid = new GeoAnimalOID();
		oid.setIdAnimal( rs.getString( "ID_ANIMAL" ) );
		bean.setX( rs.getDouble( "X" ) );
		bean.setY( rs.getDouble( "Y" ) );
		bean.setLocked( rs.getBoolean( "LOCKED" ) );
		bean.setOID( oid );
		// Clearing the flag after the setters makes a freshly read bean count as unmodified, so
		// update skips it until a setter changes a value.
		bean.resetModified();
		return bean;
	}

	/**
	 * saves an IGeoAnimalBean in the database
	 */
	public void save( IGeoAnimalBean bean ) throws DataAccessException
	{
		// A missing OID, or one still flagged new, means the row is treated as not yet stored; for
		// example, a bean built by hand with no OID goes to insert.
		boolean insert = bean.getOID() == null || bean.getOID().isNew();

		if( insert )
		{
			insert( bean );
		}
		else
		{
			// An unchanged stored bean is skipped, so no statement runs and no UPDATE event is
			// raised.
			if( !bean.isModified() )
			{
				return;
			}
			update( bean );
		}
		bean.resetModified();
	}

	/**
	 * insert bean in the database
	 */
	protected void insert( IGeoAnimalBean bean ) throws DataAccessException
	{
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even when the statement then fails.
		contentsChanged( TableEvent.INSERT, bean );
		
		Connection conn = null;
		PreparedStatement st = null;
		InputStream is = null;
		Boolean autocommit = null;
		try
		{
			conn = getConnection();
			
			// With forced commit the previous autocommit value is kept so finally can restore it;
			// otherwise it stays null, which tells finally there is nothing to restore.
			if(doForceCommit())
			{
		        autocommit = conn.getAutoCommit();
		        conn.setAutoCommit(false);
			}
			
			String fields = getFieldList();
			String sql = "INSERT INTO " + getTableName()+" ("+fields+") VALUES (?,?,?,?)";
			st = conn.prepareStatement( sql );
			
			GeoAnimalOID oid = (GeoAnimalOID)bean.getOID();

		// Parameter indexes 1 to 4 follow the order of getFieldList; the key value comes from the
		// bean's getIdAnimal, not from its OID.
		prepareString( st, 1, IGeoAnimalBean.IdAnimal, bean.getIdAnimal() );
		prepareDouble( st, 2, IGeoAnimalBean.X, bean.getX() );
		prepareDouble( st, 3, IGeoAnimalBean.Y, bean.getY() );
		prepareBoolean( st, 4, IGeoAnimalBean.Locked, bean.getLocked() );
			st.execute();
			
			// With doForceCommit off no commit is issued here, so on a connection without
			// autocommit the insert stays part of the caller's transaction.
			if(!conn.getAutoCommit() && doForceCommit() )
			{
				conn.commit();
			}
			// A bean saved with no OID gets one built from its id value. An existing OID is marked
			// not new, so the next save on that bean takes the update path.
			if( oid == null )
			{
				oid = new GeoAnimalOID();
				oid.setIdAnimal(bean.getIdAnimal());
				bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while saving IGeoAnimalBean", e );
		}
		finally
		{
			// Runs even when the statement failed, so the connection keeps the autocommit mode it
			// had before this method.
			if( autocommit != null)
			{
				try
				{
					conn.setAutoCommit( autocommit );
				}
				catch (SQLException e)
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
			
				// Statement and connection are released last, after the autocommit reset that
				// still needs the connection open.
				DbToolkit.clean( conn, st );
			
		}
	}

	/**
	 * updates bean in the database
	 */
	protected void update( IGeoAnimalBean bean ) throws DataAccessException
	{
		// Checked here as well because update is protected and can be called without going through
		// save.
		if( !bean.isModified() )
		{
			return;
		}
			// Raised only for beans that actually changed, and before the statement runs.
			contentsChanged( TableEvent.UPDATE, bean );
		Connection conn = null;
		PreparedStatement st = null;
		
		Boolean autocommit = null;
		try
		{
			conn = getConnection();
			
			if(doForceCommit())
			{
		        autocommit = conn.getAutoCommit();
		        conn.setAutoCommit(false);
			}
			
				
			String start = "UPDATE " + getTableName() + " SET ";
				
			// Only X, Y and LOCKED are written. ID_ANIMAL is the key in the WHERE clause, so an id
			// cannot be changed through update.
			String sql = start
			+"X=?, Y=?, LOCKED=?"
+" WHERE ID_ANIMAL=?";//$NON-NLS-1$
			st = conn.prepareStatement( sql );
			prepareDouble( st, 1, IGeoAnimalBean.X, ( bean ).getX() );
			prepareDouble( st, 2, IGeoAnimalBean.Y, ( bean ).getY() );
			prepareBoolean( st, 3, IGeoAnimalBean.Locked, ( bean ).getLocked() );
			// save reaches update only with a non-null OID; the value is cast to GeoAnimalOID, so
			// the OID must be of that type.
			prepareString( st, 4, IGeoAnimalBean.IdAnimal, ( (GeoAnimalOID)bean.getOID() ).getIdAnimal() );

			st.execute();
			
			if(!conn.getAutoCommit() && doForceCommit() )
			{
				conn.commit();
			}
			bean.resetModified();
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while saving IGeoAnimalBean", e );
		}
		finally
		{
			if( autocommit != null)
			{
				try
				{
					conn.setAutoCommit( autocommit );
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
				DbToolkit.clean( conn, st );
			
		}
	}

	/**
	 * delete the row corresponding to given bean
	 */
	public void delete( IGeoAnimalBean bean ) throws DataAccessException
	{
		// A null OID is rejected before any event is raised or connection opened; the OID is later
		// cast to GeoAnimalOID.
		if( bean.getOID() == null )
		{
			throw new DataAccessException( "IGeoAnimalBean must have an OID to be deleted" );
		}
			contentsChanged( TableEvent.DELETE, bean );
		
		Connection conn = null;
		PreparedStatement st = null;
		Boolean autocommit = null;
		try
		{
			conn = getConnection();
			
			if(doForceCommit())
			{
		        autocommit = conn.getAutoCommit();
		        conn.setAutoCommit(false);
			}
			String sql = "DELETE FROM " + getTableName() + " WHERE "
+"ID_ANIMAL=?";
			st = conn.prepareStatement( sql );
			
			Object value = null;
			value = ( (GeoAnimalOID) bean.getOID() ).getIdAnimal();
			if(value == null)
			{
				// A null id is bound as SQL NULL, and since a comparison with NULL is never true
				// in SQL, nothing is deleted in that case.
				st.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				String toAppend = value.toString();
				// Ids longer than 36 characters are cut to their first 36 before binding; a
				// 40-character id is matched on its leading 36 characters only.
				if(toAppend.length() > 36)
				{
					toAppend = toAppend.substring(0, 36);
				}
				st.setString( 1, toAppend );
			}
			st.execute();
			if(!conn.getAutoCommit() && doForceCommit() )
			{
				conn.commit();
			}
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while deleting IGeoAnimalBean", e );
		}
		finally
		{
			if( autocommit != null)
			{
				try
				{
					conn.setAutoCommit( autocommit );
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
				DbToolkit.clean(conn, st);
			
		}
	}
	
	/**
	 * Returns a complete list of all objects
	 */
	public List get() throws DataAccessException
	{
		List beans = new ArrayList();
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			st = conn.createStatement();

			// Selects every row with no WHERE clause; an empty table yields an empty list, never
			// null.
			rs = st
					.executeQuery( "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause() );
			while( rs.next() )
			{
				beans.add( decode( rs ) );
			}
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while reading GeoAnimal list", e );
		}
		finally
		{
			DbToolkit.clean( conn, st, rs );
		}
		return beans;
	}
	
	/**
	 * Retrieves an IGeoAnimalBean from the database given its OID
	 *
	 * @param oid	the key to search
	 */
	public IGeoAnimalBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null oid also fails this instanceof test, so it raises
		// InvalidOIDImplementationException too.
		if( !( oid instanceof GeoAnimalOID ) )
		{
			throw new InvalidOIDImplementationException( "Error while reading GeoAnimal, GeoAnimalOID implementation is expected" );
		}
		GeoAnimalOID keys = (GeoAnimalOID) oid;
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			st = conn.prepareStatement( "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE "
+"ID_ANIMAL=?" );

			Object param = null;
			param = ( keys ).getIdAnimal();
			if(param == null)
			{
				st.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{

				String toAppend = param.toString();
				// The same 36-character cut as in delete, applied to the lookup key.
				if(toAppend.length() > 36)
				{
					toAppend = toAppend.substring(0, 36);
				}
				st.setString( 1, toAppend );
			}
			rs = st.executeQuery();
			// No match returns null, and with several matches only the first row is decoded. The
			// finally block still closes everything after either return.
			if( !rs.next() )
			{
				return null;
			}
			return decode( rs );
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while reading GeoAnimal by OID [" + keys.toString() + "]", e );
		}
		finally
		{
				DbToolkit.clean(conn, st, rs);
		}
	}
	/**
	 * Deletes all objects in the database table, use with caution
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement st = null;
		try
		{
			conn = getConnection();
			// Runs without the forced-commit handling used by insert, update and delete, and
			// raises no TableEvent.
			st = conn.prepareStatement( "delete from " + getTableName() );
			st.executeUpdate();
		}
		catch( SQLException e )
		{
			throw new DataAccessException( "Error while clearing GeoAnimal", e );
		}
		finally
		{
			DbToolkit.clean( conn, st );
		}
	}

	/**
	 * Returns the columns of the table
	 */

	public Column[] getColumns()
	{
		// Same column order as getFieldList; the paranoid checks below use this array.
		return new Column[]{
				IGeoAnimalBean.IdAnimal,
				IGeoAnimalBean.X,
				IGeoAnimalBean.Y,
				IGeoAnimalBean.Locked
		};
	}

	public void insert( IDataResultSet rs ) throws DataAccessException	{
	    // When paranoid mode is on, the incoming result set and getColumns are passed to
	    // QueryUtil.assertColumns before the base class inserts it.
	    if(isParanoid()) {
	        QueryUtil.assertColumns(rs, getColumns());
	    }
		super.insert( rs );
	}

	public void updateOrInsert( IDataResultSet rs, boolean updateOnly) throws DataAccessException
	{
		if(isParanoid()) {
	        QueryUtil.assertColumns(rs, getColumns());
	    }
		super.updateOrInsert( rs, updateOnly );
	}

	
	
	
	/**
	 * Data contents changed notification, might be used by a controller to reflect changes in the data model
	 */
	protected void contentsChanged(int type, IGeoAnimalBean bean)
	{
		// With notifications off no TableEvent is built; otherwise the event carries the operation
		// type, the table name and the bean.
		if(!isNotifying()) {
			return;
		}
		contentsChanged(new TableEvent(type, getTableName(), bean));
	}

	/**
	 * Cached Class of IBeanFactory, filled by the first decode and shared by every instance, since
	 * it is static.
	 */
	static Class beanFactoryClass;
	/**
	 * Wraps a ClassNotFoundException in a NoClassDefFoundError with the original as its cause, so
	 * a missing class surfaces as an unchecked error.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
