/*
 * Maps rows of the CATALOGUE_TEXTE_CONSIGNES table to ICatalogueTexteConsignesBean objects over
 * JDBC, and writes them back. Reads go through decode, which builds each bean from the bean
 * factory held in the context. Writes go through save: it stamps the creation or modification
 * agent and time in updateHorodatage, then calls insert or update. Each single-row write reports a
 * TableEvent through contentsChanged before its SQL runs. When doForceCommit is true, the write
 * turns autocommit off, commits explicitly, and restores the saved mode in its finally block.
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
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCatalogueTexteConsignesBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.CatalogueTexteConsignesOID;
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
import java.util.Date;
import java.util.List;

/**
 * Abstract accessor class for ICatalogueTexteConsignesBean Bean.
 */
public abstract class AbstractCatalogueTexteConsignesBeanAccessor extends AbstractAccessor implements IAbstractCatalogueTexteConsignesBeanAccessor
{
  /**
   * Constructor
   * @param context IContext
   */
  protected AbstractCatalogueTexteConsignesBeanAccessor(IContext context)
  {
    // The context is kept by the superclass; decode later reads the bean factory from it and
    // updateHorodatage reads the current agent.
    super(context);
  }

  /**
   * Return the ICatalogueTexteConsignesBean id.
   * @return String
   */
  public String getBeanId()
  {
    return "CATALOGUE_TEXTE_CONSIGNES";
  }

  /**
   * Return the ICatalogueTexteConsignesBean table name.
   * @return String
   */
  protected String getTableName()
  {
    return "CATALOGUE_TEXTE_CONSIGNES";
  }

  /**
   * Return the ICatalogueTexteConsignesBean field list.
   * @return String
   */
  protected String getFieldList()
  {
    // The column order here fixes the order of the eight placeholders in insert, so reordering it
    // would bind values to the wrong columns; decode reads by name and does not depend on it.
    return "ID_TEXTE_DE_CONSIGNE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, " +
           "HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, TEXTE, ACTIF";
  }

  protected String getAllFieldsList()
  {
    return "ID_TEXTE_DE_CONSIGNE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, " +
           "HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, TEXTE, ACTIF";
  }

  /**
   * Return the default order by clause.
   * @return String
   */
  protected String getDefaultOrderByClause()
  {
    // With an empty clause, get() appends only a trailing space, so rows come back in the
    // database's own order unless a subclass overrides this with an ORDER BY clause.
    return "";
  }

  /**
   * Create the bean from the current row of the result set.
   * The default implementation returns a ICatalogueTexteConsignesBean implementation holding
   * column values.
   * @param rs Result set, at the desired row.
   * @return IBean An IBean instance. Implementor should return a more
   * specialized implementation than a generic IBean.
   * @throws SQLException If anything wrong happens while accessing ResultSet.
   */
  protected IBean createBean(ResultSet rs) throws SQLException
  {
    // Delegates to decode so that the generic reads of the superclass also produce the typed bean.
    return decode(rs);
  }

  /**
   * Decode current JDBC record, returning a ICatalogueTexteConsignesBean implementation.
   *
   * @param rs Result set at the desired location.
   * @return ICatalogueTexteConsignesBean The decoded ICatalogueTexteConsignesBean
   * @throws SQLException Exception
   */
  protected ICatalogueTexteConsignesBean decode(ResultSet rs) throws SQLException
  {
   // create the bean.
    ICatalogueTexteConsignesBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createCatalogueTexteConsignesBean();
    // The key column is held in a fresh OID, not in the bean's own fields.
    CatalogueTexteConsignesOID oid = new CatalogueTexteConsignesOID();
    oid.setIdTexteDeConsigne(rs.getString("ID_TEXTE_DE_CONSIGNE"));

    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setNom(rs.getString("NOM"));
    bean.setTexte(rs.getString("TEXTE"));
    // JDBC getBoolean yields false for a SQL NULL, so a NULL ACTIF reads as inactive.
    bean.setActif(rs.getBoolean("ACTIF"));
    // set the OID
    bean.setOID(oid);
    // Clears the modified flag so a freshly read bean counts as unchanged, and save on it returns
    // early until a field is marked modified again.
    bean.resetModified();
    return bean;
  }

  /**
   * Save ICatalogueTexteConsignesBean.
   * @param bean ICatalogueTexteConsignesBean
   * @throws DataAccessException If save operation fail.
   */
  public void save(ICatalogueTexteConsignesBean bean) throws DataAccessException
  {
    // if OID is null
    if (bean.getOID() == null || bean.getOID().isNew())
    {
      // A bean with no OID, or with an OID still flagged new, gets both creation and modification
      // stamps before being inserted.
      updateHorodatage(true, bean);
      insert(bean);
    }
    else
    {
      // don't do anything if not modified
      if (!bean.isModified()) return;
      // bean already exists into database, do update.
      updateHorodatage(false, bean);
      // Only the modification stamp was refreshed; the creation agent and date read earlier are
      // written back unchanged.
      update(bean);
    }
    // On success, insert and update have already cleared the flag; if they throw
    // DataAccessException, this line is skipped and the bean stays modified.
    bean.resetModified();
  }

  /**
   * Update horodatage fields before inserting or updating bean to database.
   * @param insert boolean
   * @param bean ICatalogueTexteConsignesBean
   */
  protected void updateHorodatage(boolean insert, ICatalogueTexteConsignesBean bean)
  {
    // Precondition: the context must hold an Agent whose OID is an AgentOID under "currentAgent";
    // otherwise this throws before any field is set.
    Agent agent = (Agent) getContext().get("currentAgent");
    Date now = new Date(System.currentTimeMillis());
    String agentId = ((AgentOID) agent.getOID()).getIdAgent();
    // One Date instance serves both stamps, so on insert the creation and modification times are
    // equal.
    if (insert)
    {
      bean.setHoroDateCreation(now);
      bean.setHoroAgentCreation(agentId);
    }
    bean.setHoroDateModification(now);
    bean.setHoroAgentModification(agentId);
  }

  /**
   * Insert ICatalogueTexteConsignesBean into database.
   * @param bean ICatalogueTexteConsignesBean
   * @throws DataAccessException If insertion fail.
   */
  protected void insert(ICatalogueTexteConsignesBean bean) throws DataAccessException
  {
    // Listeners are told before the connection is opened, so the event is sent even when the
    // insert later fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream ins = null;
    Boolean autocommit = null;
    try
    {
      conn = getConnection();
      // The original autocommit mode is kept in a Boolean whose non-null value tells the finally
      // block to restore it.
      if (doForceCommit())
      {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      String s = getFieldList();
      ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + s +
                                 ") VALUES (?,?,?,?,?,?,?,?)");
      CatalogueTexteConsignesOID oid = (CatalogueTexteConsignesOID) bean.getOID();
      // The oid can be already filled
      String uid = null;
      // With no OID, or an OID without an id, a generated UID is bound and copied into that OID;
      // otherwise the caller's id is bound as given.
      if (oid == null || oid.getIdTexteDeConsigne() == null)
      {
        uid = generateUID();
        ps.setString(1, uid);
        if (oid != null) oid.setIdTexteDeConsigne(uid);
      }
      else
      {
	prepareString(ps, 1, ICatalogueTexteConsignesBean.IdTexteDeConsigne, oid.getIdTexteDeConsigne());
      }
      prepareString(ps, 2, ICatalogueTexteConsignesBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 3, ICatalogueTexteConsignesBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(ps, 4, ICatalogueTexteConsignesBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 5, ICatalogueTexteConsignesBean.HoroDateModification, bean.getHoroDateModification());
      prepareString(ps, 6, ICatalogueTexteConsignesBean.Nom, bean.getNom());
      prepareString(ps, 7, ICatalogueTexteConsignesBean.Texte, bean.getTexte());
      prepareBoolean(ps, 8, ICatalogueTexteConsignesBean.Actif, bean.getActif());
      // execute insertion
      ps.execute();
      // The explicit commit happens only in force-commit mode; otherwise the statement follows
      // whatever transaction mode the connection already had.
      if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
      // After the row is written, a bean without an OID gets a new one carrying the generated uid,
      // and an existing OID is marked persisted so the next save takes the update path.
      if (oid == null)
      {
        // create oid
        oid = new CatalogueTexteConsignesOID();
        oid.setIdTexteDeConsigne(uid);
        bean.setOID(oid);
      }
      else
      {
        // flag OID as persisted
        oid.setNew(false);
      }
      bean.resetModified();
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while saving ICatalogueTexteConsignesBean", e);
    }
    finally
    {
      // Restore errors are printed, not thrown, so they cannot replace a DataAccessException
      // already on its way out.
      if (autocommit != null)
      {
        try
        {
          conn.setAutoCommit(autocommit.booleanValue());
        }
        catch (SQLException e1)
        {
          e1.printStackTrace();
        }
      }
      if (ins != null)
      {
        try
        {
          ins.close();
        }
        catch (Throwable e2)
        {
          e2.printStackTrace();
        }
      }
      // Releases the statement and connection whether the insert succeeded or failed.
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Update ICatalogueTexteConsignesBean into database.
   * @param bean ICatalogueTexteConsignesBean
   * @throws DataAccessException If update operation fail.
   */
  protected void update(ICatalogueTexteConsignesBean bean) throws DataAccessException
  {
    // Called directly on an unchanged bean, update does nothing and sends no event.
    if (!bean.isModified()) return;
    contentsChanged(TableEvent.UPDATE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean autocommit = null;
    try
    {
      conn = getConnection();
      if (doForceCommit())
      {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      String s = getTableName();
      String sql = "UPDATE " + s + " SET ";
      // The key sits in the WHERE clause, so parameters 1 to 7 follow the SET order and parameter
      // 8 is the id.
      ps = conn.prepareStatement(sql +
                                 "HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, " +
                                 "HORO_DATE_MODIFICATION=?, NOM=?, TEXTE=?, ACTIF=?" +
                                 " WHERE ID_TEXTE_DE_CONSIGNE=?");
      prepareString(ps, 1, ICatalogueTexteConsignesBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 2, ICatalogueTexteConsignesBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(ps, 3, ICatalogueTexteConsignesBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 4, ICatalogueTexteConsignesBean.HoroDateModification, bean.getHoroDateModification());
      prepareString(ps, 5, ICatalogueTexteConsignesBean.Nom, bean.getNom());
      prepareString(ps, 6, ICatalogueTexteConsignesBean.Texte, bean.getTexte());
      prepareBoolean(ps, 7, ICatalogueTexteConsignesBean.Actif, bean.getActif());
      prepareString(ps, 8, ICatalogueTexteConsignesBean.IdTexteDeConsigne,
	            ((CatalogueTexteConsignesOID) bean.getOID()).getIdTexteDeConsigne());
      // execute query
      ps.execute();
      if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
      // reset modified flag
      bean.resetModified();
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while saving ICatalogueTexteConsignesBean", e);
    }
    finally
    {
      if (autocommit != null)
      {
        try
        {
          conn.setAutoCommit(autocommit.booleanValue());
        }
        catch (SQLException e1)
        {
          e1.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Delete ICatalogueTexteConsignesBean.
   * @param bean ICatalogueTexteConsignesBean
   * @throws DataAccessException If delete operation fail.
   */
  public void delete(ICatalogueTexteConsignesBean bean) throws DataAccessException
  {
    // Only a missing OID is refused here, and no event is sent in that case.
    if (bean.getOID() == null)
    {
      throw new DataAccessException("ICatalogueTexteConsignesBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean autocommit = null;
    try
    {
      conn = getConnection();
      if (doForceCommit())
      {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      ps = conn.prepareStatement("DELETE FROM " + getTableName() +
                                 " WHERE ID_TEXTE_DE_CONSIGNE=?");
      String value = ((CatalogueTexteConsignesOID) bean.getOID()).getIdTexteDeConsigne();
      // prepare idTexteDeConsigne
      if (value == null)
      {
	// A NULL key compared with = matches no row in SQL, so nothing is deleted.
	ps.setNull(1, Types.VARCHAR);
      }
      else
      {
	// Tronquage automatique
	if (value.length() > 36)
	{
          // Example: a 40-character id is cut to its first 36 characters before binding.
          value = value.substring(0, 36);
        }
	ps.setString(1, value);
      }
      // Execute
      ps.execute();
      if (!conn.getAutoCommit() && doForceCommit()) conn.commit();
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while deleting ICatalogueTexteConsignesBean", e);
    }
    finally
    {
      if (autocommit != null)
      {
        try
        {
          conn.setAutoCommit(autocommit.booleanValue());
        }
        catch (SQLException e1)
        {
          e1.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Get all ICatalogueTexteConsignesBean object.
   * The returned list of beans is sorted according the order by clause returned by getDefaultOrderByClause method.
   * @return List
   * @throws DataAccessException If read operation fail.
   */
  public List get() throws DataAccessException
  {
    // An empty table gives an empty list, never null.
    List l = new ArrayList();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      st = conn.createStatement();
      // No parameters are needed, so a plain Statement runs the text built from the field list,
      // table name and order clause.
      rs = st.executeQuery("SELECT " + getFieldList() +
                           " FROM " + getTableName() +
                           " " + getDefaultOrderByClause());
      while (rs.next())
      {
	ICatalogueTexteConsignesBean bean = decode(rs);
	l.add(bean);
      }
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while reading CatalogueTexteConsignes list", e);
    }
    finally
    {
      DbToolkit.clean(conn, st, rs);
    }
    return l;
  }

  /**
   * Get ICatalogueTexteConsignesBean by OID.
   * @param oid OID
   * @return ICatalogueTexteConsignesBean
   * @throws DataAccessException If read operation fail.
   * @throws InvalidOIDImplementationException When invalid OID implementation is found.
   */
  public ICatalogueTexteConsignesBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
  {
    ICatalogueTexteConsignesBean bean = null;
    // instanceof is false for null, so a null OID also raises InvalidOIDImplementationException.
    if (!(oid instanceof CatalogueTexteConsignesOID))
    {
      throw new InvalidOIDImplementationException("Error while reading CatalogueTexteConsignes, CatalogueTexteConsignesOID implementation is expected");
    }
    CatalogueTexteConsignesOID crm = (CatalogueTexteConsignesOID) oid;
    // lecture de la base
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() +
                                 " WHERE ID_TEXTE_DE_CONSIGNE=?");
      String idTexteDeConsigne = crm.getIdTexteDeConsigne();
      if (idTexteDeConsigne == null)
      {
        // A NULL key matches no row, so the method returns null.
        ps.setNull(1,Types.VARCHAR);
      }
      else
      {
        if (idTexteDeConsigne.length() > 36)
        {
          // Same truncation as delete: only the first 36 characters take part in the lookup.
          idTexteDeConsigne = idTexteDeConsigne.substring(0, 36);
        }
        ps.setString(1, idTexteDeConsigne);
      }
      rs = ps.executeQuery();
      // Only the first matching row is decoded; with no match the method returns null.
      if (rs.next())
      {
	bean = decode(rs);
      }
    }
    catch (SQLException e)
    {
      // The message carries the OID's string form to identify the failed lookup.
      throw new DataAccessException("Error while reading CatalogueTexteConsignes by OID [" + crm.toString() + "]", e);
    }
    finally
    {
      DbToolkit.clean(conn, ps, rs);
    }
    return bean;
  }

  /**
   * Delete all ICatalogueTexteConsignesBean object from database.
   * @throws DataAccessException If delete operation fail.
   */
  public void deleteAll() throws DataAccessException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    try
    {
      conn = getConnection();
      // Unlike the single-row writes, this sends no event and neither changes autocommit nor
      // commits, so the connection's own mode decides whether the delete is kept.
      ps = conn.prepareStatement("delete from " + getTableName());
      ps.executeUpdate();
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while clearing CatalogueTexteConsignes", e);
    }
    finally
    {
      DbToolkit.clean(conn, ps);
    }
  }

  public Column[] getColumns()
  {
    // The order matches getFieldList; the paranoid checks in insert(IDataResultSet) and
    // updateOrInsert compare incoming data against this array.
    return new Column[] {
	ICatalogueTexteConsignesBean.IdTexteDeConsigne,
	ICatalogueTexteConsignesBean.HoroAgentCreation,
	ICatalogueTexteConsignesBean.HoroAgentModification,
	ICatalogueTexteConsignesBean.HoroDateCreation,
	ICatalogueTexteConsignesBean.HoroDateModification,
	ICatalogueTexteConsignesBean.Nom,
	ICatalogueTexteConsignesBean.Texte,
	ICatalogueTexteConsignesBean.Actif,
    };
  }

  public void insert(IDataResultSet d) throws DataAccessException
  {
    // When isParanoid is true, the data set's columns are checked against getColumns before the
    // superclass inserts anything.
    if (isParanoid())
    {
      QueryUtil.assertColumns(d, getColumns());
    }
    super.insert(d);
  }

  public void updateOrInsert(IDataResultSet d, boolean clean) throws DataAccessException
  {
    if (isParanoid())
    {
      QueryUtil.assertColumns(d, getColumns());
    }
    // The clean flag goes unchanged to the superclass, which does the work after the optional
    // column check.
    super.updateOrInsert(d, clean);
  }

  protected void contentsChanged(int type, ICatalogueTexteConsignesBean m)
  {
    // A TableEvent is built only while notifying is on, so none is created otherwise.
    if (isNotifying())
    {
      contentsChanged(new TableEvent(type, getTableName(), m));
    }
  }
}
