/*
 * Stores and reads rows of DOCUMENTS_MC, each keyed by the pair ID_MC and ID_DOCUMENT, as beans
 * whose OID carries both keys. decode builds a bean from the context's IBeanFactory and fills only
 * the OID. save routes beans with a missing or new OID to insert. On insert, ID_MC always comes
 * from the bean, while ID_DOCUMENT comes from the OID or is generated. Insert and delete raise a
 * TableEvent when notifying is on. When doForceCommit is true, they commit through JDBC and
 * restore the caller's auto-commit setting afterwards. Bulk loads from an IDataResultSet may be
 * column-checked before reaching the base class.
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
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsMcBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsMcOID;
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

public abstract class AbstractDocumentsMcBeanAccessor extends AbstractAccessor implements IAbstractDocumentsMcBeanAccessor {

    protected AbstractDocumentsMcBeanAccessor(IContext context) {
        super(context);
    }

    /** Return the identifier of the managed bean */
    public String getBeanId() {
	return "DOCUMENTS_MC";
    }

    /** Table name */
    protected String getTableName() {
	return "DOCUMENTS_MC";
    }

    /** Fields list for query */
    protected String getFieldList(){
	// This order fixes the insert placeholders: ID_MC is parameter 1 and ID_DOCUMENT is parameter
	// 2.
	return "ID_MC, ID_DOCUMENT";
    }

    /** Ensembles des champs, quelle que soit la configuration */
    protected String getAllFieldsList(){
	return "ID_MC, ID_DOCUMENT";
    }

    /** Default order by clause */
    protected String getDefaultOrderByClause () {
	// Empty, so get() has no ORDER BY and row order is left to the database.
	return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException {
	return decode(rs);
    }

    /** Create a DocumentsMcBean from the current database record */
    protected  IDocumentsMcBean decode(ResultSet record) throws SQLException {
	// Both key columns are copied into a fresh OID. resetModified runs last, so the decoded bean
	// starts with a clear modified flag.
	IDocumentsMcBean bean=((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsMcBean();
	DocumentsMcOID oid=new DocumentsMcOID();
	oid.setIdMc(record.getString("ID_MC"));
	oid.setIdDocument(record.getString("ID_DOCUMENT"));
	bean.setOID(oid);
	bean.resetModified();
	return bean;
    }

    /** Save ou met a jour le bean */
    public void save(IDocumentsMcBean bean) throws DataAccessException {
	// A missing or new OID leads to insert. A stored, modified bean leads to update. An unchanged
	// bean returns early and its flag is left alone.
	if (bean.getOID()==null||bean.getOID().isNew()) {
	    insert(bean);
	} else if (bean.isModified()) {
	    update(bean);
	} else {
	    return;
	}
	bean.resetModified();
    }

    /** Insertion */
    protected void insert(IDocumentsMcBean bean) throws DataAccessException {
	// Listeners are notified before any SQL runs, so they hear of the insert even if it later
	// fails.
	contentsChanged(TableEvent.INSERT, bean);
	Connection con=null;
	PreparedStatement stmt=null;
	InputStream in=null;
	Boolean ac=null;
	try{
	    con=getConnection();
	    //      Force the commit through JDBC
	    if(doForceCommit()) {
		// The original auto-commit value is kept in ac only when this method changes it, and the
		// finally block uses that to decide whether to restore it.
		ac=con.getAutoCommit();
		con.setAutoCommit(false);
	    }
	    String colList=getFieldList();
	    stmt=con.prepareStatement("INSERT INTO " + getTableName() + " (" + colList + ")"+" VALUES (?,?)");
	    int pos=0;
	    DocumentsMcOID oid=(DocumentsMcOID)bean.getOID();
	    // ID_MC is always taken from the bean getter, even when the OID already holds a value.
	    prepareString(stmt,++pos, IDocumentsMcBean.IdMc,bean.getIdMc());
	    String generatedUID=null;
	    // With an OID that has a document id, that id is bound. Otherwise a UID is generated,
	    // bound, and copied into the OID if one exists.
	    if(oid!=null && oid.getIdDocument() !=  null) {
		prepareString(stmt,++pos, IDocumentsMcBean.IdDocument,oid.getIdDocument());
	    }else{
		generatedUID=generateUID();
		stmt.setString(++pos,generatedUID);
		if(oid!=null){
		    oid.setIdDocument(generatedUID);
		}
	    }
	    stmt.execute();
	    //      Force the commit through JDBC
	    if(!con.getAutoCommit()&&doForceCommit()){
		con.commit();
	    }
	    // A bean saved without an OID receives one here, made from its getIdMc value and the
	    // generated UID. An existing OID is marked not new, so the next save goes to update.
	    if (oid==null){
		oid=new DocumentsMcOID();
		oid.setIdMc(bean.getIdMc());
		oid.setIdDocument(generatedUID);
		bean.setOID(oid);
	    } else {
		oid.setNew(false);
	    }
	    bean.resetModified();
	} catch(SQLException e) {
	    // SQL errors from binding, execute or commit are wrapped. Cleanup in finally still runs.
	    throw new DataAccessException("Error while saving IDocumentsMcBean", e);
	}finally{
	    if (ac!=null) {
		try {
		    // A failure to restore auto-commit is printed rather than thrown, so it does not
		    // replace an exception already in flight.
		    con.setAutoCommit(ac);
		} catch (SQLException e) {
		    e.printStackTrace();
		}
	    }
	    if (in!=null) {
		try {
		    in.close();
		} catch (Throwable e) {
		    e.printStackTrace();
		}
	    }
	    DbToolkit.clean(con,stmt);
	}
    }

    /** Mise a jour */
    protected void update(IDocumentsMcBean bean) throws DataAccessException {
    }
    /** Suppression */
    public void delete(IDocumentsMcBean bean) throws DataAccessException {
	// The WHERE values come from the OID, so deleting without one fails before any event or
	// connection.
	if(bean.getOID()==null) {
	    throw new DataAccessException("IDocumentsMcBean must have an OID to be deleted");
	}
	contentsChanged(TableEvent.DELETE, bean);
	Connection con=null;
	PreparedStatement stmt=null;
	Boolean ac=null;
	try {
	    con=getConnection();
	    //      Force the commit through JDBC
	    if(doForceCommit()) {
		ac=con.getAutoCommit();
		con.setAutoCommit(false);
	    }
	    // A row is removed only if both ID_MC and ID_DOCUMENT match. Null keys are bound as SQL
	    // NULL.
	    stmt=con.prepareStatement("DELETE FROM "+ getTableName() + " WHERE " + "ID_MC=? AND ID_DOCUMENT=?");
	    int pos=1;
	    String idMc = ((DocumentsMcOID)bean.getOID()).getIdMc();
	    if(idMc==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idMc.length()>36) {
		    idMc=idMc.substring(0, 36);
		}
		stmt.setString(pos++, idMc);
	    }
	    String idDocument = ((DocumentsMcOID)bean.getOID()).getIdDocument();
	    if(idDocument==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idDocument.length()>36) {
		    idDocument=idDocument.substring(0, 36);
		}
		stmt.setString(pos++, idDocument);
	    }
	    stmt.execute();
	    //      Force the commit through JDBC
	    if(!con.getAutoCommit()&&doForceCommit()){
		con.commit();
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while deleting IDocumentsMcBean", e);
	}finally{
	    if (ac!=null) {
		try {
		    con.setAutoCommit(ac);
		} catch (SQLException e) {
		    e.printStackTrace();
		}
	    }
	    DbToolkit.clean(con,stmt);
	}
    }
	
    /** Getting the list */
    public List get() throws DataAccessException {
	// A raw List that stays empty when the table has no rows.
	List l=new ArrayList();
	Connection con=null;
	Statement stmt=null;
	ResultSet rs=null;
	try {
	    con=getConnection();
	    stmt=con.createStatement();
	    // A parameterless query, so a plain Statement is used. An empty order clause leaves only a
	    // trailing space.
	    rs=stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+" "+getDefaultOrderByClause());
	    while(rs.next()) {
		l.add(decode(rs));
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while reading DocumentsMc list", e);
	}finally{
	    DbToolkit.clean(con,stmt,rs);
	}
	return l;
    }		

    /** Getting DocumentsMcBean by its OID */
    public IDocumentsMcBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
	// Non-DocumentsMcOID arguments, including null, are refused before a connection is opened.
	if (!(oid instanceof DocumentsMcOID)) throw new InvalidOIDImplementationException
	    ("Error while reading DocumentsMc, DocumentsMcOID implementation is expected");
	DocumentsMcOID doid=(DocumentsMcOID)oid;
	Connection con=null;
	PreparedStatement stmt=null;
	ResultSet rs=null;
	try {
	    con=getConnection();
	    // Keys are bound in column order with the same null and 36-character rules as delete.
	    stmt=con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()+" WHERE ID_MC=? AND ID_DOCUMENT=?");
	    int pos=1;
	    String idMc = doid.getIdMc();
	    if(idMc==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idMc.length()>36) {
		    idMc=idMc.substring(0, 36);
		}
		stmt.setString(pos++, idMc);
	    }
	    String idDocument = doid.getIdDocument();
	    if(idDocument==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idDocument.length()>36) {
		    idDocument=idDocument.substring(0, 36);
		}
		stmt.setString(pos++, idDocument);
	    }
	    rs=stmt.executeQuery();
	    // Only the first row is decoded. When nothing matches, null is returned after resources
	    // are released.
	    if(rs.next()) {
		return decode(rs);
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while reading DocumentsMc by OID [" + doid.toString() + "]", e);
	}finally{
	    DbToolkit.clean(con,stmt,rs);
	}
	return null;
    }

    /** Suppression de tous les DocumentsMc. */
    public void deleteAll() throws DataAccessException {
	Connection con=null;
	PreparedStatement stmt=null;
		
	try {
	    con=getConnection();
	    // Clears the whole table with no TableEvent and no forced-commit handling.
	    stmt=con.prepareStatement("delete from " + getTableName());
	    stmt.executeUpdate();
	} catch(SQLException e) {
	    throw new DataAccessException("Error while clearing DocumentsMc", e);
	} finally{
	    DbToolkit.clean(con,stmt);
	}
    }

    /** Returns the list of the columns */
    public Column[] getColumns() {
	// Matches getFieldList order. insert and updateOrInsert use it for the paranoid column check.
	return new Column[]{IDocumentsMcBean.IdMc, IDocumentsMcBean.IdDocument};
    }
    /** Inserting from a ResultSet */
    public void insert(IDataResultSet rs) throws DataAccessException {
	// When isParanoid is true, assertColumns checks the incoming columns against getColumns before
	// the base class inserts.
	if (isParanoid()) {
	    QueryUtil.assertColumns(rs, getColumns());
	}
	super.insert(rs);
    }
    /** Updating or inserting from a ResultSet */
    public void updateOrInsert(IDataResultSet rs, boolean deleteAllFirst) throws DataAccessException {
	if (isParanoid()) {
	    QueryUtil.assertColumns(rs, getColumns());
	}
	super.updateOrInsert(rs, deleteAllFirst);
    }

    protected void contentsChanged(int id, IDocumentsMcBean bean) {
	// A TableEvent is created only when isNotifying is true, and it carries the event id, table
	// name and bean.
	if(isNotifying()) {
	    contentsChanged(new TableEvent(id,getTableName(),bean));
	}
    }
}
