/*
 * Reads SituationFamille rows filtered by their actif flag. getIfActif appends this class's
 * default ordering to a select over the inherited field list and table. It then binds the flag,
 * decodes each row into a list and releases the JDBC resources through DbToolkit.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ISituationFamilleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSituationFamilleBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SituationFamilleBeanAccessor extends    AbstractSituationFamilleBeanAccessor
                                          implements ISituationFamilleBeanAccessor {

  protected SituationFamilleBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Replaces the parent's default ordering so rows come back sorted by libelle; getIfActif appends
   * this text right after its where clause.
   */
  protected String getDefaultOrderByClause() {
    return "ORDER BY libelle";
  }

  /**
   * Returns an empty list when no row carries the requested flag; an SQLException becomes a
   * DataAccessException after cleanup has run.
   */
  public List getIfActif(boolean actif) throws DataAccessException {
    List beans = new ArrayList();
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      String query = new StringBuffer(100)
      .append("SELECT ").append(getFieldList())
      .append(" FROM ").append(getTableName())
      .append(" WHERE actif=? ").append(getDefaultOrderByClause())
      .toString();
      ps = con.prepareStatement(query);
      ps.setBoolean(1, actif);

      rs = ps.executeQuery();
      while (rs.next()) {
        beans.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading Ville", e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    return beans;
  }

}
