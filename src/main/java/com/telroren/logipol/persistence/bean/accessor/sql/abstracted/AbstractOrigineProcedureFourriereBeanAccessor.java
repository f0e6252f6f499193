/*
 * Maps rows of the ORIGINE_PROCEDURE_FOURRIERE table (id, label, active flag) to beans and back
 * through JDBC. Lookups go through an in-memory map keyed by OID, which the get methods build on
 * first use from getAll and decode. Once that map exists, insert, update, delete and deleteAll
 * keep it in step with the table. save chooses insert or update from the OID's state. When
 * doForceCommit() is on, insert, update and delete each turn autocommit off, commit, then restore
 * the previous setting.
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
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineProcedureFourriereBeanAccessor;
import com.telroren.logipol.model.oid.OrigineProcedureFourriereOID;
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
import java.util.List;
import java.util.Map;

public abstract class AbstractOrigineProcedureFourriereBeanAccessor extends AbstractAccessor
		implements
			IAbstractOrigineProcedureFourriereBeanAccessor {

	protected AbstractOrigineProcedureFourriereBeanAccessor(IContext aContext) {
		super(aContext);
	}

	@Override
	public String getBeanId() {
		return "ORIGINE_PROCEDURE_FOURRIERE";
	}
	
	@Override
	protected String getTableName() {
		return "ORIGINE_PROCEDURE_FOURRIERE";
	}

	/**
	 * The column order here must match the placeholder positions in insert: 1 is the id, 2 is
	 * LIBELLE, 3 is ACTIF.
	 */
	@Override
	protected String getFieldList() {
		return
		"ID_ORIGINE_FOURRIERE, " +
"LIBELLE, " +
"ACTIF";
	}

	@Override
	protected String getAllFieldsList() {
		return
		"ID_ORIGINE_FOURRIERE, " +
"LIBELLE, " +
"ACTIF";
	}

	@Override
	protected String getDefaultOrderByClause() {
		// Empty, so the getAll query ends in a trailing space and rows come back in whatever order
		// the database returns.
		return "";
	}

	@Override
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * The bean comes from the IBeanFactory in the context, and its OID is built only from the
	 * ID_ORIGINE_FOURRIERE column.
	 */
	protected IOrigineProcedureFourriereBean decode(ResultSet rs) throws SQLException {
		IOrigineProcedureFourriereBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createOrigineProcedureFourriereBean();
		OrigineProcedureFourriereOID aOID = new OrigineProcedureFourriereOID();
		String oidLabel;
		oidLabel = rs.getString("ID_ORIGINE_FOURRIERE");
		aOID.setIdOrigineFourriere(oidLabel);

		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setOID(aOID);
		// Runs after the setters, so a bean fresh from the database counts as unmodified and save
		// skips it.
		bean.resetModified();
		return bean;
	}

	/**
	 * A null or new OID leads to insert, and a modified existing bean leads to update. An
	 * unmodified existing bean returns at once without any database call.
	 */
	public void save(IOrigineProcedureFourriereBean aBean) throws DataAccessException {
		if (aBean.getOID() == null || aBean.getOID().isNew())
			insert(aBean);
		else
			if (aBean.isModified())
				update(aBean);
			
			else
				return;

		aBean.resetModified();
	}

	protected void insert(IOrigineProcedureFourriereBean aBean) throws DataAccessException {
			
		// The event is raised before a connection is obtained, so listeners hear of the insert
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, aBean);
		Connection conn = null;
		
		PreparedStatement ps = null;
		InputStream fin = null;
		// Stays null unless autocommit was changed, so the finally block restores the setting only
		// when this method altered it.
		Boolean autocommit = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String fieldList =  getFieldList();
			ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)");
			
		OrigineProcedureFourriereOID oid = (OrigineProcedureFourriereOID) aBean.getOID();
		String generatedUID = null;
		// With no OID, or an OID without an id, a generated UID is bound as parameter 1 and
		// written into the existing OID. A null OID is replaced after the insert succeeds.
		if (oid == null || oid.getIdOrigineFourriere() == null) {
			generatedUID = generateUID();
			ps.setString(1, generatedUID);
			if (oid != null) {
				oid.setIdOrigineFourriere(generatedUID);
			}
		}
		else {
			prepareString(ps, 1, IOrigineProcedureFourriereBean.IdOrigineFourriere, oid.getIdOrigineFourriere());
		}
		prepareString(ps, 2, IOrigineProcedureFourriereBean.Libelle, aBean.getLibelle());
		prepareBoolean(ps, 3, IOrigineProcedureFourriereBean.Actif, aBean.getActif());

			
			ps.execute();
			// Commits only when this method itself turned autocommit off.
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
			if (oid == null) {
				oid = new OrigineProcedureFourriereOID();
				oid.setIdOrigineFourriere(generatedUID);
				aBean.setOID(oid);
			} else {
				// Clearing the new flag makes the next save of this bean go to update instead of
				// inserting again.
				oid.setNew(false);
			}
			// When the cache has not been built yet, it is left alone, and the row is picked up
			// when the cache is first loaded.
			if(isCacheInitialized())
				m_mapCache.put(aBean.getOID(),aBean);
			aBean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IOrigineProcedureFourriereBean", e);
		}
		finally {
			if(autocommit != null)
				try { conn.setAutoCommit(autocommit);} catch(SQLException e) {e.printStackTrace();};
			if(fin != null)
				try { fin.close();} catch(Throwable t) {t.printStackTrace();};
			DbToolkit.clean(conn, ps);
		}
	}
	protected void update(IOrigineProcedureFourriereBean aBean) throws DataAccessException {
		// An unmodified bean raises no event and touches no connection.
		if (!aBean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, aBean);
		Connection conn = null;
		
		PreparedStatement ps = null;
		Boolean autocommit = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String requete = "UPDATE " + getTableName() + " SET ";
			
			// The SET columns take parameters 1 and 2, and the WHERE key takes 3.
			ps = conn.prepareStatement(requete+"LIBELLE=?, ACTIF=?"+" WHERE ID_ORIGINE_FOURRIERE=?");
			
		prepareString(ps, 1, IOrigineProcedureFourriereBean.Libelle, aBean.getLibelle());
		prepareBoolean(ps, 2, IOrigineProcedureFourriereBean.Actif, aBean.getActif());
		prepareString(ps, 3, IOrigineProcedureFourriereBean.IdOrigineFourriere, ((OrigineProcedureFourriereOID) aBean.getOID()).getIdOrigineFourriere());

			
			ps.execute();
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
			if(isCacheInitialized())
				m_mapCache.put(aBean.getOID(),aBean);
			aBean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IOrigineProcedureFourriereBean", e);
		}
		finally {
			if(autocommit != null)
				try { conn.setAutoCommit(autocommit);} catch(SQLException e) {e.printStackTrace();};
			DbToolkit.clean(conn, ps);
		}
	}

	public void delete(IOrigineProcedureFourriereBean aBean) throws DataAccessException {
		// The id is bound as SQL NULL when the OID carries no id, and an equality test against
		// NULL matches no row.
		if (aBean.getOID() == null)
			throw new DataAccessException("IOrigineProcedureFourriereBean must have an OID to be deleted");
		
		contentsChanged(TableEvent.DELETE, aBean);
		Connection conn = null;
		
		PreparedStatement ps = null;
		Boolean autocommit = null;
		
		try {
			conn = getConnection();
			if(doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_ORIGINE_FOURRIERE=?");
			String oid = ((OrigineProcedureFourriereOID) aBean.getOID()).getIdOrigineFourriere();
		if (oid == null)
			ps.setNull(1, Types.VARCHAR);
		else {
			// Ids longer than 36 characters are cut, so a 40-character id is matched on its first
			// 36 characters only.
			if(oid.length() > 36)
				oid = oid.substring(0,36);

			ps.setString(1, oid);
		}
			ps.execute();
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
			if(isCacheInitialized())
				m_mapCache.remove(aBean.getOID());
			
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IOrigineProcedureFourriereBean", e);
		}
		finally {
			if(autocommit != null)
				try { conn.setAutoCommit(autocommit);} catch(SQLException e) {e.printStackTrace();};
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Reads every row with the default field list and decodes each one; initCache uses it to fill
	 * the cache.
	 */
	protected List getAll() throws DataAccessException {
		List aList = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				aList.add(decode(rs));
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading OrigineProcedureFourriere list", e);
		}
		finally {
			DbToolkit.clean(conn, stmt, rs);
		}
		return aList;
	}
	
	public IOrigineProcedureFourriereBean get(OID oid) throws DataAccessException {
		// The OID type is checked before the cache is loaded, so a wrong OID type never causes a
		// database read.
		if (!(oid instanceof OrigineProcedureFourriereOID))
			throw new InvalidOIDImplementationException("Error while reading OrigineProcedureFourriere, OrigineProcedureFourriereOID implementation is expected");
		if(!isCacheInitialized())
			initCache();
		// Returns null when no cached bean has this OID.
		return (IOrigineProcedureFourriereBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException {
		if(!isCacheInitialized())
			initCache();
		// The list is fixed-size over a fresh array, so later cache changes do not show in it and
		// adding to it fails.
		return Arrays.asList(m_mapCache.values().toArray());
	}
	
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}
	
	/**
	 * The map is filled completely before it is assigned, so a failed read leaves the cache
	 * unbuilt. When two rows share an OID, the later row wins.
	 */
	protected void initCache() throws DataAccessException {
		Map aMap = new HashMap();
		for (IOrigineProcedureFourriereBean bean : (List<IOrigineProcedureFourriereBean>)getAll()) {
			aMap.put(bean.getOID(), bean);
		}
		m_mapCache = aMap;
	}

	/**
	* Delete all entries
	*
	*/
	public void deleteAll() throws DataAccessException {
		// Unlike delete, this raises no table event and does not use forced commit.
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			ps =
			conn.prepareStatement("delete from "+getTableName());
			ps.executeUpdate();
			if(isCacheInitialized())
				m_mapCache.clear();

		} catch (SQLException e) {
			throw new DataAccessException(
				"Error while clearing OrigineProcedureFourriere",
				e);
		} finally {
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Same order as getFieldList, and used by the paranoid column checks below.
	 */
	public Column[] getColumns() {
		return new Column[]{
				IOrigineProcedureFourriereBean.IdOrigineFourriere,
				IOrigineProcedureFourriereBean.Libelle,
				IOrigineProcedureFourriereBean.Actif
		};
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// Checks the result set's columns only in paranoid mode; otherwise rows go straight to the
		// superclass.
		if(isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean bStoreSet) throws DataAccessException {
		if(isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, bStoreSet);
	}

	protected void contentsChanged(int iEvent, IOrigineProcedureFourriereBean aBean){
		// With notification off, no TableEvent is built at all.
		if (!isNotifying())
					return;
		contentsChanged(new TableEvent(iEvent, getTableName(), aBean));
	}
	
	/**
	 * Null until initCache runs; maps each OID to its bean.
	 */
	private Map m_mapCache;


}
