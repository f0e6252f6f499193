/*
 * Maps rows of the ETAT_CARNET table to IEtatCarnetBean objects over JDBC and keeps a lazily
 * loaded in-memory cache of them keyed by OID. Reads through get fill the cache once with a
 * full-table SELECT (getAll, then decode per row). Writes (save, insert, update, delete,
 * deleteAll) run their SQL and then update the cache, but only if it has already been loaded. When
 * doForceCommit is true, each write turns auto-commit off, commits itself and restores the
 * previous mode in finally. Listeners receive a TableEvent before each insert, update and delete
 * while notifying is on.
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
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEtatCarnetBeanAccessor;
import com.telroren.logipol.model.oid.EtatCarnetOID;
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

public abstract class AbstractEtatCarnetBeanAccessor
	extends AbstractAccessor
	implements IAbstractEtatCarnetBeanAccessor {

	/**
	 * Maps each OID to its bean; null means the cache has not been loaded yet, which is what
	 * isCacheInitialized tests.
	 */
	private Map m_mapCache;

	protected AbstractEtatCarnetBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "ETAT_CARNET";
	}

	protected String getTableName() {
		return "ETAT_CARNET";
	}
		
	protected String getFieldList() {
		// The order must match the three placeholders in insert: ID_ETAT_CARNET binds to 1,
		// LIBELLE to 2 and ACTIF to 3.
		return "ID_ETAT_CARNET, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList() {
		return "ID_ETAT_CARNET, LIBELLE, ACTIF";
	}

	protected String getDefaultOrderByClause() {
		// Empty, so getAll adds no ORDER BY and rows come back in whatever order the database
		// returns.
		return "";
	}

	/**
	 * Lets the base class build beans through the same column mapping that decode uses.
	 */
	protected IBean createBean(final ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Gets the bean factory from the context and reads the three columns by name. The modified
	 * flag is reset after the setters run, so a freshly read bean starts out unmodified.
	 */
	protected IEtatCarnetBean decode(final ResultSet rs) throws SQLException {
		final IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
		final IEtatCarnetBean bean = factory.createEtatCarnetBean();
		OID oid = new EtatCarnetOID();
	
		((EtatCarnetOID) oid).setIdEtatCarnet(rs.getString("ID_ETAT_CARNET"));

		bean.setLibelle(rs.getString("LIBELLE"));

		bean.setActif(rs.getBoolean("ACTIF"));

		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	public void save(IEtatCarnetBean bean) throws DataAccessException {
		// A bean with no OID, or with an OID still marked new, is inserted. Any other bean is
		// updated only if it has been modified, so calling save on an unchanged loaded bean does
		// nothing.
		if (bean.getOID() == null || bean.getOID().isNew())
			insert(bean);
		else {
			if (! bean.isModified())
				return;
			update(bean);
		}
		bean.resetModified();
	}

	protected void insert(IEtatCarnetBean bean)
		throws DataAccessException {
		// The event fires before any SQL runs, so listeners hear of the insert even if the
		// statement then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement s = null;
		InputStream is = null;
		Boolean commit = null;
		try {
			con = getConnection();
			// commit keeps the original auto-commit mode; it stays null when commits are not
			// forced, which tells finally that there is nothing to restore.
			if (doForceCommit()) {
				commit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			final String flds = getFieldList();
			final StringBuffer q = new StringBuffer();
			q.append("INSERT INTO ").append(getTableName()).append(" (").append(flds).append(
				") VALUES (?,?,?)");
			s = con.prepareStatement(q.toString());
			EtatCarnetOID oid = (EtatCarnetOID) bean.getOID();

			String strIdEtatCarnet = null;
			// An id already held in the OID is bound as given. Otherwise a generated UID is bound
			// and copied into the OID, or held in strIdEtatCarnet when the bean has no OID at all.
			if (oid != null && (oid.getIdEtatCarnet() != null))
				prepareString(s, 1, IEtatCarnetBean.IdEtatCarnet, oid
					.getIdEtatCarnet());
			else {
				strIdEtatCarnet = generateUID();
				s.setString(1, strIdEtatCarnet);
				if (oid != null)
					oid.setIdEtatCarnet(strIdEtatCarnet);
			}
			prepareString(s, 2, IEtatCarnetBean.Libelle, bean.getLibelle());
			prepareBoolean(s, 3, IEtatCarnetBean.Actif, bean.getActif());
			s.execute();
			// The commit is issued only when auto-commit is off, so the connection is never
			// committed by hand while it is in auto-commit mode.
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			// A bean saved with no OID gets a new EtatCarnetOID carrying the generated id. An
			// existing OID is marked not new, so the next save on this bean goes to update.
			if (oid == null) {
				oid = new EtatCarnetOID();
				oid.setIdEtatCarnet(strIdEtatCarnet);
				bean.setOID(oid);
			} else
				oid.setNew(false);
			// If the cache is not loaded yet, the new row is picked up by the next initCache
			// instead.
			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IEtatCarnetBean", e);
		}
		finally {
			// A failure to restore auto-commit is only printed, so it does not replace the
			// SQLException being thrown and DbToolkit.clean still runs.
			if (commit != null)
				try {
					con.setAutoCommit(commit.booleanValue());
				}
				catch (final SQLException sqle) {
					sqle.printStackTrace();
				}
			if (is != null) {
				try {
					is.close();
				}
				catch (final Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(con, s);
		}
	}

	protected void update(IEtatCarnetBean bean)
		throws DataAccessException {
		// Skipping unmodified beans here also covers direct calls that bypass save.
		if (!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement s = null;
		Boolean commit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				commit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			final String pref = "UPDATE ".concat(getTableName()).concat(" SET ");
			final StringBuffer q = new StringBuffer();
			q.append(pref).append("LIBELLE=?, ACTIF=?");
			q.append(" WHERE ID_ETAT_CARNET=?");
			s = con.prepareStatement(q.toString());
			prepareString(s, 1, IEtatCarnetBean.Libelle, bean.getLibelle());
			prepareBoolean(s, 2, IEtatCarnetBean.Actif, bean.getActif());

			// The row is found by the id in the OID, bound last to fill the WHERE placeholder.
			prepareString(s, 3, IEtatCarnetBean.IdEtatCarnet, ((EtatCarnetOID) bean
				.getOID()).getIdEtatCarnet());

			s.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IEtatCarnetBean", e);
		}
		finally {
			if (commit != null)
				try {
					con.setAutoCommit(commit.booleanValue());
				}
				catch (final SQLException sqle) {
					sqle.printStackTrace();
				}
			DbToolkit.clean(con, s);
		}
	}

	public void delete(IEtatCarnetBean bean) throws DataAccessException {
		if (bean.getOID() == null)
			throw new DataAccessException("IEtatCarnetBean must have an OID to be deleted");

		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement s = null;
		Boolean commit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				commit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			final StringBuilder builder = new StringBuilder();
			builder.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_ETAT_CARNET=?");
			s = con.prepareStatement(builder.toString());

			String strIdEtatCarnet = ((EtatCarnetOID) bean.getOID()).getIdEtatCarnet();
			if (strIdEtatCarnet == null) {
				s.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Only the first 36 characters of the id are bound; for example, a 40-character id
				// is matched against the row whose id equals its first 36 characters.
				if (strIdEtatCarnet.length() > 36) {
					strIdEtatCarnet = strIdEtatCarnet.substring(0, 36);
				}
				s.setString(1, strIdEtatCarnet);
			}

			s.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			// The entry is removed by OID, so this relies on the OID's equals and hashCode
			// matching the key stored by initCache or insert.
			if (isCacheInitialized())
				m_mapCache.remove(bean.getOID());
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting IEtatCarnetBean", e);
		}
		finally {
			if (commit != null)
				try {
					con.setAutoCommit(commit.booleanValue());
				}
				catch (final SQLException sqle) {
					sqle.printStackTrace();
				}
			DbToolkit.clean(con, s);
		}
	}

	protected List getAll() throws DataAccessException {
		final List list = new ArrayList();
		Connection con = null;
		Statement s = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			s = con.createStatement();
			final StringBuilder builder = new StringBuilder().append("SELECT ").append(
				getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(
				getDefaultOrderByClause());
			rs = s.executeQuery(builder.toString());
			while (rs.next())
				list.add(decode(rs));
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading EtatCarnet list", e);
		} finally {
			DbToolkit.clean(con, s, rs);
		}
		return list;
	}

	public IEtatCarnetBean get(OID oid) throws DataAccessException {
		if (!(oid instanceof EtatCarnetOID))
			throw new InvalidOIDImplementationException(
				"Error while reading EtatCarnet, EtatCarnetOID implementation is expected");
		if (!isCacheInitialized())
			initCache();
		// Returns null when no cached entry has this OID. A miss does not reload the cache, so
		// rows written outside this accessor after loading stay invisible.
		return (IEtatCarnetBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException {
		if (!isCacheInitialized())
			initCache();
		// Copies the cached beans into a fixed-size list whose order follows the HashMap and is
		// not defined.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		return (m_mapCache != null);
	}

	protected void initCache() throws DataAccessException {
		// The map is assigned only after loading succeeds, so if getAll fails the cache stays
		// uninitialized and the next read loads it again.
		final Map map = new HashMap();
		final List l = getAll();
		for (Iterator iter = l.iterator(); iter.hasNext();) {
			final IEtatCarnetBean bean = (IEtatCarnetBean) iter.next();
			map.put(bean.getOID(), bean);
		}
		m_mapCache = map;
	}

	/**
	 * Removes every row without notifying listeners, and empties the cache if it has been
	 * loaded.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			// Unlike the single-row writes, this path does not change auto-commit and never
			// commits explicitly.
			ps = con.prepareStatement(new StringBuffer().append("delete from ").append(
				getTableName()).toString());
			ps.executeUpdate();
			if (isCacheInitialized())
				m_mapCache.clear();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing EtatCarnet", e);
		} finally {
			DbToolkit.clean(con, ps);
		}
	}

	public Column[] getColumns() {
			
		return new Column[] {
			IEtatCarnetBean.IdEtatCarnet, 
			IEtatCarnetBean.Libelle, 
			IEtatCarnetBean.Actif, 
		};
	}

	public void insert(IDataResultSet data) throws DataAccessException {
		// In paranoid mode, the columns of the incoming data are checked against getColumns before
		// the base class inserts them.
		if (isParanoid())
			QueryUtil.assertColumns(data, getColumns());
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean insert)
		throws DataAccessException {
		// The same column check as insert, applied before the base class updates or inserts.
		if (isParanoid())
			QueryUtil.assertColumns(data, getColumns());
		super.updateOrInsert(data, insert);
	}
	protected void contentsChanged(int eventType, IEtatCarnetBean bean) {
		// No TableEvent is built at all while notifying is off.
		if (isNotifying()) {
			final TableEvent evt = new TableEvent(eventType, getTableName(), bean);
			contentsChanged(evt);
		}
	}
	

}
