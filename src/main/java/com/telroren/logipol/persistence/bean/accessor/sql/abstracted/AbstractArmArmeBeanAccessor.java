/*
 * Reads and writes ARM_ARME rows as IArmArmeBean objects over JDBC, mapping each of the thirteen
 * columns to a bean property. Reads go through decode, which builds a bean from the current
 * ResultSet row and clears its modified flag. Writes go through save, which stamps the audit
 * fields from the context's current agent and then picks insert or update from the OID state. Each
 * write optionally fires a TableEvent first, then, when doForceCommit is on, turns autocommit off,
 * commits after executing, and restores the connection's previous autocommit setting in the
 * finally block.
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
import com.telroren.logipol.model.bean.IArmArmeBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmArmeBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmArmeOID;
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
 * This class is the base class for all SQL implementations of IAbstractArmArmeBeanAccessor interface. 
 */ 

public abstract class AbstractArmArmeBeanAccessor
    extends AbstractAccessor
    implements IAbstractArmArmeBeanAccessor {
	/**
	 * Lazily filled by decode with the IBeanFactory class and then reused; being static, it is
	 * shared by every instance and subclass of this accessor.
	 */
	static Class beanFactoryClass;

  
    protected AbstractArmArmeBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Identifier string for this accessor's beans; it is the same text as the table name.
     */
    public String getBeanId() {
        return "ARM_ARME";
    }

    protected String getTableName() {
        return "ARM_ARME";
    }

    /**
     * The column order here must match the thirteen placeholders bound in insert, since the INSERT
     * statement lists these fields and binds parameters 1 to 13 in this order.
     */
    protected String getFieldList() {
        return "ID_ARME, ID_TYPE_ARME, ID_CALIBRE, ID_ARM_CATEGORIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, MATRICULE, MARQUE, DATE_ACHAT, DATE_ABANDON, ID_ETAT_ARME";
    }

    /**
     * Holds the same thirteen columns, in the same order, as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_ARME, ID_TYPE_ARME, ID_CALIBRE, ID_ARM_CATEGORIE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, MATRICULE, MARQUE, DATE_ACHAT, DATE_ABANDON, ID_ETAT_ARME";
    }

    /**
     * Empty by default, so get() issues no ORDER BY and the row order is whatever the database
     * returns; subclasses can override it to supply a clause.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Hook used by the inherited generic code to turn a row into a bean; it only delegates to
     * decode.
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected IArmArmeBean decode(ResultSet rs) throws SQLException {
        // The factory class is resolved once and cached in beanFactoryClass, then used as the key
        // to look up the factory instance in the context.
        IBeanFactory fact = (IBeanFactory)m_context.get(beanFactoryClass == null ? beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory") : beanFactoryClass);
        IArmArmeBean bean = fact.createArmArmeBean();
        ArmArmeOID oid = new ArmArmeOID();
        String key = rs.getString("ID_ARME");
        // The key goes into a fresh OID rather than the bean, and the OID is attached only after
        // all fields are set.
        oid.setIdArme(key);
        bean.setIdTypeArme(rs.getString("ID_TYPE_ARME"));
        bean.setIdCalibre(rs.getString("ID_CALIBRE"));
        bean.setIdArmCategorie(rs.getString("ID_ARM_CATEGORIE"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        // Timestamp columns go through DbToolkit.getTimestampAsDate so the bean holds Date values
        // for the four date fields.
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setMatricule(rs.getString("MATRICULE"));
        bean.setMarque(rs.getString("MARQUE"));
        bean.setDateAchat(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ACHAT")));
        bean.setDateAbandon(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ABANDON")));
        bean.setIdEtatArme(rs.getString("ID_ETAT_ARME"));
        bean.setOID(oid);
        // Clearing the flag last means a freshly loaded bean counts as unchanged, so a later save
        // without edits does nothing.
        bean.resetModified();
        return bean;
    }

    public void save(IArmArmeBean bean) throws DataAccessException {
        // A missing OID or one still marked new means the row does not exist yet, so both creation
        // and modification audit fields are stamped before inserting.
        if (bean.getOID() == null || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        }
        else if (bean.isModified()){
           // Existing rows are written only when something changed, and only the modification
           // audit fields are refreshed.
           updateHorodatage(false, bean);
           update(bean);
        }
        else {
           // no change : nothing to do
           return;
        }
        // Reached only after an insert or update; the no-change branch returns before this line.
        bean.resetModified();
    }
    
    
     /**
     * Update horodatage fields (HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION) 
     */
    protected void updateHorodatage(boolean creation, IArmArmeBean bean){
        // Requires an Agent stored under "currentAgent" in the context whose OID is an AgentOID;
        // the agent's id becomes the audit user.
        Agent currentAgent =(Agent)(getContext().get("currentAgent"));
        // One Date instance serves both pairs, so on creation the creation and modification
        // timestamps are identical.
        Date date = new Date();
        String currentUser = ((AgentOID)(currentAgent.getOID())).getIdAgent();
        // With creation true all four audit fields are set; with false only HORO_DATE_MODIFICATION
        // and HORO_AGENT_MODIFICATION change, and the creation pair keeps its loaded values.
        if (creation){
            bean.setHoroDateCreation(date);
            bean.setHoroAgentCreation(currentUser);
        }
        bean.setHoroDateModification(date);
        bean.setHoroAgentModification(currentUser);
    }

    protected void insert(IArmArmeBean bean) throws DataAccessException {

        // The event is raised before the connection is opened, so listeners are told even if the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        InputStream octetsContraste = null;
        Boolean currentAutoCommit = null;

        try {
            // init db connection
            conn = getConnection();
            // The previous autocommit value is saved only when commits are forced, and the finally
            // block restores it only in that case.
            if (doForceCommit()) {
                currentAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            // insert bean in database
            String fields = getFieldList();
            stmt =
               conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");

            ArmArmeOID oid = (ArmArmeOID)bean.getOID();
            String newKeyValue = null;

            // if OID is filled, use the provided value otherwise generate new guid
            if (oid == null || oid.getIdArme() == null) {
                // A generated key is written back into an existing OID at once; when there is no
                // OID, the key is kept in newKeyValue and attached after the insert succeeds.
                newKeyValue = generateUID();
                stmt.setString(1, newKeyValue);
                if (oid != null) oid.setIdArme(newKeyValue);
            }
            else {
                prepareString(stmt, 1, IArmArmeBean.IdArme, oid.getIdArme());
            }

            // insert remaining fields
            prepareString(stmt, 2, IArmArmeBean.IdTypeArme, bean.getIdTypeArme()	);
            // Parameters 2 to 13 follow the getFieldList order after ID_ARME at position 1.
            prepareString(stmt, 3, IArmArmeBean.IdCalibre, bean.getIdCalibre()	);
            prepareString(stmt, 4, IArmArmeBean.IdArmCategorie, bean.getIdArmCategorie()	);
            prepareString(stmt, 5, IArmArmeBean.HoroAgentCreation, bean.getHoroAgentCreation()	);
            prepareString(stmt, 6, IArmArmeBean.HoroAgentModification, bean.getHoroAgentModification()	);
            prepareDate(stmt, 7, IArmArmeBean.HoroDateCreation, bean.getHoroDateCreation()	);
            prepareDate(stmt, 8, IArmArmeBean.HoroDateModification, bean.getHoroDateModification()	);
            prepareString(stmt, 9, IArmArmeBean.Matricule, bean.getMatricule()	);
            prepareString(stmt, 10, IArmArmeBean.Marque, bean.getMarque()	);
            prepareDate(stmt, 11, IArmArmeBean.DateAchat, bean.getDateAchat()	);
            prepareDate(stmt, 12, IArmArmeBean.DateAbandon, bean.getDateAbandon()	);
            prepareString(stmt, 13, IArmArmeBean.IdEtatArme, bean.getIdEtatArme()	);

            stmt.execute();

            // commit changes if needed
            if (!conn.getAutoCommit() && doForceCommit()) {
                // When doForceCommit is on, autocommit was switched off above, so this commits;
                // otherwise commit is left to whatever mode the connection already had.
                conn.commit();
            }

            // refresh OID for new bean
            if (oid == null) {
                // The no-OID case from above ends here: the bean gets a new OID carrying the
                // generated key.
                oid = new ArmArmeOID();
                oid.setIdArme(newKeyValue);
                bean.setOID(oid);
            }
            else {
			   // Marking the OID as no longer new makes the next save of this bean take the update
			   // path.
			   oid.setNew(false);
            }

            // reset ModifiedFlag
            bean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IArmArmeBean", e);
        }
        finally {
			// Puts the connection back in its original autocommit mode; a failure here is printed
			// rather than thrown so it does not hide the main outcome.
			if (currentAutoCommit != null) {
				try {
					conn.setAutoCommit(currentAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}

			if (octetsContraste != null) {
				try {
					octetsContraste.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			// Releases the statement and connection whether or not the insert succeeded.
			DbToolkit.clean(conn, stmt);
        }
    }

    protected void update(IArmArmeBean bean) throws DataAccessException {

        // Save already checks this, but update is protected and can be called directly, so
        // unchanged beans are skipped here too.
        if (!bean.isModified()) {
            return;
        }

        contentsChanged(TableEvent.UPDATE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean currentAutoCommit = null;

        try {
            // init db connection
            conn = getConnection();
            if (doForceCommit()) {
                currentAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            // build update statement
            String fields =  "UPDATE " + getTableName() + " SET ";

            // Every non-key column is rewritten, including the creation audit fields, which keep
            // the values loaded from the row.
            stmt =
                conn.prepareStatement(	fields +
										"ID_TYPE_ARME=?, ID_CALIBRE=?, ID_ARM_CATEGORIE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, MATRICULE=?, MARQUE=?, DATE_ACHAT=?, DATE_ABANDON=?, ID_ETAT_ARME=?" +
										" WHERE ID_ARME=?");

            // fill update statement parameters
            prepareString(stmt, 1, IArmArmeBean.IdTypeArme, bean.getIdTypeArme()	);
            // Parameters 1 to 12 follow the SET list order, and the key is bound last at 13 for
            // the WHERE clause.
            prepareString(stmt, 2, IArmArmeBean.IdCalibre, bean.getIdCalibre()	);
            prepareString(stmt, 3, IArmArmeBean.IdArmCategorie, bean.getIdArmCategorie()	);
            prepareString(stmt, 4, IArmArmeBean.HoroAgentCreation, bean.getHoroAgentCreation()	);
            prepareString(stmt, 5, IArmArmeBean.HoroAgentModification, bean.getHoroAgentModification()	);
            prepareDate(stmt, 6, IArmArmeBean.HoroDateCreation, bean.getHoroDateCreation()	);
            prepareDate(stmt, 7, IArmArmeBean.HoroDateModification, bean.getHoroDateModification()	);
            prepareString(stmt, 8, IArmArmeBean.Matricule, bean.getMatricule()	);
            prepareString(stmt, 9, IArmArmeBean.Marque, bean.getMarque()	);
            prepareDate(stmt, 10, IArmArmeBean.DateAchat, bean.getDateAchat()	);
            prepareDate(stmt, 11, IArmArmeBean.DateAbandon, bean.getDateAbandon()	);
            prepareString(stmt, 12, IArmArmeBean.IdEtatArme, bean.getIdEtatArme()	);

            // Assumes the bean's OID is an ArmArmeOID; any other OID type fails on this cast.
            prepareString(stmt, 13, IArmArmeBean.IdArme, ((ArmArmeOID)bean.getOID()).getIdArme());

            stmt.execute();

            // commit changes if needed
            if (!conn.getAutoCommit() && doForceCommit()) {
                // Commits only under forced-commit mode, matching insert.
                conn.commit();
            }

            // reset ModifiedFlag
            bean.resetModified();
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while saving IArmArmeBean", e);
        }
        finally {
			if (currentAutoCommit != null) {
				try {
					conn.setAutoCommit(currentAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}

			DbToolkit.clean(conn, stmt);
        }
    }

    public void delete(IArmArmeBean bean) throws DataAccessException {
        // Only a null OID is rejected; an OID with a null key passes and is bound as SQL NULL
        // below.
        if (bean.getOID() == null) {
            throw new DataAccessException("IArmArmeBean must have an OID to be deleted");
        }

        // As in insert, the DELETE event is raised before any database work.
        contentsChanged(TableEvent.DELETE, bean);

        Connection conn = null;
        PreparedStatement stmt = null;
        Boolean currentAutoCommit = null;

        try {
            // init db connection
            conn = getConnection();
            if (doForceCommit()) {
                currentAutoCommit = conn.getAutoCommit();
                conn.setAutoCommit(false);
            }

            // build SQL DELETE statement
            String fields =  "DELETE FROM " + getTableName();

            stmt =
                conn.prepareStatement(fields + " WHERE ID_ARME=?");

            // fill statement parameter
            String value = ((ArmArmeOID)bean.getOID()).getIdArme();
            // Binding NULL makes the WHERE comparison unknown for every row, so nothing is
            // deleted.
            if (value == null)
                stmt.setNull(1, Types.VARCHAR);
            else {
                // Keys longer than 36 characters are cut to their first 36, so a 40-character key
                // is matched on its leading 36 only.
                if (value.length() > 36)
                    value = value.substring(0, 36);
                stmt.setString(1, value);
            }

            // execute SQL DELETE statement
            stmt.execute();

            // commit changes if needed
            if (!conn.getAutoCommit() && doForceCommit()) {
                conn.commit();
            }
        }
        catch (SQLException e) {
            throw new DataAccessException("Error while deleting IArmArmeBean", e);
        }
        finally {
			if (currentAutoCommit != null) {
				try {
					conn.setAutoCommit(currentAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}

			DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Returns every row decoded into beans; an empty table gives an empty list.
     */
    public List get() throws DataAccessException {
        List result = new ArrayList();

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            // With the default empty order clause the query ends in a trailing space, which the
            // database accepts.
            rs =
                stmt.executeQuery(
                    "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (rs.next()) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArmArme list", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }

        return result;
    }

    public IArmArmeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Only ArmArmeOID carries the ID_ARME key this lookup needs, so other OID types are
        // refused before any connection is opened.
        if (!(oid instanceof ArmArmeOID)) {
            throw new InvalidOIDImplementationException("Error while reading ArmArme, ArmArmeOID implementation is expected");
        }
        ArmArmeOID loid = (ArmArmeOID)oid;

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            stmt =
                conn.prepareStatement(
                    "SELECT "
                        + getFieldList()
                        + " FROM "
                        + getTableName()
                        + " WHERE ID_ARME=?");

            // fill statement parameter
            String value = loid.getIdArme();
            if (value == null)
                stmt.setNull(1, Types.VARCHAR);
            else {
                // Applies the same 36-character truncation as delete, so both methods resolve an
                // over-long key to the same row.
                if (value.length() > 36)
                    value = value.substring(0, 36);
                stmt.setString(1, value);
            }

            // execute statement
            rs = stmt.executeQuery();

            // Only the first matching row is decoded; no match returns null rather than throwing.
            if (rs.next()) {
                return decode(rs);
            }
            else {
                return null;
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArmArme by OID [" + loid.toString() + "]", e);
        } finally {
            DbToolkit.clean(conn, stmt, rs);
        }
    }

    /**
     * Removes every row in one statement without firing a TableEvent and without the forced-commit
     * handling the bean methods use.
     */
    public void deleteAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement stmt = null;

        try {
            conn = getConnection();
            stmt =
                conn.prepareStatement(
                    "delete from " + getTableName());

            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ArmArme", e);
        } finally {
            DbToolkit.clean(conn, stmt);
        }
    }

    /**
     * Column descriptors in the same order as getFieldList; the two bulk methods below check
     * incoming result sets against this array.
     */
    public Column[] getColumns() {
        return new Column[] { IArmArmeBean.IdArme, IArmArmeBean.IdTypeArme, IArmArmeBean.IdCalibre, IArmArmeBean.IdArmCategorie, IArmArmeBean.HoroAgentCreation, IArmArmeBean.HoroAgentModification, IArmArmeBean.HoroDateCreation, IArmArmeBean.HoroDateModification, IArmArmeBean.Matricule, IArmArmeBean.Marque, IArmArmeBean.DateAchat, IArmArmeBean.DateAbandon, IArmArmeBean.IdEtatArme };
    }

    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against this table's columns
        // before the inherited bulk insert runs.
        if (isParanoid()) {
           QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.insert(dataResultSet);
    }

    /**
     * Same column check as the bulk insert, then the inherited code updates matching rows and,
     * when insertIfMissing is true, inserts the others.
     */
    public void updateOrInsert(IDataResultSet dataResultSet, boolean insertIfMissing) throws DataAccessException {
        if (isParanoid()) {
           QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.updateOrInsert(dataResultSet, insertIfMissing);
    }
    
    protected void contentsChanged(int eventType, IArmArmeBean bean){
        // Events are built and dispatched only while notification is on; otherwise the call does
        // nothing.
        if (isNotifying()){
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }

    // loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class classForName(String name) {
        // initCause returns a Throwable, hence the cast back to NoClassDefFoundError before
        // throwing.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
