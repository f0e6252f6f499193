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
import com.telroren.logipol.model.bean.IDotationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDotationBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DotationOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractDotationBeanAccessor extends AbstractAccessor implements IAbstractDotationBeanAccessor {
	
	/**
	 * Lazily resolved IBeanFactory class, used to look up the factory in the context
	 */
	static Class beanFactoryClass;
	
	/**
	 * Protected constructor
	 */
	protected AbstractDotationBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * @return The identifier of the bean managed by this accessor
	 */
	public String getBeanId()
	{
		return "DOTATION";
	}
	
	/**
	 * @return The name of the table in the database
	 */
	protected String getTableName()
	{
		return "DOTATION";
	}
	
	/**
	 * @return The list of fields in all requests selecting records from the DOTATION table.<br>
	 * The returned string can be empty, but not null
	 */
	protected String getFieldList()
	{
		StringBuffer fieldList = new StringBuffer("ID_MATERIEL, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DESIGNATION, NOMBRE, DATE_DE_PERCEPTION, DATE_DE_REVERSEMENT, OBSERVATIONS");
		return fieldList.toString();
	}
	
	/**
	 * @return All fields of the DOTATION table
	 */
	protected String getAllFieldsList()
	{
		StringBuffer fieldList = new StringBuffer("ID_MATERIEL, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DESIGNATION, NOMBRE, DATE_DE_PERCEPTION, DATE_DE_REVERSEMENT, OBSERVATIONS");
		return fieldList.toString();
	}
	
	/**
	 * @return The default "ORDER BY" clause appended to select requests.<br>
	 * The returned string can be empty, but not null
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}
	
	/**
	 * Method used to convert the current record of a result set to a Bean
	 * 
	 * @param rs The ResultSet
	 * @return The created IBean
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}
	
	/**
	 * Build a IDotationBean from a ResultSet
	 * @param rs The ResultSet
	 * @return The IDotationBean
	 */
	protected IDotationBean decode(ResultSet rs) throws SQLException
	{
		// The factory class is resolved once and cached in a static field. Concurrent first calls
		// may each resolve it, and every call stores the same Class.
		IDotationBean bean = ((IBeanFactory)m_context.get((beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass))).createDotationBean();
		DotationOID oid = new DotationOID();
		// The key goes into a fresh DotationOID, which is attached to the bean after all fields
		// are set.
		oid.setIdMateriel(rs.getString("ID_MATERIEL"));
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setDesignation(rs.getString("DESIGNATION"));
		// getLong returns 0 for a SQL NULL, so a missing NOMBRE reads back as 0.
		bean.setNombre(rs.getLong("NOMBRE"));
		bean.setDateDePerception(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DE_PERCEPTION")));
		bean.setDateDeReversement(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DE_REVERSEMENT")));
		bean.setObservations(rs.getString("OBSERVATIONS"));
		bean.setOID(oid);
		// Clears the flags raised by the setters above, so a freshly loaded bean counts as
		// unmodified and save() will skip it.
		bean.resetModified();
		return bean;
	}
	
	/**
	 * Inserts the bean if it is new, otherwise updates it when modified
	 * @param bean The bean to be saved
	 * @throws DataAccessException
	 */
	public void save(IDotationBean bean) throws DataAccessException
	{
		// A missing OID or one still flagged new means the row does not exist yet. Creation stamps
		// are set only on this path, so an update never overwrites them.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			// An unmodified existing bean returns early, leaving its modification stamp and the
			// row untouched.
			if (!bean.isModified())
				return; /* aucune modif */
			updateHorodatage(false, bean);
			update(bean);
		}	
		// Reached only after a successful insert or update; a DataAccessException skips it and
		// leaves the bean marked modified.
		bean.resetModified();
	}
	
	/**
	 * Sets the modification timestamp and agent, and the creation ones as well when inserting
	 * @param isInsert true when the bean is being created
	 * @param bean The bean to stamp
	 */
	protected void updateHorodatage(boolean isInsert, IDotationBean bean)
	{
		// The "currentAgent" entry must be present in the context and its OID must be an AgentOID,
		// otherwise saving fails before any SQL runs.
		Agent agent = (Agent)getContext().get("currentAgent");
		// One Date instance is used for both stamps, so on insert the creation and modification
		// times are identical.
		Date now = new Date();
		AgentOID agentOID = (AgentOID)agent.getOID();
		String idAgent = agentOID.getIdAgent();
		if (isInsert)
		{
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(idAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(idAgent);

	}

	/**
	 * Method called when the IBean is new, inserts it in the DOTATION table
	 * 
	 * @param bean The bean to insert
	 * @throws DataAccessException
	 */
	protected void insert(IDotationBean bean) throws DataAccessException
	{
		contentsChanged(TableEvent.INSERT, bean);
		java.sql.Connection con = null;
		java.sql.PreparedStatement pstmt = null;
		InputStream is = null;
		Boolean origAutoCommit = null;
		try
		{
			con = getConnection();
			// When commits are forced, auto-commit is switched off for this statement and its
			// previous value is saved so the finally block can restore it.
			if (doForceCommit())
			{
				origAutoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			
			String fieldList = getFieldList();
			// The eleven placeholders follow the order of getFieldList(); the parameter indexes
			// below rely on that order, so a change to the list must be matched here.
			pstmt = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
			DotationOID oid = (DotationOID)bean.getOID();
			String idMateriel = null;
			// Reuses the identifier already held by the OID; a new UID is generated only when
			// there is no OID or it carries no IdMateriel.
			if ((oid != null) && (oid.getIdMateriel() != null))
										prepareString(pstmt, 1, IDotationBean.IdMateriel, oid.getIdMateriel());
			else {
			    idMateriel = generateUID();
				pstmt.setString(1, idMateriel);
				// An existing OID takes the generated identifier before the statement runs, so it
				// keeps that value even if the insert then fails.
				if (oid != null)
				{
					// L'oid est simplement lié à un nouveau IdMateriel
					oid.setIdMateriel(idMateriel);
				}
			}
			prepareString (pstmt, 2, IDotationBean.IdAgent, bean.getIdAgent());
			prepareString (pstmt, 3, IDotationBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString (pstmt, 4, IDotationBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate (pstmt, 5, IDotationBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate (pstmt, 6, IDotationBean.HoroDateModification, bean.getHoroDateModification());
			prepareString (pstmt, 7, IDotationBean.Designation, bean.getDesignation());
			prepareLong (pstmt, 8, IDotationBean.Nombre, bean.getNombre());
			prepareDate (pstmt, 9, IDotationBean.DateDePerception, bean.getDateDePerception());
			prepareDate (pstmt, 10, IDotationBean.DateDeReversement, bean.getDateDeReversement());
			prepareString (pstmt, 11, IDotationBean.Observations, bean.getObservations());

			pstmt.execute();
			// The commit happens only when this method itself disabled auto-commit. Otherwise
			// commit is left to the connection's own mode.
			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}
			// With no OID, one is built only after a successful execute, from the identifier
			// generated above; a failed insert leaves the bean without an OID.
			if (oid == null)
			{
				// L'oid n'existait pas
				oid = new DotationOID();
				oid.setIdMateriel(idMateriel);
				bean.setOID(oid);
			}
			else
			{
				// Clearing the new flag makes the next save take the update path instead of
				// inserting a second row.
				oid.setNew(false);
			}
			
			bean.resetModified();
		}
		catch (SQLException sex)
		{
		    throw new DataAccessException ("Error while saving IDotationBean", sex);
		}
		finally 
		{
			// origAutoCommit is non-null only if doForceCommit() was true and the connection was
			// obtained, so restoring it is limited to that case.
			if (origAutoCommit != null)
			{
				try {
					con.setAutoCommit(origAutoCommit.booleanValue());
				}
				catch (SQLException exAC)
				{
					exAC.printStackTrace();
				}
			}
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * Method called in order to update an existing bean in the source
	 * 
	 * @param bean The bean to update
	 * @throws DataAccessException
	 */
	protected void update(IDotationBean bean) throws DataAccessException
	{
		// update() checks isModified() again because it is protected and can be called without
		// going through save().
		if (!bean.isModified())
					    return;
		contentsChanged(TableEvent.UPDATE, bean);
		java.sql.Connection con = null;
		java.sql.PreparedStatement pstmt = null;
		Boolean origAutoCommit = null;
		try
		{
			con = getConnection();
			if (doForceCommit())
			{
				origAutoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			StringBuffer query = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");
			// IdMateriel is left out of the SET list because it is the key; it is bound last, as
			// parameter 11, for the WHERE clause.
			query.append("ID_AGENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DESIGNATION=?, NOMBRE=?, DATE_DE_PERCEPTION=?, DATE_DE_REVERSEMENT=?, OBSERVATIONS=?");
			query.append(" WHERE ID_MATERIEL=?");
			pstmt = con.prepareStatement(query.toString());

			prepareString (pstmt, 1, IDotationBean.IdAgent, bean.getIdAgent());
			prepareString (pstmt, 2, IDotationBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString (pstmt, 3, IDotationBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate (pstmt, 4, IDotationBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate (pstmt, 5, IDotationBean.HoroDateModification, bean.getHoroDateModification());
			prepareString (pstmt, 6, IDotationBean.Designation, bean.getDesignation());
			prepareLong (pstmt, 7, IDotationBean.Nombre, bean.getNombre());
			prepareDate (pstmt, 8, IDotationBean.DateDePerception, bean.getDateDePerception());
			prepareDate (pstmt, 9, IDotationBean.DateDeReversement, bean.getDateDeReversement());
			prepareString (pstmt, 10, IDotationBean.Observations, bean.getObservations());
			DotationOID oid = (DotationOID)bean.getOID();
			// Assumes an existing OID. Only save() on a non-new OID calls this, and that path
			// guarantees one.
			prepareString(pstmt, 11, IDotationBean.IdMateriel, oid.getIdMateriel());

			pstmt.execute();
			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}
			bean.resetModified();
		}
		catch (SQLException sex)
		{
		    throw new DataAccessException ("Error while saving IDotationBean", sex);
		}
		finally 
		{
			if (origAutoCommit != null)
			{
				try {
					con.setAutoCommit(origAutoCommit.booleanValue());
				}
				catch (SQLException exAC)
				{
					exAC.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * Deletes the bean from the DOTATION table
	 * @param bean The bean to be deleted from the source
	 * @throws DataAccessException
	 */
	public void delete(IDotationBean bean) throws DataAccessException
	{
		// A null OID is rejected before any event is fired or a connection is opened.
		if (bean.getOID() == null)
					    throw new DataAccessException("IDotationBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		java.sql.Connection con = null;
		java.sql.PreparedStatement pstmt = null;
		Boolean origAutoCommit = null;
		try
		{
			con = getConnection();
			if (doForceCommit())
			{
				origAutoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			pstmt = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_MATERIEL=?");
			DotationOID oid = (DotationOID)bean.getOID();
			String idMateriel = oid.getIdMateriel();
			// A null IdMateriel is bound as SQL NULL. Since "= NULL" matches no rows, the delete
			// then removes nothing and does not fail.
			if (idMateriel == null)
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Keys longer than 36 characters are cut to their first 36 before binding; for
				// example a 40-character key is matched on its first 36 characters.
				if (idMateriel.length() > 36)
					 idMateriel = idMateriel.substring(0, 36);
				pstmt.setString(1, idMateriel);
			}
			pstmt.execute();
			if ((!con.getAutoCommit()) && (doForceCommit()))
			{
				con.commit();
			}
		}
		catch (SQLException sex)
		{
			throw new DataAccessException ("Error while deleting IDotationBean", sex);
		}
		finally 
		{
			if (origAutoCommit != null)
			{
				try {
					con.setAutoCommit(origAutoCommit.booleanValue());
				}
				catch (SQLException exAC)
				{
					exAC.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}
	
	/**
	 * @return A List of the IDotationBean managed by this accessor. 
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException
	{
		List resultlist = new ArrayList();
		java.sql.Connection con = null;
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		try
		{
			con = getConnection();
			stmt = con.createStatement();
			StringBuffer query = new StringBuffer("SELECT ");
			// The trailing space keeps the SQL valid when the default ORDER BY clause is empty.
			query.append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
			rs = stmt.executeQuery(query.toString());
			while(rs.next())
			{
				IDotationBean bean = decode(rs);
				resultlist.add(bean);
			}
		}
		catch (SQLException sex)
		{
			throw new DataAccessException ("Error while reading Dotation list", sex);
		}
		finally 
		{
			DbToolkit.clean(con, stmt, rs);
		}
		return resultlist;
	}
	
	/**
	 * @param oid The OID of the record
	 * @see OID
	 * @return The IDotationBean associated to the passed OID, or null if none
	 * @throws DataAccessException
	 */
	public IDotationBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		if ( !(oid instanceof DotationOID))
			throw new InvalidOIDImplementationException("Error while reading Dotation, DotationOID implementation is expected");

		DotationOID oidimpl = (DotationOID)oid;

		java.sql.Connection con = null;
		java.sql.PreparedStatement pstmt = null;
		ResultSet rs = null;
		try 
		{
			con = getConnection();			
			StringBuffer query = new StringBuffer("SELECT ").append(getFieldList());
			query.append(" FROM ").append(getTableName());
			query.append(" WHERE ID_MATERIEL=?");
			pstmt = con.prepareStatement(query.toString());
			String idMateriel = oidimpl.getIdMateriel();
			if (idMateriel == null)
			{
				pstmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Same 36-character truncation and null handling as in delete, so both look up the
				// key the same way.
				if (idMateriel.length() > 36)
					 idMateriel = idMateriel.substring(0, 36);
				pstmt.setString(1, idMateriel);
			}
			rs = pstmt.executeQuery();
			// Only the first matching row is decoded. No match falls through to return null rather
			// than throwing.
			if (rs.next())
			{
				return decode(rs);
			}
		}
		catch (SQLException sex)
		{
			throw new DataAccessException ("Error while reading Dotation by OID [" + oidimpl.toString() + "]", sex);
		}
		finally 
		{
			DbToolkit.clean(con, pstmt, rs);
		}
		return null;
	}
	
	/**
	 * Deletes all records of the DOTATION table
	 * @throws DataAccessException
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection con = null;
		PreparedStatement prepStat = null;
		try 
		{
			con = getConnection();
			// Unlike insert, update and delete, this runs without the forced-commit handling and
			// fires no table event.
			prepStat = con.prepareStatement(new StringBuffer("delete from ").append(getTableName()).toString());
			prepStat.executeUpdate();
		}
		catch(SQLException sex)
		{
			throw new DataAccessException("Error while clearing Dotation", sex);
		}
		finally 
		{
			DbToolkit.clean(con, prepStat);
		}
	}
	
	/**
	 * @return Tableau regroupant les colonnes de la table Dotation
	 * @see Column
	 */
	public Column[] getColumns()
	{
		Column[] cols = {
			IDotationBean.IdMateriel,
			IDotationBean.IdAgent,
			IDotationBean.HoroAgentCreation,
			IDotationBean.HoroAgentModification,
			IDotationBean.HoroDateCreation,
			IDotationBean.HoroDateModification,
			IDotationBean.Designation,
			IDotationBean.Nombre,
			IDotationBean.DateDePerception,
			IDotationBean.DateDeReversement,
			IDotationBean.Observations};
		return cols;
	}
	
	/**
	 * @param rs The ResultSet
	 * @see IDataResultSet
	 * @throws DataAccessException
	 */
	public void insert(IDataResultSet rs) throws DataAccessException
	{
		// In paranoid mode the result set's columns are checked against getColumns() before the
		// generic insert runs.
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
					
		super.insert(rs);
	}
	
	/**
	 * @param rs The ResultSet
	 * @see IDataResultSet
	 * @throws DataAccessException
	 */
	public void updateOrInsert(IDataResultSet rs, boolean delete) throws DataAccessException
	{
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());

		super.updateOrInsert(rs, delete);
	}
	
	protected void contentsChanged(int mode, IDotationBean bean)
	{
		// Events are built and sent only while notifying is enabled. They are sent before the SQL
		// runs, so listeners are told even if the statement later fails.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(mode, getTableName(), bean));		
		}
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// NoClassDefFoundError has no constructor that takes a cause, so initCause attaches
			// the original exception and the cast restores the type.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
