/*
 * Maps rows of the HISTORIQUE_CHEF_DE_POSTE table to IHistoriqueChefDePosteBean objects and back
 * over JDBC, using connections from the AbstractAccessor base. Every read goes through decode,
 * which builds a bean from the factory held in the context, attaches an OID carrying the row key
 * and clears the modified flag. save sends a bean to insert or update depending on its OID, after
 * stamping the creation or modification agent and date from the "currentAgent" in the context.
 * insert, update and delete each fire a TableEvent before running SQL, may turn off auto-commit to
 * commit explicitly, and restore the original auto-commit mode in finally.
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
import com.telroren.logipol.model.bean.IHistoriqueChefDePosteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefDePosteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.HistoriqueChefDePosteOID;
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
 * Abstract base for the chef-de-poste history accessor; the table name, column list and order
 * clause are supplied by overridable methods, so the SQL built below follows whatever a subclass
 * returns.
 */
public  abstract class AbstractHistoriqueChefDePosteBeanAccessor extends AbstractAccessor implements IAbstractHistoriqueChefDePosteBeanAccessor {
	protected AbstractHistoriqueChefDePosteBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "HISTORIQUE_CHEF_DE_POSTE";
	}

    protected String getTableName() {
        return "HISTORIQUE_CHEF_DE_POSTE";
    }

    /**
     * Column order here is the parameter order in insert: nine columns for nine placeholders, with
     * the key at position 1. get() also selects exactly these columns, which decode then reads by
     * name.
     */
    protected String getFieldList() {
        return "ID_HISTORIQUE_CHEF_DE_POSTE, ID_POSTE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
    }

    protected String getAllFieldsList() {
        return "ID_HISTORIQUE_CHEF_DE_POSTE, ID_POSTE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
    }

    /**
     * Empty, so get() appends no ORDER BY and row order is left to the database; a subclass can
     * return a full clause such as "ORDER BY DATE_DEBUT".
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    /**
     * Delegates to decode so every result-set-to-bean conversion in this accessor follows the same
     * path.
     */
    protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}

	/**
	 * Reads only the row the cursor is on, so the caller must already have called next().
	 * Timestamp columns are turned into java.util.Date through DbToolkit.
	 */
	protected IHistoriqueChefDePosteBean decode(ResultSet resultSet) throws SQLException {
		IHistoriqueChefDePosteBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createHistoriqueChefDePosteBean();
		HistoriqueChefDePosteOID oid = new HistoriqueChefDePosteOID();
		oid.setIdHistoriqueChefDePoste(resultSet.getString("ID_HISTORIQUE_CHEF_DE_POSTE"));
		bean.setIdPoste(resultSet.getString("ID_POSTE"));
		bean.setIdAgent(resultSet.getString("ID_AGENT"));
		bean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setDateDebut(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_DEBUT")));
		bean.setDateFin(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_FIN")));

		bean.setOID(oid);
		// Must come after all setters: otherwise a freshly read bean would count as modified and
		// the next save would issue a needless UPDATE.
		bean.resetModified();
		return bean;
	}

	/**
	 * An OID that is present and not new means the row exists, so the bean is updated. A missing
	 * or new OID means an insert. An unchanged existing bean returns before any stamping or SQL.
	 */
	public void save(IHistoriqueChefDePosteBean bean) throws DataAccessException {
		if(bean.getOID() != null && !bean.getOID().isNew()) {
			if(!bean.isModified()) {
				//if not modified we don't save
				return;
			}
			// Only the modification pair is stamped here, so the creation agent and date read from
			// the row are written back unchanged.
			updateHorodatage(false, bean);
			update(bean);
		} else {
			updateHorodatage(true, bean);
			insert(bean);
		}
		bean.resetModified();
	}
	/**
	 * Requires a "currentAgent" Agent whose OID is an AgentOID in the context. Both cases use one
	 * Date instance, so on creation the creation and modification timestamps are identical.
	 */
	protected void updateHorodatage(boolean isCreation, IHistoriqueChefDePosteBean bean) {
		Agent agent = (Agent)getContext().get("currentAgent");
		Date currentDate = new Date();
		String currentIdAgent = ((AgentOID)agent.getOID()).getIdAgent();
		if(isCreation) {
			bean.setHoroDateCreation(currentDate);
			bean.setHoroAgentCreation(currentIdAgent);
		}
		bean.setHoroDateModification(currentDate);
		bean.setHoroAgentModification(currentIdAgent);
	}
	protected void insert(IHistoriqueChefDePosteBean bean) throws DataAccessException {
		// The event is fired before the connection is opened or the statement run.
		contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
      	InputStream is = null;
      	Boolean initialAutoCommit = null;

		try {
			connection = getConnection();
			// With forced commit, auto-commit is switched off, the insert is committed explicitly
			// after execute, and the saved mode is put back in finally.
			if(doForceCommit()){
	         	initialAutoCommit = connection.getAutoCommit();
	         	connection.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			StringBuffer sql = new StringBuffer();
			sql.append("INSERT INTO ").append(getTableName()).append(" (").append(fieldList).append(") VALUES (?,?,?,?,?,?,?,?,?)");
			preparedStatement = connection.prepareStatement(sql.toString());

			//set ID of bean if needed
			HistoriqueChefDePosteOID oid = (HistoriqueChefDePosteOID)bean.getOID();
			String uid =  null;
			// With no key, a UID is generated and bound. If an OID exists but lacks an id, the UID
			// is also written into it. If there is no OID at all, the UID is kept in uid for the
			// OID created after execute.
			if(oid == null || oid.getIdHistoriqueChefDePoste() == null) {
				uid  = generateUID();
				preparedStatement.setString(1, uid);
				if(oid != null) {
					oid.setIdHistoriqueChefDePoste(uid);
				}
			} else {
				prepareString(preparedStatement, 1, IHistoriqueChefDePosteBean.IdHistoriqueChefDePoste, oid.getIdHistoriqueChefDePoste());
			}
			prepareString(preparedStatement, 2, IHistoriqueChefDePosteBean.IdPoste, bean.getIdPoste());
			prepareString(preparedStatement, 3, IHistoriqueChefDePosteBean.IdAgent, bean.getIdAgent());
			prepareString(preparedStatement, 4, IHistoriqueChefDePosteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(preparedStatement, 5, IHistoriqueChefDePosteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(preparedStatement, 6, IHistoriqueChefDePosteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(preparedStatement, 7, IHistoriqueChefDePosteBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(preparedStatement, 8, IHistoriqueChefDePosteBean.DateDebut, bean.getDateDebut());
			prepareDate(preparedStatement, 9, IHistoriqueChefDePosteBean.DateFin, bean.getDateFin());

			preparedStatement.execute();
			// Commits only when auto-commit is actually off and this accessor forces commits;
			// otherwise the driver or an outer transaction decides.
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			// A bean saved without an OID gets one built from the generated UID. An existing OID
			// is marked not new, so the next save of this bean goes to update instead of inserting
			// again.
			if (oid == null) {
				oid = new HistoriqueChefDePosteOID();
				oid.setIdHistoriqueChefDePoste(uid);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IHistoriqueChefDePosteBean", e);
		} finally {
        	// initialAutoCommit is non-null only when the forced-commit branch ran, so a
        	// connection whose mode was never changed is left alone.
        	if (initialAutoCommit != null) {
             	try { connection.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
        	}
  	        if (is != null) {
  	        	try { is.close(); } catch (Throwable t) { t.printStackTrace(); }
  	        }
	        DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * Also guards itself against unmodified beans, so calling it directly outside save still skips
	 * the round trip and fires no UPDATE event.
	 */
	protected void update(IHistoriqueChefDePosteBean bean) throws DataAccessException {
		if(!bean.isModified()) {
			//if not modified we don't save
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
      	Boolean initialAutoCommit = null;

		try {
			connection = getConnection();
			if(doForceCommit()){
	         	initialAutoCommit = connection.getAutoCommit();
	         	connection.setAutoCommit(false);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ").append(getTableName()).append(" SET ");
			// The SET list omits the key, which is bound last as the ninth parameter in the WHERE
			// clause. The eight data columns keep the same relative order as in getFieldList.
			preparedStatement = connection.prepareStatement(sql.append("ID_POSTE=?, ID_AGENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_DEBUT=?, DATE_FIN=?").append(" WHERE ID_HISTORIQUE_CHEF_DE_POSTE=?").toString());

			prepareString(preparedStatement, 1, IHistoriqueChefDePosteBean.IdPoste, bean.getIdPoste());
			prepareString(preparedStatement, 2, IHistoriqueChefDePosteBean.IdAgent, bean.getIdAgent());
			prepareString(preparedStatement, 3, IHistoriqueChefDePosteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(preparedStatement, 4, IHistoriqueChefDePosteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(preparedStatement, 5, IHistoriqueChefDePosteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(preparedStatement, 6, IHistoriqueChefDePosteBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(preparedStatement, 7, IHistoriqueChefDePosteBean.DateDebut, bean.getDateDebut());
			prepareDate(preparedStatement, 8, IHistoriqueChefDePosteBean.DateFin, bean.getDateFin());

			prepareString(preparedStatement, 9, IHistoriqueChefDePosteBean.IdHistoriqueChefDePoste, ((HistoriqueChefDePosteOID)bean.getOID()).getIdHistoriqueChefDePoste());
			preparedStatement.execute();
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IHistoriqueChefDePosteBean", e);
		} finally {
        	if (initialAutoCommit != null) {
             	try { connection.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
        	}
	        DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * A bean without an OID is rejected before any event is fired or connection opened.
	 */
	public void delete(IHistoriqueChefDePosteBean bean) throws DataAccessException {
		if(bean.getOID() == null) {
			throw new DataAccessException("IHistoriqueChefDePosteBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
      	Boolean initialAutoCommit = null;

		try {
			connection = getConnection();
			if(doForceCommit()){
	         	initialAutoCommit = connection.getAutoCommit();
	         	connection.setAutoCommit(false);
			}
			preparedStatement = connection.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_HISTORIQUE_CHEF_DE_POSTE=?").toString());
			String idHistoriqueChefDePoste = ((HistoriqueChefDePosteOID)bean.getOID()).getIdHistoriqueChefDePoste();
			// A null id is bound as SQL NULL; under standard SQL equality this matches no row, so
			// nothing is deleted.
			if(idHistoriqueChefDePoste == null) {
				preparedStatement.setNull(1, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36 before binding; for
				// example, a 40-character id is matched on its leading 36 characters.
				if(idHistoriqueChefDePoste.length() > 36) {
					idHistoriqueChefDePoste = idHistoriqueChefDePoste.substring(0, 36);
				}
				preparedStatement.setString(1, idHistoriqueChefDePoste);
			}
			preparedStatement.execute();
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IHistoriqueChefDePosteBean", e);
		} finally {
        	if (initialAutoCommit != null) {
             	try { connection.setAutoCommit(initialAutoCommit); } catch (SQLException e) { e.printStackTrace(); }
        	}
	        DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * Loads every row of the table, decoding each one. An empty table yields an empty list, never
	 * null.
	 */
	public List get() throws DataAccessException {
		List result = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet resultList = null;
		try {
			connection = getConnection();
			statement = connection.createStatement();
			resultList = statement.executeQuery(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
			while (resultList.next()) {
				IHistoriqueChefDePosteBean bean = decode(resultList);
				result.add(bean);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading HistoriqueChefDePoste list", e);
		} finally {
	        DbToolkit.clean(connection, statement, resultList);
		}
		return result;
	}

	public IHistoriqueChefDePosteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// instanceof is false for null, so a null OID also raises
		// InvalidOIDImplementationException instead of querying.
		if(!(oid instanceof HistoriqueChefDePosteOID)) {
			throw new InvalidOIDImplementationException("Error while reading HistoriqueChefDePoste, HistoriqueChefDePosteOID implementation is expected");
		}
		HistoriqueChefDePosteOID realOID = (HistoriqueChefDePosteOID)oid;
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet resultList = null;
		try {
			connection = getConnection();
			preparedStatement = connection.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_HISTORIQUE_CHEF_DE_POSTE=?").toString());
			String idHistoriqueChefDePoste = realOID.getIdHistoriqueChefDePoste();
			if(idHistoriqueChefDePoste == null) {
				preparedStatement.setNull(1, Types.VARCHAR);
			} else {
				// Same 36-character truncation as delete, so an overlong id is looked up by its
				// leading 36 characters.
				if(idHistoriqueChefDePoste.length() > 36) {
					idHistoriqueChefDePoste = idHistoriqueChefDePoste.substring(0, 36);
				}
				preparedStatement.setString(1, idHistoriqueChefDePoste);
			}
			resultList = preparedStatement.executeQuery();
			// No matching row returns null. If several rows share the key, only the first is
			// decoded.
			if(!resultList.next()) {
				return null;
			}
			return decode(resultList);
		} catch (SQLException e) {
			throw new DataAccessException(new StringBuffer("Error while reading HistoriqueChefDePoste by OID [").append(realOID.toString()).append("]").toString(), e);
		} finally {
	        DbToolkit.clean(connection, preparedStatement, resultList);
	    }
	}

	/**
	 * Removes every row in one statement, with no TableEvent and no forced-commit handling, so
	 * committing follows the connection's own mode.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		try {
			connection = getConnection();
			preparedStatement = connection.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing HistoriqueChefDePoste", e);
		} finally {
	        DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * Same nine columns in the same order as getFieldList; the paranoid checks below compare
	 * incoming result sets against this array.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IHistoriqueChefDePosteBean.IdHistoriqueChefDePoste,
			IHistoriqueChefDePosteBean.IdPoste,
			IHistoriqueChefDePosteBean.IdAgent,
			IHistoriqueChefDePosteBean.HoroAgentCreation,
			IHistoriqueChefDePosteBean.HoroAgentModification,
			IHistoriqueChefDePosteBean.HoroDateCreation,
			IHistoriqueChefDePosteBean.HoroDateModification,
			IHistoriqueChefDePosteBean.DateDebut,
			IHistoriqueChefDePosteBean.DateFin,
		};
	}

	public void insert(IDataResultSet set) throws DataAccessException {
		// In paranoid mode the set's columns are checked against getColumns before the generic
		// insert in the base class runs.
		if(isParanoid()) {
			QueryUtil.assertColumns(set, getColumns());
		}
		super.insert(set);
	}

	public void updateOrInsert(IDataResultSet set, boolean andInsert) throws DataAccessException {
		// Same column check as insert, applied before the base class updates rows or, when
		// andInsert is true, may also insert them.
		if(isParanoid()) {
			QueryUtil.assertColumns(set, getColumns());
		}
		super.updateOrInsert(set, andInsert);
	}

	/**
	 * Events are built and dispatched only while the accessor is notifying, carrying the event
	 * type, table name and affected bean.
	 */
	protected void contentsChanged(int eventType, IHistoriqueChefDePosteBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
		}
	}
}
