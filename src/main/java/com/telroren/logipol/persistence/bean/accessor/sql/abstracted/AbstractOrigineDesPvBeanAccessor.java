/*
 * Maps rows of the ORIGINE_DES_PV table to and from beans over JDBC, leaving the class to be
 * finished by a concrete subclass. Each row holds a text key ID_ORIGINE_PV, a LIBELLE label and an
 * ACTIF flag. Reads go through a map keyed by OID that is filled lazily: the first get loads the
 * whole table through getAll and decode, and later lookups are answered from the map. save sends a
 * bean with no OID, or with a new OID, to insert, and sends a modified existing bean to update.
 * insert, update and delete each report a table event through contentsChanged, may commit in their
 * own transaction, and then keep the map in step if it has been loaded.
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
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineDesPvBeanAccessor;
import com.telroren.logipol.model.oid.OrigineDesPvOID;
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
 *	Bean Accessor for OrigineDesPv.<br><br>
 */
public abstract class AbstractOrigineDesPvBeanAccessor extends AbstractAccessor implements IAbstractOrigineDesPvBeanAccessor {

    protected AbstractOrigineDesPvBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "ORIGINE_DES_PV";
    }

    protected String getTableName() {
        return "ORIGINE_DES_PV";
    }

    /**
     * The column order sets the parameter positions in insert: 1 is the key, 2 the label and 3 the
     * flag. getAll selects the same list, but decode reads the columns by name.
     */
    protected String getFieldList() {
        return "ID_ORIGINE_PV, LIBELLE, ACTIF";
    }
    protected String getAllFieldsList() {
        return "ID_ORIGINE_PV, LIBELLE, ACTIF";
    }
    /**
     * This is empty, so getAll ends its SELECT with a trailing space and no ORDER BY, and rows
     * arrive in whatever order the database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Delegates to decode so that rows read by the base class and rows read by getAll produce
     * beans the same way.
     */
    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    /**
     * The bean comes from the factory held in the context, and its key goes on a fresh OID rather
     * than on the bean itself. resetModified runs last so that a bean just read counts as
     * unmodified. A SQL NULL in ACTIF is read as false by ResultSet.getBoolean.
     */
    protected IOrigineDesPvBean decode(ResultSet resultSet) throws SQLException {

        IOrigineDesPvBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createOrigineDesPvBean();
        OrigineDesPvOID oid = new OrigineDesPvOID();

        oid.setIdOriginePv(resultSet.getString("ID_ORIGINE_PV"));
        bean.setLibelle(resultSet.getString("LIBELLE"));
        bean.setActif(resultSet.getBoolean("ACTIF"));

        bean.setOID(oid);

        bean.resetModified();

        return bean;
    }

    /**
     * An existing bean that is not modified returns here with no database access and no event.
     */
    public void save(IOrigineDesPvBean origine_des_pv) throws DataAccessException {
        if (origine_des_pv.getOID() == null || origine_des_pv.getOID().isNew()) {
            insert(origine_des_pv);
        }
        else {
            if (!origine_des_pv.isModified())
                return;

            update(origine_des_pv);
        }
        origine_des_pv.resetModified();
    }

    /**
     * Listeners are told before the SQL runs, so the event is sent even when the statement then
     * fails.
     */
    protected void insert(IOrigineDesPvBean origine_des_pv) throws DataAccessException {
		contentsChanged(TableEvent.INSERT, origine_des_pv);
        Connection connexion = null;
        PreparedStatement preparedStatement = null;
        InputStream inputStream = null;
        Boolean commit = null;
        try {
            connexion = getConnection();

            // When doForceCommit is set, the current auto-commit setting is saved and auto-commit
            // is turned off, so the commit below is explicit. Otherwise commit stays null and the
            // finally block leaves auto-commit as it was.
            if (doForceCommit()) {
                commit = connexion.getAutoCommit();
                connexion.setAutoCommit(false);
            }

            String f_list = getFieldList();
            preparedStatement =
                connexion.prepareStatement("INSERT INTO " + getTableName() + " (" + f_list + ") VALUES (?,?,?)");

	    String idOriginePv = null;
            OrigineDesPvOID oid = (OrigineDesPvOID) origine_des_pv.getOID();

            // A missing OID or a missing id makes generateUID supply a key, which is bound
            // directly. If an OID exists, the generated key is also written back into it. A key
            // the caller already set goes through prepareString instead.
            if (oid == null || oid.getIdOriginePv() == null) {
	        idOriginePv = generateUID();
		preparedStatement.setString(1, idOriginePv);
                if (oid != null) oid.setIdOriginePv(idOriginePv);
            }
	    else {
                prepareString(preparedStatement, 1, IOrigineDesPvBean.IdOriginePv, oid.getIdOriginePv());
	    }
            prepareString(preparedStatement, 2, IOrigineDesPvBean.Libelle, origine_des_pv.getLibelle());
            prepareBoolean(preparedStatement, 3, IOrigineDesPvBean.Actif, origine_des_pv.getActif());
            preparedStatement.execute();
            // Commits only when auto-commit is off and this method forced it. If auto-commit was
            // already off without forcing, the caller's transaction decides.
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // A bean saved with no OID receives a new OID that carries the generated key. An
            // existing OID is marked not new, so the next save takes the update path.
            if (oid == null) {
                oid = new OrigineDesPvOID();
                oid.setIdOriginePv(idOriginePv);
                origine_des_pv.setOID(oid);
            }
            else
                oid.setNew(false);

            // The map is touched only once it has been loaded. An unloaded map picks the new row
            // up from the table on its first read.
            if (isCacheInitialized())
                m_mapCache.put(origine_des_pv.getOID(), origine_des_pv);

            origine_des_pv.resetModified();

        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IOrigineDesPvBean", e);
        }
        finally {
            // A failure to restore auto-commit is printed, not thrown, so it cannot replace the
            // original exception or skip the cleanup below.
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
     * The check is repeated so that calling update directly with an unmodified bean also does
     * nothing. SET changes only LIBELLE and ACTIF, and the key appears only in WHERE, so an update
     * never changes a row's key.
     */
    protected void update(IOrigineDesPvBean origine_des_pv) throws DataAccessException {
        if(!origine_des_pv.isModified())
            return;
		contentsChanged(TableEvent.UPDATE, origine_des_pv);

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
            preparedStatement = connexion.prepareStatement(update + f_list + " WHERE ID_ORIGINE_PV=?");
            prepareString(preparedStatement, 1, IOrigineDesPvBean.Libelle, origine_des_pv.getLibelle());
            prepareBoolean(preparedStatement, 2, IOrigineDesPvBean.Actif, origine_des_pv.getActif());

            // The cast assumes an OrigineDesPvOID. Any other OID type raises ClassCastException
            // rather than DataAccessException.
            prepareString(preparedStatement, 3, IOrigineDesPvBean.IdOriginePv, ((OrigineDesPvOID)origine_des_pv.getOID()).getIdOriginePv());

            preparedStatement.execute();
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // Replaces the cached entry under this OID with the bean instance that was passed in.
            if (isCacheInitialized())
                m_mapCache.put(origine_des_pv.getOID(), origine_des_pv);

            origine_des_pv.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IOrigineDesPvBean", e);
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
     * A bean without an OID is rejected before any event is sent or any SQL is run.
     */
    public void delete(IOrigineDesPvBean origine_des_pv) throws DataAccessException {

        OID goid = origine_des_pv.getOID();

        if(goid == null)
            throw new DataAccessException("IOrigineDesPvBean must have an OID to be deleted");

        contentsChanged(TableEvent.DELETE, origine_des_pv);
        Connection connexion = null;
        PreparedStatement preparedStatement = null;
        Boolean commit = null;

        try {
            connexion = getConnection();

            if (doForceCommit()) {
                commit = connexion.getAutoCommit();
                connexion.setAutoCommit(false);
            }

            String where = " WHERE ID_ORIGINE_PV=?";
            preparedStatement = connexion.prepareStatement("DELETE FROM " + getTableName() + where);

            String idOriginePv = ((OrigineDesPvOID)origine_des_pv.getOID()).getIdOriginePv();
            // A null key binds SQL NULL, and under standard SQL comparison rules that matches no
            // row.
            if (idOriginePv == null) {
                preparedStatement.setNull(1, Types.VARCHAR);
            }
	    else {
                // Keys longer than 36 characters are cut down to their first 36 before binding.
                // For example, a 40-character key is matched on characters 0 to 35.
                if (idOriginePv.length() > 36) idOriginePv = idOriginePv.substring(0, 36);
                preparedStatement.setString(1, idOriginePv);
	    }

            preparedStatement.execute();
            if (!connexion.getAutoCommit()) {
                if (doForceCommit())
                    connexion.commit();
            }

            // The cache entry is dropped only after the DELETE has run without an SQLException.
            if (isCacheInitialized())
                m_mapCache.remove(origine_des_pv.getOID());
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IOrigineDesPvBean", e);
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
     * Reads every row with a plain Statement and decodes each row in result order, bypassing the
     * cache. An empty table gives an empty list, and each call returns a new list.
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
            throw new DataAccessException("Error while reading OrigineDesPv list", e);
        }
        finally {
            DbToolkit.clean(connexion, statement, resultSet);
        }
        return list;
    }

    /**
     * A null OID also fails the instanceof test, so it raises InvalidOIDImplementationException
     * before the cache loads. A key that is not in the map returns null.
     */
    public IOrigineDesPvBean get(OID oid) throws DataAccessException {
        if (!(oid instanceof OrigineDesPvOID))
            throw new InvalidOIDImplementationException(
                "Error while reading OrigineDesPv, OrigineDesPvOID implementation is expected");

        if (!isCacheInitialized())
            initCache();

        return (IOrigineDesPvBean) m_mapCache.get(oid);
    }

    /**
     * The values are copied to an array, so later changes to the map do not show in the returned
     * fixed-size list. The beans themselves are the same objects held in the map, and their order
     * follows HashMap iteration, not table order.
     */
    public List get() throws DataAccessException {
        if (!isCacheInitialized()) {
            initCache();
        }
        return Arrays.asList(m_mapCache.values().toArray());
    }

    /**
     * Null means the table has not been loaded. deleteAll clears the map but leaves it non-null,
     * so the cache stays loaded and empty.
     */
    protected boolean isCacheInitialized() {
        return m_mapCache != null;
    }

    protected void initCache() throws DataAccessException {
        // The map is assigned only after getAll succeeds, so if reading fails the cache stays
        // uninitialized and the next call reads again.
        Map map = new HashMap();
        // If two rows share an OID, the later row replaces the earlier one in the map.
        List list = getAll();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            IOrigineDesPvBean bean = (IOrigineDesPvBean) iterator.next();
            map.put(bean.getOID(), bean);
        }
        m_mapCache = map;
    }

    /**
     * Neither forces a commit nor notifies listeners; any loaded cache is emptied.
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
            throw new DataAccessException("Error while clearing OrigineDesPv", e);
        }
        finally {
            DbToolkit.clean(connexion, statement);
        }
    }

    /**
     * Maps each OID to its bean and stays null until initCache runs. All read and write paths
     * above consult or update it.
     */
    private Map m_mapCache;

    /**
     * Same order as getFieldList, and used by the paranoid checks below.
     */
    public Column[] getColumns() {
        return new Column[] { IOrigineDesPvBean.IdOriginePv, IOrigineDesPvBean.Libelle, IOrigineDesPvBean.Actif, };
    }

    /**
     * In paranoid mode, the result set and this accessor's columns go to QueryUtil.assertColumns
     * before the base class does the bulk insert. Nothing here updates m_mapCache or sends an
     * event.
     */
    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }

        super.insert(dataResultSet);
    }

    public void updateOrInsert(IDataResultSet dataResultSet, boolean useInsertQuery) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }

        super.updateOrInsert(dataResultSet, useInsertQuery);
    }

	/**
	 * A TableEvent is built only while isNotifying is true, so nothing is allocated when
	 * notification is off.
	 */
	protected void contentsChanged(int type, IOrigineDesPvBean origine_des_pv) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), origine_des_pv));
		}
	}
}
