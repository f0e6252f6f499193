package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCodeEtatBeanAccessor;
import com.telroren.logipol.model.oid.TaCodeEtatOID;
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
 * JDBC accessor for TA_CODE_ETAT, keyed by CODE_ETAT; every write takes its own connection and
 * commits it only when doForceCommit() is set.
 */
public abstract class AbstractTaCodeEtatBeanAccessor extends AbstractAccessor implements IAbstractTaCodeEtatBeanAccessor {

    protected AbstractTaCodeEtatBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getBeanId()
     */
    public String getBeanId() {
        return "TA_CODE_ETAT";
    }
    
    /**
     * Returns TA_CODE_ETAT as the corresponding table of TA_CODE_ETAT (but can be overriden)
     *  
     *  @return TA_CODE_ETAT
     */
    protected String getTableName() {
        return "TA_CODE_ETAT";
    }
    
    /**
     * Returns TA_CODE_ETAT list of fields
     * @return String the field list
     * @see #getAllFieldsList
     */
    protected String getFieldList() {
        // Column order here fixes the placeholder positions in insert(): 1 is CODE_ETAT, 2 is
        // LIBELLE, 3 is ACTIF.
        return "CODE_ETAT, LIBELLE, ACTIF";
    }

    /**
     * Returns TA_CODE_ETAT list of all fields
     *
     * @return String the field list
     * @see #getFieldList
     */
    protected String getAllFieldsList() {
        return "CODE_ETAT, LIBELLE, ACTIF";
    }

    /**
     * Returns the default order used for get (no order)
     * @return String the order clause (no Order By)
     * @see #get()
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(ResultSet)
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);    
    }

    /**
     * Decode the <code>ITaCodeEtatBean</code> in the current row of the specified <code>ResultSet</code>
     * 
     * @param rs the ResultSet at the bean position to decode
     * @return ITaCodeEtatBean the built bean
     * @throws java.sql.SQLException in case of error while reading field
     */
    protected ITaCodeEtatBean decode(ResultSet rs) throws SQLException {
        //Factory
        ITaCodeEtatBean bean = ((IBeanFactory)m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass )).createTaCodeEtatBean();
        //OID
        TaCodeEtatOID oid = new TaCodeEtatOID(); 
        oid.setCodeEtat(rs.getString("CODE_ETAT")); 
        //Fields
        bean.setLibelle(rs.getString("LIBELLE")); 
        // getBoolean turns a SQL NULL into false, so a null ACTIF reads back as false.
        bean.setActif(rs.getBoolean("ACTIF")); 
        // The OID is built from the CODE_ETAT column alone; decode never marks it as new.
        bean.setOID(oid);
        //Modified to false
        bean.resetModified();
        
        return bean;
    }

    /**
     * Save TaCodeEtat to the database
     * 
     * @param bean to save
     * @throws DataAccessException when cannot write contents in Database
     */
    public void save(ITaCodeEtatBean bean) throws DataAccessException {
        // A bean without an OID, or with an OID still flagged new, goes to insert; any other bean
        // goes to update, and only when it is modified.
        if (bean.getOID() != null && ! bean.getOID().isNew()) {
            if (! bean.isModified()) return;
            update( bean );
        } else {
            insert( bean );
        }
        bean.resetModified();
    }

    /**
     * Insert TaCodeEtat bean into database
     * 
     * @param bean to insert
     * @throws DataAccessException when cannot write TaCodeEtat bean contents in database
     */
    protected void insert(ITaCodeEtatBean bean) throws DataAccessException {
        // Listeners are told before the statement runs, so an event is sent even if the insert
        // then fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection c = null;
        PreparedStatement prep = null;

        InputStream is = null;

        Boolean b = null;
        try {
            c = getConnection();
            //--- auto Commit ---//
            if (doForceCommit()) {
                // The caller's auto-commit setting is saved here and restored in finally; b stays
                // null when commit is not forced, and the setting is then left alone.
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            String fieldList = getFieldList();
            sql.append("INSERT INTO ").append(getTableName()).append(" (")
               .append(fieldList)
               .append(") VALUES (?,?,?)") 
            ;

            prep = c.prepareStatement(sql.toString());

            //--- Set Specific ---//

            //OID optionnel
            TaCodeEtatOID oid = (TaCodeEtatOID)bean.getOID();
            // With no OID, parameter 1 is never bound, and executing the statement will likely
            // fail on the unset parameter.
            if (oid != null) { 
                prepareString(prep, 1, ITaCodeEtatBean.CodeEtat, oid.getCodeEtat()); 
            }

            //Fields
            prepareString(prep, 2, ITaCodeEtatBean.Libelle, bean.getLibelle()); 
            prepareBoolean(prep, 3, ITaCodeEtatBean.Actif, bean.getActif()); 

            prep.execute();

            //Commit
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            //OID
            if (oid == null) {
                // This fresh OID carries no CODE_ETAT, so the bean does not point back to the
                // inserted row.
                TaCodeEtatOID moid = new TaCodeEtatOID(); 
                bean.setOID(moid);
            } else {
                // Clearing the new flag sends the next save of this bean to update instead of a
                // second insert.
                oid.setNew(false);
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITaCodeEtatBean", e);
        } finally {
            // The saved auto-commit mode is restored before DbToolkit.clean releases the
            // connection.
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // is is never assigned in this method, so this block never runs.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }

    }

    /**
     * Update TaCodeEtat to the database
     * 
     * @param bean to update
     * @throws DataAccessException when cannot write TaCodeEtat bean contents in database
     */
    protected void update(ITaCodeEtatBean bean) throws DataAccessException {
        // An unmodified bean does no write and sends no UPDATE event.
        if (! bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection c = null;
        Boolean b = null;
        PreparedStatement prep = null;

        try {
            c = getConnection();      
            //--- auto Commit ---//
            if (doForceCommit()) {
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ").append(getTableName()).append(" SET ")
               .append("LIBELLE=?, ACTIF=?") 
               .append(" WHERE CODE_ETAT=?") 
               ;

            prep = c.prepareStatement(sql.toString());

            //--- Set Specific ---//

            //Fields
            prepareString(prep, 1, ITaCodeEtatBean.Libelle, bean.getLibelle()); 
            prepareBoolean(prep, 2, ITaCodeEtatBean.Actif, bean.getActif()); 
            //WHERE
            prepareString(prep, 3, ITaCodeEtatBean.CodeEtat, ((TaCodeEtatOID)bean.getOID()).getCodeEtat()); 
            //End
            prep.execute();

            //Commit
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITaCodeEtatBean", e);
        } finally {
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                   e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }
    }

    /**
     * Delete the instance from persistence
     * 
     * @param bean to delete (must have an OID)
     * @throws DataAccessException
     */
    public void delete(ITaCodeEtatBean bean) throws DataAccessException {
        // The OID is required because its CODE_ETAT is the only key used in the WHERE clause.
        if (bean.getOID() == null ) throw new DataAccessException("ITaCodeEtatBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection c = null;
        Boolean b = null;
        PreparedStatement prep = null;

        try {
            c = getConnection();
            //--- auto Commit ---//
            if (doForceCommit()) {
                b = c.getAutoCommit();
                c.setAutoCommit(false);
            }

            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append(getTableName())
               .append(" WHERE CODE_ETAT=?");

            prep = c.prepareStatement(sql.toString());

            //PrimaryKey query for OID
            String codeEtat = ((TaCodeEtatOID)bean.getOID()).getCodeEtat();
            if (codeEtat == null) {
                // A null key becomes SQL NULL, and CODE_ETAT=NULL matches no row, so nothing is
                // deleted.
                prep.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Keys longer than 2 characters are cut to their first 2, e.g. "ABC" matches the
                // row "AB".
                if (codeEtat.length() > 2) codeEtat = codeEtat.substring(0, 2); 
                prep.setString(1, codeEtat);
            } 
            prep.execute();

            //Commit
            if (! c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting ITaCodeEtatBean", e);
        } finally {
            if (b != null) {
                try {
                    c.setAutoCommit(b.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, prep);
        }
    }

    /**
     * Decode the <code>List</code> of TaCodeEtatBean in the persistence 
     * 
     * @return List the list of TaCodeEtatBean in the persistence
     * @throws DataAccessException whenever cannot read the contents of database
     */
    public List get() throws DataAccessException {
        List colBeans = new ArrayList ();

        ResultSet rs = null;
        Connection c = null;
        Statement stmt = null;

        try {
            c = getConnection();
            stmt = c.createStatement();
            
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append(getFieldList()).append(" FROM ")
               .append(getTableName());
            // The default order clause is empty, so get() returns rows in whatever order the
            // database gives.
            sql.append(" ").append(getDefaultOrderByClause());      
            rs = stmt.executeQuery(sql.toString());

            //Enumeration
            while (rs.next()) {
                colBeans.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading TaCodeEtat list", e);
        } finally {
            DbToolkit.clean(c, stmt, rs);
        }

        return colBeans;
    }

    /**
     * Retrieve one TaCodeEtatBean instance by its OID, using primarykey implementation 
     * 
     * @param oid the OID of the asked bean
     * @return ITaCodeEtatBean the corresponding instance 
     * @throws DataAccessException when cannot read contents in database
     * @throws InvalidOIDImplementationException when the specified OID is not an instance of TaCodeEtatOID
     * @see com.telroren.logipol.model.oid.TaCodeEtatOID
     */
    public ITaCodeEtatBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException  {
        // A null oid also fails this instanceof test and raises InvalidOIDImplementationException.
        if (! (oid instanceof TaCodeEtatOID)) throw new InvalidOIDImplementationException("Error while reading TaCodeEtat, TaCodeEtatOID implementation is expected");
        TaCodeEtatOID oid2 = (TaCodeEtatOID)oid; 
        ITaCodeEtatBean bean = null;

        ResultSet rs = null;
        Connection c = null;
        PreparedStatement p = null;

        try {
            c = getConnection();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append(getFieldList())
               .append(" FROM ").append(getTableName())
               .append(" WHERE CODE_ETAT=?");
            p = c.prepareStatement(sql.toString());

            //PrimaryKey query for OID
            String codeEtat = oid2.getCodeEtat();
            if (codeEtat == null) {
                p.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // The same 2-character cut as delete(), so "ABC" looks up the row "AB".
                if (codeEtat.length() > 2) codeEtat = codeEtat.substring(0, 2);
                p.setString(1, codeEtat);
            } 
            rs = p.executeQuery();

            if (rs.next()) {
                bean = decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading TaCodeEtat by OID [" + oid2.toString() + "]", e);
        } finally {
            DbToolkit.clean(c, p, rs);
        }
        // Returns null when no row matches.
        return bean;
    }

    /**
     * Removes all the information from persistence for this bean
     * @throws DataAccessException when cannot write contents in Database
     */
    public void deleteAll() throws DataAccessException {
        Connection c = null;
        PreparedStatement ps = null;
        try {
            c = getConnection();
            // Removes every row with no event, no forced commit and no auto-commit handling.
            ps = c.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing TaCodeEtat", e);
        } finally {
            DbToolkit.clean(c, ps);
        }
    }
    
    /**
     * Returns the columns of TA_CODE_ETAT
     *
     * @return Column[] 
     */
    public Column[] getColumns () {
        return new Column[] {
            ITaCodeEtatBean.CodeEtat,
            ITaCodeEtatBean.Libelle,
            ITaCodeEtatBean.Actif,
        };
    }
    
    /**
     * Should only get columns that are attributes
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the rows are first checked against getColumns(), so only this table's
        // attributes pass.
        if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());

        super.insert(rs);
    }
    
    /**
     * Should only get columns that are attributes
     */
    public void updateOrInsert(IDataResultSet rs, boolean removeAll) throws DataAccessException {
        if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        
        super.updateOrInsert(rs, removeAll);
    }

    /**
     * Notifies that the contents of the table might have been changed.
     *
     * @param type the TableEvent type
     * @param bean the changed bean
     */
    protected void contentsChanged(int type, ITaCodeEtatBean bean) {
        // TableEvent objects are only built when notification is on.
        if (isNotifying()) contentsChanged(new TableEvent(type, getTableName(), bean));
    }

    /* Generated class reference cache */
    static Class iBeanFactoryClass;
    
    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError with the original as its cause, so
     * the caller has no checked exception to handle.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
