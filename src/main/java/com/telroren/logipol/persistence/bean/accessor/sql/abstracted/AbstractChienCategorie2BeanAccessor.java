/*
 * Maps rows of the CHIEN_CATEGORIE_2 table to IChienCategorie2Bean objects and back through JDBC.
 * Reads go through get() or get(OID), which build a SELECT from getFieldList and getTableName and
 * turn each row into a bean with decode. Writes go through save, which stamps the creating or
 * modifying agent and time, then picks insert or update depending on whether the bean's OID is
 * missing or new. insert, update and delete fire a TableEvent through contentsChanged before
 * running SQL. When doForceCommit is true they switch off auto-commit, commit themselves, and
 * restore the previous auto-commit setting in finally. The ID_CHIEN key travels in a
 * ChienCategorie2OID, not in the bean's own setters.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCategorie2BeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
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
 * Relies on the superclass for getConnection, the prepareString/Date/Long/Boolean binders,
 * generateUID, doForceCommit, isParanoid, isNotifying and the dataset-level insert and
 * updateOrInsert used near the end.
 */
public abstract class AbstractChienCategorie2BeanAccessor extends com.telroren.logipol.persistence.accessor.sql.AbstractAccessor implements IAbstractChienCategorie2BeanAccessor {

 

  protected AbstractChienCategorie2BeanAccessor( IContext context) {
    super(context);
  }


  /**
   * Returns the same text as getTableName, but the two are separate methods, so changing one does
   * not change the other.
   */
  public String getBeanId() {
        return "CHIEN_CATEGORIE_2";
    }

  protected String getTableName() {
    return "CHIEN_CATEGORIE_2";
  }


  /**
   * The column order here is a contract: insert binds parameters 1 to 25 in exactly this order.
   * Adding a column means updating the VALUES placeholder count, the insert binders, the update
   * SET list, decode and getColumns together.
   */
  protected String getFieldList() {
    return "ID_CHIEN, ID_RUE, ID_RACE, CODE_PAYS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, CATEGORIE, IDENTIFIANT, DATE_SAISIE, DATE_DE_NAISSANCE, NOM_CHIEN, SEXE, TATOUAGE, DATE_DEMANDE_CASIER, DATE_RECEPTION_CASIER, STATUS_CASIER, LOF_COMMENTAIRE, LOF, DOSSIER_CLOS, DATE_VALIDITE, RAISON_CLOTURE, DOSSIER_COMPLET, OBSERVATIONS";

  }




 
  /**
   * Currently identical to getFieldList; the two lists have to be kept in step by hand.
   */
  protected String getAllFieldsList() {
    return "ID_CHIEN, ID_RUE, ID_RACE, CODE_PAYS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, CATEGORIE, IDENTIFIANT, DATE_SAISIE, DATE_DE_NAISSANCE, NOM_CHIEN, SEXE, TATOUAGE, DATE_DEMANDE_CASIER, DATE_RECEPTION_CASIER, STATUS_CASIER, LOF_COMMENTAIRE, LOF, DOSSIER_CLOS, DATE_VALIDITE, RAISON_CLOTURE, DOSSIER_COMPLET, OBSERVATIONS";
  }




  /**
   * Because this is empty, get() ends its query with a bare space and rows come back in whatever
   * order the database returns them.
   */
  protected String getDefaultOrderByClause() {
    return "";

  }

  /**
   * Returns the generic IBean type and simply delegates to decode, so both paths build beans the
   * same way.
   */
  protected IBean createBean( ResultSet resultSet) throws SQLException {
     return decode(resultSet);
  }


  /**
   * Reads only the row the cursor is on, so the caller must already have called next(). The key
   * goes into a fresh OID rather than a bean setter. getLong and getBoolean give 0 and false for
   * SQL NULL, so a NULL CATEGORIE or LOF loads as 0 or false.
   */
  protected IChienCategorie2Bean decode(ResultSet resultSet) throws SQLException {
      // The IBeanFactory is fetched from the context by its Class object. That object is resolved
      // once by name and cached in the static beanFactoryClass.
      IChienCategorie2Bean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createChienCategorie2Bean();
      ChienCategorie2OID oid = new ChienCategorie2OID();
      oid.setIdChien(resultSet.getString("ID_CHIEN"));
      bean.setIdRue(resultSet.getString("ID_RUE"));
      bean.setIdRace(resultSet.getString("ID_RACE"));
      bean.setCodePays(resultSet.getString("CODE_PAYS"));
      bean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
      bean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
      bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
      bean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
      bean.setCategorie(resultSet.getLong("CATEGORIE"));
      bean.setIdentifiant(resultSet.getString("IDENTIFIANT"));
      bean.setDateSaisie(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SAISIE")));
      bean.setDateDeNaissance(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_DE_NAISSANCE")));
      bean.setNomChien(resultSet.getString("NOM_CHIEN"));
      bean.setSexe(resultSet.getBoolean("SEXE"));
      bean.setTatouage(resultSet.getString("TATOUAGE"));
      bean.setDateDemandeCasier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_DEMANDE_CASIER")));
      bean.setDateReceptionCasier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_RECEPTION_CASIER")));
      bean.setStatusCasier(resultSet.getLong("STATUS_CASIER"));
      bean.setLofCommentaire(resultSet.getString("LOF_COMMENTAIRE"));
      bean.setLof(resultSet.getBoolean("LOF"));
      bean.setDossierClos(resultSet.getBoolean("DOSSIER_CLOS"));
      bean.setDateValidite(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_VALIDITE")));
      bean.setRaisonCloture(resultSet.getString("RAISON_CLOTURE"));
      bean.setDossierComplet(resultSet.getBoolean("DOSSIER_COMPLET"));
      bean.setObservations(resultSet.getString("OBSERVATIONS"));
      bean.setOID(oid);
      // Clears the change flags after all the setters have run. Without this, a freshly loaded
      // bean would look modified, and save would rewrite it unchanged.
      bean.resetModified();
      return bean;
  }


  /**
   * A bean counts as new when its OID is null or reports isNew. For example, a bean returned by
   * get(OID) whose name is then changed with setNomChien has a non-new OID and isModified true, so
   * it is stamped as a modification and sent to update.
   */
  public void save(IChienCategorie2Bean bean) throws DataAccessException {
    if (bean.getOID() == null || bean.getOID().isNew()) {
      updateHorodatage( true ,  bean)  ; 
      insert(bean);
    } else {
      // An existing bean with no changes returns here before any stamping, so its HORO_* values
      // stay exactly as loaded.
      if (!bean.isModified()) return;
      updateHorodatage( false ,  bean)  ; 
      update(bean);
    }
    bean.resetModified();
  }

/**
 * Needs an Agent stored under "currentAgent" in the context, with an AgentOID as its OID. If the
 * agent is missing, a NullPointerException is thrown; if the OID is another kind, a
 * ClassCastException is thrown. On creation, one Date instance is used for both creation and
 * modification, so a new row starts with identical timestamps.
 */
protected void updateHorodatage(boolean creation, IChienCategorie2Bean bean) {
    Agent myAgent = (Agent)getContext().get("currentAgent");    
    Date currentDate = new Date();
    String idAgent = ((AgentOID) myAgent.getOID()).getIdAgent();
    if ( creation ){
        bean.setHoroDateCreation( currentDate );
        bean.setHoroAgentCreation( idAgent );
    }
    bean.setHoroDateModification( currentDate );
    bean.setHoroAgentModification( idAgent  );


}


  protected void insert(IChienCategorie2Bean bean) throws DataAccessException {
    // The event fires before the SQL runs, so listeners are told of the insert even if it then
    // fails.
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.INSERT, bean);
    Connection connection = null;
    PreparedStatement ps   = null;
    InputStream inputStream = null;
    Boolean connectionAutoCommit = null;
    try {
      connection = getConnection();
      // A non-null connectionAutoCommit is what tells the finally block to restore the caller's
      // auto-commit mode. It is only set when this method takes over commit control.
      if ( doForceCommit() ) {
        connectionAutoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      String fieldList = getFieldList();

      // Twenty-five placeholders, one per column of getFieldList, in the same order.
      ps = connection.prepareStatement(
        new StringBuffer("INSERT INTO ")
        .append(getTableName())
        .append(" (")
        .append(fieldList)
        .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString());
      ChienCategorie2OID oid = (ChienCategorie2OID) bean.getOID();

      String uid = null;
      // If there is no OID, or the OID has no id, a UID is generated and bound as the key. An
      // existing OID receives it at once. A null OID keeps the value only in uid until the row is
      // written.
      if (oid == null || oid.getIdChien() == null ) {
        uid = generateUID();
        ps.setString(1, uid);
        // Because the id is stored before execute, a failed insert leaves the OID holding the
        // generated id while still new. A retried save then takes the else branch and reuses that
        // same id.
        if ( oid != null )  {
          oid.setIdChien(uid);
        }
      } else {
       // A caller-supplied id is bound as given through the superclass binder for the IdChien
       // column.
       prepareString(ps, 1, IChienCategorie2Bean.IdChien, oid.getIdChien());
      }
      prepareString(ps, 2, com.telroren.logipol.model.bean.IChienCategorie2Bean.IdRue, bean.getIdRue());
      prepareString(ps, 3, com.telroren.logipol.model.bean.IChienCategorie2Bean.IdRace, bean.getIdRace());
      prepareString(ps, 4, com.telroren.logipol.model.bean.IChienCategorie2Bean.CodePays, bean.getCodePays());
      prepareString(ps, 5, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 6, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(ps, 7, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 8, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroDateModification, bean.getHoroDateModification());
      prepareLong(ps, 9, com.telroren.logipol.model.bean.IChienCategorie2Bean.Categorie, bean.getCategorie());
      prepareString(ps, 10, com.telroren.logipol.model.bean.IChienCategorie2Bean.Identifiant, bean.getIdentifiant());
      prepareDate(ps, 11, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateSaisie, bean.getDateSaisie());
      prepareDate(ps, 12, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateDeNaissance, bean.getDateDeNaissance());
      prepareString(ps, 13, com.telroren.logipol.model.bean.IChienCategorie2Bean.NomChien, bean.getNomChien());
      prepareBoolean(ps, 14, com.telroren.logipol.model.bean.IChienCategorie2Bean.Sexe, bean.getSexe());
      prepareString(ps, 15, com.telroren.logipol.model.bean.IChienCategorie2Bean.Tatouage, bean.getTatouage());
      prepareDate(ps, 16, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateDemandeCasier, bean.getDateDemandeCasier());
      prepareDate(ps, 17, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateReceptionCasier, bean.getDateReceptionCasier());
      prepareLong(ps, 18, com.telroren.logipol.model.bean.IChienCategorie2Bean.StatusCasier, bean.getStatusCasier());
      prepareString(ps, 19, com.telroren.logipol.model.bean.IChienCategorie2Bean.LofCommentaire, bean.getLofCommentaire());
      prepareBoolean(ps, 20, com.telroren.logipol.model.bean.IChienCategorie2Bean.Lof, bean.getLof());
      prepareBoolean(ps, 21, com.telroren.logipol.model.bean.IChienCategorie2Bean.DossierClos, bean.getDossierClos());
      prepareDate(ps, 22, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateValidite, bean.getDateValidite());
      prepareString(ps, 23, com.telroren.logipol.model.bean.IChienCategorie2Bean.RaisonCloture, bean.getRaisonCloture());
      prepareBoolean(ps, 24, com.telroren.logipol.model.bean.IChienCategorie2Bean.DossierComplet, bean.getDossierComplet());
      prepareString(ps, 25, com.telroren.logipol.model.bean.IChienCategorie2Bean.Observations, bean.getObservations());



      ps.execute();
      // Commits only in forced mode with auto-commit off. Otherwise, completing the transaction is
      // left to the connection's own setting or to whoever owns it.
      if (!connection.getAutoCommit() && doForceCommit() )
      {
        connection.commit();
      }

      // After a successful write, a bean that had no OID gets one carrying the generated uid. An
      // existing OID is marked as no longer new, so the next save on this bean goes to update.
      if (oid == null) {
        oid = new ChienCategorie2OID();
        oid.setIdChien(uid);
        bean.setOID(oid);
      } else {
        oid.setNew(false);
      }
      bean.resetModified();


    } catch (SQLException sqle) {
      throw new DataAccessException("Error while saving IChienCategorie2Bean", sqle);
    } finally {
      // Puts the connection back into the auto-commit mode it had before, even when the SQL
      // failed. Errors from this are printed, so they do not hide the original exception.
      if ( connectionAutoCommit != null ) {
        try {
          connection.setAutoCommit( connectionAutoCommit.booleanValue() );
        } catch (SQLException sqle)  {
          sqle.printStackTrace();
        }
      }
      try {
        if (inputStream != null) inputStream.close();
      } catch (Throwable x) {
        x.printStackTrace();
      }
      // Releases the statement and connection through DbToolkit whether or not the insert
      // succeeded.
      DbToolkit.clean(connection, ps);
    }
  }

  /**
   * Repeats save's modified check, so a direct call on an unchanged bean does nothing. When it
   * does run, it rewrites all 24 non-key columns, not only the changed ones. If no row has the
   * key, the statement still succeeds and nothing is reported.
   */
  protected void update(IChienCategorie2Bean bean) throws DataAccessException {
    if ( !bean.isModified() ) return;
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.UPDATE, bean);
    Connection connection = null;
    PreparedStatement ps = null;
    Boolean connectionAutoCommit = null;
    try {
      connection = getConnection();
      if ( doForceCommit() ) {
        connectionAutoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      StringBuffer query = new StringBuffer();
      query.append("UPDATE ");
      query.append(getTableName());
      query.append(" SET ");
      // The SET list leaves out ID_CHIEN, so each parameter here sits one position earlier than in
      // insert. For example, NOM_CHIEN is 12 here but 13 in insert.
      query.append("ID_RUE=?, ID_RACE=?, CODE_PAYS=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, CATEGORIE=?, IDENTIFIANT=?, DATE_SAISIE=?, DATE_DE_NAISSANCE=?, NOM_CHIEN=?, SEXE=?, TATOUAGE=?, DATE_DEMANDE_CASIER=?, DATE_RECEPTION_CASIER=?, STATUS_CASIER=?, LOF_COMMENTAIRE=?, LOF=?, DOSSIER_CLOS=?, DATE_VALIDITE=?, RAISON_CLOTURE=?, DOSSIER_COMPLET=?, OBSERVATIONS=?");
      query.append(" WHERE ID_CHIEN=?");

      ps = connection.prepareStatement(query.toString());

      prepareString(ps, 1, com.telroren.logipol.model.bean.IChienCategorie2Bean.IdRue, bean.getIdRue());
      prepareString(ps, 2, com.telroren.logipol.model.bean.IChienCategorie2Bean.IdRace, bean.getIdRace());
      prepareString(ps, 3, com.telroren.logipol.model.bean.IChienCategorie2Bean.CodePays, bean.getCodePays());
      prepareString(ps, 4, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(ps, 5, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate(ps, 6, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(ps, 7, com.telroren.logipol.model.bean.IChienCategorie2Bean.HoroDateModification, bean.getHoroDateModification());
      prepareLong(ps, 8, com.telroren.logipol.model.bean.IChienCategorie2Bean.Categorie, bean.getCategorie());
      prepareString(ps, 9, com.telroren.logipol.model.bean.IChienCategorie2Bean.Identifiant, bean.getIdentifiant());
      prepareDate(ps, 10, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateSaisie, bean.getDateSaisie());
      prepareDate(ps, 11, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateDeNaissance, bean.getDateDeNaissance());
      prepareString(ps, 12, com.telroren.logipol.model.bean.IChienCategorie2Bean.NomChien, bean.getNomChien());
      prepareBoolean(ps, 13, com.telroren.logipol.model.bean.IChienCategorie2Bean.Sexe, bean.getSexe());
      prepareString(ps, 14, com.telroren.logipol.model.bean.IChienCategorie2Bean.Tatouage, bean.getTatouage());
      prepareDate(ps, 15, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateDemandeCasier, bean.getDateDemandeCasier());
      prepareDate(ps, 16, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateReceptionCasier, bean.getDateReceptionCasier());
      prepareLong(ps, 17, com.telroren.logipol.model.bean.IChienCategorie2Bean.StatusCasier, bean.getStatusCasier());
      prepareString(ps, 18, com.telroren.logipol.model.bean.IChienCategorie2Bean.LofCommentaire, bean.getLofCommentaire());
      prepareBoolean(ps, 19, com.telroren.logipol.model.bean.IChienCategorie2Bean.Lof, bean.getLof());
      prepareBoolean(ps, 20, com.telroren.logipol.model.bean.IChienCategorie2Bean.DossierClos, bean.getDossierClos());
      prepareDate(ps, 21, com.telroren.logipol.model.bean.IChienCategorie2Bean.DateValidite, bean.getDateValidite());
      prepareString(ps, 22, com.telroren.logipol.model.bean.IChienCategorie2Bean.RaisonCloture, bean.getRaisonCloture());
      prepareBoolean(ps, 23, com.telroren.logipol.model.bean.IChienCategorie2Bean.DossierComplet, bean.getDossierComplet());
      prepareString(ps, 24, com.telroren.logipol.model.bean.IChienCategorie2Bean.Observations, bean.getObservations());


      // The key is bound last, for the WHERE clause. A null OID fails here with a
      // NullPointerException before execute runs.
      prepareString(ps, 25, com.telroren.logipol.model.bean.IChienCategorie2Bean.IdChien, ((ChienCategorie2OID)bean.getOID()).getIdChien() );

      ps.execute();
      if (!connection.getAutoCommit() && doForceCommit() )
      {
        connection.commit();
      }

      bean.resetModified();

    } catch (SQLException sqle) {
      throw new DataAccessException("Error while saving IChienCategorie2Bean", sqle);
    } finally {
      if ( connectionAutoCommit != null ) {
        try {
          connection.setAutoCommit( connectionAutoCommit.booleanValue() );
        } catch (SQLException sqle)  {
          sqle.printStackTrace();
        }
      }
      DbToolkit.clean(connection, ps);
    }
  }

  /**
   * A bean without an OID is rejected before any event fires. A bean whose OID holds a null id is
   * still sent to the database, bound as SQL NULL. Under standard SQL equality that matches no
   * row.
   */
  public void delete(IChienCategorie2Bean bean) throws DataAccessException {
    if (bean.getOID() == null) {
      throw new DataAccessException("IChienCategorie2Bean must have an OID to be deleted");
    }
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.DELETE, bean);
    Connection connection = null;
    PreparedStatement ps = null;
    Boolean connectionAutoCommit = null;
    try {
      connection = getConnection();
      if ( doForceCommit() ) {
        connectionAutoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }

      StringBuffer query = new StringBuffer("DELETE FROM ");
      query.append(getTableName());
      query.append(" WHERE ID_CHIEN=?");
      ps = connection.prepareStatement(query.toString());

      String idChien = ((ChienCategorie2OID) bean.getOID()).getIdChien();
      if (idChien == null) {
        ps.setNull(1, java.sql.Types.VARCHAR);
      } else {
        // Keys longer than 36 characters are cut before binding. For example, a 40-character id is
        // matched on its first 36 characters only.
        if (idChien.length()>36) idChien = idChien.substring(0,36);
        ps.setString(1, idChien);
      }

      ps.execute();
      if (!connection.getAutoCommit() && doForceCommit() )
      {
        connection.commit();
      }


    } catch (SQLException sqle) {
      throw new DataAccessException("Error while deleting IChienCategorie2Bean", sqle);
    } finally {
      if ( connectionAutoCommit != null ) {
        try {
          connection.setAutoCommit( connectionAutoCommit.booleanValue() );
        } catch (SQLException sqle)  {
          sqle.printStackTrace();
        }
      }
      DbToolkit.clean(connection, ps);
    }
  }



 /**
  * Uses a plain Statement because the query has no parameters. An empty table gives an empty list,
  * not null, and the list is raw, holding IChienCategorie2Bean elements.
  */
 public List get() throws DataAccessException {
    List beans = new ArrayList();
    Connection connection = null;
    Statement s = null;
    ResultSet rs = null;
    try {
      connection = getConnection();
      s = connection.createStatement();

      StringBuffer query = new StringBuffer("SELECT ");
      query.append(getFieldList());
      query.append(" FROM ");
      query.append(getTableName());
      query.append(" ")
           .append(getDefaultOrderByClause());


      rs = s.executeQuery(query.toString());
      while (rs.next()) {
        IChienCategorie2Bean bean = decode(rs);
        beans.add(bean);
      }
    } catch (SQLException sqle) {
      throw new DataAccessException("Error while reading ChienCategorie2 list", sqle);
    } finally {
      DbToolkit.clean(connection, s, rs);
    }
    return beans;
  }




  /**
   * A null OID also fails the instanceof test, so it raises InvalidOIDImplementationException
   * rather than a NullPointerException.
   */
  public IChienCategorie2Bean get( OID oid) throws DataAccessException, InvalidOIDImplementationException {
    if (!(oid instanceof ChienCategorie2OID)) throw new InvalidOIDImplementationException("Error while reading ChienCategorie2, ChienCategorie2OID implementation is expected");
    ChienCategorie2OID chienCategorie2oid = (ChienCategorie2OID) oid;
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      connection = getConnection();
      StringBuffer statement = new StringBuffer("SELECT ");
      statement.append(getFieldList());
      statement.append(" FROM ");
      statement.append(getTableName());
      statement.append(" WHERE ID_CHIEN=?");
      ps = connection.prepareStatement(statement.toString());


      
       String idChien = chienCategorie2oid.getIdChien();
      if (idChien == null) {
        ps.setNull(1, java.sql.Types.VARCHAR);
      } else {
        // Applies the same 36-character truncation as delete, so lookups and deletes match keys
        // the same way.
        if (idChien.length()>36) idChien = idChien.substring(0,36);
        ps.setString(1, idChien);
      }



      rs = ps.executeQuery();
      // Returns null when no row matches. Only the first row is decoded; any others are ignored.
      if (!rs.next()) {
        return null;
      }
      return decode(rs);
    } catch (SQLException sqle) {
      // The message carries the OID's toString, so the failing key shows up in the error.
      throw new DataAccessException(new StringBuffer("Error while reading ChienCategorie2 by OID [")
                .append(chienCategorie2oid.toString())
                .append("]")
                .toString()
                , sqle);
    } finally {
      DbToolkit.clean(connection, ps, rs);
    }
  }

  /**
   * Unlike the single-row methods, this fires no TableEvent and ignores doForceCommit. Whether the
   * mass delete is committed depends entirely on the connection's auto-commit state.
   */
  public void deleteAll() throws DataAccessException {
    Connection connection = null;
    PreparedStatement ps = null;
 
    try {
      connection = getConnection();
       
      StringBuffer statement = new StringBuffer("delete from ");
      statement.append(getTableName());
      ps = connection.prepareStatement(statement.toString());

      ps.executeUpdate();
    } catch (SQLException sqle) {
      throw new DataAccessException("Error while clearing ChienCategorie2", sqle);
    } finally {
      DbToolkit.clean(connection, ps);
    }
  }



  
 


  /**
   * Lists the column descriptors in the same order as getFieldList. The two dataset methods below
   * use them for their paranoid checks.
   */
  public Column[] getColumns() {
    return new Column[] {
      IChienCategorie2Bean.IdChien,
      IChienCategorie2Bean.IdRue,
      IChienCategorie2Bean.IdRace,
      IChienCategorie2Bean.CodePays,
      IChienCategorie2Bean.HoroAgentCreation,
      IChienCategorie2Bean.HoroAgentModification,
      IChienCategorie2Bean.HoroDateCreation,
      IChienCategorie2Bean.HoroDateModification,
      IChienCategorie2Bean.Categorie,
      IChienCategorie2Bean.Identifiant,
      IChienCategorie2Bean.DateSaisie,
      IChienCategorie2Bean.DateDeNaissance,
      IChienCategorie2Bean.NomChien,
      IChienCategorie2Bean.Sexe,
      IChienCategorie2Bean.Tatouage,
      IChienCategorie2Bean.DateDemandeCasier,
      IChienCategorie2Bean.DateReceptionCasier,
      IChienCategorie2Bean.StatusCasier,
      IChienCategorie2Bean.LofCommentaire,
      IChienCategorie2Bean.Lof,
      IChienCategorie2Bean.DossierClos,
      IChienCategorie2Bean.DateValidite,
      IChienCategorie2Bean.RaisonCloture,
      IChienCategorie2Bean.DossierComplet,
      IChienCategorie2Bean.Observations};
  }


  public void insert(com.telroren.logipol.model.IDataResultSet dataSet  ) throws DataAccessException {
    // In paranoid mode, QueryUtil.assertColumns is run against this table's columns before the
    // superclass performs the insert.
    if (isParanoid()) QueryUtil.assertColumns(dataSet, getColumns());
    super.insert(dataSet);
  }
  public void updateOrInsert(com.telroren.logipol.model.IDataResultSet dataSet,  boolean resetFlags) throws DataAccessException {
    // Runs the same paranoid column check as insert before passing resetFlags on to the
    // superclass.
    if (isParanoid()) QueryUtil.assertColumns(dataSet, getColumns());
    super.updateOrInsert(dataSet, resetFlags);
  }




   protected void contentsChanged(int event, IChienCategorie2Bean c) {
    // The TableEvent is only built when notification is on; otherwise the call costs nothing.
    if (isNotifying()) this.contentsChanged(new TableEvent(event, this.getTableName(), c));
  }


  /**
   * Filled in lazily by decode the first time a bean factory is needed, and reused after that.
   */
  static Class beanFactoryClass;

  
  // Loads a class by name, turning a missing class into an unchecked NoClassDefFoundError.
  static Class classForName(String className) {
    // The outer catch sends every Throwable, including the NoClassDefFoundError raised just below,
    // through rethrow unchanged.
    try {
      try {
          return Class.forName(className);
        
      }
      catch (ClassNotFoundException notFound) {
        // Turns the checked ClassNotFoundException into an Error, keeping it as the cause, so
        // callers need no throws clause.
        throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(notFound);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is thrown
   * as-is without being declared. The RuntimeException return type only lets callers write "throw
   * rethrow(x)" to satisfy the compiler; the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  
}
