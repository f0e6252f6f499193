package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IRadarBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRadarBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation concrete de IRadarBeanAccessor permettant l'acces d'un IRadarBean en base.
 */
public class RadarBeanAccessor extends AbstractRadarBeanAccessor implements IRadarBeanAccessor {

	/**
	 * The constructor is protected so that creation stays within this package or a subclass.
	 */
	protected RadarBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Retourne une liste de beans issus du dataSource en fonction d'un critere de recherche selon la colonne actif.
	 * @param actif boolean informant de l'etat du bean recherche
	 * @return La liste des beans repondant au critere.
	 * @see com.telroren.logipol.model.bean.accessor.IRadarBeanAccessor#getIfActif(boolean)
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		List beanList = new ArrayList();
		Connection cnx = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			cnx = this.getConnection();
			// The default order-by clause is appended after the WHERE condition, so the list comes
			// back in the accessor's usual order.
			ps = cnx.prepareStatement(new StringBuffer().append("SELECT ")
														.append(this.getFieldList())
														.append(" FROM ").append(this.getTableName())
														.append(" WHERE actif=? ").append(this.getDefaultOrderByClause())
														.toString());
			// The flag is bound with setBoolean, so the actif column must accept a JDBC boolean
			// for the driver in use.
			ps.setBoolean(1, actif);
			rs = ps.executeQuery();
			while(rs.next()) {
				beanList.add(this.decode (rs));
			}
		}
		catch (SQLException _sqle) {
			// The message text refers to a different entity, but the error really comes from the
			// radar query.
			throw new DataAccessException("Error while reading Catalogue texte Consigne", _sqle);
		}
		finally {
			DbToolkit.clean(cnx, ps, rs);
		}

		return beanList;
	}
}
