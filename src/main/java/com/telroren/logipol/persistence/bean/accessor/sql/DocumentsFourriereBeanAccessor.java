/*
 * Reads the document rows attached to one pound-register entry. getByFourriere selects the
 * inherited field list from the inherited table where id_registre_fourriere matches, decodes each
 * row into a bean and returns them in result-set order. An empty result gives an empty list, and a
 * SQLException is rethrown as DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDocumentsFourriereBeanAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsFourriereBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentsFourriereBeanAccessor extends AbstractDocumentsFourriereBeanAccessor implements IDocumentsFourriereBeanAccessor {

  protected DocumentsFourriereBeanAccessor(IContext context) {
    super(context);
  }

  /**
  * @see com.telroren.logipol.model.bean.accessor.IDocumentsFourriereBeanAccessor#getByFourriere(com.telroren.logipol.model.oid.RegistreFourriereOID)
  */
  public List getByFourriere(RegistreFourriereOID oidFourriere) throws DataAccessException {
    List result = new ArrayList();

    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rsSet = null;
    try {
      connection = getConnection();
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT ").append(getFieldList());
      sql.append(" FROM ").append(getTableName()).append(" WHERE id_registre_fourriere=?");
      ps = connection.prepareStatement(sql.toString());
      // The register identifier taken from the OID fills the single placeholder as a string; a
      // null OID would fail here, before the query runs.
      ps.setString(1, oidFourriere.getIdRegistreFourriere());
      rsSet = ps.executeQuery();
      while (rsSet.next()) {
        result.add(decode(rsSet));
      }
    } catch (SQLException ex) {
      throw new DataAccessException("Erreur à l'accès des données", ex);
    } finally {
      // Always reached, whether the query succeeded or threw; any of the three resources may still
      // be null at this point.
      DbToolkit.clean(connection, ps, rsSet);
    }
    return result;
  }

}
