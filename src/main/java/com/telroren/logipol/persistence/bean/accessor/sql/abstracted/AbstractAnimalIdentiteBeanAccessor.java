/*
 * Maps rows of the ANIMAL_IDENTITE table to and from IAnimalIdentiteBean objects over JDBC,
 * building on AbstractAccessor for connections, UID generation, table events and the commit
 * policy. decode turns the current result row into a bean with its AnimalIdentiteOID; both get
 * methods use it, and createBean exposes it to the superclass. save chooses insert or update from
 * the OID state and stamps the creation and modification agent and time first. The insert, update
 * and delete methods each fire a TableEvent, may switch autocommit off while doForceCommit is set,
 * commit after executing, and restore the earlier autocommit value in finally. The column order in
 * getFieldList must stay aligned with the insert parameter indexes 1 to 23.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AnimalIdentiteOID;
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

/**
* This class is used to handle IAnimalIdentiteBean persistence in a SQL database.
*/
public abstract class AbstractAnimalIdentiteBeanAccessor extends AbstractAccessor implements
    IAbstractAnimalIdentiteBeanAccessor
{

    //*************************************************************************
    //  CONSTRUCTORS
    //*************************************************************************
    protected AbstractAnimalIdentiteBeanAccessor(IContext context)
    {
        // The context passed here is queried later for the bean factory in decode and for the
        // current agent in updateHorodatage.
        super(context);
    }

    //*************************************************************************
    //  ACCESSORS
    //*************************************************************************
    /**
     * {@inheritDoc}
     */
    public String getBeanId()
    {
        // The bean identifier is the same string as the table name.
        return "ANIMAL_IDENTITE";
    }

    /**
     * {@inheritDoc}
     */
    protected String getTableName()
    {
        // Every SQL statement in this class is built by concatenating this name, and TableEvents
        // carry it as their table.
        return "ANIMAL_IDENTITE";
    }

    /**
     * Serves as the column list of the INSERT and as the projection of both SELECT queries.
     * Position n in this list is bound to parameter n in insert, so reordering it without
     * renumbering the prepare calls shifts values into the wrong columns.
     */
    protected String getFieldList()
    {
        return "ID_IDENTITE, ID_QUALITE_ANIMAUX, ID_ANIMAL, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * Return a list of field to be used by as the select query projection.
     *
     * @return Returns all fields to be selected : ID_IDENTITE, ID_QUALITE_ANIMAUX, ID_ANIMAL, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION
     */
    protected String getAllFieldsList()
    {
        return "ID_IDENTITE, ID_QUALITE_ANIMAUX, ID_ANIMAL, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * Return an order by clause to be used by as the select query default.
     * 
     * @return Returns the order by clause to be used when select query is launched
     */
    protected String getDefaultOrderByClause()
    {
        // empty order by clause
        return "";
    }

    /**
     * Hook used by the superclass to build beans from rows it reads itself; it delegates to decode
     * so both paths map columns identically.
     */
    protected IBean createBean(ResultSet resultSet) throws SQLException
    {
        return decode(resultSet);
    }

    /**
     * Lazily resolved IBeanFactory class used as the lookup key into the context. The field is
     * static, so one value is shared by all instances and subclasses, and it is filled on the
     * first decode call.
     */
    static Class beanFactoryClass;

    /**
     * Reads columns by name rather than by position, so the projection order does not matter here,
     * only that every listed column is present. The primary key goes into a new OID and every
     * other column goes onto the bean.
     */
    protected IAnimalIdentiteBean decode(ResultSet resultSet) throws SQLException
    {
        // The conditional resolves the factory class once and stores it in the static cache; later
        // calls reuse the cached Class as the context key.
        IAnimalIdentiteBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createAnimalIdentiteBean();
        AnimalIdentiteOID oid = new AnimalIdentiteOID();
        String value;

        value = resultSet.getString("ID_IDENTITE");
        oid.setIdIdentite(value);

        value = resultSet.getString("ID_QUALITE_ANIMAUX");
        bean.setIdQualiteAnimaux(value);

        value = resultSet.getString("ID_ANIMAL");
        bean.setIdAnimal(value);

        value = resultSet.getString("CODE_PAYS");
        bean.setCodePays(value);

        value = resultSet.getString("ID_CIVILITE");
        bean.setIdCivilite(value);

        value = resultSet.getString("ID_RUE");
        bean.setIdRue(value);

        value = resultSet.getString("HORO_AGENT_CREATION");
        bean.setHoroAgentCreation(value);

        value = resultSet.getString("HORO_AGENT_MODIFICATION");
        bean.setHoroAgentModification(value);

        // Timestamps are converted to java.util.Date through DbToolkit before being set on the
        // bean; the same local variable is reused for all three date columns.
        Date date = null;

        date = DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION"));
        bean.setHoroDateCreation(date);

        date = DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION"));
        bean.setHoroDateModification(date);

        value = resultSet.getString("NUM_VOIE");
        bean.setNumVoie(value);

        value = resultSet.getString("LIBELLE_VOIE");
        bean.setLibelleVoie(value);

        value = resultSet.getString("COMPLEMENT_ADRESSE");
        bean.setComplementAdresse(value);

        value = resultSet.getString("CODE_POSTAL");
        bean.setCodePostal(value);

        value = resultSet.getString("VILLE");
        bean.setVille(value);

        value = resultSet.getString("NOM");
        bean.setNom(value);

        value = resultSet.getString("PRENOM");
        bean.setPrenom(value);

        value = resultSet.getString("TELEPHONE");
        bean.setTelephone(value);

        boolean boolV;

        // Per JDBC, getBoolean returns false for a SQL NULL, so a NULL in RUE_IS_LOCAL or
        // ADRESSE_INCONNUE becomes false on the bean.
        boolV = resultSet.getBoolean("RUE_IS_LOCAL");
        bean.setRueIsLocal(boolV);

        boolV = resultSet.getBoolean("ADRESSE_INCONNUE");
        bean.setAdresseInconnue(boolV);

        value = resultSet.getString("EMAIL");
        bean.setEmail(value);

        value = resultSet.getString("FAX");
        bean.setFax(value);

        date = DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_ANONYMISATION"));
        bean.setDateAnonymisation(date);

        // The OID is attached only after every column has been read, and resetModified then clears
        // any modified state left by the setter calls. save therefore skips the UPDATE for a
        // freshly loaded bean until something changes it.
        bean.setOID(oid);
        bean.resetModified();

        return bean;
    }

    /**
     * Save new bean or update existing one.
     * 
     * @param bean the bean to save or update
     * @exception DataAccessException if database access fails
     */
    public void save(IAnimalIdentiteBean bean) throws DataAccessException
    {
        // A bean with no OID, or with an OID flagged as new, is inserted; any other bean goes
        // through the update path.
        if (bean.getOID() == null || bean.getOID().isNew())
        { // new bean, perform an insert
            // The stamps are set before insert binds parameters 7 to 10, so the row is written
            // with the stamps from this call.
            updateHorodatage(true, bean);
            insert(bean);
        }
        else
        { // bean is not new => update => check modified attribute
            // Returning before updateHorodatage leaves the modification date and agent untouched
            // when nothing changed, so a plain re-save does not bump them.
            if (!bean.isModified()) return; // => abort
            updateHorodatage(false, bean);
            update(bean);
        }
        // insert and update already reset the flag on success; if either throws, this line is
        // skipped and the bean stays modified.
        bean.resetModified();
    }

    /**
     * Requires the context to hold an Agent under "currentAgent" whose OID is an AgentOID; the
     * cast and dereference fail otherwise. For a creation at instant T by agent A, both the
     * creation and the modification fields get T and A; an update sets only the modification pair.
     */
    protected void updateHorodatage(boolean creation, IAnimalIdentiteBean bean)
    {
        // Update the horodatage before inserting or updating
        Agent agent = (Agent)getContext().get("currentAgent");
        // A single Date instance is used so that the creation and modification times are identical
        // on insert.
        Date now = new Date();
        String strAgent = ((AgentOID) agent.getOID()).getIdAgent();

        if (creation)
        {
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(strAgent);
        }
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(strAgent);
    }

    /**
     * Insert new bean in the database table.
     * 
     * @param bean bean to save or update (must be persistent)
     * @exception DataAccessException if a database access error occurs
     */
    protected void insert(IAnimalIdentiteBean bean) throws DataAccessException
    {
        // The event is fired before the connection is opened, so listeners are notified even if
        // the INSERT later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection connection = null;
        PreparedStatement statement = null;
        InputStream in = null;
        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            // With forced commit the connection is put into manual-commit mode and the previous
            // mode is kept in autoCommit, which stays null otherwise and so also tells finally
            // whether there is anything to restore.
            if (doForceCommit())
            {
                // put in "inTransaction" mode, but remember current state
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String fields = getFieldList();

            // Twenty-three placeholders, one per column in getFieldList.
            statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            AnimalIdentiteOID oid;
            String newID = null;
            oid = (AnimalIdentiteOID) bean.getOID();
            // An identifier already present on the OID is reused; otherwise generateUID supplies
            // one, bound directly and written back into the existing OID so the caller sees the
            // new key.
            if (oid != null && oid.getIdIdentite() != null)
            {
                prepareString(statement, 1, IAnimalIdentiteBean.IdIdentite, oid.getIdIdentite());
            }
            else
            {
                newID = generateUID();
                statement.setString(1, newID);
                if (oid != null)
                {
                    oid.setIdIdentite(newID);
                }
            }

            prepareString(statement, 2, IAnimalIdentiteBean.IdQualiteAnimaux, bean.getIdQualiteAnimaux());
            prepareString(statement, 3, IAnimalIdentiteBean.IdAnimal, bean.getIdAnimal());
            prepareString(statement, 4, IAnimalIdentiteBean.CodePays, bean.getCodePays());
            prepareString(statement, 5, IAnimalIdentiteBean.IdCivilite, bean.getIdCivilite());
            prepareString(statement, 6, IAnimalIdentiteBean.IdRue, bean.getIdRue());
            prepareString(statement, 7, IAnimalIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 8, IAnimalIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 9, IAnimalIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 10, IAnimalIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 11, IAnimalIdentiteBean.NumVoie, bean.getNumVoie());
            prepareString(statement, 12, IAnimalIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(statement, 13, IAnimalIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(statement, 14, IAnimalIdentiteBean.CodePostal, bean.getCodePostal());
            prepareString(statement, 15, IAnimalIdentiteBean.Ville, bean.getVille());
            prepareString(statement, 16, IAnimalIdentiteBean.Nom, bean.getNom());
            prepareString(statement, 17, IAnimalIdentiteBean.Prenom, bean.getPrenom());
            prepareString(statement, 18, IAnimalIdentiteBean.Telephone, bean.getTelephone());
            prepareBoolean(statement, 19, IAnimalIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(statement, 20, IAnimalIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(statement, 21, IAnimalIdentiteBean.Email, bean.getEmail());
            prepareString(statement, 22, IAnimalIdentiteBean.Fax, bean.getFax());
            prepareDate(statement, 23, IAnimalIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

            // The OID is marked not new only after the statement succeeds, so a failed insert
            // leaves the bean to be inserted again on the next save.
            statement.execute();
            // Commits only when this method owns the transaction; if autocommit was already off
            // without forced commit, committing is left to whoever owns the connection.
            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
            // A bean that had no OID gets a new one with the generated id, so a later save on it
            // goes through update. An existing OID is marked not new for the same reason.
            if (oid == null)
            {
                // generate and associate new oid with object
                oid = new AnimalIdentiteOID();
                oid.setIdIdentite(newID);
                bean.setOID(oid);
            }
            else
            {
                oid.setNew(false);
            }
            bean.resetModified();
        }
        catch (SQLException e)
        {
            // SQL errors are wrapped in DataAccessException; the finally block still restores
            // autocommit and releases resources.
            throw new DataAccessException("Error while saving IAnimalIdentiteBean", e);
        }
        finally
        {
            // restore autocommit
            if (autoCommit != null)
            {
                // A failure while restoring autocommit is only printed, so it cannot replace an
                // exception already propagating from the try block.
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            if (in != null)
            { // clean input stream if needed
                try
                {
                    in.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            // Releases the statement and the connection obtained from getConnection.
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Update an existing bean in the database table corresponding to its OID.
     * 
     * @param bean bean to save or update (must have an associated OID and be modified)
     * @exception DataAccessException if a database access error occurs
     */
    protected void update(IAnimalIdentiteBean bean) throws DataAccessException
    {
        // Repeats the guard in save, so a direct call on an unmodified bean fires no event and
        // issues no SQL.
        if (!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);

        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            if (doForceCommit())
            {
                // put in "inTransaction" mode, but remember current state
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String req1 = "UPDATE " + getTableName() + " SET ";
            // The key column appears only in the WHERE clause, so it is bound last as parameter 23
            // after the 22 SET values.
            statement = connection.prepareStatement(req1 + "ID_QUALITE_ANIMAUX=?, ID_ANIMAL=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?" + " WHERE ID_IDENTITE=?");

            prepareString(statement, 1, IAnimalIdentiteBean.IdQualiteAnimaux, bean.getIdQualiteAnimaux());
            prepareString(statement, 2, IAnimalIdentiteBean.IdAnimal, bean.getIdAnimal());
            prepareString(statement, 3, IAnimalIdentiteBean.CodePays, bean.getCodePays());
            prepareString(statement, 4, IAnimalIdentiteBean.IdCivilite, bean.getIdCivilite());
            prepareString(statement, 5, IAnimalIdentiteBean.IdRue, bean.getIdRue());
            prepareString(statement, 6, IAnimalIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 7, IAnimalIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 8, IAnimalIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 9, IAnimalIdentiteBean.HoroDateModification, bean.getHoroDateModification());
            prepareString(statement, 10, IAnimalIdentiteBean.NumVoie, bean.getNumVoie());
            prepareString(statement, 11, IAnimalIdentiteBean.LibelleVoie, bean.getLibelleVoie());
            prepareString(statement, 12, IAnimalIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
            prepareString(statement, 13, IAnimalIdentiteBean.CodePostal, bean.getCodePostal());
            prepareString(statement, 14, IAnimalIdentiteBean.Ville, bean.getVille());
            prepareString(statement, 15, IAnimalIdentiteBean.Nom, bean.getNom());
            prepareString(statement, 16, IAnimalIdentiteBean.Prenom, bean.getPrenom());
            prepareString(statement, 17, IAnimalIdentiteBean.Telephone, bean.getTelephone());
            prepareBoolean(statement, 18, IAnimalIdentiteBean.RueIsLocal, bean.getRueIsLocal());
            prepareBoolean(statement, 19, IAnimalIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
            prepareString(statement, 20, IAnimalIdentiteBean.Email, bean.getEmail());
            prepareString(statement, 21, IAnimalIdentiteBean.Fax, bean.getFax());
            prepareDate(statement, 22, IAnimalIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
            // Assumes the bean carries a non-null AnimalIdentiteOID; a null OID throws before the
            // statement executes.
            prepareString(statement, 23, IAnimalIdentiteBean.IdIdentite, ((AnimalIdentiteOID) bean.getOID()).getIdIdentite());
            statement.execute();

            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
            // Leaves the OID's new flag as it is; only insert changes it.
            bean.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving IAnimalIdentiteBean", e);
        }
        finally
        {
            // restore autocommit
            if (autoCommit != null)
            {
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Delete bean from the database table corresponding to its OID.
     * 
     * @param bean bean to delete
     * @exception DataAccessException if a database access error occurs
     */
    public void delete(IAnimalIdentiteBean bean) throws DataAccessException
    {
        // Checked before any event or connection work, so a bean without an OID fails fast without
        // notifying listeners.
        if (bean.getOID() == null)
        {
            throw new DataAccessException("IAnimalIdentiteBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);

        Connection connection = null;
        PreparedStatement statement = null;

        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            if (doForceCommit())
            {
                // put in "inTransaction" mode, but remember current state
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_IDENTITE=?");
            {
                // An identifier longer than 36 characters is cut to its first 36 before binding; a
                // 40-character id binds characters 1 to 36. A null id binds SQL NULL, which
                // matches no row under "=", so nothing is deleted.
                String textID = ((AnimalIdentiteOID) bean.getOID()).getIdIdentite();
                if (textID == null)
                    statement.setNull(1, Types.VARCHAR);
                else
                {
                    if (textID.length() > 36)
                    {
                        textID = textID.substring(0, 36);
                    }
                    statement.setString(1, textID);
                }
            }
            statement.execute();
            // As in insert, the commit happens only when this method switched autocommit off
            // itself.
            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while deleting IAnimalIdentiteBean", e);
        }
        finally
        {
            // restore autocommit
            if (autoCommit != null)
            {
                try
                {
                    connection.setAutoCommit(autoCommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Return a list of all bean accessed through this accessor.
     * 
     * @return the list of all bean accessed through this accessor.
     * @exception DataAccessException if a database access error occurs
     */
    public List get() throws DataAccessException
    {
        // Every row of the table is decoded into a new bean, and an empty table yields an empty
        // list rather than null.
        List list = new ArrayList();

        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try
        {
            connection = getConnection();

            statement = connection.createStatement();
            // getDefaultOrderByClause returns an empty string here, so rows come back in whatever
            // order the database chooses; subclasses can override it to add ordering.
            resultSet = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (resultSet.next())
            {
                list.add(decode(resultSet));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading AnimalIdentite list", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement, resultSet);
        }

        return list;
    }

    /**
     * Return an AnimalIdentite bean from its OID.
     * 
     * @param oid oid of the bean to return
     * @return the bean, or null if none matches the oid
     * @exception DataAccessException if a database access error occurs
     * @exception InvalidOIDImplementationException if the oid is not associated
     *                with this accessor bean type
     */
    public IAnimalIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // instanceof is false for null, so a null oid also ends in
        // InvalidOIDImplementationException rather than a NullPointerException.
        if (!(oid instanceof AnimalIdentiteOID))
        {
            throw new InvalidOIDImplementationException("Error while reading AnimalIdentite, AnimalIdentiteOID implementation is expected");
        }
        AnimalIdentiteOID aoid = (AnimalIdentiteOID) oid;

        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try
        {
            connection = getConnection();

            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_IDENTITE=?");

            {
                // Uses the same 36-character truncation and NULL binding as delete, so a null id
                // always returns null.
                String textID = aoid.getIdIdentite();
                if (textID == null)
                    statement.setNull(1, Types.VARCHAR);
                else
                {
                    if (textID.length() > 36)
                    {
                        textID = textID.substring(0, 36);
                    }
                    statement.setString(1, textID);
                }
            }
            resultSet = statement.executeQuery();
            // Only the first matching row is decoded; no row gives null rather than an exception.
            if (resultSet.next())
                return decode(resultSet);
            else
                return null;
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading AnimalIdentite by OID [" + aoid.toString() + "]", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement, resultSet);
        }
    }

    /**
     * Delete all stored bean.
     * 
     * @exception DataAccessException if database access fails
     */
    public void deleteAll() throws DataAccessException
    {
        // Fires no TableEvent and does not touch autocommit, so whether the DELETE is committed
        // depends on the connection's current mode.
        Connection connection = null;
        PreparedStatement statement = null;
        try
        {
            connection = getConnection();
            statement = connection.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while clearing AnimalIdentite", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Gets the accessed bean columns.
     * 
     * @return An array containing all columns
     */
    public Column[] getColumns()
    {
        // Lists the columns in the same order as getFieldList; the paranoid checks in the data-set
        // methods below validate against this array.
        return new Column[] {IAnimalIdentiteBean.IdIdentite, IAnimalIdentiteBean.IdQualiteAnimaux, IAnimalIdentiteBean.IdAnimal,
            IAnimalIdentiteBean.CodePays, IAnimalIdentiteBean.IdCivilite, IAnimalIdentiteBean.IdRue, IAnimalIdentiteBean.HoroAgentCreation, IAnimalIdentiteBean.HoroAgentModification,
            IAnimalIdentiteBean.HoroDateCreation, IAnimalIdentiteBean.HoroDateModification, IAnimalIdentiteBean.NumVoie, IAnimalIdentiteBean.LibelleVoie, IAnimalIdentiteBean.ComplementAdresse,
            IAnimalIdentiteBean.CodePostal, IAnimalIdentiteBean.Ville, IAnimalIdentiteBean.Nom, IAnimalIdentiteBean.Prenom, IAnimalIdentiteBean.Telephone, IAnimalIdentiteBean.RueIsLocal,
            IAnimalIdentiteBean.AdresseInconnue, IAnimalIdentiteBean.Email, IAnimalIdentiteBean.Fax, IAnimalIdentiteBean.DateAnonymisation};
    }

    public void insert(IDataResultSet dataSet) throws DataAccessException
    {
        // When paranoid mode is on, the data set's columns are checked against getColumns before
        // the superclass performs the generic insert.
        if (isParanoid()) QueryUtil.assertColumns(dataSet, getColumns());
        super.insert(dataSet);
    }

    public void updateOrInsert(IDataResultSet dataSet, boolean clear) throws DataAccessException
    {
        // Applies the same column check before the superclass runs its update-or-insert with the
        // given clear flag.
        if (isParanoid()) QueryUtil.assertColumns(dataSet, getColumns());
        super.updateOrInsert(dataSet, clear);
    }

    /**
     * Builds a TableEvent for this table only while notification is enabled, so no event object is
     * created when nobody is notified.
     */
    protected void contentsChanged(int eventType, IAnimalIdentiteBean source)
    {
        if ((isNotifying()))
        {
            contentsChanged(new TableEvent(eventType, getTableName(), source));
        }
    }

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError that keeps the
     * original as its cause, so callers such as decode need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
