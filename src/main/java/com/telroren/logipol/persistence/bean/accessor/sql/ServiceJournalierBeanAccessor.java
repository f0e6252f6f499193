/*
 * Lists the daily service beans of one poste for the calendar day that contains a given instant.
 * getByPoste turns the instant into a start-of-day and end-of-day bound and selects rows for the
 * poste's id whose DATE_SERVICE lies between those bounds. It decodes every row in result order
 * and writes the query, the bounds and the result count to standard output.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractServiceJournalierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceJournalierBeanAccessor extends    AbstractServiceJournalierBeanAccessor
                                           implements IServiceJournalierBeanAccessor {

  protected ServiceJournalierBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Returns an empty list when nothing matches; an SQLException is rethrown as
   * DataAccessException, and the JDBC resources are still passed to DbToolkit.clean.
   */
  public List getByPoste(PosteOID oid, Date date) throws DataAccessException {
    List beans = new ArrayList();
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      // Bounds use the default time zone: for an instant at 14:37:12.500, the bottom is
      // 00:00:00.000 and the top is 23:59:59.000 of the same day, because milliseconds stay zero
      // when the top is set.
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      c.set(Calendar.MILLISECOND, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.HOUR_OF_DAY, 0);
      Date dateBottom = c.getTime();
      c.set(Calendar.SECOND, 59);
      c.set(Calendar.MINUTE, 59);
      c.set(Calendar.HOUR_OF_DAY, 23);
      Date dateTop = c.getTime();
      con = getConnection();
      String query = new StringBuffer(100)
      .append("select ").append(getFieldList())
      .append(" from ").append(getTableName())
      .append(" where ID_POSTE=? and DATE_SERVICE<=? and DATE_SERVICE>=?")
      .toString();
      System.out.println(new StringBuffer("ServiceJournalierBeanAccessor.getByPoste()").append(query).toString());
      System.out.println(new StringBuffer("  date bottom  = ").append(dateBottom).toString());
      System.out.println(new StringBuffer("  date top     = ").append(dateTop).toString());
      ps = con.prepareStatement(query);
      // Placeholder order follows the where clause, so the top bound goes to the first placeholder
      // (<=) and the bottom bound to the second (>=).
      ps.setString(1, oid.getIdPoste());
      ps.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateTop));
      ps.setTimestamp(3, DbToolkit.getDateAsTimestamp(dateBottom));
      rs = ps.executeQuery();
      while(rs.next()) {
        beans.add(decode(rs));
      }
      System.out.println(new StringBuffer("ServiceJournalierBeanAccessor.getByPoste() taille de la liste = " ).append(beans.size()).toString());
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading", e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    return beans;
  }
}
