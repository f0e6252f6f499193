/*
 * Maps rows of the INTERVENANT_MC table to beans and back through JDBC. Rows are keyed by the pair
 * ID_AGENT and ID_MC, and ID_EQUIPAGE is the only other column. Reads go through decode, which
 * builds each bean from the bean factory held in the context and gives it a composite OID; save
 * chooses insert or update from the state of that OID. Each write fires a table event first when
 * notifying, then opens its own connection, optionally turns off auto-commit, runs one prepared
 * statement, commits under the force-commit setting and restores auto-commit in its finally block.
 * Generic result-set inserts and upserts can be checked against getColumns before going to the
 * inherited accessor.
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
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractIntervenantMcBeanAccessor;
import com.telroren.logipol.model.oid.IntervenantMcOID;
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
 * SQL accessor for {@link IIntervenantMcBean} rows of the INTERVENANT_MC table.
*/
public abstract class AbstractIntervenantMcBeanAccessor extends AbstractAccessor implements IAbstractIntervenantMcBeanAccessor {

    /**
     * The context is handed to the superclass; decode later reads the bean factory from the
     * inherited m_context, so it expects the context to hold an IBeanFactory entry.
     */
    protected AbstractIntervenantMcBeanAccessor(IContext context) {
        super(context);
    }

    /** 
     * @return INTERVENANT_MC
     */
    public String getBeanId() {
        // Same value as getTableName, but the two are separate methods, so overriding one leaves
        // the other unchanged.
        return "INTERVENANT_MC";
    }

    /**
     * Every SQL statement below concatenates this name, so overriding it redirects all reads and
     * writes of this accessor.
     */
    protected String getTableName() {
        return "INTERVENANT_MC";
    }

    /**
     * @return the list of fields to use (including the ID fields)
     */
    protected String getFieldList() {
        // The column order here fixes the placeholder order in insert: positions 1 to 3 bind
        // ID_AGENT, ID_MC and ID_EQUIPAGE, so adding a column here means adding a placeholder and
        // a bind there.
        return "ID_AGENT, ID_MC, ID_EQUIPAGE";
    }

    /**
     * @return all the fields
     */
    protected String getAllFieldsList() {
        return "ID_AGENT, ID_MC, ID_EQUIPAGE";
    }

    /**
     * Empty, so get() appends only a trailing space and rows come back in whatever order the
     * database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Constructs an {@link IIntervenantMcBean} from the specified ResultSet
     * @param rs The ResultSet to decode
     * @return The {@link IIntervenantMcBean} constructed
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        // Routes the inherited generic row reading through decode, so both paths build beans the
        // same way.
        return (decode(rs));
    }

    protected IIntervenantMcBean decode(ResultSet rs) throws SQLException {
        // The factory class is resolved once and cached in the static beanFactoryClass, then used
        // as the key to fetch the factory from the context.
        IIntervenantMcBean bean = ((IBeanFactory)m_context.get(beanFactoryClass==null?(beanFactoryClass=AbstractIntervenantMcBeanAccessor.lookupClass("com.telroren.logipol.model.bean.IBeanFactory")):beanFactoryClass)).createIntervenantMcBean();
        // Key columns go into the composite OID rather than through bean setters; ID_EQUIPAGE is
        // the only value set on the bean itself.
        IntervenantMcOID pk = new IntervenantMcOID();
        pk.setIdAgent(rs.getString("ID_AGENT"));
        pk.setIdMc(rs.getString("ID_MC"));
        bean.setIdEquipage(rs.getString("ID_EQUIPAGE"));
        bean.setOID(pk);
        // Clearing the modified flag after the setters means a freshly read bean counts as
        // unchanged, so save on it does nothing until a field is changed.
        bean.resetModified();
        return bean;
    }

    /**
     * Saves {@link IIntervenantMcBean}
     * @throws DataAccessException 
     */
    public void save(IIntervenantMcBean bean) throws DataAccessException {
        // A missing or new OID means the row has not been stored yet, so it is inserted; otherwise
        // an unmodified bean returns early without any SQL.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            if (!bean.isModified()) return;
            update(bean);
        }
        // Insert and update already reset the flag on success; a DataAccessException from them
        // skips this line and leaves the bean marked modified.
        bean.resetModified();
    }

    /**
     * Inserts an {@link IIntervenantMcBean}
     * @throws DataAccessException
     */
    protected void insert(IIntervenantMcBean bean)
        throws DataAccessException {
        // The event is fired before the statement runs, so it goes out even when the insert later
        // fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection dbConn = null;
        PreparedStatement ps = null;
        InputStream binaryStream = null;
        Boolean autoCommitState = null;
        try {
            dbConn = getConnection();
            // The original auto-commit value is kept only when forcing commits, and a non-null
            // Boolean is what tells the finally block to restore it.
            if (doForceCommit()) {
                autoCommitState = Boolean.valueOf(dbConn.getAutoCommit());
                dbConn.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            // Three placeholders for the three columns of getFieldList, filled from the bean
            // getters in the same order.
            ps = dbConn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)");
            IntervenantMcOID oid = (IntervenantMcOID) bean.getOID();
            prepareString(ps, 1, IIntervenantMcBean.IdAgent, bean.getIdAgent());
            prepareString(ps, 2, IIntervenantMcBean.IdMc, bean.getIdMc());
            prepareString(ps, 3, IIntervenantMcBean.IdEquipage, bean.getIdEquipage());
            ps.execute();

            // Commits only when auto-commit is off and force-commit is on; with auto-commit on,
            // the driver has already committed, and with it off but not forced, no commit is
            // issued here.
            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }

            // A bean that came in without an OID gets one built from its own key getters, so a
            // later save takes the update path; an existing OID is only marked as no longer new.
            if (oid == null) {
                oid = new IntervenantMcOID();
                oid.setIdAgent(bean.getIdAgent());
                oid.setIdMc(bean.getIdMc());
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving IIntervenantMcBean", ex);
        } finally {
            // Runs on success and failure alike and puts the connection back into the auto-commit
            // mode it had before this call.
            if (autoCommitState != null) {
                try {
                    dbConn.setAutoCommit(autoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (binaryStream != null) {
                try {
                    binaryStream.close();
                } catch (Throwable tt) {
                    tt.printStackTrace();
                }
            }
            // The connection and statement are passed to DbToolkit.clean last, after auto-commit
            // has been restored on that connection.
            DbToolkit.clean(dbConn, ps);
        }
    }

    /**
     * Updates an {@link IIntervenantMcBean}
     * @throws DataAccessException
     */
    protected void update(IIntervenantMcBean bean)
        throws DataAccessException {
        // Checked again, so a direct call on an unmodified bean issues no SQL and fires no event.
        if (!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection dbConn = null;
        PreparedStatement ps = null;
        Boolean autoCommitState = null;
        try {
            dbConn = getConnection();
            if (doForceCommit()) {
                autoCommitState = Boolean.valueOf(dbConn.getAutoCommit());
                dbConn.setAutoCommit(false);
            }
            String sqlUpdate = "UPDATE " + getTableName() + " SET " ;

            // Only ID_EQUIPAGE is written, and the WHERE values come from the OID rather than the
            // bean getters, so the key columns of a stored row are never changed here.
            ps = dbConn.prepareStatement(sqlUpdate + "ID_EQUIPAGE=?" + " WHERE ID_AGENT=? AND ID_MC=?");

            prepareString(ps, 1, IIntervenantMcBean.IdEquipage, bean.getIdEquipage());
            // The casts expect an IntervenantMcOID; any other OID type raises ClassCastException,
            // which the SQLException handler does not catch.
            prepareString(ps, 2, IIntervenantMcBean.IdAgent, ((IntervenantMcOID) bean.getOID()).getIdAgent());
            prepareString(ps, 3, IIntervenantMcBean.IdMc, ((IntervenantMcOID) bean.getOID()).getIdMc());

            ps.execute();

            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }
            bean.resetModified();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving IIntervenantMcBean", ex);
        } finally {
            if (autoCommitState != null) {
                try {
                    dbConn.setAutoCommit(autoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(dbConn, ps);
        }
    }

    /**
     * Deletes an {@link IIntervenantMcBean}
     * @throws DataAccessException
     */
    public void delete(IIntervenantMcBean bean)
        throws DataAccessException {
        // Without an OID there is no key to match, so the call fails before any event or SQL.
        if (bean.getOID() == null) {
            throw new DataAccessException("IIntervenantMcBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection dbConn = null;
        PreparedStatement ps = null;
        Boolean autoCommitState = null;
        try {
            dbConn = getConnection();
            if (doForceCommit()) {
                autoCommitState = Boolean.valueOf(dbConn.getAutoCommit());
                dbConn.setAutoCommit(false);
            }

            ps = dbConn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_AGENT=? AND ID_MC=?");

		// Each key part is bound by hand. Null becomes SQL NULL, and since ID_AGENT=NULL is never
		// true in SQL, such a call deletes nothing. A value longer than 36 characters is cut to
		// its first 36, so a 40-character id binds only characters 0 to 35.
		String idAgent = ((IntervenantMcOID)bean.getOID()).getIdAgent();
		if (idAgent == null) {
			ps.setNull(1, Types.VARCHAR);
		} else	{
			if (idAgent.length() > 36) idAgent = idAgent.substring(0, 36);
			ps.setString(1, idAgent);
		}
		String idMc = ((IntervenantMcOID)bean.getOID()).getIdMc();
		if (idMc == null) {
			ps.setNull(2, Types.VARCHAR);
		} else	{
			if (idMc.length() > 36) idMc = idMc.substring(0, 36);
			ps.setString(2, idMc);
		}
            ps.execute();
            if (!dbConn.getAutoCommit() && doForceCommit()) {
                dbConn.commit();
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while deleting IIntervenantMcBean", ex);
        } finally {
            if (autoCommitState != null) {
                try {
                    dbConn.setAutoCommit(autoCommitState.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(dbConn, ps);
        }
    }

    /**
     * @return The list of all {@link IIntervenantMcBean beans}
     * @throws DataAccessException 
     */
    public List get() throws DataAccessException {
        // Every row is decoded into this new list; an empty table gives an empty list, never null.
        List l = new ArrayList();
        Connection dbConn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            dbConn = getConnection();
            stmt = dbConn.createStatement();
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next()) {
                l.add(decode(rs));
            }

        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading IntervenantMc list", ex);

        } finally {
            DbToolkit.clean(dbConn, stmt, rs);
        }
        return l;
    }

    /**
     * Returns the {@link IIntervenantMcBean} object identified by specified OID
     * @param oid The "Primary Key" of the bean to search in DB
     * @return The {@link IIntervenantMcBean} object or null if not found
     * @throws DataAccessException 
     */
    public IIntervenantMcBean get(OID oid)
        throws DataAccessException, InvalidOIDImplementationException {
        // Rejects null as well as any other OID type, since instanceof is false for null, before
        // the database is touched.
        if (!(oid instanceof IntervenantMcOID))
            throw new InvalidOIDImplementationException("Error while reading IntervenantMc, IntervenantMcOID implementation is expected");
        IntervenantMcOID pk = (IntervenantMcOID) oid;
        Connection dbConn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            dbConn = getConnection();
            stmt = dbConn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_AGENT=? AND ID_MC=?");
		// Same binding as delete: null parts become SQL NULL, which matches no row, and values
		// over 36 characters are truncated to 36 before the lookup.
		String idAgent = pk.getIdAgent();
		if (idAgent == null) {
			stmt.setNull(1, Types.VARCHAR);
		} else{
			if (idAgent.length() > 36) idAgent = idAgent.substring(0, 36);
			stmt.setString(1, idAgent);
		}
		String idMc = pk.getIdMc();
		if (idMc == null) {
			stmt.setNull(2, Types.VARCHAR);
		} else{
			if (idMc.length() > 36) idMc = idMc.substring(0, 36);
			stmt.setString(2, idMc);
		}
            rs = stmt.executeQuery();
            // No matching row yields null; when several rows match, only the first is decoded.
            if (!rs.next()) {
                // Returning inside try still runs the finally block, so resources are cleaned on
                // every exit.
                return null;
            }
            return decode(rs);
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading IntervenantMc by OID [" + pk.toString() + "]", ex);
        } finally {
            DbToolkit.clean(dbConn, stmt, rs);
        }
    }
    /**
     * Deletes all {@link IIntervenantMcBean beans}
     * @throws DataAccessException 
     */
    public void deleteAll()
        throws DataAccessException {
        Connection dbConn = null;
        PreparedStatement stmt = null;
        try {
            dbConn = getConnection();
            // Removes every row in one statement. Unlike delete, it fires no table event and
            // leaves the commit and auto-commit settings untouched.
            stmt = dbConn.prepareStatement("delete from " + getTableName());
            stmt.executeUpdate();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while clearing IntervenantMc", ex);
        } finally {
            DbToolkit.clean(dbConn, stmt);
        }
    }

    /**
     * @return {@link Column}[] - the column list
     */
    public Column[] getColumns() {
        // A new array on each call, in the same order as getFieldList, so a caller changing it
        // does not affect later calls.
        return new Column[] {
            IIntervenantMcBean.IdAgent,
            IIntervenantMcBean.IdMc,
            IIntervenantMcBean.IdEquipage        };
    }

    /**
     * Checks the columns when paranoid, then calls the inherited insert
     * @throws DataAccessException 
     */
    public void insert(IDataResultSet values)
        throws DataAccessException {
        // The column check runs only in paranoid mode; otherwise the values go to the inherited
        // insert unchecked.
        if (isParanoid()) {
            QueryUtil.assertColumns(values, getColumns());
        }
        super.insert(values);
    }

    /**
     * Checks the columns when paranoid, then calls the inherited updateOrInsert
     * @throws DataAccessException 
     */
    public void updateOrInsert(IDataResultSet values, boolean decode)
        throws DataAccessException {
        // Same paranoid-only check as insert; the decode flag is passed through unchanged to the
        // inherited updateOrInsert.
        if (isParanoid()) {
            QueryUtil.assertColumns(values, getColumns());
        }
        super.updateOrInsert(values, decode);
    }

	protected void contentsChanged(int eventType, IIntervenantMcBean bean) {
		// The TableEvent is built only when notifying, so with notification off no event is
		// created or passed on.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
		}
	}

    /**
     * Filled lazily by decode on first use and reused after that; this static state is visible to
     * the package and shared by all instances.
     */
    static Class beanFactoryClass;

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the original as its cause, so callers such as decode need no throws clause for it.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }

}
