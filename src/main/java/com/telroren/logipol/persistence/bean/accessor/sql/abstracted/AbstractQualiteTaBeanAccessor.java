package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IQualiteTaBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteTaBeanAccessor;
import com.telroren.logipol.model.oid.QualiteTaOID;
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
import java.util.List;
import java.util.Map;

/**
 * accesseur sur la table QualiteTa.
 */
public abstract class AbstractQualiteTaBeanAccessor
        extends AbstractAccessor
        implements IAbstractQualiteTaBeanAccessor {

    /**
     * cache
     */
    private Map m_mapCache;

    ///////////////////////////////////////////////////////////////////
    //** constructeurs

    /**
     * constructeur par defaut
     *
     * @param context contexte
     */
    protected AbstractQualiteTaBeanAccessor(IContext context) {
        super(context);
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes abstraites

    /**
     * identifiant du bean (pour le contexte)
     *
     * @return QUALITE_TA
     */
    public String getBeanId() {
        return "QUALITE_TA";
    }

    /**
     * retourne le nom de la table associee
     *
     * @return QUALITE_TA
     */
    protected String getTableName() {
        return "QUALITE_TA";
    }

    /**
     * renvoit les noms des champs
     *
     * @return liste complete des champs, separes par des virgules. Jamais null
     */
    protected String getFieldList() {
        return "ID_QUALITE_TA, LIBELLE, ACTIF";
    }

    /**
     * renvoit les noms des champs SANS "distinct"
     *
     * @return liste complete des champs, separes par des virgules. Jamais null
     */
    protected String getAllFieldsList() {

        return "ID_QUALITE_TA, LIBELLE, ACTIF";
    }

    /**
     * renvoit la clause "order by" par defaut
     *
     * @return chaine vide (aucun tri par defaut)
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * cree le bean depuis une ligne de resultat
     *
     * @param rs resultat courant
     * @return QualiteTaBean
     * @throws java.sql.SQLException s'il y a une erreur lors de la lecture sur le bean
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes utilitaires

    /**
     * cree un bean a partir d'une ligne de result set
     *
     * @param rs resultat courant
     * @return QualiteTaBean
     * @throws java.sql.SQLException s'il y a une erreur SQL
     */
    protected IQualiteTaBean decode(ResultSet rs) throws SQLException {
        // The bean comes from the context's IBeanFactory, so the concrete bean class is chosen
        // there, not here.
        IQualiteTaBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createQualiteTaBean();
        //oid
        QualiteTaOID oid = new QualiteTaOID();
        // The key lives in a fresh QualiteTaOID attached to the bean, not in a bean field; column
        // names must match getFieldList().
        oid.setIdQualiteTa(rs.getString("ID_QUALITE_TA"));
        //champ 'Libelle'
        bean.setLibelle(rs.getString("LIBELLE"));
        //champ 'Actif'
        bean.setActif(rs.getBoolean("ACTIF"));
        //aucun foreignkey
        bean.setOID(oid);
        // Setters above mark the bean modified; clearing the flag makes a freshly read bean look
        // unchanged, so save() skips the update until something is set.
        bean.resetModified();
        return bean;
    }

    ///////////////////////////////////////////////////////////////////
    //** methodes d'implemtation

    /**
     * sauvegarde la qualite (ajout/modif auto)
     *
     * @param qualite QualiteTa
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la sauvegarde
     */
    public void save(IQualiteTaBean qualite) throws DataAccessException {
        //c'est une insertion
        if ((qualite.getOID() == null) || (qualite.getOID().isNew())) {
            // A bean with no OID, or an OID still flagged new, is always inserted, even if it was
            // not modified.
            insert(qualite);
        } else {
            //c'est update
            if (!qualite.isModified()) {
                // An existing bean with no pending changes issues no SQL and leaves the cache
                // untouched.
                return;
            }
            update(qualite);
        }
        // Clears the flag again after insert or update.
        qualite.resetModified();
    }

    /**
     * insere une qualite
     *
     * @param qualite Qualite
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    protected void insert(IQualiteTaBean qualite) throws DataAccessException {
        //notifie
        contentsChanged(TableEvent.INSERT, qualite);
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
            // The three placeholders follow getFieldList() order: id, libelle, actif. Changing the
            // field list means changing these indexes too.
            ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (" +
                                       "?,?,?" + ')');
            //gestion de l'oid
            QualiteTaOID oid = (QualiteTaOID) qualite.getOID();
            String qualite_id = null;
            //champ 'qualite_id'
            if ((oid == null) || (oid.getIdQualiteTa() == null)) {
                // A missing id is generated here and written back into an existing OID, so the
                // caller sees the key actually stored.
                qualite_id = generateUID();
                ps.setString(1, qualite_id);
                if (oid != null) {
                    oid.setIdQualiteTa(qualite_id);
                }
            } else {
                // A caller-supplied id is kept as is, so two inserts of the same id reach the
                // database twice.
                prepareString(ps, 1, IQualiteTaBean.IdQualiteTa, oid.getIdQualiteTa());
            }
            //champ 'Libelle'
            prepareString(ps, 2, IQualiteTaBean.Libelle, qualite.getLibelle());
            //champ 'Actif'
            prepareBoolean(ps, 3, IQualiteTaBean.Actif, qualite.getActif());
            //execute
            ps.execute();
            // Commit only when this method turned auto-commit off itself; a connection already
            // outside auto-commit without doForceCommit() is left to its owner to commit.
            if (!conn.getAutoCommit()) {
                //commit
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            //on en fait un nouveau OID
            if (oid == null) {
                // A bean that came in with no OID gets one holding the generated id.
                oid = new QualiteTaOID();
                oid.setIdQualiteTa(qualite_id);
                qualite.setOID(oid);
            } else {
                // Marks an existing OID as stored, so the next save() takes the update path
                // instead of inserting again.
                oid.setNew(false);
            }
            //sauvegarde dans le cache si existe
            if (isCacheInitialized()) {
                // The cache is only kept in sync once it has been built; before that, the next
                // get() reads the table anyway.
                m_mapCache.put(qualite.getOID(), qualite);
            }
            qualite.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IQualiteTaBean", e);
        } finally {
            // Restores the caller's auto-commit mode only if it was changed above; null means it
            // was never read.
            if (initialAutoCommit != null) {
                try {conn.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Releases the statement and connection whether or not the insert failed.
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * met a jour une qualite
     *
     * @param qualite Qualite
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    protected void update(IQualiteTaBean qualite) throws DataAccessException {
        //inutile d'upadter l'enregistrement si rien n'a change
        if (!qualite.isModified()) {
            // Repeats the check from save(), since update() can be called directly by subclasses.
            return;
        }
        //notifie
        contentsChanged(TableEvent.UPDATE, qualite);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean initialAutoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                initialAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String upperClause = "UPDATE " + getTableName() + " SET ";
            //construction requete
            ps = conn.prepareStatement(upperClause +
                                       "LIBELLE=?, ACTIF=?" +
                                       " WHERE ID_QUALITE_TA=?");
            //champ 'Libelle'
            prepareString(ps, 1, IQualiteTaBean.Libelle, qualite.getLibelle());
            //champ 'Actif'
            prepareBoolean(ps, 2, IQualiteTaBean.Actif, qualite.getActif());
            //le truc de l'oid!
            prepareString(ps, 3, IQualiteTaBean.IdQualiteTa, ((QualiteTaOID) qualite.getOID()).getIdQualiteTa());
            //execute
            ps.execute();
            if (!conn.getAutoCommit()) {
                //commit
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            //sauvegarde dans le cache si existe
            if (isCacheInitialized()) {
                // The bean instance itself is stored, so later in-memory changes show in get()
                // results before they are saved.
                m_mapCache.put(qualite.getOID(), qualite);
            }
            qualite.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IQualiteTaBean", e);
        } finally {
            if (initialAutoCommit != null) {
                try {conn.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Supprime une qualite
     *
     * @param qualite Qualite
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    public void delete(IQualiteTaBean qualite) throws DataAccessException {
        //l'oid est obligatoire!
        if (qualite.getOID() == null) {
            // Checked before any notification or SQL, so no DELETE event is sent for a bean that
            // cannot be deleted.
            throw new DataAccessException("IQualiteTaBean must have an OID to be deleted");
        }
        //notifie
        contentsChanged(TableEvent.DELETE, qualite);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean initialAutoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                initialAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String sql = "DELETE FROM " + getTableName() + " WHERE ID_QUALITE_TA=?";
            //construction de la requete
            ps = conn.prepareStatement(sql);
            String tmpField;
            //le truc de l'oid!
            tmpField = ((QualiteTaOID) qualite.getOID()).getIdQualiteTa();
            if (tmpField == null) {
                // A null id binds SQL NULL; "ID_QUALITE_TA=?" is never true for NULL, so nothing
                // is deleted.
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (tmpField.length() > 36) {
                    // Ids longer than 36 characters are cut to their first 36 before matching,
                    // e.g. a 40-character id matches the row holding its first 36.
                    tmpField = tmpField.substring(0, 36);
                }
                ps.setString(1, tmpField);
            }
            //execute
            ps.execute();
            if (!conn.getAutoCommit()) {
                //commit
                if (doForceCommit()) {
                    conn.commit();
                }
            }
            //suppression du cache si existe
            if (isCacheInitialized()) {
                // The cache is keyed by OID, so removal relies on OID equality with the key used
                // at load time.
                m_mapCache.remove(qualite.getOID());
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IQualiteTaBean", e);
        } finally {
            if (initialAutoCommit != null) {
                try {conn.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * charge tous les beans de cette famille ordonnes selon la clause defaut (incompatible avec filtre)
     *
     * @return liste d'IQualiteTaBean
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    @SuppressWarnings({"unchecked"})
    protected List getAll() throws DataAccessException {
        List retour = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sql;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            //construction de la requete
            sql = "SELECT " + getFieldList() + " FROM " + getTableName() + ' ' +
                  getDefaultOrderByClause();
            //appel des objets
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Each row goes through decode(), so the select list must contain the columns
                // decode() reads.
                retour.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading QualiteTa list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return retour;
    }

    /**
     * charge un bean de cette famille en fonction de son OID
     *
     * @param aOid l'oid associe
     * @return l'objet demande
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur durant la requete
     */
    public IQualiteTaBean get(OID aOid) throws DataAccessException {
        //l'argument d'entree doit avoir ete genere par cette factory
        if (!(aOid instanceof QualiteTaOID)) {
            throw new InvalidOIDImplementationException("Error while reading QualiteTa, QualiteTaOID implementation is expected");
        }
        //cache
        if (!isCacheInitialized()) {
            // The first lookup loads the whole table into memory; later lookups never go back to
            // the database.
            initCache();
        }
        // Returns null when no row has that OID.
        return (IQualiteTaBean) m_mapCache.get(aOid);
    }

    /**
     * @return cache
     * @throws com.telroren.logipol.model.DataAccessException si erreur lors de la lecture de la base
     */
    @SuppressWarnings({"unchecked"})
    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }
        // Returns a fixed-size copy of the cached beans in HashMap order, not the default
        // order-by; adding to or removing from it throws.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    /**
     * @return true si le cache est initialise
     */
    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    /**
     * construit le cache
     *
     * @throws com.telroren.logipol.model.DataAccessException s'il y a une erreur SQL
     */
    @SuppressWarnings({"unchecked"})
    protected void initCache() throws DataAccessException {
        // The map is assigned only after loading, so if getAll() fails, isCacheInitialized() still
        // reports false and the next call reads the table again.
        Map map = new HashMap();
        for (IQualiteTaBean o : (List<IQualiteTaBean>) getAll()) {
            map.put(o.getOID(), o);
        }
        m_mapCache = map;
    }

    /**
     * vide la table (supprime tous les enregistrements)
     *
     * @throws com.telroren.logipol.model.DataAccessException si l'operation echoue
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            //construction de la requete
            ps = conn.prepareStatement("delete from " + getTableName());
            // Rows are removed in the database; an already-built cache is emptied as well.
            ps.executeUpdate();
            if (isCacheInitialized()) {
                m_mapCache.clear();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing QualiteTa", e);
        } finally {
            DbToolkit.clean(conn, ps);
        }
    }

    // colonnes minimales necessaires pour insertion ou mise a jour depuis un
    // {@link IDataResultSet} pour cette famille
    public Column[] getColumns() {
        // Same three columns, in the same order, as getFieldList().
        return new Column[] {IQualiteTaBean.IdQualiteTa,IQualiteTaBean.Libelle,IQualiteTaBean.Actif};
    }

    /**
     * Insertion en masse
     *
     * @param data {@link IDataResultSet} des objets a inserer
     * @throws com.telroren.logipol.model.DataAccessException en cas d'erreur (erreur d'acces a la base, donnees invalides
     *                                                      . . .)
     * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteTaBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
     */
    public void insert(IDataResultSet data) throws DataAccessException {
        if (isParanoid()) {
            // The column check runs only in paranoid mode; otherwise a short result set reaches
            // super.insert() unchecked.
            QueryUtil.assertColumns(data, getColumns());
        }
        super.insert(data);
    }

    /**
     * Mise a jour ou insertion en masse
     *
     * @param data   {@link IDataResultSet} des objets a inserer
     * @param bForce si true => toutes les valeurs de tous les objets seront ecrites meme si elles sont null (d'habitude,
     *               les valeurs nulles sont occultees)
     * @throws com.telroren.logipol.model.DataAccessException en cas d'erreur (erreur d'acces a la base, donnees invalides
     *                                                      . . .)
     * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteTaBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
     */
    public void updateOrInsert(IDataResultSet data, boolean bForce) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.updateOrInsert(data, bForce);
    }

    //events
    /**
     * notifier les observers
     *
     * @param type type d'event
     * @param qualite   bean
     */
    protected void contentsChanged(int type, IQualiteTaBean qualite) {
        if (isNotifying()) {
            // Events are sent before the SQL runs, so listeners are told even when the statement
            // then fails.
            contentsChanged(new TableEvent(type, getTableName(), qualite));
        }
    }
}
