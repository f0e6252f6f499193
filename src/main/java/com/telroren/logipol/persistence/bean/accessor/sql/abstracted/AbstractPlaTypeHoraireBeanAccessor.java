/*
 * Maps rows of the PLA_TYPE_HORAIRE table to IPlaTypeHoraireBean objects and back through JDBC.
 * Reads go through getAll and decode into a map keyed by OID, built on first use, and both get
 * methods answer only from that map. Writes go through save, which picks insert or update. Insert,
 * update and delete each notify listeners, run one prepared statement, optionally commit, and then
 * copy the change into the map if it is loaded. The map is the only state the methods share.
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
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypeHoraireBeanAccessor;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;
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
 * Accès aux données de {@link IPlaTypeHoraireBean}
 */
public abstract class AbstractPlaTypeHoraireBeanAccessor
    extends AbstractAccessor
    implements IAbstractPlaTypeHoraireBeanAccessor {
    /**
     * Beans keyed by OID; null means the table has not been loaded yet. Only initCache fills it
     * from the table. After loading, insert, update, delete and deleteAll keep it in step with
     * their own writes, while rows written by other means stay unseen until initCache runs again.
     */
    private Map m_mapCache = null;

    /**
     * @param context        Contexte dans lequel doit être placé cet accesseur
     */
    protected AbstractPlaTypeHoraireBeanAccessor(final IContext context) {
        // The superclass keeps the context; decode later looks the bean factory up in it as
        // m_context.
        super(context);
    }

    /**
     * {@inheritDoc}
     * @return "PLA_TYPE_HORAIRE"
     */
    public String getBeanId() {
        return "PLA_TYPE_HORAIRE";
    }

    /**
     * {@inheritDoc}
     * @return "PLA_TYPE_HORAIRE"
     */
    protected String getTableName() {
        return "PLA_TYPE_HORAIRE";
    }

    /**
     * {@inheritDoc}
     * @return "ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE"
     */
    protected String getFieldList() {
        // Order matters: insert binds parameters 1 to 4 in this column order, and getAll selects
        // these names for decode.
        return "ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE";
    }

    /**
     * {@inheritDoc}
     * @return "ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE"
     */
    protected String getAllFieldsList() {
        return "ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE";
    }

    /**
     * Clause ORDER BY par défaut des requêtes générées.
     *
     * @return "" La requête ne trie pas sur une colonne par défaut
     */
    protected String getDefaultOrderByClause() {
        // With an empty clause getAll ends its query with a trailing space only, so rows come back
        // in whatever order the database returns.
        return "";
    }

    @Override
    protected IBean createBean(final ResultSet rs) throws SQLException {
        // Rows read by the superclass become beans through the same mapping that getAll uses.
        return decode(rs);
    }

    /**
     * Construit un <code>IPlaTypeHoraireBean</code> à partir de la ligne courante.
     */
    protected IPlaTypeHoraireBean decode(final ResultSet rs) throws SQLException {
        // The concrete bean class is chosen by whatever factory the context holds under
        // IBeanFactory.
        IPlaTypeHoraireBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createPlaTypeHoraireBean();
        // The key column goes into a fresh OID, which is attached to the bean only after the other
        // fields are set.
        PlaTypeHoraireOID oid = new PlaTypeHoraireOID();                oid.setIdTypeHoraire(rs.getString("ID_TYPE_HORAIRE"));
        bean.setLibelle(rs.getString("LIBELLE"));
        // JDBC getBoolean and getLong return false and 0 for SQL NULL, so a null ACTIF or COMPTAGE
        // reads back as false or 0.
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setComptage(rs.getLong("COMPTAGE"));
        bean.setOID(oid);
        // Clears the flags raised by the setters above, so save leaves a freshly read bean alone
        // until it is changed.
        bean.resetModified();
        return bean;
    }

    /**
     * {@inheritDoc}
     */
    public void save(final IPlaTypeHoraireBean bean) throws DataAccessException {
        // A bean with no OID or a new OID is inserted. An unmodified bean with an existing OID
        // returns without touching the database, and a modified one is updated.
        if(bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        }
        else if(!bean.isModified()) {
            return;
        }
        else {
            update(bean);
        }
        bean.resetModified();
    }

    /**
     * Persiste un <code>IPlaTypeHoraireBean</code> nouveau dans le datastore.
     *
     * @param   bean    Objet à persister
     *
     * @throws  DataAccessException
     */
    protected void insert(final IPlaTypeHoraireBean bean) throws DataAccessException {
        // Listeners hear of the insert before the SQL runs, so they are notified even if the
        // statement then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement stmt = null;
        InputStream instream = null;
        Boolean saveAutoCommit = null;

        try {
            conn = getConnection();

            // When forcing is on, the current auto-commit value is saved and auto-commit is
            // switched off so the commit below is explicit. saveAutoCommit stays null otherwise,
            // which tells the finally block to leave the setting alone.
            if(doForceCommit()) {
                saveAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            String insertedFields = this.getFieldList();

            String values = "?,?,?,?";

            // Builds INSERT INTO PLA_TYPE_HORAIRE (ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE)
            // VALUES (?,?,?,?).
            stmt = conn.prepareStatement(new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(insertedFields).append(") VALUES (").append(values).append(")").toString());
            PlaTypeHoraireOID oid = (PlaTypeHoraireOID) bean.getOID();
            // IdTypeHoraire non générée
            String idTypeHoraireValue = null;
            // An id already set on the OID is bound as given. Otherwise a value from generateUID
            // is bound and, if an OID exists, written back into it.
            if(oid != null && oid.getIdTypeHoraire() != null) {
                prepareString(stmt, 1, IPlaTypeHoraireBean.IdTypeHoraire, oid.getIdTypeHoraire());
            }
            // IdTypeHoraire générée
            else {
                idTypeHoraireValue = generateUID();
                stmt.setString(1, idTypeHoraireValue);
                if(oid != null) oid.setIdTypeHoraire(idTypeHoraireValue);
            }
            prepareString(stmt, 2, IPlaTypeHoraireBean.Libelle, bean.getLibelle());
            prepareBoolean(stmt, 3, IPlaTypeHoraireBean.Actif, bean.getActif());
            prepareLong(stmt, 4, IPlaTypeHoraireBean.Comptage, bean.getComptage());
            stmt.execute();
            // Commits only when auto-commit is off and forcing is on. With forcing off and
            // auto-commit off, the connection's own transaction decides.
            if(!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
            // Positionne l'OID du bean à partir de IdTypeHoraire généré
            if(oid == null) {
                oid = new PlaTypeHoraireOID();
                oid.setIdTypeHoraire(idTypeHoraireValue);
                bean.setOID(oid);
            }
            else {
                oid.setNew(false);
            }
            // Ajoute le bean dans le cache
            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        } catch(SQLException e) {
            throw new DataAccessException("Error while saving IPlaTypeHoraireBean", e);
        } finally {
            // Puts the saved auto-commit value back even when the SQL failed. Errors here are
            // printed rather than thrown, so they do not replace the exception already in flight.
            if(saveAutoCommit != null) {
                try {
                    conn.setAutoCommit(saveAutoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
            if(instream != null) {
                try {
                    instream.close();
                } catch(Throwable e) {
                    e.printStackTrace();
                }
            }
            // Connection and statement are released on every path, success or failure.
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Persiste un <code>IPlaTypeHoraireBean</code> modifié dans le datastore.
     *
     * @param   bean    Objet à persister
     *
     * @throws  DataAccessException
     */
    protected void update(final IPlaTypeHoraireBean bean) throws DataAccessException {
        // Also guards direct calls that bypass save: an unmodified bean sends no event and runs no
        // SQL.
        if(!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean saveAutoCommit = null;

        try {
            conn = getConnection();
            if(doForceCommit()) {
                saveAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            // UPDATE PLA_TYPE_HORAIRE SET LIBELLE=?, ACTIF=?, COMPTAGE=? WHERE ID_TYPE_HORAIRE=?;
            // the key is only matched, never rewritten.
            stmt =
                conn.prepareStatement(
                    new StringBuffer("UPDATE ").append(getTableName()).append(" SET ").append("LIBELLE=?, ACTIF=?, COMPTAGE=?").append(" WHERE ID_TYPE_HORAIRE=?").toString());

            prepareString(stmt, 1, IPlaTypeHoraireBean.Libelle, bean.getLibelle());
            prepareBoolean(stmt, 2, IPlaTypeHoraireBean.Actif, bean.getActif());
            prepareLong(stmt, 3, IPlaTypeHoraireBean.Comptage, bean.getComptage());
            // The bean must carry a PlaTypeHoraireOID here; its id fills the fourth parameter, the
            // WHERE clause.
            prepareString(stmt, 4, IPlaTypeHoraireBean.IdTypeHoraire, ((PlaTypeHoraireOID) bean.getOID()).getIdTypeHoraire());

            stmt.execute();
            // Force le commit si nécessaire
            if(!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
            // Ajoute le bean dans le cache
            if(isCacheInitialized()) {
                // put replaces any entry already held under the same OID, so the cache points at
                // this bean instance.
                m_mapCache.put(bean.getOID(), bean);
            }
            bean.resetModified();
        } catch(SQLException e) {
            throw new DataAccessException("Error while saving IPlaTypeHoraireBean", e);
        } finally {
            if(saveAutoCommit != null) {
                try {
                    conn.setAutoCommit(saveAutoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void delete(final IPlaTypeHoraireBean bean) throws DataAccessException {
        // Only a missing OID is rejected; an OID still flagged as new is used as it stands.
        if(bean.getOID() == null) {
            throw new DataAccessException("IPlaTypeHoraireBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean saveAutoCommit = null;

        try {
            conn = getConnection();

            if(doForceCommit()) {
                saveAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            stmt = conn.prepareStatement(new StringBuffer("DELETE FROM ").append(getTableName()).append(" WHERE ID_TYPE_HORAIRE=?").toString());

            String idTypeHoraireValue = ((PlaTypeHoraireOID) bean.getOID()).getIdTypeHoraire();
            if(idTypeHoraireValue == null) {
                // A null id is bound as a VARCHAR SQL NULL.
                stmt.setNull(1, Types.VARCHAR);
            }
            else {
                // Tronque la valeur à la taille du champ (36 caractères)
                if(idTypeHoraireValue.length() > 36) {
                    // For example, a 40-character id is cut to its first 36 characters before
                    // being matched.
                    idTypeHoraireValue = idTypeHoraireValue.substring(0, 36);
                }
                stmt.setString(1, idTypeHoraireValue);
            }

            stmt.execute();

            // Force le commit si nécessaire
            if(!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }

            // Supprime le bean du cache
            if(isCacheInitialized()) {
                // Removal relies on the OID's equals and hashCode matching the key stored in the
                // map.
                m_mapCache.remove(bean.getOID());
            }
        } catch(SQLException e) {
            throw new DataAccessException("Error while deleting IPlaTypeHoraireBean", e);
        } finally {
            if(saveAutoCommit != null) {
                try {
                    conn.setAutoCommit(saveAutoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Retourne l'intégralité des lignes de la table <code>PLA_TYPE_HORAIRE</code> sous forme
     * d'une liste d'objets de type <code>IPlaTypeHoraireBean</code>.
     *
     * @return  <code>List</code>
     *
     * @throws  DataAccessException
     */
    protected List getAll() throws DataAccessException {
        List results = new ArrayList();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            // SELECT ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE FROM PLA_TYPE_HORAIRE followed by
            // the default ORDER BY clause; an empty table yields an empty list.
            rs =
                stmt.executeQuery(
                    new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());

            while(rs.next()) {
                IPlaTypeHoraireBean bean = null;
                bean = decode(rs);
                results.add(bean);
            }
        } catch(SQLException e) {
            throw new DataAccessException("Error while reading PlaTypeHoraire list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
        return results;
    }

    /**
     * {@inheritDoc}
     */
    public IPlaTypeHoraireBean get(final OID p_oid) throws DataAccessException {
        // Any other OID type, or null (instanceof is false for null), throws before the cache is
        // touched or loaded.
        if(!(p_oid instanceof PlaTypeHoraireOID)) {
            throw new InvalidOIDImplementationException("Error while reading PlaTypeHoraire, PlaTypeHoraireOID implementation is expected");
        }

        // Récupère l'instance dans le cache, initialisé si nécessaire
        if(!isCacheInitialized()) {
            // The first call loads the whole table. Later calls read only the map, which returns
            // null for an OID it does not hold.
            initCache();
        }
        return (IPlaTypeHoraireBean) m_mapCache.get(p_oid);
    }

    /**
     * {@inheritDoc}
     */
    public List get() throws DataAccessException {
        if(!isCacheInitialized()) {
            initCache();
        }
        // toArray copies the values and Arrays.asList wraps them in a fixed-size list. Later cache
        // changes do not show in it, and its order follows HashMap iteration, not the table.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    /**
     * Indique si le cache est initialisé
     *
     * @return <code>true</code> si le cache est initialisé
     */
    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    /**
     * Initialise ou réinitialise le cache
     *
     * @throws DataAccessException
     */
    protected void initCache() throws DataAccessException {
        // Each call builds a new map from the table, dropping beans cached before. If two rows
        // share an OID, the later row replaces the earlier one.
        List list = getAll();
        m_mapCache = new HashMap();
        for(Iterator iter = list.iterator(); iter.hasNext();) {
            IPlaTypeHoraireBean bean = (IPlaTypeHoraireBean) iter.next();
            m_mapCache.put(bean.getOID(), bean);
        }
    }

    /**
     * Droppe tous les enregistrements de la table <code>PLA_TYPE_HORAIRE</code>.
     * <br>
     * La méthode <code>delete()</code> sur chaque objet particulier est à utiliser si
     * les notifications sont importantes.
     *
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getConnection();
            // Sends no notifications and does not force a commit; a loaded cache is emptied.
            stmt = conn.prepareStatement("delete from " + this.getTableName());
            stmt.executeUpdate();
            if(isCacheInitialized()) {
                // Clearing instead of setting the field to null keeps the cache loaded but empty,
                // so get does not reload it.
                m_mapCache.clear();
            }
        } catch(SQLException e) {
            throw new DataAccessException("Error while clearing PlaTypeHoraire", e);
        } finally {
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Column[] getColumns() {
        // Same order as getFieldList: ID_TYPE_HORAIRE, LIBELLE, ACTIF, COMPTAGE.
        return new Column[] {IPlaTypeHoraireBean.IdTypeHoraire, IPlaTypeHoraireBean.Libelle, IPlaTypeHoraireBean.Actif, IPlaTypeHoraireBean.Comptage,};
    }

    /**
     * {@inheritDoc}
     */
    public void insert(final IDataResultSet drs) throws DataAccessException {
        if(isParanoid()) {
            // In paranoid mode the result set's columns are checked against getColumns before the
            // superclass inserts them.
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.insert(drs);
    }

    /**
     * {@inheritDoc}
     */
    public void updateOrInsert(final IDataResultSet drs, final boolean insertOnly) throws DataAccessException {
        if(isParanoid()) {
            // The same column check as insert, applied before the superclass updates or inserts.
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.updateOrInsert(drs, insertOnly);
    }

    /**
     * Notifie les écouteurs d'un changement de données
     *
     * @param type  Voir {@link TableEvent#INSERT}, {@link TableEvent#UPDATE}, {@link TableEvent#DELETE}
     * @param bean  Bean modélisant l'enregistrement modifié
     *
     * @see    TableEvent
     */
    protected void contentsChanged(final int type, final IPlaTypeHoraireBean bean) {
        // The TableEvent is built only when notification is on; otherwise nothing is sent.
        if(isNotifying()) {
            contentsChanged(new TableEvent(type, getTableName(), bean));
        }
    }
}
