/*
 * Looks up rue beans by a LIKE search on libelle_clair or libelle_standard, by city or sector id,
 * or by label within one city. Each method prepares one statement from the inherited field list
 * and table name, binds its values, decodes the rows and closes everything through
 * DbToolkit.clean, turning SQLException into DataAccessException. Every query ends with
 * getDefaultOrderByClause, so all results are sorted by denomination.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRueBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RueBeanAccessor extends AbstractRueBeanAccessor implements IRueBeanAccessor {
  protected RueBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Compares the formatUpperCase expression for libelle_clair against the caller's text after
   * formatPattern, so case and wildcard rules live in those inherited helpers.
   */
  public List getByLibelleClair(String libelleClair) throws
      DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      // The space after the placeholder matters because the order-by text is appended directly and
      // starts without a space.
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE " +
                                       this.formatUpperCase(IRueBean.
          LibelleClair, "libelle_clair") +
                                       " like ? " + this.getDefaultOrderByClause());
      ps.setString(1, this.formatPattern(libelleClair));
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Rue list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Same search as getByLibelleClair, applied to the libelle_standard column.
   */
  public List getByLibelleStandard(String libelleStandard) throws
      DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE " +
                                       this.formatUpperCase(IRueBean.
          LibelleStandard, "libelle_standard") +
                                       " like ? " + this.getDefaultOrderByClause());
      ps.setString(1, this.formatPattern(libelleStandard));
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Rue list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Exact match on id_ville, with no pattern formatting, returning every street of that city
   * sorted by denomination.
   */
  public List getByVille(VilleOID villeOID) throws
      DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + getTableName() +
                                       " WHERE id_ville=? "
          + getDefaultOrderByClause());
      ps.setString(1, villeOID.getIdVille());
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Rue list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Combines the label LIKE search with an exact city filter; index 1 takes the formatted pattern
   * and index 2 the city id.
   */
  public List getByRue(String libelleClair,String idVille) throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try{
      connection = this.getConnection();

      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE " +
                                       this.formatUpperCase(IRueBean.
          LibelleClair, "libelle_clair") +
                                       " like ? "+
                                       " AND ID_VILLE =? "+
                                       this.getDefaultOrderByClause());
      ps.setString(1, this.formatPattern(libelleClair));
      // idVille is bound as given, without formatPattern, so it must be an exact id rather than a
      // search text.
      ps.setString(2, idVille);

      rs = ps.executeQuery();

      while (rs.next()) {
        results.add(this.decode(rs));
      }

    }catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Rue list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Exact match on id_secteur, returning every street of the sector sorted by denomination.
   */
  public List getBySecteur(SecteurOID secteurOID) throws
      DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + getTableName() +
                                       " WHERE id_secteur=? "
          + getDefaultOrderByClause());
      ps.setString(1, secteurOID.getIdSecteur());
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Rue list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Shared by every query in this class, which is why each one leaves a trailing space before
   * appending it.
   */
  protected String getDefaultOrderByClause() {
      return "ORDER BY denomination";
  }
}
