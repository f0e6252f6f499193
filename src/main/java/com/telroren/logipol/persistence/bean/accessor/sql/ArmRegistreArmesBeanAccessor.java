/*
 * Queries weapon-register records for one weapon in three ways: all of them, those within an
 * optional date window, or the single record still awaiting return, marked by a null DATE_RETOUR.
 * Both queries take their connection from the ConnectionProvider held in the context rather than
 * from getConnection. They decode rows through the inherited decode, release resources with
 * DbToolkit.clean in finally and turn SQL errors into DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.accessor.IArmRegistreArmesBeanAccessor;
import com.telroren.logipol.model.oid.ArmArmeOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmRegistreArmesBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe d'accès aux beans ArmRegistreArmes
 * 
 */
public class ArmRegistreArmesBeanAccessor extends AbstractArmRegistreArmesBeanAccessor implements IArmRegistreArmesBeanAccessor {

  protected ArmRegistreArmesBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Passing null for both dates drops both date clauses, so every record of the weapon is
   * returned.
   */
  public List getByArme(ArmArmeOID arme) throws DataAccessException {
    return getByArmeDate(arme, null, null);
  }

  /**
   * Each non-null bound adds one clause and one parameter. Records must start on or after dateDeb.
   * When dateFin is given, they must also be returned by dateFin or have no return date yet, so
   * records still out stay included.
   */
  public List getByArmeDate(ArmArmeOID arme, Date dateDeb, Date dateFin) throws DataAccessException {
    List ret = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();

      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_ARME like ? ";

      if (dateDeb != null)
        sql += "AND DATE_PERCEPTION>=? ";

      if (dateFin != null)
        sql += "AND (DATE_RETOUR<=? OR DATE_RETOUR is null) ";

      pstmt = c.prepareStatement(sql);
      // The running index keeps the placeholders in step with the clauses actually added. For
      // example, with dateDeb null and dateFin set, dateFin binds to parameter 2 instead of 3.
      int i = 1;
      pstmt.setString(i++, arme.getIdArme());
      if (dateDeb != null)
        pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateDeb));
      if (dateFin != null)
        pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        ret.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Une erreur est survenue lors de la lecture des registres d'arme", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return ret;
  }

  /**
   * Returns this weapon's record with a null DATE_RETOUR, or null if there is none. If several
   * match, only the first row the database returns is decoded, since the query has no ORDER BY.
   */
  public IArmRegistreArmesBean getRegistreARendreByArme(ArmArmeOID arme) throws DataAccessException {
    IArmRegistreArmesBean reg = null;

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();

      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_ARME like ? ";

      sql += " And DATE_RETOUR is null";

      pstmt = c.prepareStatement(sql);
      int i = 1;
      pstmt.setString(i++, arme.getIdArme());
      rs = pstmt.executeQuery();
      if (rs.next()) {
        reg = decode(rs);
      }
    } catch (SQLException e) {
      throw new DataAccessException("Une erreur est survenue lors de la lecture du registre arme", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return reg;
  }

}
