package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IRedacteurPvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRedacteurPvBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation concrete de IRedacteurPvBeanAccessor permettant l'acces d'un RedacteurPv en base.
 */
public class RedacteurPvBeanAccessor extends AbstractRedacteurPvBeanAccessor implements IRedacteurPvBeanAccessor {

	/**
	 * The constructor is protected so that creation stays within this package or a subclass.
	 */
	protected RedacteurPvBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Retourne une liste de beans issus du dataSource en fonction de leur  ID_PV.
	 * @param registrePvOID L'Identite du pv redige
	 * @return La liste des beans repondant au critere.
	 * @throws DataAccessException en cas d'erreur
	 */
	public List getByRegistrePv(RegistrePvOID registrePvOID) throws DataAccessException{
		List redacteurPvs = new ArrayList();
		Connection cnx = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// The connection comes straight from the context's ConnectionProvider rather than from
			// getConnection(); it is still released in the finally block.
			cnx = ((ConnectionProvider) this.getContext().get(ConnectionProvider.class)).getConnection();
			// Results are sorted by the default order-by clause, so the redacteurs come back in
			// the same order on every call.
			ps = cnx.prepareStatement(new StringBuffer().append("SELECT ")
																 .append(this.getFieldList())
																 .append(" FROM ").append(this.getTableName())
																 .append(" WHERE id_pv=? ").append(this.getDefaultOrderByClause())
															 .toString());
			// registrePvOID must not be null, because getIdPv is called on it directly; the id is
			// bound as text against id_pv.
			ps.setString(1, registrePvOID.getIdPv());
			rs = ps.executeQuery();

			while(rs.next()) {
				redacteurPvs.add(this.decode (rs));
			}
		}
		catch (SQLException _sqle) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des RedacteurPv", _sqle);
		}
		finally {
			// All three resources are released even when decode or the query throws.
			DbToolkit.clean(cnx, ps, rs);
		}

		return redacteurPvs;
	}
}
