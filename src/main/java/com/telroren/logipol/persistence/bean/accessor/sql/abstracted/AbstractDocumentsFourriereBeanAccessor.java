/*
 * Stores and reads rows of DOCUMENTS_FOURRIERE, each keyed by the pair ID_DOCUMENT and
 * ID_REGISTRE_FOURRIERE, as beans whose OID carries both keys. Reads go through decode, which
 * takes a bean from the context's IBeanFactory and fills only its OID. Writes go through save,
 * which sends beans with a missing or new OID to insert. Insert and delete raise a TableEvent when
 * notifying is on. When doForceCommit is true, they turn auto-commit off, commit themselves, and
 * restore the earlier setting in finally. Bulk loads from an IDataResultSet are handed to the base
 * class after an optional column check.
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
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsFourriereBeanAccessor;
import com.telroren.logipol.model.oid.DocumentsFourriereOID;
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

public abstract class AbstractDocumentsFourriereBeanAccessor extends AbstractAccessor implements IAbstractDocumentsFourriereBeanAccessor {

    protected AbstractDocumentsFourriereBeanAccessor(IContext context) {
        super(context);
    }

    /** Return the identifier of the managed bean */
    public String getBeanId() {
	return "DOCUMENTS_FOURRIERE";
    }

    /** Table name */
    protected String getTableName() {
	return "DOCUMENTS_FOURRIERE";
    }

    /** Fields list for query */
    protected String getFieldList(){
	// Column order here fixes the placeholder order in insert: ID_DOCUMENT is parameter 1 and
	// ID_REGISTRE_FOURRIERE is parameter 2.
	return "ID_DOCUMENT, ID_REGISTRE_FOURRIERE";
    }

    /** Ensembles des champs, quelle que soit la configuration */
    protected String getAllFieldsList(){
	return "ID_DOCUMENT, ID_REGISTRE_FOURRIERE";
    }

    /** Default order by clause */
    protected String getDefaultOrderByClause () {
	// Empty, so get() appends only a trailing space and rows come back in whatever order the
	// database returns.
	return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException {
	return decode(rs);
    }

    /** Create a DocumentsFourriereBean from the current database record */
    protected  IDocumentsFourriereBean decode(ResultSet record) throws SQLException {
	// Only the two key columns are read, and both go into the OID. resetModified runs last, so the
	// bean starts with a clear modified flag.
	IDocumentsFourriereBean bean=((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsFourriereBean();
	DocumentsFourriereOID oid=new DocumentsFourriereOID();
	oid.setIdDocument(record.getString("ID_DOCUMENT"));
	oid.setIdRegistreFourriere(record.getString("ID_REGISTRE_FOURRIERE"));
	bean.setOID(oid);
	bean.resetModified();
	return bean;
    }

    /** Save ou met a jour le bean */
    public void save(IDocumentsFourriereBean bean) throws DataAccessException {
	// A missing or new OID means the row is not stored yet, so it is inserted. An existing OID
	// goes to update only when the bean reports changes. An unchanged bean returns before
	// resetModified.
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
    protected void insert(IDocumentsFourriereBean bean) throws DataAccessException {
	// The event is raised before the connection is opened, so listeners are told even if the
	// insert then fails.
	contentsChanged(TableEvent.INSERT, bean);
	Connection con=null;
	PreparedStatement stmt=null;
	InputStream in=null;
	Boolean ac=null;
	try{
	    con=getConnection();
	    //      Force the commit through JDBC
	    if(doForceCommit()) {
		// ac is set only when auto-commit is changed here, so the finally block restores the old
		// setting only in that case.
		ac=con.getAutoCommit();
		con.setAutoCommit(false);
	    }
	    String colList=getFieldList();
	    stmt=con.prepareStatement("INSERT INTO " + getTableName() + " (" + colList + ")"+" VALUES (?,?)");
	    int pos=0;
	    DocumentsFourriereOID oid=(DocumentsFourriereOID)bean.getOID();
	    String generatedUID=null;
	    // A supplied document id is bound as is. Otherwise a UID from generateUID is bound and, if
	    // an OID exists, written back into it so the bean's key matches the stored row.
	    if(oid!=null && oid.getIdDocument() !=  null) {
		prepareString(stmt,++pos, IDocumentsFourriereBean.IdDocument,oid.getIdDocument());
	    }else{
		generatedUID=generateUID();
		stmt.setString(++pos,generatedUID);
		if(oid!=null){
		    oid.setIdDocument(generatedUID);
		}
	    }
	    // The registry id is taken from the bean getter, not from the OID.
	    prepareString(stmt,++pos, IDocumentsFourriereBean.IdRegistreFourriere,bean.getIdRegistreFourriere());
	    stmt.execute();
	    //      Force the commit through JDBC
	    if(!con.getAutoCommit()&&doForceCommit()){
		con.commit();
	    }
	    // A bean saved without an OID gets one built from the generated UID and the bean's
	    // registry id. An existing OID is only marked as no longer new, so later saves take the
	    // update path.
	    if (oid==null){
		oid=new DocumentsFourriereOID();
		oid.setIdDocument(generatedUID);
		oid.setIdRegistreFourriere(bean.getIdRegistreFourriere());
		bean.setOID(oid);
	    } else {
		oid.setNew(false);
	    }
	    bean.resetModified();
	} catch(SQLException e) {
	    // Any SQL failure, including one from commit, is wrapped. The finally block still restores
	    // auto-commit and releases the connection and statement.
	    throw new DataAccessException("Error while saving IDocumentsFourriereBean", e);
	}finally{
	    if (ac!=null) {
		try {
		    // A failure while restoring is only printed, so it does not replace an exception
		    // already leaving the try block.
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
    protected void update(IDocumentsFourriereBean bean) throws DataAccessException {
    }
    /** Suppression */
    public void delete(IDocumentsFourriereBean bean) throws DataAccessException {
	// Delete matches on the OID's fields, so a bean without an OID is rejected before any event is
	// raised or any connection is taken.
	if(bean.getOID()==null) {
	    throw new DataAccessException("IDocumentsFourriereBean must have an OID to be deleted");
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
	    // Both key columns must match. A null key is bound as SQL NULL rather than as a string.
	    stmt=con.prepareStatement("DELETE FROM "+ getTableName() + " WHERE " + "ID_DOCUMENT=? AND ID_REGISTRE_FOURRIERE=?");
	    int pos=1;
	    String idDocument = ((DocumentsFourriereOID)bean.getOID()).getIdDocument();
	    if(idDocument==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idDocument.length()>36) {
		    idDocument=idDocument.substring(0, 36);
		}
		stmt.setString(pos++, idDocument);
	    }
	    String idRegistreFourriere = ((DocumentsFourriereOID)bean.getOID()).getIdRegistreFourriere();
	    if(idRegistreFourriere==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idRegistreFourriere.length()>36) {
		    idRegistreFourriere=idRegistreFourriere.substring(0, 36);
		}
		stmt.setString(pos++, idRegistreFourriere);
	    }
	    stmt.execute();
	    //      Force the commit through JDBC
	    if(!con.getAutoCommit()&&doForceCommit()){
		con.commit();
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while deleting IDocumentsFourriereBean", e);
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
	// A raw List of decoded beans. It stays empty when the table has no rows.
	List l=new ArrayList();
	Connection con=null;
	Statement stmt=null;
	ResultSet rs=null;
	try {
	    con=getConnection();
	    stmt=con.createStatement();
	    // A plain Statement is used because this SQL takes no parameters.
	    rs=stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+" "+getDefaultOrderByClause());
	    while(rs.next()) {
		l.add(decode(rs));
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while reading DocumentsFourriere list", e);
	}finally{
	    DbToolkit.clean(con,stmt,rs);
	}
	return l;
    }		

    /** Getting DocumentsFourriereBean by its OID */
    public IDocumentsFourriereBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
	// Any other OID type, and null, is rejected before a connection is opened.
	if (!(oid instanceof DocumentsFourriereOID)) throw new InvalidOIDImplementationException
	    ("Error while reading DocumentsFourriere, DocumentsFourriereOID implementation is expected");
	DocumentsFourriereOID doid=(DocumentsFourriereOID)oid;
	Connection con=null;
	PreparedStatement stmt=null;
	ResultSet rs=null;
	try {
	    con=getConnection();
	    // Keys are bound with the same rules as delete: null becomes SQL NULL, and longer values
	    // are cut to 36 characters.
	    stmt=con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()+" WHERE ID_DOCUMENT=? AND ID_REGISTRE_FOURRIERE=?");
	    int pos=1;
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
	    String idRegistreFourriere = doid.getIdRegistreFourriere();
	    if(idRegistreFourriere==null) {
		stmt.setNull(pos++, Types.VARCHAR);
	    }else {
		// Tronquage
		if(idRegistreFourriere.length()>36) {
		    idRegistreFourriere=idRegistreFourriere.substring(0, 36);
		}
		stmt.setString(pos++, idRegistreFourriere);
	    }
	    rs=stmt.executeQuery();
	    // Only the first matching row is decoded. With no match, control falls through to return
	    // null after finally has released the resources.
	    if(rs.next()) {
		return decode(rs);
	    }
	} catch(SQLException e) {
	    throw new DataAccessException("Error while reading DocumentsFourriere by OID [" + doid.toString() + "]", e);
	}finally{
	    DbToolkit.clean(con,stmt,rs);
	}
	return null;
    }

    /** Suppression de tous les DocumentsFourriere. */
    public void deleteAll() throws DataAccessException {
	Connection con=null;
	PreparedStatement stmt=null;
		
	try {
	    con=getConnection();
	    // Removes every row without raising a TableEvent and without the forced-commit handling
	    // used by insert and delete.
	    stmt=con.prepareStatement("delete from " + getTableName());
	    stmt.executeUpdate();
	} catch(SQLException e) {
	    throw new DataAccessException("Error while clearing DocumentsFourriere", e);
	} finally{
	    DbToolkit.clean(con,stmt);
	}
    }

    /** Returns the list of the columns */
    public Column[] getColumns() {
	// Same order as getFieldList. The paranoid checks below compare incoming data against this
	// array.
	return new Column[]{IDocumentsFourriereBean.IdDocument, IDocumentsFourriereBean.IdRegistreFourriere};
    }
    /** Inserting from a ResultSet */
    public void insert(IDataResultSet rs) throws DataAccessException {
	// When isParanoid is on, assertColumns checks the incoming columns against getColumns before
	// the base class inserts anything.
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

    protected void contentsChanged(int id, IDocumentsFourriereBean bean) {
	// Events are built only when isNotifying is true, and each carries the event id, getTableName
	// and the bean.
	if(isNotifying()) {
	    contentsChanged(new TableEvent(id,getTableName(),bean));
	}
    }
}
