/*
 * Reads the bulletins of a daily service and inserts new bulletins inside a transaction paired
 * with an identifier generator. The read takes its connection from the ConnectionProvider in the
 * context and returns every decoded row in default order. The insert assigns a new identifier and
 * writes through the inherited insert. It then confirms the identifier and commits, or discards it
 * and rolls back if the write fails.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBulletinBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Cette classe offre l'accès aux données des BulletinBean */
public class BulletinBeanAccessor extends AbstractBulletinBeanAccessor implements IBulletinBeanAccessor {
	/** Constructeur interne */
	protected BulletinBeanAccessor(IContext context) {
		super(context);
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor#getByServiceJournalier(com.telroren.logipol.model.oid.ServiceJournalierOID)
	 */
	public List getByServiceJournalier(ServiceJournalierOID oid) throws DataAccessException {
		List returned = new ArrayList();

		Connection jdbcConnection = null;
		PreparedStatement jdbcStatement = null;
		ResultSet jdbcResult = null;

		try {
			// The connection comes from the context's ConnectionProvider and is released in the
			// finally block along with the statement and result set.
			jdbcConnection = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// The service identifier goes to LIKE with no pattern added, so it acts as an equality
			// test unless it holds wildcard characters; oid must not be null.
			jdbcStatement = jdbcConnection.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE ID_SERVICE_JOURNALIER like ? "+getDefaultOrderByClause());
			jdbcStatement.setString(1, oid.getIdServiceJournalier());

			jdbcResult = jdbcStatement.executeQuery();
 
			while (jdbcResult.next()) {
				returned.add(decode(jdbcResult));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des Bulletin", ex);
		} finally {
			DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
		}
		return returned;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBulletinBeanAccessor#insert(com.telroren.logipol.model.bean.IBulletinBean)
	 */
	protected void insert(IBulletinBean bean) throws DataAccessException {
		// The generator is looked up in the context under its own fixed key.
		IIdentifiantGenerator identifiantGenerator =
			(IIdentifiantGenerator) getContext().get(
				"identifiant.BulletinBean");
		ITransaction transaction = null;

		try {
		try {
			transaction = createTransaction();
			transaction.begin();

			// A new identifier is generated for every insert, overwriting any existing one.
			bean.setIdentifiant(identifiantGenerator.nextIdentifiant(bean));

			try {
				super.insert(bean);
			} catch (DataAccessException insertException) {
				identifiantGenerator.discardIdentifiant();
				transaction.rollback();
				throw insertException;
			}

			identifiantGenerator.commitIdentifiant();
			transaction.commit();

		} catch (IdentifiantGeneratorException e) {
			// The generator failed after the transaction began, so the rollback undoes any work
			// already done.
			transaction.rollback();
			throw new DataAccessException(e);
		} catch (SQLException ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw new DataAccessException(ex);
		} finally {
			if (transaction != null) {
				transaction.end();
			}
		}
		} catch (SQLException ex) {
			// Wraps SQLExceptions raised by rollback or end in the inner handlers.
			throw new DataAccessException(ex);
		}
	}
}
