/*
 * Maps rows of the SERVICE_PRISE table to IServicePriseBean objects over JDBC, as an abstract base
 * for concrete accessors. Beans here carry no OID: decode copies all five columns, ID included,
 * straight onto the bean. The only row-level write is an insert, and save always takes that path
 * whatever the bean's state. Reading goes through get() for the whole table and removal through
 * deleteAll(). Bulk updateOrInsert is refused outright, while bulk insert keeps the paranoid
 * column check.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IServicePriseBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServicePriseBeanAccessor;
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

public abstract class AbstractServicePriseBeanAccessor extends AbstractAccessor implements
    IAbstractServicePriseBeanAccessor {
  protected AbstractServicePriseBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "SERVICE_PRISE";
  }

  /**
   * Get table name
   */
  protected String getTableName() {
    return "SERVICE_PRISE";
  }

  /**
   * Get field list as comma separated values for SQL statement
   */
  protected String getFieldList() {
    // Order must match the five placeholders and parameter indices in insert: ID, ID_AGENT,
    // DATE_DEBUT, DATE_FIN, CR.
    return "ID, ID_AGENT, DATE_DEBUT, DATE_FIN, CR";
  }

  /**
   * Get all fields list
   */
  protected String getAllFieldsList() {
    return "ID, ID_AGENT, DATE_DEBUT, DATE_FIN, CR";
  }

  /**
   * Get default order by clause (it might be empty)
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * {@inheritDoc}
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    // Delegates to decode, so beans built through this hook match those returned by get().
    return decode(rs);
  }

  /**
   * Decode the current record into a new ServicePriseBean instance.
   */
  protected IServicePriseBean decode(ResultSet rs) throws SQLException {
    // A new bean per row. No OID is set; the ID column is stored through setId like any other
    // field.
    IServicePriseBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createServicePriseBean();

    bean.setId(rs.getString("ID"));
    bean.setIdAgent(rs.getString("ID_AGENT"));
    bean.setDateDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEBUT")));
    bean.setDateFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FIN")));
    bean.setCr(rs.getString("CR"));

    // Leaves a freshly read bean marked as unmodified.
    bean.resetModified();
    return bean;
  }

  public void save(IServicePriseBean bean) throws DataAccessException {
    // save calls insert regardless of isModified() or of where the bean came from. The row id is
    // whatever getId() returns, and nothing is generated.
    insert(bean);
    bean.resetModified();
  }

  protected void insert(IServicePriseBean bean) throws DataAccessException {
    // Fired before the connection is opened, so listeners are told even when the insert later
    // fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream in = null;
    Boolean defaultAutoCommit = null;

    try {
      conn = getConnection();
      // With forced commits, the current auto-commit flag is saved and switched off. The finally
      // block puts it back only when it was saved.
      if (doForceCommit()) {
        defaultAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String fields = getFieldList();
      ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?)");

      // ID comes from the bean itself and is bound like the other fields, at the index given by
      // getFieldList order.
      prepareString(ps, 1, IServicePriseBean.Id, bean.getId());
      prepareString(ps, 2, IServicePriseBean.IdAgent, bean.getIdAgent());
      prepareDate(ps, 3, IServicePriseBean.DateDebut, bean.getDateDebut());
      prepareDate(ps, 4, IServicePriseBean.DateFin, bean.getDateFin());
      prepareString(ps, 5, IServicePriseBean.Cr, bean.getCr());

      ps.execute();

      // Commits only when auto-commit is off and commits are forced; otherwise the connection's
      // own mode decides.
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }

      bean.resetModified();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while saving IServicePriseBean", e);
    }
    finally {
      // Restores the caller's auto-commit setting before cleanup.
      if (defaultAutoCommit != null) {
        try {
          conn.setAutoCommit(defaultAutoCommit);
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }

      if (in != null) {
        try {
          in.close();
        }
        catch (Throwable th) {
          th.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  public List get() throws DataAccessException {
    List list = new ArrayList();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;

    try {
      conn = getConnection();
      st = conn.createStatement();
      // Reads all rows with the default, empty, order clause. An empty table returns an empty
      // list.
      rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

      while (rs.next()) {
        list.add(decode(rs));
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading ServicePrise list", e);
    }
    finally {
      DbToolkit.clean(conn, st, rs);
    }
    return list;
  }

  public void deleteAll() throws DataAccessException {
    Connection conn = null;
    PreparedStatement ps = null;

    try {
      conn = getConnection();
      // Removes every row with no TableEvent and no forced-commit handling.
      ps = conn.prepareStatement("delete from " + getTableName());
      ps.executeUpdate();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while clearing ServicePrise", e);
    }
    finally {
      DbToolkit.clean(conn, ps);
    }
  }

  public Column[] getColumns() {
    // Order matches getFieldList. insert uses this array for the paranoid column check.
    return new Column[] {IServicePriseBean.Id, IServicePriseBean.IdAgent, IServicePriseBean.DateDebut,
        IServicePriseBean.DateFin, IServicePriseBean.Cr};
  }

  /**
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
   */
  public void insert(IDataResultSet drs) throws DataAccessException {
    // In paranoid mode, the result set's columns are checked against getColumns() before the
    // inherited insert runs.
    if (isParanoid()) {
      QueryUtil.assertColumns(drs, getColumns());
    }
    super.insert(drs);
  }

  /**
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet,
   *      boolean)
   */
  public void updateOrInsert(IDataResultSet drs, boolean standalone) throws DataAccessException {
    // Always throws, so neither the column check nor the inherited updateOrInsert is ever reached
    // for this table.
    throw new UnsupportedOperationException("Cette op?ration n?cessite une cl? primaire");
  }

  /**
   * Notify listeners of a change to this table
   */
  protected void contentsChanged(int type, IServicePriseBean bean) {
    // A TableEvent is built and dispatched only while isNotifying() is true.
    if (isNotifying()) {
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
}
