/*
 * Reads and writes rows of the ARR_CATALOGUE_ARTICLE table over JDBC and maps each row to an
 * IArrCatalogueArticleBean whose OID holds the ID_CATALOGUE_ARTICLE key. save stamps creation or
 * modification data from the context's current agent. It then sends the bean to insert when the
 * OID is missing or new, and to update otherwise. Every read passes through decode, which clears
 * the bean's modified flag. The write methods raise a TableEvent before touching the database.
 * When doForceCommit holds, they run in a manual transaction and restore the connection's
 * auto-commit mode afterwards.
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
import com.telroren.logipol.model.bean.IArrCatalogueArticleBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrCatalogueArticleBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrCatalogueArticleOID;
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

public abstract class AbstractArrCatalogueArticleBeanAccessor extends AbstractAccessor implements IAbstractArrCatalogueArticleBeanAccessor {

    /** Constructor  */
    protected AbstractArrCatalogueArticleBeanAccessor (IContext context ) {
        super ( context );
    }

    public String getBeanId() {
		return "ARR_CATALOGUE_ARTICLE";
    }

	/* ------------------------------------------
	* Utility functions
	* ------------------------------------------ */
    /** return data table name  */
    protected String getTableName() {
        return "ARR_CATALOGUE_ARTICLE";
    }

	/** return default javaType to dataBaseField mapping string*/
	protected String getFieldList() {
        // This column order fixes the placeholder positions in insert, from 1 for
        // ID_CATALOGUE_ARTICLE to 10 for ID_CATALOGUE_ARRETE, and matches getColumns. Reordering
        // one without the others binds values to the wrong columns.
        return  "ID_CATALOGUE_ARTICLE, "  +
				"TITRE, "  +
				"TEXTE, "  +
				"NUM_ORDRE, "  +
				"ACTIF, "  +
				"HORO_AGENT_CREATION, "  +
				"HORO_DATE_CREATION, "  +
				"HORO_DATE_MODIFICATION, "  +
				"HORO_AGENT_MODIFICATION, "  +
				"ID_CATALOGUE_ARRETE";

    }

	/** return field list*/
	protected String getAllFieldsList() {
        // Same ten columns in the same order as getFieldList.
        return  "ID_CATALOGUE_ARTICLE, " +
				"TITRE, " +
				"TEXTE, " +
				"NUM_ORDRE, " +
				"ACTIF, " +
				"HORO_AGENT_CREATION, " +
				"HORO_DATE_CREATION, " +
				"HORO_DATE_MODIFICATION, " +
				"HORO_AGENT_MODIFICATION, " +
				"ID_CATALOGUE_ARRETE";
	}

    protected String getDefaultOrderByClause() {
        // Empty, so get() runs its SELECT with no ORDER BY and rows come back in whatever order
        // the database gives; a subclass can override this to add one.
        return "";
    }

	/** Return the bean created from the rs current position */
	protected IBean createBean ( ResultSet rs) throws SQLException{
		// Delegates to decode, so rows read through this hook get the same mapping and cleared
		// modified flag as the get methods.
		return decode(rs);
	}

    /** Return an IArrCatalogueArticleBean bean supplied by a ResultSet based query  */
    protected IArrCatalogueArticleBean decode(ResultSet rs) throws SQLException {
        // The bean instance comes from the IBeanFactory registered in the context; only the key
        // goes into a fresh OID, and every other column is set on the bean.
        IArrCatalogueArticleBean arrCatalogueArticle = ((IBeanFactory)m_context.get(IBeanFactory.class)).createArrCatalogueArticleBean();
        ArrCatalogueArticleOID oid = new ArrCatalogueArticleOID();

        oid.setIdCatalogueArticle(rs.getString("ID_CATALOGUE_ARTICLE"));
        arrCatalogueArticle.setTitre(rs.getString("TITRE"));
        arrCatalogueArticle.setTexte(rs.getString("TEXTE"));
        // JDBC getLong and getBoolean return 0 and false for SQL NULL, so a NULL NUM_ORDRE or
        // ACTIF loads as 0 or false.
        arrCatalogueArticle.setNumOrdre(rs.getLong("NUM_ORDRE"));
        arrCatalogueArticle.setActif(rs.getBoolean("ACTIF"));
		arrCatalogueArticle.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));

		arrCatalogueArticle.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		arrCatalogueArticle.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		arrCatalogueArticle.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		arrCatalogueArticle.setIdCatalogueArrete(rs.getString("ID_CATALOGUE_ARRETE"));

        arrCatalogueArticle.setOID(oid);
		// The setters above run before this call, so the bean is handed back flagged unmodified
		// and save returns early for a loaded bean nobody changed.
		arrCatalogueArticle.resetModified();
        return arrCatalogueArticle;
    }


	/** save an ArrCatalogueArticle bean  */
	public void save(IArrCatalogueArticleBean arrCatalogueArticle) throws DataAccessException {
		// An existing, not-new OID means the row is already stored: an unmodified bean returns
		// with no database work, and a modified one gets a fresh modification stamp and goes to
		// update. A null or new OID takes the insert path with both creation and modification
		// stamps.
		if(arrCatalogueArticle.getOID() != null && !arrCatalogueArticle.getOID().isNew()) {
            		if(!arrCatalogueArticle.isModified()) return;
			// ------ Update Horodatage -------------------------------------
			updateHorodatage(false, arrCatalogueArticle);
			update(arrCatalogueArticle);
		} else {
                    updateHorodatage(true, arrCatalogueArticle);
                    insert(arrCatalogueArticle);
        }
        // If insert or update throws, this line is skipped and the bean keeps its modified flag.
        arrCatalogueArticle.resetModified();
	}


	/** update an ArrCatalogueArticle bean horodatage (created by and last modified by) */
	protected void updateHorodatage(boolean creation, IArrCatalogueArticleBean arrCatalogueArticle) {
		// Requires an Agent under the context key currentAgent whose OID is an AgentOID. A missing
		// agent or a null OID fails here before any database work.
		Agent currentAgent = (Agent)getContext().get("currentAgent");
		// One Date serves both stamps, so a newly created bean gets identical creation and
		// modification dates and agents.
		Date now = new Date();
		String oidAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();

		if(creation){
			arrCatalogueArticle.setHoroDateCreation(now);
			arrCatalogueArticle.setHoroAgentCreation(oidAgent);
		}
		arrCatalogueArticle.setHoroDateModification(now);
		arrCatalogueArticle.setHoroAgentModification(oidAgent);
	}

    /** Insert an ArrCatalogueArticle bean  */
    protected void insert(IArrCatalogueArticleBean arrCatalogueArticle) throws DataAccessException {
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even if the SQL then fails.
		contentsChanged(TableEvent.INSERT, arrCatalogueArticle);
		Connection con = null;
        PreparedStatement statement = null;
		InputStream is = null;
        Boolean autoCommit = null;


        try {
            con = getConnection();
            // The previous auto-commit mode is saved only in doForceCommit mode; otherwise
            // autoCommit stays null, which tells the finally block there is nothing to restore.
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fields = getFieldList();
            statement = con.prepareStatement("INSERT INTO " + getTableName()
                + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?)");

            ArrCatalogueArticleOID oid = (ArrCatalogueArticleOID)arrCatalogueArticle.getOID();
            // When the bean has no OID or its OID has no id, a generated UID is bound as parameter
            // 1, and an existing OID object takes that UID at once; otherwise the stored id is
            // bound through prepareString. For example, a bean with a null OID gets the UID bound
            // here and a new OID built from it after execute succeeds.
            String uid = null;			if(oid == null || oid.getIdCatalogueArticle() == null) { uid = generateUID(); statement.setString(1, uid);
            // Parameters 2 to 10 follow the getFieldList order from TITRE to ID_CATALOGUE_ARRETE.
            if(oid != null) oid.setIdCatalogueArticle(uid); } else { prepareString(statement, 1, IArrCatalogueArticleBean.IdCatalogueArticle, oid.getIdCatalogueArticle()); }			prepareString(statement, 2, IArrCatalogueArticleBean.Titre, arrCatalogueArticle.getTitre());
			prepareString(statement, 3, IArrCatalogueArticleBean.Texte, arrCatalogueArticle.getTexte());
			prepareLong(statement, 4, IArrCatalogueArticleBean.NumOrdre, arrCatalogueArticle.getNumOrdre());
			prepareBoolean(statement, 5, IArrCatalogueArticleBean.Actif, arrCatalogueArticle.getActif());
			prepareString(statement, 6, IArrCatalogueArticleBean.HoroAgentCreation, arrCatalogueArticle.getHoroAgentCreation());
			prepareDate(statement, 7, IArrCatalogueArticleBean.HoroDateCreation, arrCatalogueArticle.getHoroDateCreation());
			prepareDate(statement, 8, IArrCatalogueArticleBean.HoroDateModification, arrCatalogueArticle.getHoroDateModification());
			prepareString(statement, 9, IArrCatalogueArticleBean.HoroAgentModification, arrCatalogueArticle.getHoroAgentModification());
			prepareString(statement, 10, IArrCatalogueArticleBean.IdCatalogueArrete, arrCatalogueArticle.getIdCatalogueArrete());
			statement.execute();
            // Auto-commit was just turned off in doForceCommit mode, so this commits only in that
            // mode; otherwise the connection's own commit policy applies.
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }


            // A bean that arrived without an OID only now gets one carrying the generated UID. One
            // that had an OID is marked not new, so its next save takes the update path.
            if(oid == null) {
                ArrCatalogueArticleOID newOid = new ArrCatalogueArticleOID();
                newOid.setIdCatalogueArticle(uid);
                arrCatalogueArticle.setOID(newOid);
            } else {
                oid.setNew(false);
            }
            arrCatalogueArticle.resetModified();

        } catch (SQLException e) {
            // Any SQL failure, including one from commit, becomes a DataAccessException. An
            // existing OID may by then already hold the generated UID but stays marked new.
            throw new DataAccessException("Error while saving IArrCatalogueArticleBean", e);
        } finally {
            // Restores the saved auto-commit mode before DbToolkit.clean releases the connection;
            // a failure here is only printed, so the original exception still propagates.
            if(autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
			if(is != null) {
				try {
					is.close();
				} catch(Throwable tr) {
					tr.printStackTrace();
				}
			}
            DbToolkit.clean(con, statement);
        }

    }


	/** Update an ArrCatalogueArticle bean  */
	protected void update(IArrCatalogueArticleBean arrCatalogueArticle) throws DataAccessException {
        // Returns with no event and no SQL when the bean is unmodified, also for subclass callers
        // that bypass save.
        if(!arrCatalogueArticle.isModified()) return;
        contentsChanged(TableEvent.UPDATE, arrCatalogueArticle);

        Connection con = null;
        PreparedStatement statement = null;
        Boolean autoCommit = null;

        try {
            con = getConnection();
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String query = "UPDATE " + getTableName() + " SET ";
            // The key is left out of SET and used only in WHERE, so parameter 10 is the OID id and
            // the other nine follow the getFieldList order without the key.
            statement = con.prepareStatement(query
								+ "TITRE=?, "
								+ "TEXTE=?, "
								+ "NUM_ORDRE=?, "
								+ "ACTIF=?, "
								+ "HORO_AGENT_CREATION=?, "
								+ "HORO_DATE_CREATION=?, "
								+ "HORO_DATE_MODIFICATION=?, "
								+ "HORO_AGENT_MODIFICATION=?, "
								+ "ID_CATALOGUE_ARRETE=?" + " WHERE ID_CATALOGUE_ARTICLE=?");

			prepareString(statement, 1, IArrCatalogueArticleBean.Titre, arrCatalogueArticle.getTitre());
			prepareString(statement, 2, IArrCatalogueArticleBean.Texte, arrCatalogueArticle.getTexte());
			prepareLong(statement, 3, IArrCatalogueArticleBean.NumOrdre, arrCatalogueArticle.getNumOrdre());
			prepareBoolean(statement, 4, IArrCatalogueArticleBean.Actif, arrCatalogueArticle.getActif());
			prepareString(statement, 5, IArrCatalogueArticleBean.HoroAgentCreation, arrCatalogueArticle.getHoroAgentCreation());
			prepareDate(statement, 6, IArrCatalogueArticleBean.HoroDateCreation, arrCatalogueArticle.getHoroDateCreation());
			prepareDate(statement, 7, IArrCatalogueArticleBean.HoroDateModification, arrCatalogueArticle.getHoroDateModification());
			prepareString(statement, 8, IArrCatalogueArticleBean.HoroAgentModification, arrCatalogueArticle.getHoroAgentModification());
			prepareString(statement, 9, IArrCatalogueArticleBean.IdCatalogueArrete, arrCatalogueArticle.getIdCatalogueArrete());
			// The OID is cast with no null check, so update requires the bean to carry an
			// ArrCatalogueArticleOID.
			prepareString(statement, 10, IArrCatalogueArticleBean.IdCatalogueArticle, ((ArrCatalogueArticleOID)arrCatalogueArticle.getOID()).getIdCatalogueArticle());
			// If no row has this key, execute still completes without error and the bean is reset
			// below as if it had been written.
			statement.execute();
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }

            arrCatalogueArticle.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IArrCatalogueArticleBean", e);
        } finally {
            if(autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, statement);
        }
	}

	/** Delete an ArrCatalogueArticle bean  */
	public void delete(IArrCatalogueArticleBean arrCatalogueArticle) throws DataAccessException {
		// Only a null OID is rejected. An OID with a null id is bound as SQL NULL below, and since
		// a comparison with NULL is never true, no row is deleted.
		if (arrCatalogueArticle.getOID() == null)
			throw new DataAccessException("IArrCatalogueArticleBean must have an OID to be deleted");

		contentsChanged(TableEvent.DELETE, arrCatalogueArticle);

		Connection con = null;
		PreparedStatement statement = null;
        Boolean autoCommit = null;

        try {
            con = getConnection();
            if(doForceCommit()) {
                autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            statement = con.prepareStatement( "DELETE FROM " + getTableName() + " WHERE ID_CATALOGUE_ARTICLE=?");

			String oidIdCatalogueArticle = ((ArrCatalogueArticleOID)arrCatalogueArticle.getOID()).getIdCatalogueArticle();
			if (oidIdCatalogueArticle == null)
				statement.setNull(1, Types.VARCHAR);
			else {
				// Keys longer than 36 characters are cut to their first 36 before binding, so a
				// 40-character id is matched on its first 36 characters; get(OID) makes the same
				// cut.
				if (oidIdCatalogueArticle.length() > 36) {
					oidIdCatalogueArticle = oidIdCatalogueArticle.substring(0, 36);
				}
				statement.setString(1, oidIdCatalogueArticle);
			}

			statement.execute();

            		if(!con.getAutoCommit() && doForceCommit()) {
                		con.commit();
            		}
        } catch (SQLException e ) {
            throw new DataAccessException("Error while deleting IArrCatalogueArticleBean", e);
        } finally {
            if(autoCommit != null) {
                try {
                    con.setAutoCommit(autoCommit.booleanValue());
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, statement);
        }
    }


	/** Get all ArrCatalogueArticle bean sorted with default order  */
	public List get() throws DataAccessException {
        // The query has no parameters, so a plain Statement is used. The raw List holds one
        // IArrCatalogueArticleBean per row and is empty, not null, for an empty table.
        List listArrCatalogueArticle = new ArrayList();
        Connection con      = null;
		Statement Statement = null;
        ResultSet rs        = null;
        try {
            con = getConnection();
			Statement = con.createStatement();

            StringBuffer query = new StringBuffer();
            query.append("SELECT ")
                 .append(getFieldList())
                 .append(" FROM ")
                 .append(getTableName())
				 .append(" ")
				 .append(getDefaultOrderByClause());

            rs = Statement.executeQuery(query.toString());
            // Each row goes through decode, so every returned bean has its own new OID and a
            // cleared modified flag.
            while (rs.next())
                listArrCatalogueArticle.add(decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArrCatalogueArticle list", e);
        } finally {
            DbToolkit.clean(con, Statement, rs);
        }
        return listArrCatalogueArticle;
	}

	/** Get an ArrCatalogueArticle bean object - OID has to be ArrCatalogueArticleOID implementation  */
	public IArrCatalogueArticleBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, null included, is rejected before a connection is taken.
		if (!(oid instanceof ArrCatalogueArticleOID))
			throw new InvalidOIDImplementationException("Error while reading ArrCatalogueArticle, ArrCatalogueArticleOID implementation is expected");

		ArrCatalogueArticleOID concreteOID = (ArrCatalogueArticleOID)oid;

		Connection con = null;
		PreparedStatement  statement = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            statement = con.prepareStatement("SELECT "
								+ getFieldList()
								+ " FROM " + getTableName()
									+ " WHERE ID_CATALOGUE_ARTICLE=?");

			String oidIdCatalogueArticle = concreteOID.getIdCatalogueArticle();
			if (oidIdCatalogueArticle == null)
				statement.setNull(1, Types.VARCHAR);
			else {
				if (oidIdCatalogueArticle.length() > 36) {
					oidIdCatalogueArticle = oidIdCatalogueArticle.substring(0, 36);
				}
				statement.setString(1, oidIdCatalogueArticle);
			}

            rs = statement.executeQuery();
			// Only the first matching row is decoded; the finally block still runs after this
			// return and releases the connection, statement and result set.
			if (rs.next())
               return decode(rs);
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading ArrCatalogueArticle by OID ["+concreteOID.toString()+"]", e);
        } finally {
            DbToolkit.clean(con, statement, rs);
        }

		// Reached when no row matched, so callers get null for an unknown key.
		return null;
    }

	/** Delete all ArrCatalogueArticle rows  */
    public void deleteAll() throws DataAccessException{
        Connection con      = null;
        PreparedStatement statement = null;
        try {
            con = getConnection();
            // Unlike the bean methods, this raises no TableEvent and does not touch auto-commit
            // even when doForceCommit holds.
            statement = con.prepareStatement("delete from " + getTableName());
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing ArrCatalogueArticle", e);
        } finally {
            DbToolkit.clean(con, statement);
        }
    }

    public Column[] getColumns() {
        // Ten entries in the getFieldList order; in paranoid mode the IDataResultSet methods below
        // check incoming columns against this array.
        Column[] columns = new Column[10];
        columns[0] = IArrCatalogueArticleBean.IdCatalogueArticle;
        columns[1] = IArrCatalogueArticleBean.Titre;
        columns[2] = IArrCatalogueArticleBean.Texte;
        columns[3] = IArrCatalogueArticleBean.NumOrdre;
        columns[4] = IArrCatalogueArticleBean.Actif;
        columns[5] = IArrCatalogueArticleBean.HoroAgentCreation;
        columns[6] = IArrCatalogueArticleBean.HoroDateCreation;
        columns[7] = IArrCatalogueArticleBean.HoroDateModification;
        columns[8] = IArrCatalogueArticleBean.HoroAgentModification;
        columns[9] = IArrCatalogueArticleBean.IdCatalogueArrete;
        return columns;
    }

    /** Insert a dataResultSet */
    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against getColumns before the base
        // class inserts the rows; otherwise the base insert runs without that check.
        if(isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
    	super.insert(dataResultSet);
    }

    /** Update or insert the rows of a dataResultSet */
    public void updateOrInsert(IDataResultSet dataResultSet, boolean strict) throws DataAccessException {
        if(isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
    	super.updateOrInsert(dataResultSet, strict);
    }

	/**
	 * Wraps the bean in a TableEvent for this table only when isNotifying is on; type is the
	 * TableEvent constant passed by insert, update or delete.
	 */
	protected void contentsChanged(int type, IArrCatalogueArticleBean bean) {
        if(isNotifying()) {
            contentsChanged(new TableEvent(type, getTableName(), bean) );
        }
	}

}
