/*
 * Maps rows of the DEFUNT_IDENTITE table to IDefuntIdentiteBean objects and back over JDBC, with
 * reads, inserts, updates and deletes for a single record or the whole table. decode turns the
 * current result-set row into a bean built by the IBeanFactory found in the context, and both get
 * methods rely on it. save decides between insert and update from the bean's OID and modified
 * flag, after updateHorodatage stamps the audit columns from the context's "currentAgent". Every
 * single-bean write fires a TableEvent through contentsChanged before touching the database. When
 * doForceCommit is on, it runs with autocommit off, commits explicitly and restores the
 * connection's previous autocommit setting in finally. The column order in getFieldList, the
 * parameter positions in insert and the entries of getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDefuntIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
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
import java.util.Date;
import java.util.List;

/**
 * Abstract, so only a subclass can be instantiated; all SQL for the table is built here from
 * getTableName and getFieldList, which subclasses may override.
 */
public abstract class AbstractDefuntIdentiteBeanAccessor extends AbstractAccessor implements
																					IAbstractDefuntIdentiteBeanAccessor {
	// Lazily resolved IBeanFactory class used as the context lookup key
	static Class beanFactoryClass;

	/**
	 * The context reaches AbstractAccessor here; decode later reads the bean factory from it, and
	 * updateHorodatage reads the current agent from it.
	 */
	protected AbstractDefuntIdentiteBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Identifies the bean type; the SQL does not use it, since every statement takes its table
	 * name from getTableName.
	 */
	public String getBeanId() {
		return "DEFUNT_IDENTITE";
	}

	protected String getTableName() {
		return "DEFUNT_IDENTITE";
	}

	/**
	 * Drives both the INSERT column list and every SELECT; its order fixes insert's parameter
	 * positions 1 to 32, so adding a column here also needs a new placeholder and shifted prepare
	 * calls.
	 */
	protected String getFieldList() {
		return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, NOM_PERE, NOM_MERE, PRENOM_PERE, PRENOM_MERE, DATE_DECES, LIEU_DECES, NOM_MEDECIN, PRENOM_MEDECIN, NUMERO_ACTE_DE_DECES, DATE_INHUMATION, LIEU_INHUMATION, EMAIL, FAX, DATE_ANONYMISATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION";
	}

	/**
	 * Returns exactly the same 32 columns as getFieldList.
	 */
	protected String getAllFieldsList() {
		return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, NOM_PERE, NOM_MERE, PRENOM_PERE, PRENOM_MERE, DATE_DECES, LIEU_DECES, NOM_MEDECIN, PRENOM_MEDECIN, NUMERO_ACTE_DE_DECES, DATE_INHUMATION, LIEU_INHUMATION, EMAIL, FAX, DATE_ANONYMISATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION";
	}

	/**
	 * Empty, so get() sends the query with a trailing space and no ORDER BY, leaving row order to
	 * the database unless a subclass overrides this.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Hook for AbstractAccessor's generic reads; it delegates to decode so both paths build beans
	 * the same way.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Reads columns by name rather than position, so it works with any SELECT that includes these
	 * columns, whatever their order.
	 */
	protected IDefuntIdentiteBean decode(ResultSet rs) throws SQLException {
		// The class object is resolved on first use and reused by later calls; the returned
		// factory creates an empty bean that is filled below.
		IDefuntIdentiteBean defuntIdentite = ((IBeanFactory)m_context.get(
				beanFactoryClass == null
				? (beanFactoryClass = AbstractDefuntIdentiteBeanAccessor.loadClass("com.telroren.logipol.model.bean.IBeanFactory"))
				: beanFactoryClass
		)).createDefuntIdentiteBean();
		DefuntIdentiteOID oid = new DefuntIdentiteOID();
		oid.setIdIdentite(rs.getString("ID_IDENTITE"));
		defuntIdentite.setCodePays(rs.getString("CODE_PAYS"));
		defuntIdentite.setIdCivilite(rs.getString("ID_CIVILITE"));
		defuntIdentite.setIdRue(rs.getString("ID_RUE"));
		defuntIdentite.setNumVoie(rs.getString("NUM_VOIE"));
		defuntIdentite.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		defuntIdentite.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		defuntIdentite.setCodePostal(rs.getString("CODE_POSTAL"));
		defuntIdentite.setVille(rs.getString("VILLE"));
		defuntIdentite.setNom(rs.getString("NOM"));
		defuntIdentite.setPrenom(rs.getString("PRENOM"));
		defuntIdentite.setTelephone(rs.getString("TELEPHONE"));
		// For SQL NULL, ResultSet.getBoolean returns false, so a null flag is loaded as false.
		defuntIdentite.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
		defuntIdentite.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
		defuntIdentite.setNomPere(rs.getString("NOM_PERE"));
		defuntIdentite.setNomMere(rs.getString("NOM_MERE"));
		defuntIdentite.setPrenomPere(rs.getString("PRENOM_PERE"));
		defuntIdentite.setPrenomMere(rs.getString("PRENOM_MERE"));
		// Timestamp columns are converted through DbToolkit so that the bean holds java.util.Date
		// values.
		defuntIdentite.setDateDeces(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DECES")));
		defuntIdentite.setLieuDeces(rs.getString("LIEU_DECES"));
		defuntIdentite.setNomMedecin(rs.getString("NOM_MEDECIN"));
		defuntIdentite.setPrenomMedecin(rs.getString("PRENOM_MEDECIN"));
		defuntIdentite.setNumeroActeDeDeces(rs.getString("NUMERO_ACTE_DE_DECES"));
		defuntIdentite.setDateInhumation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_INHUMATION")));
		defuntIdentite.setLieuInhumation(rs.getString("LIEU_INHUMATION"));
		defuntIdentite.setEmail(rs.getString("EMAIL"));
		defuntIdentite.setFax(rs.getString("FAX"));
		defuntIdentite.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
		defuntIdentite.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		defuntIdentite.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		defuntIdentite.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		defuntIdentite.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		defuntIdentite.setOID(oid);
		// Marks the freshly loaded bean as unmodified; without this, calling save on an unchanged
		// bean would run a needless UPDATE.
		defuntIdentite.resetModified();
		return defuntIdentite;
	}

	/**
	 * A bean whose OID is present and not new is an existing row and is updated only if it was
	 * modified. A bean with a null OID or a new OID is inserted. For example, a bean built with no
	 * OID takes the insert path and receives a generated id.
	 */
	public void save(IDefuntIdentiteBean bean) throws DataAccessException {
		if (bean.getOID() != null && !bean.getOID().isNew()) {
			if (!bean.isModified())
				return;
			// Stamps the audit fields before the write so they go out in the same UPDATE
			// statement.
			updateHorodatage(false, bean);
			update(bean);
		} else {
			updateHorodatage(true, bean);
			insert(bean);
		}
		// Both insert and update already reset the flag after a successful write; this leaves the
		// bean unmodified whichever path ran.
		bean.resetModified();
	}

	/**
	 * Requires a "currentAgent" entry in the context that is an Agent whose OID is an AgentOID. A
	 * single Date instance serves both stamps, so on creation the creation and modification times
	 * are equal.
	 */
	protected void updateHorodatage(boolean creation, IDefuntIdentiteBean bean) {
		Agent agent = (Agent)getContext().get("currentAgent");
		Date date = new Date();
		String agentId = ((AgentOID)agent.getOID()).getIdAgent();
		if (creation) {
			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(agentId);
		}
		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(agentId);
	}

	protected void insert(IDefuntIdentiteBean bean) throws DataAccessException {
		// The event fires before the connection is opened, so listeners are notified even if the
		// insert later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {
			String generatedId;
			con = getConnection();
			// Saves the prior autocommit value so that finally can restore it; turning autocommit
			// off makes the explicit commit below the point where the row becomes durable.
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			// There are 32 placeholders, one for each column of getFieldList, in the same order.
			ps = con.prepareStatement((new StringBuffer())
						.append("INSERT INTO ")
						.append(getTableName())
						.append(" (")
						.append(fieldList)
						.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
						.toString());
			generatedId = null;
			DefuntIdentiteOID oid = (DefuntIdentiteOID)bean.getOID();
			// When there is no OID or no id, the key comes from generateUID. If an OID object
			// exists, it receives the generated id right away so the caller's OID carries the new
			// key.
			if (oid == null || oid.getIdIdentite() == null) {
				generatedId = generateUID();
				ps.setString(1, generatedId);
				if (oid != null)
					oid.setIdIdentite(generatedId);
			} else {
				// An id that is already set is kept, so callers may choose the key themselves.
				prepareString(ps, 1, IDefuntIdentiteBean.IdIdentite, oid.getIdIdentite());
			}
			prepareString(ps, 2, IDefuntIdentiteBean.CodePays, bean.getCodePays());
			prepareString(ps, 3, IDefuntIdentiteBean.IdCivilite, bean.getIdCivilite());
			prepareString(ps, 4, IDefuntIdentiteBean.IdRue, bean.getIdRue());
			prepareString(ps, 5, IDefuntIdentiteBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 6, IDefuntIdentiteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 7, IDefuntIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 8, IDefuntIdentiteBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 9, IDefuntIdentiteBean.Ville, bean.getVille());
			prepareString(ps, 10, IDefuntIdentiteBean.Nom, bean.getNom());
			prepareString(ps, 11, IDefuntIdentiteBean.Prenom, bean.getPrenom());
			prepareString(ps, 12, IDefuntIdentiteBean.Telephone, bean.getTelephone());
			// Parameter positions follow getFieldList order; for example, RUE_IS_LOCAL is the 13th
			// column, so it binds to index 13.
			prepareBoolean(ps, 13, IDefuntIdentiteBean.RueIsLocal, bean.getRueIsLocal());
			prepareBoolean(ps, 14, IDefuntIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
			prepareString(ps, 15, IDefuntIdentiteBean.NomPere, bean.getNomPere());
			prepareString(ps, 16, IDefuntIdentiteBean.NomMere, bean.getNomMere());
			prepareString(ps, 17, IDefuntIdentiteBean.PrenomPere, bean.getPrenomPere());
			prepareString(ps, 18, IDefuntIdentiteBean.PrenomMere, bean.getPrenomMere());
			prepareDate(ps, 19, IDefuntIdentiteBean.DateDeces, bean.getDateDeces());
			prepareString(ps, 20, IDefuntIdentiteBean.LieuDeces, bean.getLieuDeces());
			prepareString(ps, 21, IDefuntIdentiteBean.NomMedecin, bean.getNomMedecin());
			prepareString(ps, 22, IDefuntIdentiteBean.PrenomMedecin, bean.getPrenomMedecin());
			prepareString(ps, 23, IDefuntIdentiteBean.NumeroActeDeDeces, bean.getNumeroActeDeDeces());
			prepareDate(ps, 24, IDefuntIdentiteBean.DateInhumation, bean.getDateInhumation());
			prepareString(ps, 25, IDefuntIdentiteBean.LieuInhumation, bean.getLieuInhumation());
			prepareString(ps, 26, IDefuntIdentiteBean.Email, bean.getEmail());
			prepareString(ps, 27, IDefuntIdentiteBean.Fax, bean.getFax());
			prepareDate(ps, 28, IDefuntIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
			prepareDate(ps, 29, IDefuntIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 30, IDefuntIdentiteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 31, IDefuntIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 32, IDefuntIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
			ps.execute();
			// Commits only when autocommit is off and forced commit is on; without doForceCommit
			// no commit happens here, and the connection's own setting governs.
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			// With a null OID a new OID carrying the generated id is attached to the bean.
			// Otherwise the existing OID is marked not new, so the next save takes the update
			// path.
			if (oid == null) {
				oid = new DefuntIdentiteOID();
				oid.setIdIdentite(generatedId);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			// SQL errors are wrapped in DataAccessException, so callers handle a single exception
			// type.
			throw new DataAccessException("Error while saving IDefuntIdentiteBean", e);
		} finally {
			// autoCommit is non-null only when doForceCommit changed it, so the restore happens
			// only in that case; a failure while restoring is printed, not thrown.
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			if (is != null)
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			// Releases the statement and the connection that were opened above.
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Returns before firing any event when nothing changed. The SET list holds the 31 non-key
	 * columns in getFieldList order, which shifts each index down by one compared with insert, and
	 * the key is bound last for the WHERE clause.
	 */
	protected void update(IDefuntIdentiteBean bean) throws DataAccessException {
		if (!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String updatePrefix = (new StringBuffer())
								.append("UPDATE ")
								.append(getTableName())
								.append(" SET ")
								.toString();

			ps = con.prepareStatement(
					(new StringBuffer())
							.append(updatePrefix)
							.append("CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, NOM_PERE=?, NOM_MERE=?, PRENOM_PERE=?, PRENOM_MERE=?, DATE_DECES=?, LIEU_DECES=?, NOM_MEDECIN=?, PRENOM_MEDECIN=?, NUMERO_ACTE_DE_DECES=?, DATE_INHUMATION=?, LIEU_INHUMATION=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?")
							.append(" WHERE ID_IDENTITE=?")
							.toString()
			);
			
			prepareString(ps, 1, IDefuntIdentiteBean.CodePays, bean.getCodePays());
			prepareString(ps, 2, IDefuntIdentiteBean.IdCivilite, bean.getIdCivilite());
			prepareString(ps, 3, IDefuntIdentiteBean.IdRue, bean.getIdRue());
			prepareString(ps, 4, IDefuntIdentiteBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 5, IDefuntIdentiteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 6, IDefuntIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 7, IDefuntIdentiteBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 8, IDefuntIdentiteBean.Ville, bean.getVille());
			prepareString(ps, 9, IDefuntIdentiteBean.Nom, bean.getNom());
			prepareString(ps, 10, IDefuntIdentiteBean.Prenom, bean.getPrenom());
			prepareString(ps, 11, IDefuntIdentiteBean.Telephone, bean.getTelephone());
			prepareBoolean(ps, 12, IDefuntIdentiteBean.RueIsLocal, bean.getRueIsLocal());
			prepareBoolean(ps, 13, IDefuntIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
			prepareString(ps, 14, IDefuntIdentiteBean.NomPere, bean.getNomPere());
			prepareString(ps, 15, IDefuntIdentiteBean.NomMere, bean.getNomMere());
			prepareString(ps, 16, IDefuntIdentiteBean.PrenomPere, bean.getPrenomPere());
			prepareString(ps, 17, IDefuntIdentiteBean.PrenomMere, bean.getPrenomMere());
			prepareDate(ps, 18, IDefuntIdentiteBean.DateDeces, bean.getDateDeces());
			prepareString(ps, 19, IDefuntIdentiteBean.LieuDeces, bean.getLieuDeces());
			prepareString(ps, 20, IDefuntIdentiteBean.NomMedecin, bean.getNomMedecin());
			prepareString(ps, 21, IDefuntIdentiteBean.PrenomMedecin, bean.getPrenomMedecin());
			prepareString(ps, 22, IDefuntIdentiteBean.NumeroActeDeDeces, bean.getNumeroActeDeDeces());
			prepareDate(ps, 23, IDefuntIdentiteBean.DateInhumation, bean.getDateInhumation());
			prepareString(ps, 24, IDefuntIdentiteBean.LieuInhumation, bean.getLieuInhumation());
			prepareString(ps, 25, IDefuntIdentiteBean.Email, bean.getEmail());
			prepareString(ps, 26, IDefuntIdentiteBean.Fax, bean.getFax());
			prepareDate(ps, 27, IDefuntIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
			prepareDate(ps, 28, IDefuntIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, 29, IDefuntIdentiteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, 30, IDefuntIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, 31, IDefuntIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
			// The cast requires the bean's OID to be a DefuntIdentiteOID; index 32 matches the
			// single placeholder in WHERE ID_IDENTITE=?.
			prepareString(ps, 32, IDefuntIdentiteBean.IdIdentite, ((DefuntIdentiteOID)bean.getOID()).getIdIdentite());
			ps.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IDefuntIdentiteBean", e);
		} finally {
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			DbToolkit.clean(con, ps);
		}
	}

	public void delete(IDefuntIdentiteBean bean) throws DataAccessException {
		// A bean without an OID is rejected before any event fires or connection opens.
		if (bean.getOID() == null)
			throw new DataAccessException("IDefuntIdentiteBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			ps = con.prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?").toString());
			String idIdentite = ((DefuntIdentiteOID)bean.getOID()).getIdIdentite();
			// A null id is bound as SQL NULL with type 12, which is java.sql.Types.VARCHAR; in
			// standard SQL, ID_IDENTITE=NULL matches no row, so nothing is deleted.
			if (idIdentite == null)
				ps.setNull(1, 12);
			else {
				// Ids longer than 36 characters are cut to their first 36; for example, a
				// 40-character id is sent as its first 36 characters.
				if (idIdentite.length() > 36)
					idIdentite = idIdentite.substring(0, 36);
				ps.setString(1, idIdentite);
			}
			ps.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IDefuntIdentiteBean", e);
		} finally {
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Loads and decodes every row of the table into a new list; an empty table yields an empty
	 * list, never null.
	 */
	public List get() throws DataAccessException {
		ArrayList list = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery((new StringBuffer()).append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
			while (rs.next()) 
				list.add(decode(rs));
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading DefuntIdentite list", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		return list;
	}

	/**
	 * Any other OID implementation is refused with InvalidOIDImplementationException; a
	 * DefuntIdentiteOID with no matching row yields null.
	 */
	public IDefuntIdentiteBean get(OID oidParam) throws DataAccessException, InvalidOIDImplementationException {
		if (!(oidParam instanceof DefuntIdentiteOID))
			throw new InvalidOIDImplementationException("Error while reading DefuntIdentite, DefuntIdentiteOID implementation is expected");
		DefuntIdentiteOID oid = (DefuntIdentiteOID)oidParam;
		IDefuntIdentiteBean bean = null;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			ps = con.prepareStatement((new StringBuffer()).append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?").toString());
			String idIdentite = oid.getIdIdentite();
			// The id is bound the same way as in delete: null becomes SQL NULL, and longer ids are
			// truncated to 36 characters.
			if (idIdentite == null)
				ps.setNull(1, 12);
			else {
				if (idIdentite.length() > 36)
					idIdentite = idIdentite.substring(0, 36);
				ps.setString(1, idIdentite);
			}
			rs = ps.executeQuery();
			// Only the first matching row is decoded. Returning from inside the try still runs the
			// finally block, so resources are released.
			if (!rs.next())
				return null;
			bean = decode(rs);
		} catch (SQLException e) {
			// The message includes the OID's string form, so failed lookups can be traced to the
			// key that was asked for.
			throw new DataAccessException((new StringBuffer()).append("Error while reading DefuntIdentite by OID [").append(oid.toString()).append("]").toString(), e);
		} finally {
			DbToolkit.clean(con, ps, rs);
		}
		return bean;
	}

	/**
	 * Clears the table with no TableEvent and no forced-commit handling, unlike delete.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			ps = con.prepareStatement((new StringBuffer()).append("delete from ").append(getTableName()).toString());
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing DefuntIdentite", e);
		} finally {
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Lists the same 32 columns in getFieldList order; insert(IDataResultSet) and updateOrInsert
	 * check incoming result sets against it.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IDefuntIdentiteBean.IdIdentite,
			IDefuntIdentiteBean.CodePays,
			IDefuntIdentiteBean.IdCivilite,
			IDefuntIdentiteBean.IdRue,
			IDefuntIdentiteBean.NumVoie,
			IDefuntIdentiteBean.LibelleVoie,
			IDefuntIdentiteBean.ComplementAdresse,
			IDefuntIdentiteBean.CodePostal,
			IDefuntIdentiteBean.Ville,
			IDefuntIdentiteBean.Nom,
			IDefuntIdentiteBean.Prenom,
			IDefuntIdentiteBean.Telephone,
			IDefuntIdentiteBean.RueIsLocal,
			IDefuntIdentiteBean.AdresseInconnue,
			IDefuntIdentiteBean.NomPere,
			IDefuntIdentiteBean.NomMere,
			IDefuntIdentiteBean.PrenomPere,
			IDefuntIdentiteBean.PrenomMere,
			IDefuntIdentiteBean.DateDeces,
			IDefuntIdentiteBean.LieuDeces,
			IDefuntIdentiteBean.NomMedecin,
			IDefuntIdentiteBean.PrenomMedecin,
			IDefuntIdentiteBean.NumeroActeDeDeces,
			IDefuntIdentiteBean.DateInhumation,
			IDefuntIdentiteBean.LieuInhumation,
			IDefuntIdentiteBean.Email,
			IDefuntIdentiteBean.Fax,
			IDefuntIdentiteBean.DateAnonymisation,
			IDefuntIdentiteBean.HoroDateCreation,
			IDefuntIdentiteBean.HoroDateModification,
			IDefuntIdentiteBean.HoroAgentCreation,
			IDefuntIdentiteBean.HoroAgentModification
		};
	}

	/**
	 * In paranoid mode the incoming result set's columns are asserted against getColumns before
	 * AbstractAccessor performs the generic insert.
	 */
	public void insert(IDataResultSet rs) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	/**
	 * The same column check as insert is applied before delegating, and doSelectQueryFirst is
	 * passed through unchanged.
	 */
	public void updateOrInsert(IDataResultSet rs, boolean doSelectQueryFirst) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, doSelectQueryFirst);
	}

	/**
	 * A TableEvent for this table and bean is built only when notification is on, so no event
	 * objects are created otherwise.
	 */
	protected void contentsChanged(int event, IDefuntIdentiteBean bean) {
		if (isNotifying())
			contentsChanged(new TableEvent(event, getTableName(), bean));
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the
	 * original cause, so decode can call this inside an expression without declaring the checked
	 * exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
