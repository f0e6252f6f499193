/*
 * Translates between beans and the ORIGINE_DOLEANCE table through JDBC, for a concrete subclass to
 * complete. Each row holds an ID_ORIGINE_DOLEANCE text key, a LIBELLE label and an ACTIF flag.
 * Lookups use an OID-keyed map that is filled on first use by reading the whole table with getAll
 * and decode. save sends beans with no OID or a new OID to insert, and sends modified existing
 * beans to update. Every write raises a table event through contentsChanged first, can commit in
 * its own transaction when doForceCommit is set, and afterwards updates the map if it has been
 * loaded.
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
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineDoleanceBeanAccessor;
import com.telroren.logipol.model.oid.OrigineDoleanceOID;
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
 * <p><b>NB</b> This class is an abstracted implementation. </p>
 * <p>
 *
 *	Bean Accessor for OrigineDoleance.<br><br>
 */
public abstract class AbstractOrigineDoleanceBeanAccessor extends AbstractAccessor implements IAbstractOrigineDoleanceBeanAccessor {

    protected AbstractOrigineDoleanceBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "ORIGINE_DOLEANCE";
    }

    protected String getTableName() {
        return "ORIGINE_DOLEANCE";
    }

    /**
     * The order here fixes the insert placeholders: 1 is the key, 2 the label and 3 the flag.
     * decode reads the columns by name, so its order does not depend on this list.
     */
    protected String getFieldList() {
        return "ID_ORIGINE_DOLEANCE, LIBELLE, ACTIF";
    }
    protected String getAllFieldsList() {
        return "ID_ORIGINE_DOLEANCE, LIBELLE, ACTIF";
    }
    /**
     * Returning empty means getAll has no ORDER BY, so row order is up to the database.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Base-class row reading and getAll both build beans through decode, so both give identical
     * results.
     */
    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    /**
     * The factory in the context supplies the bean, and the key is stored on a new OID.
     * resetModified comes after every setter, so a freshly read bean is unmodified. getBoolean
     * turns a NULL ACTIF into false.
     */
    protected IOrigineDoleanceBean decode(ResultSet resultSet) throws SQLException {

        IOrigineDoleanceBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createOrigineDoleanceBean();
        OrigineDoleanceOID oid = new OrigineDoleanceOID();

        oid.setIdOrigineDoleance(resultSet.getString("ID_ORIGINE_DOLEANCE"));
        bean.setLibelle(resultSet.getString("LIBELLE"));
        bean.setActif(resultSet.getBoolean("ACTIF"));

        bean.setOID(oid);

        bean.resetModified();

        return bean;
    }

    /**
     * An existing bean with no changes returns without SQL and without an event.
     */
    public void save(IOrigineDoleanceBean origine_doleance) throws DataAccessException {
        if (origine_doleance.getOID() == null || origine_doleance.getOID().isNew()) {
            insert(origine_doleance);
        }
        else {
            if (!origine_doleance.isModified())
                return;

            update(origine_doleance);
        }
        origine_doleance.resetModified();
    }

    /**
     * The event fires before the database is touched, so listeners hear of the insert even if it
     * then fails.
     */
    protected void insert(IOrigineDoleanceBean origine_doleance) throws DataAccessException {
		contentsChanged(TableEvent.INSERT, origine_doleance);
        Connection connexion = null;
        PreparedStatement preparedStatement = null;
        InputStream inputStream = null;
        Boolean commit = null;
        try {
            connexion = getConnection();

            // Under doForceCommit, the earlier auto-commit value is kept in commit and auto-commit
            // is switched off, so the commit below is explicit. When commit is left null, the
            // finally block leaves the connection as it was.
            if (doForceCommit()) {
                commit = connexion.getAutoCommit();
                connexion.setAutoCommit(false);
            }

            String f_list = getFieldList();
            preparedStatement =
                connexion.prepareStatement("INSERT INTO " + getTableName() + " (" + f_list + ") VALUES (?,?,?)");

	    String idOrigineDoleance = null;
            OrigineDoleanceOID oid = (OrigineDoleanceOID) origine_doleance.getOID();

            // With no OID or no id, generateUID creates the key and binds it directly. An existing
            // OID also receives that key. An id already set by the caller is bound through
            // prepareString.
            if (oid == null || oid.getIdOrigineDoleance() == null) {
	        idOrigineDoleance = generateUID();
		preparedStatement.setString(1, idOrigineDoleance);
                if (oid != null) oid.setIdOrigineDoleance(idOrigineDoleance);
            }
	    else {
                prepareString(preparedStatement, 1, IOrigineDoleanceBean.IdOrigineDoleance, oid.getIdOrigineDoleance());
	    }
            prepareString(preparedStatement, 2, IOrigineDoleanceBean.Libelle, origine_doleance.getLibelle());
            prepareBoolean(preparedStatement, 3, IOrigineDoleanceBean.Actif, origine_doleance.getActif());
            preparedStatement.execute();
            // Commits only if this method turned auto-commit off. A connection that was already in
            // manual mode without forcing is left for its owner to commit.
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // With no OID, a new one carrying the generated key is attached. Otherwise the OID is
            // marked not new, so a later save runs update.
            if (oid == null) {
                oid = new OrigineDoleanceOID();
                oid.setIdOrigineDoleance(idOrigineDoleance);
                origine_doleance.setOID(oid);
            }
            else
                oid.setNew(false);

            // Only a loaded map is updated. An unloaded one reads the new row from the table when
            // it is first filled.
            if (isCacheInitialized())
                m_mapCache.put(origine_doleance.getOID(), origine_doleance);

            origine_doleance.resetModified();

        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IOrigineDoleanceBean", e);
        }
        finally {
            // Failing to restore auto-commit is only printed, so the original error still
            // propagates and the connection is still cleaned.
            if (commit != null) {
                try {
                    connexion.setAutoCommit(commit.booleanValue());
                }
                catch (SQLException se) {
                    se.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(connexion, preparedStatement);
        }
    }

    /**
     * Repeats the modified check for callers that reach update directly. Only LIBELLE and ACTIF
     * are written, and the key serves solely in WHERE, so updates never move a row to another key.
     */
    protected void update(IOrigineDoleanceBean origine_doleance) throws DataAccessException {
        if(!origine_doleance.isModified())
            return;
		contentsChanged(TableEvent.UPDATE, origine_doleance);

        Connection connexion = null;
        PreparedStatement preparedStatement = null;
        Boolean commit = null;
        try {
            connexion = getConnection();

            if (doForceCommit()) {
                commit = connexion.getAutoCommit();
                connexion.setAutoCommit(false);
            }
            String f_list = "LIBELLE=?, ACTIF=?";
            String update = "UPDATE " + getTableName() + " SET ";
            preparedStatement = connexion.prepareStatement(update + f_list + " WHERE ID_ORIGINE_DOLEANCE=?");
            prepareString(preparedStatement, 1, IOrigineDoleanceBean.Libelle, origine_doleance.getLibelle());
            prepareBoolean(preparedStatement, 2, IOrigineDoleanceBean.Actif, origine_doleance.getActif());

            // Casting to OrigineDoleanceOID means any other OID class raises ClassCastException
            // instead of DataAccessException.
            prepareString(preparedStatement, 3, IOrigineDoleanceBean.IdOrigineDoleance, ((OrigineDoleanceOID)origine_doleance.getOID()).getIdOrigineDoleance());

            preparedStatement.execute();
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // The passed bean instance becomes the cached value for its OID, replacing whatever
            // was there.
            if (isCacheInitialized())
                m_mapCache.put(origine_doleance.getOID(), origine_doleance);

            origine_doleance.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IOrigineDoleanceBean", e);
        }
        finally {
            if (commit != null) {
                try {
                    connexion.setAutoCommit(commit.booleanValue());
                }
                catch (SQLException se) {
                    se.printStackTrace();
                }
            }
            DbToolkit.clean(connexion, preparedStatement);
        }
    }

    /**
     * A missing OID throws before any event or SQL.
     */
    public void delete(IOrigineDoleanceBean origine_doleance) throws DataAccessException {

        OID goid = origine_doleance.getOID();

        if(goid == null)
            throw new DataAccessException("IOrigineDoleanceBean must have an OID to be deleted");

        contentsChanged(TableEvent.DELETE, origine_doleance);
        Connection connexion = null;
        PreparedStatement preparedStatement = null;
        Boolean commit = null;

        try {
            connexion = getConnection();

            if (doForceCommit()) {
                commit = connexion.getAutoCommit();
                connexion.setAutoCommit(false);
            }

            String where = " WHERE ID_ORIGINE_DOLEANCE=?";
            preparedStatement = connexion.prepareStatement("DELETE FROM " + getTableName() + where);

            String idOrigineDoleance = ((OrigineDoleanceOID)origine_doleance.getOID()).getIdOrigineDoleance();
            // A null key is bound as SQL NULL, which equals no row under standard SQL, so nothing
            // is removed.
            if (idOrigineDoleance == null) {
                preparedStatement.setNull(1, Types.VARCHAR);
            }
	    else {
                // Keys are trimmed to 36 characters before binding. For instance, a 50-character
                // key is compared using only its first 36.
                if (idOrigineDoleance.length() > 36) idOrigineDoleance = idOrigineDoleance.substring(0, 36);
                preparedStatement.setString(1, idOrigineDoleance);
	    }

            preparedStatement.execute();
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // The map entry goes away only after the DELETE runs without an SQLException.
            if (isCacheInitialized())
                m_mapCache.remove(origine_doleance.getOID());
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IOrigineDoleanceBean", e);
        }
        finally {
            if (commit != null) {
                try {
                    connexion.setAutoCommit(commit.booleanValue());
                }
                catch (SQLException se) {
                    se.printStackTrace();
                }
            }
            DbToolkit.clean(connexion, preparedStatement);
        }
    }

    /**
     * Goes straight to the table, not the cache, decoding rows in result order into a new list. No
     * rows gives an empty list.
     */
    protected List getAll() throws DataAccessException {
        Connection connexion = null;
        ResultSet resultSet = null;
        Statement statement = null;
        List list = new ArrayList();

        try {
            connexion = getConnection();
            statement = connexion.createStatement();
            resultSet = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (resultSet.next()) {
                list.add(decode(resultSet));
            }

        }
        catch (SQLException e) {
            throw new DataAccessException("Error while reading OrigineDoleance list", e);
        }
        finally {
            DbToolkit.clean(connexion, statement, resultSet);
        }
        return list;
    }

    /**
     * Because instanceof is false for null, a null OID raises InvalidOIDImplementationException
     * without loading anything. An absent key yields null.
     */
    public IOrigineDoleanceBean get(OID oid) throws DataAccessException {
        if (!(oid instanceof OrigineDoleanceOID))
            throw new InvalidOIDImplementationException(
                "Error while reading OrigineDoleance, OrigineDoleanceOID implementation is expected");

        if (!isCacheInitialized())
            initCache();

        return (IOrigineDoleanceBean) m_mapCache.get(oid);
    }

    /**
     * The list wraps a copied array, so it is fixed in size and unaffected by later map changes.
     * The beans are shared with the map, and they come in HashMap order.
     */
    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }
        return Arrays.asList(m_mapCache.values().toArray());
    }

    /**
     * A null map means it has not been loaded. deleteAll empties the map without nulling it, so
     * afterwards it counts as loaded and empty.
     */
    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // The map is assigned only after getAll succeeds, so if reading fails the cache stays
        // uninitialized and the next lookup reads the table again.
        List list = getAll();
        // The field is set before the loop runs, so isCacheInitialized is already true while
        // entries are still being added. When two rows share an OID, the last one read wins.
        m_mapCache = new HashMap();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            IOrigineDoleanceBean bean = (IOrigineDoleanceBean) iterator.next();
            m_mapCache.put(bean.getOID(), bean);
        }
    }

    /**
     * Neither forces a commit nor notifies listeners, and empties any loaded cache.
     */
    public void deleteAll() throws DataAccessException {
        Connection connexion = null;
        PreparedStatement statement = null;

        try {
            connexion = getConnection();
            statement = connexion.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
            if (isCacheInitialized())
                m_mapCache.clear();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while clearing OrigineDoleance", e);
        }
        finally {
            DbToolkit.clean(connexion, statement);
        }
    }

    /**
     * Holds one bean per OID, and stays null until initCache fills it. It is shared by get, save,
     * insert, update, delete and deleteAll.
     */
    private Map m_mapCache;

    /**
     * Listed in the same order as getFieldList, and used by the two paranoid checks below.
     */
    public Column[] getColumns() {
        return new Column[] { IOrigineDoleanceBean.IdOrigineDoleance, IOrigineDoleanceBean.Libelle, IOrigineDoleanceBean.Actif, };
    }

    /**
     * In paranoid mode, QueryUtil.assertColumns receives the result set and getColumns before the
     * base-class insert runs. The map and events are not touched here.
     */
    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }

        super.insert(dataResultSet);
    }

    /**
     * The same paranoid column check guards the base class's updateOrInsert. The map is not
     * updated on this path.
     */
    public void updateOrInsert(IDataResultSet dataResultSet, boolean useInsertQuery) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }

        super.updateOrInsert(dataResultSet, useInsertQuery);
    }

	/**
	 * The TableEvent is created only while isNotifying is true, so no event is built while
	 * notification is off.
	 */
	protected void contentsChanged(int type, IOrigineDoleanceBean origine_doleance) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), origine_doleance));
		}
	}
}
