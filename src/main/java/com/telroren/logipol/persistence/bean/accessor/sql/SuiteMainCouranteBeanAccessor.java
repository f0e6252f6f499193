/*
 * Lists SuiteMainCourante beans linked to one McOID. getByMc selects the inherited field list from
 * the inherited table where id_mc equals the oid's id. It decodes each row in result order and
 * hands the JDBC resources to DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ISuiteMainCouranteBeanAccessor;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSuiteMainCouranteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SuiteMainCouranteBeanAccessor extends    AbstractSuiteMainCouranteBeanAccessor
                                           implements ISuiteMainCouranteBeanAccessor {

  protected SuiteMainCouranteBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Returns an empty list when the id has no rows; no ordering is requested, so the order is
   * whatever the database returns.
   */
  public List getByMc(McOID oid) throws DataAccessException {
    List beans = new ArrayList();
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      String query = new StringBuffer(100)
      .append("SELECT ").append(getFieldList())
      .append(" FROM ").append(getTableName())
      .append(" WHERE id_mc=?").toString();
      ps = con.prepareStatement(query);
      ps.setString(1, oid.getIdMc());
      rs = ps.executeQuery();
      while (rs.next()) {
        beans.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading McIdentite list", e);
    } finally {
      // Cleanup runs even when the query fails, so the connection from getConnection is passed to
      // DbToolkit.clean in every case.
      DbToolkit.clean(con, ps, rs);
    }
    return beans;
  }
}
