/*
 * Maps rows of the REGISTRE_PV table to IRegistrePvBean objects over JDBC and back. decode builds
 * a bean from one result row, putting ID_PV into a RegistrePvOID. save sends a bean either to
 * insert or to update, after updateHorodatage stamps the current agent and time. Each write method
 * gets a connection from the base class. When doForceCommit is true it switches auto-commit off,
 * commits after executing, and restores the earlier auto-commit flag in finally. Insert, update
 * and delete call contentsChanged before running their statement, so a TableEvent is raised when
 * notification is on. The 23 column names in getFieldList, the insert placeholders and getColumns
 * must stay in the same order.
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
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistrePvBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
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

public abstract class AbstractRegistrePvBeanAccessor extends AbstractAccessor implements IAbstractRegistrePvBeanAccessor {

	protected AbstractRegistrePvBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Return the type of beans this accessor is dealing with.
	 */
	public String getBeanId() {
		// Same string as getTableName, so the bean type and the table share one identifier.
		return "REGISTRE_PV";
	}

	protected String getTableName() {
		return "REGISTRE_PV";
	}

	/**
	 * The position of a name here is its parameter index in insert: ID_PV is 1 and AFFAIRE is 23.
	 * Adding a column means changing this list, the VALUES placeholders, insert, update, decode
	 * and getColumns together.
	 */
	protected String getFieldList() {
		return "ID_PV, ID_TYPE_PROCEDURE, ID_AGENT, ID_RUE, CODE_NATINF, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, EXPOSE_DES_FAITS, OBSERVATIONS, DATE_CLOTURE, AGENT_CLOTURE, DATE_FAIT, MODE_CREATION, ID_TYPE_PROCEDURE_REF, AFFAIRE";
	}

	/**
	 * Represents a list of all fields.
	 * @return String : a list of all fields
	 */
	protected String getAllFieldsList() {
		// Holds the same 23 columns in the same order as getFieldList; the shown queries build
		// their SQL from getFieldList.
		return "ID_PV, ID_TYPE_PROCEDURE, ID_AGENT, ID_RUE, CODE_NATINF, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, EXPOSE_DES_FAITS, OBSERVATIONS, DATE_CLOTURE, AGENT_CLOTURE, DATE_FAIT, MODE_CREATION, ID_TYPE_PROCEDURE_REF, AFFAIRE";
	}

	/**
	 * An empty clause leaves the SELECT in get() with only a trailing space, so the database
	 * chooses the row order; a subclass can override this to return an ORDER BY clause.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		// Base-class hook for building a bean from the current row; it uses the same decoding as
		// this class's own reads.
		return decode(rs);
	}

	/**
	 * Reads columns by name, not by position, so it works with any SELECT whose column list
	 * includes all 23 names.
	 */
	protected IRegistrePvBean decode(ResultSet rs) throws SQLException {
		// The concrete bean class comes from the IBeanFactory held in the context, not from this
		// accessor.
		IRegistrePvBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createRegistrePvBean();
		// The primary key goes into a separate OID, which is attached to the bean only after all
		// fields are set.
		RegistrePvOID oid = new RegistrePvOID();
		oid.setIdPv(rs.getString("ID_PV"));
		bean.setIdTypeProcedure(rs.getString("ID_TYPE_PROCEDURE"));
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setCodeNatinf(rs.getString("CODE_NATINF"));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		// The four timestamp columns are converted to java.util.Date through
		// DbToolkit.getTimestampAsDate.
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setIdentifiant(rs.getString("IDENTIFIANT"));
		bean.setExposeDesFaits(rs.getString("EXPOSE_DES_FAITS"));
		bean.setObservations(rs.getString("OBSERVATIONS"));
		bean.setDateCloture(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CLOTURE")));
		bean.setAgentCloture(rs.getString("AGENT_CLOTURE"));
		bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
		// ResultSet.getLong returns 0 for SQL NULL, so a NULL MODE_CREATION is read as 0.
		bean.setModeCreation(rs.getLong("MODE_CREATION"));
		bean.setIdTypeProcedureRef(rs.getString("ID_TYPE_PROCEDURE_REF"));
		bean.setAffaire(rs.getString("AFFAIRE"));
		bean.setOID(oid);
		// Clearing the flag after the setters marks a freshly loaded bean as unmodified; without
		// it, save would issue an UPDATE for an unchanged row.
		bean.resetModified();
		return bean;
	}

	/**
	 * Save a IRegistrePvBean, basically do an insert if this is a new object,
	 * or do an update if this object already exist in the database.
	 */
	public void save(IRegistrePvBean bean) throws DataAccessException {
		// A bean with no OID, or one flagged new, is inserted. For example, a new bean with a null
		// OID gets both creation and modification stamps, then insert generates its ID_PV.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			// An existing bean with no changes returns here, so neither its stamps nor the
			// database change.
			if (!bean.isModified()) {
				return;
			}
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * The context must hold a "currentAgent" entry whose OID is an AgentOID; otherwise the cast or
	 * the getOID call fails before any field is set.
	 */
	protected void updateHorodatage(boolean creation, IRegistrePvBean bean) {
		Agent agent = (Agent) getContext().get("currentAgent");
		// One Date instance is used for every stamp, so on creation HORO_DATE_CREATION and
		// HORO_DATE_MODIFICATION are equal.
		Date date = new Date();
		String agentOID = ((AgentOID) agent.getOID()).getIdAgent();
		if (creation) {
			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(agentOID);
		}
		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(agentOID);
	}

	protected void insert(IRegistrePvBean bean) throws DataAccessException {
		// The event is raised before the statement runs, so listeners are notified even when the
		// INSERT then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection anActiveConnection = null;
		PreparedStatement st = null;
		InputStream binaryInputStream = null;
		Boolean bAutoCommit = null;
		try {
			anActiveConnection = getConnection();
			// The earlier auto-commit value is kept only in this branch; a non-null bAutoCommit
			// later tells finally that it must restore it.
			if (doForceCommit()) {
				bAutoCommit = new Boolean(anActiveConnection.getAutoCommit());
				anActiveConnection.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			// 23 placeholders, one for each name in getFieldList; the two counts must match.
			st = anActiveConnection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			RegistrePvOID oid = (RegistrePvOID) bean.getOID();
			String generatedUIDKey = null;
			// When there is no OID, or it carries no key, generateUID supplies ID_PV. The key is
			// written into an existing OID before execution, so it is already set even if the
			// statement fails.
			if ((oid == null) || (oid.getIdPv() == null)) {
				generatedUIDKey = generateUID();
				st.setString(1, generatedUIDKey);
				if (oid != null) {
					oid.setIdPv(generatedUIDKey);
				}
			} else {
				// Otherwise the caller's own key is bound as parameter 1.
				prepareString(st, 1, IRegistrePvBean.IdPv, oid.getIdPv());
			}
			prepareString(st, 2, IRegistrePvBean.IdTypeProcedure, bean.getIdTypeProcedure());
			prepareString(st, 3, IRegistrePvBean.IdAgent, bean.getIdAgent());
			prepareString(st, 4, IRegistrePvBean.IdRue, bean.getIdRue());
			prepareString(st, 5, IRegistrePvBean.CodeNatinf, bean.getCodeNatinf());
			prepareString(st, 6, IRegistrePvBean.NumVoie, bean.getNumVoie());
			prepareString(st, 7, IRegistrePvBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(st, 8, IRegistrePvBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(st, 9, IRegistrePvBean.CodePostal, bean.getCodePostal());
			prepareString(st, 10, IRegistrePvBean.Ville, bean.getVille());
			prepareString(st, 11, IRegistrePvBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(st, 12, IRegistrePvBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(st, 13, IRegistrePvBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(st, 14, IRegistrePvBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(st, 15, IRegistrePvBean.Identifiant, bean.getIdentifiant());
			prepareString(st, 16, IRegistrePvBean.ExposeDesFaits, bean.getExposeDesFaits());
			prepareString(st, 17, IRegistrePvBean.Observations, bean.getObservations());
			prepareDate(st, 18, IRegistrePvBean.DateCloture, bean.getDateCloture());
			prepareString(st, 19, IRegistrePvBean.AgentCloture, bean.getAgentCloture());
			prepareDate(st, 20, IRegistrePvBean.DateFait, bean.getDateFait());
			prepareLong(st, 21, IRegistrePvBean.ModeCreation, bean.getModeCreation());
			prepareString(st, 22, IRegistrePvBean.IdTypeProcedureRef, bean.getIdTypeProcedureRef());
			prepareString(st, 23, IRegistrePvBean.Affaire, bean.getAffaire());
			st.execute();
			// Commits only when auto-commit is off and doForceCommit asks for it; with auto-commit
			// on, the driver has already committed the statement.
			if (!anActiveConnection.getAutoCommit() && doForceCommit()) {
				anActiveConnection.commit();
			}
			// With no OID, a new one is built from the generated key. An existing OID is marked
			// not new instead, so the next save takes the update path.
			if (oid == null) {
				// oid was null, let's return a new one with its value set
				RegistrePvOID o = new RegistrePvOID();
				o.setIdPv(generatedUIDKey);
				bean.setOID(o);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IRegistrePvBean", e);
		} finally {
			// Failures while restoring auto-commit are printed, not thrown, so they cannot replace
			// the SQLException already being wrapped.
			if (bAutoCommit != null) {
				try {
					anActiveConnection.setAutoCommit(bAutoCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			if (binaryInputStream != null) {
				try {
					binaryInputStream.close();
				} catch (Throwable ioExcp) {
					ioExcp.printStackTrace();
				}
			}
			// DbToolkit.clean receives the connection and the statement after every outcome,
			// success or failure.
			DbToolkit.clean(anActiveConnection, st);
		}
	}

	protected void update(IRegistrePvBean bean) throws DataAccessException {
		// Repeats the check in save, so direct callers of update also skip unmodified beans. When
		// the bean is modified, all 22 non-key columns are written, not only the changed ones.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection anActiveConnection = null;
		PreparedStatement stUpdt = null;
		Boolean bAutoCommit = null;
		try {
			anActiveConnection = getConnection();
			if (doForceCommit()) {
				bAutoCommit = new Boolean(anActiveConnection.getAutoCommit());
				anActiveConnection.setAutoCommit(false);
			}
			String setClause = "UPDATE " + getTableName() + " SET ";
			// The SET list is getFieldList without ID_PV, so each index is one lower than in
			// insert, and the key becomes parameter 23 in the WHERE clause.
			stUpdt = anActiveConnection.prepareStatement(setClause + "ID_TYPE_PROCEDURE=?, ID_AGENT=?, ID_RUE=?, CODE_NATINF=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, EXPOSE_DES_FAITS=?, OBSERVATIONS=?, DATE_CLOTURE=?, AGENT_CLOTURE=?, DATE_FAIT=?, MODE_CREATION=?, ID_TYPE_PROCEDURE_REF=?, AFFAIRE=?" + " WHERE " + "ID_PV" + "=?");
			prepareString(stUpdt, 1, IRegistrePvBean.IdTypeProcedure, bean.getIdTypeProcedure());
			prepareString(stUpdt, 2, IRegistrePvBean.IdAgent, bean.getIdAgent());
			prepareString(stUpdt, 3, IRegistrePvBean.IdRue, bean.getIdRue());
			prepareString(stUpdt, 4, IRegistrePvBean.CodeNatinf, bean.getCodeNatinf());
			prepareString(stUpdt, 5, IRegistrePvBean.NumVoie, bean.getNumVoie());
			prepareString(stUpdt, 6, IRegistrePvBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(stUpdt, 7, IRegistrePvBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(stUpdt, 8, IRegistrePvBean.CodePostal, bean.getCodePostal());
			prepareString(stUpdt, 9, IRegistrePvBean.Ville, bean.getVille());
			prepareString(stUpdt, 10, IRegistrePvBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stUpdt, 11, IRegistrePvBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stUpdt, 12, IRegistrePvBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stUpdt, 13, IRegistrePvBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stUpdt, 14, IRegistrePvBean.Identifiant, bean.getIdentifiant());
			prepareString(stUpdt, 15, IRegistrePvBean.ExposeDesFaits, bean.getExposeDesFaits());
			prepareString(stUpdt, 16, IRegistrePvBean.Observations, bean.getObservations());
			prepareDate(stUpdt, 17, IRegistrePvBean.DateCloture, bean.getDateCloture());
			prepareString(stUpdt, 18, IRegistrePvBean.AgentCloture, bean.getAgentCloture());
			prepareDate(stUpdt, 19, IRegistrePvBean.DateFait, bean.getDateFait());
			prepareLong(stUpdt, 20, IRegistrePvBean.ModeCreation, bean.getModeCreation());
			prepareString(stUpdt, 21, IRegistrePvBean.IdTypeProcedureRef, bean.getIdTypeProcedureRef());
			prepareString(stUpdt, 22, IRegistrePvBean.Affaire, bean.getAffaire());
			// The bean's OID must be a RegistrePvOID; any other OID type fails this cast.
			prepareString(stUpdt, 23, IRegistrePvBean.IdPv, ((RegistrePvOID) bean.getOID()).getIdPv());
			stUpdt.execute();
			if (!anActiveConnection.getAutoCommit() && doForceCommit()) {
				anActiveConnection.commit();
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IRegistrePvBean", e);
		} finally {
			if (bAutoCommit != null) {
				try {
					anActiveConnection.setAutoCommit(bAutoCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			DbToolkit.clean(anActiveConnection, stUpdt);
		}
	}

	/**
	 * Delete a IRegistrePvBean from the database.
	 */
	public void delete(IRegistrePvBean bean) throws DataAccessException {
		// A null OID is rejected before any event is raised or any connection is opened.
		if (bean.getOID() == null) {
			throw new DataAccessException("IRegistrePvBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection anActiveConnection = null;
		PreparedStatement st = null;
		Boolean bAutoCommit = null;
		try {
			anActiveConnection = getConnection();
			if (doForceCommit()) {
				bAutoCommit = new Boolean(anActiveConnection.getAutoCommit());
				anActiveConnection.setAutoCommit(false);
			}
			// Deletes by ID_PV only; zero matching rows is not treated as an error.
			st = anActiveConnection.prepareStatement("DELETE FROM " + getTableName() + " WHERE " + "ID_PV" + "=?");
			String obj = ((RegistrePvOID) bean.getOID()).getIdPv();
			if (obj == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut to their first 36 before binding. For
				// example, a 40-character id is matched on its first 36 characters.
				if (obj.length() > 36) {
					obj = obj.substring(0, 36);
				}
				st.setString(1, obj);
			}
			st.execute();
			if (!anActiveConnection.getAutoCommit() && doForceCommit()) {
				anActiveConnection.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IRegistrePvBean", e);
		} finally {
			if (bAutoCommit != null) {
				try {
					anActiveConnection.setAutoCommit(bAutoCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			DbToolkit.clean(anActiveConnection, st);
		}
	}

	/**
	 * Returns every row of the table, unfiltered, as a raw List of decoded beans; an empty table
	 * gives an empty list.
	 */
	public List get() throws DataAccessException {
		List v = new ArrayList();
		Connection anActiveConnection = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			anActiveConnection = getConnection();
			st = anActiveConnection.createStatement();
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				v.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading RegistrePv list", e);
		} finally {
			DbToolkit.clean(anActiveConnection, st, rs);
		}
		return v;
	}

	/**
	 * Return a IRegistrePvBean given its OID.
	 * This method returns null if the OID was not found in the database.
	 * A DataAccessException exception will be thrown if some technical problems occured during database access.
	 * An InvalidOIDImplementationException will be thrown if the OID parameter is not the expected implementation type.
	 */
	public IRegistrePvBean get(OID anOid) throws DataAccessException, InvalidOIDImplementationException {
		// Because null instanceof anything is false, a null OID also throws
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(anOid instanceof RegistrePvOID)) {
			throw new InvalidOIDImplementationException("Error while reading RegistrePv, RegistrePvOID implementation is expected");
		}
		RegistrePvOID oid = (RegistrePvOID) anOid;
		Connection anActiveConnection = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			anActiveConnection = getConnection();
			st = anActiveConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE " + "ID_PV" + "=?");
			String obj = oid.getIdPv();
			if (obj == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				// Applies the same 36-character cut as delete, so get and delete look up the same
				// key for a given OID.
				if (obj.length() > 36) {
					obj = obj.substring(0, 36);
				}
				st.setString(1, obj);
			}
			rs = st.executeQuery();
			// Returns null when no row matches; if several rows match, only the first is decoded.
			if (!rs.next()) {
				return null;
			}
			return decode(rs);
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading RegistrePv by OID [" + oid.toString() + "]", e);
		} finally {
			DbToolkit.clean(anActiveConnection, st, rs);
		}
	}

	/**
	 * Remove all data from RegistrePv table
	 * Use with caution !
	 */
	public void deleteAll() throws DataAccessException {
		// Raises no TableEvent and skips the doForceCommit handling, so the DELETE runs in
		// whatever commit mode the connection already has.
		Connection anActiveConnection = null;
		PreparedStatement st = null;
		try {
			anActiveConnection = getConnection();
			st = anActiveConnection.prepareStatement("delete from " + getTableName());
			st.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing RegistrePv", e);
		} finally {
			DbToolkit.clean(anActiveConnection, st);
		}
	}

	/**
	 * Lists the same 23 columns in getFieldList order; the paranoid checks in the two bulk methods
	 * below compare a result set against it.
	 */
	public Column[] getColumns() {
		return new Column[] { IRegistrePvBean.IdPv, IRegistrePvBean.IdTypeProcedure, IRegistrePvBean.IdAgent, IRegistrePvBean.IdRue, IRegistrePvBean.CodeNatinf, IRegistrePvBean.NumVoie, IRegistrePvBean.LibelleVoie, IRegistrePvBean.ComplementAdresse, IRegistrePvBean.CodePostal, IRegistrePvBean.Ville, IRegistrePvBean.HoroAgentCreation, IRegistrePvBean.HoroAgentModification, IRegistrePvBean.HoroDateCreation, IRegistrePvBean.HoroDateModification, IRegistrePvBean.Identifiant, IRegistrePvBean.ExposeDesFaits, IRegistrePvBean.Observations, IRegistrePvBean.DateCloture, IRegistrePvBean.AgentCloture, IRegistrePvBean.DateFait, IRegistrePvBean.ModeCreation, IRegistrePvBean.IdTypeProcedureRef, IRegistrePvBean.Affaire };
	}

	public void insert(IDataResultSet result) throws DataAccessException {
		// When isParanoid is true, the result set's columns are checked against getColumns before
		// the base class inserts anything.
		if (isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
		super.insert(result);
	}

	public void updateOrInsert(IDataResultSet result, boolean uniqueKeyInformationOnly) throws DataAccessException {
		// Applies the same paranoid column check before delegating the combined update-or-insert
		// to the base class.
		if (isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
		super.updateOrInsert(result, uniqueKeyInformationOnly);
	}

	protected void contentsChanged(int operationType, IRegistrePvBean bean) {
		// Builds a TableEvent only while isNotifying is true, so with notification off the write
		// methods raise no events at all.
		if (isNotifying()) {
			contentsChanged(new TableEvent(operationType, getTableName(), bean));
		}
	}
}
