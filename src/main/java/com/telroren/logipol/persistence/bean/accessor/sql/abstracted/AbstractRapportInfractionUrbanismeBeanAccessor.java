/*
 * Maps rows of the RAPPORT_INFRACTION_URBANISME table, keyed by ID_PV with one data column DE, to
 * and from IRapportInfractionUrbanismeBean instances. Reads go through decode, which builds each
 * bean from the shared bean factory and resets its modified flag. save chooses insert or update
 * from the bean's OID and modified state, and insert, update and delete each raise a TableEvent
 * before running their statement. When doForceCommit is on, each write turns off auto-commit,
 * commits itself and then restores the connection's previous mode.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRapportInfractionUrbanismeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRapportInfractionUrbanismeBeanAccessor;
import com.telroren.logipol.model.oid.RapportInfractionUrbanismeOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRapportInfractionUrbanismeBeanAccessor extends AbstractAccessor implements IAbstractRapportInfractionUrbanismeBeanAccessor {
  protected AbstractRapportInfractionUrbanismeBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "RAPPORT_INFRACTION_URBANISME";
  }

  protected String getTableName() {
    return "RAPPORT_INFRACTION_URBANISME";
  }

  protected String getFieldList() {
    return "ID_PV, DE";
  }

  protected String getAllFieldsList() {
    return "ID_PV, DE";
  }

  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Hook for the base accessor to build a bean from a row; it delegates to decode so both paths
   * yield the same bean.
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  /**
   * Reads the key into a fresh OID and DE into the bean, then clears the modified flag so a
   * just-loaded bean does not count as changed on a later save.
   */
  protected IRapportInfractionUrbanismeBean decode(ResultSet rs) throws SQLException {
    // The IBeanFactory class is resolved once and cached in the static iBeanFactoryClass; later
    // calls reuse it to look the factory up in the context.
    IRapportInfractionUrbanismeBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = AbstractRapportInfractionUrbanismeBeanAccessor.classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createRapportInfractionUrbanismeBean();
    RapportInfractionUrbanismeOID id = new RapportInfractionUrbanismeOID();
    id.setIdPv(rs.getString("ID_PV"));

    bean.setDe(rs.getString("DE"));
    bean.setOID(id);
    bean.resetModified();
    return bean;
  }

  /**
   * A null OID or one still marked new means the row does not exist yet, so it is inserted;
   * otherwise an unmodified bean is left alone and a modified one is updated.
   */
  public void save(IRapportInfractionUrbanismeBean bean) throws DataAccessException {
    OID id = bean.getOID();
    if ((id == null) || (id.isNew()))
      insert(bean);
    else {
      if (bean.isModified() == false)
        return;
      update(bean);
    }
    bean.resetModified();
  }

  /**
   * Listeners are notified before the statement runs, so the event is raised even when the insert
   * later fails.
   */
  protected void insert(IRapportInfractionUrbanismeBean bean) throws DataAccessException {
    contentsChanged(TableEvent.INSERT, bean);
    Connection con = null;

    PreparedStatement ps = null;

    InputStream is = null;
    Boolean autocommit = null;
    try {
      int i = 1;
      con = getConnection();
      // The previous auto-commit value is kept in a Boolean so the finally block restores it only
      // when it was changed here; null means nothing to restore.
      if (doForceCommit()) {
        autocommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }
      String fieldList = getFieldList();

      StringBuffer sb = new StringBuffer();
      // The two placeholders follow the order of getFieldList, ID_PV then DE, matching the two
      // bind calls below.
      sb.append("INSERT INTO ").append(getTableName()).append(" (").append(fieldList).append(") VALUES (?,?)");

      ps = con.prepareStatement(sb.toString());
      RapportInfractionUrbanismeOID id = (RapportInfractionUrbanismeOID) bean.getOID();

      // Values are bound from the bean's getters, not from its OID, so the key written is whatever
      // the bean holds now.
      prepareString(ps, i++, IRapportInfractionUrbanismeBean.IdPv, bean.getIdPv());
      prepareString(ps, i++, IRapportInfractionUrbanismeBean.De, bean.getDe());

      ps.execute();
      // When doForceCommit is on, auto-commit was switched off above, so this commits; otherwise
      // the connection's own mode decides.
      if ((!con.getAutoCommit()) && (doForceCommit())) {
        con.commit();
      }
      // After a successful insert a missing OID is built from the bean's IdPv, and an existing one
      // is marked no longer new, so the next save takes the update path.
      if (id == null) {
        id = new RapportInfractionUrbanismeOID();
        id.setIdPv(bean.getIdPv());

        bean.setOID(id);
      } else {
        id.setNew(false);
      }
      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IRapportInfractionUrbanismeBean", e);
    } finally {
      if (autocommit != null) {
        try {
          con.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      try {
        if (is != null)
          is.close();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      DbToolkit.clean(con, ps);
    }
  }

  /**
   * Does nothing for an unmodified bean, so no event is raised and no connection is taken in that
   * case.
   */
  protected void update(IRapportInfractionUrbanismeBean bean) throws DataAccessException {
    if (bean.isModified() == false) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, bean);
    Connection con = null;
    PreparedStatement ps = null;
    Boolean autocommit = null;
    try {
      int i = 1;
      con = getConnection();
      if (doForceCommit()) {
        autocommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }
      StringBuffer sb = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ");

      sb.append("DE=?");

      // The row is located by the OID's ID_PV, while DE comes from the bean, so only DE can change
      // through this method.
      sb.append(" WHERE ID_PV=?");

      ps = con.prepareStatement(sb.toString());

      prepareString(ps, i++, IRapportInfractionUrbanismeBean.De, bean.getDe());

      // Second placeholder is the WHERE key; binding order must match DE=? first, ID_PV=? second.
      prepareString(ps, i++, IRapportInfractionUrbanismeBean.IdPv, ((RapportInfractionUrbanismeOID) bean.getOID()).getIdPv());

      ps.execute();
      if ((!con.getAutoCommit()) && (doForceCommit())) {
        con.commit();
      }
      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IRapportInfractionUrbanismeBean", e);
    } finally {
      if (autocommit != null)
        try {
          con.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      DbToolkit.clean(con, ps);
    }
  }

  /**
   * Rejects a bean with no OID before taking a connection; the key to delete comes only from that
   * OID.
   */
  public void delete(IRapportInfractionUrbanismeBean bean) throws DataAccessException {
    if (bean.getOID() == null) {
      throw new DataAccessException("IRapportInfractionUrbanismeBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);
    Connection con = null;
    PreparedStatement ps = null;
    Boolean autocommit = null;
    try {
      int i = 1;
      con = getConnection();
      if (doForceCommit()) {
        autocommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }
      StringBuffer sb = new StringBuffer().append("DELETE FROM ").append(getTableName());
      sb.append(" WHERE ID_PV=?");
      ps = con.prepareStatement(sb.toString());

      String id = ((RapportInfractionUrbanismeOID) bean.getOID()).getIdPv();
      // Type 12 is java.sql.Types.VARCHAR, used to bind SQL NULL when the OID has no ID_PV.
      if (id == null)
        ps.setNull(i++, 12);
      else {
        // Keys longer than 36 characters are cut to their first 36 before binding; a 40-character
        // id binds only characters 0 to 35.
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(i++, id);
      }
      ps.execute();

      if ((!con.getAutoCommit()) && (doForceCommit()))
        con.commit();
    } catch (SQLException e) {
      throw new DataAccessException("Error while deleting IRapportInfractionUrbanismeBean", e);
    } finally {
      if (autocommit != null)
        try {
          con.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      DbToolkit.clean(con, ps);
    }
  }

  /**
   * Returns every row as a bean; with the empty default order clause the statement has only a
   * trailing space and no ORDER BY, so row order is left to the database.
   */
  public List get() throws DataAccessException {
    List beans = new ArrayList();
    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      st = con.createStatement();
      rs = st.executeQuery(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());

      while (rs.next())
        beans.add(decode(rs));
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading RapportInfractionUrbanisme list", e);
    } finally {
      DbToolkit.clean(con, st, rs);
    }
    return beans;
  }

  /**
   * An OID of any other class is rejected with InvalidOIDImplementationException before any
   * database access.
   */
  public IRapportInfractionUrbanismeBean get(OID id) throws DataAccessException, InvalidOIDImplementationException {
    if (!(id instanceof RapportInfractionUrbanismeOID)) {
      throw new InvalidOIDImplementationException("Error while reading RapportInfractionUrbanisme, RapportInfractionUrbanismeOID implementation is expected");
    }
    RapportInfractionUrbanismeOID realId = (RapportInfractionUrbanismeOID) id;
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();

      ps = con.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_PV=?").toString());

      int i = 1;

      String s = realId.getIdPv();
      if (s == null)
        ps.setNull(i++, 12);
      else {
        // Same 36-character cut as delete, so a lookup with an over-long key matches the row
        // stored under its first 36 characters.
        if (s.length() > 36) {
          s = s.substring(0, 36);
        }
        ps.setString(i++, s);
      }
      rs = ps.executeQuery();
      // Only the first matching row is decoded; the finally block still cleans up after this early
      // return.
      if (rs.next()) {
        IRapportInfractionUrbanismeBean localIRapportInfractionUrbanismeBean = decode(rs);

        return localIRapportInfractionUrbanismeBean;
      }

    } catch (SQLException e) {
      throw new DataAccessException(new StringBuffer().append("Error while reading RapportInfractionUrbanisme by OID [").append(realId.toString()).append("]").toString(), e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    // Reached when no row matches the key.
    return null;
  }

  /**
   * Removes every row with a single statement, without raising a TableEvent or applying the
   * force-commit handling the other writes use.
   */
  public void deleteAll() throws DataAccessException {
    Connection con = null;
    PreparedStatement ps = null;
    try {
      con = getConnection();
      ps = con.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());

      ps.executeUpdate();
    } catch (SQLException e) {
      throw new DataAccessException("Error while clearing RapportInfractionUrbanisme", e);
    } finally {
      DbToolkit.clean(con, ps);
    }
  }

  /**
   * Columns are listed in the same order as getFieldList, which the paranoid checks below compare
   * result sets against.
   */
  public Column[] getColumns() {
    return new Column[] { IRapportInfractionUrbanismeBean.IdPv, IRapportInfractionUrbanismeBean.De };
  }

  /**
   * In paranoid mode the incoming result set must carry this table's columns before the base class
   * inserts it.
   */
  public void insert(IDataResultSet rs) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }
    super.insert(rs);
  }

  public void updateOrInsert(IDataResultSet rs, boolean updateOnly) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }
    super.updateOrInsert(rs, updateOnly);
  }

  /**
   * Events are built and dispatched only while the accessor is notifying, so with notification off
   * insert, update and delete skip this step.
   */
  protected void contentsChanged(int what, IRapportInfractionUrbanismeBean abean) {
    if (isNotifying())
      contentsChanged(new TableEvent(what, getTableName(), abean));
  }
  static Class iBeanFactoryClass;
  /**
   * Turns a missing class into a NoClassDefFoundError with the original ClassNotFoundException
   * attached as its cause.
   */
  static Class classForName(String class_) {
    try { return Class.forName(class_); }
    catch (ClassNotFoundException noClass) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(noClass); }
  }
}
