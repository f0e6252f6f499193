/*
 * Maps rows of the WEB_DOLEANCES table to IWebDoleancesBean objects and writes them back through
 * JDBC, using AbstractAccessor's connection, commit and notification helpers. save picks insert or
 * update from the bean's OID and modified flag, and it first stamps creation or modification date
 * and agent from the context's "currentAgent". Reads go through decode, which gets a bean from the
 * context's IBeanFactory and clears its modified flag. The column order in getFieldList, the
 * INSERT and UPDATE placeholders and getColumns must stay aligned. Insert, update and delete raise
 * a TableEvent before their SQL runs, and when doForceCommit holds they run with autocommit off,
 * commit, and restore the previous setting.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.oid.WebDoleancesOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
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
 * Every statement is built from getTableName, so a subclass that overrides it sends all reads and
 * writes of this class to another table.
 */
public abstract class AbstractWebDoleancesBeanAccessor extends AbstractAccessor implements com.telroren.logipol.model.bean.accessor.abstracted.IAbstractWebDoleancesBeanAccessor {

	protected AbstractWebDoleancesBeanAccessor(IContext ctx) {
		super(ctx);
	}

	public String getBeanId() {
		return "WEB_DOLEANCES";
	}

	protected String getTableName() {
		return "WEB_DOLEANCES";
	}

	/**
	 * This order is also the bind order in insert, where parameter 1 is ID_WEB_DOLEANCE and
	 * parameter 24 is REFERENCE, and it is the SELECT list used by both get methods.
	 */
	protected String getFieldList() {
		return    "ID_WEB_DOLEANCE, "					//"String" 	
				+ "ID_DOLEANCE, "					//"String" 	
				+ "HORO_AGENT_CREATION, "					//"String" 	
				+ "HORO_AGENT_MODIFICATION, "					//"String" 	
				+ "HORO_DATE_CREATION, "					//"Date" 	
				+ "HORO_DATE_MODIFICATION, "					//"Date" 	
				+ "OBJET, "					//"String" 	
				+ "DESCRIPTION, "					//"String" 	
				+ "DATE_FAIT, "					//"Date" 	
				+ "DATE_SAISIE, "					//"Date" 	
				+ "NOM_INTERNAUTE, "					//"String" 	
				+ "PRENOM_INTERNAUTE, "					//"String" 	
				+ "EMAIL_INTERNAUTE, "					//"String" 	
				+ "TELEPHONE_INTERNAUTE, "					//"String" 	
				+ "ADR_NUMERO, "					//"String" 	
				+ "ADR_VOIE, "					//"String" 	
				+ "ADR_CPMT, "					//"String" 	
				+ "ADR_CP, "					//"String" 	
				+ "ADR_VILLE, "					//"String" 	
				+ "IP, "					//"String" 	
				+ "AGENT_WEB, "					//"String" 	
				+ "ACTIF, "					//"Boolean" 	
				+ "ID_ORIGINE, "					//"String" 	
				+ "REFERENCE";					//"String" 	
	}

	/**
	 * Holds the same 24 columns as getFieldList in one string, so a column added to one list has
	 * to be added to the other.
	 */
	protected String getAllFieldsList() {
		return "ID_WEB_DOLEANCE, ID_DOLEANCE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, OBJET, DESCRIPTION, DATE_FAIT, DATE_SAISIE, NOM_INTERNAUTE, PRENOM_INTERNAUTE, EMAIL_INTERNAUTE, TELEPHONE_INTERNAUTE, ADR_NUMERO, ADR_VOIE, ADR_CPMT, ADR_CP, ADR_VILLE, IP, AGENT_WEB, ACTIF, ID_ORIGINE, REFERENCE";
	}

	/**
	 * get() appends this after a space, so with an empty string the SELECT has no ORDER BY and row
	 * order is left to the database; a subclass could return for example "ORDER BY DATE_SAISIE".
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Delegates to decode so that rows read through this hook give the same beans as the get
	 * methods.
	 */
	protected IBean createBean(final ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Columns are read by name, so any result set that contains these 24 columns works whatever
	 * their order; under JDBC, a NULL in ACTIF reads as false.
	 */
	protected com.telroren.logipol.model.bean.IWebDoleancesBean decode(final ResultSet rs) throws SQLException {
		// The context is looked up by the IBeanFactory Class object itself, and that class is
		// resolved only on the first call and then cached in iBeanFactoryClass.
		final com.telroren.logipol.model.bean.IWebDoleancesBean bean = ((com.telroren.logipol.model.bean.IBeanFactory)m_context.get(iBeanFactoryClass == null ? iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory") : iBeanFactoryClass)).createWebDoleancesBean();
		// The key goes into a separate OID that is attached to the bean only after all the field
		// setters have run.
		final WebDoleancesOID oid = new WebDoleancesOID();
		oid.setIdWebDoleance(rs.getString("ID_WEB_DOLEANCE"));
		bean.setIdDoleance(rs.getString("ID_DOLEANCE"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setObjet(rs.getString("OBJET"));
		bean.setDescription(rs.getString("DESCRIPTION"));
		bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
		bean.setDateSaisie(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SAISIE")));
		bean.setNomInternaute(rs.getString("NOM_INTERNAUTE"));
		bean.setPrenomInternaute(rs.getString("PRENOM_INTERNAUTE"));
		bean.setEmailInternaute(rs.getString("EMAIL_INTERNAUTE"));
		bean.setTelephoneInternaute(rs.getString("TELEPHONE_INTERNAUTE"));
		bean.setAdrNumero(rs.getString("ADR_NUMERO"));
		bean.setAdrVoie(rs.getString("ADR_VOIE"));
		bean.setAdrCpmt(rs.getString("ADR_CPMT"));
		bean.setAdrCp(rs.getString("ADR_CP"));
		bean.setAdrVille(rs.getString("ADR_VILLE"));
		bean.setIp(rs.getString("IP"));
		bean.setAgentWeb(rs.getString("AGENT_WEB"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setIdOrigine(rs.getString("ID_ORIGINE"));
		bean.setReference(rs.getString("REFERENCE"));
		bean.setOID(oid);
		// Resetting after every setter makes a freshly read bean start unmodified, so save writes
		// it only after it is marked modified again.
		bean.resetModified();
		return bean;
	}

	/**
	 * Three cases: a null or new OID stamps both creation and modification and then inserts; an
	 * existing OID with a modified bean stamps only modification and then updates; an unmodified
	 * bean returns at once, with no stamps and no SQL.
	 */
	public void save(com.telroren.logipol.model.bean.IWebDoleancesBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			if (bean.isModified()) {
				updateHorodatage(false, bean);
				update(bean);
			} else {
				return;
			}
		}
		bean.resetModified();
	}

	/**
	 * Requires a context entry "currentAgent" that holds an Agent whose OID is an AgentOID; if the
	 * entry is absent, currentAgent.getOID() throws NullPointerException. The same Date instance
	 * is used for both stamps, so on creation the creation and modification times are equal.
	 */
	protected void updateHorodatage(final boolean creation, final com.telroren.logipol.model.bean.IWebDoleancesBean bean) {
		final Agent currentAgent = (Agent)getContext().get("currentAgent");
		final Date now = new Date();
		final String agentId = ((com.telroren.logipol.model.oid.AgentOID)currentAgent.getOID()).getIdAgent();
		if (creation) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(agentId);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(agentId);
	}
	
	protected void insert(com.telroren.logipol.model.bean.IWebDoleancesBean bean) throws DataAccessException {
		// The event fires before the connection is opened, so listeners are notified even when the
		// INSERT later fails.
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement pst = null;
		InputStream bytes = null;
		Boolean autocommit = null;
		try {
			conn = getConnection();
			// autocommit stays null unless commit is forced, so the finally block only restores a
			// setting that this method changed.
			if (doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			final String fields = getFieldList();
			// The 24 placeholders must match the 24 columns returned by getFieldList.
			pst = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (" + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")");
			int i = 1;
			final WebDoleancesOID oid = (WebDoleancesOID)bean.getOID();
			String uid = null;
			// With no id, generateUID supplies one. It is written into an existing OID right away,
			// but it is kept in uid when there is no OID, so that a new OID can be built after the
			// INSERT succeeds.
			if (oid == null || oid.getIdWebDoleance() == null) {
				uid = generateUID();
				pst.setString(i++, uid);
				if (oid != null) {
					oid.setIdWebDoleance(uid);
				}
			} else {
				prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdWebDoleance, oid.getIdWebDoleance());
			}
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdDoleance, bean.getIdDoleance());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Objet, bean.getObjet());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Description, bean.getDescription());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.DateFait, bean.getDateFait());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.DateSaisie, bean.getDateSaisie());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.NomInternaute, bean.getNomInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.PrenomInternaute, bean.getPrenomInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.EmailInternaute, bean.getEmailInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.TelephoneInternaute, bean.getTelephoneInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrNumero, bean.getAdrNumero());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrVoie, bean.getAdrVoie());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrCpmt, bean.getAdrCpmt());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrCp, bean.getAdrCp());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrVille, bean.getAdrVille());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Ip, bean.getIp());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AgentWeb, bean.getAgentWeb());
			prepareBoolean(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Actif, bean.getActif());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdOrigine, bean.getIdOrigine());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Reference, bean.getReference());
			pst.execute();
			// Commits only when the connection is in manual mode and this accessor forced that
			// mode. A connection that was already non-autocommit without doForceCommit is left for
			// its owner to commit.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			// Clearing the new flag, or attaching a fresh OID, makes the next save take the update
			// path.
			if (oid == null) {
				final WebDoleancesOID newOid = new WebDoleancesOID();
				newOid.setIdWebDoleance(uid);
				bean.setOID(newOid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IWebDoleancesBean", e);
		} finally {
			// A failure while restoring autocommit is only printed, so the cleanup below still
			// runs.
			if (autocommit != null) {
				try {
					conn.setAutoCommit(autocommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (bytes != null) {
				try {
					bytes.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// Runs after autocommit is restored, because restoring it needs the connection to
			// still be open.
			DbToolkit.clean(conn, pst);
		}
	}
	
	/**
	 * Checks isModified again so that direct callers also skip clean beans. The bean must have a
	 * non-null OID, or the key lookup below throws NullPointerException.
	 */
	protected void update(com.telroren.logipol.model.bean.IWebDoleancesBean bean) throws DataAccessException {
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement pst = null;
		Boolean autocommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String set = "UPDATE " + getTableName() + " SET ";
			// ID_WEB_DOLEANCE is left out of SET, so the key never changes. The 23 SET
			// placeholders are bound in the order written here, and the key fills the 24th, which
			// is the WHERE placeholder.
			pst = conn.prepareStatement(set + "ID_DOLEANCE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, OBJET=?, DESCRIPTION=?, DATE_FAIT=?, DATE_SAISIE=?, NOM_INTERNAUTE=?, PRENOM_INTERNAUTE=?, EMAIL_INTERNAUTE=?, TELEPHONE_INTERNAUTE=?, ADR_NUMERO=?, ADR_VOIE=?, ADR_CPMT=?, ADR_CP=?, ADR_VILLE=?, IP=?, AGENT_WEB=?, ACTIF=?, ID_ORIGINE=?, REFERENCE=?" + " WHERE ID_WEB_DOLEANCE=?");
			int i = 1;
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdDoleance, bean.getIdDoleance());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Objet, bean.getObjet());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Description, bean.getDescription());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.DateFait, bean.getDateFait());
			prepareDate(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.DateSaisie, bean.getDateSaisie());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.NomInternaute, bean.getNomInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.PrenomInternaute, bean.getPrenomInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.EmailInternaute, bean.getEmailInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.TelephoneInternaute, bean.getTelephoneInternaute());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrNumero, bean.getAdrNumero());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrVoie, bean.getAdrVoie());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrCpmt, bean.getAdrCpmt());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrCp, bean.getAdrCp());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AdrVille, bean.getAdrVille());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Ip, bean.getIp());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.AgentWeb, bean.getAgentWeb());
			prepareBoolean(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Actif, bean.getActif());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdOrigine, bean.getIdOrigine());
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.Reference, bean.getReference());
			// Bound last so that it lands on the WHERE placeholder, parameter 24.
			prepareString(pst, i++, com.telroren.logipol.model.bean.IWebDoleancesBean.IdWebDoleance, ((WebDoleancesOID)bean.getOID()).getIdWebDoleance());
			pst.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IWebDoleancesBean", e);
		} finally {
			if (autocommit != null) {
				try {
					conn.setAutoCommit(autocommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pst);
		}
	}

	public void delete(com.telroren.logipol.model.bean.IWebDoleancesBean bean) throws DataAccessException {
		// A bean without an OID is rejected before any event is raised.
		if (bean.getOID() == null) {
			throw new DataAccessException("IWebDoleancesBean must have an OID to be deleted");
		}
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement pst = null;
		Boolean autocommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				autocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			pst = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_WEB_DOLEANCE=?");
			final String idWebDoleance = ((WebDoleancesOID)bean.getOID()).getIdWebDoleance();
			// A null id is bound as SQL NULL, and under SQL comparison rules "ID_WEB_DOLEANCE =
			// NULL" matches no row. An id longer than 36 characters is cut: a 40-character id
			// matches the row whose key equals its first 36 characters.
			if (idWebDoleance == null) {
				pst.setNull(1, Types.VARCHAR);
			} else {
				pst.setString(1, idWebDoleance.length() > 36 ? idWebDoleance.substring(0, 36) : idWebDoleance);
			}
			pst.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IWebDoleancesBean", e);
		} finally {
			if (autocommit != null) {
				try {
					conn.setAutoCommit(autocommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pst);
		}
	}

	/**
	 * Returns a raw List of IWebDoleancesBean; an empty table gives an empty list rather than
	 * null.
	 */
	public List get() throws DataAccessException {
		final List beans = new ArrayList();
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.createStatement();
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				beans.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading WebDoleances list", e);
		} finally {
			DbToolkit.clean(conn, st, rs);
		}
		return beans;
	}

	public com.telroren.logipol.model.bean.IWebDoleancesBean get(com.telroren.logipol.model.OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// instanceof is false for null, so a null oid also gets InvalidOIDImplementationException.
		if (!(oid instanceof WebDoleancesOID)) {
			throw new InvalidOIDImplementationException("Error while reading WebDoleances, WebDoleancesOID implementation is expected");
		}
		final WebDoleancesOID weboid = (WebDoleancesOID)oid;
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_WEB_DOLEANCE=?");
			final String idWebDoleance = weboid.getIdWebDoleance();
			if (idWebDoleance == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				// Applies the same 36-character cut and null binding as delete.
				st.setString(1, idWebDoleance.length() > 36 ? idWebDoleance.substring(0, 36) : idWebDoleance);
			}
			rs = st.executeQuery();
			// Only the first matching row is decoded; null is returned when no row matches.
			if (rs.next()) {
				return decode(rs);
			}
			return null;
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading WebDoleances by OID [" + weboid.toString() + "]", e);
		} finally {
			DbToolkit.clean(conn, st, rs);
		}
	}

	/**
	 * Removes every row in one statement, raises no TableEvent and leaves autocommit as it is,
	 * unlike delete.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = getConnection();
			pst = conn.prepareStatement("delete from " + getTableName());
			pst.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing WebDoleances", e);
		} finally {
			DbToolkit.clean(conn, pst);
		}
	}

	/**
	 * Builds a new array on each call, in the same order as getFieldList, and it serves as the
	 * reference for the column checks below.
	 */
	public Column[] getColumns() {
		return new Column[]{
			IWebDoleancesBean.IdWebDoleance,
			IWebDoleancesBean.IdDoleance,
			IWebDoleancesBean.HoroAgentCreation,
			IWebDoleancesBean.HoroAgentModification,
			IWebDoleancesBean.HoroDateCreation,
			IWebDoleancesBean.HoroDateModification,
			IWebDoleancesBean.Objet,
			IWebDoleancesBean.Description,
			IWebDoleancesBean.DateFait,
			IWebDoleancesBean.DateSaisie,
			IWebDoleancesBean.NomInternaute,
			IWebDoleancesBean.PrenomInternaute,
			IWebDoleancesBean.EmailInternaute,
			IWebDoleancesBean.TelephoneInternaute,
			IWebDoleancesBean.AdrNumero,
			IWebDoleancesBean.AdrVoie,
			IWebDoleancesBean.AdrCpmt,
			IWebDoleancesBean.AdrCp,
			IWebDoleancesBean.AdrVille,
			IWebDoleancesBean.Ip,
			IWebDoleancesBean.AgentWeb,
			IWebDoleancesBean.Actif,
			IWebDoleancesBean.IdOrigine,
			IWebDoleancesBean.Reference
		};
	}

	public void insert(com.telroren.logipol.model.IDataResultSet results) throws DataAccessException {
		// When isParanoid holds, the result set is passed with this table's columns to
		// QueryUtil.assertColumns before the inherited bulk insert runs.
		if (isParanoid()) {
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(results, getColumns());
		}
		super.insert(results);
	}

	/**
	 * Does the same column check as insert(results), then passes deleteOlds unchanged to the
	 * inherited method.
	 */
	public void updateOrInsert(com.telroren.logipol.model.IDataResultSet results, boolean deleteOlds) throws DataAccessException {
		if (isParanoid()) {
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(results, getColumns());
		}
		super.updateOrInsert(results, deleteOlds);
	}

	/**
	 * The TableEvent, which carries the table name and the bean, is only built while isNotifying
	 * is true.
	 */
	protected void contentsChanged(int type, com.telroren.logipol.model.bean.IWebDoleancesBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}

	/**
	 * Filled lazily by decode; it is not synchronized, so two threads on a first call may both run
	 * loadClass and store the same Class.
	 */
	static Class iBeanFactoryClass;

	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError with the original as cause, so
	 * callers need not declare it; being an Error, it passes through the SQLException handlers in
	 * the get methods.
	 */
	static Class loadClass(final String s1)
	{
		try
		{
			return Class.forName(s1);
		}
		catch(final ClassNotFoundException e1)
		{
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e1);
		}
	}
}
