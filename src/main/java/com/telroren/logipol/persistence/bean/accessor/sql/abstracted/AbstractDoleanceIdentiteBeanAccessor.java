/*
 * Maps rows of the DOLEANCE_IDENTITE table to and from IDoleanceIdentiteBean objects over JDBC,
 * with read-all, read-by-key, insert, update, delete, bulk delete and result-set based insert or
 * update. save chooses insert or update from the bean's OID state, after stamping the creation and
 * modification agent and date from the context's current agent. Both write paths bind the same 22
 * data columns positionally, in the order given by getFieldList. decode builds a fresh bean from
 * the context's IBeanFactory and clears its modified flag. Each single-row write notifies
 * listeners first, can force a commit, and restores the connection's earlier auto-commit mode in
 * finally.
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
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DoleanceIdentiteOID;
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
 * Abstract DoleanceIdentite bean accessor implementation.
 *
 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceIdentiteBeanAccessor
 */
public abstract class AbstractDoleanceIdentiteBeanAccessor extends AbstractAccessor implements IAbstractDoleanceIdentiteBeanAccessor
{

    /**
     * Protected constructor.
     */
    protected AbstractDoleanceIdentiteBeanAccessor( IContext context )
    {
        // The context is held by the superclass; decode later reads the bean factory from
        // m_context, and updateHorodatage reads the current agent through getContext().
        super( context );
    }

    /*
     * @see IAbstractDoleanceIdentiteBeanAccessor#getBeanId()
     */
    public String getBeanId()
    {
        // Holds the same text as getTableName, but the two are separate methods, so overriding one
        // does not change the other.
        return "DOLEANCE_IDENTITE";
    }

    /**
     * @return the name of the underlying database table
     */
    protected String getTableName()
    {
        return "DOLEANCE_IDENTITE";
    }

    /**
     * @return the list of fields used into the SELECT and INSERT statements. The order
     *         of {@linkplain Column} must be the same as the one returned by 
     *         {@link AbstractDoleanceIdentiteBeanAccessor#getAllFieldsList()}
     */
    protected String getFieldList()
    {
    	// These 23 names, in this order, drive the positional binding in insert: parameter 1 is
    	// ID_IDENTITE and parameter 23 is DATE_ANONYMISATION. Adding a column means changing this
    	// list, the placeholder count, the bindings, the UPDATE SET list and getColumns together.
    	// decode reads columns by name, so for the SELECT statements the order does not matter.
    	return "ID_IDENTITE, ID_DOLEANCE, ID_QUALITE_DOLEANCE, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * @return the list of all the table fields. The order
     *         of {@linkplain Column} must be the same as the one returned by 
     *         {@link AbstractDoleanceIdentiteBeanAccessor#getFieldList()}
     */
    protected String getAllFieldsList()
    {
    	// Returns exactly the same text as getFieldList; no method in this class reads it.
    	return "ID_IDENTITE, ID_DOLEANCE, ID_QUALITE_DOLEANCE, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * @return the DoleanceIdentite default order by clause.
     */
    protected String getDefaultOrderByClause()
    {
        // get() appends this text verbatim after a space, so the empty default adds no ORDER BY
        // and row order is whatever the database returns. An override must return a complete
        // clause, for example "ORDER BY NOM".
        return "";
    }

    /*
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
     */
    protected IBean createBean( ResultSet rs ) throws SQLException
    {
        // Delegates to decode so that the superclass's generic reading paths build the same beans
        // as get() does.
        return decode( rs );
    }

    /**
     * Decodes a ResultSet to a bean.
     *
     * @param rs the results
     * @return a bean
     * @throws SQLException if an error occurs
     */
    protected IDoleanceIdentiteBean decode( ResultSet rs ) throws SQLException
    {
    	// The cursor must already be on a row, because decode never calls next. Columns are read
    	// by name, so any SELECT that returns all 23 columns works, whatever their order.
    	IDoleanceIdentiteBean result = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDoleanceIdentiteBean();
        // The key goes into a separate OID object rather than through a bean setter, and it is
        // attached only after every field is set.
        DoleanceIdentiteOID oid = new DoleanceIdentiteOID();
        oid.setIdIdentite( rs.getString( "ID_IDENTITE" ) );
        result.setIdDoleance(rs.getString("ID_DOLEANCE"));
        result.setIdQualiteDoleance(rs.getString("ID_QUALITE_DOLEANCE"));
        result.setCodePays(rs.getString("CODE_PAYS"));
        result.setIdCivilite(rs.getString("ID_CIVILITE"));
        result.setIdRue(rs.getString("ID_RUE"));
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
        // JDBC getBoolean returns false for SQL NULL, so a NULL RUE_IS_LOCAL or ADRESSE_INCONNUE
        // reads as false.
        result.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
        result.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
        result.setEmail(rs.getString("EMAIL"));
        result.setFax(rs.getString("FAX"));
        result.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
        result.setOID( oid );
        // Clearing the flag after all the setters means that a bean just read and passed unchanged
        // to save is seen as having no changes, and is not written back.
        result.resetModified();

        return result;
    }

    /*
     * @see IAbstractDoleanceIdentiteBeanAccessor#save(IDoleanceIdentiteBean)
     */
    public void save( IDoleanceIdentiteBean bean ) throws DataAccessException
    {
        // A non-null OID that is not flagged new means the row already exists. A null OID, or an
        // OID still flagged new, takes the insert branch.
        if ( bean.getOID() != null && !bean.getOID().isNew() ) // update
        {
            if ( !bean.isModified() )
            {
                // An unmodified stored bean gets no new stamp, no SQL statement and no TableEvent.
                return; // No change, nothing to do
            }
            // The stamp is applied before update, so the new modification agent and date are among
            // the columns it writes.
            updateHorodatage( false, bean ); // Horodatage
            update( bean );
        }
        else // insert
        {
            // On creation, both the creation and the modification stamps receive the same agent
            // and time.
            updateHorodatage( true, bean ); // Horodatage
            insert( bean );
        }
        // This line is reached only when insert or update returns normally. An exception
        // propagates past it and leaves the flag as those methods left it.
        bean.resetModified();
    }

    /**
     * Stamps the bean with the current date and agent.
     *
     * @param isCreation true if the bean is being created
     * @param bean the bean to stamp
     */
    protected void updateHorodatage( boolean isCreation, IDoleanceIdentiteBean bean )
    {
        // The context must hold an Agent under "currentAgent" whose OID is an AgentOID. A missing
        // agent fails with a NullPointerException on the next line, and another OID type fails
        // with a ClassCastException.
        Agent agent = (Agent)getContext().get("currentAgent");
        // A single timestamp is shared, so on creation the creation date and the modification date
        // are equal.
        Date now = new Date();
        String agentId = ((AgentOID)agent.getOID()).getIdAgent();
        if ( isCreation )
        {
        	bean.setHoroDateCreation(now);
        	bean.setHoroAgentCreation(agentId);
        }
        // Modification stamps are overwritten on every save. Creation stamps are set only when
        // isCreation is true, so an update writes back whatever creation values the bean already
        // carries.
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(agentId);
    }

    /**
     * Insert bean into database
     *
     * @param bean must be not null.
     * @throws DataAccessException if a database exception is raised
     */
    protected void insert( IDoleanceIdentiteBean bean ) throws DataAccessException
    {
        // Listeners are told before any connection is taken, so the event fires even when the
        // insert later fails.
        contentsChanged( TableEvent.INSERT, bean );

        Connection con = null;
        PreparedStatement stmt = null;
        InputStream is = null;
        Boolean prevAutoCommit = null;
        try
        {
            con = getConnection();
            // prevAutoCommit stays null unless a commit is forced. The finally block uses that
            // null to know whether to restore the connection's mode.
            if ( doForceCommit() )
            {
                prevAutoCommit = con.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
                con.setAutoCommit( false );
            }
            
            String fields = getFieldList();
            // There are 23 placeholders, one for each name in getFieldList, bound by position
            // below.
            String sql = "INSERT INTO " + getTableName() + " ("+fields+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement( sql );

            DoleanceIdentiteOID oid = (DoleanceIdentiteOID)bean.getOID();
            String id = null;
            // With no OID, or an OID without an id, a key from generateUID is bound directly with
            // setString. An existing OID receives the key at once, before execute runs.
            if ( oid == null || oid.getIdIdentite() == null )
            {
                id = generateUID();
                stmt.setString( 1, id );
                if ( oid != null )
                {
                    oid.setIdIdentite( id );
                }
            }
            else
            {
                // A key supplied by the caller goes through prepareString with the IdIdentite
                // column, unlike a generated key.
                prepareString( stmt, 1, IDoleanceIdentiteBean.IdIdentite, oid.getIdIdentite() );
            }

            // Positions 2 to 23 follow the getFieldList order after ID_IDENTITE. A shifted index
            // would store values in the wrong columns, without any SQL error when the types match.
            prepareString(stmt, 2, IDoleanceIdentiteBean.IdDoleance, bean.getIdDoleance());
            prepareString(stmt, 3, IDoleanceIdentiteBean.IdQualiteDoleance, bean.getIdQualiteDoleance());
            prepareString(stmt, 4, IDoleanceIdentiteBean.CodePays, bean.getCodePays());
            prepareString(stmt, 5, IDoleanceIdentiteBean.IdCivilite, bean.getIdCivilite());
            prepareString(stmt, 6, IDoleanceIdentiteBean.IdRue, bean.getIdRue());
            prepareString(stmt, 7, IDoleanceIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 8, IDoleanceIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 9, IDoleanceIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 10, IDoleanceIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(stmt, 11, IDoleanceIdentiteBean.NumVoie, bean.getNumVoie());
            prepareString(stmt, 12, IDoleanceIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(stmt, 13, IDoleanceIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(stmt, 14, IDoleanceIdentiteBean.CodePostal, bean.getCodePostal());
            prepareString(stmt, 15, IDoleanceIdentiteBean.Ville, bean.getVille());
            prepareString(stmt, 16, IDoleanceIdentiteBean.Nom, bean.getNom());
            prepareString(stmt, 17, IDoleanceIdentiteBean.Prenom, bean.getPrenom());
            prepareString(stmt, 18, IDoleanceIdentiteBean.Telephone, bean.getTelephone());
            prepareBoolean(stmt, 19, IDoleanceIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(stmt, 20, IDoleanceIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(stmt, 21, IDoleanceIdentiteBean.Email, bean.getEmail());
            prepareString(stmt, 22, IDoleanceIdentiteBean.Fax, bean.getFax());
            prepareDate(stmt, 23, IDoleanceIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

            stmt.execute();

            // If forcing commit, and we did not commit, force
            if ( !con.getAutoCommit() && doForceCommit() )
            {
                con.commit();
            }
            // For a bean with no OID, a new OID holding the generated key is attached only after
            // success. An existing OID is marked not new, so the next save goes to update.
            // Example: a bean whose new OID has a null id gets the generated key set on that OID
            // before execute, then setNew(false) here.
            if ( oid == null ) // Set back into bean
            {
                oid = new DoleanceIdentiteOID();
                oid.setIdIdentite( id );
                bean.setOID( oid );
            }
            else
            {
                oid.setNew( false );
            }
            bean.resetModified();
        }
        catch ( SQLException se )
        {
            // If execute fails after a key was generated for an existing OID, that OID keeps the
            // key and stays flagged new.
            throw new DataAccessException( "Error while saving IDoleanceIdentiteBean", se );
        }
        finally
        {
            // prevAutoCommit is null when getConnection failed or no commit was forced, so con is
            // not dereferenced here while it may be null. A failure to restore the mode is
            // printed, not thrown, so the original exception still propagates.
            if ( prevAutoCommit != null )
            {
                try
                {
                    con.setAutoCommit( prevAutoCommit.booleanValue() );
                }
                catch ( SQLException e )
                {
                    e.printStackTrace();
                }
            }
            if ( is != null )
            {
                try
                {
                    is.close();
                }
                catch ( Throwable e )
                {
                    e.printStackTrace();
                }
            }
            // Runs after the auto-commit restore, so the connection's mode is reset before it is
            // passed to DbToolkit.clean.
            DbToolkit.clean( con, stmt );
        }
    }

    /**
     * Update bean into database.
     *
     * @param bean must be not null and have an OID.
     * @throws DataAccessException if a database exception is raised
     */
    protected void update( IDoleanceIdentiteBean bean ) throws DataAccessException
    {
        // Direct callers also get this shortcut. No event is fired and no connection is taken for
        // an unchanged bean.
        if ( !bean.isModified() )
        {
            return; // No modification, nothing to do
        }
        // As in insert, listeners hear of the update before the SQL runs, whether or not it then
        // succeeds.
        contentsChanged( TableEvent.UPDATE, bean );

        Connection con = null;
        PreparedStatement stmt = null;
        Boolean prevAutoCommit = null;
        try
        {
            con = getConnection();
            if ( doForceCommit() )
            {
                prevAutoCommit = con.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
                con.setAutoCommit( false );
            }

            StringBuffer sql = new StringBuffer( "UPDATE " ).append( getTableName() ).append( " SET " );
            
            // The SET list is getFieldList without ID_IDENTITE. Parameter n here is therefore
            // position n+1 in insert, and the key moves to position 23 for the WHERE clause.
            sql.append("ID_DOLEANCE=?, ID_QUALITE_DOLEANCE=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?");
            sql.append( " WHERE ID_IDENTITE=?" );

            stmt = con.prepareStatement( sql.toString() );
            
            prepareString(stmt, 1, IDoleanceIdentiteBean.IdDoleance, bean.getIdDoleance());
            prepareString(stmt, 2, IDoleanceIdentiteBean.IdQualiteDoleance, bean.getIdQualiteDoleance());
            prepareString(stmt, 3, IDoleanceIdentiteBean.CodePays, bean.getCodePays());
            prepareString(stmt, 4, IDoleanceIdentiteBean.IdCivilite, bean.getIdCivilite());
            prepareString(stmt, 5, IDoleanceIdentiteBean.IdRue, bean.getIdRue());
            prepareString(stmt, 6, IDoleanceIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(stmt, 7, IDoleanceIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(stmt, 8, IDoleanceIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(stmt, 9, IDoleanceIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(stmt, 10, IDoleanceIdentiteBean.NumVoie, bean.getNumVoie());
            prepareString(stmt, 11, IDoleanceIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(stmt, 12, IDoleanceIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(stmt, 13, IDoleanceIdentiteBean.CodePostal, bean.getCodePostal());
            prepareString(stmt, 14, IDoleanceIdentiteBean.Ville, bean.getVille());
            prepareString(stmt, 15, IDoleanceIdentiteBean.Nom, bean.getNom());
            prepareString(stmt, 16, IDoleanceIdentiteBean.Prenom, bean.getPrenom());
            prepareString(stmt, 17, IDoleanceIdentiteBean.Telephone, bean.getTelephone());
            prepareBoolean(stmt, 18, IDoleanceIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(stmt, 19, IDoleanceIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(stmt, 20, IDoleanceIdentiteBean.Email, bean.getEmail());
            prepareString(stmt, 21, IDoleanceIdentiteBean.Fax, bean.getFax());
            prepareDate(stmt, 22, IDoleanceIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
            
            // A null OID throws a NullPointerException and a different OID type throws a
            // ClassCastException. An id that matches no row updates nothing and raises no error.
            prepareString( stmt, 23, IDoleanceIdentiteBean.IdIdentite, ((DoleanceIdentiteOID)bean.getOID()).getIdIdentite() );

            stmt.execute();

            // If forcing commit, and we did not commit, force
            if ( !con.getAutoCommit() && doForceCommit() )
            {
                con.commit();
            }

            // The flag is cleared only after a successful execute. A failure leaves the bean
            // marked modified, so a later save retries.
            bean.resetModified();
        }
        catch ( SQLException se )
        {
            throw new DataAccessException( "Error while saving IDoleanceIdentiteBean", se );
        }
        finally
        {
            if ( prevAutoCommit != null )
            {
                try
                {
                    con.setAutoCommit( prevAutoCommit.booleanValue() );
                }
                catch ( SQLException e )
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean( con, stmt );
        }
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#delete(com.telroren.logipol.model.bean.IDoleanceIdentiteBean)
     */
    public void delete( IDoleanceIdentiteBean bean ) throws DataAccessException
    {
        // Only a missing OID is rejected. An OID still flagged new is accepted and simply deletes
        // whatever row carries its id.
        if ( bean.getOID() == null )
        {
            throw new DataAccessException( "IDoleanceIdentiteBean must have an OID to be deleted" );
        }

        // The event fires before the delete runs.
        contentsChanged( TableEvent.DELETE, bean );

        Connection con = null;
        PreparedStatement stmt = null;
        Boolean prevAutoCommit = null;
        try
        {
            con = getConnection();
            if ( doForceCommit() )
            {
                prevAutoCommit = con.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
                con.setAutoCommit( false );
            }

            StringBuffer sql = new StringBuffer( "DELETE FROM " ).append( getTableName() );
            sql.append( " WHERE ID_IDENTITE=?");

            stmt = con.prepareStatement( sql.toString() );
            String id = ((DoleanceIdentiteOID)bean.getOID()).getIdIdentite();
            if ( id == null )
            {
                // In SQL, ID_IDENTITE = NULL is never true, so a null id deletes no row and raises
                // no error.
                stmt.setNull( 1, Types.VARCHAR );
            }
            else
            {
                // Ids longer than 36 characters are cut to their first 36 before binding. For
                // example, a 40-character id deletes the row whose key equals its first 36
                // characters.
                if(id.length() > 36) {
                    id = id.substring( 0, 36 );
                }
                stmt.setString( 1, id );
            }

            stmt.execute();

            // If forcing commit, and we did not commit, force
            if ( !con.getAutoCommit() && doForceCommit() )
            {
                con.commit();
            }
        }
        catch ( SQLException se )
        {
            throw new DataAccessException( "Error while deleting IDoleanceIdentiteBean", se );
        }
        finally
        {
            if ( prevAutoCommit != null )
            {
                try
                {
                    con.setAutoCommit( prevAutoCommit.booleanValue() );
                }
                catch ( SQLException e )
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean( con, stmt );
        }
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#get()
     */
    public List get() throws DataAccessException
    {
        // The list is created up front, so an empty table yields an empty list, never null.
        List result = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            // A plain Statement is used because this query has no parameters.
            stmt = con.createStatement();
            // With the default empty order clause, the SQL ends with a trailing space and no ORDER
            // BY.
            rs = stmt.executeQuery( "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause() );
            while ( rs.next() )
            {
                result.add( decode( rs ) );
            }
        }
        catch ( SQLException se )
        {
            throw new DataAccessException( "Error while reading DoleanceIdentite list", se );
        }
        finally
        {
            DbToolkit.clean( con, stmt, rs );
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#get(com.telroren.logipol.model.OID)
     */
    public IDoleanceIdentiteBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException
    {
        // instanceof is false for null, so a null oid throws InvalidOIDImplementationException
        // rather than a NullPointerException.
        if ( !(oid instanceof DoleanceIdentiteOID) )
        {
            throw new InvalidOIDImplementationException( "Error while reading DoleanceIdentite, DoleanceIdentiteOID implementation is expected" );
        }
        DoleanceIdentiteOID pkOID = (DoleanceIdentiteOID)oid;

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_IDENTITE=?";

            stmt = con.prepareStatement( sql );
            String id = pkOID.getIdIdentite();
            // A null id is bound as SQL NULL. It matches no row, so the method returns null.
            if ( id == null )
            {
                stmt.setNull( 1, Types.VARCHAR );
            }
            else
            {
                // The same 36-character cut as in delete: a longer id looks up the row keyed by
                // its first 36 characters.
                if(id.length() > 36) {
                    id = id.substring( 0, 36 );
                }
                stmt.setString( 1, id );
            }

            rs = stmt.executeQuery();
            // No matching row yields null. If several rows matched, only the first would be
            // decoded.
            if ( !rs.next() )
            {
                return null;
            }
            return decode( rs );
        }
        catch ( SQLException se )
        {
            throw new DataAccessException( "Error while reading DoleanceIdentite by OID [" + pkOID.toString() + "]", se );
        }
        finally
        {
            // finally runs after the return expressions above, so decode has finished reading the
            // row before the ResultSet is cleaned up.
            DbToolkit.clean( con, stmt, rs );
        }
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#deleteAll()
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
            con = getConnection();
            // Removes every row in one statement. Unlike delete, it fires no TableEvent and does
            // not touch auto-commit, so committing depends on the connection's current mode.
            stmt = con.prepareStatement( "delete from " + getTableName() );
            stmt.executeUpdate();
        }
        catch ( SQLException se )
        {
            throw new DataAccessException( "Error while clearing DoleanceIdentite", se );
        }
        finally
        {
            DbToolkit.clean( con, stmt );
        }
    }

    /**
     * Get the list of all DoleanceIdentite columns.
     *
     * @return the list of DoleanceIdentite columns.
     */
    public Column[] getColumns()
    {
        // A new array on each call, listing the same 23 columns in the same order as getFieldList.
        // insert(IDataResultSet) and updateOrInsert check incoming result sets against it.
        return new Column[] {
    		IDoleanceIdentiteBean.IdIdentite, 
    		IDoleanceIdentiteBean.IdDoleance,
    		IDoleanceIdentiteBean.IdQualiteDoleance,
    		IDoleanceIdentiteBean.CodePays,
    		IDoleanceIdentiteBean.IdCivilite,
    		IDoleanceIdentiteBean.IdRue, 
    		IDoleanceIdentiteBean.HoroAgentCreation,
    		IDoleanceIdentiteBean.HoroAgentModification,
    		IDoleanceIdentiteBean.HoroDateCreation,
    		IDoleanceIdentiteBean.HoroDateModification,
    		IDoleanceIdentiteBean.NumVoie,
    		IDoleanceIdentiteBean.LibelleVoie,
    		IDoleanceIdentiteBean.ComplementAdresse,
    		IDoleanceIdentiteBean.CodePostal,
    		IDoleanceIdentiteBean.Ville,
    		IDoleanceIdentiteBean.Nom,
    		IDoleanceIdentiteBean.Prenom,
    		IDoleanceIdentiteBean.Telephone,
    		IDoleanceIdentiteBean.RueIsLocal,
    		IDoleanceIdentiteBean.AdresseInconnue,
    		IDoleanceIdentiteBean.Email,
    		IDoleanceIdentiteBean.Fax,
    		IDoleanceIdentiteBean.DateAnonymisation, 
        };
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#insert(IDataResultSet)
     */
    public void insert( IDataResultSet rs ) throws DataAccessException
    {
        // Check columns
        if ( isParanoid() )
        {
            // The column check runs only in paranoid mode. Otherwise the result set goes straight
            // to the superclass's generic insert.
            QueryUtil.assertColumns( rs, getColumns() );
        }
        super.insert( rs );
    }

    /*
     * (non-Javadoc)
     * @see IAbstractDoleanceIdentiteBeanAccessor#updateOrInsert(IDataResultSet, boolean)
     */
    public void updateOrInsert( IDataResultSet rs, boolean bothKeys ) throws DataAccessException
    {
        if ( isParanoid() )
        {
            // Same paranoid column check as in insert; bothKeys is passed to the superclass
            // unchanged.
            QueryUtil.assertColumns( rs, getColumns() );
        }
        super.updateOrInsert( rs, bothKeys );
    }

    /**
     * Tells listeners that DoleanceIdentite contents have changed.
     *
     * @param operation the operation that triggered the change (cf
     *        {@link com.telroren.logipol.persistence.accessor.sql.TableEvent#INSERT},
     *        {@link com.telroren.logipol.persistence.accessor.sql.TableEvent#UPDATE}, etc.)
     * @param bean inserted, updated or deleted DoleanceIdentite bean
     */
    protected void contentsChanged( int operation, IDoleanceIdentiteBean bean )
    {
        // When notification is off, insert, update and delete fire nothing. When it is on, each
        // event carries the operation code, the table name and the affected bean.
        if ( isNotifying() )
        {
            contentsChanged( new TableEvent( operation, getTableName(), bean ) );
        }
    }

}
