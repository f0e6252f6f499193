/*
 * Maps IDocumentsBean objects to rows of the DOCUMENTS table through JDBC, keyed by the pair
 * ID_DOCUMENT and VERSION_DOCUMENT. The bean write methods share one connection pattern: get a
 * connection from the base class, switch off autocommit when doForceCommit is set, run one
 * statement, commit, then restore autocommit and pass the resources to DbToolkit.clean. The binary
 * DOCUMENT column is left out of plain reads. It is written on insert from the bean's stream
 * callback and otherwise moved through save(Blob) and load(Blob). save(IDocumentsBean) picks
 * insert or update from the OID state and first stamps the audit fields from the context's current
 * agent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.core.util.IOutputStreamCallback;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DocumentsOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.DefaultBlob;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles storage and retrieval of IDocumentsBean instances to/from a RDBMS <b>DOCUMENTS</b> table
 */
public abstract class AbstractDocumentsBeanAccessor extends AbstractAccessor implements IAbstractDocumentsBeanAccessor {

  protected AbstractDocumentsBeanAccessor(IContext context) {
    super(context);
  }

  @Override
  public String getBeanId() {
    return "DOCUMENTS";
  }

  @Override
  protected String getTableName() {
    return "DOCUMENTS";
  }

  @Override
  protected String getFieldList() {
    // The eight scalar columns, in the order insert binds them from placeholder 2 on. DOCUMENT is
    // left out so that list reads and decode never pull the binary content.
    return ("ID_DOCUMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, VERSION_DOCUMENT, NOM, TYPE_DOCUMENT");
  }

  @Override
  protected String getAllFieldsList() {
    // The same columns with DOCUMENT added at the end, matching the order of getColumns.
    return "ID_DOCUMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, VERSION_DOCUMENT, NOM, TYPE_DOCUMENT, DOCUMENT";
  }

  @Override
  protected String getDefaultOrderByClause() {
    // Empty, so get() ends its query with a trailing space and returns rows in whatever order the
    // database gives.
    return "";// no default sort
  }

  @Override
  protected IBean createBean(ResultSet rs) throws SQLException{
    return decode(rs);
  }

  /**
   * Builds a bean from the current row, reading only the columns in getFieldList. The key columns
   * go into a fresh DocumentsOID rather than onto the bean. resetModified runs last so that the
   * setter calls made here do not leave the bean marked dirty; without it, a bean that was only
   * read would be rewritten by the next save.
   */
  protected IDocumentsBean decode(ResultSet rs) throws SQLException{
    IDocumentsBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createDocumentsBean();
    DocumentsOID oid = new DocumentsOID();


    oid.setIdDocument(rs.getString("ID_DOCUMENT"));
    bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
    bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
    bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
    bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
    oid.setVersionDocument(rs.getLong("VERSION_DOCUMENT"));
    bean.setNom(rs.getString("NOM"));
    bean.setTypeDocument(rs.getString("TYPE_DOCUMENT"));

    bean.setOID(oid);
    bean.resetModified();
    
    return bean;
  }

  /**
   * A null OID or one flagged new means a row must be created; otherwise the row is updated, and
   * an unmodified bean returns at once with no statement and no timestamp change.
   */
  public void save(IDocumentsBean bean) throws DataAccessException{

    if(bean.getOID()==null || bean.getOID().isNew()){
      // Stamping happens before insert so the creation and modification values are part of the
      // bound parameters.
      updateHorodatage(true, bean);
      insert(bean);
    }
    else{
      if(!bean.isModified()) return;

      updateHorodatage(false, bean);
      update(bean);
    }

    bean.resetModified();
  }

  /**
   * Reads the Agent stored under "currentAgent" in the context and stamps the bean with the
   * present time and that agent's id. On creation, both the creation and modification pairs get
   * the same time and agent. On update, only the modification pair changes, and the creation
   * values are rewritten unchanged.
   */
  protected void updateHorodatage(boolean creating, IDocumentsBean bean){
    Agent currentAgent = (Agent)this.getContext().get("currentAgent");
    Date now = new Date();
    String agentId = ((AgentOID)currentAgent.getOID()).getIdAgent();

    if(creating){
      bean.setHoroDateCreation(now);
      bean.setHoroAgentCreation(agentId);
    }

    bean.setHoroDateModification(now);
    bean.setHoroAgentModification(agentId);
  }

  /**
   * The table event is raised before any SQL runs, so listeners are notified even if the statement
   * then fails.
   */
  protected void insert(IDocumentsBean bean) throws DataAccessException{
    contentsChanged(TableEvent.INSERT, bean);

    Connection conn = null;
    PreparedStatement pstmt = null;
    InputStream documentIn = null;

    //connection autocommit backup
    Boolean autocommit = null;

    try{
      conn = this.getConnection();

      // autocommit stays null unless the original setting was saved here, and the finally block
      // uses that null to decide whether anything needs restoring.
      if(doForceCommit()){
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String baseFieldList = getFieldList();
      // DOCUMENT is put first, so the nine placeholders are: 1 the binary content, 2 ID_DOCUMENT,
      // 3 to 6 the audit fields, 7 VERSION_DOCUMENT, 8 NOM and 9 TYPE_DOCUMENT.
      String allFieldsList = "DOCUMENT, "+baseFieldList;

      pstmt = conn.prepareStatement(
          "INSERT INTO " + getTableName() + " (" + allFieldsList + ") VALUES (" +
          "?,?,?,?,?,?,?,?,?)");

      // stream
      IOutputStreamCallback callback = bean.getDocument().getOutputStreamCallback();
      // With no output stream callback, the row is created with a NULL DOCUMENT. Otherwise the
      // byte count and stream come from the callback, and the stream is kept in documentIn so the
      // finally block can close it.
      if(callback==null)pstmt.setNull(1, java.sql.Types.BLOB);
      else{
        try{
          int counterSize = callback.getByteCount();
          documentIn = callback.getInputStream();
          pstmt.setBinaryStream(1, documentIn, counterSize);
        }
        catch(IOException e){
          throw new DataAccessException("Erreur lors de la lecture du BLOB", e);
        }
      }
      DocumentsOID oid = (DocumentsOID)bean.getOID();
      String idDocument = null;
      // An id already on the OID is kept. Otherwise a new id is generated and, when an OID exists,
      // written into it before execution. idDocument stays null in the first case and is used
      // again only when oid is null.
      if(oid!=null && oid.getIdDocument()!=null){
        prepareString(pstmt, 2, IDocumentsBean.IdDocument, oid.getIdDocument());
      }
      else{
        idDocument = generateUID();
        pstmt.setString(2, idDocument); // prim key uid
        if(oid!=null)oid.setIdDocument(idDocument);
      }

      prepareString(pstmt, 3, IDocumentsBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(pstmt, 4, IDocumentsBean.HoroAgentModification, bean.getHoroAgentModification());

      prepareDate(pstmt, 5, IDocumentsBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(pstmt, 6, IDocumentsBean.HoroDateModification, bean.getHoroDateModification());

      // When the OID is null, placeholder 7 (VERSION_DOCUMENT) takes the DocumentsOID default
      // version, matching the OID given to the bean after the insert.
      if(oid!=null)prepareLong(pstmt, 7, IDocumentsBean.VersionDocument, oid.getVersionDocument());
      else prepareLong(pstmt, 7, IDocumentsBean.VersionDocument, new DocumentsOID().getVersionDocument());
      prepareString(pstmt, 8, IDocumentsBean.Nom, bean.getNom());
      prepareString(pstmt, 9, IDocumentsBean.TypeDocument, bean.getTypeDocument());

      pstmt.execute();

      //force commit
      if(!conn.getAutoCommit() && doForceCommit())conn.commit();

      // A bean inserted without an OID gets a new DocumentsOID carrying the generated id and the
      // default version bound at placeholder 7. An existing OID is simply marked as no longer new,
      // so the next save takes the update branch.
      if(oid==null){
        DocumentsOID newOid = new DocumentsOID();
        newOid.setIdDocument(idDocument);
        bean.setOID(newOid);
      }
      else oid.setNew(false);

      bean.resetModified();
    }
    catch(SQLException e){
      throw new DataAccessException("Error while saving IDocumentsBean", e);
    }
    finally{
      // restores autocommit config
      if (autocommit!=null) {
        try {
          conn.setAutoCommit(autocommit);
        }
        catch (SQLException ex1) {
          ex1.printStackTrace();
        }
      }

      // The blob input stream is closed before the connection and statement are cleaned. Close
      // failures are printed rather than thrown so that they do not hide an earlier exception.
      if(documentIn!=null){
        try{
          documentIn.close();
        } catch(Throwable e){
          e.printStackTrace();
        }
      }

      DbToolkit.clean(conn, pstmt);
    }
  }

  protected void update(IDocumentsBean bean) throws DataAccessException{
    // Checked again here because update is callable on its own; an unmodified bean triggers
    // neither an event nor a statement.
    if(! bean.isModified()) return;

    contentsChanged(TableEvent.UPDATE, bean);

    Connection conn = null;
    PreparedStatement pstmt = null;

    //connection autocommit backup
    Boolean autocommit = null;

    try{
      conn = this.getConnection();

      if(doForceCommit()){
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
        
      StringBuffer sb = new StringBuffer();
      sb.append("UPDATE ");
      sb.append(getTableName());
      sb.append(" SET ");

      // Every scalar column is rewritten whatever changed. The key columns are used only in the
      // WHERE clause, and DOCUMENT is untouched because it goes through save(Blob).
      sb.append("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NOM=?, TYPE_DOCUMENT=?");

      sb.append(" WHERE ID_DOCUMENT=? AND VERSION_DOCUMENT=?");
      pstmt = conn.prepareStatement(sb.toString());

      // i counts placeholders in the order of the SQL text, so the six SET values take 1 to 6 and
      // the key takes 7 and 8. Adding a column means adding its binding at the matching position.
      int i = 1;
      prepareString(pstmt, i++, IDocumentsBean.HoroAgentCreation, bean.getHoroAgentCreation());
      prepareString(pstmt, i++, IDocumentsBean.HoroAgentModification, bean.getHoroAgentModification());

      prepareDate(pstmt, i++, IDocumentsBean.HoroDateCreation, bean.getHoroDateCreation());
      prepareDate(pstmt, i++, IDocumentsBean.HoroDateModification, bean.getHoroDateModification());
      prepareString(pstmt, i++, IDocumentsBean.Nom, bean.getNom());
      prepareString(pstmt, i++, IDocumentsBean.TypeDocument, bean.getTypeDocument());

      prepareString(pstmt, i++, IDocumentsBean.IdDocument, ((DocumentsOID) bean.getOID()).getIdDocument());
      prepareLong(pstmt, i++, IDocumentsBean.VersionDocument, ((DocumentsOID) bean.getOID()).getVersionDocument());

      // The affected-row count is not examined, so an OID that matches no row completes without an
      // exception.
      pstmt.execute();

      //force commit
      if(!conn.getAutoCommit() && doForceCommit())conn.commit();
      bean.resetModified();
    }
    catch(SQLException e){
      throw new DataAccessException("Error while saving IDocumentsBean", e);
    }
    finally{
      // restores autocommit config
      if (autocommit!=null) {
        try {
          conn.setAutoCommit(autocommit);
        }
        catch (SQLException ex1) {
          ex1.printStackTrace();
        }
      }

      DbToolkit.clean(conn, pstmt);
    }
  }

  public void delete(IDocumentsBean bean) throws DataAccessException{
    // Only a null OID is rejected here. A non-DocumentsOID OID would fail at the cast below.
    if(bean.getOID()==null) throw new DataAccessException("IDocumentsBean must have an OID to be deleted");

    contentsChanged(TableEvent.DELETE, bean);

    Connection conn = null;
    PreparedStatement pstmt = null;

    //connection autocommit backup
    Boolean autocommit = null;

    try{
      conn = this.getConnection();

      if(doForceCommit()){
        autocommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      pstmt = conn.prepareStatement("DELETE FROM "+ getTableName()+ " WHERE ID_DOCUMENT=? AND VERSION_DOCUMENT=?");

      String idDocument = ((DocumentsOID)bean.getOID()).getIdDocument();
      if(idDocument == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
      else{
        // Ids longer than 36 characters are cut to their first 36 before binding; a 40-character
        // id is matched on its leading 36. get, save(Blob) and load apply the same cut, but insert
        // binds the id unchanged.
        if(idDocument.length()>36) idDocument = idDocument.substring(0, 36);
        pstmt.setString(1, idDocument);
      }
      pstmt.setLong(2,((DocumentsOID)bean.getOID()).getVersionDocument());

      pstmt.execute();

      //force commit
      if(!conn.getAutoCommit() && doForceCommit())conn.commit();
    }
    catch(SQLException e){
      throw new DataAccessException("Error while deleting IDocumentsBean", e);
    }
    finally{
      // restores autocommit config
      if (autocommit!=null) {
        try {
          conn.setAutoCommit(autocommit);
        }
        catch (SQLException ex1) {
          ex1.printStackTrace();
        }
      }

      DbToolkit.clean(conn, pstmt);
    }
  }

  /**
   * Reads every row with the getFieldList columns, so each bean has no DOCUMENT content loaded. An
   * empty table gives an empty list, never null.
   */
  public List get() throws DataAccessException{
    List list = new ArrayList();

    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;

    try{
      conn = this.getConnection();

      stmt = conn.createStatement();
      rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM "+ getTableName()+" "+getDefaultOrderByClause());

      while(rs.next()){
        list.add(decode(rs));
      }
    }
    catch(SQLException e){
      throw new DataAccessException("Error while reading Documents list", e);
    }
    finally{
      DbToolkit.clean(conn, stmt, rs);
    }

    return list;
  }

  public IDocumentsBean get(OID anOID) throws DataAccessException, InvalidOIDImplementationException{
    // A null OID also fails this instanceof test and gets the same exception.
    if(! (anOID instanceof DocumentsOID)) throw new InvalidOIDImplementationException("Error while reading Documents, DocumentsOID implementation is expected");
  
    DocumentsOID oid = (DocumentsOID)anOID;
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try{
      conn = this.getConnection();

      pstmt = conn.prepareStatement("SELECT " + getFieldList() +" FROM "+ getTableName() + " WHERE ID_DOCUMENT=? AND VERSION_DOCUMENT=?");

      String idDocument = oid.getIdDocument();
      if(idDocument == null) pstmt.setNull(1, java.sql.Types.VARCHAR);
      else{
        if(idDocument.length()>36) idDocument = idDocument.substring(0, 36);
        pstmt.setString(1, idDocument);
      }
      pstmt.setLong(2, oid.getVersionDocument());

      rs = pstmt.executeQuery();

      // Returns null when no row matches; when several do, only the first is decoded.
      if(!rs.next()) return null;

      return decode(rs);
    }
    catch(SQLException e){
      throw new DataAccessException("Error while reading Documents by OID [" + oid.toString() + "]", e);
    }
    finally{
      DbToolkit.clean(conn, pstmt, rs);
    }
  }

    //**** BLOB ****
    /**
     *  Save BLOB content back to DB using passed OutputStreamCallback
     * @param blob Blob
     * @throws DataAccessException
     */
    public void save(Blob blob) throws DataAccessException{
        // The Blob must be a DefaultBlob whose bean is an IDocumentsBean with a DocumentsOID,
        // because the row key comes from that OID and the column name from the DefaultBlob.
        if (!(blob instanceof DefaultBlob))
            throw new DataAccessException("Type de blob non reconnu");
        DefaultBlob db = (DefaultBlob) blob;

        IBean bean = db.getBean();
        if (!(bean instanceof IDocumentsBean))
            throw new DataAccessException("Type de bean invalide");
        IDocumentsBean rowBean = (IDocumentsBean) bean;

        OID anOID = rowBean.getOID();
        if (anOID == null || !(anOID instanceof DocumentsOID)) {
            throw new InvalidOIDImplementationException(
                "Error while reading Documents, DocumentsOID implementation is expected");
        }

        DocumentsOID oid = (DocumentsOID) anOID;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        InputStream in = null;

        try {
            conn = this.getConnection();

            // Only the column named by the DefaultBlob is rewritten, and the scalar columns and
            // audit stamps stay as they are. The statement runs without the doForceCommit
            // autocommit handling used by the bean write methods.
            pstmt = conn.prepareStatement("UPDATE "+getTableName()+" SET "+
                    db.getFieldName()+"=? "+"WHERE ID_DOCUMENT=? AND VERSION_DOCUMENT=?");

            IOutputStreamCallback callback = db.
                    getOutputStreamCallback();

            // The declared byte count is passed to setBinaryStream as the stream length, so it has
            // to match what the callback's stream delivers.
            int counterSize = callback.getByteCount();
            in = callback.getInputStream();

            pstmt.setBinaryStream(1, in, counterSize);

            String idDocument = oid.getIdDocument();
            if (idDocument == null)
                pstmt.setNull(2, java.sql.Types.VARCHAR);
            else {
                if (idDocument.length() > 36)
                    idDocument = idDocument.substring(0, 36);// prim key
                pstmt.setString(2, idDocument);
            }

            pstmt.setLong(3, oid.getVersionDocument());

            pstmt.executeUpdate();
        }
        catch (IOException e) {
            throw new DataAccessException(
                "Error while saving blob in Documents by OID [" + oid.toString() +
                "]", e);
        }
        catch (SQLException e) {
            throw new DataAccessException(
                "Error while saving blob in Documents by OID [" + oid.toString() +
                "]", e);
        }
        finally {

            // The callback's stream is closed here after the update, whether or not the update
            // succeeded.
            if (in != null) {
                try {
                    in.close();
                }
                catch (Throwable ex1) {
                    ex1.printStackTrace();
                }
            }

            DbToolkit.clean(conn, pstmt, rs);
        }
    }

    /**
     *  Read BLOB content from DB and sends it to passed InputStreamCallback
     * @param blob Blob
     * @throws DataAccessException
     */
    public void load(Blob blob) throws DataAccessException{
        // Uses the same type and OID checks as save(Blob), so both methods accept the same Blob
        // objects.
        if (!(blob instanceof DefaultBlob))
            throw new DataAccessException("Type de blob non reconnu");
        DefaultBlob db = (DefaultBlob) blob;

        IBean bean = db.getBean();
        if (!(bean instanceof IDocumentsBean))
            throw new DataAccessException("Type de bean invalide");
        IDocumentsBean rowBean = (IDocumentsBean) bean;

        OID anOID = rowBean.getOID();
        if (anOID == null || !(anOID instanceof DocumentsOID)) {
            throw new InvalidOIDImplementationException(
                "Error while reading Documents, DocumentsOID implementation is expected");
        }

        DocumentsOID oid = (DocumentsOID) anOID;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        InputStream is = null;

        try {
            conn = this.getConnection();

            pstmt = conn.prepareStatement("SELECT "+db.getFieldName()+" FROM "+ getTableName()+" WHERE "+
                    "ID_DOCUMENT=? AND VERSION_DOCUMENT=?");
            String idDocument = oid.getIdDocument();// prim key idDocument
            if(idDocument == null)
              pstmt.setNull(1, java.sql.Types.VARCHAR);
            else{
              if(idDocument.length()>36) idDocument = idDocument.substring(0, 36);
              pstmt.setString(1, idDocument);
            }
            pstmt.setLong(2, oid.getVersionDocument());// prim key versionDocument

            rs = pstmt.executeQuery();

            // no row: the callback is not invoked
            if (rs.next()) {
              is = rs.getBinaryStream(1);
              db.getInputStreamCallback()
                  .inputStreamCallback(is);
            }
        }
        catch (IOException e) {
            throw new DataAccessException(
                "Error while reading Documents by OID [" + oid.toString() +
                "]", e);
        }
        catch (SQLException e) {
            throw new DataAccessException(
                "Error while reading Documents by OID [" + oid.toString() +
                "]", e);
        }
        finally {

            if (is != null) {
                try {
                    is.close();
                }
                catch (Throwable ex1) {
                    ex1.printStackTrace();
                }
            }

            DbToolkit.clean(conn, pstmt, rs);
        }
    }

  /**
   * Removes every row in one statement, with no table event and no doForceCommit handling.
   */
  public void deleteAll() throws DataAccessException{
    Connection conn = null;
    PreparedStatement pstmt = null;

    try{
      conn = this.getConnection();
      pstmt = conn.prepareStatement("delete from "+getTableName());
      pstmt.executeUpdate();
    }
    catch(SQLException e){
      throw new DataAccessException("Error while clearing Documents", e);
    }
    finally{
      DbToolkit.clean(conn, pstmt);
    }
  }
  
  /**
   * Lists the nine columns, in the order of getAllFieldsList, including the binary Document
   * column. A new array is built on each call.
   */
  public Column[] getColumns(){
    Column[] columns = {
      IDocumentsBean.IdDocument, IDocumentsBean.HoroAgentCreation, IDocumentsBean.HoroAgentModification, IDocumentsBean.HoroDateCreation, IDocumentsBean.HoroDateModification, 
      IDocumentsBean.VersionDocument, IDocumentsBean.Nom, IDocumentsBean.TypeDocument, IDocumentsBean.Document
    };

    return columns;
  }

  public void insert(IDataResultSet rs) throws DataAccessException{
    // In paranoid mode, the result set's columns are checked against getColumns before the base
    // class inserts the rows.
    if(isParanoid()) QueryUtil.assertColumns(rs, getColumns());
    super.insert(rs);
  }

  public void updateOrInsert(IDataResultSet rs, boolean delete) throws DataAccessException{
    // The same column check as insert, made before the base class updates or inserts the rows,
    // with delete passed through unchanged.
    if(isParanoid()) QueryUtil.assertColumns(rs, getColumns());
    super.updateOrInsert(rs, delete);
  }

  protected void contentsChanged(int type, IDocumentsBean bean){
    // Events are raised only while notification is enabled. Otherwise the call does nothing.
    if(!isNotifying()) return;

    contentsChanged(new TableEvent(type, getTableName(), bean));
  }
}
