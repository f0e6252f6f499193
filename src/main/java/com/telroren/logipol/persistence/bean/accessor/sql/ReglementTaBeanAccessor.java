/*
 * Reads link rows between reglements and TA through JDBC, selecting them either by TA id or by
 * reglement id. Both methods open their own connection, bind the single id and decode each row
 * with the inherited decode. They release resources through DbToolkit.clean in finally and turn
 * SQLException into DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IReglementTaBeanAccessor;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractReglementTaBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ReglementTaBeanAccessor extends AbstractReglementTaBeanAccessor implements IReglementTaBeanAccessor {
  protected ReglementTaBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Returns the link rows for one TA, one bean per reglement recorded against it, in database
   * order; the list is empty when nothing matches.
   */
  public List getListPaiement(TaOID taOID) throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE ID_TA =?"
                                       );
      ps.setString(1, taOID.getIdTa());
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Ta", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Reverse lookup: all link rows for one reglement, so a reglement split across several TA yields
   * one bean per TA.
   */
  public List getListReglementTaByReglement(ReglementOID oid) throws
      DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE ID_REGLEMENT =?"
                                       );
      ps.setString(1, oid.getIdReglement());
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Ta", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }
}
