/*
 * Reads TA rows through JDBC and turns each row into an ITaBean with the inherited decode,
 * offering lookups by carnet, settlement, number, number range, date ranges, payment, exoneration,
 * points withdrawal and OMP transmission, plus a multi-criteria search. Every method follows the
 * same path: it gets a connection, builds SQL from the inherited field list and table name, binds
 * parameters by position with a counter, iterates the result set, and releases connection,
 * statement and result set together in a finally block. The counter must advance in exactly the
 * order the placeholders were appended, or values land on the wrong columns. Each SQLException is
 * rethrown as a DataAccessException with the original as cause. The class declares no fields; each
 * call opens and releases its own JDBC resources. getListTaAOmp returns aggregated
 * OmpTransmissionRow counts instead of beans.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.accessor.ITaBeanAccessor;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.model.oid.ReglementTaOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Concrete SQL accessor for TA; getFieldList, getTableName, decode, formatUpperCase,
 * formatPattern, getConnection and the points-withdrawal constants all come from the abstract
 * parent.
 */
public class TaBeanAccessor extends AbstractTaBeanAccessor implements ITaBeanAccessor
{

	protected TaBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Returns every TA of the given carnet, ordered by NUM_TA, or an empty list when none match.
	 * LIKE is used, but the id is bound unchanged, so it matches exactly unless the id itself
	 * holds SQL wildcard characters.
	 */
	public List getByCarnet(TaCarnetOID carnetOID) throws DataAccessException
	{
		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			// The connection comes from the ConnectionProvider registered in the context.
			conn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			preparedStatement = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()
					+ " WHERE ID_CARNET like ? order by NUM_TA");
			int cpt = 1;
			preparedStatement.setString(cpt++, carnetOID.getIdCarnet());

			rs = preparedStatement.executeQuery();

			while (rs.next())
				retour.add(decode(rs));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ta", sqle);
		}
		finally
		{
			// Runs on every path, including when executeQuery or decode throws, so the connection
			// is handed back even on failure.
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Returns the TAs linked to one settlement through the REGLEMENT_TA join table, or an empty
	 * list.
	 */
	public List getByReglementTa(ReglementTaOID reglementOID) throws DataAccessException
	{
		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// Fields are prefixed with the table name so that names shared with REGLEMENT_TA, such
			// as ID_TA used in the join, resolve to the TA side. The join condition names TA
			// literally, so it relies on getTableName() being that table.
			preparedStatement = conn.prepareStatement("SELECT " +
					AccessorUtil.prefixFields(getFieldList(), getTableName()) + " FROM " + getTableName()
					+ ",REGLEMENT_TA" + " WHERE TA.ID_TA = REGLEMENT_TA.ID_TA" + " AND REGLEMENT_TA.ID_REGLEMENT = ?");
			int cpt = 1;
			preparedStatement.setString(cpt++, reglementOID.getIdReglement());

			rs = preparedStatement.executeQuery();

			while (rs.next())
				retour.add(decode(rs));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.ITaBeanAccessor#getByNum(java.lang.String)
	 */
	public ITaBean getByNum(String numTa) throws DataAccessException
	{
		ITaBean bean = null;
		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			preparedStatement = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()
					+ " WHERE NUM_TA like ? ");
			int cpt = 1;
			preparedStatement.setString(cpt++, numTa);

			rs = preparedStatement.executeQuery();

			if (rs.next())
				bean = decode(rs);
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Une erreur est survenue lors de la lecture d'un ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return bean;
	}

	/**
	 * Each non-null argument adds a filter and, when the filtered column lives in another table,
	 * that table and its join condition. TA_CARNET is always joined, so a TA comes back only if
	 * its carnet row exists.
	 */
	public List getSearchByCriteria(MarqueVehicule marqueVehicule, TypeVehicule typeVehicule, String numTa,
			String immatriculation, String libelleVoie, String cas, String nom, Agent agent, Service service,
			String codePoint, String naturePoint, TaCodeEtat taEtat, Date dateDebut, Date dateFin)
			throws DataAccessException
	{
		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			// Three strings grow in parallel: tables for the FROM list, cond for join equalities
			// and where for the filters; they are joined once, after every criterion has been
			// seen.
			String tables = getTableName() + ",TA_CARNET";
			String cond = " where TA.ID_CARNET=TA_CARNET.ID_CARNET";
			String where = "";

			// Text filters wrap the column with formatUpperCase and the bound value with
			// formatPattern, both inherited; the bean property passed alongside selects how the
			// column is formatted.
			if (marqueVehicule != null)
				where += (" and " + formatUpperCase(ITaBean.IdMarqueVehicule, "TA.ID_MARQUE_VEHICULE") + " like ?");

			if (typeVehicule != null)
				where += (" and " + formatUpperCase(ITaBean.IdTypeVehicule, "TA.ID_TYPE_VEHICULE") + " like ?");

			if (numTa != null)
				where += (" and " + formatUpperCase(ITaBean.NumTa, "TA.NUM_TA") + " like ?");

			if (immatriculation != null)
				where += (" and " + formatUpperCase(ITaBean.Imatriculation, "TA.IMATRICULATION") + " like ?");

			if (libelleVoie != null)
				where += (" and " + formatUpperCase(ITaBean.LibelleVoie, "TA.LIBELLE_VOIE") + " like ?");

			// Example: with only cas and nom set, FROM becomes the TA table, TA_CARNET, TA_TARIF
			// and TA_IDENTITE. cond gains two join equalities and where gains two LIKE
			// placeholders, bound later in that same order.
			if (cas != null)
			{
				cond += " and TA.ID_TARIF = TA_TARIF.ID_TARIF";
				tables += ",TA_TARIF";
				where += (" and " + formatUpperCase(ITaTarifBean.Cas, "TA_TARIF.CAS") + " like ?");
			}

			if (nom != null)
			{
				cond += " and TA.ID_TA = TA_IDENTITE.ID_TA";
				tables += ",TA_IDENTITE ";
				where += (" and " + formatUpperCase(ITaIdentiteBean.Nom, "TA_IDENTITE.NOM") + " like ?");
			}

			if (agent != null)
			{
				cond += " and TA.ID_AGENT = AGENT.ID_AGENT";
				tables += ",AGENT ";
				where += (" and " + formatUpperCase(IAgentBean.Nom, "AGENT.NOM") + " like ?");
			}

			if (service != null)
			{
				cond += " and TA.ID_SERVICE = SERVICE.ID_SERVICE";
				tables += ",SERVICE ";
				where += (" and " + formatUpperCase(IServiceBean.CodeService, "SERVICE.CODE_SERVICE") + " like ?");
			}

			if (codePoint != null)
			{
				cond += " and TA.CODE_NATINF = NATURE_INFRACTIONS.CODE_NATINF";
				tables += ",NATURE_INFRACTIONS ";
				where += (" and " + formatUpperCase(INatureInfractionsBean.CodeNatinf, "NATURE_INFRACTIONS.CODE_NATINF")
						+ " like ?");
			}

			if (naturePoint != null)
			{
				// the NATURE_INFRACTIONS join may already be present from the natinf code criterion
				if (codePoint == null)
				{
					cond += " and TA.CODE_NATINF = NATURE_INFRACTIONS.CODE_NATINF";
					tables += ",NATURE_INFRACTIONS ";
				}
				where += (" and "
						+ formatUpperCase(INatureInfractionsBean.QualifSimplifiee,
								"NATURE_INFRACTIONS.QUALIF_SIMPLIFIEE") + " like ?");
			}
			// The state is matched by equality on CODE_ETAT, not by pattern, so its code is bound
			// without formatPattern. The TA_CODE_ETAT join also drops TAs whose code has no row
			// there.
			if (taEtat != null)
			{
				cond += " and TA.CODE_ETAT = TA_CODE_ETAT.CODE_ETAT";
				tables += ",TA_CODE_ETAT ";
				where += (" and TA.CODE_ETAT = ?");
			}

			// The date range applies only when both bounds are given, so a single bound is
			// ignored; both ends are inclusive.
			if (dateDebut != null && dateFin != null)
			{
				where += (" and TA.DATE_INFRACTION >= ? and TA.DATE_INFRACTION <= ?");
			}

			// Fields are prefixed with the literal TA so that names also present in a joined table
			// resolve to the TA side; the conditions above use the same literal.
			preparedStatement = conn.prepareStatement("SELECT " + AccessorUtil.prefixFields(getFieldList(), "TA")
					+ " FROM " + tables + " " + cond + " " + where);

			// Bindings must follow the exact order in which placeholders were appended above. A
			// new criterion has to sit at the same position in both sequences.
			int cpt = 1;

			if (marqueVehicule != null)
				preparedStatement.setString(cpt++, formatPattern(marqueVehicule.getIdMarqueVehicule()));

			if (typeVehicule != null)
				preparedStatement.setString(cpt++, formatPattern(typeVehicule.getIdTypeVehicule()));

			if (numTa != null)
				preparedStatement.setString(cpt++, formatPattern(numTa));

			if (immatriculation != null)
				preparedStatement.setString(cpt++, formatPattern(immatriculation));

			if (libelleVoie != null)
				preparedStatement.setString(cpt++, formatPattern(libelleVoie));

			if (cas != null)
				preparedStatement.setString(cpt++, formatPattern(cas));

			if (nom != null)
				preparedStatement.setString(cpt++, formatPattern(nom));

			// Agent and service are matched through name and service-code patterns, not their ids,
			// so every agent sharing that name matches.
			if (agent != null)
				preparedStatement.setString(cpt++, formatPattern(agent.getNom()));
			if (service != null)
				preparedStatement.setString(cpt++, formatPattern(service.getCodeService()));

			if (codePoint != null)
				preparedStatement.setString(cpt++, formatPattern(codePoint));

			if (naturePoint != null)
				preparedStatement.setString(cpt++, formatPattern(naturePoint));

			if (taEtat != null)
				preparedStatement.setString(cpt++, taEtat.getCodeEtat());

			if (dateDebut != null && dateFin != null)
			{
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(dateDebut));
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(dateFin));
			}

			rs = preparedStatement.executeQuery();

			int nb = 0;
			while (rs.next())
			{
				nb++;
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading carnet list", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * When isPaire is true it returns paid TAs (payment date set), otherwise unpaid ones. An
	 * inclusive infraction date range is applied only when both dates are non-null.
	 */
	public List getListTaRegles(boolean isPaire, Date startDate, Date endDate) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			String tables = getTableName();
			String where = "";
			String cond = "";

			if (isPaire)
				cond = "TA.DATE_PAIEMENT is not null";
			else
				cond = "TA.DATE_PAIEMENT is null";

			if (startDate != null && endDate != null)
			{
				cond += " and TA.DATE_INFRACTION>=? and TA.DATE_INFRACTION<=?";
			}

			preparedStatement = conn.prepareStatement("select " + AccessorUtil.prefixFields(getFieldList(), "TA")
					+ " from " + tables + " where " + cond + where);

			preparedStatement.clearParameters();
			int cpt = 1;
			if (startDate != null && endDate != null)
			{
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(startDate));
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(endDate));
			}
			rs = preparedStatement.executeQuery();

			int nb = 0;
			while (rs.next())
			{
				nb++;
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading carnet list", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;

	}

	/**
	 * expression 0 selects TAs without an exoneration request; any other value, for example 1 or
	 * -1, selects those with one. The inclusive infraction date range applies only when both dates
	 * are given.
	 */
	public List getListTaExoneration(int expression, Date startDate, Date endDate) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			String tables = getTableName();
			String where = "";
			String cond = "";

			if (expression == 0)
			{
				cond = "TA.DATE_DEMANDE_EXONERATION is null";
			}
			else
			{
				cond = "TA.DATE_DEMANDE_EXONERATION is not null";
			}

			if (startDate != null && endDate != null)
			{
				cond += " and TA.DATE_INFRACTION>=? and TA.DATE_INFRACTION<=?";
			}

			preparedStatement = conn.prepareStatement("select " + AccessorUtil.prefixFields(getFieldList(), "TA")
					+ " from " + tables + " where " + cond + where);

			preparedStatement.clearParameters();
			int cpt = 1;
			if (startDate != null && endDate != null)
			{
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(startDate));
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(endDate));
			}
			rs = preparedStatement.executeQuery();

			int nb = 0;
			while (rs.next())
			{
				nb++;
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading carnet list", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;

	}

	/**
	 * Collects TAs ready to send to the OMP as of transmissionDate. The SQL pass keeps
	 * untransmitted, uncancelled TAs that have an infraction date and are either unpaid past their
	 * due date or paid with points withdrawal confirmed; isTest and isExonere add further OR
	 * branches. A Java pass then applies the service filter and the exoneration rules.
	 */
	public List getListTransfertOMP(Service service, Date transmissionDate, boolean isTest, boolean withoutReponse,
			boolean isExonere) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		// transmissionDate is dereferenced before the try block, so it must be non-null. The same
		// instant is the due-date cut-off in SQL and the comparison point for unanswered requests
		// below.
		Timestamp transmissionTimestamp = new Timestamp(transmissionDate.getTime());

		try
		{
			conn = getConnection();
			// The parenthesis opened before the first alternative is closed only after the
			// optional branches. This keeps every OR alternative under the AND conditions on
			// transmission, infraction and cancellation dates.
			String sql = "select * from TA where DATE_TRANSMITION_OMP is null and DATE_INFRACTION is not null and DATE_ANNULATION is null and "
					+ "((DATE_ECHEANCE<? and DATE_PAIEMENT is null) or (DATE_PAIEMENT is not null "
					+ "and RETRAIT_DE_POINTS=? and PAS_DE_RETRAIT_DE_POINTS=?)";

			if (isTest)
				sql += " or DATE_DEMANDE_EXONERATION is not null";

			if (isExonere)
				sql += " or STATUS_EXONERATION=?";

			sql += ")";
			preparedStatement = conn.prepareStatement(sql);

			int cpt = 1;

			// Binding order mirrors the SQL: due-date cut-off, then RETRAIT_DE_POINTS true, then
			// PAS_DE_RETRAIT_DE_POINTS false. STATUS_EXONERATION true is bound last, and only when
			// its branch was appended.
			preparedStatement.setTimestamp(cpt++, transmissionTimestamp);
			preparedStatement.setBoolean(cpt++, true);
			preparedStatement.setBoolean(cpt++, false);
			if (isExonere)
				preparedStatement.setBoolean(cpt++, true);

			rs = preparedStatement.executeQuery();
			ITaBean bean;

			// The service id is resolved once. When service is null, the empty string is never
			// compared, because the test below checks service first.
			String idService = "";
			if (service != null)
			{
				ServiceOID serviceOID = (ServiceOID) service.getOID();
				idService = serviceOID.getIdService();
			}

			while (rs.next())
			{
				bean = decode(rs);
				boolean select = true;
				// Service filtering runs on the decoded bean rather than in SQL, so rows of other
				// services are read and then discarded.
				if (service != null && !idService.equals(bean.getIdService()))
					select = false;

				// a TA with an exoneration request is only kept in the cases below
				if (!isTest && select)
				{
					// Trace with isTest false and a request date set: with a response and status
					// false the TA is kept. With no response, it is kept only when withoutReponse
					// is set and transmissionDate is after the due date. With status true, it is
					// kept only when isExonere is set; otherwise it is dropped. Rows without a
					// request date keep the SQL decision.
					if (bean.getDateDemandeExoneration() != null)
					{
						select = false;
						if ((bean.getDateReponseExoneration() != null && !bean.getStatusExoneration()))
						{

							select = true;
						}
						else if (withoutReponse && bean.getDateReponseExoneration() == null
								&& transmissionDate.after(bean.getDateEcheance()))
						{

							select = true;
						}
						else if (isExonere && bean.getStatusExoneration())
						{
							select = true;
						}
						else
							select = false;
					}
				}

				if (select)
				{
					retour.add(bean);
				}
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading Ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Returns TAs whose number lies in the inclusive range numTaDebut to numTaFin, with both
	 * bounds bound as strings. The list is empty when no number falls inside, including when the
	 * start sorts after the end.
	 */
	public List getTaExiste(String numTaDebut, String numTaFin) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			preparedStatement = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()
					+ " WHERE NUM_TA >=?" + " AND NUM_TA <=?");

			int cpt = 1;

			preparedStatement.setString(cpt++, numTaDebut);
			preparedStatement.setString(cpt++, numTaFin);
			rs = preparedStatement.executeQuery();
			while (rs.next())
				retour.add(decode(rs));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading Ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * PAS_DE_RETRAIT_POINT requires RETRAIT_DE_POINTS false; any other state requires it true, and
	 * RETRAIT_POINT_SUPPRIME also requires PAS_DE_RETRAIT_DE_POINTS true. The inclusive infraction
	 * date range is always applied.
	 */
	public List getListTaRetraitPoint(int state, Date startDate, Date endDate) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql;
		try
		{
			conn = getConnection();
			sql = "select " + getFieldList() + " from " + getTableName() + " where RETRAIT_DE_POINTS=?"
					+ " and TA.DATE_INFRACTION>= ? and TA.DATE_INFRACTION<= ?";

			if (state == RETRAIT_POINT_SUPPRIME)
				sql += " and PAS_DE_RETRAIT_DE_POINTS=?";

			preparedStatement = conn.prepareStatement(sql);

			int cpt = 1;
			if (state == PAS_DE_RETRAIT_POINT)
				preparedStatement.setBoolean(cpt++, false);
			else
				preparedStatement.setBoolean(cpt++, true);

			preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(startDate));
			preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(endDate));

			// This binding is guarded by the same test as the appended condition, which keeps the
			// placeholder count and the bindings equal.
			if (state == RETRAIT_POINT_SUPPRIME)
				preparedStatement.setBoolean(cpt++, true);

			rs = preparedStatement.executeQuery();
			while (rs.next())
				retour.add(decode(rs));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading Ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Returns every TA that has an infraction date, with no other filter.
	 */
	public List getListTaSaisie() throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			preparedStatement = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + ""
					+ " WHERE TA.DATE_INFRACTION is not null " + "");
			rs = preparedStatement.executeQuery();

			while (rs.next())
			{
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading list Ta saisie", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * The lower infraction date bound is always bound. The upper bound is added only when endDate
	 * is non-null, which leaves the range open-ended from startDate.
	 */
	public List getListTa(Date startDate, Date endDate) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql;
		try
		{
			conn = getConnection();
			sql = "select " + getFieldList() + " from " + getTableName()
					+ " where TA.DATE_INFRACTION>=?";

			if (endDate != null)
				sql += " and TA.DATE_INFRACTION<=?";

			preparedStatement = conn.prepareStatement(sql);

			int cpt = 1;

			preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(startDate));
			if (endDate != null)
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(endDate));

			rs = preparedStatement.executeQuery();
			while (rs.next())
				retour.add(decode(rs));

		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading Ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Returns transmitted TAs, optionally limited to one calendar day of transmission and to one
	 * OMP. With both arguments null, every transmitted TA is returned.
	 */
	public List getListByTransmissionOmp(Date transmissionDate, OmpOID ompOID) throws DataAccessException
	{
		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			String tables = getTableName();

			String cond = " DATE_TRANSMITION_OMP is not null";
			String where = "";

			if (transmissionDate != null)
				where += " and "
						+ "TA.DATE_TRANSMITION_OMP>=? and TA.DATE_TRANSMITION_OMP<?";

			if (ompOID != null)
			{
				where += " and " + "TA.ID_OMP=?";
			}

			preparedStatement = conn.prepareStatement("select " + AccessorUtil.prefixFields(getFieldList(), "TA")
					+ " from " + tables + " where " + cond + " " + where);

			int cpt = 1;
			if (transmissionDate != null)
			{
				// range covering the whole day of the transmission date
				Calendar cal = Calendar.getInstance();
				cal.setTime(transmissionDate);
				cal.set(Calendar.MILLISECOND, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.HOUR_OF_DAY, 0);

				// The end is the next midnight in the JVM default time zone, and the SQL uses <
				// for it, so the window is half-open. A transmission at 14:35 falls between 00:00
				// that day and 00:00 the next; one exactly at the next midnight belongs to the
				// following day. Adding to DAY_OF_MONTH rolls over month and year ends.
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(cal.getTime());
				cal2.add(Calendar.DAY_OF_MONTH, 1);

				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(cal.getTime()));
				preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(cal2.getTime()));

			}

			// The OMP id placeholder was appended after the date pair, so it is bound after them.
			if (ompOID != null)
			{
				preparedStatement.setString(cpt++, ompOID.getIdOmp());
			}

			rs = preparedStatement.executeQuery();

			int nb = 0;
			while (rs.next())
			{
				nb++;
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading carnet list", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Aggregates instead of decoding: one OmpTransmissionRow per distinct pair of transmission
	 * value and OMP id, holding the number of TAs in it, with both date bounds inclusive. The
	 * inner join with OMP leaves out TAs whose ID_OMP has no OMP row.
	 */
	public List getListTaAOmp(Date startDate, Date endDate) throws DataAccessException
	{

		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		String sql;
		try
		{
			conn = getConnection();

			sql = "SELECT TA.DATE_TRANSMITION_OMP,TA.ID_OMP,count(TA.ID_OMP) FROM " + getTableName() + ","
					+ "OMP" + " WHERE TA.ID_OMP = OMP.ID_OMP"
					+ " and TA.DATE_TRANSMITION_OMP is not null" + " and TA.DATE_TRANSMITION_OMP>=?"
					+ " and TA.DATE_TRANSMITION_OMP<=?" + " Group by TA.DATE_TRANSMITION_OMP,TA.ID_OMP";

			preparedStatement = conn.prepareStatement(sql);

			int cpt = 1;

			preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(startDate));
			preparedStatement.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(endDate));

			rs = preparedStatement.executeQuery();
			while (rs.next())
			{
				// Columns are read by position, matching the select order: transmission date, OMP
				// id, count.
				java.sql.Date dateTransmission = rs.getDate(1);
				String idOmp = rs.getString(2);
				int nbTa = rs.getInt(3);

				OmpTransmissionRow row = new OmpTransmissionRow();
				row.setNbTa(nbTa);
				row.setIdOmp(idOmp);
				row.setDateTransmission(dateTransmission);
				retour.add(row);
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Error while reading list Ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}

	/**
	 * Overload that filters on payment date rather than on payment presence and infraction date.
	 * Both bounds are exclusive and must be non-null, since getTime is called on them. Example:
	 * with bounds at midnight of two consecutive days, a payment stamped exactly at either
	 * midnight is excluded.
	 */
	public List getListTaRegles(Date dateDebutPaiement, Date dateFinPaiement) throws DataAccessException
	{
		List retour = new ArrayList();

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try
		{
			conn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			preparedStatement = conn.prepareStatement("select " + getFieldList() + " from " + getTableName()
					+ " where DATE_PAIEMENT>? and DATE_PAIEMENT<?");
			int count = 1;
			preparedStatement.setTimestamp(count++, new Timestamp(dateDebutPaiement.getTime()));
			preparedStatement.setTimestamp(count++, new Timestamp(dateFinPaiement.getTime()));

			rs = preparedStatement.executeQuery();

			while (rs.next())
			{
				System.out.println("TaBeanAccessor.getListTaRegles()");
				retour.add(decode(rs));
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ta", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, preparedStatement, rs);
		}
		return retour;
	}
}
