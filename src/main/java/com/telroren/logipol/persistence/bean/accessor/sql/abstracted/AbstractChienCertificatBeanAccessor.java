/*
 * Maps rows of the CHIEN_CERTIFICAT table to IChienCertificatBean objects and back over JDBC,
 * holding the certificate id in a ChienCertificatOID rather than in the bean's own fields. decode
 * turns one result-set row into a bean and serves both the list read and the by-id read. save
 * sends a bean to insert when its OID is absent or new, and to update otherwise. The insert,
 * update and delete methods first raise a TableEvent through contentsChanged and then open their
 * own connection; when doForceCommit holds, they switch auto-commit off, commit after executing
 * and restore the saved setting in finally. The field list, the insert placeholders and getColumns
 * all share one column order.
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
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCertificatBeanAccessor;
import com.telroren.logipol.model.oid.ChienCertificatOID;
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
import java.util.List;

/**
 * JDBC based accessor for IChienCertificatBean
 */
public abstract class AbstractChienCertificatBeanAccessor extends AbstractAccessor
        implements
        IAbstractChienCertificatBeanAccessor {
    /**
     * Only the context is passed up; decode later reads the bean factory from the context held in
     * m_context.
     */
    protected AbstractChienCertificatBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Returns the same name as getTableName, so the bean id and the table name stay identical.
     */
    public String getBeanId() {
        return "CHIEN_CERTIFICAT";
    }

    protected String getTableName() {
        return "CHIEN_CERTIFICAT";
    }

    /**
     * This column order fixes the meaning of placeholders 1 to 6 in insert; decode reads columns
     * by name, so reordering here matters only for insert.
     */
    protected java.lang.String getFieldList() {
        return "ID_DU_CERTIFICAT, ID_CHIEN, TYPE, REFERENCE, DATE_CERTIFICAT, VETERINAIRE";
    }

    /**
     * Returns the same six columns as getFieldList, so both strings must be changed together when
     * a column is added.
     */
    protected java.lang.String getAllFieldsList() {
        return "ID_DU_CERTIFICAT, ID_CHIEN, TYPE, REFERENCE, DATE_CERTIFICAT, VETERINAIRE";
    }

    /**
     * Because this is empty, the SELECT built by get() ends in a trailing space and returns rows
     * in whatever order the database chooses.
     */
    protected java.lang.String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Overrides the superclass hook with decode, so rows read through it and through this class's
     * get methods become identical beans.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Builds a fresh bean through the IBeanFactory found in the context under its Class object;
     * that class is resolved by classForName on first use and cached in iBeanFactoryClass. The
     * primary key goes only into a new ChienCertificatOID, which is set on the bean after the
     * other columns. JDBC getLong yields 0 for SQL NULL, so a row with no TYPE decodes to type 0.
     */
    protected IChienCertificatBean decode(ResultSet rs) throws SQLException {
        IChienCertificatBean bean = ((IBeanFactory) m_context.get((iBeanFactoryClass == null) ? (iBeanFactoryClass = classForName(
                "com.telroren.logipol.model.bean.IBeanFactory")) :
                iBeanFactoryClass)).createChienCertificatBean();
        final ChienCertificatOID oid = new ChienCertificatOID();
        // IDDUCERTIFICAT
        oid.setIdDuCertificat(rs.getString("ID_DU_CERTIFICAT"));
        // IDCHIEN
        bean.setIdChien(rs.getString("ID_CHIEN"));
        // TYPE
        bean.setType(rs.getLong("TYPE"));
        // REFERENCE
        bean.setReference(rs.getString("REFERENCE"));
        // DATECERTIFICAT
        bean.setDateCertificat(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CERTIFICAT")));
        // VETERINAIRE
        bean.setVeterinaire(rs.getString("VETERINAIRE"));
        // On force l'OID
        bean.setOID(oid);
        // Clears the modified flag so the freshly read bean starts out unmodified; both save and
        // update skip the UPDATE while the flag stays clear.
        bean.resetModified();
        return bean;
    }

    /**
     * A null or new OID always leads to insert, whatever the modified flag says. A bean with a
     * stored, unmodified OID returns here with no SQL and no event. Every other bean goes to
     * update.
     */
    public void save(IChienCertificatBean bean) throws DataAccessException {
        if ((bean.getOID() == null) || bean.getOID().isNew()) {
            insert(bean);
        } else {
            if (!bean.isModified()) {
                return;
            }
            update(bean);
        }
        // Reached only after a successful insert or update, since a failure throws
        // DataAccessException first.
        bean.resetModified();
    }

    /**
     * The TableEvent is raised before the connection is even opened, so listeners hear of the
     * insert even if the statement then fails.
     */
    protected void insert(IChienCertificatBean bean) throws DataAccessException {

        // Informations log
        contentsChanged(TableEvent.INSERT, bean);

        Connection dbc = null;
        PreparedStatement pst = null;
        InputStream is = null;
        // autoCommit stays null unless doForceCommit holds; the finally block uses that null to
        // tell whether there is a setting to restore.
        Boolean autoCommit = null;
        try {
            dbc = getConnection();
            // Si on force les commit, sauvegarde autoCommit
            if (doForceCommit()) {
                autoCommit = dbc.getAutoCommit();
                // Passage en autoCommit false
                dbc.setAutoCommit(false);
            }
            // Creation du statement
            final java.lang.String fieldList = getFieldList();
            // The six placeholders follow getFieldList: ID_DU_CERTIFICAT, ID_CHIEN, TYPE,
            // REFERENCE, DATE_CERTIFICAT, VETERINAIRE.
            pst = dbc.prepareStatement(new StringBuffer().append("INSERT INTO ").append(
                    getTableName()).append(" (").append(fieldList).append(") VALUES (?,?,?,?,?,?)").toString());
            ChienCertificatOID oid = (ChienCertificatOID) bean.getOID();
            String uid = null;
            // Remplissage colonne par colonne
            // IDDUCERTIFICAT
            if ((oid == null) || (oid.getIdDuCertificat() == null)) {
                // A missing OID or missing id gets a generated UID. An existing OID receives that
                // UID at once, so it carries the key even if execution later fails.
                uid = generateUID();
                pst.setString(1, uid);
                if (oid != null) {
                    oid.setIdDuCertificat(uid);
                }
            } else {
                // OID non null et données non nulles, on peut utiliser l'OID
                prepareString(pst, 1, IChienCertificatBean.IdDuCertificat, oid.getIdDuCertificat());
            }
            // IDCHIEN
            prepareString(pst, 2, IChienCertificatBean.IdChien, bean.getIdChien());
            // TYPE
            prepareLong(pst, 3, IChienCertificatBean.Type, bean.getType());
            // REFERENCE
            prepareString(pst, 4, IChienCertificatBean.Reference, bean.getReference());
            // DATECERTIFICAT
            prepareDate(pst, 5, IChienCertificatBean.DateCertificat, bean.getDateCertificat());
            // VETERINAIRE
            prepareString(pst, 6, IChienCertificatBean.Veterinaire, bean.getVeterinaire());
            // Exécution du statement
            pst.execute();
            // Si l'autocommit n'est pas actif et que l'on force les commit, commit
            if (!dbc.getAutoCommit() && doForceCommit()) {
                // Committing only when auto-commit is off and forcing is on leaves a caller's own
                // transaction untouched whenever doForceCommit is false.
                dbc.commit();
            }
            // Without an OID, the bean gets a new one holding the generated UID. With one, the id
            // was already set above, so the OID is only marked as no longer new and the next save
            // goes to update.
            if (oid == null) {
                final ChienCertificatOID oid2 = new ChienCertificatOID();
                // Set to new value
                oid2.setIdDuCertificat(uid);
                bean.setOID(oid2);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IChienCertificatBean", e);
        } finally {
            // Restores the caller's auto-commit setting even after a failure; an error here is
            // only printed, so it cannot replace the exception already being thrown.
            if (autoCommit != null) {
                try {
                    dbc.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(dbc, pst);
        }
    }

    /**
     * Repeats the modified check, so a direct call on an unmodified bean neither raises an event
     * nor touches the database.
     */
    protected void update(IChienCertificatBean bean) throws DataAccessException {
        if (!bean.isModified()) {
            return;
        }

        // Informations log
        contentsChanged(TableEvent.UPDATE, bean);

        Connection dbc = null;
        PreparedStatement pst = null;
        Boolean autoCommit = null;
        try {
            dbc = getConnection();
            // Si on force les commit, sauvegarde autoCommit
            if (doForceCommit()) {
                autoCommit = dbc.getAutoCommit();
                // Passage en autoCommit false
                dbc.setAutoCommit(false);
            }
            // Creation du statement
            final String preQuery = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ").toString();
            // The id column is not in the SET list; it is bound last, as parameter 6 of the WHERE
            // clause, from the bean's OID, so that OID must be a non-null ChienCertificatOID.
            pst = dbc.prepareStatement(new StringBuffer().append(preQuery).append("ID_CHIEN=?, TYPE=?, REFERENCE=?, DATE_CERTIFICAT=?, VETERINAIRE=?").append(" WHERE ID_DU_CERTIFICAT=?").toString());
            // Remplissage colonne par colonne
            // IDCHIEN
            prepareString(pst, 1, IChienCertificatBean.IdChien, bean.getIdChien());
            // TYPE
            prepareLong(pst, 2, IChienCertificatBean.Type, bean.getType());
            // REFERENCE
            prepareString(pst, 3, IChienCertificatBean.Reference, bean.getReference());
            // DATECERTIFICAT
            prepareDate(pst, 4, IChienCertificatBean.DateCertificat, bean.getDateCertificat());
            // VETERINAIRE
            prepareString(pst, 5, IChienCertificatBean.Veterinaire, bean.getVeterinaire());
            // IDDUCERTIFICAT
            prepareString(pst, 6, IChienCertificatBean.IdDuCertificat, ((ChienCertificatOID) bean.getOID()).getIdDuCertificat());
            // Exécution du statement
            pst.execute();
            // Si l'autocommit n'est pas actif et que l'on force les commit, commit
            if (!dbc.getAutoCommit() && doForceCommit()) {
                dbc.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IChienCertificatBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    dbc.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(dbc, pst);
        }
    }

    /**
     * Only a null OID is rejected. An OID with a null id binds SQL NULL, and because
     * ID_DU_CERTIFICAT=NULL is never true in SQL, the statement then deletes nothing and raises no
     * error.
     */
    public void delete(IChienCertificatBean bean) throws DataAccessException {
        if (bean.getOID() == null) {
            throw new DataAccessException("IChienCertificatBean must have an OID to be deleted");
        }

        // Informations log
        contentsChanged(TableEvent.DELETE, bean);

        Connection dbc = null;
        PreparedStatement pst = null;
        Boolean autoCommit = null;
        try {
            dbc = getConnection();
            // Si on force les commit, sauvegarde autoCommit
            if (doForceCommit()) {
                autoCommit = dbc.getAutoCommit();
                // Passage en autoCommit false
                dbc.setAutoCommit(false);
            }
            // Creation du statement
            pst = dbc.prepareStatement(new StringBuffer().append("DELETE FROM ").append(
                    getTableName()).append(" WHERE ID_DU_CERTIFICAT=?").toString());
            String c = ((ChienCertificatOID) bean.getOID()).getIdDuCertificat();
            if (c == null) {
                pst.setNull(1, Types.VARCHAR);
            } else {
                // Check length and crop to 36th char if needed
                if (c.length() > 36) {
                    // Ids longer than 36 characters are cut to their first 36, so a 40-character
                    // id is matched by its 36-character prefix.
                    c = c.substring(0, 36);
                }
                pst.setString(1, c);
            }
            // Exécution du statement
            pst.execute();
            // Si l'autocommit n'est pas actif et que l'on force les commit, commit
            if (!dbc.getAutoCommit() && doForceCommit()) {
                dbc.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IChienCertificatBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    dbc.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(dbc, pst);
        }
    }

    /**
     * Reads every row with an unfiltered SELECT over getFieldList and decodes each one; an empty
     * table gives an empty list, never null.
     */
    public java.util.List get() throws DataAccessException {
        List beans = new ArrayList();
        Connection dbc = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            dbc = getConnection();
            // A plain Statement is enough because this query takes no parameters.
            st = dbc.createStatement();
            // Execute query
            rs = st.executeQuery(
                    new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                            getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
            while (rs.next()) {
                beans.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ChienCertificat list", e);
        } finally {
            DbToolkit.clean(dbc, st, rs);
        }
        return beans;
    }

    /**
     * A null oid also fails the instanceof test, so it raises InvalidOIDImplementationException
     * rather than a NullPointerException.
     */
    public IChienCertificatBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        IChienCertificatBean bean = null;
        // Check OID implementations
        if (!(oid instanceof ChienCertificatOID)) {
            throw new InvalidOIDImplementationException(
                    "Error while reading ChienCertificat, ChienCertificatOID implementation is expected");
        }
        final ChienCertificatOID qoid = (ChienCertificatOID) oid;
        Connection dbc = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            dbc = getConnection();
            // Create statement and execute query
            pst = dbc.prepareStatement(
                    new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                            getTableName()).append(" WHERE ID_DU_CERTIFICAT=?").toString());
            // The id is bound as in delete: null becomes SQL NULL and matches no row, and anything
            // longer than 36 characters is truncated to 36.
            String c = qoid.getIdDuCertificat();
            if (c == null) {
                pst.setNull(1, Types.VARCHAR);
            } else {
                // Check length and crop to 36th char if needed
                if (c.length() > 36) {
                    c = c.substring(0, 36);
                }
                pst.setString(1, c);
            }
            rs = pst.executeQuery();
            // No matching row returns null, and the finally block still cleans up. If several rows
            // matched, only the first would be decoded.
            if (!rs.next()) {
                return null;
            }
            bean = decode(rs);
        } catch (SQLException e) {
            throw new DataAccessException(new StringBuffer().append("Error while reading ChienCertificat by OID [").append(
                    qoid.toString()).append("]").toString(), e);
        } finally {
            DbToolkit.clean(dbc, pst, rs);
        }
        return bean;
    }

    /**
     * Deletes all lines of the CHIEN_CERTIFICAT table.<br>
     * <b>Use it with caution!</b>
     *
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        Connection dbc = null;
        PreparedStatement pst = null;
        try {
            dbc = getConnection();
            // Execute query
            pst = dbc.prepareStatement(new StringBuffer().append("delete from ").append(
                    getTableName()).toString());
            // Unlike the single-row writes, this neither raises a TableEvent nor switches
            // auto-commit, so whether the deletion is committed depends on the connection's own
            // setting.
            pst.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ChienCertificat", e);
        } finally {
            DbToolkit.clean(dbc, pst);
        }
    }

    /**
     * Same order as getFieldList. A new array is built on each call, so a caller can alter it
     * without affecting other callers.
     */
    public Column[] getColumns() {
        return new Column[]{
                IChienCertificatBean.IdDuCertificat, IChienCertificatBean.IdChien, IChienCertificatBean.Type, IChienCertificatBean.Reference, IChienCertificatBean.DateCertificat, IChienCertificatBean.Veterinaire};
    }

    /**
     * In paranoid mode, the incoming result set's columns are checked against getColumns before
     * the superclass inserts it; otherwise it passes straight through.
     */
    public void insert(IDataResultSet result) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(result, getColumns());
        }
        super.insert(result);
    }

    /**
     * Applies the same paranoid column check as insert, then delegates with ignoreErrors
     * unchanged.
     */
    public void updateOrInsert(IDataResultSet result, boolean ignoreErrors) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(result, getColumns());
        }
        super.updateOrInsert(result, ignoreErrors);
    }

    // Cached IBeanFactory class, resolved lazily
    static Class iBeanFactoryClass;

    /**
     * The event is built only while notifying is on, so a silent accessor allocates nothing; it
     * carries the type constant, the table name and the bean.
     */
    protected void contentsChanged(int type, IChienCertificatBean bean) {
        if (!isNotifying()) {
            return;
        }
        contentsChanged(new TableEvent(type, getTableName(), bean));
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original cause attached, so decode can resolve the factory class without declaring a checked
     * exception.
     */
    static Class classForName(String p0) {
        try {
            return Class.forName(p0);
        } catch (ClassNotFoundException x1) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}
