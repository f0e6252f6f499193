/*
 * Maps rows of the DOCUMENTS_AGENTS link table, holding only the key columns ID_AGENT and
 * ID_DOCUMENT, to and from IDocumentsAgentsBean objects over JDBC. decode turns each row into a
 * factory-made bean whose DocumentsAgentsOID carries both columns, and get and createBean reuse
 * it. save routes new beans to insert and modified ones to update. insert and delete announce a
 * TableEvent before their SQL and, under doForceCommit, commit on their own with autocommit off,
 * then restore the earlier mode. Connections come from getConnection per call and are released
 * through DbToolkit.clean in finally.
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
import com.telroren.logipol.model.bean.IDocumentsAgentsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsAgentsBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsAgentsOID;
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

public abstract class AbstractDocumentsAgentsBeanAccessor extends AbstractAccessor implements IAbstractDocumentsAgentsBeanAccessor{

	protected AbstractDocumentsAgentsBeanAccessor(IContext context){
		super(context);
	}

	public String getBeanId(){
		return "DOCUMENTS_AGENTS";
	}

	protected String getTableName(){
		return "DOCUMENTS_AGENTS";
	}

	protected String getFieldList(){
		return "ID_AGENT, ID_DOCUMENT";
	}

	protected String getAllFieldsList(){
		return "ID_AGENT, ID_DOCUMENT";
	}

	protected String getDefaultOrderByClause(){
		return "";
	}

	protected  IBean createBean(ResultSet rs) throws SQLException{
		return decode(rs);
	}

	/**
	 * The row's two columns end up only in the OID. resetModified marks the bean as unmodified, so
	 * saving it unchanged returns at once.
	 */
	protected IDocumentsAgentsBean decode(ResultSet rs) throws SQLException{
		IDocumentsAgentsBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsAgentsBean();
		DocumentsAgentsOID oid = new DocumentsAgentsOID();
		oid.setIdAgent( rs.getString("ID_AGENT") );
		oid.setIdDocument( rs.getString("ID_DOCUMENT") );
		bean.setOID( oid );
		bean.resetModified();
		return bean;
	}

	public void save(IDocumentsAgentsBean bean) throws DataAccessException{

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

	protected  void insert(IDocumentsAgentsBean bean) throws DataAccessException{
		// Listeners are told before the connection is opened, so they hear of inserts that later
		// fail.
		contentsChanged(TableEvent.INSERT, bean);
		Connection c = null;
		PreparedStatement ps = null;
		InputStream contentIS = null;
		Boolean autoCommitFlag=null;
		try{
			c=getConnection();
			if (doForceCommit()){
				// The earlier mode is recorded here so the finally block can restore exactly it.
				autoCommitFlag=c.getAutoCommit();
				c.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			ps = c.prepareStatement("INSERT INTO " + getTableName()
									+ " (" + fieldList + ") VALUES "
									+ "(?," +
										"?)"
										);
			DocumentsAgentsOID oid = (DocumentsAgentsOID)bean.getOID();
			String generatedIdAgent=null;
			// Here the generated key is ID_AGENT. The OID's value is used when present; otherwise
			// generateUID supplies one, which is bound directly and copied into an existing OID so
			// bean and row share the key.
			if (oid!=null && oid.getIdAgent()!=null){
				prepareString(ps, 1, IDocumentsAgentsBean.IdAgent, oid.getIdAgent() );
			}
			else{
				generatedIdAgent = generateUID();
				ps.setString(1, generatedIdAgent );
				if (oid!=null){
					oid.setIdAgent(generatedIdAgent);
				}
			}
			// ID_DOCUMENT is taken from the bean, not the OID, and bound through prepareString
			// with its column descriptor.
			prepareString(ps, 2, IDocumentsAgentsBean.IdDocument, bean.getIdDocument() );
			ps.execute();
			if (!c.getAutoCommit() && doForceCommit()) { //Do commit only if autocommit is disabled and force commit is set
				c.commit();
			}
			// A bean saved with no OID gets a new one from the generated agent id and the bean's
			// ID_DOCUMENT. A bean with an OID has it marked not new, so a later modified save goes
			// to update.
			if (oid == null){
				oid = new DocumentsAgentsOID();
				oid.setIdAgent( generatedIdAgent );
			oid.setIdDocument( bean.getIdDocument() );
				bean.setOID(oid);
			}
			else{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch(SQLException e){
			throw new DataAccessException("Error while saving IDocumentsAgentsBean",e);
		}finally{
			// Only a non-null autoCommitFlag means force commit changed the mode. Restore errors
			// are printed so they cannot replace an exception from the try block.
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

	protected  void update(IDocumentsAgentsBean bean) throws DataAccessException{}

	public void delete(IDocumentsAgentsBean bean) throws DataAccessException{
		// A bean without an OID has no key to match, so the call fails before any event is raised.
		if (bean.getOID()==null){ throw new DataAccessException("IDocumentsAgentsBean must have an OID to be deleted" ); }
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
			ps = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_AGENT=? AND ID_DOCUMENT=?");
			String idAgent = ((DocumentsAgentsOID)bean.getOID()).getIdAgent();
			// A null part is bound as SQL NULL, and ID_AGENT=NULL is never true in SQL, so such a
			// delete matches nothing.
			if(idAgent==null){
				ps.setNull(1, Types.VARCHAR);
			}
			else{
				// Keys longer than 36 characters are matched on their first 36; for example, a
				// 50-character agent id is cut to 36.
				if(idAgent.length()>36 ){
					idAgent = idAgent.substring( 0, 36 );
				}
				ps.setString(1, idAgent);
			}
			String idDocument = ((DocumentsAgentsOID)bean.getOID()).getIdDocument();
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
			// Without force commit, a connection in manual mode is left uncommitted, leaving the
			// delete to the caller's transaction.
			if (!c.getAutoCommit() && doForceCommit()) { //Do commit only if autocommit is disabled and force commit is set
				c.commit();
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Error while deleting IDocumentsAgentsBean",e);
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
			// getDefaultOrderByClause is empty, so the list comes back in whatever order the
			// database returns it.
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+ " " + getDefaultOrderByClause() );
			while (rs.next()){
				list.add( decode(rs) );
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Error while reading DocumentsAgents list",e);
		}finally{
			DbToolkit.clean(c, st, rs);
		}
		return list;
	}

	public IDocumentsAgentsBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// A null OID also fails this instanceof test, so it gets the same exception, raised before
		// any connection is opened.
		if (!(oid instanceof DocumentsAgentsOID)){
			throw new InvalidOIDImplementationException("Error while reading DocumentsAgents, DocumentsAgentsOID implementation is expected");
		}
		DocumentsAgentsOID localOid = (DocumentsAgentsOID)oid;
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			c=getConnection();
			ps = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()+ " WHERE ID_AGENT=? AND ID_DOCUMENT=?");
			String idAgent = localOid.getIdAgent();
			if(idAgent==null){
				ps.setNull(1, Types.VARCHAR);
			}
			else{
				// The 36-character cut matches delete, so a key that delete would find is also
				// found here.
				if(idAgent.length()>36 ){
					idAgent = idAgent.substring( 0, 36 );
				}
				ps.setString(1, idAgent);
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
			// No match returns null; with several matches only the first is decoded.
			if (!rs.next()){ return null; }
			return decode(rs);
		}
		catch(SQLException e){
			throw new DataAccessException("Error while reading DocumentsAgents by OID [" + localOid.toString() + "]",e);
		}finally{
			DbToolkit.clean(c, ps, rs);
		}
	}

	/**
	 * No TableEvent is raised and force commit is not applied, so the commit depends on the
	 * connection's autocommit mode.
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
			throw new DataAccessException("Error while clearing DocumentsAgents",e);
		}finally{
			DbToolkit.clean(c, ps);
		}
	}

	/**
	 * Order matches getFieldList; this array is what the paranoid checks validate incoming result
	 * sets against.
	 */
	public com.telroren.logipol.model.Column[] getColumns(){
		return new Column[]{
		IDocumentsAgentsBean.IdAgent,
		IDocumentsAgentsBean.IdDocument};
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// With paranoid mode on, QueryUtil.assertColumns checks the incoming columns before the
		// superclass performs the insert.
		if( isParanoid() ){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean delete) throws DataAccessException{
		// Same paranoid check as insert, then the superclass does the update-or-insert with the
		// given delete flag.
		if( isParanoid() ){
			QueryUtil.assertColumns(rs, getColumns() );
		}
		super.updateOrInsert(rs, delete);
	}

	protected void contentsChanged(int eventMode, IDocumentsAgentsBean bean){
		// When notifying is off, no TableEvent object is created at all.
		if (isNotifying()){
			contentsChanged(new TableEvent(eventMode, getTableName(), bean));
		}
	}
}
