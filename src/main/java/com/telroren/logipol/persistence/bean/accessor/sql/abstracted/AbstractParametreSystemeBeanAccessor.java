/*
 * Maps rows of PARAMETRE_SYSTEME, a two-column table of CLE keys and VALEUR values, to and from
 * IParametreSystemeBean objects over JDBC. Reads go through decode, which both get() methods
 * share. save picks insert for beans with a missing or new OID and update otherwise. Because the
 * constructor asks for forced commit, the single-row writes check doForceCommit(), switch
 * auto-commit off, commit themselves and restore the saved mode in finally. Every single-row write
 * raises a TableEvent first. Bulk IDataResultSet loads go to the base class after an optional
 * column check.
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
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreSystemeBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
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

public abstract class AbstractParametreSystemeBeanAccessor extends AbstractAccessor implements IAbstractParametreSystemeBeanAccessor {	

	protected AbstractParametreSystemeBeanAccessor(IContext context) {
		super(context);
		// Requests forced commit from the base class. insert, update and delete read it back
		// through doForceCommit() to decide whether to manage auto-commit and call commit()
		// themselves, while deleteAll() does not consult it.
		setForceCommit(true);
	}

	public String getBeanId() {
		return "PARAMETRE_SYSTEME";
	}
	protected String getTableName() {
		return "PARAMETRE_SYSTEME";
	}
	/**
	 * Two columns, matching the two placeholders in insert: CLE at position 1 and VALEUR at
	 * position 2.
	 */
	protected String getFieldList() {
		return "CLE, VALEUR";
	}
	protected String getAllFieldsList() {
		return "CLE, VALEUR";
	}

	protected String getDefaultOrderByClause() {
		return "";
	}
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * The factory Class is looked up once, cached in iBeanFactoryClass and then used as the key
	 * into the context. CLE becomes the OID and VALEUR the bean's only value. resetModified()
	 * comes last so a just-read bean reports isModified() false.
	 */
	protected IParametreSystemeBean decode(ResultSet rs) throws SQLException {
		IParametreSystemeBean bean = ((IBeanFactory)m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createParametreSystemeBean();
		ParametreSystemeOID oid = new ParametreSystemeOID();
		oid.setCle(rs.getString("CLE"));
		bean.setValeur(rs.getString("VALEUR"));
		bean.setOID(oid);
		bean.resetModified();
		return bean;

	}

	/**
	 * Example: a bean with no OID is inserted, while one whose OID reports isNew() false and whose
	 * isModified() is false returns without opening a connection.
	 */
	public void save(IParametreSystemeBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		bean.resetModified();
	}
	
	protected void insert(IParametreSystemeBean bean) throws DataAccessException {
		// Raised before the connection is taken, so the INSERT event precedes the SQL.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement ps = null;
		InputStream s = null;
		Boolean oldAutoCommit = null;
		try {
			con = getConnection();
			// oldAutoCommit stays null unless auto-commit is switched off here, and finally
			// restores the mode only in that case.
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String fl = getFieldList();
			ps = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fl + ") VALUES (?,?)");
			ParametreSystemeOID oid = (ParametreSystemeOID) bean.getOID();
			if (oid != null) {
				prepareString(ps, 1, IParametreSystemeBean.Cle, oid.getCle());
			}
			prepareString(ps, 2, IParametreSystemeBean.Valeur, bean.getValeur());
			ps.execute();
			// An explicit commit is needed only when auto-commit is off; in auto-commit mode JDBC
			// has already committed the INSERT.
			if (!con.getAutoCommit()) if (doForceCommit()) {
				con.commit();
			}
			// Marking the OID as no longer new sends the next save() of this bean to update(); a
			// bean without an OID receives a fresh one instead.
			if (oid == null) {
				oid = new ParametreSystemeOID();
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IParametreSystemeBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (s != null) {
				try {
					s.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Returns before raising any event when the bean is unchanged. The SET clause holds only
	 * VALEUR, and the key is bound to the second placeholder in WHERE CLE=?, so an update never
	 * changes the key.
	 */
	protected void update(IParametreSystemeBean bean) throws DataAccessException {
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String s = "UPDATE " + getTableName() + " SET ";
			ps = con.prepareStatement(s + "VALEUR=?" + " WHERE CLE=?");
			prepareString(ps, 1, IParametreSystemeBean.Valeur, bean.getValeur());
			prepareString(ps, 2, IParametreSystemeBean.Cle, ((ParametreSystemeOID) bean.getOID()).getCle());
			ps.execute();
			if (!con.getAutoCommit()) if (doForceCommit()) {
				con.commit();
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IParametreSystemeBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * A missing OID is rejected before any event or connection. A non-null key longer than 100
	 * characters is truncated, so a 150-character key is matched on its first 100 characters only.
	 */
	public void delete(IParametreSystemeBean bean) throws DataAccessException {
		if (bean.getOID() == null) {
			throw new DataAccessException("IParametreSystemeBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			ps = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE CLE=?");
			if (((ParametreSystemeOID) bean.getOID()).getCle() == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				String s = ((ParametreSystemeOID) bean.getOID()).getCle();
				if (s.length() > 100) {
						s = s.substring(0, 100);
					}
				ps.setString(1, s);
			}
			ps.execute();
			if (!con.getAutoCommit()) if (doForceCommit()) {
				con.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IParametreSystemeBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
	}
	
	/**
	 * getDefaultOrderByClause() is empty, so the query has no ORDER BY; the list is empty, not
	 * null, when the table has no rows.
	 */
	public List get() throws DataAccessException {
		List col = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				col.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ParametreSysteme list", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		return col;
	}

	/**
	 * The instanceof check rejects both null and other OID types. The key is trimmed to 100
	 * characters before binding, and the first row found is decoded and returned; null means no
	 * row matched.
	 */
	public IParametreSystemeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		if (!(oid instanceof ParametreSystemeOID)) {
			throw new InvalidOIDImplementationException("Error while reading ParametreSysteme, ParametreSystemeOID implementation is expected");
		}
		ParametreSystemeOID oOid = (ParametreSystemeOID) oid;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE CLE=?");
			if (oOid.getCle() == null) {
				ps.setNull(1, java.sql.Types.VARCHAR);
			} else {
				String s = oOid.getCle();
				if (s.length() > 100) {
						s = s.substring(0, 100);
					}
				ps.setString(1, s);
			}
			rs = ps.executeQuery();
			if (rs.next()) {
				return decode(rs);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ParametreSysteme by OID [" + oOid.toString() + "]", e);
		} finally {
			DbToolkit.clean(con, ps, rs);
		}
		return null;
	}

	/**
	 * Deletes the whole table in one statement; no TableEvent is raised and auto-commit is left as
	 * the connection has it.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			ps = con.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing ParametreSysteme", e);
		} finally {
			DbToolkit.clean(con, ps);
		}
	}
	/**
	 * Same order as getFieldList(); used as the expected column set when isParanoid() makes insert
	 * and updateOrInsert validate incoming data.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IParametreSystemeBean.Cle,
			IParametreSystemeBean.Valeur
		};
	}
	
	public void insert(IDataResultSet data) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean deleteUnmatched) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.updateOrInsert(data, deleteUnmatched);
	}
	/**
	 * Wraps the bean in a TableEvent for this table only when isNotifying() is true.
	 */
	protected void contentsChanged(int type, IParametreSystemeBean bean) {
		if (isNotifying()) {
    		contentsChanged(new TableEvent(type, getTableName(), bean));
		}
    }
	
	
		// Lazily resolved factory class; lookup failures are rethrown unchecked
		static Class iBeanFactoryClass;static Class classForName(String name) {try {try { return Class.forName (name);}catch (ClassNotFoundException _x) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(_x);}}catch (Throwable t) {throw rethrow (t);}}private static <T extends Throwable> RuntimeException rethrow (Throwable t) throws T {throw (T)t;}}
