package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractExpertsBeanAccessor;
import com.telroren.logipol.model.oid.ExpertsOID;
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
import java.util.List;

/**
 * Lecture et écriture des données dans la table EXPERTS
 */
public abstract class AbstractExpertsBeanAccessor extends AbstractAccessor implements IAbstractExpertsBeanAccessor {

    protected AbstractExpertsBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Retourne l'identifiant de ce type d'objet
     *
     * @return la valeur
     */
    public String getBeanId() {
        return "EXPERTS";
    }

    /**
     * Retourne le nom de la table en base
     *
     * @return le nom de la table de la fonction pour la base de données courante
     */
    protected String getTableName() {
        return "EXPERTS";
    }

    /**
     * Retourne la liste des champs à lire de la table et permettant la création d'un IBean
     *
     * @return la liste des champs SQL à lire
     */
    protected String getFieldList() {
        return "ID_EXPERT, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, ACTIF";
    }

    /**
     * Retourne la liste complète des champs de la table synchronisés avec la base de données
     *
     * @return la liste de tous les champs SQL de la table
     */
    protected String getAllFieldsList() {
        return "ID_EXPERT, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, ACTIF";
    }

    /**
     * Retourne la clause SQL ORDER BY pour la requête SQL de lecture
     *
     * @return la clause par défaut sous la forme "ORDER BY colonne1 DESC"
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Méthode retournant un bean renseignée à partir des données d'un curseur de résultat SQL. Cette méthode concentre le code commun à get(), et get(OID)
     *
     * @param rs Le curseur de résultat de la requête SQL
     * @return Le bean créé
     * @throws SQLException Une erreur s'est produite lors de la lecture du curseur
     */
    protected IBean createBean(ResultSet rs) throws SQLException {

        return decode(rs);
    }

    /**
     * Décode une ligne de SQL en un Bean
     *
     * @param rs le résultat SQL
     * @return le bean à renvoyer
     * @throws SQLException en cas d'erreur
     */
    protected IExpertsBean decode(ResultSet rs) throws SQLException {

        // The concrete bean class comes from the IBeanFactory registered in the context, so
        // subclasses of the bean can be substituted without changing this accessor.
        IExpertsBean ExpertsBean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createExpertsBean();
        ExpertsOID oid = new ExpertsOID();

        // The OID is built only from ID_EXPERT. The column labels read here must stay in step with
        // getFieldList(), or getString throws SQLException for an unknown column.
        oid.setIdExpert(rs.getString("ID_EXPERT"));

        // Récupération des données JDBC
        ExpertsBean.setTelephone(rs.getString("TELEPHONE"));
        ExpertsBean.setFax(rs.getString("FAX"));
        ExpertsBean.setNumVoie(rs.getString("NUM_VOIE"));
        ExpertsBean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
        ExpertsBean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
        ExpertsBean.setCodePostal(rs.getString("CODE_POSTAL"));
        ExpertsBean.setVille(rs.getString("VILLE"));
        ExpertsBean.setNom(rs.getString("NOM"));
        ExpertsBean.setPrenom(rs.getString("PRENOM"));
        // Under JDBC, getBoolean returns false for an SQL NULL, so a row with ACTIF NULL decodes
        // as inactive.
        ExpertsBean.setActif(rs.getBoolean("ACTIF"));

        // The OID is attached before resetModified(), so a bean read from the database starts out
        // unmodified and a later save() without changes runs no SQL.
        ExpertsBean.setOID(oid);
        ExpertsBean.resetModified();
        return ExpertsBean;
    }

    /**
     * Enregistrer l'IExpertsBean en base de données. L'IExpertsBean sera modifiée (création ou mise à jour).
     *
     * @param ExpertsBean l'objet IExpertsBean
     * @throws DataAccessException si une erreur a lieu
     */
    public void save(IExpertsBean ExpertsBean) throws DataAccessException {
        // Si OID null ou si OID = new
        if( ExpertsBean.getOID() == null || ExpertsBean.getOID().isNew() ) {
            // A missing OID or one still flagged new always goes to insert. Every other bean is
            // treated as an existing row.
            insert(ExpertsBean);
        }
        else {
            // A persisted bean with no changes returns here without SQL and without a change
            // notification.
            if( !ExpertsBean.isModified() ) {
                return;
            }
            // Persistance du bean
            update(ExpertsBean);
        }
        ExpertsBean.resetModified();
    }

    /** Insertion de l'objet */
    protected void insert(IExpertsBean ExpertsBean) throws DataAccessException {
        // The INSERT event is sent before the statement runs, so listeners are notified even if
        // the insert later fails.
        contentsChanged(TableEvent.INSERT, ExpertsBean);

        Connection conn = null;
        PreparedStatement prepare = null;
        InputStream in = null;
        Boolean oldAutoCommit = null;

        try {
            conn = getConnection();

            // When commits are forced, the previous auto-commit mode is saved so the finally block
            // can restore it. oldAutoCommit stays null otherwise, and nothing is restored.
            if( doForceCommit() ) {
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            // Préparation de SQL
            String sFields = getFieldList();
            // The eleven placeholders follow the column order of getFieldList(): index 1 is
            // ID_EXPERT and index 11 is ACTIF. Adding a column means changing the list, the
            // placeholder count and every index below.
            prepare = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + sFields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
            // Calcul de l'OID
            ExpertsOID oid = (ExpertsOID) ExpertsBean.getOID();
            String idexpert = null;
            // If no identifier exists, one is generated. It is written back into an existing OID
            // right away; when the OID is null, it is kept in idexpert so an OID can be built
            // after execution.
            if ( oid == null || oid.getIdExpert() == null ) {
                idexpert = generateUID();
                prepare.setString(1, idexpert);
                if (oid != null) {
                    oid.setIdExpert(idexpert);
                }
            }
            else {
                // A supplied identifier goes through prepareString with its column descriptor,
                // unlike the generated one, which is bound directly.
                prepareString(prepare, 1, IExpertsBean.IdExpert, oid.getIdExpert());
            }

            // Positionnement des champs JDBC
            prepareString(prepare, 2, IExpertsBean.Telephone, ExpertsBean.getTelephone());
            prepareString(prepare, 3, IExpertsBean.Fax, ExpertsBean.getFax());
            prepareString(prepare, 4, IExpertsBean.NumVoie, ExpertsBean.getNumVoie());
            prepareString(prepare, 5, IExpertsBean.LibelleVoie, ExpertsBean.getLibelleVoie());
            prepareString(prepare, 6, IExpertsBean.ComplementAdresse, ExpertsBean.getComplementAdresse());
            prepareString(prepare, 7, IExpertsBean.CodePostal, ExpertsBean.getCodePostal());
            prepareString(prepare, 8, IExpertsBean.Ville, ExpertsBean.getVille());
            prepareString(prepare, 9, IExpertsBean.Nom, ExpertsBean.getNom());
            prepareString(prepare, 10, IExpertsBean.Prenom, ExpertsBean.getPrenom());
            prepareBoolean(prepare, 11, IExpertsBean.Actif, ExpertsBean.getActif());

            // Exécution SQL en enregistrant les modifications
            prepare.execute();
            // commit si nécessaire
            if( !conn.getAutoCommit() && doForceCommit() ) {
                // Commit only when this accessor switched auto-commit off itself. With auto-commit
                // on, the driver has already committed.
                conn.commit();
            }

            // A bean that had no OID receives one carrying the generated id only after the insert
            // succeeds. An existing OID is marked not new, so the next save() takes the update
            // path.
            if (oid == null)
            {
                oid = new ExpertsOID();
                oid.setIdExpert(idexpert);
                ExpertsBean.setOID(oid);

            }
            else {
                oid.setNew(false);
            }
            ExpertsBean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IExpertsBean", e);
        }
        finally {
            // Auto-commit is restored even when the statement failed. A failure while restoring is
            // only printed, so it never hides the original exception.
            if (oldAutoCommit != null) {
                try {
                    conn.setAutoCommit(oldAutoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // in is never assigned in this method, so this block has nothing to close here.
            if (in != null) {
                try {
                    in.close();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(conn, prepare);
        }
    }

    /** Mise à jour de l'objet */
    protected void update(IExpertsBean ExpertsBean) throws DataAccessException {

        // Si le bean n'a pas été modifié, on n'exécute rien!
        if( !ExpertsBean.isModified() ) {
            return;
        }

        // As with insert, the UPDATE event is sent before the SQL runs and only for modified
        // beans.
        contentsChanged(TableEvent.UPDATE, ExpertsBean);

        Connection conn = null;
        PreparedStatement prepare = null;
        Boolean oldAutoCommit = null;

        try {
            conn = getConnection();

            if( doForceCommit() ) {
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            // Préparation de SQL
            String sql = ("UPDATE " + getTableName() + " SET ");
            // Positionnement des champs JDBC
            sql += "TELEPHONE=?, FAX=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, ACTIF=?";
            // The key comes last in the statement, so it binds at index 11, after the ten SET
            // columns in indices 1 to 10.
            sql += " WHERE ID_EXPERT=?";
            prepare = conn.prepareStatement(sql);
            // Positionnement des champs JDBC
            prepareString(prepare, 1, IExpertsBean.Telephone, ExpertsBean.getTelephone());
            prepareString(prepare, 2, IExpertsBean.Fax, ExpertsBean.getFax());
            prepareString(prepare, 3, IExpertsBean.NumVoie, ExpertsBean.getNumVoie());
            prepareString(prepare, 4, IExpertsBean.LibelleVoie, ExpertsBean.getLibelleVoie());
            prepareString(prepare, 5, IExpertsBean.ComplementAdresse, ExpertsBean.getComplementAdresse());
            prepareString(prepare, 6, IExpertsBean.CodePostal, ExpertsBean.getCodePostal());
            prepareString(prepare, 7, IExpertsBean.Ville, ExpertsBean.getVille());
            prepareString(prepare, 8, IExpertsBean.Nom, ExpertsBean.getNom());
            prepareString(prepare, 9, IExpertsBean.Prenom, ExpertsBean.getPrenom());
            prepareBoolean(prepare, 10, IExpertsBean.Actif, ExpertsBean.getActif());
            // The cast assumes an ExpertsOID. Through save(), update is reached only with a
            // non-null OID that is not new.
            prepareString(prepare, 11, IExpertsBean.IdExpert, ((ExpertsOID) ExpertsBean.getOID()).getIdExpert());

            // Exécution SQL en enregistrant les modifications
            prepare.execute();
            // commit si nécessaire
            if( !conn.getAutoCommit() && doForceCommit() ) {
                conn.commit();
            }
            ExpertsBean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IExpertsBean", e);
        }
        finally {
            if (oldAutoCommit != null) {
                try {
                    conn.setAutoCommit(oldAutoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(conn, prepare);
        }
    }

    /** Supprimer l'IExpertsBean en base de données */
    public void delete(IExpertsBean ExpertsBean) throws DataAccessException {

        // Le bean doit posséder un OID
        if( ExpertsBean.getOID() == null ) {
            // A null OID is rejected before any event or connection. A non-null OID with a null id
            // still proceeds.
            throw new DataAccessException("IExpertsBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, ExpertsBean);

        Connection conn = null;
        PreparedStatement prepare = null;
        Boolean oldAutoCommit = null;

        try {
            conn = getConnection();

            if( doForceCommit() ) {
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            prepare = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE " + "ID_EXPERT=?");

            // Vérification sur l'OID
            String value = ((ExpertsOID) ExpertsBean.getOID()).getIdExpert();
            if (value == null) {
                // A null id binds SQL NULL. Because ID_EXPERT=NULL is never true in SQL, the
                // delete then removes no rows.
                prepare.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                // Troncature à la taille de la colonne
                if (value.length() > 36) value = value.substring( 0, 36 );
                prepare.setString(1, value );
            }
            // Exécution SQL en enregistrant les modifications
            prepare.execute();
            // commit si nécessaire
            if( !conn.getAutoCommit() && doForceCommit() ) {
                conn.commit();
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IExpertsBean", e);
        }
        finally {
            if (oldAutoCommit != null) {
                try {
                    conn.setAutoCommit(oldAutoCommit.booleanValue());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(conn, prepare);
        }
    }

    /**
     * Retourne la liste de touts les IExpertsBean contenus dans la base
     *
     * @return un objet java.util.List contenant la liste des IExpertsBean
     * @exception DataAccessException si une erreur a lieu
     */
    public List get() throws DataAccessException {
        List beanList = new ArrayList();

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();
            // The ORDER BY clause is empty here, which leaves only a trailing space, so row order
            // is whatever the database returns.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            // On parcours les résultats
            while (rs.next()) {
                beanList.add( decode(rs) );
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while reading Experts list", e);
        }
        finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return beanList;
    }

    /**
     * Retourne l'objet IExpertsBean correspondant à l'OID passé en paramètre (null si pas trouvé).
     *
     * @param oid l'OID à rechercher sous forme d'objet
     * @return l'objet IExpertsBean recherché, null si aucun enregistrement ne correspond
     * @exception DataAccessException si une erreur a lieu
     * @exception InvalidOIDImplementationException si l'OID n'est pas un ExpertsOID
     */
    public IExpertsBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null, so a null OID also raises
        // InvalidOIDImplementationException.
        if( !(oid instanceof ExpertsOID) ) {
            throw new InvalidOIDImplementationException("Error while reading Experts, ExpertsOID implementation is expected");
        }
        ExpertsOID expertsOID = (ExpertsOID)oid;
        Connection conn = null;
        PreparedStatement prepare = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_EXPERT=?";
            prepare = conn.prepareStatement(sql);
            // Positionnement des champs JDBC
            String value = expertsOID.getIdExpert();
            if( value == null ) {
                // A null id binds SQL NULL, which matches no row, so the method returns null.
                prepare.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                // Troncature à la taille de la colonne
                if (value.length() > 36) value = value.substring( 0, 36 );
                prepare.setString(1, value );
            }
            rs = prepare.executeQuery();
            // Seule la première ligne est lue
            if (rs.next()) {
                // Only the first row is decoded; any further matching rows are ignored.
                return decode(rs);
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while reading Experts by OID [" + expertsOID.toString() + "]", e);
        }
        finally {
            DbToolkit.clean(conn, prepare, rs);
        }
        // null means no row matched. SQL errors are thrown rather than returned as null.
        return null;
    }

    /** Vide totalement cette table */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement pstmt = null;

        try {
            connection = getConnection();
            // This statement sends no change event and does not use the forced-commit handling. It
            // takes effect under the connection's current auto-commit mode.
            pstmt = connection.prepareStatement("delete from " + getTableName());
            pstmt.executeUpdate();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while clearing Experts", e);
        }
        finally {
            DbToolkit.clean(connection, pstmt);
        }
    }

    /**
     * Retourne la liste des colonnes à utiliser pour l'import de données via un IDataResultSet.
     *
     * @return la liste des colonnes attendues par cet IDataResultSet
     */
    public Column[] getColumns() {
        // This column order matches getFieldList(), and imported IDataResultSet columns are
        // checked against it.
        return new Column[] {
            IExpertsBean.IdExpert,
            	IExpertsBean.Telephone,
            	IExpertsBean.Fax,
            	IExpertsBean.NumVoie,
            	IExpertsBean.LibelleVoie,
            	IExpertsBean.ComplementAdresse,
            	IExpertsBean.CodePostal,
            	IExpertsBean.Ville,
            	IExpertsBean.Nom,
            	IExpertsBean.Prenom,
            	IExpertsBean.Actif,            
        };
    }

    /**
     * Insert collection of data to table.
     *
     * @param rs Collection to be added.
     * @exception DataAccessException
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // Vérification de la conformité des colonnes de l'IDataResultSet si la stratégie
        // paranoid est activée
        if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());

        // Columns are checked only when the paranoid strategy is on. Otherwise the parent insert
        // receives the result set unchecked.
        super.insert(rs);
    }

    /**
     * Add (or update) collection of data to table.
     *
     * @param resultSet Collection to be added.
     * @param deleteFirst option transmise à l'implémentation parente
     * @exception DataAccessException Error during data access.
     */
    public void updateOrInsert(IDataResultSet resultSet, boolean deleteFirst) throws DataAccessException {
        // Vérification de la conformité des colonnes de l'IDataResultSet si la stratégie
        // paranoid est activée
        if (isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());

        // The same optional column check applies before deleteFirst is passed unchanged to the
        // parent implementation.
        super.updateOrInsert(resultSet, deleteFirst);
    }

    /**
     * Notification de changement
     *
     * @param eventId           identifiant de l'opération
     * @param ExpertsBean l'objet persisté
     */
    protected void contentsChanged(int eventId, IExpertsBean ExpertsBean) {
        // Events are built and sent only while notification is enabled, so the TableEvent is not
        // allocated otherwise.
        if (isNotifying()) {
            contentsChanged( new TableEvent(eventId, getTableName(), ExpertsBean) );
        }
    }


}
