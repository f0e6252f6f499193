/*
 * Maps rows of the GEO_OBJET table to IGeoObjetBean objects and writes them back through JDBC;
 * each row is keyed by the text column ID_OBJET and also holds X, Y and LOCKED. All reads go
 * through decode, which both get methods and createBean share, so every loaded bean starts with an
 * OID and a cleared modified flag. save chooses insert or update from the bean's OID. insert,
 * update and delete each send a TableEvent before their statement, may force a commit, and release
 * the connection through DbToolkit in a finally block. The connection, commit policy, notification
 * and paranoid switches all come from AbstractAccessor.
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
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoObjetBeanAccessor;
import com.telroren.logipol.model.oid.GeoObjetOID;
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

/**
 * Abstract implementation of the DAO class for <b>GEO_OBJET</b> table.
 */
public abstract class AbstractGeoObjetBeanAccessor extends AbstractAccessor implements IAbstractGeoObjetBeanAccessor {

  protected AbstractGeoObjetBeanAccessor(IContext context) {
    super(context);
  }
  /**
   * {@inheritDoc}
   */
  public String getBeanId() {
    return "GEO_OBJET";
  }
  /**
   * {@inheritDoc}
   */
  protected String getTableName() {
    return "GEO_OBJET";
  }
  /**
   * {@inheritDoc}
   */
  protected String getFieldList() {
    // The order of these four columns fixes the placeholder order in insert and matches
    // getColumns, so changing one without the others would bind values to the wrong columns.
    return "ID_OBJET, X, Y, LOCKED";
  }
  /**
   * {@inheritDoc}
   */
  protected String getAllFieldsList() {
    return "ID_OBJET, X, Y, LOCKED";
  }
  /**
   * {@inheritDoc}
   */
  protected String getDefaultOrderByClause() {
    // An empty clause leaves get() rows in whatever order the database returns them, and the query
    // string then simply ends in a space.
    return "";
  }
  /**
   * {@inheritDoc}
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }
  /**
   * {@inheritDoc}
   */
  protected IGeoObjetBean decode(ResultSet rs) throws SQLException {
    // The concrete bean class comes from the IBeanFactory held in the context, not from this
    // accessor.
    IGeoObjetBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createGeoObjetBean();
    GeoObjetOID oid = new GeoObjetOID();
    oid.setIdObjet(rs.getString("ID_OBJET"));
    // JDBC getDouble and getBoolean return 0.0 and false for SQL NULL, so a row with null X and
    // LOCKED decodes as X = 0.0 and unlocked.
    bean.setX(rs.getDouble("X"));
    bean.setY(rs.getDouble("Y"));
    bean.setLocked(rs.getBoolean("LOCKED"));
    bean.setOID(oid);
    // Clearing the modified flag after the setters means a freshly read bean is not dirty, so save
    // on it does nothing until a setter changes it.
    bean.resetModified();
    return bean;
  }
  /**
   * {@inheritDoc}
   */
  public void save(IGeoObjetBean bean) throws DataAccessException {
    // A bean with no OID, or with an OID still marked new, has never been stored and goes to
    // insert; any other bean is treated as an existing row.
    if ((bean.getOID() == null || bean.getOID().isNew())) {
      insert(bean);
    } else {
      // An unmodified stored bean returns here without touching the database or sending an event.
      if (!bean.isModified())
        return;

      update(bean);
    }
    bean.resetModified();
  }
  /**
   * Insert a IGeoObjetBean
   */
  protected void insert(IGeoObjetBean bean) throws DataAccessException {
    // The listener event goes out before the connection is opened, so listeners hear of the insert
    // even when the statement then throws.
    contentsChanged(TableEvent.INSERT, bean);
    Connection cnx = null;
    PreparedStatement ps = null;
    InputStream is = null;
    Boolean forceCommitRelease = null;
    try {
      cnx = getConnection();
      // With forced commit on, the old autocommit setting is kept in forceCommitRelease, switched
      // off for this statement, committed after execute and restored in finally; a null
      // forceCommitRelease means there is nothing to restore.
      if (doForceCommit()) {
        forceCommitRelease = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      String fieldList = getFieldList();
      ps = cnx.prepareStatement(("INSERT INTO " + getTableName() + (" (" + fieldList + ") VALUES (?,?,?,?)")));
      GeoObjetOID oid = (GeoObjetOID)bean.getOID();
      // The key is bound from the bean's own IdObjet value, not from its OID, so the bean must
      // carry its identifier before it is inserted.
      prepareString(ps, 1, IGeoObjetBean.IdObjet, bean.getIdObjet());
      prepareDouble(ps, 2, IGeoObjetBean.X, bean.getX());
      prepareDouble(ps, 3, IGeoObjetBean.Y, bean.getY());
      prepareBoolean(ps, 4, IGeoObjetBean.Locked, bean.getLocked());
      ps.execute();
      // The commit runs only when autocommit is off and this accessor forces commits; otherwise
      // the driver or the caller's transaction decides when the row is committed.
      if (!cnx.getAutoCommit() && doForceCommit())
        cnx.commit();

      // After a successful insert, a bean without an OID gets one built from its IdObjet, and an
      // existing OID is marked not new, so the next save goes to update.
      if (oid == null) {
        oid = new GeoObjetOID();
        oid.setIdObjet(bean.getIdObjet());
        bean.setOID(oid);
      } else {
        oid.setNew(false);
      }
      bean.resetModified();
    } catch (SQLException ex) {
      throw new DataAccessException("Error while saving IGeoObjetBean", ex);
    } finally {
      if (forceCommitRelease != null) {
        try {
          cnx.setAutoCommit(forceCommitRelease.booleanValue());
        } catch (SQLException ex) {
          ex.printStackTrace();
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (Throwable t) {
          t.printStackTrace();
        }
      }
      DbToolkit.clean(cnx, ps);
    }
  }
  /**
   * Update IGeoObjetBean
   */
  protected void update(IGeoObjetBean bean) throws DataAccessException {
    // update can also be called directly, so an unmodified bean is skipped here before any event
    // or connection.
    if (!bean.isModified())
      return;

    contentsChanged(TableEvent.UPDATE, bean);
    Connection cnx = null;
    PreparedStatement ps = null;
    Boolean forceCommitRelease = null;
    try {
      cnx = getConnection();
      if (doForceCommit()) {
        forceCommitRelease = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      String updateList = ("UPDATE " + getTableName() + " SET ");
      // X, Y and LOCKED are all rewritten on every update. The WHERE key comes from the OID, so
      // this statement never changes ID_OBJET.
      ps = cnx.prepareStatement(updateList + "X=?, Y=?, LOCKED=?" + " WHERE ID_OBJET=?");
      prepareDouble(ps, 1, IGeoObjetBean.X, bean.getX());
      prepareDouble(ps, 2, IGeoObjetBean.Y, bean.getY());
      prepareBoolean(ps, 3, IGeoObjetBean.Locked, bean.getLocked());
      // The bean must already hold a GeoObjetOID; save reaches update only for beans whose OID is
      // non-null.
      prepareString(ps, 4, IGeoObjetBean.IdObjet, ((GeoObjetOID)bean.getOID()).getIdObjet());
      ps.execute();
      if (!cnx.getAutoCommit() && doForceCommit())
        cnx.commit();

      bean.resetModified();
    } catch (SQLException ex) {
      throw new DataAccessException("Error while saving IGeoObjetBean", ex);
    } finally {
      if (forceCommitRelease != null) {
        try {
          cnx.setAutoCommit(forceCommitRelease.booleanValue());
        } catch (SQLException ex) {
          ex.printStackTrace();
        }
      }
      DbToolkit.clean(cnx, ps);
    }
  }
  /**
   * Delete IGeoObjetBean
   */
  public void delete(IGeoObjetBean bean) throws DataAccessException {
    // A bean without an OID is rejected before any event is sent.
    if (bean.getOID() == null) {
      throw new DataAccessException("IGeoObjetBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);
    Connection cnx = null;
    PreparedStatement ps = null;
    Boolean forceCommitRelease = null;
    try {
      cnx = getConnection();
      if (doForceCommit()) {
        forceCommitRelease = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      ps = cnx.prepareStatement(("DELETE FROM " + getTableName() + " WHERE ID_OBJET=?"));
      String tmp = ((GeoObjetOID)bean.getOID()).getIdObjet();
      if (tmp == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        // Keys longer than 36 characters are cut to their first 36, so a 40-character id deletes
        // the row whose key is its first 36 characters. A null id binds SQL NULL, which ID_OBJET=?
        // matches on no row.
        if (tmp.length() > 36)
          tmp = tmp.substring(0, 36);

        ps.setString(1, tmp);
      }
      ps.execute();
      if (!cnx.getAutoCommit() && doForceCommit())
        cnx.commit();

    } catch (SQLException ex) {
      throw new DataAccessException("Error while deleting IGeoObjetBean", ex);
    } finally {
      if (forceCommitRelease != null) {
        try {
          cnx.setAutoCommit(forceCommitRelease.booleanValue());
        } catch (SQLException ex) {
          ex.printStackTrace();
        }
      }
      DbToolkit.clean(cnx, ps);
    }
  }
  /**
   * {@inheritDoc}
   */
  public List get() throws DataAccessException {
    // Loads the whole table into a new list, decoding each row, so an empty table yields an empty
    // list rather than null.
    List l = new ArrayList();
    Connection cnx = null;
    Statement stmt = null;
    ResultSet rs = null;
    try {
      cnx = getConnection();
      stmt = cnx.createStatement();
      rs = stmt.executeQuery(("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause()));
      while (rs.next()) l.add(decode(rs));
    } catch (SQLException ex) {
      throw new DataAccessException("Error while reading GeoObjet list", ex);
    } finally {
      DbToolkit.clean(cnx, stmt, rs);
    }
    return l;
  }
  /**
   * {@inheritDoc}
   */
  public IGeoObjetBean get(OID paramOID) throws DataAccessException, InvalidOIDImplementationException {
    // instanceof is false for null, so a null OID is rejected here just like an OID of another
    // class, before any connection is opened.
    if (!(paramOID instanceof GeoObjetOID)) {
      throw new InvalidOIDImplementationException("Error while reading GeoObjet, GeoObjetOID implementation is expected");
    }
    GeoObjetOID oid = (GeoObjetOID)paramOID;
    Connection cnx = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      cnx = getConnection();
      ps = cnx.prepareStatement(("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_OBJET=?"));
      String tmp = oid.getIdObjet();
      if (tmp == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        // The lookup key is trimmed to 36 characters in the same way as in delete.
        if (tmp.length() > 36)
          tmp = tmp.substring(0, 36);

        ps.setString(1, tmp);
      }
      rs = ps.executeQuery();
      // No matching row gives null; when several rows match, only the first is decoded.
      if (!rs.next()) return null;

      return decode(rs);
    } catch (SQLException ex) {
      throw new DataAccessException(("Error while reading GeoObjet by OID [" + oid.toString() + "]"), ex);
    } finally {
      DbToolkit.clean(cnx, ps, rs);
    }
  }
  /**
   * Delete all IGeoObjetBean from database
   */
  public void deleteAll() throws DataAccessException {
    // Removes every row with one statement. It sends no TableEvent and skips the forced-commit
    // handling, so it runs under the connection's current commit mode.
    Connection cnx = null;
    PreparedStatement ps = null;
    try {
      cnx = getConnection();
      ps = cnx.prepareStatement(("delete from " + getTableName()));
      ps.executeUpdate();
    } catch (SQLException ex) {
      throw new DataAccessException("Error while clearing GeoObjet", ex);
    } finally {
      DbToolkit.clean(cnx, ps);
    }
  }
  public Column[] getColumns() {
    // Column descriptors in the same order as getFieldList; the paranoid checks below compare
    // incoming data against them.
    return new Column[] { IGeoObjetBean.IdObjet, IGeoObjetBean.X, IGeoObjetBean.Y, IGeoObjetBean.Locked };
  }
  public void insert(IDataResultSet dataResultSet) throws DataAccessException {
    // In paranoid mode QueryUtil.assertColumns checks the incoming result set against getColumns
    // before the base class writes anything.
    if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
    super.insert(dataResultSet);
  }
  public void updateOrInsert(IDataResultSet dataResultSet, boolean createNew) throws DataAccessException {
    if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());
    super.updateOrInsert(dataResultSet, createNew);
  }
  /**
   * Send an event to notify data changes on this table.
   * @param eventType the event type : see TableEvent constants
   */
  protected void contentsChanged(int eventType, IGeoObjetBean bean) {
    // An event is built only while notification is on, and it carries this table's name and the
    // bean involved.
    if (isNotifying()) {
      contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }
  }
}
