/*
 * Maps rows of the COURRIER_TYPE table to courrier type beans and back through plain JDBC. decode
 * turns the current result-set row into a bean built by the context's bean factory, and both get
 * methods and createBean rely on it. save chooses insert or update from the bean's OID and
 * modified flag. insert, update and delete each open their own connection and ask contentsChanged
 * to fire a TableEvent before their statement runs. When doForceCommit() is true they also switch
 * auto-commit off, commit after the statement and restore the saved mode afterwards. The column
 * order in getFieldList, the INSERT placeholders and getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCourrierTypeBeanAccessor;
import com.telroren.logipol.model.oid.CourrierTypeOID;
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

/**
 * Base class for reading / storing CourrierType business object from/into RDBMS.
 */

abstract public class AbstractCourrierTypeBeanAccessor extends AbstractAccessor implements IAbstractCourrierTypeBeanAccessor{

   // DAO Creation

   /**
    * Constructor.
    *
    * @param context
    */
   protected AbstractCourrierTypeBeanAccessor(IContext context) {
      // Passes the context on; decode later reads the bean factory from it through m_context.
      super(context);
   }
   /**
   * Get the bean ID.
   * @return The bean ID.
   */
    public String getBeanId() {
      return "COURRIER_TYPE";
   }
   /**
    * Get the table name.
    * @return The table name.
    */
   protected String getTableName() {
      // Used to build every SQL statement here and as the table name carried by TableEvents.
      return "COURRIER_TYPE";
   }

   /**
    * Get the list of field to read.
    * @return The list of field to read.
    */
   protected String getFieldList() {
      // This order fixes the parameter order of insert(): ID first, then NOM_MODELE, NOM and
      // DESCRIPTION, matching the four placeholders and getColumns().
      return "ID_COURRIER_TYPE, NOM_MODELE, NOM, DESCRIPTION";
   }
   /**
    * Get all fields list.
    * @return The list of all fields in the table.
    */
   protected String getAllFieldsList() {
      return "ID_COURRIER_TYPE, NOM_MODELE, NOM, DESCRIPTION";
   }

   /**
    * Get default order by clause.
    * @return The order by clause.
    */
   protected String getDefaultOrderByClause() {
      // Empty, so get() appends only a trailing space and rows come back in whatever order the
      // database returns.
      return "";
   }

   /**
    * Create an IBean from the current row.
    * @param rs The ResultSet.
    */
   protected IBean createBean(ResultSet rs) throws SQLException {
      // Lets callers working with IBean get the same bean that decode builds.
      return decode(rs);
   }

   /**
    * Decode a CourrierType
    * @param rs The iterator to read.
    * @return The decoded bean
    */
   protected ICourrierTypeBean decode(ResultSet rs) throws SQLException {
      // Finds the bean factory in the context by its interface Class, which is loaded once and
      // then reused from the static iBeanFactoryClass for every later row.
      ICourrierTypeBean o = ((IBeanFactory)m_context.get(iBeanFactoryClass != null
                            ? iBeanFactoryClass 
                            : (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory"))))
                            .createCourrierTypeBean();
      // A fresh OID for each row; it gets ID_COURRIER_TYPE as read, which is null when the column
      // is NULL.
      OID oid = new CourrierTypeOID();

      // Fill bean
      CourrierTypeOID courriertypeOID = (CourrierTypeOID)oid;
      courriertypeOID.setIdCourrierType(rs.getString("ID_COURRIER_TYPE"));
      o.setNomModele(rs.getString("NOM_MODELE"));
      o.setNom(rs.getString("NOM"));
      o.setDescription(rs.getString("DESCRIPTION"));

      o.setOID(oid);
      // Clears the modified state after filling, so a bean just read counts as unchanged and
      // save() on it does nothing until it is modified.
      o.resetModified();
      return o;
   }

   /**
    * Save a CourrierType: based on OID.isNew property
    *
    * @param object CourrierType to save
    * @exception DataAccessException
    */
   public void save(ICourrierTypeBean object) throws DataAccessException {
      // A missing OID or one flagged new means the row does not exist yet, so it is inserted; any
      // other OID leads to an update.
      if (object.getOID() == null || object.getOID().isNew()) {
         insert(object);
      }
      else {
         // An unchanged bean that is already stored costs no database round trip.
         if (object.isModified() == false) {
            return;
         }
         update(object);
      }
      object.resetModified();
   }

   /**
    * Insert a CourrierType: used when OID.isNew is true
    *
    * @param object CourrierType to insert
    * @exception DataAccessException
    */
   protected void insert(ICourrierTypeBean object) throws DataAccessException {

      // The event is sent before the connection is opened, so listeners hear of the insert even
      // when the statement later fails.
      contentsChanged(TableEvent.INSERT, object);

      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      PreparedStatement ps = null;

      InputStream input = null;
      Boolean autoCommit = null;

      // Perform the request
      try {
         conn = getConnection();
         // With forced commit on, the current auto-commit mode is saved for the finally block, and
         // the insert runs in its own transaction that is committed below.
         if(doForceCommit())  {
            autoCommit = Boolean.valueOf(conn.getAutoCommit());
            conn.setAutoCommit(false);
         }
         String fieldList = getFieldList();
         // Four placeholders, bound in getFieldList order; adding a column means changing both.
         ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?)");
         OID oid = object.getOID();
         int i=0;
         String courriertypeId = null;
         // An ID already on the OID is kept; otherwise a UID is generated and, when an OID exists,
         // written into it so the bean carries the key it was stored under.
         if (oid != null && ((CourrierTypeOID)oid).getIdCourrierType() != null) {
            prepareString(ps, ++i, ICourrierTypeBean.IdCourrierType, ((CourrierTypeOID)oid).getIdCourrierType());
         }
         else {
            // Generate guid.
            courriertypeId = generateUID();
            ps.setString(++i, courriertypeId);
            if (oid != null) {
               ((CourrierTypeOID)oid).setIdCourrierType(courriertypeId);
            }
         }
         prepareString(ps, ++i, ICourrierTypeBean.NomModele, object.getNomModele());
         prepareString(ps, ++i, ICourrierTypeBean.Nom,        object.getNom());
         prepareString(ps, ++i, ICourrierTypeBean.Description, object.getDescription());
         
         ps.execute();
         // Commits only in the forced-commit case; otherwise committing is left to the
         // connection's own mode.
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
         // A bean with no OID gets one only after a successful execute, holding the generated ID;
         // an existing OID just loses its new flag, so the next save() updates.
         if (oid == null) {
            oid = new CourrierTypeOID();
            ((CourrierTypeOID)oid).setIdCourrierType(courriertypeId);
            object.setOID(oid);
         }
         else {
            oid.setNew(false);
         }
         object.resetModified();
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while saving ICourrierTypeBean", e);
      }
      finally {
         // autoCommit is non-null only when it was saved above, so a failure in getConnection
         // skips this block and never touches a null connection.
         if (autoCommit != null) {
            try {
               conn.setAutoCommit(autoCommit.booleanValue());
            }
            catch(SQLException e) {
               e.printStackTrace();
            }
         }
         if (input != null) {
            try {
               input.close();
            }
            catch(Throwable err) {
               err.printStackTrace();
            }
         }
         // Runs on every path, including after the SQLException has been wrapped and rethrown.
         DbToolkit.clean(conn, ps);
      }
   }

   /**
    * Update a CourrierType: used when OID.isNew is false
    *
    * @param object CourrierType to update
    * @exception DataAccessException
    */
   protected void update(ICourrierTypeBean object) throws DataAccessException {

      // update also guards itself, so a direct caller passing an unmodified bean causes no event
      // and no SQL.
      if (object.isModified() == false) {
         return;
      }

      contentsChanged(TableEvent.UPDATE, object);

      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      PreparedStatement ps = null;

      Boolean autoCommit = null;

      // Perform the request
      try {
         conn = getConnection();
         if(doForceCommit()) {
            autoCommit = Boolean.valueOf(conn.getAutoCommit());
            conn.setAutoCommit(false);
         }
         String updateStmt = "UPDATE "+getTableName()+" SET ";
         // The key is the fourth parameter, after the three data columns.
         ps = conn.prepareStatement(updateStmt+"NOM_MODELE=?, NOM=?, DESCRIPTION=?"+" WHERE ID_COURRIER_TYPE=?");
         
         int i = 0;
         prepareString(ps, ++i, ICourrierTypeBean.NomModele, object.getNomModele());
         prepareString(ps, ++i, ICourrierTypeBean.Nom,        object.getNom());
         prepareString(ps, ++i, ICourrierTypeBean.Description, object.getDescription());
         // Needs a non-null CourrierTypeOID; a null OID fails here with a NullPointerException,
         // not a DataAccessException.
         prepareString(ps, ++i, ICourrierTypeBean.IdCourrierType, ((CourrierTypeOID)object.getOID()).getIdCourrierType());
         ps.execute();
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
         object.resetModified();
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while saving ICourrierTypeBean", e);
      }
      finally {
         if (autoCommit != null) {
            try {
               conn.setAutoCommit(autoCommit.booleanValue());
            }
            catch(SQLException e) {
               e.printStackTrace();
            }
         }
         DbToolkit.clean(conn, ps);
      }
   }

   /**
    * Delete an CourrierType: based on OID
    *
    * @param object CourrierType to delete
    * @exception DataAccessException
    */
   public void delete(ICourrierTypeBean object) throws DataAccessException {
      // Checked before any event or SQL, so an unsaved bean raises DataAccessException without
      // notifying listeners.
      if (object.getOID() == null) {
         throw new DataAccessException("ICourrierTypeBean must have an OID to be deleted");
      }

      contentsChanged(TableEvent.DELETE, object);

      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      PreparedStatement ps = null;

      Boolean autoCommit = null;

      try {
         conn = getConnection();
         if(doForceCommit()) {
            autoCommit = Boolean.valueOf(conn.getAutoCommit());
            conn.setAutoCommit(false);
         }
         ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_COURRIER_TYPE=?");
         String courriertypeId = ((CourrierTypeOID)object.getOID()).getIdCourrierType();
         // A null ID binds SQL NULL; since ID_COURRIER_TYPE=NULL is never true, no row is deleted.
         if (courriertypeId == null) {
            ps.setNull(1, Types.VARCHAR);
         }
         else {
            // IDs longer than 36 characters are cut before binding; for example, a 40-character ID
            // matches the row keyed by its first 36 characters.
            if(courriertypeId.length() > 36) {
               courriertypeId = courriertypeId.substring(0, 36);
            }
            ps.setString(1, courriertypeId);
         }

         ps.execute();
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while deleting ICourrierTypeBean", e);
      }
      finally {
         if (autoCommit != null) {
            try {
               conn.setAutoCommit(autoCommit.booleanValue());
            }
            catch(SQLException e) {
               e.printStackTrace();
            }
         }
         DbToolkit.clean(conn, ps);
      }
   }

   /**
    * Retrieve all CourrierType
    *
    * @return The list of all CourrierType in the table
    * @exception DataAccessException
    */
   public List get() throws DataAccessException {
      // Returned list
      List result = new ArrayList();
      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      Statement s = null;
      // Result set
      ResultSet rs = null;

      // Perform the request
      try {
         conn = getConnection();
         s = conn.createStatement();
         // Reads the whole table; an empty table gives an empty list, not null.
         rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
         while (rs.next()) {
            result.add(decode(rs));
         }
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while reading " +
                                       "CourrierType list", e);
      }
      finally {
         DbToolkit.clean(conn, s, rs);
      }

      return result;
   }
   
   /**
    * Retrieve a CourrierTypeBean by it's OId
    *
    * @param oid of the Bean
    * @return a CourrierTypeBean
    * @exception DataAccessException
    */
   public ICourrierTypeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
      // instanceof is false for null, so a null OID also raises InvalidOIDImplementationException.
      if (oid instanceof CourrierTypeOID == false) {
         throw new InvalidOIDImplementationException("Error while reading CourrierType, CourrierTypeOID implementation is expected");
      }
      CourrierTypeOID o = (CourrierTypeOID)oid;
      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      PreparedStatement ps = null;
      // Result set
      ResultSet rs = null;

      // Perform the request
      try {
         conn = getConnection();
         ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_COURRIER_TYPE=?");
         String courriertypeId = o.getIdCourrierType();
         // Same binding as delete: a null ID becomes SQL NULL and matches nothing, and longer IDs
         // are cut to 36 characters.
         if (courriertypeId == null) {
            ps.setNull(1, Types.VARCHAR);
         }
         else {
            if(courriertypeId.length() > 36) {
               courriertypeId = courriertypeId.substring(0, 36);
            }
            ps.setString(1, courriertypeId);
         }
         rs = ps.executeQuery();
         // No matching row returns null; when several rows match, only the first is decoded.
         if (!rs.next()) {
            return null;
         }
         return decode(rs);
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while reading CourrierType by OID ["+o.toString()+"]", e);
      }
      finally {
         DbToolkit.clean(conn, ps, rs);
      }
   }

   

   /**
    * Removes every row with one DELETE. Unlike the single-row writes, it sends no TableEvent and
    * leaves auto-commit as the connection has it.
    */
   public void deleteAll() throws DataAccessException {
	   // Get a jdbc connection
	   Connection conn = null;
	   // Prepare a statement
	   PreparedStatement ps = null;

	   // Perform the request
	   try {
		   conn = getConnection();
		   ps = conn.prepareStatement("delete from " + getTableName());
		   ps.executeUpdate();
	   }
	   catch(SQLException e) {
		   throw new DataAccessException("Error while clearing CourrierType", e);
	   }
	   finally {
		   DbToolkit.clean(conn, ps);
	   }

   }

   /**
    * Same order as getFieldList; the paranoid checks below compare incoming data against it.
    */
   public Column[] getColumns() {
      return new Column[] {
         ICourrierTypeBean.IdCourrierType,
         ICourrierTypeBean.NomModele,
         ICourrierTypeBean.Nom,
         ICourrierTypeBean.Description
            };
   }

   public void insert(IDataResultSet data) throws DataAccessException {
      // In paranoid mode the incoming columns are checked against getColumns() before the
      // inherited insert runs.
      if (isParanoid()) {
         QueryUtil.assertColumns(data, getColumns());
      }
      super.insert(data);
   }

   public void updateOrInsert(IDataResultSet data, boolean prepareCache) throws DataAccessException {
      // Same column check, this time before the inherited update-or-insert.
      if (isParanoid()) {
         QueryUtil.assertColumns(data, getColumns());
      }
      super.updateOrInsert(data, prepareCache);
   }


   /**
    * Notify listeners
    * @param type
    * @param object
    */
   protected void contentsChanged(int type, ICourrierTypeBean object) {
      // When notifying is off, no TableEvent is built.
      if (isNotifying()) {
         contentsChanged(new TableEvent(type, getTableName(), object));
      }
   }


/**
 * Null until the first decode call loads and stores the factory interface Class.
 */
static Class iBeanFactoryClass;
      /**
       * Turns a ClassNotFoundException into a NoClassDefFoundError that carries it as cause.
       * initCause returns a plain Throwable, so the outer catch passes it through rethrow to throw
       * it without a declaration.
       */
      static Class loadClass(String s) {
        try {
            try {
                return Class.forName(s);
            }
            catch(ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }


   /**
    * The cast to T lets any Throwable, checked or not, leave a method that declares none; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   static private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
