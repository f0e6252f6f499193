/*
 * Maps rows of the COURRIER table to and from courier beans over JDBC, leaving connection lookup,
 * commit policy, change notification and generic result-set writes to the AbstractAccessor base
 * class. Reads go through decode, which builds a bean from the bean factory held in the context
 * and clears its modified flag. Writes go through save, which stamps the audit fields from the
 * current agent and then chooses insert or update. Each write method fires a table event, and when
 * forced commit is on it turns auto-commit off, commits after executing, and restores the saved
 * mode in its finally block.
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
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCourrierBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.CourrierOID;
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
import java.util.Date;
import java.util.List;

/**
 * Concrete subclasses only supply the context; all COURRIER-specific SQL lives here, and
 * parameters are bound through the base class helpers prepareString, prepareDate and
 * prepareBoolean.
 */
public abstract class AbstractCourrierBeanAccessor extends AbstractAccessor implements IAbstractCourrierBeanAccessor {
 
    protected AbstractCourrierBeanAccessor(IContext context) {
        super(context);
    }
    public String getBeanId() {
        return "COURRIER";
    }
	protected String getTableName() {
		return "COURRIER";
	}

	/**
	 * Order matters: insert binds placeholder N to the Nth name in this list, and getColumns lists
	 * the same columns in the same order, so all three must change together.
	 */
	protected String getFieldList() {
		return "ID_COURRIER, ID_AGENT, ID_TYPE_COURRIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_COURRIER, OBJET, REFERENCE_ORIGINE, REPONSE_ID_COURRIER, DATE_SAISIE, OBSERVATIONS, REPONDU";
	}

	protected String getAllFieldsList() {
		return "ID_COURRIER, ID_AGENT, ID_TYPE_COURRIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_COURRIER, OBJET, REFERENCE_ORIGINE, REPONSE_ID_COURRIER, DATE_SAISIE, OBSERVATIONS, REPONDU";
	}

 
    /**
     * An empty clause means get() adds no ORDER BY and row order is left to the database; an
     * override must return the whole clause, keyword included, since it is appended after a space.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

	/**
	 * ID_COURRIER goes only into the OID, never onto the bean itself; REPONDU is read with
	 * getBoolean, so a SQL NULL becomes false. resetModified runs last so that the setter calls
	 * made here do not make save treat a freshly loaded bean as changed.
	 */
	protected ICourrierBean decode(ResultSet rs) throws SQLException {
		ICourrierBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createCourrierBean();

		CourrierOID oid = new CourrierOID();
		oid.setIdCourrier(rs.getString("ID_COURRIER"));
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdTypeCourrier(rs.getString("ID_TYPE_COURRIER"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setIdentifiant(rs.getString("IDENTIFIANT"));
		bean.setDateCourrier(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_COURRIER")));
		bean.setObjet(rs.getString("OBJET"));
		bean.setReferenceOrigine(rs.getString("REFERENCE_ORIGINE"));
		bean.setReponseIdCourrier(rs.getString("REPONSE_ID_COURRIER"));
		bean.setDateSaisie(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SAISIE")));
		bean.setObservations(rs.getString("OBSERVATIONS"));
		bean.setRepondu(rs.getBoolean("REPONDU"));
		bean.setOID(oid);
		
		bean.resetModified();
		return bean;
	}

	/**
	 * A bean counts as new when it has no OID or its OID reports isNew. An existing bean with no
	 * changes returns at once, leaving its audit fields and the row untouched; for example, saving
	 * a bean just read by get changes nothing.
	 */
	public void save(ICourrierBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			if (!bean.isModified())
				return;
			updateHorodatage(false, bean);
			update(bean);
		}

		bean.resetModified();

	}

	/**
	 * Requires the context entry "currentAgent" to hold an Agent whose OID is an AgentOID,
	 * otherwise the cast or the dereference fails. On create both creation and modification stamps
	 * get the same instant and agent; on update only the modification pair changes.
	 */
	protected void updateHorodatage(boolean create, ICourrierBean bean) {
		Agent agent = (Agent) getContext().get("currentAgent");
		Date now = new Date();
		String currentUser = ((AgentOID) agent.getOID()).getIdAgent();
		if (create) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(currentUser);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(currentUser);

	}

	/**
	 * The table event is fired before any SQL runs, so listeners hear about the insert even if the
	 * statement later fails.
	 */
	protected void insert(ICourrierBean bean) throws DataAccessException {
		contentsChanged(TableEvent.INSERT, bean);

		Connection cnx = null;
		PreparedStatement stmt = null;
		InputStream is = null;

		Boolean saveCommitMode = null;
		try {
			cnx = getConnection();
			// Auto-commit is switched off only in forced-commit mode, and the old mode is kept so
			// the finally block can put it back.
			if (doForceCommit()) {
				saveCommitMode = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}

			String fields = getFieldList();
			// Fifteen placeholders, one for each name in getFieldList, bound in that order below.
			String query = new StringBuffer().append("INSERT INTO ").append(getTableName()).append(" (").append(fields).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
			stmt = cnx.prepareStatement(query);
			
				
			CourrierOID oid = (CourrierOID) bean.getOID();
			String uid = null;
			// When the bean has no OID or its OID has no id, a fresh UID is generated and bound as
			// the key; an existing OID receives that UID immediately, while a missing OID is
			// created only after the statement succeeds.
			if (oid == null || oid.getIdCourrier() == null) {
				uid = generateUID();
				stmt.setString(1, uid);

				if (oid != null)
					oid.setIdCourrier(uid);

			} else
				prepareString(stmt, 1, ICourrierBean.IdCourrier, oid.getIdCourrier());
			prepareString(stmt, 2, ICourrierBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 3, ICourrierBean.IdTypeCourrier, bean.getIdTypeCourrier());
			prepareString(stmt, 4, ICourrierBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 5, ICourrierBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 6, ICourrierBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 7, ICourrierBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 8, ICourrierBean.Identifiant, bean.getIdentifiant());
			prepareDate(stmt, 9, ICourrierBean.DateCourrier, bean.getDateCourrier());
			prepareString(stmt, 10, ICourrierBean.Objet, bean.getObjet());
			prepareString(stmt, 11, ICourrierBean.ReferenceOrigine, bean.getReferenceOrigine());
			prepareString(stmt, 12, ICourrierBean.ReponseIdCourrier, bean.getReponseIdCourrier());
			prepareDate(stmt, 13, ICourrierBean.DateSaisie, bean.getDateSaisie());
			prepareString(stmt, 14, ICourrierBean.Observations, bean.getObservations());
			prepareBoolean(stmt, 15, ICourrierBean.Repondu, bean.getRepondu());

				

			// Commits only when this method turned auto-commit off; with forced commit disabled
			// and auto-commit already off, committing is left to whoever owns the connection.
			stmt.execute();
			if (!cnx.getAutoCommit() && doForceCommit())
				cnx.commit();

			// After a successful insert the bean either gets a new OID carrying the generated UID
			// or its existing OID is marked not new, so the next save takes the update path.
			if (oid == null) {
				oid = new CourrierOID();
				oid.setIdCourrier(uid);
				bean.setOID(oid);
			} else
				oid.setNew(false);
			
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICourrierBean", e);
		} finally {
			// saveCommitMode stays null unless forced commit was on, so the connection's
			// auto-commit mode is restored only when this method changed it.
			if (saveCommitMode != null) {
				try {
					cnx.setAutoCommit(saveCommitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null)
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			DbToolkit.clean(cnx, stmt);
		}
	}

	/**
	 * The SET list holds the 14 non-key columns in getFieldList order, and the key from the bean's
	 * OID is bound last as parameter 15 for the WHERE clause; the OID must be a CourrierOID.
	 */
	protected void update(ICourrierBean bean) throws DataAccessException {
		if (!bean.isModified())
			return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection cnx = null;
		PreparedStatement stmt = null;
		Boolean saveCommitMode = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				saveCommitMode = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}

			String updateClause = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ").toString();
			String query = new StringBuffer().append(updateClause).append("ID_AGENT=?, ID_TYPE_COURRIER=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, DATE_COURRIER=?, OBJET=?, REFERENCE_ORIGINE=?, REPONSE_ID_COURRIER=?, DATE_SAISIE=?, OBSERVATIONS=?, REPONDU=?").append(" WHERE ID_COURRIER=?").toString();
			stmt = cnx.prepareStatement(query);
			
			prepareString(stmt, 1, ICourrierBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 2, ICourrierBean.IdTypeCourrier, bean.getIdTypeCourrier());
			prepareString(stmt, 3, ICourrierBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 4, ICourrierBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 5, ICourrierBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 6, ICourrierBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 7, ICourrierBean.Identifiant, bean.getIdentifiant());
			prepareDate(stmt, 8, ICourrierBean.DateCourrier, bean.getDateCourrier());
			prepareString(stmt, 9, ICourrierBean.Objet, bean.getObjet());
			prepareString(stmt, 10, ICourrierBean.ReferenceOrigine, bean.getReferenceOrigine());
			prepareString(stmt, 11, ICourrierBean.ReponseIdCourrier, bean.getReponseIdCourrier());
			prepareDate(stmt, 12, ICourrierBean.DateSaisie, bean.getDateSaisie());
			prepareString(stmt, 13, ICourrierBean.Observations, bean.getObservations());
			prepareBoolean(stmt, 14, ICourrierBean.Repondu, bean.getRepondu());
			prepareString(stmt, 15, ICourrierBean.IdCourrier, ((CourrierOID) bean.getOID()).getIdCourrier());

			stmt.execute();
			if (!cnx.getAutoCommit() && doForceCommit())
				cnx.commit();

			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICourrierBean", e);
		} finally {
			if (saveCommitMode != null) {
				try {
					cnx.setAutoCommit(saveCommitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cnx, stmt);
		}
	}

	/**
	 * A bean without an OID is rejected before any event fires. A null id binds SQL NULL, and
	 * since ID_COURRIER=NULL is never true no row is removed; ids longer than 36 characters are
	 * cut to their first 36, so a 40-character id is matched on its first 36.
	 */
	public void delete(ICourrierBean bean) throws DataAccessException {
		if (bean.getOID() == null)
			throw new DataAccessException("ICourrierBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);

		Connection cnx = null;
		PreparedStatement stmt = null;
		Boolean saveCommitMode = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				saveCommitMode = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}

			String query = new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_COURRIER=?").toString();
			stmt = cnx.prepareStatement(query);
			CourrierOID oid = (CourrierOID) bean.getOID();
			String id = oid.getIdCourrier();
			if (id == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else {
				if (id.length() > 36)
					id = id.substring(0, 36);
				stmt.setString(1, id);
			}
			stmt.execute();
			if (!cnx.getAutoCommit() && doForceCommit())
				cnx.commit();
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ICourrierBean", e);
		} finally {
			if (saveCommitMode != null) {
				try {
					cnx.setAutoCommit(saveCommitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cnx, stmt);
		}
	}

	/**
	 * Uses a plain Statement because the query has no parameters; each row is decoded in turn, and
	 * an empty table yields an empty list rather than null.
	 */
	public List get() throws DataAccessException {
		List beans = new ArrayList();
		Connection cnx = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			// No need to forceCommit
			stmt = cnx.createStatement();

			String query = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString();
			rs = stmt.executeQuery(query);
			while (rs.next())
				beans.add(decode(rs));

		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Courrier list", e);
		} finally {
			DbToolkit.clean(cnx, stmt, rs);
		}

		return beans;
	}

	/**
	 * Any other OID type is rejected before a connection is taken. Only the first matching row is
	 * decoded and returned from inside the try, so the finally block still releases the resources;
	 * when nothing matches the method returns null.
	 */
	public ICourrierBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		if (!(oid instanceof CourrierOID))
			throw new InvalidOIDImplementationException("Error while reading Courrier, CourrierOID implementation is expected");
		CourrierOID tmpOid = (CourrierOID) oid;
		Connection cnx = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			cnx = getConnection();
			// No need to forceCommit
			String query = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_COURRIER=?").toString();
			stmt = cnx.prepareStatement(query);
			// Same null and 36-character handling as delete, so lookups and deletes treat a given
			// id identically.
			String id = tmpOid.getIdCourrier();
			if (id == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else {
				if (id.length() > 36)
					id = id.substring(0, 36);
				stmt.setString(1, id);
			}
			rs = stmt.executeQuery();
			if (rs.next())
				return decode(rs);
		} catch (SQLException e) {
			throw new DataAccessException(new StringBuffer().append("Error while reading Courrier by OID [").append(tmpOid.toString()).append("]").toString(), e);
		} finally {
			DbToolkit.clean(cnx, stmt, rs);
		}

		return null;
	}

	/**
	 * Removes every row of the table in one statement and fires no table event, unlike delete, so
	 * listeners are not told about the removal.
	 */
	public void deleteAll() throws DataAccessException {

		Connection cnx = null;
		PreparedStatement stmt = null;
		try {
			cnx = getConnection();
			// No need to forceCommit
			String query = new StringBuffer().append("delete from ").append(getTableName()).toString();
			stmt = cnx.prepareStatement(query);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Courrier", e);
		} finally {
			DbToolkit.clean(cnx, stmt);
		}
	}

	/**
	 * Lists the bean's columns in the same order as getFieldList; insert and updateOrInsert use it
	 * to validate incoming result sets.
	 */
	public Column[] getColumns() {
		return new Column[] { ICourrierBean.IdCourrier, ICourrierBean.IdAgent, ICourrierBean.IdTypeCourrier, ICourrierBean.HoroAgentCreation, ICourrierBean.HoroAgentModification, ICourrierBean.HoroDateCreation, ICourrierBean.HoroDateModification, ICourrierBean.Identifiant, ICourrierBean.DateCourrier, ICourrierBean.Objet, ICourrierBean.ReferenceOrigine, ICourrierBean.ReponseIdCourrier, ICourrierBean.DateSaisie, ICourrierBean.Observations, ICourrierBean.Repondu  };
	}

	/**
	 * In paranoid mode the result set's columns are checked against getColumns before the base
	 * class performs the write.
	 */
	public void insert(IDataResultSet dr) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(dr, getColumns());
		super.insert(dr);
	}

	public void updateOrInsert(IDataResultSet dr, boolean resetLink) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(dr, getColumns());
		super.updateOrInsert(dr, resetLink);
	}

	/**
	 * Builds and dispatches a TableEvent only while notification is on; the parameter named
	 * reunion carries the courier bean being written or deleted.
	 */
	protected void contentsChanged(int event, ICourrierBean reunion) {
		if (isNotifying())
			contentsChanged(new TableEvent(event, getTableName(), reunion));
	}

}
