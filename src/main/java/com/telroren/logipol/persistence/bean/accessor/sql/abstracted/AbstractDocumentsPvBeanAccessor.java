/*
 * Maps rows of the DOCUMENTS_PV table, keyed by the pair ID_PV and ID_DOCUMENT, to and from
 * IDocumentsPvBean objects over JDBC. decode() builds beans through the context's bean factory and
 * clears their modified flag. save() routes new beans to insert() and modified ones to an update()
 * that subclasses fill in. insert() and delete() publish a table event first and, in forced-commit
 * mode, commit before restoring the connection's earlier auto-commit setting.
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
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsPvBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsPvOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDocumentsPvBeanAccessor extends AbstractAccessor
  implements IAbstractDocumentsPvBeanAccessor
{
 
  protected AbstractDocumentsPvBeanAccessor(IContext ctx) {
    super(ctx);
  }
  public String getBeanId() {
    return "DOCUMENTS_PV";
  }
  protected String getTableName() {
    return "DOCUMENTS_PV";
  }
  /**
   * Order must match insert()'s placeholders: index 1 is ID_PV and index 2 is ID_DOCUMENT.
   */
  protected String getFieldList() {
    return "ID_PV, ID_DOCUMENT";
  }
  protected String getAllFieldsList() {
    return "ID_PV, ID_DOCUMENT";
  }
  /**
   * An empty clause means get() issues no ORDER BY.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Row-to-bean hook for AbstractAccessor; it only forwards to decode().
   */
  protected IBean createBean(ResultSet rs) throws java.sql.SQLException {
    return decode(rs);
  }

  /** Decodes a record of the table into a IDocumentsPvBean. */
  protected IDocumentsPvBean decode(ResultSet rs) throws java.sql.SQLException {
    IDocumentsPvBean document_pv;
    // The concrete bean type comes from whatever IBeanFactory the context holds.
    document_pv = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsPvBean();

DocumentsPvOID oid;
    oid = new DocumentsPvOID();

			oid.setIdPv(rs.getString("ID_PV"));
			oid.setIdDocument(rs.getString("ID_DOCUMENT"));
        document_pv.setOID(oid);
        // Resetting after setOID leaves a just-read bean unmodified, so save() skips it.
        document_pv.resetModified();
    return document_pv;
  }

	/**
	 * A null or new OID means insert(); an existing OID means update() only if the bean is
	 * modified. Otherwise the method returns without resetting the flag.
	 */
	public void save(IDocumentsPvBean bean) throws DataAccessException 
  {
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean);
		}
		else
		{
			if (bean.isModified())
			{
				update(bean);
			}
			else
			{
				// dont save anything, since the object is unmodified
				return;
			}
		}
		((IBean)bean).resetModified();
	}
  
  /**
   * Binds ID_PV from the bean and ID_DOCUMENT from the OID, or from a generated UID when the OID
   * lacks it, then records the key on the bean.
   */
  protected void insert(IDocumentsPvBean bean) throws DataAccessException 
  {
    // The event precedes the database work, so it is sent even if the INSERT fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement stmt = null;
    java.io.InputStream is = null;
		Boolean autoCommit = null;
    try 
    {
      conn = getConnection();
			// The earlier auto-commit state is saved for the finally block to restore.
			if (doForceCommit())
			{
				// must commit, so auto-commit is turned off for this statement
				autoCommit = (conn.getAutoCommit()); 
				conn.setAutoCommit(false);
			}
			String sql = getFieldList();
    
      stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + sql + ") VALUES (?,?)" );
      DocumentsPvOID oid = (DocumentsPvOID) bean.getOID();

                                
										// The ID_PV value comes from the bean's getIdPv(), not
										// from its OID.
										prepareString(stmt, 1, IDocumentsPvBean.IdPv, 
											bean.getIdPv());
                                
String passedInKey = null;
// If the OID is null this test fails, so a UID is always generated before a new OID is built
// below.
if ((oid != null) && (oid.getIdDocument() != null))
{
	// use the key provided for insertion
										prepareString(stmt, 2, IDocumentsPvBean.IdDocument, 
											oid.getIdDocument());
}
else
{
	// we must generate the missing part of the composite key
			passedInKey = generateUID();
			// The generated key bypasses prepareString and is bound directly as a string.
			stmt.setString(2, passedInKey);
		if (oid != null)
		{
			// fill the oid part of the composite key now
			oid.setIdDocument(passedInKey);
		}
}
      stmt.execute();
			// Without forced commit, nothing is committed here.
			if ((!conn.getAutoCommit()) && (doForceCommit()))
			{
				// must commit
				conn.commit();
			}
			// A missing OID is replaced by one made from getIdPv() and the generated UID. An
			// existing OID is flagged as not new.
			if (oid == null)
			{
				// create the oid
				DocumentsPvOID key = new DocumentsPvOID();
                    	key.setIdPv(bean.getIdPv());
                    	key.setIdDocument(passedInKey);
				bean.setOID(key);
			}
			else
			{
				// must set new to false, as it has been inserted.
				oid.setNew(false);
			}
			bean.resetModified();
    } 
    catch (SQLException sqle) 
    {
      throw new DataAccessException("Error while saving IDocumentsPvBean", sqle);
    } 
    finally 
    {
      // Only restores auto-commit when this method recorded and changed it.
      if (autoCommit != null)
      {
        try
        {
          conn.setAutoCommit(autoCommit.booleanValue());
        }
        catch(SQLException e)
        {
        	e.printStackTrace();
        }
      }
      if (is != null)
      {
      	try
      	{
      		is.close();
      	}
      	catch(Throwable t)
      	{
      		t.printStackTrace();
      	}
      }
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * This should be implemented by the child classes.
	 */
  protected void update(IDocumentsPvBean bean) throws DataAccessException 
  {
  }
 			
 	/**
 	 * Deletes the row whose two key columns match the bean's OID. A bean without an OID is
 	 * rejected before any event or connection.
 	 */
 	public void delete(IDocumentsPvBean bean) throws DataAccessException 
  {
	 
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IDocumentsPvBean must have an OID to be deleted");
		}
  	// The DELETE event is published before the statement executes.
  	contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
    Boolean autoCommit = null;
    try 
    {
      conn = getConnection();
			if (doForceCommit())
			{
				// must commit, so auto-commit is turned off for this statement
				autoCommit = (conn.getAutoCommit());
        conn.setAutoCommit(false);
			}

			stmt = conn.prepareStatement("DELETE FROM " + getTableName() + 
				" WHERE ID_PV=? AND ID_DOCUMENT=?");
				String idPv = ((DocumentsPvOID) bean.getOID()).getIdPv();
			
			if (idPv == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				
			  	// Values over 36 characters are truncated to 36 before binding, and null parts are
			  	// bound as SQL NULL VARCHAR.
			  	if (idPv.length() > 36)
			  	{
          	idPv = idPv.substring(0, 36);
			  	}
			  	stmt.setString(1, idPv);
			}
			String idDocument = ((DocumentsPvOID) bean.getOID()).getIdDocument();
			
			if (idDocument == null)
			{
				stmt.setNull(2, Types.VARCHAR);
			}
			else
			{
				
			  	if (idDocument.length() > 36)
			  	{
          	idDocument = idDocument.substring(0, 36);
			  	}
			  	stmt.setString(2, idDocument);
			}
			stmt.execute();
			// Commits only in forced-commit mode, as insert() does.
			if ((!conn.getAutoCommit()) && (doForceCommit()))
 			{
 			  // must commit
 			  conn.commit();
 			}
			
    } 
    catch (SQLException sqle) 
    {
      throw new DataAccessException("Error while deleting IDocumentsPvBean", sqle);
    } 
    finally 
    {
      if (autoCommit != null)
      {
        try
        {
          conn.setAutoCommit(autoCommit.booleanValue());
        }
        catch(SQLException e)
        {
          e.printStackTrace();
        }
      }
			DbToolkit.clean(conn, stmt);
		}
	}
	
	/**
		* Get the entire contents of the table. The order is dependent on the
		* underlying system, one could use getDefaultOrderByClause for this.
    * @return List of IDocumentsPvBean
		*/
	public List get() throws DataAccessException 
	{
		ArrayList ar = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try 
		{
			conn = getConnection();
			stmt = conn.createStatement();
			// Reads every row, and each one is decoded into a new bean.
			rs = stmt.executeQuery("SELECT " + getFieldList() + 
				" FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) 
			{
				ar.add(decode(rs));
			}
		} catch (SQLException sqle) 
		{
			throw new DataAccessException("Error while reading DocumentsPv list", sqle);
		} finally 
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		return ar;
	}
 
	/**
	 * Fetches one bean by composite key, or returns null when no row matches.
	 */
	public IDocumentsPvBean get(OID oid)
		throws DataAccessException, InvalidOIDImplementationException
	{ 
  
    // A null OID fails instanceof as well and gets the same exception.
    if (!(oid instanceof DocumentsPvOID))
    {
    	throw new InvalidOIDImplementationException(
    		"Error while reading DocumentsPv, DocumentsPvOID implementation is expected");
    }
    DocumentsPvOID documentspvoid = (DocumentsPvOID) oid;

    IDocumentsPvBean bean = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try 
    {
			conn = getConnection();
			stmt = conn.prepareStatement("SELECT " + getFieldList() + 
				" FROM " + getTableName() + " WHERE ID_PV=? AND ID_DOCUMENT=?");
				
		String idPv = documentspvoid.getIdPv();
			if (idPv == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Same 36-character cut as delete(), keeping lookups and deletes consistent.
				if (idPv.length() > 36)
				{
          idPv = idPv.substring(0, 36);
				}
				stmt.setString(1, idPv);
			}
				
		String idDocument = documentspvoid.getIdDocument();
			if (idDocument == null)
			{
				stmt.setNull(2, Types.VARCHAR);
			}
			else
			{
				if (idDocument.length() > 36)
				{
          idDocument = idDocument.substring(0, 36);
				}
				stmt.setString(2, idDocument);
			}
			
			rs = stmt.executeQuery();
			// Only the first matching row is used. The early return of null still runs the finally
			// cleanup.
			if (rs.next()) 
      {
        bean = decode(rs);
			}
      else
      {
      	return null;
			}
		}
    catch (SQLException sqle) 
    {
			throw new DataAccessException(
        "Error while reading DocumentsPv by OID [" + documentspvoid.toString() + "]" , sqle);
		}
    finally 
    {
			DbToolkit.clean(conn, stmt, rs);
		}
		return bean;
	}
			
	/**
	 * Empties the table with no event and no forced commit.
	 */
	public void deleteAll() throws DataAccessException 
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try 
    {
			conn = getConnection();
			pstmt = conn.prepareStatement("delete from " + getTableName());
			pstmt.executeUpdate();
		}
    catch (SQLException sqle) 
    {
			throw new DataAccessException("Error while clearing DocumentsPv", sqle);
		}
    finally 
    {
			DbToolkit.clean(conn, pstmt);
		}
	}
 
  /**
   * Returns a fresh array ordered like getFieldList().
   */
  public Column[] getColumns()
  {
  	Column[] infos = {
IDocumentsPvBean.IdPv, 

IDocumentsPvBean.IdDocument
    };
    return infos;
  }
  
  /**
   * The paranoid check verifies the result set's columns before the superclass inserts them.
   */
  public void insert(IDataResultSet resultSet) throws DataAccessException
  {
    if (isParanoid())
    {
  	  QueryUtil.assertColumns(resultSet, getColumns());
    }
    super.insert(resultSet);
  }
  
  /**
   * The same column check guards the superclass merge; allowDelete is passed through unchanged.
   */
  public void updateOrInsert(IDataResultSet resultSet, boolean allowDelete) throws DataAccessException
  {
    if (isParanoid())
    {
  	  QueryUtil.assertColumns(resultSet, getColumns());
    }
    super.updateOrInsert(resultSet, allowDelete);
  }
  
  /**
   * The event is built and dispatched only when isNotifying() returns true.
   */
  protected void contentsChanged(int nature, IDocumentsPvBean bean)
  {
    if (isNotifying())
    {
      contentsChanged(new TableEvent(nature, getTableName(), bean));
    }
  }
}
