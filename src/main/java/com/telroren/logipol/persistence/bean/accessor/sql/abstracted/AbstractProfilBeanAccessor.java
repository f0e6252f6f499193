package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractProfilBeanAccessor;
import com.telroren.logipol.model.oid.ProfilOID;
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

public abstract class AbstractProfilBeanAccessor extends AbstractAccessor implements IAbstractProfilBeanAccessor {

    /**
     * Creates and initializes a new instance of the
     * <code>AbstractProfilBeanAccessor</code>.
     * @param context Transient context to get log service and bean factories.
     */
    protected AbstractProfilBeanAccessor(IContext context) {
        super(context);
    }


    /**
     * Get the Bean factory id.
     */
    public String getBeanId() {
        return "PROFIL";
    }
    
     /**
     * Get the table name for this bean.
     * @return the table name.
     */
    protected String getTableName() {
        return "PROFIL";
    }

    /**
     * Get the generated fields list.
     * @return DB fields list.
     */
    protected String getFieldList() {
        return "ID_PROFIL, LIBELLE_PROFIL, DROITS_ADMIN, DROITS_UTILISATION, ACCES, ACCES_ADMIN, ACTIF";
    }

    protected String getAllFieldsList() {
        return "ID_PROFIL, LIBELLE_PROFIL, DROITS_ADMIN, DROITS_UTILISATION, ACCES, ACCES_ADMIN, ACTIF";
    }

    /**
     * Get the generated order by clause.
     * @return DB order by clause.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /*
     * (non-Javadoc) Create an IBean from a ResultSet. Method will return a instance of decode(result)
     */
    protected IBean createBean(ResultSet result) throws SQLException {
        return decode(result);
    }

    /**
     * Decode a ResultSet to a Profil Business Object. 
     * 
     * @param result ResultSet to decode. Must be positioned at the right place.
     *
     * @return Return a IProfilBean.
     *
     * @throws SQLException
     */
    protected IProfilBean decode(ResultSet result) throws SQLException {
        
        // The bean comes from the context's bean factory rather than a constructor, so the
        // concrete IProfilBean type is chosen outside this accessor.
        IProfilBean obj = ((IBeanFactory)m_context.get(IBeanFactory.class)).createProfilBean();
        ProfilOID oid = new ProfilOID();

        oid.setIdProfil(result.getString("ID_PROFIL"));

        obj.setLibelleProfil(result.getString("LIBELLE_PROFIL"));

        obj.setDroitsAdmin(result.getString("DROITS_ADMIN"));

        obj.setDroitsUtilisation(result.getString("DROITS_UTILISATION"));

        obj.setAcces(result.getBoolean("ACCES"));

        obj.setAccesAdmin(result.getBoolean("ACCES_ADMIN"));

        obj.setActif(result.getBoolean("ACTIF"));

        obj.setOID(oid);
        // Setting the fields above marks the bean as modified; clearing the flag makes a freshly
        // read bean count as unchanged, so save() skips it until something is edited.
        obj.resetModified();
        return obj;
    }




    /**
     * Save the IProfilBean (insert if it's a new one or update if modified).
     * 
     * @param profil IProfilBean to save.
     *
     * @throws DataAccessException
     */
    public void save(IProfilBean profil) throws DataAccessException {
        // A missing OID or one flagged new means the row does not exist yet; an existing row is
        // written only when the bean reports changes, and an unchanged bean returns without
        // touching the database or its modified state.
        if(profil.getOID() == null || profil.getOID().isNew()) {
            insert(profil);
        } else {
            if(profil.isModified()) {
                update(profil);
            } else {
                return;
            }
        }
        profil.resetModified();
    }




    /**
     * Insert a new IProfilBean. OID is updated. <b>Warning</b> The existing OID is reused if not null. If you want to be sure that a new OID is generated, pass a null
     * OID to the IProfilBean.
     * 
     * @param profil IProfilBean object to create.
     *
     * @throws DataAccessException
     */
    protected void insert(IProfilBean profil) throws DataAccessException {
        // The notification is sent before the statement runs, so listeners are told of the insert
        // even if it later fails with a DataAccessException.
        contentsChanged(TableEvent.INSERT, profil);
        Connection connection = null;
        PreparedStatement pstmt = null;
        InputStream objIn = null;
        Boolean restoreAutoCommit = null;
        try {
            // get database connection.
            connection = getConnection();

            if(doForceCommit()) {
                // store current auto commit behaviour ...
                restoreAutoCommit = connection.getAutoCommit();

                // ... but work in transactional mode.
                connection.setAutoCommit(false);
            }
            
            String fieldList = getFieldList();
            
            // prepare insert.
            StringBuffer sb = new StringBuffer();
            sb.append("INSERT INTO ").append(getTableName());
            // The seven placeholders follow the column order of getFieldList(); adding or
            // reordering a column there requires changing both this count and the parameter
            // indexes below.
            sb.append(" (").append(fieldList).append(") VALUES (?,?,?,?,?,?,?)");
            pstmt = connection.prepareStatement(sb.toString());
            String newUid = null;



            ProfilOID oid = (ProfilOID)profil.getOID();


            // An OID that exists but has a null id gets the generated UID written into it, so the
            // caller sees the new key; an OID with an id keeps that id, which is why passing a
            // null OID is the way to force a fresh key.
            if(oid == null || oid.getIdProfil() == null) {
                // first column in the db is an internal UID generated by the method generateUID()
                newUid = generateUID();
                pstmt.setString(1, newUid);
                if(oid != null)
                    oid.setIdProfil(newUid);
            } else {
                prepareString(pstmt, 1, IProfilBean.IdProfil, oid.getIdProfil());
            }

            prepareString(pstmt, 2, IProfilBean.LibelleProfil, profil.getLibelleProfil());

            prepareString(pstmt, 3, IProfilBean.DroitsAdmin, profil.getDroitsAdmin());

            prepareString(pstmt, 4, IProfilBean.DroitsUtilisation, profil.getDroitsUtilisation());

            prepareBoolean(pstmt, 5, IProfilBean.Acces, profil.getAcces());

            prepareBoolean(pstmt, 6, IProfilBean.AccesAdmin, profil.getAccesAdmin());

            prepareBoolean(pstmt, 7, IProfilBean.Actif, profil.getActif());

            pstmt.execute();
            // The commit is issued only when this method itself switched off auto-commit; if the
            // caller already runs in a transaction with auto-commit off and forcing is disabled,
            // committing is left to the caller.
            if(!connection.getAutoCommit() && doForceCommit()) {
                // execute the statements and the commit.
                connection.commit();
            }


            // A null OID is only replaced after the insert succeeded, so a failing insert leaves
            // the bean without an OID; an existing OID is just flagged as no longer new.
            if(oid == null) {
                oid = new ProfilOID();
                oid.setIdProfil(newUid);
                profil.setOID(oid);
            } else {
                oid.setNew(false);
            }
            profil.resetModified();
        } catch(SQLException ex) {
            throw new DataAccessException("Error while saving IProfilBean", ex);
        } finally {
            // A non-null value means auto-commit was changed above, so the connection gets its
            // previous mode back before being released, even after a failure.
            if(restoreAutoCommit != null) {
                try {
                    connection.setAutoCommit(restoreAutoCommit);
                } catch(SQLException ex) {
                    // TODO ignore this error or throw it?
                    ex.printStackTrace();
                }
            }
            if(objIn != null) {
                try {
                    objIn.close();
                } catch(Throwable ex) {
                    // TODO Ignore this error ?
                    ex.printStackTrace();
                }
            }
            DbToolkit.clean(connection, pstmt);
        }
    }

    /**
     * Update an existing IProfilBean.
     * 
     * @param profil IProfilBean object to update.
     *
     * @throws DataAccessException
     */
    protected void update(IProfilBean profil) throws DataAccessException {
        // Besides avoiding a useless statement, this keeps listeners from being notified for a
        // bean with no changes.
        if(!profil.isModified()) return;
        contentsChanged(TableEvent.UPDATE, profil);
        Connection connection = null;
        PreparedStatement pstmt = null;
        Boolean restoreAutoCommit = null;
        try {
            // get database connection.
            connection = getConnection();

            if(doForceCommit()) {
                // store current auto commit behaviour ...
                restoreAutoCommit = connection.getAutoCommit();

                // ... but work in transactional mode.
                connection.setAutoCommit(false);
            }
            
            // prepare update.
            StringBuffer sb = new StringBuffer();
            sb.append("UPDATE ").append(getTableName());
            sb.append(" SET ");
            // Parameter 7 is the key in the WHERE clause; the first six follow the SET list order,
            // which differs from getFieldList() because ID_PROFIL is moved to the end.
            pstmt =
                connection
                    .prepareStatement(sb
                        .append("LIBELLE_PROFIL=?, DROITS_ADMIN=?, DROITS_UTILISATION=?, ACCES=?, ACCES_ADMIN=?, ACTIF=?")
                        .append(" WHERE ID_PROFIL=?")
                        .toString());

            prepareString(pstmt, 1, IProfilBean.LibelleProfil, profil.getLibelleProfil());

            prepareString(pstmt, 2, IProfilBean.DroitsAdmin, profil.getDroitsAdmin());

            prepareString(pstmt, 3, IProfilBean.DroitsUtilisation, profil.getDroitsUtilisation());

            prepareBoolean(pstmt, 4, IProfilBean.Acces, profil.getAcces());

            prepareBoolean(pstmt, 5, IProfilBean.AccesAdmin, profil.getAccesAdmin());

            prepareBoolean(pstmt, 6, IProfilBean.Actif, profil.getActif());



            // The OID is assumed to be a non-null ProfilOID here; save() only reaches update for
            // beans with an existing, non-new OID.
            prepareString(pstmt, 7, IProfilBean.IdProfil, ((ProfilOID)profil.getOID()).getIdProfil());
            pstmt.execute();

            if(!connection.getAutoCommit() && doForceCommit()) {
                // execute the statements and the commit.
                connection.commit();
            }

            profil.resetModified();
        } catch(SQLException ex) {
            throw new DataAccessException("Error while saving IProfilBean", ex);
        } finally {
            if(restoreAutoCommit != null) {
                try {
                    connection.setAutoCommit(restoreAutoCommit);
                } catch(SQLException ex) {
                    // TODO ignore this error or throw it?
                    ex.printStackTrace();
                }
            }
            DbToolkit.clean(connection, pstmt);
        }
    }

    /**
     * Delete a IProfilBean.
     * 
     * @param profil IProfilBean to delete.
     *
     * @throws DataAccessException
     */
    public void delete(IProfilBean profil) throws DataAccessException {
        // Without an OID there is no key to delete by, so this is rejected before any notification
        // is sent.
        if(profil.getOID() == null) {
            throw new DataAccessException("IProfilBean must have an OID to be deleted");
        }
        
        contentsChanged(TableEvent.DELETE, profil);
        Connection connection = null;
        PreparedStatement pstmt = null;
        Boolean restoreAutoCommit = null;

        try {
            // get database connection.
            connection = getConnection();

            if(doForceCommit()) {
                // store current auto commit behaviour ...
                restoreAutoCommit = connection.getAutoCommit();

                // ... but work in transactional mode.
                connection.setAutoCommit(false);
            }
            
            pstmt =
                connection
                    .prepareStatement("DELETE FROM "
                        + getTableName()
                        + " WHERE ID_PROFIL=?");

            String str =((ProfilOID)profil.getOID()).getIdProfil();
            // A null id binds SQL NULL, and "ID_PROFIL = NULL" matches no row, so the delete then
            // removes nothing without error.
            if(str == null) {
                pstmt.setNull(1, Types.VARCHAR);
            } else {
                // Ids are cut to 36 characters before binding, so two ids sharing their first 36
                // characters address the same row.
                if(str.length() > 36)
                    str = str.substring(0,36);
                pstmt.setString(1, str);
            }

            pstmt.execute();

            if(!connection.getAutoCommit() && doForceCommit()) {
                // execute the statements and the commit.
                connection.commit();
            }
        } catch(SQLException ex) {
            throw new DataAccessException("Error while deleting IProfilBean", ex);
        } finally {
            if(restoreAutoCommit != null) {
                try {
                    connection.setAutoCommit(restoreAutoCommit);
                } catch(SQLException ex) {
                    // TODO ignore this error or throw it?
                    ex.printStackTrace();
                }
            }
            DbToolkit.clean(connection, pstmt);
        }
    }

    /**
     * Get all the IProfilBean.
     * 
     *
     * @return A List object containing IProfilBean objects. This List can be empty (if nothing
     *         was found). It will never return a <b>null </b> List object.
     *
     * @throws DataAccessException
     */
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection connection = null;
        Statement stmt = null;
        ResultSet result = null;

        try {
            // get database connection.
            connection = getConnection();

            stmt = connection.createStatement();
            // getDefaultOrderByClause() is empty here, so row order is whatever the database
            // returns; subclasses can override it to supply an ORDER BY.
            result =
                stmt.executeQuery("SELECT "+getFieldList()+" FROM " + getTableName() + " " + getDefaultOrderByClause());


            while(result.next()) {
                list.add(decode(result));
            }
        } catch(SQLException ex) {
            throw new DataAccessException("Error while reading Profil list", ex);
        } finally {
            DbToolkit.clean(connection, stmt, result);
        }

        return list;
    }

    /**
     * Get an IProfilBean by its OID.
     * 
     * @param oid OID implementation used by the user interface.
     *
     * @return An IProfilBean object, or <b>null </b>if not found.
     *
     * @throws DataAccessException
     * @throws InvalidOIDImplementationException
     */
    public IProfilBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // This also rejects a null OID, since instanceof is false for null.
        if(!(oid instanceof ProfilOID)) {
            throw new InvalidOIDImplementationException("Error while reading Profil, ProfilOID implementation is expected");
        }
        ProfilOID profilOid = (ProfilOID)oid;

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        try {
            // get database connection.
            connection = getConnection();

            stmt =
                connection.prepareStatement(
                    "SELECT "+getFieldList()+" FROM "
                        + getTableName()
                        + " WHERE ID_PROFIL=?");

            String str = profilOid.getIdProfil();
            if(str == null) {
                stmt.setNull(1, Types.VARCHAR);
            } else {
                // Same 36-character cut as in delete(), so lookups and deletes agree on which row
                // an over-long id refers to.
                if(str.length() > 36)
                    str = str.substring(0,36);
                stmt.setString(1, str);
            }

            result = stmt.executeQuery();

            // Only the first matching row is decoded; any further rows with the same id are
            // ignored.
            if(result.next()) {
                return decode(result);
            } else {
                return null;
            }
        } catch(SQLException ex) {
            throw new DataAccessException("Error while reading Profil by OID ["+profilOid.toString()+"]", ex);
        } finally {
            DbToolkit.clean(connection, stmt, result);
        }
    }

    /**
     * Delete all the data in the PROFIL table.
     *
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        // Unlike the single-row methods, this neither forces a commit nor sends a table
        // notification, so it runs under the connection's current auto-commit mode.
        Connection connection = null;
        PreparedStatement pstmt = null;
        try {
            connection = getConnection();
            pstmt = connection.prepareStatement("delete from " + getTableName());
            pstmt.executeUpdate();
        } catch(SQLException ex) {
            throw new DataAccessException("Error while clearing Profil", ex);
        } finally {
            DbToolkit.clean(connection, pstmt);
        }
    }

    
    
    /**
     * Get the columns definition.
     * @return The Column[] array definition.
     */
    public Column[] getColumns() {
        // The order matches getFieldList(), so column definitions line up with the SQL field
        // positions.
        return new Column[] {
            IProfilBean.IdProfil, IProfilBean.LibelleProfil, IProfilBean.DroitsAdmin, IProfilBean.DroitsUtilisation, IProfilBean.Acces, IProfilBean.AccesAdmin, IProfilBean.Actif
        };
    }

    /**
     * Inserts data from given DataResultSet
     * @param data data to be inserted
     * @throws DataAccessException
     */
    public void insert(IDataResultSet data) throws DataAccessException {
        // Column checks against getColumns() run only in paranoid mode; otherwise the data set
        // goes straight to the inherited insert.
        if(isParanoid()) { 
            QueryUtil.assertColumns(data, getColumns());
        } 
        super.insert(data);
    }

    /**
     * Update or inserts data from given DataResultSet
     * @param data data to be updated or inserted
     * @param optimistic flag passed to the inherited implementation
     * @throws DataAccessException
     */
    public void updateOrInsert(IDataResultSet data, boolean optimistic) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(data, getColumns());
        }
        super.updateOrInsert(data, optimistic);
    }
    
    
    /**
     * Emit a notification if enabled.
     * @param changeType
     * @param bean
     */
    protected void contentsChanged(int changeType, com.telroren.logipol.model.bean.IProfilBean bean) {
        // No TableEvent is built when notifications are off.
        if(isNotifying()) {
            TableEvent te = new TableEvent(changeType, getTableName(), bean);
            contentsChanged(te);
        }
    }
}
