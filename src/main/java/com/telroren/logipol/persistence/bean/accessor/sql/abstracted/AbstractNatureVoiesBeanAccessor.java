package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureVoiesBeanAccessor;
import com.telroren.logipol.model.oid.NatureVoiesOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractNatureVoiesBeanAccessor extends AbstractAccessor implements IAbstractNatureVoiesBeanAccessor {
	private Map m_mapCache;

	public String getBeanId() {
		return "NATURE_VOIES";
	}
	
	/**
	 * Creates a new AbstractNatureVoiesBeanAccessor object
	 * 
	 * @param context Context to use
	 */
	protected AbstractNatureVoiesBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns name of the database table associated with this bean accessor
	 * @return the table name
	 */
	protected String getTableName() {
		return "NATURE_VOIES";
	}

	/**
	 * Returns list of SQL fields concerned by INatureVoiesBean persistence
	 * @return the list of fields
	 */
	protected String getFieldList() {
		return "ID_NATURE_VOIE, LIBELLE, ACTIF";
	}

	/**
	 * Returns a list of all SQL fields required to persist a INatureVoiesBean
	 * @return the list of fields
	 */
	protected String getAllFieldsList() {
		return "ID_NATURE_VOIE, LIBELLE, ACTIF";
	}

	/**
	 * Returns the optional ORDER BY clause specifying a default sort key for selection
	 * @return the ORDER BY clause, or an empty string if not used
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet result) throws SQLException {
		return decode(result);
	}

	/**
	 * Decodes a SQL row in a INatureVoiesBean object
	 * 
	 * @param result SQL ResultSet
	 * 
	 * @return A valid INatureVoiesBean object
	 * 
	 * @throws SQLException SQL error
	 */
	protected INatureVoiesBean decode(ResultSet result) throws SQLException {
		INatureVoiesBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createNatureVoiesBean();
		NatureVoiesOID oid = new NatureVoiesOID();

		oid.setIdNatureVoie(result.getString("ID_NATURE_VOIE"));
		bean.setLibelle(result.getString("LIBELLE"));
		bean.setActif(result.getBoolean("ACTIF"));
		
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	/**
	 * Persists a INatureVoiesBean
	 * 
	 * @param bean Bean to save
	 * 
	 * @throws DataAccessException
	 */
	public void save(INatureVoiesBean bean) throws DataAccessException {
		// A bean with no OID or a new OID is always inserted; an existing one is only written when
		// modified, and an unmodified bean returns without touching the database.
		if ((bean.getOID() == null) || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * Persists a new INatureVoiesBean
	 * 
	 * @param bean Bean to persist
	 * 
	 * @throws DataAccessException
	 */
	protected void insert(INatureVoiesBean bean) throws DataAccessException {
		// Listeners are notified before the statement runs, so they also hear about an insert that
		// then fails with a DataAccessException.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream stream = null;
		Boolean autoCommit = null;

		try {
			connection = getConnection();
			// The previous auto-commit mode is only saved when commits are forced; the finally
			// block restores it only if it was saved, so the connection goes back in its original
			// mode.
			if (doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			
			String strQuery = "INSERT INTO " + getTableName() + " (" +
				getFieldList() + ")" +
				" VALUES (?,?,?)";

			statement = connection.prepareStatement(strQuery);
			NatureVoiesOID oid = (NatureVoiesOID)bean.getOID();
			String idNatureVoie = null;
			// When no id is set, a generated UID becomes the key; it is written back into an
			// existing OID before execute, so a failed insert still leaves that OID holding the
			// generated id.
			if ((oid == null) || (oid.getIdNatureVoie() == null)) {
				idNatureVoie = generateUID();
				statement.setString(1, idNatureVoie);
				if (oid != null) {
					oid.setIdNatureVoie(idNatureVoie);
				}
			} else {
				prepareString(statement, 1, INatureVoiesBean.IdNatureVoie, oid.getIdNatureVoie());
			}

			prepareString(statement, 2, INatureVoiesBean.Libelle, bean.getLibelle());
			prepareBoolean(statement, 3, INatureVoiesBean.Actif, bean.getActif());

			statement.execute();
			// A connection left in manual-commit mode by the caller is not committed here unless
			// commits are forced, so the write stays in the caller's transaction.
			if (! connection.getAutoCommit()) {
				if (doForceCommit()){
					connection.commit();
				}
			}

			// A null OID is only replaced after the row is written, so a failing insert leaves the
			// bean without an OID and a later save() inserts it again.
			if (oid == null) {
				oid = new NatureVoiesOID();
				oid.setIdNatureVoie(idNatureVoie);
				bean.setOID(oid);
			} else {
				// Clearing the new flag makes the next save() on this bean run an UPDATE instead
				// of a second INSERT.
				oid.setNew(false);
			}

			if (isCacheInitialized()) {
				// The cache is only updated when it has already been loaded; an insert before any
				// get() leaves it null, and the next get() then reads the new row from the table.
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException se) {
			throw new DataAccessException("Error while saving INatureVoiesBean", se);
		} finally {
			if (autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);	
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Updates an existing INatureVoiesBean
	 * 
	 * @param bean Bean to update
	 * 
	 * @throws DataAccessException
	 */
	protected void update(INatureVoiesBean bean) throws DataAccessException {
		// This check repeats the one in save() so a direct call to update() on an unchanged bean
		// issues no SQL and sends no event.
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
			
			String strQuery = "UPDATE " + getTableName() + " SET ";
			strQuery += "LIBELLE=?, ACTIF=?";
			strQuery += " WHERE ID_NATURE_VOIE=?";

			statement = connection.prepareStatement(strQuery);

			prepareString(statement, 1, INatureVoiesBean.Libelle, bean.getLibelle());
			prepareBoolean(statement, 2, INatureVoiesBean.Actif, bean.getActif());

			/* Primary key */
			prepareString(statement, 3, INatureVoiesBean.IdNatureVoie, ((NatureVoiesOID)bean.getOID()).getIdNatureVoie());

			statement.execute();
			if (! connection.getAutoCommit()) {
				if (doForceCommit()){
					connection.commit();
				}
			}

			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}  catch (SQLException se) {
			throw new DataAccessException("Error while saving INatureVoiesBean", se);
		} finally {
			if (autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);	
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}

			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Deletes a INatureVoiesBean
	 * 
	 * @param bean Bean to delete
	 * 
	 * @throws DataAccessException
	 */
	public void delete(INatureVoiesBean bean) throws DataAccessException {
		// A null OID is rejected before any event is sent, so listeners never hear of a delete
		// that cannot run.
		if (bean.getOID() == null) {
			throw new DataAccessException("INatureVoiesBean must have an OID to be deleted");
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
			
			String strQuery = "DELETE FROM " + getTableName() + " WHERE "  +
				"ID_NATURE_VOIE=?";

			statement = connection.prepareStatement(strQuery);
			String idNatureVoie = ((NatureVoiesOID)bean.getOID()).getIdNatureVoie();
			if (idNatureVoie == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				// Only the first 36 characters of the key are bound, so an id longer than that
				// deletes the row whose key matches its 36-character prefix; the cache entry is
				// still removed under the full OID.
				if (idNatureVoie.length() > 36) {
					idNatureVoie = idNatureVoie.substring(0, 36);
				}
				statement.setString(1, idNatureVoie);
			}

			statement.execute();
			if (! connection.getAutoCommit()) {
				if (doForceCommit()){
					connection.commit();
				}
			}

			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		}  catch (SQLException se) {
			throw new DataAccessException("Error while deleting INatureVoiesBean", se);
		} finally {
			if (autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);	
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}

			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Returns a list containing all NatureVoiesBean
	 * 
	 * @return List (possibly empty)
	 * 
	 * @throws DataAccessException
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();

		Connection connection = null;
		Statement statement = null;
		ResultSet result = null;

		try {
			connection = getConnection();
			statement = connection.createStatement();

			String strQuery = "SELECT " + getFieldList() + " FROM " + getTableName();
			// With the empty default clause this only appends a trailing space; subclasses can
			// override it to sort the rows.
			strQuery += " " + getDefaultOrderByClause();
			result = statement.executeQuery(strQuery);

			while (result.next()) {
				list.add(decode(result));
			}

		} catch (SQLException se) {
			throw new DataAccessException("Error while reading NatureVoies list", se);
		} finally {
			DbToolkit.clean(connection, statement, result);
		}

		return list;
	}
	
	/**
	 * Returns a INatureVoiesBean for a given OID
	 * 
	 * @param oid OID to use
	 * 
	 * @return INatureVoiesBean, or null if not found
	 * 
	 * @throws DataAccessException
	 */
	public INatureVoiesBean get(OID oid) throws DataAccessException {
		// Any other OID type is rejected even though the cache is keyed by OID, since a foreign
		// key could never match a cached entry.
		if (!(oid instanceof NatureVoiesOID)) {
			throw new InvalidOIDImplementationException("Error while reading NatureVoies, NatureVoiesOID implementation is expected");
		}

		// The whole table is loaded on the first lookup; afterwards every lookup is served from
		// memory, so rows changed by other writers are not seen until the cache is rebuilt.
		if (!isCacheInitialized()) {
			initCache();
		}

		return  (INatureVoiesBean) m_mapCache.get(oid);
	}

	/**
	 * Returns a list of all available INatureVoies
	 * 
	 * @return List
	 * 
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}

		// The list is a copy of the cached values, so changing it leaves the cache intact, but the
		// beans themselves are shared with the cache. Their order follows the HashMap, not the
		// table.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		return (m_mapCache != null);
	}

	protected void initCache() throws DataAccessException {
		// The map is assigned only after loading, so if getAll() fails the cache stays
		// uninitialized and the next lookup tries again.
		Map map = new HashMap();

		Iterator it = getAll().iterator();
		while (it.hasNext()) {
			INatureVoiesBean bean = (INatureVoiesBean) it.next();
			map.put(bean.getOID(), bean);
		}
		m_mapCache = map;
	}
	
	/**
	 * Listeners are not told about this delete; a loaded cache is emptied with the table.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;
		try{
			connection = getConnection();
			
			String strQuery = "delete from " + getTableName();
			statement = connection.prepareStatement(strQuery);
			statement.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
			
		} catch(SQLException e){
			throw new DataAccessException("Error while clearing NatureVoies",e);
		} finally{
			DbToolkit.clean(connection, statement);
		}
	}
	
	public Column[] getColumns() {
			return new Column[] {
				INatureVoiesBean.IdNatureVoie, INatureVoiesBean.Libelle, INatureVoiesBean.Actif };
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// The column check only runs in paranoid mode; otherwise rows go straight to the generic
		// insert.
		if(isParanoid()){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean isInsert) throws DataAccessException {
		if(isParanoid()){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, isInsert);
	}
	
	protected void contentsChanged(int type, INatureVoiesBean bean){
		if(isNotifying()){
			TableEvent event = new TableEvent(type, getTableName(), bean);
			contentsChanged(event);
		}
	}
}
