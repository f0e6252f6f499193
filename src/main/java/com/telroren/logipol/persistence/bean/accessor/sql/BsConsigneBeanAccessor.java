/*
 * Reads the consignes of a bulletin and inserts new ones inside a transaction that also reserves
 * an identifier. The read takes its connection from the ConnectionProvider stored in the context
 * and closes it through DbToolkit.clean. The insert always assigns a fresh identifier and writes
 * through the inherited insert. It then confirms the identifier and commits, or gives the
 * identifier back and rolls back on failure.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.accessor.IBsConsigneBeanAccessor;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBsConsigneBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
* Cette classe offre l'accès aux données des BsConsigneBean
*  
*/
public class BsConsigneBeanAccessor extends AbstractBsConsigneBeanAccessor implements IBsConsigneBeanAccessor {
	
	/**
	 * Constructeur interne
	 * @param context le context d'exécution
	 */
	protected BsConsigneBeanAccessor(IContext context) {
		super(context);
	}

	/*
	 * @see com.telroren.logipol.model.bean.accessor.IBsConsigneBeanAccessor#getByBulletin(com.telroren.logipol.model.oid.BulletinOID)
	 */
	public List getByBulletin(BulletinOID oid) throws DataAccessException {
    List returned = new ArrayList();

    Connection jdbcConnection = null;
    PreparedStatement jdbcStatement = null;
    ResultSet jdbcResult = null;

    try {
      // The connection is looked up in the context under the ConnectionProvider class key rather
      // than through getConnection.
      jdbcConnection = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
      // LIKE receives the bulletin identifier unchanged, with no pattern added, so it acts as an
      // equality test unless the identifier holds wildcard characters.
      jdbcStatement = jdbcConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_BULLETIN like ? " + getDefaultOrderByClause());
      jdbcStatement.setString(1, oid.getIdBulletin());

      jdbcResult = jdbcStatement.executeQuery();

      while (jdbcResult.next()) {
        returned.add(decode(jdbcResult));
      }
    } catch (SQLException ex) {
      throw new DataAccessException("Une erreur est survenue lors de la lecture des BsConsigne(s)", ex);
    } finally {
      DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
    }
    return returned;

  }
	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBsConsigneBeanAccessor#insert(com.telroren.logipol.model.bean.IBsConsigneBean)
	 */
	protected void insert(IBsConsigneBean bean) throws DataAccessException {
		IIdentifiantGenerator identifiantGenerator =
			(IIdentifiantGenerator) getContext().get(
				"identifiant.BsConsigne");
		ITransaction transaction = null;

		try {
		try {
			transaction = createTransaction();
			transaction.begin();

			// Any identifier already set on the bean is replaced.
			bean.setIdentifiant(identifiantGenerator.nextIdentifiant(bean));

			try {
				super.insert(bean);
			} catch (DataAccessException insertException) {
				// The reserved identifier is discarded and the transaction rolled back before the
				// insert error propagates.
				identifiantGenerator.discardIdentifiant();
				transaction.rollback();
				throw insertException;
			}

			identifiantGenerator.commitIdentifiant();
			transaction.commit();

		} catch (IdentifiantGeneratorException e) {
			transaction.rollback();
			throw new DataAccessException(e);
		} catch (SQLException ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw new DataAccessException(ex);
		} finally {
			if (transaction != null) {
				// end() runs once a transaction exists, whatever the outcome.
				transaction.end();
			}
		}
		} catch (SQLException ex) {
			// SQLExceptions from rollback or end in the inner handlers are wrapped here.
			throw new DataAccessException(ex);
		}
	}

}
