/*
 * Maps rows of the ARM_STOCK_MUNITION table to IArmStockMunitionBean objects and writes them back
 * over JDBC. save() picks insert or update from the bean's OID and modified flag, and first stamps
 * the audit fields with the context's current agent through updateHorodatage(). insert, update and
 * delete each send a TableEvent before running their SQL. When doForceCommit() is true they turn
 * autocommit off, commit explicitly and restore the saved autocommit value in finally. Every read
 * goes through decode(), which gets its bean factory through a lazily resolved class kept in the
 * static beanFactoryClass field.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmStockMunitionBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmStockMunitionOID;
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
import java.util.Date;
import java.util.List;

/**
 * Abstracted Bean accessor.<br>
 */
public abstract class AbstractArmStockMunitionBeanAccessor extends AbstractAccessor implements IAbstractArmStockMunitionBeanAccessor {

/*
 * Accesseurs
 */

    /**
     * Create an AbstractArmStockMunitionBeanAccessor instance.<br>
     */
    protected AbstractArmStockMunitionBeanAccessor(IContext ctxt)
    {
        // The context goes to AbstractAccessor; decode later looks up the bean factory through
        // m_context, and updateHorodatage reads the current agent through getContext().
        super(ctxt);
    }


    /**
     * Return the Bean ID.<br>
     */
    public String getBeanId()
    {
        // The bean id is the same string as the table name.
        return "ARM_STOCK_MUNITION";
    }

    /**
     * Return the SQL table name.<br>
     */
    protected String getTableName()
    {
        // Every SQL statement in this class and every TableEvent sent by contentsChanged uses this
        // name.
        return "ARM_STOCK_MUNITION";
    }

    /**
     * Return the default list of fields used in accessor.<br>
     */
    protected String getFieldList()
    {
        // The order matters: insert binds parameters 1 to 11 in exactly this column order.
        // Changing this list means changing insert's bindings and its placeholder count too.
        // decode reads columns by name, so the reads do not depend on this order.
        return "ID_MUNITION, ID_CALIBRE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_DE_MOUVEMENT, DATE_DE_MOUVEMENT, LOT, NOMBRE, COMMENTAIRE";
    }

    /**
     * Return all the fields of the table.<br>
     */
    protected String getAllFieldsList()
    {
        // Holds the same eleven columns, in the same order, as getFieldList.
        return "ID_MUNITION, ID_CALIBRE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, TYPE_DE_MOUVEMENT, DATE_DE_MOUVEMENT, LOT, NOMBRE, COMMENTAIRE";
    }

    /**
     * Override this method to force any ORDER BY / GROUP BY clause in the {@link #get()} methods.<br>
     * The default implementation returns an empty string.<br>
     */
    protected String getDefaultOrderByClause()
    {
        // get() appends this after the table name and a space, so an override must return a
        // complete clause such as "ORDER BY DATE_DE_MOUVEMENT". get(OID) does not use it.
        return "";
    }


/*
 * Objects Mapping (IArmStockMunitionBean)
 */


    /**
     * Decode ResultSet into IArmStockMunitionBean.<br>
     */
    protected IBean createBean(ResultSet rset) throws SQLException
    {
        // Delegates to decode, so the generic IBean path builds beans the same way as the typed
        // reads in this class.
        return decode(rset);
    }

    /**
     * Decode ResultSet into IArmStockMunitionBean.<br>
     */
    protected IArmStockMunitionBean decode(ResultSet rset) throws SQLException
    {
        // On the first call beanFactoryClass is null, so classForName resolves IBeanFactory and
        // stores it in the static field; later calls reuse the stored Class. That Class is the key
        // used to fetch the factory from the context.
        IArmStockMunitionBean vo = ((IBeanFactory)m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createArmStockMunitionBean();
        // ID_MUNITION is the key column, so it is stored in the OID rather than in a bean
        // property.
        ArmStockMunitionOID oid = new ArmStockMunitionOID();

        oid.setIdMunition(rset.getString("ID_MUNITION"));
        vo.setIdCalibre(rset.getString("ID_CALIBRE"));
        vo.setHoroAgentCreation(rset.getString("HORO_AGENT_CREATION"));
        vo.setHoroAgentModification(rset.getString("HORO_AGENT_MODIFICATION"));
        // DbToolkit converts each SQL timestamp into a java.util.Date for the bean.
        vo.setHoroDateCreation(DbToolkit.getTimestampAsDate(rset.getTimestamp("HORO_DATE_CREATION")));
        vo.setHoroDateModification(DbToolkit.getTimestampAsDate(rset.getTimestamp("HORO_DATE_MODIFICATION")));
        // JDBC getLong returns 0 for SQL NULL, so a NULL TYPE_DE_MOUVEMENT or NOMBRE reaches the
        // bean as 0.
        vo.setTypeDeMouvement(rset.getLong("TYPE_DE_MOUVEMENT"));
        vo.setDateDeMouvement(DbToolkit.getTimestampAsDate(rset.getTimestamp("DATE_DE_MOUVEMENT")));
        vo.setLot(rset.getString("LOT"));
        vo.setNombre(rset.getLong("NOMBRE"));
        vo.setCommentaire(rset.getString("COMMENTAIRE"));

        vo.setOID(oid);
        // Clears the flags set by the setters above, so a freshly loaded bean counts as unmodified
        // and an immediate save() sends no UPDATE.
        vo.resetModified();

        return vo;
    }



/*
 * Persistance (IArmStockMunitionBean)
 */

    /**
     * Save modified IArmStockMunitionBean in database.<br>
     * If the IArmStockMunitionBean client-supplied OID is null, generate a new OID.<br>
     */
    public void save(IArmStockMunitionBean vo) throws DataAccessException
    {
        // A bean with no OID, or with an OID flagged new, is inserted and gets both creation and
        // modification stamps. Any other bean takes the update branch.
        if (vo.getOID()==null || vo.getOID().isNew()) {
            updateHorodatage(true, vo);
            insert(vo);
        } else {
            // An existing bean with no changes returns at once, with no stamping, no event and no
            // SQL.
            if (vo.isModified()) {
                updateHorodatage(false, vo);
                update(vo);
            } else {
                return; // no modification
            }
        }
        // insert and update have already cleared the flag, so this second reset leaves the same
        // state.
        vo.resetModified();

    }

    /**
     * Mise à jour des informations d'horodatage (agent et date courants).
     */
    protected void updateHorodatage(boolean creation, IArmStockMunitionBean vo)
    {
        // The context must hold an Agent under "currentAgent" whose OID is an AgentOID. If the
        // agent is missing, agent.getOID() throws NullPointerException; an OID of another type
        // makes the cast throw ClassCastException.
        Agent agent = (Agent) getContext().get("currentAgent");
        // One Date instance serves both stamps, so on insert the creation and modification times
        // are equal.
        Date now = new Date();
        String loggedIn = ((AgentOID) agent.getOID()).getIdAgent();
        // Creation fields are set only on insert; an update keeps the creation values the bean
        // already holds.
        if (creation) {
            vo.setHoroDateCreation(now);
            vo.setHoroAgentCreation(loggedIn);
        }
        vo.setHoroDateModification(now);
        vo.setHoroAgentModification(loggedIn);
    }


    /**
     * Insert IArmStockMunitionBean in database.<br>
     */
    protected void insert(IArmStockMunitionBean vo) throws DataAccessException
    {
        // The event goes out before any SQL runs, so listeners are notified even when the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, vo);
        Connection con = null;
        PreparedStatement ps = null;
        InputStream in = null;
        Boolean savedAutoCommitValue = null; // use an explicit commit rather than autocommit
        try {
            con = getConnection();
            // When doForceCommit() is true, the current autocommit value is saved and autocommit
            // is turned off. The row is then committed explicitly after execute, and the saved
            // value is restored in finally.
            if (doForceCommit()) {
                savedAutoCommitValue = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            // There are eleven placeholders, one for each column in getFieldList.
            ps = con.prepareStatement("INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
            ArmStockMunitionOID oid = (ArmStockMunitionOID)vo.getOID();
            String generated_IdMunition = null;
            // The OID's key is used when present. Otherwise generateUID() supplies one, which is
            // bound as parameter 1 and also written into the OID if the bean has one.
            if (oid != null && oid.getIdMunition()!=null) {
                prepareString(ps, 1, IArmStockMunitionBean.IdMunition, oid.getIdMunition());
            } else {
                    generated_IdMunition = generateUID();
                    ps.setString(1, generated_IdMunition);
                    // affect the UID value to the bean property
                    if (oid != null)
                        oid.setIdMunition(generated_IdMunition);
            }
            prepareString(ps, 2, IArmStockMunitionBean.IdCalibre, vo.getIdCalibre());
            prepareString(ps, 3, IArmStockMunitionBean.HoroAgentCreation, vo.getHoroAgentCreation());
            prepareString(ps, 4, IArmStockMunitionBean.HoroAgentModification, vo.getHoroAgentModification());
            prepareDate(ps, 5, IArmStockMunitionBean.HoroDateCreation, vo.getHoroDateCreation());
            prepareDate(ps, 6, IArmStockMunitionBean.HoroDateModification, vo.getHoroDateModification());
            prepareLong(ps, 7, IArmStockMunitionBean.TypeDeMouvement, vo.getTypeDeMouvement());
            prepareDate(ps, 8, IArmStockMunitionBean.DateDeMouvement, vo.getDateDeMouvement());
            prepareString(ps, 9, IArmStockMunitionBean.Lot, vo.getLot());
            prepareLong(ps, 10, IArmStockMunitionBean.Nombre, vo.getNombre());
            prepareString(ps, 11, IArmStockMunitionBean.Commentaire, vo.getCommentaire());
            // The explicit commit that follows runs only when autocommit is off and
            // doForceCommit() is true; otherwise the connection's own commit mode applies.
            ps.execute();
            // commit
            if (con.getAutoCommit()==false && doForceCommit())
                con.commit();
            // reset the OID for the current notification
            if (oid == null) {
                // The bean had no OID, so one is built from the generated id; without it the bean
                // could not later be updated, deleted or looked up by key.
                oid = new ArmStockMunitionOID();
                oid.setIdMunition(generated_IdMunition);
                vo.setOID(oid);
            } else {
                // Clearing the new flag makes the next save() on this bean take the update branch
                // instead of inserting again.
                oid.setNew(false);
            }
            // reset current VO modification flag
            vo.resetModified();
        } catch (SQLException e) {
            // If the insert fails after a UID was generated, an OID that already existed keeps
            // that generated id, because it was assigned before execute.
            throw new DataAccessException("Error while saving IArmStockMunitionBean", e);
        } finally {
            // savedAutoCommitValue is non-null only when doForceCommit() switched autocommit off
            // above, so the restore happens only in that case.
            if (savedAutoCommitValue != null) { // restore auto commit value
                try {
                    con.setAutoCommit(savedAutoCommitValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (in!=null) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            // DbToolkit.clean releases the statement and the connection obtained from
            // getConnection().
            DbToolkit.clean(con, ps);
        }
    }



    /**
     * Update IArmStockMunitionBean in database.<br>
     */
    protected void update(IArmStockMunitionBean vo) throws DataAccessException
    {
        // Repeats save's check, so a direct caller passing an unmodified bean triggers no event
        // and no SQL.
        if (vo.isModified() == false) {
            return;
        }

        // As in insert, the event is sent before the statement runs.
        contentsChanged(TableEvent.UPDATE, vo);

        Connection con = null;
        PreparedStatement ps = null;
        Boolean savedAutoCommitValue = null; // use an explicit commit rather than autocommit
        try {
            con = getConnection();
            if (doForceCommit()) {
                savedAutoCommitValue = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sb = new StringBuffer();
            sb.append("UPDATE ")
              .append(getTableName())
              .append(" SET ");
            // The ten non-key columns take parameters 1 to 10 and the key takes parameter 11 in
            // the WHERE clause. The creation stamps are also rewritten, using whatever values the
            // bean holds.
            ps = con.prepareStatement(sb.toString()+"ID_CALIBRE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, TYPE_DE_MOUVEMENT=?, DATE_DE_MOUVEMENT=?, LOT=?, NOMBRE=?, COMMENTAIRE=?"+" WHERE ID_MUNITION=?");
            prepareString(ps, 1, IArmStockMunitionBean.IdCalibre, vo.getIdCalibre());
            prepareString(ps, 2, IArmStockMunitionBean.HoroAgentCreation, vo.getHoroAgentCreation());
            prepareString(ps, 3, IArmStockMunitionBean.HoroAgentModification, vo.getHoroAgentModification());
            prepareDate(ps, 4, IArmStockMunitionBean.HoroDateCreation, vo.getHoroDateCreation());
            prepareDate(ps, 5, IArmStockMunitionBean.HoroDateModification, vo.getHoroDateModification());
            prepareLong(ps, 6, IArmStockMunitionBean.TypeDeMouvement, vo.getTypeDeMouvement());
            prepareDate(ps, 7, IArmStockMunitionBean.DateDeMouvement, vo.getDateDeMouvement());
            prepareString(ps, 8, IArmStockMunitionBean.Lot, vo.getLot());
            prepareLong(ps, 9, IArmStockMunitionBean.Nombre, vo.getNombre());
            prepareString(ps, 10, IArmStockMunitionBean.Commentaire, vo.getCommentaire());
            // The cast requires an ArmStockMunitionOID; a bean with a null OID fails here with
            // NullPointerException.
            prepareString(ps, 11, IArmStockMunitionBean.IdMunition, ((ArmStockMunitionOID)vo.getOID()).getIdMunition());

        	ps.execute();

            // commit
            if (con.getAutoCommit()==false && doForceCommit())
                con.commit();
            // reset current VO modification flag
            vo.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IArmStockMunitionBean", e);
        } finally {
            if (savedAutoCommitValue != null) { // restore auto commit value
                try {
                    con.setAutoCommit(savedAutoCommitValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(con, ps);
        }

    }



    /**
     * Delete IArmStockMunitionBean in database.<br>
     */
    public void delete(IArmStockMunitionBean vo) throws DataAccessException
    {
        // A bean without an OID is rejected before any event is sent or any connection is opened.
        if (vo.getOID() == null) {
            throw new DataAccessException("IArmStockMunitionBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, vo);

        Connection con = null;
        PreparedStatement ps = null;
        Boolean savedAutoCommitValue = null; // use an explicit commit rather than autocommit
        try {
            con = getConnection();
            if (doForceCommit()) {
                savedAutoCommitValue = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            ps = con.prepareStatement("DELETE FROM "+getTableName()+" WHERE ID_MUNITION=?");
            // An id longer than 36 characters is cut to its first 36 before binding. For example,
            // a 40-character id deletes the row keyed by its first 36 characters. A null id binds
            // SQL NULL, which an equality test never matches.
            String value_IdMunition = ((ArmStockMunitionOID) vo.getOID()).getIdMunition();
            if (value_IdMunition == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (value_IdMunition.length() > 36) {
                    value_IdMunition = value_IdMunition.substring(0, 36);
                }
                ps.setString(1, value_IdMunition);
            }

        	// The affected row count is not checked, so deleting a row that does not exist
        	// finishes without error.
        	ps.execute();
            // commit
            if (con.getAutoCommit()==false && doForceCommit())
                con.commit();

        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IArmStockMunitionBean", e);
        } finally {
            if (savedAutoCommitValue != null) { // restore auto commit value
                try {
                    con.setAutoCommit(savedAutoCommitValue.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, ps);
        }

    }



    /**
     * Get all persisted IArmStockMunitionBean in data source. <br>
     */
    public List get() throws DataAccessException
    {
        // An empty table yields an empty list, never null.
        List vos = new ArrayList();

        Connection con = null;
        Statement st = null;
        ResultSet rset = null;
        try {
        	con = getConnection();
            st = con.createStatement();
            // A plain Statement is enough because the query has no parameters; the optional order
            // clause is simply appended.
            rset = st.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause());
            while (rset.next()) {
                // Each row is decoded into a new bean, so the list holds independent objects.
                IArmStockMunitionBean vo = decode(rset);
                vos.add(vo);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArmStockMunition list", e);
        } finally {
            DbToolkit.clean(con, st, rset);
        }

        return vos;
    }

    /**
     * Get the specified client-supplied OID IArmStockMunitionBean in database. <br>
     */
    public IArmStockMunitionBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // A null oid fails the instanceof test and so also raises
        // InvalidOIDImplementationException.
        if (!(oid instanceof ArmStockMunitionOID))
            throw new InvalidOIDImplementationException("Error while reading ArmStockMunition, ArmStockMunitionOID implementation is expected");
        ArmStockMunitionOID realoid = (ArmStockMunitionOID)oid;

        Connection con = null;
        PreparedStatement ps = null;
        IArmStockMunitionBean vo = null;
        ResultSet rset = null;
        try {
        	con = getConnection();
            ps = con.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE ID_MUNITION=?");

            // Uses the same null handling and 36-character truncation as delete.
            String value_IdMunition = realoid.getIdMunition();
            if (value_IdMunition == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (value_IdMunition.length() > 36) {
                    value_IdMunition = value_IdMunition.substring(0, 36);
                }
                ps.setString(1, value_IdMunition);
            }
        	rset = ps.executeQuery();
        	// Only the first matching row is decoded. No match returns null, and the finally block
        	// still closes the resources.
        	if (rset.next()) {
        		vo = decode(rset);
        	} else {
        		return null;
        	}
        } catch (SQLException e) {
            // The message includes realoid.toString() to identify the requested key.
            throw new DataAccessException("Error while reading ArmStockMunition by OID ["+realoid.toString()+"]", e);
        } finally {
            DbToolkit.clean(con, ps, rset);
        }

        return vo;
    }

    /**
     * Delete all objects in the database.<br>
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement ps = null;
        try {
        	con = getConnection();
            // Removes every row without sending a contentsChanged event and without the
            // doForceCommit handling, so the connection's autocommit setting decides when the
            // deletion is committed.
            ps = con.prepareStatement("delete from "+getTableName());
        	ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ArmStockMunition", e);
        } finally {
            DbToolkit.clean(con, ps);
        }

    }


/*
 * SQL Operations (useful for importing datas)
 */


    /**
     * Return the columns of table ARM_STOCK_MUNITION.
     */
    public Column[] getColumns()
    {
        // The columns follow the same order as getFieldList; the paranoid checks in the bulk
        // insert and updateOrInsert compare incoming data against this array.
        return new Column[] {
            IArmStockMunitionBean.IdMunition
           ,IArmStockMunitionBean.IdCalibre
           ,IArmStockMunitionBean.HoroAgentCreation
           ,IArmStockMunitionBean.HoroAgentModification
           ,IArmStockMunitionBean.HoroDateCreation
           ,IArmStockMunitionBean.HoroDateModification
           ,IArmStockMunitionBean.TypeDeMouvement
           ,IArmStockMunitionBean.DateDeMouvement
           ,IArmStockMunitionBean.Lot
           ,IArmStockMunitionBean.Nombre
           ,IArmStockMunitionBean.Commentaire
        };
    }


    /**
     * Insert all tuples in table ARM_STOCK_MUNITION from the IDataResultSet.<br>
     * In paranoid mode, the columns of the IDataResultSet are checked first.
     */
    public void insert(IDataResultSet drset) throws DataAccessException
    {
        // In paranoid mode, QueryUtil.assertColumns compares drset against getColumns() before the
        // bulk insert is handed to AbstractAccessor.
        if (isParanoid()) {
            QueryUtil.assertColumns(drset, getColumns());
        }
        super.insert(drset);
    }

    /**
     * Update or insert all tuples in table ARM_STOCK_MUNITION from the IDataResultSet.<br>
     * In paranoid mode, the columns of the IDataResultSet are checked first.
     */
    public void updateOrInsert(IDataResultSet drset, boolean doDelete) throws DataAccessException
    {
        // Applies the same column check before delegating; doDelete is passed through unchanged.
        if (isParanoid()) {
            QueryUtil.assertColumns(drset, getColumns());
        }
        super.updateOrInsert(drset, doDelete);
    }

    /*
     * Event
     */

    /**
     * Notify that IArmStockMunitionBean has changed.<br>
     *
     * @param event_type the event type (INSERT / DELETE / UPDATE).<br>
     * @param vo the IBean sending the event (instance of IArmStockMunitionBean.<br>
     */
    protected void contentsChanged(int event_type, IArmStockMunitionBean vo)
    {
        // The TableEvent, carrying the event type, table name and bean, is built and sent to the
        // inherited contentsChanged(TableEvent) only while isNotifying() is true.
        if (isNotifying())
            contentsChanged(new TableEvent(event_type, getTableName(), vo));
    }

    // Cached lookup of the bean factory class
    static Class beanFactoryClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the inline lookup
     * in decode needs no try block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // initCause returns Throwable, so the result is cast back to NoClassDefFoundError
            // before it is thrown, keeping the original exception as the cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
