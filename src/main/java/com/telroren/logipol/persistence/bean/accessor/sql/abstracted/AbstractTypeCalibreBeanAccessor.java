package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITypeCalibreBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeCalibreBeanAccessor;
import com.telroren.logipol.model.oid.TypeCalibreOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract accessor for the TypeCalibre table.
 *
 */
public abstract class AbstractTypeCalibreBeanAccessor extends AbstractAccessor implements
    IAbstractTypeCalibreBeanAccessor
{
  /**
   * Cache of the beans, indexed by OID.
   */
  private Map m_mapCache;

  /**
   * Constructor with parameters.
   * @param context
   */
  protected AbstractTypeCalibreBeanAccessor(IContext context)
  {
    super(context);
  }

  /**
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getBeanId()
   */
  @Override
  public String getBeanId()
  {
    return "TYPE_CALIBRE";
  }

  /**
   * Returns the name of the table.
   *
   * @return the table name
   */
  @Override
  protected String getTableName()
  {
    return "TYPE_CALIBRE";
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
   */
  @Override
  protected String getFieldList()
  {
    return "ID_CALIBRE, LIBELLE, ACTIF";
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList()
   */
  @Override
  protected String getAllFieldsList()
  {
    return "ID_CALIBRE, LIBELLE, ACTIF";
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
   */
  @Override
  protected String getDefaultOrderByClause()
  {
    return "";
  }

  /**
   * Creates an bean from the given result set.
   *
   * @param rs
   *          the result set
   * @return a bean of type TypeCalibre
   * @throws SQLException
   */
  @Override
  protected IBean createBean(ResultSet rs) throws SQLException
  {
    return decode(rs);
  }

  /**
   * Decodes a result set.
   *
   * @param rs
   *          the result set
   * @return the bean
   * @throws SQLException
   */
  protected ITypeCalibreBean decode(ResultSet rs) throws SQLException
  {
    // The factory comes from the context, so the concrete bean class is decided outside this
    // accessor.
    ITypeCalibreBean arguBean = ((IBeanFactory) m_context.get(IBeanFactory.class))
        .createTypeCalibreBean();
    TypeCalibreOID oid = new TypeCalibreOID();
    // Only ID_CALIBRE goes into the OID; the OID is the cache key, so two rows with the same id
    // would keep only the last one read.
    oid.setIdCalibre(rs.getString("ID_CALIBRE"));
    arguBean.setLibelle(rs.getString("LIBELLE"));
    arguBean.setActif(rs.getBoolean("ACTIF"));
    arguBean.setOID(oid);
    // Reset last, because the setters above mark the bean as modified; a freshly read bean must
    // look unchanged so save() skips it.
    arguBean.resetModified();
    return arguBean;
  }

  /**
   * Persist the bean to the database. According to the OID, one of the methods insert() or update() is delegated to
   * save(). The bean modified status is also reset.
   *
   * @param bean
   *          the bean to save
   * 
   * @throws DataAccessException
   */
  @Override
  public void save(ITypeCalibreBean bean) throws DataAccessException
  {
    OID oid = bean.getOID();
    // A null OID or one still flagged new means the row is not in the table yet, so it is inserted
    // even when isModified() is false.
    if (oid == null || oid.isNew())
    {
      insert(bean);
    } 
    else
    {
      // If there are no changes to save
      // we do not update the database
      if (bean.isModified() == false)
        return;
      update(bean);
    }
    // Reset the bean modification status
    bean.resetModified();
  }

  /**
   * Insert the given bean in the database.
   * 
   * @param bean
   *          the bean to insert
   * 
   * @throws DataAccessException
   */
  protected void insert(ITypeCalibreBean bean) throws DataAccessException
  {
    // The event fires before the statement runs, so listeners are told of an insert even when it
    // then fails with an SQLException.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream is = null;
    Boolean autoCommit = null;
    try
    {
      conn = getConnection();
      // The original auto-commit value is kept only when a commit is forced; the finally block
      // restores it only when autoCommit is non-null.
      if (doForceCommit())
      {
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      String fieldList = getFieldList();
      // The three placeholders follow the order of getFieldList(): id, LIBELLE, ACTIF; changing
      // the field list means changing the parameter indexes below.
      String sql = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)";
      ps = conn.prepareStatement(sql);
      String generateUID = null;
      TypeCalibreOID oid = (TypeCalibreOID) bean.getOID();
      // An id already set on the OID is kept; otherwise a new one is generated and written back
      // into the OID before execution.
      if (oid != null && oid.getIdCalibre() != null)
      {
        prepareString(ps, 1, ITypeCalibreBean.IdCalibre, oid.getIdCalibre());
      } 
      else
      {
        // Generate
        generateUID = generateUID();
        ps.setString(1, generateUID);
        if (oid != null)
          oid.setIdCalibre(generateUID);
      }
      prepareString(ps, 2, ITypeCalibreBean.Libelle, bean.getLibelle());
      prepareBoolean(ps, 3, ITypeCalibreBean.Actif, bean.getActif());
      ps.execute();
      // Commit only when this method switched auto-commit off; if the connection was already
      // manual and no commit is forced, the caller's transaction decides.
      if (!conn.getAutoCommit())
      {
        if (doForceCommit())
        {
          conn.commit();
        }
      }
      // With no OID on the bean, a new one is built from the generated id, so after insert the
      // bean always has an OID.
      if (oid == null)
      {
        oid = new TypeCalibreOID();
        oid.setIdCalibre(generateUID);
        bean.setOID(oid);
      } 
      else
      {
        // Clearing the new flag makes the next save() go to update() instead of inserting a
        // duplicate.
        oid.setNew(false);
      }
      // Update the cache
      if (isCacheInitialized())
        m_mapCache.put(bean.getOID(), bean);
      bean.resetModified();
    } 
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while saving ITypeCalibreBean", sqle);
    } 
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          conn.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e)
        {
          e.printStackTrace();
        }
      }
      // is is never assigned in this method, so this block does not run.
      if (is != null)
      {
        try
        {
          is.close();
        } catch (Throwable t)
        {
          t.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Updates the given bean according to the OID.
   * 
   * @param bean
   *          the bean to update
   * 
   * @throws DataAccessException
   */
  protected void update(ITypeCalibreBean bean) throws DataAccessException
  {
    // If there are no changes to save
    // we do not update the database
    if (bean.isModified() == false)
      return;
    // As with insert, the event is sent before the UPDATE runs, whatever its outcome.
    contentsChanged(TableEvent.UPDATE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean autoCommit = null;
    try
    {
      conn = getConnection();
      if (doForceCommit())
      {
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      // Building the SQL string dynamically
      String sql = "UPDATE " + getTableName() + " SET ";
      // All fields update string
      sql += "LIBELLE=?, ACTIF=?";
      // WHERE Clause
      sql += " WHERE ID_CALIBRE=?";
      // LIBELLE and ACTIF are always both written, whichever one changed; the id is bound last as
      // the WHERE parameter.
      ps = conn.prepareStatement(sql);
      // All fields
      {
        // Libelle
        prepareString(ps, 1, ITypeCalibreBean.Libelle, bean.getLibelle());
        // Actif
        prepareBoolean(ps, 2, ITypeCalibreBean.Actif, bean.getActif());
      }
      // ID_CALIBRE
      prepareString(ps, 3, ITypeCalibreBean.IdCalibre, ((TypeCalibreOID) bean.getOID())
          .getIdCalibre());
      // Execute
      ps.execute();
      if (!conn.getAutoCommit())
      {
        if (doForceCommit())
        {
          conn.commit();
        }
      }
      // Update the cache
      if (isCacheInitialized())
        m_mapCache.put(bean.getOID(), bean);
      // Reset the bean modification status
      bean.resetModified();
    } 
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while saving ITypeCalibreBean", sqle);
    } 
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          conn.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e)
        {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Delete the given bean according to the OID.
   *
   * @param bean
   *          the bean to delete
   * 
   * @throws DataAccessException
   */
  public void delete(ITypeCalibreBean bean) throws DataAccessException
  {
    // Without an OID there is no key to delete by, so this fails before any event or connection.
    if (bean.getOID() == null)
      throw new DataAccessException("ITypeCalibreBean must have an OID to be deleted");
    contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean autoCommit = null;
    try
    {
      conn = getConnection();
      if (doForceCommit())
      {
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_CALIBRE=?");
      String s = ((TypeCalibreOID) bean.getOID()).getIdCalibre();
      // Identifiers longer than 36 characters are truncated
      if (s == null)
        ps.setNull(1, Types.VARCHAR);
      else
      {
        // Ids over 36 characters are cut to their first 36 before matching, so a longer id is
        // deleted under its 36-character prefix; a null id is bound as SQL NULL.
        if (s.length() > 36)
          s = s.substring(0, 36);
        ps.setString(1, s);
      }
      ps.execute();
      if (!conn.getAutoCommit())
      {
        if (doForceCommit())
        {
          conn.commit();
        }
      }
      // Update the cache
      if (isCacheInitialized())
        m_mapCache.remove(bean.getOID());
    } 
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while deleting ITypeCalibreBean", sqle);
    } 
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          conn.setAutoCommit(autoCommit.booleanValue());
        } catch (SQLException e)
        {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * Returns a collection of ITypeCalibreBean.
   *
   * @return a collection of ITypeCalibreBean
   * 
   * @throws DataAccessException
   */
  protected List getAll() throws DataAccessException
  {
    List listBeans = new ArrayList();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      st = conn.createStatement();
      StringBuffer query = new StringBuffer();
      // The default order clause is empty, so the rows, and the cache, come in whatever order the
      // database returns them.
      query.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName())
          .append(" ").append(getDefaultOrderByClause());
      rs = st.executeQuery(query.toString());
      while (rs.next())
      {
        // On crée un objet de type ITypeCalibreBean
        ITypeCalibreBean arguBean = decode(rs);
        // On ajoute l'objet
        listBeans.add(arguBean);
      }
    } 
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while reading TypeCalibre list", sqle);
    } 
    finally
    {
      // Release the ressources
      DbToolkit.clean(conn, st, rs);
    }
    return listBeans;
  }

  /**
   * Returns the ITypeCalibreBean according to the OID.
   *
   * @param oid
   *          the OID
   * @return the ITypeCalibreBean object corresponding to the OID argument
   * 
   * @throws DataAccessException
   */
  public ITypeCalibreBean get(OID oid) throws DataAccessException
  {
    // A wrong OID type is rejected before the cache is loaded, so a bad call never costs a table
    // read.
    if (!(oid instanceof TypeCalibreOID))
      throw new InvalidOIDImplementationException(
          "Error while reading TypeCalibre, TypeCalibreOID implementation is expected");
    // The first call reads the whole table into the cache; later calls never go back to the
    // database, so rows changed by other processes stay unseen.
    if (!isCacheInitialized())
      initCache();
    // Returns null when no row has this OID.
    return (ITypeCalibreBean) m_mapCache.get(oid);
  }

  /**
   * Returns a list of ITypeCalibreBean.
   *
   * @return a list of all ITypeCalibreBean
   * 
   * @throws DataAccessException
   */
  public List get() throws DataAccessException
  {
    if (!isCacheInitialized())
      initCache();
    // Do not return the Map values directly
    // if the caller alters this list, then the
    // Map is also altered : danger
    return Arrays.asList(m_mapCache.values().toArray());
  }

  /**
   * @return <code>true</code> is the cache is initialized, <code>false</code> otherwise.
   */
  protected boolean isCacheInitialized()
  {
    // A null map means not loaded; an empty map means the table was read and had no rows.
    return m_mapCache != null;
  }

  /**
   * Cache initialization.
   * 
   * @throws DataAccessException
   */
  protected void initCache() throws DataAccessException
  {
    // The map is assigned after getAll(), so if reading fails the cache stays null and the next
    // call reads again.
    List list = getAll();
    m_mapCache = new HashMap();
    for (Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      ITypeCalibreBean bean = (ITypeCalibreBean) iterator.next();
      m_mapCache.put(bean.getOID(), bean);
    }
  }

  /**
   * Delete all bean in table.
   * 
   * @throws DataAccessException
   */
  public void deleteAll() throws DataAccessException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    try
    {
      conn = getConnection();
      // This fires no events but clears the cache once the rows are deleted; no forced commit is
      // done either.
      ps = conn.prepareStatement("delete from " + getTableName());
      ps.executeUpdate();
      // Update the cache
      if (isCacheInitialized())
        m_mapCache.clear();
    } 
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while clearing TypeCalibre", sqle);
    } 
    finally
    {
      DbToolkit.clean(conn, ps);
    }
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getColumns()
   */
  public Column[] getColumns()
  {
    // The order matches getFieldList(), and these columns are what the paranoid checks below
    // compare against.
    return new Column[] { ITypeCalibreBean.IdCalibre, ITypeCalibreBean.Libelle,
        ITypeCalibreBean.Actif };
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(IDataResultSet)
   */
  @Override
  public void insert(IDataResultSet dataResultSet) throws DataAccessException
  {
    // In paranoid mode the incoming columns are checked against getColumns() before the generic
    // insert runs.
    if (isParanoid())
    {
      QueryUtil.assertColumns(dataResultSet, getColumns());
    }
    super.insert(dataResultSet);
  }

  /**
   * {@inheritDoc}
   * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#updateOrInsert(IDataResultSet, boolean)
   */
  @Override
  public void updateOrInsert(IDataResultSet dataResultSet, boolean safeUpdate)
      throws DataAccessException
  {
    if (isParanoid())
    {
      QueryUtil.assertColumns(dataResultSet, getColumns());
    }
    super.updateOrInsert(dataResultSet, safeUpdate);
  }

  /**
   * Fire a table event.
   * @param type the type of the event
   * @param bean the bean that is concerned with the contents change
   */
  protected void contentsChanged(int type, ITypeCalibreBean bean)
  {
    if (isNotifying())
    {
      // Events are built and sent only while notifying is on; otherwise changes pass silently.
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
}
