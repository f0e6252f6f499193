package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;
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
import java.util.Date;
import java.util.List;

public abstract class AbstractArrAnnuaireEntrepriseBeanAccessor
    extends
      AbstractAccessor
    implements
      IAbstractArrAnnuaireEntrepriseBeanAccessor
{
    /**
     * Constructor.
     */
    protected AbstractArrAnnuaireEntrepriseBeanAccessor(final IContext context)
    {
        super(context);
    }// end constructor

    /**
     * Gets the context identifier.
     * 
     * @return String Bean context identifier
     */
    public String getBeanId()
    {
        return "ARR_ANNUAIRE_ENTREPRISE";
    }// end getBeanId

    protected String getTableName()
    {
        return "ARR_ANNUAIRE_ENTREPRISE";
    }// end getTableName

    protected String getFieldList()
    {
        return "ID_ENTREPRISE, NOM, TELEPHONE, FAX, EMAIL, ADRESSE, ACTIF, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION";
    }// end getFieldList

    protected String getAllFieldsList()
    {
        return "ID_ENTREPRISE, NOM, TELEPHONE, FAX, EMAIL, ADRESSE, ACTIF, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION";
    }// end getAllFieldsList

    protected String getDefaultOrderByClause()
    {
        return "";
    }// end getDefaultOrderByClause

    /**
     * See AbstractAccessor#createBean(ResultSet)
     */
    protected IBean createBean(ResultSet dataResultSet) throws SQLException
    {
        return decode(dataResultSet);
    }// end createBean

    protected IArrAnnuaireEntrepriseBean decode(ResultSet rs)
        throws SQLException
    {
        // Bean factory
        IBeanFactory factory = (IBeanFactory)getContext()
            .get(iBeanFactoryClass == null
                ? iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")
                : iBeanFactoryClass);

        // Object instantiation
        IArrAnnuaireEntrepriseBean result = 
            factory.createArrAnnuaireEntrepriseBean();
        ArrAnnuaireEntrepriseOID oid = new ArrAnnuaireEntrepriseOID();

        // Pk affectations
        oid.setIdEntreprise(rs.getString("ID_ENTREPRISE"));

        // Field affectations
        result.setNom(rs.getString("NOM"));
        result.setTelephone(rs.getString("TELEPHONE"));
        result.setFax(rs.getString("FAX"));
        result.setEmail(rs.getString("EMAIL"));
        result.setAdresse(rs.getString("ADRESSE"));
        // getBoolean returns false for a SQL NULL, so a null ACTIF reads as inactive.
        result.setActif(rs.getBoolean("ACTIF"));
        result.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        result.setHoroDateCreation(
            DbToolkit.getTimestampAsDate(
                rs.getTimestamp("HORO_DATE_CREATION")));
        result.setHoroDateModification(
            DbToolkit.getTimestampAsDate(
                rs.getTimestamp("HORO_DATE_MODIFICATION")));
        result.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));

        // Object finalization
        result.setOID(oid);
        result.resetModified();
        return result;
    }// end decode

    /**
     * Saves (inserts or updates) an IArrAnnuaireEntrepriseBean into the data
     * base
     * 
     * @param bean
     *            Bean to save
     */
    public void save(IArrAnnuaireEntrepriseBean bean) throws DataAccessException
    {
        // If the oid is null or new we insert the object, otherwise we update it
        if (bean.getOID() == null || bean.getOID().isNew())
        {
            // Timestamps are set before the write so the stored row and the bean hold the same
            // creation and modification values.
            updateHorodatage(true, bean);

            insert(bean);
        }// end if
        else if (bean.isModified())
        {
            // On update only the modification fields change; the creation fields keep their
            // current bean values and are written back as they are.
            updateHorodatage(false, bean);

            update(bean);
        }// end else
        else
        {
            return;
        }// end else

        // insert and update already reset the flag on success; on failure they throw, so this line
        // is only reached after a successful write.
        bean.resetModified();
    }// end save

    /**
     * Fills the horodatage information before saving an IArrAnnuaireEntrepriseBean
     * to the data base
     * 
     * @param isNew
     *            Is the bean new or not
     * @param bean
     *            Bean to save
     */
    protected void updateHorodatage(
        boolean isNew,
        IArrAnnuaireEntrepriseBean bean)
    {
        // Getting horodatage parameters
        Agent agent = (Agent)getContext().get("currentAgent");
        // One Date instance is shared, so on insert creation and modification times are identical.
        Date date = new Date();
        String agentId = ((AgentOID)agent.getOID()).getIdAgent();
        
        // Updating horodatage information
        if (isNew)
        {
            bean.setHoroDateCreation(date);
            bean.setHoroAgentCreation(agentId);
        }// end if

        bean.setHoroDateModification(date);
        bean.setHoroAgentModification(agentId);
    }// end updateHorodatage

    /**
     * Inserts an IArrAnnuaireEntrepriseBean to the database.
     * 
     * @param bean
     *            Bean to insert
     */
    protected void insert(IArrAnnuaireEntrepriseBean bean)
        throws DataAccessException
    {
        // Notify current instance to propagate the states' modification
        contentsChanged(TableEvent.INSERT, bean);

        Connection con = null;
        PreparedStatement query = null;
        InputStream fileIn = null;
        Boolean prevCommitAuto = null;

        try
        {
            // Getting the connection
            con = getConnection();

            // Setting Transaction
            if (doForceCommit())
            {
                prevCommitAuto = con.getAutoCommit();
                con.setAutoCommit(false);
            }// end if

            // Query
            String fields = getFieldList();
            // The eleven placeholders must follow the order of getFieldList(); adding a column
            // means changing the field list, this count and the parameter indexes together.
            query = con.prepareStatement(
                "INSERT INTO " + getTableName() + " ("
                    + fields + ")"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?)");

            // Generating a primary key
            ArrAnnuaireEntrepriseOID oid = (ArrAnnuaireEntrepriseOID)bean.getOID();
            // pk stays null when the bean already carries an id; it is only read back when oid is
            // null, and in that case it was always generated here.
            String pk = null;

            // A missing OID or a null id both get a generated key; a bean with no OID at all gets
            // a fresh OID carrying that key after the insert succeeds.
            if (oid == null || oid.getIdEntreprise() == null)
            {
                pk = generateUID();
                query.setString(1, pk);

                // When an OID exists but has no id, the generated key is written into it before
                // execution, so a failed insert leaves the OID holding a key that was never
                // stored.
                if( oid != null )
                    oid.setIdEntreprise(pk);
            }// end if
            else
            {
                prepareString(query, 1,
                    IArrAnnuaireEntrepriseBean.IdEntreprise,
                    oid.getIdEntreprise());
            }// end else

            prepareString(query, 2,
                IArrAnnuaireEntrepriseBean.Nom,
                bean.getNom());
            prepareString(query, 3,
                IArrAnnuaireEntrepriseBean.Telephone,
                bean.getTelephone());
            prepareString(query, 4,
                IArrAnnuaireEntrepriseBean.Fax,
                bean.getFax());
            prepareString(query, 5,
                IArrAnnuaireEntrepriseBean.Email,
                bean.getEmail());
            prepareString(query, 6,
                IArrAnnuaireEntrepriseBean.Adresse,
                bean.getAdresse());
            prepareBoolean(query, 7,
                IArrAnnuaireEntrepriseBean.Actif,
                bean.getActif());
            prepareString(query, 8,
                IArrAnnuaireEntrepriseBean.HoroAgentCreation,
                bean.getHoroAgentCreation());
            prepareDate(query, 9,
                IArrAnnuaireEntrepriseBean.HoroDateCreation,
                bean.getHoroDateCreation());
            prepareDate(query, 10,
                IArrAnnuaireEntrepriseBean.HoroDateModification,
                bean.getHoroDateModification());
            prepareString(query, 11,
                IArrAnnuaireEntrepriseBean.HoroAgentModification,
                bean.getHoroAgentModification());

            // Executing the query
            query.execute();
            // Commits only when this method switched auto-commit off itself; if the connection was
            // already in manual mode and forcing is off, committing is left to the caller.
            if (!con.getAutoCommit() && doForceCommit()) con.commit();

            // Positioning the OID's ID if it is not filled
            if (oid == null)
            {
                ArrAnnuaireEntrepriseOID newOid = new ArrAnnuaireEntrepriseOID();
                newOid.setIdEntreprise(pk);
                bean.setOID(newOid);
            }// end if
            else oid.setNew(false);

            bean.resetModified();
        }// end try
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving IArrAnnuaireEntrepriseBean", e);
        }// end catch
        finally
        {
            // prevCommitAuto is non-null only if this method changed the auto-commit mode, so the
            // original mode is restored only in that case, even when the insert failed.
            if (prevCommitAuto != null)
                try
                {
                    con.setAutoCommit(prevCommitAuto);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                }// end catch

            // fileIn is never assigned in this method, so this block never runs; it only keeps the
            // cleanup shape shared with accessors that stream binary columns.
            if (fileIn != null)
                try
                {
                    fileIn.close();
                }
                catch (Throwable e1)
                {
                    e1.printStackTrace();
                }// end catch

            DbToolkit.clean(con, query);
        }// end finally
    }// end insert

    /**
     * Updates an IArrAnnuaireEntrepriseBean to the database.
     * 
     * @param bean
     *            Bean to update
     */
    protected void update(IArrAnnuaireEntrepriseBean bean)
        throws DataAccessException
    {
        // An unmodified bean triggers no event and no statement.
        if (!bean.isModified()) return;

        // Notify current instance to propagate the states' modification
        contentsChanged(TableEvent.UPDATE, bean);

        Connection con = null;
        PreparedStatement query = null;
        Boolean prevCommitAuto = null;

        try
        {
            // Getting the connection
            con = getConnection();

            // Setting Transaction
            if (doForceCommit())
            {
                prevCommitAuto = con.getAutoCommit();
                con.setAutoCommit(false);
            }// end if

            // Query
            String query1 = "UPDATE " + getTableName() + " SET ";
            // The SET list places ID_ENTREPRISE last, so here the key is parameter 11 while in
            // insert it is parameter 1.
            query = con.prepareStatement(query1
                + "NOM=?, TELEPHONE=?, FAX=?, EMAIL=?, ADRESSE=?, ACTIF=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?"
                + " WHERE ID_ENTREPRISE=?");

            // Filling the query
            prepareString(query, 1,
                IArrAnnuaireEntrepriseBean.Nom,
                bean.getNom());
            prepareString(query, 2,
                IArrAnnuaireEntrepriseBean.Telephone,
                bean.getTelephone());
            prepareString(query, 3,
                IArrAnnuaireEntrepriseBean.Fax,
                bean.getFax());
            prepareString(query, 4,
                IArrAnnuaireEntrepriseBean.Email,
                bean.getEmail());
            prepareString(query, 5,
                IArrAnnuaireEntrepriseBean.Adresse,
                bean.getAdresse());
            prepareBoolean(query, 6,
                IArrAnnuaireEntrepriseBean.Actif,
                bean.getActif());
            prepareString(query, 7,
                IArrAnnuaireEntrepriseBean.HoroAgentCreation,
                bean.getHoroAgentCreation());
            prepareDate(query, 8,
                IArrAnnuaireEntrepriseBean.HoroDateCreation,
                bean.getHoroDateCreation());
            prepareDate(query, 9,
                IArrAnnuaireEntrepriseBean.HoroDateModification,
                bean.getHoroDateModification());
            prepareString(query, 10,
                IArrAnnuaireEntrepriseBean.HoroAgentModification,
                bean.getHoroAgentModification());
            prepareString(query, 11,
                IArrAnnuaireEntrepriseBean.IdEntreprise,
                ((ArrAnnuaireEntrepriseOID)bean.getOID()).getIdEntreprise());

            // Executing the query
            query.execute();
            if (!con.getAutoCommit() && doForceCommit()) con.commit();

            bean.resetModified();
        }// end try
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving IArrAnnuaireEntrepriseBean", e);
        }// end catch
        finally
        {
            if (prevCommitAuto != null)
                try
                {
                    con.setAutoCommit(prevCommitAuto);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                }// end catch

            DbToolkit.clean(con, query);
        }// end finally
    }// end update

    /**
     * Deletes an IArrAnnuaireEntrepriseBean from the data base
     * 
     * @param bean
     *            Bean to delete
     */
    public void delete(IArrAnnuaireEntrepriseBean bean)
        throws DataAccessException
    {
        // A bean without an OID is rejected before any event is raised or connection opened.
        if (bean.getOID() == null)
            throw new DataAccessException("IArrAnnuaireEntrepriseBean must have an OID to be deleted");

        // Notify current instance to propagate the states' modification
        contentsChanged(TableEvent.DELETE, bean);

        Connection con = null;
        PreparedStatement ps = null;
        Boolean prevCommitAuto = null;

        try
        {
            // Getting the connection
            con = getConnection();

            // Setting Transaction
            if (doForceCommit())
            {
                prevCommitAuto = con.getAutoCommit();
                con.setAutoCommit(false);
            }// end if

            // Query
            ps = con.prepareStatement(
                "DELETE FROM "
                    + getTableName()
                    + " WHERE ID_ENTREPRISE=?");

            // Filling the query

            String idEntreprise =
                ((ArrAnnuaireEntrepriseOID)bean.getOID()).getIdEntreprise();

            // A null id is bound as SQL NULL; "ID_ENTREPRISE = NULL" matches no row, so nothing is
            // deleted.
            if (idEntreprise == null)
                ps.setNull(1, Types.VARCHAR);
            else
            {
                // Ids longer than 36 characters are cut to their first 36 before matching, e.g. a
                // 40-character id is looked up by its first 36 characters.
                if (idEntreprise.length() > 36)
                    idEntreprise = idEntreprise.substring(0, 36);

                ps.setString(1, idEntreprise);
            }// end else

            // Executing the query
            ps.execute();
            if (!con.getAutoCommit() && doForceCommit()) con.commit();
        }// end try
        catch (SQLException e)
        {
            throw new DataAccessException("Error while deleting IArrAnnuaireEntrepriseBean", e);
        }// end catch
        finally
        {
            if (prevCommitAuto != null)
                try
                {
                    con.setAutoCommit(prevCommitAuto);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                }// end catch

            DbToolkit.clean(con, ps);
        }// end finally
    }// end delete

    /**
     * Selects a list from the IArrAnnuaireEntrepriseBean table.
     * 
     * @return List List of IArrAnnuaireEntreprise found
     */
    public List get() throws DataAccessException
    {
        // Returns an empty list, never null, when the table has no rows.
        List result = new ArrayList();
        
        // Query/ResultSet hoder
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            // Getting the connection
            con = getConnection();

            // Statement & ResultSet Execution
            stmt = con.createStatement();
            // getDefaultOrderByClause() returns an empty string here, so the list comes back in
            // whatever order the database returns rows.
            rs = stmt.executeQuery(
                "SELECT "
                + getFieldList()
                + " FROM " + getTableName()
                + " " + getDefaultOrderByClause());

            // ResultSet decoding
            while (rs.next()) result.add(decode(rs));
        }// end try
        catch (SQLException sqlE)
        {
            throw new DataAccessException("Error while reading ArrAnnuaireEntreprise list", sqlE);
        }// end catch
        finally
        {
            // Closing disponible resources
            DbToolkit.clean(con, stmt, rs);
        }// end finally

        return result;
    }// end get

    /**
     * Selects an <code>IArrAnnuaireEntrepriseBean</code> from the database by
     * its OID.
     * 
     * @param oid
     *            ArrAnnuaireEntrepriseOID primary key of the bean
     * @return ArrAnnuaireEntrepriseBean Bean found (null in case of none)
     */
    public IArrAnnuaireEntrepriseBean get(OID oid)
        throws DataAccessException, InvalidOIDImplementationException
    {
        // Also rejects a null oid, since instanceof is false for null.
        if( !(oid instanceof ArrAnnuaireEntrepriseOID) )
            throw new InvalidOIDImplementationException(
                "Error while reading ArrAnnuaireEntreprise, ArrAnnuaireEntrepriseOID implementation is expected");
        
        ArrAnnuaireEntrepriseOID ourOID =
            (ArrAnnuaireEntrepriseOID)oid;
        
        // Query/ResultSet hoder
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // Getting the connection
            con = getConnection();

            // Query & ResultSet Execution
            ps = con.prepareStatement(
                "SELECT " + getFieldList()
                    + " FROM " + getTableName()
                    + " WHERE ID_ENTREPRISE=?");

            // Filling the ID_ENTREPRISE
            String idEntreprise = ourOID.getIdEntreprise();
            // A null id is bound as SQL NULL, which matches no row, so the lookup returns null.
            if (idEntreprise == null)
                ps.setNull(1, Types.VARCHAR);
            else
            {
                // Same 36-character cut as in delete, so both look up the same key for an
                // over-long id.
                if (idEntreprise.length() > 36)
                    idEntreprise = idEntreprise.substring(0, 36);

                ps.setString(1, idEntreprise);
            }// end else

            // Execution
            rs = ps.executeQuery();

            // ResultSet decoding if not null
            if (!rs.next()) return null;

            return decode(rs);
        }// end try
        catch (SQLException sqlE)
        {
            throw new DataAccessException(
                "Error while reading ArrAnnuaireEntreprise by OID ["+ourOID.toString()+"]", sqlE);
        }// end catch
        finally
        {
            // Closing disponible resources
            DbToolkit.clean(con, ps, rs);
        }// end finally
    }// end get

    /**
     * Function that deletes the content of the table <code>ARR_ANNUAIRE_ENTREPRISE</code>.
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;
        PreparedStatement ps = null;

        try
        {
            con = getConnection();
            // Runs with whatever auto-commit mode the connection has and raises no table event,
            // unlike delete().
            ps = con.prepareStatement("delete from " + getTableName());
            
            ps.executeUpdate();
        }// end try
        catch (SQLException sqlE)
        {
            throw new DataAccessException("Error while clearing ArrAnnuaireEntreprise", sqlE);
        }// end catch
        finally
        {
            DbToolkit.clean(con, ps);
        }// end finally
    }// end deleteAll

    /**
     * Gets the columns of this table.
     * 
     * @return Column[] Columns of this table
     */
    public Column[] getColumns()
    {
        // The column order matches getFieldList(), which puts the key first.
        return new Column[]{
            IArrAnnuaireEntrepriseBean.IdEntreprise,
            IArrAnnuaireEntrepriseBean.Nom,
            IArrAnnuaireEntrepriseBean.Telephone,
            IArrAnnuaireEntrepriseBean.Fax,
            IArrAnnuaireEntrepriseBean.Email,
            IArrAnnuaireEntrepriseBean.Adresse,
            IArrAnnuaireEntrepriseBean.Actif,
            IArrAnnuaireEntrepriseBean.HoroAgentCreation,
            IArrAnnuaireEntrepriseBean.HoroDateCreation,
            IArrAnnuaireEntrepriseBean.HoroDateModification,
            IArrAnnuaireEntrepriseBean.HoroAgentModification};
    }// end getColumns

    /**
     * See AbstractAccessor#insert(IDataResultSet)
     */
    public void insert(IDataResultSet drs) throws DataAccessException
    {
        // Column checking runs only in paranoid mode; otherwise the result set goes straight to
        // the superclass.
        if (isParanoid()) QueryUtil.assertColumns(drs, getColumns());

        super.insert(drs);
    }// end insert

    /**
     * See AbstractAccessor#updateOrInsert(IDataResultSet, boolean)
     */
    public void updateOrInsert(IDataResultSet drs, boolean immediateCommit)
        throws DataAccessException
    {
        if (isParanoid()) QueryUtil.assertColumns(drs, getColumns());

        super.updateOrInsert(drs, immediateCommit);
    }// end updateOrInsert

    /**
     * Notifies that bean state have changed.
     * 
     * @param event
     *            Event type describing changes
     * @param bean
     *            GenericBean whose contents changed
     */
    protected void contentsChanged(final int event, IArrAnnuaireEntrepriseBean bean)
    {
        // No event object is built unless notification is enabled.
        if (isNotifying())
            contentsChanged(new TableEvent(event, getTableName(), bean));
    }// end contentsChanged

    static Class iBeanFactoryClass;
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }// end try
        catch (ClassNotFoundException cnfE)
        {
            // A checked ClassNotFoundException is turned into an Error with the original as its
            // cause, so callers need not declare it.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfE);
        }// end catch
    }// end classForName
}// end AbstractArrAnnuaireEntrepriseBeanAccessor
