/*
 * Maps rows of BS_CONSIGNE_REPETITIVE, keyed by ID_CONSIGNE, to IBsConsigneRepetitiveBean objects
 * and back through plain JDBC. decode turns a row into a bean whose OID holds ID_CONSIGNE, and
 * both get methods use it. save picks insert or update from the OID and modified flag; delete
 * removes one row by key and deleteAll empties the table. insert, update and delete each open a
 * connection, disable auto-commit when doForceCommit is true, and restore the saved value in
 * finally. They raise a TableEvent through contentsChanged before executing, only while
 * isNotifying is true.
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
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBsConsigneRepetitiveBeanAccessor;
import com.telroren.logipol.model.oid.BsConsigneRepetitiveOID;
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
 * Basic SQL DAO implementation of IBsConsigneRepetitiveBean
 * 
 * <p>File Name : AbstractBsConsigneRepetitiveBeanAccessor.java</p>
 */
public abstract class AbstractBsConsigneRepetitiveBeanAccessor extends AbstractAccessor implements IAbstractBsConsigneRepetitiveBeanAccessor
{
    @SuppressWarnings("unchecked")
    protected AbstractBsConsigneRepetitiveBeanAccessor(IContext context){
        super(context);
    }

    /**
     * Bean identifier; it is the same string as getTableName.
     */
    public String getBeanId(){
        return "BS_CONSIGNE_REPETITIVE";
    }

    protected String getTableName(){
        return "BS_CONSIGNE_REPETITIVE"; 
    }

    /**
     * Column order sets the insert placeholders, 1 for ID_CONSIGNE and 2 for
     * ID_CONSIGNE_CATALOGUE, and is also what both get methods select.
     */
    protected String getFieldList() {
        return "ID_CONSIGNE, ID_CONSIGNE_CATALOGUE"; 
    }

    protected String getAllFieldsList() {
        return "ID_CONSIGNE, ID_CONSIGNE_CATALOGUE"; 
    }

    /**
     * Empty, so get() ends with a bare trailing space and the rows come back in no set order.
     */
    protected String getDefaultOrderByClause() {
        return ""; 
    }

    /**
     * Base-class hook that delegates to decode, so inherited reads build the same beans as reads
     * here.
     */
    protected IBean createBean(ResultSet resultSet)  throws SQLException {
        return decode(resultSet);
    }

    protected IBsConsigneRepetitiveBean decode(ResultSet resultSet) throws SQLException {
        // The concrete bean is whatever the IBeanFactory found in the context creates.
        IBsConsigneRepetitiveBean bsConsigneRepetitiveBean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createBsConsigneRepetitiveBean();

        // ID_CONSIGNE is stored in the OID, not in a bean field; update, delete and get(OID) read
        // the key from there.
        BsConsigneRepetitiveOID oid = new BsConsigneRepetitiveOID();
        oid.setIdConsigne(resultSet.getString("ID_CONSIGNE"));
        (bsConsigneRepetitiveBean).setIdConsigneCatalogue(resultSet.getString("ID_CONSIGNE_CATALOGUE"));

        bsConsigneRepetitiveBean.setOID(oid);
        // Cleared after both values are set so a just-loaded bean counts as unchanged and save
        // issues no UPDATE until a value changes.
        bsConsigneRepetitiveBean.resetModified();
        return bsConsigneRepetitiveBean;
    }


    /**
     * A null or new OID goes to insert; otherwise update runs only if the bean reports changes, so
     * saving an untouched loaded bean does nothing.
     */
    public void save(IBsConsigneRepetitiveBean bsConsigneRepetitiveBean) throws DataAccessException{
        if(bsConsigneRepetitiveBean.getOID() == null || bsConsigneRepetitiveBean.getOID().isNew()){
            insert(bsConsigneRepetitiveBean);
        }
        else{
            if(! bsConsigneRepetitiveBean.isModified())
                return;                
            update(bsConsigneRepetitiveBean);
        }
        bsConsigneRepetitiveBean.resetModified();
    }


    protected void insert (IBsConsigneRepetitiveBean bsConsigneRepetitiveBean) throws DataAccessException{
        // The event fires before any SQL, so listeners hear of an insert that may still fail.
        contentsChanged(TableEvent.INSERT, bsConsigneRepetitiveBean);
        Connection conn = null;
        PreparedStatement ps = null;
        InputStream input_stream = null;
        Boolean oldAutoCommit = null;
        try{
            conn = getConnection();
            // oldAutoCommit is set only on this path and stays null otherwise; finally uses that
            // to decide whether to restore auto-commit.
            if(doForceCommit()){
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            String fields = getFieldList();
            StringBuffer SQL = new StringBuffer();
            SQL.append("INSERT INTO ");
            SQL.append(getTableName());
            SQL.append(" (");
            SQL.append(fields);
            // One placeholder per column in getFieldList; a new column needs both strings and a
            // matching prepareString call.
            SQL.append(") VALUES (?,?)");

            ps = conn.prepareStatement(SQL.toString());

            // Captured first so the code after execution can tell a bean with no OID from one
            // whose OID is marked new.
            BsConsigneRepetitiveOID key = (BsConsigneRepetitiveOID)bsConsigneRepetitiveBean.getOID();

            // The key value is taken from the bean's getIdConsigne, while update and delete take
            // it from the OID.
            prepareString(ps,1,   bsConsigneRepetitiveBean.IdConsigne, bsConsigneRepetitiveBean.getIdConsigne());
            prepareString(ps,2,   bsConsigneRepetitiveBean.IdConsigneCatalogue, bsConsigneRepetitiveBean.getIdConsigneCatalogue());
            ps.execute();
            // Commits only if auto-commit is off and doForceCommit is true; without forced
            // commits, a connection already in manual mode stays uncommitted here.
            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            // With no OID, one is built from the bean's IdConsigne and attached; an existing OID
            // is marked not new so later saves update instead.
            if(key == null){
                key = new BsConsigneRepetitiveOID();
                key.setIdConsigne(bsConsigneRepetitiveBean.getIdConsigne()); 
                bsConsigneRepetitiveBean.setOID(key);
            }
            else{
                key.setNew(false);
            }
            bsConsigneRepetitiveBean.resetModified();
        }
        catch(SQLException e){
            throw new DataAccessException("Error while saving IBsConsigneRepetitiveBean" , e) ;
        }
        finally{
            // Put back before DbToolkit.clean so the connection keeps its original auto-commit
            // mode; errors here are printed only, so an SQLException from the try block still
            // propagates.
            if(oldAutoCommit != null){
                try{
                    conn.setAutoCommit(oldAutoCommit);
                }
                catch(SQLException sqle){
                    sqle.printStackTrace();
                }
            }
            if(input_stream != null)
                try{
                    input_stream.close();
                }
                catch(Throwable t){
                    t.printStackTrace();
                }

            DbToolkit.clean(conn, ps);
        }
    }  

    protected void update (IBsConsigneRepetitiveBean bsConsigneRepetitiveBean) throws DataAccessException{
        // Exits before any notification or connection when the bean is unchanged, the same test
        // save makes for callers that reach update directly.
        if(! bsConsigneRepetitiveBean.isModified())
            return;
        contentsChanged(TableEvent.UPDATE, bsConsigneRepetitiveBean);
        Connection conn = null;
        PreparedStatement ps = null;

        Boolean oldAutoCommit = null;
        try{
            conn = getConnection();
            if(doForceCommit()){
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            StringBuffer SQL = new StringBuffer();
            SQL.append("UPDATE ");
            SQL.append(getTableName());
            SQL.append(" SET ");

            SQL.append("ID_CONSIGNE_CATALOGUE=?");
            // Only ID_CONSIGNE_CATALOGUE is written; ID_CONSIGNE just selects the row.
            SQL.append(" WHERE ID_CONSIGNE=?");
            ps = conn.prepareStatement(SQL.toString());

            prepareString(ps, 1,   bsConsigneRepetitiveBean.IdConsigneCatalogue, bsConsigneRepetitiveBean.getIdConsigneCatalogue());
            // The WHERE value is read from the OID cast to BsConsigneRepetitiveOID, not from the
            // bean's getIdConsigne.
            prepareString(ps, 2,   bsConsigneRepetitiveBean.IdConsigne, ((BsConsigneRepetitiveOID)bsConsigneRepetitiveBean.getOID()).getIdConsigne());
            ps.execute();

            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            bsConsigneRepetitiveBean.resetModified(); 
        }
        catch(SQLException e){
            throw new DataAccessException("Error while saving IBsConsigneRepetitiveBean" , e) ;
        }
        finally{
            if(oldAutoCommit != null){
                try{
                    conn.setAutoCommit(oldAutoCommit);
                }
                catch(SQLException sqle){
                    sqle.printStackTrace();
                }
            }

            DbToolkit.clean(conn, ps);
        }
    }

    public void delete(IBsConsigneRepetitiveBean bsConsigneRepetitiveBean) throws DataAccessException{
        // Only a null OID is refused; an OID still flagged new passes and the DELETE runs.
        if(bsConsigneRepetitiveBean.getOID() == null)
            throw new DataAccessException("IBsConsigneRepetitiveBean must have an OID to be deleted");

        contentsChanged(TableEvent.DELETE, bsConsigneRepetitiveBean);
        Connection conn = null;
        PreparedStatement ps = null;

        Boolean oldAutoCommit = null;
        try{
            conn = getConnection();
            if(doForceCommit()){
                oldAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }
            StringBuffer SQL = new StringBuffer();
            SQL.append("DELETE FROM ");
            SQL.append(getTableName());
            SQL.append(" WHERE ID_CONSIGNE=?");

            ps = conn.prepareStatement(SQL.toString());

            String key = ((BsConsigneRepetitiveOID)bsConsigneRepetitiveBean.getOID()).getIdConsigne(); 
            // A null key binds SQL NULL, which never equals anything in SQL, so nothing is
            // deleted.
            if(key == null)
                ps.setNull(1, java.sql.Types.VARCHAR);
            else{
                // Keys over 36 characters are shortened to the first 36; a 50-character key is
                // matched on characters 0 to 35 only.
                if(key.length() > 36)
                    key = key.substring(0, 36);
                ps.setString( 1, key );
            }
            //Execute delete
            ps.execute();

            if(!conn.getAutoCommit() && doForceCommit())
                conn.commit();
        }
        catch(SQLException e){
            throw new DataAccessException("Error while deleting IBsConsigneRepetitiveBean" , e) ;
        }
        finally{
            if(oldAutoCommit != null){
                try{
                    conn.setAutoCommit(oldAutoCommit);
                }
                catch(SQLException sqle){
                    sqle.printStackTrace();
                }
            }

            DbToolkit.clean(conn, ps); 
        }
    }

    /**
     * A plain Statement is enough since the SQL has no parameters; each row is decoded in turn,
     * and an empty table yields an empty list rather than null.
     */
    public List get() throws DataAccessException{
        List beanList = new ArrayList();
        Connection conn = null;
        Statement s = null;
        ResultSet rs = null;
        try{
            conn = getConnection();
            StringBuffer SQL = new StringBuffer();
            SQL.append("SELECT ");
            SQL.append(getFieldList());
            SQL.append(" FROM ");
            SQL.append(getTableName());
            SQL.append(" ");
            SQL.append(getDefaultOrderByClause());
            s = conn.createStatement();
            rs = s.executeQuery(SQL.toString());
            while(rs.next()) {
                IBsConsigneRepetitiveBean bsConsigneRepetitiveBean = decode(rs);
                beanList.add(bsConsigneRepetitiveBean);
            }
        }
        catch(SQLException se){
            throw new DataAccessException("Error while reading BsConsigneRepetitive list", se);
        }
        finally {
            DbToolkit.clean(conn, s, rs);
        }
        return beanList;
    }


    /**
     * Gives null when no row matches; if more than one matches, only the first returned row is
     * decoded.
     */
    public IBsConsigneRepetitiveBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException{
        IBsConsigneRepetitiveBean bsConsigneRepetitiveBean = null;
        // A null oid fails instanceof too and gets the same exception.
        if(!(oid instanceof BsConsigneRepetitiveOID))
            throw new InvalidOIDImplementationException("Error while reading BsConsigneRepetitive, BsConsigneRepetitiveOID implementation is expected");

        BsConsigneRepetitiveOID bsConsigneRepetitiveOID = (BsConsigneRepetitiveOID)oid;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try{
            conn = getConnection();
            StringBuffer SQL = new StringBuffer();
            SQL.append("SELECT ");
            SQL.append(getFieldList());
            SQL.append(" FROM ");
            SQL.append(getTableName());
            SQL.append(" WHERE ID_CONSIGNE=?");
            ps = conn.prepareStatement(SQL.toString());
            String key = bsConsigneRepetitiveOID.getIdConsigne();
            if(key == null)
                ps.setNull(1, java.sql.Types.VARCHAR);
            else{
                // Same 36-character cut as delete, so both look a long key up by the same prefix.
                if(key.length() > 36)
                    key = key.substring(0, 36);
                ps.setString( 1, key );
            }
            rs = ps.executeQuery();
            if(rs.next())
                bsConsigneRepetitiveBean = (decode(rs));
        }
        catch(SQLException se){
            throw new DataAccessException( "Error while reading BsConsigneRepetitive by OID [" + bsConsigneRepetitiveOID.toString() + "]" , se);
        }
        finally{
            DbToolkit.clean(conn, ps, rs);
        }
        return bsConsigneRepetitiveBean;
    }

    /**
     * Empties the table in one statement without changing auto-commit, committing, or raising a
     * TableEvent, unlike delete.
     */
    public void deleteAll() throws DataAccessException{
        Connection conn = null;
        PreparedStatement ps = null;
        try{
            conn = getConnection();

            StringBuffer SQL = new StringBuffer("delete from ");
            SQL.append(getTableName());
            ps = conn.prepareStatement(SQL.toString());

            ps.executeUpdate();
        }
        catch(SQLException se){
            throw new DataAccessException( "Error while clearing BsConsigneRepetitive", se);
        }
        finally{
            DbToolkit.clean(conn, ps);
        }

    }

    /**
     * A fresh array per call, ordered like getFieldList.
     */
    public Column[] getColumns(){
        final Column[] cols = {
                IBsConsigneRepetitiveBean.IdConsigne,
                IBsConsigneRepetitiveBean.IdConsigneCatalogue
        };
        return cols;
    }


    /**
     * When isParanoid is true, the data and getColumns() are passed to QueryUtil.assertColumns
     * before the base-class insert; otherwise the data goes straight through.
     */
    public void insert(IDataResultSet data) throws DataAccessException{
        if(isParanoid())
            QueryUtil.assertColumns(data, getColumns()); 
        super.insert(data);
    }

    /**
     * Same paranoid check as insert, then the base class does the work with update_all passed
     * through unchanged.
     */
    public void updateOrInsert(IDataResultSet data, boolean update_all) throws DataAccessException{
        if(isParanoid())
            QueryUtil.assertColumns(data, getColumns()); 
        super.updateOrInsert(data, update_all);
    }


    /**
     * No TableEvent object is built while isNotifying is false.
     */
    protected void contentsChanged(int event, IBsConsigneRepetitiveBean bean){ 
        if(isNotifying())
            contentsChanged(new TableEvent(event, getTableName(), bean));
    }

}
