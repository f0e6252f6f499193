/*
 * Maps rows of the DOCUMENTS_OBJETS table, keyed by the pair ID_OBJET and ID_DOCUMENT, to and from
 * IDocumentsObjetsBean objects over JDBC. Reads go through decode(), which builds each bean from
 * the context's bean factory and clears its modified flag. save() picks between insert() and an
 * update() left empty for subclasses. insert() and delete() fire a table event before touching the
 * database. When doForceCommit() is true they turn off auto-commit, commit, and then restore the
 * connection's previous auto-commit setting in the finally block.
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
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsObjetsBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsObjetsOID;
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

public abstract class AbstractDocumentsObjetsBeanAccessor extends AbstractAccessor
  implements IAbstractDocumentsObjetsBeanAccessor
{
 
  protected AbstractDocumentsObjetsBeanAccessor(IContext ctx) {
    super(ctx);
  }
  public String getBeanId() {
    return "DOCUMENTS_OBJETS";
  }
  protected String getTableName() {
    return "DOCUMENTS_OBJETS";
  }
  /**
   * Column order here must match the placeholders bound in insert(): index 1 is ID_OBJET and index
   * 2 is ID_DOCUMENT.
   */
  protected String getFieldList() {
    return "ID_OBJET, ID_DOCUMENT";
  }
  protected String getAllFieldsList() {
    return "ID_OBJET, ID_DOCUMENT";
  }
  /**
   * Empty, so get() sends no ORDER BY and row order is whatever the database returns.
   */
  protected String getDefaultOrderByClause() {
    return "";
  }

  /**
   * Hook used by AbstractAccessor to turn a row into a bean; delegates to decode().
   */
  protected IBean createBean(ResultSet rs) throws java.sql.SQLException {
    return decode(rs);
  }

  /** Decodes a record of the table into a IDocumentsObjetsBean. */
  protected IDocumentsObjetsBean decode(ResultSet rs) throws java.sql.SQLException {
    IDocumentsObjetsBean document_objets;
    // The bean is created by the IBeanFactory registered in the context, so the concrete bean
    // class depends on that factory.
    document_objets = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsObjetsBean();

DocumentsObjetsOID oid;
    oid = new DocumentsObjetsOID();

			oid.setIdObjet(rs.getString("ID_OBJET"));
			oid.setIdDocument(rs.getString("ID_DOCUMENT"));
        document_objets.setOID(oid);
        // Clearing the flag after setting the OID means a freshly read bean counts as unmodified,
        // so save() on it does nothing until a field changes.
        document_objets.resetModified();
    return document_objets;
  }

	/**
	 * A missing or new OID leads to insert(); otherwise only a modified bean goes to update(). An
	 * unmodified bean returns early, so its flag is not reset.
	 */
	public void save(IDocumentsObjetsBean bean) throws DataAccessException 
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
   * The second key column falls back to a generated UID when the OID does not supply one, and the
   * resulting key is written back to the bean.
   */
  protected void insert(IDocumentsObjetsBean bean) throws DataAccessException 
  {
    // The INSERT event is fired before the connection is opened, so listeners are told even when
    // the statement later fails.
    contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement stmt = null;
    java.io.InputStream is = null;
		Boolean autoCommit = null;
    try 
    {
      conn = getConnection();
			// The previous auto-commit value is kept so the finally block can put it back on the
			// connection.
			if (doForceCommit())
			{
				// must commit, so auto-commit is turned off for this statement
				autoCommit = (conn.getAutoCommit()); 
				conn.setAutoCommit(false);
			}
			String sql = getFieldList();
    
      stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + sql + ") VALUES (?,?)" );
      DocumentsObjetsOID oid = (DocumentsObjetsOID) bean.getOID();

                                
										// The first key value is read from the bean's
										// getIdObjet(), not from the OID.
										prepareString(stmt, 1, IDocumentsObjetsBean.IdObjet, 
											bean.getIdObjet());
                                
String passedInKey = null;
// A null OID always falls into the else branch, so passedInKey is non-null whenever a new OID is
// built below.
if ((oid != null) && (oid.getIdDocument() != null))
{
	// use the key provided for insertion
										prepareString(stmt, 2, IDocumentsObjetsBean.IdDocument, 
											oid.getIdDocument());
}
else
{
	// we must generate the missing part of the composite key
			passedInKey = generateUID();
			// The generated UID is bound with a plain setString, not with prepareString and a
			// column descriptor.
			stmt.setString(2, passedInKey);
		if (oid != null)
		{
			// fill the oid part of the composite key now
			oid.setIdDocument(passedInKey);
		}
}
      stmt.execute();
			// When doForceCommit() is false, no commit happens here and the statement is left to
			// the connection's own mode.
			if ((!conn.getAutoCommit()) && (doForceCommit()))
			{
				// must commit
				conn.commit();
			}
			// A bean saved without an OID gets a key built from getIdObjet() and the generated
			// UID. An existing OID is only marked as no longer new.
			if (oid == null)
			{
				// create the oid
				DocumentsObjetsOID key = new DocumentsObjetsOID();
                    	key.setIdObjet(bean.getIdObjet());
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
      throw new DataAccessException("Error while saving IDocumentsObjetsBean", sqle);
    } 
    finally 
    {
      // autoCommit is non-null only if it was recorded above, so the setting is restored only when
      // this method changed it.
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
      // DbToolkit.clean releases the statement and connection whether or not the insert succeeded.
      DbToolkit.clean(conn, stmt);
    }
  }

  /**
   * This should be implemented by the child classes.
	 */
  protected void update(IDocumentsObjetsBean bean) throws DataAccessException 
  {
  }
 			
 	/**
 	 * Deletes the single row matching both key parts of the bean's OID.
 	 */
 	public void delete(IDocumentsObjetsBean bean) throws DataAccessException 
  {
	 
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IDocumentsObjetsBean must have an OID to be deleted");
		}
  	// As with insert, the DELETE event is fired before the statement runs.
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
				" WHERE ID_OBJET=? AND ID_DOCUMENT=?");
				String idObjet = ((DocumentsObjetsOID) bean.getOID()).getIdObjet();
			
			if (idObjet == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				
			  	// Key values longer than 36 characters are cut to their first 36. A 40-character
			  	// id is matched on its first 36 characters only, and a null part is bound as SQL
			  	// NULL.
			  	if (idObjet.length() > 36)
			  	{
          	idObjet = idObjet.substring(0, 36);
			  	}
			  	stmt.setString(1, idObjet);
			}
			String idDocument = ((DocumentsObjetsOID) bean.getOID()).getIdDocument();
			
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
			// Commits only in forced-commit mode, mirroring insert().
			if ((!conn.getAutoCommit()) && (doForceCommit()))
 			{
 			  // must commit
 			  conn.commit();
 			}
			
    } 
    catch (SQLException sqle) 
    {
      throw new DataAccessException("Error while deleting IDocumentsObjetsBean", sqle);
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
    * @return List of IDocumentsObjetsBean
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
			// With the empty default order clause, this runs SELECT ID_OBJET, ID_DOCUMENT FROM
			// DOCUMENTS_OBJETS followed by a trailing space.
			rs = stmt.executeQuery("SELECT " + getFieldList() + 
				" FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) 
			{
				ar.add(decode(rs));
			}
		} catch (SQLException sqle) 
		{
			throw new DataAccessException("Error while reading DocumentsObjets list", sqle);
		} finally 
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		return ar;
	}
 
	/**
	 * Looks up one row by its composite key.
	 */
	public IDocumentsObjetsBean get(OID oid)
		throws DataAccessException, InvalidOIDImplementationException
	{ 
  
    // instanceof is false for null, so a null OID also raises InvalidOIDImplementationException.
    if (!(oid instanceof DocumentsObjetsOID))
    {
    	throw new InvalidOIDImplementationException(
    		"Error while reading DocumentsObjets, DocumentsObjetsOID implementation is expected");
    }
    DocumentsObjetsOID documentsobjetsoid = (DocumentsObjetsOID) oid;

    IDocumentsObjetsBean bean = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try 
    {
			conn = getConnection();
			stmt = conn.prepareStatement("SELECT " + getFieldList() + 
				" FROM " + getTableName() + " WHERE ID_OBJET=? AND ID_DOCUMENT=?");
				
		String idObjet = documentsobjetsoid.getIdObjet();
			if (idObjet == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Uses the same 36-character truncation as delete(), so both methods match rows
				// the same way.
				if (idObjet.length() > 36)
				{
          idObjet = idObjet.substring(0, 36);
				}
				stmt.setString(1, idObjet);
			}
				
		String idDocument = documentsobjetsoid.getIdDocument();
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
			// Only the first matching row is decoded. If no row matches, the method returns null,
			// and the finally block still releases resources.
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
        "Error while reading DocumentsObjets by OID [" + documentsobjetsoid.toString() + "]" , sqle);
		}
    finally 
    {
			DbToolkit.clean(conn, stmt, rs);
		}
		return bean;
	}
			
	/**
	 * Removes every row without firing a table event and without the forced-commit handling of
	 * insert() and delete().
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
			throw new DataAccessException("Error while clearing DocumentsObjets", sqle);
		}
    finally 
    {
			DbToolkit.clean(conn, pstmt);
		}
	}
 
  /**
   * A new array is built on each call, in the same order as getFieldList().
   */
  public Column[] getColumns()
  {
  	Column[] infos = {
IDocumentsObjetsBean.IdObjet, 

IDocumentsObjetsBean.IdDocument
    };
    return infos;
  }
  
  /**
   * In paranoid mode the result set's columns are checked against getColumns() before
   * AbstractAccessor performs the insert.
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
   * Applies the same paranoid column check as insert(IDataResultSet) before delegating the merge
   * to the superclass.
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
   * Events are wrapped in a TableEvent and published only while isNotifying() is true.
   */
  protected void contentsChanged(int nature, IDocumentsObjetsBean bean)
  {
    if (isNotifying())
    {
      contentsChanged(new TableEvent(nature, getTableName(), bean));
    }
  }
}
