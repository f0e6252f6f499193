/*
 * Persists and queries arrêtés. insert wraps the inherited insert in a transaction and assigns an
 * identifier from the generator stored in the context under "identifiant.Arrete". The generator's
 * identifier is committed only if the row insert succeeds, and it is discarded on failure, so
 * identifier and row either both take effect or neither does. getByDate builds its WHERE clause
 * from whichever bounds are given and returns the arrêtés in force during that period.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.accessor.IArrArreteBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrArreteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrArreteBeanAccessor
	extends AbstractArrArreteBeanAccessor
	implements IArrArreteBeanAccessor {
	protected ArrArreteBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrArreteBeanAccessor#insert(com.telroren.logipol.model.bean.IArrArreteBean)
	 */
	protected void insert(IArrArreteBean bean) throws DataAccessException {
		try {
			// The generator is looked up in the context by key on every insert, not cached in a
			// field.
			IIdentifiantGenerator ig=(IIdentifiantGenerator)
					(getContext().get("identifiant.Arrete"));

			ITransaction trans=null;
			try {
				trans=createTransaction();

				// The identifier is generated inside the open transaction, just after begin.
				trans.begin();
				
				/**
				 * Générer l'identifiant de l'arrete:
				 */
				bean.setIdentifiant(ig.nextIdentifiant(bean));

				/**
				 * Appel du comportement par défaut:
				 */
				try {
					// If the default insert fails, the generated identifier is discarded and the
					// transaction rolled back before the same exception is rethrown.
					super.insert(bean);
				}
				catch(DataAccessException ex) {
					//Supprimer l'identifiant généré
					ig.discardIdentifiant();
					trans.rollback();
					// Rethrown as is, after the rollback; the finally block still ends the
					// transaction.
					throw ex;
				}

				// The identifier is committed before the transaction, and only after super.insert
				// has succeeded.
				ig.commitIdentifiant();
				trans.commit();
			}
			catch(IdentifiantGeneratorException ex) {
				// trans is always set here, because every generator call happens after
				// createTransaction returns.
				trans.rollback();
				throw new DataAccessException(ex);
			}
			catch(SQLException ex) {
				if(trans!=null) (trans).rollback();
				throw new DataAccessException(ex);
			}
			finally {
				if(trans!=null) (trans).end();
			}
		}
		catch(SQLException ex) {
			// Catches SQLExceptions thrown by the rollback calls in the inner catch blocks or by
			// end() in the inner finally. These are wrapped in a DataAccessException like any
			// other SQL error.
			throw new DataAccessException(ex);
		}
	}

	public List getByDate(Date debut, Date fin) throws DataAccessException {
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try {
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();

			String sql=
				"select "
					+getFieldList()
					+" from "
					+getTableName();
				
			// Each condition is added with a leading " and " so they can be chained without
			// special cases.
			String where="";
			if(debut!=null) {
				where+=" and (DATE_RETRAIT>=? or DATE_RETRAIT is null)";
			}
			if(fin!=null) {
				where+=" and (DATE_APPLICATION<=? or DATE_APPLICATION is null)";
			}
			
			// substring(5) strips the first " and " (five characters). For example, with only
			// debut set, the SQL ends "where (DATE_RETRAIT>=? or DATE_RETRAIT is null)". With both
			// bounds null, no WHERE clause is added and every row is returned.
			if(where.startsWith(" and"))
				sql+=" where "+
					where.substring(5);

			stmt=conn.prepareStatement(sql);
			
			// Parameters must be bound in the same order the conditions were appended, with debut
			// before fin. A null bound in either position shifts the index accordingly.
			int index=1;
			if(debut!=null) {
				stmt.setTimestamp(index++,DbToolkit.getDateAsTimestamp(debut));
			}
			if(fin!=null) {
				stmt.setTimestamp(index++,DbToolkit.getDateAsTimestamp(fin));
			}
			rs=stmt.executeQuery();
			
			while(rs.next()) {
				result.add(decode(rs));
			}

		}
		catch(SQLException ex) {
			throw new DataAccessException(
				"Une erreur est survenue lors de la lecture des registres des arr\u00e9t\u00e9s",
				ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}
}
