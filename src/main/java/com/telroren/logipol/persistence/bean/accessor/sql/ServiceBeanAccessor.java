/*
 * Reads service beans from their table by code. getByCodeService builds a select over the
 * inherited field list and table name, binds the code, and decodes at most the first matching row
 * with the inherited decode. It then releases the connection, statement and result set through
 * DbToolkit whatever the outcome.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.accessor.IServiceBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractServiceBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServiceBeanAccessor extends    AbstractServiceBeanAccessor
                                 implements IServiceBeanAccessor {

  protected ServiceBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Returns null when no row has this code; if several rows match, only the first one the driver
   * returns is decoded.
   */
  public IServiceBean getByCodeService(String codeService, boolean lock) throws DataAccessException {
    IServiceBean bean = null;
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      // Takes its connection from the ConnectionProvider registered in the context instead of the
      // inherited getConnection used elsewhere.
      con = ((ConnectionProvider)getContext().get(ConnectionProvider.class)).getConnection();
      String query = new StringBuffer(100)
      .append("select ").append(getFieldList())
      .append(" from ").append(getTableName())
      .append(" where CODE_SERVICE=?")
      .toString();
      ps = con.prepareStatement(query);
      int i = 1;
      ps.setString(i++, codeService);
      rs = ps.executeQuery();
      if (rs.next()) {
        bean = decode(rs);
      }
    } catch (SQLException e) {
      throw new DataAccessException("Une erreur est survenue lors de la lecture d'un ta", e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    return bean;
  }
}
