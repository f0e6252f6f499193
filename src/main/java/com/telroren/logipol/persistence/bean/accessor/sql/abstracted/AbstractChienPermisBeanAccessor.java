/*
 * Maps rows of the CHIEN_PERMIS table to and from IChienPermisBean objects over JDBC. save()
 * chooses between insert() and update() from the bean's OID and modified flag, and decode() turns
 * the current result-set row into a bean for both get() methods and for the base class through
 * createBean(). insert(), update() and delete() first fire a table event through
 * contentsChanged(). When doForceCommit() is true they also switch auto-commit off, commit
 * explicitly and restore the old mode in their finally block. The IDataResultSet overloads check
 * columns against getColumns() in paranoid mode, then defer to AbstractAccessor.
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
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienPermisBeanAccessor;
import com.telroren.logipol.model.oid.ChienPermisOID;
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
 *  Abstract Bean Accessor (DAO) for ChienPermis
 */
public abstract class AbstractChienPermisBeanAccessor extends AbstractAccessor implements IAbstractChienPermisBeanAccessor
{
    /**
     * The context goes to the base class; decode() later looks up the IBeanFactory in m_context to
     * create beans.
     */
    protected AbstractChienPermisBeanAccessor(IContext context)
    {
        super(context);

    }
    public String getBeanId()
    {
        return "CHIEN_PERMIS";
    }

    protected String getTableName() {
        return "CHIEN_PERMIS";
    }

    /**
     * Order matters: insert() binds its nine placeholders in exactly this column order, with
     * ID_PERMIS as parameter 1. The SELECTs also use this list, but decode() reads columns by
     * name.
     */
    protected String getFieldList() {
        return "ID_PERMIS, ID_CHIEN, DATE_DEBUT_PROVISOIRE, DATE_FIN_PROVISOIRE, DATE_PERMIS, ACCORD, MOTIF_REFUS, DATE_SUSPENSION, MOTIF_SUSPENSION";
    }

    /**
     * Identical to getFieldList(), so no extra columns exist beyond the ones decode() reads.
     */
    protected String getAllFieldsList() {
        return "ID_PERMIS, ID_CHIEN, DATE_DEBUT_PROVISOIRE, DATE_FIN_PROVISOIRE, DATE_PERMIS, ACCORD, MOTIF_REFUS, DATE_SUSPENSION, MOTIF_SUSPENSION";
    }

    /**
     * Empty, so get() appends nothing after its trailing space and rows come back in whatever
     * order the database returns.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Routes base-class row reading through decode() so both paths build beans the same way.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Reads only the current row and does not advance the cursor. ID_PERMIS goes into a new
     * ChienPermisOID rather than a bean field. Under JDBC, getBoolean and getLong return false and
     * 0 for SQL NULL, so a NULL ACCORD or MOTIF_REFUS arrives as false or 0.
     */
    protected IChienPermisBean decode(ResultSet rs) throws SQLException
    {
        IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
        IChienPermisBean bean = beanFactory.createChienPermisBean();
        ChienPermisOID oid = new ChienPermisOID();
        
        oid.setIdPermis(rs.getString("ID_PERMIS"));
        bean.setIdChien(rs.getString("ID_CHIEN"));
        bean.setDateDebutProvisoire(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEBUT_PROVISOIRE")));
        bean.setDateFinProvisoire(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FIN_PROVISOIRE")));
        bean.setDatePermis(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_PERMIS")));
        bean.setAccord(rs.getBoolean("ACCORD"));
        bean.setMotifRefus(rs.getLong("MOTIF_REFUS"));
        bean.setDateSuspension(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SUSPENSION")));
        bean.setMotifSuspension(rs.getLong("MOTIF_SUSPENSION"));
        bean.setOID(oid);
        // Cleared last so a freshly read bean counts as unmodified, and save() skips the UPDATE
        // until a setter changes something.
        bean.resetModified();

        return bean;
    }

    /**
     * A null OID or an OID flagged new always leads to insert(), even if nothing was modified. An
     * existing OID leads to update() only when the bean is modified.
     */
    public void save(IChienPermisBean bean) throws DataAccessException
    {
        if (bean.getOID() == null || bean.getOID().isNew()) {

            insert(bean);

        } else {

            if ( !bean.isModified())
            {
                return;
            }
            
            update(bean);
        }
        
        // If insert() or update() throws DataAccessException, this line is not reached and the
        // modified flag stays set.
        bean.resetModified();
    }
    

    protected void insert(IChienPermisBean bean) throws DataAccessException  {
        
        // Fired before the connection is opened, so listeners hear of the insert even when the SQL
        // later fails.
        contentsChanged(TableEvent.INSERT, bean);
        
        Connection connection = null;
        PreparedStatement statement = null;
        InputStream input = null;
        // Stays null unless auto-commit was changed; the finally block restores the mode only when
        // this is non-null.
        Boolean autoCommit = null;
        
        try {
            connection = getConnection();
            // Remembers the caller's auto-commit setting and turns it off so the commit below is
            // explicit.
            if ( doForceCommit() ) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String fieldList = getFieldList();
            
            // build query
            StringBuffer buffer = new StringBuffer();
            buffer.append("INSERT INTO ").append(getTableName()).append(" ");
            buffer.append("(").append(fieldList).append(") VALUES ");
            // One placeholder per column of getFieldList().
            buffer.append("(?,?,?,?,?,?,?,?,?)");
            statement = connection.prepareStatement(buffer.toString());
            
            // compute parameters
        
            ChienPermisOID oid = (ChienPermisOID)bean.getOID();
            String id = null;
            // With no OID, or an OID lacking an id, generateUID() supplies the key. An existing
            // OID receives it now; a null OID is replaced after the insert succeeds.
            if ( oid == null || oid.getIdPermis() == null )
            {
               id = generateUID();
               statement.setString(1, id);
            
               if ( oid != null )
               {
                  oid.setIdPermis(id);
               }
            }
            else
            {
               prepareString(statement, 1, IChienPermisBean.IdPermis, oid.getIdPermis() );
            }
            
            // Parameters 2 to 9 follow the getFieldList() order from ID_CHIEN to MOTIF_SUSPENSION.
            prepareString(statement,  2, IChienPermisBean.IdChien, bean.getIdChien());
            prepareDate(statement,  3, IChienPermisBean.DateDebutProvisoire, bean.getDateDebutProvisoire());
            prepareDate(statement,  4, IChienPermisBean.DateFinProvisoire, bean.getDateFinProvisoire());
            prepareDate(statement,  5, IChienPermisBean.DatePermis, bean.getDatePermis());
            prepareBoolean(statement,  6, IChienPermisBean.Accord, bean.getAccord());
            prepareLong(statement,  7, IChienPermisBean.MotifRefus, bean.getMotifRefus());
            prepareDate(statement,  8, IChienPermisBean.DateSuspension, bean.getDateSuspension());
            prepareLong(statement,  9, IChienPermisBean.MotifSuspension, bean.getMotifSuspension());
            
            // execute query
            statement.execute();
            
            // Commits only when this method forced auto-commit off. If the connection already had
            // auto-commit off and no forcing applies, the transaction is left for the caller to
            // commit.
            if ( !connection.getAutoCommit() && doForceCommit() )
            {
                connection.commit();
            }
            
            // A bean saved without an OID gets a new ChienPermisOID carrying the generated id. An
            // existing OID is marked not new so the next save() goes to update().
            if ( oid == null )
            {
                // set OID as UID
                oid = new ChienPermisOID();
                oid.setIdPermis(id);
                bean.setOID(oid);

            }
            else
            {
                oid.setNew(false);
            }

            bean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IChienPermisBean", e);
        }
        finally {

            // Restore failures are only printed, so they never replace the DataAccessException
            // already being thrown.
            if ( autoCommit != null )
            {
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }

            if ( input != null )
            {
                try
                {
                    input.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(connection, statement);
        }
    }
    
    /**
     * Returns before firing any event when nothing changed, which makes a direct call on an
     * unmodified bean a no-op.
     */
    protected void update(IChienPermisBean bean) throws DataAccessException {
        
        if ( !bean.isModified() )
        {
            return;
        }
        
        // As in insert(), listeners are told before the statement runs.
        contentsChanged(TableEvent.UPDATE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        
        try {
            connection = getConnection();
            if (doForceCommit()) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("UPDATE ").append(getTableName()).append(" SET ");        
            String base = buffer.toString();
            buffer = new StringBuffer();
            buffer.append(base);
            // The SET columns take parameters 1 to 8 in this order; the key in the WHERE clause is
            // parameter 9.
            buffer.append("ID_CHIEN=?, DATE_DEBUT_PROVISOIRE=?, DATE_FIN_PROVISOIRE=?, DATE_PERMIS=?, ACCORD=?, MOTIF_REFUS=?, DATE_SUSPENSION=?, MOTIF_SUSPENSION=?");
            buffer.append(" WHERE ID_PERMIS=?");                   
            statement = connection.prepareStatement(buffer.toString());
        
            prepareString(statement, 1, IChienPermisBean.IdChien, bean.getIdChien());
            prepareDate(statement, 2, IChienPermisBean.DateDebutProvisoire, bean.getDateDebutProvisoire());
            prepareDate(statement, 3, IChienPermisBean.DateFinProvisoire, bean.getDateFinProvisoire());
            prepareDate(statement, 4, IChienPermisBean.DatePermis, bean.getDatePermis());
            prepareBoolean(statement, 5, IChienPermisBean.Accord, bean.getAccord());
            prepareLong(statement, 6, IChienPermisBean.MotifRefus, bean.getMotifRefus());
            prepareDate(statement, 7, IChienPermisBean.DateSuspension, bean.getDateSuspension());
            prepareLong(statement, 8, IChienPermisBean.MotifSuspension, bean.getMotifSuspension());
            // The cast expects a ChienPermisOID. save() only calls update() when the bean has an
            // OID that is not new.
            prepareString(statement, 9, IChienPermisBean.IdPermis, ((ChienPermisOID)bean.getOID()).getIdPermis());
            
            statement.execute();
            
            // commit if autocommit was turned off
            if ( !connection.getAutoCommit() && doForceCommit() )
            {
                connection.commit();
            }
            
            bean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IChienPermisBean", e);
        }
        finally {

            if (autoCommit != null)
            {
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * A bean without an OID is rejected before any event is fired or connection opened.
     */
    public void delete(IChienPermisBean bean) throws DataAccessException {
        
        if (bean.getOID() == null)
        { 
            throw new DataAccessException("IChienPermisBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        
        try
        {
            connection = getConnection();
            if ( doForceCommit() ) {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PERMIS=?");

            // A null id is bound as SQL NULL. Because ID_PERMIS=NULL matches no row under SQL
            // comparison rules, the statement then deletes nothing.
            String id = ((ChienPermisOID)bean.getOID()).getIdPermis();
            if ( id == null )
            {
                statement.setNull(1, Types.VARCHAR);
            }
            else
            {
                // Ids longer than 36 characters are cut, so a 40-character id binds only its first
                // 36 characters.
                if ( id.length() > 36 )
                {
                    id = id.substring(0, 36);
                }
                statement.setString(1, id);            	
            }
        
            statement.execute();
                    
            if ( !connection.getAutoCommit() && doForceCommit() )
            {
                connection.commit();
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IChienPermisBean", e);
        }    
        finally
        {
            if ( autoCommit != null )
            {
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(connection, statement);
        }
    }



    /**
     * Returns a list of objects ChienPermis
     *
     */
    public List get() throws DataAccessException
    {
        // Holds decoded IChienPermisBean objects, one per row of the whole table. An empty table
        // yields an empty list, not null.
        List list = new ArrayList();

        Connection connection = null;
        Statement statement = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            statement = connection.createStatement();
            StringBuffer buffer = new StringBuffer();
            // Builds "SELECT <fields> FROM CHIEN_PERMIS " followed by the order-by clause, which
            // is empty here.
            buffer.append("SELECT ").append(getFieldList())
                  .append(" FROM ").append(getTableName())
                   .append(" ")
                    .append(getDefaultOrderByClause());

            rs = statement.executeQuery( buffer.toString() );

            while ( rs.next() )
            {
                list.add( decode(rs) );
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ChienPermis list", e);
        } finally {
            DbToolkit.clean(connection, statement, rs);
        }

        return list;
    }

    /**
     * A null oid also fails the instanceof test and raises InvalidOIDImplementationException.
     * Returns null when no row matches, and decodes only the first row if several match.
     */
    public IChienPermisBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        if (! (oid instanceof ChienPermisOID))
        {
            throw new InvalidOIDImplementationException("Error while reading ChienPermis, ChienPermisOID implementation is expected");
        }
        IChienPermisBean bean = null;
        ChienPermisOID realOID = (ChienPermisOID) oid;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT ").append(getFieldList())
                  .append(" FROM ").append(getTableName()).append(" WHERE ID_PERMIS=?");
            statement = connection.prepareStatement(buffer.toString());
            String id = realOID.getIdPermis();
            // Same null and 36-character truncation handling as delete(), so both methods look up
            // keys the same way.
            if ( id == null )
            {
                statement.setNull(1, Types.VARCHAR);
            }
            else
            {
                if ( id.length() > 36 )
                {
                    id = id.substring(0, 36);
                }
                statement.setString(1, id);            	
            }
            rs = statement.executeQuery();
            if (rs.next())
            {
                bean = decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ChienPermis by OID [" + realOID.toString() + "]", e);
        } finally {
            DbToolkit.clean(connection, statement, rs);
        }

        return bean;
    }


   /** 
    * Deletes every row of the table.
    */
   public void deleteAll() throws DataAccessException
   {
      // Unlike delete(), this fires no table event and forces no commit, so it runs in the
      // connection's current auto-commit mode.
      Connection connection = null;
      PreparedStatement statement = null;

      try {
         connection = getConnection();
         statement = connection.prepareStatement("delete from " + getTableName());
         statement.executeUpdate();
      } catch (SQLException e) {
         throw new DataAccessException("Error while clearing ChienPermis", e);
      } finally {
         DbToolkit.clean(connection, statement);
      }
   }

   
   public Column[] getColumns()
   {
      // Same columns and order as getFieldList(), returned as a new array on each call.
      return new Column[] {
              IChienPermisBean.IdPermis,
              IChienPermisBean.IdChien,
              IChienPermisBean.DateDebutProvisoire,
              IChienPermisBean.DateFinProvisoire,
              IChienPermisBean.DatePermis,
              IChienPermisBean.Accord,
              IChienPermisBean.MotifRefus,
              IChienPermisBean.DateSuspension,
              IChienPermisBean.MotifSuspension
      };
   }

   /**
    * This overload takes a generic IDataResultSet and leaves the insert to AbstractAccessor. When
    * isParanoid() is true, its columns are first checked against getColumns(). Unlike
    * insert(IChienPermisBean), it fires no contentsChanged event here.
    */
   public void insert(IDataResultSet bean) throws DataAccessException
   {
      if ( isParanoid() )
      {
         QueryUtil.assertColumns(bean, getColumns());
      }
      
      super.insert(bean);
   }

    /**
     * Same paranoid column check as insert(IDataResultSet), then forceInsert is passed unchanged
     * to the base class.
     */
    public void updateOrInsert(IDataResultSet bean, boolean forceInsert) throws DataAccessException
    {
        if ( isParanoid() )
        {
            QueryUtil.assertColumns(bean, getColumns());
        }
        
        super.updateOrInsert(bean, forceInsert);
    }
    
   
    
    
    /**
     * Wraps the event type, table name and bean in a TableEvent. Nothing is sent while
     * isNotifying() is false.
     */
    protected void contentsChanged(int event, IChienPermisBean bean)
    {
        if ( isNotifying() )
        {
            contentsChanged(new TableEvent(event, getTableName(), bean));
        }
    }
}
