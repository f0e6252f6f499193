package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.ResultSetPseudoQuery;
import com.telroren.logipol.model.ResultSetPseudoQueryItem;
import com.telroren.logipol.model.bean.accessor.IQueryBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractQueryBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Implementation concrete de IQueryBeanAccessor permettant l'execution d'une PseudoQuery.
 */
public class QueryBeanAccessor extends AbstractQueryBeanAccessor implements IQueryBeanAccessor {

	/**
	 * The constructor is protected so that creation stays within this package or a subclass.
	 */
	protected QueryBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Soumet la pseudoQuery au dataSource pour execution.
	 * @param pseudoQuery la PseudoQuery a soumettre au dataSource.
	 * @return le resultat de l'execution de la pseudoQuery.
	 * @throws DataAccessException en cas d'erreur.
	 */
	public ResultSetPseudoQuery submitQuery(PseudoQuery pseudoQuery) throws DataAccessException {
		ResultSetPseudoQuery resultSetPseudoQuery = new ResultSetPseudoQuery();
		Connection cnx = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			// A new connection is taken from the ConnectionProvider stored in the context on every
			// call, and the finally block releases it.
			cnx = ((ConnectionProvider) this.getContext().get(ConnectionProvider.class)).getConnection();
			ps = cnx.prepareStatement(pseudoQuery.getSql());
			rs = ps.executeQuery();
			while(rs.next()) {
				// The first column must hold text that parses as an integer; a null or non-numeric
				// value throws NumberFormatException, which the SQLException handler does not
				// catch.
				Integer code = new Integer(rs.getString(1));
				// The query must return at least two columns: the second one becomes the label and
				// the first one becomes the code.
				resultSetPseudoQuery.addItem(new ResultSetPseudoQueryItem(rs.getString(2),code));
			}
		}
		catch (SQLException _sqle) {
			throw new DataAccessException("Une erreur est survenue lors de l'execution de la requête", _sqle);
		}
		finally {
			// The connection, statement and result set are released here whether or not the read
			// succeeded.
			DbToolkit.clean(cnx, ps, rs);
		}

		return resultSetPseudoQuery;
	}

	/**
	 * Soumet la pseudoQuery au dataSource pour execution.
	 * @param pseudoQuery la PseudoQuery a soumettre au dataSource.
	 * @return le resultat de l'execution de la pseudoQuery.
	 * @throws DataAccessException en cas d'erreur.
	 */
	public boolean execute(PseudoQuery pseudoQuery) throws DataAccessException {
		Connection cnx = null;
		Statement s = null;
		// nb is never read.
		int nb = 0;
		
		try {
			cnx = ((ConnectionProvider) this.getContext().get(ConnectionProvider.class)).getConnection();
			s = cnx.createStatement();
			// This returns true only when the first result is a result set; an update or DDL
			// statement returns false even when it succeeds.
			return s.execute(pseudoQuery.getSql());
		}
		catch (SQLException _sqle) {
			throw new DataAccessException("Une erreur est survenue lors de l'execution de la requête", _sqle);
		}
		finally {
			DbToolkit.clean(cnx, s);
		}
	}
	
	/**
	 * Valide une PseudoQuery.
	 * 
	 * @param pseudoQuery Une PseudoQuery à valider.
	 * @return boolean informant que la PseudoQuery est valide.
	 * @throws DataAccessException 
	 * @see com.telroren.logipol.model.bean.accessor.IQueryBeanAccessor#checkQuery(com.telroren.logipol.model.PseudoQuery)
	 */
	public boolean checkQuery(PseudoQuery pseudoQuery) throws DataAccessException {
		//TODO implémenter cette méthode en validant la pseudoQuery.
		return false;
	}
	
	/**
	 * Retourne le type de la base de donnees.
	 * @return le type de base renvoye par DbToolkit.getDatabaseVendor.
	 * @throws DataAccessException en cas d'erreur.
	 */
	public int getDbType() throws DataAccessException {
		Connection cnx = null;
		int bdd = -1;
		
		try {
			cnx = ((ConnectionProvider) this.getContext().get(ConnectionProvider.class)).getConnection();
			// The value stays -1 only if getDatabaseVendor is never reached; if the connection
			// fails, an exception is thrown instead of returning -1.
			bdd = DbToolkit.getDatabaseVendor (cnx);
		}
		catch (SQLException _sqle) {
			throw new DataAccessException("Une erreur est survenue lors de l'execution de la requête", _sqle);
		}
		finally {
			DbToolkit.clean(cnx);
		}
		
		return bdd;
	}
}
