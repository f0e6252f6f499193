package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcRequalificationBeanAccessor;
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
import java.util.List;

/**
 * Accesseur sql abstrait pour le bean McRequalification
 */
public abstract class AbstractMcRequalificationBeanAccessor extends AbstractAccessor implements IAbstractMcRequalificationBeanAccessor {

	// ////////////////////////////////////////////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////////////////////////////////////////////
	protected AbstractMcRequalificationBeanAccessor(IContext context) {
		super(context);
	}


	// ////////////////////////////////////////////////////////////////////////////////
	// IBeanAccessor Implementation
	// ////////////////////////////////////////////////////////////////////////////////
	public String getBeanId() {
		return "MC_REQUALIFICATION";
	}

	/**
	 * Returns the name of the table in the database
	 *
	 * @return TableName
	 */
	protected String getTableName() {
		return "MC_REQUALIFICATION";
	}


	/**
	 * Gets the list of fields in the database
	 *
	 * @return String
	 */
	protected String getFieldList() {
		return "ID_MC, ID_NATURE_FAIT";
	}

	/**
	 * Gets the full list of fields in the database
	 *
	 * @return String
	 */
	protected String getAllFieldsList() {
		return "ID_MC, ID_NATURE_FAIT";
	}


	/**
	 * Returns a separated list of fields used to order by results when getting a result set
	 *
	 * @return ordered fields list
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Decodes the current ResultSet Row
	 *
	 * @param rs ResultSet connected to the database
	 * @return IBean
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Decodes the current ResultSet row to an IMcRequalificationBean
	 *
	 * @param rs ResultSet connected to the database
	 * @return IMcRequalificationBean
	 */
	protected IMcRequalificationBean decode(ResultSet rs) throws SQLException {
		// The factory class is looked up by name once and cached in the static field; a missing
		// class surfaces as NoClassDefFoundError, thrown unchecked through rethrow.
		IMcRequalificationBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createMcRequalificationBean();

		bean.setIdMc(rs.getString("ID_MC"));
		bean.setIdNatureFait(rs.getString("ID_NATURE_FAIT"));


		// Flags set by the setters above are cleared so a freshly read bean counts as unmodified.
		bean.resetModified();
		return bean;
	}


	/**
	 * Every save is an insert: this table has no primary key, so an existing row cannot be
	 * targeted and saving twice adds a second row.
	 */
	public void save(IMcRequalificationBean bean) throws DataAccessException {
		insert(bean);

		// Empty modified flags
		bean.resetModified();
	}


	/**
	 * Inserts the IMcRequalificationBean in the database
	 *
	 * @param bean the IMcRequalificationBean to insert
	 */
	protected void insert(IMcRequalificationBean bean) throws DataAccessException {
		// The table event is fired before the statement runs, so listeners are notified even if
		// the insert then fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement ps = null;
		InputStream stream = null;

		Boolean oldAutoCommit = null;
		try {
			con = getConnection();

			// enter transaction if not inside one
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			// Getting database Field list
			String tableFields = getFieldList();
			ps = con.prepareStatement("INSERT INTO " + getTableName() + " (" + tableFields + ") VALUES (?,?)");

			prepareString(ps, 1, IMcRequalificationBean.IdMc, bean.getIdMc());
			prepareString(ps, 2, IMcRequalificationBean.IdNatureFait, bean.getIdNatureFait());

			ps.execute();

			// commit transaction
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

			// Empty modified flags
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IMcRequalificationBean", e);
		}
		finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// stream is never assigned in this method, so this close never runs.
			if (stream != null)
				try {
					stream.close();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			DbToolkit.clean(con, ps);
		}
	}

	public List get() throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;

		Statement st = null;
		ResultSet rs = null;
		try {
			con = getConnection();

			st = con.createStatement();
			// With an empty order-by clause the SELECT has no ORDER BY and row order is whatever
			// the database returns.
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (rs.next()) {
				result.add(decode(rs));
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading McRequalification list", e);
		}
		finally {
			DbToolkit.clean(con, st, rs);
		}

		return result;
	}


	/**
	 * Efface tout le contenu de la table
	 */
	public void deleteAll() throws DataAccessException {

		Connection con = null;
		PreparedStatement st = null;

		try {
			con = getConnection();
			// Not wrapped in a forced transaction, unlike insert; the delete follows the
			// connection's current auto-commit mode.
			st = con.prepareStatement("delete from " + getTableName());
			st.executeUpdate();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while clearing McRequalification", e);
		}
		finally {
			DbToolkit.clean(con, st);
		}
	}


	/**
	 * Gets the list of fields used by this data accessor as Columns
	 *
	 * @return Columns List
	 */
	public Column[] getColumns() {
		return new Column[]{IMcRequalificationBean.IdMc, IMcRequalificationBean.IdNatureFait};
	}


	/**
	 * Inserts a DataResultSet in the natural table using the getColumns() list.
	 *
	 * @param data containing data
	 */
	public void insert(IDataResultSet data) throws DataAccessException {
		// Column checking against getColumns() happens only in paranoid mode; otherwise the data
		// is passed through unchecked.
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}


	/**
	 * Not supported: this table has no primary key.
	 *
	 * @param data      DataResultSet containing table rows
	 * @param forceNull if true null object values will override old values in the database, else,
	 *                  update statements will be built without fields containing null values
	 */
	public void updateOrInsert(IDataResultSet data, boolean forceNull) throws DataAccessException {
		// Always throws, since without a primary key there is no way to tell an update from an
		// insert.
		throw new UnsupportedOperationException("Cette op?ration n?cessite une cl? primaire");
	}


	/**
	 * Takes snapshot of table modification for an IMcRequalificationBean item.
	 *
	 * @param eventType type of event
	 * @param bean      a McRequalification bean
	 */
	protected void contentsChanged(int eventType, IMcRequalificationBean bean) {
		if (isNotifying()) {
			// Preparing event
			TableEvent event = new TableEvent(eventType, getTableName(), bean);

			contentsChanged(event);
		}
	}


	static Class beanFactoryClass;

	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError().initCause(x);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Generic cast lets a checked Throwable escape without being declared; the RuntimeException
	 * return type only lets callers write "throw rethrow(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
		throws T{
		throw (T)t;
	}

}
