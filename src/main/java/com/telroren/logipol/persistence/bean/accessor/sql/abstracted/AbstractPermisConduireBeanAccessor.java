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
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPermisConduireBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PermisConduireOID;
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

public abstract class AbstractPermisConduireBeanAccessor extends AbstractAccessor implements IAbstractPermisConduireBeanAccessor {

  /**
   * Constructor.
   * <p>
   * 
   * @param context Application context
   */
  protected AbstractPermisConduireBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Returns the id of the bean
   *<p>
   * @return id of the bean
   */
  public String getBeanId() {
    return "PERMIS_CONDUIRE";
  }

  /**
   * Returns name of the data table of the bean
   * <p>
   * @return the table name
   */
  protected String getTableName() {
    return "PERMIS_CONDUIRE";
  }

  /**
   * Return the list of the main fields of the data table to obtain
   * the same List of columns as the bean default view.
   * <p>
   * @return a comma separated list of fields.
   */
  protected String getFieldList() {
    return "ID_PERMIS_DE_CONDUIRE, ID_CAT_PERMIS, ID_DEPARTEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, PERMIS_NUMERO, PERMIS_DATE_OBTENTION, PERMIS_VALIDE_DEBUT, PERMIS_VALIDE_FIN, PERMIS_RESTRICTION, PERMIS_ETRANGER";
  }

  /**
   * Return the list of all the fields of the data table
   * <p>
   * @return a comma separated list of fields.
   */
  protected String getAllFieldsList() {
    return "ID_PERMIS_DE_CONDUIRE, ID_CAT_PERMIS, ID_DEPARTEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, PERMIS_NUMERO, PERMIS_DATE_OBTENTION, PERMIS_VALIDE_DEBUT, PERMIS_VALIDE_FIN, PERMIS_RESTRICTION, PERMIS_ETRANGER";
  }

  /** 
   * Returns the default fields to order by.
   * <p>
   * @return The default order by clause.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  /**
   * Decode bean from result set.
   *
   * @param rs
   *            result set
   * @return bean fill with result set values
   *
   * @throws SQLException When db error occurs
   */
  protected IPermisConduireBean decode(ResultSet rs) throws SQLException {
    IPermisConduireBean bean;
    // The factory class is looked up once and cached in iBeanFactoryClass; the bean is created
    // through the factory held in the context.
    bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classLiteral("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass)).
    createPermisConduireBean();

    PermisConduireOID oid = new PermisConduireOID();

    // Only the key goes into the OID; every other column is copied onto the bean.
    oid.setIdPermisDeConduire(rs.getString("ID_PERMIS_DE_CONDUIRE"));


    bean.setIdCatPermis(rs.getString("ID_CAT_PERMIS"));
    bean.setIdDepartement(rs.getString("ID_DEPARTEMENT"));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setPermisNumero(rs.getString("PERMIS_NUMERO"));
    bean.setPermisDateObtention(DbToolkit.getTimestampAsDate(rs.getTimestamp("PERMIS_DATE_OBTENTION")));
    bean.setPermisValideDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("PERMIS_VALIDE_DEBUT")));
    bean.setPermisValideFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("PERMIS_VALIDE_FIN")));
    bean.setPermisRestriction(rs.getString("PERMIS_RESTRICTION"));
    // getBoolean gives false for a SQL NULL, so a missing value reads as not foreign.
    bean.setPermisEtranger(rs.getBoolean("PERMIS_ETRANGER"));
    bean.setOID(oid);
    // A freshly read bean counts as unmodified, so saving it unchanged writes nothing.
    bean.resetModified();
    return bean;
  }

  /**
   * Save modification on a bean.
   * If the bean OID is null or new, the bean is inserted (with a generated ID when needed).
   *
   * @param bean PermisConduireBean to save
   *
   * @throws DataAccessException When database error occurs
   */
  public void save(IPermisConduireBean bean) throws DataAccessException {
    // A null or new OID always inserts, even when the bean is not flagged modified; an existing
    // bean is written only when modified.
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
    bean.resetModified();
  }

  /**
   * Update horodatage fields of the bean
   *
   * @param isCreation true if it's a creation, false for an update
   * @param bean IPermisConduireBean to update
   */
  protected void updateHorodatage(boolean isCreation, IPermisConduireBean bean) {
    // Requires an Agent stored under "currentAgent" in the context; without one this fails before
    // anything is written.
    Agent agent = (Agent) getContext().get("currentAgent");
    // Creation and modification stamps share the same instant on insert, so both dates are equal
    // for a new row.
    Date date = new Date();
    String idAgent = ((AgentOID)agent.getOID()).getIdAgent();
    if (isCreation) {
      bean.setHoroDateCreation(date);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(date);
    bean.setHoroAgentModification(idAgent);
  }

  /**
   * Insert a bean in the SGBD
   * <p>
   * @param bean bean to insert
   * @throws DataAccessException When error occurs
   */
  protected void insert(IPermisConduireBean bean) throws DataAccessException {
    // Fire event
    contentsChanged(TableEvent.INSERT, bean);


    Connection cx = null;
    PreparedStatement ps = null;
    InputStream in = null;
    Boolean wasAutoCommit = null;
    try {
      cx = getConnection();
      if (doForceCommit()) {
        wasAutoCommit = cx.getAutoCommit();
        cx.setAutoCommit(false);
      }
      // The thirteen placeholders and the bind indexes below must follow this column order; adding
      // a column means changing the list, the placeholder count and the bindings together.
      String columns = getFieldList();
      ps = cx.prepareStatement(new StringBuffer().append("INSERT INTO ").
              append(getTableName()).append(" (").
              append(columns).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)").
              toString());

      PermisConduireOID oid = (PermisConduireOID) bean.getOID();
      String generatedIdPermisDeConduire = null;

      // With no identifier, a UID is generated and written into the existing OID, so a failed
      // insert can leave the OID carrying an identifier that was never stored.
      if (oid == null || oid.getIdPermisDeConduire() == null) {
        generatedIdPermisDeConduire = generateUID();
        ps.setString(1, generatedIdPermisDeConduire);
        if (oid != null) {
          oid.setIdPermisDeConduire(generatedIdPermisDeConduire);
        }

      } else {
        this.prepareString(ps, 1, IPermisConduireBean.IdPermisDeConduire, oid.getIdPermisDeConduire());
      }

      this.prepareString(ps, 2, IPermisConduireBean.IdCatPermis, bean.getIdCatPermis());
      this.prepareString(ps, 3, IPermisConduireBean.IdDepartement, bean.getIdDepartement());
      this.prepareString(ps, 4, IPermisConduireBean.HoroAgentCreation, bean.getHoroAgentCreation());
      this.prepareString(ps, 5, IPermisConduireBean.HoroAgentModification, bean.getHoroAgentModification());
      this.prepareDate(ps, 6, IPermisConduireBean.HoroDateCreation, bean.getHoroDateCreation());
      this.prepareDate(ps, 7, IPermisConduireBean.HoroDateModification, bean.getHoroDateModification());
      this.prepareString(ps, 8, IPermisConduireBean.PermisNumero, bean.getPermisNumero());
      this.prepareDate(ps, 9, IPermisConduireBean.PermisDateObtention, bean.getPermisDateObtention());
      this.prepareDate(ps, 10, IPermisConduireBean.PermisValideDebut, bean.getPermisValideDebut());
      this.prepareDate(ps, 11, IPermisConduireBean.PermisValideFin, bean.getPermisValideFin());
      this.prepareString(ps, 12, IPermisConduireBean.PermisRestriction, bean.getPermisRestriction());
      this.prepareBoolean(ps, 13, IPermisConduireBean.PermisEtranger, bean.getPermisEtranger());

      ps.execute();
      // Commit only when this method turned auto-commit off itself; with auto-commit still on, the
      // statement is already committed and calling commit would be an error.
      if (!cx.getAutoCommit() && doForceCommit()) {
        cx.commit();
      }
      // A bean saved with no OID receives a fresh one holding the generated identifier; an
      // existing OID is only flagged as no longer new, so the next save takes the update path.
      if (oid == null) {
        PermisConduireOID newOid = new PermisConduireOID();
        newOid.setIdPermisDeConduire(generatedIdPermisDeConduire);
        bean.setOID(newOid);
      } else {
        oid.setNew(false);
      }
      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IPermisConduireBean", e);
    } finally {
      // A non-null wasAutoCommit means auto-commit was switched off above, so the connection's
      // original mode is put back before it is released, even when the insert failed.
      if (wasAutoCommit != null) {
        try {
          cx.setAutoCommit(wasAutoCommit.booleanValue());
        } catch (SQLException ignore) {
          ignore.printStackTrace();
        }
      }
      if (in != null) {
        try {
          in.close();
        } catch (Throwable ignore) {
          ignore.printStackTrace();
        }
      }
      DbToolkit.clean(cx, ps);
    }
  }

  /**
   * Update a bean in the SGBD
   * <p>
   * @param bean bean to update
   * @throws DataAccessException When error occurs
   */
  protected void update(IPermisConduireBean bean) throws DataAccessException {
    // An unmodified bean is skipped here too, so calling update directly also writes nothing.
    if (!bean.isModified()) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, bean);
    Connection cx = null;
    PreparedStatement ps = null;
    Boolean wasAutoCommit = null;
    try {
      cx = getConnection();
      if (doForceCommit()) {
        wasAutoCommit = cx.getAutoCommit();
        cx.setAutoCommit(false);
      }

      String prefix = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ").
              toString();

      // The primary key is the last placeholder, index 13, after the twelve SET columns in the
      // same order as the bindings below.
      ps = cx.prepareStatement(new StringBuffer().append(prefix).
              append("ID_CAT_PERMIS=?, ").
              append("ID_DEPARTEMENT=?, ").
              append("HORO_AGENT_CREATION=?, ").
              append("HORO_AGENT_MODIFICATION=?, ").
              append("HORO_DATE_CREATION=?, ").
              append("HORO_DATE_MODIFICATION=?, ").
              append("PERMIS_NUMERO=?, ").
              append("PERMIS_DATE_OBTENTION=?, ").
              append("PERMIS_VALIDE_DEBUT=?, ").
              append("PERMIS_VALIDE_FIN=?, ").
              append("PERMIS_RESTRICTION=?, ").
              append("PERMIS_ETRANGER=?").
              append(" WHERE ID_PERMIS_DE_CONDUIRE=?").
              toString());

      this.prepareString(ps, 1, IPermisConduireBean.IdCatPermis, bean.getIdCatPermis());
      this.prepareString(ps, 2, IPermisConduireBean.IdDepartement, bean.getIdDepartement());
      this.prepareString(ps, 3, IPermisConduireBean.HoroAgentCreation, bean.getHoroAgentCreation());
      this.prepareString(ps, 4, IPermisConduireBean.HoroAgentModification, bean.getHoroAgentModification());
      this.prepareDate(ps, 5, IPermisConduireBean.HoroDateCreation, bean.getHoroDateCreation());
      this.prepareDate(ps, 6, IPermisConduireBean.HoroDateModification, bean.getHoroDateModification());
      this.prepareString(ps, 7, IPermisConduireBean.PermisNumero, bean.getPermisNumero());
      this.prepareDate(ps, 8, IPermisConduireBean.PermisDateObtention, bean.getPermisDateObtention());
      this.prepareDate(ps, 9, IPermisConduireBean.PermisValideDebut, bean.getPermisValideDebut());
      this.prepareDate(ps, 10, IPermisConduireBean.PermisValideFin, bean.getPermisValideFin());
      this.prepareString(ps, 11, IPermisConduireBean.PermisRestriction, bean.getPermisRestriction());
      this.prepareBoolean(ps, 12, IPermisConduireBean.PermisEtranger, bean.getPermisEtranger());
      // prepare primary key
      this.prepareString(ps, 13, IPermisConduireBean.IdPermisDeConduire,
              ((PermisConduireOID) bean.getOID()).getIdPermisDeConduire());

      ps.execute();
      if (!cx.getAutoCommit() && doForceCommit()) {
        cx.commit();
      }
      bean.resetModified();

    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IPermisConduireBean", e);
    } finally {
      if (wasAutoCommit != null) {
        try {
          cx.setAutoCommit(wasAutoCommit.booleanValue());
        } catch (SQLException ignore) {
          ignore.printStackTrace();
        }
      }
      DbToolkit.clean(cx, ps);
    }
  }

  /**
   * Delete a bean from the SGBD
   * <p>
   * @param bean bean to delete
   * @throws DataAccessException When error occurs
   */
  public void delete(IPermisConduireBean bean) throws DataAccessException {
    // The OID is required for the key; a non-null OID holding a null identifier still runs the
    // delete, which matches no row.
    if (bean.getOID() == null) {
      throw new DataAccessException("IPermisConduireBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, bean);

    Connection cx = null;
    PreparedStatement ps = null;
    Boolean wasAutoCommit = null;
    try {
      cx = getConnection();
      if (doForceCommit()) {
        wasAutoCommit = cx.getAutoCommit();
        cx.setAutoCommit(false);
      }
      ps = cx.prepareStatement(new StringBuffer().append("DELETE FROM ").
              append(getTableName()).
              append(" WHERE ID_PERMIS_DE_CONDUIRE=?").
              toString());


      String foundstr = null;
      foundstr = ((PermisConduireOID) bean.getOID()).getIdPermisDeConduire();
      if (foundstr == null) {
        ps.setNull(1, Types.VARCHAR);
      } else {
        // Truncate the key to 36 characters
        if (foundstr.length() > 36) {
          foundstr = foundstr.substring(0, 36);
        }
        ps.setString(1, foundstr);
      }
      ps.execute();
      if (!cx.getAutoCommit() && doForceCommit()) {
        cx.commit();
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while deleting IPermisConduireBean", e);
    } finally {
      if (wasAutoCommit != null) {
        try {
          cx.setAutoCommit(wasAutoCommit.booleanValue());
        } catch (SQLException ignore) {
          ignore.printStackTrace();
        }
      }
      DbToolkit.clean(cx, ps);
    }
  }

  /**
   * Returns all PermisConduireBean from SGBD
   * <p>
   * @return a list of PermisConduireBean
   * @throws DataAccessException When error occurs
   */
  public List get() throws DataAccessException {
    List result = new ArrayList();
    Connection cx = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      cx = getConnection();
      st = cx.createStatement();
      // getDefaultOrderByClause returns an empty string here, so rows come back in the database's
      // own order; a subclass can supply an ORDER BY clause.
      rs = st.executeQuery(new StringBuffer().append("SELECT ").
              append(getFieldList()).
              append(" FROM ").
              append(getTableName()).
              append(" ").append(getDefaultOrderByClause()).
              toString());

      while (rs.next()) {
        result.add(decode(rs));
      }

    } catch (SQLException e) {
      throw new DataAccessException("Error while reading PermisConduire list", e);
    } finally {
      DbToolkit.clean(cx, st, rs);
    }
    return result;
  }

  /**
   * Returns the PermisConduireBean having "oid" OID
   * <p>
   * @param oid The OID of the PermisConduireBean
   * @return The bean having "oid" OID
   * @throws DataAccessException When error occurs
   * @throws InvalidOIDImplementationException
   */
  public IPermisConduireBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    if (!(oid instanceof PermisConduireOID)) {
      throw new InvalidOIDImplementationException("Error while reading PermisConduire, PermisConduireOID implementation is expected");
    }
    PermisConduireOID myOID = (PermisConduireOID) oid;
    Connection cx = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    try {
      cx = getConnection();
      st = cx.prepareStatement(new StringBuffer().append("SELECT ").
              append(getFieldList()).
              append(" FROM ").
              append(getTableName()).
              append(" WHERE ID_PERMIS_DE_CONDUIRE=?").
              toString());
      String beanattr = null;

      beanattr = myOID.getIdPermisDeConduire();
      if (beanattr == null) {
        // A null identifier is bound as SQL NULL, and "= NULL" matches no row, so the method then
        // returns null rather than failing.
        st.setNull(1, Types.VARCHAR);
      } else {
        // Truncate the key to 36 characters
        if (beanattr.length() > 36) {
          beanattr = beanattr.substring(0, 36);
        }
        st.setString(1, beanattr);
      }

      rs = st.executeQuery();

      if (rs.next()) {
        return decode(rs);
      }

      // No matching row is reported as null, not as an exception.
      return null;
    } catch (SQLException e) {
      throw new DataAccessException(new StringBuffer().
              append("Error while reading PermisConduire by OID [").
              append(myOID.toString()).
              append("]").
              toString(), e);
    } finally {
      DbToolkit.clean(cx, st, rs);
    }
  }

  /**
   * Remove all objects
   * <p>
   * @throws DataAccessException for low level errors
   */
  public void deleteAll() throws DataAccessException {
    // Removes every row without sending any change notification and without the forced-commit
    // handling used by insert, update and delete.
    Connection cx = null;
    PreparedStatement ps = null;
    try {
      cx = getConnection();
      ps = cx.prepareStatement(new StringBuffer().
              append("delete from ").
              append(getTableName()).
              toString());

      ps.executeUpdate();
    } catch (SQLException e) {
      throw new DataAccessException("Error while clearing PermisConduire", e);
    } finally {
      DbToolkit.clean(cx, ps);
    }
  }

  /**
   * Return array of columns
   * <p>
   * @return array of columns
   */
  public Column[] getColumns() {
    // Same thirteen columns, in the same order as getFieldList, with the key first.
    return new Column[]{
      IPermisConduireBean.IdPermisDeConduire,
      IPermisConduireBean.IdCatPermis,
      IPermisConduireBean.IdDepartement,
      IPermisConduireBean.HoroAgentCreation,
      IPermisConduireBean.HoroAgentModification,
      IPermisConduireBean.HoroDateCreation,
      IPermisConduireBean.HoroDateModification,
      IPermisConduireBean.PermisNumero,
      IPermisConduireBean.PermisDateObtention,
      IPermisConduireBean.PermisValideDebut,
      IPermisConduireBean.PermisValideFin,
      IPermisConduireBean.PermisRestriction,
      IPermisConduireBean.PermisEtranger
    };
  }

  /**
   * Insert beans from bean set into dbms.
   *
   * @param beans IPermisConduireBean set
   *
   * @throws DataAccessException When db error occurs
   */
  public void insert(IDataResultSet beans) throws DataAccessException {
    // In paranoid mode, the bean set's columns are checked against getColumns before anything is
    // written.
    if (isParanoid()) {
      QueryUtil.assertColumns(beans, getColumns());
    }
    super.insert(beans);
  }

  /**
   * Insert or update beans from bean set into dbms.
   *
   * @param beans IPermisConduireBean set
   * @param isUpdate update mode flag, passed to the superclass
   *
   * @throws DataAccessException When db error occurs
   */
  public void updateOrInsert(IDataResultSet beans, boolean isUpdate) throws DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(beans, getColumns());
    }
    super.updateOrInsert(beans, isUpdate);
  }

  /**
   * Notify generic change.
   * <p>
   * @param modifType type of modification
   * @param bean modified bean
   */
  protected void contentsChanged(int modifType, IPermisConduireBean bean) {
    if (isNotifying()) {
      contentsChanged(new TableEvent(modifType, getTableName(), bean));
    }
  }

  static Class iBeanFactoryClass;

  static Class classLiteral(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // A missing class becomes an Error, keeping the ClassNotFoundException as the cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
