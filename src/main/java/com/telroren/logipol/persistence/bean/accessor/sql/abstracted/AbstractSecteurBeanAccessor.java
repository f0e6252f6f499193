/*
 * Maps rows of the SECTEUR table to ISecteurBean objects and writes them back with plain JDBC,
 * using the connection, commit, paranoia and notification hooks inherited from AbstractAccessor.
 * save chooses insert or update from the bean's OID and modified flag. insert, update and delete
 * each report the change through contentsChanged before opening a connection, turn auto-commit off
 * when doForceCommit is true, and put the earlier auto-commit value back in finally. Reads go
 * through decode, which builds beans from the IBeanFactory held in the shared context and clears
 * their modified flag, so a freshly loaded bean is not written back by save.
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
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSecteurBeanAccessor;
import com.telroren.logipol.model.oid.SecteurOID;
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

public abstract class AbstractSecteurBeanAccessor extends AbstractAccessor implements IAbstractSecteurBeanAccessor
{
    protected AbstractSecteurBeanAccessor(IContext context)
    {
        super(context);
    }

    @Override
	public String getBeanId()
    {
        return "SECTEUR";
    }

    @Override
	protected String getTableName()
    {
        return "SECTEUR";
    } 

    @Override
	protected String getFieldList()
    {
        // insert depends on this order: ID_SECTEUR binds to the first placeholder and SECTEUR to
        // the second in its "(?,?)" clause.
        return "ID_SECTEUR, SECTEUR";
    } 

    @Override
	protected String getAllFieldsList()
    {
        return "ID_SECTEUR, SECTEUR";
    } 

    @Override
	protected String getDefaultOrderByClause()
    {
        // With an empty clause, get() adds nothing after the table name except a trailing space,
        // so rows come back in whatever order the database returns them.
        return "";
    } 

    @Override
	protected IBean createBean(ResultSet rs) throws SQLException
    {
        return decode(rs);
    }

    /**
     * Columns are read by name, so any SELECT that returns ID_SECTEUR and SECTEUR can be decoded;
     * the bean is marked unmodified last, after both values and the OID are set.
     */
    protected ISecteurBean decode(ResultSet rs) throws SQLException
    {
        // The factory is looked up in the context on every call, so decoding a list fetches it
        // once per row.
        IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
        ISecteurBean createdBean = beanFactory.createSecteurBean();
        SecteurOID oid = new SecteurOID();
        oid.setIdSecteur(rs.getString("ID_SECTEUR"));
        createdBean.setSecteur(rs.getString("SECTEUR")); 
        createdBean.setOID(oid);
        createdBean.resetModified();
        return createdBean;
    }
    
    /**
     * Three cases: a null or new OID goes to insert; an existing OID with a modified bean goes to
     * update; an existing, unmodified bean returns at once and nothing is written.
     */
    public void save(ISecteurBean bean) throws DataAccessException
    {
        // Sanity check: determine which SQL statement should be sent
        if(bean.getOID() == null || bean.getOID().isNew())
        {
        	insert(bean);
        }
        else
        {
            if(bean.isModified())
            {
            	update(bean);
            }
            else
            {
                // No need to do anything since a bean is neither "new" nor "modified". 
                // In any case, there's no reason to write unchanged data to the underlying data source
                return;
            }
        }
        // At this point, the bean was saved: it's not modified anymore
        bean.resetModified();
    }

    protected void insert(ISecteurBean bean) throws DataAccessException
    {
        // The change is reported before any SQL runs, so listeners hear of the insert even when
        // the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection con = null;
        PreparedStatement ps = null;
    	InputStream bis = null;
    	// Null means auto-commit was never changed here, so finally restores it only when this
    	// method switched it off.
    	Boolean autoCommitStatus = null; // Little hack to ensure we do know if we want to reset auto-commit or not
        try
        {
        	con = getConnection();
        	
        	// If needed, let's force auto-commit false
        	if(doForceCommit())
        	{
            	autoCommitStatus = con.getAutoCommit();
        		con.setAutoCommit(false);
        	}
        	
            // The column list comes from getFieldList, so changing that method also changes which
            // columns this statement writes.
            String insertFieldsList = getFieldList();
            StringBuffer q = new StringBuffer();
            q.append("INSERT INTO ");
            q.append(getTableName());
            
            q.append(" (");
            q.append(insertFieldsList);
            q.append(") VALUES (?,?)");
            
            ps =  con.prepareStatement(q.toString());
            SecteurOID oid = (SecteurOID)bean.getOID();

            // If, and only if a non null OID id is set into the bean, we'll place it in 
            // the insert statement. If not, we SUPPOSE this bean was never saved and generate an UID
            String idSecteur = null;
            // When there is no OID or no id, a UID is generated and bound; an existing OID
            // receives it at once, while a missing OID is created after the insert succeeds.
            if(oid == null || oid.getIdSecteur() == null)
            {
                idSecteur = generateUID();
                ps.setString(1, idSecteur);
                if(oid != null)
                {
                    oid.setIdSecteur(idSecteur);
                }
            }
            else
            {
	            // Table-Key management: prepare the PK as a string.
            	prepareString(ps, 1, ISecteurBean.IdSecteur, oid.getIdSecteur());
            }
            // The sector name goes to the second placeholder, the same order as getFieldList.
            prepareString(ps, 2, ISecteurBean.Secteur, bean.getSecteur());


            ps.execute();
            
            // Commit if needed
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }
            
	        // Example: a bean saved with no OID gets a generated id, such as the value from
	        // generateUID, bound as ID_SECTEUR, and then receives a new SecteurOID holding that
	        // id; a bean that already had an OID only has its new flag cleared.
	        if(oid == null)
	        {
	        	// The bean had no OID: attach one holding the generated id
	        	oid = new SecteurOID();
	        	oid.setIdSecteur(idSecteur);
	        	bean.setOID(oid);
	        }
	        else
	        {
	            // Now that oid should be saved, we set the new flag to false
	            oid.setNew(false);
	        }
	        bean.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving ISecteurBean", e);
		}
		finally
		{
        	// Reset auto-commit status
        	if(autoCommitStatus != null)
        	{
        		try
				{
	        		con.setAutoCommit(autoCommitStatus);
				}
        		catch (SQLException e)
				{
        			// Should never be here ... Not much we can do here!
        			e.printStackTrace();
				}
        	}
        	if(bis != null)
        	{
        		try
				{
        			bis.close();
				}
        		catch (Throwable e)
				{
        			// Should never be here ... Not much we can do here!
        			e.printStackTrace();
				}
        	}
            // Runs on success and failure alike, after auto-commit is restored, so the connection
            // is released last.
            DbToolkit.clean(con, ps);
		}
    }

    protected void update(ISecteurBean bean) throws DataAccessException
    {
        // An unmodified bean returns before any notification or connection, so calling update
        // directly on a clean bean does nothing.
        if(!bean.isModified())
        {
            return;
        }
        else
        {
            contentsChanged(TableEvent.UPDATE, bean);
        }
        Connection con = null;
        PreparedStatement ps = null;
    	Boolean autoCommitStatus = null; // Little hack to ensure we do know if we want to reset auto-commit or not
        try
        {
        	con = getConnection();

        	// If needed, let's force auto-commit false
        	if(doForceCommit())
        	{
            	autoCommitStatus = con.getAutoCommit();
        		con.setAutoCommit(false);
        	}

            StringBuffer q = new StringBuffer();
            
            q.append("UPDATE ");
            q.append(getTableName());
            q.append(" SET ");
            
            // Only the SECTEUR column is set; the key is used only in WHERE, so this method never
            // changes a bean's id.
            q.append("SECTEUR=?");
            q.append(" WHERE ID_SECTEUR=?");

            // The OID is cast to SecteurOID when the key is bound, so the bean must carry that OID
            // type or a ClassCastException escapes, because only SQLException is wrapped.
            ps =  con.prepareStatement(q.toString());
            
            // Prepare the SECTEUR value as a string.
            prepareString(ps, 1, ISecteurBean.Secteur, bean.getSecteur());
            
            // Now for the PK as a String
            prepareString(ps, 2, ISecteurBean.IdSecteur, ((SecteurOID)bean.getOID()).getIdSecteur());


            ps.execute();

            // Commit if needed
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

            // The flag is cleared here and again by save, so a direct call to update also leaves
            // the bean clean.
            bean.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving ISecteurBean", e);
        }
        finally
        {
        	// Reset auto-commit status
        	if(autoCommitStatus != null)
        	{
        		try
				{
	        		con.setAutoCommit(autoCommitStatus);
				}
        		catch (SQLException e)
				{
        			// Should never be here ... Not much we can do here!
        			e.printStackTrace();
				}
        	}
        	DbToolkit.clean(con, ps);
        }
    }
    
    public void delete(ISecteurBean bean) throws DataAccessException
    {
    	// A bean without an OID is rejected with DataAccessException before any notification or
    	// database work.
    	if(bean.getOID() != null)
    	{
            contentsChanged(TableEvent.DELETE, bean);

        	Connection con = null;
            PreparedStatement ps = null;
        	Boolean autoCommitStatus = null; // Little hack to ensure we do know if we want to reset auto-commit or not
        	try
            {
            	con = getConnection();

            	// If needed, let's force auto-commit false
            	if(doForceCommit())
            	{
                	autoCommitStatus = con.getAutoCommit();
            		con.setAutoCommit(false);
            	}

                StringBuffer q = new StringBuffer();
                q.append("DELETE FROM ");
                q.append(getTableName());
                q.append(" WHERE ID_SECTEUR=?");
                
                ps = con.prepareStatement(q.toString());
                
                // Prepare the string value of the PK field
                String columnValue = ((SecteurOID)bean.getOID()).getIdSecteur();
                // A null id binds SQL NULL; since "ID_SECTEUR=?" is never true for NULL, no row is
                // deleted.
                if(columnValue == null)
                {
                    ps.setNull(1, Types.VARCHAR);
                }
                else
                {
                    // Ids longer than 36 characters are cut to their first 36 before matching; for
                    // example, a 40-character id is looked up by its first 36 characters.
                    if (columnValue.length() > 36) 
                    {
                      columnValue = columnValue.substring(0, 36);
                    }
                    ps.setString(1, columnValue);
                }
                ps.execute();

                // Commit if needed
                if(!con.getAutoCommit() && doForceCommit())
                {
                	con.commit();
                }
            }
            catch (SQLException e)
            {
                throw new DataAccessException("Error while deleting ISecteurBean", e);
            }
            finally
            {
            	// Reset auto-commit status
            	if(autoCommitStatus != null)
            	{
            		try
    				{
    	        		con.setAutoCommit(autoCommitStatus);
    				}
            		catch (SQLException e)
    				{
            			// Should never be here ... Not much we can do here!
            			e.printStackTrace();
    				}
            	}
            	
            	DbToolkit.clean(con, ps);
            }
    	}
        else
        {
            throw new DataAccessException("ISecteurBean must have an OID to be deleted");
        }
    }

    /**
     * A plain Statement is enough because the query has no parameters; the raw List holds
     * ISecteurBean objects and is empty, not null, when the table has no rows.
     */
    public List get() throws DataAccessException
    {
        List result = new  ArrayList();
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try
        {
        	con = getConnection();
            st = con.createStatement();
            StringBuffer q = new StringBuffer("SELECT ");
            q.append(getFieldList());
            q.append(" FROM ");
            q.append(getTableName());
            q.append(" ");
            // No auto-commit handling here: reads leave the connection's commit mode as they found
            // it.
            q.append(getDefaultOrderByClause());


            rs = st.executeQuery(q.toString());
            while(rs.next())
            {
            	result.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading Secteur list", e);
        }
        finally
        {
            DbToolkit.clean(con, st, rs);
        }
        return result;
    }

    public ISecteurBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // Any OID type other than SecteurOID, null included, fails with
        // InvalidOIDImplementationException before a connection is opened.
        if( oid instanceof SecteurOID)
        {
            SecteurOID loid = (SecteurOID)oid;
            Connection con = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
            	con = getConnection();
                StringBuffer q = new StringBuffer("SELECT ");
                q.append(getFieldList());
                q.append(" FROM ");
                q.append(getTableName());
                q.append(" WHERE ID_SECTEUR=?"); 

                ps = con.prepareStatement(q.toString());
                
                // The key is bound the same way as in delete: null becomes SQL NULL, which matches
                // no row, and values over 36 characters are truncated.
                String columnValue = loid.getIdSecteur();
                if(columnValue == null)
                {
                    ps.setNull(1, Types.VARCHAR);
                }
                else
                {
                    if (columnValue.length() > 36) 
                    {
                      columnValue = columnValue.substring(0, 36);
                    }
                    ps.setString(1, columnValue);
                }

                rs = ps.executeQuery();
                
                // Only the first matching row is decoded; when no row matches, the result is null,
                // not an exception.
                if(rs.next())
                {
                    return decode(rs);
                }
                else
                {
                    return null;
                }
            }
            catch (SQLException e)
            {
                throw new DataAccessException("Error while reading Secteur by OID ["+loid.toString()+"]", e);
            }
            finally
            {
            	// Runs after the return value is computed, so the bean is fully decoded before the
            	// result set is closed.
            	DbToolkit.clean(con, ps, rs);
            }
        }
        else
        {
            throw new InvalidOIDImplementationException("Error while reading Secteur, SecteurOID implementation is expected");
        }
    }

    /**
     * Removes every row with no contentsChanged notification and no forced commit, unlike the
     * single-row delete.
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement ps = null;
        try{
        	con =getConnection();
            StringBuffer q = new StringBuffer();
            q.append("delete from ");
            q.append(getTableName());
            ps = con.prepareStatement(q.toString());
            ps.executeUpdate();

        }catch(SQLException e){

            throw new DataAccessException("Error while clearing Secteur", e);
        }finally{
        	DbToolkit.clean(con, ps);
        }
    }
    
    /**
     * Column order matches getFieldList: the id first, then the sector name.
     */
    public com.telroren.logipol.model.Column[] getColumns()
    {
        return new Column[]
		{
		    ISecteurBean.IdSecteur,
		    ISecteurBean.Secteur,
		};
    }
    
    public void insert(com.telroren.logipol.model.IDataResultSet resultSet) throws com.telroren.logipol.model.DataAccessException
    {
        // The column check runs only in paranoid mode; otherwise the result set goes straight to
        // the inherited insert.
        if(isParanoid())
        {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.insert(resultSet);
    }
    
    public void updateOrInsert(com.telroren.logipol.model.IDataResultSet resultSet, boolean ignoreIntegrityViolation) throws com.telroren.logipol.model.DataAccessException
    {
        if(isParanoid())
        {
            // Same paranoid column check as insert, applied before the inherited update-or-insert
            // logic runs.
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.updateOrInsert(resultSet, ignoreIntegrityViolation);
    }
    
    protected void contentsChanged(int eventType, ISecteurBean bean)
    {
        // When notification is off, no TableEvent is even built, so insert, update and delete call
        // this without checking first.
        if(isNotifying())
        {
            TableEvent tableEvent = new TableEvent(eventType, getTableName(), bean);
            contentsChanged(tableEvent);
        }
    }

}
