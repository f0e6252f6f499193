/*
 * Maps scan beans to and from rows of the TA_SCAN table over JDBC, with plain SQL strings and
 * positional parameters. Callers normally go through save(ITaScanBean), which stamps creation and
 * modification data from the context's current agent and then picks insert or update from the OID
 * state; reads go through the two get methods, which build beans with decode. The two scan images
 * are the only BLOB columns: insert writes them with the row, but update, get and decode leave
 * them out, so they are written and read one column at a time through save(Blob) and load(Blob).
 * Insert, update and delete may turn off auto-commit, commit, and then restore the connection's
 * original setting.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.core.util.IOutputStreamCallback;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaScanBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.TaScanOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.DefaultBlob;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no fields of its own; table name, column lists and the context come from these methods and
 * the superclass, and concrete subclasses are built through the protected constructor.
 */
public abstract class AbstractTaScanBeanAccessor extends AbstractAccessor implements IAbstractTaScanBeanAccessor {
  
  protected AbstractTaScanBeanAccessor(final IContext context) {
    super(context);
  }
  
  public String getBeanId() {
    return "TA_SCAN";
  }
  
  protected String getTableName() {
    return "TA_SCAN";
  }
  
  /**
   * Scalar columns only, without SCAN_RECTO and SCAN_VERSO, so every SELECT built from it returns
   * rows without image data. Insert prefixes the two BLOB columns to this list, so its order must
   * match the parameter indices 3 to 14 in insert.
   */
  protected String getFieldList() {
    return "ID, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, TYPE_SCAN, ID_TA, COMMENTAIRE, STATUS, LOG_DECODAGE, INFO_DECODGE, ID_LOT";
  }
  
  /**
   * Same columns as the field list with the two BLOB columns inserted after the four stamp
   * columns; this matches the order returned by getColumns.
   */
  protected String getAllFieldsList() {
    return "ID, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, SCAN_RECTO, SCAN_VERSO, TYPE_SCAN, ID_TA, COMMENTAIRE, STATUS, LOG_DECODAGE, INFO_DECODGE, ID_LOT";
  }
  
  /**
   * Empty, so get() adds no ORDER BY and the database decides the row order; the extra trailing
   * space in the query is harmless.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }
  
  protected IBean createBean(final ResultSet rs) throws SQLException {
    return decode(rs);
  }
  
  /**
   * Reads only the columns of getFieldList, so the bean's scan images are not filled here. Per
   * JDBC, getLong gives 0 for a SQL NULL, so a NULL TYPE_SCAN, STATUS or INFO_DECODGE comes back
   * as 0.
   */
  protected ITaScanBean decode(final ResultSet rs) throws SQLException {
    final ITaScanBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTaScanBean();
    
    final TaScanOID oid = new TaScanOID();
    
    oid.setId(rs.getString("ID"));
    
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    
    bean.setTypeScan(rs.getLong("TYPE_SCAN"));
    bean.setIdTa(rs.getString("ID_TA"));
    bean.setCommentaire(rs.getString("COMMENTAIRE"));
    bean.setStatus(rs.getLong("STATUS"));
    bean.setLogDecodage(rs.getString("LOG_DECODAGE"));
    bean.setInfoDecodge(rs.getLong("INFO_DECODGE"));
    bean.setIdLot(rs.getString("ID_LOT"));
    
    bean.setOID(oid);
    // Clears the modified flag set by the setters above, so a freshly read bean is seen as
    // unchanged and a later save on it does nothing.
    bean.resetModified();
    
    return bean;
  }
  
  /**
   * A bean counts as new when it has no OID or its OID reports isNew; both cases insert. An
   * existing bean that is not modified returns before any stamping or SQL.
   */
  public void save(final ITaScanBean bean) throws DataAccessException {
    if (bean.getOID() == null || bean.getOID().isNew()) {
      updateHorodatage(true, bean);
      insert(bean);
    } else {
      if (!bean.isModified()) {
        return;
      }
      updateHorodatage(false, bean);
      update(bean);
    }
    
    // Insert and update already reset the flag on success; this repeats it on the path that
    // reaches here.
    bean.resetModified();
  }
  
  /**
   * Needs a "currentAgent" entry in the context whose OID is an AgentOID. On creation the same
   * Date and agent id go into both the creation and modification fields, so a new row has equal
   * creation and modification stamps.
   */
  protected void updateHorodatage(final boolean isCreation, final ITaScanBean bean) {
    final Agent agent = (Agent) getContext().get("currentAgent");
    final Date date = new Date();
    final String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
    if (isCreation) {
      bean.setHoroDateCreation(date);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(date);
    bean.setHoroAgentModification(idAgent);
  }
  
  protected void insert(final ITaScanBean bean) throws DataAccessException {
    // The event is raised before the statement runs, so it does not by itself mean the row was
    // written.
    contentsChanged(TableEvent.INSERT, bean);
    
    Connection conn = null;
    PreparedStatement ps = null;
    
    InputStream is = null;
    InputStream isVerso = null;
    
    Boolean origAutoCommit = null;
    
    try {
      conn = getConnection();
      // Auto-commit is turned off only when forced commit is on; the original value is kept in
      // origAutoCommit so the finally block restores it only when it was changed here.
      if (doForceCommit()) {
        origAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      
      final String fieldList = getFieldList();
      // Both BLOB columns go in front of the field list, so the SQL column order is SCAN_RECTO,
      // SCAN_VERSO, ID, ... and the first two placeholders are bound from the recto callback and
      // then the verso callback. Any change to this string or to the two setBinaryStream indices
      // must keep both in step.
      String query = "SCAN_VERSO, " + fieldList;
      query = "SCAN_RECTO, " + query;
      // Fourteen placeholders: the two BLOB columns plus the twelve columns of getFieldList.
      query = "INSERT INTO " + getTableName() + " (" + query + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      
      ps = conn.prepareStatement(query);
      final IOutputStreamCallback osc = bean.getScanRecto().getOutputStreamCallback();
      // A missing output callback means no image, so the column is bound as a BLOB NULL; otherwise
      // the stream is bound with the byte count the callback reports.
      if (osc == null) {
        ps.setNull(1, Types.BLOB);
      } else {
        try {
          final int len = osc.getByteCount();
          is = osc.getInputStream();
          ps.setBinaryStream(1, is, len);
        } catch (final IOException exc) {
          throw new DataAccessException("Erreur lors de la lecture du BLOB", exc);
        }
      }
      final IOutputStreamCallback osv = bean.getScanVerso().getOutputStreamCallback();
      if (osv == null) {
        ps.setNull(2, Types.BLOB);
      } else {
        try {
          final int lev = osv.getByteCount();
          isVerso = osv.getInputStream();
          ps.setBinaryStream(2, isVerso, lev);
        } catch (final IOException exc) {
          throw new DataAccessException("Erreur lors de la lecture du BLOB", exc);
        }
      }
      
      final TaScanOID oid = (TaScanOID) bean.getOID();
      String id = null;
      // When there is no id yet, a fresh UID is generated and, if an OID object exists, written
      // back into it before the statement runs. With no OID at all the id is kept in the local
      // variable and a new TaScanOID is attached after success.
      if (oid == null || oid.getId() == null) {
        id = generateUID();
        ps.setString(3, id);
        if (oid != null) {
          oid.setId(id);
        }
      } else {
        prepareString(ps, 3, ITaScanBean.Id, oid.getId());
      }
      
      prepareDate(ps, 4, ITaScanBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 5, ITaScanBean.HoroDateModification, bean.getHoroDateModification());
      
      prepareString(ps, 6, ITaScanBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 7, ITaScanBean.HoroAgentModification, bean.getHoroAgentModification());
      
      prepareLong(ps, 8, ITaScanBean.TypeScan, bean.getTypeScan());
      prepareString(ps, 9, ITaScanBean.IdTa, bean.getIdTa());
      prepareString(ps, 10, ITaScanBean.Commentaire, bean.getCommentaire());
      prepareLong(ps, 11, ITaScanBean.Status, bean.getStatus());
      prepareString(ps, 12, ITaScanBean.LogDecodage, bean.getLogDecodage());
      prepareLong(ps, 13, ITaScanBean.InfoDecodge, bean.getInfoDecodge());
      prepareString(ps, 14, ITaScanBean.IdLot, bean.getIdLot());
      
      ps.execute();
      
      // Commits only when this method forced the transaction off auto-commit. If the connection
      // was already non-auto-commit and forced commit is off, nothing is committed here and the
      // caller's transaction decides.
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
      
      // Runs only after the statement succeeded, so a failed insert leaves the OID still new and,
      // when the OID was null, the bean without one.
      if (oid == null) {
        final TaScanOID newOid = new TaScanOID();
        newOid.setId(id);
        bean.setOID(newOid);
      } else {
        oid.setNew(false);
      }
      
      bean.resetModified();
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while saving ITaScanBean", exc);
    } finally {
      // Order in cleanup: restore auto-commit first, then close the two image streams, then
      // release the statement and connection. Each step catches and prints its own failure so
      // later steps still run.
      if (origAutoCommit != null) {
        try {
          conn.setAutoCommit(origAutoCommit.booleanValue());
        } catch (final SQLException exc) {
          exc.printStackTrace();
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (final Throwable thr) {
          thr.printStackTrace();
        }
      }
      if (isVerso != null) {
        try {
          isVerso.close();
        } catch (final Throwable thr) {
          thr.printStackTrace();
        }
      }
      
      DbToolkit.clean(conn, ps);
    }
  }
  
  /**
   * Rechecks the modified flag because this protected method can be called without going through
   * save. Only scalar columns are set; the image columns are not touched, and the creation stamps
   * are written back from whatever the bean holds.
   */
  protected void update(final ITaScanBean bean) throws DataAccessException {
    if (!bean.isModified()) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, bean);
    
    Connection conn = null;
    PreparedStatement ps = null;
    
    Boolean origAutoCommit = null;
    
    try {
      conn = getConnection();
      if (doForceCommit()) {
        origAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      
      String query;
      query = "UPDATE " + getTableName() + " SET ";
      query = query + "HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, TYPE_SCAN=?, ID_TA=?, COMMENTAIRE=?, STATUS=?, LOG_DECODAGE=?, INFO_DECODGE=?, ID_LOT=?" + " WHERE ID=?";
      
      ps = conn.prepareStatement(query);
      
      prepareDate(ps, 1, ITaScanBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 2, ITaScanBean.HoroDateModification, bean.getHoroDateModification());
      
      prepareString(ps, 3, ITaScanBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 4, ITaScanBean.HoroAgentModification, bean.getHoroAgentModification());
      
      prepareLong(ps, 5, ITaScanBean.TypeScan, bean.getTypeScan());
      prepareString(ps, 6, ITaScanBean.IdTa, bean.getIdTa());
      prepareString(ps, 7, ITaScanBean.Commentaire, bean.getCommentaire());
      prepareLong(ps, 8, ITaScanBean.Status, bean.getStatus());
      prepareString(ps, 9, ITaScanBean.LogDecodage, bean.getLogDecodage());
      prepareLong(ps, 10, ITaScanBean.InfoDecodge, bean.getInfoDecodge());
      prepareString(ps, 11, ITaScanBean.IdLot, bean.getIdLot());
      
      // Twelfth parameter is the WHERE key; this cast requires the bean's OID to be a TaScanOID.
      prepareString(ps, 12, ITaScanBean.Id, ((TaScanOID) bean.getOID()).getId());
      
      ps.execute();
      
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
      bean.resetModified();
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while saving ITaScanBean", exc);
    } finally {
      if (origAutoCommit != null) {
        try {
          conn.setAutoCommit(origAutoCommit.booleanValue());
        } catch (final SQLException exc) {
          exc.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }
  
  /**
   * Only a null OID is rejected; the event is fired before the statement runs. The bean's OID and
   * modified flag are left as they are after the row is deleted.
   */
  public void delete(final ITaScanBean bean) throws DataAccessException {
    if (bean.getOID() == null) {
      throw new DataAccessException("ITaScanBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);
    
    Connection conn = null;
    PreparedStatement ps = null;
    
    Boolean origAutoCommit = null;
    
    try {
      conn = getConnection();
      if (doForceCommit()) {
        origAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      
      String query;
      query = "DELETE FROM " + getTableName() + " WHERE ID=?";
      
      ps = conn.prepareStatement(query);
      
      String id;
      id = ((TaScanOID) bean.getOID()).getId();
      // In SQL a comparison with NULL is never true, so a null id binds NULL and matches no row.
      if (id == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        // Ids are cut to their first 36 characters before binding, e.g. a 40-character id is
        // compared using only its first 36; get(OID), save(Blob) and load(Blob) do the same.
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(1, id);
      }
      
      ps.execute();
      
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while deleting ITaScanBean", exc);
    } finally {
      if (origAutoCommit != null) {
        try {
          conn.setAutoCommit(origAutoCommit.booleanValue());
        } catch (final SQLException exc) {
          exc.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }
  
  /**
   * Returns a raw List of ITaScanBean, one per row, with no image data; an empty table gives an
   * empty list, never null.
   */
  public List get() throws DataAccessException {
    final List beans = new ArrayList();
    
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    
    try {
      conn = getConnection();
      
      String query;
      query = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
      st = conn.createStatement();
      rs = st.executeQuery(query);
      
      while (rs.next()) {
        beans.add(decode(rs));
      }
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while reading TaScan list", exc);
    } finally {
      DbToolkit.clean(conn, st, rs);
    }
    return beans;
  }
  
  /**
   * A null OID also fails the instanceof test and raises InvalidOIDImplementationException.
   * Returns null when no row matches; only the first matching row is decoded.
   */
  public ITaScanBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException {
    if (!(oid instanceof TaScanOID)) {
      throw new InvalidOIDImplementationException("Error while reading TaScan, TaScanOID implementation is expected");
    }
    
    final TaScanOID realOID = (TaScanOID) oid;
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    try {
      conn = getConnection();
      
      String query;
      query = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID=?";
      ps = conn.prepareStatement(query);
      
      String id;
      id = realOID.getId();
      if (id == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(1, id);
      }
      
      rs = ps.executeQuery();
      
      if (rs.next()) {
        return decode(rs);
      } else {
        return null;
      }
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while reading TaScan by OID [" + realOID.toString() + "]", exc);
    } finally {
      DbToolkit.clean(conn, ps, rs);
    }
  }
  
  /**
   * Writes one image column, named by the blob's field name, for the row of the blob's bean. The
   * field name is pasted into the SQL text, so it must be a real column of TA_SCAN. Unlike insert
   * and update, no auto-commit switching or commit happens here, so the write follows the
   * connection's own commit mode.
   */
  public void save(final Blob blob) throws DataAccessException {
    if (!(blob instanceof DefaultBlob)) {
      throw new DataAccessException("Type de blob non reconnu");
    }
    final DefaultBlob realBlob = (DefaultBlob) blob;
    final IBean baseBean = realBlob.getBean();
    if (!(baseBean instanceof ITaScanBean)) {
      throw new DataAccessException("Type de bean invalide");
    }
    final ITaScanBean bean = (ITaScanBean) baseBean;
    final OID oid = bean.getOID();
    // The bean must already carry a TaScanOID, so a bean needs to be saved before its images can
    // be stored this way.
    if (oid == null || !(oid instanceof TaScanOID)) {
      throw new InvalidOIDImplementationException("Error while reading TaScan, TaScanOID implementation is expected");
    }
    
    final TaScanOID realOID = (TaScanOID) oid;
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    InputStream is = null;
    
    try {
      conn = getConnection();
      
      String query;
      query = "UPDATE " + getTableName() + " SET " + realBlob.getFieldName() + "=? WHERE ID=?";
      ps = conn.prepareStatement(query);
      
      final IOutputStreamCallback osc = realBlob.getOutputStreamCallback();
      // The blob must supply an output callback; its byte count is passed as the stream length.
      final int len = osc.getByteCount();
      is = osc.getInputStream();
      ps.setBinaryStream(1, is, len);
      
      String id;
      id = realOID.getId();
      if (id == null) {
        ps.setNull(2, Types.VARCHAR);
      } else {
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(2, id);
      }
      
      ps.executeUpdate();
    } catch (final IOException exc) {
      throw new DataAccessException("Error while saving blob in TaScan by OID [" + realOID.toString() + "]", exc);
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while saving blob in TaScan by OID [" + realOID.toString() + "]", exc);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (final Throwable thr) {
          thr.printStackTrace();
        }
      }
      
      DbToolkit.clean(conn, ps, rs);
    }
  }
  
  /**
   * Reads one image column of the bean's row and hands its stream to the blob's input callback.
   * When no row matches, the callback is never called.
   */
  public void load(final Blob blob) throws DataAccessException {
    if (!(blob instanceof DefaultBlob)) {
      throw new DataAccessException("Type de blob non reconnu");
    }
    final DefaultBlob realBlob = (DefaultBlob) blob;
    final IBean baseBean = realBlob.getBean();
    if (!(baseBean instanceof ITaScanBean)) {
      throw new DataAccessException("Type de bean invalide");
    }
    final ITaScanBean bean = (ITaScanBean) baseBean;
    final OID oid = bean.getOID();
    if (oid == null || !(oid instanceof TaScanOID)) {
      throw new InvalidOIDImplementationException("Error while reading TaScan, TaScanOID implementation is expected");
    }
    
    final TaScanOID realOID = (TaScanOID) oid;
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    InputStream is = null;
    
    try {
      conn = getConnection();
      
      String query;
      query = "SELECT " + realBlob.getFieldName() + " FROM " + getTableName() + " WHERE ID=?";
      ps = conn.prepareStatement(query);
      
      String id;
      id = realOID.getId();
      if (id == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        if (id.length() > 36) {
          id = id.substring(0, 36);
        }
        ps.setString(1, id);
      }
      
      rs = ps.executeQuery();
      
      // Per JDBC, a NULL column gives a null stream, which is passed on as is. The stream is
      // closed in the finally block once the callback returns, so the callback must read all it
      // needs during the call.
      if (rs.next()) {
        is = rs.getBinaryStream(1);
        realBlob.getInputStreamCallback().inputStreamCallback(is);
      }
    } catch (final IOException exc) {
      throw new DataAccessException("Error while reading TaScan by OID [" + realOID.toString() + "]", exc);
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while reading TaScan by OID [" + realOID.toString() + "]", exc);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (final Throwable thr) {
          thr.printStackTrace();
        }
      }
      
      DbToolkit.clean(conn, ps, rs);
    }
  }
  
  /**
   * Removes every row of the table; no table event is fired and no commit is forced, unlike
   * single-row delete.
   */
  public void deleteAll() throws DataAccessException {
    Connection conn = null;
    PreparedStatement ps = null;
    
    try {
      conn = getConnection();
      
      String query;
      query = "delete from " + getTableName();
      ps = conn.prepareStatement(query);
      
      ps.executeUpdate();
    } catch (final SQLException exc) {
      throw new DataAccessException("Error while clearing TaScan", exc);
    } finally {
      DbToolkit.clean(conn, ps);
    }
  }
  
  /**
   * Lists all fourteen columns, images included, in the same order as getAllFieldsList; the
   * paranoid checks below compare incoming result sets against this array.
   */
  public Column[] getColumns() {
    return new Column[] { 
        ITaScanBean.Id,
        ITaScanBean.HoroDateCreation,
        ITaScanBean.HoroDateModification,
        ITaScanBean.HoroAgentCreation,
        ITaScanBean.HoroAgentModification,
        ITaScanBean.ScanRecto,
        ITaScanBean.ScanVerso,
        ITaScanBean.TypeScan,
        ITaScanBean.IdTa,
        ITaScanBean.Commentaire,
        ITaScanBean.Status,
        ITaScanBean.LogDecodage,
        ITaScanBean.InfoDecodge,
        ITaScanBean.IdLot
    };
  }
  
  /**
   * In paranoid mode the incoming data's columns are checked against getColumns before the
   * superclass does the actual insert.
   */
  public void insert(final IDataResultSet beans) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(beans, getColumns());
    }
    super.insert(beans);
  }
  
  /**
   * Same column check as bulk insert, then the superclass performs the update-or-insert with the
   * given transaction flag.
   */
  public void updateOrInsert(final IDataResultSet beans, final boolean transactionSafe) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(beans, getColumns());
    }
    super.updateOrInsert(beans, transactionSafe);
  }
  
  /**
   * Events go out only while notifying is on; each carries the change type, the table name and the
   * bean concerned.
   */
  protected void contentsChanged(final int type, final ITaScanBean bean) {
    if (isNotifying()) {
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
  

}
