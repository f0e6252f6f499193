/*
 * Reads and writes convocation notices. insert wraps the inherited insert in a transaction and
 * draws each new identifier from the generator stored in the context under
 * "identifiant.ConvocationAvis". getByDate builds a SELECT whose WHERE clause holds zero, one or
 * two bounds on DATE_CONVOCATION.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.bean.accessor.IConvocationAvisBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractConvocationAvisBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Accesseur convocation_avis_ce.
 * Cet accesseur ajoute des requêtes par date de convocation
 */
public class ConvocationAvisBeanAccessor extends AbstractConvocationAvisBeanAccessor implements IConvocationAvisBeanAccessor {
	/**
	 * Constructeur de l'accesseur convocation_avis_ce.
	 * @param context Contexte logipol
	 */
	protected ConvocationAvisBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Steps run in this order: begin the transaction, assign the identifier, insert, then commit
	 * the identifier and finally the transaction.
	 */
	protected void insert(IConvocationAvisBean bean) throws DataAccessException {
		try {
			IIdentifiantGenerator gen = (IIdentifiantGenerator) getContext().get("identifiant.ConvocationAvis");
			ITransaction txn = null;
			try {
				txn = createTransaction();
				txn.begin();
				bean.setIdentifiant(gen.nextIdentifiant(bean));
				try {
					super.insert(bean);
				} catch(DataAccessException ex) {
					// A failed insert gives its identifier back to the generator and undoes the
					// transaction before the error is rethrown.
					gen.discardIdentifiant();
					txn.rollback();
					throw ex;
				}
				gen.commitIdentifiant();
				txn.commit();
			} catch(IdentifiantGeneratorException ex) {
				txn.rollback();
				throw new DataAccessException(ex);
			} catch(SQLException ex) {
				// txn is still null if createTransaction itself threw.
				if(txn != null) {
					txn.rollback();
				}
				throw new DataAccessException(ex);
			} finally {
				if(txn != null) {
					// end runs on every path once a transaction exists.
					txn.end();
				}
			}
		} catch(SQLException ex) {
			throw new DataAccessException(ex);
		}
	}
	
	/**
	 * Charge les convocations comprises entre deux dates ; une borne null est ignorée
	 * @param begin Date de convocation minimale
	 * @param end Date de convocation maximale
	 * @return Une liste de convocations
	 * @throws DataAccessException En cas d'erreur
	 */
	public List getByDate(Date begin, Date end) throws DataAccessException {
		Connection c = null;
		PreparedStatement p = null;
		ResultSet r = null;
		List result = new ArrayList();
		try {
			c = getConnection();
			// nb counts the conditions added so far, so the first one is preceded by WHERE and the
			// second by AND. With both dates the statement ends in "WHERE T.DATE_CONVOCATION>=?
			// AND T.DATE_CONVOCATION<=?". With neither date there is no WHERE and every row is
			// returned.
			int nb = 0;
			String statement = "SELECT " + AccessorUtil.prefixFields(getFieldList(), getTableName()) + " FROM " + getTableName();
			if(begin != null) {
				if(nb == 0) {
					statement += " WHERE ";
				}
				if(nb > 0) {
					statement += " AND ";
				}
				nb++;
				statement += getTableName() + ".DATE_CONVOCATION>=?";
			}
			if(end != null) {
				if(nb == 0) {
					statement += " WHERE ";
				}
				if(nb > 0) {
					statement += " AND ";
				}
				nb++;
				statement += getTableName() + ".DATE_CONVOCATION<=?";
			}
			p = c.prepareStatement(statement);
			// Parameters are bound in the same order the conditions were appended, begin before
			// end, counting from 1.
			int index = 1;
			if(begin != null) {
				p.setTimestamp(index++, DbToolkit.getDateAsTimestamp(begin));
			}
			if(end != null) {
				p.setTimestamp(index++, DbToolkit.getDateAsTimestamp(end));
			}
			r = p.executeQuery();	
			while(r.next()) {
				result.add(decode(r));
			}
		} catch(SQLException ex) {
			throw new DataAccessException("Error while reading ConvocationAvis list", ex);
		} finally {
			DbToolkit.clean(c, p, r);
		}
		// No match gives an empty list.
		return result;
	}
}
