/*
 * Maps rows of the SERVICE_JOURNALIER table to IServiceJournalierBean objects and back over JDBC,
 * as an abstract base that concrete accessors build with a context. decode turns the current
 * ResultSet row into a bean: ID_SERVICE_JOURNALIER goes into a ServiceJournalierOID and the other
 * columns go onto the bean. get(), get(OID) and createBean all go through decode. save picks
 * insert or update from the OID's state, while delete and get(OID) match rows by that key. Each
 * single-row write fires a TableEvent before touching the database and, when doForceCommit() is
 * true, turns off auto-commit, commits itself and restores the earlier flag in finally.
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
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractServiceJournalierBeanAccessor extends AbstractAccessor implements
        IAbstractServiceJournalierBeanAccessor {
  protected AbstractServiceJournalierBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "SERVICE_JOURNALIER";
  }

  /**
   * Get table name
   */
  protected String getTableName() {
    return "SERVICE_JOURNALIER";
  }

  /**
   * Get field list as comma separated values for SQL statement
   */
  protected String getFieldList() {
    // Column order must match the three placeholders in insert: 1 is the key, 2 is ID_POSTE, 3 is
    // DATE_SERVICE.
    return "ID_SERVICE_JOURNALIER, ID_POSTE, DATE_SERVICE";
  }

  /**
   * Get all fields list
   */
  protected String getAllFieldsList() {
    return "ID_SERVICE_JOURNALIER, ID_POSTE, DATE_SERVICE";
  }

  /**
   * Get default order by clause (it might be empty)
   */
  protected String getDefaultOrderByClause() {
    // Appended after the table name in get(). An empty string adds no ORDER BY, so row order is
    // left to the database.
    return "";
  }

  /**
   * {@inheritDoc}
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    // Delegates to decode, so beans built through this hook are filled exactly like those returned
    // by get().
    return decode(rs);
  }

  /**
   * Decode the current record into a new ServiceJournalierBean instance.
   */
  protected IServiceJournalierBean decode(ResultSet rs) throws SQLException {
    // A fresh bean is requested from the context's IBeanFactory for every row, so each row yields
    // its own instance.
    IServiceJournalierBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createServiceJournalierBean();
    ServiceJournalierOID oid = new ServiceJournalierOID();

    // The key column is stored in the OID rather than on the bean. The OID is attached only after
    // the other fields are set.
    oid.setIdServiceJournalier(rs.getString("ID_SERVICE_JOURNALIER"));

    bean.setIdPoste(rs.getString("ID_POSTE"));
    bean.setDateService(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SERVICE")));

    bean.setOID(oid);
    // Marks the freshly loaded bean as unmodified, so save() on it returns without writing until
    // isModified() reports a change.
    bean.resetModified();
    return bean;
  }

  public void save(IServiceJournalierBean bean) throws DataAccessException {
    // A missing OID, or one flagged new, means the row is not stored yet, so it is inserted. An
    // existing OID leads to update only when isModified() is true; otherwise save returns at once.
    if (bean.getOID() == null || bean.getOID().isNew()) {
      insert(bean);
    }
    else {
      if (!bean.isModified()) {
        return;
      }
      update(bean);
    }
    bean.resetModified();
  }

  protected void insert(IServiceJournalierBean bean) throws DataAccessException {
    // The event fires before the connection is opened, so listeners hear of the insert even if the
    // statement later fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream in = null;
    Boolean defaultAutoCommit = null;

    try {
      conn = getConnection();
      // When doForceCommit() is true, the previous auto-commit flag is kept in defaultAutoCommit
      // and auto-commit is switched off. The finally block restores the flag only when it was
      // saved here.
      if (doForceCommit()) {
        defaultAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String fields = getFieldList();
      ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?)");
      ServiceJournalierOID oid = (ServiceJournalierOID)bean.getOID();
      String id = null;

      // An OID that already carries an id keeps it. Otherwise generateUID() supplies one, which is
      // bound with setString and written back into an existing OID. For example, a bean with no
      // OID gets id U here, and after the insert it receives a new ServiceJournalierOID holding U.
      if (oid != null && oid.getIdServiceJournalier() != null) {
        prepareString(ps, 1, IServiceJournalierBean.IdServiceJournalier, oid.getIdServiceJournalier());

      }
      else {
        id = generateUID();
        ps.setString(1, id);
        if (oid != null) {
          oid.setIdServiceJournalier(id);
        }
      }
      prepareString(ps, 2, IServiceJournalierBean.IdPoste, bean.getIdPoste());
      prepareDate(ps, 3, IServiceJournalierBean.DateService, bean.getDateService());

      ps.execute();

      // Commits only when auto-commit is off and this accessor forces commits. If auto-commit was
      // already off without forcing, committing is left to whoever owns the connection.
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }

      // A bean inserted without an OID gets one carrying the generated id. An existing OID is
      // marked not new, so the next save goes to update instead of inserting again.
      if (oid == null) {
        oid = new ServiceJournalierOID();
        oid.setIdServiceJournalier(id);
        bean.setOID(oid);
      }
      else {
        oid.setNew(false);
      }
      bean.resetModified();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while saving IServiceJournalierBean", e);
    }
    finally {
      // Restores the caller's auto-commit setting before the connection is handed to
      // DbToolkit.clean.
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

  protected void update(IServiceJournalierBean bean) throws DataAccessException {
    // update can be called directly, so it repeats the isModified check made by save. An
    // unmodified bean produces neither an event nor a statement.
    if (!bean.isModified()) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, bean);

    Connection conn = null;
    PreparedStatement ps = null;
    Boolean defaultAutoCommit = null;

    try {
      conn = getConnection();
      if (doForceCommit()) {
        defaultAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String prefix = "UPDATE " + getTableName() + " SET ";

      // Only ID_POSTE and DATE_SERVICE are written. The key from the OID is bound last for the
      // WHERE clause, so the bean must carry a non-null ServiceJournalierOID.
      ps = conn.prepareStatement(prefix + "ID_POSTE=?, DATE_SERVICE=?" + " WHERE ID_SERVICE_JOURNALIER=?");
      prepareString(ps, 1, IServiceJournalierBean.IdPoste, bean.getIdPoste());
      prepareDate(ps, 2, IServiceJournalierBean.DateService, bean.getDateService());
      prepareString(ps, 3, IServiceJournalierBean.IdServiceJournalier, ((ServiceJournalierOID)bean.getOID())
        .getIdServiceJournalier());
      ps.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
      bean.resetModified();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while saving IServiceJournalierBean", e);
    }
    finally {
      if (defaultAutoCommit != null) {
        try {
          conn.setAutoCommit(defaultAutoCommit);
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  public void delete(IServiceJournalierBean bean) throws DataAccessException {
    // Only a null OID is rejected. A new OID, or one whose id is null, still runs the DELETE.
    if (bean.getOID() == null) {
      throw new DataAccessException("IServiceJournalierBean must have an OID to be deleted");
    }

    contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean defaultAutoCommit = null;

    try {
      conn = getConnection();
      if (doForceCommit()) {
        defaultAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_SERVICE_JOURNALIER=?");
      String key = ((ServiceJournalierOID)bean.getOID()).getIdServiceJournalier();

      // A null id is bound as SQL NULL, which matches no row under '=', so nothing is deleted. Ids
      // longer than 36 characters are cut to their first 36; for example, a 40-character id is
      // sent as its characters 0 to 35.
      if (key == null) {
        ps.setNull(1, Types.VARCHAR);
      }
      else {
        if (key.length() > 36) {
          key = key.substring(0, 36);
        }
        ps.setString(1, key);

      }

      ps.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while deleting IServiceJournalierBean", e);

    }
    finally {
      if (defaultAutoCommit != null) {
        try {
          conn.setAutoCommit(defaultAutoCommit);
        }
        catch (SQLException e) {
          e.printStackTrace();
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
      // Reads every row with the default order clause. An empty table yields an empty list, not
      // null.
      rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

      while (rs.next()) {
        list.add(decode(rs));
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading ServiceJournalier list", e);
    }
    finally {
      DbToolkit.clean(conn, st, rs);
    }
    return list;
  }

  public IServiceJournalierBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // Any OID that is not a ServiceJournalierOID, including null, is rejected before a connection
    // is opened.
    if (!(oid instanceof ServiceJournalierOID)) {
      throw new InvalidOIDImplementationException(
        "Error while reading ServiceJournalier, ServiceJournalierOID implementation is expected");
    }
    ServiceJournalierOID servicejournalieroid = (ServiceJournalierOID)oid;
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      conn = getConnection();
      ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()
        + " WHERE ID_SERVICE_JOURNALIER=?");
      String key = servicejournalieroid.getIdServiceJournalier();

      // Same key handling as delete: a null id becomes SQL NULL, and longer ids are truncated to
      // 36 characters.
      if (key == null) {
        ps.setNull(1, Types.VARCHAR);
      }
      else {
        if (key.length() > 36) {
          key = key.substring(0, 36);
        }
        ps.setString(1, key);
      }

      rs = ps.executeQuery();

      // Only the first matching row is decoded. When none matches, the method falls through to
      // return null after the resources are cleaned.
      if (rs.next()) {
        return decode(rs);
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading ServiceJournalier by OID [" + servicejournalieroid.toString()
        + "]", e);
    }
    finally {
      DbToolkit.clean(conn, ps, rs);
    }
    return null;
  }

  public void deleteAll() throws DataAccessException {
    Connection conn = null;
    PreparedStatement ps = null;

    try {
      conn = getConnection();
      // Clears the whole table without firing a TableEvent and without the forced-commit handling
      // used by the single-row writes.
      ps = conn.prepareStatement("delete from " + getTableName());
      ps.executeUpdate();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while clearing ServiceJournalier", e);
    }
    finally {
      DbToolkit.clean(conn, ps);
    }
  }

  public Column[] getColumns() {
    // Same column order as getFieldList. insert and updateOrInsert check incoming result sets
    // against this array when isParanoid() is true.
    return new Column[] {IServiceJournalierBean.IdServiceJournalier, IServiceJournalierBean.IdPoste,
        IServiceJournalierBean.DateService};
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
    if (isParanoid()) {
      QueryUtil.assertColumns(drs, getColumns());
    }
    super.updateOrInsert(drs, standalone);
  }

  /**
   * Notify listeners of a change to this table
   */
  protected void contentsChanged(int type, IServiceJournalierBean bean) {
    // A TableEvent is built only when isNotifying() is true, so with notification off no event
    // object is created.
    if (isNotifying()) {
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
}
