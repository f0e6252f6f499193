/*
 * Maps rows of the DOCUMENT_OTV link table, which holds only the two key columns ID_OTV and
 * ID_DOCUMENT, to and from IDocumentOtvBean objects over JDBC. Reads go through decode, which gets
 * the bean from the bean factory in the context and stores both columns in a DocumentOtvOID. save
 * picks insert or update from the OID's new flag and the bean's modified flag. insert and delete
 * raise a TableEvent first and, when doForceCommit is set, switch autocommit off, commit
 * themselves and restore the earlier mode in finally. Each method takes its own connection from
 * getConnection and releases it through DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentOtvBeanAccessor;
import com.telroren.logipol.model.oid.DocumentOtvOID;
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

public abstract class AbstractDocumentOtvBeanAccessor extends AbstractAccessor implements IAbstractDocumentOtvBeanAccessor{

	protected AbstractDocumentOtvBeanAccessor(IContext context){
		super(context);
	}

	public String getBeanId(){
		return "DOCUMENT_OTV";
	}

	protected String getTableName(){
		return "DOCUMENT_OTV";
	}

	protected String getFieldList(){
		return "ID_OTV, ID_DOCUMENT";
	}

	protected String getAllFieldsList(){
		return "ID_OTV, ID_DOCUMENT";
	}

	protected String getDefaultOrderByClause(){
		return "";
	}

	protected  IBean createBean(ResultSet rs) throws SQLException{
		return decode(rs);
	}

	/**
	 * Both columns go only into the OID. resetModified then marks the fresh bean as unmodified, so
	 * a save straight after a read returns without touching the database unless the bean is
	 * changed first.
	 */
	protected IDocumentOtvBean decode(ResultSet rs) throws SQLException{
		IDocumentOtvBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentOtvBean();
		DocumentOtvOID oid = new DocumentOtvOID();
		oid.setIdOtv( rs.getString("ID_OTV") );
		oid.setIdDocument( rs.getString("ID_DOCUMENT") );
		bean.setOID( oid );
		bean.resetModified();
		return bean;
	}

	public void save(IDocumentOtvBean bean) throws DataAccessException{

		//Case #1: The OID is null or OID.isNew=true => We shall do an insert
		if (bean.getOID()==null ||bean.getOID().isNew() ){
			insert(bean);
		}
		//Case #2: The bean was not modified, there is nothing to do
		else if ( !bean.isModified() ){
			return;
		}
		//Case #3: The bean is not new, but modified => Update
		else {
			update(bean);
		}
		// Reached after insert or update; insert has already reset the flag itself, so this
		// matters for the update path.
		bean.resetModified();
	}

	protected  void insert(IDocumentOtvBean bean) throws DataAccessException{
		// The event is raised before any SQL runs, so listeners receive it even when the insert
		// then fails with a DataAccessException.
		contentsChanged(TableEvent.INSERT, bean);
		Connection c = null;
		PreparedStatement ps = null;
		InputStream contentIS = null;
		Boolean autoCommitFlag=null;
		try{
			c=getConnection();
			if (doForceCommit()){
				// The earlier mode is kept so the finally block can put the connection back into
				// it whether or not the insert succeeds.
				autoCommitFlag=c.getAutoCommit();
				c.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			ps = c.prepareStatement("INSERT INTO " + getTableName()
									+ " (" + fieldList + ") VALUES "
									+ "(?," +
										"?)"
										);
			DocumentOtvOID oid = (DocumentOtvOID)bean.getOID();
			// ID_OTV is bound from the bean rather than from the OID, through prepareString with
			// its column descriptor.
			prepareString(ps, 1, IDocumentOtvBean.IdOtv, bean.getIdOtv() );
			String generatedIdDocument=null;
			// ID_DOCUMENT comes from the OID when it has one. Otherwise a fresh generateUID value
			// is bound directly and, if an OID exists, written back into it so the bean's key
			// matches the stored row.
			if (oid!=null && oid.getIdDocument()!=null){
				prepareString(ps, 2, IDocumentOtvBean.IdDocument, oid.getIdDocument() );
			}
			else{
				generatedIdDocument = generateUID();
				ps.setString(2, generatedIdDocument );
				if (oid!=null){
					oid.setIdDocument(generatedIdDocument);
				}
			}
			ps.execute();
			if (!c.getAutoCommit() && doForceCommit()) { //Do commit only if autocommit is disabled and force commit is set
				c.commit();
			}
			// With no OID, a new one is built from the bean's ID_OTV and the generated document
			// id. An existing OID is instead marked as no longer new, so a later save of a
			// modified bean takes the update path.
			if (oid == null){
				oid = new DocumentOtvOID();
				oid.setIdOtv( bean.getIdOtv() );
			oid.setIdDocument( generatedIdDocument );
				bean.setOID(oid);
			}
			else{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch(SQLException e){
			throw new DataAccessException("Error while saving IDocumentOtvBean",e);
		}finally{
			// autoCommitFlag is non-null only when force commit switched autocommit off, so the
			// mode is restored only then. A failure here is printed, not thrown, so it cannot
			// replace the exception that left the try block.
			if(autoCommitFlag!=null){
				try{
				c.setAutoCommit(autoCommitFlag.booleanValue());
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
			try{
				if( contentIS!=null ){
					contentIS.close();
				}
			}catch(Throwable t){
				t.printStackTrace();
			}
			DbToolkit.clean(c, ps);
		}
	}

	protected  void update(IDocumentOtvBean bean) throws DataAccessException{}

	public void delete(IDocumentOtvBean bean) throws DataAccessException{
		// Without an OID there is no key to match, so the call fails before any event is raised.
		if (bean.getOID()==null){ throw new DataAccessException("IDocumentOtvBean must have an OID to be deleted" ); }
		contentsChanged(TableEvent.DELETE, bean);
		Connection c = null;
		PreparedStatement ps = null;
		Boolean autoCommitFlag=null;
		try{
			c=getConnection();
			if (doForceCommit()){
				autoCommitFlag=c.getAutoCommit();
				c.setAutoCommit(false);
			}
			ps = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_OTV=? AND ID_DOCUMENT=?");
			String idOtv = ((DocumentOtvOID)bean.getOID()).getIdOtv();
			// A null key part is bound as SQL NULL; because ID_OTV=NULL is never true in SQL, that
			// delete matches no rows.
			if(idOtv==null){
				ps.setNull(1, Types.VARCHAR);
			}
			else{
				// Values longer than 36 characters are cut to their first 36. For example, a
				// 40-character id is matched on its first 36 characters only.
				if(idOtv.length()>36 ){
					idOtv = idOtv.substring( 0, 36 );
				}
				ps.setString(1, idOtv);
			}
			String idDocument = ((DocumentOtvOID)bean.getOID()).getIdDocument();
			if(idDocument==null){
				ps.setNull(2, Types.VARCHAR);
			}
			else{
				if(idDocument.length()>36 ){
					idDocument = idDocument.substring( 0, 36 );
				}
				ps.setString(2, idDocument);
			}
			ps.execute();
			// When force commit is off and the connection is already in manual mode, nothing is
			// committed here and the delete stays in the caller's transaction.
			if (!c.getAutoCommit() && doForceCommit()) { //Do commit only if autocommit is disabled and force commit is set
				c.commit();
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Error while deleting IDocumentOtvBean",e);
		}finally{
			if(autoCommitFlag!=null){
				try{
				c.setAutoCommit(autoCommitFlag.booleanValue());
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
			DbToolkit.clean(c, ps);
		}
	}

	public List get() throws DataAccessException {
		List list = new ArrayList();
		Connection c = null;
		Statement st = null;
		ResultSet rs = null;
		try{
			c=getConnection();
			st = c.createStatement();
			// The default ORDER BY clause is empty, so rows come back in whatever order the
			// database returns them.
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+ " " + getDefaultOrderByClause() );
			while (rs.next()){
				list.add( decode(rs) );
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Error while reading DocumentOtv list",e);
		}finally{
			DbToolkit.clean(c, st, rs);
		}
		return list;
	}

	public IDocumentOtvBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, and null, is rejected before a connection is taken.
		if (!(oid instanceof DocumentOtvOID)){
			throw new InvalidOIDImplementationException("Error while reading DocumentOtv, DocumentOtvOID implementation is expected");
		}
		DocumentOtvOID localOid = (DocumentOtvOID)oid;
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			c=getConnection();
			ps = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()+ " WHERE ID_OTV=? AND ID_DOCUMENT=?");
			String idOtv = localOid.getIdOtv();
			if(idOtv==null){
				ps.setNull(1, Types.VARCHAR);
			}
			else{
				if(idOtv.length()>36 ){
					idOtv = idOtv.substring( 0, 36 );
				}
				ps.setString(1, idOtv);
			}
			String idDocument = localOid.getIdDocument();
			if(idDocument==null){
				ps.setNull(2, Types.VARCHAR);
			}
			else{
				if(idDocument.length()>36 ){
					idDocument = idDocument.substring( 0, 36 );
				}
				ps.setString(2, idDocument);
			}
			rs = ps.executeQuery();
			// A missing row gives null rather than an exception, and only the first matching row
			// is decoded.
			if (!rs.next()){ return null; }
			return decode(rs);
		}
		catch(SQLException e){
			throw new DataAccessException("Error while reading DocumentOtv by OID [" + localOid.toString() + "]",e);
		}finally{
			DbToolkit.clean(c, ps, rs);
		}
	}

	/**
	 * Unlike insert and delete, this raises no TableEvent and has no force-commit handling, so
	 * whether the delete is committed depends on the connection's own autocommit mode.
	 */
	public void deleteAll() throws DataAccessException {
		Connection c = null;
		PreparedStatement ps = null;
		try{
			c=getConnection();
			ps = c.prepareStatement("delete from "+getTableName());
			ps.executeUpdate();
		}
		catch(SQLException e){
			throw new DataAccessException("Error while clearing DocumentOtv",e);
		}finally{
			DbToolkit.clean(c, ps);
		}
	}

	/**
	 * Columns are listed in the same order as getFieldList and are what the paranoid checks pass
	 * to QueryUtil.assertColumns.
	 */
	public com.telroren.logipol.model.Column[] getColumns(){
		return new Column[]{
		IDocumentOtvBean.IdOtv,
		IDocumentOtvBean.IdDocument};
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode the incoming result set is checked against getColumns before the bulk
		// insert is handed to the superclass.
		if( isParanoid() ){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean delete) throws DataAccessException{
		if( isParanoid() ){
			QueryUtil.assertColumns(rs, getColumns() );
		}
		super.updateOrInsert(rs, delete);
	}

	protected void contentsChanged(int eventMode, IDocumentOtvBean bean){
		// A TableEvent is built only when notifying is on; with it off, insert and delete raise
		// nothing.
		if (isNotifying()){
			contentsChanged(new TableEvent(eventMode, getTableName(), bean));
		}
	}
}
