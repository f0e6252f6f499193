package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IQueryBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQueryBeanAccessor;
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
 * accesseur sur la table QUERY
 */
public abstract class AbstractQueryBeanAccessor extends AbstractAccessor
        implements IAbstractQueryBeanAccessor {


    ///////////////////////////////////////////////////////////////////
    //** constructeurs

    /**
     * constructeur par defaut
     *
     * @param context contexte
     */
    protected AbstractQueryBeanAccessor(IContext context) {
        super(context);
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes abstraites

    /**
     * r?cup?ere l'id du bean
     *
     * @return QUERY
     */
    public String getBeanId() {
        return "QUERY";
    }

    /**
     * retourne le nom de la table associ?e
     *
     * @return "QUERY"
     */
    protected String getTableName() {
        return "QUERY";
    }

    /**
     * renvoit les noms des champs
     *
     * @return liste compl?te des champs, s?par?s par des virgules. Jamais null
     */
    protected String getFieldList() {
        // Empty field list: every SELECT and INSERT built from it has an empty column list.
        return "";
    }

    /**
     * renvoit les noms des champs SANS "distinct"
     *
     * @return liste compl?te des champs, s?par?s par des virgules. Jamais null
     */
    protected String getAllFieldsList() {
        return "";
    }

    /**
     * renvoit la clause "order by"par d?faut
     *
     * @return chaine vide (aucun tri par defaut). Jamais null
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * accesseur g?n?rique de cr?ation du bean IQueryBean
     *
     * @param rs resultset courant
     * @return IQueryBean
     * @throws java.sql.SQLException s'il y a une erreur sql
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes utilitaires

    /**
     * genere un bean depuis une ligne de resultat
     *
     * @param rs             result set courant
     * @return IQueryBean
     * @throws java.sql.SQLException s'il y a une erreur sql
     */
    protected IQueryBean decode(ResultSet rs) throws SQLException {
        // No column is read; every row yields a blank bean, so get() returns one empty bean per
        // row.
        IQueryBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createQueryBean();
        // Cleared so a freshly built bean reports no pending changes.
        bean.resetModified();
        return bean;
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes d'implemtation

    /**
     * sauvegarde le bean (toujours par insertion)
     *
     * @param bean QueryBean
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la sauvegarde
     */
    public void save(IQueryBean bean) throws DataAccessException {
        //c'est une insertion
        insert(bean);
        // save() never updates: each call adds another row.
        bean.resetModified();
    }

    /**
     * ins?re une Query
     *
     * @param bean QueryBean
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requ?te
     */
    protected void insert(IQueryBean bean) throws DataAccessException {
        //notifie
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean initialAutoCommit = null;
        //liste des champs
        String fieldList = getFieldList();
        try {
            conn = getConnection();
            if (doForceCommit()) {
                initialAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            // With the empty field list this builds "INSERT INTO QUERY () VALUES ()", so the row
            // holds only what the database fills in itself.
            ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (" +
                                       "" + ')');
            //execute
            ps.execute();
            // Commit only when doForceCommit() turned auto-commit off here; other transactions are
            // left to their owner.
            if (!conn.getAutoCommit()) {
                //commit
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IQueryBean", e);
        } finally {
            if (initialAutoCommit != null) {
                // Puts back the auto-commit mode read before the insert; skipped when it was never
                // changed.
                try {conn.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }


    /**
     * charge tous les beans de cette famille ordonnes selon la clause d?faut (incompatible avec filtre)
     *
     * @return liste d'IQueryBean
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    @SuppressWarnings({"unchecked"})
    public List get() throws DataAccessException {
        List retour = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sql;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            //construction de la requ?te
            sql = "SELECT " + getFieldList() + " FROM " + getTableName() + ' ' +
                  getDefaultOrderByClause();
            //appel des objets
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                retour.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Query list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return retour;
    }

    /**
     * vide la table (supprime tous les enregistrements)
     *
     * @throws com.telroren.logipol.model.DataAccessException si l'op?ration ?choue
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            //construction de la requ?te
            ps = conn.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Query", e);
        } finally {
            DbToolkit.clean(conn, ps);
        }
    }

    // colonnes minimales n?cessaires pour insertion ou mise ?jour depuis un
    // {@link IDataResultSet} pour cette famille (aucune)
    public Column[] getColumns() {
        // Empty array, so the paranoid column check in insert() requires no column.
        return new Column[0];
    }

    /**
     * Insertion en masse
     *
     * @param data {@link IDataResultSet} des objets ? ins?rer
     * @throws com.telroren.logipol.model.DataAccessException
     *          => en cas d'erreur (erreur d'acc?s ? la base, donn?es invalides? . . .)
     * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQueryBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
     */
    public void insert(IDataResultSet data) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.insert(data);
    }

    /**
     * Mise ? jour ou insertion en masse (non impl?ment?, la table n'a pas de cle primaire)
     *
     * @param data   {@link IDataResultSet} des objets ? ins?rer
     * @param bForce ignore
     * @throws UnsupportedOperationException toujours
     * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQueryBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
     */
    public void updateOrInsert(IDataResultSet data, boolean bForce) throws DataAccessException {
        // Always throws, whatever the data or bForce; without a primary key a row to update cannot
        // be identified.
        throw new UnsupportedOperationException("Cette op?ration n?cessite une cl? primaire");
    }

    //events
    /**
     * notifie les observers
     *
     * @param type type d'event
     * @param Query query
     */
    protected void contentsChanged(int type, IQueryBean Query) {
        if (isNotifying()) {
            // Notified before the SQL, so listeners hear of inserts that may then fail.
            contentsChanged(new TableEvent(type, getTableName(), Query));
        }
    }
}
