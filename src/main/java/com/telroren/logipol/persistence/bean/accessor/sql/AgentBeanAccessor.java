/*
 * Reads agent rows for the agent accessor. Each method builds a SELECT from the inherited field
 * list and table name, binds parameters in placeholder order and decodes every result row with the
 * inherited decode, returning either a list or a single bean. All methods follow one pattern: take
 * a connection from getConnection, run the prepared query, wrap any SQLException in a
 * DataAccessException, and pass connection, statement and result set to DbToolkit.clean in a
 * finally block. Results are sorted by getDefaultOrderByClause, which orders by name then first
 * name.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAgentBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pattern <class>com.telroren.logipol.persistence.bean.accessor.sql.AgentBeanAccessor implements
 * com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
 */
public class AgentBeanAccessor extends AbstractAgentBeanAccessor implements IAgentBeanAccessor {

	protected AgentBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Finds agents whose name matches a LIKE pattern built from nomPrenom by the inherited
	 * formatPattern and compared through formatUpperCase on the nom column, restricted to the
	 * given active flag.
	 */
	public List getByNom(String nomPrenom, boolean actif) throws DataAccessException {
		List result = new ArrayList();

		// Declared outside try so the finally block can hand them to DbToolkit.clean even when an
		// early step fails and some of them are still null.
		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("select ").append(getFieldList()).append(" from ").append(getTableName());
			// Placeholder 1 is the name pattern and placeholder 2 the active flag; the setString
			// and setBoolean calls below must keep that order.
			qry.append(" where ").append(formatUpperCase(IAgentBean.Nom, "nom")).append(" like ?");
			qry.append(" and actif=?");
			qry.append(getDefaultOrderByClause());
			// préparation
			st = cnx.prepareStatement(qry.toString());
			st.setString(1, formatPattern(nomPrenom));
			st.setBoolean(2, actif);
			// exécution
			rs = st.executeQuery();
			// Each row becomes one bean through decode, kept in ORDER BY sequence; no matching row
			// gives an empty list, never null.
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			// Any SQL failure, including one from getConnection, surfaces as DataAccessException
			// with the SQLException as cause.
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}

	/**
	 * Renvoie la liste des agents pour l'équipage indiqué (ou les agents sans équipage si la
	 * référence fournie est nulle)
	 * @return List<Agent>
	 */
	public List getByEquipage(EquipageOID ref, boolean actif) throws DataAccessException {
		List result = new ArrayList();

		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());

			// In SQL, a comparison written as = ? never matches NULL, so a null reference needs
			// this separate IS NULL form. This branch also moves the active flag from parameter 2
			// to parameter 1.
			if (ref == null) {
				qry.append(" WHERE id_equipage is null");
				qry.append(" AND actif=?");
				qry.append(getDefaultOrderByClause());
				// préparation
				st = cnx.prepareStatement(qry.toString());
				st.setBoolean(1, actif);
			} else {
				qry.append(" WHERE id_equipage=?");
				qry.append(" AND actif=?");
				qry.append(getDefaultOrderByClause());
				// préparation
				st = cnx.prepareStatement(qry.toString());
				st.setString(1, ref.getIdEquipage());
				st.setBoolean(2, actif);
			}

			// exécution
			rs = st.executeQuery();
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}

	/**
	 * Unlike getByEquipage there is no null branch: ref is dereferenced when binding, so it must
	 * be non-null.
	 */
	public List getByBrigade(BrigadeOID ref, boolean actif) throws DataAccessException {
		List result = new ArrayList();
		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
			qry.append(" WHERE id_brigade=?");
			qry.append(" AND actif=?");
			qry.append(getDefaultOrderByClause());
			// préparation
			st = cnx.prepareStatement(qry.toString());
			st.setString(1, ref.getIdBrigade());
			st.setBoolean(2, actif);
			// exécution
			rs = st.executeQuery();
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}

	/**
	 * Returns only the first matching row, or null when none matches; when several rows match, the
	 * name ordering decides which one is returned. The return inside try still runs the finally
	 * cleanup.
	 */
	public IAgentBean getByMatricule(String matricule, boolean actif) throws DataAccessException {
		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
			qry.append(" WHERE matricule=?");
			qry.append(" AND actif=?");
			qry.append(getDefaultOrderByClause());
			// préparation
			st = cnx.prepareStatement(qry.toString());
			st.setString(1, matricule);
			st.setBoolean(2, actif);
			// exécution
			rs = st.executeQuery();
			if (!rs.next())
				return null;
			return decode(rs);
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
	}

	/**
	 * Lists every agent with the given active flag, without any other filter.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		List result = new ArrayList();
		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("select ").append(getFieldList()).append(" FROM ").append(getTableName());
			qry.append(" WHERE actif=? ");
			qry.append(getDefaultOrderByClause());
			// préparation
			st = cnx.prepareStatement(qry.toString());
			st.setBoolean(1, actif);
			// exécution
			rs = st.executeQuery();
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Ville", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}

	/**
	 * Renvoie la liste des agents pour le service indiqué (ou les agents sans service si la
	 * référence fournie est nulle)
	 * @return List<Agent>
	 */
	public List getByService(ServiceOID ref) throws DataAccessException {
		List result = new ArrayList();

		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		// Fixed to true, so both branches return only active agents; the method has no parameter
		// to ask for inactive ones.
		boolean actif = true;

		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			// Qualifies each field with the table name through UtilToolkit. The join branch reads
			// three tables, and ID_AGENT exists in both AGENT and SERVICE_AGENT, so unqualified
			// names could be ambiguous.
			String fieldListAgent = UtilToolkit.PrefixDBFields(getTableName(), getFieldList());

			// Null reference means agents with no row at all in SERVICE_AGENT, found through a NOT
			// IN subquery; only the active flag is bound.
			if (ref == null) {
				qry.append("select ").append(fieldListAgent).append(" from ").append(getTableName());
				qry.append(" where ").append("AGENT").append(".").append("ID_AGENT").append(" NOT IN (");
				qry.append("select ").append("SERVICE_AGENT").append(".").append("ID_AGENT");
				qry.append(" FROM ").append("SERVICE_AGENT").append(")");
				qry.append(" and ").append("AGENT").append(".").append("ACTIF");
				qry.append("=?");
				qry.append(getDefaultOrderByClause());
			} else {
				// Join branch: SERVICE and SERVICE_AGENT are linked on ID_SERVICE and AGENT on
				// ID_AGENT. There is no DISTINCT, so an agent linked twice to the same service
				// yields two entries.
				qry.append("select ").append(fieldListAgent).append(" from ").append(getTableName());
				qry.append(",");
				qry.append("SERVICE");
				qry.append(",");
				qry.append("SERVICE_AGENT");
				qry.append(" ");
				qry.append(" where ").append("SERVICE").append(".").append("ID_SERVICE");
				qry.append("=").append("SERVICE_AGENT").append(".").append("ID_SERVICE");
				qry.append(" and ").append("AGENT").append(".").append("ID_AGENT");
				qry.append("=").append("SERVICE_AGENT").append(".").append("ID_AGENT");
				qry.append(" and ").append("AGENT").append(".").append("ACTIF");
				qry.append("=?");
				qry.append(" and ").append("SERVICE_AGENT").append(".").append("ID_SERVICE");
				qry.append("=?");
				qry.append(getDefaultOrderByClause());
			}

			// préparation
			st = cnx.prepareStatement(qry.toString());

			// Binding mirrors placeholder order: the active flag is first in both forms, and the
			// service id is second only in the join form.
			if (ref == null) {
				st.setBoolean(1, actif);
			} else {
				st.setBoolean(1, actif);
				st.setString(2, ref.getIdService());
			}

			// exécution
			rs = st.executeQuery();
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}

	/**
	 * Renvoie la liste des agents pour l'exercice de tir indiqué (ou les agents sans exercice de tir si la
	 * référence fournie est nulle)
	 * @return List<Agent>
	 */
	public List getByExerciceTir(ArmExerciceTirsOID ref) throws DataAccessException {

		List result = new ArrayList();

		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		// Fixed to true, as in getByService, so only active agents are returned.
		boolean actif = true;

		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			String fieldListAgent = UtilToolkit.PrefixDBFields(getTableName(), getFieldList());

			// Null reference means agents absent from ARM_REGISTRE_EXERCICES entirely, not merely
			// absent from one given exercise.
			if (ref == null) {
				qry.append("select ").append(" ").append(fieldListAgent).append(" from ").append(getTableName());
				qry.append(" where ").append("AGENT").append(".").append("ID_AGENT").append(" NOT IN (");
				qry.append("select ").append("ARM_REGISTRE_EXERCICES").append(".").append("ID_AGENT");
				qry.append(" FROM ").append("ARM_REGISTRE_EXERCICES").append(")");
				qry.append(" and ").append("AGENT").append(".").append("ACTIF");
				qry.append(" = ?");
				qry.append(getDefaultOrderByClause());
			} else {
				// Join branch: one result row per matching ARM_REGISTRE_EXERCICES entry, so an
				// agent registered several times for the same exercise appears several times.
				qry.append("select ").append(" ").append(fieldListAgent).append(" from ").append(getTableName());
				qry.append(",");
				qry.append("ARM_EXERCICE_TIRS");
				qry.append(",");
				qry.append("ARM_REGISTRE_EXERCICES");
				qry.append(" ");
				qry.append(" where ").append("ARM_EXERCICE_TIRS").append(".").append("ID_EXERCICE_TIRS");
				qry.append("=").append("ARM_REGISTRE_EXERCICES").append(".").append("ID_EXERCICE_TIRS");
				qry.append(" and ").append("AGENT").append(".").append("ID_AGENT");
				qry.append("=").append("ARM_REGISTRE_EXERCICES").append(".").append("ID_AGENT");
				qry.append(" and ").append("AGENT").append(".").append("ACTIF");
				qry.append("=?");
				qry.append(" and ").append("ARM_REGISTRE_EXERCICES").append(".").append("ID_EXERCICE_TIRS");
				qry.append("=?");
				qry.append(getDefaultOrderByClause());
			}

			// préparation
			st = cnx.prepareStatement(qry.toString());

			// The active flag is parameter 1 in both forms; the exercise id is parameter 2 only in
			// the join form.
			if (ref == null) {
				st.setBoolean(1, actif);
			} else {
				st.setBoolean(1, actif);
				st.setString(2, ref.getIdExerciceTirs());
			}

			// exécution
			rs = st.executeQuery();
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Agent list", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}

		return result;

	}

	/**
	 * Keeps its leading space because every query here appends it directly after a placeholder or
	 * table name, as in "actif=? ORDER BY nom,prenom". An override must keep that space.
	 */
	protected String getDefaultOrderByClause() {
		return " ORDER BY nom,prenom";
	}
}
