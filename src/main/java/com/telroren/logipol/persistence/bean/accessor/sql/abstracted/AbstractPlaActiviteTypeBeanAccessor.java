/*
 * Maps rows of the PLA_ACTIVITE_TYPE table to IPlaActiviteTypeBean objects and writes beans back
 * with JDBC insert, update and delete statements keyed on ID_TYPE_ACTIVITE. Reads go through a
 * lazily built in-memory map from OID to bean, which is filled by one full-table query on first
 * use and then kept in step by every insert, update and delete made through this accessor. save
 * decides between insert and update from the OID state. Each write first sends a table change
 * event, then optionally forces its own commit by switching auto-commit off and restoring it
 * afterwards. Bulk result-set imports are checked against the column list and then passed to the
 * base accessor.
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
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaActiviteTypeBeanAccessor;
import com.telroren.logipol.model.oid.PlaActiviteTypeOID;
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
 * BeanAccessor that works with a single table containing the bean data.
 **/
public abstract class AbstractPlaActiviteTypeBeanAccessor extends AbstractAccessor implements IAbstractPlaActiviteTypeBeanAccessor {

    /**
     * Cache of every row keyed by OID; null means not loaded yet, so isCacheInitialized is just a
     * null test and writes skip the cache until the first read builds it.
     */
    private Map m_mapCache;

	/** Instantiate an accessor */
    protected AbstractPlaActiviteTypeBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "PLA_ACTIVITE_TYPE";
    }

    protected String getTableName() {
        return "PLA_ACTIVITE_TYPE";
    }

    protected String getFieldList() {
        // Column order here is the order of the fifteen placeholders and parameter indexes in
        // insert, so any column change must update both together.
        return "ID_TYPE_ACTIVITE, ID_TYPE_HORAIRE_PRIM, ID_TYPE_HORAIRE, DEBUT_JOUR, DEBUT_HEURE, DEBUT_MINUTE, FIN_JOUR, FIN_HEURE, FIN_MINUTE, LIBELLE, COULEUR_THEME, MINUTES_REPOS, MINUTES_TRAVAIL, ABREVIATION, ACTIF";
    }

    protected String getAllFieldsList() {
       return "ID_TYPE_ACTIVITE, ID_TYPE_HORAIRE_PRIM, ID_TYPE_HORAIRE, DEBUT_JOUR, DEBUT_HEURE, DEBUT_MINUTE, FIN_JOUR, FIN_HEURE, FIN_MINUTE, LIBELLE, COULEUR_THEME, MINUTES_REPOS, MINUTES_TRAVAIL, ABREVIATION, ACTIF";
    }

	/** Default order by is blank; you can hardcode a value by overriding  */
	protected String getDefaultOrderByClause() {
		// Appended after the table name in getAll, so a non-empty override must start with ORDER
		// BY.
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
        // Lets the base accessor build beans through the same row mapping used by getAll.
        return decode(rs);
    }

    protected IPlaActiviteTypeBean decode(ResultSet rs) throws SQLException {
		// The factory is looked up in the context by its interface class, which is resolved once
		// and then kept in the static field for later calls.
		IPlaActiviteTypeBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory") : beanFactoryClass)).createPlaActiviteTypeBean();
		PlaActiviteTypeOID oid = new PlaActiviteTypeOID();
		oid.setIdTypeActivite(rs.getString("ID_TYPE_ACTIVITE"));
		bean.setIdTypeHorairePrim(rs.getString("ID_TYPE_HORAIRE_PRIM"));
		bean.setIdTypeHoraire(rs.getString("ID_TYPE_HORAIRE"));
		// JDBC getLong returns 0 and getBoolean returns false for SQL NULL, so a null column comes
		// back as 0 or false, not as a missing value.
		bean.setDebutJour(rs.getLong("DEBUT_JOUR"));
		bean.setDebutHeure(rs.getLong("DEBUT_HEURE"));
		bean.setDebutMinute(rs.getLong("DEBUT_MINUTE"));
		bean.setFinJour(rs.getLong("FIN_JOUR"));
		bean.setFinHeure(rs.getLong("FIN_HEURE"));
		bean.setFinMinute(rs.getLong("FIN_MINUTE"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setCouleurTheme(rs.getString("COULEUR_THEME"));
		bean.setMinutesRepos(rs.getLong("MINUTES_REPOS"));
		bean.setMinutesTravail(rs.getLong("MINUTES_TRAVAIL"));
		bean.setAbreviation(rs.getString("ABREVIATION"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setOID(oid);
		// Clears the change flags set by the setters above, so a freshly read bean counts as
		// unmodified and save skips it until a field is changed.
		bean.resetModified();
		return bean;
	}

    public void save(IPlaActiviteTypeBean bean) throws DataAccessException {
        // A bean with no OID, or with an OID still marked new, has no row yet and is inserted;
        // otherwise the existing row is updated.
        if (bean.getOID()==null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            // An unchanged persisted bean returns at once, with no event and no database access.
            if (!bean.isModified()) return;
            update(bean);
        }
        bean.resetModified();
    }

    protected void insert(IPlaActiviteTypeBean bean) throws DataAccessException {
        // The event goes out before the statement runs, so listeners are told even when the insert
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean doCommit = null;
        try {
            conn = getConnection();
            // When a forced commit is wanted, the prior auto-commit mode is saved so the finally
            // block can restore it.
            if (doForceCommit()) {
                    doCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            // Fifteen placeholders, one per column in getFieldList, in the same order.
            String sql = "INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            ps = conn.prepareStatement(sql);
            PlaActiviteTypeOID oid = (PlaActiviteTypeOID) bean.getOID();
            String generatedID = null;
            // An existing key is kept; otherwise a new UID is generated and, when an OID object
            // exists, written into it before the insert.
            if(oid!=null && oid.getIdTypeActivite()!=null){
                prepareString(ps, 1, IPlaActiviteTypeBean.IdTypeActivite, oid.getIdTypeActivite());
            }
            else{
                generatedID = generateUID();
                ps.setString(1, generatedID);
                if(oid!=null)oid.setIdTypeActivite(generatedID);
            }
            prepareString(ps, 2, IPlaActiviteTypeBean.IdTypeHorairePrim, bean.getIdTypeHorairePrim());
            prepareString(ps, 3, IPlaActiviteTypeBean.IdTypeHoraire, bean.getIdTypeHoraire());
            prepareLong(ps, 4, IPlaActiviteTypeBean.DebutJour, bean.getDebutJour());
            prepareLong(ps, 5, IPlaActiviteTypeBean.DebutHeure, bean.getDebutHeure());
            prepareLong(ps, 6, IPlaActiviteTypeBean.DebutMinute, bean.getDebutMinute());
            prepareLong(ps, 7, IPlaActiviteTypeBean.FinJour, bean.getFinJour());
            prepareLong(ps, 8, IPlaActiviteTypeBean.FinHeure, bean.getFinHeure());
            prepareLong(ps, 9, IPlaActiviteTypeBean.FinMinute, bean.getFinMinute());
            prepareString(ps, 10, IPlaActiviteTypeBean.Libelle, bean.getLibelle());
            prepareString(ps, 11, IPlaActiviteTypeBean.CouleurTheme, bean.getCouleurTheme());
            prepareLong(ps, 12, IPlaActiviteTypeBean.MinutesRepos, bean.getMinutesRepos());
            prepareLong(ps, 13, IPlaActiviteTypeBean.MinutesTravail, bean.getMinutesTravail());
            prepareString(ps, 14, IPlaActiviteTypeBean.Abreviation, bean.getAbreviation());
            prepareBoolean(ps, 15, IPlaActiviteTypeBean.Actif, bean.getActif());
            ps.execute();
            // Commits only for a forced commit; if auto-commit was already off and no force is
            // asked, committing is left to whoever owns the connection.
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // A bean that came with no OID gets a new one carrying the generated key; an existing
            // OID is only marked as no longer new, so a later save updates it.
            if(oid == null){
                oid = new PlaActiviteTypeOID();
                oid.setIdTypeActivite(generatedID);
                bean.setOID(oid);
            }
            else{
                oid.setNew(false);
            }
            // The cache is only kept in step once built; if it was never loaded, the next read
            // loads the row from the table anyway.
            if (isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IPlaActiviteTypeBean", e);
        } finally {
        	// doCommit is non-null only if auto-commit was switched off above, so only then is the
        	// connection put back to its earlier mode.
        	if (doCommit != null) {
				try {
					conn.setAutoCommit(doCommit.booleanValue());
				} catch (SQLException e) {
					// Nothing to do
					e.printStackTrace();
    			}
        	}
            if (is!=null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Releases the connection and statement on both the success and failure paths.
            DbToolkit.clean(conn, ps);
        }
    }

    protected void update(IPlaActiviteTypeBean bean) throws DataAccessException {
        // Repeats the modified check because subclasses can call update directly without going
        // through save.
        if (!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean doCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                    doCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String sql = "UPDATE "+getTableName()+" SET ";
            // The fourteen non-key columns take parameters 1 to 14 in this order and the key is
            // parameter 15 in the WHERE clause.
            sql += "ID_TYPE_HORAIRE_PRIM=?, ID_TYPE_HORAIRE=?, DEBUT_JOUR=?, DEBUT_HEURE=?, DEBUT_MINUTE=?, FIN_JOUR=?, FIN_HEURE=?, FIN_MINUTE=?, LIBELLE=?, COULEUR_THEME=?, MINUTES_REPOS=?, MINUTES_TRAVAIL=?, ABREVIATION=?, ACTIF=?"+" WHERE ID_TYPE_ACTIVITE=?";
            ps = conn.prepareStatement(sql);
            prepareString(ps, 1, IPlaActiviteTypeBean.IdTypeHorairePrim, bean.getIdTypeHorairePrim());
            prepareString(ps, 2, IPlaActiviteTypeBean.IdTypeHoraire, bean.getIdTypeHoraire());
            prepareLong(ps, 3, IPlaActiviteTypeBean.DebutJour, bean.getDebutJour());
            prepareLong(ps, 4, IPlaActiviteTypeBean.DebutHeure, bean.getDebutHeure());
            prepareLong(ps, 5, IPlaActiviteTypeBean.DebutMinute, bean.getDebutMinute());
            prepareLong(ps, 6, IPlaActiviteTypeBean.FinJour, bean.getFinJour());
            prepareLong(ps, 7, IPlaActiviteTypeBean.FinHeure, bean.getFinHeure());
            prepareLong(ps, 8, IPlaActiviteTypeBean.FinMinute, bean.getFinMinute());
            prepareString(ps, 9, IPlaActiviteTypeBean.Libelle, bean.getLibelle());
            prepareString(ps, 10, IPlaActiviteTypeBean.CouleurTheme, bean.getCouleurTheme());
            prepareLong(ps, 11, IPlaActiviteTypeBean.MinutesRepos, bean.getMinutesRepos());
            prepareLong(ps, 12, IPlaActiviteTypeBean.MinutesTravail, bean.getMinutesTravail());
            prepareString(ps, 13, IPlaActiviteTypeBean.Abreviation, bean.getAbreviation());
            prepareBoolean(ps, 14, IPlaActiviteTypeBean.Actif, bean.getActif());
            // Expects a non-null OID; save only reaches update when the OID exists and is not new.
            PlaActiviteTypeOID oid = (PlaActiviteTypeOID) bean.getOID();
            prepareString(ps, 15, IPlaActiviteTypeBean.IdTypeActivite, oid.getIdTypeActivite());
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // Puts the same bean object into the cache, so later cached reads return this
            // instance.
            if (isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IPlaActiviteTypeBean", e);
        } finally {
        	if (doCommit != null) {
				try {
					conn.setAutoCommit(doCommit.booleanValue());
				} catch (SQLException e) {
					// Nothing to do
					e.printStackTrace();
    			}
        	}
            DbToolkit.clean(conn, ps);
        }
    }

    public void delete(IPlaActiviteTypeBean bean) throws DataAccessException {
        // Rejects a bean without an OID before any event is sent or connection opened.
        if (bean.getOID() == null) throw new DataAccessException("IPlaActiviteTypeBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean doCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                    doCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String sql = "DELETE FROM "+getTableName()+" WHERE ID_TYPE_ACTIVITE=?";
            ps = conn.prepareStatement(sql);
            PlaActiviteTypeOID oid = (PlaActiviteTypeOID) bean.getOID();
            String id = oid.getIdTypeActivite();
            if (id == null) {
                // Under SQL rules a comparison with NULL is never true, so a null key deletes no
                // row.
                ps.setNull(1, Types.VARCHAR);
            } else {
                //truncate
                if(id.length() > 36) id = id.substring(0, 36);
                // For example, a 40-character key is bound as its first 36 characters.
                ps.setString(1, id);
            }
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // Removes the entry under the bean's OID so cached reads no longer return the deleted
            // row.
            if (isCacheInitialized()) m_mapCache.remove(bean.getOID());
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IPlaActiviteTypeBean", e);
        } finally {
        	if (doCommit != null) {
				try {
					conn.setAutoCommit(doCommit.booleanValue());
				} catch (SQLException e) {
					// Nothing to do
					e.printStackTrace();
    			}
        	}
            DbToolkit.clean(conn, ps);
        }
    }

    protected List getAll() throws DataAccessException {
        List list = new ArrayList();
        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            st = conn.createStatement();
            // Reads every row with no WHERE clause; each row is turned into a bean by decode.
            rs = st.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause());
            while (rs.next()) list.add(decode(rs));
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading PlaActiviteType list", e);
        } finally {
            DbToolkit.clean(conn, st, rs);
        }
        return list;
    }

	public IPlaActiviteTypeBean get(OID oid) throws DataAccessException {
        // The type check runs before the cache is touched, so a wrong OID class fails without
        // loading the table.
        if (!(oid instanceof PlaActiviteTypeOID)) throw new InvalidOIDImplementationException("Error while reading PlaActiviteType, PlaActiviteTypeOID implementation is expected");
        //On cache
        if (!isCacheInitialized()) initCache();
        // Returns null when no cached row has an equal OID.
        return (IPlaActiviteTypeBean) m_mapCache.get(oid);
    }

    public List get() throws DataAccessException {
        if (!isCacheInitialized()) initCache();
        // Copies the cached values into a fixed-size list, in the map's iteration order, not in
        // the table's order.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // The map is assigned only after loading, so if getAll() fails the cache stays
        // uninitialized and the next call retries.
        Map map = new HashMap();
        List list = getAll();
        for (Iterator it = list.iterator(); it.hasNext();) {
            IPlaActiviteTypeBean bean = (IPlaActiviteTypeBean) it.next();
            // Rows whose OIDs are equal share one map entry, and the later row wins.
            map.put(bean.getOID(), bean);
        }
        m_mapCache = map;
    }

    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            // Removes every row without firing change events or forcing auto-commit, then clears
            // the cache.
            ps = conn.prepareStatement("delete from "+getTableName());
            ps.executeUpdate();
            // The cache is emptied only after the delete succeeds and stays built, so a later get
            // returns an empty result without re-reading the table.
            if (isCacheInitialized()) m_mapCache.clear();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing PlaActiviteType", e);
        } finally {
            DbToolkit.clean(conn, ps);
        }
    }

    public Column[] getColumns() {
	    // Column order matches getFieldList and is the list checked against incoming result sets.
	    return new Column[] {
            IPlaActiviteTypeBean.IdTypeActivite,
            IPlaActiviteTypeBean.IdTypeHorairePrim,
            IPlaActiviteTypeBean.IdTypeHoraire,
            IPlaActiviteTypeBean.DebutJour,
            IPlaActiviteTypeBean.DebutHeure,
            IPlaActiviteTypeBean.DebutMinute,
            IPlaActiviteTypeBean.FinJour,
            IPlaActiviteTypeBean.FinHeure,
            IPlaActiviteTypeBean.FinMinute,
            IPlaActiviteTypeBean.Libelle,
            IPlaActiviteTypeBean.CouleurTheme,
            IPlaActiviteTypeBean.MinutesRepos,
            IPlaActiviteTypeBean.MinutesTravail,
            IPlaActiviteTypeBean.Abreviation,
            IPlaActiviteTypeBean.Actif};
    }

	/**
	 * {@inheritDoc}
	 */
    public void insert(IDataResultSet rs) throws DataAccessException {
    	// In paranoid mode the result set's columns are checked against getColumns before the base
    	// class inserts its rows.
    	if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        super.insert(rs);
    }

	/**
	 * {@inheritDoc}
	 */
    public void updateOrInsert(IDataResultSet rs, boolean separateTransactions) throws DataAccessException {
    	// Same column check as insert, then the base class updates or inserts each row.
    	if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        super.updateOrInsert(rs, separateTransactions);
    }

    /**
    * Sends a change event with the indicated type and bean
    * @param eventType Type (one of {@link TableEvent TableEvent} constants)
    * @param bean Bean that has changed contents
    */
    protected void contentsChanged(int eventType, IPlaActiviteTypeBean bean) {
        // Returns before building the event when notification is turned off.
        if (!isNotifying()) return;
        contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }

    /**
     * Resolved lazily in decode and then reused; the unsynchronised check means two threads may
     * both resolve it, which yields the same Class object.
     */
    static Class beanFactoryClass;

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an unchecked error that keeps the
            // original exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
