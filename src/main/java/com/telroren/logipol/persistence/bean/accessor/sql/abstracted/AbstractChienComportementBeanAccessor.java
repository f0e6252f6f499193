/*
 * Maps rows of the CHIEN_COMPORTEMENT table to and from IChienComportementBean objects over JDBC,
 * keyed by the single ID_ETUDE column held in a ChienComportementOID. Reads go through decode,
 * which builds a bean from the current result-set row and clears its modified flag. Writes go
 * through save, which sends beans without an OID, or with a new one, to insert and sends modified
 * persisted beans to update. Each single-row write announces a TableEvent through contentsChanged
 * before its statement runs. When doForceCommit holds, it turns auto-commit off, commits itself
 * and restores the previous mode in finally. Bulk inserts of result sets go to the inherited
 * implementation, with an optional column check first.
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
import com.telroren.logipol.model.bean.IChienComportementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienComportementBeanAccessor;
import com.telroren.logipol.model.oid.ChienComportementOID;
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
 * Helpers it calls but does not define, such as getConnection, generateUID, doForceCommit and the
 * prepare methods, come from its supertypes, and concrete subclasses supply the context.
 */
public abstract class AbstractChienComportementBeanAccessor extends AbstractAccessor implements IAbstractChienComportementBeanAccessor {

    protected AbstractChienComportementBeanAccessor(IContext p_context) {
        super(p_context);
    }

    public String getBeanId() {
        return "CHIEN_COMPORTEMENT";
    }

    protected String getTableName() {
        return "CHIEN_COMPORTEMENT";
    }

    /**
     * Column order here fixes the placeholder positions in insert, which binds indexes 1 to 7 in
     * this same order, and it matches getColumns, so reorder all three together.
     */
    protected String getFieldList() {
        return "ID_ETUDE, DATE_ETUDE, ID_CHIEN, NOTATION, VETERINAIRE, COMMENTAIRE, REFERENCE";
    }

    /**
     * Returns the same list as getFieldList, and the queries in this class use only getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_ETUDE, DATE_ETUDE, ID_CHIEN, NOTATION, VETERINAIRE, COMMENTAIRE, REFERENCE";
    }

    /**
     * Empty, so get() appends only a trailing space and rows come back in whatever order the
     * database returns.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Delegates to decode, so generic callers get the same bean as the typed reads in this class.
     */
    protected IBean createBean(ResultSet p_rs) throws SQLException {
        return decode(p_rs);
    }

    protected IChienComportementBean decode(ResultSet p_rs) throws SQLException {
        // The factory is looked up from the context on every call, so the concrete bean class is
        // whatever the context has registered.
        IBeanFactory v_factory = ((IBeanFactory) m_context.get(IBeanFactory.class));
        IChienComportementBean v_bean = v_factory.createChienComportementBean();

        // The key is decoded into its own OID object rather than through a bean setter, and that
        // OID is attached only after all columns are read.
        ChienComportementOID v_oid = new ChienComportementOID();

        // -------- Decoding OID
        java.lang.String v_idEtude = p_rs.getString("ID_ETUDE");
        v_oid.setIdEtude(v_idEtude);
        // --------

        // -------- Decoding DateEtude

        v_bean.setDateEtude(DbToolkit.getTimestampAsDate(p_rs.getTimestamp("DATE_ETUDE")));
        // --------

        // -------- Decoding IdChien
        java.lang.String v_idChien = p_rs.getString("ID_CHIEN");

        v_bean.setIdChien(v_idChien);
        // --------

        // -------- Decoding Notation
        java.lang.Long v_notation = p_rs.getLong("NOTATION");

        // getLong returns 0 when NOTATION is SQL NULL, so a null notation reads back as 0L, not
        // null.
        v_bean.setNotation(v_notation);
        // --------

        // -------- Decoding Veterinaire
        java.lang.String v_veterinaire = p_rs.getString("VETERINAIRE");

        v_bean.setVeterinaire(v_veterinaire);
        // --------

        // -------- Decoding Commentaire
        java.lang.String v_commentaire = p_rs.getString("COMMENTAIRE");

        v_bean.setCommentaire(v_commentaire);
        // --------

        // -------- Decoding Reference
        java.lang.String v_reference = p_rs.getString("REFERENCE");

        v_bean.setReference(v_reference);
        // --------

        v_bean.setOID(v_oid);

        // Clears any flag the setters above raised, so a freshly read bean counts as unmodified
        // and save skips it until a field changes.
        v_bean.resetModified();

        return v_bean;
    }

    public void save(IChienComportementBean p_bean) throws DataAccessException {
        // A missing OID, or one flagged new, means the row does not exist yet; for example, a bean
        // built by the factory without setOID goes to insert.
        if (p_bean.getOID() == null || p_bean.getOID().isNew()) {
            insert(p_bean);
        } else {
            if (p_bean.isModified()) {
                update(p_bean);
            } else {
                // For an unmodified persisted bean, nothing is written and no event is sent.
                return;
            }
        }
        // insert and update already clear the flag on success, and an exception from either skips
        // this line, leaving the bean modified.
        p_bean.resetModified();

    }

    protected void insert(IChienComportementBean p_bean) throws DataAccessException {
        // The event is sent before the statement runs, so listeners hear of the insert even if the
        // SQL later fails.
        contentsChanged(TableEvent.INSERT, p_bean);
        Connection v_cx = null;
        PreparedStatement v_stmt = null;
        InputStream v_blob_stream = null;
        Boolean v_autocommit = null;
        try {
            v_cx = getConnection();
            // With forced commits, the original auto-commit mode is saved first so finally can put
            // it back.
            if (doForceCommit()) {
                v_autocommit = v_cx.getAutoCommit();
                v_cx.setAutoCommit(false);
            }

            StringBuffer v_query = new StringBuffer();
            String v_field_list = getFieldList();
            // Seven placeholders, one per column in getFieldList.
            v_query.append("INSERT INTO ").append(getTableName()).append(" (").append(v_field_list).append(") VALUES (?,?,?,?,?,?,?)");
            v_stmt = v_cx.prepareStatement(v_query.toString());

            ChienComportementOID v_oid = (ChienComportementOID) p_bean.getOID();
            // OID IdEtude
            String idEtude = null;
            // A key is generated when the bean has no OID or its OID has no ID_ETUDE, and an
            // ID_ETUDE that is present is kept as given.
            if (v_oid == null || v_oid.getIdEtude() == null) {
                // Generating a new OID
                idEtude = generateUID();
                v_stmt.setString(1, idEtude);
                if (v_oid != null) {
                    // An existing OID gets the generated id at once, while a null OID is replaced
                    // only after the insert succeeds.
                    v_oid.setIdEtude(idEtude);
                }
            } else {
                // Using the existing OID
                prepareString(v_stmt, 1, IChienComportementBean.IdEtude, v_oid.getIdEtude());
            }

            prepareDate(v_stmt, 2, IChienComportementBean.DateEtude, p_bean.getDateEtude());
            prepareString(v_stmt, 3, IChienComportementBean.IdChien, p_bean.getIdChien());
            prepareLong(v_stmt, 4, IChienComportementBean.Notation, p_bean.getNotation());
            prepareString(v_stmt, 5, IChienComportementBean.Veterinaire, p_bean.getVeterinaire());
            prepareString(v_stmt, 6, IChienComportementBean.Commentaire, p_bean.getCommentaire());
            prepareString(v_stmt, 7, IChienComportementBean.Reference, p_bean.getReference());

            v_stmt.execute();
            // Commits only when doForceCommit holds and auto-commit is off, which is the state set
            // above.
            if (!v_cx.getAutoCommit() && doForceCommit()) {
                v_cx.commit();
            }
            // For example, a bean with no OID gets a new ChienComportementOID holding the
            // generated id, while a bean whose OID was new just has its flag cleared and keeps any
            // id set above.
            if (v_oid == null) {
                v_oid = new ChienComportementOID();
                v_oid.setIdEtude(idEtude);
                p_bean.setOID(v_oid);
            } else {
                v_oid.setNew(false);
            }
            p_bean.resetModified();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving IChienComportementBean", ex);

        } finally {
            // v_autocommit is non-null only after the connection was obtained and its mode saved,
            // so v_cx is not null here.
            if (v_autocommit != null) {
                try {
                    v_cx.setAutoCommit(v_autocommit.booleanValue());
                } catch (SQLException ex1) {
                    ex1.printStackTrace();
                }
            }
            if (v_blob_stream != null) {
                try {
                    v_blob_stream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            // Connection and statement are handed to DbToolkit.clean whether or not the insert
            // succeeded.
            DbToolkit.clean(v_cx, v_stmt);
        }
    }

    protected void update(IChienComportementBean p_bean) throws DataAccessException {
        // Repeats the modified check, so a direct call on an unchanged bean does nothing and sends
        // no event.
        if (!p_bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, p_bean);
        Connection v_cx = null;
        PreparedStatement v_stmt = null;
        Boolean v_autocommit = null;
        try {
            v_cx = getConnection();
            if (doForceCommit()) {
                v_autocommit = v_cx.getAutoCommit();
                v_cx.setAutoCommit(false);
            }

            StringBuffer v_query = new StringBuffer();
            v_query.append("UPDATE ").append(getTableName()).append(" SET ");
            String v_prefix = v_query.toString();
            v_query = new StringBuffer();
            // The prefix is copied into a fresh buffer before the SET list is appended, which
            // gives the same text as appending directly.
            v_query.append(v_prefix);
            v_query.append("DATE_ETUDE=?, ");
            v_query.append("ID_CHIEN=?, ");
            v_query.append("NOTATION=?, ");
            v_query.append("VETERINAIRE=?, ");
            v_query.append("COMMENTAIRE=?, ");
            v_query.append("REFERENCE=?");
            // ID_ETUDE is the only key column and is never in the SET list, so an update cannot
            // change a row's key.
            v_query.append(" WHERE ID_ETUDE=?");
            v_stmt = v_cx.prepareStatement(v_query.toString());

            prepareDate(v_stmt, 1, IChienComportementBean.DateEtude, p_bean.getDateEtude());
            prepareString(v_stmt, 2, IChienComportementBean.IdChien, p_bean.getIdChien());
            prepareLong(v_stmt, 3, IChienComportementBean.Notation, p_bean.getNotation());
            prepareString(v_stmt, 4, IChienComportementBean.Veterinaire, p_bean.getVeterinaire());
            prepareString(v_stmt, 5, IChienComportementBean.Commentaire, p_bean.getCommentaire());
            prepareString(v_stmt, 6, IChienComportementBean.Reference, p_bean.getReference());

            // The key goes last to match the WHERE placeholder, and a bean with no OID fails here
            // with a NullPointerException, so callers must pass a bean that already has a
            // ChienComportementOID.
            prepareString(v_stmt, 7, IChienComportementBean.IdEtude, ((ChienComportementOID) p_bean.getOID()).getIdEtude());

            v_stmt.execute();
            if (!v_cx.getAutoCommit() && doForceCommit()) {
                v_cx.commit();
            }
            p_bean.resetModified();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving IChienComportementBean", ex);
        } finally {
            if (v_autocommit != null) {
                try {
                    v_cx.setAutoCommit(v_autocommit.booleanValue());
                } catch (SQLException ex1) {
                    ex1.printStackTrace();
                }
            }
            DbToolkit.clean(v_cx, v_stmt);
        }
    }

    public void delete(IChienComportementBean p_bean) throws DataAccessException {
        // Only a null OID is rejected, so an OID still flagged new is sent to the database all the
        // same.
        if (p_bean.getOID() == null) {
            throw new DataAccessException("IChienComportementBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, p_bean);
        Connection v_cx = null;
        PreparedStatement v_stmt = null;
        Boolean v_autocommit = null;
        try {
            v_cx = getConnection();
            if (doForceCommit()) {
                v_autocommit = v_cx.getAutoCommit();
                v_cx.setAutoCommit(false);
            }

            StringBuffer v_query = new StringBuffer();
            v_query.append("DELETE FROM ").append(getTableName()).append(" WHERE ");
            v_query.append("ID_ETUDE=?");
            v_stmt = v_cx.prepareStatement(v_query.toString());

            // Delete using OID
            String v_id1 = ((ChienComportementOID) p_bean.getOID()).getIdEtude();
            // A null key binds SQL NULL, and ID_ETUDE=NULL matches no row in SQL, so nothing is
            // deleted.
            if (v_id1 == null) {
                v_stmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36 before binding; for
                // example, a 40-character id matches the row whose key is its first 36 characters.
                if (v_id1.length() > 36) {
                    v_id1 = v_id1.substring(0, 36);
                }
                v_stmt.setString(1, v_id1);
            }

            // No row count is checked, so deleting a row that does not exist completes without
            // error.
            v_stmt.execute();
            if (!v_cx.getAutoCommit() && doForceCommit()) {
                v_cx.commit();
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while deleting IChienComportementBean", ex);
        } finally {
            if (v_autocommit != null) {
                try {
                    v_cx.setAutoCommit(v_autocommit.booleanValue());
                } catch (SQLException ex1) {
                    ex1.printStackTrace();
                }
            }
            DbToolkit.clean(v_cx, v_stmt);
        }
    }

    public List get() throws DataAccessException {
        // Raw list holding one decoded IChienComportementBean per row, and an empty table yields
        // an empty list, never null.
        List v_set = new ArrayList();
        Connection v_cx = null;
        Statement v_stmt = null;
        ResultSet v_rs = null;
        try {
            v_cx = getConnection();
            v_stmt = v_cx.createStatement();
            StringBuffer v_query = new StringBuffer();
            String v_field_list = getFieldList();
            v_query.append("SELECT ").append(v_field_list).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
            v_rs = v_stmt.executeQuery(v_query.toString());
            while (v_rs.next()) {
                v_set.add(decode(v_rs));
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading ChienComportement list", ex);
        } finally {
            // Releases the result set, statement and connection on both success and failure.
            DbToolkit.clean(v_cx, v_stmt, v_rs);
        }
        return v_set;
    }

    public IChienComportementBean get(OID p_oid) throws DataAccessException, InvalidOIDImplementationException {
        // A null argument is rejected here too, since instanceof is false for null.
        if (!(p_oid instanceof ChienComportementOID)) {
            throw new InvalidOIDImplementationException("Error while reading ChienComportement, ChienComportementOID implementation is expected");
        }
        ChienComportementOID oid = (ChienComportementOID) p_oid;
        Connection v_cx = null;
        PreparedStatement v_stmt = null;
        ResultSet v_rs = null;
        try {
            v_cx = getConnection();
            StringBuffer v_query = new StringBuffer();
            String v_field_list = getFieldList();
            v_query.append("SELECT ").append(v_field_list).append(" FROM ").append(getTableName()).append(" WHERE ");
            v_query.append("ID_ETUDE=?");
            v_stmt = v_cx.prepareStatement(v_query.toString());

            // Looking by OID
            String v_id1 = oid.getIdEtude();
            // Same null and 36-character handling as delete, so get and delete resolve an id to
            // the same row.
            if (v_id1 == null) {
                v_stmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                if (v_id1.length() > 36) {
                    v_id1 = v_id1.substring(0, 36);
                }
                v_stmt.setString(1, v_id1);
            }

            v_rs = v_stmt.executeQuery();
            // No match returns null rather than throwing, and if several rows matched, only the
            // first would be decoded.
            if (!v_rs.next()) {
                return null;
            }
            // The finally block runs after decode has read the row, so the result set is closed
            // only once the bean is built.
            return decode(v_rs);
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading ChienComportement by OID [" + oid.toString() + "]", ex);
        } finally {
            DbToolkit.clean(v_cx, v_stmt, v_rs);
        }
    }

    /**
     * Delete all data in the table.
     */
    public void deleteAll() throws DataAccessException {
        Connection v_cx = null;
        PreparedStatement v_stmt = null;
        try {
            // Unlike the single-row writes, this sends no TableEvent, does not switch off
            // auto-commit and never commits explicitly.
            v_cx = getConnection();
            StringBuffer v_query = new StringBuffer();
            v_query.append("delete from ").append(getTableName());
            v_stmt = v_cx.prepareStatement(v_query.toString());
            v_stmt.executeUpdate();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while clearing ChienComportement", ex);
        } finally {
            DbToolkit.clean(v_cx, v_stmt);
        }
    }

    /**
     * Builds a new array on each call, in the same order as getFieldList, and the bulk insert
     * methods check incoming result sets against it.
     */
    public Column[] getColumns() {
        return new Column[] { IChienComportementBean.IdEtude, IChienComportementBean.DateEtude, IChienComportementBean.IdChien, IChienComportementBean.Notation, IChienComportementBean.Veterinaire,
                IChienComportementBean.Commentaire, IChienComportementBean.Reference };
    }

    /**
     * Insert Rows in the database.
     * @param p_result_set_results the Rows to insert.
     * @throws DataAccessException if an exception occurs while accessing datasource
     */
    public void insert(IDataResultSet p_result_set_results) throws DataAccessException {
        // Checking columns
        if (isParanoid()) {
            // The column check runs only in paranoid mode, and otherwise the result set goes
            // straight to the inherited insert.
            QueryUtil.assertColumns(p_result_set_results, getColumns());
        }
        super.insert(p_result_set_results);
    }

    /**
     * Update or insert Rows in the database.
     * @param p_result_set_results the Rows to insert.
     * @throws DataAccessException if an exception occurs while accessing datasource
     */
    public void updateOrInsert(IDataResultSet p_result_set_results, boolean p_update_existing) throws DataAccessException {
        // Checking columns
        if (isParanoid()) {
            QueryUtil.assertColumns(p_result_set_results, getColumns());
        }
        // p_update_existing is passed through unchanged, after the same paranoid-mode column check
        // as insert.
        super.updateOrInsert(p_result_set_results, p_update_existing);
    }

    protected void contentsChanged(int p_type, IChienComportementBean p_bean) {

        // When notification is off, no event object is built at all, and otherwise the event
        // carries the change type, the table name and the bean.
        if (isNotifying()) {
            // Setting a new event
            contentsChanged(new TableEvent(p_type, getTableName(), p_bean));
        }
    }
}
