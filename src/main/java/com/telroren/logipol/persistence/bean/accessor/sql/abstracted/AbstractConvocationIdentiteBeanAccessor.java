/*
 * Maps rows of the CONVOCATION_IDENTITE table to IConvocationIdentiteBean objects and back through
 * JDBC, building on AbstractAccessor, which supplies connections, parameter binding, notification
 * and commit policy. Reads go through decode, which turns the current result-set row into a bean
 * with a separate ConvocationIdentiteOID key. The save method picks insert or update from the
 * OID's state and the bean's modified flag. When doForceCommit is on, insert, update and delete
 * switch auto-commit off, commit themselves and restore the previous mode in finally. The 17
 * columns appear in the same order in getFieldList, the INSERT bindings and getColumns.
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
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractConvocationIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ConvocationIdentiteOID;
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
 * Abstract implementation for IConvocationIdentiteBeanAccessor. The table
 * CONVOCATION_IDENTITE must have the following fields: <I> <PRE>
 *  ID_IDENTITE
 *  CODE_PAYS
 *  ID_CIVILITE
 *  ID_RUE
 *  NUM_VOIE
 *  LIBELLE_VOIE
 *  COMPLEMENT_ADRESSE
 *  CODE_POSTAL
 *  VILLE
 *  NOM
 *  PRENOM
 *  TELEPHONE
 *  RUE_IS_LOCAL
 *  ADRESSE_INCONNUE
 *  EMAIL
 *  FAX
 *  DATE_ANONYMISATION
 *  </PRE> </I>
 */
public abstract class AbstractConvocationIdentiteBeanAccessor extends AbstractAccessor implements
        IAbstractConvocationIdentiteBeanAccessor
{

    /**
     * The context is passed to AbstractAccessor; decode later looks up the bean factory in
     * m_context, so the context must hold an IBeanFactory under that interface's Class.
     */
    protected AbstractConvocationIdentiteBeanAccessor(IContext context)
    {
        super(context);
    }

    @Override
    public String getBeanId()
    {
        // Returns the same string as getTableName, so the bean id and the table name are
        // identical.
        return "CONVOCATION_IDENTITE";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getTableName()
     */
    @Override
    protected String getTableName()
    {
        return "CONVOCATION_IDENTITE";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
     */
    @Override
    protected String getFieldList()
    {
        // Order matters: insert binds parameters 1 to 17 by position in exactly this order. SELECT
        // queries reuse this list, but decode reads columns by name, so order does not matter
        // there.
        return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList()
     */
    @Override
    protected String getAllFieldsList()
    {
        // Same 17 columns as getFieldList, so the "all fields" view adds no extra columns for this
        // table.
        return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
    }

    /**
     * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
     */
    @Override
    protected String getDefaultOrderByClause()
    {
        // Empty, so get() ends its query with a bare space and the database returns rows in
        // whatever order it chooses.
        return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException
    {
        // Delegates to decode so the base class's generic read paths build the same beans as this
        // class's own queries.
        return decode(rs);
    }

    /**
     * Builds a bean from the current row of the result set.
     */
    protected IConvocationIdentiteBean decode(ResultSet rs) throws SQLException
    {
        // The factory's Class is resolved once and cached in the static iBeanFactoryClass; the
        // conditional assigns it on the first call only, and classForName turns a missing class
        // into an Error.
        IConvocationIdentiteBean convocationIdentiteBean = ((IBeanFactory)m_context.get(iBeanFactoryClass != null ? iBeanFactoryClass
                : (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")))).createConvocationIdentiteBean();
        // The primary key lives in this OID object, not in a bean field; it is attached to the
        // bean only after all other fields are set.
        ConvocationIdentiteOID oid = new ConvocationIdentiteOID();
        oid.setIdIdentite(rs.getString("ID_IDENTITE"));
        convocationIdentiteBean.setCodePays(rs.getString("CODE_PAYS"));
        convocationIdentiteBean.setIdCivilite(rs.getString("ID_CIVILITE"));
        convocationIdentiteBean.setIdRue(rs.getString("ID_RUE"));
        convocationIdentiteBean.setNumVoie(rs.getString("NUM_VOIE"));
        convocationIdentiteBean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
        convocationIdentiteBean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
        convocationIdentiteBean.setCodePostal(rs.getString("CODE_POSTAL"));
        convocationIdentiteBean.setVille(rs.getString("VILLE"));
        convocationIdentiteBean.setNom(rs.getString("NOM"));
        convocationIdentiteBean.setPrenom(rs.getString("PRENOM"));
        convocationIdentiteBean.setTelephone(rs.getString("TELEPHONE"));
        // JDBC getBoolean yields false for SQL NULL, so a NULL flag column reads back as false.
        convocationIdentiteBean.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
        convocationIdentiteBean.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
        convocationIdentiteBean.setEmail(rs.getString("EMAIL"));
        convocationIdentiteBean.setFax(rs.getString("FAX"));
        // getTimestamp returns null for SQL NULL; the value is handed to DbToolkit for conversion
        // to a Date.
        convocationIdentiteBean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
        convocationIdentiteBean.setOID(oid);
        // Clearing the modified flag after the setters makes a freshly read bean count as
        // unchanged, so a later save writes nothing until a field changes.
        convocationIdentiteBean.resetModified();
        return convocationIdentiteBean;
    }

    public void save(IConvocationIdentiteBean convocationIdentiteBean) throws DataAccessException
    {
        // A null OID or one flagged new means the row does not exist yet, so it is inserted; an
        // existing, unmodified bean returns early without touching the database or firing an
        // event.
        if ((convocationIdentiteBean.getOID() == null) || (convocationIdentiteBean.getOID().isNew()))
        {
            insert(convocationIdentiteBean);
        }
        else
        {
            if (!convocationIdentiteBean.isModified())
            {
                return;
            }
            update(convocationIdentiteBean);
        }
        // Reached after either branch; insert and update have already cleared the flag on success,
        // so this repeats that step.
        convocationIdentiteBean.resetModified();
    }

    protected void insert(IConvocationIdentiteBean convocationIdentiteBean) throws DataAccessException
    {
        // The change event is offered before any database work, so listeners hear of the insert
        // even if the statement later fails.
        contentsChanged(TableEvent.INSERT, convocationIdentiteBean);
        Connection connection = null;
        PreparedStatement statement = null;

        InputStream inputStream = null;
        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            // The previous auto-commit value is saved in a Boolean; leaving it null tells the
            // finally block there is nothing to restore.
            if (doForceCommit())
            {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String fields = getFieldList();
            // Seventeen placeholders, one per column of getFieldList, bound below in that same
            // order.
            statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ")" + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ConvocationIdentiteOID oid = (ConvocationIdentiteOID)convocationIdentiteBean.getOID();
            String uid = null;
            // An id already set on the OID is used as the key; otherwise generateUID supplies one,
            // which is bound directly and copied into the OID when there is one.
            if ((oid != null) && (oid.getIdIdentite() != null))
            {
                prepareString(statement, 1, IConvocationIdentiteBean.IdIdentite, oid.getIdIdentite());
            }
            else
            {
                uid = generateUID();
                statement.setString(1, uid);
                if (oid != null)
                {
                    oid.setIdIdentite(uid);
                }
            }
            prepareString(statement, 2, IConvocationIdentiteBean.CodePays, convocationIdentiteBean.getCodePays());
            prepareString(statement, 3, IConvocationIdentiteBean.IdCivilite, convocationIdentiteBean.getIdCivilite());
            prepareString(statement, 4, IConvocationIdentiteBean.IdRue, convocationIdentiteBean.getIdRue());
            prepareString(statement, 5, IConvocationIdentiteBean.NumVoie, convocationIdentiteBean.getNumVoie());
            prepareString(statement, 6, IConvocationIdentiteBean.LibelleVoie, convocationIdentiteBean.getLibelleVoie());
            prepareString(statement, 7, IConvocationIdentiteBean.ComplementAdresse, convocationIdentiteBean.getComplementAdresse());
            prepareString(statement, 8, IConvocationIdentiteBean.CodePostal, convocationIdentiteBean.getCodePostal());
            prepareString(statement, 9, IConvocationIdentiteBean.Ville, convocationIdentiteBean.getVille());
            prepareString(statement, 10, IConvocationIdentiteBean.Nom, convocationIdentiteBean.getNom());
            prepareString(statement, 11, IConvocationIdentiteBean.Prenom, convocationIdentiteBean.getPrenom());
            prepareString(statement, 12, IConvocationIdentiteBean.Telephone, convocationIdentiteBean.getTelephone());
            prepareBoolean(statement, 13, IConvocationIdentiteBean.RueIsLocal, convocationIdentiteBean.getRueIsLocal());
            prepareBoolean(statement, 14, IConvocationIdentiteBean.AdresseInconnue, convocationIdentiteBean.getAdresseInconnue());
            prepareString(statement, 15, IConvocationIdentiteBean.Email, convocationIdentiteBean.getEmail());
            prepareString(statement, 16, IConvocationIdentiteBean.Fax, convocationIdentiteBean.getFax());
            prepareDate(statement, 17, IConvocationIdentiteBean.DateAnonymisation, convocationIdentiteBean.getDateAnonymisation());
            statement.execute();
            // With auto-commit switched off by the forced-commit branch, this commits the single
            // INSERT; if forcing is off the caller's connection mode governs commit.
            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
            // A bean that arrived with no OID gets a new one carrying the generated id; an
            // existing OID is marked not new, so the next save on this bean goes to update.
            if (oid == null)
            {
                oid = new ConvocationIdentiteOID();
                oid.setIdIdentite(uid);
                convocationIdentiteBean.setOID(oid);
            }
            else
            {
                oid.setNew(false);
            }
            convocationIdentiteBean.resetModified();

        }
        catch (SQLException e)
        {
            // On failure the OID may already hold a generated id from the else branch above, but
            // the row was not written and the OID stays flagged new.
            throw new DataAccessException("Error while saving " + "IConvocationIdentiteBean", e);
        }
        finally
        {
            // Restores the caller's auto-commit mode even when the statement failed; a failure
            // here is only printed so it cannot mask the original exception.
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
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            // Releases the statement and connection in every outcome.
            DbToolkit.clean(connection, statement);
        }
    }

    protected void update(IConvocationIdentiteBean convocationIdentiteBean) throws DataAccessException
    {
        // Repeats save's check so that direct callers also skip unchanged beans, and no UPDATE
        // event is fired for them.
        if (!convocationIdentiteBean.isModified())
        {
            return;
        }
        contentsChanged(TableEvent.UPDATE, convocationIdentiteBean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            if (doForceCommit())
            {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            // SET lists the 16 non-key columns in getFieldList order, so each binding index below
            // is one less than in insert; the key is bound last, as parameter 17.
            statement = connection.prepareStatement(sql + "CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?"
                    + " WHERE ID_IDENTITE=?");
            prepareString(statement, 1, IConvocationIdentiteBean.CodePays, convocationIdentiteBean.getCodePays());
            prepareString(statement, 2, IConvocationIdentiteBean.IdCivilite, convocationIdentiteBean.getIdCivilite());
            prepareString(statement, 3, IConvocationIdentiteBean.IdRue, convocationIdentiteBean.getIdRue());
            prepareString(statement, 4, IConvocationIdentiteBean.NumVoie, convocationIdentiteBean.getNumVoie());
            prepareString(statement, 5, IConvocationIdentiteBean.LibelleVoie, convocationIdentiteBean.getLibelleVoie());
            prepareString(statement, 6, IConvocationIdentiteBean.ComplementAdresse, convocationIdentiteBean.getComplementAdresse());
            prepareString(statement, 7, IConvocationIdentiteBean.CodePostal, convocationIdentiteBean.getCodePostal());
            prepareString(statement, 8, IConvocationIdentiteBean.Ville, convocationIdentiteBean.getVille());
            prepareString(statement, 9, IConvocationIdentiteBean.Nom, convocationIdentiteBean.getNom());
            prepareString(statement, 10, IConvocationIdentiteBean.Prenom, convocationIdentiteBean.getPrenom());
            prepareString(statement, 11, IConvocationIdentiteBean.Telephone, convocationIdentiteBean.getTelephone());
            prepareBoolean(statement, 12, IConvocationIdentiteBean.RueIsLocal, convocationIdentiteBean.getRueIsLocal());
            prepareBoolean(statement, 13, IConvocationIdentiteBean.AdresseInconnue, convocationIdentiteBean.getAdresseInconnue());
            prepareString(statement, 14, IConvocationIdentiteBean.Email, convocationIdentiteBean.getEmail());
            prepareString(statement, 15, IConvocationIdentiteBean.Fax, convocationIdentiteBean.getFax());
            prepareDate(statement, 16, IConvocationIdentiteBean.DateAnonymisation, convocationIdentiteBean.getDateAnonymisation());
            // The OID must be a non-null ConvocationIdentiteOID: a null OID throws
            // NullPointerException and another OID type throws ClassCastException, neither wrapped
            // as DataAccessException.
            prepareString(statement, 17, IConvocationIdentiteBean.IdIdentite, ((ConvocationIdentiteOID)convocationIdentiteBean.getOID()).getIdIdentite());
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
            // Cleared only after the statement ran; a failed update leaves the bean marked
            // modified so a retry will write it again.
            convocationIdentiteBean.resetModified();
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while saving " + "IConvocationIdentiteBean", e);
        }
        finally
        {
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

    public void delete(IConvocationIdentiteBean convocationIdentiteBean) throws DataAccessException
    {
        // Checked before the event is fired, so a bean without an OID produces neither a
        // notification nor a database call.
        if (convocationIdentiteBean.getOID() == null)
        {
            throw new DataAccessException("IConvocationIdentiteBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, convocationIdentiteBean);
        Connection connection = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;
        try
        {
            connection = getConnection();
            if (doForceCommit())
            {
                autoCommit = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_IDENTITE=?");
            // A null id is bound as SQL NULL; since ID_IDENTITE=NULL is never true in SQL, such a
            // delete removes no rows.
            String s = ((ConvocationIdentiteOID)convocationIdentiteBean.getOID()).getIdIdentite();
            if (s == null)
            {
                statement.setNull(1, 12);
            }
            else
            {
                // Ids longer than 36 characters are cut to their first 36, so a 40-character id
                // matches the row whose key equals its first 36 characters.
                if (s.length() > 36)
                {
                    s = s.substring(0, 36);
                }
                statement.setString(1, s);
            }
            statement.execute();
            if (!connection.getAutoCommit() && doForceCommit())
            {
                connection.commit();
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while deleting " + "IConvocationIdentiteBean", e);
        }
        finally
        {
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
     * Reads every row with a plain Statement, since the query has no parameters; an empty table
     * gives an empty list, never null, and each element is a bean built by decode.
     */
    public List get() throws DataAccessException
    {
        List res = new ArrayList();
        Connection connection = null;
        Statement statement = null;
        ResultSet rs = null;
        try
        {
            connection = getConnection();
            statement = connection.createStatement();
            rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next())
            {
                res.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading ConvocationIdentite list", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement, rs);
        }
        return res;
    }

    public IConvocationIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
    {
        // A null OID also fails instanceof, so it too is rejected with
        // InvalidOIDImplementationException before any connection is opened.
        if (!(oid instanceof ConvocationIdentiteOID))
        {
            throw new InvalidOIDImplementationException("Error while reading ConvocationIdentite" + ", ConvocationIdentiteOID implementation is expected");
        }
        IConvocationIdentiteBean res = null;
        ConvocationIdentiteOID convocationIdentiteOid = (ConvocationIdentiteOID)oid;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try
        {
            connection = getConnection();
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_IDENTITE=?");
            // Key binding follows the same rules as delete: null becomes SQL NULL, which matches
            // no row, and over-long ids are cut to 36 characters.
            String s = convocationIdentiteOid.getIdIdentite();
            if (s == null)
            {
                statement.setNull(1, 12);
            }
            else
            {
                if (s.length() > 36)
                {
                    s = s.substring(0, 36);
                }
                statement.setString(1, s);
            }
            rs = statement.executeQuery();
            // Only the first row is decoded; if none matches, the method returns null rather than
            // throwing.
            if (rs.next())
            {
                res = decode(rs);
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading ConvocationIdentite by OID [" + convocationIdentiteOid.toString() + "]", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement, rs);
        }
        return res;
    }

    /**
     * Unlike delete, this fires no TableEvent and does not apply the forced-commit handling, so it
     * commits according to the connection's own mode.
     */
    public void deleteAll() throws DataAccessException
    {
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
            throw new DataAccessException("Error while clearing ConvocationIdentite", e);
        }
        finally
        {
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * A new array is built on each call, in the same column order as getFieldList; the paranoid
     * checks in the two methods below compare incoming result sets against it.
     */
    public Column[] getColumns()
    {
        return new Column[] { IConvocationIdentiteBean.IdIdentite, IConvocationIdentiteBean.CodePays, IConvocationIdentiteBean.IdCivilite,
                IConvocationIdentiteBean.IdRue, IConvocationIdentiteBean.NumVoie, IConvocationIdentiteBean.LibelleVoie, IConvocationIdentiteBean.ComplementAdresse,
                IConvocationIdentiteBean.CodePostal, IConvocationIdentiteBean.Ville, IConvocationIdentiteBean.Nom, IConvocationIdentiteBean.Prenom, IConvocationIdentiteBean.Telephone,
                IConvocationIdentiteBean.RueIsLocal, IConvocationIdentiteBean.AdresseInconnue, IConvocationIdentiteBean.Email, IConvocationIdentiteBean.Fax,
                IConvocationIdentiteBean.DateAnonymisation, };
    }

    public void insert(IDataResultSet resultSet) throws DataAccessException
    {
        // In paranoid mode the incoming result set's columns are checked against this table's
        // before the base class writes anything.
        if (isParanoid())
        {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.insert(resultSet);
    }

    public void updateOrInsert(IDataResultSet resultSet, boolean forceInsert) throws DataAccessException
    {
        if (isParanoid())
        {
            // Same column check as insert, applied before the base class decides between updating
            // and inserting, with forceInsert passed through unchanged.
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.updateOrInsert(resultSet, forceInsert);
    }

    // contentsChanged
    //------------------------------------------------------------
    protected void contentsChanged(int updateType, IConvocationIdentiteBean convocationIdentiteBean)
    {
        // The TableEvent is only built when notification is on, so a silent accessor allocates
        // nothing per write.
        if (isNotifying())
        {
            contentsChanged(new TableEvent(updateType, getTableName(), convocationIdentiteBean));
        }
    }

    /**
     * Holds the IBeanFactory Class once decode has resolved it; null until then, and shared by
     * every instance of every subclass.
     */
    static Class iBeanFactoryClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrows as NoClassDefFoundError, an Error, keeping the ClassNotFoundException as
            // its cause, so decode can fail without declaring another checked exception.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
