package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaScanJournalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanJournalBeanAccessor;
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
 * Bean accessor implentation for table TA_SCAN_JOURNAL.
 * 
 * @see IAbstractTaScanJournalBeanAccessor
 */
public abstract class AbstractTaScanJournalBeanAccessor extends AbstractAccessor
        implements
            IAbstractTaScanJournalBeanAccessor {

    /**
     * Constructor.
     *
     * @param ctx the context :
     */
    protected AbstractTaScanJournalBeanAccessor(final IContext ctx) {
        super(ctx);
    }

    /**
     * Get the bean dictionary id.
     *
     * @return the bean dictionary id
     */
    public String getBeanId() {
        return "TA_SCAN_JOURNAL";
    }

    /**
     * {@inheritDoc}
     */
    protected String getTableName() {
        return "TA_SCAN_JOURNAL";
    }

    /**
     * {@inheritDoc}
     */
    protected String getFieldList() {
        return "DATE_JOURNAL, IDENTIFICATION, MESSAGE";
    }

    /**
     * {@inheritDoc}
     */
    protected String getAllFieldsList() {
        return "DATE_JOURNAL, IDENTIFICATION, MESSAGE";
    }

    /** Orderby clause. */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /** {@inheritDoc} */
    protected IBean createBean(final ResultSet rs) throws SQLException {
        return decode(rs);
    }

	/** Instantiates a bean and initializes its fields from a ResultSet. */
	protected ITaScanJournalBean decode(final ResultSet rs) throws SQLException {

		// The factory class is looked up once and cached in a static field; concurrent first calls
		// may each resolve it, which only repeats the same lookup.
		ITaScanJournalBean bean = ((IBeanFactory) m_context
				.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
						: beanFactoryClass)).createTaScanJournalBean();
		
		// Column names are read by label, so they must match getFieldList; a renamed column fails
		// here with SQLException rather than at insert time.
		bean.setDateJournal(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_JOURNAL")));
		bean.setIdentification(rs.getLong("IDENTIFICATION"));
		bean.setMessage(rs.getString("MESSAGE"));
		// A freshly decoded bean matches its row, so its modified flag is cleared before it is
		// returned.
		bean.resetModified();
		return bean;
	}

	/**
     * Save a bean.
     * 
     * <p>The bean is inserted in the database.
     * </p>
     *
     * @param bean the bean to save.
     * @exception DataAccessException on errors.
     */
	public void save(ITaScanJournalBean bean) throws DataAccessException {

		insert(bean);
		bean.resetModified();
	}

	/**
     * Insert in the database a new bean.
     *
     * @param bean the bean to save.
     * @exception DataAccessException on errors.
     */
	protected void insert(ITaScanJournalBean bean) throws DataAccessException {

		// Listeners are notified before the row is written, so they hear of the insert even when
		// the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream is = null;

		Boolean wasAc = null;

		try {

			connection = getConnection();

			if (doForceCommit()) {

				// The caller's auto-commit mode is saved only when commits are forced, so the
				// finally block restores it only in that case.
				wasAc = new Boolean(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			StringBuffer query = new StringBuffer("INSERT INTO ").append(
					getTableName()).append(" (").append(fieldList).append(
					") VALUES ").append("(?,?,?)");
			statement = connection.prepareStatement(query.toString());

			prepareDate(statement, 1, ITaScanJournalBean.DateJournal, bean.getDateJournal());
			prepareLong(statement, 2, ITaScanJournalBean.Identification, bean.getIdentification());
			prepareString(statement, 3, ITaScanJournalBean.Message, bean.getMessage());

			statement.execute();

			// Commit happens only when this method itself turned auto-commit off; otherwise the
			// statement is left to the caller's transaction.
			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();

			bean.resetModified();
		} catch (SQLException e) {

			// Only SQLException is wrapped; a runtime exception from a prepare helper escapes
			// unwrapped but still reaches the finally block.
			throw new DataAccessException("Error while saving ITaScanJournalBean", e);
		} finally {

			// Auto-commit is restored before the connection is cleaned up, and a failure here is
			// only printed so it cannot mask the original exception.
			if (wasAc != null) {
				try {
					connection.setAutoCommit(wasAc.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// The stream is never assigned in this method, so this close never runs.
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			DbToolkit.clean(connection, statement);
		}
	}

	/**
     * Retrieve the list of all beans from the table.
     *
     * @return a list of all instantiated beans from the table
     * @exception DataAccessException on errors.
     */
	public List get() throws DataAccessException {

		List coll = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet rs = null;

		try {

			connection = getConnection();
			statement = connection.createStatement();

			// With an empty order-by clause the query ends in a trailing space and rows come back
			// in whatever order the database returns.
			String query = "SELECT " + getFieldList() + " FROM " + getTableName()
					+ " " + getDefaultOrderByClause();
			rs = statement.executeQuery(query);

			while (rs.next()) {
				IBean b = decode(rs);
				coll.add(b);
			}
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading TaScanJournal list", e);
		} finally {

			DbToolkit.clean(connection, statement, rs);
		}

		return coll;
	}

	/**
     * Delete all beans in the table.
     * 
     * @exception DataAccessException on errors.
     */
	public void deleteAll() throws DataAccessException {

		Connection connection = null;
		PreparedStatement statement = null;

		try {
			connection = getConnection();

			// Removes every row with no condition and no listener notification; the result is not
			// committed here.
			String query = "delete from " + getTableName();
			statement = connection.prepareStatement(query);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing TaScanJournal", e);
		} finally {
			DbToolkit.clean(connection, statement);
		}
	}
    
	/**
     * Extracts a list of all TaScanJournal specific columns
     * this DAO works with.
     *
     * @return a list of columns belonging to TaScanJournal
     */
	public Column[] getColumns() {
		return new Column[]{ ITaScanJournalBean.DateJournal, ITaScanJournalBean.Identification, ITaScanJournalBean.Message
		};
	}
	
	/**
     * {@inheritDoc}
     */
    public void insert(final IDataResultSet brs) throws DataAccessException {

        // In paranoid mode the incoming result set's columns are checked against getColumns before
        // the bulk insert.
        if (isParanoid()) QueryUtil.assertColumns(brs, getColumns());
        super.insert(brs);
    }

    /**
     * {@inheritDoc}
     */
    public void updateOrInsert(final IDataResultSet brs, final boolean expectUpdate)
        throws DataAccessException {

        // TaScanJournal has no primary key
	                throw new UnsupportedOperationException(
	                    "Cette op?ration n?cessite une cl? primaire");
	}
    
	/**
     * Send a message to notify listeners when the list has changed.
     *
     * @param opCode the operation code
     * @param bean the modified bean or null in case of fullModifications (e.g. truncate)
     */
	protected void contentsChanged(int opCode, ITaScanJournalBean bean) {
		
		// Events are built only while notification is on, which keeps insert free of listener cost
		// otherwise.
		if (isNotifying()) {
            contentsChanged(new TableEvent(opCode, getTableName(), bean));
        }
	}
	
	// cached IBeanFactory class
	static Class beanFactoryClass;

	static Class classForName( String s ) {
		try {
			return Class.forName(s);
		} catch(ClassNotFoundException t){
			// A missing factory class is reported as an error, not a checked exception, with the
			// original cause attached.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(t);
		}
	}

}
