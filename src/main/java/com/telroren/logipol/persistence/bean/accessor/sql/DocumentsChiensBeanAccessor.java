/*
 * Reads the document rows linked to one dog record. getByChienDangereux builds a SELECT from the
 * inherited field list and table name, filters on ID_CHIEN, and turns each row into a bean through
 * the inherited decode. No matching row gives an empty list, and a SQLException is rethrown as
 * DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDocumentsChiensBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsChiensBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentsChiensBeanAccessor extends AbstractDocumentsChiensBeanAccessor implements IDocumentsChiensBeanAccessor {

  protected DocumentsChiensBeanAccessor(IContext context) {
    super(context);
  }

  /**
  * @see com.telroren.logipol.model.bean.accessor.IDocumentsChiensBeanAccessor#getByChienDangereux(com.telroren.logipol.model.oid.ChienCategorie2OID)
  */
  public List getByChienDangereux(ChienCategorie2OID oidChien) throws DataAccessException {
    List result = new ArrayList();

    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rsSet = null;
    try {
      connection = getConnection();
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT ").append(getFieldList());
      sql.append(" FROM ").append(getTableName()).append(" WHERE ID_CHIEN=?");
      ps = connection.prepareStatement(sql.toString());
      // The dog identifier from the OID is bound as a string to the only placeholder, so it is
      // never spliced into the SQL text.
      ps.setString(1, oidChien.getIdChien());
      rsSet = ps.executeQuery();
      while (rsSet.next()) {
        result.add(decode(rsSet));
      }
    } catch (SQLException ex) {
      throw new DataAccessException("Erreur à l'accès des données", ex);
    } finally {
      // Runs on success and on failure, so the connection, statement or result set passed here may
      // still be null if an earlier step threw.
      DbToolkit.clean(connection, ps, rsSet);
    }
    return result;
  }

}
