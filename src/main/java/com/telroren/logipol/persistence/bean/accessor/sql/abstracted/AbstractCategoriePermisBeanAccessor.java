/*
 * Maps rows of the CATEGORIE_PERMIS table (id, label, active flag) to category beans and back, and
 * keeps an in-memory map of the beans keyed by their OID. Reads go through get, which loads the
 * whole table once via initCache, getAll and decode, and then answers from the map. save sends new
 * beans to insert and modified ones to update, delete removes one row, and each write touches the
 * map only if it has already been loaded. Single-bean writes fire a table event first; when forced
 * commit is on they turn off auto-commit, commit after executing and restore the earlier setting
 * in finally.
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
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCategoriePermisBeanAccessor;
import com.telroren.logipol.model.oid.CategoriePermisOID;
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

public abstract class AbstractCategoriePermisBeanAccessor extends AbstractAccessor implements IAbstractCategoriePermisBeanAccessor {

    /**
     * Stays null until initCache completes, and isCacheInitialized tests exactly that; keys are
     * bean OIDs, so lookups in get depend on how OIDs compare as map keys.
     */
    private Map m_mapCache;

    protected AbstractCategoriePermisBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
        return "CATEGORIE_PERMIS";
    }

    protected String getTableName() {
        return "CATEGORIE_PERMIS";
    }

    /**
     * getFieldList
     * default column list for accessor
     *
     * @return String
     */
    protected String getFieldList() {
        // decode reads these columns by name, getAll selects them, and insert binds its three
        // placeholders to them in this order (id, label, active).
        return "ID_CAT_PERMIS, LIBELLE, ACTIF";
    }
    
    /**
     * getAllFieldsList
     * all columns for table (in case of child classes has redefined next methods)
     *
     * @return String
     */
    protected String getAllFieldsList() {
        return "ID_CAT_PERMIS, LIBELLE, ACTIF";
    }
    
    protected String getDefaultOrderByClause() {
    	// getAll appends this text right after the table name, so an override can return an ORDER
    	// BY clause; the empty default leaves row order to the database.
    	return "";
    }

    /**
     * createBean
     *
     * @param rsBean ResultSet
     * @return IBean
     */
    protected IBean createBean(ResultSet rsBean) throws SQLException {
        return decode(rsBean);
    }

    /**
     * decode
     * read result set and wrap it in a bean
     *
     * @param aRS ResultSet
     * @return ICategoriePermisBean
     */
    protected ICategoriePermisBean decode(ResultSet aRS) throws SQLException {

        // The bean comes from the factory held in the context, so the concrete bean class is
        // chosen outside this accessor.
        ICategoriePermisBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createCategoriePermisBean();

CategoriePermisOID oid = new CategoriePermisOID();
            // The id column becomes the OID, while the label and active flag are set on the bean
            // itself.
            oid.setIdCatPermis(aRS.getString("ID_CAT_PERMIS"));
            
    bean.setLibelle(aRS.getString("LIBELLE"));
        
    bean.setActif(aRS.getBoolean("ACTIF"));
        
        bean.setOID(oid);
        // Clearing the modified state last means a bean just read counts as unchanged, so save on
        // it returns without any SQL until something marks it modified.
        bean.resetModified();

        return bean;
    }

    /**
     * save
     *
     * @param bean ICategoriePermisBean
     * @exception DataAccessException
     */
    public void save(ICategoriePermisBean bean) throws DataAccessException {

        // A missing OID or one flagged new means the row does not exist yet; an existing bean is
        // written only if modified, and an unchanged one returns early without resetting anything.
        if ((bean.getOID() == null) || bean.getOID().isNew()) {
            insert(bean);
        } else if (bean.isModified()) {
            update(bean);
        } else {
        	return;
        }
        bean.resetModified();
    }

    
    /**
     * insert
     *
     * @param bean ICategoriePermisBean
     * @exception DataAccessException
     */
    protected void insert(ICategoriePermisBean bean) throws DataAccessException {

        // The event is fired before the connection is opened, so listeners hear of the insert even
        // if the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection connection = null;
        PreparedStatement pstmtInsert = null;
        InputStream inputStream = null;

        Boolean previousAutoCommit = null;
        
        try {
        	connection = getConnection();
        	
        	// previousAutoCommit stays null unless forced commit is on, and finally restores
        	// auto-commit only when it is non-null.
        	if(doForceCommit()) {
        		previousAutoCommit = connection.getAutoCommit();
        		connection.setAutoCommit(false);
        	}
        	
        	// The VALUES part has exactly three placeholders, so the field list must name three
        	// columns in the order id, label, active.
        	String fields = getFieldList();
        	pstmtInsert = connection.prepareStatement("INSERT INTO " + this.getTableName() + " (" + fields + ") VALUES (?,?,?)");
            
        	CategoriePermisOID oid = (CategoriePermisOID) bean.getOID();
            
            String key = null;
            
            // A supplied id is bound as given; otherwise a generated UID is bound and written back
            // into an existing OID so the bean carries the new key.
            if ((oid != null) && (oid.getIdCatPermis() != null)) {
                prepareString(pstmtInsert, 1, ICategoriePermisBean.IdCatPermis, oid.getIdCatPermis());
                } else {
                    key = generateUID();
                    pstmtInsert.setString(1, key);
                    
                    if(oid != null) {
                    	oid.setIdCatPermis(key);
                    }
                }
       
    prepareString(pstmtInsert, 2, ICategoriePermisBean.Libelle, bean.getLibelle());
    prepareBoolean(pstmtInsert, 3, ICategoriePermisBean.Actif, bean.getActif());
    
            
            pstmtInsert.execute();
            // Commit only when this method disabled auto-commit; with auto-commit on, the driver
            // has already committed the statement.
            if(!connection.getAutoCommit() && doForceCommit()) {
            	connection.commit();
            }

            // A bean saved with no OID gets one built from the generated key; an existing OID is
            // marked not new so the next save goes to update instead of insert.
            if(oid == null) {
                CategoriePermisOID finalOID = new CategoriePermisOID();           
                finalOID.setIdCatPermis(key);
                bean.setOID(finalOID);
            } else {
            	oid.setNew(false);
            }

            // When the map has not been loaded yet, nothing is stored; the new row will be read
            // from the table when initCache runs.
            if(isCacheInitialized()) {
                m_mapCache.put(bean.getOID(), bean);
            }

            bean.resetModified();
        } catch (SQLException error) {
            throw new DataAccessException("Error while saving ICategoriePermisBean", error);
        } finally {
        	if (previousAutoCommit != null) {
        		try {
					connection.setAutoCommit(previousAutoCommit);
				} catch (SQLException error) {
					error.printStackTrace();
				}
        	}
        	if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }

            // Nettoyage des Objects de BD si besoin
            DbToolkit.clean(connection, pstmtInsert);
        }

    }

    /**
     * update
     *
     * @param bean ICategoriePermisBean
     * @exception DataAccessException
     */
    protected void update(ICategoriePermisBean bean) throws DataAccessException {
        // An unmodified bean produces no event and no SQL; save only calls this for modified
        // beans, but other callers are held to the same rule.
        if(bean.isModified()) {

            contentsChanged(TableEvent.UPDATE, bean);
            Connection connection = null;
            PreparedStatement pstmtUpdate = null;

            Boolean previousAutoCommit = null;
            
            try {
            	connection = getConnection();
            	
            	if(doForceCommit()) {
            		previousAutoCommit = connection.getAutoCommit();
            		connection.setAutoCommit(false);
            	}

            	String qUpdate = "UPDATE " + getTableName() + " SET ";
    qUpdate += "LIBELLE=?, ACTIF=?";
                qUpdate += " WHERE ID_CAT_PERMIS=?";
                pstmtUpdate = connection.prepareStatement(qUpdate);
                // Parameters are bound in the order of the SQL text: label, active, then the id
                // for the WHERE clause.
                int iParam = 1;


    prepareString(pstmtUpdate, iParam++, ICategoriePermisBean.Libelle, bean.getLibelle());
    prepareBoolean(pstmtUpdate, iParam++, ICategoriePermisBean.Actif, bean.getActif());
    
     // The cast needs a CategoriePermisOID; any other OID type fails with a ClassCastException
     // before execution.
     prepareString(pstmtUpdate, iParam++, ICategoriePermisBean.IdCatPermis, ((CategoriePermisOID) bean.getOID()).getIdCatPermis());

                pstmtUpdate.execute();
                if(!connection.getAutoCommit() && doForceCommit()) {
                	connection.commit();
                }
				
                // Storing the same bean under its OID makes later get calls return the updated
                // values without rereading the row.
                if(isCacheInitialized()) {
	                m_mapCache.put(bean.getOID(), bean);
	            }

                bean.resetModified();
            } catch (SQLException error) {
                throw new DataAccessException("Error while saving ICategoriePermisBean", error);
            } finally {
            	if (previousAutoCommit != null) {
            		try {
						connection.setAutoCommit(previousAutoCommit);
					} catch (SQLException error) {
						error.printStackTrace();
					}
            	}
                DbToolkit.clean(connection, pstmtUpdate);
            }
        }
    }
    
    /**
     * delete
     *
     * @param bean ICategoriePermisBean
     * @exception DataAccessException
     */
    public void delete(ICategoriePermisBean bean) throws DataAccessException {
    	
        // This check runs before the event, so a bean without an OID fires nothing.
        if (bean.getOID() == null) {
            throw new DataAccessException("ICategoriePermisBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);
        Connection connection = null;
        PreparedStatement pstmtDelete = null;

        Boolean previousAutoCommit = null;
        
        try {
            connection = getConnection();
            
            if(doForceCommit()) {
        		previousAutoCommit = connection.getAutoCommit();
        		connection.setAutoCommit(false);
        	}
            
            pstmtDelete = connection.prepareStatement("DELETE FROM " + this.getTableName() + " WHERE ID_CAT_PERMIS=?");

                        String pk = ((CategoriePermisOID) bean.getOID()).getIdCatPermis();

    // A null id is bound as SQL NULL, and under standard SQL comparison ID_CAT_PERMIS=NULL matches
    // no row.
    if(pk == null) {
        pstmtDelete.setNull(1, Types.VARCHAR);
    } else {
        // Longer ids are cut to their first 36 characters, so a 40-character id is matched on its
        // first 36 only.
        if(pk.length() > 36) {
            pk = pk.substring(0,36);
        }
        pstmtDelete.setString(1, pk);
    }

            pstmtDelete.execute();
            if(!connection.getAutoCommit() && doForceCommit()) {
            	connection.commit();
            }
            if(isCacheInitialized()) {
                // The entry is removed under the bean's own OID; the truncated pk value is not
                // used as the key.
                m_mapCache.remove(bean.getOID());
            }
        } catch (SQLException error) {
            throw new DataAccessException("Error while deleting ICategoriePermisBean", error);
        } finally {
        	if (previousAutoCommit != null) {
        		try {
					connection.setAutoCommit(previousAutoCommit);
				} catch (SQLException error) {
					error.printStackTrace();
				}
        	}
            DbToolkit.clean(connection, pstmtDelete);
        }

    }

    /**
     * getAll
     *
     * @return List
     * @exception DataAccessException
     */
    protected List getAll() throws DataAccessException {

        List beanList = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rsBeans = null;

        try {
            con = getConnection();

            stmt = con.createStatement();
            // No WHERE clause: every row is read and decoded into a fresh bean, in the order given
            // by getDefaultOrderByClause.
            String query = "SELECT " + getFieldList();
            query += " FROM " + this.getTableName() + " " + getDefaultOrderByClause();
            rsBeans = stmt.executeQuery(query);
            while (rsBeans.next()) {
                beanList.add(decode(rsBeans));
            }
        } catch (SQLException error) {
            throw new DataAccessException("Error while reading CategoriePermis list", error);
        } finally {
            DbToolkit.clean(con, stmt, rsBeans);
        }
        return beanList;
    }

    /**
     * get
     *
     * @param oid OID
     * @return ICategoriePermisBean
     * @exception DataAccessException
     */
    public ICategoriePermisBean get(OID oid) throws DataAccessException {

        // instanceof is false for null, so a null OID is rejected here as well as any other OID
        // class.
        if (!(oid instanceof CategoriePermisOID)) {
            throw new InvalidOIDImplementationException("Error while reading CategoriePermis, CategoriePermisOID implementation is expected");
        }

        if(!isCacheInitialized()) initCache();
        // Once loaded, the map answers without rereading the table, so an id that is not in it
        // yields null.
        return (ICategoriePermisBean) m_mapCache.get(oid);
        
    }

    public List get() throws DataAccessException {
        if(!isCacheInitialized()) initCache();
        // Returns a fixed-size list over a snapshot of the map's values, in HashMap iteration
        // order, so getDefaultOrderByClause has no effect on this order.
        return Arrays.asList(m_mapCache.values().toArray());
    }

    protected boolean isCacheInitialized() {
        return (m_mapCache != null);
    }

    /**
     * The map is assigned only after getAll succeeds, so if reading fails the cache stays
     * uninitialized and later calls will reload it.
     */
    protected void initCache() throws DataAccessException {
        Map mapCache = new HashMap();
        Iterator iteCategoriePermis = getAll().iterator();
        while(iteCategoriePermis.hasNext()) {
            ICategoriePermisBean bean = (ICategoriePermisBean) iteCategoriePermis.next();
            // If two rows decode to equal OIDs, the later row replaces the earlier one in the map.
            mapCache.put(bean.getOID(), bean);
        }
        m_mapCache = mapCache;
    }
    
    /**
     * This runs without forced commit handling and empties the cache once the table is emptied.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement pstmtDelete = null;
        try {
            connection = getConnection();
            // Every row is removed in one statement; no table event is fired and auto-commit is
            // left as the connection has it.
            pstmtDelete = connection.prepareStatement("delete from "+getTableName());
            pstmtDelete.executeUpdate();
            if(isCacheInitialized()) {
                m_mapCache.clear();
            }
        } catch (SQLException error) {
            throw new DataAccessException("Error while clearing CategoriePermis", error);
        } finally {
            DbToolkit.clean(connection, pstmtDelete);
        }
    }
    
    public Column[] getColumns() {
        // Same columns and order as getFieldList; the paranoid checks in insert and updateOrInsert
        // compare incoming result sets against this array.
        return new Column[] {
    ICategoriePermisBean.IdCatPermis,
        ICategoriePermisBean.Libelle,
        ICategoriePermisBean.Actif,
        };
    }

    public void insert(IDataResultSet resultSet) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against getColumns before the
        // inherited bulk insert runs; this path leaves the bean map untouched.
        if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
        super.insert(resultSet);
    }

    public void updateOrInsert(IDataResultSet resultSet, boolean canBeDeleted) throws DataAccessException {
        if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
        // The same column check guards the inherited update-or-insert; canBeDeleted is passed
        // through unchanged.
        super.updateOrInsert(resultSet, canBeDeleted);
    }

    protected void contentsChanged(int eventId, ICategoriePermisBean changedBean) {
        // The event is built only while notifying is on, and it carries the event type, the table
        // name and the changed bean.
        if(isNotifying()) contentsChanged(new TableEvent(eventId, getTableName(), changedBean));
    }
}
