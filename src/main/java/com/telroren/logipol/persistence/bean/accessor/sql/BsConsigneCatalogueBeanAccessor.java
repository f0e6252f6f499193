/*
 * Lists consigne catalogue entries through JDBC, either every row with a given active flag or
 * those also matching optional name, text and date criteria. Both methods build a query, bind
 * parameters in the order the conditions were added, decode every row and release resources
 * through DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.accessor.IBsConsigneCatalogueBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBsConsigneCatalogueBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Cette classe offre l'accès aux données des BsConsigneCatalogueBean */
public class BsConsigneCatalogueBeanAccessor extends AbstractBsConsigneCatalogueBeanAccessor implements IBsConsigneCatalogueBeanAccessor {

	
	/** Constructeur interne
	* @param context le context d'exécution
	*/
	protected BsConsigneCatalogueBeanAccessor(IContext context) {
		super(context);
	}

	/*
	* @see com.telroren.logipol.model.bean.accessor.IBsConsigneCatalogueBeanAccessor#getIfActif(boolean)
	*/
	public List getIfActif(boolean actif) throws DataAccessException {
		// Filters on actif only, with rows sorted by getDefaultOrderByClause.
		List returned = new ArrayList();
		Connection jdbcConnection = null;
		PreparedStatement jdbcStatement = null;
		ResultSet jdbcResult = null;
		try {
			jdbcConnection = getConnection();
			jdbcStatement = jdbcConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? " + getDefaultOrderByClause());
			jdbcStatement.setBoolean(1, actif);
			jdbcResult = jdbcStatement.executeQuery();
			while (jdbcResult.next()) {
				returned.add(decode(jdbcResult));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading Catalogue de Consigne ", ex);
		} finally {
			DbToolkit.clean(jdbcConnection,jdbcStatement,jdbcResult);
		}
		return returned;	
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.IBsConsigneCatalogueBeanAccessor#getBySearchCriterias(java.lang.String, java.util.Date, java.lang.String, boolean)
	 */
	public List getBySearchCriterias(String nom, Date date, String consigne, boolean actif) throws DataAccessException {
		List returned = new ArrayList();

		Connection jdbcConnection = null;
		PreparedStatement jdbcStatement = null;
		ResultSet jdbcResult = null;

		try {
			jdbcConnection = getConnection();
			// Each non-null criterion appends one " and" condition after the mandatory ACTIF test,
			// so a null argument simply drops that filter.
			String where = "";
			if (nom != null) {
				where = where + " and " + formatUpperCase(IBsConsigneCatalogueBean.Nom,"NOM") + " like ?";
			}
			if (consigne != null) {
				where = where + " and " + formatUpperCase(IBsConsigneCatalogueBean.Consigne,"CONSIGNE") + " like ?";
			}
			// A date matches entries whose validity period contains it, both ends included:
			// DATE_DEBUT <= date and DATE_FIN >= date.
			if (date != null) {
				where = where + " and (DATE_DEBUT<=? AND DATE_FIN>=?)";
			}
			// Unlike getIfActif, this query appends no order clause, so row order is left to the
			// database.
			jdbcStatement =
				jdbcConnection.prepareStatement(
					"SELECT "
						+ getFieldList()
						+ " FROM "
						+ getTableName()
						+ " where ACTIF=?"
						+ where);

			jdbcStatement.setBoolean(1, actif);
			
			// Position 1 holds actif, so optional values start at 2 and follow the order of the
			// clauses above; with nom and date given and consigne null, nom goes to 2 and the date
			// to 3 and 4.
			int index = 2;
			
			if (nom != null) {
				jdbcStatement.setString(index++, formatPattern(nom));
			}

			if (consigne != null) {
				jdbcStatement.setString(index++, formatPattern(consigne));
			}

			if (date != null) {
				// The same date fills both placeholders of the period test.
				jdbcStatement.setTimestamp(index++, DbToolkit.getDateAsTimestamp(date));
				jdbcStatement.setTimestamp(index++,DbToolkit.getDateAsTimestamp(date));
			}

			jdbcResult = jdbcStatement.executeQuery();

			int nb = 0;

			while (jdbcResult.next()) {
				nb++;
				returned.add(decode(jdbcResult));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading Catalogue consigne list", ex);
		} finally {
			DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
		}
		return returned;
	}
}
