/*
 * Maps rows of the FUN_AUTORISATION_CREMATION table, keyed by ID_PV and holding a cremation date
 * and place, to and from beans made by the context's bean factory. Every read goes through decode,
 * which rebuilds the bean and its OID from a result row. save picks insert or update from the OID
 * state and the bean's modified flag. The single-row writes notify listeners first, then run one
 * statement on a connection that, when doForceCommit holds, is switched to manual commit for that
 * statement and restored afterwards.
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
import com.telroren.logipol.model.bean.IFunAutorisationCremationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationCremationBeanAccessor;
import com.telroren.logipol.model.oid.FunAutorisationCremationOID;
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
import java.util.List;

public abstract class AbstractFunAutorisationCremationBeanAccessor extends AbstractAccessor implements IAbstractFunAutorisationCremationBeanAccessor {
	protected AbstractFunAutorisationCremationBeanAccessor(IContext context) { super(context); }
	public String getBeanId() { return "FUN_AUTORISATION_CREMATION"; }

	protected String getTableName() { return "FUN_AUTORISATION_CREMATION"; }
	protected String getFieldList() { return "ID_PV, DATE_CREMATION, LIEU_CREMATION"; }
	protected String getAllFieldsList() { return "ID_PV, DATE_CREMATION, LIEU_CREMATION"; }
	protected String getDefaultOrderByClause() { return ""; }

	protected IBean createBean(ResultSet rs) throws SQLException { return decode(rs); }

	/**
	 * Builds a bean from the current row: the key goes into a new OID and the other two columns
	 * into the bean. resetModified runs last so that the setters called here do not leave a
	 * freshly read bean marked as modified, which would make a later save issue a needless UPDATE.
	 */
	protected IFunAutorisationCremationBean decode(ResultSet rs) throws SQLException {
		IFunAutorisationCremationBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createFunAutorisationCremationBean();
		FunAutorisationCremationOID id = new FunAutorisationCremationOID();

		id.setIdPv(rs.getString("ID_PV"));

		bean.setDateCremation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CREMATION")));
		bean.setLieuCremation(rs.getString("LIEU_CREMATION"));

		bean.setOID(id);
		bean.resetModified();

		return bean;
	}

	/**
	 * Enregistre ce bean soit par un INSERT soit avec un UPDATE
	 */
	public void save(IFunAutorisationCremationBean bean) throws DataAccessException {
		if(bean.getOID()==null || bean.getOID().isNew()) {
			insert(bean);
		} else if(bean.isModified()) {
			update(bean);
		} else {
			return;
		}

		bean.resetModified();
	}

	/**
	 * ajoute l'enregistrement en base.
	 * L'OID n'est pas prit en compte
	 */
	protected void insert(IFunAutorisationCremationBean bean) throws DataAccessException {
		// Listeners are told before the statement runs, so they are notified even if the INSERT
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement stmt = null;
		InputStream in_LIEU = null;
		Boolean saved_autocommit = null;

		try {
			con = getConnection();
			// When doForceCommit holds, autocommit is turned off and its earlier value kept, so
			// the finally block can restore it on the pooled connection.
			if(doForceCommit()) {
				saved_autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			String query = new StringBuffer()
				.append("INSERT INTO ")
				.append(getTableName())
				.append(" (")
				.append(fieldList)
				.append(") VALUES (?,?,?)")
				.toString();
			// The three placeholders follow the order of getFieldList: ID_PV, DATE_CREMATION,
			// LIEU_CREMATION.
			stmt = con.prepareStatement(query);

			FunAutorisationCremationOID ref = (FunAutorisationCremationOID)bean.getOID();

			// The key is taken from the bean's own idPv, not from its OID, which may still be null
			// here.
			prepareString(stmt, 1, IFunAutorisationCremationBean.IdPv, bean.getIdPv());
			prepareDate(stmt, 2, IFunAutorisationCremationBean.DateCremation, bean.getDateCremation());
			prepareString(stmt, 3, IFunAutorisationCremationBean.LieuCremation, bean.getLieuCremation());

			stmt.execute();

			// Commits only when this method turned autocommit off; otherwise commit is left to the
			// connection or the caller.
			if(!con.getAutoCommit()) {
				if (doForceCommit()) {
					con.commit();
				}
			}

			// A bean saved without an OID gets one built from the idPv it was inserted with; an
			// existing OID is only flagged as no longer new, so the next save goes to update.
			if (ref==null) {
				ref = new FunAutorisationCremationOID();
			ref.setIdPv(bean.getIdPv());
				bean.setOID(ref);
			} else {
				ref.setNew(false);
			}

			bean.resetModified();

		} catch(SQLException se) {
			throw new DataAccessException("Error while saving IFunAutorisationCremationBean", se);
		} finally {
			if (saved_autocommit!=null) {
				try {
					con.setAutoCommit(saved_autocommit.booleanValue());
				} catch (SQLException e2) { e2.printStackTrace(); }
			}

			try {
				if(in_LIEU!=null)in_LIEU.close();
			} catch(Throwable t2) { t2.printStackTrace(); }

			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Met à jour l'enregistrement dans la base.
	 */
	protected void update(IFunAutorisationCremationBean bean) throws DataAccessException {

		// Nothing is written or notified for an unmodified bean, even when update is called
		// directly.
		if(!bean.isModified()) {
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection con = null;
		PreparedStatement stmt = null;
		Boolean saved_autocommit = null;

		try {
			con = getConnection();
			if(doForceCommit()) {
				saved_autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			StringBuffer query_fields = new StringBuffer();
			String query_fields_prefix = "UPDATE "+getTableName()+" SET ";

			query_fields.append(query_fields_prefix);

			// Only the date and the place are set; the key is never changed by an update.
			query_fields.append("DATE_CREMATION=?, LIEU_CREMATION=?");

			query_fields.append(" WHERE ID_PV=?");

			String query = query_fields.toString();

			stmt = con.prepareStatement(query);

			int i = 1;

			prepareDate(stmt, i++, IFunAutorisationCremationBean.DateCremation, bean.getDateCremation());
			prepareString(stmt, i++, IFunAutorisationCremationBean.LieuCremation, bean.getLieuCremation());

			FunAutorisationCremationOID ref = (FunAutorisationCremationOID)bean.getOID();

			// The WHERE key comes from the OID rather than from the bean's idPv, so it still names
			// the stored row if the bean's idPv was altered.
			prepareString(stmt, i++, IFunAutorisationCremationBean.IdPv, ref.getIdPv());

			stmt.execute();

			if(!con.getAutoCommit()) {
				if (doForceCommit()) {
					con.commit();
				}
			}

			bean.resetModified();

		} catch(SQLException se) {
			throw new DataAccessException("Error while saving IFunAutorisationCremationBean", se);
		} finally {
			if (saved_autocommit!=null) {
				try {
					con.setAutoCommit(saved_autocommit.booleanValue());
				} catch (SQLException e2) { e2.printStackTrace(); }
			}

			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Supprime l'enretistrement en base
	 */
	public void delete(IFunAutorisationCremationBean bean) throws DataAccessException {
		// Without an OID there is no key to target, so the call fails before any listener is
		// notified.
		if(bean.getOID()==null) {
			throw new DataAccessException("IFunAutorisationCremationBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement stmt = null;
		Boolean saved_autocommit = null;

		try {
			con = getConnection();

			if(doForceCommit()) {
				saved_autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			stmt = con.prepareStatement("DELETE FROM "+getTableName()+" WHERE ID_PV=?");

			String pk = null;
			pk = ((FunAutorisationCremationOID)bean.getOID()).getIdPv();
			// A null key is bound as SQL NULL; an equality test against NULL is never true, so no
			// row is deleted.
			if(pk==null) stmt.setNull(1, Types.VARCHAR); else {
				// A key longer than 36 characters is cut to its first 36 before binding, so a
				// 40-character key matches the row stored under its first 36 characters.
				if(pk.length()>36)pk = pk.substring(0,36);
				stmt.setString(1, pk);
			}

			stmt.execute();

			if(!con.getAutoCommit()) {
				if(doForceCommit()) {
					con.commit();
				}
			}
		} catch(SQLException se) {
			throw new DataAccessException("Error while deleting IFunAutorisationCremationBean", se);
		} finally {
			if(saved_autocommit!=null) {
				try {
					con.setAutoCommit(saved_autocommit.booleanValue());
				} catch (SQLException e2) { e2.printStackTrace(); }
			}

			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Returns every row, decoded one by one; with the empty default order clause the row order is
	 * whatever the database returns.
	 */
	public List get() throws DataAccessException {
		List ret = new ArrayList();

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause());
			while(rs.next()) ret.add(decode(rs));

		} catch(SQLException se) {
			throw new DataAccessException("Error while reading FunAutorisationCremation list", se);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}

		return ret;
	}

	public IFunAutorisationCremationBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Only the matching OID type carries the ID_PV key, so any other OID is rejected before a
		// connection is taken.
		if(!(oid instanceof FunAutorisationCremationOID)){
			throw new InvalidOIDImplementationException("Error while reading FunAutorisationCremation, FunAutorisationCremationOID implementation is expected");
		}

		FunAutorisationCremationOID id = (FunAutorisationCremationOID)oid;

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE ID_PV=?");

			String pk = null;
			pk = id.getIdPv();
			if(pk==null) stmt.setNull(1, Types.VARCHAR); else {
				// Uses the same 36-character cut as delete, so a key matches the same row in both.
				if(pk.length()>36)pk = pk.substring(0,36);
				stmt.setString(1, pk);
			}

			rs = stmt.executeQuery();
			// Only the first matching row is decoded; the finally block still closes the resources
			// on this early return.
			if(rs.next()) {
				return decode(rs);
			}
		} catch(SQLException se) {
			throw new DataAccessException("Error while reading FunAutorisationCremation by OID ["+id.toString()+"]", se);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}

		// Reached when no row has the key, so callers must handle a null result.
		return null;

	}

	/**
	 * Clears the whole table with no listener notification and without the forced-commit handling
	 * of the single-row methods.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from "+getTableName());
			stmt.executeUpdate();
		} catch(SQLException se) {
			throw new DataAccessException("Error while clearing FunAutorisationCremation", se);
		} finally {
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * The columns appear in the same order as getFieldList, which the paranoid column check in the
	 * bulk methods below compares against.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IFunAutorisationCremationBean.IdPv,
			IFunAutorisationCremationBean.DateCremation,
			IFunAutorisationCremationBean.LieuCremation
		};
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode the incoming result set must carry this table's columns before the
		// generic insert runs.
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean batch_update) throws DataAccessException {
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, batch_update);
	}



	/**
	 * The event is built only when notification is on, so no TableEvent is made otherwise.
	 */
	protected void contentsChanged(int changeType, IFunAutorisationCremationBean bean) {
		if (isNotifying()) {
			TableEvent evt = new TableEvent(changeType, getTableName(), bean);
			contentsChanged(evt);
		}
	}


}
