/*
 * Maps rows of the DEPARTEMENT table to departement beans and back through plain JDBC, and keeps
 * every row in an in-memory map once a read happens. get() and get(OID) fill m_mapCache from
 * getAll on first use and then answer from the map. insert, update and delete write to the table,
 * then copy the change into the map only after their statement succeeds and only if the map
 * exists. Those three writes also open their own connection, handle forced commit around the
 * statement and ask contentsChanged to fire a TableEvent beforehand. deleteAll empties the table
 * and the map together, and decode is where a row becomes a bean.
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
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDepartementBeanAccessor;
import com.telroren.logipol.model.oid.DepartementOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for reading / storing Departement business object from/into RDBMS.
 */

abstract public class AbstractDepartementBeanAccessor extends AbstractAccessor implements IAbstractDepartementBeanAccessor{
   
   /**
    * Local cache to store all department bean
    */
   private Map m_mapCache = null;
   
   // DAO Creation

   /**
    * Constructor.
    *
    * @param context
    */
   protected AbstractDepartementBeanAccessor(IContext context) {
      // Passes the context on; decode later reads the bean factory from it through m_context.
      super(context);
   }
   /**
   * Get the bean ID.
   * @return The bean ID.
   */
    public String getBeanId() {
      return "DEPARTEMENT";
   }
   /**
    * Get the table name.
    * @return The table name.
    */
   protected String getTableName() {
      // Used in every SQL statement here and as the table name carried by TableEvents.
      return "DEPARTEMENT";
   }

   /**
    * Get the list of field to read.
    * @return The list of field to read.
    */
   protected String getFieldList() {
      // This order fixes the insert() binding order: ID_DEPARTEMENT, LIBELLE, ACTIF,
      // CODE_DEPARTEMENT, matching the four placeholders and getColumns().
      return "ID_DEPARTEMENT, LIBELLE, ACTIF, CODE_DEPARTEMENT";
   }
   
   /**
    * Get all fields list.
    * @return The list of all fields in the table.
    */
   protected String getAllFieldsList() {
      return "ID_DEPARTEMENT, LIBELLE, ACTIF, CODE_DEPARTEMENT";
   }

   /**
    * Get default order by clause.
    * @return The order by clause.
    */
   protected String getDefaultOrderByClause() {
      // Empty ordering, and get() answers from a HashMap anyway, so its list order follows the
      // map, not the table.
      return "";
   }

   /**
    * Create an IDepartementBean from the current row.
    * @param rs The ResultSet.
    */
   protected IBean createBean(ResultSet rs) throws SQLException {
      // Lets callers working with IBean get the same bean that decode builds.
      return decode(rs);
   }

   /**
    * Decode a Departement
    * @param rs The iterator to read.
    * @return The decoded bean
    */
   protected IDepartementBean decode(ResultSet rs) throws SQLException {
      // The factory interface Class is loaded on the first row and kept in the static
      // iBeanFactoryClass for every later lookup.
      IDepartementBean o = ((IBeanFactory)m_context.get(iBeanFactoryClass != null
                            ? iBeanFactoryClass 
                            : (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory"))))
                            .createDepartementBean();
      OID oid = new DepartementOID();

      // Fill bean
      DepartementOID departementOID = (DepartementOID)oid;
      // A new OID per row, carrying ID_DEPARTEMENT as read, which is null when the column is NULL.
      departementOID.setIdDepartement(rs.getString("ID_DEPARTEMENT"));
      o.setLibelle(rs.getString("LIBELLE"));
      // getBoolean yields false for a NULL ACTIF, so NULL and false read the same.
      o.setActif(rs.getBoolean("ACTIF"));
      o.setCodeDepartement(rs.getString("CODE_DEPARTEMENT"));

      o.setOID(oid);
      // Clears the modified state after filling, so save() on a bean just read does nothing until
      // it is modified.
      o.resetModified();
      return o;
   }

   /**
    * Save a Departement: based on OID.isNew property
    *
    * @param object Departement to save
    * @exception DataAccessException
    */
   public void save(IDepartementBean object) throws DataAccessException {
      // A missing OID or one flagged new leads to an insert; any other OID leads to an update.
      if (object.getOID() == null || object.getOID().isNew()) {
         insert(object);
      }
      else {
         // An unchanged stored bean causes no SQL and no cache write.
         if (object.isModified() == false) {
            return;
         }
         update(object);
      }
      object.resetModified();
   }

   /**
    * Insert a Departement: used when OID.isNew is true
    *
    * @param object Departement to insert
    * @exception DataAccessException
    */
   protected void insert(IDepartementBean object) throws DataAccessException {

      // Sent before the connection is opened, so listeners hear of the insert even when it later
      // fails.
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
         // the insert is committed on its own below.
         if(doForceCommit())  {
            autoCommit = Boolean.valueOf(conn.getAutoCommit());
            conn.setAutoCommit(false);
         }
         String fieldList = getFieldList();
         ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?)");
         OID oid = object.getOID();
         int i=0;
         String departementId = null;
         // An existing ID is kept; otherwise a UID is generated and written into the OID when
         // there is one.
         if (oid != null && ((DepartementOID)oid).getIdDepartement() != null) {
            prepareString(ps, ++i, IDepartementBean.IdDepartement, ((DepartementOID)oid).getIdDepartement());
         }
         else {
            // Generate guid.
            departementId = generateUID();
            ps.setString(++i, departementId);
            if (oid != null) {
               ((DepartementOID)oid).setIdDepartement(departementId);
            }
         }
         prepareString(ps, ++i, IDepartementBean.Libelle,        object.getLibelle());
         // ACTIF is the only column bound through prepareBoolean; the other three are strings.
         prepareBoolean(ps, ++i, IDepartementBean.Actif,          object.getActif());
         prepareString(ps, ++i, IDepartementBean.CodeDepartement, object.getCodeDepartement());
         
         ps.execute();
         // Commits only in the forced-commit case; otherwise the connection's own mode decides.
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
         // A bean with no OID gets one only after a successful execute, holding the generated ID;
         // an existing OID just loses its new flag.
         if (oid == null) {
            oid = new DepartementOID();
            ((DepartementOID)oid).setIdDepartement(departementId);
            object.setOID(oid);
         }
         else {
            oid.setNew(false);
         }
         // The map is touched only once it exists; before that, the next read loads this row from
         // the table anyway. The bean object itself is stored, under its now-final OID.
         if (isCacheInitialized()) {
            m_mapCache.put(object.getOID(), object);
         }         
         object.resetModified();
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while saving IDepartementBean", e);
      }
      finally {
         // autoCommit is set only when forced commit saved it, so a failed getConnection never
         // reaches a null connection here.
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
         DbToolkit.clean(conn, ps);
      }
   }

   /**
    * Update a Departement: used when OID.isNew is false
    *
    * @param object Departement to update
    * @exception DataAccessException
    */
   protected void update(IDepartementBean object) throws DataAccessException {

      // The guard lets a direct caller with an unmodified bean cause no event, SQL or cache
      // change.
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
         // The key is bound last, as the fourth parameter.
         ps = conn.prepareStatement(updateStmt+"LIBELLE=?, ACTIF=?, CODE_DEPARTEMENT=?"+" WHERE ID_DEPARTEMENT=?");
         
         int i = 0;
         prepareString(ps, ++i, IDepartementBean.Libelle,        object.getLibelle());
         prepareBoolean(ps, ++i, IDepartementBean.Actif,          object.getActif());
         prepareString(ps, ++i, IDepartementBean.CodeDepartement, object.getCodeDepartement());
         // Needs a non-null DepartementOID; a null OID fails here with a NullPointerException, not
         // a DataAccessException.
         prepareString(ps, ++i, IDepartementBean.IdDepartement, ((DepartementOID)object.getOID()).getIdDepartement());
         ps.execute();
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
         // Replaces the entry under the same OID with the passed bean, so from then on the cache
         // holds the caller's instance.
         if (isCacheInitialized()) {
            m_mapCache.put(object.getOID(), object);
         }
         object.resetModified();
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while saving IDepartementBean", e);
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
    * Delete an Departement: based on OID
    *
    * @param object Departement to delete
    * @exception DataAccessException
    */
   public void delete(IDepartementBean object) throws DataAccessException {
      // Checked before any event or SQL, so an unsaved bean raises DataAccessException without
      // notifying listeners.
      if (object.getOID() == null) {
         throw new DataAccessException("IDepartementBean must have an OID to be deleted");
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
         ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_DEPARTEMENT=?");
         String departementId = ((DepartementOID)object.getOID()).getIdDepartement();
         // A null ID binds SQL NULL, which matches no row under SQL comparison.
         if (departementId == null) {
            ps.setNull(1, Types.VARCHAR);
         }
         else {
            // Longer IDs are cut to their first 36 characters; for example, a 50-character ID
            // deletes the row keyed by its first 36 characters.
            if(departementId.length() > 36) {
               departementId = departementId.substring(0, 36);
            }
            ps.setString(1, departementId);
         }

         ps.execute();
         if (!conn.getAutoCommit() && doForceCommit()) {
            conn.commit();
         }
         // Removed from the map only after the DELETE has run without error.
         if (isCacheInitialized()) {
            m_mapCache.remove(object.getOID());
         }
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while deleting IDepartementBean", e);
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
    * Read all departements from the table.
    *
    * @return The list of all Departement in the table
    * @exception DataAccessException
    */
   protected List getAll() throws DataAccessException {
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
         // Reads every row; in this class only initCache calls it, and an empty table gives an
         // empty list.
         rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
         while (rs.next()) {
            result.add(decode(rs));
         }
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while reading " +
                                       "Departement list", e);
      }
      finally {
         DbToolkit.clean(conn, s, rs);
      }

      return result;
   }

   /**
    * Checks the OID type before touching the cache, so a null OID also raises
    * InvalidOIDImplementationException. The first call of either get method loads the whole table,
    * and later calls run no SQL. An OID with no entry yields null.
    */
   public IDepartementBean get(OID oid) throws DataAccessException {
      if (oid instanceof DepartementOID == false) {
         throw new InvalidOIDImplementationException("Error while reading Departement, DepartementOID implementation is expected");
      }
      if (!isCacheInitialized()) {
         initCache();
      }
      return (IDepartementBean)m_mapCache.get(oid);
         
   }
   
   /**
    * Builds a new fixed-size list from the map values in HashMap order; the beans in it are the
    * cached instances, so changing one changes the cached bean too.
    */
   public List get() throws DataAccessException{
      if (!isCacheInitialized()) {
         initCache();
      }
      return Arrays.asList(m_mapCache.values().toArray());
   }
   
   
   
   /**
    * A null map means not loaded; an empty map left by an empty table still counts as loaded, so
    * no further SELECT is made.
    */
   protected boolean isCacheInitialized() {
      return m_mapCache != null;
   }
      
   protected void initCache()
      throws DataAccessException
   {
      // The map is assigned only after it is filled; if getAll throws, the cache stays
      // uninitialized.
      Map cache = new HashMap();
      // Rows are keyed by their OID; if two rows give equal OIDs, the later one replaces the
      // earlier.
      java.util.Iterator iterator = getAll().iterator();
      do {
         if (!iterator.hasNext()) {
            break;
         }
         IDepartementBean bean = (IDepartementBean) iterator.next();
         cache.put(bean.getOID(), bean);
      } while (true);
      m_mapCache = cache;
   }

   /**
    * Empties the table and the cache.
    */
   public void deleteAll() throws DataAccessException {
      // Get a jdbc connection
      Connection conn = null;
      // Prepare a statement
      PreparedStatement ps = null;

      // Perform the request
      try {
         conn = getConnection();
         // Removes all rows with one DELETE; unlike the single-row writes, it sends no TableEvent
         // and leaves auto-commit as the connection has it.
         ps = conn.prepareStatement("delete from " + getTableName());
         ps.executeUpdate();
         // The map is cleared rather than dropped, so it stays loaded and empty, and reads that
         // follow run no SQL.
         if (isCacheInitialized()) {
            m_mapCache.clear();
         }
      }
      catch(SQLException e) {
         throw new DataAccessException("Error while clearing Departement", e);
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
         IDepartementBean.IdDepartement,
         IDepartementBean.Libelle,
         IDepartementBean.Actif,
         IDepartementBean.CodeDepartement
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
   protected void contentsChanged(int type, IDepartementBean object) {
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
       * Wraps a ClassNotFoundException in a NoClassDefFoundError as its cause; the outer catch
       * sends the resulting Throwable through rethrow so it leaves without a declaration.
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
    * The cast to T lets any Throwable be thrown from a method that declares none; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   static private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
