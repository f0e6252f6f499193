/*
 * Maps rows of the PLA_PLAGE_HORAIRE table to IPlaPlageHoraireBean objects and back, through JDBC
 * statements built from the table name and an eleven-column field list. Reads go through a lazily
 * built in-memory map keyed by OID: get() and get(OID) load every row once, and insert, update,
 * delete and deleteAll keep that map in step only after it exists. Writes announce a TableEvent
 * before running SQL, optionally switch autocommit off to commit explicitly, then restore the
 * previous autocommit mode in finally. Bulk IDataResultSet writes are delegated to
 * AbstractAccessor after an optional column check.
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
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaPlageHoraireBeanAccessor;
import com.telroren.logipol.model.oid.PlaPlageHoraireOID;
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

public abstract class AbstractPlaPlageHoraireBeanAccessor extends AbstractAccessor implements IAbstractPlaPlageHoraireBeanAccessor {
	
    /**
     * Cache of every row keyed by OID; null means not loaded yet, which isCacheInitialized tests,
     * so writes before the first read leave it null and the later load picks their rows up from
     * the table.
     */
    private Map m_mapCache = null;
    
	protected AbstractPlaPlageHoraireBeanAccessor(IContext context) {
		super(context);
	}
	
	public String getBeanId() {
		return "PLA_PLAGE_HORAIRE";
	}
	protected String getTableName() {
		return "PLA_PLAGE_HORAIRE";
	}
	/**
	 * Column order here fixes the placeholder positions used by insert (1 is ID_PLAGE_HORAIRE, 11
	 * is FIN_HEURE), so reordering it means renumbering the prepare calls there.
	 */
	protected String getFieldList() {
		return "ID_PLAGE_HORAIRE, ID_TYPE_PLAGE_HORAIRE, ID_TYPE_HORAIRE, ID_JOUR_SPECIAL, LIBELLE, ACTIF, JOUR_TYPE, DEBUT_MINUTE, DEBUT_HEURE, FIN_MINUTE, FIN_HEURE";
	}
	protected String getAllFieldsList() {
		return "ID_PLAGE_HORAIRE, ID_TYPE_PLAGE_HORAIRE, ID_TYPE_HORAIRE, ID_JOUR_SPECIAL, LIBELLE, ACTIF, JOUR_TYPE, DEBUT_MINUTE, DEBUT_HEURE, FIN_MINUTE, FIN_HEURE";
	}
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	/**
	 * Entry point typed as IBean; it only delegates to decode.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Builds a bean from the current row by column name, so it works for any SELECT that includes
	 * these columns, whatever their order.
	 */
	protected IPlaPlageHoraireBean decode(ResultSet rs) throws SQLException {
		IPlaPlageHoraireBean bean = 
		((IBeanFactory)m_context.get(IBeanFactory.class)).createPlaPlageHoraireBean();
		// The primary key lives in a separate OID object, not in a bean setter, and is attached
		// below.
		PlaPlageHoraireOID oid = new PlaPlageHoraireOID();
		oid.setIdPlageHoraire(rs.getString("ID_PLAGE_HORAIRE"));
		bean.setIdTypePlageHoraire(rs.getString("ID_TYPE_PLAGE_HORAIRE"));
		bean.setIdTypeHoraire(rs.getString("ID_TYPE_HORAIRE"));
		bean.setIdJourSpecial(rs.getString("ID_JOUR_SPECIAL"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		// Per JDBC, getLong returns 0 and getBoolean returns false for SQL NULL, so a NULL
		// JOUR_TYPE reads back as 0 rather than null.
		bean.setJourType(rs.getLong("JOUR_TYPE"));
		bean.setDebutMinute(rs.getLong("DEBUT_MINUTE"));
		bean.setDebutHeure(rs.getLong("DEBUT_HEURE"));
		bean.setFinMinute(rs.getLong("FIN_MINUTE"));
		bean.setFinHeure(rs.getLong("FIN_HEURE"));

		bean.setOID( oid );
		// Clears the modified flag the setters may have raised, so a freshly read bean is skipped
		// by save until it is changed.
		bean.resetModified();
		return bean;
	}
	
	/**
	 * A null OID or one still marked new means the row does not exist yet and is inserted;
	 * otherwise an unmodified bean is left alone and a modified one is updated.
	 */
	public void save( IPlaPlageHoraireBean bean ) throws DataAccessException {
		if ( bean.getOID() == null || bean.getOID().isNew() ) {
			insert( bean );
		}
		else {
			if ( !bean.isModified() ) {
				return;
			}
			update( bean );
		}
		bean.resetModified();
	}
	
	protected void insert( IPlaPlageHoraireBean bean ) throws DataAccessException {
		// Listeners are told before the statement runs, so they hear of the insert even if it then
		// fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean oldCommit = null;
		try {
			conn = getConnection();
			// With forced commit, the previous autocommit value is kept in oldCommit so finally
			// can restore it; oldCommit stays null otherwise, which skips the restore.
			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			String fieldList = getFieldList();
			ps = conn.prepareStatement(
				"INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?)"
			);
			PlaPlageHoraireOID oid = (PlaPlageHoraireOID)bean.getOID();
			String newIdPlageHoraire = null;
			// A key is generated when there is no OID or no id in it; with an existing OID the id
			// is written into it at once, with no OID the id is held in newIdPlageHoraire until
			// after execute.
			if ( oid == null || oid.getIdPlageHoraire() == null ) {
				newIdPlageHoraire = generateUID();
				ps.setString(1, newIdPlageHoraire);
				if ( oid != null )
					oid.setIdPlageHoraire(newIdPlageHoraire);
			}
			else {
				prepareString(ps, 1, IPlaPlageHoraireBean.IdPlageHoraire, oid.getIdPlageHoraire());
			}
			prepareString(ps, 2, IPlaPlageHoraireBean.IdTypePlageHoraire, bean.getIdTypePlageHoraire() );
			prepareString(ps, 3, IPlaPlageHoraireBean.IdTypeHoraire, bean.getIdTypeHoraire() );
			prepareString(ps, 4, IPlaPlageHoraireBean.IdJourSpecial, bean.getIdJourSpecial() );
			prepareString(ps, 5, IPlaPlageHoraireBean.Libelle, bean.getLibelle() );
			prepareBoolean(ps, 6, IPlaPlageHoraireBean.Actif, bean.getActif() );
			prepareLong(ps, 7, IPlaPlageHoraireBean.JourType, bean.getJourType() );
			prepareLong(ps, 8, IPlaPlageHoraireBean.DebutMinute, bean.getDebutMinute() );
			prepareLong(ps, 9, IPlaPlageHoraireBean.DebutHeure, bean.getDebutHeure() );
			prepareLong(ps, 10, IPlaPlageHoraireBean.FinMinute, bean.getFinMinute() );
			prepareLong(ps, 11, IPlaPlageHoraireBean.FinHeure, bean.getFinHeure() );

			// Execute insert
			ps.execute();
			
			// Commits only when autocommit is still off and forced commit applies; with autocommit
			// on the driver has already committed.
			if ( !conn.getAutoCommit() && doForceCommit() ) {
				conn.commit();
			}
			
			// A bean that arrived without an OID gets one built from the generated id; an existing
			// OID is just marked as no longer new, so the next save takes the update branch.
			if ( oid == null ) {
				oid = new PlaPlageHoraireOID();
				oid.setIdPlageHoraire(newIdPlageHoraire);
				bean.setOID(oid);
			}
			else {
				oid.setNew(false);
			}
			
			// Only a loaded cache is updated; an unloaded one will read this row when it is built.
			if ( isCacheInitialized() ) {
				m_mapCache.put(bean.getOID(), bean);
			}
			
			bean.resetModified();
		}
		catch ( SQLException e ) {
		    throw new DataAccessException( "Error while saving IPlaPlageHoraireBean", e );
		}
		finally {
			// Runs on success and failure alike, so the pooled connection goes back with its
			// original autocommit mode.
			if ( oldCommit != null ) {
				try {
					conn.setAutoCommit(oldCommit);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if ( is != null ) {
				try {
					is.close();
				}
				catch (Throwable e) {e.printStackTrace();}
			}
			DbToolkit.clean( conn, ps );
		}
	}
	
	/**
	 * Returns early for an unmodified bean even when called directly, so no event is raised and no
	 * SQL runs.
	 */
	protected void update( IPlaPlageHoraireBean bean ) throws DataAccessException {
		if ( !bean.isModified() ) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldCommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String updateBaseStatement = "UPDATE "+getTableName()+" SET ";
			String updateWhereStatement = "";
			// SET lists the ten non-key columns in the same order as parameters 1 to 10, and the
			// key goes last as parameter 11 in the WHERE clause.
			ps = conn.prepareStatement(updateBaseStatement + "ID_TYPE_PLAGE_HORAIRE=?, ID_TYPE_HORAIRE=?, ID_JOUR_SPECIAL=?, LIBELLE=?, ACTIF=?, JOUR_TYPE=?, DEBUT_MINUTE=?, DEBUT_HEURE=?, FIN_MINUTE=?, FIN_HEURE=?"+ " WHERE ID_PLAGE_HORAIRE=?"+updateWhereStatement);

			prepareString(ps, 1, IPlaPlageHoraireBean.IdTypePlageHoraire, bean.getIdTypePlageHoraire() );
			prepareString(ps, 2, IPlaPlageHoraireBean.IdTypeHoraire, bean.getIdTypeHoraire() );
			prepareString(ps, 3, IPlaPlageHoraireBean.IdJourSpecial, bean.getIdJourSpecial() );
			prepareString(ps, 4, IPlaPlageHoraireBean.Libelle, bean.getLibelle() );
			prepareBoolean(ps, 5, IPlaPlageHoraireBean.Actif, bean.getActif() );
			prepareLong(ps, 6, IPlaPlageHoraireBean.JourType, bean.getJourType() );
			prepareLong(ps, 7, IPlaPlageHoraireBean.DebutMinute, bean.getDebutMinute() );
			prepareLong(ps, 8, IPlaPlageHoraireBean.DebutHeure, bean.getDebutHeure() );
			prepareLong(ps, 9, IPlaPlageHoraireBean.FinMinute, bean.getFinMinute() );
			prepareLong(ps, 10, IPlaPlageHoraireBean.FinHeure, bean.getFinHeure() );
			PlaPlageHoraireOID oid = (PlaPlageHoraireOID)bean.getOID();
			// Assumes the bean already has an OID; save only reaches here for a non-null OID that
			// is not new.
			prepareString(ps, 11, IPlaPlageHoraireBean.IdPlageHoraire, oid.getIdPlageHoraire());

			ps.execute();
			
			if ( !conn.getAutoCommit() && doForceCommit() ) {
				conn.commit();
			}
			
			if ( isCacheInitialized() ) {
				m_mapCache.put(bean.getOID(), bean);
			}
			
			bean.resetModified();
		}
		catch ( SQLException e ) {
		    throw new DataAccessException( "Error while saving IPlaPlageHoraireBean", e );
		}
		finally {
			if ( oldCommit != null ) {
				try {
					conn.setAutoCommit(oldCommit);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			DbToolkit.clean( conn, ps );
		}
	}

	/**
	 * Needs an OID but not a modified bean; the key is bound by hand rather than through
	 * prepareString.
	 */
	public void delete( IPlaPlageHoraireBean bean ) throws DataAccessException {
		if ( bean.getOID() == null ) {
			throw new DataAccessException("IPlaPlageHoraireBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldCommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			ps = conn.prepareStatement(
				"DELETE FROM "+getTableName()+" WHERE ID_PLAGE_HORAIRE=?"
			);

			String value = null;
			value = ((PlaPlageHoraireOID)bean.getOID()).getIdPlageHoraire();
			if ( value == null ) ps.setNull(1,java.sql.Types.VARCHAR);
			else {
				// Keys longer than 36 characters are cut to their first 36 before binding, so the
				// WHERE matches on that prefix.
				if(value.length() > 36 ) value = value.substring(0,36);
				ps.setString(1, value);
			}			ps.execute();
			
			if ( !conn.getAutoCommit() && doForceCommit() ) {
				conn.commit();
			}
			
			if ( isCacheInitialized() ) {
				// The cache entry is removed by the same OID key that insert and initCache used.
				m_mapCache.remove(bean.getOID());
			}
		}
		catch ( SQLException e ) {
		    throw new DataAccessException( "Error while deleting IPlaPlageHoraireBean", e );
		}
		finally {
			if ( oldCommit != null ) {
				try {
					conn.setAutoCommit(oldCommit);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			DbToolkit.clean( conn, ps );
		}
	}

	/**
	 * Reads every row with a plain Statement and decodes each one; it bypasses the cache and
	 * returns a fresh list each call.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
	
	    Connection conn = null;
	    Statement stmt = null;
	    ResultSet rs = null;
	    try {
	    	conn = getConnection();
		    stmt = conn.createStatement();
		    // With the default empty order clause the query ends in a trailing space and rows come
		    // back in whatever order the database gives.
		    rs = stmt.executeQuery( "SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause() );
		    while ( rs.next() ) {
		    	list.add( decode(rs) );
		    }
	    }
	    catch ( SQLException e ) {
	        throw new DataAccessException( "Error while reading PlaPlageHoraire list", e );
	    }
	    finally {
	       	DbToolkit.clean( conn, stmt, rs );
	    }
	    
	    return list;
	}

	/**
	 * Rejects any OID of another type before touching the cache, then answers only from the cached
	 * map.
	 */
	public IPlaPlageHoraireBean get( OID oid ) throws DataAccessException {
		if ( !(oid instanceof PlaPlageHoraireOID) ) throw new InvalidOIDImplementationException("Error while reading PlaPlageHoraire, PlaPlageHoraireOID implementation is expected");
		// Get bean from cache
		if ( !isCacheInitialized() ) {
			initCache();
		}
		// HashMap.get returns null when no row has this OID, so callers get null rather than an
		// exception.
		return (IPlaPlageHoraireBean)m_mapCache.get(oid);
	}


	public List get() throws DataAccessException {
		// Load cache and return the whole cache as a list
		if ( !isCacheInitialized() ) {
			initCache();
		}
		// toArray copies the values, so the returned fixed-size list is a snapshot that later
		// cache changes do not affect and that cannot be added to.
		return Arrays.asList(m_mapCache.values().toArray());
	}

    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }


    /**
     * The map is assigned only after all rows are read. Keys are bean OIDs, so later lookups
     * depend on OID equality.
     */
    protected void initCache() throws DataAccessException {
        final Map map = new HashMap();
        final List all = getAll();
        Iterator iterator = all.iterator();
        while ( iterator.hasNext() ) {
        	IPlaPlageHoraireBean bean = (IPlaPlageHoraireBean)iterator.next();
        	// If two rows produced equal OIDs, the later one replaces the earlier in the map.
        	map.put(bean.getOID(), bean);
        }
        m_mapCache = map;
    }

    /**
     * Removes every row with one statement; unlike delete it raises no TableEvent and leaves the
     * autocommit mode unchanged.
     */
    public void deleteAll() throws DataAccessException {
    	Connection conn = null;
    	PreparedStatement ps = null;
    	try {
    		conn = getConnection();
    		ps = conn.prepareStatement("delete from "+getTableName());
    		ps.executeUpdate();
    		if ( isCacheInitialized() ) {
    			// Clearing rather than nulling keeps the cache marked as loaded, so later reads
    			// return an empty list without querying.
    			m_mapCache.clear();
    		}
    	}
    	catch ( SQLException e ) {
    	    throw new DataAccessException( "Error while clearing PlaPlageHoraire", e );
    	}
    	finally {
    		DbToolkit.clean( conn, ps );
    	}
    }

    /**
     * Returns the list of columns that are allowed to be inserted or updated
     */
    public Column[] getColumns() {
        // Same order as getFieldList, with the key column first.
        return new Column[] {
			IPlaPlageHoraireBean.IdPlageHoraire,
			IPlaPlageHoraireBean.IdTypePlageHoraire,
			IPlaPlageHoraireBean.IdTypeHoraire,
			IPlaPlageHoraireBean.IdJourSpecial,
			IPlaPlageHoraireBean.Libelle,
			IPlaPlageHoraireBean.Actif,
			IPlaPlageHoraireBean.JourType,
			IPlaPlageHoraireBean.DebutMinute,
			IPlaPlageHoraireBean.DebutHeure,
			IPlaPlageHoraireBean.FinMinute,
			IPlaPlageHoraireBean.FinHeure,
            };
    }

    /**
     * Inserts new beans into the table, checking the columns first when paranoid.
     */
    public void insert(final IDataResultSet resultSet) throws DataAccessException {
        // The column check runs only in paranoid mode; otherwise the result set goes straight to
        // the base accessor.
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.insert(resultSet);
    }

    /**
     * Updates or inserts the data into the PLA_PLAGE_HORAIRE table, checking the columns first when paranoid.
     *
     * @param resultSet the new data to put into the table
     * @param updateOnly passed on to the base accessor
     * @throws com.telroren.logipol.model.DataAccessException if anything bad happen
     */
    public void updateOrInsert(final IDataResultSet resultSet, boolean updateOnly) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.updateOrInsert(resultSet, updateOnly);
    }
    
    /**
     * Builds and fires a TableEvent only while notification is on, so no event objects are created
     * when nobody is told.
     */
    protected void contentsChanged(int eventType, IPlaPlageHoraireBean bean) {
        if ( isNotifying() ) {
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }
	

}
