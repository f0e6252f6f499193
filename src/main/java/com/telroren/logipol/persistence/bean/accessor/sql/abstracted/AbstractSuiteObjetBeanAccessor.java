/*
 * Maps rows of the SUITE_OBJET table to ISuiteObjetBean objects and back through JDBC, with
 * connections, parameter binding and event dispatch inherited from AbstractAccessor. save picks
 * insert or update from the bean's OID and modified flag, stamping the creating and modifying
 * agent and time taken from the context's "currentAgent". insert, update and delete notify
 * listeners through contentsChanged before running their statement, and when doForceCommit is on
 * they switch auto-commit off, commit themselves and restore the earlier setting in finally. Reads
 * go through decode, which builds a fresh bean from the context's IBeanFactory and clears its
 * modified flag.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSuiteObjetBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.SuiteObjetOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * La classe abstraite <BR>
 * <CODE>AbstractSuiteObjetBeanAccessor</CODE> est la classe d'accès aux donnée de la table <b>SUITE_OBJET</b>.
 * <P>
 * </P>
 */
public abstract class AbstractSuiteObjetBeanAccessor extends AbstractAccessor implements IAbstractSuiteObjetBeanAccessor {

  /**
   * Constructeur
   * @param context contexte de fonctionnement
   */
  protected AbstractSuiteObjetBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "SUITE_OBJET";
  }

  protected String getTableName() {
    return "SUITE_OBJET";
  }

  /**
   * The order of these ten columns must match the ten placeholders and parameter indexes 1 to 10
   * used by insert, and decode reads each of them by name.
   */
  protected String getFieldList() {
    return "ID_SUITE_OBJET, ID_AGENT, ID_OBJET, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
  }

  protected String getAllFieldsList() {
    return "ID_SUITE_OBJET, ID_AGENT, ID_OBJET, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, SUITE_DONNEE";
  }

  /**
   * An empty clause means get() appends only a trailing space, so rows come back in whatever order
   * the database returns them.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  protected IBean createBean(final ResultSet rs) throws SQLException {
    // Generic bean hook for the superclass; it simply delegates to decode, so both paths build
    // beans the same way.
    return decode(rs);
  }

  /**
   * Reads columns by name, so the result set must contain all ten columns, as queries built from
   * getFieldList do; a missing column makes the driver throw SQLException.
   */
  protected ISuiteObjetBean decode(final ResultSet rs) throws SQLException {
    final ISuiteObjetBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createSuiteObjetBean();
    // OID
    final SuiteObjetOID oid = new SuiteObjetOID();
    
    // Only the key goes into the OID; the other nine columns are copied onto the bean itself.
    oid.setIdSuiteObjet(rs.getString("ID_SUITE_OBJET"));
    
    bean.setIdAgent(rs.getString("ID_AGENT"));
    bean.setIdObjet(rs.getString("ID_OBJET"));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
    bean.setExposeFait(rs.getString("EXPOSE_FAIT"));
    bean.setSuiteDonnee(rs.getString("SUITE_DONNEE"));
    bean.setOID(oid);
    // Cleared last, after every setter, so a bean just read from the database starts unmodified
    // and save skips it until it is changed again.
    bean.resetModified();
    return bean;
  }

  public void save(final ISuiteObjetBean bean) throws DataAccessException {
    // A null OID or one flagged new means the row does not exist yet, so creation stamps are set
    // and an INSERT runs; an existing OID leads to an UPDATE only when the bean is modified.
    if (bean.getOID() == null || bean.getOID().isNew()) {
      updateHorodatage(true, bean);
      insert(bean);
    } else if (bean.isModified()) {
      updateHorodatage(false, bean);
      update(bean);
    } else {
      // Nothing changed: no timestamps, no event, no statement, and the modified flag is left as
      // is.
      return;
    }
    // All right, it's been saved, 
    // we reset the modification flag
    bean.resetModified();
  }
  
  /**
   * Met à jour l'horodatage d'un SuiteObjetBean
   * @param creation s'il s'agit d'une création
   * @param bean le bean
   */
  protected void updateHorodatage(final boolean creation, final ISuiteObjetBean bean) {
    // Precondition: the context must hold an Agent under "currentAgent" whose OID is an AgentOID;
    // its id becomes the creation and modification stamp.
    final Agent agent = (Agent) getContext().get("currentAgent");
    // One Date instance is shared, so on creation HoroDateCreation and HoroDateModification hold
    // the same instant.
    final Date date = new Date();
    final String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
    if (creation) {
      bean.setHoroDateCreation(date);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(date);
    bean.setHoroAgentModification(idAgent);
  }

  protected void insert(final ISuiteObjetBean bean) throws DataAccessException {
    // Listeners are notified before the statement runs, so they receive the INSERT event even if
    // the insert then fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement stmt = null;
    InputStream in = null;
    Boolean savedAutoCommit = null;
    try {
      conn = getConnection();
      // With forced commit, auto-commit is switched off here and the prior value kept in
      // savedAutoCommit for the finally block.
      if (doForceCommit()) {
        savedAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      final String fieldList = getFieldList();
      stmt = conn.prepareStatement(
          new StringBuffer("INSERT INTO ").append(getTableName()).append(" (")
              .append(fieldList).append(") VALUES (?,?,?,?,?,?,?,?,?,?)").toString());

      /** OID generation */
      final SuiteObjetOID oid = (SuiteObjetOID) bean.getOID();
      String uid = null;
      // A new key is generated when the bean has no OID or its OID has no id yet; otherwise the
      // caller's id is inserted as given.
      if ((oid == null) || (oid.getIdSuiteObjet() == null)) {
        // Let's generate the oid
        uid = generateUID();
        stmt.setString(1, uid);
        // An existing OID object receives the generated id right away; a null OID is replaced only
        // after the insert succeeds.
        if (oid != null) {
          oid.setIdSuiteObjet(uid);
        }  
      } else {
        prepareString(stmt, 1, ISuiteObjetBean.IdSuiteObjet, oid.getIdSuiteObjet());
      }

      prepareString(stmt, 2, ISuiteObjetBean.IdAgent, bean.getIdAgent());
      prepareString(stmt, 3, ISuiteObjetBean.IdObjet, bean.getIdObjet());
      prepareString(stmt, 4, ISuiteObjetBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(stmt, 5, ISuiteObjetBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(stmt, 6, ISuiteObjetBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(stmt, 7, ISuiteObjetBean.HoroDateModification, bean.getHoroDateModification());
      prepareDate(stmt, 8, ISuiteObjetBean.DateFait, bean.getDateFait());
      prepareString(stmt, 9, ISuiteObjetBean.ExposeFait, bean.getExposeFait());
      prepareString(stmt, 10, ISuiteObjetBean.SuiteDonnee, bean.getSuiteDonnee());
      stmt.execute();
      // Commits only in forced mode; with the connection's own auto-commit on, the driver has
      // already committed.
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
      // Either way the bean ends with a non-new OID carrying the stored key, so its next save goes
      // to update rather than inserting again.
      if (oid == null) {
        // The oid was not defined in the bean, 
        // the insertion query let us have the generated oid
        final SuiteObjetOID newOID = new SuiteObjetOID();
        newOID.setIdSuiteObjet(uid);
        bean.setOID(newOID);
      } else {
        // The oid was already defined in the bean, 
        // the insertion is sucessfull so the oid is not new anymore
        oid.setNew(false);
      }
      bean.resetModified();
    } catch (final SQLException e) {
      throw new DataAccessException("Error while saving ISuiteObjetBean", e);
    } finally {
      // Restores the auto-commit value saved earlier, even when the insert failed, so a pooled
      // connection is handed back in its original mode.
      if (savedAutoCommit != null) {
        try {
          conn.setAutoCommit(savedAutoCommit);
        } catch (final SQLException e) {
          e.printStackTrace();  
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (final Throwable e) {
          e.printStackTrace();  
        }
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  protected void update(final ISuiteObjetBean bean) throws DataAccessException {
    // An unmodified bean returns before any event or statement, which also makes a direct call to
    // update cheap.
    if (!bean.isModified()) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, bean);
    Connection conn = null;
    PreparedStatement stmt = null;
    Boolean savedAutoCommit = null;
    try {
      conn = getConnection();
      if (doForceCommit()) {
        savedAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      final String prefix = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ").toString();
      // The SET list leaves out ID_SUITE_OBJET; the key is bound as the tenth parameter for the
      // WHERE clause, so parameter indexes here are shifted down by one compared with insert.
      stmt = conn.prepareStatement(new StringBuffer(prefix).append("ID_AGENT=?, ID_OBJET=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_FAIT=?, EXPOSE_FAIT=?, SUITE_DONNEE=?").append(" WHERE ID_SUITE_OBJET=?").toString());
      prepareString(stmt, 1, ISuiteObjetBean.IdAgent, bean.getIdAgent());
      prepareString(stmt, 2, ISuiteObjetBean.IdObjet, bean.getIdObjet());
      prepareString(stmt, 3, ISuiteObjetBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(stmt, 4, ISuiteObjetBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(stmt, 5, ISuiteObjetBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(stmt, 6, ISuiteObjetBean.HoroDateModification, bean.getHoroDateModification());
      prepareDate(stmt, 7, ISuiteObjetBean.DateFait, bean.getDateFait());
      prepareString(stmt, 8, ISuiteObjetBean.ExposeFait, bean.getExposeFait());
      prepareString(stmt, 9, ISuiteObjetBean.SuiteDonnee, bean.getSuiteDonnee());
      // Requires a SuiteObjetOID on the bean; save only reaches this path when the OID is non-null
      // and not new.
      prepareString(stmt, 10, ISuiteObjetBean.IdSuiteObjet, ((SuiteObjetOID) bean.getOID()).getIdSuiteObjet());

      stmt.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
      // All right, the contents is saved: 
      // we reset the modification flag
      bean.resetModified();
    } catch (final SQLException e) {
      throw new DataAccessException("Error while saving ISuiteObjetBean", e);
    } finally {
      if (savedAutoCommit != null) {
        try {
          conn.setAutoCommit(savedAutoCommit);
        } catch (final SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  public void delete(final ISuiteObjetBean bean) throws DataAccessException {
    // Rejected before any event is fired, so listeners never see a DELETE for a bean without an
    // OID.
    if (bean.getOID() == null) {
      throw new DataAccessException("ISuiteObjetBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    java.sql.PreparedStatement stmt = null;
    Boolean savedAutoCommit = null;
    try {
      conn = getConnection();
      if (doForceCommit()) {
        savedAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      stmt = conn.prepareStatement(
          new StringBuffer("DELETE FROM ").append(getTableName()).append(" WHERE ID_SUITE_OBJET=?")
              .toString());
      String colValue = ((SuiteObjetOID) bean.getOID()).getIdSuiteObjet();
      if (colValue == null) {
        // A null key is bound as SQL NULL; ID_SUITE_OBJET=NULL is never true in SQL, so no row is
        // deleted.
        stmt.setNull(1, Types.VARCHAR);
      } else {
        // Keys longer than 36 characters are cut, e.g. a 40-character id deletes the row whose key
        // equals its first 36 characters.
        if (colValue.length() > 36) {
          colValue = colValue.substring(0, 36);
        }
        stmt.setString(1, colValue);
      }

      stmt.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }
    } catch (final SQLException e) {
      throw new DataAccessException("Error while deleting ISuiteObjetBean", e);
    } finally {
      if (savedAutoCommit != null) {
        try {
          conn.setAutoCommit(savedAutoCommit);
        } catch (final SQLException e) {
          e.printStackTrace();  
        }
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * Loads every row of the table into a raw List of ISuiteObjetBean; an empty table gives an empty
   * list, never null.
   */
  public List get() throws DataAccessException {
    final List fc = new ArrayList();
    Connection conn = null;
    java.sql.Statement stmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      stmt = conn.createStatement();
      rs = stmt.executeQuery(new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ")
          .append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());

      while (rs.next()) {
        fc.add(decode(rs));
      }
    } catch (final SQLException e) {
      throw new DataAccessException("Error while reading SuiteObjet list", e);
    } finally {
      DbToolkit.clean(conn, stmt, rs);
    }
    return fc;
  }

  public ISuiteObjetBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // Any other OID type, including null, fails with InvalidOIDImplementationException before a
    // connection is opened.
    if (!(oid instanceof SuiteObjetOID)) {
      throw new InvalidOIDImplementationException("Error while reading SuiteObjet, SuiteObjetOID implementation is expected");
    }
    final SuiteObjetOID duoid = (SuiteObjetOID) oid;
    Connection conn = null;
    java.sql.PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      stmt = conn.prepareStatement(
          new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_SUITE_OBJET=?")
              .toString());
      String colValue = duoid.getIdSuiteObjet();
      if (colValue == null) {
        stmt.setNull(1, Types.VARCHAR);
      } else {
        // Same 36-character truncation as delete, so lookup and deletion agree on which row a long
        // id addresses.
        if (colValue.length() > 36) {
          colValue = colValue.substring(0, 36);
        }
        stmt.setString(1, colValue);
      }

      rs = stmt.executeQuery();

      // Only the first matching row is decoded; null is returned when the key is absent.
      if (rs.next()) {
        return decode(rs);
      } else {
        return null;
      }
    } catch (final SQLException e) {
      throw new DataAccessException(new StringBuffer("Error while reading SuiteObjet by OID [").append(duoid.toString()).append("]").toString(), e);
    } finally {
      DbToolkit.clean(conn, stmt, rs);
    }
  }

  /**
   * Empties the table without firing contentsChanged and without the forced-commit handling, so
   * the connection's own commit mode decides when it takes effect.
   */
  public void deleteAll() throws DataAccessException {
    Connection conn = null;
    java.sql.PreparedStatement stmt = null;
    try {
      conn = getConnection();
      stmt = conn.prepareStatement(
          new StringBuffer("delete from ").append(getTableName()).toString());
      stmt.executeUpdate();
    } catch (final SQLException e) {
      throw new DataAccessException("Error while clearing SuiteObjet", e);
    } finally {
      DbToolkit.clean(conn, stmt);
    }
  }

  public Column[] getColumns() {
    // Same ten columns in the same order as getFieldList; the paranoid checks below validate
    // incoming result sets against this array.
    return new Column[] {
        ISuiteObjetBean.IdSuiteObjet, 
        ISuiteObjetBean.IdAgent, 
        ISuiteObjetBean.IdObjet, 
        ISuiteObjetBean.HoroAgentCreation, 
        ISuiteObjetBean.HoroAgentModification, 
        ISuiteObjetBean.HoroDateCreation, 
        ISuiteObjetBean.HoroDateModification, 
        ISuiteObjetBean.DateFait, 
        ISuiteObjetBean.ExposeFait, 
        ISuiteObjetBean.SuiteDonnee};
  }

  public void insert(final IDataResultSet rs) throws DataAccessException {
    // In paranoid mode, QueryUtil.assertColumns checks the incoming result set against getColumns
    // before the superclass does the bulk insert.
    if (isParanoid()) {
      final Column[] columns = getColumns();
      QueryUtil.assertColumns(rs, columns);
    }
    super.insert(rs);
  }

  public void updateOrInsert(final IDataResultSet rs, final boolean clear)
      throws DataAccessException {
    if (isParanoid()) {
      final Column[] columns = getColumns();
      QueryUtil.assertColumns(rs, columns);
    }
    // The clear flag is passed to the superclass unchanged; this override only adds the paranoid
    // column check.
    super.updateOrInsert(rs, clear);
  }

  /**
   * Indique que la table <b>SUITE_OBJET</b> a été modififée
   * @param action action subie par la table
   */
  protected void contentsChanged(final int action, final ISuiteObjetBean bean) {
    // The TableEvent is built only when notification is on, so with it off these calls from
    // insert, update and delete cost nothing.
    if (isNotifying()) {
      contentsChanged(new TableEvent(action, getTableName(), bean));
    }
  }
}
