/*
 * Searches and inserts OTV records over JDBC on top of the inherited accessor, which supplies the
 * connection, table name, field list, row decoding and base insert. Each search builds a WHERE
 * clause only from its non-null arguments and prepares one statement. It binds values in the same
 * order the conditions were appended, decodes every row into a list and releases connection,
 * statement and result set in finally. Inserts run in a transaction and take their identifier from
 * a generator held in the context, giving it back when the insert fails.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IOtvBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOtvBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OtvBeanAccessor extends AbstractOtvBeanAccessor implements
		IOtvBeanAccessor {
	protected OtvBeanAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Any mix of name, dwelling type, street and town can be given, each compared with like
	 * against a formatPattern value; with no argument set the query has no WHERE clause and
	 * returns the whole table.
	 */
	public List getSearchByCriteria(final String nom,
			final String libelleVoie,
			final String ville,
			final TypeHabitation habitation,
			final Date dateFrom,
			final Date dateTo) throws DataAccessException {

		List list = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			// The first condition opens with ' where ' and later ones with ' and ', so nom plus
			// ville gives ' where <nom expr> like ? and <ville expr> like ?'.
			String where = "";
			if (null != nom) {
				where = where.equals("") ? " where " : where + " and ";
				where += formatUpperCase(IOtvBean.Nom, "NOM") + " like ?";
			}
			if (null != habitation) {
				where = where.equals("") ? " where " : where + " and ";
				where +=
					formatUpperCase(IOtvBean.IdTypeHabitation, "ID_TYPE_HABITATION")
							+ " like ?";
			}
			if (null != libelleVoie) {
				where = where.equals("") ? " where " : where + " and ";
				where +=
					formatUpperCase(IOtvBean.LibelleVoie, "LIBELLE_VOIE")
							+ " like ?";
			}
			if (null != ville) {
				where = where.equals("") ? " where " : where + " and ";
				where += formatUpperCase(IOtvBean.Ville, "VILLE") + " like ?";
			}
			// Both dates are needed for a date filter, which keeps records whose
			// departure-to-return span overlaps the period: a stay from day 5 to day 12 matches a
			// search from day 10 to day 20 because 12 >= 10 and 5 <= 20.
			if (dateFrom != null && dateTo != null) {
				where =
					where.equals("") ? " where DATE_RETOUR >= ? and "
							+ "DATE_DEPART <= ?" : where + " and "
							+ "DATE_RETOUR >= ? and DATE_DEPART <= ?";
			}

			ps =
				con.prepareStatement("SELECT " + getFieldList() + " FROM "
						+ getTableName() + where);
			// Placeholders count from 1, and these blocks must follow the clause-building order
			// above or values land on the wrong condition.
			int i = 1;
			if (null != nom) {
				ps.setString(i++, formatPattern(nom));
			}
			if (null != habitation) {
				ps.setString(i++, formatPattern(habitation.getIdTypeHabitation()));
			}
			if (null != libelleVoie) {
				ps.setString(i++, formatPattern(libelleVoie));
			}
			if (null != ville) {
				ps.setString(i++, formatPattern(ville));
			}
			if (dateFrom != null && dateTo != null) {
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFrom));
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateTo));
			}

			rs = ps.executeQuery();
			int count = 0;
			while (rs.next()) {
				count++;
				list.add(decode(rs));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading otv list", ex);
		} finally {
			DbToolkit.clean(con, ps, rs);
		}

		return list;
	}

	/**
	 * Joins OTV to RUE on ID_RUE so that the sector of the record's street can be filtered; with
	 * no sector and no full date pair, only the join condition applies.
	 */
	public List getSearchBySecteur(final Secteur secteur,
			final Date dateFrom,
			final Date dateTo) throws DataAccessException {

		List list = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			String where = " WHERE OTV.ID_RUE=RUE.ID_RUE ";

			if (null != secteur) {
				where +=
					" and "
							+ formatUpperCase(IRueBean.IdSecteur,
									"RUE.ID_SECTEUR") + " like ?";
			}
			if (dateFrom != null && dateTo != null) {
				where +=
					" and OTV.DATE_RETOUR >= ? and OTV.DATE_DEPART <= ?";
			}

			// Fields are prefixed with OTV so that columns present in both tables, such as ID_RUE,
			// resolve to the OTV table.
			ps =
				con.prepareStatement("SELECT "
						+ AccessorUtil.prefixFields(getFieldList(), "OTV") + " FROM "
						+ getTableName() + ",RUE " + where);
			int i = 1;
			if (null != secteur) {
				ps.setString(i++, formatPattern(secteur.getIdSecteur()));
			}
			if (dateFrom != null && dateTo != null) {
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFrom));
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateTo));
			}

			rs = ps.executeQuery();
			int count = 0;
			while (rs.next()) {
				count++;
				list.add(decode(rs));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading otv list by secteur", ex);
		} finally {
			DbToolkit.clean(con, ps, rs);
		}

		return list;
	}

	/**
	 * Joins OTV_IDENTITE on ID_OTV, keeping identity rows whose ID_QUALITE_OTV matches
	 * '_PROPRIETAIRE_', where each underscore is a single-character like wildcard; an OTV appears
	 * once for each matching identity row.
	 */
	public List getSearchByProprietaire(final String nom,
			final Date dateFrom,
			final Date dateTo) throws DataAccessException {

		List list = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			String where =
				" WHERE OTV.ID_OTV=OTV_IDENTITE.ID_OTV "
						+ " and OTV_IDENTITE.ID_QUALITE_OTV like '_PROPRIETAIRE_'";

			if (null != nom) {
				where +=
					" and "
							+ formatUpperCase(IOtvIdentiteBean.Nom,
									"OTV_IDENTITE.NOM") + " like ?";
			}
			
			if (dateFrom != null && dateTo != null) {
				where +=
						" and OTV.DATE_RETOUR >= ? and OTV.DATE_DEPART <= ?";
			}

			ps =
				con.prepareStatement("SELECT "
						+ AccessorUtil.prefixFields(getFieldList(), "OTV") + " FROM "
						+ getTableName() + ",OTV_IDENTITE " + where);
			int i = 1;
			if (null != nom) {
				ps.setString(i++, formatPattern(nom));
			}
			if (dateFrom != null && dateTo != null) {
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFrom));
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateTo));
			}

			rs = ps.executeQuery();
			int count = 0;
			while (rs.next()) {
				count++;
				list.add(decode(rs));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading otv list by proprietaire", ex);
		} finally {
			DbToolkit.clean(con, ps, rs);
		}

		return list;
	}

	/**
	 * The identifier is committed before the transaction on success; if the base insert fails, the
	 * identifier is discarded and the transaction rolled back before rethrowing, and finally ends
	 * the transaction in every case.
	 */
	protected void insert(final IOtvBean object) throws DataAccessException {
		IIdentifiantGenerator generator = null;
		try {
		generator =
				(IIdentifiantGenerator) getContext().get("identifiant.Otv");

		ITransaction trans = null;
			try {
				trans = createTransaction();
				trans.begin();

				object.setIdentifiant(generator.nextIdentifiant(object));
				try {
					super.insert(object);
				} catch (DataAccessException e) {
					generator.discardIdentifiant();
					trans.rollback();
					throw e;
				}
				generator.commitIdentifiant();
				trans.commit();
			} catch (IdentifiantGeneratorException ex) {
				trans.rollback();
				throw new DataAccessException(ex);
			} catch (SQLException ex) {
				if (trans != null)
					trans.rollback();
				throw new DataAccessException(ex);
			} finally {
				if (trans != null)
					trans.end();
			}
		} catch (SQLException e) {
			// Catches SQLException thrown by rollback or end inside the inner handlers, which the
			// inner try cannot catch.
			throw new DataAccessException(e);
		}
	}
}
