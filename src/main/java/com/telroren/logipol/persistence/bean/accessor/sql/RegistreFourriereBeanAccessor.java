/*
 * Reads rows of the impound register (getTableName()) by building a SELECT on the fly, binding its
 * parameters and turning each row into a bean with decode, and writes new rows under a transaction
 * with a generated identifier. Each finder first builds the SQL text by appending one condition
 * per non-null argument, then binds values in that same order, so text and bindings must stay in
 * step. Finders with a related table add it to FROM and join on its ID column. Finder errors
 * surface as DataAccessException, and the connection, statement and result set are passed to
 * DbToolkit.clean in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IRegistreFourriereBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegistreFourriereBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Inherits getConnection, getFieldList, getTableName, decode, formatPattern, formatUpperCase and
 * the base insert from AbstractRegistreFourriereBeanAccessor, and adds the search methods of
 * IRegistreFourriereBeanAccessor.
 */
public class RegistreFourriereBeanAccessor extends
		AbstractRegistreFourriereBeanAccessor implements
		IRegistreFourriereBeanAccessor {

	/**
	 * Protected, so only subclasses and classes in this package can create it; the context is kept
	 * by the superclass and read back through getContext() in insert.
	 */
	protected RegistreFourriereBeanAccessor (IContext context) {
		super (context);
	}
	
 	/**
 	 * Returns the rows whose colour label matches attricouleur, optionally limited to a
 	 * DATE_CONSTATATION range; with every filter null it returns the whole table. With all three
 	 * set the SQL is "SELECT <fields> FROM T, COULEUR WHERE  COULEUR.ID_COULEUR=T.ID_COULEUR AND
 	 * <label expr> like ? AND T.DATE_CONSTATATION>=? AND T.DATE_CONSTATATION<=?", bound as 1
 	 * pattern, 2 datemin, 3 datemax.
 	 */
 	public List getByCouleur (String attricouleur, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			// Counts the conditions already appended: while it is 0 the next condition opens with
			// WHERE, and once it is above 0 it is joined with AND.
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			// COULEUR is added to FROM only when it is filtered on, so an unfiltered search does
			// not join it.
			if (attricouleur != null) {
				query = new StringBuffer (query).append (", COULEUR").toString();
			}
			if (attricouleur != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				// The join condition and the label test are written as one condition ending in
				// "AND", so the counter is raised only once for both.
				query = new StringBuffer (query)
				.append (" COULEUR.ID_COULEUR=").append (getTableName()).append (".ID_COULEUR AND ")
				.toString ();
				query = new StringBuffer (query)
				.append (formatUpperCase(ICouleurBean.Libelle, "COULEUR.LIBELLE"))
				.append (" like ?").toString ();
			}
			// Both date bounds are inclusive, and either can be left null to leave that end open;
			// with only datemax set the query is "... FROM T WHERE T.DATE_CONSTATATION<=?" and the
			// date goes to index 1.
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			// The parameters are bound below in the same order the conditions were appended
			// (label, then datemin, then datemax); changing the order of one block without the
			// other would bind values to the wrong placeholders.
			ps = c.prepareStatement (query);
			int index = 1;
			if (attricouleur != null) {
				String strpattern = formatPattern (attricouleur);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				// Dates are bound as timestamps through DbToolkit.getDateAsTimestamp rather than
				// as plain dates.
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			// Each row becomes one bean through decode, so the list follows the database's row
			// order, as no ORDER BY is given.
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			// In finally, so it runs whether the query succeeds or throws; c, ps or rs may still
			// be null if the failure came before they were set.
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Date-range-only search; with both bounds null no WHERE is added and every row is returned,
	 * and with both set the range is datemin <= DATE_CONSTATATION <= datemax.
	 */
	public List getByDateDeConstatation (Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Same pattern as the colour search, but the plate number is a column of the register itself,
	 * so no extra table is joined.
	 */
	public List getByImmatriculation (String immatriculation, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (immatriculation != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				// The column is left unqualified because only one table is in FROM.
				query = new StringBuffer (query)
				.append (formatUpperCase (IRegistreFourriereBean.Immatriculation, "IMMATRICULATION"))
				.append (" like ?").toString ();
			}
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			if (immatriculation != null) {
				String strpattern = formatPattern (immatriculation);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Searches owner identities: joins FOURRIERE_IDENTITE on ID_REGISTRE_FOURRIERE, keeps only
	 * identities of the quality bound below, and matches the pattern against the last name or the
	 * first name.
	 */
	public List getByNomProprietaire (String nomproprietaire, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (nomproprietaire != null) {
				// The identity table joins the register one-to-many, so a register row with
				// several matching identities of that quality is returned once per match.
				query = new StringBuffer (query).append (", FOURRIERE_IDENTITE").toString();
			}
			if (nomproprietaire != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				// The counter only feeds the "== 0" and "> 0" tests, so adding 3 here gives the
				// same SQL as adding 1: later date conditions are joined with AND.
				i__ += 3;
				query = new StringBuffer (query)
				.append (" FOURRIERE_IDENTITE.ID_REGISTRE_FOURRIERE=").append (getTableName()).append (".ID_REGISTRE_FOURRIERE AND ")
				.toString ();
				// The quality id is a parameter, not a literal; its value is bound first among
				// this block's three parameters.
				query = new StringBuffer (query)
				.append (" FOURRIERE_IDENTITE.ID_QUALITE_FOURRIERE=? AND ")
				.append ("(")
				.toString ();
				// The parentheses keep the OR between last and first name inside this condition;
				// without them a date condition joined by AND would bind only to the PRENOM test.
				query = new StringBuffer (query)
				.append (formatUpperCase(IFourriereIdentiteBean.Nom, "FOURRIERE_IDENTITE.NOM"))
				.append (" like ?")
				.append (" OR ")
				.append (formatUpperCase(IFourriereIdentiteBean.Prenom, "FOURRIERE_IDENTITE.PRENOM"))
				.append (" like ?")
				.append (")")
				.toString ();
			}
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			// Three parameters come from this filter: 1 the quality "_PROPRIETAIRE_", 2 and 3 the
			// same pattern for NOM and PRENOM, so datemin and datemax land at 4 and 5 when all
			// filters are set.
			if (nomproprietaire != null) {
				String strpattern = formatPattern (nomproprietaire);
				ps.setString (index++, "_PROPRIETAIRE_");
				ps.setString (index++, strpattern);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Matches the pattern against NUMERO_TA of the register, optionally within the date range;
	 * same build and bind order as the plate search.
	 */
	public List getByNumeroTA (String numeroTa, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (numeroTa != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (formatUpperCase(IRegistreFourriereBean.NumeroTa, "NUMERO_TA"))
				.append (" like ?")
				.toString ();
			}
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			if (numeroTa != null) {
				String strpattern = formatPattern (numeroTa);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Matches the pattern against LIBELLE_VOIE, the street label stored on the register row, with
	 * the same optional date bounds.
	 */
	public List getByRue (String attrirue, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (attrirue != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (formatUpperCase(IRegistreFourriereBean.LibelleVoie,"LIBELLE_VOIE"))
				.append (" like ?")
				.toString ();
			}
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			if (attrirue != null) {
				String strpattern = formatPattern (attrirue);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}

	/**
	 * Joins TYPE_VEHICULE on ID_TYPE_VEHICULE only when a type is given and matches its label;
	 * e.g. type, datemin and datemax all set gives parameters 1 pattern, 2 datemin, 3 datemax.
	 */
	public List getByTypeVehicule (String typevehicule, Date datemin, Date datemax, boolean match) throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList ();
		try {
			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
				.append ("SELECT ")
				.append (AccessorUtil.prefixFields (getFieldList(), getTableName()))
			.append (" FROM ").append (getTableName ()).toString ();
			if (typevehicule != null) {
				query = new StringBuffer (query).append (", TYPE_VEHICULE").toString();
			}
			if (typevehicule != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				// As with the colour search, the join and the label test share one counter
				// increment because the join text already ends in AND.
				query = new StringBuffer (query)
				.append (" TYPE_VEHICULE.ID_TYPE_VEHICULE=").append (getTableName()).append (".ID_TYPE_VEHICULE AND ")
				.toString ();
				query = new StringBuffer (query)
				.append (formatUpperCase(ITypeVehiculeBean.Libelle, "TYPE_VEHICULE.LIBELLE"))
				.append (" like ?").toString ();
			}
			if (datemin != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION>=?")
				.toString ();
			}
			if (datemax != null) {
				if (i__ == 0) {
					query = new StringBuffer (query).append (" WHERE ").toString ();
				}
				if (i__ > 0) {
					query = new StringBuffer (query).append (" AND ").toString ();
				}
				i__++;
				query = new StringBuffer (query)
				.append (getTableName()).append (".DATE_CONSTATATION<=?")
				.toString ();
			}
			ps = c.prepareStatement (query);
			int index = 1;
			if (typevehicule != null) {
				String strpattern = formatPattern (typevehicule);
				ps.setString (index++, strpattern);
			}
			if (datemin != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemin));
			}
			if (datemax != null) {
				ps.setTimestamp (index++, DbToolkit.getDateAsTimestamp (datemax));
			}
			rs = ps.executeQuery ();
			while (rs.next ()) {
				list.add (decode (rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException ("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean (c, ps, rs);
		}
		return list;
	}


	/**
	 * Joins FOURRIERES on ID_FOURRIERE when a name is given and matches its NOM; otherwise it only
	 * applies the date bounds, like the other finders.
	 */
	public List getByFourriere(String nomfourriere, Date datemin, Date datemax,
			boolean egalite) throws DataAccessException {

		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();

		try {

			c = getConnection();
			int i__ = 0;
			String query = new StringBuffer()
			.append("select ")
			.append(AccessorUtil.prefixFields(getFieldList(), getTableName()))
			.append(" from ").append(getTableName ()).toString();
			if (nomfourriere != null) {
				// Written without a leading space, which SQL accepts after the table name.
				query = new StringBuffer(query).append(",FOURRIERES").toString();
			}
			if (nomfourriere != null) {
				if (i__ == 0) {
					query = new StringBuffer(query).append(" where ").toString();
				}

				if(i__ > 0) {
					query = new StringBuffer(query).append(" and ").toString();
				}

				i__++;
				query = new StringBuffer(query)
				.append(" FOURRIERES.ID_FOURRIERE=").append(getTableName()).append(".ID_FOURRIERE AND ").toString();
				query = new StringBuffer(query).append(formatUpperCase(IFourrieresBean.Nom, "FOURRIERES.NOM")).append(" like ?").toString();
			}

			if (datemin != null) {
				if(i__ == 0){
					query = new StringBuffer(query).append(" WHERE ").toString();
				}
				if(i__ > 0){
					query = new StringBuffer(query).append(" AND ").toString();
				}
				i__++;

				query = new StringBuffer(query).append(getTableName()).append(".DATE_CONSTATATION>=?").toString();
			}

			if (datemax != null) {
				if(i__ == 0){
					query = new StringBuffer(query).append(" WHERE ").toString();
				}
				if(i__ > 0){
					query = new StringBuffer(query).append(" AND ").toString();
				}
				i__++;

				query = new StringBuffer(query).append(getTableName()).append(".DATE_CONSTATATION<=?").toString();
			}


			ps = c.prepareStatement(query);

			int index = 1;
			if (nomfourriere != null) {
				String strpattern = formatPattern(nomfourriere);

				ps.setString(index++, strpattern);
			}

			if (datemin != null) {
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemin));
			}

			if (datemax != null ) {
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemax));
			}

			rs = ps.executeQuery();

			while (rs.next()) {

				list.add(decode(rs));
			}
		}catch (SQLException e) {
			throw new DataAccessException("Error while reading RegistreFourriere list", e);
		} finally {

			DbToolkit.clean(c,ps,rs);
		}
		return list;
	}


	/**
	 * Inserts a bean inside a transaction after giving it a new identifier from the generator. The
	 * identifier is committed to the generator only after a successful row insert, and discarded
	 * if the insert fails, so a failed insert does not use up a number.
	 */
	protected void insert(IRegistreFourriereBean bean) throws DataAccessException {

		// The generator is looked up from the context under this key on each call; an object of
		// another type there would fail the cast before any transaction starts.
		IIdentifiantGenerator gen = (IIdentifiantGenerator) getContext().get("identifiant.registreFourriere");

		ITransaction transaction = null;

		try {
			try {

				// The transaction is created and begun before the identifier is taken, so both the
				// generator step and the row insert happen inside it.
				transaction = createTransaction();

				transaction.begin();

				// The identifier must be set on the bean before super.insert, which writes the
				// bean's values; afterwards commitIdentifiant runs before transaction.commit, so
				// the generator is confirmed before the row is committed.
				bean.setIdentifiant(gen.nextIdentifiant(bean));

				try {
					super.insert(bean);

				} catch (DataAccessException e) {

					// si l'insertion a echoue
					gen.discardIdentifiant();
					// The identifier is discarded before the rollback, and the original
					// DataAccessException is rethrown unchanged so the caller sees the insert
					// failure itself.
					transaction.rollback();
					throw e;
				}


				// Validation du generateur d'identifant, i.e. l'incrementation
				gen.commitIdentifiant();

				// Confirme en base !
				transaction.commit();


			} catch(IdentifiantGeneratorException e) {
				// A generator failure, from nextIdentifiant or commitIdentifiant, rolls back the
				// row work and is rethrown wrapped in DataAccessException.
				transaction.rollback();
				throw new DataAccessException(e);

			} catch (SQLException e) {
				// The null check covers a failure in createTransaction, where there is nothing to
				// roll back.
				if (transaction != null){
					transaction.rollback();
				}
				throw new DataAccessException(e);
			} finally {
				// end() runs after commit, after rollback, or after any exception, once a
				// transaction exists.
				if (transaction != null){
					transaction.end();
				}
			}
		} catch (SQLException e) {
			// Catches SQLException thrown from rollback or end in the inner handlers and wraps it
			// as DataAccessException.
			throw new DataAccessException(e);
		}
	}

	/**
	 * Searches by folder number: matches the IDENTIFIANT column against the formatted pattern
	 * through the shared executeQuery helper, with the same optional date bounds.
	 */
	public List getNumDossier(String attriidentifiant, Date datemin, Date datemax)  throws DataAccessException{
		// Passed verbatim as the WHERE condition; its single placeholder is bound to the pattern.
		String elem = "IDENTIFIANT like ?";
		try {
			return executeQuery(elem, formatPattern (attriidentifiant), datemin, datemax);
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading RegistreFourriere list", e);
		}
	}

	/**
	 * Searches by the follow-up agent. The register is always joined to AGENT on ID_AGENT_SUIVI,
	 * so a register row with no matching agent is never returned, even with every filter null.
	 */
	public List getByAgent(String attriagent, Date datemin, Date datemax)
	throws DataAccessException {

		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();

		try {
			c = getConnection();

			// The join is written with its own WHERE, so every optional condition after it is
			// appended with " and " and no counter is needed.
			String query = new StringBuffer()
			.append("select ")
			.append(AccessorUtil.prefixFields(getFieldList(), getTableName()))
			.append(" from ").append(getTableName()).append(",AGENT where ")
			.append(getTableName()).append(".ID_AGENT_SUIVI=AGENT.ID_AGENT")
			.toString();

			if(attriagent != null){

				// Concatenation de string selon le fournisseur de la base
				int dialect = getDialect().getVendor();

				// String concatenation syntax differs by database, so the full name "NOM PRENOM"
				// is built with CONCAT on MySQL, || on Oracle and + on Access and SQL Server; the
				// pattern is then matched against that combined string.
				if (dialect == DbToolkit.DATABASE_MYSQL) {
					query = new StringBuffer(query)
					.append(" and CONCAT(AGENT.NOM,' ',AGENT.PRENOM) like ?").toString();
				}
				else if (dialect == DbToolkit.DATABASE_ORACLE) {
					query = new StringBuffer(query)
					.append(" and AGENT.NOM||' '||AGENT.PRENOM like ?").toString();
				}

				else if (dialect == DbToolkit.DATABASE_ACCESS ||
				dialect == DbToolkit.DATABASE_SQLSERVER) {
					query = new StringBuffer(query)
					.append(" and AGENT.NOM+' '+AGENT.PRENOM like ?").toString();
				}
			}

			// Date bounds are inclusive and appended in the order datemin then datemax, which the
			// bindings below follow.
			if(datemin != null ){
				query = new StringBuffer(query).append(" and ")
				.append(getTableName()).append(".DATE_CONSTATATION>=?").toString();
			}

			if(datemax != null ){
				query = new StringBuffer(query).append(" and ")
				.append(getTableName()).append(".DATE_CONSTATATION<=?").toString();
			}

			ps = c.prepareStatement(query);

			// Binding order matches the text: the agent pattern at 1 when given, then datemin,
			// then datemax.
			int index = 1;
			if(attriagent != null){
				String strpattern = formatPattern(attriagent);

				ps.setString(index++, strpattern);
			}

			if(datemin != null ){
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemin));
			}

			if(datemax != null ){
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemax));
			}

			rs = ps.executeQuery();



			while (rs.next()) {

				list.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading RegistreFourriere list", e);

		} finally {
			DbToolkit.clean(c, ps, rs);
		}

		return list;
	}

	/**
	 * Searches by remarks: matches OBSERVATIONS against the formatted pattern through
	 * executeQuery, with the same optional date bounds.
	 */
	public List getByCommentaire(String attrobservation, Date datemin, Date datemax)  throws DataAccessException{
		String elem = "OBSERVATIONS like ?";
		try {
			return executeQuery(elem, formatPattern (attrobservation), datemin, datemax);
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading RegistreFourriere list", e);
		}
	}


	/**
	 * Returns vehicles recorded eight or more days before now that have neither a removal date nor
	 * a final exit date.
	 */
	public List getAbusif(Date datemin, Date datemax)  throws DataAccessException{

		// The cutoff is the current time moved back 8 calendar days; a call at 10:00 on the 20th
		// gives 10:00 on the 12th, and rows with DATE_CONSTATATION up to that instant qualify.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, -8);
		Date limite = date.getTime();

		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();
		try {
			c = getConnection();


			// vehicules constates depuis plus de 8 jours, ni enleves ni sortis definitivement
			String query = new StringBuffer()
			.append("select ")
			.append(AccessorUtil.prefixFields(getFieldList(), getTableName()))
			.append(" from ").append(getTableName()).append(" where REGISTRE_FOURRIERE.DATE_CONSTATATION<=?")
			.toString();

			// Both conditions test for NULL and take no parameters, so the cutoff is the only
			// value bound.
			query = new StringBuffer(query).append(" and DATE_ENLEVEMENT is null").toString();
			query = new StringBuffer(query).append(" and DATE_SORTIE_DEFINITIVE is null").toString();

			ps = c.prepareStatement(query);
			int index = 1;

			// The cutoff is bound at index 1, the only placeholder in this query.
			ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(limite));



			rs = ps.executeQuery();


			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading RegistreFourriere list", e);
		} finally {
			DbToolkit.clean(c, ps, rs);
		}

		return list;

	}


	/**
	 * Shared by the folder-number and remarks searches: adds elem as the first condition when
	 * pattern is non-null, then the inclusive date bounds. elem must hold exactly one placeholder,
	 * since exactly one string is bound for it.
	 */
	private List executeQuery(String elem, String pattern, Date datemin, Date datemax) throws DataAccessException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List list = new ArrayList();

		try {
			c = getConnection();


			String query = new StringBuffer()
			.append("select ")
			.append(AccessorUtil.prefixFields(getFieldList(), getTableName()))
			.append(" from ").append(getTableName ()).toString();


			// Plays the role of the counter in the other finders: true until a condition is
			// written, so the first condition gets " where " and each later one " and ".
			boolean isFirst = true;
			if(pattern != null){
				// elem is added only when pattern is non-null, so a null pattern drops this filter
				// and binds nothing for it.
				query = new StringBuffer(query).append(" where ").append(elem).toString();
				isFirst = false;
			}

			if(datemin != null ){
				if (isFirst){
					query = new StringBuffer(query).append(" where ").toString();
				}
				else{
					query = new StringBuffer(query).append(" and ").toString();
				}
				isFirst = false;

				query = new StringBuffer(query)
				.append(getTableName()).append(".DATE_CONSTATATION>=?").toString();
			}

			if(datemax != null ){
				if (isFirst){
					query = new StringBuffer(query).append(" where ").toString();
				}
				else{
					query = new StringBuffer(query).append(" and ").toString();
				}
				isFirst = false;

				query = new StringBuffer(query)
				.append(getTableName()).append(".DATE_CONSTATATION<=?").toString();
			}

			ps = c.prepareStatement(query);

			int index = 1;

			// Bound in the same order as appended: pattern, then datemin, then datemax; with
			// pattern null and both dates set, the dates take indexes 1 and 2.
			if(pattern != null){
				ps.setString(index++, pattern);
			}

			if(datemin != null ){
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemin));
			}
			if(datemax != null ){
				ps.setTimestamp(index++,DbToolkit.getDateAsTimestamp(datemax));
			}

			rs = ps.executeQuery();

			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (SQLException e) {

			throw new DataAccessException("Error while reading RegistreFourriere list", e);

		} finally {
			DbToolkit.clean(c, ps, rs);
		}

		return list;
	}
}
