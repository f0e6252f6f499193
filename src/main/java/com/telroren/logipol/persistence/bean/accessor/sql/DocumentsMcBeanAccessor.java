/*
 * Reads the document rows belonging to one Mc record. getByMc builds the SELECT from the inherited
 * field list and table name, filters on id_mc, and maps every row through the inherited decode. No
 * match yields an empty list, and a SQLException becomes a DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDocumentsMcBeanAccessor;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsMcBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentsMcBeanAccessor extends AbstractDocumentsMcBeanAccessor implements IDocumentsMcBeanAccessor {

  protected DocumentsMcBeanAccessor(IContext context) {
    super(context);
  }

  /**
  * @see com.telroren.logipol.model.bean.accessor.IDocumentsMcBeanAccessor#getByMc(com.telroren.logipol.model.oid.McOID)
  */
  public List getByMc(McOID oidMc) throws DataAccessException {
    List result = new ArrayList();

    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rsSet = null;
    try {
      connection = getConnection();
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT ").append(getFieldList());
      sql.append(" FROM ").append(getTableName()).append(" WHERE id_mc=?");
      ps = connection.prepareStatement(sql.toString());
      // Binds the identifier from the OID to the one placeholder in the WHERE clause.
      ps.setString(1, oidMc.getIdMc());
      rsSet = ps.executeQuery();
      while (rsSet.next()) {
        result.add(decode(rsSet));
      }
    } catch (SQLException ex) {
      throw new DataAccessException("Erreur à l'accès des données", ex);
    } finally {
      // Called on both the normal and the exception path, with resources that may still be null if
      // the connection or statement step failed.
      DbToolkit.clean(connection, ps, rsSet);
    }
    return result;
  }

}
