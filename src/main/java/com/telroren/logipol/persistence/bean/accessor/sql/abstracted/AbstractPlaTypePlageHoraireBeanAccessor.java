package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypePlageHoraireBeanAccessor;
import com.telroren.logipol.model.oid.PlaTypePlageHoraireOID;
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

public abstract class AbstractPlaTypePlageHoraireBeanAccessor extends AbstractAccessor implements IAbstractPlaTypePlageHoraireBeanAccessor {
	/**
	 * Maps OID to bean; null until the first get() or get(OID) fills it from the table. Once
	 * filled, insert, update and delete keep it in step, but deleteAll and the IDataResultSet
	 * inserts do not touch it.
	 */
	private Map m_mapCache;

	protected AbstractPlaTypePlageHoraireBeanAccessor(IContext context) {
		super(context);
	}

	@Override
	public String getBeanId() {
		return "PLA_TYPE_PLAGE_HORAIRE";
	}

	/**
	 * Retrieves the table used for PlaTypePlageHoraire bean persistence.
	 * 
	 * @return The table for PlaTypePlageHoraire
	 */
	protected String getTableName() {
		return "PLA_TYPE_PLAGE_HORAIRE";
	}

	/**
	 * The list of fields written and read by this accessor.
	 * 
	 * @return The fields
	 */
	protected String getFieldList() {
		return "ID_TYPE_PLAGE_HORAIRE, LIBELLE, ACTIF, COEFFICIENT, COULEUR_THEME";
	}

	/**
	 * The list of all fields of the table.
	 * 
	 * @return The fields
	 */
	protected String getAllFieldsList() {
		return "ID_TYPE_PLAGE_HORAIRE, LIBELLE, ACTIF, COEFFICIENT, COULEUR_THEME";
	}

	/**
	 * Retrieves the ORDER BY clause of the default query used to read remote
	 * IPlaTypePlageHoraireBean.
	 * 
	 * @return <code>ORDER BY</code> clause, empty when no ordering is applied.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Convert resultSet to PlaTypePlageHoraire
	 * 
	 * @param rs
	 * @return plaTypePlageHoraire bean
	 * @throws SQLException
	 */
	protected IPlaTypePlageHoraireBean decode(ResultSet rs) throws SQLException {
		IPlaTypePlageHoraireBean bobj = ((IBeanFactory) m_context.get(IBeanFactory.class)).createPlaTypePlageHoraireBean();
		PlaTypePlageHoraireOID oid = new PlaTypePlageHoraireOID();
		oid.setIdTypePlageHoraire(rs.getString("ID_TYPE_PLAGE_HORAIRE"));
		bobj.setLibelle(rs.getString("LIBELLE"));
		// getBoolean and getDouble return false and 0.0 for SQL NULL, so a null ACTIF or
		// COEFFICIENT reads as those values.
		bobj.setActif(rs.getBoolean("ACTIF"));
		bobj.setCoefficient(rs.getDouble("COEFFICIENT"));
		bobj.setCouleurTheme(rs.getString("COULEUR_THEME"));
		bobj.setOID(oid);
		// Clears the flags set by the setters above so a freshly read bean does not count as
		// modified and is not written back by save.
		bobj.resetModified();

		return bobj;
	}

	/**
	 * Save the PlaTypePlageHoraire bean. A bean with an existing OID is only
	 * updated when it has been modified.
	 * 
	 * @param genericBean
	 *          The bean to save.
	 */
	@Override
	public void save(IPlaTypePlageHoraireBean genericBean) throws DataAccessException {
		// A null OID or one flagged new is inserted; an unmodified existing bean returns early, so
		// resetModified is skipped for it.
		if ((null == genericBean.getOID()) || genericBean.getOID().isNew()) {
			insert(genericBean);
		} else if (!genericBean.isModified()) {
			return;
		} else {
			update(genericBean);
		}
		genericBean.resetModified();
	}

	/**
	 * Insert the IPlaTypePlageHoraireBean
	 * 
	 * @param genericBean
	 * @throws DataAccessException
	 */
	protected void insert(IPlaTypePlageHoraireBean genericBean) throws DataAccessException {
		int index = 1;
		// The change event is sent before the statement runs, so listeners are notified even if
		// the insert then fails.
		contentsChanged(TableEvent.INSERT, genericBean);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream blobValue = null;
		Boolean autoCommitOrigValue = null;

		try {
			conn = getConnection();
			// When forced commit is on, auto-commit is switched off and its original value saved
			// so the finally block can restore it on the pooled connection whether the statement
			// succeeds or fails.
			if (doForceCommit()) {
				autoCommitOrigValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String fieldValues = getFieldList();
			// The five placeholders must match, in order, the five columns of getFieldList; adding
			// a column means changing both together with the binding below.
			stmt = conn.prepareStatement("INSERT INTO " + this.getTableName() + " (" + fieldValues + ") VALUES (?,?,?,?,?)");

			String oidValue = null;
			PlaTypePlageHoraireOID genericOid = (com.telroren.logipol.model.oid.PlaTypePlageHoraireOID) genericBean.getOID();

			if (null != genericOid && null != genericOid.getIdTypePlageHoraire()) {
				prepareString(stmt, index++, IPlaTypePlageHoraireBean.IdTypePlageHoraire, genericOid.getIdTypePlageHoraire());
			} else {
				// With no id supplied a new UID is generated and also written back into an
				// existing OID, so the caller sees the stored key after the insert.
				oidValue = this.generateUID();
				stmt.setString(index++, oidValue);
				if (null != genericOid) {
					genericOid.setIdTypePlageHoraire(oidValue);
				}
			}

			prepareString(stmt, index++, IPlaTypePlageHoraireBean.Libelle, genericBean.getLibelle());
			prepareBoolean(stmt, index++, IPlaTypePlageHoraireBean.Actif, genericBean.getActif());
			prepareDouble(stmt, index++, IPlaTypePlageHoraireBean.Coefficient, genericBean.getCoefficient());
			prepareString(stmt, index++, IPlaTypePlageHoraireBean.CouleurTheme, genericBean.getCouleurTheme());

			stmt.execute();
			// Commits only if auto-commit is still off and forced commit is on; otherwise
			// committing is left to auto-commit or to the caller's transaction.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// A bean that had no OID at all gets a fresh one built from the generated UID; an
			// existing OID is only flagged as no longer new.
			if (null == genericOid) {
				PlaTypePlageHoraireOID oid = new PlaTypePlageHoraireOID();
				oid.setIdTypePlageHoraire(oidValue);
				genericBean.setOID(oid);
			} else {
				genericOid.setNew(false);
			}
			if (isCacheInitialized()) {
				m_mapCache.put(genericBean.getOID(), genericBean);
			}

			genericBean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPlaTypePlageHoraireBean", e);
		} finally {

			if (null != autoCommitOrigValue) {
				try {
					conn.setAutoCommit(autoCommitOrigValue.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (null != blobValue) {
				try {
					blobValue.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Update the IPlaTypePlageHoraireBean
	 * 
	 * @param genericBean
	 */
	protected void update(IPlaTypePlageHoraireBean genericBean) throws DataAccessException {
		// Repeats the modified check so a direct call on an unchanged bean runs no SQL and sends
		// no event.
		if (!genericBean.isModified()) {
			return;
		}

		int index = 1;
		// As with insert, listeners hear of the update before it is executed and even if it fails.
		contentsChanged(TableEvent.UPDATE, genericBean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommitOrigValue = null;

		try {
			conn = getConnection();
			if (doForceCommit()) {
				autoCommitOrigValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String prefix = "UPDATE " + getTableName() + " SET ";
			// The id is bound last because it belongs to the WHERE clause, after the four SET
			// values.
			stmt = conn.prepareStatement(prefix + "LIBELLE=?, ACTIF=?, COEFFICIENT=?, COULEUR_THEME=?" + " WHERE ID_TYPE_PLAGE_HORAIRE=?");

			prepareString(stmt, index++, IPlaTypePlageHoraireBean.Libelle, genericBean.getLibelle());
			prepareBoolean(stmt, index++, IPlaTypePlageHoraireBean.Actif, genericBean.getActif());
			prepareDouble(stmt, index++, IPlaTypePlageHoraireBean.Coefficient, genericBean.getCoefficient());
			prepareString(stmt, index++, IPlaTypePlageHoraireBean.CouleurTheme, genericBean.getCouleurTheme());
			prepareString(stmt, index++, IPlaTypePlageHoraireBean.IdTypePlageHoraire, ((PlaTypePlageHoraireOID) genericBean.getOID()).getIdTypePlageHoraire());

			stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			if (isCacheInitialized()) {
				m_mapCache.put(genericBean.getOID(), genericBean);
			}

			genericBean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPlaTypePlageHoraireBean", e);
		} finally {

			if (null != autoCommitOrigValue) {
				try {
					conn.setAutoCommit(autoCommitOrigValue.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Delete the IPlaTypePlageHoraireBean
	 * 
	 * @param genericBean
	 * @throws DataAccessException
	 */
	public void delete(IPlaTypePlageHoraireBean genericBean) throws DataAccessException {
		if (null == genericBean.getOID()) {
			throw new DataAccessException("IPlaTypePlageHoraireBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, genericBean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommitOrigValue = null;

		try {
			conn = getConnection();
			if (doForceCommit()) {
				autoCommitOrigValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			stmt = conn.prepareStatement("DELETE FROM " + this.getTableName() + " WHERE ID_TYPE_PLAGE_HORAIRE=?");

			String id = ((PlaTypePlageHoraireOID) genericBean.getOID()).getIdTypePlageHoraire();

			if (id == null) {
				// A null id binds SQL NULL, and "ID_TYPE_PLAGE_HORAIRE = NULL" matches no row, so
				// the statement deletes nothing while the cache entry for this OID is still
				// removed.
				stmt.setNull(1, Types.VARCHAR);
			} else {
				// identifiers are at most 36 characters long
				if (id.length() > 36) {
					// Ids longer than 36 characters are cut to their first 36 before the lookup,
					// so an id of 40 characters deletes the row keyed by its 36-character prefix;
					// an id of 36 or fewer is used unchanged.
					id = id.substring(0, 36);
				}
				stmt.setString(1, id);
			}
			stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			if (isCacheInitialized()) {
				m_mapCache.remove(genericBean.getOID());
			}

		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IPlaTypePlageHoraireBean", e);
		} finally {

			if (null != autoCommitOrigValue) {
				try {
					conn.setAutoCommit(autoCommitOrigValue.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Retrieves the list of PlaTypePlageHoraire bean
	 * 
	 * @return plaTypePlageHoraire list
	 */
	protected List getAll() throws DataAccessException {
		List result = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			// With an empty ORDER BY clause the row order is whatever the database returns.
			rset = stmt.executeQuery("SELECT " + this.getFieldList() + " FROM " + this.getTableName() + " " + this.getDefaultOrderByClause());
			while (rset.next()) {
				IBean bobj = decode(rset);
				result.add(bobj);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading PlaTypePlageHoraire list", e);
		} finally {
			DbToolkit.clean(conn, stmt, rset);
		}
		return result;
	}

	/**
	 * Retrieves a PlaTypePlageHoraireBean thanks to its oid.
	 * 
	 * @param oid
	 *          The oid.
	 * @return The matching bean.
	 * @throws DataAccessException
	 *           If the list could not be retrieved.
	 */
	@Override
	public IPlaTypePlageHoraireBean get(OID oid) throws DataAccessException {

		if (!(oid instanceof PlaTypePlageHoraireOID)) {
			throw new InvalidOIDImplementationException("Error while reading PlaTypePlageHoraire, PlaTypePlageHoraireOID implementation is expected");
		}

		if (!isCacheInitialized()) {
			initCache();
		}

		// Returns null when no row with this id was loaded; the lookup depends on OID equality and
		// hashing matching the keys stored by initCache and save.
		return (IPlaTypePlageHoraireBean) m_mapCache.get(oid);
	}

	/**
	 * Retrieves the list of all PlaTypePlageHoraireBeans
	 * 
	 * @return A list of PlaTypePlageHoraireBean.
	 * @throws DataAccessException
	 *           If the list could not be retrieved.
	 */
	@Override
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// Returns a snapshot copy of the cached beans in HashMap order; adding or removing from
		// the list does not change the cache, though the beans themselves are shared.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	/**
	 * Is the ObjectOID - PlaTypePlageHoraireBean cache initialized?
	 * 
	 * @return true is the cache is initialized and not null; false
	 *         otherwise.
	 */
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	/**
	 * Initialize the cache
	 * 
	 * @throws DataAccessException
	 */
	protected void initCache() throws DataAccessException {

		// The map is assigned only after getAll runs, so if reading fails the cache stays
		// uninitialized and the next call reads again.
		List entities = this.getAll();
		m_mapCache = new java.util.HashMap();

		Iterator iter = entities.iterator();
		while (iter.hasNext()) {
			IPlaTypePlageHoraireBean genericBean = (IPlaTypePlageHoraireBean) iter.next();
			m_mapCache.put(genericBean.getOID(), genericBean);
		}

	}

	/**
	 * Delete all records in base.
	 * 
	 * @throws DataAccessException
	 *           If an error occurs while deleting data in base.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = getConnection();
			stmt = conn.prepareStatement("delete from " + this.getTableName());
			// Runs without the forced-commit handling, and empties the cache if it has been loaded.
			stmt.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing PlaTypePlageHoraire", e);
		} finally {
			DbToolkit.clean(conn, stmt);
		}
	}

	public Column[] getColumns() {
		Column[] columns = new Column[] { IPlaTypePlageHoraireBean.IdTypePlageHoraire, IPlaTypePlageHoraireBean.Libelle, IPlaTypePlageHoraireBean.Actif, IPlaTypePlageHoraireBean.Coefficient,
				IPlaTypePlageHoraireBean.CouleurTheme, };
		return columns;
	}

	public void insert(IDataResultSet rset) throws DataAccessException {
		// In paranoid mode the result set's columns are checked against getColumns before the
		// generic insert runs.
		if (this.isParanoid()) {
			QueryUtil.assertColumns(rset, this.getColumns());
		}
		super.insert(rset);
	}

	public void updateOrInsert(IDataResultSet rset, boolean deleteMissing) throws DataAccessException {
		if (this.isParanoid()) {
			QueryUtil.assertColumns(rset, this.getColumns());
		}
		super.updateOrInsert(rset, deleteMissing);
	}

	/**
	 * This method is called everytime some PlaTypePlageHoraireBeans are modified.
	 * 
	 * @param eventType
	 *          The type of modification.
	 * @param modifiedBean
	 *          The bean that was modified.
	 */
	protected void contentsChanged(int eventType, IPlaTypePlageHoraireBean modifiedBean) {
		// Events are built and sent only while notification is enabled.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), modifiedBean));
		}
	}
}
