/*
 * Maps rows of the ARM_REGISTRE_ARMES table to IArmRegistreArmesBean objects and back through
 * plain JDBC statements, using connections from the inherited accessor. Reads go through decode,
 * which builds a bean from the current ResultSet row and marks it unmodified. Writes go through
 * save, which picks insert or update from the bean's OID state. Rows are keyed by the ID_ARME and
 * ID_AGENT pair held in the OID. Insert, update and delete first fire a TableEvent when
 * notification is on, and when doForceCommit is true they turn auto-commit off, commit, then
 * restore the earlier setting.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmRegistreArmesBeanAccessor;
import com.telroren.logipol.model.oid.ArmRegistreArmesOID;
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

public abstract class AbstractArmRegistreArmesBeanAccessor extends AbstractAccessor implements
		IAbstractArmRegistreArmesBeanAccessor {


	protected AbstractArmRegistreArmesBeanAccessor(IContext context) {
		super(context);
	}
	
	@Override
	public String getBeanId() {
		return "ARM_REGISTRE_ARMES";
	}
	
	@Override
	protected String getTableName() {
		return "ARM_REGISTRE_ARMES";
	}
	
	@Override
	protected String getFieldList() {
		// The column order here must match the four placeholders in insert, whose parameters 1 to
		// 4 bind id arme, id agent, date perception and date retour in that order.
		return "ID_ARME, ID_AGENT, DATE_PERCEPTION, DATE_RETOUR";
	}

	@Override
	protected String getAllFieldsList() {
		return "ID_ARME, ID_AGENT, DATE_PERCEPTION, DATE_RETOUR";
	}
	
	/**
	 * An empty clause makes get() end its query with a trailing space and no ORDER BY, so the row
	 * order is left to the database.
	 */
	@Override
	protected String getDefaultOrderByClause() {
		return "";
	}

	@Override
	protected IBean createBean(final ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Columns are read by name, so the SELECT order does not matter here; the two key columns go
	 * only into the OID, and resetModified runs last so a freshly loaded bean counts as unchanged.
	 */
	protected IArmRegistreArmesBean decode(final ResultSet rs) throws SQLException {
		final IArmRegistreArmesBean result = ((IBeanFactory) m_context.get(IBeanFactory.class)).createArmRegistreArmesBean();
		final ArmRegistreArmesOID oid = new ArmRegistreArmesOID();
		oid.setIdArme( rs.getString("ID_ARME"));
		oid.setIdAgent( rs.getString("ID_AGENT"));
		result.setDatePerception(DbToolkit.getTimestampAsDate(rs.getTimestamp( "DATE_PERCEPTION")));
		result.setDateRetour(DbToolkit.getTimestampAsDate(rs.getTimestamp( "DATE_RETOUR")));
		result.setOID( oid );
		result.resetModified();
		return result;
	}

	@Override
	public void save( final IArmRegistreArmesBean bean ) throws DataAccessException {
		// A null or new OID means the row is inserted; otherwise an unchanged bean returns at once
		// without touching the database or the modified flag.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert( bean );
		} else {
			if (!bean.isModified()) {
				return;
			}
			update( bean );
		}
		bean.resetModified();
	}

	protected void insert( final IArmRegistreArmesBean bean ) throws DataAccessException {
		// The event fires before the statement runs, so listeners hear of the insert even when it
		// then fails with an SQLException.
		contentsChanged( TableEvent.INSERT, bean );
		Connection con = null;
		PreparedStatement pstmt = null;
		InputStream is = null;
		Boolean isAutoCommit = null;
		try {
			con = getConnection();
			// isAutoCommit stays null unless commit is forced, so the finally block restores
			// auto-commit only when this method changed it.
			if (doForceCommit()) {
				isAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			final String fieldList = getFieldList();
			pstmt = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList
					+ ") VALUES (?,?,?,?)");

			final ArmRegistreArmesOID oid = (ArmRegistreArmesOID) bean.getOID();
			// The key values for the new row come from the bean's own getters, not from its OID.
			prepareString(pstmt, 1, IArmRegistreArmesBean.IdArme, bean.getIdArme());
			prepareString(pstmt, 2, IArmRegistreArmesBean.IdAgent, bean.getIdAgent());
			prepareDate(pstmt, 3, IArmRegistreArmesBean.DatePerception, bean.getDatePerception());
			prepareDate(pstmt, 4, IArmRegistreArmesBean.DateRetour, bean.getDateRetour());

			pstmt.execute();
			// Without a forced commit the insert stays in whatever transaction the connection
			// already has open.
			if (!con.getAutoCommit()) {
				if (doForceCommit()) {
					con.commit();
				}
			}

			if (oid == null) {
				// in order to prevent updating when saved a second time
				// without a data reload, the bean is updated with an OID.
				final ArmRegistreArmesOID newOID = new ArmRegistreArmesOID();
				newOID.setIdArme(bean.getIdArme());
				newOID.setIdAgent(bean.getIdAgent());
				bean.setOID(newOID);
			} else {
				// An existing OID is marked as no longer new, so the next save on this bean goes
				// to update.
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IArmRegistreArmesBean", e);
		} finally {
			if (isAutoCommit != null) {
				try {
					con.setAutoCommit(isAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (final Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}

	protected void update( final IArmRegistreArmesBean bean ) throws DataAccessException {
		// The same unchanged-bean check as in save, repeated so that direct calls from subclasses
		// also skip the database.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged( TableEvent.UPDATE, bean );
		Connection con = null;
		PreparedStatement pstmt = null;
		Boolean isAutoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				isAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			final StringBuffer sb = new StringBuffer();
			final String buffer = sb.append("UPDATE ").append( getTableName() ).append( " SET " ).toString();
			// The keys appear only in the WHERE clause and are taken from the OID, so the row is
			// found by the key it was loaded or inserted with; parameters 1 and 2 are the dates, 3
			// and 4 the keys.
			pstmt = con.prepareStatement(buffer +
					"DATE_PERCEPTION=?, DATE_RETOUR=?" +					" WHERE ID_ARME=? AND ID_AGENT=?");
			
			prepareDate( pstmt, 1, IArmRegistreArmesBean.DatePerception, bean.getDatePerception() );
			prepareDate( pstmt, 2, IArmRegistreArmesBean.DateRetour, bean.getDateRetour() );
			prepareString( pstmt, 3, IArmRegistreArmesBean.IdArme, ((ArmRegistreArmesOID) bean.getOID()).getIdArme() );
			prepareString( pstmt, 4, IArmRegistreArmesBean.IdAgent, ((ArmRegistreArmesOID) bean.getOID()).getIdAgent() );

			pstmt.execute();
			if (!con.getAutoCommit()) {
				if (doForceCommit()) {
					con.commit();
				}
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IArmRegistreArmesBean", e);
		} finally {
			if (isAutoCommit != null) {
				try {
					con.setAutoCommit(isAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}

	@Override
	public void delete( final IArmRegistreArmesBean bean ) throws DataAccessException {
		// Only a null OID is rejected; an OID still marked new is used as it is.
		if (bean.getOID() == null) {
			throw new DataAccessException("IArmRegistreArmesBean must have an OID to be deleted");
		}
		contentsChanged( TableEvent.DELETE, bean );
		Connection con = null;
		PreparedStatement pstmt = null;
		Boolean isAutoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				isAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			pstmt = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_ARME=? AND ID_AGENT=?");
			String value = ((ArmRegistreArmesOID) bean.getOID()).getIdArme();
			if (value == null) {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Key values longer than 36 characters are cut before binding, so a 40-character
				// id is matched by its first 36 characters only.
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				pstmt.setString(1, value);
			}			
			// The agent id gets the same null and 36-character handling as parameter 2.
			value = ((ArmRegistreArmesOID) bean.getOID()).getIdAgent();
			if (value == null) {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			} else {
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				pstmt.setString(2, value);
			}			
			pstmt.execute();
			if (!con.getAutoCommit()) {
				if (doForceCommit()) {
					con.commit();
				}
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while deleting IArmRegistreArmesBean", e);
		} finally {
			if (isAutoCommit != null) {
				try {
					con.setAutoCommit(isAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}
	
	@Override
	public List get() throws DataAccessException {
		final List result = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			// Loads every row of the table into the list, one decoded bean per row.
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ArmRegistreArmes list", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		return result;
	}
	
	@Override
	public IArmRegistreArmesBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {
		// instanceof is false for null, so a null oid also ends in
		// InvalidOIDImplementationException.
		if (!(oid instanceof ArmRegistreArmesOID)) {
			throw new InvalidOIDImplementationException("Error while reading ArmRegistreArmes, ArmRegistreArmesOID implementation is expected");
		}
		final ArmRegistreArmesOID o = (ArmRegistreArmesOID) oid;
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			statement = con.prepareStatement("SELECT " + getFieldList() + 
					" FROM " + getTableName() +
					" WHERE ID_ARME=? AND ID_AGENT=?");
			
			// Keys are cut to 36 characters here just as in delete, so lookups match the same rows
			// delete would remove.
			String value = o.getIdArme();
			if (value == null) {
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else {
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				statement.setString(1, value);
			}
			value = o.getIdAgent();
			if (value == null) {
				statement.setNull(2, java.sql.Types.VARCHAR);
			} else {
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				statement.setString(2, value);
			}
			rs = statement.executeQuery();
			// No matching row gives null; when several rows match, only the first is decoded.
			if (!rs.next()) {
				return null;
			}
			return decode(rs);
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ArmRegistreArmes by OID [" + o.toString() + "]", e);
		} finally {
			DbToolkit.clean(con, statement, rs);
		}
	}
	
	@Override
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement preparedStatement = null;

		try {
			con = getConnection();
			// Unlike delete, clearing the table fires no event and never forces a commit.
			preparedStatement = con.prepareStatement("delete from " + getTableName());
			preparedStatement.executeUpdate();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while clearing ArmRegistreArmes", e);
		} finally {
			DbToolkit.clean(con, preparedStatement);
		}
	}

	@Override
	public Column[] getColumns() {
		// The order matches getFieldList, and insert and updateOrInsert check incoming data
		// against these columns.
		return new Column[] { IArmRegistreArmesBean.IdArme,
			IArmRegistreArmesBean.IdAgent,
			IArmRegistreArmesBean.DatePerception,
			IArmRegistreArmesBean.DateRetour };
	}

	@Override
	public void insert( final IDataResultSet dataResultSet ) throws DataAccessException {
		// In paranoid mode the result set's columns are checked against getColumns before the
		// inherited insert runs.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.insert(dataResultSet);
	}

	@Override
	public void updateOrInsert( final IDataResultSet dataResultSet, final boolean doTruncate ) throws DataAccessException {
		// The same column check as insert, done before the inherited update-or-insert logic.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.updateOrInsert(dataResultSet, doTruncate);
	}	

	/**
	 * Notify listeners of the change.
	 */
	protected void contentsChanged( final int type, final IArmRegistreArmesBean bean ) {
		// The TableEvent is built only when notification is on, so with it off no event object is
		// created.
		if (isNotifying()) {
			contentsChanged( new TableEvent( type, getTableName(), bean ));
		}
	}
	
}
