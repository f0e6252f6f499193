/*
 * Maps rows of the RACE table to race beans and back through JDBC, on top of the shared accessor
 * base class. Reads go through a map keyed by OID that is filled on first use: the first get loads
 * every row through getAll and decode, and later inserts, updates and deletes keep that map in
 * step once it exists. save sends a bean to insert or update depending on its OID, and each
 * single-row write announces a table event before the SQL runs. When doForceCommit is on, a write
 * turns auto-commit off, commits itself and then restores the connection's previous auto-commit
 * setting.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRaceBeanAccessor;
import com.telroren.logipol.model.oid.RaceOID;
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
 * class AbstractRaceBeanAccessor :
 * Implementation of IAbstractRaceBeanAccessor
 *
 */
public abstract class AbstractRaceBeanAccessor extends AbstractAccessor
    implements IAbstractRaceBeanAccessor {


    protected AbstractRaceBeanAccessor( IContext context ){
        super( context );
    }


    /**
    * Retourne l'identifiant du bean
    *
    * @return String l'identifiant du bean
    */
    public String getBeanId(){
        // The bean identifier happens to be the same string as the table name, but the two are
        // returned by separate methods and can differ in a subclass.
        return "RACE";
    }

    /**
     * @return Returns the tableName.
     */
    protected String getTableName(){
        return "RACE";
    }

    /**
     * Liste de champs retounée par les selects
     * @return Liste des champs à retourner
     */
    protected String getFieldList(){
        // The column order here fixes the placeholder positions in insert: ID_RACE is bound at 1,
        // LIBELLE at 2, ACTIF at 3 and CATEGORIE at 4. Changing this order without changing insert
        // would put values in the wrong columns.
        return "ID_RACE, LIBELLE, ACTIF, CATEGORIE";
    }

    /**
     * Liste des champs tous les champs de la table
     * @return Liste des champs de la table
     */
    protected String getAllFieldsList(){
        return "ID_RACE, LIBELLE, ACTIF, CATEGORIE";
    }

    protected String getDefaultOrderByClause(){
        // An empty clause means getAll issues no ORDER BY, so rows come back in whatever order the
        // database chooses.
        return "";
    }

    protected IBean createBean( ResultSet pSet ) throws SQLException {
        return decode( pSet );
    }

    /**
     * Reads columns by name rather than by position, so the SELECT column order does not matter
     * here.
     */
    protected IRaceBean decode( ResultSet pSet ) throws SQLException{
        // The bean factory is looked up in the context by its interface class, so the concrete
        // bean type is decided outside this accessor.
        IBeanFactory factory = (com.telroren.logipol.model.bean.IBeanFactory) m_context.get(IBeanFactory.class);
        IRaceBean bean = factory.createRaceBean();
        RaceOID oid = new RaceOID();
        oid.setIdRace( pSet.getString( "ID_RACE" ) );
        bean.setLibelle( pSet.getString( "LIBELLE" ) );
        // Under JDBC, getBoolean and getLong return false and 0 for SQL NULL, so a NULL ACTIF or
        // CATEGORIE cannot be told apart from a real false or 0.
        bean.setActif( pSet.getBoolean( "ACTIF" ) );
        bean.setCategorie( pSet.getLong( "CATEGORIE" ) );
        bean.setOID( oid );
        // Clears the modified flag that the setters above raised, so a freshly read bean is
        // unchanged and save will not rewrite it.
        bean.resetModified();
        return bean;
    }


    /**
    * Enregistrement du bean
    * Cette méthode effecte un insert ou un update selon que l'oid est vide
    * ou initialisé
    *
    * @param pBean un bean
    * @exception DataAccessException Exception levée en cas de problème
    */
    public void save( IRaceBean pBean ) throws DataAccessException {

        // A null OID or one flagged new goes to insert. Otherwise the bean is updated only if it
        // was modified, and an unmodified bean returns early without any SQL.
        if( pBean.getOID() == null || pBean.getOID().isNew() ){
            insert( pBean );
        }
        else {
            if( pBean.isModified() )
                update( pBean );
            else
                return;
        }
        pBean.resetModified();
    }


    /**
    * Insertion du bean
    *
    * @param pBean Un bean
    * @exception DataAccessException Exception levée en cas de problème
    */
    protected void insert( IRaceBean pBean ) throws DataAccessException {

        // Listeners are told before the connection is opened, so they receive the event even when
        // the insert then fails.
        contentsChanged( TableEvent.INSERT, pBean );
        StringBuffer sb = null;
        Connection connection = null;
        PreparedStatement statement = null;
        String fields = null;
        InputStream iStream = null;
        Boolean autoCommit = null;

        try{
            connection = getConnection();

            // The previous auto-commit value is kept in a boxed Boolean, and a non-null value is
            // what tells the finally block to restore it.
            if( doForceCommit() ){
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit( false );
            }

            fields = getFieldList();
            sb = new StringBuffer();
            sb.append( "INSERT INTO " )
                      .append( getTableName() )
                      .append( " (" ).append( fields ).append( ") VALUES (?,?,?,?)" );

            statement = connection.prepareStatement( sb.toString() );

            RaceOID oid = (RaceOID) pBean.getOID();
            String id_idRace = null;
            // With no id, a generated UID is bound directly and copied back into an existing OID.
            // A null OID gets a new one only after the statement succeeds.
            if( oid == null || oid.getIdRace() == null ){
                id_idRace = generateUID();
                statement.setString( 1, id_idRace );
                if(oid != null)
                    oid.setIdRace(id_idRace);
            }
            else{
                prepareString( statement, 1, IRaceBean.IdRace, oid.getIdRace() );
            }

            prepareString( statement, 2, IRaceBean.Libelle, pBean.getLibelle() );
            prepareBoolean( statement, 3, IRaceBean.Actif, pBean.getActif() );
            prepareLong( statement, 4, IRaceBean.Categorie, pBean.getCategorie() );

            statement.execute();

            // Commits only when this method itself switched auto-commit off. On a connection
            // already in auto-commit mode, the execute has committed the row.
            if(! connection.getAutoCommit() && doForceCommit() ){
                connection.commit();
            }

            if( oid == null ){
                oid = new RaceOID();
                oid.setIdRace(id_idRace);
                pBean.setOID( oid );
            }
            else {
                // Clearing the new flag makes the next save of this bean take the update branch
                // instead of inserting again.
                oid.setNew( false );
            }

            // The cache is only updated if it was already loaded; otherwise the next read loads
            // the new row from the table.
            if( isCacheInitialized() ){
                m_mapCache.put( pBean.getOID(), pBean );
            }

            pBean.resetModified();
        }
        catch( SQLException e ){
            throw new DataAccessException( "Error while saving IRaceBean", e );
        }
        finally {
            if( autoCommit != null )
                try{ connection.setAutoCommit( autoCommit.booleanValue() ); }catch( SQLException e ){ e.printStackTrace(); }
            if( iStream != null )
                try{ iStream.close(); }catch( Throwable ignore ){ ignore.printStackTrace(); }
            DbToolkit.clean( connection, statement );
        }
    }


    /**
    * Mise à jour du bean
    *
    * @param pBean Un bean
    * @exception DataAccessException Exception levée en cas de problème
    */
    protected void update( IRaceBean pBean ) throws DataAccessException {

        // update returns early for an unmodified bean, so calling it directly is harmless; the
        // same check in save only avoids the resetModified call.
        if(! pBean.isModified() )
            return;

        contentsChanged( TableEvent.UPDATE, pBean );
        StringBuffer sb = null;
        Connection connection = null;
        PreparedStatement statement = null;
        String prefixSQL = null;
        Boolean autoCommit = null;

        try{
            connection = getConnection();

            if( doForceCommit() ){
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit( false );
            }

            prefixSQL = new StringBuffer().append("UPDATE ").append( getTableName() ).append( " SET " ).toString();
            sb = new StringBuffer();
            // The three SET columns come first and the key comes last in the WHERE clause, which
            // fixes the bind positions below.
            sb.append( prefixSQL ).append( "LIBELLE=?, ACTIF=?, CATEGORIE=?" ).append( " WHERE ID_RACE=?" );

            statement = connection.prepareStatement( sb.toString() );

            prepareString( statement, 1, IRaceBean.Libelle, pBean.getLibelle() );
            prepareBoolean( statement, 2, IRaceBean.Actif, pBean.getActif() );
            prepareLong( statement, 3, IRaceBean.Categorie, pBean.getCategorie() );

            // The key is bound at position 4 to match the WHERE placeholder.
            prepareString( statement, 4, IRaceBean.IdRace, ((RaceOID) pBean.getOID()).getIdRace() );

            statement.execute();

            if(! connection.getAutoCommit() && doForceCommit() ){
                connection.commit();
            }

            if( isCacheInitialized() ){
                m_mapCache.put( pBean.getOID(), pBean );
            }

            pBean.resetModified();
        }
        catch( SQLException e ){
            throw new DataAccessException( "Error while saving IRaceBean", e );
        }
        finally {
            if( autoCommit != null )
                try{ connection.setAutoCommit( autoCommit.booleanValue() ); }catch( SQLException e ){ e.printStackTrace(); }
            DbToolkit.clean( connection, statement );
        }
    }


    /**
    * Suppression du bean
    *
    * @param pBean Un bean
    * @exception DataAccessException Exception levée en cas de problème
    */
    public void delete( IRaceBean pBean ) throws DataAccessException {

        // Only a missing OID is rejected here; an OID whose id is null still goes to the database.
        if( pBean.getOID() == null ){
            throw new DataAccessException( "IRaceBean must have an OID to be deleted" );
        }

        contentsChanged( TableEvent.DELETE, pBean );
        StringBuffer sb = null;
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;

        try{
            connection = getConnection();

            if( doForceCommit() ){
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit( false );
            }

            sb = new StringBuffer();
            sb.append( "DELETE FROM " )
                      .append( getTableName() )
                      .append( " WHERE ID_RACE=?" );

            statement = connection.prepareStatement( sb.toString() );

            String tmp = ((RaceOID) pBean.getOID()).getIdRace();
            if( tmp == null ){
                statement.setNull( 1, Types.VARCHAR );
            }
            else{
                // Ids longer than 36 characters are cut before binding; for example, a
                // 40-character id is sent as its first 36 characters.
                if( tmp.length() > 36 ){
                    tmp = tmp.substring( 0, 36 );
                }
                statement.setString( 1, tmp );
            }

            statement.execute();

            if(! connection.getAutoCommit() && doForceCommit() ){
                connection.commit();
            }

            // The bean is removed from a loaded cache under its OID after the delete has run.
            if( isCacheInitialized() ){
                m_mapCache.remove( pBean.getOID() );
            }
        }
        catch( SQLException e ){
            throw new DataAccessException( "Error while deleting IRaceBean", e );
        }
        finally {
            if( autoCommit != null )
                try{ connection.setAutoCommit( autoCommit.booleanValue() ); }catch( SQLException e ){ e.printStackTrace(); }
            DbToolkit.clean( connection, statement );
        }
    }


    /**
    * Renvoie la liste de tous les beans
    *
    * @return List liste de tous les beans
    * @exception DataAccessException Exception levée en cas de problème
    */
    protected List getAll() throws DataAccessException {
        List list = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet result = null;
        try{
            connection = getConnection();

            statement = connection.createStatement();
            StringBuffer sb = new StringBuffer();
            // The query text is SELECT, the field list, FROM, the table name, a space, then the
            // default order clause, which is empty here.
            sb.append( "SELECT " )
            .append( getFieldList() )
            .append( " FROM " ).append( getTableName() ).append( " " )
            .append( getDefaultOrderByClause() );
            result = statement.executeQuery( sb.toString() );
            while( result.next() ){
                // Each row is decoded on its own, so every bean starts unmodified.
                list.add( decode( result ) );
            }
        }
        catch( SQLException e ){
            throw new DataAccessException( "Error while reading Race list", e );
        }
        finally {
            // Closes the result set, statement and connection whether the read succeeded or
            // failed.
            DbToolkit.clean( connection, statement, result );
        }
        return list;
    }


    /**
    * Renvoie un bean selon son oid
    *
    * @return IRaceBean un bean
    * @exception DataAccessException Exception levée en cas de problème
    */
    public IRaceBean get( OID pOid ) throws DataAccessException {
        // The OID type is checked before the cache is touched, so a wrong OID type never triggers
        // a table load.
        if(! (pOid instanceof RaceOID ) ){
            throw new InvalidOIDImplementationException( "Error while reading Race, RaceOID implementation is expected" );
        }
        if(! isCacheInitialized() ){
            initCache();
        }
        // The lookup relies on the OID's equals and hashCode, and it returns null when no row has
        // that id.
        return (IRaceBean) m_mapCache.get( pOid );
    }


    public List get() throws DataAccessException {
        if(! isCacheInitialized() ){
            initCache();
        }
        // toArray copies the values, so the returned fixed-size list does not follow later cache
        // changes; its order follows HashMap iteration.
        return Arrays.asList( m_mapCache.values().toArray() );
    }


    protected boolean isCacheInitialized(){
        // null means the cache has not been loaded, which is different from a loaded but empty
        // map.
        return m_mapCache != null;
    }


    /**
     * The map is assigned only after getAll() returns, so if reading fails the cache stays
     * unloaded and the next read tries again.
     */
    protected void initCache() throws DataAccessException {
        List beans = getAll();
        m_mapCache = new HashMap();
        for(Iterator it=beans.iterator(); it.hasNext();){
            IRaceBean ra = (IRaceBean) it.next();
            // If two rows decode to equal OIDs, the later row replaces the earlier one in the map.
            m_mapCache.put( ra.getOID(), ra );
        }
    }


    /**
     * Unlike the single-row methods, this neither touches auto-commit nor notifies listeners;
     * a loaded cache is emptied once the table has been cleared.
     */
    public void deleteAll() throws DataAccessException {
        StringBuffer sb = null;
        Connection connection = null;
        PreparedStatement statement = null;

        try{
            connection = getConnection();
            sb = new StringBuffer();
            sb.append( "delete from " ).append( getTableName() );
            statement = connection.prepareStatement( sb.toString() );
            statement.executeUpdate();
            if( isCacheInitialized() ){
                // The map is cleared rather than set to null, so the cache stays loaded and empty
                // and the table is not read again.
                m_mapCache.clear();
            }
        }
        catch( SQLException e ){
            throw new DataAccessException( "Error while clearing Race", e );
        }
        finally {
            DbToolkit.clean( connection, statement );
        }
    }


    public Column[] getColumns(){
        // Lists the same four columns in the same order as the field list, for the column checks
        // in the bulk insert methods below.
        return new Column[]{ IRaceBean.IdRace, IRaceBean.Libelle, IRaceBean.Actif, IRaceBean.Categorie };
    }


    public void insert( com.telroren.logipol.model.IDataResultSet pData ) throws DataAccessException {
        // In paranoid mode, the incoming data's columns are checked against this table's columns
        // before the base class writes anything.
        if( isParanoid() ){
            QueryUtil.assertColumns( pData, getColumns() );
        }
        super.insert( pData );
    }


    public void updateOrInsert( com.telroren.logipol.model.IDataResultSet pData, boolean pNoColumnBased ) throws DataAccessException {
        if( isParanoid() ){
            QueryUtil.assertColumns( pData, getColumns() );
        }
        super.updateOrInsert( pData, pNoColumnBased );
    }


    protected void contentsChanged( int type, IRaceBean bean ){
        // The event is built only when notification is on, so no TableEvent is created otherwise.
        if( isNotifying() ){
            contentsChanged( new TableEvent( type, getTableName(), bean ) );
        }
    }


    /**
     * Maps each OID to its race bean. It is null until initCache runs, and after that it is shared
     * by every read and write in this accessor.
     */
    private Map m_mapCache;

}
