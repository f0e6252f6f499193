/*
 * SQL accessor for the EQUIPAGE table. It maps each row to an IEquipageBean whose OID carries
 * ID_EQUIPAGE, and the bean fields carry the other four columns. save routes a bean to insert or
 * update depending on its OID and modified flag. get and get(OID) read rows back through decode.
 * Each write method first fires a TableEvent when notifying is on, and when doForceCommit is true
 * it turns auto-commit off, commits, and restores the previous mode in finally.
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
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEquipageBeanAccessor;
import com.telroren.logipol.model.oid.EquipageOID;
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
 * Accesseur SQL de la table EQUIPAGE.
 */
public abstract class AbstractEquipageBeanAccessor extends AbstractAccessor implements IAbstractEquipageBeanAccessor {


    /**
     * Constructeur.
     * 
     * @param context
     *          le contexte.
     */
    protected AbstractEquipageBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public String getBeanId() {
        return "EQUIPAGE";
    }

    /**
     * Accesseur de la table associe.
     * 
     * @return le table associe.
     */
    protected String getTableName() {
        return "EQUIPAGE";
    }

    /**
     * The column order here must match the five placeholders in insert and the bind indices 1 to
     * 5, so an override must keep the same five columns in the same order.
     */
    protected String getFieldList() {
    	return "ID_EQUIPAGE, ID_BRIGADE, NOM, ID_CHEF_EQUIPAGE, ACTIF" ;
    }
    
    protected String getAllFieldsList() {
    	return "ID_EQUIPAGE, ID_BRIGADE, NOM, ID_CHEF_EQUIPAGE, ACTIF";
    }

    /**
     * get() appends this value right after the FROM clause, so an empty value leaves rows in
     * database order. An override must supply a whole clause such as "ORDER BY NOM".
     */
    protected String getDefaultOrderByClause() {
		return "";		
	}
	
    /**
     * {@inheritDoc}
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        // Delegates to decode, so every generic read through the base accessor yields the same
        // IEquipageBean mapping.
        return decode(rs);
    }

    /**
     * Fabrique d'IEquipageBean.
     * <br> suivant l'implémentation
     * @param rs
     *          le resultset.
     * @return le bean creé.
     */
    protected IEquipageBean decode(ResultSet rs) throws SQLException {
        // The factory Class object is looked up once and cached in the static beanFactoryClass
        // field, then used as the key to fetch the factory instance from the context.
        IEquipageBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createEquipageBean();
        // ID_EQUIPAGE goes into the OID rather than onto the bean, because the OID identifies the
        // row for update, delete and get(OID).
        EquipageOID oid = new EquipageOID();
        /* IdEquipage */
        oid.setIdEquipage(rs.getString("ID_EQUIPAGE"));
        /* IdBrigade  */
        bean.setIdBrigade(rs.getString("ID_BRIGADE"));
        /* Nom  */
        bean.setNom(rs.getString("NOM"));
        /* IdChefEquipage  */
        bean.setIdChefEquipage(rs.getString("ID_CHEF_EQUIPAGE"));
        /* Actif  */
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setOID(oid);
        // The setters above would otherwise leave a freshly read bean flagged as modified, and
        // save would then issue a needless UPDATE.
        bean.resetModified();
        return bean;
    }

    /**
     * {@inheritDoc}
     */
    public void save(IEquipageBean bean) throws DataAccessException {
        // A null or new OID means the row is not in the table yet, so it is inserted. An existing
        // but unmodified bean returns early without touching the database or its flag.
        if ((bean.getOID() == null) || bean.getOID().isNew()) {
            insert(bean);
        } else if (bean.isModified()) {
            update(bean);
        } else {
            return;
        }
        bean.resetModified();
    }

    protected void insert(IEquipageBean bean) throws DataAccessException {
        // Listeners are notified before the connection is opened, so the event is sent even when
        // the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement ps = null;
        InputStream i = null;
        Boolean autoCommitMode = null;
        try {
            con = getConnection();
            // autoCommitMode stays null unless commit is forced, and the finally block uses that
            // null to skip restoring the mode.
            if (doForceCommit()) {
                autoCommitMode = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fields = getFieldList();
            StringBuffer sql = new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(fields).append(") ").append("VALUES (?,?,?,?,?)");
            ps = con.prepareStatement(sql.toString());
            EquipageOID oid = (EquipageOID) bean.getOID();
            String uid = null;
            // Example: a bean whose OID exists but has a null id gets a generated uid bound to
            // parameter 1 and written into the OID. A bean with no OID at all gets its OID built
            // after the insert succeeds.
            if ((oid == null) || (oid.getIdEquipage() == null)) {
                uid = generateUID();
                ps.setString(1, uid);
                if (oid != null) {
                    oid.setIdEquipage(uid);
                }
            } else {
                // A caller-assigned id is kept and bound through prepareString with its column
                // descriptor.
                prepareString(ps, 1, IEquipageBean.IdEquipage, oid.getIdEquipage());
            }
            prepareString(ps, 2, IEquipageBean.IdBrigade, bean.getIdBrigade());
            prepareString(ps, 3, IEquipageBean.Nom, bean.getNom());
            prepareString(ps, 4, IEquipageBean.IdChefEquipage, bean.getIdChefEquipage());
            prepareBoolean(ps, 5, IEquipageBean.Actif, bean.getActif());
            ps.execute();
            // When commit is forced, auto-commit was switched off above, so this commits.
            // Otherwise the connection's own mode decides.
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            if (oid == null) {
                oid = new EquipageOID();
                oid.setIdEquipage(uid);
                bean.setOID(oid);
            } else {
                // Clearing the new flag makes a later save take the update branch instead of
                // inserting the same key again.
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IEquipageBean", e);
        } finally {
            // Restores the caller's auto-commit mode whether the statement succeeded or threw.
            if (autoCommitMode != null) {
                try {
                    con.setAutoCommit(autoCommitMode);
                } catch (SQLException ee) {
                    ee.printStackTrace();
                }
            }
            if (i != null) {
                try {
                    i.close();
                } catch (Throwable ee) {
                    ee.printStackTrace();
                }
            }
            // Closes the statement and connection on every path, including after a
            // DataAccessException.
            DbToolkit.clean(con, ps);
        }
    }

    protected void update(IEquipageBean bean) throws DataAccessException {
        // An unmodified bean fires no event and runs no SQL.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement ps = null;
        Boolean autoCommitMode = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                autoCommitMode = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sql = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");
            // The four SET columns take parameters 1 to 4 and the WHERE key takes parameter 5, so
            // the binds below must follow this order.
            sql.append("ID_BRIGADE=?, ").append("NOM=?, ").append("ID_CHEF_EQUIPAGE=?, ").append("ACTIF=?").append(" WHERE ").append("ID_EQUIPAGE=?");
            ps = con.prepareStatement(sql.toString());
            prepareString(ps, 1, IEquipageBean.IdBrigade, bean.getIdBrigade());
            prepareString(ps, 2, IEquipageBean.Nom, bean.getNom());
            prepareString(ps, 3, IEquipageBean.IdChefEquipage, bean.getIdChefEquipage());
            prepareBoolean(ps, 4, IEquipageBean.Actif, bean.getActif());
            // The row is matched only by the id held in the bean's OID.
            prepareString(ps, 5, IEquipageBean.IdEquipage, ((EquipageOID) bean.getOID()).getIdEquipage());
            ps.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IEquipageBean", e);
        } finally {
            if (autoCommitMode != null) {
                try {
                    con.setAutoCommit(autoCommitMode);
                } catch (SQLException ee) {
                    ee.printStackTrace();
                }
            }
            DbToolkit.clean(con, ps);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void delete(IEquipageBean bean) throws DataAccessException {
        // A bean without an OID cannot name a row, so it is refused before any event is fired.
        if (bean.getOID() == null) {
            throw new DataAccessException("IEquipageBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection con = null;
        PreparedStatement ps = null;
        Boolean autoCommitMode = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                autoCommitMode = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sql = new StringBuffer("DELETE FROM ").append(getTableName()).append(" WHERE ").append("ID_EQUIPAGE=?");
            ps = con.prepareStatement(sql.toString());
            String str = null;
            str = ((EquipageOID) bean.getOID()).getIdEquipage();
            if (str == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36 before binding. For
                // example, a 40-character id matches on its first 36 characters.
                if (str.length() > 36) {
                    str = str.substring(0, 36);
                }
                ps.setString(1, str);
            }
            ps.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IEquipageBean", e);
        } finally {
            if (autoCommitMode != null) {
                try {
                    con.setAutoCommit(autoCommitMode);
                } catch (SQLException ee) {
                    ee.printStackTrace();
                }
            }
            DbToolkit.clean(con, ps);
        }
    }

    /**
     * {@inheritDoc}
     */
    public List get() throws DataAccessException {
        // Rows are decoded one by one, so an empty table yields an empty list, never null.
        List list = new ArrayList();
        Connection con = null;
        Statement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            ps = con.createStatement();
            // Example: with the default empty clause this builds "SELECT ID_EQUIPAGE, ID_BRIGADE,
            // NOM, ID_CHEF_EQUIPAGE, ACTIF FROM EQUIPAGE " with a trailing space.
            StringBuffer sql = new StringBuffer("SELECT ").append(getFieldList()).append(" ").append("FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            rs = ps.executeQuery(sql.toString());
            while (rs.next()) {
                list.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Equipage list", e);
        } finally {
            DbToolkit.clean(con, ps, rs);
        }
        return list;
    }

    public IEquipageBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // A null OID also fails this instanceof test, so it raises
        // InvalidOIDImplementationException rather than a NullPointerException.
        if (!(oid instanceof EquipageOID)) {
            throw new InvalidOIDImplementationException("Error while reading Equipage, EquipageOID implementation is expected");
        }
        EquipageOID equipageOid = (EquipageOID) oid;
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            StringBuffer sql = new StringBuffer("SELECT ").append(getFieldList()).append(" ").append("FROM ").append(getTableName()).append(" ").append("WHERE ").append("ID_EQUIPAGE=?");
            ps = con.prepareStatement(sql.toString());
            String str = equipageOid.getIdEquipage();
            if (str == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Applies the same 36-character cut as delete, so both look up the same key.
                if (str.length() > 36) {
                    str = str.substring(0, 36);
                }
                ps.setString(1, str);
            }
            rs = ps.executeQuery();
            // Only the first matching row is decoded. The return inside try still runs the finally
            // cleanup.
            if (rs.next()) {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Equipage by OID [" + equipageOid.toString() + "]", e);
        } finally {
            DbToolkit.clean(con, ps, rs);
        }
        // Reached when no row matches the id.
        return null;
    }

    /**
     * Supprime toutes les lignes de la table.
     * 
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection();
            /* "delete from <table>" */
            StringBuffer sql = new StringBuffer("delete from ").append(getTableName());
            ps = con.prepareStatement(sql.toString());
            // Removes every row with a single statement. It fires no TableEvent and does not use
            // the forced-commit handling of the other writes.
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Equipage", e);
        } finally {
            DbToolkit.clean(con, ps);
        }
    }

    /**
     * Accesseur des colonnes de la table.
     */
    public Column[] getColumns() {
        // Lists the columns in the same order as getFieldList, and in paranoid mode the generic
        // insert and updateOrInsert hand this set to QueryUtil.assertColumns.
        return new Column[] { IEquipageBean.IdEquipage, IEquipageBean.IdBrigade, IEquipageBean.Nom, IEquipageBean.IdChefEquipage, IEquipageBean.Actif };
    }

    /**
     * {@inheritDoc}
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // The column check runs only in paranoid mode, before the base class performs the insert.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }

    /**
     * {@inheritDoc}
     */
    public void updateOrInsert(IDataResultSet rs, boolean force) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, force);
    }

    /**
     * Notifie un changement du contenu de la table.
     *
     * @param type
     * @param b
     */
    protected void contentsChanged(int type, IEquipageBean b) {
        // When notifying is off, no TableEvent object is created at all.
        if (!isNotifying()) {
            return;
        }
        contentsChanged(new TableEvent(type, getTableName(), b));
    }

    /** <code>beanFactoryClass</code>. */
    static Class beanFactoryClass;

    /**
     * Class loader.
     * 
     * @param name
     *          le nom de la classe.
     * @return la classe.
     */
    static Class loadClass(String name) {
        // A missing class surfaces as an unchecked NoClassDefFoundError carrying the
        // ClassNotFoundException as its cause.
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, so the outer catch receives it and passes it to
                // rethrow instead of declaring it.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            // rethrow never returns normally. Writing "throw" here lets the compiler see that this
            // method ends by throwing.
            throw rethrow(t);
        }
    }

    /**
     * Relance l'exception sans la déclarer.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked or not, leave without a throws
        // clause. The RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
