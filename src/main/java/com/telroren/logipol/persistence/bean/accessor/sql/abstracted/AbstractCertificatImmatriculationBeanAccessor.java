/*
 * Maps rows of the CERTIFICAT_IMMATRICULATION table to certificate beans over JDBC and writes
 * beans back. Reads run through decode, which asks the context for the bean factory, copies all
 * sixteen columns and clears the modified flag. save sends new beans to insert and changed ones to
 * update, after stamping the current agent and time. Each bean write fires a TableEvent when
 * notification is on, may take manual control of the commit, and restores auto-commit in finally.
 * The column order in getFieldList, the insert placeholders, decode and getColumns must stay
 * aligned.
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
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCertificatImmatriculationBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.CertificatImmatriculationOID;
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
 * Abstract, so only a concrete subclass is built; connection access, UID generation, notification
 * and the paranoid and force-commit switches come from AbstractAccessor.
 */
public abstract class AbstractCertificatImmatriculationBeanAccessor extends AbstractAccessor implements IAbstractCertificatImmatriculationBeanAccessor {

  protected AbstractCertificatImmatriculationBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * The bean id is the same string as the table name.
   */
  public String getBeanId() {
    return "CERTIFICAT_IMMATRICULATION";
  }

  protected String getTableName() {
    return "CERTIFICAT_IMMATRICULATION";
  }

  /**
   * Column order here is positional: insert binds parameter 1 to the first name and 16 to the
   * last, so reordering this list without also changing the prepare calls would put values into
   * the wrong columns.
   */
  protected String getFieldList() {
    return "ID_CERTIFICAT_IMMATRICULATION, ID_MARQUE_VEHICULE, ID_TYPE_VEHICULE, ID_DEPARTEMENT, ID_GENRE_VEHICULE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IMMAT_NUMERO, NOM, PRENOM, IMMAT_DATE, IMMAT_PREMIERE_CIRCULATION, IMMAT_PUISSANCE, IMMAT_NUMERO_SERIE";
  }

  protected String getAllFieldsList() {
    return "ID_CERTIFICAT_IMMATRICULATION, ID_MARQUE_VEHICULE, ID_TYPE_VEHICULE, ID_DEPARTEMENT, ID_GENRE_VEHICULE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IMMAT_NUMERO, NOM, PRENOM, IMMAT_DATE, IMMAT_PREMIERE_CIRCULATION, IMMAT_PUISSANCE, IMMAT_NUMERO_SERIE";
  }

  /**
   * Empty, so get() sends "SELECT ... FROM CERTIFICAT_IMMATRICULATION " with a trailing space and
   * no ORDER BY, leaving row order to the database.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  /**
   * Reads the current row by column name, so it does not depend on the order of the SELECT list.
   * Timestamp columns pass through DbToolkit.getTimestampAsDate before reaching the bean. The OID
   * carries only the key column.
   */
  protected ICertificatImmatriculationBean decode(ResultSet rs) throws SQLException {
    // The factory is looked up in the context by its Class object; the first call resolves that
    // class by name and caches it in the static beanFactoryClass, and later calls reuse the cached
    // value.
    ICertificatImmatriculationBean bean = ( (IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createCertificatImmatriculationBean();
    CertificatImmatriculationOID oid = new CertificatImmatriculationOID();
    oid.setIdCertificatImmatriculation(rs.getString("ID_CERTIFICAT_IMMATRICULATION"));
    bean.setIdMarqueVehicule(rs.getString("ID_MARQUE_VEHICULE"));
    bean.setIdTypeVehicule(rs.getString("ID_TYPE_VEHICULE"));
    bean.setIdDepartement(rs.getString("ID_DEPARTEMENT"));
    bean.setIdGenreVehicule(rs.getString("ID_GENRE_VEHICULE"));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setImmatNumero(rs.getString("IMMAT_NUMERO"));
    bean.setNom(rs.getString("NOM"));
    bean.setPrenom(rs.getString("PRENOM"));
    bean.setImmatDate(DbToolkit.getTimestampAsDate(rs.getTimestamp("IMMAT_DATE")));
    bean.setImmatPremiereCirculation(DbToolkit.getTimestampAsDate(rs.getTimestamp("IMMAT_PREMIERE_CIRCULATION")));
    bean.setImmatPuissance(rs.getString("IMMAT_PUISSANCE"));
    bean.setImmatNumeroSerie(rs.getString("IMMAT_NUMERO_SERIE"));
    bean.setOID(oid);
    // Runs after every setter so that a freshly read bean is not reported as modified; otherwise
    // save would rewrite it unchanged.
    bean.resetModified();
    return bean;
  }

  /**
   * Three outcomes: a null or new OID stamps creation and modification data and inserts; an
   * existing OID with changes stamps only modification data and updates; an unchanged existing
   * bean returns without touching the database or the modified flag.
   */
  public void save(ICertificatImmatriculationBean bean) throws DataAccessException {
    if (bean.getOID() == null || bean.getOID().isNew()) {
      updateHorodatage(true, bean);
      insert(bean);
    }
    else if (bean.isModified()) {
      updateHorodatage(false, bean);
      update(bean);
    }
    else {
      return;
    }
    // insert and update already reset the flag on success, so this repeats it; an exception from
    // either skips this line and the bean stays modified.
    bean.resetModified();
  }

  /**
   * Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID; a missing
   * agent throws NullPointerException at getOID. A single Date is used, so on create the creation
   * and modification stamps are identical.
   */
  protected void updateHorodatage(boolean create, ICertificatImmatriculationBean bean) {
    Agent currentAgent = (Agent) getContext().get("currentAgent");

    Date currentDate = new Date();
    String idAgent = ( (AgentOID) currentAgent.getOID()).getIdAgent();
    if (create) {
      bean.setHoroDateCreation(currentDate);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(currentDate);
    bean.setHoroAgentModification(idAgent);
  }

  protected void insert(ICertificatImmatriculationBean param) throws DataAccessException {
    // The event is fired before any connection is opened, so listeners hear about the insert even
    // if the SQL later fails.
    contentsChanged(TableEvent.INSERT, param);
    Connection cnx = null;
    PreparedStatement stmt = null;
    InputStream is = null;
    Boolean autoCommitOriginalValue = null;
    try {
      cnx = getConnection();
      // With forced commit the original auto-commit value is remembered and auto-commit is
      // switched off, so this method commits itself and finally puts the value back.
      if (doForceCommit()) {
        autoCommitOriginalValue = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      String table = getFieldList();
      // Sixteen placeholders, one for each name in getFieldList.
      stmt = cnx.prepareStatement("INSERT INTO " + getTableName() + " (" + table + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      CertificatImmatriculationOID oid = (CertificatImmatriculationOID) param.getOID();

      String idOid = null;

      // A key is generated when there is no OID or its id is null; an existing OID receives the
      // generated id before execution, while a missing OID is created only after the insert
      // succeeds.
      if (oid == null || oid.getIdCertificatImmatriculation() == null) {
        idOid = generateUID();
        stmt.setString(1, idOid);
        if (oid != null) {
          oid.setIdCertificatImmatriculation(idOid);
        }
      }
      else {
        prepareString(stmt, 1, ICertificatImmatriculationBean.IdCertificatImmatriculation, oid.getIdCertificatImmatriculation());
      }
      prepareString(stmt, 2, ICertificatImmatriculationBean.IdMarqueVehicule, param.getIdMarqueVehicule());
      prepareString(stmt, 3, ICertificatImmatriculationBean.IdTypeVehicule, param.getIdTypeVehicule());
      prepareString(stmt, 4, ICertificatImmatriculationBean.IdDepartement, param.getIdDepartement());
      prepareString(stmt, 5, ICertificatImmatriculationBean.IdGenreVehicule, param.getIdGenreVehicule());
      prepareString(stmt, 6, ICertificatImmatriculationBean.HoroAgentCreation, param.getHoroAgentCreation());
      prepareString(stmt, 7, ICertificatImmatriculationBean.HoroAgentModification, param.getHoroAgentModification());
      prepareDate(stmt, 8, ICertificatImmatriculationBean.HoroDateCreation, param.getHoroDateCreation());
      prepareDate(stmt, 9, ICertificatImmatriculationBean.HoroDateModification, param.getHoroDateModification());
      prepareString(stmt, 10, ICertificatImmatriculationBean.ImmatNumero, param.getImmatNumero());
      prepareString(stmt, 11, ICertificatImmatriculationBean.Nom, param.getNom());
      prepareString(stmt, 12, ICertificatImmatriculationBean.Prenom, param.getPrenom());
      prepareDate(stmt, 13, ICertificatImmatriculationBean.ImmatDate, param.getImmatDate());
      prepareDate(stmt, 14, ICertificatImmatriculationBean.ImmatPremiereCirculation, param.getImmatPremiereCirculation());
      prepareString(stmt, 15, ICertificatImmatriculationBean.ImmatPuissance, param.getImmatPuissance());
      prepareString(stmt, 16, ICertificatImmatriculationBean.ImmatNumeroSerie, param.getImmatNumeroSerie());
      stmt.execute();

      // Commits only when auto-commit is off and forced commit is on; with forced commit off on a
      // non-auto-commit connection nothing is committed here and the surrounding transaction
      // decides.
      if (!cnx.getAutoCommit() && doForceCommit()) {
        cnx.commit();
      }

      // Marking an existing OID as no longer new makes the next save take the update branch
      // instead of inserting the same key again.
      if (oid == null) {
        oid = new CertificatImmatriculationOID();
        oid.setIdCertificatImmatriculation(idOid);
        param.setOID(oid);
      }
      else {
        oid.setNew(false);
      }
      param.resetModified();
    }
    catch (SQLException e) {
      // Any SQLException is wrapped in DataAccessException; finally still restores auto-commit and
      // cleans up.
      throw new DataAccessException("Error while saving ICertificatImmatriculationBean", e);
    }
    finally {
      // Non-null only when the forced-commit branch ran, so auto-commit is restored only when this
      // method changed it; if getConnection threw, cnx is null and this step is skipped.
      if (autoCommitOriginalValue != null) {
        try {
          cnx.setAutoCommit(autoCommitOriginalValue.booleanValue());
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
      try {
        if (is != null) {
          is.close();
        }
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
      // Reached on every path, after auto-commit has been restored on the same connection.
      DbToolkit.clean(cnx, stmt);
    }
  }

  protected void update(ICertificatImmatriculationBean param) throws DataAccessException {
    // Unchanged beans are skipped, so calling update directly on a clean bean issues no SQL and
    // fires no event.
    if (!param.isModified()) {
      return;
    }
    contentsChanged(TableEvent.UPDATE, param);
    Connection cnx = null;
    PreparedStatement stmt = null;
    Boolean autoCommitOriginalValue = null;
    try {
      cnx = getConnection();
      if (doForceCommit()) {
        autoCommitOriginalValue = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      String table = "UPDATE " + getTableName() + " SET ";
      // The key column is absent from SET and is bound last as the WHERE parameter, so the binding
      // indexes run one lower than in insert.
      stmt = cnx.prepareStatement(table + "ID_MARQUE_VEHICULE=?, ID_TYPE_VEHICULE=?, ID_DEPARTEMENT=?, ID_GENRE_VEHICULE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IMMAT_NUMERO=?, NOM=?, PRENOM=?, IMMAT_DATE=?, IMMAT_PREMIERE_CIRCULATION=?, IMMAT_PUISSANCE=?, IMMAT_NUMERO_SERIE=?" + " WHERE ID_CERTIFICAT_IMMATRICULATION=?");
      prepareString(stmt, 1, ICertificatImmatriculationBean.IdMarqueVehicule, param.getIdMarqueVehicule());
      prepareString(stmt, 2, ICertificatImmatriculationBean.IdTypeVehicule, param.getIdTypeVehicule());
      prepareString(stmt, 3, ICertificatImmatriculationBean.IdDepartement, param.getIdDepartement());
      prepareString(stmt, 4, ICertificatImmatriculationBean.IdGenreVehicule, param.getIdGenreVehicule());
      prepareString(stmt, 5, ICertificatImmatriculationBean.HoroAgentCreation, param.getHoroAgentCreation());
      prepareString(stmt, 6, ICertificatImmatriculationBean.HoroAgentModification, param.getHoroAgentModification());
      prepareDate(stmt, 7, ICertificatImmatriculationBean.HoroDateCreation, param.getHoroDateCreation());
      prepareDate(stmt, 8, ICertificatImmatriculationBean.HoroDateModification, param.getHoroDateModification());
      prepareString(stmt, 9, ICertificatImmatriculationBean.ImmatNumero, param.getImmatNumero());
      prepareString(stmt, 10, ICertificatImmatriculationBean.Nom, param.getNom());
      prepareString(stmt, 11, ICertificatImmatriculationBean.Prenom, param.getPrenom());
      prepareDate(stmt, 12, ICertificatImmatriculationBean.ImmatDate, param.getImmatDate());
      prepareDate(stmt, 13, ICertificatImmatriculationBean.ImmatPremiereCirculation, param.getImmatPremiereCirculation());
      prepareString(stmt, 14, ICertificatImmatriculationBean.ImmatPuissance, param.getImmatPuissance());
      prepareString(stmt, 15, ICertificatImmatriculationBean.ImmatNumeroSerie, param.getImmatNumeroSerie());
      // Assumes the bean already has a CertificatImmatriculationOID; a null OID throws
      // NullPointerException here. save reaches update only when the OID is non-null.
      prepareString(stmt, 16, ICertificatImmatriculationBean.IdCertificatImmatriculation, ( (CertificatImmatriculationOID) param.getOID()).getIdCertificatImmatriculation());
      stmt.execute();

      if (!cnx.getAutoCommit() && doForceCommit()) {
        cnx.commit();
      }
      param.resetModified();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while saving ICertificatImmatriculationBean", e);
    }
    finally {
      if (autoCommitOriginalValue != null) {
        try {
          cnx.setAutoCommit(autoCommitOriginalValue.booleanValue());
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(cnx, stmt);
    }
  }

  public void delete(ICertificatImmatriculationBean param) throws DataAccessException {
    // Rejected before the event fires, so listeners never see a delete that cannot be addressed.
    if (param.getOID() == null) {
      throw new DataAccessException("ICertificatImmatriculationBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, param);
    Connection cnx = null;
    PreparedStatement stmt = null;
    Boolean autoCommitOriginalValue = null;
    try {
      cnx = getConnection();
      if (doForceCommit()) {
        autoCommitOriginalValue = cnx.getAutoCommit();
        cnx.setAutoCommit(false);
      }
      stmt = cnx.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_CERTIFICAT_IMMATRICULATION=?");
      String oidId = ( (CertificatImmatriculationOID) param.getOID()).getIdCertificatImmatriculation();
      // A null id binds SQL NULL; under standard SQL "= NULL" matches no row, so nothing is
      // deleted.
      if (oidId == null) {
        stmt.setNull(1, Types.VARCHAR);
      }
      else {
        // Ids longer than 36 characters are cut, so a 40-character id is matched by its first 36
        // characters.
        if (oidId.length() > 36) {
          oidId = oidId.substring(0, 36);
        }
        stmt.setString(1, oidId);
      }
      stmt.execute();

      if (!cnx.getAutoCommit() && doForceCommit()) {
        cnx.commit();
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while deleting ICertificatImmatriculationBean", e);
    }
    finally {
      if (autoCommitOriginalValue != null) {
        try {
          cnx.setAutoCommit(autoCommitOriginalValue.booleanValue());
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(cnx, stmt);
    }
  }

  /**
   * Unparameterised query over the whole table; each row goes through decode, and an empty table
   * yields an empty list, not null.
   */
  public List get() throws DataAccessException {
    List result = new ArrayList();
    Connection cnx = null;
    Statement stmt = null;
    ResultSet rs = null;
    try {
      cnx = getConnection();
      stmt = cnx.createStatement();
      rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
      while (rs.next()) {
        result.add(decode(rs));
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading CertificatImmatriculation list", e);
    }
    finally {
      DbToolkit.clean(cnx, stmt, rs);
    }
    return result;
  }

  public ICertificatImmatriculationBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // instanceof is false for null, so a null OID also raises InvalidOIDImplementationException
    // rather than a NullPointerException.
    if (! (oid instanceof CertificatImmatriculationOID)) {
      throw new InvalidOIDImplementationException("Error while reading CertificatImmatriculation, CertificatImmatriculationOID implementation is expected");
    }
    CertificatImmatriculationOID typedOID = (CertificatImmatriculationOID) oid;
    Connection cnx = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ICertificatImmatriculationBean result;
    try {
      cnx = getConnection();
      stmt = cnx.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CERTIFICAT_IMMATRICULATION=?");
      String oidId = typedOID.getIdCertificatImmatriculation();
      if (oidId == null) {
        stmt.setNull(1, Types.VARCHAR);
      }
      else {
        // Same 36-character cut as delete, so lookups and deletes match the same row for an
        // over-long id.
        if (oidId.length() > 36) {
          oidId = oidId.substring(0, 36);
        }
        stmt.setString(1, oidId);
      }
      rs = stmt.executeQuery();
      // Only the first matching row is decoded; no match returns null instead of throwing.
      if (!rs.next()) {
        result = null;
      }
      else {
        result = decode(rs);
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading CertificatImmatriculation by OID [" + typedOID.toString() + "]", e);
    }
    finally {
      DbToolkit.clean(cnx, stmt, rs);
    }
    return result;
  }

  /**
   * Unlike the bean writes, this fires no TableEvent and does not alter auto-commit or commit, so
   * the connection's own commit mode governs the delete.
   */
  public void deleteAll() throws DataAccessException {
    Connection cnx = null;
    PreparedStatement stmt = null;
    try {
      cnx = getConnection();
      stmt = cnx.prepareStatement("delete from " + getTableName());
      stmt.executeUpdate();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while clearing CertificatImmatriculation", e);
    }
    finally {
      DbToolkit.clean(cnx, stmt);
    }
  }

  /**
   * Same order as getFieldList; used by the paranoid checks that guard the result-set insert
   * paths.
   */
  public Column[] getColumns() {
    return new Column[] {
        ICertificatImmatriculationBean.IdCertificatImmatriculation, ICertificatImmatriculationBean.IdMarqueVehicule, ICertificatImmatriculationBean.IdTypeVehicule, ICertificatImmatriculationBean.IdDepartement, ICertificatImmatriculationBean.IdGenreVehicule, ICertificatImmatriculationBean.HoroAgentCreation, ICertificatImmatriculationBean.HoroAgentModification, ICertificatImmatriculationBean.HoroDateCreation, ICertificatImmatriculationBean.HoroDateModification, ICertificatImmatriculationBean.ImmatNumero, ICertificatImmatriculationBean.Nom, ICertificatImmatriculationBean.Prenom, ICertificatImmatriculationBean.ImmatDate, ICertificatImmatriculationBean.ImmatPremiereCirculation, ICertificatImmatriculationBean.ImmatPuissance, ICertificatImmatriculationBean.ImmatNumeroSerie
    };
  }

  public void insert(IDataResultSet data) throws DataAccessException {
    // In paranoid mode the incoming data's columns are checked against getColumns before
    // AbstractAccessor does the insert.
    if (isParanoid()) {
      QueryUtil.assertColumns(data, getColumns());
    }
    super.insert(data);
  }

  public void updateOrInsert(IDataResultSet data, boolean update) throws DataAccessException {
    // Same paranoid column check as insert, then the inherited updateOrInsert with the caller's
    // update flag.
    if (isParanoid()) {
      QueryUtil.assertColumns(data, getColumns());
    }
    super.updateOrInsert(data, update);
  }

  /**
   * Builds a TableEvent from the operation code, table name and bean only when notification is on,
   * then passes it to the inherited contentsChanged(TableEvent).
   */
  protected void contentsChanged(int operation, ICertificatImmatriculationBean param) {
    if (isNotifying()) {
      contentsChanged(new TableEvent(operation, getTableName(), param));
    }
  }


  // Lazily resolved bean factory class used as context key
  static Class beanFactoryClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError carrying the original cause; being an
   * Error, it needs no throws clause in decode.
   */
  static Class loadClass(String param) {
    try {
      return Class.forName(param);
    }
    catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
