/*
 * Maps rows of the BS_CONSIGNE table to IBsConsigneBean objects and back over JDBC, as a base
 * class built on AbstractAccessor, which supplies connections, ids, binding helpers and event
 * dispatch. Reads go through decode, which builds a bean from the current row and clears its
 * modified flag. save chooses between insert and update from the bean's OID state and stamps the
 * audit fields from the context's current agent first. Each write fires a TableEvent before its
 * statement runs and, when doForceCommit is on, runs in its own manual-commit step and then
 * restores the connection's auto-commit setting.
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
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBsConsigneBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BsConsigneOID;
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

public abstract class AbstractBsConsigneBeanAccessor extends AbstractAccessor implements IAbstractBsConsigneBeanAccessor {

	/**
	 * Class constructor
	 */
	protected AbstractBsConsigneBeanAccessor(IContext context) {
		super(context);
	}
 
	public String getBeanId() {
	    return "BS_CONSIGNE";
    }
	
	/**
	 * Returns the same name as getBeanId; every statement below builds its SQL from this value, so
	 * a subclass that overrides it redirects all queries.
	 */
	protected String getTableName() {
   	 	return "BS_CONSIGNE"; 
   	}
   	
   	/**
   	 * The 17 columns here, in this order, must match the 17 placeholders and parameter indexes 1
   	 * to 17 in insert, and the column order in getColumns.
   	 */
   	protected String getFieldList() { 
   	 	return "ID_CONSIGNE, ID_BULLETIN, ID_TYPE_PATROUILLE, ID_SECTEUR, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_CONSIGNE, IDENTIFIANT, HEURE_DEBUT, HEURE_FIN, CONSIGNE, HEURE_DEBUT_PASSAGE, HEURE_FIN_PASSAGE, COMPTE_RENDU, RAS"; 
   	}
   	
   	/**
   	 * Lists exactly the same columns as getFieldList.
   	 */
   	protected String getAllFieldsList() { 
   	 	return "ID_CONSIGNE, ID_BULLETIN, ID_TYPE_PATROUILLE, ID_SECTEUR, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_CONSIGNE, IDENTIFIANT, HEURE_DEBUT, HEURE_FIN, CONSIGNE, HEURE_DEBUT_PASSAGE, HEURE_FIN_PASSAGE, COMPTE_RENDU, RAS"; 
   	}
   	
   	/**
   	 * Empty, so get() appends only a trailing space and the database returns rows in no defined
   	 * order.
   	 */
   	protected String getDefaultOrderByClause() {
   	 	return ""; 
   	}
   	protected IBean createBean(ResultSet rs) throws SQLException { return decode(rs); }

	/**
	 * Method that creates and fill a bean with an result set 
	 */
	protected IBsConsigneBean decode(ResultSet rs) throws SQLException {		
		// create object
		IBsConsigneBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createBsConsigneBean();

		// create and set BsConsigneOID
		BsConsigneOID oid = new BsConsigneOID();
		oid.setIdConsigne( rs.getString( "ID_CONSIGNE" ) );
		
		bean.setIdBulletin( rs.getString( "ID_BULLETIN" ) );
		bean.setIdTypePatrouille( rs.getString( "ID_TYPE_PATROUILLE" ) );
		bean.setIdSecteur( rs.getString( "ID_SECTEUR" ) );
		bean.setHoroAgentCreation( rs.getString( "HORO_AGENT_CREATION" ) );
		bean.setHoroAgentModification( rs.getString( "HORO_AGENT_MODIFICATION" ) );
		bean.setHoroDateCreation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_CREATION" ) ) );
		bean.setHoroDateModification( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_MODIFICATION" ) ) );
		bean.setTypeConsigne( rs.getLong( "TYPE_CONSIGNE" ) );
		bean.setIdentifiant( rs.getString( "IDENTIFIANT" ) );
		bean.setHeureDebut( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HEURE_DEBUT" ) ) );
		bean.setHeureFin( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HEURE_FIN" ) ) );
		bean.setConsigne( rs.getString( "CONSIGNE" ) );
		bean.setHeureDebutPassage( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HEURE_DEBUT_PASSAGE" ) ) );
		bean.setHeureFinPassage( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HEURE_FIN_PASSAGE" ) ) );
		bean.setCompteRendu( rs.getString( "COMPTE_RENDU" ) );
		bean.setRas( rs.getBoolean( "RAS" ) );
		
		
		// The OID built from ID_CONSIGNE is attached only after all fields are set.
		bean.setOID( oid );
		
		// Clears the flags the setters above raised, so a freshly loaded bean counts as unmodified
		// and save skips it until a setter changes it again.
		bean.resetModified();

		return bean;
	}
	
	/**
	 * Creates or updates the bean in DB
	 */
	public void save( IBsConsigneBean bean ) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			// Returning here skips the stamping too, so an unchanged bean keeps its previous
			// modification date and agent.
			if (!bean.isModified()) {
				return;
			}
			
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}
	
	/**
	 * The context must hold an Agent under the key "currentAgent" whose OID is an AgentOID. On
	 * creation, one Date instance feeds both dates, so a new row has equal creation and
	 * modification times.
	 */
	protected void updateHorodatage(boolean isCreation, IBsConsigneBean bean) {
		Agent currentAgent = (Agent) getContext().get("currentAgent");
		Date dateSys = new Date();
		String idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();
		if (isCreation) {
			// update horodatage
			bean.setHoroDateCreation(dateSys);
			bean.setHoroAgentCreation(idAgent);
		}
		
		bean.setHoroDateModification(dateSys);
		bean.setHoroAgentModification(idAgent);
	}
	
	/**
	 * The id comes from the OID if it already has one; otherwise generateUID supplies it. After a
	 * successful execute, the OID is marked not new, or created if it was missing, so the next
	 * save on the same bean is routed to update.
	 */
	protected void insert( IBsConsigneBean bean ) throws DataAccessException {
		// Listeners receive the INSERT event before the connection is opened, so they see it even
		// if the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream binIS = null;
		// Stays null unless doForceCommit is true, which tells the finally block whether there is
		// an auto-commit setting to restore.
		Boolean initialAutoCommit = null;
		try {
			conn = getConnection(  );
			if (doForceCommit()) {
				initialAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			
			stmt = conn.prepareStatement( new StringBuffer( ).append( "INSERT INTO " ).append( getTableName( ) )//
			    .append( " (" ).append( fieldList )//
			    .append( ") VALUES (" )//
			    .append( "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" )//
			    .append( ")" )//
			    .toString(  ) );

			// set id for the new object
			BsConsigneOID oid = (BsConsigneOID) bean.getOID();
			String id = null;
			// A caller-supplied id goes through prepareString with its Column, while a generated
			// one is bound directly with setString.
			if( oid != null && oid.getIdConsigne() != null ) {
			    prepareString( stmt, 1, IBsConsigneBean.IdConsigne, oid.getIdConsigne() );
			} else {
			    // get a unique id
			    id = generateUID(  );
		        stmt.setString( 1, id );
		        
		        // ne pas oublier de mettre à jour l'OID
		        if( oid != null ) {
		            // The id is written into the OID before execute, so if the insert fails the
		            // OID keeps the generated id but is still marked new.
		            oid.setIdConsigne( id );
		        }
			}
			
			
			prepareString( stmt, 2, IBsConsigneBean.IdBulletin, bean.getIdBulletin(  ) );			
			prepareString( stmt, 3, IBsConsigneBean.IdTypePatrouille, bean.getIdTypePatrouille(  ) );			
			prepareString( stmt, 4, IBsConsigneBean.IdSecteur, bean.getIdSecteur(  ) );			
			prepareString( stmt, 5, IBsConsigneBean.HoroAgentCreation, bean.getHoroAgentCreation(  ) );			
			prepareString( stmt, 6, IBsConsigneBean.HoroAgentModification, bean.getHoroAgentModification(  ) );			
			prepareDate( stmt, 7, IBsConsigneBean.HoroDateCreation, bean.getHoroDateCreation(  ) );			
			prepareDate( stmt, 8, IBsConsigneBean.HoroDateModification, bean.getHoroDateModification(  ) );			
			prepareLong( stmt, 9, IBsConsigneBean.TypeConsigne, bean.getTypeConsigne(  ) );			
			prepareString( stmt, 10, IBsConsigneBean.Identifiant, bean.getIdentifiant(  ) );			
			prepareDate( stmt, 11, IBsConsigneBean.HeureDebut, bean.getHeureDebut(  ) );			
			prepareDate( stmt, 12, IBsConsigneBean.HeureFin, bean.getHeureFin(  ) );			
			prepareString( stmt, 13, IBsConsigneBean.Consigne, bean.getConsigne(  ) );			
			prepareDate( stmt, 14, IBsConsigneBean.HeureDebutPassage, bean.getHeureDebutPassage(  ) );			
			prepareDate( stmt, 15, IBsConsigneBean.HeureFinPassage, bean.getHeureFinPassage(  ) );			
			prepareString( stmt, 16, IBsConsigneBean.CompteRendu, bean.getCompteRendu(  ) );			
			prepareBoolean( stmt, 17, IBsConsigneBean.Ras, bean.getRas(  ) );			
			
			stmt.execute(  );
			
			// Commits only when this method itself turned auto-commit off; if doForceCommit is
			// false, the connection's own commit mode applies.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			
			// A bean saved with a null OID gets its OID only here, after the row exists, using the
			// id generated above.
			if (oid == null) {
				oid = new BsConsigneOID( );
				oid.setIdConsigne(id);
				bean.setOID(oid);
			} else {
				oid.setNew( false );
			}
			bean.resetModified();
		} catch( SQLException e ) {
			// Every SQLException, whether from connecting, preparing or executing, is wrapped in a
			// DataAccessException with the cause kept.
			throw new DataAccessException("Error while saving IBsConsigneBean", e);
		} finally {
			// Restoring auto-commit comes before DbToolkit.clean, so the connection is handed back
			// in its original mode. A failure while restoring is printed and not rethrown.
			if (initialAutoCommit != null) {
				try {
	                conn.setAutoCommit(initialAutoCommit);
                } catch (SQLException e) {
	               e.printStackTrace();
                }
			}
			if(binIS != null) {
			    try {binIS.close();} catch(Throwable ignored) {ignored.printStackTrace();}
			}
			DbToolkit.clean( conn, stmt );
		}
	}
	
	/**
	 * Repeats the modified check from save because it is also reachable directly by subclasses. It
	 * rewrites every column, including the creation stamps, not just the changed ones.
	 */
	protected void update( IBsConsigneBean bean ) throws DataAccessException {
		if (!bean.isModified()) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean initialAutoCommit = null;
		try {
			conn = getConnection(  );
			if (doForceCommit()) {
				initialAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String str = new StringBuffer( 50 ).append( "UPDATE " ).append( getTableName( ) ).append( " SET " ).toString(  );

			// create update statement
			stmt = conn.prepareStatement( new StringBuffer( 50 ).append( str ).append(//
			    "ID_BULLETIN=?, ID_TYPE_PATROUILLE=?, ID_SECTEUR=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, TYPE_CONSIGNE=?, IDENTIFIANT=?, HEURE_DEBUT=?, HEURE_FIN=?, CONSIGNE=?, HEURE_DEBUT_PASSAGE=?, HEURE_FIN_PASSAGE=?, COMPTE_RENDU=?, RAS=?" )//
			    .append( " WHERE ID_CONSIGNE=?" ).toString(  ) );
			
			prepareString( stmt, 1, IBsConsigneBean.IdBulletin, bean.getIdBulletin(  ) );			
			prepareString( stmt, 2, IBsConsigneBean.IdTypePatrouille, bean.getIdTypePatrouille(  ) );			
			prepareString( stmt, 3, IBsConsigneBean.IdSecteur, bean.getIdSecteur(  ) );			
			prepareString( stmt, 4, IBsConsigneBean.HoroAgentCreation, bean.getHoroAgentCreation(  ) );			
			prepareString( stmt, 5, IBsConsigneBean.HoroAgentModification, bean.getHoroAgentModification(  ) );			
			prepareDate( stmt, 6, IBsConsigneBean.HoroDateCreation, bean.getHoroDateCreation(  ) );			
			prepareDate( stmt, 7, IBsConsigneBean.HoroDateModification, bean.getHoroDateModification(  ) );			
			prepareLong( stmt, 8, IBsConsigneBean.TypeConsigne, bean.getTypeConsigne(  ) );			
			prepareString( stmt, 9, IBsConsigneBean.Identifiant, bean.getIdentifiant(  ) );			
			prepareDate( stmt, 10, IBsConsigneBean.HeureDebut, bean.getHeureDebut(  ) );			
			prepareDate( stmt, 11, IBsConsigneBean.HeureFin, bean.getHeureFin(  ) );			
			prepareString( stmt, 12, IBsConsigneBean.Consigne, bean.getConsigne(  ) );			
			prepareDate( stmt, 13, IBsConsigneBean.HeureDebutPassage, bean.getHeureDebutPassage(  ) );			
			prepareDate( stmt, 14, IBsConsigneBean.HeureFinPassage, bean.getHeureFinPassage(  ) );			
			prepareString( stmt, 15, IBsConsigneBean.CompteRendu, bean.getCompteRendu(  ) );			
			prepareBoolean( stmt, 16, IBsConsigneBean.Ras, bean.getRas(  ) );			
			// The cast assumes the bean already has a BsConsigneOID, which holds when it comes
			// through save's existing-OID branch.
			prepareString( stmt, 17, IBsConsigneBean.IdConsigne, ( (BsConsigneOID) bean.getOID(  ) ).getIdConsigne(  ) );
			
			stmt.execute(  );
			
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
		    
			bean.resetModified();
		} catch( SQLException e ) {
			throw new DataAccessException("Error while saving IBsConsigneBean", e);
		} finally {
			if (initialAutoCommit != null) {
				try {
	                conn.setAutoCommit(initialAutoCommit);
                } catch (SQLException e) {
	               e.printStackTrace();
                }
			}
			DbToolkit.clean( conn, stmt );
		}
	}
	
	/**
	 * Only a null OID is rejected. A new OID, or one with a null id, still issues the DELETE, and
	 * the DELETE event is fired before the statement.
	 */
	public void delete( IBsConsigneBean bean ) throws DataAccessException {
		if (bean.getOID() == null) {
			throw new DataAccessException("IBsConsigneBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean initialAutoCommit = null;
		try {
			conn = getConnection(  );
			if (doForceCommit()) {
				initialAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			stmt = conn.prepareStatement( new StringBuffer( 50 ).append( "DELETE FROM " ).append(  getTableName( ) )//
			    .append( " WHERE ID_CONSIGNE=?" ).toString(  ) );

			// A null id binds SQL NULL, and in SQL the test ID_CONSIGNE = NULL matches no row, so
			// nothing is deleted.
			String key1 = ( (BsConsigneOID) bean.getOID(  ) ).getIdConsigne(  );
            if(key1 == null) {
                stmt.setNull( 1, Types.VARCHAR );
            } else {
                // Ids longer than 36 characters are cut to their first 36. For example, a
                // 40-character id is looked up by its leading 36 characters.
                if( key1.length(  ) > 36 ) {
                    key1 = key1.substring( 0, 36 );
                }
                stmt.setString( 1, key1 );
            }
			stmt.execute(  );
			
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
		} catch( SQLException e ) {
			throw new DataAccessException("Error while deleting IBsConsigneBean", e);
		} finally {
			if (initialAutoCommit != null) {
				try {
	                conn.setAutoCommit(initialAutoCommit);
                } catch (SQLException e) {
	               e.printStackTrace();
                }
			}
			DbToolkit.clean( conn, stmt );
		}
	}

	/**
	 * Loads every row in the table with no filter, decoding each into a bean. The raw List holds
	 * IBsConsigneBean objects and is empty, not null, when the table has no rows.
	 */
	public List get(  ) throws DataAccessException {
		List list = new ArrayList(  );
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = getConnection(  );
			stmt = conn.createStatement(  );
			rs = stmt.executeQuery( new StringBuffer( 50 ).append( "SELECT " ).append( getFieldList(  ) ).append( " FROM " )  //
			    .append( getTableName( ) ).append(  " " ).append(  getDefaultOrderByClause(  ) ).toString(  ) );

			while( rs.next(  ) ) {
				list.add( decode( rs ) );
			}
		} catch( SQLException e ) {
			throw new DataAccessException("Error while reading BsConsigne list", e);
		} finally {
			DbToolkit.clean( conn, stmt, rs );
		}

		return list;
	}

	/**
	 * Any OID that is not a BsConsigneOID is rejected, including null, because instanceof is false
	 * for null.
	 */
	public IBsConsigneBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException {
		if( ! ( oid instanceof BsConsigneOID ) ) {
			throw new InvalidOIDImplementationException(
			    "Error while reading BsConsigne, BsConsigneOID implementation is expected" );
		}
		
		BsConsigneOID bsconsigneOid = (BsConsigneOID) oid;
	    
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection(  );
			String query = new StringBuffer( 50 ).append( "SELECT " ).append( getFieldList(  ) )//
			    .append( " FROM " ).append( getTableName( ) )//
			    .append( " WHERE ID_CONSIGNE=?" )//
			    .toString(  );
			stmt = conn.prepareStatement( query );

			// Binds the key the same way as delete: NULL for a null id, which matches no row, and
			// truncation to 36 characters.
			String key1 = bsconsigneOid.getIdConsigne(  );
            if(key1 == null) {
                stmt.setNull( 1, Types.VARCHAR );
            } else {
                if( key1.length(  ) > 36 ) {
                    key1 = key1.substring( 0, 36 );
                }
                stmt.setString( 1, key1 );
            }

			rs = stmt.executeQuery(  );

			// Returns null when no row matches. Only the first row is decoded if several share the
			// key.
			if( !rs.next(  ) ) {
				return null;
			}
			return decode( rs );
		} catch( SQLException e ) {
			throw new DataAccessException( new StringBuffer().append( "Error while reading BsConsigne by OID [" )
			    .append( bsconsigneOid.toString(  ) ).append( "]" ).toString(  ), e );
		} finally {
			DbToolkit.clean( conn, stmt, rs );
		}
	}

	/**
	 * Empties the whole table in one statement. It fires no TableEvent and does not apply the
	 * forced-commit handling the per-bean writes use.
	 */
	public void deleteAll(  ) throws DataAccessException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getConnection(  );
			stmt = conn.prepareStatement( new StringBuffer( "delete from " ).append( getTableName( ) ).toString(  ) );
			stmt.executeUpdate(  );
		} catch( SQLException e ) {
			throw new DataAccessException("Error while clearing BsConsigne", e);	
		} finally {
			DbToolkit.clean( conn, stmt );
		}
	}
	
	/**
	 * Builds a new array on each call, in the same order as getFieldList. The paranoid checks
	 * below compare incoming data against it.
	 */
	public Column[] getColumns() {
		return new Column[] {  
			IBsConsigneBean.IdConsigne,
			IBsConsigneBean.IdBulletin,
			IBsConsigneBean.IdTypePatrouille,
			IBsConsigneBean.IdSecteur,
			IBsConsigneBean.HoroAgentCreation,
			IBsConsigneBean.HoroAgentModification,
			IBsConsigneBean.HoroDateCreation,
			IBsConsigneBean.HoroDateModification,
			IBsConsigneBean.TypeConsigne,
			IBsConsigneBean.Identifiant,
			IBsConsigneBean.HeureDebut,
			IBsConsigneBean.HeureFin,
			IBsConsigneBean.Consigne,
			IBsConsigneBean.HeureDebutPassage,
			IBsConsigneBean.HeureFinPassage,
			IBsConsigneBean.CompteRendu,
			IBsConsigneBean.Ras
		};
	}
	/**
	 * When isParanoid is on, QueryUtil.assertColumns first checks the bulk data against this
	 * table's columns, and then the inherited insert does the writing.
	 */
	public void insert(IDataResultSet data)
			throws DataAccessException {
		if (isParanoid()) {
	  		QueryUtil.assertColumns(data, getColumns());
        }
	    super.insert(data);
	}

	/**
	 * Applies the same optional column check as the bulk insert above before delegating to the
	 * inherited updateOrInsert.
	 */
	public void updateOrInsert(IDataResultSet data, boolean onlyInsert)
			throws DataAccessException {
		if (isParanoid()) {
	  		QueryUtil.assertColumns(data, getColumns());
        }
	    super.updateOrInsert(data, onlyInsert);
	}

   /**
    * Builds a TableEvent carrying the table name and bean only while notification is enabled, then
    * hands it to the inherited contentsChanged overload.
    */
   protected void contentsChanged(final int actionType, final IBsConsigneBean bean) {
       if (isNotifying()) {
           contentsChanged(new TableEvent(actionType, getTableName(), bean));
       }
   }
}
