/*
 * Maps rows of the TYPE_IDENTIFICATION_ANIMAL table, each with a string key, a label and an active
 * flag, to beans and back through JDBC. Reads are served from a map of every row keyed by OID. The
 * map is filled on the first call to either get method, from one full-table select whose rows
 * decode turns into beans. save picks insert or update from the state of the OID, and every write
 * method keeps the map in step, but only once the map has been filled. Insert, update and delete
 * can raise a table event for listeners; when the base class forces commits, they run with
 * auto-commit off, commit, and then restore the earlier setting.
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
import com.telroren.logipol.model.bean.ITypeIdentificationAnimalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeIdentificationAnimalBeanAccessor;
import com.telroren.logipol.model.oid.TypeIdentificationAnimalOID;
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

/**
 * Base class for abstracted accessor TypeIdentificationAnimal bean<br/>
 * 
 */
public abstract class AbstractTypeIdentificationAnimalBeanAccessor extends
		AbstractAccessor implements IAbstractTypeIdentificationAnimalBeanAccessor {

	/**
	 * Null until initCache runs; after that it holds one bean per OID read from the table, and the
	 * write methods change it only while it is non-null.
	 */
	private Map m_mapCache;

	protected AbstractTypeIdentificationAnimalBeanAccessor(
			IContext context) {
		super(context);
	}

	/**
	 * Returns the same string as getTableName.
	 */
	public String getBeanId() {
		return "TYPE_IDENTIFICATION_ANIMAL";
	}
	
	protected String getTableName() {
		return "TYPE_IDENTIFICATION_ANIMAL";
	}
	
	protected String getFieldList() {
		return "ID_TYPE_IDENT, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList() {
		return "ID_TYPE_IDENT, LIBELLE, ACTIF";
	}
	
	/**
	 * Empty, so the select in getAll ends with a single trailing space and rows come back in
	 * whatever order the database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Fills a factory-made bean from the current row: the OID takes the key column, and the bean
	 * takes the label and flag. The closing resetModified marks the fresh bean as unchanged, so
	 * saving it straight after a read does nothing.
	 */
	protected ITypeIdentificationAnimalBean decode(ResultSet rs) throws SQLException {
		ITypeIdentificationAnimalBean result = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeIdentificationAnimalBean();
		TypeIdentificationAnimalOID oid = new TypeIdentificationAnimalOID();
		
		oid.setIdTypeIdent(rs.getString("ID_TYPE_IDENT"));
		result.setLibelle(rs.getString("LIBELLE"));
		result.setActif(rs.getBoolean("ACTIF"));
		
		result.setOID(oid);
		result.resetModified();
		
		return result;
	}
	
	/**
	 * saves given TypeIdentificationAnimal bean to database
	 * 
	 * @param bean the bean to save
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public void save(ITypeIdentificationAnimalBean bean) throws DataAccessException {
		// A missing OID, or one still flagged new, means the row is not in the table yet.
		// Otherwise an unmodified bean returns early without touching the database.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		}
		else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * inserts given TypeIdentificationAnimal bean to database
	 * 
	 * @param bean the bean to insert
	 * 
	 * @throws DataAccessException if data access fails
	 */
	protected void insert(ITypeIdentificationAnimalBean bean)
			throws DataAccessException {
		// The event is raised before the connection is opened, so listeners are told of the insert
		// even when the statement then fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection cx = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			// With forced commits, the current auto-commit setting is saved here and restored in
			// the finally block. For example, true becomes false for the insert and then true
			// again, leaving the connection as it was handed out.
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			ps = cx.prepareStatement("INSERT INTO " + getTableName()
					+ " (" + fieldList + ") VALUES (?,?,?)");
			String idTypeIdent = null;
			TypeIdentificationAnimalOID oid = 
				(TypeIdentificationAnimalOID) bean.getOID();
			// An OID that already carries a key keeps it. Otherwise a generated UID is bound and,
			// if an OID object exists, written into it, so that the bean and the row agree.
			if (oid != null && oid.getIdTypeIdent() != null) {
				prepareString(ps, 1, ITypeIdentificationAnimalBean.IdTypeIdent, oid.getIdTypeIdent());
			}
			else {
				idTypeIdent = generateUID();
				ps.setString(1, idTypeIdent);
				if (oid != null) {
					oid.setIdTypeIdent(idTypeIdent);
				}
			}
			prepareString(ps, 2, ITypeIdentificationAnimalBean.Libelle, bean.getLibelle());
			prepareBoolean(ps, 3, ITypeIdentificationAnimalBean.Actif, bean.getActif());
			
			ps.execute();

			// (If autocommit is false, commit)
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			
			// A bean with no OID gets a new one holding the generated key. An existing OID is only
			// flagged as no longer new, so the next save takes the update path.
			if (oid == null) {
				TypeIdentificationAnimalOID oid0 = new TypeIdentificationAnimalOID();
				oid0.setIdTypeIdent(idTypeIdent);
				bean.setOID(oid0);
			}
			else {
				oid.setNew(false);
			}
			
			// Only a filled cache is updated; an unfilled one will read this row from the table on
			// its first load anyway.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeIdentificationAnimalBean",
					e);
		}
		finally {
			// autoCommit is non-null only when auto-commit was switched off above. A failure to
			// restore it is printed rather than thrown, so it cannot replace an exception already
			// leaving the try block.
			if (autoCommit != null) {
				try {
					cx.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
                    is.close();
                }
                catch (Throwable t) {
	                t.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}

	
	/**
	 * updates given TypeIdentificationAnimal bean in the database
	 * 
	 * @param bean the bean to update
	 * 
	 * @throws DataAccessException if data access fails
	 */
	protected void update(ITypeIdentificationAnimalBean bean)
			throws DataAccessException {
		// Returns before any event or connection when nothing has changed.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection cx = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			String pre = "UPDATE " + getTableName() + " SET ";
			ps = cx.prepareStatement(
				pre + "LIBELLE=?, ACTIF=?" + " WHERE ID_TYPE_IDENT=?");
			// Parameters 1 and 2 are the new label and flag, and parameter 3 is the key from the
			// OID, used in the WHERE clause, so the key column itself is never rewritten.
			prepareString(ps, 1, ITypeIdentificationAnimalBean.Libelle, bean.getLibelle());
			prepareBoolean(ps, 2, ITypeIdentificationAnimalBean.Actif, bean.getActif());
			prepareString(ps, 3, ITypeIdentificationAnimalBean.IdTypeIdent, ((TypeIdentificationAnimalOID) bean.getOID()).getIdTypeIdent());
			ps.execute();
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			// Replaces the cached entry for this OID with the instance just written.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeIdentificationAnimalBean",
					e);
		}
		finally {
			if (autoCommit != null) {
				try {
	                cx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}

	/**
	 * deletes given TypeIdentificationAnimal bean from database
	 * 
	 * @param bean the bean to delete
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public void delete(ITypeIdentificationAnimalBean bean)
			throws DataAccessException {
		// A bean without an OID cannot name its row, so it is rejected before any event is raised.
		if (bean.getOID() == null) {
			throw new DataAccessException("ITypeIdentificationAnimalBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection cx = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			ps = cx.prepareStatement(
					"DELETE FROM " + getTableName() +
					" WHERE ID_TYPE_IDENT=?");
			String idTypeIdent = ((TypeIdentificationAnimalOID) bean.getOID()).getIdTypeIdent();
			// A null key binds SQL NULL, and a comparison with NULL is never true in SQL, so such
			// a delete matches no rows.
			if (idTypeIdent == null) {
				ps.setNull(1, Types.VARCHAR);
			}
			else {
				// keys are truncated to 36 characters
				if (idTypeIdent.length() > 36) {
					// For example, a 40-character key binds only its first 36 characters and so
					// matches a row stored under that shortened value.
					idTypeIdent = idTypeIdent.substring(0, 36);
				}
				ps.setString(1, idTypeIdent);
			}
			ps.execute();

			// (If autocommit is false, commit)
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			
			// The entry leaves the cache only after the delete has run and, when forced, been
			// committed.
			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeIdentificationAnimalBean",
					e);
		}
		finally {
			if (autoCommit != null) {
				try {
	                cx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}
	
	/**
	 * Runs one unfiltered select over the key, label and flag columns and decodes each row in
	 * turn; an empty table gives an empty list.
	 */
	protected List getAll() throws DataAccessException {
		List result = new ArrayList();
		
		Connection cx = null;
		Statement s = null;
		ResultSet rs = null;
		try {
			cx = getConnection();
			s = cx.createStatement();
			rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading TypeIdentificationAnimal list", e);
		}
		finally {
			DbToolkit.clean(cx, s, rs);
		}
		
		return result;
	}
	
	/**
	 * reads a TypeIdentificationAnimal object from database, given its OID
	 * 
	 * @param oid
	 *            oid of the object to read
	 * 
	 * @return read object
	 * 
	 * @throws DataAccessException
	 *             if data access fails
	 */
	public ITypeIdentificationAnimalBean get(OID oid)
			throws DataAccessException {
		// instanceof is also false for null, so a null OID raises
		// InvalidOIDImplementationException as well.
		if (!(oid instanceof TypeIdentificationAnimalOID)) {
			throw new InvalidOIDImplementationException("Error while reading TypeIdentificationAnimal, TypeIdentificationAnimalOID implementation is expected");
		}
		
		if (!isCacheInitialized()) {
			initCache();
		}
		// Answers from the map with no query per call: an OID with no row yields null, and the
		// match relies on the equals and hashCode of the OID.
		return (ITypeIdentificationAnimalBean) m_mapCache.get(oid);
	}

	/**
	 * reads all TypeIdentificationAnimal objects
	 * 
	 * @return the list of the found objects
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// Copies the map values into an array wrapped as a fixed-size list, so callers cannot add
		// or remove through it, and its order follows the HashMap rather than the table.
		return Arrays.asList(m_mapCache.values().toArray());
	}
	
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}
	
	protected void initCache() throws DataAccessException {
		// The map is assigned only after loading, so if getAll fails the cache stays uninitialized
		// and the next lookup reads the table again.
		Map cache = new HashMap();
		List allObjects = getAll();
		for (Iterator i = allObjects.iterator(); i.hasNext(); ) {
			ITypeIdentificationAnimalBean bean = (ITypeIdentificationAnimalBean) i.next();
			// If two rows decode to equal OIDs, only the later one stays in the map.
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}

	/**
	 * delete all content of TypeIdentificationAnimal table
	 * 
	 * @throws DataAccessException
	 *             if data access fails
	 */
	public void deleteAll() throws DataAccessException {
		Connection cx = null;
		PreparedStatement ps = null;
		try {
			cx = getConnection();
			// Unlike the other writes, this runs without the forced-commit handling and raises no
			// table event. Clearing the map instead of nulling it keeps the cache initialized and
			// empty, so get returns nothing without reading the table again.
			ps = cx.prepareStatement(
					"delete from " + getTableName());
			ps.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while clearing TypeIdentificationAnimal", e);
		}
		finally {
			DbToolkit.clean(cx, ps);
		}

	}

	/**
	 * Same order as getFieldList: key, label, flag.
	 */
	public Column[] getColumns() {
		return new Column[] {
			ITypeIdentificationAnimalBean.IdTypeIdent,
			ITypeIdentificationAnimalBean.Libelle,
			ITypeIdentificationAnimalBean.Actif
		};
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode, the columns of the incoming result set are checked against getColumns
		// before the base class inserts the rows.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean createOnly) throws DataAccessException {
		// Applies the same column check as insert before the base class decides, per createOnly,
		// between updating and inserting.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, createOnly);
	}
	
	protected void contentsChanged(int eventType, ITypeIdentificationAnimalBean source) {
		// The TableEvent, carrying the event type, the table name and the bean, is built only when
		// notification is on.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), source));
		}
	}
	
}
