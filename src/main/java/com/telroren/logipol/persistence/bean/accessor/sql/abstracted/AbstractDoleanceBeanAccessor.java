/*
 * Maps rows of the DOLEANCE table to IDoleanceBean objects and back over JDBC. decode turns a
 * result row into a bean carrying a DoleanceOID with its modified flag cleared, while save picks
 * insert or update from the OID state and modified flag after stamping creation and modification
 * agent and time from the context's "currentAgent". insert, update and delete first report a
 * TableEvent through contentsChanged, then, when doForceCommit is true, switch off auto-commit,
 * commit after executing, and restore the previous setting in finally. Reads go through get() for
 * every row or get(OID) for one row, and the IDataResultSet bulk paths check columns against
 * getColumns when paranoid before delegating to AbstractAccessor.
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
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DoleanceOID;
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
import java.util.Date;
import java.util.List;

/**
 * Abstract base for the DOLEANCE accessor; connections, UID generation, commit policy,
 * notification and paranoid flags and the prepareString, prepareDate and prepareBoolean helpers
 * all come from AbstractAccessor.
 */
public abstract class AbstractDoleanceBeanAccessor
    extends AbstractAccessor implements
    IAbstractDoleanceBeanAccessor {

  /**
   * The context must hold an IBeanFactory under its class key for decode and an Agent under
   * "currentAgent" for updateHorodatage, because both are looked up from it on each call.
   */
  protected AbstractDoleanceBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "DOLEANCE";
  }

  protected String getTableName() {
    return "DOLEANCE";
  }

  /**
   * The order of these 23 columns is the binding order insert uses for placeholders 1 to 23, so
   * adding or moving a column means changing insert, the SET list in update, decode and getColumns
   * together.
   */
  protected String getFieldList() {
    return "ID_DOLEANCE, ID_RUE, ID_MC, "
        + "ID_ORIGINE_DOLEANCE, ID_PERSONNE_TRANSMISSION, ID_AGENT, NUM_VOIE, "
        + "LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, "
        + "HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, "
        + "HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_FAIT, NATURE_AFFAIRE, "
        + "RESUME_DOLEANCE, OBSERVATION, SUIVI_PM, COURRIEL, DATE_TRANSMITION";
  }

  /**
   * Returns exactly the same list as getFieldList, so both views of the table cover the same 23
   * columns.
   */
  protected String getAllFieldsList() {
    return "ID_DOLEANCE, ID_RUE, ID_MC, "
        + "ID_ORIGINE_DOLEANCE, ID_PERSONNE_TRANSMISSION, ID_AGENT, NUM_VOIE, "
        + "LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, "
        + "HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, "
        + "HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_FAIT, NATURE_AFFAIRE, "
        + "RESUME_DOLEANCE, OBSERVATION, SUIVI_PM, COURRIEL, DATE_TRANSMITION";
  }

  /**
   * Empty, so get() ends its query with just a trailing space and rows come back in whatever order
   * the database returns them.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Delegates to decode so generic reads in the superclass build the same bean as this class's own
   * get methods.
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  // transform the current ResultSet row into an IDoleanceBean
  protected IDoleanceBean decode(ResultSet rs) throws SQLException {
    // The factory is fetched from the context on every row rather than cached, so a factory
    // swapped in the context takes effect on the next decode.
    IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
    IDoleanceBean bean = beanFactory.createDoleanceBean();

    // DoleanceOID build
    DoleanceOID oid = new DoleanceOID();
    // Only the key column goes into the OID; every other column becomes a bean property below.
    oid.setIdDoleance(rs.getString("ID_DOLEANCE"));

    // Bean datas
    bean.setIdRue(rs.getString("ID_RUE"));
    bean.setIdMc(rs.getString("ID_MC"));
    bean.setIdOrigineDoleance(rs.getString("ID_ORIGINE_DOLEANCE"));
    bean.setIdPersonneTransmission(rs.getString("ID_PERSONNE_TRANSMISSION"));
    bean.setIdAgent(rs.getString("ID_AGENT"));
    bean.setNumVoie(rs.getString("NUM_VOIE"));
    bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
    bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
    bean.setCodePostal(rs.getString("CODE_POSTAL"));
    bean.setVille(rs.getString("VILLE"));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    // Timestamp columns are converted to java.util.Date through DbToolkit; the other date columns
    // DATE_FAIT and DATE_TRANSMITION follow the same path.
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp(
        "HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(
        rs.getTimestamp("HORO_DATE_MODIFICATION")));
    bean.setIdentifiant(rs.getString("IDENTIFIANT"));
    bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
    bean.setNatureAffaire(rs.getString("NATURE_AFFAIRE"));
    bean.setResumeDoleance(rs.getString("RESUME_DOLEANCE"));
    bean.setObservation(rs.getString("OBSERVATION"));
    // Under JDBC, getBoolean returns false when SUIVI_PM is SQL NULL, so a null flag loads as
    // false.
    bean.setSuiviPm(rs.getBoolean("SUIVI_PM"));
    bean.setCourriel(rs.getString("COURRIEL"));
    bean.setDateTransmition(DbToolkit.getTimestampAsDate(rs.getTimestamp(
        "DATE_TRANSMITION")));

    // OID defined into the bean
    bean.setOID(oid);

    // Clearing the flag after all the setters makes a freshly read bean count as unmodified;
    // without it save would issue an UPDATE for a bean nobody changed.
    bean.resetModified();
    return bean;
  }

  /**
   * Example: a bean with a null OID is stamped and inserted; a bean read by get(oid) and then
   * given a new Ville is stamped and updated; the same bean left untouched makes save return with
   * no database access.
   */
  public void save(IDoleanceBean doleance) throws DataAccessException {
    if (doleance.getOID() == null || doleance.getOID().isNew()) {
      updateHorodatage(true, doleance);
      insert(doleance);
    }
    else if (doleance.isModified()) {
      updateHorodatage(false, doleance);
      update(doleance);
    }
    else {
      // Nothing was written, so there is no modified flag to clear.
      return;
    }
    // insert and update already clear the flag on success; if they throw, this line is never
    // reached and the bean stays modified.
    doleance.resetModified();
  }

  /**
   * Needs "currentAgent" in the context to be an Agent whose OID is an AgentOID; a missing agent
   * throws NullPointerException and another OID type throws ClassCastException.
   */
  protected void updateHorodatage(boolean isNew, IDoleanceBean doleance) {
    // Agent calculation
    Agent agent = (Agent) getContext().get("currentAgent");
    // One Date serves both stamps, so on insert the creation and modification times are identical.
    Date now = new Date();
    String idAgent = ( (AgentOID) agent.getOID()).getIdAgent();

    // Check the horodatage stuff
    if (isNew) {
      doleance.setHoroDateCreation(now);
      doleance.setHoroAgentCreation(idAgent);
    }
    doleance.setHoroDateModification(now);
    doleance.setHoroAgentModification(idAgent);
  }

  protected void insert(IDoleanceBean doleance) throws DataAccessException {
    // Listeners are notified before the statement runs, and this happens whether or not the insert
    // then succeeds.
    contentsChanged(TableEvent.INSERT, doleance);

    Connection con = null;
    PreparedStatement ps = null;
    InputStream stream = null;
    // Stays null unless auto-commit was changed here, which tells finally whether to restore it.
    Boolean previousAutoCommit = null;
    try {
      con = getConnection();

      if (doForceCommit()) {
        previousAutoCommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }

      String fieldList = getFieldList();
      StringBuffer querySb = new StringBuffer();
      querySb.append("INSERT INTO ");
      querySb.append(getTableName());
      querySb.append(" (");
      querySb.append(fieldList);
      querySb.append(") VALUES ");
      querySb.append(
          "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      ps = con.prepareStatement(querySb.toString());

      DoleanceOID oid = (DoleanceOID) doleance.getOID();

      String generatedId = null;
      // Two cases get a generated key: with no OID, the id is bound now and a new OID is attached
      // after execution; with an OID whose id is null, the id is written into that OID straight
      // away.
      if (oid == null || oid.getIdDoleance() == null) {
        generatedId = generateUID();
        ps.setString(1, generatedId);
        if (oid != null) {
          oid.setIdDoleance(generatedId);
        }
      }
      else {
        // A caller-supplied id is kept and bound through the shared helper with its column
        // description.
        prepareString(ps, 1, IDoleanceBean.IdDoleance, oid.getIdDoleance());
      }

      prepareString(ps, 2, IDoleanceBean.IdRue, doleance.getIdRue());
      prepareString(ps, 3, IDoleanceBean.IdMc, doleance.getIdMc());
      prepareString(ps, 4, IDoleanceBean.IdOrigineDoleance,
                    doleance.getIdOrigineDoleance());
      prepareString(ps, 5, IDoleanceBean.IdPersonneTransmission,
                    doleance.getIdPersonneTransmission());
      prepareString(ps, 6, IDoleanceBean.IdAgent, doleance.getIdAgent());
      prepareString(ps, 7, IDoleanceBean.NumVoie, doleance.getNumVoie());
      prepareString(ps, 8, IDoleanceBean.LibelleVoie, doleance.getLibelleVoie());
      prepareString(ps, 9, IDoleanceBean.ComplementAdresse,
                    doleance.getComplementAdresse());
      prepareString(ps, 10, IDoleanceBean.CodePostal, doleance.getCodePostal());
      prepareString(ps, 11, IDoleanceBean.Ville, doleance.getVille());
      prepareString(ps, 12, IDoleanceBean.HoroAgentCreation,
                    doleance.getHoroAgentCreation());
      prepareString(ps, 13, IDoleanceBean.HoroAgentModification,
                    doleance.getHoroAgentModification());
      prepareDate(ps, 14, IDoleanceBean.HoroDateCreation,
                  doleance.getHoroDateCreation());
      prepareDate(ps, 15, IDoleanceBean.HoroDateModification,
                  doleance.getHoroDateModification());
      prepareString(ps, 16, IDoleanceBean.Identifiant, doleance.getIdentifiant());
      prepareDate(ps, 17, IDoleanceBean.DateFait, doleance.getDateFait());
      prepareString(ps, 18, IDoleanceBean.NatureAffaire,
                    doleance.getNatureAffaire());
      prepareString(ps, 19, IDoleanceBean.ResumeDoleance,
                    doleance.getResumeDoleance());
      prepareString(ps, 20, IDoleanceBean.Observation, doleance.getObservation());
      prepareBoolean(ps, 21, IDoleanceBean.SuiviPm, doleance.getSuiviPm());
      prepareString(ps, 22, IDoleanceBean.Courriel, doleance.getCourriel());
      prepareDate(ps, 23, IDoleanceBean.DateTransmition,
                  doleance.getDateTransmition());

      ps.execute();
      // The commit happens only when auto-commit is off and this accessor forces commits; if the
      // caller turned auto-commit off without forcing, the row stays in the caller's open
      // transaction.
      if (!con.getAutoCommit()) {
        if (doForceCommit()) {
          con.commit();
        }
      }

      // Reaching here with a null OID means an id was generated above, so generatedId is set.
      if (oid == null) {
        oid = new DoleanceOID();
        oid.setIdDoleance(generatedId);
        doleance.setOID(oid);
      }
      else {
        // Marking the existing OID as no longer new sends the next save to update instead of a
        // second insert.
        oid.setNew(false);
      }

      doleance.resetModified();
    }
    catch (SQLException e) {
      // Every SQLException, from preparing, binding, executing or committing, is wrapped in a
      // DataAccessException.
      throw new DataAccessException("Error while saving IDoleanceBean", e);
    }
    finally {
      // The nested finally makes DbToolkit.clean run even if restoring auto-commit throws
      // something other than SQLException.
      try {
        if (previousAutoCommit != null) {
          try {
            con.setAutoCommit(previousAutoCommit.booleanValue());
          }
          catch (SQLException e) {
            e.printStackTrace();
          }
        }
        if(stream != null) {
          try { stream.close(); } catch(Throwable t1) { t1.printStackTrace(); }
        }
      }
      finally {
        DbToolkit.clean(con, ps);
      }
    }
  }

  protected void update(IDoleanceBean doleance) throws DataAccessException {
    // A second guard, so calling update directly on an unchanged bean executes nothing and fires
    // no event.
    if (!doleance.isModified()) {
      return; // do not perform an update with no modifications
    }

    contentsChanged(TableEvent.UPDATE, doleance);

    Connection con = null;
    PreparedStatement ps = null;
    Boolean previousAutoCommit = null;
    try {
      con = getConnection();
      if (doForceCommit()) {
        previousAutoCommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }

      String baseQuery = "UPDATE " + getTableName() + " SET ";

      ps = con.prepareStatement(
          baseQuery +
          "ID_RUE=?, ID_MC=?, ID_ORIGINE_DOLEANCE=?, ID_PERSONNE_TRANSMISSION=?, " +
          "ID_AGENT=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, " +
          "CODE_POSTAL=?, VILLE=?, " +
          "HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, " +
          "HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, DATE_FAIT=?, NATURE_AFFAIRE=?, " +
          "RESUME_DOLEANCE=?, OBSERVATION=?, SUIVI_PM=?, COURRIEL=?, " +
          "DATE_TRANSMITION=?" +
          " WHERE " + "ID_DOLEANCE" + "=?");

      // Parameters are shifted down by one from insert because ID_DOLEANCE is not in the SET list;
      // it is bound last, at index 23, for the WHERE clause.
      prepareString(ps, 1, IDoleanceBean.IdRue, doleance.getIdRue());
      prepareString(ps, 2, IDoleanceBean.IdMc, doleance.getIdMc());
      prepareString(ps, 3, IDoleanceBean.IdOrigineDoleance,
                    doleance.
                    getIdOrigineDoleance());
      prepareString(ps, 4, IDoleanceBean.IdPersonneTransmission,
                    doleance.
                    getIdPersonneTransmission());
      prepareString(ps, 5, IDoleanceBean.IdAgent,
                    doleance.
                    getIdAgent());
      prepareString(ps, 6, IDoleanceBean.NumVoie,
                    doleance.
                    getNumVoie());
      prepareString(ps, 7, IDoleanceBean.LibelleVoie,
                    doleance.
                    getLibelleVoie());
      prepareString(ps, 8, IDoleanceBean.ComplementAdresse,
                    doleance.
                    getComplementAdresse());
      prepareString(ps, 9, IDoleanceBean.CodePostal,
                    doleance.
                    getCodePostal());
      prepareString(ps, 10, IDoleanceBean.Ville,
                    doleance.
                    getVille());
      prepareString(ps, 11, IDoleanceBean.HoroAgentCreation,
                    doleance.
                    getHoroAgentCreation());
      prepareString(ps, 12, IDoleanceBean.HoroAgentModification,
                    doleance.
                    getHoroAgentModification());
      prepareDate(ps, 13, IDoleanceBean.HoroDateCreation,
                  doleance.
                  getHoroDateCreation());
      prepareDate(ps, 14, IDoleanceBean.HoroDateModification,
                  doleance.
                  getHoroDateModification());
      prepareString(ps, 15, IDoleanceBean.Identifiant,
                    doleance.
                    getIdentifiant());
      prepareDate(ps, 16, IDoleanceBean.DateFait,
                  doleance.
                  getDateFait());
      prepareString(ps, 17, IDoleanceBean.NatureAffaire,
                    doleance.
                    getNatureAffaire());
      prepareString(ps, 18, IDoleanceBean.ResumeDoleance,
                    doleance.
                    getResumeDoleance());
      prepareString(ps, 19, IDoleanceBean.Observation,
                    doleance.
                    getObservation());
      prepareBoolean(ps, 20, IDoleanceBean.SuiviPm,
                     doleance.
                     getSuiviPm());
      prepareString(ps, 21, IDoleanceBean.Courriel,
                    doleance.
                    getCourriel());
      prepareDate(ps, 22, IDoleanceBean.DateTransmition,
                  doleance.
                  getDateTransmition());

      // The OID must be a DoleanceOID; save only reaches update when the OID is non-null.
      prepareString(ps, 23, IDoleanceBean.IdDoleance, ( (DoleanceOID) doleance.getOID())
                    .getIdDoleance());

      ps.execute();
      if (!con.getAutoCommit()) {
        if (doForceCommit()) {
          con.commit();
        }
      }

      // Reset only after a successful execution and commit, so a failed update leaves the bean
      // marked modified for a retry.
      doleance.resetModified();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while saving IDoleanceBean", e);
    }
    finally {
      try {
        if (previousAutoCommit != null) {
          try {
            con.setAutoCommit(previousAutoCommit.booleanValue());
          }
          catch (SQLException e) {
            e.printStackTrace();
          }
        }
      }
      finally {
        DbToolkit.clean(con, ps);
      }
    }
  }

  public void delete(IDoleanceBean doleance) throws DataAccessException {
    // Checked before any event is reported, so a bean without an OID produces no notification.
    if (doleance.getOID() == null) {
      throw new DataAccessException(
          "IDoleanceBean must have an OID to be deleted");
    }

    contentsChanged(TableEvent.DELETE, doleance);

    Connection con = null;
    PreparedStatement ps = null;
    Boolean previousAutoCommit = null;
    try {
      con = getConnection();
      if (doForceCommit()) {
        previousAutoCommit = con.getAutoCommit();
        con.setAutoCommit(false);
      }
      ps = con.prepareStatement("DELETE FROM " +
                                getTableName() +
                                " WHERE " + "ID_DOLEANCE" + "=?");

      // A null id is bound as SQL NULL, which an equality test never matches, so no row is
      // deleted.
      String tmpStr = ( (DoleanceOID) doleance.getOID()).getIdDoleance();
      if (tmpStr == null) {
        ps.setNull(1, java.sql.Types.VARCHAR);
      }
      else {
        // Ids over 36 characters are cut to their first 36; a 40-character id would delete the row
        // whose id equals its first 36 characters.
        if (tmpStr.length() > 36) {
          tmpStr = tmpStr.substring(0, 36);
        }
        ps.setString(1, tmpStr);
      }

      ps.execute();
      if (!con.getAutoCommit()) {
        if (doForceCommit()) {
          con.commit();
        }
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while deleting IDoleanceBean", e);
    }
    finally {
      try {
        if (previousAutoCommit != null) {
          try {
            con.setAutoCommit(previousAutoCommit.booleanValue());
          }
          catch (SQLException e) {
            e.printStackTrace();
          }
        }
      }
      finally {
        DbToolkit.clean(con, ps);
      }
    }
  }

  public List get() throws
      DataAccessException {
    // Raw list of IDoleanceBean; an empty table yields an empty list, never null.
    List beans = new ArrayList();

    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      st = con.createStatement();
      // A plain Statement is enough because the SQL is built only from this class's own column
      // list, table name and order clause.
      rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() +
                           " " + getDefaultOrderByClause());

      while (rs.next()) {
        beans.add(decode(rs));
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading Doleance list", e);
    }
    finally {
      DbToolkit.clean(con, st, rs);
    }

    return beans;
  }

  public IDoleanceBean get(OID oid) throws
      DataAccessException, InvalidOIDImplementationException {
    // A null oid also fails instanceof, so it raises InvalidOIDImplementationException rather than
    // a NullPointerException.
    if (oid instanceof DoleanceOID == false) {
      throw new InvalidOIDImplementationException(
          "Error while reading Doleance, DoleanceOID implementation is expected");
    }

    IDoleanceBean doleance = null;
    DoleanceOID dOID = (DoleanceOID) oid;

    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " +
                                getTableName() +
                                " WHERE " + "ID_DOLEANCE" + "=?");

      String tmpStr = dOID.getIdDoleance();
      if (tmpStr == null) {
        ps.setNull(1, java.sql.Types.VARCHAR);
      }
      else {
        // Applies the same 36-character truncation as delete, so lookup and delete match the same
        // row for a given id.
        if (tmpStr.length() > 36) {
          tmpStr = tmpStr.substring(0, 36);
        }
        ps.setString(1, tmpStr);
      }

      rs = ps.executeQuery();
      // Only the first matching row is decoded; any further rows with the same key are ignored.
      if (rs.next()) {
        doleance = decode(rs);
      }
      else {
        // Returning from inside try still runs the finally block, so the connection, statement and
        // result set are cleaned when no row is found.
        return null;
      }
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while reading Doleance by OID [" +
                                    dOID.toString() + "]", e);
    }
    finally {
      DbToolkit.clean(con, ps, rs);
    }

    return doleance;
  }

  /**
   * Removes every row without reporting a TableEvent and without the forced-commit handling, so it
   * runs under the connection's current commit mode.
   */
  public void deleteAll() throws
      DataAccessException {

    Connection con = null;
    PreparedStatement ps = null;
    try {
      con = getConnection();
      ps = con.prepareStatement("delete from " +
                                getTableName());
      ps.executeUpdate();
    }
    catch (SQLException e) {
      throw new DataAccessException("Error while clearing Doleance", e);
    }
    finally {
      DbToolkit.clean(con, ps);
    }

  }

  /**
   * The column order mirrors getFieldList; the paranoid checks in insert(IDataResultSet) and
   * updateOrInsert compare incoming data against this array.
   */
  public Column[] getColumns() {
    return new Column[]
        {
        IDoleanceBean.IdDoleance,
        IDoleanceBean.IdRue,
        IDoleanceBean.IdMc,
        IDoleanceBean.IdOrigineDoleance,
        IDoleanceBean.IdPersonneTransmission,
        IDoleanceBean.IdAgent,
        IDoleanceBean.NumVoie,
        IDoleanceBean.LibelleVoie,
        IDoleanceBean.ComplementAdresse,
        IDoleanceBean.CodePostal,
        IDoleanceBean.Ville,
        IDoleanceBean.HoroAgentCreation,
        IDoleanceBean.HoroAgentModification,
        IDoleanceBean.HoroDateCreation,
        IDoleanceBean.HoroDateModification,
        IDoleanceBean.Identifiant,
        IDoleanceBean.DateFait,
        IDoleanceBean.NatureAffaire,
        IDoleanceBean.ResumeDoleance,
        IDoleanceBean.Observation,
        IDoleanceBean.SuiviPm,
        IDoleanceBean.Courriel,
        IDoleanceBean.DateTransmition}
        ;
  }

  public void insert(IDataResultSet rs) throws DataAccessException {
    // When paranoid, incoming columns are checked against getColumns before any row is handed to
    // the superclass.
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }

    super.insert(rs);
  }

  public void updateOrInsert(IDataResultSet rs, boolean byPassException) throws
      DataAccessException {
    if (isParanoid()) {
      QueryUtil.assertColumns(rs, getColumns());
    }

    // byPassException is passed through unchanged; this override only adds the optional column
    // check.
    super.updateOrInsert(rs, byPassException);
  }

  protected void contentsChanged(int eventType, IDoleanceBean bean) {
    // Events are built and dispatched only while notification is enabled, so a disabled accessor
    // creates no TableEvent objects.
    if (isNotifying()) {
      contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }
  }
}
