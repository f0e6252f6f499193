package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IExternalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractExternalBeanAccessor;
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
 * Lecture et écriture des données dans la table EXTERNAL
 */
public abstract class AbstractExternalBeanAccessor extends AbstractAccessor implements IAbstractExternalBeanAccessor {

    protected AbstractExternalBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Retourne l'identifiant de ce type d'objet
     *
     * @return la valeur
     */
    public String getBeanId() {
        return "EXTERNAL";
    }

    /**
     * Retourne le nom de la table en base
     *
     * @return le nom de la table de la fonction pour la base de données courante
     */
    protected String getTableName() {
        return "EXTERNAL";
    }

    /**
     * Retourne la liste des champs à lire de la table et permettant la création d'un IBean
     *
     * @return la liste des champs SQL à lire
     */
    protected String getFieldList() {
        // This table declares no readable fields, and every SQL statement here is built from this
        // empty list.
        return "";
    }

    /**
     * Retourne la liste complète des champs de la table synchronisés avec la base de données
     *
     * @return la liste de tous les champs SQL de la table
     */
    protected String getAllFieldsList() {
        return "";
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
    protected IExternalBean decode(ResultSet rs) throws SQLException {

        // No column is read from the result set, so every row decodes to a freshly created bean
        // with no OID.
        IExternalBean ExternalBean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createExternalBean();

        // Resetting marks the bean unmodified, the same as for beans decoded in other accessors.
        ExternalBean.resetModified();
        return ExternalBean;
    }

    /**
     * Enregistrer l'IExternalBean en base de données. L'IExternalBean est toujours insérée.
     *
     * @param ExternalBean l'objet IExternalBean
     * @throws DataAccessException si une erreur a lieu
     */
    public void save(IExternalBean ExternalBean) throws DataAccessException {
        // Every call inserts. There is no OID or modified check, so saving the same bean twice
        // produces two inserts.
        insert(ExternalBean);
        ExternalBean.resetModified();
    }

    /** Insertion de l'objet */
    protected void insert(IExternalBean ExternalBean) throws DataAccessException {
        // The INSERT event is sent before the statement runs, even if it then fails.
        contentsChanged(TableEvent.INSERT, ExternalBean);

        Connection conn = null;
        PreparedStatement prepare = null;
        InputStream in = null;
        Boolean oldAutoCommit = null;

        try {
            conn = getConnection();

            // The previous auto-commit mode is kept only when commits are forced, so the finally
            // block restores it only in that case.
            if( doForceCommit() ) {
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            // Préparation de SQL
            String sFields = getFieldList();
            // The statement has no placeholders, and no value is taken from the bean.
            prepare = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + sFields + ") VALUES ()");

            // Exécution SQL en enregistrant les modifications
            prepare.execute();
            // commit si nécessaire
            if( !conn.getAutoCommit() && doForceCommit() ) {
                // Commit only when this accessor disabled auto-commit itself.
                conn.commit();
            }

            ExternalBean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IExternalBean", e);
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

            // in is never assigned in this method and stays null.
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

    /**
     * Retourne la liste de touts les IExternalBean contenus dans la base
     *
     * @return un objet java.util.List contenant la liste des IExternalBean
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
            // Each returned row adds one bean, so the list size equals the row count even though
            // the beans carry no data.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            // On parcours les résultats
            while (rs.next()) {
                beanList.add( decode(rs) );
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while reading External list", e);
        }
        finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return beanList;
    }

    /** Vide totalement cette table */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement pstmt = null;

        try {
            connection = getConnection();
            // Rows are removed without a change event and without the forced-commit handling.
            pstmt = connection.prepareStatement("delete from " + getTableName());
            pstmt.executeUpdate();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while clearing External", e);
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
        // An empty column array, so a paranoid check compares the imported result set against no
        // columns.
        return new Column[]
                {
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

        // The column check runs only in paranoid mode before the rows are passed to the parent
        // insert.
        super.insert(rs);
    }

    /**
     * Add (or update) collection of data to table. Not supported: the table has no primary key.
     *
     * @param resultSet Collection to be added.
     * @param deleteFirst non utilisé
     * @exception UnsupportedOperationException toujours levée
     */
    public void updateOrInsert(IDataResultSet resultSet, boolean deleteFirst) throws DataAccessException {
        // Sans clé primaire, la mise à jour est impossible
        throw new java.lang.UnsupportedOperationException("Cette opération nécessite une clé primaire");
    }

    /**
     * Notification de changement
     *
     * @param eventId           identifiant de l'opération
     * @param ExternalBean l'objet persisté
     */
    protected void contentsChanged(int eventId, IExternalBean ExternalBean) {
        if (isNotifying()) {
            // A TableEvent is created only while notification is enabled, and it carries the bean
            // as given.
            contentsChanged( new TableEvent(eventId, getTableName(), ExternalBean) );
        }
    }


}
