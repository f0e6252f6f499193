/*
 * Maps rows of the NATURE_INFRACTIONS table to INatureInfractionsBean objects and back through
 * plain JDBC, using AbstractAccessor for connections, commit policy, listener notification and the
 * paranoid column check. decode turns the current ResultSet row into a bean and is shared by
 * createBean and both get methods. save picks insert or update from the OID state and the modified
 * flag. Each single-bean write fires a table event first, may switch autocommit off and commit
 * itself, then restores the previous autocommit setting and releases resources through
 * DbToolkit.clean. The key column CODE_NATINF lives in a NatureInfractionsOID rather than in a
 * bean property.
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
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureInfractionsBeanAccessor;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract accessor whose table name, column lists and ordering come from the overridable
 * configuration methods below, so a subclass can point it at a differently shaped schema.
 */
public abstract class AbstractNatureInfractionsBeanAccessor extends AbstractAccessor implements IAbstractNatureInfractionsBeanAccessor {
	
	// ************************************************************************
	// Constructors
	// ************************************************************************

	protected AbstractNatureInfractionsBeanAccessor(IContext context) {
		super(context);
	}


	// ************************************************************************
	// Accessor Configuration
	// Override these values to adapt the accessor with the database
	// ************************************************************************
	
	public String getBeanId() {
		return "NATURE_INFRACTIONS";
	}
	
	protected String getTableName() {
		return "NATURE_INFRACTIONS";
	}
	
	/**
	 * The column order here must match the eight placeholders in insert and the names read in
	 * decode; get and get(OID) also select exactly these columns.
	 */
	protected String getFieldList() {
		return "CODE_NATINF, QUALIF_SIMPLIFIEE, QUALIF_DEVELOPPEE, CLASSE, TEXTES_DEF, TEXTES_REPRIMANTS, ACTIF, RETRAIT_POINTS";
	}
	
	protected String getAllFieldsList() {
		return "CODE_NATINF, QUALIF_SIMPLIFIEE, QUALIF_DEVELOPPEE, CLASSE, TEXTES_DEF, TEXTES_REPRIMANTS, ACTIF, RETRAIT_POINTS";
	}
	
	/**
	 * Appended after the table name in get(), so an empty value leaves the list unordered; an
	 * override must return a full clause such as "ORDER BY CODE_NATINF".
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	
	
	// ************************************************************************
	// Abstracted Methods
	// ************************************************************************

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	// Decode
	protected INatureInfractionsBean decode(ResultSet rs) throws SQLException {

		// The concrete bean class comes from whatever factory the context holds under the
		// IBeanFactory key, so this accessor never instantiates beans directly.
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class);
		INatureInfractionsBean bean = beanFactory.createNatureInfractionsBean();
		NatureInfractionsOID oid = new NatureInfractionsOID();
		// The key is stored in a fresh OID, not on the bean; getBoolean below yields false when
		// ACTIF or RETRAIT_POINTS is SQL NULL.
		oid.setCodeNatinf(rs.getString("CODE_NATINF"));

		bean.setQualifSimplifiee(rs.getString("QUALIF_SIMPLIFIEE"));
		bean.setQualifDeveloppee(rs.getString("QUALIF_DEVELOPPEE"));
		bean.setClasse(rs.getString("CLASSE"));
		bean.setTextesDef(rs.getString("TEXTES_DEF"));
		bean.setTextesReprimants(rs.getString("TEXTES_REPRIMANTS"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setRetraitPoints(rs.getBoolean("RETRAIT_POINTS"));

		bean.setOID(oid);
		// Clearing the modified flag after the setters makes a freshly read bean look untouched,
		// so a later save on it does nothing instead of issuing an UPDATE.
		bean.resetModified();
		return bean;
	}

	
	// ************************************************************************
	// Data Access Methods
	// ************************************************************************

	public void save(INatureInfractionsBean bean) throws DataAccessException {
		// A bean with no OID or a new OID is inserted, a loaded bean that was changed is updated,
		// and an unchanged loaded bean returns here without touching the database or resetting
		// anything.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else if (bean.isModified()) {
			update(bean);
		} else {
			return;
		}
		bean.resetModified();
	}
	
	/**
	 * Persist the specified bean into the database
	 * @param bean the bean to save
	 * @throws DataAccessException
	 */
	protected void insert(INatureInfractionsBean bean) throws DataAccessException {
		
		// Listeners are told before the connection is opened, so they receive the INSERT event
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);

		java.sql.Connection cnx = null;
		java.sql.PreparedStatement stmt = null;
		java.io.InputStream is = null;
		Boolean autoCommit = null;
		try {
			cnx = getConnection();
			// When a forced commit is configured, the original autocommit value is kept so the
			// finally block can restore it; a null autoCommit means the setting was never changed
			// and is left alone.
			if (doForceCommit()) {
				autoCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}
			
			String fields = getFieldList();
			stmt = cnx.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?)");

			NatureInfractionsOID oid = (NatureInfractionsOID)bean.getOID();
			if (oid != null)
				prepareString(stmt, 1, bean.CodeNatinf, oid.getCodeNatinf());

			prepareString(stmt, 2, bean.QualifSimplifiee, bean.getQualifSimplifiee());
			prepareString(stmt, 3, bean.QualifDeveloppee, bean.getQualifDeveloppee());
			prepareString(stmt, 4, bean.Classe, bean.getClasse());
			prepareString(stmt, 5, bean.TextesDef, bean.getTextesDef());
			prepareString(stmt, 6, bean.TextesReprimants, bean.getTextesReprimants());
			prepareBoolean(stmt, 7, bean.Actif, bean.getActif());
			prepareBoolean(stmt, 8, bean.RetraitPoints, bean.getRetraitPoints());

			stmt.execute();

			// Committing only when autocommit is off and forcing is on leaves a caller-managed
			// transaction (autocommit off, no forcing) for the caller to commit.
			if (!cnx.getAutoCommit() && doForceCommit()) {
				cnx.commit();
			}

			// After a successful insert a bean without OID receives an empty NatureInfractionsOID,
			// while an existing OID is marked not new so the next save goes to update.
			if (oid == null) { // no OID was defined on the bean
				bean.setOID(new NatureInfractionsOID());
			} else {
				oid.setNew(false);
			}

			bean.resetModified();

		} catch(SQLException e) {
			throw new DataAccessException("Error while saving INatureInfractionsBean", e);
		} finally {
			if (autoCommit != null)
				try { cnx.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); }
			if (is != null) try { is.close(); } catch(Throwable t) { t.printStackTrace(); }
			DbToolkit.clean(cnx, stmt);
		}
	}
	
	protected void update(INatureInfractionsBean bean) throws DataAccessException {
		// An unchanged bean is skipped entirely, so no UPDATE event is fired for it.
		if (!bean.isModified()) return;
		contentsChanged(TableEvent.UPDATE, bean);

		java.sql.Connection cnx = null;
		java.sql.PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				autoCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}

			String sql = "UPDATE "+getTableName()+" SET ";

			// Parameters 1 to 7 follow this SET order and parameter 8 binds the key for the WHERE
			// clause.
			sql += "QUALIF_SIMPLIFIEE=?, QUALIF_DEVELOPPEE=?, CLASSE=?, TEXTES_DEF=?, TEXTES_REPRIMANTS=?, ACTIF=?, RETRAIT_POINTS=?";
			sql += " WHERE CODE_NATINF=?";

			stmt = cnx.prepareStatement(sql);

			prepareString(stmt, 1, bean.QualifSimplifiee, bean.getQualifSimplifiee());
			prepareString(stmt, 2, bean.QualifDeveloppee, bean.getQualifDeveloppee());
			prepareString(stmt, 3, bean.Classe, bean.getClasse());
			prepareString(stmt, 4, bean.TextesDef, bean.getTextesDef());
			prepareString(stmt, 5, bean.TextesReprimants, bean.getTextesReprimants());
			prepareBoolean(stmt, 6, bean.Actif, bean.getActif());
			prepareBoolean(stmt, 7, bean.RetraitPoints, bean.getRetraitPoints());

			// The cast requires a NatureInfractionsOID; save only reaches update when the OID is
			// non-null and not new.
			prepareString(stmt, 8, bean.CodeNatinf, ((NatureInfractionsOID)bean.getOID()).getCodeNatinf());

			stmt.execute();

			if (!cnx.getAutoCommit() && doForceCommit()) cnx.commit();

			bean.resetModified();

		} catch(SQLException e) {
			throw new DataAccessException("Error while saving INatureInfractionsBean", e);
		} finally {
			if (autoCommit != null)
				try { cnx.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); }
			DbToolkit.clean(cnx, stmt);
		}
	}
	
	public void delete(INatureInfractionsBean bean) throws DataAccessException {
		// Rejecting a missing OID here happens before any event is fired or connection opened.
		if (bean.getOID() == null)
			throw new DataAccessException("INatureInfractionsBean must have an OID to be deleted");
			
		contentsChanged(TableEvent.DELETE, bean);
		
		java.sql.Connection cnx = null;
		java.sql.PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				autoCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}
			
			stmt = cnx.prepareStatement("DELETE FROM " + getTableName() + " WHERE CODE_NATINF=?");
			String codeNatinf = ((NatureInfractionsOID)bean.getOID()).getCodeNatinf();
			// A null code binds SQL NULL, and CODE_NATINF=NULL matches no row under standard SQL
			// comparison, so nothing is deleted.
			if (codeNatinf == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else {
				// Codes longer than ten characters are cut to their first ten, e.g. "ABCDEFGHIJKL"
				// is matched as "ABCDEFGHIJ"; get(OID) applies the same cut.
				if (codeNatinf.length() > 10)
					codeNatinf = codeNatinf.substring(0, 10);
				stmt.setString(1, codeNatinf);
			}
			
			stmt.execute();

			if (!cnx.getAutoCommit() && doForceCommit())
				cnx.commit();

		} catch(SQLException e) {
			throw new DataAccessException("Error while deleting INatureInfractionsBean", e);
		} finally {
			if (autoCommit != null)
				try { cnx.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); }
			DbToolkit.clean(cnx, stmt);
		}
	}

	/**
	 * Returns every row decoded as INatureInfractionsBean in an untyped list, empty when the table
	 * has no rows; no events or commit handling are involved in reads.
	 */
	public List get() throws DataAccessException {
		List result = new ArrayList();
		java.sql.Connection cnx = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			stmt = cnx.createStatement();
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while(rs.next()) {
				result.add(decode(rs));
			}
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while reading NatureInfractions list", sqle);
		} finally {
			DbToolkit.clean(cnx, stmt, rs);
		}
		return result;
	}
	
	public INatureInfractionsBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, including null, fails before a connection is taken.
		if (!(oid instanceof NatureInfractionsOID))
			throw new InvalidOIDImplementationException("Error while reading NatureInfractions, NatureInfractionsOID implementation is expected");
			
		NatureInfractionsOID natureInfractionsOid = (NatureInfractionsOID)oid;
		Connection cnx = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			cnx = getConnection();
			stmt = cnx.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE CODE_NATINF=?");
			String codeNatinf = natureInfractionsOid.getCodeNatinf();
			if (codeNatinf == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else {
				if (codeNatinf.length() > 10)
					codeNatinf = codeNatinf.substring(0, 10);
				stmt.setString(1, codeNatinf);
			}

			rs = stmt.executeQuery();
			
			// Only the first matching row is decoded; null signals that no row has this code.
			if (rs.next()) {
				return decode(rs);
			} else  {
				return null;
			}
			
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while reading NatureInfractions by OID ["+natureInfractionsOid.toString()+"]", sqle);
		} finally {
			DbToolkit.clean(cnx, stmt, rs);
		}
	}
	
	/**
	 * Removes every row without firing a table event and without the forced-commit handling, so
	 * the outcome depends on the connection's own autocommit state.
	 */
	public void deleteAll() throws DataAccessException {
		Connection cnx = null;
		PreparedStatement stmt = null;
		try {
			cnx = getConnection();
			stmt = cnx.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
		} catch(SQLException sqle) {
			throw new DataAccessException("Error while clearing NatureInfractions", sqle);
		} finally {
			DbToolkit.clean(cnx, stmt);
		}
	}
	
	
	// ************************************************************************
	// IAccessor Methods
	// ************************************************************************

	/** Special Accessors Interface */
	public Column[] getColumns() {
		// Lists the column descriptors in the same order as getFieldList; the paranoid checks
		// below compare incoming result sets against this array.
		return new Column[] {
			INatureInfractionsBean.CodeNatinf,
			 INatureInfractionsBean.QualifSimplifiee,
			 INatureInfractionsBean.QualifDeveloppee,
			 INatureInfractionsBean.Classe,
			 INatureInfractionsBean.TextesDef,
			 INatureInfractionsBean.TextesReprimants,
			 INatureInfractionsBean.Actif,
			 INatureInfractionsBean.RetraitPoints,
		};
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode the result set's columns are verified against getColumns before the
		// generic insert in AbstractAccessor runs.
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean insertOnly) throws DataAccessException {
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, insertOnly);
	}

	/** notify listeners */
	protected void contentsChanged(int type, INatureInfractionsBean bean) {
		// The TableEvent is only built when notification is enabled, so with it off the bean-level
		// writes send nothing to listeners.
		if (isNotifying())
			contentsChanged(new TableEvent(type, getTableName(), bean));
	}
}
