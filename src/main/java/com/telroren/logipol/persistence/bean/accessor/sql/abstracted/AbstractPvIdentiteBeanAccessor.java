/*
 * Maps rows of the PV_IDENTITE table to IPvIdentiteBean objects and back through JDBC. Reads go
 * through decode, which gets a bean from the factory held in the context, fills it column by
 * column and clears its modified flag. save sends a bean with a missing or new OID to insert and a
 * modified existing one to update, after stamping agent and date through updateHorodatage. Each
 * write fires a TableEvent through contentsChanged before any SQL runs. When doForceCommit is
 * true, autocommit is turned off, the statement is committed, and the earlier setting is restored
 * in finally.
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
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PvIdentiteOID;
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
 * ID_IDENTITE is the key column: it is the only column in the OID and the one that get, update and
 * delete match on. Subclasses only supply the context.
 */
public abstract class AbstractPvIdentiteBeanAccessor extends AbstractAccessor
    implements IAbstractPvIdentiteBeanAccessor {

  protected AbstractPvIdentiteBeanAccessor(IContext p_context) {
    super(p_context);
  }

  public String getBeanId() {
    return "PV_IDENTITE";
  }

  protected String getTableName() {
    return "PV_IDENTITE";
  }
  /**
   * Column list used by both the SELECT queries and the INSERT. Its 32 names line up one to one
   * with parameter indexes 1 to 32 in insert. Adding or reordering a column means editing the
   * placeholder string and every prepare call, and keeping decode's column reads in step.
   */
  protected String getFieldList() {
    return "ID_IDENTITE, ID_PV, ID_QUALITE_MC, CODE_PAYS, ID_CIVILITE, " + 
           "ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, " + 
           "DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, " + 
           "HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, " + 
           "LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, " + 
           "PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, " + 
           "FAX, DATE_ANONYMISATION";
  }

  /**
   * Returns exactly the same 32 columns in the same order as getFieldList.
   */
  protected String getAllFieldsList() {
    return "ID_IDENTITE, ID_PV, ID_QUALITE_MC, CODE_PAYS, ID_CIVILITE, " + 
           "ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, " + 
           "DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, " + 
           "HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, " + 
           "LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, " + 
           "PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, " + 
           "FAX, DATE_ANONYMISATION";
  }

  /**
   * Because this is empty, get() runs its SELECT with no ORDER BY and rows come back in whatever
   * order the database returns. A subclass can override it to sort.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Delegates to decode so that generic row reading builds beans the same way as this class's own
   * queries.
   */
  protected IBean createBean(ResultSet rs)
      throws SQLException {
    return decode(rs);
  }
  
  protected IPvIdentiteBean decode(ResultSet rs)
      throws SQLException {
    // The factory is looked up in the context using its interface Class as the key. That Class is
    // resolved once and cached in the static beanFactoryClass, so later calls skip Class.forName.
    IBeanFactory bf = 
      (IBeanFactory)m_context.get(
        beanFactoryClass!=null?beanFactoryClass:
        (beanFactoryClass=classForName("com.telroren.logipol.model.bean.IBeanFactory")));
    IPvIdentiteBean result = bf.createPvIdentiteBean();
    PvIdentiteOID oid = new PvIdentiteOID();
      // Only ID_IDENTITE goes into the OID. Every other column is copied onto the bean below.
      oid.setIdIdentite(rs.getString("ID_IDENTITE"));    
  
    result.setIdPv(rs.getString("ID_PV"));
    result.setIdQualiteMc(rs.getString("ID_QUALITE_MC"));
    result.setCodePays(rs.getString("CODE_PAYS"));
    result.setIdCivilite(rs.getString("ID_CIVILITE"));
    result.setIdRue(rs.getString("ID_RUE"));
    result.setIdSituationDeFamille(rs.getString("ID_SITUATION_DE_FAMILLE"));
    result.setCodePaysNationalite(rs.getString("CODE_PAYS_NATIONALITE"));
    result.setFiliation(rs.getString("FILIATION"));
    result.setCommuneNaissance(rs.getString("COMMUNE_NAISSANCE"));
    // Timestamp columns are read as java.sql.Timestamp and converted with
    // DbToolkit.getTimestampAsDate. DATE_NAISSANCE, both HORO_DATE columns and DATE_ANONYMISATION
    // are read this way.
    result.setDateNaissance(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_NAISSANCE")));
    // JDBC getBoolean returns false for SQL NULL, so a NULL in MAJEUR or any other flag column
    // reads back as false.
    result.setMajeur(rs.getBoolean("MAJEUR"));
    result.setDateNaissanceInconnue(rs.getBoolean("DATE_NAISSANCE_INCONNUE"));
    result.setCpNaissance(rs.getString("CP_NAISSANCE"));
    result.setProfession(rs.getString("PROFESSION"));
    result.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    result.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    result.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    result.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    result.setNumVoie(rs.getString("NUM_VOIE"));
    result.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
    result.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
    result.setCodePostal(rs.getString("CODE_POSTAL"));
    result.setVille(rs.getString("VILLE"));
    result.setNom(rs.getString("NOM"));
    result.setPrenom(rs.getString("PRENOM"));
    result.setTelephone(rs.getString("TELEPHONE"));
    result.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
    result.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
    result.setEmail(rs.getString("EMAIL"));
    result.setFax(rs.getString("FAX"));
    result.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));

    result.setOID(oid);
    // Clearing the modified flag after all the setters means isModified() reports only changes
    // made after the row was loaded.
    result.resetModified();
    return result;
  }

  public void save(IPvIdentiteBean bean) throws DataAccessException {
    // There are three outcomes. A missing OID, or one flagged new, is inserted with both creation
    // and modification stamps. An existing modified bean is updated with only the modification
    // stamps refreshed. An unmodified existing bean returns without touching the database.
    if (bean.getOID() == null || (bean.getOID() != null && bean.getOID().isNew())) {
      updateHorodatage(true, bean);
      insert(bean);
    } else if (bean.isModified()) {
      updateHorodatage(false, bean);
      update(bean);
    } else {
      return;
    }
    // Reached only after an insert or update. Both already reset the flag when they succeed, so on
    // success the bean is clean either way.
    bean.resetModified();
  }
          
  /**
   * Reads the Agent stored under "currentAgent" in the context and takes its id from its AgentOID.
   * Creation stamps are written only when creation is true; modification stamps are written every
   * time. A new row therefore gets equal creation and modification date and agent. The context
   * must hold an Agent whose OID is an AgentOID.
   */
  protected void updateHorodatage(boolean creation, IPvIdentiteBean bean) {
    Agent agent = (Agent)getContext().get("currentAgent");
    Date today = new Date();
    String idAgent = ((AgentOID)agent.getOID()).getIdAgent();
    if (creation) {
      bean.setHoroDateCreation(today);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(today);
    bean.setHoroAgentModification(idAgent);
  }
  
  protected void insert(IPvIdentiteBean bean) throws DataAccessException {
    // Listeners are notified before the connection is opened, so the notification stands even if
    // the INSERT then throws.
    contentsChanged(TableEvent.INSERT, bean);

    Connection conn = null;
    PreparedStatement stmt = null;
    InputStream is = null;
    Boolean autocommit = null;

    try {

      conn = getConnection();

      // When forced commit is on, the previous autocommit value is kept so finally can put it
      // back. A null autocommit means the connection setting was left untouched.
      if (doForceCommit()) {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String query = getFieldList();
      stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + query + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      PvIdentiteOID oid = (PvIdentiteOID)bean.getOID();
      String tmpOIDIdIdentite = null;
      // Key assignment: if there is no OID or no id in it, a fresh id from generateUID is bound to
      // parameter 1. That id is written into the existing OID, or held in tmpOIDIdIdentite when
      // there is no OID to write it into.
      if (oid == null || oid.getIdIdentite() == null) {
        String idA = generateUID();
        stmt.setString(1, idA);
        if (oid != null) {
          oid.setIdIdentite(idA);
        } else {
          tmpOIDIdIdentite = idA;
        }
      } else {
        prepareString(stmt, 1, IPvIdentiteBean.IdIdentite, oid.getIdIdentite());
      }

      
      // Parameters 2 to 32 follow getFieldList order exactly. Each prepare helper is given the
      // Column descriptor along with the bean value.
      prepareString(stmt, 2, IPvIdentiteBean.IdPv, bean.getIdPv());
      prepareString(stmt, 3, IPvIdentiteBean.IdQualiteMc, bean.getIdQualiteMc());
      prepareString(stmt, 4, IPvIdentiteBean.CodePays, bean.getCodePays());
      prepareString(stmt, 5, IPvIdentiteBean.IdCivilite, bean.getIdCivilite());
      prepareString(stmt, 6, IPvIdentiteBean.IdRue, bean.getIdRue());
      prepareString(stmt, 7, IPvIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
      prepareString(stmt, 8, IPvIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
      prepareString(stmt, 9, IPvIdentiteBean.Filiation, bean.getFiliation());
      prepareString(stmt, 10, IPvIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
      prepareDate(stmt, 11, IPvIdentiteBean.DateNaissance, bean.getDateNaissance());
      prepareBoolean(stmt, 12, IPvIdentiteBean.Majeur, bean.getMajeur());
      prepareBoolean(stmt, 13, IPvIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
      prepareString(stmt, 14, IPvIdentiteBean.CpNaissance, bean.getCpNaissance());
      prepareString(stmt, 15, IPvIdentiteBean.Profession, bean.getProfession());
      prepareString(stmt, 16, IPvIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(stmt, 17, IPvIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(stmt, 18, IPvIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(stmt, 19, IPvIdentiteBean.HoroDateModification, bean.getHoroDateModification());
      prepareString(stmt, 20, IPvIdentiteBean.NumVoie, bean.getNumVoie());
      prepareString(stmt, 21, IPvIdentiteBean.LibelleVoie, bean.getLibelleVoie());
      prepareString(stmt, 22, IPvIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
      prepareString(stmt, 23, IPvIdentiteBean.CodePostal, bean.getCodePostal());
      prepareString(stmt, 24, IPvIdentiteBean.Ville, bean.getVille());
      prepareString(stmt, 25, IPvIdentiteBean.Nom, bean.getNom());
      prepareString(stmt, 26, IPvIdentiteBean.Prenom, bean.getPrenom());
      prepareString(stmt, 27, IPvIdentiteBean.Telephone, bean.getTelephone());
      prepareBoolean(stmt, 28, IPvIdentiteBean.RueIsLocal, bean.getRueIsLocal());
      prepareBoolean(stmt, 29, IPvIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
      prepareString(stmt, 30, IPvIdentiteBean.Email, bean.getEmail());
      prepareString(stmt, 31, IPvIdentiteBean.Fax, bean.getFax());
      prepareDate(stmt, 32, IPvIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

      stmt.execute();
      // Commits only when this method turned autocommit off. If autocommit is still on, the
      // statement has already been committed by the driver.
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }

      // The bean's OID is settled only after a successful execute. When there was no OID, a new
      // one carrying the generated id is attached; otherwise the existing OID is marked not new,
      // so the next save() on a modified bean goes to update.
      if (oid == null) {
        oid = new PvIdentiteOID();
        oid.setIdIdentite(tmpOIDIdIdentite);        
        bean.setOID(oid);

      } else {
        oid.setNew(false);
      }

        bean.resetModified();
    } catch (SQLException e) {
      // Any SQLException, including a failed commit, is wrapped in DataAccessException. The bean
      // keeps its modified flag, and an OID it already had keeps any id generated above.
      throw new DataAccessException("Error while saving IPvIdentiteBean", e);
    } finally {
      // Restores the caller's autocommit setting. A failure here is only printed, so it does not
      // replace an exception already being thrown.
      if (autocommit != null) {
        try {
          conn.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
      // Statement and connection are released whether the insert succeeded or failed.
      DbToolkit.clean(conn, stmt);
    }
  }

  protected void update(IPvIdentiteBean bean) throws DataAccessException {
    // A clean bean causes no event and no SQL, so calling update directly on it does nothing.
    if (!bean.isModified()) {
      return;
    }

    contentsChanged(TableEvent.UPDATE, bean);

    Connection conn = null;
    PreparedStatement stmt = null;
    Boolean autocommit = null;

    try {

      conn = getConnection();

      if (doForceCommit()) {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String prefix = "UPDATE " + getTableName() + " SET ";
      // Every non-key column is rewritten whatever actually changed, so the SET list is fixed.
      // ID_IDENTITE appears only in the WHERE clause and is bound last as parameter 32. Every
      // other column therefore sits one index lower than in insert; for example, DATE_NAISSANCE is
      // 11 in insert and 10 here.
      stmt = conn.prepareStatement(prefix + "ID_PV=?, " 
+ "ID_QUALITE_MC=?, " 
+ "CODE_PAYS=?, " 
+ "ID_CIVILITE=?, " 
+ "ID_RUE=?, " 
+ "ID_SITUATION_DE_FAMILLE=?, " 
+ "CODE_PAYS_NATIONALITE=?, " 
+ "FILIATION=?, " 
+ "COMMUNE_NAISSANCE=?, " 
+ "DATE_NAISSANCE=?, " 
+ "MAJEUR=?, " 
+ "DATE_NAISSANCE_INCONNUE=?, " 
+ "CP_NAISSANCE=?, " 
+ "PROFESSION=?, " 
+ "HORO_AGENT_CREATION=?, " 
+ "HORO_AGENT_MODIFICATION=?, " 
+ "HORO_DATE_CREATION=?, " 
+ "HORO_DATE_MODIFICATION=?, " 
+ "NUM_VOIE=?, " 
+ "LIBELLE_VOIE=?, " 
+ "COMPLEMENT_ADRESSE=?, " 
+ "CODE_POSTAL=?, " 
+ "VILLE=?, " 
+ "NOM=?, " 
+ "PRENOM=?, " 
+ "TELEPHONE=?, " 
+ "RUE_IS_LOCAL=?, " 
+ "ADRESSE_INCONNUE=?, " 
+ "EMAIL=?, " 
+ "FAX=?, " 
+ "DATE_ANONYMISATION=?"
                                + " WHERE ID_IDENTITE=?");

      
      prepareString(stmt, 1, IPvIdentiteBean.IdPv, bean.getIdPv());
      prepareString(stmt, 2, IPvIdentiteBean.IdQualiteMc, bean.getIdQualiteMc());
      prepareString(stmt, 3, IPvIdentiteBean.CodePays, bean.getCodePays());
      prepareString(stmt, 4, IPvIdentiteBean.IdCivilite, bean.getIdCivilite());
      prepareString(stmt, 5, IPvIdentiteBean.IdRue, bean.getIdRue());
      prepareString(stmt, 6, IPvIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
      prepareString(stmt, 7, IPvIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
      prepareString(stmt, 8, IPvIdentiteBean.Filiation, bean.getFiliation());
      prepareString(stmt, 9, IPvIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
      prepareDate(stmt, 10, IPvIdentiteBean.DateNaissance, bean.getDateNaissance());
      prepareBoolean(stmt, 11, IPvIdentiteBean.Majeur, bean.getMajeur());
      prepareBoolean(stmt, 12, IPvIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
      prepareString(stmt, 13, IPvIdentiteBean.CpNaissance, bean.getCpNaissance());
      prepareString(stmt, 14, IPvIdentiteBean.Profession, bean.getProfession());
      prepareString(stmt, 15, IPvIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(stmt, 16, IPvIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(stmt, 17, IPvIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(stmt, 18, IPvIdentiteBean.HoroDateModification, bean.getHoroDateModification());
      prepareString(stmt, 19, IPvIdentiteBean.NumVoie, bean.getNumVoie());
      prepareString(stmt, 20, IPvIdentiteBean.LibelleVoie, bean.getLibelleVoie());
      prepareString(stmt, 21, IPvIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
      prepareString(stmt, 22, IPvIdentiteBean.CodePostal, bean.getCodePostal());
      prepareString(stmt, 23, IPvIdentiteBean.Ville, bean.getVille());
      prepareString(stmt, 24, IPvIdentiteBean.Nom, bean.getNom());
      prepareString(stmt, 25, IPvIdentiteBean.Prenom, bean.getPrenom());
      prepareString(stmt, 26, IPvIdentiteBean.Telephone, bean.getTelephone());
      prepareBoolean(stmt, 27, IPvIdentiteBean.RueIsLocal, bean.getRueIsLocal());
      prepareBoolean(stmt, 28, IPvIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
      prepareString(stmt, 29, IPvIdentiteBean.Email, bean.getEmail());
      prepareString(stmt, 30, IPvIdentiteBean.Fax, bean.getFax());
      prepareDate(stmt, 31, IPvIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

      // The cast requires a PvIdentiteOID. Through save(), update is only reached for beans whose
      // OID is non-null and not new.
      prepareString(stmt, 32, IPvIdentiteBean.IdIdentite,
                             ((PvIdentiteOID)bean.getOID()).getIdIdentite());
      stmt.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }

      bean.resetModified();
    } catch (SQLException e) {
      throw new DataAccessException("Error while saving IPvIdentiteBean", e);
    } finally {
      if (autocommit != null) {
        try {
          conn.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  public void delete(IPvIdentiteBean bean) throws DataAccessException {
    // An OID object is required. A null id inside it is still bound below, as SQL NULL.
    if (bean.getOID() == null) {
      throw new DataAccessException("IPvIdentiteBean must have an OID to be deleted");
    }
    
    contentsChanged(TableEvent.DELETE, bean);

    Connection conn = null;
    PreparedStatement stmt = null;
    Boolean autocommit = null;

    try {

      conn = getConnection();
      if (doForceCommit()) {
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      stmt = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_IDENTITE=?");

      String keyvalue = ((PvIdentiteOID)bean.getOID()).getIdIdentite();
      if (keyvalue == null) {
        stmt.setNull(1, Types.VARCHAR);
      } else {
        // Ids longer than 36 characters are cut before binding; for example, a 40-character id is
        // matched on its first 36 characters only.
        if (keyvalue.length() > 36)
          keyvalue = keyvalue.substring(0, 36);
        stmt.setString(1, keyvalue);
      }

      
      stmt.execute();
      if (!conn.getAutoCommit() && doForceCommit()) {
        conn.commit();
      }

    } catch (SQLException e) {
      throw new DataAccessException("Error while deleting IPvIdentiteBean", e);
    } finally {
      if (autocommit != null) {
        try {
          conn.setAutoCommit(autocommit.booleanValue());
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * Loads every row with a plain Statement and decodes each one into a bean, in result-set order.
   * An empty table yields an empty list rather than null.
   */
  public List get() throws DataAccessException {
    List result = new ArrayList();
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    try {
      conn = getConnection();
      stmt = conn.createStatement();
      rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
      while (rs.next()) {
        result.add(decode(rs));
      }
    } catch (SQLException e) {
        throw new DataAccessException("Error while reading PvIdentite list", e);
    } finally {
      DbToolkit.clean(conn, stmt, rs);
    }
    return result;
  }

  public IPvIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
    // Rejects any OID type other than PvIdentiteOID, including null, because instanceof is false
    // for null.
    if (!(oid instanceof PvIdentiteOID)) {
      throw new InvalidOIDImplementationException("Error while reading PvIdentite, PvIdentiteOID implementation is expected");
    }
    PvIdentiteOID bOID = (PvIdentiteOID)oid;

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {

      conn = getConnection();
      stmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_IDENTITE=?");

      String keyvalue = bOID.getIdIdentite();
      if (keyvalue == null) {
        stmt.setNull(1, Types.VARCHAR);
      } else {
        // Same 36-character cut as in delete, so lookups and deletes bind the same key for an
        // over-long id.
        if (keyvalue.length() > 36)
          keyvalue = keyvalue.substring(0, 36);
        stmt.setString(1, keyvalue);
      }

      rs = stmt.executeQuery();

      // Returns null when no row matches. If more than one row matched, only the first would be
      // decoded.
      if (!rs.next())
        return null;
      return decode(rs);
    } catch (SQLException e) {
      // The error message includes the OID's toString to identify which lookup failed.
      throw new DataAccessException("Error while reading PvIdentite by OID [" + bOID.toString() + "]", e);
    } finally {
      DbToolkit.clean(conn, stmt, rs);
    }
  }

  /**
   * Removes every row in one statement, without a TableEvent and without forced-commit handling.
   * The connection's own autocommit setting decides when the delete takes effect.
   */
  public void deleteAll()
      throws DataAccessException {
    Connection conn = null;
    PreparedStatement stmt = null;

    try {
      conn = getConnection();
      stmt = conn.prepareStatement("delete from " + getTableName());
      stmt.executeUpdate();
    } catch (SQLException e) {
      throw new DataAccessException("Error while clearing PvIdentite", e);
    } finally {
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * Same order as getFieldList, starting with the key IdIdentite. A new array is built on each
   * call, so callers may modify it without side effects.
   */
  public Column[] getColumns() {
    return new Column[] {
    IPvIdentiteBean.IdIdentite, IPvIdentiteBean.IdPv, IPvIdentiteBean.IdQualiteMc, IPvIdentiteBean.CodePays, IPvIdentiteBean.IdCivilite, IPvIdentiteBean.IdRue, IPvIdentiteBean.IdSituationDeFamille, IPvIdentiteBean.CodePaysNationalite, IPvIdentiteBean.Filiation, IPvIdentiteBean.CommuneNaissance, IPvIdentiteBean.DateNaissance, IPvIdentiteBean.Majeur, IPvIdentiteBean.DateNaissanceInconnue, IPvIdentiteBean.CpNaissance, IPvIdentiteBean.Profession, IPvIdentiteBean.HoroAgentCreation, IPvIdentiteBean.HoroAgentModification, IPvIdentiteBean.HoroDateCreation, IPvIdentiteBean.HoroDateModification, IPvIdentiteBean.NumVoie, IPvIdentiteBean.LibelleVoie, IPvIdentiteBean.ComplementAdresse, IPvIdentiteBean.CodePostal, IPvIdentiteBean.Ville, IPvIdentiteBean.Nom, IPvIdentiteBean.Prenom, IPvIdentiteBean.Telephone, IPvIdentiteBean.RueIsLocal, IPvIdentiteBean.AdresseInconnue, IPvIdentiteBean.Email, IPvIdentiteBean.Fax, IPvIdentiteBean.DateAnonymisation};
  }

  public void insert(IDataResultSet dataresultset)
      throws DataAccessException {
    // In paranoid mode the incoming data is checked against getColumns before the superclass
    // inserts it. Otherwise it is passed on unchecked.
    if (isParanoid()) {
      QueryUtil.assertColumns(dataresultset, getColumns());
    }
    super.insert(dataresultset);
  }

  public void updateOrInsert(IDataResultSet dataresultset, boolean byOID)
      throws DataAccessException {
    // Same column check as insert, applied before the superclass updates or inserts the rows.
    if (isParanoid()) {
      QueryUtil.assertColumns(dataresultset, getColumns());
    }
    super.updateOrInsert(dataresultset, byOID);
  }

  /**
   * Builds and fires a TableEvent for this table only when notification is on. The event argument
   * is a TableEvent code such as INSERT, UPDATE or DELETE.
   */
  protected void contentsChanged(int event, IPvIdentiteBean b) {
    if(isNotifying())
      contentsChanged(new TableEvent(event, getTableName(), b));
  }

// Lazily resolved bean factory class, used as the context lookup key.
static Class beanFactoryClass;
/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
 * original as its cause. Callers such as decode therefore need no extra throws clause.
 */
static Class classForName(String s) {
  try {
    return Class.forName(s);
  } catch(ClassNotFoundException classnotfoundexception) {
    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
  }
}

}
