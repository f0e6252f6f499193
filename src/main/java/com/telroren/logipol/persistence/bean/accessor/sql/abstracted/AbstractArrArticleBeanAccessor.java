/*
 * Maps rows of the ARR_ARTICLE table to IArrArticleBean objects and back over JDBC. Reads go
 * through decode, which fills a bean and marks it unmodified. Writes start at save, which stamps
 * the creation and modification fields from the context's current agent and then routes to insert
 * or update. Insert, update and delete share one pattern: a table event is sent first, autocommit
 * is switched off and an explicit commit is done when doForceCommit is true, and the old
 * autocommit setting and JDBC resources are restored in finally. Bulk result-set writes are
 * delegated to AbstractAccessor after an optional column check.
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
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArticleBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrArticleOID;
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
import java.util.List;

/**
 * Generated-style accessor for one table, with the key held in ArrArticleOID and every other
 * column on the bean itself.
 */
public abstract class AbstractArrArticleBeanAccessor
extends AbstractAccessor implements IAbstractArrArticleBeanAccessor
{

	protected AbstractArrArticleBeanAccessor(IContext context)
	{
		super(context);
	}

	protected String getTableName()
	{
		return "ARR_ARTICLE";
	}

	public String getBeanId()
	{
		return "ARR_ARTICLE";
	}

	/**
	 * The order here is the order of the twelve insert placeholders and of getColumns, so a column
	 * added or moved must change all three together.
	 */
	protected String getFieldList()
	{
		return "ID_ARRETE_ARTICLE, TITRE, TEXTE, NUM_ORDRE, ACTIF, ID_ARRETE_ARTICLE_CATALOGUE, ID_ARRETE_ARTICLE_LOGIPEDIA, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION, ID_ARRETE";
	}

	protected String getAllFieldsList()
	{
		return "ID_ARRETE_ARTICLE, TITRE, TEXTE, NUM_ORDRE, ACTIF, ID_ARRETE_ARTICLE_CATALOGUE, ID_ARRETE_ARTICLE_LOGIPEDIA, HORO_AGENT_CREATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HORO_AGENT_MODIFICATION, ID_ARRETE";
	}

	/**
	 * Empty, so get() issues its SELECT with no ORDER BY and row order is whatever the database
	 * returns.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * The key column goes into a new ArrArticleOID and every other column goes onto the bean;
	 * resetModified is called last so the setter calls do not count as edits, and save leaves a
	 * just-loaded bean alone. Under JDBC, a NULL NUM_ORDRE or ACTIF reads as 0 or false.
	 */
	protected IArrArticleBean decode(ResultSet rs) throws SQLException
	{
		IArrArticleBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createArrArticleBean();
		ArrArticleOID id = new ArrArticleOID();

		id.setIdArreteArticle(rs.getString("ID_ARRETE_ARTICLE"));
		bean.setTitre(rs.getString("TITRE"));
		bean.setTexte(rs.getString("TEXTE"));
		bean.setNumOrdre(rs.getLong("NUM_ORDRE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setIdArreteArticleCatalogue(rs.getString("ID_ARRETE_ARTICLE_CATALOGUE"));
		bean.setIdArreteArticleLogipedia(rs.getString("ID_ARRETE_ARTICLE_LOGIPEDIA"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setIdArrete(rs.getString("ID_ARRETE"));

		bean.setOID(id);

		bean.resetModified();

		return bean;
	}

	public void save(IArrArticleBean bean)
	throws DataAccessException
	{

		// A bean counts as new when it has no OID or its OID is flagged new; either case is
		// inserted with creation stamps.
		if (bean.getOID() == null
				|| bean.getOID().isNew())
		{
			updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			// An existing bean with no changes returns here before stamping, so its modification
			// date and agent stay as they were.
			if (!bean.isModified())
			{
				return;
			}

			updateHorodatage(false, bean);
			update(bean);
		}

		bean.resetModified();
	}

	/**
	 * Needs a "currentAgent" entry in the context whose OID is an AgentOID; both stamps on a
	 * creation use the same Date instance, so creation and modification times are equal at first
	 * save.
	 */
	protected void updateHorodatage(boolean isCreation, IArrArticleBean bean)
	{
		Agent agent = (Agent) getContext().get("currentAgent");

		java.util.Date date = new java.util.Date();
		String idAgent = ((AgentOID) agent.getOID()).getIdAgent();

		if (isCreation)
		{
			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(idAgent);
		}

		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(idAgent);
	}

	protected void insert(IArrArticleBean bean)
	throws DataAccessException
	{
		// The event is sent before the connection is opened, so listeners hear of the insert even
		// if the statement then fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement st = null;
		InputStream is = null;
		Boolean oldAutoCommit = null;

		try
		{
			con = getConnection();

			// oldAutoCommit stays null unless autocommit is switched off here, and finally
			// restores only in that case.
			if (doForceCommit())
			{
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String fieldList = getFieldList();

			st = con.prepareStatement(
					"INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");


			ArrArticleOID id = (ArrArticleOID) bean.getOID();
			String uid = null;

			// With no OID or no key, a fresh UID is bound as the key; an existing OID receives it
			// now, while a missing OID is created after the insert succeeds.
			if (id == null || id.getIdArreteArticle() == null)
			{
				uid = generateUID();
				st.setString(1, uid);

				if (id != null) id.setIdArreteArticle(uid);
			}
			else
			{
				prepareString(st, 1, IArrArticleBean.IdArreteArticle, id.getIdArreteArticle());
			}

			prepareString(st, 2, IArrArticleBean.Titre, bean.getTitre());
			prepareString(st, 3, IArrArticleBean.Texte, bean.getTexte());
			prepareLong(st, 4, IArrArticleBean.NumOrdre, bean.getNumOrdre());
			prepareBoolean(st, 5, IArrArticleBean.Actif, bean.getActif());
			prepareString(st, 6, IArrArticleBean.IdArreteArticleCatalogue, bean.getIdArreteArticleCatalogue());
			prepareString(st, 7, IArrArticleBean.IdArreteArticleLogipedia, bean.getIdArreteArticleLogipedia());
			prepareString(st, 8, IArrArticleBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareDate(st, 9, IArrArticleBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(st, 10, IArrArticleBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(st, 11, IArrArticleBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareString(st, 12, IArrArticleBean.IdArrete, bean.getIdArrete());

			st.execute();

			// Commits only when this method turned autocommit off, so with forced commit disabled
			// the connection's own transaction handling decides.
			if (!con.getAutoCommit() && doForceCommit())
			{
				con.commit();
			}

			// The OID is built or cleared of its new flag only after a successful execute, so a
			// failed insert leaves the bean still counting as new for a retry.
			if (id == null)
			{
				id = new ArrArticleOID();
				id.setIdArreteArticle(uid);
				bean.setOID(id);
			}
			else
			{
				id.setNew(false);
			}

			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException(
					"Error while saving "+IArrArticleBean.class.getSimpleName(), e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommit.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch(Throwable tb)
				{
					tb.printStackTrace();
				}
			}
			// Runs on success and on failure, releasing the statement and connection.
			DbToolkit.clean(con, st);
		}
	}

	protected void update(IArrArticleBean bean)
	throws DataAccessException
	{
		// Repeats the modified check from save, so direct callers of update also skip unchanged
		// beans.
		if (!bean.isModified())
		{
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection con = null;
		PreparedStatement st = null;

		Boolean oldAutoCommit = null;
		try
		{
			con = getConnection();

			if (doForceCommit())
			{
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			String qs = "UPDATE "+getTableName()+" SET ";

			// Every column is rewritten, creation stamps included, and the key sits at position 12
			// in the WHERE clause instead of position 1 as in insert.
			st = con.prepareStatement(qs+
					"TITRE=?, TEXTE=?, NUM_ORDRE=?, ACTIF=?, ID_ARRETE_ARTICLE_CATALOGUE=?, ID_ARRETE_ARTICLE_LOGIPEDIA=?, HORO_AGENT_CREATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HORO_AGENT_MODIFICATION=?, ID_ARRETE=? WHERE ID_ARRETE_ARTICLE=?");

			prepareString(st, 1, IArrArticleBean.Titre, bean.getTitre());
			prepareString(st, 2, IArrArticleBean.Texte, bean.getTexte());
			prepareLong(st, 3, IArrArticleBean.NumOrdre, bean.getNumOrdre());
			prepareBoolean(st, 4, IArrArticleBean.Actif, bean.getActif());
			prepareString(st, 5, IArrArticleBean.IdArreteArticleCatalogue, bean.getIdArreteArticleCatalogue());
			prepareString(st, 6, IArrArticleBean.IdArreteArticleLogipedia, bean.getIdArreteArticleLogipedia());
			prepareString(st, 7, IArrArticleBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareDate(st, 8, IArrArticleBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(st, 9, IArrArticleBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(st, 10, IArrArticleBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareString(st, 11, IArrArticleBean.IdArrete, bean.getIdArrete());

			prepareString(st, 12, IArrArticleBean.IdArreteArticle, ((ArrArticleOID) bean.getOID()).getIdArreteArticle());

			st.execute();

			if (!con.getAutoCommit() && doForceCommit())
			{
				con.commit();
			}

			// Clearing the modified flag only after execute keeps the bean dirty if the update
			// throws.
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException(
					"Error while saving "+IArrArticleBean.class.getSimpleName(), e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommit.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}

			DbToolkit.clean(con, st);
		}
	}

	public void delete(IArrArticleBean bean)
	throws DataAccessException
	{
		// A bean without an OID is rejected before any event or connection.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IArrArticleBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement st = null;
		Boolean oldAutoCommit = null;

		try
		{
			con = getConnection();

			if (doForceCommit())
			{
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			st = con.prepareStatement("DELETE FROM "+getTableName()+" WHERE ID_ARRETE_ARTICLE=?");

			String s = ((ArrArticleOID) bean.getOID()).getIdArreteArticle();
			// A null key is bound as SQL NULL, and under standard SQL ID_ARRETE_ARTICLE = NULL
			// matches no rows. A longer key is cut to 36 characters, so a 40-character key is
			// matched on its first 36 only.
			if (s == null)
			{
				st.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				if (s.length() > 36)
				{
					s = s.substring(0, 36);
				}
				st.setString(1, s);
			}

			st.execute();

			if (!con.getAutoCommit() && doForceCommit())
			{
				con.commit();
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException(
					"Error while deleting "+IArrArticleBean.class.getSimpleName(), e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommit.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			DbToolkit.clean(con, st);
		}
	}

	/**
	 * Returns a raw List of decoded beans, empty when the table has no rows; the query uses a
	 * plain Statement since it takes no parameters.
	 */
	public List get()
	throws DataAccessException
	{
		List l = new java.util.ArrayList();
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;

		try
		{
			con = getConnection();
			st = con.createStatement();
			rs = st.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause());

			while (rs.next())
			{
				l.add(decode(rs));
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading ArrArticle list", e);
		}
		finally
		{
			DbToolkit.clean(con, st, rs);
		}

		return l;
	}

	public IArrArticleBean get(OID oid)
	throws DataAccessException, InvalidOIDImplementationException
	{
		// An OID of the wrong type fails here before any connection is opened.
		if (!(oid instanceof ArrArticleOID))
		throw new InvalidOIDImplementationException("Error while reading ArrArticle, ArrArticleOID implementation is expected");

		ArrArticleOID bid = (ArrArticleOID) oid;
		Connection con = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try
		{
			con = getConnection();
			st = con.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE ID_ARRETE_ARTICLE=?");

			String s = bid.getIdArreteArticle();
			if (s == null)
			{
				st.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				// Same 36-character truncation as delete, so lookups and deletes match a key the
				// same way.
				if (s.length() > 36)
				{
					s = s.substring(0, 36);
				}
				st.setString(1, s);
			}

			rs = st.executeQuery();

			// Only the first matching row is decoded; when there is none the method falls through
			// to return null, and finally still cleans up after the early return.
			if (rs.next())
			{
				return decode(rs);
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading ArrArticle by OID ["+bid.toString()+"]", e);
		}
		finally
		{
			DbToolkit.clean(con, st, rs);
		}

		return null;
	}

	/**
	 * Unlike delete, sends no table event and does not switch autocommit, so whether the rows stay
	 * removed depends on the connection's commit mode.
	 */
	public void deleteAll()
	throws DataAccessException
	{	
		Connection con = null;
		PreparedStatement st = null;

		try
		{
			con = getConnection();
			st = con.prepareStatement("delete from "+getTableName());

			st.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while clearing ArrArticle", e);
		}
		finally
		{
			DbToolkit.clean(con, st);
		}
	}

	/**
	 * Same column order as getFieldList, used as the expected layout when result sets are checked.
	 */
	public Column[] getColumns()
	{
		return new Column[] {
			IArrArticleBean.IdArreteArticle,
			IArrArticleBean.Titre,
			IArrArticleBean.Texte,
			IArrArticleBean.NumOrdre,
			IArrArticleBean.Actif,
			IArrArticleBean.IdArreteArticleCatalogue,
			IArrArticleBean.IdArreteArticleLogipedia,
			IArrArticleBean.HoroAgentCreation,
			IArrArticleBean.HoroDateCreation,
			IArrArticleBean.HoroDateModification,
			IArrArticleBean.HoroAgentModification,
			IArrArticleBean.IdArrete
};
	}

	public void insert(IDataResultSet rs) throws DataAccessException
	{
		// In paranoid mode the incoming result set is checked against getColumns before the base
		// class writes anything.
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean insertOnlyIfNotExists) throws DataAccessException
	{
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, insertOnlyIfNotExists);
	}

	/**
	 * Events are built only when notifying is on, carrying the action code, this table's name and
	 * the bean.
	 */
	protected void contentsChanged(int action, IArrArticleBean bean)
	{
		if (isNotifying())
		{
			contentsChanged(new TableEvent(
						action,
						getTableName(),
						bean));
		}
	}

}
