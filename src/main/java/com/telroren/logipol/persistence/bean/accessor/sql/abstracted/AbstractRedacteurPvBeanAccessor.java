/*
 * Maps rows of the REDACTEUR_PV table to and from IRedacteurPvBean instances, where the row is
 * identified only by the pair ID_PV and ID_AGENT and carries no other columns. decode builds the
 * bean from the shared factory and stores both key parts in a RedacteurPvOID. save picks insert or
 * update from the OID and the modified flag, and writes raise a TableEvent before their statement
 * runs. When doForceCommit is on, each write turns off auto-commit, commits itself and restores
 * the previous mode afterward.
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
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRedacteurPvBeanAccessor;
import com.telroren.logipol.model.oid.RedacteurPvOID;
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

public abstract class AbstractRedacteurPvBeanAccessor extends AbstractAccessor implements IAbstractRedacteurPvBeanAccessor {
  protected AbstractRedacteurPvBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "REDACTEUR_PV";
  }

  protected String getTableName() {
    return "REDACTEUR_PV";
  }

  protected String getFieldList() {
    return "ID_PV, ID_AGENT";
  }

  protected String getAllFieldsList() {
    return "ID_PV, ID_AGENT";
  }

  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Hook for the base accessor; delegates to decode so every read path yields the same bean.
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  /**
   * Both key columns go into the OID, as the bean holds no other column; the modified flag is
   * cleared so a freshly read bean is not treated as changed.
   */
  protected IRedacteurPvBean decode(ResultSet rs) throws SQLException {
    // The IBeanFactory class is looked up once and cached in the static iBeanFactoryClass for
    // later calls.
    IRedacteurPvBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).createRedacteurPvBean();
    RedacteurPvOID id = new RedacteurPvOID();
    id.setIdPv(rs.getString("ID_PV"));

    id.setIdAgent(rs.getString("ID_AGENT"));
    bean.setOID(id);
    bean.resetModified();
    return bean;
  }

  /**
   * A null or still-new OID sends the bean to insert; otherwise an unmodified bean returns at once
   * and a modified one goes to update.
   */
  public void save(IRedacteurPvBean bean) throws DataAccessException {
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
   * The event fires before the statement runs, so it is raised even if the insert then fails.
   */
  protected void insert(IRedacteurPvBean bean) throws DataAccessException {
    contentsChanged(TableEvent.INSERT, bean);
    Connection con = null;

    PreparedStatement ps = null;

    InputStream is = null;
    Boolean autocommit = null;
    try {
      int i = 1;
      con = getConnection();
      // Keeping the old auto-commit value as a Boolean lets the finally block tell whether it has
      // anything to restore.
      if (doForceCommit()) {
        autocommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }
      String fieldList = getFieldList();

      StringBuffer sb = new StringBuffer();
      // Placeholders follow getFieldList order, ID_PV then ID_AGENT, which the two binds below
      // must match.
      sb.append("INSERT INTO ").append(getTableName()).append(" (").append(fieldList).append(") VALUES (?,?)");

      ps = con.prepareStatement(sb.toString());
      RedacteurPvOID id = (RedacteurPvOID) bean.getOID();

      prepareString(ps, i++, IRedacteurPvBean.IdPv, bean.getIdPv());
      prepareString(ps, i++, IRedacteurPvBean.IdAgent, bean.getIdAgent());

      ps.execute();
      if ((!con.getAutoCommit()) && (doForceCommit())) {
        con.commit();
      }
      // A missing OID is built from both key values on the bean; an existing one is marked not new
      // so later saves take the update path.
      if (id == null) {
        id = new RedacteurPvOID();
        id.setIdPv(bean.getIdPv());

        id.setIdAgent(bean.getIdAgent());
        bean.setOID(id);
      } else {
        id.setNew(false);
      }
      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IRedacteurPvBean", e);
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

  protected void update(IRedacteurPvBean bean)
    throws DataAccessException
  {
  }

  /**
   * The WHERE clause uses both key columns, so only the row for this exact pair is removed.
   */
  public void delete(IRedacteurPvBean bean) throws DataAccessException {
    if (bean.getOID() == null) {
      throw new DataAccessException("IRedacteurPvBean must have an OID to be deleted");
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
      sb.append(" WHERE ID_PV=? AND ID_AGENT=?");
      ps = con.prepareStatement(sb.toString());

      String id = ((RedacteurPvOID) bean.getOID()).getIdPv();
      // Type 12 is java.sql.Types.VARCHAR, used to bind SQL NULL for a missing key part.
      if (id == null)
        ps.setNull(i++, 12);
      else {
        // Each key part longer than 36 characters is cut to its first 36 before binding, e.g. a
        // 50-character ID_PV binds characters 0 to 35.
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(i++, id);
      }

      // The same variable is reused for the second key part, which takes the second placeholder
      // ID_AGENT.
      id = ((RedacteurPvOID) bean.getOID()).getIdAgent();
      if (id == null)
        ps.setNull(i++, 12);
      else {
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(i++, id);
      }
      ps.execute();

      if ((!con.getAutoCommit()) && (doForceCommit()))
        con.commit();
    } catch (SQLException e) {
      throw new DataAccessException("Error while deleting IRedacteurPvBean", e);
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
   * Returns every row; the empty default order clause adds no ORDER BY, so row order is left to
   * the database.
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
      throw new DataAccessException("Error while reading RedacteurPv list", e);
    } finally {
      DbToolkit.clean(con, st, rs);
    }
    return beans;
  }

  /**
   * Rejects any OID that is not a RedacteurPvOID before opening a connection.
   */
  public IRedacteurPvBean get(OID id) throws DataAccessException, InvalidOIDImplementationException
  {
    if (!(id instanceof RedacteurPvOID)) {
      throw new InvalidOIDImplementationException("Error while reading RedacteurPv, RedacteurPvOID implementation is expected");
    }
    RedacteurPvOID realId = (RedacteurPvOID) id;
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();

      ps = con.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_PV=? AND ID_AGENT=?").toString());

      int i = 1;

      String s = realId.getIdPv();
      if (s == null)
        ps.setNull(i++, 12);
      else {
        if (s.length() > 36) {
          s = s.substring(0, 36);
        }
        ps.setString(i++, s);
      }

      // Second key part with the same null and 36-character handling as ID_PV, bound to the
      // ID_AGENT placeholder.
      s = realId.getIdAgent();
      if (s == null)
        ps.setNull(i++, 12);
      else {
        if (s.length() > 36) {
          s = s.substring(0, 36);
        }
        ps.setString(i++, s);
      }
      rs = ps.executeQuery();
      // Returns the first matching row; the finally block still releases the connection, statement
      // and result set.
      if (rs.next()) {
        IRedacteurPvBean localIRedacteurPvBean = decode(rs);

        return localIRedacteurPvBean;
      }

    } catch (SQLException e) {
      throw new DataAccessException(new StringBuffer().append("Error while reading RedacteurPv by OID [").append(realId.toString()).append("]").toString(), e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    // Reached when no row has this key pair.
    return null;
  }

  /**
   * Clears the whole table in one statement, with no TableEvent and no force-commit handling.
   */
  public void deleteAll() throws DataAccessException {
    Connection con = null;
    PreparedStatement ps = null;
    try {
      con = getConnection();
      ps = con.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());

      ps.executeUpdate();
    } catch (SQLException e) {
      throw new DataAccessException("Error while clearing RedacteurPv", e);
    } finally {
      DbToolkit.clean(con, ps);
    }
  }

  /**
   * Column order matches getFieldList; the paranoid checks in insert and updateOrInsert compare
   * against this array.
   */
  public Column[] getColumns() {
    return new Column[] { IRedacteurPvBean.IdPv, IRedacteurPvBean.IdAgent };
  }

  /**
   * In paranoid mode the result set's columns are asserted against this table before the base
   * class inserts it.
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
   * Events are created and sent only while notification is on.
   */
  protected void contentsChanged(int what, IRedacteurPvBean abean) {
    if (isNotifying())
      contentsChanged(new TableEvent(what, getTableName(), abean));
  }
  static Class iBeanFactoryClass;
  /**
   * Wraps ClassNotFoundException in a NoClassDefFoundError, keeping the original as its cause.
   */
  static Class classForName(String class_) {
    try { return Class.forName(class_); }
    catch (ClassNotFoundException noClass) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(noClass); }
  }
}
