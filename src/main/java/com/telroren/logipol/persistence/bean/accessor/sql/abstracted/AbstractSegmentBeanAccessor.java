/*
 * Persists segment rows of the SEGMENT table as ISegmentBean objects over JDBC. Reads go through
 * decode, which turns each result row into a bean whose identifier lives in a SegmentOID. Writes
 * go through save, which picks insert or update from the OID state and the bean's modified flag.
 * Each insert, update and delete first fires a TableEvent through contentsChanged, then opens its
 * own connection. When forced commit is on, it switches auto-commit off, commits, and restores the
 * previous setting in finally before DbToolkit.clean releases the resources. Bulk IDataResultSet
 * writes delegate to the superclass after an optional column check.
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
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSegmentBeanAccessor;
import com.telroren.logipol.model.oid.SegmentOID;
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
 * Abstract, so it is used only through a subclass that supplies the context.
 */
public abstract class AbstractSegmentBeanAccessor extends AbstractAccessor implements IAbstractSegmentBeanAccessor
{
    protected AbstractSegmentBeanAccessor(IContext context)
    {
        super(context);
    }

    public String getBeanId()
    {
        return "SEGMENT";
    }

    protected String getTableName()
    {
        return "SEGMENT";
    }

    protected String getFieldList()
    {
        // The column order here is the contract for insert, which binds parameters 1 to 12 in
        // exactly this sequence. Reordering it without also reordering the prepare calls would
        // write values into the wrong columns.
        return "ID_SEGMENT, ID_SECTEUR_DROITE, ID_SECTEUR_GAUCHE, ID_RUE, XMIN, YMIN, XMAX, YMAX, DEBUTCOTEGAUCHE, DEBUTCOTEDROIT, FINCOTEGAUCHE, FINCOTEDROIT";
    }

    protected String getAllFieldsList()
    {
        return "ID_SEGMENT, ID_SECTEUR_DROITE, ID_SECTEUR_GAUCHE, ID_RUE, XMIN, YMIN, XMAX, YMAX, DEBUTCOTEGAUCHE, DEBUTCOTEDROIT, FINCOTEGAUCHE, FINCOTEDROIT";
    }

    protected String getDefaultOrderByClause()
    {
        // An empty clause means get() ends its query with a bare space and no ORDER BY, so list
        // order is whatever the database returns.
        return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException
    {
        return decode(rs);
    }

    /**
     * Columns are read by name, so any SELECT that includes these twelve columns can be decoded.
     * ID_SEGMENT goes into a fresh SegmentOID rather than a bean field, and JDBC's getDouble
     * yields 0 for a NULL coordinate.
     */
    protected ISegmentBean decode(ResultSet rs) throws SQLException
    {
        ISegmentBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createSegmentBean();
        SegmentOID oid;
        oid = new SegmentOID();
        oid.setIdSegment(rs.getString("ID_SEGMENT"));
        bean.setIdSecteurDroite(rs.getString("ID_SECTEUR_DROITE"));
        bean.setIdSecteurGauche(rs.getString("ID_SECTEUR_GAUCHE"));
        bean.setIdRue(rs.getString("ID_RUE"));
        bean.setXmin(rs.getDouble("XMIN"));
        bean.setYmin(rs.getDouble("YMIN"));
        bean.setXmax(rs.getDouble("XMAX"));
        bean.setYmax(rs.getDouble("YMAX"));
        bean.setDebutcotegauche(rs.getString("DEBUTCOTEGAUCHE"));
        bean.setDebutcotedroit(rs.getString("DEBUTCOTEDROIT"));
        bean.setFincotegauche(rs.getString("FINCOTEGAUCHE"));
        bean.setFincotedroit(rs.getString("FINCOTEDROIT"));
        
        bean.setOID(oid);
        // Clearing the modified flag last makes a just-loaded bean count as unchanged, so a
        // following save skips the UPDATE.
        bean.resetModified();
        return bean;
    }

    public void save(ISegmentBean bean) throws DataAccessException
    {
        // A missing OID or one still flagged new means the row does not exist yet. An existing,
        // unmodified bean returns early with no database access.
        if (bean.getOID() == null || bean.getOID().isNew())
            insert(bean);
        else
        {
            if (bean.isModified())
                update(bean);
            else
                return;
        }
        bean.resetModified();
    }

    protected void insert(ISegmentBean bean) throws DataAccessException
    {
        // The event is fired before any SQL runs, so listeners are told even when the statement
        // later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement pst = null;
        InputStream pck_is = null;
        Boolean lv_is_auto = null;
        try
        {
            con = getConnection();
            // lv_is_auto stays null unless commit is forced; the finally block uses that null to
            // know whether there is an auto-commit setting to restore.
            if (doForceCommit())
            {
                lv_is_auto = new Boolean(con.getAutoCommit());
                con.setAutoCommit(false);
            }
            String lv_field_list = getFieldList();
            String lv_sql = new StringBuffer().append("INSERT INTO ").append(getTableName())
                    .append(" (").append(lv_field_list)
                    .append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                    .toString();
            pst = con.prepareStatement(lv_sql);
            SegmentOID oid = (SegmentOID) bean.getOID();
            String newUID = null;
            // An identifier already on the OID is kept. Otherwise a generated UID is bound, and it
            // is also written into an existing OID whose id was null.
            if (oid != null && oid.getIdSegment() != null)
            {
                prepareString(pst, 1, ISegmentBean.IdSegment, oid.getIdSegment());
            }
            else
            {
                newUID = generateUID();
                pst.setString(1, newUID);
                if (oid != null)
                    oid.setIdSegment(newUID);
            }
            prepareString(pst, 2, ISegmentBean.IdSecteurDroite, bean.getIdSecteurDroite());
            prepareString(pst, 3, ISegmentBean.IdSecteurGauche, bean.getIdSecteurGauche());
            prepareString(pst, 4, ISegmentBean.IdRue, bean.getIdRue());
            prepareDouble(pst, 5, ISegmentBean.Xmin, bean.getXmin());
            prepareDouble(pst, 6, ISegmentBean.Ymin, bean.getYmin());
            prepareDouble(pst, 7, ISegmentBean.Xmax, bean.getXmax());
            prepareDouble(pst, 8, ISegmentBean.Ymax, bean.getYmax());
            prepareString(pst, 9, ISegmentBean.Debutcotegauche, bean.getDebutcotegauche());
            prepareString(pst, 10, ISegmentBean.Debutcotedroit, bean.getDebutcotedroit());
            prepareString(pst, 11, ISegmentBean.Fincotegauche, bean.getFincotegauche());
            prepareString(pst, 12, ISegmentBean.Fincotedroit, bean.getFincotedroit());
            
            pst.execute();
            // Commits only when this method turned auto-commit off itself; without forced commit,
            // committing is left to whoever owns the connection.
            if (!con.getAutoCommit() && doForceCommit())
                con.commit();
            // With no OID on the bean, a new SegmentOID carrying the generated id is attached, so
            // after a successful insert the bean has an OID holding its row id.
            if (oid == null)
            {
                SegmentOID newOID = new SegmentOID();
                newOID.setIdSegment(newUID);
                bean.setOID(newOID);
            }
            else
            {
                // Clearing the new flag makes the next save on this bean go to update instead of
                // inserting a duplicate.
                oid.setNew(false);
            }
            bean.resetModified();
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while saving ISegmentBean", sqle);
        }
        finally
        {
            if (lv_is_auto != null)
            {
                try
                {
                    // Auto-commit is restored before DbToolkit.clean runs, so the setting is
                    // applied while the connection is still open.
                    con.setAutoCommit(lv_is_auto.booleanValue());
                }
                catch (SQLException sqle)
                {
                    sqle.printStackTrace();
                }
            }
            if(pck_is != null)
            {
                try
                {
                    pck_is.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, pst);
        }
    }

    protected void update(ISegmentBean bean) throws DataAccessException
    {
        // Guards direct callers as well as save; an unmodified bean causes no event and no
        // statement.
        if (!bean.isModified())
            return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement pst = null;
        Boolean lv_is_auto = null;
        try
        {
            con = getConnection();
            if (doForceCommit())
            {
                lv_is_auto = new Boolean(con.getAutoCommit());
                con.setAutoCommit(false);
            }
            String lv_sql = (new StringBuffer()).append("UPDATE ").append(getTableName())
                    .append(" SET ").toString();
            // The SET list order must match bindings 1 to 11, and the key follows as parameter 12
            // in the WHERE clause.
            StringBuffer sb = new StringBuffer().append(lv_sql).append("ID_SECTEUR_DROITE=?, ID_SECTEUR_GAUCHE=?, ID_RUE=?, XMIN=?, YMIN=?, XMAX=?, YMAX=?, DEBUTCOTEGAUCHE=?, DEBUTCOTEDROIT=?, FINCOTEGAUCHE=?, FINCOTEDROIT=?");
            
            sb.append(" WHERE ID_SEGMENT=?");
            lv_sql = sb.toString();
            pst = con.prepareStatement(lv_sql);
            prepareString(pst, 1, ISegmentBean.IdSecteurDroite, bean.getIdSecteurDroite());
            prepareString(pst, 2, ISegmentBean.IdSecteurGauche, bean.getIdSecteurGauche());
            prepareString(pst, 3, ISegmentBean.IdRue, bean.getIdRue());
            prepareDouble(pst, 4, ISegmentBean.Xmin, bean.getXmin());
            prepareDouble(pst, 5, ISegmentBean.Ymin, bean.getYmin());
            prepareDouble(pst, 6, ISegmentBean.Xmax, bean.getXmax());
            prepareDouble(pst, 7, ISegmentBean.Ymax, bean.getYmax());
            prepareString(pst, 8, ISegmentBean.Debutcotegauche, bean.getDebutcotegauche());
            prepareString(pst, 9, ISegmentBean.Debutcotedroit, bean.getDebutcotedroit());
            prepareString(pst, 10, ISegmentBean.Fincotegauche, bean.getFincotegauche());
            prepareString(pst, 11, ISegmentBean.Fincotedroit, bean.getFincotedroit());
            
            // The OID must be a SegmentOID; any other implementation fails with a
            // ClassCastException from this cast.
            prepareString(pst, 12, ISegmentBean.IdSegment, ((SegmentOID) bean.getOID()).getIdSegment());
            pst.execute();
            if (!con.getAutoCommit() && doForceCommit())
                con.commit();
            bean.resetModified();
            
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while saving ISegmentBean", sqle);
        }
        finally
        {
            if (lv_is_auto != null)
            {
                try
                {
                    con.setAutoCommit(lv_is_auto.booleanValue());
                }
                catch (SQLException sqle)
                {
                    sqle.printStackTrace();
                }
            }
            DbToolkit.clean(con, pst);
        }
    }

    public void delete(ISegmentBean bean) throws DataAccessException
    {
        // Checked before the event is fired, so a bean without an OID produces neither an event
        // nor a connection.
        if(bean.getOID() == null)
            throw new DataAccessException("ISegmentBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection con = null;
        PreparedStatement pst = null;
        Boolean lv_is_auto = null;
        try
        {
            con = getConnection();
            if (doForceCommit())
            {
                lv_is_auto = new Boolean(con.getAutoCommit());
                con.setAutoCommit(false);
            }
            String lv_sql = (new StringBuffer()).append("DELETE FROM ").append(getTableName())
                                               .append(" WHERE ID_SEGMENT=?").toString();
            pst = con.prepareStatement(lv_sql);
            String column = ((SegmentOID)bean.getOID()).getIdSegment();
            // Type 12 is java.sql.Types.VARCHAR. In SQL, a comparison with NULL matches no row, so
            // a null id deletes nothing.
            if(column == null)
                pst.setNull(1, 12);
            else
            {
                // Ids longer than 36 characters are cut to their first 36; for example, a
                // 40-character id is matched on its leading 36 characters.
                if(column.length() > 36)
                    column = column.substring(0, 36);
                pst.setString(1, column);
            }
            pst.execute();
            if(!con.getAutoCommit() && doForceCommit())
                con.commit();
        }
        catch(SQLException sqle)
        {
            throw new DataAccessException("Error while deleting ISegmentBean", sqle);
        }
        finally
        {
            if(lv_is_auto != null)
                try
                {
                    con.setAutoCommit(lv_is_auto.booleanValue());
                }
                catch(SQLException sqle)
                {
                    sqle.printStackTrace();
                }
            DbToolkit.clean(con, pst);
        }
    }

    /**
     * Every row of the table is decoded in result order; an empty table gives an empty list, not
     * null.
     */
    public List get() throws DataAccessException
    {
        List out = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery((new StringBuffer()).append("SELECT ").
                    append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
            while(rs.next())
                out.add(decode(rs));
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while reading Segment list", sqle);
        }
        finally
        {
            // The result set is passed to clean as well, so it is released together with the
            // statement and connection.
            DbToolkit.clean(con, stmt, rs);
        }
        return out;
    }

    public ISegmentBean get(OID in_oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // Rejecting a foreign OID type here happens before any connection is opened.
        if(!(in_oid instanceof SegmentOID))
        {
            throw new InvalidOIDImplementationException("Error while reading Segment, SegmentOID implementation is expected");
        }
        SegmentOID oid = (SegmentOID)in_oid;
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            pst = con.prepareStatement((new StringBuffer()).append("SELECT ").
                    append(getFieldList()).append(" FROM ").append(getTableName())
                    .append(" WHERE ID_SEGMENT=?")
                    .toString());
            String column = oid.getIdSegment();
            // Binding follows the same rules as delete: a null id becomes a VARCHAR NULL that
            // matches nothing, and long ids are cut to 36 characters.
            if(column == null)
                pst.setNull(1, 12);
            else
            {
                if(column.length() > 36)
                    column = column.substring(0, 36);
                pst.setString(1, column);
            }
            rs = pst.executeQuery();
            // Only the first matching row is decoded; when no row matches, the method returns null
            // instead of throwing.
            if(rs.next())
                return decode(rs);
            else
                return null;
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException((new StringBuffer()).append("Error while reading Segment by OID [")
                    .append(oid.toString()).append("]").toString(), sqle);
        }
        finally
        {
            DbToolkit.clean(con, pst, rs);
        }

    }

    /**
     * Removes every row with one statement. Unlike delete, it fires no TableEvent and applies no
     * forced-commit handling.
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement pst = null;
        try
        {
            con = getConnection();
            pst = con.prepareStatement((new StringBuffer()).append("delete from ").append(getTableName()).toString());
            pst.executeUpdate();
        }
        catch(SQLException sqle)
        {
            throw new DataAccessException("Error while clearing Segment", sqle);
        }
        finally
        {
            DbToolkit.clean(con, pst);
        }
    }

    public Column[] getColumns()
    {
        // Same columns, in the same order, as getFieldList. The paranoid checks in
        // insert(IDataResultSet) and updateOrInsert compare incoming data against this array.
        return new Column[]{ISegmentBean.IdSegment,ISegmentBean.IdSecteurDroite,ISegmentBean.IdSecteurGauche,ISegmentBean.IdRue,
                            ISegmentBean.Xmin,ISegmentBean.Ymin,ISegmentBean.Xmax,ISegmentBean.Ymax,ISegmentBean.Debutcotegauche,
                            ISegmentBean.Debutcotedroit,ISegmentBean.Fincotegauche,ISegmentBean.Fincotedroit};
    }

    
    /** 
     * Insert the given {@link IDataResultSet} into the table.
     * In paranoid mode, its columns are checked against {@link #getColumns()} first.
     */
    public void insert(IDataResultSet rs) throws DataAccessException
    {
        if (isParanoid())
        {
            QueryUtil.assertColumns(rs , getColumns() );
        }   
        super.insert(rs);
    }
    /**
     * Update or insert the given {@link IDataResultSet} into the table.
     * In paranoid mode, its columns are checked against {@link #getColumns()} first.
     * 
     * @param rs the data result set to be updated or inserted  
     * @param forceInsert passed on to the generic implementation
     * @throws DataAccessException 
     */
    public void updateOrInsert(IDataResultSet rs, boolean forceInsert)  throws DataAccessException
    {
        if (isParanoid())
        {
            QueryUtil.assertColumns(rs , getColumns() );
        }
        super.updateOrInsert(rs, forceInsert);
    }

    
    
    /**
     * Single point where bean-level writes turn into table events. The TableEvent is only built
     * when notification is enabled, so with notifying off the write methods send nothing.
     */
    protected void contentsChanged(int eventType, ISegmentBean bean)
    {
        if (isNotifying())
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
    }
}
