/*
 * Maps rows of the DESTINATAIRES table to IDestinatairesBean objects and back through JDBC. Reads
 * go through get() and get(OID), which turn each row into a bean with decode. Writes go through
 * save, which stamps the agent and date from the context's "currentAgent" and then calls insert
 * for a new bean or update for a changed one; delete removes one row by id and deleteAll empties
 * the table. Insert, update and delete first raise a TableEvent when notifying is on. When
 * doForceCommit is true they turn autocommit off, commit after executing, and restore the previous
 * autocommit setting in finally.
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
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinatairesBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DestinatairesOID;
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

/** Accesseur pour '{@link com.telroren.logipol.model.bean.IDestinatairesBean}'.
 * <br>
 * Cette classe accede en lecture/ecriture aux informations de la table destinataires.
 */
public abstract class AbstractDestinatairesBeanAccessor
    extends AbstractAccessor
    implements IAbstractDestinatairesBeanAccessor
{
  /**
   * The context passed here is later read for the bean factory (in decode) and for the
   * "currentAgent" entry (in updateHorodatage).
   */
  protected AbstractDestinatairesBeanAccessor(IContext context) {
    super(context);
  }

  public String getBeanId() {
    return "DESTINATAIRES";
  }

  protected String getTableName() {
    return "DESTINATAIRES";
  }

  /**
   * The order of these 14 columns fixes the parameter positions used by insert, so the two must
   * change together. decode reads columns by name, so SELECT order does not matter there.
   */
  protected String getFieldList() {
    return "ID_DESTINATAIRE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, TITRE, NOMBRE_COPIES";
  }

  protected String getAllFieldsList() {
    return "ID_DESTINATAIRE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, TITRE, NOMBRE_COPIES";
  }

  /**
   * Empty, so get() ends its SELECT with a bare space and rows come back in whatever order the
   * database chooses.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Widens decode's typed result to IBean.
   */
  protected IBean createBean(ResultSet rs) throws SQLException {
    return decode(rs);
  }

  /**
   * Reads the row the cursor is already on and never advances it, so the caller must have called
   * next() first.
   */
  protected IDestinatairesBean decode(ResultSet rs) throws SQLException {
    IDestinatairesBean answer;

    // The IBeanFactory Class object is looked up once and cached in the static field; it is the
    // key used to fetch the factory from the context.
    answer = ((IBeanFactory) m_context.get((iBeanFactoryClass == null)
      ? iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")
      : iBeanFactoryClass)).createDestinatairesBean() ;

    DestinatairesOID tmpOID;
    tmpOID = new DestinatairesOID();
    // The OID is built apart from the bean and attached only after every column has been copied.
    tmpOID.setIdDestinataire(rs.getString("ID_DESTINATAIRE"));

    answer.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));

    answer.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));

    answer.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));

    answer.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));

    answer.setTelephone(rs.getString("TELEPHONE"));

    answer.setFax(rs.getString("FAX"));

    answer.setNumVoie(rs.getString("NUM_VOIE"));

    answer.setLibelleVoie(rs.getString("LIBELLE_VOIE"));

    answer.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));

    answer.setCodePostal(rs.getString("CODE_POSTAL"));

    answer.setVille(rs.getString("VILLE"));

    answer.setTitre(rs.getString("TITRE"));

    // getLong returns 0 for SQL NULL, so a NULL NOMBRE_COPIES decodes as 0.
    answer.setNombreCopies(rs.getLong("NOMBRE_COPIES"));

    answer.setOID(tmpOID);
    // Clearing the modified state after all setters means a freshly read bean is seen as
    // unchanged, so save skips it until something is set on it.
    answer.resetModified();

    return answer;
  }

  /** Enregistre le bean en base
    * Si le bean est nouveau alors une insertion est effectuee, sinon une mise a jour.
    *
    */
  public void save(IDestinatairesBean bean) throws DataAccessException {
    // A bean with no OID, or with an OID still flagged new, is inserted. For example, a bean just
    // returned by get(OID) and left untouched skips the stamping and reaches the early return
    // below without touching the database.
    if ((bean.getOID() == null) || bean.getOID().isNew()) {
      updateHorodatage(true, bean);
      insert(bean);
    }
    else {
      if (!bean.isModified()) {
         return;
      }
      updateHorodatage(false, bean);
      update(bean);
    }

    // Both insert and update already reset the flag; this repeats it once save has finished either
    // path.
    bean.resetModified();
  }

  /**
   * The same Date instance is used for every stamp. On creation the creation and modification
   * dates are therefore equal; on update only the modification agent and date change, and the
   * creation values read by decode are kept. The context must hold an Agent under "currentAgent"
   * whose OID is an AgentOID, or the casts and calls below fail.
   */
  protected void updateHorodatage(boolean isCreation, IDestinatairesBean bean) {
    Agent currentAgent;
    currentAgent = (Agent)getContext().get("currentAgent");
    Date date;
    String idAgent;
    date = new Date();
    idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();
    if (isCreation) {
      bean.setHoroDateCreation(date);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(date);
    bean.setHoroAgentModification(idAgent);
  }

  protected void insert(IDestinatairesBean bean) throws DataAccessException
  {
      // The event is raised before the connection is obtained, so listeners hear of the insert
      // even if the SQL later fails.
      this.contentsChanged(TableEvent.INSERT, bean);

      Connection        conn;
      PreparedStatement st;
      InputStream       inputStream;
      String            sql;
      Boolean           conAutoCommit;

      // Initialisation des variables necessaires a l'execution de la requete
      conn          = null;
      st            = null;
      inputStream  = null;
      conAutoCommit = null;

      try
      {
         // Obtention de la connection.
         conn = getConnection();
         // Saving the old autocommit value in conAutoCommit also marks, for the finally block,
         // that it must be restored.
         if (doForceCommit())
         {
            conAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
         }

         // Fourteen placeholders, one for each column of getFieldList, in the same order as the
         // bindings below.
         sql = new StringBuffer()
            .append("INSERT INTO ")
            .append(getTableName())
            .append(" (")
            .append(getFieldList())
            .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
            .toString();

         // Preparation de la requete
         st = conn.prepareStatement(sql);

         DestinatairesOID oid;
         String           uid;
         oid = (DestinatairesOID) bean.getOID();
         uid = null;

         // The id is generated when the OID or its id is missing. An existing OID receives the id
         // at once, so if execution then fails it keeps the generated id while still being flagged
         // new.
         if ((oid == null)
             || (oid.getIdDestinataire() == null))
         {
            uid = generateUID();
            st.setString(1, uid);
            // positionne l'OID si il est present (un OID NULL est autorise pour les beans)

            if (oid != null)
            {
               oid.setIdDestinataire(uid);
            }

         }
         else
         {

            // a priori le bean a rempli un OID valide
            prepareString(st, 1, IDestinatairesBean.IdDestinataire, oid.getIdDestinataire());

         }

         // Positions 2 to 14 follow getFieldList, with position 1 taken by the id above.
         prepareString(st, 2, IDestinatairesBean.HoroAgentCreation, bean.getHoroAgentCreation());
         prepareString(st, 3, IDestinatairesBean.HoroAgentModification, bean.getHoroAgentModification());
         prepareDate(st, 4, IDestinatairesBean.HoroDateCreation, bean.getHoroDateCreation());
         prepareDate(st, 5, IDestinatairesBean.HoroDateModification, bean.getHoroDateModification());
         prepareString(st, 6, IDestinatairesBean.Telephone, bean.getTelephone());
         prepareString(st, 7, IDestinatairesBean.Fax, bean.getFax());
         prepareString(st, 8, IDestinatairesBean.NumVoie, bean.getNumVoie());
         prepareString(st, 9, IDestinatairesBean.LibelleVoie, bean.getLibelleVoie());
         prepareString(st, 10, IDestinatairesBean.ComplementAdresse, bean.getComplementAdresse());
         prepareString(st, 11, IDestinatairesBean.CodePostal, bean.getCodePostal());
         prepareString(st, 12, IDestinatairesBean.Ville, bean.getVille());
         prepareString(st, 13, IDestinatairesBean.Titre, bean.getTitre());
         prepareLong(st, 14, IDestinatairesBean.NombreCopies, bean.getNombreCopies());

         // Execution de la requete.
         st.execute();

         // Commits only when this method forced autocommit off. When doForceCommit is false on a
         // connection without autocommit, the transaction is left to the caller.
         if (!conn.getAutoCommit() && doForceCommit())
         {
            conn.commit();
         }

         // A bean saved with no OID receives a new one holding the generated id. An existing OID
         // is flagged not new, so the next save takes the update path.
         if (oid == null) {

            // Generation d'un nouvel OID (non null)
            oid = new DestinatairesOID();
            oid.setIdDestinataire(uid);
            bean.setOID(oid);

         }
         else

         {

            // Positionnement du bean comme non nouveau.
            oid.setNew(false);

         }

         bean.resetModified();
      }
      catch (SQLException e4)
      {
         // Every SQLException is wrapped, so callers see only DataAccessException.
         throw new DataAccessException("Error while saving IDestinatairesBean", e4);
      }
      finally
      {
         // A failure while restoring autocommit is printed rather than thrown, so it cannot
         // replace an exception already on its way out of the try.
         if (conAutoCommit != null)
         {
            try
            {
               conn.setAutoCommit(conAutoCommit.booleanValue());
            }
            catch (SQLException e)
            {
               e.printStackTrace();
            }
         }

         if (inputStream != null)
         {
            try
            {
               inputStream.close();
            }
            catch (Throwable e1)
            {
               e1.printStackTrace();
            }
         }

         // The statement and connection are released on both the success path and the failure
         // path.
         DbToolkit.clean(conn, st);
      }
  }

  /** Mise a jour du bean. */
  protected void update(IDestinatairesBean bean) throws DataAccessException
  {

      // save already checks this, but update is protected and can be called directly; an
      // unmodified bean produces no event and no SQL.
      if (!bean.isModified())
         return;


      // As in insert, the event precedes the SQL, so listeners hear of the update even if it
      // fails.
      this.contentsChanged(TableEvent.UPDATE, bean);

      Connection        conn;
      PreparedStatement st;
      String            sql;
      Boolean           conAutoCommit;

      // Initialisation des variables necessaires a l'execution de la requete
      conn          = null;
      st            = null;
      conAutoCommit = null;

      try
      {
         // Obtention de la connection.
         conn = getConnection();
         if (doForceCommit())
         {
            conAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
         }

         sql = new StringBuffer()
            .append("UPDATE ")
            .append(getTableName())
            .append(" SET ")
            .toString();

         // Preparation de la requete
         st = conn.prepareStatement(sql + "HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, TELEPHONE=?, FAX=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, TITRE=?, NOMBRE_COPIES=?" + " WHERE ID_DESTINATAIRE=?");
         prepareString(st, 1, IDestinatairesBean.HoroAgentCreation, bean.getHoroAgentCreation());
         prepareString(st, 2, IDestinatairesBean.HoroAgentModification, bean.getHoroAgentModification());
         prepareDate(st, 3, IDestinatairesBean.HoroDateCreation, bean.getHoroDateCreation());
         prepareDate(st, 4, IDestinatairesBean.HoroDateModification, bean.getHoroDateModification());
         prepareString(st, 5, IDestinatairesBean.Telephone, bean.getTelephone());
         prepareString(st, 6, IDestinatairesBean.Fax, bean.getFax());
         prepareString(st, 7, IDestinatairesBean.NumVoie, bean.getNumVoie());
         prepareString(st, 8, IDestinatairesBean.LibelleVoie, bean.getLibelleVoie());
         prepareString(st, 9, IDestinatairesBean.ComplementAdresse, bean.getComplementAdresse());
         prepareString(st, 10, IDestinatairesBean.CodePostal, bean.getCodePostal());
         prepareString(st, 11, IDestinatairesBean.Ville, bean.getVille());
         prepareString(st, 12, IDestinatairesBean.Titre, bean.getTitre());
         prepareLong(st, 13, IDestinatairesBean.NombreCopies, bean.getNombreCopies());
         // The bean's OID must already hold an id; save sends beans without an OID to insert, so
         // this cast only meets null when update is called directly.
         prepareString(st, 14, IDestinatairesBean.IdDestinataire, ((DestinatairesOID) bean.getOID()).getIdDestinataire());

         // Execution de la requete.
         st.execute();

         if (!conn.getAutoCommit() && doForceCommit())
         {
            conn.commit();
         }

         // Positionnement du bean comme non modifie.
         bean.resetModified();

      }
      catch (SQLException e2)
      {
         throw new DataAccessException("Error while saving IDestinatairesBean", e2);
      }
      finally
      {
         if (conAutoCommit != null)
         {
            try
            {
               conn.setAutoCommit(conAutoCommit.booleanValue());
            }
            catch (SQLException e)
            {
               e.printStackTrace();
            }
         }

         DbToolkit.clean(conn, st);
      }

  }

  /** Suppression du bean.
    * L'objet ne doit pas etre reutilise apres cette operation.
    *
    */
  public void delete(IDestinatairesBean bean)
    throws DataAccessException
  {
      // Only a missing OID is refused here; an OID with a null id still reaches the SQL below.
      if (bean.getOID() == null) {
          throw new DataAccessException("IDestinatairesBean must have an OID to be deleted");
      }

      // No check that the row exists; the event is raised before the delete runs.
      this.contentsChanged(TableEvent.DELETE, bean);

      Connection        conn;
      PreparedStatement st;
      String            sql;
      Boolean           conAutoCommit;

      // Initialisation des variables necessaires a l'execution de la requete
      conn          = null;
      st            = null;
      conAutoCommit = null;

      try
      {
         // Obtention de la connection.
         conn = getConnection();
         if (doForceCommit())
         {
            conAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
         }

         sql = new StringBuffer()
           .append("DELETE FROM ")
           .append(getTableName())
           .append(" WHERE ID_DESTINATAIRE=?")
           .toString();

         st = conn.prepareStatement(sql);

         String idDestinataire;
         idDestinataire = ((DestinatairesOID) bean.getOID()).getIdDestinataire();

         // A null id is bound as SQL NULL, and "ID_DESTINATAIRE=NULL" matches no row, so nothing
         // is deleted.
         if (idDestinataire == null)
         {
            st.setNull(1, Types.VARCHAR);
         }
         else
         {
            // Ids longer than 36 characters are cut to their first 36. A 40-character id therefore
            // deletes the row whose id equals its first 36 characters.
            if (idDestinataire.length() > 36)
            {
               idDestinataire = idDestinataire.substring(0, 36);
            }
            st.setString(1, idDestinataire);
         }

         // Execution de la requete.
         st.execute();

         // The same forced-commit rule as insert and update applies.
         if (!conn.getAutoCommit() && doForceCommit())
         {
            conn.commit();
         }

      }
      catch (SQLException e1)
      {
         throw new DataAccessException("Error while deleting IDestinatairesBean", e1);
      }
      finally
      {
         if (conAutoCommit != null)
         {
            try
            {
               conn.setAutoCommit(conAutoCommit.booleanValue());
            }
            catch (SQLException e)
            {
               e.printStackTrace();
            }
         }

         DbToolkit.clean(conn, st);
      }
  }

  /** Retourne une liste de bean.
    * @return Une liste de tous les bean en base.
    */
  public List get() throws DataAccessException
  {
      // Returns a raw List of IDestinatairesBean built by decode; an empty table gives an empty
      // list, not null.
      List               liste;
      Connection         conn;
      Statement          st;
      ResultSet          rs;

      // Initialisation des variables necessaires a l'execution de la requete
      liste = new ArrayList();
      conn  = null;
      st    = null;
      rs    = null;

      try
      {
         // Obtention de la connection.
         conn = getConnection();
         // A plain Statement is enough here because the query takes no parameters.
         st   = conn.createStatement();

         // Execution de la requete.
         String sql;
         sql = new StringBuffer()
            .append("SELECT ")
            .append(getFieldList())
            .append(" FROM ")
            .append(getTableName())
            .append(" ")
            .append(getDefaultOrderByClause())
            .toString();

         rs = st.executeQuery(sql);
         while (rs.next())
         {
            liste.add(decode(rs));
         }
      }
      catch (SQLException e1)
      {
         throw new DataAccessException("Error while reading Destinataires list", e1);
      }
      finally
      {
         DbToolkit.clean(conn, st, rs);
      }

      return liste;
  }

  /** Retourne une instance mise a jour du bean avec un OID donne.*/
  public IDestinatairesBean get(OID oid)
    throws DataAccessException, InvalidOIDImplementationException
  {
      // instanceof is false for null as well, so a null OID is rejected with this exception too.
      if (!(oid instanceof DestinatairesOID)) {
          throw new InvalidOIDImplementationException("Error while reading Destinataires, DestinatairesOID implementation is expected");
      }
      DestinatairesOID tmpOID;
      tmpOID = (DestinatairesOID) oid;

      Connection        conn;
      PreparedStatement st;
      ResultSet         rs;

      // Initialisation des variables necessaires a l'execution de la requete
      conn = null;
      st   = null;
      rs   = null;

      try
      {
         // Obtention de la connection.
         conn = getConnection();

         String sql;
         sql = new StringBuffer()
                .append("SELECT ")
                .append(getFieldList())
                .append(" FROM ")
                .append(getTableName())
                .append(" WHERE ID_DESTINATAIRE=?")
                .toString();

         st = conn.prepareStatement(sql);

         String idDestinataire;
         idDestinataire = tmpOID.getIdDestinataire();

         if (idDestinataire == null)
         {
            st.setNull(1, Types.VARCHAR);
         }
         else
         {
            // The same 36-character truncation as delete, so lookup and deletion match the same
            // rows.
            if (idDestinataire.length() > 36)
            {
               idDestinataire = idDestinataire.substring(0, 36);
            }
            st.setString(1, idDestinataire);
         }

         // Execution de la requete.
         rs = st.executeQuery();

         // Only the first matching row is decoded; when no row matches, the result is null rather
         // than an exception.
         if (rs.next()) {
             return decode(rs);
         }
         else {
             return null;
         }
      }
      catch (SQLException e1)
      {
         // The message carries the OID's toString, so the failing key shows up in logs.
         throw new DataAccessException(new StringBuffer().append("Error while reading Destinataires by OID [").append(tmpOID.toString()).append("]").toString(), e1);
      }
      finally
      {
         DbToolkit.clean(conn, st, rs);
      }
  }

  /** Suppression de tous les bean de la table. */

  public void deleteAll() throws DataAccessException
  {

    // Unlike delete, this raises no TableEvent and never touches autocommit or commits; the rows
    // go in whatever transaction the connection is in.
    Connection conn= null;
    PreparedStatement st= null;
    try
    {
      // Obtention de la connection.

        conn= getConnection();
        st= conn.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());
        st.executeUpdate();
      }

      catch (SQLException e1)
      {
        throw new DataAccessException("Error while clearing Destinataires", e1);
      }
      finally
      {
        DbToolkit.clean(conn, st);
      }

  }

  /** Fournit la liste des colonnes du modele. */
  public Column[] getColumns()
    {
    // Same fourteen columns in the same order as getFieldList. insert and updateOrInsert pass this
    // array to QueryUtil.assertColumns when paranoid mode is on.
    return new Column[] { IDestinatairesBean.IdDestinataire, IDestinatairesBean.HoroAgentCreation, IDestinatairesBean.HoroAgentModification, IDestinatairesBean.HoroDateCreation, IDestinatairesBean.HoroDateModification, IDestinatairesBean.Telephone, IDestinatairesBean.Fax, IDestinatairesBean.NumVoie, IDestinatairesBean.LibelleVoie, IDestinatairesBean.ComplementAdresse,
        IDestinatairesBean.CodePostal, IDestinatairesBean.Ville, IDestinatairesBean.Titre, IDestinatairesBean.NombreCopies } ;
    }

  
  public void insert(IDataResultSet resultSet) throws DataAccessException {

    // In paranoid mode the result set is first given to QueryUtil.assertColumns together with this
    // table's columns; the superclass then does the insert.
    if (isParanoid()) {

      QueryUtil.assertColumns( resultSet, this.getColumns());

    }
    super.insert(resultSet);
  }

  public void updateOrInsert(IDataResultSet resultSet, boolean updateOnly) throws DataAccessException {

    // The same paranoid check as insert(IDataResultSet), made before the superclass decides
    // between update and insert.
    if (isParanoid()) {

      QueryUtil.assertColumns( resultSet, this.getColumns());

    }
    super.updateOrInsert( resultSet, updateOnly);
  }

  /**
   * A TableEvent is built only when isNotifying() is true. Its table name comes from
   * getTableName(), so a subclass that overrides the table name also changes the events.
   */
  protected void contentsChanged(int type, IDestinatairesBean bean) {
    if (this.isNotifying()) {
      this.contentsChanged( new TableEvent(type, getTableName(), bean));
    }
  }

  /**
   * Static, so the cached Class is shared by every instance; it stays null until decode first
   * needs the factory.
   */
  static Class iBeanFactoryClass;

  /**
   * Rethrows the checked ClassNotFoundException as NoClassDefFoundError with the original as
   * cause, so decode can use it inside an expression without declaring it.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

}
