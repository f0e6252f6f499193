/*
 * Maps rows of the PV_EXCES_VITESSE table to and from IPvExcesVitesseBean objects over JDBC, with
 * each row keyed by the ID_PV column held in a PvExcesVitesseOID. save picks insert or update from
 * the OID's new flag and the bean's modified flag. insert, update and delete each fire a table
 * event first, then run one prepared statement; when doForceCommit is on they commit explicitly
 * and restore the connection's auto-commit mode afterwards. Reads go through decode, which builds
 * beans from the context's bean factory and clears their modified flag. Bulk loads from a data
 * result set are passed to the base accessor after an optional column check.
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
import com.telroren.logipol.model.bean.IPvExcesVitesseBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvExcesVitesseBeanAccessor;
import com.telroren.logipol.model.oid.PvExcesVitesseOID;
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
 * Base accessor implementation for the IPvExcesVitesseBean bean
 *
 */
public abstract class AbstractPvExcesVitesseBeanAccessor extends AbstractAccessor 
implements IAbstractPvExcesVitesseBeanAccessor {

    
    /**
     * Protected constructor
     * @param context the application context
     */
    protected AbstractPvExcesVitesseBeanAccessor(IContext context) {
        super(context);
    }
    
    /**
     * Retrieves the bean ID
     * @return the bean's ID
     */
    public String getBeanId() {
        // Returns the same text as getTableName, but the two are separate methods that a subclass
        // can override one at a time.
        return "PV_EXCES_VITESSE";
    }
    
    /**
     * Retrieves the table name in which objects of this type are stored
     * @return the table name
     */
    protected String getTableName() {
        return "PV_EXCES_VITESSE";
    }

    /**
     * @return field list to be included in select statement 
     */
    protected String getFieldList() {
        // The column order here fixes the order of the nine placeholders in insert and of the bind
        // indexes 1 to 9, so adding a column also means changing insert, update, decode and
        // getColumns.
        return "ID_PV, ID_RADAR, VITESSE_LIMITE, VITESSE_MESUREE, VITESSE_RETENUE, ALCOOLEMIE_POSITIF, VEHICULE_IMMOBILISE, CIRCULANT_DE, CIRCULANT_VERS";
    }

    /**
     * @return the field list of all fields to be used in insert statement
     */
    protected String getAllFieldsList() {
        // Same list as getFieldList; insert in this class builds its statement from getFieldList,
        // not from this method.
        return "ID_PV, ID_RADAR, VITESSE_LIMITE, VITESSE_MESUREE, VITESSE_RETENUE, ALCOOLEMIE_POSITIF, VEHICULE_IMMOBILISE, CIRCULANT_DE, CIRCULANT_VERS";
    }

    /**
     * Retrieves the default order by clause for this class. By default, no ordering is done.
     * @return the order by clause
     */
    protected String getDefaultOrderByClause() {
        // With this empty string the query in get() ends with a trailing space; a subclass
        // returning for example "ORDER BY ID_PV" has it appended after the table name.
        return "";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        // Delegates to decode, so rows read by the base accessor produce the same typed bean as
        // this class's own queries.
        return decode(rs);
    }

    /**
     * Transforms a result set row into an IPvExcesVitesseBean object
     * @param rs the result set
     * @return the decoded object
     * @throws SQLException on driver error
     */
    protected IPvExcesVitesseBean decode(ResultSet rs) throws SQLException {
        // The factory is looked up in the context again for every row decoded, not cached.
        IBeanFactory f = (IBeanFactory)m_context.get(IBeanFactory.class);
        IPvExcesVitesseBean ret = f.createPvExcesVitesseBean();
        PvExcesVitesseOID oid = new PvExcesVitesseOID();
        // ID_PV is the key and is stored only in the OID; the other columns go to bean properties.
        oid.setIdPv(rs.getString("ID_PV"));
        ret.setIdRadar(rs.getString("ID_RADAR"));
        // JDBC getLong and getBoolean return 0 and false for SQL NULL, so a NULL column cannot be
        // told apart from zero or false after decoding.
        ret.setVitesseLimite(rs.getLong("VITESSE_LIMITE"));
        ret.setVitesseMesuree(rs.getLong("VITESSE_MESUREE"));
        ret.setVitesseRetenue(rs.getLong("VITESSE_RETENUE"));
        ret.setAlcoolemiePositif(rs.getBoolean("ALCOOLEMIE_POSITIF"));
        ret.setVehiculeImmobilise(rs.getBoolean("VEHICULE_IMMOBILISE"));
        ret.setCirculantDe(rs.getString("CIRCULANT_DE"));
        ret.setCirculantVers(rs.getString("CIRCULANT_VERS"));
        ret.setOID(oid);

        // Clearing the flag after the setters lets save() treat a bean that was just read as
        // unchanged and skip it.
        ret.resetModified();
        return ret;
    } 
    
    /**
     * Saves an IPvExcesVitesseBean object
     * @param o the IPvExcesVitesseBean object
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public void save(IPvExcesVitesseBean o) throws DataAccessException {
        // A null OID, or one still flagged new, means the row was never stored, so it is inserted;
        // otherwise only a modified bean is written, through update, and an unchanged one returns
        // without SQL.
        if (o.getOID() == null || o.getOID().isNew()) {
            insert(o);
        } else if (o.isModified()) {
            update(o);
        } else {
            // save not needed
            return;
        }
        // Reached only after insert or update succeeded, since both throw DataAccessException on
        // failure.
        o.resetModified();
    }

    /**
     * Inserts this IPvExcesVitesseBean object into the data store
     * @param o the IPvExcesVitesseBean object
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    protected void insert(IPvExcesVitesseBean o) throws DataAccessException {
        // The event fires before any SQL runs, so listeners see the insert even if it then fails.
        contentsChanged(TableEvent.INSERT, o);

        Connection c = null;
        PreparedStatement ps = null;
        InputStream is = null;
        Boolean savedAutoCommitMode = null;
        try {
            c = getConnection();
            // With forced commit, auto-commit is switched off and the old mode kept so finally can
            // restore it; a null savedAutoCommitMode means there is nothing to restore.
            if (doForceCommit()) {
                savedAutoCommitMode = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            String fields = getFieldList();
            ps = c.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?)");
            
            // Read before the insert; it is null for a bean that was never given an OID.
            PvExcesVitesseOID oid = (PvExcesVitesseOID)o.getOID();


            // Each call binds index n to the n-th column of getFieldList and passes the matching
            // Column descriptor.
            prepareString(ps, 1, IPvExcesVitesseBean.IdPv, o.getIdPv());
            prepareString(ps, 2, IPvExcesVitesseBean.IdRadar, o.getIdRadar());
            prepareLong(ps, 3, IPvExcesVitesseBean.VitesseLimite, o.getVitesseLimite());
            prepareLong(ps, 4, IPvExcesVitesseBean.VitesseMesuree, o.getVitesseMesuree());
            prepareLong(ps, 5, IPvExcesVitesseBean.VitesseRetenue, o.getVitesseRetenue());
            prepareBoolean(ps, 6, IPvExcesVitesseBean.AlcoolemiePositif, o.getAlcoolemiePositif());
            prepareBoolean(ps, 7, IPvExcesVitesseBean.VehiculeImmobilise, o.getVehiculeImmobilise());
            prepareString(ps, 8, IPvExcesVitesseBean.CirculantDe, o.getCirculantDe());
            prepareString(ps, 9, IPvExcesVitesseBean.CirculantVers, o.getCirculantVers());


            ps.execute();
            // Auto-commit was turned off above when forced commit is on, so this commit is what
            // ends the transaction before the mode is restored.
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            // A bean without an OID gets one built from its IdPv; an existing OID is marked as
            // stored, so the next save() goes to update rather than inserting the same key again.
            if (oid == null) {
                oid = new PvExcesVitesseOID();
                oid.setIdPv(o.getIdPv());
                o.setOID(oid);
            } else {
                oid.setNew(false);
            }
            o.resetModified();

        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving " + "IPvExcesVitesseBean", ex);

        } finally {
            // The mode is restored only if it was changed; a failure here is printed rather than
            // thrown, so it cannot replace the DataAccessException already in flight.
            if (savedAutoCommitMode != null) {
                try {
                    c.setAutoCommit(savedAutoCommitMode.booleanValue());
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
			if (is != null) {
                try {
                    is.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
			}
            // The connection and statement reach DbToolkit.clean on success and failure alike.
            DbToolkit.clean(c, ps);
        }
    }

    /**
     * Updates this IPvExcesVitesseBean object into the data store
     * @param o the IPvExcesVitesseBean object
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    protected void update(IPvExcesVitesseBean o) 
        throws DataAccessException {
    
        // Repeats save()'s check, so a direct call with an unmodified bean issues no SQL and fires
        // no event.
        if (!o.isModified()) {
            return;
        }

        contentsChanged(TableEvent.UPDATE, o);
            
        Connection c = null;
        PreparedStatement ps = null;

        Boolean savedAutoCommitMode = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                savedAutoCommitMode = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            String f = "UPDATE " + getTableName() + " SET ";

            // ID_PV appears only in the WHERE clause, so an update never changes the key;
            // placeholders 1 to 8 are the data columns and 9 is the key.
            ps = c.prepareStatement(f 
                    + "ID_RADAR" + "=?, "
                    + "VITESSE_LIMITE" + "=?, "
                    + "VITESSE_MESUREE" + "=?, "
                    + "VITESSE_RETENUE" + "=?, "
                    + "ALCOOLEMIE_POSITIF" + "=?, "
                    + "VEHICULE_IMMOBILISE" + "=?, "
                    + "CIRCULANT_DE" + "=?, "
                    + "CIRCULANT_VERS" + "=?"
                    + " WHERE " + "ID_PV" + "=?");
            
            prepareString(ps, 1, IPvExcesVitesseBean.IdRadar, o.getIdRadar());
            prepareLong(ps, 2, IPvExcesVitesseBean.VitesseLimite, o.getVitesseLimite());
            prepareLong(ps, 3, IPvExcesVitesseBean.VitesseMesuree, o.getVitesseMesuree());
            prepareLong(ps, 4, IPvExcesVitesseBean.VitesseRetenue, o.getVitesseRetenue());
            prepareBoolean(ps, 5, IPvExcesVitesseBean.AlcoolemiePositif, o.getAlcoolemiePositif());
            prepareBoolean(ps, 6, IPvExcesVitesseBean.VehiculeImmobilise, o.getVehiculeImmobilise());
            prepareString(ps, 7, IPvExcesVitesseBean.CirculantDe, o.getCirculantDe());
            prepareString(ps, 8, IPvExcesVitesseBean.CirculantVers, o.getCirculantVers());
            // The key comes from the OID, not from the bean's IdPv property, so the row updated is
            // the one the OID names.
            prepareString(ps, 9, IPvExcesVitesseBean.IdPv, ((PvExcesVitesseOID)o.getOID()).getIdPv());
            
            ps.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            o.resetModified();

        } catch (SQLException ex) {
            throw new DataAccessException("Error while saving " + "IPvExcesVitesseBean", ex);
        } finally {
            if (savedAutoCommitMode != null) {
                try {
                    c.setAutoCommit(savedAutoCommitMode.booleanValue());
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }


    
    /**
     * Deletes an IPvExcesVitesseBean from data store
     * @param o the IPvExcesVitesseBean object
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public void delete(IPvExcesVitesseBean o) 
        throws DataAccessException {
    
        // Only a missing OID is rejected; an OID still flagged new is accepted and the DELETE
        // simply matches whatever row has that ID_PV.
        if (o.getOID() == null) {
            throw new DataAccessException("" + "IPvExcesVitesseBean" + " must have an OID to be deleted");
        }

        // As in insert, listeners are told before the statement runs, even if it then fails.
        contentsChanged(TableEvent.DELETE, o);
            
        Connection connection = null;
        PreparedStatement statement = null;

        Boolean savedAutoCommitMode = null;
        try {
            connection = getConnection();
            if (doForceCommit()) {
                savedAutoCommitMode = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }

            statement = connection.prepareStatement("DELETE FROM " 
                + getTableName()
                + " WHERE " + "ID_PV" + "=?");
                
            PvExcesVitesseOID oid = (PvExcesVitesseOID)o.getOID();
            
            String value = oid.getIdPv();
            // A null key is bound as SQL NULL; since ID_PV = NULL is never true in SQL, no row is
            // deleted.
            if (value == null) {
                statement.setNull(1, Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut, so a 40-character key deletes the row
                // whose ID_PV equals its first 36 characters.
                if (value.length() > 36) {
                    value = value.substring(0, 36);
                }
                statement.setString(1, value);
            }
            
            // No error is raised when no row matches the key.
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit()) {
                connection.commit();
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while deleting " 
                + "IPvExcesVitesseBean", ex);
        } finally {
            if (savedAutoCommitMode != null) {
                try {
                    connection.setAutoCommit(savedAutoCommitMode.booleanValue());
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }


    /**
     * Retrieves All IPvExcesVitesseBean
     * @return a list containing all IPvExcesVitesseBean, empty list if no items found
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public List get() throws DataAccessException {
        // Raw list whose elements are IPvExcesVitesseBean instances from decode.
        List ret = new ArrayList();

        Connection c = null;
        Statement st = null;
        ResultSet res = null;
        try {
            c = getConnection();
            st = c.createStatement();

            String fields = getFieldList();
            // With the default empty order clause the rows come back in whatever order the
            // database returns them.
            res = st.executeQuery("SELECT " + fields + " FROM " 
                    + getTableName() + " " + getDefaultOrderByClause());

            while(res.next()) {
                ret.add(decode(res));
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading " 
                        + "PvExcesVitesse list", ex);

        } finally {
            // Unlike the write methods, the result set is also handed to DbToolkit.clean here.
            DbToolkit.clean(c, st, res);
        }
        return ret;
    }
    


    /**
     * Retrieves an IPvExcesVitesseBean by OID
     * @param oid the object identifier
     * @return the IPvExcesVitesseBean instance, null if not found
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public IPvExcesVitesseBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // A null oid also fails this instanceof test, so it raises
        // InvalidOIDImplementationException rather than running a query.
        if (!(oid instanceof PvExcesVitesseOID)) {
            throw new InvalidOIDImplementationException("Error while reading " 
                + "PvExcesVitesse, PvExcesVitesseOID implementation is expected");
        }
        PvExcesVitesseOID PvExcesVitesseOID = (PvExcesVitesseOID)oid;

        Connection c = null;
        PreparedStatement st = null;
        ResultSet res = null;
        try {
            c = getConnection();
            st = c.prepareStatement("SELECT " + getFieldList() 
                        + " FROM " + getTableName() + " WHERE " 
                        + "ID_PV" + "=?");

            // Same null and 36-character handling as delete, so lookups and deletes match the same
            // row for a given key.
            String value = PvExcesVitesseOID.getIdPv();
            if (value == null) {
                st.setNull(1, Types.VARCHAR);
            } else {
                if (value.length() > 36) {
                    value = value.substring(0, 36);
                }
                st.setString(1, value);
            }

            res = st.executeQuery();
            // Only the first row is decoded; any further rows with the same ID_PV are ignored.
            if (res.next()) {
                IPvExcesVitesseBean item = decode(res);
                // Returning inside try still runs the finally block that releases the JDBC
                // resources.
                return item;
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading " 
                + "PvExcesVitesse by OID [" + PvExcesVitesseOID.toString() + "]", ex);
        } finally {
            DbToolkit.clean(c, st, res);
        }        
        // Reached when the query returned no row.
        return null;
    }
    
    /**
     * Deletes all PvExcesVitesse from data store
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public void deleteAll() throws DataAccessException {

        Connection c = null;
        PreparedStatement ps = null;
        try {
            c = getConnection();
            // No WHERE clause, no table event and no forced-commit handling here, unlike delete;
            // whether the removal is committed depends on the connection's own auto-commit mode.
            String q = "delete from " + getTableName();
            ps = c.prepareStatement(q);
            ps.executeUpdate();
        } catch (SQLException ex) {
            throw new DataAccessException("Error while clearing " 
                + "PvExcesVitesse", ex);
        } finally {
            DbToolkit.clean(c, ps);
        }
    }

    /**
     * Retrieves the columns
     * @return array with columns
     */
    public Column[] getColumns() {
        // A new array on each call, in the same order as getFieldList; insert and updateOrInsert
        // check incoming data against it.
        return new Column[] {
            IPvExcesVitesseBean.IdPv,
            IPvExcesVitesseBean.IdRadar,
            IPvExcesVitesseBean.VitesseLimite,
            IPvExcesVitesseBean.VitesseMesuree,
            IPvExcesVitesseBean.VitesseRetenue,
            IPvExcesVitesseBean.AlcoolemiePositif,
            IPvExcesVitesseBean.VehiculeImmobilise,
            IPvExcesVitesseBean.CirculantDe,
            IPvExcesVitesseBean.CirculantVers
        };
    }

    /**
     * Insert data from a dataresultset
     * @param rs the data result set to be inserted into data store
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the data result set's columns are checked against getColumns before the
        // base accessor inserts its rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }
    
    /**
     * Update data from a dataresultset
     * @param rs the data result set to be inserted into data store
     * @param insertIfNotFound if true, performes an insert if the item does not exist
     * @throws com.telroren.logipol.model.DataAccessException on persistence error
     */
    public void updateOrInsert(IDataResultSet rs, boolean insertIfNotFound) throws DataAccessException {
        // Same optional column check as insert, before the base accessor updates or inserts the
        // rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, insertIfNotFound);
    }

    
    /**
     * Fires the contentsChanged event
     * @param change the change type (TableEvent.INSERT, UPDATE, etc)
     * @param o the changed object
     */
    protected void contentsChanged(int change, IPvExcesVitesseBean o) {
        // When notifications are off no TableEvent is built at all.
        if (isNotifying()) {
            contentsChanged(new TableEvent(change, getTableName(), o));
        }
    }

}
