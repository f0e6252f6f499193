package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureFaitsBeanAccessor;
import com.telroren.logipol.model.oid.NatureFaitsOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FichEx business type access for NatureFaitsBean stored in Sql storage
 */
public  abstract class AbstractNatureFaitsBeanAccessor extends AbstractAccessor implements IAbstractNatureFaitsBeanAccessor
{
	/**
	 * Cache<br> 
	 */
    private Map m_mapCache;
			 		    
    /**
     * Constructor
     * @param context current execution context
     */
    protected  AbstractNatureFaitsBeanAccessor(IContext context)
    {
        super(context);
    }

    /**
     * Specification of this accessor
     * @return beanId handled by this accessor
     */
    public String getBeanId()
    {
        return "NATURE_FAITS";
    }
    
    /**
     * @return the sql table name
     */
    protected String getTableName()
    {
        return "NATURE_FAITS";
    }

    /**
     * @return the default field list for SELECT statements
     */
    protected String getFieldList()
    {
    	return "CODE_FAIT, LIBELLE, ACTIF, UNITE_COMPTE, DESCRIPTION, ID_REGISTRE_MC";
    }
    

    /**
     * @return the complete field list of the table
     */
    protected String getAllFieldsList()
    {
    	return "CODE_FAIT, LIBELLE, ACTIF, UNITE_COMPTE, DESCRIPTION, ID_REGISTRE_MC";
    }    

    /**
     * @return the default orderBy clause for SELECT statements
     */
    protected String getDefaultOrderByClause()
    {
    	return "";
    }
    
    protected IBean createBean( ResultSet rs )throws SQLException
    {
    	return decode(rs);
    }

    /**
     * @param rs current result set
     * @return INatureFaitsBean decoded from current result set row
     * @throws SQLException
     */
    protected INatureFaitsBean decode( ResultSet rs ) throws SQLException
    {
    	// The bean factory class is resolved once and kept in the static field, and then used as
    	// the key to look up the factory in the context.
    	IBeanFactory bf = (IBeanFactory)m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass);
        
    	INatureFaitsBean natureFaitsBean = bf.createNatureFaitsBean();

        
        NatureFaitsOID oid = new NatureFaitsOID();
        
                
        
    	oid.setCodeFait( rs.getString("CODE_FAIT") );
                
        natureFaitsBean.setLibelle( rs.getString("LIBELLE") );
        
        natureFaitsBean.setActif( rs.getBoolean("ACTIF") );
        
        natureFaitsBean.setUniteCompte( rs.getString("UNITE_COMPTE") );
        
        natureFaitsBean.setDescription( rs.getString("DESCRIPTION") );
        
        natureFaitsBean.setIdRegistreMc( rs.getString("ID_REGISTRE_MC") );
        
		                

		natureFaitsBean.setOID(oid);

        // The setters above mark the bean as modified; resetting here makes a freshly read bean
        // count as unchanged, so save() will skip it until it is edited.
        natureFaitsBean.resetModified();

        return natureFaitsBean;
    }

    /**
     * Save the specified INatureFaitsBean object : do either update or insert depenging on the OID<br>
     * If the Bean is new and has no key, the key is generated at insert time <br>
     * @param natureFaitsBean object to persist 
     * @throws DataAccessException if the insert or update fails
     */
    public void save(INatureFaitsBean natureFaitsBean)throws DataAccessException
    {
    	OID oid = natureFaitsBean.getOID();

    	// Si l'oid est absent ou nouveau, on ajoute
    	if(oid==null || oid.isNew())
    	{
    		insert( natureFaitsBean );
    	}
    	// Si l'objet a ete modifie
    	else if (natureFaitsBean.isModified())
    	{
    		// on met a jour
    		update( natureFaitsBean );
    	}
    	else // on ne fait rien 
    	{
    		return;
    	}
    	
    	natureFaitsBean.resetModified();
    }
             
    /**
     * Insert the specified INatureFaitsBean object to NatureFaits table
     * <br>
     * After a call to this method, if insert is ok, Bean is now considered as "persisted" on storage:
     * it is possible to generate an UID if the key is not already generated
     * <br>  
     * @param natureFaitsBean
     * @throws DataAccessException
     */
    protected void insert (INatureFaitsBean natureFaitsBean)throws DataAccessException
    {
    	// Listeners are notified before the statement runs, so they hear of the insert even when
    	// the SQL later fails.
    	contentsChanged(TableEvent.INSERT, natureFaitsBean);
   	    	
    	Connection con = null;
    	
        PreparedStatement pstmt = null;
        
        InputStream is = null;
        
        Boolean initialAutoCommit = null;
        
        try
        {
        	con = getConnection();
        	            
        	// When doForceCommit() is true, auto-commit is switched off and its prior value kept,
        	// so the statement is committed explicitly below and the connection is handed back in
        	// its original mode by the finally block.
        	if(doForceCommit())
        	{
            	initialAutoCommit = con.getAutoCommit();
            	con.setAutoCommit(false);
        	}
        	
        	
        	// obtention de la liste des colonnes a renseigner
        	String fields = getFieldList();
            
        	// generation de l'expression SQL associee
            pstmt = con.prepareStatement
            (
            	new StringBuffer()
            		.append("INSERT INTO ")
            		.append(getTableName())
            		.append(" (")
                    .append(fields)
                    .append(") VALUES (?,?,?,?,?,?)")
                    .toString()
            );

            NatureFaitsOID oid = (NatureFaitsOID) natureFaitsBean.getOID();
            
            String generatedKey = null;
            
            // A missing key is filled from generateUID(); when the OID object exists the generated
            // value is written back into it, so the bean's OID matches the inserted row.
            if(oid==null || oid.getCodeFait() == null) // if the oid is null or has a null key value : generating the key fieldable
            {
            	generatedKey = generateUID();
	            pstmt.setString(1, generatedKey);
	            
	            // backtracking the value into the oid
	            if (oid!= null)
	            	((NatureFaitsOID) natureFaitsBean.getOID()).setCodeFait(generatedKey);
            }
            else
            {
        		// The six placeholders follow the column order of getFieldList(), with CODE_FAIT
        		// first; changing that list means changing these indexes too.
        		prepareString(pstmt, 1, INatureFaitsBean.CodeFait, oid.getCodeFait());
            }
            
            prepareString(pstmt, 2, INatureFaitsBean.Libelle, natureFaitsBean.getLibelle());
            
            prepareBoolean(pstmt, 3, INatureFaitsBean.Actif, natureFaitsBean.getActif());
            
            prepareString(pstmt, 4, INatureFaitsBean.UniteCompte, natureFaitsBean.getUniteCompte());
            
            prepareString(pstmt, 5, INatureFaitsBean.Description, natureFaitsBean.getDescription());
            
            prepareString(pstmt, 6, INatureFaitsBean.IdRegistreMc, natureFaitsBean.getIdRegistreMc());
            

            // Execution de la requete
            pstmt.execute();
            
            // The commit only happens when this method turned auto-commit off; with auto-commit on
            // the driver has already committed.
            if(!con.getAutoCommit() && doForceCommit())
            {
                con.commit();
            }
            
            // si l'oid etait null on en cree un avec la cle generee
            if (oid==null)
            {
            	NatureFaitsOID newOid = new NatureFaitsOID();
            	newOid.setCodeFait(generatedKey);
            	natureFaitsBean.setOID(newOid);
            }
            else // sinon on indique juste que l'oid n'est plus nouveau
            {
            	oid.setNew(false);
            }
            
            // The cache is only updated once it has been loaded; before that, the first get() will
            // read the new row from the table anyway.
            if(isCacheInitialized())
        	{
            	m_mapCache.put(natureFaitsBean.getOID(),natureFaitsBean);
        	}
            
            natureFaitsBean.resetModified();

        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while saving INatureFaitsBean",sqle);
        }
        finally
        {
            // initialAutoCommit is only non-null when auto-commit was changed above, so the
            // original mode is only restored in that case; a failure to restore is printed and not
            // rethrown, so it cannot hide the original exception.
            if(initialAutoCommit!=null)
            {
            	try
            	{
            		con.setAutoCommit(initialAutoCommit.booleanValue());
            	}
            	catch (SQLException e)
            	{
					e.printStackTrace();
				}
            }
            
            if(is!=null)
            {
            	try { is.close(); } catch(Throwable t) { t.printStackTrace(); }            	
            }
            
     		DbToolkit.clean(con,pstmt);
        }
    }
    
    /**
     * Update the specified INatureFaitsBean object to Fichex storage 
     * @param natureFaitsBean object to update
     * @throws DataAccessException
     */
    protected void update (INatureFaitsBean natureFaitsBean)throws DataAccessException              
    {
    	// If there is no modification on bean, just returns
    	if(!natureFaitsBean.isModified()) return;
    	
    	contentsChanged(TableEvent.UPDATE, natureFaitsBean);
    	
    	Connection con = null;
    	
    	PreparedStatement pstmt = null;
        
        Boolean initialAutoCommit = null;
          
        try
        {
        	con = getConnection();
            
        	if(doForceCommit())
        	{
            	initialAutoCommit = con.getAutoCommit();
            	con.setAutoCommit(false);
        	}
        	
            String update = new StringBuffer()
        		.append("UPDATE ")
        		.append(getTableName())
        		.append(" SET ")
        		.toString();
            
            
        	pstmt = con.prepareStatement
        	(
	            new StringBuffer()
	            	.append(update)
	            	.append("LIBELLE=?, ACTIF=?, UNITE_COMPTE=?, DESCRIPTION=?, ID_REGISTRE_MC=?")
                    .append(" WHERE CODE_FAIT=?")
                    .toString()
	        );            
            
            prepareString(pstmt, 1, INatureFaitsBean.Libelle, natureFaitsBean.getLibelle());
            
            prepareBoolean(pstmt, 2, INatureFaitsBean.Actif, natureFaitsBean.getActif());
            
            prepareString(pstmt, 3, INatureFaitsBean.UniteCompte, natureFaitsBean.getUniteCompte());
            
            prepareString(pstmt, 4, INatureFaitsBean.Description, natureFaitsBean.getDescription());
            
            prepareString(pstmt, 5, INatureFaitsBean.IdRegistreMc, natureFaitsBean.getIdRegistreMc());
            

            // The key is bound last because it is the WHERE parameter after the five SET columns;
            // the OID must be present, or this line throws.
            NatureFaitsOID oid = (NatureFaitsOID) natureFaitsBean.getOID();

            prepareString(pstmt, 6, INatureFaitsBean.CodeFait, oid.getCodeFait());


            
            // Execution de la requete
            pstmt.execute();
            
            if(!con.getAutoCommit() && doForceCommit())
            	con.commit();
            
            if(isCacheInitialized())
        	{
            	m_mapCache.put(natureFaitsBean.getOID(),natureFaitsBean);
        	}
            
            natureFaitsBean.resetModified();
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while saving INatureFaitsBean",sqle);
        }
        finally
        {
            if(initialAutoCommit!=null)
            {
            	try
            	{
            		con.setAutoCommit(initialAutoCommit.booleanValue());
            	}
            	catch (SQLException e)
            	{
					e.printStackTrace();
				}
            }
            
            DbToolkit.clean(con,pstmt);
        }
    }

    /**
     * Delete the specified INatureFaitsBean object from Fichex entries
     * @param natureFaitsBean object to delete
     * @throws DataAccessException
     */
    public void delete(INatureFaitsBean natureFaitsBean)throws DataAccessException              
    {
        // Deletion matches on the key alone, so an OID is required.
        if(natureFaitsBean.getOID()==null)
            throw new DataAccessException("INatureFaitsBean must have an OID to be deleted");
             
        contentsChanged(TableEvent.DELETE, natureFaitsBean);
        
        Connection con = null;
    	
    	PreparedStatement pstmt = null;
        
        Boolean initialAutoCommit = null; 
        
        try
        {
        	con = getConnection();
            
        	if(doForceCommit())
        	{
            	initialAutoCommit = con.getAutoCommit();
            	con.setAutoCommit(false);
        	}
        	
        	pstmt = con.prepareStatement
        	(
	            new StringBuffer()
	            	.append("DELETE FROM ")
	                .append(getTableName())	            	
                    .append(" WHERE CODE_FAIT=?")
                    .toString()
	        );            

            
			String codeFaitField = ((NatureFaitsOID) natureFaitsBean.getOID()).getCodeFait();
        	// A null key is bound as a VARCHAR null; "CODE_FAIT = NULL" matches no row under SQL
        	// comparison rules, so nothing is deleted.
        	if(codeFaitField == null)
        	{
        		pstmt.setNull(1,java.sql.Types.VARCHAR);
        	}
        	else
        	{
	        	// Keys longer than 36 characters are cut to their first 36 before matching, so for
	        	// example a 40-character key deletes the row whose key is its 36-character prefix.
	        	if(codeFaitField.length()>36)
	        		codeFaitField = codeFaitField.substring(0,36);
	            
        		pstmt.setString(1,codeFaitField);
        	}
            
            // Execution de la requete
            pstmt.execute();
            
            if(!con.getAutoCommit() && doForceCommit())
            	con.commit();
            
            // The bean is removed from the cache under the same OID it was stored with, so later
            // get() calls no longer return it.
            if(isCacheInitialized())
        	{
            	// removing from cache
            	m_mapCache.remove(natureFaitsBean.getOID());
        	}
            
        }
        catch (SQLException sqle)
        {
        	throw new DataAccessException("Error while deleting INatureFaitsBean",sqle);
        }
        finally
        {
            if(initialAutoCommit!=null)
            {
            	try
            	{
            		con.setAutoCommit(initialAutoCommit.booleanValue());
            	}
            	catch (SQLException e)
            	{
					e.printStackTrace();
				}
            }
            
            DbToolkit.clean(con,pstmt);
        }
    }


    /**
     * Retrieves all INatureFaitsBean objects from Fichex storage
     * @return a List of INatureFaitsBean
     * @throws DataAccessException
     */
    protected List getAll( ) throws DataAccessException
    {
        List results = new ArrayList( );

        Connection con = null;
    	
    	Statement stmt = null;
        
        ResultSet rs = null;

        try
        {
        	con = getConnection();
            
        	stmt = con.createStatement();
                     
            rs = stmt.executeQuery
            (
            	new StringBuffer()
            		.append("SELECT ")
                    .append(getFieldList())
                    .append(" FROM ")
                    .append(getTableName())
                    .append(" ")
                    .append(getDefaultOrderByClause())
                    .toString()
          	);
            
            while (rs.next())
            {
                results.add( decode(rs) );
            }
        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while reading NatureFaits list", sqle);
        }
        finally
        {
            DbToolkit.clean(con,stmt,rs);
        }

        return results;
    }

    /**
     * Retrieves the INatureFaitsBean object which corresponds to the specified OID
     * @param oid for object to retreive
     * @return an INatureFaitsBean associated to specified OID, or null if none is found
     * @throws DataAccessException if oid is not a NatureFaitsOID or the cache cannot be loaded
     */
    public INatureFaitsBean get(OID oid) throws DataAccessException
    {
        if(!(oid instanceof NatureFaitsOID))
            throw new InvalidOIDImplementationException("Error while reading NatureFaits, NatureFaitsOID implementation is expected");

        // The whole table is loaded into the cache on first use; after that, reads never hit the
        // database, and rows changed outside this accessor are not seen.
        if(!isCacheInitialized())
    		initCache();
    	
    	return (INatureFaitsBean)m_mapCache.get(oid); 
    }


    /**
     * Retrieves All INatureFaitsBeans from Fichex storage
     * @return a List containing INatureFaitsBean objects
     * @throws DataAccessException
     */
    public List get() throws DataAccessException
    {
    	if(!isCacheInitialized())
    		initCache();
    	
    	// A copy of the cache values is returned, so callers cannot change the cache through the
    	// list; the order follows the HashMap, not the table.
    	return Arrays.asList( m_mapCache.values().toArray() );
    }


    /**
     * Check if a cache is initialized
     * @return true if a cache is initialized, false otherwise
     */
    protected boolean isCacheInitialized()
    {
    	return m_mapCache != null;
    }
    
    /**
     * Initialize cache
     * @throws DataAccessException if cache initialization fails
     */
    protected void initCache() throws DataAccessException
    {
    	// The map is only assigned once loading succeeds, so if getAll() fails the cache stays
    	// uninitialized and the next call loads it again.
    	Map map = new HashMap();
		    			    	
    	List l = getAll();
    		    	
    	for(Iterator i = l.iterator() ; i.hasNext() ; )
    	{
    		INatureFaitsBean bean = (INatureFaitsBean) i.next();
    		map.put(bean.getOID(),bean);
    	}
    	m_mapCache = map;
    }


    /**
     * Delete All INatureFaits objects from Fichex storage
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException
    {
    	Connection con = null;
        
        PreparedStatement pstmt = null;
        
        try
        {
        	con = getConnection();
        	
            // Listeners are not notified here; a loaded cache is emptied once the rows are
            // deleted.
            pstmt = con.prepareStatement("delete from " + getTableName());
            
            pstmt.executeUpdate();
            
            if(isCacheInitialized())
            	m_mapCache.clear();

        }
        catch (SQLException sqle)
        {
            throw new DataAccessException("Error while clearing NatureFaits",sqle);
        }
        finally
        {
            DbToolkit.clean(con,pstmt);
        }
    }

    /**
     * Specifies the available columns for flat data manipulation
     * @return a list of Column
     */
	public Column[] getColumns()
	{
		return new Column[]
		{
			INatureFaitsBean.CodeFait,

			INatureFaitsBean.Libelle,
			
			INatureFaitsBean.Actif,
			
			INatureFaitsBean.UniteCompte,
			
			INatureFaitsBean.Description,
			
			INatureFaitsBean.IdRegistreMc,
			
		};
    }

    /**
     * Insert a IDataResultSet into NatureFaits storage (only the columns that are available are imported, other right are remain undefined)
     * @param dataSet IDataResultSet containing objects to insert into storage
     * @throws DataAccessException
     */
    public void insert ( IDataResultSet dataSet ) throws DataAccessException
	{
		// In paranoid mode the data set's columns are first checked against getColumns() before
		// delegating.
		if(isParanoid())
			QueryUtil.assertColumns(dataSet,getColumns());

		super.insert(dataSet);  
	}

    /**
     * Update or insert a IDataResultSet for NatureFaits storage (only the columns that are available are imported, other right are remain undefined)
     * @param dataSet IDataResultSet containing objects to import
     * @param addIfDoesntExist if true creates objects if not exists, if false only update existing entiies
     * @throws DataAccessException
     */
	public void updateOrInsert ( IDataResultSet dataSet , boolean addIfDoesntExist ) throws DataAccessException
	{
		if(isParanoid())
			QueryUtil.assertColumns(dataSet,getColumns());

		super.updateOrInsert(dataSet, addIfDoesntExist);
	}

	protected void contentsChanged(int event,INatureFaitsBean natureFaitsBean)
	{
		if(isNotifying())
			contentsChanged(new TableEvent(event, getTableName(), natureFaitsBean));
	}			    

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class is turned into an Error with the original cause kept, so callers
            // need no checked-exception handling.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    static Class iBeanFactoryClass;
}
