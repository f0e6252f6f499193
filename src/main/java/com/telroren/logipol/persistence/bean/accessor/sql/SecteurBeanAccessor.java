/*
 * Searches secteur rows whose secteur column matches a LIKE pattern built from the caller's text
 * and returns the decoded beans. It follows the same cycle as the other accessors: connect, bind,
 * decode, clean up through DbToolkit.clean, and wrap any SQLException in DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.ISecteurBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractSecteurBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SecteurBeanAccessor extends AbstractSecteurBeanAccessor implements ISecteurBeanAccessor {

  protected SecteurBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * The text goes through formatPattern and the column through formatUpperCase before the LIKE
   * comparison. There is no ORDER BY, so the result order is whatever the database returns.
   */
  public List getBySecteur(String def) throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      ps = connection.prepareStatement("SELECT " + this.getFieldList() +
                                       " FROM " + this.getTableName() +
                                       " WHERE " +
                                       this.formatUpperCase(ISecteurBean.Secteur, "secteur") +
                                       " like ?"
                                       );
      ps.setString(1, formatPattern(def));

      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Mc list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }
}
