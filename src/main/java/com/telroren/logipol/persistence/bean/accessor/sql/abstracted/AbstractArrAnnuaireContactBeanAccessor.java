/*
 * Maps rows of the ARR_ANNUAIRE_CONTACT table to IArrAnnuaireContactBean objects and back over
 * JDBC. save picks insert or update from the bean's OID, stamps the audit fields from the
 * "currentAgent" held in the context, then binds every column into a prepared statement; every
 * read goes through decode. insert, update and delete first call contentsChanged. When
 * doForceCommit is true, they switch auto-commit off, commit after executing, and restore the
 * earlier auto-commit mode in finally. The column order in getFieldList, the insert placeholders
 * and getColumns must stay aligned, because parameters are bound by position.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrAnnuaireContactBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrAnnuaireContactOID;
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
 * Connection access, the prepareString/prepareBoolean/prepareDate binders, generateUID, and the
 * doForceCommit, isNotifying and isParanoid switches used here are all inherited. The class stores
 * no per-instance state of its own.
 */
public abstract class AbstractArrAnnuaireContactBeanAccessor extends AbstractAccessor implements IAbstractArrAnnuaireContactBeanAccessor {

	protected AbstractArrAnnuaireContactBeanAccessor(IContext p_context) {
		super(p_context);
	}

	/**
	 * The bean id returns the same text as getTableName.
	 */
	public String getBeanId() {
		return "ARR_ANNUAIRE_CONTACT" ;
	}

	protected String getTableName() {
		return "ARR_ANNUAIRE_CONTACT";
	}

	/**
	 * insert binds its fourteen "?" markers in exactly this order, so adding or moving a column
	 * here also means changing the parameter indexes in insert. decode reads by column name, so it
	 * does not depend on this order.
	 */
	protected String getFieldList() {
		return "ID_ENTREPRISE_CONTACT, ID_ENTREPRISE, CIVILITE, NOM, PRENOM, TELEPHONE, MOBILE, FAX, EMAIL, ACTIF, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION" ;
	}

	protected String getAllFieldsList() {
		return "ID_ENTREPRISE_CONTACT, ID_ENTREPRISE, CIVILITE, NOM, PRENOM, TELEPHONE, MOBILE, FAX, EMAIL, ACTIF, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION" ;
	}

	/**
	 * With an empty clause, get() issues "SELECT ... FROM ARR_ANNUAIRE_CONTACT " with a trailing
	 * space, and the database decides the row order.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Generic code in the superclass that builds beans from a ResultSet gets the same mapping as
	 * this class's own reads.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {

		return (decode (rs));

	}

	/**
	 * The bean comes from the IBeanFactory stored in the context under its Class key. The primary
	 * key goes into a fresh ArrAnnuaireContactOID rather than onto the bean.
	 */
	protected IArrAnnuaireContactBean decode(ResultSet rs) throws SQLException {

		// beanFactoryClass is resolved by name on the first call and reused afterwards.
		IArrAnnuaireContactBean bean=((IBeanFactory)m_context.get(beanFactoryClass==null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createArrAnnuaireContactBean();
		ArrAnnuaireContactOID oid = new ArrAnnuaireContactOID();

		// Decode content
		oid.setIdEntrepriseContact (rs.getString("ID_ENTREPRISE_CONTACT"));
		bean.setIdEntreprise (rs.getString("ID_ENTREPRISE"));
		bean.setCivilite (rs.getString("CIVILITE"));
		bean.setNom (rs.getString("NOM"));
		bean.setPrenom (rs.getString("PRENOM"));
		bean.setTelephone (rs.getString("TELEPHONE"));
		bean.setMobile (rs.getString("MOBILE"));
		bean.setFax (rs.getString("FAX"));
		bean.setEmail (rs.getString("EMAIL"));
		// By JDBC rules, getBoolean returns false for SQL NULL, so a NULL ACTIF loads as an
		// inactive contact.
		bean.setActif (rs.getBoolean("ACTIF"));
		bean.setHoroAgentCreation (rs.getString("HORO_AGENT_CREATION"));
		// DbToolkit turns the JDBC Timestamp into the java.util.Date the bean setters expect.
		bean.setHoroDateCreation (com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification (com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setHoroAgentModification (rs.getString("HORO_AGENT_MODIFICATION"));

		bean.setOID(oid);
		// The setters above mark the bean as modified, so the flag is cleared last. A freshly
		// loaded bean then counts as unchanged, and save skips it.
		bean.resetModified();

		return bean;
	}

	/**
	Save the bean using update or insert methods
	@param bean
	@throws DataAccessException
	*/
	public void save(IArrAnnuaireContactBean bean) throws DataAccessException {
		// A missing OID or one flagged new always leads to an INSERT with creation stamps. An
		// existing OID leads to an UPDATE, but only if a setter has changed the bean since its
		// last load or save.
		if (bean.getOID()==null || bean.getOID().isNew()) {
			updateHorodatage (true, bean);
			insert(bean) ;
		} else {
			if (!bean.isModified()) {
				return;
			}
			updateHorodatage (false, bean);
			update(bean) ;
		}
				bean.resetModified () ;
	}

	/**
	 * The context must hold "currentAgent" as an Agent whose OID is an AgentOID; otherwise the
	 * casts or getIdAgent fail before any SQL runs. On insert, the creation and modification
	 * stamps share one Date instance, so they are equal. On update, only the modification pair
	 * changes.
	 */
	protected void updateHorodatage(boolean isInsert, IArrAnnuaireContactBean bean) {
			Agent currentAgent = (Agent)getContext().get("currentAgent");
			java.util.Date dateJour = new java.util.Date();
			String id_agent = ((AgentOID)currentAgent.getOID()).getIdAgent();
			if (isInsert) {
				bean.setHoroDateCreation (dateJour);
				bean.setHoroAgentCreation (id_agent);
			}
			bean.setHoroDateModification (dateJour);
			bean.setHoroAgentModification (id_agent);
	}

	/**
	 * Listeners are told before the connection is opened, so they hear of the insert even if it
	 * then fails.
	 */
	protected void insert(IArrAnnuaireContactBean bean) throws DataAccessException  {
		contentsChanged (TableEvent.INSERT, bean);

		Connection conn = null ;
		Boolean previousAutoCommit = null ;
		PreparedStatement pstmt = null ;
		InputStream is = null;

		try {
			conn = getConnection() ;

			// previousAutoCommit stays null unless the mode is changed here, and finally uses that
			// to decide whether to restore it.
			if (doForceCommit ()) {
				previousAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String field_list=getFieldList();

			// Prepare sql statement
			pstmt = conn.prepareStatement
				    ( "INSERT INTO "+getTableName()+" ("+field_list+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );


			// The OID must be an ArrAnnuaireContactOID, or the cast fails.
			ArrAnnuaireContactOID oid = (ArrAnnuaireContactOID) bean.getOID();

			String auto_id = null;
			// A caller-supplied key is kept. Otherwise a generated UID is bound, and written back
			// into an existing OID at once. For a null OID, the key waits until after a successful
			// execute, where a new OID is built around it.
			if (oid!=null && oid.getIdEntrepriseContact()!=null) {
				prepareString (pstmt, 1, IArrAnnuaireContactBean.IdEntrepriseContact, oid.getIdEntrepriseContact());
			} else {
				auto_id = generateUID();
				pstmt.setString(1, auto_id);
				if(oid!=null) {
					oid.setIdEntrepriseContact(auto_id);
				}
			}
			prepareString (pstmt, 2, IArrAnnuaireContactBean.IdEntreprise, bean.getIdEntreprise());
			prepareString (pstmt, 3, IArrAnnuaireContactBean.Civilite, bean.getCivilite());
			prepareString (pstmt, 4, IArrAnnuaireContactBean.Nom, bean.getNom());
			prepareString (pstmt, 5, IArrAnnuaireContactBean.Prenom, bean.getPrenom());
			prepareString (pstmt, 6, IArrAnnuaireContactBean.Telephone, bean.getTelephone());
			prepareString (pstmt, 7, IArrAnnuaireContactBean.Mobile, bean.getMobile());
			prepareString (pstmt, 8, IArrAnnuaireContactBean.Fax, bean.getFax());
			prepareString (pstmt, 9, IArrAnnuaireContactBean.Email, bean.getEmail());
			prepareBoolean (pstmt, 10, IArrAnnuaireContactBean.Actif, bean.getActif());
			prepareString (pstmt, 11, IArrAnnuaireContactBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareDate (pstmt, 12, IArrAnnuaireContactBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate (pstmt, 13, IArrAnnuaireContactBean.HoroDateModification, bean.getHoroDateModification());
			prepareString (pstmt, 14, IArrAnnuaireContactBean.HoroAgentModification, bean.getHoroAgentModification());

			pstmt.execute();
			// Commits only when this method turned auto-commit off. If auto-commit was already on,
			// the driver has committed the statement.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// Marking the OID not new makes the next save of this bean run an UPDATE.
			if (oid==null) {
				// Set OID if none was supplied
				oid = new ArrAnnuaireContactOID();
				oid.setIdEntrepriseContact (auto_id);
				bean.setOID (oid);
			} else {
				// Set the OID as not new anymore
				oid.setNew(false);
			}
				bean.resetModified () ;
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IArrAnnuaireContactBean", e);
		} finally {
			// Runs on success and on failure, so a pooled connection goes back with its original
			// auto-commit mode.
			if (previousAutoCommit!=null) {
				try {
					conn.setAutoCommit(previousAutoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is!=null) {
				try {
					is.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// DbToolkit.clean releases both the statement and the connection.
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	 * The WHERE key is bound last, at index 14. All thirteen other columns are rewritten, creation
	 * stamps included, so these are whatever values the bean holds.
	 */
	protected void update(IArrAnnuaireContactBean bean) throws DataAccessException  {

		// A bean whose modified flag is clear issues no SQL and sends no UPDATE event.
		if (!bean.isModified()) {
			return;
		}

		contentsChanged (TableEvent.UPDATE, bean);

		Connection conn = null ;
		Boolean previousAutoCommit = null ;
		PreparedStatement pstmt = null ;

		try {
			conn = getConnection() ;

			if (doForceCommit()) {
				previousAutoCommit = conn.getAutoCommit() ;
				conn.setAutoCommit(false) ;
			}

			String table_name = getTableName() ;
			// Prepare sql statement
			pstmt = conn.prepareStatement(
				  "UPDATE " +	table_name + " SET " +
				     "ID_ENTREPRISE=?, CIVILITE=?, NOM=?, PRENOM=?, TELEPHONE=?, MOBILE=?, FAX=?, EMAIL=?, ACTIF=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?"
				+ " WHERE ID_ENTREPRISE_CONTACT=?"
			);

			prepareString (pstmt, 1, IArrAnnuaireContactBean.IdEntreprise, bean.getIdEntreprise());
			prepareString (pstmt, 2, IArrAnnuaireContactBean.Civilite, bean.getCivilite());
			prepareString (pstmt, 3, IArrAnnuaireContactBean.Nom, bean.getNom());
			prepareString (pstmt, 4, IArrAnnuaireContactBean.Prenom, bean.getPrenom());
			prepareString (pstmt, 5, IArrAnnuaireContactBean.Telephone, bean.getTelephone());
			prepareString (pstmt, 6, IArrAnnuaireContactBean.Mobile, bean.getMobile());
			prepareString (pstmt, 7, IArrAnnuaireContactBean.Fax, bean.getFax());
			prepareString (pstmt, 8, IArrAnnuaireContactBean.Email, bean.getEmail());
			prepareBoolean (pstmt, 9, IArrAnnuaireContactBean.Actif, bean.getActif());
			prepareString (pstmt, 10, IArrAnnuaireContactBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareDate (pstmt, 11, IArrAnnuaireContactBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate (pstmt, 12, IArrAnnuaireContactBean.HoroDateModification, bean.getHoroDateModification());
			prepareString (pstmt, 13, IArrAnnuaireContactBean.HoroAgentModification, bean.getHoroAgentModification());
			// Reads the key from the OID rather than from the bean, so the OID must be an
			// ArrAnnuaireContactOID.
			prepareString (pstmt, 14, IArrAnnuaireContactBean.IdEntrepriseContact, ((ArrAnnuaireContactOID)bean.getOID()).getIdEntrepriseContact());

			// perform update
			pstmt.execute();

			// Commit transaction if it was created and if that's what the implementation
			// decides to do
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// Clearing the flag only after execute succeeds means a failed update leaves the bean
			// marked modified.
			bean.resetModified () ;

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IArrAnnuaireContactBean", e);
		} finally {
			if (previousAutoCommit!=null) {
				try {
					conn.setAutoCommit(previousAutoCommit) ;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	 * Only the key column is used. The OID must be an ArrAnnuaireContactOID, and the bean's other
	 * fields are ignored.
	 */
	public void delete(IArrAnnuaireContactBean bean) throws DataAccessException  {

		// Test if this bean has an OID
		if (bean.getOID()==null) {
			throw new DataAccessException("IArrAnnuaireContactBean must have an OID to be deleted") ;
		}

		contentsChanged (TableEvent.DELETE, bean);

		Connection conn = null ;
		Boolean previousAutoCommit = null ;
		PreparedStatement pstmt = null ;

		try {
			// get DB connection from datasource, and set transactional autocommit to false
			conn = getConnection() ;

			if (doForceCommit()) {
				previousAutoCommit = conn.getAutoCommit() ;
				conn.setAutoCommit(false) ;
			}

			// Prepare sql statement
			String table_name = getTableName() ;
			pstmt = conn.prepareStatement(
				"DELETE FROM "+table_name+" WHERE ID_ENTREPRISE_CONTACT=?"
			);

			String idEntrepriseContact = ((ArrAnnuaireContactOID)bean.getOID()).getIdEntrepriseContact();
			// A null key binds SQL NULL, and "ID_ENTREPRISE_CONTACT = NULL" matches no row, so
			// nothing is deleted. A longer key is cut to 36 characters: a 40-character key binds
			// its first 36.
			if (idEntrepriseContact==null) {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				if (idEntrepriseContact.length()>36) {
					idEntrepriseContact = idEntrepriseContact.substring(0,36);
				}
				pstmt.setString (1, idEntrepriseContact);
			}

			// delete object
			pstmt.execute();
			// Commit transaction if it was created and if that's what the implementation
			// decides to do
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IArrAnnuaireContactBean", e);
		} finally {
			if (previousAutoCommit!=null) {
				try {
					conn.setAutoCommit(previousAutoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	 * Reads every row with a plain Statement, since there are no parameters. An empty table gives
	 * an empty list, not null.
	 */
	public List get() throws DataAccessException {
		List list = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt =
				conn.createStatement();
			rs =
				stmt.executeQuery(
					"SELECT "
						+ getFieldList()
						+ " FROM "
						+ getTableName()
						+ " "
						+ getDefaultOrderByClause());
			// Each row goes through decode, so every bean in the list starts with its modified
			// flag cleared.
			while (rs.next()) {
				IArrAnnuaireContactBean currentBean = decode(rs);
				list.add(currentBean);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ArrAnnuaireContact list", e);
		} finally {
			DbToolkit.clean(conn, stmt, rs);
		}
		return list;
	}

	/**
	 * Another OID type is rejected before any connection is taken.
	 */
	public IArrAnnuaireContactBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {

		if(!(oid instanceof ArrAnnuaireContactOID)) {
			throw new InvalidOIDImplementationException("Error while reading ArrAnnuaireContact, ArrAnnuaireContactOID implementation is expected");
		}

		ArrAnnuaireContactOID realOid = (ArrAnnuaireContactOID)oid;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		try {
			conn = getConnection();
			// Prepare statement
			pstmt = conn.prepareStatement
				   ("SELECT "+getFieldList()+
				   " FROM "+getTableName()+" WHERE ID_ENTREPRISE_CONTACT=?");
			String idEntrepriseContact = realOid.getIdEntrepriseContact() ;
			if (idEntrepriseContact==null) {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Uses the same 36-character cut and NULL binding as delete.
				if (idEntrepriseContact.length()>36)
					idEntrepriseContact=idEntrepriseContact.substring(0,36);
				pstmt.setString (1, idEntrepriseContact);
			}

			rset = pstmt.executeQuery();
			// If no row matches, the result is null. Only the first row is decoded.
			if(rset.next()) {
				return decode(rset);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ArrAnnuaireContact by OID [" +
			realOid.toString()+"]", e);
		} finally {
			DbToolkit.clean(conn, pstmt, rset);
		}
	}


	/**
	 * Unlike delete, this sends no TableEvent, does not touch auto-commit, and relies on the
	 * connection's current mode to make the delete permanent.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null ;
		PreparedStatement pstmt = null ;

		try {
			// get DB connection from datasource
			conn = getConnection();

			// Prepare sql statement
			pstmt =
				conn.prepareStatement("delete from " + getTableName());

			// perform delete
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing ArrAnnuaireContact", e);
		} finally {
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	Return full list of bean colums
	@return array containing all bean columns
	*/
	public com.telroren.logipol.model.Column[] getColumns() {
		// Lists the columns in the same order as getFieldList. The paranoid checks in the two
		// IDataResultSet methods below compare incoming data against it.
		return  new com.telroren.logipol.model.Column[] {
		  IArrAnnuaireContactBean.IdEntrepriseContact,
		  IArrAnnuaireContactBean.IdEntreprise,
		  IArrAnnuaireContactBean.Civilite,
		  IArrAnnuaireContactBean.Nom,
		  IArrAnnuaireContactBean.Prenom,
		  IArrAnnuaireContactBean.Telephone,
		  IArrAnnuaireContactBean.Mobile,
		  IArrAnnuaireContactBean.Fax,
		  IArrAnnuaireContactBean.Email,
		  IArrAnnuaireContactBean.Actif,
		  IArrAnnuaireContactBean.HoroAgentCreation,
		  IArrAnnuaireContactBean.HoroDateCreation,
		  IArrAnnuaireContactBean.HoroDateModification,
		  IArrAnnuaireContactBean.HoroAgentModification,
		};
	}

	public void insert(com.telroren.logipol.model.IDataResultSet rs) throws com.telroren.logipol.model.DataAccessException {
		// When the paranoid switch is on, the result set's columns are checked against getColumns
		// before the superclass writes anything.
		if(isParanoid()) {
			QueryUtil.assertColumns (rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(com.telroren.logipol.model.IDataResultSet rs, boolean ignoreUnexpectedColumns) throws com.telroren.logipol.model.DataAccessException {
		// Applies the same optional column check before the superclass's update-or-insert logic.
		if(isParanoid()) {
			QueryUtil.assertColumns (rs, getColumns());
		}
		super.updateOrInsert(rs, ignoreUnexpectedColumns);
	}

	/** Notify change
	@param p_type
	@param p_bean
	*/
	protected void contentsChanged(int p_type, IArrAnnuaireContactBean p_bean) {
		// When notification is off, no TableEvent object is created at all.
		if(isNotifying()) {
			contentsChanged(new TableEvent (p_type, getTableName(), p_bean));
		}
	}

	/** Cached IBeanFactory class, resolved on first use **/
	 static Class beanFactoryClass;

	/**
	 * Rethrows the checked ClassNotFoundException as a NoClassDefFoundError with the original as
	 * its cause. decode can then call it without declaring the exception, and a missing factory
	 * class surfaces as an Error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

 
}
