/*
 * Maps rows of the two-column table REGISTRE_MC_ACCES to IRegistreMcAccesBean objects and writes
 * them back through plain JDBC. decode builds a bean from the current row and serves get(),
 * get(OID) and the base class's createBean. save sends a bean with no OID or a new OID to insert;
 * update has an empty body, so existing beans are never rewritten. insert and delete fire a
 * TableEvent first, then open their own connection, and may wrap the statement in a forced commit
 * that restores the connection's previous auto-commit mode. Every method releases its JDBC objects
 * through DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreMcAccesBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcAccesOID;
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
 * This class implements the SQL persistence of the RegistreMcAccesBean.
 */
public abstract class AbstractRegistreMcAccesBeanAccessor extends AbstractAccessor implements IAbstractRegistreMcAccesBeanAccessor
{
    protected AbstractRegistreMcAccesBeanAccessor(IContext context)
    {
        super(context);
    }
    /**
     * {@inheritDoc}
     */
    public String getBeanId()
    {
        return "REGISTRE_MC_ACCES";
    }
    /**
     * Returns the table name.
     */
    protected String getTableName()
    {
        return "REGISTRE_MC_ACCES";
    }
    /**
     * Returns the SQL field names without alias.
     */
    protected String getFieldList()
    {
        return "ID_REGISTRE_MC, ID_AGENT";
    }
    protected String getAllFieldsList()
    {
        return "ID_REGISTRE_MC, ID_AGENT";
    }
    /**
     * Returns the default order by clause.
     */
    protected String getDefaultOrderByClause()
    {
        return "";
    }
    /**
     * Creates and decodes the row information into a bean.
     * @param rs The ResultSet object.
     * @return The IBean object.
     * @throws SQLException Thrown by the database access layer.
     */
    protected IBean createBean(final ResultSet rs) throws SQLException
    {
        return decode(rs);
    }
    /**
     * Decodes the row information into a bean.
     * @param rs The ResultSet object.
     * @return The IRegistreMcAccesBean object.
     * @throws SQLException Thrown by the database access layer.
     */
    protected IRegistreMcAccesBean decode(final ResultSet rs) throws SQLException
    {
        // The factory Class is resolved once and kept in the static beanFactoryClass; the context
        // maps that Class to the factory instance, and each row gets a fresh bean from it.
        final IRegistreMcAccesBean data = ((IBeanFactory)m_context.get((beanFactoryClass == null) ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createRegistreMcAccesBean();
        // Both key columns go into the OID only; no attribute setter of the bean is called here.
        RegistreMcAccesOID oid = new RegistreMcAccesOID();
        oid.setIdRegistreMc(rs.getString("ID_REGISTRE_MC"));
        oid.setIdAgent(rs.getString("ID_AGENT"));
        data.setOID(oid);
        // value object are in accurate state (e.g. "not modified") by default
        data.resetModified();
        return data;
    }
    /**
     * Writes the bean into the datastore.
     * @param data The bean to save.
     */
    public void save(final IRegistreMcAccesBean data) throws DataAccessException
    {
        // A missing or new OID means insert; an unmodified existing bean returns early and skips
        // resetModified; a modified one goes to update, which does nothing in this class.
        if (data.getOID() == null || data.getOID().isNew())
            insert(data);
        else if (!data.isModified())
            return;
        else
            update(data);
        data.resetModified();
    }
    /**
     * Inserts the bean into the datastore.
     * @param data The bean to insert.
     */
    protected void insert(final IRegistreMcAccesBean data) throws DataAccessException
    {
        // The event fires before any connection is opened, so listeners hear of the insert even if
        // the statement later fails.
        contentsChanged(TableEvent.INSERT, data);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream inputStream = null;
        Boolean autoCommit = null;
        try
        {
            conn = getConnection();
            // The old auto-commit mode is kept in a boxed Boolean; it stays null when nothing was
            // changed, so the finally block restores only a mode it actually altered.
            if (doForceCommit())
            {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            String paramList = getFieldList();
            // The two placeholders match the two names returned by getFieldList; changing one
            // requires changing the other.
            ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + paramList + ") VALUES (?,?)");
            
            RegistreMcAccesOID oid = (RegistreMcAccesOID)data.getOID();
            // Attributes
            prepareString(ps,1,IRegistreMcAccesBean.IdRegistreMc,data.getIdRegistreMc());
            prepareString(ps,2,IRegistreMcAccesBean.IdAgent,data.getIdAgent());
            ps.execute();
            // Commits only when this method switched auto-commit off; with doForceCommit false and
            // auto-commit off, committing is left to whoever owns the transaction.
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();

            // A bean inserted without an OID gets one built from its attributes; an existing OID
            // is marked not new, so the next save no longer inserts.
            if (oid == null)
            {
                oid = new RegistreMcAccesOID();
                oid.setIdRegistreMc(data.getIdRegistreMc());
                oid.setIdAgent(data.getIdAgent());
                data.setOID(oid);
            }
            else
            {
                oid.setNew(false);
            }
            data.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving "  + "IRegistreMcAccesBean", e);
        }
        finally
        {
            // Runs after success or failure, so the connection goes back to its earlier
            // auto-commit mode before DbToolkit.clean releases it.
            if (autoCommit != null)
            {
                try { conn.setAutoCommit(autoCommit); }
                catch (SQLException e) {e.printStackTrace();}
            }
            if( inputStream != null)
            {
                try { inputStream.close();}
                catch (Throwable e) { e.printStackTrace(); }
            }
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Does nothing; rows of this table are only inserted or deleted.
     * @param data The bean to update.
     */
    protected void update(final IRegistreMcAccesBean data) throws DataAccessException
    {
    }
    /**
     * Deletes the bean in the datastore.
     * @param data The bean to delete.
     */
    public void delete(final IRegistreMcAccesBean data) throws DataAccessException
    {
        // The WHERE clause needs both key values from the OID, so a bean without one cannot be
        // deleted.
        if (data.getOID() == null)
            throw new DataAccessException(IRegistreMcAccesBean.class.getSimpleName() + " must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, data);
        Connection conn = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try
        {
            conn = getConnection();
            if (doForceCommit())
            {
                autoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_REGISTRE_MC=? AND ID_AGENT=?");
          { String tmp = ((RegistreMcAccesOID)data.getOID()).getIdRegistreMc();
            // A null key is bound as SQL NULL, and under standard SQL the "=" comparison never
            // matches NULL, so no row is deleted; a key longer than 36 characters is cut, e.g. a
            // 40-character value is bound as its first 36.
            if (tmp == null) ps.setNull(1, Types.VARCHAR); else {if (tmp.length()>36) tmp = tmp.substring(0,36);  ps.setString(1,tmp); }}
          { String tmp = ((RegistreMcAccesOID)data.getOID()).getIdAgent();
            if (tmp == null) ps.setNull(2, Types.VARCHAR); else {if (tmp.length()>36) tmp = tmp.substring(0,36);  ps.setString(2,tmp); }}
            ps.execute();
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while deleting " + "IRegistreMcAccesBean", e);
        }
        finally
        {
            if (autoCommit != null)
            {
                try { conn.setAutoCommit(autoCommit); }
                catch (SQLException e) {e.printStackTrace();}
            }
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * Returns a collection of beans.
     * @return The beans.
     */
    public List get() throws DataAccessException
    {
        // There is no cache here; every call runs a full-table SELECT and decodes each row into a
        // new bean.
        final List data = new ArrayList();
        Connection conn = null;
        Statement s = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            s = conn.createStatement();
            // getDefaultOrderByClause returns an empty string, so the query ends in a space and
            // row order is left to the database.
            rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next())
            {
                data.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading " + "RegistreMcAcces list", e);
        }
        finally
        {
            DbToolkit.clean(conn, s, rs);
        }
        return data;
    }
    /**
     * Returns a bean object matching the OID specified.
     * @param oid The OID of the bean.
     * @return The bean object or null if the item was not found.
     */
    public IRegistreMcAccesBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // instanceof also rejects a null OID, which therefore raises
        // InvalidOIDImplementationException rather than a NullPointerException.
        if (!(oid instanceof RegistreMcAccesOID))
            throw new InvalidOIDImplementationException("Error while reading " + "RegistreMcAcces, " + "RegistreMcAccesOID implementation is expected");
        final RegistreMcAccesOID casted = (RegistreMcAccesOID)oid;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGISTRE_MC=? AND ID_AGENT=?");
          { String tmp = casted.getIdRegistreMc();
            // Key binding follows the same null-to-NULL and 36-character truncation rules as
            // delete.
            if (tmp == null) ps.setNull(1, Types.VARCHAR); else {if (tmp.length()>36) tmp = tmp.substring(0,36);  ps.setString(1,tmp); }}
          { String tmp = casted.getIdAgent();
            if (tmp == null) ps.setNull(2, Types.VARCHAR); else {if (tmp.length()>36) tmp = tmp.substring(0,36);  ps.setString(2,tmp); }}
            rs = ps.executeQuery();
            // Only the first matching row is decoded; with no match the method falls through to
            // return null after the finally block has cleaned up.
            if (rs.next())
                return decode(rs);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(
                "Error while reading RegistreMcAcces by OID [" + casted.toString() + "]",e);
        }
        finally
        {
            DbToolkit.clean(conn, ps, rs);
        }
        return null;
    }
    /**
     * Clears the data from the datastore.
     */
    public void deleteAll() throws DataAccessException
    {
        // Unlike insert and delete, this clears the table without firing a TableEvent and without
        // the forced-commit handling.
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while clearing " + "RegistreMcAcces", e);
        }
        finally
        {
            DbToolkit.clean(conn, ps);
        }
    }
    /**
     * The columns are listed in the same order as getFieldList; insert and updateOrInsert check
     * incoming data against them.
     */
    public Column[] getColumns()
    {
        return new Column[] 
        {
            IRegistreMcAccesBean.IdRegistreMc,
                     IRegistreMcAccesBean.IdAgent,
        };
    }
    public void insert(IDataResultSet data) throws DataAccessException
    {
        // In paranoid mode QueryUtil.assertColumns validates the result set's columns against
        // getColumns before the base class performs the bulk insert.
        if (isParanoid())
            QueryUtil.assertColumns(data, getColumns());
        super.insert(data);
    }
    public void updateOrInsert(IDataResultSet data, boolean updateOnly) throws DataAccessException
    {
        if (isParanoid())
            QueryUtil.assertColumns(data, getColumns());
        super.updateOrInsert(data, updateOnly);
    }
    protected void contentsChanged(int changeType, IRegistreMcAccesBean newValue)
    {
        // Events are built and dispatched only while isNotifying is true, so a non-notifying
        // accessor skips creating the TableEvent entirely.
        if (isNotifying())
            contentsChanged(new TableEvent(changeType,getTableName(),newValue));
    }
    /**
     * Lazily set by decode on first use and shared by all instances; null until then.
     */
    static Class beanFactoryClass;
    /**
     * A missing class surfaces as a NoClassDefFoundError whose cause is the original
     * ClassNotFoundException; the outer catch passes any Throwable on through rethrow unchanged.
     */
    static Class classForName(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException ex)
            {
                NoClassDefFoundError t = new NoClassDefFoundError();
                t.initCause(ex);
                throw t;
            }
        }
        catch (final Throwable t)
        {
            throw rethrow(t);
        }
    }
    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Generic erasure makes the cast to T unchecked, so the original throwable is thrown as is
        // without being declared; the RuntimeException return type only lets callers write "throw
        // rethrow(t)".
        throw (T) thrown;
    }
}
