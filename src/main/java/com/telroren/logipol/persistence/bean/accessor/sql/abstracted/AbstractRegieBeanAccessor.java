/*
 * Maps rows of the REGIE table to IRegieBean objects over JDBC and writes beans back. Reads build
 * each bean through decode, which takes the bean factory from the context. save() chooses insert
 * or update from the OID state after stamping creation and modification data taken from the
 * context's current agent. Insert, update and delete each fire a table event first, then, when
 * doForceCommit() is on, switch the connection out of autocommit, commit themselves and restore
 * the previous mode in finally. Bulk inserts from result sets can be checked against the eight
 * declared columns before the base class writes them.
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
import com.telroren.logipol.model.bean.IRegieBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegieBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegieOID;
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
 * Base accessor for REGIE; its concrete subclass supplies only the constructor context.
 */
public abstract class AbstractRegieBeanAccessor extends AbstractAccessor implements IAbstractRegieBeanAccessor {

	protected AbstractRegieBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "REGIE";
	}

	protected String getTableName() {
		return "REGIE";
	}

	/**
	 * Column order here fixes the parameter indexes used by insert (ID_REGIE is 1,
	 * PRENOM_REGISSEUR is 8), so adding a column means adding a placeholder and a prepare call in
	 * the same position.
	 */
	protected String getFieldList() {
		return "ID_REGIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, LIBELLE, NOM_REGISSEUR, PRENOM_REGISSEUR";
	}

	protected String getAllFieldsList() {
		return "ID_REGIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, LIBELLE, NOM_REGISSEUR, PRENOM_REGISSEUR";
	}

	/**
	 * Empty, so get() ends its SQL with a trailing space and no ORDER BY, leaving row order to the
	 * database.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Values are read by column name, so the select list order does not matter here;
	 * resetModified() runs last to clear whatever modified state the setters above left on the new
	 * bean.
	 */
	protected IRegieBean decode(ResultSet rs) throws SQLException {
		IRegieBean o = ((IBeanFactory) m_context.get(IBeanFactory.class))
				.createRegieBean();
		RegieOID oid = new RegieOID();
		oid.setIdRegie(rs.getString("ID_REGIE"));
		o.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		o.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		o.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		o.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		o.setLibelle(rs.getString("LIBELLE"));
		o.setNomRegisseur(rs.getString("NOM_REGISSEUR"));
		o.setPrenomRegisseur(rs.getString("PRENOM_REGISSEUR"));
		o.setOID(oid);
		o.resetModified();
		return o;
	}

	public void save(IRegieBean poRegieBean) throws DataAccessException {
		// A bean with no OID, or with an OID flagged new, is inserted; an existing bean is written
		// only if it reports changes.
		boolean isNew = poRegieBean.getOID() == null || poRegieBean.getOID().isNew();

		if (isNew) {
			updateHorodatage(true, poRegieBean);
			insert(poRegieBean);
		}
		else {
			if (!poRegieBean.isModified()) {
				// Unchanged existing beans leave the database, the timestamps and the event
				// listeners untouched.
				return;
			}
			updateHorodatage(false, poRegieBean);
			update(poRegieBean);
		}

		poRegieBean.resetModified();
	}

	/**
	 * Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID; a
	 * single Date is shared, so on creation the creation and modification stamps are identical.
	 */
	protected void updateHorodatage(boolean isCreation, IRegieBean poRegieBean) {
		Agent loAgent = (Agent) this.getContext().get("currentAgent");
		Date loDate = new Date();
		String lsIdAgent = ((AgentOID) loAgent.getOID()).getIdAgent();
		if (isCreation) {
			poRegieBean.setHoroDateCreation(loDate);
			poRegieBean.setHoroAgentCreation(lsIdAgent);
		}
		poRegieBean.setHoroDateModification(loDate);
		poRegieBean.setHoroAgentModification(lsIdAgent);
	}

	protected void insert(IRegieBean poRegieBean) throws DataAccessException {
		// The event is fired before the connection is opened, so listeners hear of the insert even
		// when the statement later fails.
		contentsChanged(TableEvent.INSERT, poRegieBean);

		Connection loConnection = null;
		PreparedStatement loStatement = null;
		InputStream loStream = null;
		Boolean loPreviousAutoCommit = null;
		try {
			loConnection = getConnection();

			// If connection is in autocommit mode but that DAL must commit
			// the transaction, switch to forceCommit mode
			if (doForceCommit()) {
				// The previous mode is kept only in this branch, so a non-null
				// loPreviousAutoCommit is what tells finally to restore the connection.
				loPreviousAutoCommit = loConnection.getAutoCommit();
				loConnection.setAutoCommit(false);
			}

			String lsFieldList = getFieldList();

			StringBuffer loBuffer = new StringBuffer();
			loBuffer.append("INSERT INTO ");
			loBuffer.append(getTableName());
			// Eight placeholders, one per column in getFieldList().
			loBuffer.append(" (").append(lsFieldList).append(") VALUES (?,?,?,?,?,?,?,?)");

			loStatement = loConnection.prepareStatement(loBuffer.toString());

			// Generate OID (if needed), then fill all primary key fields
			String lsGeneratedId = null;
			RegieOID loOID = (RegieOID) poRegieBean.getOID();

			// OID is set
			if (loOID != null && loOID.getIdRegie() != null) {
				prepareString(loStatement, 1, IRegieBean.IdRegie, loOID.getIdRegie());
			}
			// OID is not set or p key is null, try to generate it
			else {
				// Reached when the bean has no OID or its OID has a null id; the generated id is
				// also written into the existing OID so the caller can read it back.
				lsGeneratedId = generateUID();
				loStatement.setString(1, lsGeneratedId);
				if (loOID != null) {
					loOID.setIdRegie(lsGeneratedId);
				}
			}
			// Write each field that is contained in bean's structure.
			prepareString(loStatement, 2, IRegieBean.HoroAgentCreation, poRegieBean.getHoroAgentCreation());
			prepareString(loStatement, 3, IRegieBean.HoroAgentModification, poRegieBean.getHoroAgentModification());
			prepareDate(loStatement, 4, IRegieBean.HoroDateCreation, poRegieBean.getHoroDateCreation());
			prepareDate(loStatement, 5, IRegieBean.HoroDateModification, poRegieBean.getHoroDateModification());
			prepareString(loStatement, 6, IRegieBean.Libelle, poRegieBean.getLibelle());
			prepareString(loStatement, 7, IRegieBean.NomRegisseur, poRegieBean.getNomRegisseur());
			prepareString(loStatement, 8, IRegieBean.PrenomRegisseur, poRegieBean.getPrenomRegisseur());

			loStatement.execute();

			// In some cases, a commit is necessary.
			if (!loConnection.getAutoCommit() && doForceCommit()) {
				loConnection.commit();
			}

			// If primary key has been generated, set its OID in order to
			// allow DAL client to retrieve newly generated key.
			// Also, reset object's modification state in order to avoid
			// subsequent update issued when calling save() method.
			if (loOID == null) {
				// A bean that arrived with no OID gets a fresh one carrying the generated id.
				RegieOID loOIDGenerated = new RegieOID();
				loOIDGenerated.setIdRegie(lsGeneratedId);
				poRegieBean.setOID(loOIDGenerated);
			}
			else {
				// Clearing the new flag makes a later save() take the update path instead of
				// inserting again.
				loOID.setNew(false);
			}
			poRegieBean.resetModified();
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while saving IRegieBean", loException);
		}
		finally {
			// Reset connection to its original state.
			if (loPreviousAutoCommit != null) {
				try {
					loConnection.setAutoCommit(loPreviousAutoCommit.booleanValue());
				}
				catch (SQLException loException) {
					loException.printStackTrace();
					// Don't care
				}
			}

			if (loStream != null) {
				try {
					loStream.close();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}

			DbToolkit.clean(loConnection, loStatement);
		}
	}

	protected void update(IRegieBean poRegieBean) throws DataAccessException {
		// Guards direct calls: an unmodified bean produces no event and no SQL.
		if (!poRegieBean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, poRegieBean);

		Connection loConnection = null;
		PreparedStatement loStatement = null;
		Boolean loPreviousAutoCommit = null;
		try {
			loConnection = getConnection();

			if (doForceCommit()) {
				loPreviousAutoCommit = loConnection.getAutoCommit();
				loConnection.setAutoCommit(false);
			}

			StringBuffer loBuffer = new StringBuffer();
			loBuffer.append("UPDATE ");
			loBuffer.append(getTableName());
			loBuffer.append(" SET ");

			String lsPrefix = loBuffer.toString();
			loBuffer = new StringBuffer();
			loBuffer.append(lsPrefix);
			// SET order gives indexes 1 to 7, and the key goes last at index 8 for the WHERE
			// clause; the creation stamps are rewritten with whatever the bean holds.
			loBuffer.append("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, LIBELLE=?, NOM_REGISSEUR=?, PRENOM_REGISSEUR=?");
			loBuffer.append(" WHERE ID_REGIE=?");

			loStatement = loConnection.prepareStatement(loBuffer.toString());
			// Write each field.
			prepareString(loStatement, 1, IRegieBean.HoroAgentCreation, poRegieBean.getHoroAgentCreation());
			prepareString(loStatement, 2, IRegieBean.HoroAgentModification, poRegieBean.getHoroAgentModification());
			prepareDate(loStatement, 3, IRegieBean.HoroDateCreation, poRegieBean.getHoroDateCreation());
			prepareDate(loStatement, 4, IRegieBean.HoroDateModification, poRegieBean.getHoroDateModification());
			prepareString(loStatement, 5, IRegieBean.Libelle, poRegieBean.getLibelle());
			prepareString(loStatement, 6, IRegieBean.NomRegisseur, poRegieBean.getNomRegisseur());
			prepareString(loStatement, 7, IRegieBean.PrenomRegisseur, poRegieBean.getPrenomRegisseur());

			// Write each primary key field from POJO to prepared statement.
			RegieOID oid = (RegieOID) poRegieBean.getOID();
			prepareString(loStatement, 8, IRegieBean.IdRegie, oid.getIdRegie());

			loStatement.execute();

			if (!loConnection.getAutoCommit() && doForceCommit()) {
				loConnection.commit();
			}
			poRegieBean.resetModified();
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while saving IRegieBean", loException);
		}
		finally {
			// Reset connection to its original state.
			if (loPreviousAutoCommit != null) {
				try {
					loConnection.setAutoCommit(loPreviousAutoCommit.booleanValue());
				}
				catch (SQLException loException) {
					loException.printStackTrace();
					// Don't care
				}
			}
			DbToolkit.clean(loConnection, loStatement);
		}
	}

	public void delete(IRegieBean poRegieBean) throws DataAccessException {
		// Only a missing OID is rejected here; a present OID with a null id goes through to the
		// statement.
		if (poRegieBean.getOID() == null) {
			throw new DataAccessException("IRegieBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, poRegieBean);

		Connection loConnection = null;
		PreparedStatement loStatement = null;
		Boolean loPreviousAutoCommit = null;
		try {
			loConnection = getConnection();

			if (doForceCommit()) {
				loPreviousAutoCommit = loConnection.getAutoCommit();
				loConnection.setAutoCommit(false);
			}
			StringBuffer loBuffer = new StringBuffer();
			loBuffer.append("DELETE FROM ");
			loBuffer.append(getTableName());
			loBuffer.append(" WHERE ID_REGIE=?");

			loStatement = loConnection.prepareStatement(loBuffer.toString());
			// Write each primary key field from POJO to prepared statement.
			RegieOID oid = (RegieOID) poRegieBean.getOID();
			String lsIdRegie = oid.getIdRegie();
			// A null id is bound as SQL NULL, and since ID_REGIE = NULL is never true in SQL, no
			// row is deleted.
			if (lsIdRegie == null) {
				loStatement.setNull(1, Types.VARCHAR);
			}
			else {
				// Ids longer than 36 characters are cut, so a 40-character id is matched by its
				// first 36 characters.
				if (lsIdRegie.length() > 36) {
					lsIdRegie = lsIdRegie.substring(0, 36);
				}
				loStatement.setString(1, lsIdRegie);
			}
			loStatement.execute();

			if (!loConnection.getAutoCommit() && doForceCommit()) {
				loConnection.commit();
			}
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while deleting IRegieBean", loException);
		}
		finally {
			// Reset connection to its original state.
			if (loPreviousAutoCommit != null) {
				try {
					loConnection.setAutoCommit(loPreviousAutoCommit.booleanValue());
				}
				catch (SQLException loException) {
					loException.printStackTrace();
					// Don't care
				}
			}
			DbToolkit.clean(loConnection, loStatement);
		}
	}

	/**
	 * Returns a new raw List of IRegieBean, one per row, and an empty list when the table has no
	 * rows.
	 */
	public List get() throws DataAccessException {
		List loResult = new ArrayList();
		Connection loConnection = null;
		Statement loStatement = null;
		ResultSet loResultSet = null;

		try {
			loConnection = getConnection();
			loStatement = loConnection.createStatement();
			StringBuffer loBuffer = new StringBuffer();
			loBuffer.append("SELECT ");
			loBuffer.append(getFieldList());
			loBuffer.append(" FROM ");
			loBuffer.append(getTableName());
			loBuffer.append(" ");
			loBuffer.append(getDefaultOrderByClause());
			loResultSet = loStatement.executeQuery(loBuffer.toString());

			while (loResultSet.next()) {
				loResult.add(decode(loResultSet));
			}
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while reading Regie list", loException);
		}
		finally {
			DbToolkit.clean(loConnection, loStatement, loResultSet);
		}
		return loResult;
	}

	public IRegieBean get(OID poOID) throws DataAccessException, InvalidOIDImplementationException {
		// Also rejects a null OID, since instanceof is false for null.
		if (!(poOID instanceof RegieOID)) {
			throw new InvalidOIDImplementationException("Error while reading Regie, RegieOID implementation is expected");
		}

		RegieOID loRegieOID = (RegieOID) poOID;
		IRegieBean loResult;
		Connection loConnection = null;
		PreparedStatement loStatement = null;
		ResultSet loResultSet = null;

		try {
			loConnection = getConnection();
			StringBuffer loBuffer = new StringBuffer();
			loBuffer.append("SELECT ");
			loBuffer.append(getFieldList());
			loBuffer.append(" FROM ");
			loBuffer.append(getTableName());
			loBuffer.append(" WHERE ID_REGIE=?");
			loStatement = loConnection.prepareStatement(loBuffer.toString());
			String lsIdRegie = loRegieOID.getIdRegie();
			if (lsIdRegie == null) {
				loStatement.setNull(1, Types.VARCHAR);
			}
			else {
				// Same handling as delete: a null id matches nothing and a longer id is cut to 36
				// characters.
				if (lsIdRegie.length() > 36) {
					lsIdRegie = lsIdRegie.substring(0, 36);
				}
				loStatement.setString(1, lsIdRegie);
			}
			loResultSet = loStatement.executeQuery();
			// Only the first matching row is decoded; with no match the method returns null, and
			// finally still releases the JDBC objects.
			if (loResultSet.next()) {
				loResult = decode(loResultSet);
			}
			else {
				return null;
			}
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while reading Regie by OID [" + loRegieOID.toString() + "]", loException);
		}
		finally {
			DbToolkit.clean(loConnection, loStatement, loResultSet);
		}
		return loResult;
	}

	public void deleteAll() throws DataAccessException {
		Connection loConnection = null;
		PreparedStatement loStatement = null;
		try {
			loConnection = getConnection();
			// Removes every row with no table event and no force-commit handling, so whether it is
			// committed depends on the connection's own mode.
			loStatement = loConnection.prepareStatement("delete from " + getTableName());
			loStatement.executeUpdate();
		}
		catch (SQLException loException) {
			throw new DataAccessException("Error while clearing Regie", loException);
		}
		finally {
			DbToolkit.clean(loConnection, loStatement);
		}
	}

	/**
	 * Same order as getFieldList(), starting with the key column.
	 */
	public Column[] getColumns() {
		return new Column[] { IRegieBean.IdRegie, IRegieBean.HoroAgentCreation, IRegieBean.HoroAgentModification,
				IRegieBean.HoroDateCreation, IRegieBean.HoroDateModification, IRegieBean.Libelle, IRegieBean.NomRegisseur,
				IRegieBean.PrenomRegisseur };
	}

	public void insert(IDataResultSet loResultSet) throws DataAccessException {
		// In paranoid mode the result set's columns are checked against getColumns() before the
		// base class writes anything.
		if (isParanoid()) {
			QueryUtil.assertColumns(loResultSet, getColumns());
		}
		super.insert(loResultSet);
	}

	public void updateOrInsert(IDataResultSet loResultSet, boolean paranoid) throws DataAccessException {
		// The check is driven by isParanoid(); the paranoid argument is only passed on to the base
		// class.
		if (isParanoid()) {
			QueryUtil.assertColumns(loResultSet, getColumns());
		}
		super.updateOrInsert(loResultSet, paranoid);
	}

	protected void contentsChanged(int lsEventType, IRegieBean poRegieBean) {
		// The event, carrying the table name and the bean, is built only while notification is on.
		if (isNotifying()) {
			TableEvent loEvent = new TableEvent(lsEventType, getTableName(), poRegieBean);
			contentsChanged(loEvent);
		}
	}
}
