/*
 * Reads and writes rows of the SUITE_ANIMAUX table as ISuiteAnimauxBean objects over JDBC. decode
 * turns one result row into a bean. save stamps the creation and modification fields from the
 * context's current agent, then chooses insert or update from the state of the bean's OID. insert,
 * update and delete announce a TableEvent before touching the database; when doForceCommit holds,
 * they switch auto-commit off, commit explicitly and restore the earlier setting in finally. Every
 * method releases its connection and statement through DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ISuiteAnimauxBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteAnimauxBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.SuiteAnimauxOID;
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
import java.util.Date;
import java.util.List;

/**
 * Abstract implementation for IAbstractSuiteAnimauxBeanAccessor<br>
 * <br>
 * Intended for inheritance.<br>
 */
public abstract class AbstractSuiteAnimauxBeanAccessor extends AbstractAccessor implements IAbstractSuiteAnimauxBeanAccessor {
	
	protected AbstractSuiteAnimauxBeanAccessor(IContext context) {
		super(context);
	}
	
	public String getBeanId() {
		return "SUITE_ANIMAUX";
	}
	
	protected String getTableName() {
		return "SUITE_ANIMAUX";
	}
	
	/**
	 * The column order here fixes the placeholder positions in insert, where parameter 1 is
	 * ID_SUITE_ANIMAL and parameter 10 is SUITE_DONNEE. Reordering the list without renumbering
	 * those bindings would put values into the wrong columns.
	 */
	protected String getFieldList() {
		return "ID_SUITE_ANIMAL, ID_AGENT, ID_ANIMAL, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
	}
	
	protected String getAllFieldsList() {
		return "ID_SUITE_ANIMAL, ID_AGENT, ID_ANIMAL, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
	}
	
	/**
	 * get() appends this string after a single space with no keyword of its own, so an override
	 * must return the full clause including ORDER BY. The empty value leaves rows in whatever
	 * order the database returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Columns are read by name, so the SELECT order does not matter here. The OID carries only the
	 * key. resetModified runs last so that the setter calls made while loading do not count as
	 * edits, which lets save skip an untouched loaded bean.
	 */
	protected ISuiteAnimauxBean decode(ResultSet rs) throws SQLException {
		
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		ISuiteAnimauxBean bean = beanFactory.createSuiteAnimauxBean();
		
		SuiteAnimauxOID oid = new SuiteAnimauxOID();
		oid.setIdSuiteAnimal(rs.getString("ID_SUITE_ANIMAL"));
		
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdAnimal(rs.getString("ID_ANIMAL"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
		bean.setExposeFait(rs.getString("EXPOSE_FAIT"));
		bean.setSuiteDonnee(rs.getString("SUITE_DONNEE"));
		
		bean.setOID(oid);
		bean.resetModified();
		
		return bean;
	}
	
	/**
	 * A null OID or an OID still marked new leads to an insert that stamps both creation and
	 * modification fields. Otherwise the bean is written only if modified; an unmodified existing
	 * bean returns before any stamping, so its modification time stays unchanged.
	 */
	public void save(ISuiteAnimauxBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}
	
	/**
	 * Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID, or the
	 * casts fail. A single Date is taken, so on creation HORO_DATE_CREATION and
	 * HORO_DATE_MODIFICATION come out equal.
	 */
	protected void updateHorodatage(boolean isCreation, ISuiteAnimauxBean bean) {
		String idAgent = null;
		AgentOID agentOID = (AgentOID) ((Agent) getContext().get("currentAgent")).getOID();
		idAgent = agentOID.getIdAgent();
		Date now = new Date();
		if (isCreation) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(idAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(idAgent);
	}
	
	protected void insert(ISuiteAnimauxBean bean) throws DataAccessException {
		
		// The event is fired before a connection is opened, so listeners hear of the insert even
		// if the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);
		
		Connection con = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		
		Boolean autoCommitBeforeTx = null;
		
		try {
			con = getConnection();
			
			// The previous auto-commit flag is saved only on this path, and finally restores it
			// only when it was saved.
			if (doForceCommit()) {
				autoCommitBeforeTx = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			
			String fieldList = getFieldList();
			StringBuffer sql = new StringBuffer();
			sql.append("INSERT INTO ").append(getTableName()).append(" (").append(fieldList).append(") VALUES (?,?,?,?,?,?,?,?,?,?)");
			
			stmt = con.prepareStatement(sql.toString());
			
			SuiteAnimauxOID oid = (SuiteAnimauxOID) bean.getOID();
			
			String newOIDIdSuiteAnimal = null;
			
			// With a null OID or a null key, a fresh UID becomes the key. An existing OID receives
			// it at once. A null OID gets a new SuiteAnimauxOID only after the statement succeeds.
			if (oid == null || oid.getIdSuiteAnimal() == null) {
				newOIDIdSuiteAnimal = generateUID();
				stmt.setString(1, newOIDIdSuiteAnimal);
				
				if (oid != null) {
					oid.setIdSuiteAnimal(newOIDIdSuiteAnimal);
				}
			} else {
				
				prepareString(stmt, 1, ISuiteAnimauxBean.IdSuiteAnimal, oid.getIdSuiteAnimal());
			}
			
			prepareString(stmt, 2, ISuiteAnimauxBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 3, ISuiteAnimauxBean.IdAnimal, bean.getIdAnimal());
			prepareString(stmt, 4, ISuiteAnimauxBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 5, ISuiteAnimauxBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 6, ISuiteAnimauxBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 7, ISuiteAnimauxBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(stmt, 8, ISuiteAnimauxBean.DateFait, bean.getDateFait());
			prepareString(stmt, 9, ISuiteAnimauxBean.ExposeFait, bean.getExposeFait());
			prepareString(stmt, 10, ISuiteAnimauxBean.SuiteDonnee, bean.getSuiteDonnee());
			
			stmt.execute();
			
			// The commit happens only when this method took over the transaction. If doForceCommit
			// is false and the connection is already outside auto-commit, the row stays in the
			// caller's open transaction.
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			
			// Clearing the new flag makes the next save of this bean go to update rather than
			// insert again.
			if (oid == null) {
				oid = new SuiteAnimauxOID();
				oid.setIdSuiteAnimal(newOIDIdSuiteAnimal);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}
			
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ISuiteAnimauxBean", e);
		} finally {
			if (autoCommitBeforeTx != null) {
				try {
					con.setAutoCommit(autoCommitBeforeTx.booleanValue());
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(con, stmt);
		}
	}
	
	/**
	 * Every non-key column is rewritten, not just the changed ones. The key is bound last as
	 * parameter 10 to match the WHERE clause. The bean's OID must be a SuiteAnimauxOID.
	 */
	protected void update(ISuiteAnimauxBean bean) throws DataAccessException {
		
		if (!bean.isModified()) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, bean);
		
		Connection con = null;
		PreparedStatement stmt = null;
		
		Boolean autoCommitBeforeTx = null;
		
		try {
			con = getConnection();
			
			if (doForceCommit()) {
				autoCommitBeforeTx = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ").append(getTableName());
			sql.append(" SET ");
			sql.append("ID_AGENT=?, ID_ANIMAL=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_FAIT=?, EXPOSE_FAIT=?, SUITE_DONNEE=?");
			sql.append(" WHERE ID_SUITE_ANIMAL=?");
			
			stmt = con.prepareStatement(sql.toString());
			
			prepareString(stmt, 1, ISuiteAnimauxBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 2, ISuiteAnimauxBean.IdAnimal, bean.getIdAnimal());
			prepareString(stmt, 3, ISuiteAnimauxBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 4, ISuiteAnimauxBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 5, ISuiteAnimauxBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 6, ISuiteAnimauxBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(stmt, 7, ISuiteAnimauxBean.DateFait, bean.getDateFait());
			prepareString(stmt, 8, ISuiteAnimauxBean.ExposeFait, bean.getExposeFait());
			prepareString(stmt, 9, ISuiteAnimauxBean.SuiteDonnee, bean.getSuiteDonnee());
			// The key comes from the OID, not from the bean's fields, so it has to be set before
			// update is called.
			prepareString(stmt, 10, ISuiteAnimauxBean.IdSuiteAnimal, ((SuiteAnimauxOID) bean.getOID()).getIdSuiteAnimal());
			
			stmt.execute();
			
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ISuiteAnimauxBean", e);
		} finally {
			if (autoCommitBeforeTx != null) {
				try {
					con.setAutoCommit(autoCommitBeforeTx.booleanValue());
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			DbToolkit.clean(con, stmt);
		}
	}
	
	/**
	 * A null OID is rejected before any event is fired. A null key binds SQL NULL, and
	 * ID_SUITE_ANIMAL=NULL matches no row, so nothing is deleted.
	 */
	public void delete(ISuiteAnimauxBean bean) throws DataAccessException {
		
		if (bean.getOID() == null) {
			throw new DataAccessException("ISuiteAnimauxBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection con = null;
		PreparedStatement stmt = null;
		
		Boolean autoCommitBeforeTx = null;
		
		try {
			con = getConnection();
			
			if (doForceCommit()) {
				autoCommitBeforeTx = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ").append(getTableName());
			sql.append(" WHERE ID_SUITE_ANIMAL=?");
			
			stmt = con.prepareStatement(sql.toString());
			
			String iDIdentifiant = ((SuiteAnimauxOID) bean.getOID()).getIdSuiteAnimal();
			
			if (iDIdentifiant == null) {
				stmt.setNull(1, Types.VARCHAR);
			} else {
				// Only the first 36 characters are used, so a 40-character key is matched on its
				// 36-character prefix.
				if (iDIdentifiant.length() > 36) {
					iDIdentifiant = iDIdentifiant.substring(0, 36);
				}
				stmt.setString(1, iDIdentifiant);
			}
			
			stmt.execute();
			
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ISuiteAnimauxBean", e);
		} finally {
			if (autoCommitBeforeTx != null) {
				try {
					con.setAutoCommit(autoCommitBeforeTx.booleanValue());
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			DbToolkit.clean(con, stmt);
		}
	}
	
	/**
	 * A plain Statement is used because the query takes no parameters. It loads the whole table
	 * and returns an empty list when there are no rows.
	 */
	public List get() throws DataAccessException {
		
		List result = new ArrayList();
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			con = getConnection();
			stmt = con.createStatement();
			
			StringBuffer qs = new StringBuffer();
			qs.append("SELECT ");
			qs.append(getFieldList());
			qs.append(" FROM ");
			qs.append(getTableName());
			String orderBy = getDefaultOrderByClause();
			qs.append(" ").append(orderBy);
			
			rs = stmt.executeQuery(qs.toString());
			
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading SuiteAnimaux list", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		
		return result;
	}
	
	public ISuiteAnimauxBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		
		// Breaking out of this labeled block when no row exists jumps to return null; the finally
		// clause still releases the resources.
		cchargement: {
			
			// A null oid also fails this instanceof test, so it raises
			// InvalidOIDImplementationException rather than returning null.
			if (!(oid instanceof SuiteAnimauxOID)) {
				throw new InvalidOIDImplementationException("Error while reading SuiteAnimaux, SuiteAnimauxOID implementation is expected");
			}
			
			SuiteAnimauxOID OIDPrimaryKey = (SuiteAnimauxOID) oid;
			
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			
			try {
				con = getConnection();
				
				StringBuffer qs = new StringBuffer();
				qs.append("SELECT ").append(getFieldList());
				qs.append(" FROM ").append(getTableName());
				qs.append(" WHERE ID_SUITE_ANIMAL=?");
				
				stmt = con.prepareStatement(qs.toString());
				
				String iDIdentifiant = OIDPrimaryKey.getIdSuiteAnimal();
				
				if (iDIdentifiant == null) {
					stmt.setNull(1, Types.VARCHAR);
				} else {
					// The key is truncated to 36 characters the same way as in delete, so lookups
					// and deletes agree on which row a long key means.
					if (iDIdentifiant.length() > 36) {
						iDIdentifiant = iDIdentifiant.substring(0, 36);
					}
					stmt.setString(1, iDIdentifiant);
				}
				
				rs = stmt.executeQuery();
				
				if (!rs.next()) {
					break cchargement;
				}
				
				// Only the first matching row is decoded; any further rows are ignored.
				return decode(rs);
			} catch (SQLException e) {
				throw new DataAccessException("Error while reading SuiteAnimaux by OID [" + OIDPrimaryKey.toString() + "]", e);
			} finally {
				DbToolkit.clean(con, stmt, rs);
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike delete, this fires no TableEvent and does not touch auto-commit, so the commit
	 * depends on the connection's own setting.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing SuiteAnimaux", e);
		} finally {
			DbToolkit.clean(con, stmt);
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteAnimauxBeanAccessor#getColumns()
	 */
	public Column[] getColumns() {
		// The order matches getFieldList. insert and updateOrInsert check incoming IDataResultSet
		// columns against this array when paranoid mode is on.
		Column[] result = {ISuiteAnimauxBean.IdSuiteAnimal, ISuiteAnimauxBean.IdAgent, ISuiteAnimauxBean.IdAnimal, ISuiteAnimauxBean.HoroAgentCreation, ISuiteAnimauxBean.HoroAgentModification, ISuiteAnimauxBean.HoroDateCreation, ISuiteAnimauxBean.HoroDateModification, ISuiteAnimauxBean.DateFait, ISuiteAnimauxBean.ExposeFait, ISuiteAnimauxBean.SuiteDonnee};
		return result;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteAnimauxBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet value) throws DataAccessException {
		// The column check runs only in paranoid mode; otherwise the value goes straight to the
		// superclass insert without validation here.
		if (isParanoid()) {
			QueryUtil.assertColumns(value, this.getColumns());
		}
		super.insert(value);
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteAnimauxBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	public void updateOrInsert(IDataResultSet value, boolean forceUpdateFirst) throws DataAccessException {
		// The same column check as insert, applied before the superclass decides between update
		// and insert.
		if (isParanoid()) {
			QueryUtil.assertColumns(value, this.getColumns());
		}
		super.updateOrInsert(value, forceUpdateFirst);
	}
	
	/**
	 * The event carries the action code, the table name and the bean. Nothing is sent when
	 * notification is off, so listeners miss changes made during that time.
	 */
	protected void contentsChanged(int action, ISuiteAnimauxBean ba) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(action, getTableName(), ba));
		}
	}
}
