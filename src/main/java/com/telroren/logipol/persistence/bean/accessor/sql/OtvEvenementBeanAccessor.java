/*
 * Reads the events of one OTV, optionally limited to a period on DATE_FAIT, and inserts new events
 * under a generated identifier. Reads take their connection from the ConnectionProvider held in
 * the context and bind the OTV identifier to ID_OTV. They sort with the inherited default order
 * clause, decode each row and release their resources in finally, turning SQL errors into
 * DataAccessException. The insert wraps the inherited insert in a transaction and takes its
 * identifier from the 'identifiant.OtvEvenement' generator.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.accessor.IOtvEvenementBeanAccessor;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOtvEvenementBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OtvEvenementBeanAccessor extends AbstractOtvEvenementBeanAccessor
		implements IOtvEvenementBeanAccessor {

	protected OtvEvenementBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns every event of the given OTV in default order; an OTV with no events yields an empty
	 * list.
	 */
	public List getByOtv(OtvOID idOtv) throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		List beanList = new ArrayList();

		try {
			ConnectionProvider cp =
				(ConnectionProvider) getContext().get(ConnectionProvider.class);

			connection = cp.getConnection();

			statement =
				connection.prepareStatement("SELECT "
						+ getFieldList()
						+ " FROM "
						+ getTableName()
						+ " WHERE ID_OTV like ? "
						+ getDefaultOrderByClause());
			statement.setString(1, idOtv.getIdOtv());

			rs = statement.executeQuery();

			while (rs.next()) {
				beanList.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException(
				"Une erreur est survenue lors de la lecture des PvIdentite",
				e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}

		return beanList;

	}

	/**
	 * Both bounds are inclusive, so an event dated exactly at dateFrom or dateTo is returned.
	 */
	public List getByOtvAndPeriode(OtvOID idOtv,
			Date dateFrom,
			Date dateTo) throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		List beanList = new ArrayList();

		try {
			ConnectionProvider cp =
				(ConnectionProvider) getContext().get(ConnectionProvider.class);

			connection = cp.getConnection();

			statement =
				connection.prepareStatement("SELECT "
						+ getFieldList()
						+ " FROM "
						+ getTableName()
						+ " WHERE ID_OTV like ?"
						+ " and DATE_FAIT >= ? and DATE_FAIT <= ?"
						+ getDefaultOrderByClause());
			// Parameter positions follow the SQL text: the OTV identifier, then the lower and
			// upper DATE_FAIT bounds.
			statement.setString(1, idOtv.getIdOtv());
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateFrom));
			statement.setTimestamp(3, DbToolkit.getDateAsTimestamp(dateTo));

			rs = statement.executeQuery();

			while (rs.next()) {
				beanList.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException(
				"Une erreur est survenue lors de la lecture des PvIdentite",
				e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}

		return beanList;
	}

	/**
	 * Takes the next identifier, runs the base insert, then commits the identifier and the
	 * transaction in that order; if the base insert fails, the identifier is discarded and the
	 * transaction rolled back before the exception is rethrown.
	 */
	protected void insert(final IOtvEvenementBean object)
			throws DataAccessException {
		IIdentifiantGenerator generator = null;
		try {
		generator =
				(IIdentifiantGenerator) getContext().get("identifiant.OtvEvenement");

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
			// Catches SQLException thrown by rollback or end inside the inner handlers.
			throw new DataAccessException(e);
		}
	}
}
