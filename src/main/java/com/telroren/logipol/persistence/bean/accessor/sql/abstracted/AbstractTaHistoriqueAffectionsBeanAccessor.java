/*
 * Maps rows of the TA_HISTORIQUE_AFFECTIONS table to and from ITaHistoriqueAffectionsBean objects
 * keyed by a TaHistoriqueAffectionsOID holding ID_AFFECTATION_CARNET. Reads go through decode,
 * which builds a bean from the factory found in the context and clears its modified flag. save
 * chooses insert or update from the OID state and the modified flag. Each write raises a
 * TableEvent, then opens a connection and, when doForceCommit is set, runs with auto-commit off,
 * commits and restores the previous mode in finally. The bulk insert and updateOrInsert paths
 * reuse the inherited logic after an optional column check.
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
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaHistoriqueAffectionsBeanAccessor;
import com.telroren.logipol.model.oid.TaHistoriqueAffectionsOID;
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

public abstract class AbstractTaHistoriqueAffectionsBeanAccessor extends AbstractAccessor implements IAbstractTaHistoriqueAffectionsBeanAccessor {
   protected AbstractTaHistoriqueAffectionsBeanAccessor(IContext context) {
      super(context);
   }

   public String getBeanId() {
      return "TA_HISTORIQUE_AFFECTIONS";
   }

   protected String getTableName() {
      return "TA_HISTORIQUE_AFFECTIONS";
   }

   /**
    * Column order here must match the six positional placeholders bound in insert, with the key
    * first at position 1.
    */
   protected String getFieldList() {
      return "ID_AFFECTATION_CARNET, ID_SERVICE, ID_CARNET, ID_AGENT, DATE_AFFECTATION, DATE_RENDU";
   }

   protected String getAllFieldsList() {
      return "ID_AFFECTATION_CARNET, ID_SERVICE, ID_CARNET, ID_AGENT, DATE_AFFECTATION, DATE_RENDU";
   }

   protected String getDefaultOrderByClause() {
      return "";
   }

   protected IBean createBean(ResultSet rs) throws SQLException {
      return decode(rs);
   }

   /**
    * The factory is looked up in the context by its Class object, which is resolved once and then
    * cached in the static beanFactoryClass field.
    */
   protected ITaHistoriqueAffectionsBean decode(ResultSet rs) throws SQLException {
      ITaHistoriqueAffectionsBean bean = ((IBeanFactory)m_context.get((beanFactoryClass == null) ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createTaHistoriqueAffectionsBean();
      TaHistoriqueAffectionsOID oid = null;
      // Only the key column goes into the OID; the other five columns are set on the bean itself.
      oid = new TaHistoriqueAffectionsOID();
      oid.setIdAffectationCarnet(rs.getString("ID_AFFECTATION_CARNET"));
      bean.setIdService(rs.getString("ID_SERVICE"));
      bean.setIdCarnet(rs.getString("ID_CARNET"));
      bean.setIdAgent(rs.getString("ID_AGENT"));
      {
         java.util.Date tmp = DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_AFFECTATION"));
         bean.setDateAffectation(tmp);
      }

      {
         java.util.Date tmp = DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_RENDU"));
         bean.setDateRendu(tmp);
      }

      bean.setOID(oid);
      // Clearing the flag last makes a freshly read bean count as unmodified, so a save straight
      // after a read issues no UPDATE.
      bean.resetModified();
      return bean;
   }

   public void save(ITaHistoriqueAffectionsBean bean) throws DataAccessException {
      // A missing or new OID always leads to an insert, even if nothing was changed; an existing,
      // unmodified bean returns early and causes no database work.
      if ((bean.getOID() == null) || bean.getOID().isNew()) {
         insert(bean);
      } else if(bean.isModified())
      	update(bean);
      else
      	return;
      
      bean.resetModified();
   }

   protected void insert(ITaHistoriqueAffectionsBean bean) throws DataAccessException {
      // The event is raised before the connection is opened, so listeners are notified even when
      // the statement later fails.
      contentsChanged(TableEvent.INSERT, bean);

      Connection connection = null;
      PreparedStatement stmt = null;
      InputStream encodedStream = null;
      Boolean previousAutoCommit = null;

      try {
         connection = getConnection();

         // The previous auto-commit mode is stored only when commits are forced; it stays null
         // otherwise, and the finally block then leaves the connection mode untouched.
         if (doForceCommit()) {
            previousAutoCommit = connection.getAutoCommit();
            connection.setAutoCommit(false);
         }

         String fields = getFieldList();

         stmt = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?)");

         TaHistoriqueAffectionsOID oid = (TaHistoriqueAffectionsOID)bean.getOID();
         String idAffectationCarnet = null;

         // If the OID has no key, generateUID supplies one, which is bound at position 1 and
         // written back into the OID, so after the save the bean carries the key that the row was
         // stored under.
         if ((oid == null) || (oid.getIdAffectationCarnet() == null)) {
            idAffectationCarnet = generateUID();
            stmt.setString(1, idAffectationCarnet);

            if (oid != null) {
               oid.setIdAffectationCarnet(idAffectationCarnet);
            }
         } else {
            this.prepareString(stmt, 1, ITaHistoriqueAffectionsBean.IdAffectationCarnet, oid.getIdAffectationCarnet());
         }

         this.prepareString(stmt, 2, ITaHistoriqueAffectionsBean.IdService, bean.getIdService());
         this.prepareString(stmt, 3, ITaHistoriqueAffectionsBean.IdCarnet, bean.getIdCarnet());
         this.prepareString(stmt, 4, ITaHistoriqueAffectionsBean.IdAgent, bean.getIdAgent());
         this.prepareDate(stmt, 5, ITaHistoriqueAffectionsBean.DateAffectation, bean.getDateAffectation());
         this.prepareDate(stmt, 6, ITaHistoriqueAffectionsBean.DateRendu, bean.getDateRendu());

         stmt.execute();

         // The commit runs only when this method itself turned auto-commit off, or when
         // auto-commit was already off, and commits are forced.
         if (!connection.getAutoCommit() && doForceCommit()) {
            connection.commit();
         }

         // A bean that came in without any OID gets a new one built from the generated key. An
         // existing OID is instead marked as no longer new, so the next save updates the row.
         if (oid == null) {
            TaHistoriqueAffectionsOID tmp = new TaHistoriqueAffectionsOID();
            tmp.setIdAffectationCarnet(idAffectationCarnet);
            bean.setOID(tmp);
         } else {
            oid.setNew(false);
         }

         bean.resetModified();
      } catch (SQLException e) {
         throw new DataAccessException("Error while saving ITaHistoriqueAffectionsBean", e);
      } finally {
         if (previousAutoCommit != null) {
            try {
               connection.setAutoCommit(previousAutoCommit.booleanValue());
            } catch (SQLException e) {
               e.printStackTrace();
            }
         }

         if (encodedStream != null) {
            try {
               encodedStream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         // Closes the statement and connection whether the insert succeeded or failed.
         DbToolkit.clean(connection, stmt);
      }
   }

   protected void update(ITaHistoriqueAffectionsBean bean) throws DataAccessException {
   	// This repeats the check in save because update is protected and can be reached from
   	// subclasses without going through save.
   	if(!bean.isModified())
   		return;
   	
      contentsChanged(TableEvent.UPDATE, bean);

      Connection connection = null;
      PreparedStatement stmt = null;
      Boolean previousAutoCommit = null;

      try {
         connection = getConnection();

         if (doForceCommit()) {
            previousAutoCommit = connection.getAutoCommit();
            connection.setAutoCommit(false);
         }

         String updPrefix = "UPDATE " + getTableName() + " SET ";
         // Every non-key column is rewritten, whichever fields actually changed; the key stays
         // fixed and is bound last at position 6.
         stmt = connection.prepareStatement(updPrefix + "ID_SERVICE=?, ID_CARNET=?, ID_AGENT=?, DATE_AFFECTATION=?, DATE_RENDU=?" + " WHERE ID_AFFECTATION_CARNET=?");

         this.prepareString(stmt, 1, ITaHistoriqueAffectionsBean.IdService, bean.getIdService());
         this.prepareString(stmt, 2, ITaHistoriqueAffectionsBean.IdCarnet, bean.getIdCarnet());
         this.prepareString(stmt, 3, ITaHistoriqueAffectionsBean.IdAgent, bean.getIdAgent());
         this.prepareDate(stmt, 4, ITaHistoriqueAffectionsBean.DateAffectation, bean.getDateAffectation());
         this.prepareDate(stmt, 5, ITaHistoriqueAffectionsBean.DateRendu, bean.getDateRendu());
         // The cast assumes a TaHistoriqueAffectionsOID is present; save only routes here when the
         // OID is non-null and not new.
         this.prepareString(stmt, 6, ITaHistoriqueAffectionsBean.IdAffectationCarnet, ((TaHistoriqueAffectionsOID)bean.getOID()).getIdAffectationCarnet());

         stmt.execute();

         if (!connection.getAutoCommit() && doForceCommit()) {
            connection.commit();
         }
         
         bean.resetModified();
      } catch (SQLException e) {
         throw new DataAccessException("Error while saving ITaHistoriqueAffectionsBean", e);
      } finally {
         if (previousAutoCommit != null) {
            try {
               connection.setAutoCommit(previousAutoCommit.booleanValue());
            } catch (SQLException e) {
               e.printStackTrace();
            }
         }

         DbToolkit.clean(connection, stmt);
      }
   }

   /**
    * Unlike save, a null OID is rejected with an exception before any event is raised or
    * connection opened.
    */
   public void delete(ITaHistoriqueAffectionsBean bean) throws DataAccessException {
      if (bean.getOID() == null) {
         throw new DataAccessException("ITaHistoriqueAffectionsBean must have an OID to be deleted");
      }

      contentsChanged(TableEvent.DELETE, bean);

      Connection connection = null;
      PreparedStatement stmt = null;
      Boolean previousAutoCommit = null;

      try {
         connection = getConnection();

         if (doForceCommit()) {
            previousAutoCommit = connection.getAutoCommit();
            connection.setAutoCommit(false);
         }

         stmt = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_AFFECTATION_CARNET=?");

         String idAffectationCarnet = ((TaHistoriqueAffectionsOID)bean.getOID()).getIdAffectationCarnet();

         // A null key binds SQL NULL, and under standard SQL a comparison with NULL matches no
         // row, so nothing is deleted.
         if (idAffectationCarnet == null) {
            stmt.setNull(1, Types.VARCHAR);
         } else {
            // Keys longer than 36 characters are cut before binding, so a 40-character key is
            // matched on its first 36 characters only.
            if (idAffectationCarnet.length() > 36) {
               idAffectationCarnet = idAffectationCarnet.substring(0, 36);
            }

            stmt.setString(1, idAffectationCarnet);
         }

         stmt.execute();

         if (!connection.getAutoCommit() && doForceCommit()) {
            connection.commit();
         }
      } catch (SQLException e) {
         throw new DataAccessException("Error while deleting ITaHistoriqueAffectionsBean", e);
      } finally {
         if (previousAutoCommit != null) {
            try {
               connection.setAutoCommit(previousAutoCommit.booleanValue());
            } catch (SQLException e) {
               e.printStackTrace();
            }
         }

         DbToolkit.clean(connection, stmt);
      }
   }

   /**
    * Reads every row with no filter. Because the default ORDER BY clause is empty, row order is
    * left to the database, and an empty table gives an empty list.
    */
   public List get() throws DataAccessException {
      List aList = new ArrayList();
      Connection connection = null;
      Statement stmt = null;
      ResultSet rs = null;

      try {
         connection = getConnection();
         stmt = connection.createStatement();

         String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause();
         rs = stmt.executeQuery(sql);

         while (rs.next()) {
            aList.add(decode(rs));
         }
      } catch (SQLException e) {
         throw new DataAccessException("Error while reading TaHistoriqueAffections list", e);
      } finally {
         DbToolkit.clean(connection, stmt, rs);
      }

      return aList;
   }

   public ITaHistoriqueAffectionsBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
      // A null OID also fails this instanceof test, so it raises InvalidOIDImplementationException
      // rather than a null-pointer error.
      if (!(oid instanceof TaHistoriqueAffectionsOID)) {
         throw new InvalidOIDImplementationException("Error while reading TaHistoriqueAffections, TaHistoriqueAffectionsOID implementation is expected");
      }

      TaHistoriqueAffectionsOID truOid = (TaHistoriqueAffectionsOID)oid;

      Connection connection = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
         connection = getConnection();

         stmt = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_AFFECTATION_CARNET=?");

         String idAffectationCarnet = truOid.getIdAffectationCarnet();

         // Key binding follows the same null and 36-character rules as delete, so lookups and
         // deletes treat the same key alike.
         if (idAffectationCarnet == null) {
            stmt.setNull(1, Types.VARCHAR);
         } else {
            if (idAffectationCarnet.length() > 36) {
               idAffectationCarnet = idAffectationCarnet.substring(0, 36);
            }

            stmt.setString(1, idAffectationCarnet);
         }

         rs = stmt.executeQuery();

         // No matching row yields null rather than an exception; if several rows matched, only the
         // first would be decoded.
         if (!rs.next()) {
            return null;
         }

         return decode(rs);
      } catch (SQLException e) {
         throw new DataAccessException("Error while reading TaHistoriqueAffections by OID [" + truOid.toString() + "]", e);
      } finally {
         DbToolkit.clean(connection, stmt, rs);
      }
   }

   /**
    * Removes every row in a single statement under the connection's current commit mode; no
    * TableEvent is raised and the previous auto-commit mode is not saved or restored.
    */
   public void deleteAll() throws DataAccessException {
      Connection connection = null;
      PreparedStatement stmt = null;

      try {
         connection = getConnection();
         stmt = connection.prepareStatement("delete from " + getTableName());
         stmt.executeUpdate();
      } catch (SQLException e) {
         throw new DataAccessException("Error while clearing TaHistoriqueAffections", e);
      } finally {
         DbToolkit.clean(connection, stmt);
      }
   }

   /**
    * The column order matches getFieldList, and a new array is built on each call, so callers may
    * change it freely.
    */
   public Column[] getColumns() {
      return new Column[] {
         ITaHistoriqueAffectionsBean.IdAffectationCarnet,
         ITaHistoriqueAffectionsBean.IdService,
         ITaHistoriqueAffectionsBean.IdCarnet,
         ITaHistoriqueAffectionsBean.IdAgent,
         ITaHistoriqueAffectionsBean.DateAffectation,
         ITaHistoriqueAffectionsBean.DateRendu,
      };
   }

   public void insert(IDataResultSet rs) throws DataAccessException {
      // When isParanoid is set, the incoming result set's columns are checked against getColumns
      // before the inherited bulk insert runs.
      if (isParanoid()) {
         QueryUtil.assertColumns(rs, getColumns());
      }

      super.insert(rs);
   }

   public void updateOrInsert(IDataResultSet rs, boolean deleteAll) throws DataAccessException {
      // Same optional column check as insert; the deleteAll flag is passed through unchanged to
      // the inherited method.
      if (isParanoid()) {
         QueryUtil.assertColumns(rs, getColumns());
      }

      super.updateOrInsert(rs, deleteAll);
   }

   /**
    * Events are built and dispatched only while isNotifying is true, so turning notification off
    * costs nothing per write.
    */
   protected void contentsChanged(int eventType, ITaHistoriqueAffectionsBean bean) {
      if (isNotifying()) {
         contentsChanged(new TableEvent(eventType, getTableName(), bean));
      }
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError
         // that keeps the original as its cause, so decode needs no extra throws clause.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

   /**
    * Shared by all instances and filled on first use by decode; concurrent first calls may each
    * load the class, which resolves to the same Class object.
    */
   static Class beanFactoryClass;
}
