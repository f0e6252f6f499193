/*
 * Maps rows of the DOLEANCE_LIEU_TRANSMISSION table (ID_LIEU_TRANSMISSION, LIBELLE, ACTIF) to
 * beans and back over JDBC. Reads go through a map keyed by OID that is built lazily. get() and
 * get(OID) fill it once from getAll(), and insert, update, delete and deleteAll keep it in step
 * only once it exists. save chooses insert or update from the OID's state. Single-row writes call
 * contentsChanged before any SQL runs. When doForceCommit() holds, they switch auto-commit off,
 * commit after executing, and restore the previous setting in finally.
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
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceLieuTransmissionBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceLieuTransmissionOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract super class for class IDoleanceLieuTransmissionBeanAccessor Connect
 * to the DOLEANCE_LIEU_TRANSMISSION table and provide save/load/delete to/from DoleanceLieuTransmission
 * 
 */
public abstract class AbstractDoleanceLieuTransmissionBeanAccessor extends AbstractAccessor implements IAbstractDoleanceLieuTransmissionBeanAccessor {
	protected AbstractDoleanceLieuTransmissionBeanAccessor(IContext context) {
		super( context);	
	}
	
	public String getBeanId() {
		return "DOLEANCE_LIEU_TRANSMISSION";
	}
	

	protected String getTableName() {
		return "DOLEANCE_LIEU_TRANSMISSION";
	}
	/**
	 * The order matters: insert binds its three placeholders in this order, and getColumns lists
	 * the same order. decode reads columns by name, so the order does not affect reads.
	 */
	protected String getFieldList() {
		return "ID_LIEU_TRANSMISSION, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList() {
		return "ID_LIEU_TRANSMISSION, LIBELLE, ACTIF";
	}	
	
	/**
	 * Being empty, getAll's query ends with a trailing space and has no ORDER BY.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}

	/**
	 * The bean comes from the IBeanFactory registered in the context. resetModified runs after the
	 * setters so that a freshly read bean counts as unchanged for save and update.
	 */
	protected IDoleanceLieuTransmissionBean decode(ResultSet resultSet) throws SQLException {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IDoleanceLieuTransmissionBean bean = beanFactory.createDoleanceLieuTransmissionBean();

		DoleanceLieuTransmissionOID oid = new DoleanceLieuTransmissionOID();
	
		oid.setIdLieuTransmission( resultSet.getString("ID_LIEU_TRANSMISSION" ) );
		bean.setLibelle( resultSet.getString("LIBELLE" ) );
		bean.setActif( resultSet.getBoolean("ACTIF" ) );
		bean.setOID( oid );
		bean.resetModified();
		
		return bean;
	}

	/**
	 * A null or new OID leads to insert. Otherwise an unmodified bean returns early and nothing is
	 * written.
	 */
	public void save(IDoleanceLieuTransmissionBean bean) throws DataAccessException {
		if( bean.getOID() == null || bean.getOID().isNew() )
			insert( bean );
		else {
			if( !bean.isModified() )
				return;
			update( bean );
		}
		bean.resetModified();
	}

	protected void insert(IDoleanceLieuTransmissionBean bean) throws DataAccessException {
		// Listeners are notified before the statement runs, so a failing insert has still
		// announced itself.
		contentsChanged( TableEvent.INSERT, bean );
		Connection con = null;
		PreparedStatement ps = null;
		InputStream is = null;
		// Stays null unless auto-commit was switched off here; finally restores the setting only
		// when it is non-null.
		Boolean autocommit = null;
		try {
			con = getConnection();
			if( doForceCommit() ) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
			String fields = getFieldList();
			ps = con.prepareStatement( "INSERT INTO "+getTableName()+" ("+fields+") VALUES (?,?,?)" );
			
			DoleanceLieuTransmissionOID oid = (DoleanceLieuTransmissionOID) bean.getOID();
			String uuid = null;
			// With no id, a generated UID is bound and written back into an existing OID. When the
			// OID is null, a new one carrying the UID is attached after the insert succeeds.
			if( oid==null || oid.getIdLieuTransmission()==null ) {
				uuid = generateUID();
				ps.setString(1,uuid);
				if( oid != null )
					oid.setIdLieuTransmission( uuid );
			}
			else
				prepareString( ps, 1, IDoleanceLieuTransmissionBean.IdLieuTransmission, oid.getIdLieuTransmission() );
				
			prepareString(ps, 2, IDoleanceLieuTransmissionBean.Libelle, bean.getLibelle() );
			prepareBoolean(ps, 3, IDoleanceLieuTransmissionBean.Actif, bean.getActif() );

			ps.execute();
			// Commits only when forcing is on and auto-commit is off. With forcing off, the
			// connection's own auto-commit behaviour applies.
			if( !con.getAutoCommit() && doForceCommit() )
				con.commit();
			if( oid == null ) {
				oid = new DoleanceLieuTransmissionOID();
				oid.setIdLieuTransmission( uuid );
				bean.setOID( oid );
			}
			else
				oid.setNew( false );
			// The bean is added only to a cache that is already built; an unbuilt cache will read
			// the row on its first load.
			if( isCacheInitialized() )
				m_mapCache.put( bean.getOID(), bean );
			bean.resetModified();
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while saving IDoleanceLieuTransmissionBean", sqle);
		} finally {
			if( autocommit != null ) {
				try {
					con.setAutoCommit( autocommit );
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if( is != null ) {
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps );
		}
	}

	protected void update(IDoleanceLieuTransmissionBean bean) throws DataAccessException {
		// Repeats save's check so that direct callers also skip writing an unchanged bean.
		if( !bean.isModified() )
			return;
		contentsChanged( TableEvent.UPDATE, bean );
	
		Connection con = null;
		PreparedStatement ps = null;

		Boolean autocommit = null;
		try {
			con = getConnection();
			if( doForceCommit() ) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
			
			String sql = "UPDATE "+getTableName()+" SET ";
			// Placeholders are bound in order: 1 LIBELLE, 2 ACTIF, 3 the id in WHERE.
			ps = con.prepareStatement( sql + "LIBELLE=?, ACTIF=?"+" WHERE ID_LIEU_TRANSMISSION=?" );
		
	
			prepareString(ps, 1, IDoleanceLieuTransmissionBean.Libelle, bean.getLibelle() );
			prepareBoolean(ps, 2, IDoleanceLieuTransmissionBean.Actif, bean.getActif() );
		
			// The OID must be a DoleanceLieuTransmissionOID; a null OID fails here with
			// NullPointerException, which save never triggers since it inserts in that case.
			prepareString( ps, 3, IDoleanceLieuTransmissionBean.IdLieuTransmission, ((DoleanceLieuTransmissionOID)bean.getOID()).getIdLieuTransmission() );
						
			ps.execute();
			if( !con.getAutoCommit() && doForceCommit() )
				con.commit();
			if( isCacheInitialized() )
				m_mapCache.put( bean.getOID(), bean );
			bean.resetModified();
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while saving IDoleanceLieuTransmissionBean", sqle);
		} finally {
			if( autocommit != null ) {
				try {
					con.setAutoCommit( autocommit );
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps );
		}
	}
		
	public void delete(IDoleanceLieuTransmissionBean bean) throws DataAccessException {
		// This check runs before notification, so listeners never hear about a delete that has no
		// key.
		if( bean.getOID() == null )
			throw new DataAccessException("IDoleanceLieuTransmissionBean must have an OID to be deleted");
		contentsChanged( TableEvent.DELETE, bean );
		
		Connection con = null;
		PreparedStatement ps = null;
		Boolean autocommit = null;
		try {
			con = getConnection();
			if( doForceCommit() ) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit( false );
			}
			
			ps = con.prepareStatement( "DELETE FROM "+getTableName()+" WHERE ID_LIEU_TRANSMISSION=?" );
	
			String value = ((DoleanceLieuTransmissionOID)bean.getOID()).getIdLieuTransmission();
			
			if ( value   == null )
				ps.setNull(1, java.sql.Types.VARCHAR);
			else {
				// Ids longer than 36 characters are cut, e.g. a 40-character id binds only its
				// first 36 characters.
				value = (value.length() > 36) ? value.substring(0, 36) : value;
				ps.setString(1, value );
			}

			
			ps.execute();
			if( !con.getAutoCommit() && doForceCommit() )
				con.commit();
			// Removal is by OID key, matching how insert and initCache store beans.
			if( isCacheInitialized() )
				m_mapCache.remove( bean.getOID() );
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while deleting IDoleanceLieuTransmissionBean", sqle);
		} finally {
			if( autocommit != null ) {
				try {
					con.setAutoCommit( autocommit );
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps );
		}
	}

	/**
	 * Always reads every row from the table and never consults the cache; initCache is its caller
	 * here.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
		

		Connection con = null;
		Statement stm = null;
		ResultSet rs = null;
		try {
			
			con = getConnection();
			stm = con.createStatement();		
			rs = stm.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause());
			while(rs.next()) {
				list.add( decode(rs) );
			}
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while reading DoleanceLieuTransmission list", sqle);
		} finally {
			DbToolkit.clean(con, stm , rs );
		}
	
		return list;
	}

	/**
	 * Returns a DoleanceLieuTransmissionBean identified by the specified
	 * DoleanceLieuTransmissionOID.
	 * @param oid The DoleanceLieuTransmissionOID of the required DoleanceLieuTransmissionBean.
	 * @return the required DoleanceLieuTransmissionBean, null if none found.
	 * @throws DataAccessException
	 */
	public IDoleanceLieuTransmissionBean get(OID oid) throws DataAccessException {
		// A null argument also fails this instanceof test and throws.
		if( !(oid instanceof DoleanceLieuTransmissionOID ) )
			throw new InvalidOIDImplementationException("Error while reading DoleanceLieuTransmission, DoleanceLieuTransmissionOID implementation is expected");
		if( !isCacheInitialized() )
			initCache();
		// Returns null when no cached bean has an equal OID key; matching relies on the OID's
		// equals and hashCode.
		return (IDoleanceLieuTransmissionBean) m_mapCache.get( oid );
	}
	
	/**
	 * Returns all DoleanceLieuTransmissionBean items in the DOLEANCE_LIEU_TRANSMISSION table.
	 * @return A collection of IDoleanceLieuTransmissionBean.
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException {
		if( !isCacheInitialized() )
			initCache();
		// Returns a fixed-size snapshot in HashMap iteration order, not table order; adding to or
		// removing from it throws UnsupportedOperationException.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	/**
	 * Null means not loaded yet. Once built, it holds every row keyed by OID and is shared by all
	 * reads and writes of this accessor instance.
	 */
	private Map m_mapCache;
	
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}
	
	/**
	 * A failure in getAll leaves the cache uninitialized, so a later read tries the load again.
	 */
	protected void initCache() throws DataAccessException {
		List list = getAll();
		m_mapCache = new HashMap();
		Iterator i = list.iterator();
		while( i.hasNext() ) {
			IDoleanceLieuTransmissionBean item = (IDoleanceLieuTransmissionBean) i.next();
			// If two rows yield equal OIDs, the row read last replaces the earlier one.
			m_mapCache.put( item.getOID(), item );
		}
	}

	/**
	 * Does not notify listeners; an initialized cache is cleared once the rows are deleted.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			ps = con.prepareStatement( "delete from "+getTableName() );
			// Unlike the single-row writes, this neither toggles auto-commit nor commits
			// explicitly.
			ps.executeUpdate();
			if( isCacheInitialized() )
				m_mapCache.clear();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing DoleanceLieuTransmission", e );
		} finally {
			DbToolkit.clean(con, ps );
		}
	}
	
	/**
	 * Same order as getFieldList. When isParanoid() holds, the bulk insert and updateOrInsert
	 * check incoming result sets against this array.
	 */
	public Column[] getColumns() {
		Column[] cols = new Column[3];
		
		cols[0] = IDoleanceLieuTransmissionBean.IdLieuTransmission;
		cols[1] = IDoleanceLieuTransmissionBean.Libelle;
		cols[2] = IDoleanceLieuTransmissionBean.Actif;
		return cols;
	}
	
	public void insert(IDataResultSet resultSet) throws DataAccessException {
		// Checks that the incoming columns match getColumns before the superclass performs the
		// bulk insert.
		if( isParanoid() )
			QueryUtil.assertColumns( resultSet, getColumns() );
		super.insert(resultSet);
	}
	
	public void updateOrInsert(IDataResultSet resultSet, boolean withCommit ) throws DataAccessException {
		// Checks that the incoming columns match getColumns before the superclass performs the
		// bulk update-or-insert.
		if( isParanoid() )
			QueryUtil.assertColumns( resultSet, getColumns() );
		super.updateOrInsert(resultSet, withCommit );
	}

	protected void contentsChanged(int eventType, IDoleanceLieuTransmissionBean doleancelieutransmissionbean ) {
		// The TableEvent is only built when notification is on; otherwise nothing is sent.
		if( isNotifying() )
			contentsChanged( new TableEvent( eventType, getTableName(), doleancelieutransmissionbean  ) );
	}
}
