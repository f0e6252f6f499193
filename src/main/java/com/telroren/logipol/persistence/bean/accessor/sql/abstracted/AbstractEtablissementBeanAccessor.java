/*
 * Maps rows of the ETABLISSEMENT table to IEtablissementBean objects and back using plain JDBC, on
 * top of the connection, commit, notification and generic result-set helpers inherited from
 * AbstractAccessor. save decides between insert and update from the bean's OID, after
 * updateHorodatage stamps the agent and time taken from the context entry "currentAgent".
 * Single-row and list reads all pass through decode, so the column names it reads must stay in
 * step with getFieldList; insert and update bind bean properties by position in that same column
 * order. insert, update and delete fire a TableEvent before any SQL runs, and when doForceCommit
 * is true they switch auto-commit off for the statement and restore it afterwards.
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
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEtablissementBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EtablissementOID;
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
 * Abstract, so it cannot be created directly; the constructor only passes the context on to
 * AbstractAccessor.
 */
public abstract class AbstractEtablissementBeanAccessor extends AbstractAccessor implements
		IAbstractEtablissementBeanAccessor {
			
	protected AbstractEtablissementBeanAccessor(IContext context) {
		super(context);
	}
	
	
	public String getBeanId() {
		return "ETABLISSEMENT";
	}
	
	protected String getTableName() {
		return "ETABLISSEMENT";
	}
	
	/**
	 * Column order here fixes the parameter positions 1 to 22 in insert, so adding a column means
	 * adding a placeholder to the VALUES list and a prepare call at the matching index.
	 */
	protected String getFieldList() {
		return "ID_ETABLISSEMENT, ID_TYPE_ETABLISSEMENT, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, RAISON_SOCIALE, NOM_DIRECTEUR, TEL_PRO, TEL_FAX, TEL_MOBILE, TEL_DOMICILE, ADRESSE_DOMICILE, OBSERVATIONS, ID_COMMERCE_SURVEILLANCE, ACTIF";
	}
	
	/**
	 * Returns the same 22 columns as getFieldList; the queries in this class only use
	 * getFieldList.
	 */
	protected String getAllFieldsList() {
		return "ID_ETABLISSEMENT, ID_TYPE_ETABLISSEMENT, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, RAISON_SOCIALE, NOM_DIRECTEUR, TEL_PRO, TEL_FAX, TEL_MOBILE, TEL_DOMICILE, ADRESSE_DOMICILE, OBSERVATIONS, ID_COMMERCE_SURVEILLANCE, ACTIF";
	}
	
	/**
	 * Being empty, get() appends only a trailing space, so rows come back in whatever order the
	 * database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	/**
	 * Delegates to decode so this hook builds beans exactly as get() and get(OID) do.
	 */
	protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}
	
	protected IEtablissementBean decode(ResultSet resultSet)
			throws SQLException {
		// The bean comes from the IBeanFactory held in the context, so that factory must be
		// registered there before any read.
		IEtablissementBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createEtablissementBean();
		EtablissementOID oid = new EtablissementOID();
		
		// The primary key is stored on a fresh OID rather than on a bean property; the OID is
		// attached to the bean only after every column has been read.
		oid.setIdEtablissement(resultSet.getString("ID_ETABLISSEMENT"));
		bean.setIdTypeEtablissement(resultSet.getString("ID_TYPE_ETABLISSEMENT"));
		bean.setIdRue(resultSet.getString("ID_RUE"));
		bean.setNumVoie(resultSet.getString("NUM_VOIE"));
		bean.setLibelleVoie(resultSet.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(resultSet.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(resultSet.getString("CODE_POSTAL"));
		bean.setVille(resultSet.getString("VILLE"));
		bean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
		// Timestamps go through DbToolkit so the bean holds java.util.Date values rather than JDBC
		// Timestamps.
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setRaisonSociale(resultSet.getString("RAISON_SOCIALE"));
		bean.setNomDirecteur(resultSet.getString("NOM_DIRECTEUR"));
		bean.setTelPro(resultSet.getString("TEL_PRO"));
		bean.setTelFax(resultSet.getString("TEL_FAX"));
		bean.setTelMobile(resultSet.getString("TEL_MOBILE"));
		bean.setTelDomicile(resultSet.getString("TEL_DOMICILE"));
		bean.setAdresseDomicile(resultSet.getString("ADRESSE_DOMICILE"));
		bean.setObservations(resultSet.getString("OBSERVATIONS"));
		bean.setIdCommerceSurveillance(resultSet.getString("ID_COMMERCE_SURVEILLANCE"));
		// JDBC getBoolean yields false for a SQL NULL, so a row with no ACTIF value loads as
		// inactive.
		bean.setActif(resultSet.getBoolean("ACTIF"));

		bean.setOID(oid);
		// Clears the modified flag set by the setters above, so a freshly loaded bean counts as
		// unchanged and save skips it until a property changes.
		bean.resetModified();
		return bean;
	}
	
	/**
	 * Requires a "currentAgent" entry in the context whose OID is an AgentOID; otherwise the cast
	 * or the getOID call fails before anything is stamped. For a new bean all four audit fields
	 * get the same agent id and the same instant, while an existing bean keeps its creation fields
	 * and only the modification pair moves forward.
	 */
	protected void updateHorodatage(boolean newBean, IEtablissementBean bean) {
		Agent currentAgent = (Agent) getContext().get("currentAgent");

		Date now = new Date();
		String libellePrenomAgent = ((AgentOID) currentAgent
				.getOID()).getIdAgent();

		if (newBean) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(libellePrenomAgent);
		}

		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(libellePrenomAgent);
	}
	
	public void save(IEtablissementBean bean) throws DataAccessException {
		// A null OID or one still flagged new means the row does not exist yet, so the creation
		// fields are stamped and an INSERT is issued.
		if((bean.getOID() == null) || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			// An unchanged existing bean returns here with no audit stamp, no event and no SQL.
			if(!bean.isModified()) {
				return;
			}
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}
	
	protected void insert(IEtablissementBean bean) throws DataAccessException {
		// The event is fired before the connection is opened, so listeners are told about the
		// insert even if the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		InputStream is = null;
		
		Boolean autoComint = null;
		try {
			conn = getConnection();
			
			// autoComint stays null when commits are not forced, which tells the finally block
			// there is no auto-commit setting to restore.
			if(doForceCommit()) {
				autoComint = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			String fields = getFieldList();
			// Twenty-two placeholders, one for each column of getFieldList in the same order.
			ps = conn.prepareStatement(new StringBuffer().append("INSERT INTO ").append(getTableName()).append(" (").append(fields).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString());
			
			EtablissementOID etablissementOID = (EtablissementOID)bean.getOID();
			String etablissementUID = null;
			// When there is no OID or no id, a UID is generated and, if an OID exists, written
			// into it straight away, so the caller's OID already carries the id even if execute
			// then fails.
			if((etablissementOID == null) || (etablissementOID.getIdEtablissement() == null)) {
				etablissementUID = generateUID();
				ps.setString(1, etablissementUID);
				if(etablissementOID != null) etablissementOID.setIdEtablissement(etablissementUID);
			} else {
				// An id already set on the OID is bound as given through prepareString.
				prepareString(ps, 1, IEtablissementBean.IdEtablissement, etablissementOID.getIdEtablissement());
			}
			prepareString(ps, 2, IEtablissementBean.IdTypeEtablissement, bean.getIdTypeEtablissement());
			prepareString(ps, 3, IEtablissementBean.IdRue, bean.getIdRue());
			prepareString(ps, 4, IEtablissementBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 5, IEtablissementBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 6, IEtablissementBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 7, IEtablissementBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 8, IEtablissementBean.Ville, bean.getVille());
			prepareString(ps, 9, IEtablissementBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 10, IEtablissementBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, 11, IEtablissementBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 12, IEtablissementBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 13, IEtablissementBean.RaisonSociale, bean.getRaisonSociale());
			prepareString(ps, 14, IEtablissementBean.NomDirecteur, bean.getNomDirecteur());
			prepareString(ps, 15, IEtablissementBean.TelPro, bean.getTelPro());
			prepareString(ps, 16, IEtablissementBean.TelFax, bean.getTelFax());
			prepareString(ps, 17, IEtablissementBean.TelMobile, bean.getTelMobile());
			prepareString(ps, 18, IEtablissementBean.TelDomicile, bean.getTelDomicile());
			prepareString(ps, 19, IEtablissementBean.AdresseDomicile, bean.getAdresseDomicile());
			prepareString(ps, 20, IEtablissementBean.Observations, bean.getObservations());
			prepareString(ps, 21, IEtablissementBean.IdCommerceSurveillance, bean.getIdCommerceSurveillance());
			prepareBoolean(ps, 22, IEtablissementBean.Actif, bean.getActif());

			ps.execute();
			
			// Commits only when auto-commit is off and commits are forced; with forcing off and
			// auto-commit off, committing is left to whoever owns the transaction.
			if(!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			
			// A bean saved without any OID receives a new one holding the generated id; an
			// existing OID is marked not new so the next save goes to update.
			if(etablissementOID == null) {
				etablissementOID = new EtablissementOID();
				etablissementOID.setIdEtablissement(etablissementUID);
				bean.setOID(etablissementOID);
			} else {
				etablissementOID.setNew(false);
			}
			
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IEtablissementBean", e);
		} finally {
			// Puts back the caller's auto-commit setting before the connection goes to
			// DbToolkit.clean.
			if(autoComint != null) {
				try {
					conn.setAutoCommit(autoComint.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
			if(is != null) {
				try {
					is.close();
				}
				catch(Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}
	
	protected void update(IEtablissementBean bean)	throws DataAccessException {
		// update may be called directly, so it repeats save's guard and leaves an unmodified bean
		// untouched.
		if(!bean.isModified()) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean autoComint = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				autoComint = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String updateStr = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ").toString();
			
			// Parameters 1 to 21 fill the SET list in getFieldList order minus the key, and
			// parameter 22 is the key in the WHERE clause.
			ps = conn.prepareStatement(new StringBuffer().append(updateStr).append("ID_TYPE_ETABLISSEMENT=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, RAISON_SOCIALE=?, NOM_DIRECTEUR=?, TEL_PRO=?, TEL_FAX=?, TEL_MOBILE=?, TEL_DOMICILE=?, ADRESSE_DOMICILE=?, OBSERVATIONS=?, ID_COMMERCE_SURVEILLANCE=?, ACTIF=?").append(" WHERE ID_ETABLISSEMENT=?").toString());
			prepareString(ps, 1, IEtablissementBean.IdTypeEtablissement, bean.getIdTypeEtablissement());
			prepareString(ps, 2, IEtablissementBean.IdRue, bean.getIdRue());
			prepareString(ps, 3, IEtablissementBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 4, IEtablissementBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 5, IEtablissementBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 6, IEtablissementBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 7, IEtablissementBean.Ville, bean.getVille());
			prepareString(ps, 8, IEtablissementBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 9, IEtablissementBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, 10, IEtablissementBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 11, IEtablissementBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 12, IEtablissementBean.RaisonSociale, bean.getRaisonSociale());
			prepareString(ps, 13, IEtablissementBean.NomDirecteur, bean.getNomDirecteur());
			prepareString(ps, 14, IEtablissementBean.TelPro, bean.getTelPro());
			prepareString(ps, 15, IEtablissementBean.TelFax, bean.getTelFax());
			prepareString(ps, 16, IEtablissementBean.TelMobile, bean.getTelMobile());
			prepareString(ps, 17, IEtablissementBean.TelDomicile, bean.getTelDomicile());
			prepareString(ps, 18, IEtablissementBean.AdresseDomicile, bean.getAdresseDomicile());
			prepareString(ps, 19, IEtablissementBean.Observations, bean.getObservations());
			prepareString(ps, 20, IEtablissementBean.IdCommerceSurveillance, bean.getIdCommerceSurveillance());
			prepareBoolean(ps, 21, IEtablissementBean.Actif, bean.getActif());
			// The bean must carry an EtablissementOID here; save only routes to update when the
			// OID is non-null and not new.
			prepareString(ps, 22, IEtablissementBean.IdEtablissement, ((EtablissementOID)bean.getOID()).getIdEtablissement());
			
			ps.execute();
			if(!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IEtablissementBean", e);
		} finally {
			if(autoComint != null) {
				try {
					conn.setAutoCommit(autoComint.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}
	
	public void delete(IEtablissementBean bean) throws DataAccessException {
		// A bean without an OID fails before any event is fired or connection opened.
		if(bean.getOID() == null) {
			throw new DataAccessException("IEtablissementBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean autoComint = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				autoComint = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			ps = conn.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_ETABLISSEMENT=?").toString());
			String idEtablissement = ((EtablissementOID)bean.getOID()).getIdEtablissement();
			// A null id binds SQL NULL, and since equality with NULL is never true in SQL, no row
			// is deleted.
			if(idEtablissement == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36 before binding; a
				// 40-character id is matched on characters 0 to 35 only.
				if(idEtablissement.length() > 36) {
					idEtablissement = idEtablissement.substring(0, 36);
				}
				
				ps.setString(1, idEtablissement);
			}
			
			ps.execute();
			// The bean and its OID are left unchanged after the row is removed.
			if(!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IEtablissementBean", e);
		} finally {
			if(autoComint != null) {
				try {
					conn.setAutoCommit(autoComint.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}
	
	/**
	 * Returns a raw List of IEtablissementBean, one per row in query order, or an empty list when
	 * the table has no rows.
	 */
	public List get() throws DataAccessException {
		List beans = new ArrayList();
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.createStatement();
			rs = st.executeQuery(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
			while(rs.next()) {
				beans.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Etablissement list", e);
		} finally {
			DbToolkit.clean(conn, st, rs);
		}
		return beans;
	}
	
	public IEtablissementBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {
		// instanceof is false for null, so a null OID also ends up in
		// InvalidOIDImplementationException.
		if(!(oid instanceof EtablissementOID)) {
			throw new InvalidOIDImplementationException("Error while reading Etablissement, EtablissementOID implementation is expected");
		}
		EtablissementOID etablissementOid = (EtablissementOID)oid;
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			conn = getConnection();
			ps = conn.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_ETABLISSEMENT=?").toString());

			String idEtablissement = etablissementOid.getIdEtablissement();
			if(idEtablissement == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Same 36-character truncation as delete, so a lookup and a delete with the same
				// over-long id target the same row.
				if(idEtablissement.length() > 36) {
					idEtablissement = idEtablissement.substring(0, 36);
				}
				
			    ps.setString(1, idEtablissement);
			}
			
			rs = ps.executeQuery();
			// Only the first matching row is decoded; null is returned when no row matches.
			if(rs.next()) {
				return decode(rs);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new DataAccessException(new StringBuffer().append("Error while reading Etablissement by OID [").append(etablissementOid.toString()).append("]").toString(), e);
		} finally {
			DbToolkit.clean(conn, ps, rs);
		}
	}
	
	/**
	 * Unlike delete, this fires no TableEvent and does no forced-commit handling; the statement
	 * runs under the connection's current auto-commit setting.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement st = null;
		try {
			conn = getConnection();
			st = conn.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());
			st.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Etablissement", e);
		} finally {
			DbToolkit.clean(conn, st);
		}
	}
	
	/**
	 * Same 22 columns in the same order as getFieldList, so result sets can be checked column by
	 * column against it.
	 */
	public Column[] getColumns() {
		return new Column[] { IEtablissementBean.IdEtablissement, IEtablissementBean.IdTypeEtablissement, IEtablissementBean.IdRue, IEtablissementBean.NumVoie, IEtablissementBean.LibelleVoie, IEtablissementBean.ComplementAdresse, IEtablissementBean.CodePostal, IEtablissementBean.Ville, IEtablissementBean.HoroAgentCreation, IEtablissementBean.HoroAgentModification, IEtablissementBean.HoroDateCreation, IEtablissementBean.HoroDateModification, IEtablissementBean.RaisonSociale, IEtablissementBean.NomDirecteur, IEtablissementBean.TelPro, IEtablissementBean.TelFax, IEtablissementBean.TelMobile, IEtablissementBean.TelDomicile, IEtablissementBean.AdresseDomicile, IEtablissementBean.Observations, IEtablissementBean.IdCommerceSurveillance, IEtablissementBean.Actif };
	}
	
	public void insert(IDataResultSet result) throws DataAccessException {
		// In paranoid mode the incoming result set's columns are checked against getColumns before
		// the base class inserts it.
		if(isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
		super.insert(result);
	}
	
	public void updateOrInsert(IDataResultSet result, boolean filter) throws DataAccessException {
		// Same column check as insert(IDataResultSet), done before the base class applies the
		// update-or-insert.
		if(isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
		super.updateOrInsert(result, filter);
	}
	
	protected void contentsChanged(int event, IEtablissementBean bean) {
		// Listeners only receive the event when notification is switched on; the event carries
		// this table name and the bean.
		if(isNotifying()) {
			contentsChanged(new TableEvent(event, getTableName(), bean));
		}
	}
}
