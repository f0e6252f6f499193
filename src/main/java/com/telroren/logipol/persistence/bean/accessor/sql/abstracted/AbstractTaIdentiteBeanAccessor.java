/*
 * Maps rows of the TA_IDENTITE table to ITaIdentiteBean objects and back through JDBC. Reads go
 * through a whole-table cache keyed by OID, loaded on first use by getAll and filled by decode.
 * save decides between insert and update from the OID state, stamps creation and modification
 * agent and time, and then writes. Each single-bean write fires a table event before its statement
 * runs, can switch off auto-commit and commit itself, and updates the cache only when it is
 * already loaded, so an unloaded cache is never half-filled.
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
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.TaIdentiteOID;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses only supply a context; the SQL, the column lists and the cache handling are all fixed
 * here, while connections, key generation, parameter binding and event dispatch come from the
 * superclass chain.
 */
public abstract class AbstractTaIdentiteBeanAccessor
  extends AbstractAccessor
  implements IAbstractTaIdentiteBeanAccessor
{
  protected AbstractTaIdentiteBeanAccessor( IContext context )
  {
    super( context );
  }
  
  public String getBeanId()
  {
    return "TA_IDENTITE";
  }
  
  /**
   * The same name is concatenated into every SQL statement built below, so it must stay a plain
   * table identifier.
   */
  protected String getTableName()
  {
    return "TA_IDENTITE";
  }
  
  /**
   * Column order here is the order of the INSERT parameters and of getColumns; adding a column
   * means changing this list, the placeholder list, every parameter index in insert and update,
   * decode and getColumns together.
   */
  protected String getFieldList()
  {
    return "ID_IDENTITE, " +
           "ID_SITUATION_DE_FAMILLE, " +
           "CODE_PAYS, " +
           "CODE_PAYS_NATIONALITE, " +
           "ID_CIVILITE, " +
           "ID_RUE, " +
           "ID_PERMIS_DE_CONDUIRE, " +
           "ID_QUALITE_TA, " +
           "ID_TA, " +
           "LIBELLE, " +
           "ACTIF, " +
           "NUM_VOIE, " +
           "LIBELLE_VOIE, " +
           "COMPLEMENT_ADRESSE, " +
           "CODE_POSTAL, " +
           "VILLE, " +
           "NOM, " +
           "PRENOM, " +
           "TELEPHONE, " +
           "RUE_IS_LOCAL, " +
           "ADRESSE_INCONNUE, " +
           "HORO_AGENT_CREATION, " +
           "HORO_AGENT_MODIFICATION, " +
           "HORO_DATE_CREATION, " +
           "HORO_DATE_MODIFICATION, " +
           "FILIATION, " +
           "COMMUNE_NAISSANCE, " +
           "DATE_NAISSANCE, " +
           "MAJEUR, " +
           "DATE_NAISSANCE_INCONNUE, " +
           "CP_NAISSANCE, " +
           "PROFESSION, " +
           "EMAIL, " +
           "FAX, " +
           "DATE_ANONYMISATION";
  }
  
  protected String getAllFieldsList()
  {
    return "ID_IDENTITE, " +
           "ID_SITUATION_DE_FAMILLE, " +
           "CODE_PAYS, " +
           "CODE_PAYS_NATIONALITE, " +
           "ID_CIVILITE, " +
           "ID_RUE, " +
           "ID_PERMIS_DE_CONDUIRE, " +
           "ID_QUALITE_TA, " +
           "ID_TA, " +
           "LIBELLE, " +
           "ACTIF, " +
           "NUM_VOIE, " +
           "LIBELLE_VOIE, " +
           "COMPLEMENT_ADRESSE, " +
           "CODE_POSTAL, " +
           "VILLE, " +
           "NOM, " +
           "PRENOM, " +
           "TELEPHONE, " +
           "RUE_IS_LOCAL, " +
           "ADRESSE_INCONNUE, " +
           "HORO_AGENT_CREATION, " +
           "HORO_AGENT_MODIFICATION, " +
           "HORO_DATE_CREATION, " +
           "HORO_DATE_MODIFICATION, " +
           "FILIATION, " +
           "COMMUNE_NAISSANCE, " +
           "DATE_NAISSANCE, " +
           "MAJEUR, " +
           "DATE_NAISSANCE_INCONNUE, " +
           "CP_NAISSANCE, " +
           "PROFESSION, " +
           "EMAIL, " +
           "FAX, " +
           "DATE_ANONYMISATION";
  }
  
  /**
   * With an empty clause, getAll's query ends in a bare space and has no ORDER BY, so row order is
   * left to the database; the cache is a HashMap in any case.
   */
  protected String getDefaultOrderByClause()
  {
    return "";
  }
  
  protected IBean createBean( ResultSet rs )
    throws SQLException
  {
    return decode( rs );
  }
  
  /**
   * Columns are read by name, so every name used here must appear in getFieldList, which getAll
   * selects.
   */
  protected ITaIdentiteBean decode( ResultSet rs )
    throws SQLException
  {
    // The bean factory is looked up in the context by its Class object; the class is resolved by
    // name on the first decode and kept in the static field, so later calls skip the lookup.
    ITaIdentiteBean result = ((IBeanFactory)m_context.get(iBeanFactoryClass == null ? iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory") : iBeanFactoryClass)).createTaIdentiteBean();
    
    TaIdentiteOID oid = new TaIdentiteOID();

    // The primary key goes into the OID, not into a bean property; the OID is attached only after
    // every field is set.
    oid.setIdIdentite( rs.getString( "ID_IDENTITE" ) );

    result.setIdSituationDeFamille( rs.getString( "ID_SITUATION_DE_FAMILLE" ) );
    result.setCodePays( rs.getString( "CODE_PAYS" ) );
    result.setCodePaysNationalite( rs.getString( "CODE_PAYS_NATIONALITE" ) );
    result.setIdCivilite( rs.getString( "ID_CIVILITE" ) );
    result.setIdRue( rs.getString( "ID_RUE" ) );
    result.setIdPermisDeConduire( rs.getString( "ID_PERMIS_DE_CONDUIRE" ) );
    result.setIdQualiteTa( rs.getString( "ID_QUALITE_TA" ) );
    result.setIdTa( rs.getString( "ID_TA" ) );
    result.setLibelle( rs.getString( "LIBELLE" ) );
    // JDBC getBoolean returns false for SQL NULL, so a NULL in any of the boolean columns reads as
    // false.
    result.setActif( rs.getBoolean( "ACTIF" ) );
    result.setNumVoie( rs.getString( "NUM_VOIE" ) );
    result.setLibelleVoie( rs.getString( "LIBELLE_VOIE" ) );
    result.setComplementAdresse( rs.getString( "COMPLEMENT_ADRESSE" ) );
    result.setCodePostal( rs.getString( "CODE_POSTAL" ) );
    result.setVille( rs.getString( "VILLE" ) );
    result.setNom( rs.getString( "NOM" ) );
    result.setPrenom( rs.getString( "PRENOM" ) );
    result.setTelephone( rs.getString( "TELEPHONE" ) );
    result.setRueIsLocal( rs.getBoolean( "RUE_IS_LOCAL" ) );
    result.setAdresseInconnue( rs.getBoolean( "ADRESSE_INCONNUE" ) );
    result.setHoroAgentCreation( rs.getString( "HORO_AGENT_CREATION" ) );
    result.setHoroAgentModification( rs.getString( "HORO_AGENT_MODIFICATION" ) );
    // Timestamps are turned into java.util.Date through DbToolkit before they reach the bean.
    result.setHoroDateCreation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_CREATION" ) ) );
    result.setHoroDateModification( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_MODIFICATION" ) ) );
    result.setFiliation( rs.getString( "FILIATION" ) );
    result.setCommuneNaissance( rs.getString( "COMMUNE_NAISSANCE" ) );
    result.setDateNaissance( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_NAISSANCE" ) ) );
    result.setMajeur( rs.getBoolean( "MAJEUR" ) );
    result.setDateNaissanceInconnue( rs.getBoolean( "DATE_NAISSANCE_INCONNUE" ) );
    result.setCpNaissance( rs.getString( "CP_NAISSANCE" ) );
    result.setProfession( rs.getString( "PROFESSION" ) );
    result.setEmail( rs.getString( "EMAIL" ) );
    result.setFax( rs.getString( "FAX" ) );
    result.setDateAnonymisation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_ANONYMISATION" ) ) );

    result.setOID( oid );
    // Clearing the modified flag last makes a freshly read bean look unchanged, so save will not
    // write it back until it is altered.
    result.resetModified();

    return result;
  }
  
  public void save( ITaIdentiteBean bean )
    throws DataAccessException
  {
    // A bean counts as new when it has no OID at all or its OID is still flagged new; both cases
    // insert, all others update.
    if (bean.getOID() == null || bean.getOID().isNew())
    {
      updateHorodatage(true, bean);
      insert( bean );
    }
    else
    {
      // Unchanged existing beans return here with no timestamp change, no event and no SQL.
      if (! bean.isModified() )
      {
        return;  // nothing to do
      }
      updateHorodatage(false, bean);
      update( bean );
    }
    bean.resetModified();
  }

  /**
   * Creation stamps are set only when creation is true, while the modification stamps are set on
   * every call, so an update keeps the original creator and date.
   */
  protected void updateHorodatage( boolean creation, ITaIdentiteBean bean )
  {
    // A current agent whose OID is an AgentOID must be in the context under "currentAgent"; the
    // agent and its OID are dereferenced without a check.
    Agent a = (Agent) getContext().get("currentAgent");
    // One Date instance serves both stamps, so a newly inserted row has equal creation and
    // modification times.
    Date date = new Date();
    String idAgent = ((AgentOID) a.getOID()).getIdAgent();
    if (creation)
    {
      bean.setHoroDateCreation(date);
      bean.setHoroAgentCreation(idAgent);
    }
    bean.setHoroDateModification(date);
    bean.setHoroAgentModification(idAgent);
  } 
  
  protected void insert( ITaIdentiteBean bean )
    throws DataAccessException
  {
    // The event is fired before a connection is taken, so listeners hear of the insert even if the
    // statement then fails.
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.INSERT, bean );
    
    Connection con = null;
    PreparedStatement stm = null;
    
    Boolean b = null;
    InputStream in = null;
    
    try
    {
      con = getConnection();
      
      // When forced commit is on, the current auto-commit setting is saved in b and switched off,
      // so this method commits its own statement and the finally block can put the setting back.
      if (doForceCommit()) 
      {
        b = Boolean.valueOf( con.getAutoCommit() );
        con.setAutoCommit( false );
      }
      
      String fmt = getFieldList();
      
      stm = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fmt + ") " + 
                       "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                                           
      TaIdentiteOID oid = (TaIdentiteOID) bean.getOID();

      String strKey = null;
      // A key is generated when there is no OID or its id is null; for example a bean with a new
      // OID and a null id gets a generated key written both to parameter 1 and into that same OID.
      if (oid == null || oid.getIdIdentite() == null )
      {
        strKey = generateUID();
        // A generated key is bound directly, while a key supplied by the caller goes through
        // prepareString with its column metadata.
        stm.setString( 1, strKey );
        if (oid != null)
        {
           oid.setIdIdentite( strKey );
        }
      }
      else
      {
        prepareString( stm, 1, ITaIdentiteBean.IdIdentite, oid.getIdIdentite());
      }

      // Parameter positions 2 to 35 follow getFieldList order after the key at position 1.
      prepareString( stm, 2, ITaIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
      prepareString( stm, 3, ITaIdentiteBean.CodePays, bean.getCodePays());
      prepareString( stm, 4, ITaIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
      prepareString( stm, 5, ITaIdentiteBean.IdCivilite, bean.getIdCivilite());
      prepareString( stm, 6, ITaIdentiteBean.IdRue, bean.getIdRue());
      prepareString( stm, 7, ITaIdentiteBean.IdPermisDeConduire, bean.getIdPermisDeConduire());
      prepareString( stm, 8, ITaIdentiteBean.IdQualiteTa, bean.getIdQualiteTa());
      prepareString( stm, 9, ITaIdentiteBean.IdTa, bean.getIdTa());
      prepareString( stm, 10, ITaIdentiteBean.Libelle, bean.getLibelle());
      prepareBoolean( stm, 11, ITaIdentiteBean.Actif, bean.getActif());
      prepareString( stm, 12, ITaIdentiteBean.NumVoie, bean.getNumVoie());
      prepareString( stm, 13, ITaIdentiteBean.LibelleVoie, bean.getLibelleVoie());
      prepareString( stm, 14, ITaIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
      prepareString( stm, 15, ITaIdentiteBean.CodePostal, bean.getCodePostal());
      prepareString( stm, 16, ITaIdentiteBean.Ville, bean.getVille());
      prepareString( stm, 17, ITaIdentiteBean.Nom, bean.getNom());
      prepareString( stm, 18, ITaIdentiteBean.Prenom, bean.getPrenom());
      prepareString( stm, 19, ITaIdentiteBean.Telephone, bean.getTelephone());
      prepareBoolean( stm, 20, ITaIdentiteBean.RueIsLocal, bean.getRueIsLocal());
      prepareBoolean( stm, 21, ITaIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
      prepareString( stm, 22, ITaIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString( stm, 23, ITaIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate( stm, 24, ITaIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate( stm, 25, ITaIdentiteBean.HoroDateModification, bean.getHoroDateModification());
      prepareString( stm, 26, ITaIdentiteBean.Filiation, bean.getFiliation());
      prepareString( stm, 27, ITaIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
      prepareDate( stm, 28, ITaIdentiteBean.DateNaissance, bean.getDateNaissance());
      prepareBoolean( stm, 29, ITaIdentiteBean.Majeur, bean.getMajeur());
      prepareBoolean( stm, 30, ITaIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
      prepareString( stm, 31, ITaIdentiteBean.CpNaissance, bean.getCpNaissance());
      prepareString( stm, 32, ITaIdentiteBean.Profession, bean.getProfession());
      prepareString( stm, 33, ITaIdentiteBean.Email, bean.getEmail());
      prepareString( stm, 34, ITaIdentiteBean.Fax, bean.getFax());
      prepareDate( stm, 35, ITaIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
      stm.execute();

      // A commit is issued only when auto-commit is off and this accessor forces commits; with
      // auto-commit on, the driver has already committed.
      if (! con.getAutoCommit() && doForceCommit()) con.commit();
      
      // With no OID, a new one is built from the generated key; otherwise the existing OID already
      // holds its key and only loses its new flag, so the next save takes the update path.
      if (oid == null)
      {
        TaIdentiteOID newOid = new TaIdentiteOID();
        newOid.setIdIdentite( strKey );
        bean.setOID( newOid );
      }
      else
      {
        oid.setNew(false);
      }
      
      // The cache is written only once it exists; a not yet loaded cache will read this row from
      // the table when it is first loaded.
      if (isCacheInitialized())
      {
        m_mapCache.put( bean.getOID(), bean );
      }
      
      bean.resetModified();
    }
    catch( SQLException e )
    {
      // Any SQL failure, including while binding or committing, is rethrown as DataAccessException
      // with the SQLException as cause.
      throw new DataAccessException( "Error while saving " + "ITaIdentiteBean", e );
    }
    finally
    {
      // b is non-null only when auto-commit was switched off above, so the caller's setting is
      // restored whether the insert succeeded or not; a failure to restore is printed and does not
      // hide the outcome.
      if (b != null)
      {
        try
        {
          con.setAutoCommit( b.booleanValue() );
        }
        catch( SQLException e )
        {
          e.printStackTrace();
        }
      }
      
      if (in != null)
      {
        try 
        { 
          in.close(); 
        }
        catch( Throwable e ) 
        { 
           e.printStackTrace(); 
        }
      }

      // Connection and statement are handed to DbToolkit.clean in every path, after the
      // auto-commit restore, which needs the connection.
      DbToolkit.clean( con, stm );
    }
  }
  
  protected void update( ITaIdentiteBean bean )
    throws DataAccessException
  {
    // update repeats save's modified check, so callers that reach it directly also skip unchanged
    // beans without firing an event.
    if (! bean.isModified())
    {
      return;
    }
    
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.UPDATE, bean );

    Connection con = null;
    PreparedStatement stm = null;
    
    Boolean b = null;
    
    try
    {
      con = getConnection();
      
      if (doForceCommit()) 
      {
        b = Boolean.valueOf( con.getAutoCommit() );
        con.setAutoCommit( false );
      }
      
           // The SET list leaves out ID_IDENTITE: the key is never changed by an update and
           // appears only in the WHERE clause.
           String fmt = 
        " SET " +   "ID_SITUATION_DE_FAMILLE=?, " +
                    "CODE_PAYS=?, " +
                    "CODE_PAYS_NATIONALITE=?, " +
                    "ID_CIVILITE=?, " +
                    "ID_RUE=?, " +
                    "ID_PERMIS_DE_CONDUIRE=?, " +
                    "ID_QUALITE_TA=?, " +
                    "ID_TA=?, " +
                    "LIBELLE=?, " +
                    "ACTIF=?, " +
                    "NUM_VOIE=?, " +
                    "LIBELLE_VOIE=?, " +
                    "COMPLEMENT_ADRESSE=?, " +
                    "CODE_POSTAL=?, " +
                    "VILLE=?, " +
                    "NOM=?, " +
                    "PRENOM=?, " +
                    "TELEPHONE=?, " +
                    "RUE_IS_LOCAL=?, " +
                    "ADRESSE_INCONNUE=?, " +
                    "HORO_AGENT_CREATION=?, " +
                    "HORO_AGENT_MODIFICATION=?, " +
                    "HORO_DATE_CREATION=?, " +
                    "HORO_DATE_MODIFICATION=?, " +
                    "FILIATION=?, " +
                    "COMMUNE_NAISSANCE=?, " +
                    "DATE_NAISSANCE=?, " +
                    "MAJEUR=?, " +
                    "DATE_NAISSANCE_INCONNUE=?, " +
                    "CP_NAISSANCE=?, " +
                    "PROFESSION=?, " +
                    "EMAIL=?, " +
                    "FAX=?, " +
                    "DATE_ANONYMISATION=?";
              
      String strSql = "UPDATE " + getTableName() + fmt + " WHERE ID_IDENTITE=?";
      
      stm = con.prepareStatement( strSql );
                                           
      // Positions 1 to 34 follow the SET list order, which is getFieldList without its first
      // column, so each index is one lower than in insert.
      prepareString( stm, 1, ITaIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
      prepareString( stm, 2, ITaIdentiteBean.CodePays, bean.getCodePays());
      prepareString( stm, 3, ITaIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
      prepareString( stm, 4, ITaIdentiteBean.IdCivilite, bean.getIdCivilite());
      prepareString( stm, 5, ITaIdentiteBean.IdRue, bean.getIdRue());
      prepareString( stm, 6, ITaIdentiteBean.IdPermisDeConduire, bean.getIdPermisDeConduire());
      prepareString( stm, 7, ITaIdentiteBean.IdQualiteTa, bean.getIdQualiteTa());
      prepareString( stm, 8, ITaIdentiteBean.IdTa, bean.getIdTa());
      prepareString( stm, 9, ITaIdentiteBean.Libelle, bean.getLibelle());
      prepareBoolean( stm, 10, ITaIdentiteBean.Actif, bean.getActif());
      prepareString( stm, 11, ITaIdentiteBean.NumVoie, bean.getNumVoie());
      prepareString( stm, 12, ITaIdentiteBean.LibelleVoie, bean.getLibelleVoie());
      prepareString( stm, 13, ITaIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
      prepareString( stm, 14, ITaIdentiteBean.CodePostal, bean.getCodePostal());
      prepareString( stm, 15, ITaIdentiteBean.Ville, bean.getVille());
      prepareString( stm, 16, ITaIdentiteBean.Nom, bean.getNom());
      prepareString( stm, 17, ITaIdentiteBean.Prenom, bean.getPrenom());
      prepareString( stm, 18, ITaIdentiteBean.Telephone, bean.getTelephone());
      prepareBoolean( stm, 19, ITaIdentiteBean.RueIsLocal, bean.getRueIsLocal());
      prepareBoolean( stm, 20, ITaIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
      prepareString( stm, 21, ITaIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString( stm, 22, ITaIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
      prepareDate( stm, 23, ITaIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate( stm, 24, ITaIdentiteBean.HoroDateModification, bean.getHoroDateModification());
      prepareString( stm, 25, ITaIdentiteBean.Filiation, bean.getFiliation());
      prepareString( stm, 26, ITaIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
      prepareDate( stm, 27, ITaIdentiteBean.DateNaissance, bean.getDateNaissance());
      prepareBoolean( stm, 28, ITaIdentiteBean.Majeur, bean.getMajeur());
      prepareBoolean( stm, 29, ITaIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
      prepareString( stm, 30, ITaIdentiteBean.CpNaissance, bean.getCpNaissance());
      prepareString( stm, 31, ITaIdentiteBean.Profession, bean.getProfession());
      prepareString( stm, 32, ITaIdentiteBean.Email, bean.getEmail());
      prepareString( stm, 33, ITaIdentiteBean.Fax, bean.getFax());
      prepareDate( stm, 34, ITaIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
      // The key is bound last, at position 35, for the WHERE clause; the OID must be a
      // TaIdentiteOID or the cast throws ClassCastException.
      prepareString( stm, 35, ITaIdentiteBean.IdIdentite,
                               ((TaIdentiteOID) bean.getOID()).getIdIdentite());

      
      stm.execute();

      if (! con.getAutoCommit() && doForceCommit()) con.commit();
      
      if (isCacheInitialized())
      {
        // Putting under the same OID replaces the cached instance with this bean.
        m_mapCache.put( bean.getOID(), bean);
      }

      bean.resetModified();
    }
    catch( SQLException e )
    {
      throw new DataAccessException( "Error while saving " + "ITaIdentiteBean", e );
    }
    finally
    {
      if (b != null)
      {
        try
        {
          con.setAutoCommit( b.booleanValue() );
        }
        catch( SQLException e )
        {
          e.printStackTrace();
        }
      }

      DbToolkit.clean( con, stm );
    }
  }

  /**
   * Only the OID is used; the bean's other fields play no part in choosing the row to remove.
   */
  public void delete( ITaIdentiteBean bean )
    throws DataAccessException
  {
    if (bean.getOID() == null)
    {
      throw new DataAccessException( "ITaIdentiteBean must have an OID to be deleted" );
    }
    
    // As in insert, the event is fired before the statement runs.
    contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.DELETE, bean );

    Connection con = null;
    PreparedStatement stm = null;
    
    Boolean b = null;
    
    try
    {
      con = getConnection();
      
      if (doForceCommit()) 
      {
        b = Boolean.valueOf( con.getAutoCommit() );
        con.setAutoCommit( false );
      }
        
      stm = con.prepareStatement( "DELETE FROM " + getTableName() + 
                                  " WHERE ID_IDENTITE=?" );
                                  
      TaIdentiteOID oid = (TaIdentiteOID) bean.getOID();
      
      String s = oid.getIdIdentite();
      
      // A null id binds SQL NULL, and a comparison with NULL is never true in SQL, so the delete
      // then removes no row.
      if (s == null)
      {
        stm.setNull( 1, java.sql.Types.VARCHAR );
      }
      else
      {
        // Ids longer than 36 characters are cut before binding; a 40-character id is matched on
        // its first 36 characters only.
        if (s.length() > 36)
        {
          s = s.substring( 0, 36 );
        }
        stm.setString( 1, s );
      }

      stm.execute();

      if (! con.getAutoCommit() && doForceCommit()) con.commit();
      
      if (isCacheInitialized())
      {
        // Removal uses the OID instance from the bean, so it only takes out an entry whose key
        // compares equal to it.
        m_mapCache.remove( oid );
      }
    }
    catch( SQLException e )
    {
      throw new DataAccessException( "Error while deleting " + "ITaIdentiteBean", e );
    }
    finally
    {
      if (b != null)
      {
        try
        {
          con.setAutoCommit( b.booleanValue() );
        }
        catch( SQLException e )
        {
          e.printStackTrace();
        }
      }

      DbToolkit.clean( con, stm );
    }
  }
    
  /**
   * Reads every row with a plain Statement, decodes each into a new bean and returns them in
   * database order; the cache is not touched here.
   */
  protected List getAll()
    throws DataAccessException
  {
    List result   = new ArrayList();
    Connection con = null;
    Statement stm = null;
    ResultSet rs  = null;

    try
    {
      con = getConnection();
      stm = con.createStatement();

      // getFieldList, not getAllFieldsList, gives the selected columns, so decode can find every
      // name it reads.
      rs = stm.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

      while (rs.next())
      {
        result.add( decode( rs ) );
      }
    }
    catch( SQLException e )
    {
      throw new DataAccessException( "Error while reading " + "TaIdentite list", e );
    }
    finally
    {
      // Result set, statement and connection are handed to DbToolkit.clean whether or not reading
      // succeeded.
      DbToolkit.clean( con, stm, rs );
    }

    return result;
  }

  public ITaIdentiteBean get( OID oid )
    throws DataAccessException
  {
    // Any OID that is not a TaIdentiteOID, including null, is rejected before the cache is
    // touched.
    if (!(oid instanceof TaIdentiteOID)) 
    { 
      throw new InvalidOIDImplementationException( "Error while reading " + "TaIdentite, " + "TaIdentiteOID" + " implementation is expected" ); 
    }

    // The first read of either get method loads the whole table; later reads are served from
    // memory only and do not see rows written by other means.
    if ( !isCacheInitialized() )
    {
      initCache();
    }

    // HashMap.get returns null when no cached bean has this OID, so a missing row gives null
    // rather than an exception.
    return (ITaIdentiteBean) m_mapCache.get( oid );
  }

  public List get()
    throws DataAccessException
  {
    if ( !isCacheInitialized() )
    {
      initCache();
    }

    // The values are copied to an array and wrapped with Arrays.asList, so the list is a
    // fixed-size snapshot: later cache changes do not show in it, and add or remove throw
    // UnsupportedOperationException.
    return Arrays.asList(m_mapCache.values().toArray());
  }
  
  protected boolean isCacheInitialized()
  {
    return m_mapCache != null;
  }
  
  protected void initCache()
    throws DataAccessException
  {
    // The map is assigned only after loading, so if getAll() fails the cache stays
    // uninitialized and the next read tries again.
    Map cache = new HashMap();
    
    List l = getAll();
    
    for (Iterator iter = l.iterator(); iter.hasNext();)
    {
      ITaIdentiteBean bean = (ITaIdentiteBean) iter.next();
      
      // If two rows gave equal OIDs, the later one read would replace the earlier in the map.
      cache.put(bean.getOID(), bean);
    }
    m_mapCache = cache;
  }

  /**
   * This clears the whole table without firing events, then empties the cache if it is loaded.
   */
  public void deleteAll()
    throws DataAccessException 
  {
    Connection con = null;
    PreparedStatement stm = null;
    
    try
    {
      con = getConnection();
      stm = con.prepareStatement("delete from " + getTableName());
      
      // No forced-commit handling is done here, so the delete commits according to the
      // connection's own auto-commit setting.
      stm.executeUpdate();
      if (isCacheInitialized())
      {
        // Clearing leaves the map in place, so the cache counts as loaded and empty rather than
        // falling back to a reload from the table.
        m_mapCache.clear();
      }
    }
    catch (SQLException sqle)
    {
      throw new DataAccessException("Error while clearing " + "TaIdentite", sqle );
    }
    finally
    {
      DbToolkit.clean( con, stm );
    }
  }

  /**
   * Same order as getFieldList; the paranoid checks in the bulk methods compare incoming data with
   * this array.
   */
  public Column[] getColumns()
  {
     return new Column[]{ ITaIdentiteBean.IdIdentite,
                          ITaIdentiteBean.IdSituationDeFamille,
                          ITaIdentiteBean.CodePays,
                          ITaIdentiteBean.CodePaysNationalite,
                          ITaIdentiteBean.IdCivilite,
                          ITaIdentiteBean.IdRue,
                          ITaIdentiteBean.IdPermisDeConduire,
                          ITaIdentiteBean.IdQualiteTa,
                          ITaIdentiteBean.IdTa,
                          ITaIdentiteBean.Libelle,
                          ITaIdentiteBean.Actif,
                          ITaIdentiteBean.NumVoie,
                          ITaIdentiteBean.LibelleVoie,
                          ITaIdentiteBean.ComplementAdresse,
                          ITaIdentiteBean.CodePostal,
                          ITaIdentiteBean.Ville,
                          ITaIdentiteBean.Nom,
                          ITaIdentiteBean.Prenom,
                          ITaIdentiteBean.Telephone,
                          ITaIdentiteBean.RueIsLocal,
                          ITaIdentiteBean.AdresseInconnue,
                          ITaIdentiteBean.HoroAgentCreation,
                          ITaIdentiteBean.HoroAgentModification,
                          ITaIdentiteBean.HoroDateCreation,
                          ITaIdentiteBean.HoroDateModification,
                          ITaIdentiteBean.Filiation,
                          ITaIdentiteBean.CommuneNaissance,
                          ITaIdentiteBean.DateNaissance,
                          ITaIdentiteBean.Majeur,
                          ITaIdentiteBean.DateNaissanceInconnue,
                          ITaIdentiteBean.CpNaissance,
                          ITaIdentiteBean.Profession,
                          ITaIdentiteBean.Email,
                          ITaIdentiteBean.Fax,
                          ITaIdentiteBean.DateAnonymisation};
  }

  public void insert( IDataResultSet events )
    throws DataAccessException
  {
    // In paranoid mode the incoming columns are checked against getColumns through QueryUtil
    // before anything is written.
    if (isParanoid())
    {
      QueryUtil.assertColumns(events, getColumns());
    }
    super.insert(events);
  }

  public void updateOrInsert( IDataResultSet events,
                              boolean forceUpdateOnDuplicate )
    throws DataAccessException
  {
    // Same column check as the bulk insert, done before the superclass decides between update and
    // insert.
    if (isParanoid())
    {
      QueryUtil.assertColumns(events, getColumns());
    }
    super.updateOrInsert(events, forceUpdateOnDuplicate);
  }

  protected void contentsChanged( int type, ITaIdentiteBean bean) 
{
  // When notification is off, no TableEvent is built at all, so callers can fire this
  // unconditionally.
  if (isNotifying())
  {
    contentsChanged(new TableEvent(type, getTableName(), bean));
  }
}

  // Resolves a class by name, failing with NoClassDefFoundError when it is missing
  static Class classForName( String name )
  {
    try
    {
      return Class.forName( name );
    }
    catch( ClassNotFoundException e )
    {
      // initCause returns Throwable, hence the cast back to NoClassDefFoundError before throwing,
      // which keeps the ClassNotFoundException as cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
    }
  }

  /**
   * Null until the first decode resolves the factory class, then shared by every instance of every
   * subclass.
   */
  static Class iBeanFactoryClass;
  /**
   * Null means the cache is not loaded; once initCache assigns it, the map holds beans keyed by
   * their OID and is kept current by insert, update, delete and deleteAll.
   */
  private Map m_mapCache;

}
