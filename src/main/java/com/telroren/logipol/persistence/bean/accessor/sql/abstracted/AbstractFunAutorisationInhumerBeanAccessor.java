/*
 * Maps rows of the FUN_AUTORISATION_INHUMER table (key ID_PV, plus DATE_INHUMATION and
 * LIEU_INHUMATION) to and from IFunAutorisationInhumerBean objects over JDBC. Reads go through
 * decode, which builds one bean from the current result-set row with a factory taken from the
 * context. save picks insert or update from the bean's OID and modified flag. insert, update and
 * delete each open a connection and, when doForceCommit() is true, turn autocommit off, commit,
 * then restore the old mode in finally. They also raise a TableEvent, when notifying is on, before
 * any SQL runs.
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
import com.telroren.logipol.model.bean.IFunAutorisationInhumerBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationInhumerBeanAccessor;
import com.telroren.logipol.model.oid.FunAutorisationInhumerOID;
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

public abstract class AbstractFunAutorisationInhumerBeanAccessor extends
		AbstractAccessor implements
		IAbstractFunAutorisationInhumerBeanAccessor {

	protected AbstractFunAutorisationInhumerBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "FUN_AUTORISATION_INHUMER";
	}

	protected String getTableName() {
		return "FUN_AUTORISATION_INHUMER";
	}

	protected String getFieldList() {
		return "ID_PV, DATE_INHUMATION, LIEU_INHUMATION";
	}

	protected String getAllFieldsList() {
		return "ID_PV, DATE_INHUMATION, LIEU_INHUMATION";
	}

	/**
	 * With this empty clause, get() ends its query with a lone space, so row order is whatever the
	 * database returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws java.sql.SQLException {
		return decode(rs);
	}

	protected IFunAutorisationInhumerBean decode(ResultSet rs) throws java.sql.SQLException {
		// The factory's class is resolved by name on first use and cached in the static field; the
		// factory itself is looked up in the context on every call.
		IFunAutorisationInhumerBean newBean = ((IBeanFactory)m_context.get(iBeanFactoryClass == null?	(iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")):	iBeanFactoryClass)).createFunAutorisationInhumerBean();
		FunAutorisationInhumerOID oid = new FunAutorisationInhumerOID();

		// The key column is stored only on the OID; no bean setter for IdPv is called here.
		oid.setIdPv(rs.getString("ID_PV"));
		newBean.setDateInhumation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_INHUMATION")));
		newBean.setLieuInhumation(rs.getString("LIEU_INHUMATION"));

		newBean.setOID(oid);
		// Clearing the flag makes a freshly read bean count as unchanged, so a later save without
		// edits does nothing.
		newBean.resetModified();

		return newBean;
	}

	public void save(IFunAutorisationInhumerBean bean) throws DataAccessException {
		// A null or new OID means insert, an existing OID with changes means update, and an
		// unchanged bean returns at once without touching the database.
		if ((bean.getOID() == null) || bean.getOID().isNew()) {
			insert(bean);
		} else if (bean.isModified()) {
			update(bean);
		} else {
			return;
		}

		bean.resetModified();
	}

	protected void insert(IFunAutorisationInhumerBean bean) throws DataAccessException {
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even if the SQL later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement pstm = null;
		InputStream in = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			if (doForceCommit()) {
				// The old autocommit value is kept so finally can restore it; a null here means
				// the mode was never changed.
				autocommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}

			String fields = getFieldList();
			// The three placeholders must match the three columns of getFieldList and the order of
			// the binds below.
			pstm = con.prepareStatement(new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(fields).append(") VALUES (?,?,?)").toString());

			FunAutorisationInhumerOID inserted = (FunAutorisationInhumerOID) bean.getOID();

			int i = 1;
			prepareString(pstm, i++, IFunAutorisationInhumerBean.IdPv, bean.getIdPv());
			prepareDate(pstm, i++, IFunAutorisationInhumerBean.DateInhumation, bean.getDateInhumation());
			prepareString(pstm, i++, IFunAutorisationInhumerBean.LieuInhumation, bean.getLieuInhumation());

			pstm.execute();

			// A commit happens only when forced and autocommit is off; otherwise committing is
			// left to the connection's own mode.
			if ((! con.getAutoCommit()) && doForceCommit()) {
				con.commit();
			}

			// A bean with no OID gets one built from its IdPv value; an existing OID is marked not
			// new, so the next save goes to update.
			if (inserted == null) {
				inserted = new FunAutorisationInhumerOID();
				inserted.setIdPv(bean.getIdPv());
				bean.setOID(inserted);
			} else {
				inserted.setNew(false);
			}

            bean.resetModified();
		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IFunAutorisationInhumerBean", ex);
		} finally {
            if (autocommit != null) {
                try {
                    con.setAutoCommit(autocommit.booleanValue());
                } catch (SQLException ex1) {
                    ex1.printStackTrace();
                }
            }

			if (in != null) {
				try { in.close(); }	catch (Throwable t) { t.printStackTrace(); }
			}

			DbToolkit.clean(con, pstm);
		}
	}


	protected void update(IFunAutorisationInhumerBean bean) throws DataAccessException {
		// Unchanged beans are skipped even when update is called directly rather than through
		// save.
		if (! bean.isModified()) {
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection con = null;
		PreparedStatement pstm = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			if (doForceCommit()) {
				autocommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}

			StringBuffer req = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");

			// ID_PV is not in the SET list, and its bound value comes from the OID rather than the
			// bean, so the row matched is the one the OID names.
			pstm = con.prepareStatement(req.append("DATE_INHUMATION=?, LIEU_INHUMATION=?").append(" WHERE ID_PV=?").toString());

			int i = 1;
			prepareDate(pstm, i++, IFunAutorisationInhumerBean.DateInhumation, bean.getDateInhumation());
			prepareString(pstm, i++, IFunAutorisationInhumerBean.LieuInhumation, bean.getLieuInhumation());
			prepareString(pstm, i++, IFunAutorisationInhumerBean.IdPv, ((FunAutorisationInhumerOID) bean.getOID()).getIdPv());

			pstm.execute();

			if ((! con.getAutoCommit()) && doForceCommit()) {
				con.commit();
			}

			bean.resetModified();
		} catch(SQLException ex) {
			throw new DataAccessException("Error while saving IFunAutorisationInhumerBean", ex);
		} finally {
			if (autocommit != null) {
				try {
					con.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			DbToolkit.clean(con, pstm);
		}
	}

	public void delete(IFunAutorisationInhumerBean bean) throws DataAccessException {
		// Only a missing OID is rejected; a new OID still reaches the DELETE.
		if (bean.getOID() == null) {
			throw new DataAccessException("IFunAutorisationInhumerBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement pstm = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			if (doForceCommit()) {
				autocommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}

			pstm = con.prepareStatement(new StringBuffer("DELETE FROM ").append(getTableName()).append(" WHERE ").append("ID_PV").append("=?").toString());

			String key = ((FunAutorisationInhumerOID) bean.getOID()).getIdPv();

			if (key == null) {
				pstm.setNull(1, Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut down, so a 40-character key binds only
				// its first 36. A null key is bound as SQL NULL, which ID_PV=? never matches.
				if (key.length() > 36) {
					key = key.substring(0, 36);
				}

				pstm.setString(1, key);
			}

			pstm.execute();

			if ((! con.getAutoCommit()) && doForceCommit()) {
				con.commit();
			}
		} catch(SQLException ex) {
			throw new DataAccessException("Error while deleting IFunAutorisationInhumerBean", ex);
		} finally {
			if (autocommit != null) {
				try {
					con.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			DbToolkit.clean(con, pstm);
		}
	}

	/**
	 * Returns a raw list of decoded beans, empty when the table has no rows.
	 */
	public List get() throws DataAccessException {
		List list = new ArrayList();

		Connection con = null;
		Statement stm = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			stm = con.createStatement();

			rs = stm.executeQuery(new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());

			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch(SQLException ex) {
			throw new DataAccessException("Error while reading FunAutorisationInhumer list", ex);
		} finally {
			DbToolkit.clean(con, stm, rs);
		}

		return list;
	}

	public IFunAutorisationInhumerBean get(OID key) throws DataAccessException, InvalidOIDImplementationException {
		// A null key also fails this test, so null ends in InvalidOIDImplementationException.
		if (! (key instanceof FunAutorisationInhumerOID)) {
			throw new InvalidOIDImplementationException("Error while reading FunAutorisationInhumer, FunAutorisationInhumerOID implementation is expected");
		}

		FunAutorisationInhumerOID tkey = (FunAutorisationInhumerOID) key;

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = getConnection();

			pstm = con.prepareStatement(new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append("ID_PV").append("=?").toString() );

			String k = tkey.getIdPv();

			if (k == null) {
				pstm.setNull(1, Types.VARCHAR);
			} else {
				// Same 36-character truncation as in delete, so lookups and deletes match keys the
				// same way.
				if (k.length() > 36) {
					k = k.substring(0, 36);
				}

				pstm.setString(1, k);
			}

			rs = pstm.executeQuery();
			// Only the first matching row is decoded; with no row the method falls through and
			// returns null.
			if (rs.next()) {
				return decode(rs);
			}
		} catch(SQLException ex) {
			throw new DataAccessException(new StringBuffer("Error while reading FunAutorisationInhumer by OID [").append(tkey.toString()).append("]").toString(), ex);
		} finally {
			DbToolkit.clean(con, pstm, rs);
		}

		return null;
	}

	/**
	 * Unlike the single-row writes, clearing the table raises no TableEvent and does not touch
	 * autocommit.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement pstm = null;

		try {
			con = getConnection();
			pstm = con.prepareStatement(new StringBuffer("delete from ").append(getTableName()).toString());
			pstm.executeUpdate();
		} catch(SQLException ex) {
			throw new DataAccessException("Error while clearing FunAutorisationInhumer", ex);
		} finally {
			DbToolkit.clean(con, pstm);
		}
	}


	/**
	 * Column order follows getFieldList: key first, then date, then place.
	 */
	public Column[] getColumns () {
		return new Column[] {IFunAutorisationInhumerBean.IdPv, IFunAutorisationInhumerBean.DateInhumation, IFunAutorisationInhumerBean.LieuInhumation};
	}
	public void insert (IDataResultSet drs) throws DataAccessException {
		// In paranoid mode the incoming result set's columns are checked against getColumns before
		// the shared insert runs.
		if (isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}
		super.insert(drs);
	}
	/**
	 * The same optional column check guards the shared update-or-insert path.
	 */
	public void updateOrInsert (IDataResultSet drs, boolean onlyNotExistingRow) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}
		super.updateOrInsert(drs, onlyNotExistingRow);
	}

	/**
	 * Events are built and sent only while notifying is enabled.
	 */
	protected void contentsChanged(int action, IFunAutorisationInhumerBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(action, getTableName(), bean));
		}
	}

	/**
	 * The checked ClassNotFoundException is rethrown as a NoClassDefFoundError carrying it as the
	 * cause, so callers need no throws clause.
	 */
	static Class classForName(String x0) {
		try  {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

	// Cached class literal used to look up the bean factory in the context
	static Class iBeanFactoryClass;
}
