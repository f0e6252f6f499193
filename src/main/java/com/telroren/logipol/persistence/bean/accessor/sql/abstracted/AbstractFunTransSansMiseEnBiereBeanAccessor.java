package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IFunTransSansMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransSansMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.oid.FunTransSansMiseEnBiereOID;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract JDBC FunTransSansMiseEnBiere Accessor
 */
public abstract class AbstractFunTransSansMiseEnBiereBeanAccessor extends AbstractAccessor implements IAbstractFunTransSansMiseEnBiereBeanAccessor
{
    /**
     * Lazily resolved IBeanFactory class, used to look up the factory in the context
     */
    static Class beanFactoryClass;

    /**
     * AbstractFunTransSansMiseEnBiereBeanAccessor constructor
     * @see AbstractAccessor#AbstractAccessor(IContext)
     */
    protected AbstractFunTransSansMiseEnBiereBeanAccessor(IContext context)
    {
        super(context);
    }

    /**
     * Get the beans managed by this accessor
     * @return a String containing the bean name
     * 'FUN_TRANS_SANS_MISE_EN_BIERE'
     */
    public String getBeanId()
    	{return "FUN_TRANS_SANS_MISE_EN_BIERE";}

    /**
     * Get the table name
     * @return the table name
     */
    protected String getTableName()
    {
        return "FUN_TRANS_SANS_MISE_EN_BIERE";
    }

    /**
     * Get the table field list used for insert and update
     * @return a String containing the table field list
     * @see AbstractAccessor#getFieldList()
     */
    protected String getFieldList() {
        return
             "ID_PV, ID_DEPARTEMENT, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, VILLE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, ADR_VILLE, NOM_DIRECTEUR, PRENOM_DIRECTEUR, DEMANDEUR";
    }

    /**
     * Get the table field list including all the fields of the bean to be able
     * to perform advanced query on them
     * @return a String containing the table field list
     */
    protected String getAllFieldsList() {
        return
             "ID_PV, ID_DEPARTEMENT, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, VILLE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, ADR_VILLE, NOM_DIRECTEUR, PRENOM_DIRECTEUR, DEMANDEUR";
    }

            
    /**
    * Get the default order by clause used for selects
    * @return a String containing the default order by clause
    */
    protected String getDefaultOrderByClause()
    {
        return "";
    }

    /**
     * Create a bean from the current row of the result set
     * @param rs the result set whose current row contains an valid bean
     * @return the bean described by the SQL table row pointed by the iterator
     * @throws SQLException if the JDBC query performs illegal operations
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }


    /**
     * Create a bean from the current row of the result set
     * @param rs the result set whose current row contains an valid bean
     * @return the bean described by the SQL table row pointed by the iterator
     * @throws SQLException if the JDBC query performs illegal operations
     */
    protected IFunTransSansMiseEnBiereBean decode(ResultSet rs) throws SQLException {
        // The factory Class is looked up by name on first use and cached in the static field, so
        // later calls skip the lookup. If the class is missing, classForName throws a
        // NoClassDefFoundError instead of returning null.
        IFunTransSansMiseEnBiereBean bean = ((IBeanFactory)m_context.get(beanFactoryClass != null ? beanFactoryClass : (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")))).createFunTransSansMiseEnBiereBean();

        /*
         * create OID
         */
        FunTransSansMiseEnBiereOID oid = new FunTransSansMiseEnBiereOID();


            // The primary key ID_PV goes into the OID, not into a bean setter. Update and delete
            // later read the key back from this OID.
            oid.setIdPv(rs.getString("ID_PV"));


            bean.setIdDepartement(rs.getString("ID_DEPARTEMENT"));


            bean.setPrenomConvoyeur(rs.getString("PRENOM_CONVOYEUR"));


            bean.setNomConvoyeur(rs.getString("NOM_CONVOYEUR"));


            bean.setNumeroDeCertificat(rs.getString("NUMERO_DE_CERTIFICAT"));


            // DATE_HABILITATION is read as a Timestamp and converted to the bean's date type
            // through DbToolkit.
            bean.setDateHabilitation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_HABILITATION")));


            bean.setImmatriculationDuVehicule(rs.getString("IMMATRICULATION_DU_VEHICULE"));


            bean.setVille(rs.getString("VILLE"));


            bean.setNumVoie(rs.getString("NUM_VOIE"));


            bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));


            bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));


            bean.setCodePostal(rs.getString("CODE_POSTAL"));


            bean.setAdrVille(rs.getString("ADR_VILLE"));


            bean.setNomDirecteur(rs.getString("NOM_DIRECTEUR"));


            bean.setPrenomDirecteur(rs.getString("PRENOM_DIRECTEUR"));


            // JDBC getBoolean returns false for SQL NULL, so a NULL DEMANDEUR is read as false.
            bean.setDemandeur(rs.getBoolean("DEMANDEUR"));

            // The OID must be attached before resetModified. Resetting last marks a freshly read
            // bean as unmodified, so a later save on it issues no UPDATE.
            bean.setOID(oid);
            bean.resetModified();
        return bean;
    }


    /**
     * Saves a FunTransSansMiseEnBiereBean<br>
     * , ie inserts and updates the bean,
     * and update its primary key if ant
     * @param bean the bean to save
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public void save(IFunTransSansMiseEnBiereBean bean) throws DataAccessException {
        // A bean with no OID, or whose OID is still flagged new, is inserted. Any other bean is
        // updated, but only when it has pending modifications.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            // An unmodified existing bean returns here without touching the database or calling
            // resetModified.
            if (!bean.isModified())
                return;

            update(bean);
        }
        bean.resetModified();
    }


    /**
     * Insert a table row
     * @param bean the bean to insert<br>
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    protected void insert(IFunTransSansMiseEnBiereBean bean) throws DataAccessException {
        // Listeners are notified before the statement runs, so they hear about the insert even
        // when it then fails with a DataAccessException.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement ps = null;
        InputStream varcharValueStream = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            // Under forced commit, the caller's auto-commit flag is saved and auto-commit is
            // turned off. The finally block restores the flag only when autoCommit is non-null,
            // meaning it was changed here.
            if (doForceCommit()) {
                autoCommit = conn.getAutoCommit(); // "Saving" AutoCommmit value..
                conn.setAutoCommit(false);
            }

            String fieldList = getFieldList();
            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO ");
            sql.append(getTableName());
            sql.append(" (");
            sql.append(fieldList);
            // The sixteen placeholders pair by position with the sixteen names in getFieldList,
            // and the bind indexes 1 to 16 below follow the same order. Adding or moving a column
            // means changing the field list, this placeholder count and the indexes together.
            sql.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            
            ps = conn.prepareStatement(sql.toString());

            FunTransSansMiseEnBiereOID oid = (FunTransSansMiseEnBiereOID) bean.getOID();

             // The key value bound on insert comes from the bean getter, not from the OID.
             prepareString(ps, 1, IFunTransSansMiseEnBiereBean.IdPv, bean.getIdPv());

             prepareString(ps, 2, IFunTransSansMiseEnBiereBean.IdDepartement, bean.getIdDepartement());

             prepareString(ps, 3, IFunTransSansMiseEnBiereBean.PrenomConvoyeur, bean.getPrenomConvoyeur());

             prepareString(ps, 4, IFunTransSansMiseEnBiereBean.NomConvoyeur, bean.getNomConvoyeur());

             prepareString(ps, 5, IFunTransSansMiseEnBiereBean.NumeroDeCertificat, bean.getNumeroDeCertificat());

             prepareDate(ps, 6, IFunTransSansMiseEnBiereBean.DateHabilitation, bean.getDateHabilitation());

             prepareString(ps, 7, IFunTransSansMiseEnBiereBean.ImmatriculationDuVehicule, bean.getImmatriculationDuVehicule());

             prepareString(ps, 8, IFunTransSansMiseEnBiereBean.Ville, bean.getVille());

             prepareString(ps, 9, IFunTransSansMiseEnBiereBean.NumVoie, bean.getNumVoie());

             prepareString(ps, 10, IFunTransSansMiseEnBiereBean.LibelleVoie, bean.getLibelleVoie());

             prepareString(ps, 11, IFunTransSansMiseEnBiereBean.ComplementAdresse, bean.getComplementAdresse());

             prepareString(ps, 12, IFunTransSansMiseEnBiereBean.CodePostal, bean.getCodePostal());

             prepareString(ps, 13, IFunTransSansMiseEnBiereBean.AdrVille, bean.getAdrVille());

             prepareString(ps, 14, IFunTransSansMiseEnBiereBean.NomDirecteur, bean.getNomDirecteur());

             prepareString(ps, 15, IFunTransSansMiseEnBiereBean.PrenomDirecteur, bean.getPrenomDirecteur());

             prepareBoolean(ps, 16, IFunTransSansMiseEnBiereBean.Demandeur, bean.getDemandeur());


            ps.execute();

            // $$ Performing a commit iff the connection is externally demanded
            // to not be autocommited
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();

            // A bean inserted without an OID receives one built from its IdPv. An existing OID is
            // flagged not new, so the next save goes through update instead of inserting again.
            if (oid == null) {
                oid = new FunTransSansMiseEnBiereOID();
                oid.setIdPv(bean.getIdPv());
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IFunTransSansMiseEnBiereBean", e);
        } finally {
            // conn is non-null whenever autoCommit is set, because autoCommit is only assigned
            // after getConnection succeeded.
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (varcharValueStream != null) {
                try {
                    varcharValueStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Update a table row
     * @param bean the bean to update<br>
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    protected void update(IFunTransSansMiseEnBiereBean bean) throws DataAccessException {
        // The modified check is repeated here because update is protected and may be called
        // without going through save.
        if (!bean.isModified())
            return;

        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                autoCommit = conn.getAutoCommit(); // "Saving" AutoCommmit value..
                conn.setAutoCommit(false);
            }

            String sql = "UPDATE " + getTableName() + " SET ";
            // The SET columns are bound as 1 to 15 in this order, and the WHERE key is bound last
            // as 16. The key column is not in the SET list, so an update never changes ID_PV.
            ps = conn.prepareStatement(sql + "ID_DEPARTEMENT=?, PRENOM_CONVOYEUR=?, NOM_CONVOYEUR=?, NUMERO_DE_CERTIFICAT=?, DATE_HABILITATION=?, IMMATRICULATION_DU_VEHICULE=?, VILLE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, ADR_VILLE=?, NOM_DIRECTEUR=?, PRENOM_DIRECTEUR=?, DEMANDEUR=?" + " WHERE ID_PV=?");

             prepareString(ps, 1, IFunTransSansMiseEnBiereBean.IdDepartement, bean.getIdDepartement());

             prepareString(ps, 2, IFunTransSansMiseEnBiereBean.PrenomConvoyeur, bean.getPrenomConvoyeur());

             prepareString(ps, 3, IFunTransSansMiseEnBiereBean.NomConvoyeur, bean.getNomConvoyeur());

             prepareString(ps, 4, IFunTransSansMiseEnBiereBean.NumeroDeCertificat, bean.getNumeroDeCertificat());

             prepareDate(ps, 5, IFunTransSansMiseEnBiereBean.DateHabilitation, bean.getDateHabilitation());

             prepareString(ps, 6, IFunTransSansMiseEnBiereBean.ImmatriculationDuVehicule, bean.getImmatriculationDuVehicule());

             prepareString(ps, 7, IFunTransSansMiseEnBiereBean.Ville, bean.getVille());

             prepareString(ps, 8, IFunTransSansMiseEnBiereBean.NumVoie, bean.getNumVoie());

             prepareString(ps, 9, IFunTransSansMiseEnBiereBean.LibelleVoie, bean.getLibelleVoie());

             prepareString(ps, 10, IFunTransSansMiseEnBiereBean.ComplementAdresse, bean.getComplementAdresse());

             prepareString(ps, 11, IFunTransSansMiseEnBiereBean.CodePostal, bean.getCodePostal());

             prepareString(ps, 12, IFunTransSansMiseEnBiereBean.AdrVille, bean.getAdrVille());

             prepareString(ps, 13, IFunTransSansMiseEnBiereBean.NomDirecteur, bean.getNomDirecteur());

             prepareString(ps, 14, IFunTransSansMiseEnBiereBean.PrenomDirecteur, bean.getPrenomDirecteur());

             prepareBoolean(ps, 15, IFunTransSansMiseEnBiereBean.Demandeur, bean.getDemandeur());


            // The row is located by the key stored in the OID, not by bean.getIdPv. A bean whose
            // IdPv was changed after loading still updates the row it was read from.
            prepareString(ps, 16, IFunTransSansMiseEnBiereBean.IdPv, ((FunTransSansMiseEnBiereOID) bean.getOID()).getIdPv());

            ps.execute();

            // $$ Performing a commit iff the connection is externally demanded
            // to not be autocommited
            if (!conn.getAutoCommit() && doForceCommit())
                conn.commit();
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IFunTransSansMiseEnBiereBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Delete a table row
     * @param bean the bean to delete<br>
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public void delete(IFunTransSansMiseEnBiereBean bean) throws DataAccessException {
        // A bean without an OID is rejected before any listener is notified or any connection is
        // opened.
        if (bean.getOID() == null)
            throw new DataAccessException("IFunTransSansMiseEnBiereBean must have an OID to be deleted");

        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            conn = getConnection();
            if (doForceCommit()) {
                autoCommit = conn.getAutoCommit(); // "Saving" AutoCommmit value..
                conn.setAutoCommit(false);
            }

            String sql = "DELETE FROM " + getTableName() + " WHERE ID_PV=?";
            ps = conn.prepareStatement(sql);

            String id = ((FunTransSansMiseEnBiereOID) bean.getOID()).getIdPv();
            // A null key binds SQL NULL. Because ID_PV=NULL never matches in SQL, the statement
            // deletes no row.
            if (id == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36 before binding. For
                // example, a 40-character id is sent as characters 1 to 36.
                if (id.length() > 36)
                    id = id.substring(0, 36);
                ps.setString(1, id);
            }

            ps.execute();
            // $$ Performing a commit iff the connection is externally demanded
            // to not be autocommited
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IFunTransSansMiseEnBiereBean", e);
        } finally {
            if (autoCommit != null) {
                try {
                    conn.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Reads every row of the table into a list of beans, returning an empty list when the table is
     * empty. The default ORDER BY clause is empty, so row order is whatever the database returns.
     */
    public List get() throws DataAccessException {
        List list = new ArrayList();
        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            st = conn.createStatement();
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(getFieldList());
            sql.append(" FROM ");
            sql.append(getTableName());
            sql.append(" ");
            // With the empty default clause, the query just ends in a trailing space, which the
            // database accepts.
            sql.append(getDefaultOrderByClause());;

            rs = st.executeQuery(sql.toString());

            while (rs.next()) {
                list.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading FunTransSansMiseEnBiere list", e);
        } finally {
            DbToolkit.clean(conn, st, rs);
        }
        return list;
    }

    /**
     * Get the value identified by the given primary key
     * @param oid the value primary key
     * @return the bean value
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public IFunTransSansMiseEnBiereBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {

        // Any other OID type, including null, is refused with InvalidOIDImplementationException
        // before a connection is opened.
        if (!(oid instanceof FunTransSansMiseEnBiereOID)) {
            throw new InvalidOIDImplementationException("Error while reading FunTransSansMiseEnBiere, " +
                    "FunTransSansMiseEnBiereOID implementation is expected");
        }

        FunTransSansMiseEnBiereOID idaFunTransSansMiseEnBiereOID = (FunTransSansMiseEnBiereOID) oid;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(getFieldList());
            sql.append(" FROM ");
            sql.append(getTableName());
            sql.append(" WHERE ID_PV=?");

            ps = conn.prepareStatement(sql.toString());

            String id = idaFunTransSansMiseEnBiereOID.getIdPv();
            if (id == null) {
                ps.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // The key is cut to 36 characters here as in delete, so both methods look up the
                // same stored value.
                if (id.length() > 36)
                    id = id.substring(0, 36);
                ps.setString(1, id);
            }

            rs = ps.executeQuery();

            // Only the first matching row is decoded. When no row matches, the method falls
            // through to return null.
            if (rs.next()) {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading FunTransSansMiseEnBiere by OID [" + idaFunTransSansMiseEnBiereOID.toString() + "]", e);
        } finally {
            DbToolkit.clean(conn, ps, rs);
        }
        return null;
    }

    /**
     * Delete all elements of the table FunTransSansMiseEnBiere<br>
     * <b>
     * Tread carefully, this method cannot be undone but! ;)
     * </b><br>
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public void deleteAll() throws DataAccessException {
        // Unlike delete, this neither notifies listeners nor handles forced commit, so the outcome
        // depends on the connection's own auto-commit setting.
        Connection conn = null;
        PreparedStatement ps = null;

        try {
            conn = getConnection();
            StringBuffer sql = new StringBuffer("delete from ");
            sql.append(getTableName());


            ps = conn.prepareStatement(sql.toString());

            ps.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing FunTransSansMiseEnBiere", e);
        } finally {
            DbToolkit.clean(conn, ps);
        }
    }

    /**
     * Get the sql column of the beans managed by this accessor
     * @return an array of Column containing the columns of the SQL table
     */
    public Column[] getColumns() {
        // The columns are listed in the same order as getFieldList. The paranoid checks in insert
        // and updateOrInsert compare incoming result sets against this array.
        Column[] columns = {
        IFunTransSansMiseEnBiereBean.IdPv,
        IFunTransSansMiseEnBiereBean.IdDepartement,
        IFunTransSansMiseEnBiereBean.PrenomConvoyeur,
        IFunTransSansMiseEnBiereBean.NomConvoyeur,
        IFunTransSansMiseEnBiereBean.NumeroDeCertificat,
        IFunTransSansMiseEnBiereBean.DateHabilitation,
        IFunTransSansMiseEnBiereBean.ImmatriculationDuVehicule,
        IFunTransSansMiseEnBiereBean.Ville,
        IFunTransSansMiseEnBiereBean.NumVoie,
        IFunTransSansMiseEnBiereBean.LibelleVoie,
        IFunTransSansMiseEnBiereBean.ComplementAdresse,
        IFunTransSansMiseEnBiereBean.CodePostal,
        IFunTransSansMiseEnBiereBean.AdrVille,
        IFunTransSansMiseEnBiereBean.NomDirecteur,
        IFunTransSansMiseEnBiereBean.PrenomDirecteur,
        IFunTransSansMiseEnBiereBean.Demandeur,
        };
        return columns;
    }

    /**
     * Insert the rows of the given result set in the FunTransSansMiseEnBiere table,
     * checking its columns first when the accessor is paranoid<br>
     * @param types the result set to insert in database<br>
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public void insert(IDataResultSet types) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against getColumns before the base
        // class writes any row.
        if (isParanoid()) QueryUtil.assertColumns(types, getColumns());
        super.insert(types);
    }

    /**
     * Update or insert the rows of the given result set in the FunTransSansMiseEnBiere table,
     * checking its columns first when the accessor is paranoid<br>
     * @param types the result set to insert or update in database<br>
     * @param deleteBefore flag passed on to AbstractAccessor#updateOrInsert
     * @throws DataAccessException if anything wrong happen in the JDBC query
     */
    public void updateOrInsert(IDataResultSet types, boolean deleteBefore) throws DataAccessException {
        if (isParanoid()) QueryUtil.assertColumns(types, getColumns());
        super.updateOrInsert(types, deleteBefore);
    }

    /**
     * A TableEvent is built and dispatched only while the accessor is notifying; otherwise the
     * change goes unreported.
     */
    protected void contentsChanged(int eventType, IFunTransSansMiseEnBiereBean bean) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }

    /**
     * Load a class by name, turning a missing class into a NoClassDefFoundError
     * @param className the fully qualified class name
     * @return the loaded class
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is wrapped as an unchecked NoClassDefFoundError,
            // keeping the original as its cause, so callers need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
