package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaScanLotBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanLotBeanAccessor;
import com.telroren.logipol.model.oid.TaScanLotOID;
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

/**
 * Bean accessor implentation for table TA_SCAN_LOT.
 * 
 * @see IAbstractTaScanLotBeanAccessor
 */
public abstract class AbstractTaScanLotBeanAccessor extends AbstractAccessor
        implements
            IAbstractTaScanLotBeanAccessor {

    /**
     * Constructor.
     *
     * @param ctx the context :
     */
    protected AbstractTaScanLotBeanAccessor(final IContext ctx) {
        super(ctx);
    }

    /**
     * Get the bean dictionary id.
     *
     * @return the bean dictionary id
     */
    public String getBeanId() {
        return "TA_SCAN_LOT";
    }

    /**
     * {@inheritDoc}
     */
    protected String getTableName() {
        return "TA_SCAN_LOT";
    }

    /**
     * {@inheritDoc}
     */
    protected String getFieldList() {
        return "ID_LOT, DATE_LOT, COMMENTAIRE";
    }

    /**
     * {@inheritDoc}
     */
    protected String getAllFieldsList() {
        return "ID_LOT, DATE_LOT, COMMENTAIRE";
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
	protected ITaScanLotBean decode(final ResultSet rs) throws SQLException {

		ITaScanLotBean bean = ((IBeanFactory) m_context
				.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
						: beanFactoryClass)).createTaScanLotBean();
		
		// The OID is built from ID_LOT and attached after the plain fields, so the bean is not
		// flagged as modified by those setters once resetModified runs.
		TaScanLotOID tasl = new  TaScanLotOID();
		tasl.setIdLot(rs.getString("ID_LOT"));
		
		bean.setDateLot(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_LOT")));
		bean.setCommentaire(rs.getString("COMMENTAIRE"));
		bean.setOID(tasl);
		bean.resetModified();
		return bean;
	}

	/**
     * save a bean that has not been saved yet, or update it if necessary.
     *
     * @param bean the bean to save.
     * @exception DataAccessException on errors.
     */
	public void save(ITaScanLotBean bean) throws DataAccessException {

		// A bean with no OID or a new OID is inserted; a stored bean is updated only when
		// modified, and unchanged beans return early without a database call.
		if (bean.getOID() == null || bean.getOID().isNew()) {

			insert(bean);
			
		} else {
			
			if(!bean.isModified()) return;
			
			update(bean);
		}

		// Reached after insert or update, both of which have already cleared the flag; this repeat
		// keeps the rule explicit.
		bean.resetModified();
	}

	/**
     * Insert in the database a new bean.
     *
     * @param bean the bean to save.
     * @exception DataAccessException on errors.
     */
	protected void insert(ITaScanLotBean bean) throws DataAccessException {

		// Listeners hear of the insert before the row is written, even if the insert later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream is = null;

		Boolean wasAc = null;

		try {

			connection = getConnection();

			if (doForceCommit()) {

				wasAc = new Boolean(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			StringBuffer query = new StringBuffer("INSERT INTO ").append(
					getTableName()).append(" (").append(fieldList).append(
					") VALUES ").append("(?,?,?)");
			statement = connection.prepareStatement(query.toString());

			String newId = null;
			TaScanLotOID oid = (TaScanLotOID) bean.getOID();

			// generate the key
			if (oid == null || oid.getIdLot() == null) {

				newId = generateUID();
				statement.setString(1, newId);

				// When the bean already holds an OID, the new key is written into it at once,
				// before execution, so a failed insert still leaves the generated key on the OID.
				if (oid != null) oid.setIdLot(newId);
			} else {

				prepareString(statement, 1, ITaScanLotBean.IdLot, oid.getIdLot());
			}
			
			prepareDate(statement, 2, ITaScanLotBean.DateLot, bean.getDateLot());
			prepareString(statement, 3, ITaScanLotBean.Commentaire, bean.getCommentaire());

			statement.execute();

			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();

			// A bean without an OID gets a fresh one carrying the generated key; an existing OID
			// is only marked as no longer new.
			if (oid == null) {

				TaScanLotOID tasl = new  TaScanLotOID();
				tasl.setIdLot(newId);
				
				bean.setOID(tasl);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {

			throw new DataAccessException("Error while saving ITaScanLotBean", e);
		} finally {

			if (wasAc != null) {
				try {
					connection.setAutoCommit(wasAc.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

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
     * update in the database an already existing bean.
     *
     * @param bean the bean to save.
     * @exception DataAccessException on errors.
     */
	protected void update(ITaScanLotBean bean) throws DataAccessException {
		
		// Unchanged beans skip both the listener event and the statement.
		if (!bean.isModified()) return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement statement = null;

		Boolean wasAc = null;
		
		try {

			connection = getConnection();

			if (doForceCommit()) {

				wasAc = new Boolean(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			StringBuffer updateQuery = new StringBuffer("UPDATE ");
			updateQuery.append(getTableName()).append(" SET ");
			// SET placeholders come first and ID_LOT last, matching the binding order below: date
			// 1, comment 2, key 3.
			updateQuery.append("DATE_LOT=?, COMMENTAIRE=?");			
			updateQuery.append(" WHERE ID_LOT=?");
			
			statement = connection.prepareStatement(updateQuery.toString());
			
			prepareDate(statement, 1, ITaScanLotBean.DateLot, bean.getDateLot());
			prepareString(statement, 2, ITaScanLotBean.Commentaire, bean.getCommentaire());
			// The cast assumes the OID is a TaScanLotOID; another implementation throws
			// ClassCastException, which is not wrapped.
			prepareString(statement, 3, ITaScanLotBean.IdLot, ((TaScanLotOID)bean.getOID()).getIdLot());

			statement.execute();

			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();
			
			bean.resetModified();
		} catch (SQLException e) {

			throw new DataAccessException("Error while saving ITaScanLotBean", e);
		} finally {

			if (wasAc != null) {
				try {
					connection.setAutoCommit(wasAc.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			DbToolkit.clean(connection, statement);
		}
	}

	/**
     * Delete in the database a bean.
     *
     * @param bean the bean to delete.
     * @exception DataAccessException on errors.
     */
	public void delete(ITaScanLotBean bean) throws DataAccessException {

		// Only a missing OID is rejected; an OID with a null ID_LOT is still sent and binds NULL,
		// which matches no row under WHERE ID_LOT=?.
		if (bean.getOID() == null) {
			throw new DataAccessException("ITaScanLotBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement statement = null;

		Boolean wasAc = null;
		
		try {

			connection = getConnection();

			if (doForceCommit()) {

				wasAc = new Boolean(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			String query = "DELETE FROM " + getTableName() + " WHERE ID_LOT=?";
			statement = connection.prepareStatement(query);
			
			String oidVal = ((TaScanLotOID) bean.getOID()).getIdLot();
			
			if(oidVal == null) {
				
				statement.setNull(1, Types.VARCHAR);
			} else {
				
				// Keys longer than 36 characters are cut to their first 36 before binding; for
				// example a 40-character key is matched by its leading 36.
				if (oidVal.length() > 36) {

					oidVal = oidVal.substring(0, 36);
				}

				statement.setString(1, oidVal);
			}
			
			statement.execute();

			// No check is made on the affected row count, so deleting an absent row succeeds
			// silently.
			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();

		} catch (SQLException e) {

			throw new DataAccessException("Error while deleting ITaScanLotBean", e);
		} finally {

			if (wasAc != null) {
				try {
					connection.setAutoCommit(wasAc.booleanValue());
				} catch (SQLException e) {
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

			String query = "SELECT " + getFieldList() + " FROM " + getTableName()
					+ " " + getDefaultOrderByClause();
			rs = statement.executeQuery(query);

			while (rs.next()) {
				IBean b = decode(rs);
				coll.add(b);
			}
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading TaScanLot list", e);
		} finally {

			DbToolkit.clean(connection, statement, rs);
		}

		return coll;
	}

	/**
     * Get a TaScanLot bean by OID, or null if not found.
     *
     * @return the instantiated bean, or null if no such bean was found
     * @exception InvalidOIDImplementationException if then specified OID
     *            doesn't have the correct implementation
     * @exception DataAccessException on errors.
     */
	public ITaScanLotBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {

		// A null OID also fails this instanceof test and gets the same exception.
		if (!(oid instanceof TaScanLotOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading TaScanLot, TaScanLotOID implementation is expected");
		}

		TaScanLotOID bOID = (TaScanLotOID) oid;

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {

			connection = getConnection();

			String query = "SELECT " + getFieldList() + " FROM " + getTableName()
					+ " WHERE ID_LOT=?";
			statement = connection.prepareStatement(query);
			
			String oidVal = bOID.getIdLot();

			if (oidVal == null) {

				statement.setNull(1, Types.VARCHAR);
			} else {

				// Lookup applies the same 36-character cut as delete, so both address the same
				// stored key.
				if (oidVal.length() > 36) {

					oidVal = oidVal.substring(0, 36);
				}

				statement.setString(1, oidVal);
			}

			rs = statement.executeQuery();

			// Only the first matching row is decoded; any further rows with the same ID_LOT are
			// ignored.
			if (rs.next()) {
				return decode(rs);
			}
			return null;

		} catch (SQLException e) {

			throw new DataAccessException("Error while reading TaScanLot by OID ["
								+ bOID.toString() + "]", e);
		} finally {

			DbToolkit.clean(connection, statement, rs);
		}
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
			throw new DataAccessException("Error while clearing TaScanLot", e);
		} finally {
			DbToolkit.clean(connection, statement);
		}
	}
    
	/**
     * Extracts a list of all TaScanLot specific columns
     * this DAO works with.
     *
     * @return a list of columns belonging to TaScanLot
     */
	public Column[] getColumns() {
		return new Column[]{ ITaScanLotBean.IdLot, ITaScanLotBean.DateLot, ITaScanLotBean.Commentaire
		};
	}
	
	/**
     * {@inheritDoc}
     */
    public void insert(final IDataResultSet brs) throws DataAccessException {

        if (isParanoid()) QueryUtil.assertColumns(brs, getColumns());
        super.insert(brs);
    }

    /**
     * {@inheritDoc}
     */
    public void updateOrInsert(final IDataResultSet brs, final boolean expectUpdate)
        throws DataAccessException {

        // Unlike the journal table, this table has a key, so updateOrInsert is passed on after the
        // optional column check.
        if (isParanoid()) QueryUtil.assertColumns(brs, getColumns());
        super.updateOrInsert(brs, expectUpdate);
	}
    
	/**
     * Send a message to notify listeners when the list has changed.
     *
     * @param opCode the operation code
     * @param bean the modified bean or null in case of fullModifications (e.g. truncate)
     */
	protected void contentsChanged(int opCode, ITaScanLotBean bean) {
		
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
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(t);
		}
	}

}
