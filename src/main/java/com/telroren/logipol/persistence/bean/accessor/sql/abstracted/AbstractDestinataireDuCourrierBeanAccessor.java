/*
 * Maps rows of the DESTINATAIRE_DU_COURRIER table, whose key is the pair ID_COURRIER and
 * ID_IDENTITE, to and from IDestinataireDuCourrierBean objects. decode turns the current ResultSet
 * row into a bean whose OID holds both key columns. save chooses insert or update from the OID's
 * state, and insert and delete each fire a table event before opening a connection. When
 * doForceCommit is true, those two methods switch off auto-commit, commit after their statement,
 * and restore the earlier mode in finally. The reads, get() and get(OID), build their SQL from
 * getFieldList and getTableName and decode each row they return.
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
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinataireDuCourrierBeanAccessor;
import com.telroren.logipol.model.oid.DestinataireDuCourrierOID;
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

public abstract class AbstractDestinataireDuCourrierBeanAccessor
    extends AbstractAccessor
    implements IAbstractDestinataireDuCourrierBeanAccessor {

    protected AbstractDestinataireDuCourrierBeanAccessor(IContext context) {
        super(context);
    }

	/**
	 * The bean id and the table name are the same string.
	 */
	public String getBeanId() {
	   return "DESTINATAIRE_DU_COURRIER";
	}

    protected String getTableName() {
        return "DESTINATAIRE_DU_COURRIER";
    }

    protected String getFieldList() {
        return "ID_COURRIER, ID_IDENTITE";
    }

    protected String getAllFieldsList() {
        return "ID_COURRIER, ID_IDENTITE";
    }

    /**
     * Because this is empty, get() adds nothing after the table name, so the SQL has no ORDER BY
     * and rows come back in whatever order the database gives.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Overrides the base class hook for building a bean from a row and delegates to decode, so
     * both paths build beans the same way.
     */
    protected IBean createBean(ResultSet results) throws SQLException {
        return decode(results);
    }

    protected IDestinataireDuCourrierBean decode(ResultSet results)
        throws SQLException {

        // The factory is looked up in the shared context on every call rather than being kept in a
        // field.
        IDestinataireDuCourrierBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createDestinataireDuCourrierBean();

        DestinataireDuCourrierOID oid = new DestinataireDuCourrierOID();
        oid.setIdCourrier(results.getString("ID_COURRIER"));
        oid.setIdIdentite(results.getString("ID_IDENTITE"));
        bean.setOID(oid);

        // Clearing the flag marks a freshly read bean as unmodified, so calling save on it
        // unchanged returns without running any SQL.
        bean.resetModified();
        return bean;
    }

    public void save(IDestinataireDuCourrierBean bean)
        throws DataAccessException {
        // A null OID or an OID still marked new goes to insert. Only an existing OID is checked
        // for changes.
        if (
            (bean.getOID() != null) && !bean.getOID().isNew()) {
            if (!bean.isModified()) {
                // This early return also skips the resetModified call below.
                return;
            }
            update(bean);
        } else {
            insert(bean);
        }

        bean.resetModified();
    }

    protected void insert(IDestinataireDuCourrierBean bean)
        throws DataAccessException {

        // The event is fired before the connection is opened, so listeners see it even when the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        InputStream stream = null;
        Boolean wasAutoCommit = null;

        try {
            conn = getConnection();

            // wasAutoCommit stays null unless forcing is on, and the finally block uses that null
            // to decide whether there is a mode to restore.
            if (doForceCommit()) {
                wasAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

    	   	String fieldList = getFieldList();
    	   	stmt =
                conn.prepareStatement(
                "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?)");

            DestinataireDuCourrierOID oid = (DestinataireDuCourrierOID) bean.getOID();

            // Parameters are bound from the bean's getters, not from its OID, and their order must
            // match the two columns in getFieldList.
            prepareString(stmt, 1, IDestinataireDuCourrierBean.IdCourrier, bean.getIdCourrier());
            prepareString(stmt, 2, IDestinataireDuCourrierBean.IdIdentite, bean.getIdIdentite());

            stmt.execute();

            // If forcing is off and the connection is not in auto-commit, no commit happens here
            // and the insert is left to the caller's transaction.
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }

            // A bean saved with no OID gets one built from its own key values. An existing OID is
            // flagged as no longer new, so the next save on this bean takes the update branch in
            // save.
            if (oid == null) {
                DestinataireDuCourrierOID dstDestinataireDuCOU = new DestinataireDuCourrierOID();
                dstDestinataireDuCOU.setIdCourrier(bean.getIdCourrier());
                dstDestinataireDuCOU.setIdIdentite(bean.getIdIdentite());
                bean.setOID(dstDestinataireDuCOU);
            } else {
                oid.setNew(false);
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException(
                "Error while saving IDestinataireDuCourrierBean",
                e);
        } finally {
            // This runs on success and on failure, so the connection's earlier auto-commit mode is
            // always put back once forcing changed it.
            if (wasAutoCommit != null) {
                try {
                    conn.setAutoCommit(wasAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(conn, stmt);
        }
    }

    protected void update(IDestinataireDuCourrierBean bean)
        throws DataAccessException {
        return;
    }

    public void delete(IDestinataireDuCourrierBean bean)
        throws DataAccessException {

        // The check runs before any event or connection, so a bean without an OID causes no side
        // effects.
        if (bean.getOID() == null) {
            throw new DataAccessException(
                "IDestinataireDuCourrierBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean wasAutoCommit = null;

        try {
            conn = getConnection();

            if (doForceCommit()) {
                wasAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            stmt =
                conn.prepareStatement(
                "DELETE FROM " + getTableName() + " WHERE ID_COURRIER=? AND ID_IDENTITE=?");

			// Each key value is bound from the OID, with NULL sent as VARCHAR. A value longer than
			// 36 characters is cut to its first 36; for example, a 40-character id matches rows on
			// characters 0 to 35 only.
			String v;
			// ID_COURRIER
			v = ((DestinataireDuCourrierOID) bean.getOID()).getIdCourrier();
			if (v == null) {
				stmt.setNull(1, Types.VARCHAR);
			} else{
				//NOTNULL
				if (v.length() > 36) {
					v = v.substring(0, 36);
				}
				stmt.setString(1, v);
			}
			// ID_IDENTITE
			v = ((DestinataireDuCourrierOID) bean.getOID()).getIdIdentite();
			if (v == null) {
				stmt.setNull(2, Types.VARCHAR);
			} else{
				//NOTNULL
				if (v.length() > 36) {
					v = v.substring(0, 36);
				}
				stmt.setString(2, v);
			}

            stmt.execute();

            // The commit rule here is the same as in insert: it commits only when forcing is on
            // and auto-commit was switched off.
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException(
                "Error while deleting IDestinataireDuCourrierBean",
                e);
        } finally {
            if (wasAutoCommit != null) {
                try {
                    conn.setAutoCommit(wasAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Reads the whole table with a plain Statement and decodes every row. It returns an empty list
     * when the table is empty.
     */
    public List get() throws DataAccessException {
        List objects = new ArrayList();

        Connection conn = null;
        Statement stmt = null;
        ResultSet results = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            String sql =
                "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " "
                    + getDefaultOrderByClause();
            // With the empty order clause the SQL ends in a trailing space, which the database
            // ignores.
            results = stmt.executeQuery(sql);

            while (results.next()) {
                objects.add(decode(results));
            }

        } catch (SQLException e) {
            throw new DataAccessException(
                "Error while reading DestinataireDuCourrier list",
                e);
        } finally {
            DbToolkit.clean(conn, stmt, results);
        }

        return objects;

    }

    public IDestinataireDuCourrierBean get(OID oid)
        throws DataAccessException, InvalidOIDImplementationException {

        // A null oid also fails instanceof, so it raises InvalidOIDImplementationException rather
        // than a NullPointerException.
        if (!(oid instanceof DestinataireDuCourrierOID)) {
            throw new InvalidOIDImplementationException(
            "Error while reading DestinataireDuCourrier, DestinataireDuCourrierOID implementation is expected");
        }

        DestinataireDuCourrierOID OID = (DestinataireDuCourrierOID) oid;

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet results = null;

        try {
            conn = getConnection();

            stmt =
                conn.prepareStatement(
                "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE ID_COURRIER=? AND ID_IDENTITE=?");

			// Key parameters are bound exactly as in delete, including null handling and the
			// 36-character cut.
			String	v;

			// ID_COURRIER
			v = OID.getIdCourrier();
			if (v == null) {
				stmt.setNull(1, Types.VARCHAR);
			} else{
				//NOTNULL
				if (v.length() > 36) {
					v = v.substring(0, 36);
				}
				stmt.setString(1, v);
			}
			// ID_IDENTITE
			v = OID.getIdIdentite();
			if (v == null) {
				stmt.setNull(2, Types.VARCHAR);
			} else{
				//NOTNULL
				if (v.length() > 36) {
					v = v.substring(0, 36);
				}
				stmt.setString(2, v);
			}

            results = stmt.executeQuery();
            // If no row matches, the method returns null, and the finally block still releases the
            // connection, statement and result set.
            if (!results.next()) {
                return null;
            }

            // Only the first matching row is decoded; any further rows are ignored.
            return decode(results);
        } catch (SQLException e) {
            throw new DataAccessException(
                "Error while reading DestinataireDuCourrier by OID ["
                    + OID.toString()
                    + "]",
                e);
        } finally {
            DbToolkit.clean(conn, stmt, results);
        }
    }

    /**
     * Unlike insert and delete, this fires no table event and does not force a commit. It removes
     * every row in the table without a condition.
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getConnection();
            stmt =
                conn.prepareStatement(
                "delete from " + getTableName());

            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException(
                "Error while clearing DestinataireDuCourrier",
                e);
        } finally {
            DbToolkit.clean(conn, stmt);
        }
    }

    /* Table columns */

	public Column[] getColumns() {
	   // The column order matches the field list used for the SQL statements.
	   return new Column[] {IDestinataireDuCourrierBean.IdCourrier,
                            IDestinataireDuCourrierBean.IdIdentite
                            };
	}

    public void insert(IDataResultSet vals) throws DataAccessException {
        // In paranoid mode the supplied columns are checked against this table's two columns
        // before the base class insert runs.
        if (isParanoid()) {
            QueryUtil.assertColumns(vals, getColumns());
        }
        super.insert(vals);
    }

    public void updateOrInsert(IDataResultSet vals, boolean oidChecked) throws DataAccessException {
        // Uses the same column check as the IDataResultSet insert above before delegating to the
        // base class.
        if (isParanoid()) {
            QueryUtil.assertColumns(vals, getColumns());
        }
        super.updateOrInsert(vals, oidChecked);
    }

    protected void contentsChanged(int eventType, IDestinataireDuCourrierBean bean) {
        // Events are built and sent only while notifying is on, so no TableEvent is created
        // otherwise.
        if (isNotifying()) {
            this.contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }
}
