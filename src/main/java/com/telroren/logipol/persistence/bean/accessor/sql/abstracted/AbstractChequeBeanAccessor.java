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
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChequeBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ChequeOID;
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
 * <p>
 *
 * Persister de la classe IChequeBean.
 *
 */
public abstract class AbstractChequeBeanAccessor extends AbstractAccessor implements IAbstractChequeBeanAccessor
{

	/**
	 * Constructeur logique
	 */
	protected AbstractChequeBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * @return l'id du bean supporté par cet objet
	 */
	public String getBeanId()
	{
		return "CHEQUE";
	}

	/**
	 * @return le nom de la table correspondant
	 */
	protected String getTableName()
	{
		return "CHEQUE";
	}

	/**
	 * @return la liste des champs de la table
	 */
	protected String getFieldList()
	{
		return "ID_CHEQUE, ID_BANQUE, ID_REGLEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUMERO_CHEQUE, MONTANT, TIREUR, DATE_PAIEMENT, DEVISE, SANS_PROVISION";
	}

	/**
	 * @return la liste des champs de la table
	 */
	protected String getAllFieldsList()
	{
		return "ID_CHEQUE, ID_BANQUE, ID_REGLEMENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUMERO_CHEQUE, MONTANT, TIREUR, DATE_PAIEMENT, DEVISE, SANS_PROVISION";
	}

	/**
	 * @return la requête utilisée pour trier le résultat si aucune spécifiée dans le
	 *         filtre. Par défaut aucun ordre n'est spécifié.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	 * Création d'un bean à partir d'un register de base de donnée.
	 *
	 * @param rs register de base de donnée.
	 *
	 * @return IChequeBean le bean décodé.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * Création d'un bean à partir d'un register de base de donnée.
	 *
	 * @param rs register de base de donnée.
	 *
	 * @return IChequeBean le bean décodé.
	 */
	protected IChequeBean decode(ResultSet rs) throws SQLException
	{
		// The factory is looked up in the context by the IBeanFactory class, whose Class object is
		// loaded once and cached in the static field.
		IBeanFactory factory = (IBeanFactory) m_context.get(AbstractChequeBeanAccessor.beanFactoryClass == null ? (AbstractChequeBeanAccessor.beanFactoryClass = AbstractChequeBeanAccessor.loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : AbstractChequeBeanAccessor.beanFactoryClass);
		IChequeBean newBean = factory.createChequeBean();
		ChequeOID oid = new ChequeOID();

		oid.setIdCheque(rs.getString("ID_CHEQUE"));
		newBean.setIdBanque( rs.getString("ID_BANQUE") );
		newBean.setIdReglement( rs.getString("ID_REGLEMENT") );
		newBean.setHoroAgentCreation( rs.getString("HORO_AGENT_CREATION") );
		newBean.setHoroAgentModification( rs.getString("HORO_AGENT_MODIFICATION") );
		newBean.setHoroDateCreation( DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")) );
		newBean.setHoroDateModification( DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")) );
		newBean.setNumeroCheque( rs.getString("NUMERO_CHEQUE") );
		// getDouble and getBoolean return 0 and false for SQL NULL, so a null MONTANT, DEVISE or
		// SANS_PROVISION reads back as those values.
		newBean.setMontant( rs.getDouble("MONTANT") );
		newBean.setTireur( rs.getString("TIREUR") );
		newBean.setDatePaiement( DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_PAIEMENT")) );
		newBean.setDevise( rs.getBoolean("DEVISE") );
		newBean.setSansProvision( rs.getBoolean("SANS_PROVISION") );

		// The OID is set and the modified flags cleared last, so the setters called above do not
		// leave a freshly read bean marked as modified.
		newBean.setOID(oid);
		newBean.resetModified();

		return newBean;
	}

	/**
	 * Sauvegarder le IChequeBean.
	 * Procède par INSERT ou UPDATE en fonction sur le bean a un OID ou non, et
	 * remet l'OID nouvellement inséré dans le bean la cas échéant.
	 *
	 * @param bean l'IChequeBean à insérer.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la sauvegarde.
	 */
	public void save(IChequeBean bean) throws DataAccessException
	{
		// A bean with no OID or a new OID is inserted; an existing one is updated only when
		// modified. An unmodified existing bean returns early, skipping the audit timestamps and
		// resetModified.
		if ((bean.getOID() == null) || bean.getOID().isNew())
		{
			// The audit fields are set before insert or update so that they are part of the
			// written row.
			updateHorodatage(true, bean);
			insert(bean);
		}
		else if (bean.isModified())
		{
			updateHorodatage(false, bean);
			update(bean);
		}
		else
			return;

		bean.resetModified();
	}

	/**
	 * Mettre à jour les champs d'horodatage création et modification
	 *
	 * @param bean le bean IChequeBean à sauvegarder ou mettre à jour
	 */
	protected void updateHorodatage(boolean create, IChequeBean bean)
	{
		// This requires a "currentAgent" entry in the context with an AgentOID; otherwise this
		// fails with a NullPointerException or a ClassCastException before anything is written.
		Agent agent = (Agent) getContext().get("currentAgent");
		Date now = new Date();
		String idAgent = ((AgentOID) agent.getOID()).getIdAgent();

		// The creation fields are set only on insert; on update they keep the values loaded from
		// the row and are written back unchanged.
		if (create)
		{
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(idAgent);
		}

		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(idAgent);
	}

	/**
	 * Sauvegarde le bean, et lui attribue un nouvel OID s'il n'en possédait pas déjà un.
	 *
	 * @param bean l'IChequeBean à sauvegarder.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la sauvegarde.
	 */
	protected void insert(IChequeBean bean) throws DataAccessException
	{
		contentsChanged(TableEvent.INSERT, bean);

		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream istream = null;
		Boolean autoCommit = null;
		String tableName = getTableName();
		String fieldList = getFieldList();

		try
		{
			conn = getConnection();

			if (doForceCommit())
			{
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			// The column order in getFieldList must match the thirteen placeholders and the
			// binding order below; adding a column means updating the field list, this SQL,
			// decode, getColumns and the UPDATE statement together.
			stmt = conn.prepareStatement(
					"INSERT INTO " + tableName + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");

			int i = 1;
			ChequeOID oid = (ChequeOID) bean.getOID();
			String oids = null;

			// A missing OID or a null ID_CHEQUE gets a freshly generated identifier. If the OID
			// object exists it is filled in place, so the caller's OID reflects the inserted key.
			if ((oid == null) || (oid.getIdCheque() == null))
			{
				oids = generateUID();
				stmt.setString(i++, oids);
				if (oid != null) oid.setIdCheque(oids);
			}
			else
			{
				prepareString(stmt, i++, IChequeBean.IdCheque, oid.getIdCheque());
			}

			prepareString(stmt, i++, IChequeBean.IdBanque, bean.getIdBanque());
			prepareString(stmt, i++, IChequeBean.IdReglement, bean.getIdReglement());
			prepareString(stmt, i++, IChequeBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, i++, IChequeBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, i++, IChequeBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, i++, IChequeBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, i++, IChequeBean.NumeroCheque, bean.getNumeroCheque());
			prepareDouble(stmt, i++, IChequeBean.Montant, bean.getMontant());
			prepareString(stmt, i++, IChequeBean.Tireur, bean.getTireur());
			prepareDate(stmt, i++, IChequeBean.DatePaiement, bean.getDatePaiement());
			prepareBoolean(stmt, i++, IChequeBean.Devise, bean.getDevise());
			prepareBoolean(stmt, i++, IChequeBean.SansProvision, bean.getSansProvision());
			stmt.execute();

			// The commit happens only when forced commit is on and the connection is not in
			// auto-commit, leaving transaction control to the caller otherwise.
			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();

			// The bean's OID is attached or marked as no longer new only after execution and
			// commit, so a failed insert leaves the bean still looking new and a later save
			// retries an INSERT.
			if (oid == null)
			{
				oid = new ChequeOID();
				oid.setIdCheque(oids);
				bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving " + "IChequeBean", e);
		}
		finally
		{
			// The connection's original auto-commit mode is restored only when this method changed
			// it; autoCommit stays null when doForceCommit is false.
			if (autoCommit != null)
			{
				try
				{
					conn.setAutoCommit(autoCommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			if (istream != null)
			{
				try
				{
					istream.close();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Mettre à jour l'IChequeBean.
	 * Procède par PreparedStatement.
	 *
	 * @param bean l'IChequeBean à sauvegarder.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la sauvegarde.
	 */
	protected void update(IChequeBean bean) throws DataAccessException
	{
		// The modified flag is checked again here because update is also reachable directly, not
		// only through save.
		if (!bean.isModified())
		{
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		String tableName = getTableName();

		try
		{
			conn = getConnection();

			if (doForceCommit())
			{
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String prefix = "UPDATE " + tableName + " SET ";
			// ID_CHEQUE is absent from SET and bound last in WHERE, so the binding order below
			// must end with the identifier.
			String statement = prefix + "ID_BANQUE=?, ID_REGLEMENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUMERO_CHEQUE=?, MONTANT=?, TIREUR=?, DATE_PAIEMENT=?, DEVISE=?, SANS_PROVISION=?";
			statement += " WHERE ID_CHEQUE=?";

			stmt = conn.prepareStatement(statement);
			int i = 1;

			prepareString(stmt, i++, IChequeBean.IdBanque, bean.getIdBanque());
			prepareString(stmt, i++, IChequeBean.IdReglement, bean.getIdReglement());
			prepareString(stmt, i++, IChequeBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, i++, IChequeBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, i++, IChequeBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, i++, IChequeBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, i++, IChequeBean.NumeroCheque, bean.getNumeroCheque());
			prepareDouble(stmt, i++, IChequeBean.Montant, bean.getMontant());
			prepareString(stmt, i++, IChequeBean.Tireur, bean.getTireur());
			prepareDate(stmt, i++, IChequeBean.DatePaiement, bean.getDatePaiement());
			prepareBoolean(stmt, i++, IChequeBean.Devise, bean.getDevise());
			prepareBoolean(stmt, i++, IChequeBean.SansProvision, bean.getSansProvision());
			prepareString(stmt, i++, IChequeBean.IdCheque, ((ChequeOID) bean.getOID()).getIdCheque());
			stmt.execute();

			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();

			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving " + "IChequeBean", e);
		}
		finally
		{
			if (autoCommit != null)
			{
				try
				{
					conn.setAutoCommit(autoCommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Supprimer le IChequeBean.
	 * Procède par PreparedStatement.
	 *
	 * @param bean l'IChequeBean à supprimer.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la suppression.
	 */
	public void delete(IChequeBean bean) throws DataAccessException
	{
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IChequeBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		String tableName = getTableName();

		try
		{
			conn = getConnection();

			if (doForceCommit())
			{
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			stmt = conn.prepareStatement("DELETE FROM " + tableName + " WHERE ID_CHEQUE=?");

			String oids = ((ChequeOID) bean.getOID()).getIdCheque();

			// A null identifier is bound as SQL NULL; "ID_CHEQUE = NULL" matches no row, so
			// nothing is deleted and no error is raised.
			if (oids == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// An identifier longer than 36 characters is cut to its first 36 before the
				// lookup, so two ids differing only after that point target the same row.
				int maxLength = 36;

				if (oids.length() > maxLength)
				{
					oids = oids.substring(0, maxLength);
				}

				stmt.setString(1, oids);
			}

			stmt.execute();

			if (!conn.getAutoCommit() && doForceCommit())
				conn.commit();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting " + "IChequeBean", e);
		}
		finally
		{
			if (autoCommit != null)
			{
				try
				{
					conn.setAutoCommit(autoCommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Récupère le contenu de la table sous forme de liste d'IChequeBean.
	 *
	 * @return une List contenant tous les IChequeBean de la table.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la lecture.
	 */
	public List get() throws DataAccessException
	{
		List results = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String tableName = getTableName();

		try
		{
			conn = getConnection();

			stmt = conn.createStatement();
			// The default order clause is empty here, so rows come back in whatever order the
			// database returns them.
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + tableName + " " + getDefaultOrderByClause());

			while (rs.next())
			{
				results.add(decode(rs));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading " + "Cheque list", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}

		return results;
	}

	/**
	 * Récupère le ChequeBean dont l'OID est passé en paramètre
	 *
	 * @return un IChequeBean correspondant à cet OID ou null si aucun n'a été trouvé
	 *
	 * @throws DataAccessException si une erreur se produit pendant la lecture
	 * @throws InvalidOIDImplementationException si l'OID n'est pas de type ChequeOID
	 */
	public IChequeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		if (!(oid instanceof ChequeOID))
		{
			throw new InvalidOIDImplementationException(
				"Error while reading Cheque" +
				", ChequeOID" + " implementation is expected");
		}

		ChequeOID soid = (ChequeOID) oid;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String tableName = getTableName();

		try
		{
			conn = getConnection();

			stmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + tableName + " WHERE ID_CHEQUE=?");

			String oids = soid.getIdCheque();

			// As in delete, a null identifier matches no row and the method returns null; longer
			// ids are truncated to 36 characters.
			if (oids == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				int maxLength = 36;

				if (oids.length() > maxLength)
				{
					oids = oids.substring(0, maxLength);
				}

				stmt.setString(1, oids);
			}

			rs = stmt.executeQuery();

			IChequeBean bean = null;

			// Only the first matching row is decoded; any further rows are ignored.
			if (rs.next())
			{
				bean = decode(rs);
			}

			return bean;
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading " + "Cheque by OID [" + soid.toString() +
				"]", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
	}

	/**
	 * Supprimer tous les enregistrements de la table CHEQUE.
	 * Procède par PreparedStatement.
	 *
	 * @throws DataAccessException si une erreur se produit pendant la suppression
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String tableName = getTableName();

		try
		{
			conn = getConnection();
			// Unlike insert, update and delete, this neither fires a table event nor forces a
			// commit.
			stmt = conn.prepareStatement("delete from " + tableName);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing " + "Cheque", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Retourner la liste des colonnes gérées par le bean.
	 *
	 * @return the columns
	 */
	public Column[] getColumns()
	{
		// The order here matches getFieldList; the paranoid checks below compare incoming result
		// sets against this array.
		return new Column[] { IChequeBean.IdCheque, IChequeBean.IdBanque, IChequeBean.IdReglement, IChequeBean.HoroAgentCreation, IChequeBean.HoroAgentModification, IChequeBean.HoroDateCreation, IChequeBean.HoroDateModification, IChequeBean.NumeroCheque, IChequeBean.Montant, IChequeBean.Tireur, IChequeBean.DatePaiement, IChequeBean.Devise, IChequeBean.SansProvision };
	}

	/**
	 * Permet d'insérer des IChequeBean à partir d'un IDataResultSet.
	 *
	 * @param dataResultSet contenant les données à insérer
	 */
	public void insert(IDataResultSet dataResultSet) throws DataAccessException
	{
		// Column validation runs only in paranoid mode; otherwise the result set is passed on
		// unchecked.
		if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());

		super.insert(dataResultSet);
	}

	/**
	 * Permet de mettre à jour ou d'insérer des IChequeBean à partir d'un IDataResultSet.
	 *
	 * @param dataResultSet contenant les données à insérer
	 * @param create transmis tel quel à AbstractAccessor.updateOrInsert
	 */
	public void updateOrInsert(IDataResultSet dataResultSet, boolean create) throws DataAccessException
	{
		if (isParanoid()) QueryUtil.assertColumns(dataResultSet, getColumns());

		super.updateOrInsert(dataResultSet, create);
	}

	/**
	 * Notifie les écouteurs d'une modification de la table, si la notification est active.
	 */
	protected void contentsChanged(int id, IChequeBean bean)
	{
		// Listeners are notified before the SQL runs, so they see the event even if the statement
		// later fails.
		if (isNotifying()) contentsChanged(new TableEvent(id, getTableName(), bean));
	}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exc)
		{
			// A missing class is reported as an Error with the original ClassNotFoundException as
			// its cause, since callers cannot recover from it.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exc);
		}
	}

	/**
	 * This is filled lazily by decode on first use; there is no synchronization, so concurrent
	 * first calls may each load the class, which gives the same Class object.
	 */
	static Class beanFactoryClass;

}
