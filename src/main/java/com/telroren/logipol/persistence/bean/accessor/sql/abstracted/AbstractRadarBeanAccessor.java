/*
 * Maps radar records between the RADAR table and IRadarBean objects over JDBC, building SQL from
 * getTableName and getFieldList and turning each row into a bean through decode. save picks insert
 * or update from the bean's OID, and stamps the creation and modification agent and date through
 * updateHorodatage first. insert, update and delete each report a TableEvent through
 * contentsChanged before their statement runs. When doForceCommit is true, those three writes turn
 * autocommit off, commit after executing, and restore the earlier autocommit mode in their finally
 * block. Column order must stay aligned across getFieldList, the insert and update placeholders,
 * decode and getColumns.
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
import com.telroren.logipol.model.bean.IRadarBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRadarBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RadarOID;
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
 * 
 * This DAO provides an access to <b>Radar</b> entity from the persistence layer.
 */
public abstract class AbstractRadarBeanAccessor extends AbstractAccessor implements IAbstractRadarBeanAccessor 
{

	/**
	* Constructor.
	*/
	protected AbstractRadarBeanAccessor(IContext context)
	{
		super(context);
	}

	/** <b>Radar</b> Entity. */
	public String getBeanId() 
	{
		return "RADAR";
	}


	/**
	* Obtains table name.
	*/
	protected String getTableName()
	{
		return "RADAR";
	}

	/**
	* Obtains field list.
	*/
	protected String getFieldList()
	{
		// The order here fixes the parameter positions in insert: ID_RADAR is parameter 1 and NOM
		// is parameter 12. Adding a column means changing this list, the placeholder count, the
		// setters in insert and update, decode and getColumns together.
		return 
			"ID_RADAR, " + 
			"HORO_AGENT_CREATION, " +
			"HORO_AGENT_MODIFICATION, " +
			"HORO_DATE_CREATION, " +
			"HORO_DATE_MODIFICATION, " +
			"MARQUE, " +
			"TYPE, " +
			"REFERENCE, " +
			"DATE_MISE_EN_SERVICE, " +
			"DATE_REVISION, " +
			"ACTIF, " +
			"NOM";
	}

	/**
	* Obtains full field list.
	*/
	protected String getAllFieldsList()
	{
		// Holds the same twelve columns as getFieldList, in the same order.
		return 
			"ID_RADAR, " + 
			"HORO_AGENT_CREATION, " +
			"HORO_AGENT_MODIFICATION, " +
			"HORO_DATE_CREATION, " +
			"HORO_DATE_MODIFICATION, " +
			"MARQUE, " +
			"TYPE, " +
			"REFERENCE, " +
			"DATE_MISE_EN_SERVICE, " +
			"DATE_REVISION, " +
			"ACTIF, " +
			"NOM";
	}

	/**
	* Obtains the order by clause of the default query.
	*/
	protected String getDefaultOrderByClause()
	{
		// Empty, so the default SELECT in get() ends with a trailing space and imposes no row
		// order.
		return "";
	}

	/**
	* Creates a RadarBean from a result set.
	*/
	protected IBean createBean(ResultSet set) throws SQLException
	{
		return decode(set);
	}

	/**
	* Creates a RadarBean from a result set.
	*/
	protected IRadarBean decode(ResultSet set) throws SQLException
	{
		// The bean instance comes from the IBeanFactory registered in the context, not from a
		// constructor here; the key fields go into a separate RadarOID that is attached after all
		// columns are read.
		IRadarBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createRadarBean();

		// OID
		RadarOID oid = new RadarOID();

		// Field IdRadar
		oid.setIdRadar(set.getString("ID_RADAR"));
		// Field HoroAgentCreation
		bean.setHoroAgentCreation(set.getString("HORO_AGENT_CREATION"));
		// Field HoroAgentModification
		bean.setHoroAgentModification(set.getString("HORO_AGENT_MODIFICATION"));
		// Field HoroDateCreation
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(set.getTimestamp("HORO_DATE_CREATION")));
		// Field HoroDateModification
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(set.getTimestamp("HORO_DATE_MODIFICATION")));
		// Field Marque
		bean.setMarque(set.getString("MARQUE"));
		// Field Type
		bean.setType(set.getString("TYPE"));
		// Field Reference
		bean.setReference(set.getString("REFERENCE"));
		// Field DateMiseEnService
		bean.setDateMiseEnService(DbToolkit.getTimestampAsDate(set.getTimestamp("DATE_MISE_EN_SERVICE")));
		// Field DateRevision
		bean.setDateRevision(DbToolkit.getTimestampAsDate(set.getTimestamp("DATE_REVISION")));
		// Field Actif
		bean.setActif(set.getBoolean("ACTIF"));
		// Field Nom
		bean.setNom(set.getString("NOM"));

		// The bean receives an OID built from the row, so a later save sees a non-null OID and
		// takes the update path, as long as isNew is false on it.
		bean.setOID(oid);

		// Resetting after all setters leaves a freshly loaded bean unmodified, so save returns
		// without touching the database until the bean is changed.
		bean.resetModified();

		return bean;
	}

	/**
	* Saves the bean.
	* If bean has an OID, update, otherwise, insert.
	*/
	public void save(IRadarBean bean) throws DataAccessException
	{
		// A bean with no OID, or with an OID marked new, is inserted; any other bean is updated.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			// An unmodified existing bean is left alone, with neither timestamps nor SQL.
			if (!bean.isModified()) return;
			updateHorodatage(false, bean);
			update(bean);
		}
		
		// Also reached after insert, which already resets the bean on success.
		bean.resetModified();
	}
	
	/**
	 * Update horodatage of the specified bean.
	 * @param isCreation specifies if this bean is in creating or modification.
	 * @param bean bean to update
	 */
	protected void updateHorodatage(boolean isCreation, IRadarBean bean)
	{
		// Requires an Agent stored in the context under "currentAgent" whose OID is an AgentOID;
		// the same agent id and the same Date instance are used for every field stamped in one
		// call.
		Agent currentAgent = (Agent) getContext().get("currentAgent");
		Date now  = new Date();
		String idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();

	    // Creation fields are written only for inserts; an update keeps the creation values
	    // already on the bean and only moves the modification pair.
	    if (isCreation)
	    {
	        bean.setHoroDateCreation(now);
	        bean.setHoroAgentCreation(idAgent);
	    }
	    bean.setHoroDateModification(now);
	    bean.setHoroAgentModification(idAgent);
	}
	
	/**
	* Inserts the bean into the database.
	*/
	protected void insert(IRadarBean bean) throws DataAccessException
	{
		// Listeners are told before the connection is opened, so the event is sent even if the
		// INSERT later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement stmt = null;
		InputStream inputstream = null;
		Boolean precCommitStatus = null;
		try
		{
			connection = getConnection();
			// The prior autocommit value is kept in precCommitStatus; its non-null value is what
			// tells the finally block to restore it.
			if (doForceCommit())
			{
				precCommitStatus = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			stmt = 
			connection.prepareStatement(
					new StringBuffer()
					.append("INSERT INTO ")
					.append(getTableName())
					.append(" (")
					.append(fieldList)
					.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
					.toString());

			RadarOID oid = (RadarOID) bean.getOID();

			String idRadar = null;
			// An id already set on the OID is reused as the key; otherwise a generated id is bound
			// directly and, when an OID exists, written back into it.
			if ((oid != null) && (oid.getIdRadar() != null))
			{
				prepareString(stmt, 1, IRadarBean.IdRadar, oid.getIdRadar());
			}
			else
			{
				// generate UID
				idRadar = generateUID();
				stmt.setString(1, idRadar);

				if (oid != null) oid.setIdRadar(idRadar);
			}
			prepareString(stmt, 2, IRadarBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 3, IRadarBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 4, IRadarBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 5, IRadarBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 6, IRadarBean.Marque, bean.getMarque());
			prepareString(stmt, 7, IRadarBean.Type, bean.getType());
			prepareString(stmt, 8, IRadarBean.Reference, bean.getReference());
			prepareDate(stmt, 9, IRadarBean.DateMiseEnService, bean.getDateMiseEnService());
			prepareDate(stmt, 10, IRadarBean.DateRevision, bean.getDateRevision());
			prepareBoolean(stmt, 11, IRadarBean.Actif, bean.getActif());
			prepareString(stmt, 12, IRadarBean.Nom, bean.getNom());

			// If the statement fails, the SQLException skips the commit, the OID updates and the
			// reset below, and is rethrown as DataAccessException.
			stmt.execute();
			// Commits only when this method switched autocommit off; with autocommit still on the
			// driver has already committed the row.
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}
			// A bean saved without an OID gets one holding the generated id; an existing OID is
			// simply marked as no longer new, so the next save updates.
			if (oid == null)
			{
				oid = new RadarOID();
				oid.setIdRadar(idRadar);
				bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}

			bean.resetModified();
		}
		catch (SQLException sqlexception)
		{
			throw new DataAccessException("Error while saving IRadarBean", sqlexception);
		}
		finally
		{
			// Restoring autocommit is logged and swallowed on failure so that DbToolkit.clean
			// still runs.
			if (precCommitStatus != null)
			{
				try
				{
					connection.setAutoCommit(precCommitStatus.booleanValue());
				}
				catch (SQLException sqlexception)
				{
					sqlexception.printStackTrace();
				}
			}
			
			if (inputstream != null)
			{
				try
				{
					inputstream.close();
				}
				catch (Throwable throwable)
				{
					throwable.printStackTrace();
				}
			}
			
			DbToolkit.clean(connection, stmt);
		}
	}

	/**
	 * Updates the specified bean.
	 */
	protected void update(IRadarBean bean) throws DataAccessException
	{
		// Checked again here as well as in save, so direct callers of update also skip unmodified
		// beans.
		if (!bean.isModified()) return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement stmt = null;
		Boolean precCommitStatus = null;
		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				precCommitStatus = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			
			// Every non-key column is rewritten, not only the changed ones; ID_RADAR, bound as
			// parameter 12 from the bean's RadarOID, selects the row.
			String s = new StringBuffer().append("UPDATE ").append(getTableName()).append(" SET ").toString();
			stmt = 
			connection.prepareStatement(new StringBuffer().append(s)
				.append("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, MARQUE=?, TYPE=?, REFERENCE=?, DATE_MISE_EN_SERVICE=?, DATE_REVISION=?, ACTIF=?, NOM=?")
				.append(" WHERE ")
				.append("ID_RADAR=?")
				.toString());

			prepareString(stmt, 1, IRadarBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 2, IRadarBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 3, IRadarBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 4, IRadarBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 5, IRadarBean.Marque, bean.getMarque());
			prepareString(stmt, 6, IRadarBean.Type, bean.getType());
			prepareString(stmt, 7, IRadarBean.Reference, bean.getReference());
			prepareDate(stmt, 8, IRadarBean.DateMiseEnService, bean.getDateMiseEnService());
			prepareDate(stmt, 9, IRadarBean.DateRevision, bean.getDateRevision());
			prepareBoolean(stmt, 10, IRadarBean.Actif, bean.getActif());
			prepareString(stmt, 11, IRadarBean.Nom, bean.getNom());
			// primary key
			prepareString(stmt, 12,  IRadarBean.IdRadar, ((RadarOID)bean.getOID()).getIdRadar());
				
			stmt.execute();
			
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			bean.resetModified();
		}
		catch (SQLException sqlexception)
		{
			throw new DataAccessException("Error while saving IRadarBean", sqlexception);
		}
		finally
		{
			if (precCommitStatus != null)
			{
				try
				{
					connection.setAutoCommit(precCommitStatus.booleanValue());
				}
				catch (SQLException sqlexception)
				{
					sqlexception.printStackTrace();
				}
			}
			
			DbToolkit.clean(connection, stmt);
		}
	}

	/**
	 * Deletes the specified bean.
	 * Warning, if this bean has no oid, an <b>DataAccessException</b> is thrown.
	 */
	public void delete(IRadarBean bean) throws DataAccessException
	{
		// Only a missing OID is rejected; an OID with a null id still reaches the statement and is
		// bound as SQL NULL.
		if (bean.getOID() == null) throw new DataAccessException("IRadarBean must have an OID to be deleted");

    	// As in insert, the DELETE event is sent before the statement runs.
    	contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement stmt = null;
		Boolean precCommitStatus = null;
		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				precCommitStatus = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			stmt = connection.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ").append("ID_RADAR=?").toString());
			String s = ((RadarOID) bean.getOID()).getIdRadar();
			if (s == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Ids longer than 36 characters are cut to their first 36 before binding, so a
				// 40-character id is matched by its leading 36.
				if (s.length() > 36) s = s.substring(0, 36);
				stmt.setString(1, s);
			}
			stmt.execute();
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}
		}
		catch (SQLException sqlexception)
		{
			throw new DataAccessException("Error while deleting IRadarBean", sqlexception);
		}
		finally
		{
			if (precCommitStatus != null)
			{
				try
				{
					connection.setAutoCommit(precCommitStatus.booleanValue());
				}
            	catch (SQLException sqlexception)
            	{
                	sqlexception.printStackTrace();
            	}
			}
			
			DbToolkit.clean(connection, stmt);
		}
	}

	/**
	 * Returns the list of all RadarBeans.
	 */
	public List get() throws DataAccessException
	{
		ArrayList radarList = new ArrayList();

		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			connection = getConnection();

			stmt = connection.createStatement();
			// A plain Statement is used because this query takes no parameters; each row is
			// decoded into a separate bean in result order.
			rs = stmt.executeQuery(
				new StringBuffer()
				.append("SELECT ")
				.append(getFieldList())
				.append(" FROM ")
				.append(getTableName())
				.append(" ")
				.append(getDefaultOrderByClause())
				.toString());
			while (rs.next())
			{
				IRadarBean bean = decode(rs);
				radarList.add(bean);
			}
		}
		catch (SQLException sqlexception)
		{
			throw new DataAccessException("Error while reading Radar list", sqlexception);
		}
		finally
		{
			// The result set is passed to DbToolkit.clean together with the connection and
			// statement, since reads open one.
			DbToolkit.clean(connection, stmt, rs);
		}

		return radarList;
	}

	/**
	 * Returns the radarBean identified by the specified OID.
	 */
	public IRadarBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
   	{
		// Any OID that is not a RadarOID, null included, fails with
		// InvalidOIDImplementationException before a connection is taken.
		if (!(oid instanceof RadarOID)) 
		throw new InvalidOIDImplementationException("Error while reading Radar, RadarOID implementation is expected");

		RadarOID radarOID = (RadarOID) oid;

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			connection = getConnection();

			stmt =  connection.prepareStatement(
				new StringBuffer()
				.append("SELECT ")
				.append(getFieldList())
				.append(" FROM ")
				.append(getTableName())
				.append(" WHERE ")
				.append("ID_RADAR=?")
				.toString());

			String s = radarOID.getIdRadar();
			if (s == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Applies the same 36-character cut as delete.
				if (s.length() > 36) s = s.substring(0, 36);
				stmt.setString(1, s);
			}
			rs = stmt.executeQuery();
			// No matching row yields null instead of an exception; when several rows match, only
			// the first is decoded.
			if (!rs.next()) return null;
			
			return decode(rs);
		}
		catch (SQLException sqlexception)
		{
			throw new DataAccessException(new StringBuffer().append("Error while reading Radar by OID [").append(radarOID.toString()).append("]").toString(), sqlexception);
		}
		finally
		{
			DbToolkit.clean(connection, stmt, rs);
		}
	}
    
    /**
     * Deletes ALL items of this table
     */
    public void deleteAll() throws DataAccessException
    {
        Connection connection = null;
        PreparedStatement stmt = null;
        
        try
        {
            connection = getConnection();

            // Unlike delete, this sends no TableEvent and does not change autocommit, and it
            // applies no WHERE clause, so it removes every row in the table.
            stmt = connection.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());
            
            stmt.executeUpdate();
        }
        catch (SQLException sqlexception)
        {
            throw new DataAccessException("Error while clearing Radar", sqlexception);
        }
        finally
        {
            DbToolkit.clean(connection, stmt);
        }
    }

	/**
	* Returns the columns of this table.
	*/
	public Column[] getColumns() 
	{
		// The array follows the order of getFieldList; insert and updateOrInsert compare incoming
		// result sets against it in paranoid mode.
		return new Column[] {
			IRadarBean.IdRadar, //001
			IRadarBean.HoroAgentCreation, //002
			IRadarBean.HoroAgentModification, //003
			IRadarBean.HoroDateCreation, //004
			IRadarBean.HoroDateModification, //005
			IRadarBean.Marque, //006
			IRadarBean.Type, //007
			IRadarBean.Reference, //008
			IRadarBean.DateMiseEnService, //009
			IRadarBean.DateRevision, //010
			IRadarBean.Actif, //011
			IRadarBean.Nom //012
		};
	} 

	/**
	* Inserts the result set, checking its columns first in paranoid mode.
	*/
	public void insert(IDataResultSet resultset) throws DataAccessException
	{
		// The column check runs only when isParanoid() is true; otherwise the result set goes
		// straight to the inherited insert.
		if (isParanoid()) QueryUtil.assertColumns(resultset, getColumns());
		super.insert(resultset);

	}

	/**
	* Updates or inserts the result set, checking its columns first in paranoid mode.
	*/
	public void updateOrInsert(IDataResultSet resultset, boolean updateOnly) throws DataAccessException
	{
		if (isParanoid()) QueryUtil.assertColumns(resultset, getColumns());
		super.updateOrInsert(resultset, updateOnly);
	}

    /**
	 * Notify table contents change.
	 * @param eventId event Id.
	 * @param bean affected bean.
	 */
	protected void contentsChanged(int eventId, IRadarBean bean)
	{
        // Events are built only while isNotifying() is true and carry the event id, the table name
        // and the affected bean.
        if (isNotifying()) contentsChanged(new TableEvent(eventId, getTableName(), bean));
	}
}
