package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IRegistreMcAccesBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegistreMcAccesBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation concrete de IRegistreMcAccesBeanAccessor permettant l'acces d'un RegistreMcAcces en base.
 */
public class RegistreMcAccesBeanAccessor extends AbstractRegistreMcAccesBeanAccessor implements
		IRegistreMcAccesBeanAccessor {

	/**
	 * The constructor is protected so that creation stays within this package or a subclass.
	 */
	protected RegistreMcAccesBeanAccessor(IContext context) {
		super(context);
	}
	/**
	 * Retourne la liste des acces relatifs a un RegistreMc.
	 * @param registreMcOID RegistreMc dont on souhaite connaitre les accès.
	 * @return la liste des accès relatifs au registre passe.
	 * @throws DataAccessException en cas d'erreur.
	 */
	public List getByRegistreMc(RegistreMcOID registreMcOID) throws DataAccessException {
		List beanList = new ArrayList();
		Connection cnx = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			cnx = this.getConnection();
			// No ORDER BY is added here, unlike the other list queries, so the order of the rows
			// is whatever the database returns.
			ps = cnx.prepareStatement(new StringBuffer().append("select ")
			                                            .append(this.getFieldList())
			                                            .append(" from ").append(this.getTableName())
			                                            .append(" where ID_REGISTRE_MC=?")
			                                            .toString());

			// registreMcOID must not be null, because getIdRegistreMc is called on it directly;
			// the id is bound as a string parameter.
			ps.setString(1, registreMcOID.getIdRegistreMc());
			rs = ps.executeQuery();
			while(rs.next()) {
				beanList.add(this.decode (rs));
			}
        }
        catch(SQLException _sqle) {
            throw new DataAccessException ("Erreur à l'accès des données", _sqle);
        }
        finally {
            // The connection, statement and result set are released whether or not the query
            // succeeded.
            DbToolkit.clean(cnx, ps, rs);
        }
       
        return beanList;
	} 
}
