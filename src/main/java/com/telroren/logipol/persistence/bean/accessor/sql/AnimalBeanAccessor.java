/*
 * Reads and writes animal records in one SQL table through the inherited accessor, and adds a
 * transactional insert and a set of filtered searches. The insert wraps the inherited write in a
 * transaction. It reserves an identifier from a generator held in the context, then commits or
 * discards it to match the outcome of the write. Each search takes a connection from the parent
 * and prepares a parameterised SELECT over the inherited field list and table name. It decodes
 * every row into a bean and releases its resources through DbToolkit. The searches by label first
 * resolve races or animal types, then reuse the OID searches.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.RaceOID;
import com.telroren.logipol.model.oid.TypeAnimalOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAnimalBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AnimalBeanAccessor extends AbstractAnimalBeanAccessor implements IAnimalBeanAccessor
{

	protected AnimalBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Inserts the bean in its own transaction after giving it a new identifier from the context
	 * entry "identifiant.Animaux". The identifier is confirmed only after the inherited insert
	 * succeeds and before the transaction commits. If the write fails, the identifier is discarded
	 * and the transaction rolled back. Generator and SQL failures are wrapped in
	 * DataAccessException.
	 */
	protected void insert(IAnimalBean bean) throws DataAccessException
	{
		ITransaction transaction = null;
		IIdentifiantGenerator generator = (IIdentifiantGenerator) this.getContext().get("identifiant.Animaux");

		try
		{
			try
			{
				transaction = this.createTransaction();
				transaction.begin();
				// The identifier is set on the bean before the inherited insert, so the written
				// row carries it; nextIdentifiant receives the bean itself.
				bean.setIdentifiant(generator.nextIdentifiant(bean));

				try
				{
					// On a write failure the reserved identifier is discarded, the transaction is
					// rolled back and the original exception is rethrown.
					super.insert(bean);
				}
				catch (DataAccessException ex)
				{
					generator.discardIdentifiant();
					transaction.rollback();
					throw ex;
				}

				// Reaching here means the write succeeded, so the reserved identifier is confirmed
				// ahead of the SQL commit.
				generator.commitIdentifiant();

				transaction.commit();
			}
			catch (IdentifiantGeneratorException e)
			{
				transaction.rollback();
				throw new DataAccessException(e);
			}
			catch (SQLException e)
			{
				// The null check covers a failure inside createTransaction, where no transaction
				// exists yet to roll back.
				if (transaction != null)
				{
					transaction.rollback();
				}

				throw new DataAccessException(e);
			}
			finally
			{
				// Runs on success and on every failure path, including the rethrown
				// DataAccessException, so a begun transaction is always ended.
				if (transaction != null)
				{
					transaction.end();
				}
			}
		}
		catch (SQLException e)
		{
			// Only SQLExceptions raised by the rollback or end calls in the inner handlers reach
			// this catch, since the inner try already handles those from its own body.
			throw new DataAccessException(e);
		}

	}

	/**
	 * Returns animals whose date_fait lies from dateDebut up to and including dateFin, and whose
	 * trouve column equals the flag. With inclureRestitues false, rows that have a
	 * date_restitution are dropped. With it true, restituted animals are returned as well. Results
	 * follow the default ORDER BY clause.
	 */
	public List getByDateDeFait(Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();
		Connection connection = null;

		PreparedStatement statement = null;

		ResultSet resultSet = null;

		try
		{
			connection = this.getConnection();

			// The two statements differ only in the date_restitution test, which takes no
			// parameter, so the three placeholders bind the same way in both.
			if (inclureRestitues)
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE date_fait>=? AND date_fait<=? AND trouve=?" + getDefaultOrderByClause());
			}
			else
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE date_fait>=? AND date_fait<=? AND trouve=? AND date_restitution is null" + getDefaultOrderByClause());
			}

			statement.setTimestamp(1, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(3, trouve);

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Applies the same filters as getByDateDeFait plus a LIKE test on the name. The column
	 * expression comes from formatUpperCase and the operand from formatPattern, so case handling
	 * and wildcards are decided there. Parameters bind as start date, end date, trouve, then the
	 * pattern.
	 */
	public List getByNomAnimal(String nom, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String sql;

		try
		{
			connection = this.getConnection();
			DbToolkit.getDatabaseVendor(connection);

			// Both branches keep the placeholders at positions 1 to 4, because the extra
			// restitution test has no parameter.
			if (inclureRestitues)
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append("date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.Nom, "nom")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}
			else
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE date_restitution is null ").append("AND date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.Nom, "nom")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}

			statement = connection.prepareStatement(sql);
			statement.setTimestamp(1, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(3, trouve);
			statement.setString(4, formatPattern(nom));

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Resolves the label to races through the race accessor from the context's factory, then
	 * appends the RaceOID search for each race. No matching race gives an empty list. With several
	 * races the results come grouped race by race, each group in the default order, not sorted as
	 * a whole.
	 */
	public List getByRace(String libelle, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Iterator i = ((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRaceBeanAccessor().getByLibelle(libelle).iterator();
		while (i.hasNext())
		{
			IRaceBean bean = (IRaceBean) i.next();
			result.addAll(getByRace((RaceOID) bean.getOID(), dateDebut, dateFin, trouve, inclureRestitues));
		}

		return result;
	}

	/**
	 * Mirrors the label search for races, but for animal types: each matching type is searched by
	 * its TypeAnimalOID, and the lists are appended in the order the type accessor returns them.
	 */
	public List getByTypeAnimal(String libelle, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Iterator i = ((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeAnimalBeanAccessor().getByLibelle(libelle).iterator();
		while (i.hasNext())
		{
			ITypeAnimalBean bean = (ITypeAnimalBean) i.next();
			result.addAll(getByTypeAnimal((TypeAnimalOID) bean.getOID(), dateDebut, dateFin, trouve, inclureRestitues));
		}

		return result;
	}

	/**
	 * Adds a restriction to one race via id_race to the date, trouve and restitution filters. The
	 * race id binds first, as a string taken from the OID, ahead of the two dates and the flag.
	 */
	public List getByRace(RaceOID oid, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();
		Connection connection = null;

		PreparedStatement statement = null;

		ResultSet resultSet = null;

		try
		{
			connection = this.getConnection();

			if (inclureRestitues)
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_race=? AND date_fait>=? AND date_fait<=? AND trouve=? " + getDefaultOrderByClause());
			}
			else
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_race=? AND date_restitution is null AND date_fait>=? AND date_fait<=? AND trouve=? " + getDefaultOrderByClause());
			}

			statement.setString(1, oid.getIdRace());
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(3, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(4, trouve);

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Uses the same query shape as the RaceOID search, on id_type_animal: the identifier binds at
	 * position 1, then start date, end date and trouve.
	 */
	public List getByTypeAnimal(TypeAnimalOID oid, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();
		Connection connection = null;

		PreparedStatement statement = null;

		ResultSet resultSet = null;

		try
		{
			connection = this.getConnection();

			if (inclureRestitues)
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_type_animal=? AND date_fait>=? AND date_fait<=? AND trouve=? " + getDefaultOrderByClause());
			}
			else
			{
				statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_type_animal=? AND date_restitution is null AND date_fait>=? AND date_fait<=? AND trouve=? " + getDefaultOrderByClause());
				statement.setString(1, oid.getIdTypeAnimal());
			}

			statement.setString(1, oid.getIdTypeAnimal());
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(3, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(4, trouve);

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Works like getByNomAnimal, but the pattern is matched against numero_identification and
	 * bound fourth, after the dates and trouve.
	 */
	public List getByNumeroTatouage(String numero, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String sql;

		try
		{
			connection = this.getConnection();
			DbToolkit.getDatabaseVendor(connection);

			if (inclureRestitues)
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append("date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.NumeroIdentification, "numero_identification")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}
			else
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE date_restitution is null ").append("AND date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.NumeroIdentification, "numero_identification")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}

			statement = connection.prepareStatement(sql);
			statement.setTimestamp(1, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(3, trouve);
			statement.setString(4, formatPattern(numero));

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Works like getByNumeroTatouage, but the LIKE test runs on the IDENTIFIANT column.
	 */
	public List getByNumeroFiche(String numero, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String sql;

		try
		{
			connection = this.getConnection();
			DbToolkit.getDatabaseVendor(connection);

			if (inclureRestitues)
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append("date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.Identifiant, "IDENTIFIANT")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}
			else
			{
				sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE date_restitution is null ").append("AND date_fait>=? ").append("AND date_fait<=? ").append("AND trouve=? ").append("AND ").append(formatUpperCase(IAnimalBean.Identifiant, "IDENTIFIANT")).append(" like ?").append(getDefaultOrderByClause()).toString();
			}

			statement = connection.prepareStatement(sql);
			statement.setTimestamp(1, DbToolkit.getDateAsTimestamp(dateDebut));
			statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateFin));
			statement.setBoolean(3, trouve);
			statement.setString(4, formatPattern(numero));

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}

	/**
	 * Builds its WHERE clause piece by piece. Unlike the other searches, a null nomIdentite,
	 * dateDebut or dateFin leaves its condition out. With a name, the table is joined to
	 * ANIMAL_IDENTITE and the pattern is tested against both NOM and PRENOM, so an animal appears
	 * once per matching identity row.
	 */
	public List getByAnimalIdentite(String nomIdentite, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException
	{
		List result = new ArrayList();

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try
		{
			connection = this.getConnection();
			DbToolkit.getDatabaseVendor(connection);

			// nConditions only decides whether the next clause opens with WHERE or joins with AND.
			int nConditions = 0;
			// Fields are prefixed with the table name because the optional join brings in
			// ANIMAL_IDENTITE columns such as ID_ANIMAL, which would otherwise clash.
			String sql = "SELECT " + AccessorUtil.prefixFields(getFieldList(), getTableName()) + " FROM " + getTableName();
			if (nomIdentite != null)
			{
				sql = sql + ", " + "ANIMAL_IDENTITE";
			}
			if (nomIdentite != null)
			{
				if (nConditions == 0)
				{
					sql = sql + " WHERE ";
				}
				if (nConditions > 0)
				{
					sql = sql + " AND ";
				}
				nConditions += 2;
				sql = sql + "ANIMAL_IDENTITE.ID_ANIMAL" + "=" + getTableName() + "." + "ID_ANIMAL" + " AND " + "(";
				sql = sql + formatUpperCase(IAnimalIdentiteBean.Nom, "ANIMAL_IDENTITE.NOM") + " like ?" + " OR " + formatUpperCase(IAnimalIdentiteBean.Prenom, "ANIMAL_IDENTITE.PRENOM") + " like ?" + " " + ")";
			}

			if (!inclureRestitues)
			{
				if (nConditions == 0)
				{
					sql = sql + " WHERE ";
				}
				if (nConditions > 0)
				{
					sql = sql + " AND ";
				}
				nConditions++;
				sql = sql + "date_restitution is null";
			}

			if (dateDebut != null)
			{
				if (nConditions == 0)
				{
					sql = sql + " WHERE ";
				}
				if (nConditions > 0)
				{
					sql = sql + " AND ";
				}
				nConditions++;
				sql = sql + getTableName() + ".date_fait" + ">=?";
			}

			if (dateFin != null)
			{
				if (nConditions == 0)
				{
					sql = sql + " WHERE ";
				}
				if (nConditions > 0)
				{
					sql = sql + " AND ";
				}
				nConditions++;
				sql = sql + getTableName() + ".date_fait" + "<=?";
			}

			// The trouve test is always added, so the query always ends with a WHERE clause.
			if (nConditions == 0)
			{
				sql = sql + " WHERE ";
			}
			if (nConditions > 0)
			{
				sql = sql + " AND ";
			}
			nConditions++;
			sql = sql + "trouve=?";

			statement = connection.prepareStatement(sql);
			// Binding follows the order in which clauses were appended: two copies of the pattern,
			// then any dates given, then trouve. For example, a name with inclureRestitues false,
			// dateDebut set and dateFin null gives positions 1 and 2 to the pattern, 3 to
			// dateDebut and 4 to trouve.
			int count = 1;
			if (nomIdentite != null)
			{
				String pattern = formatPattern(nomIdentite);
				statement.setString(count++, pattern);
				statement.setString(count++, pattern);
			}
			if (dateDebut != null)
			{
				statement.setTimestamp(count++, DbToolkit.getDateAsTimestamp(dateDebut));
			}
			if (dateFin != null)
			{
				statement.setTimestamp(count++, DbToolkit.getDateAsTimestamp(dateFin));
			}
			statement.setBoolean(count++, trouve);

			resultSet = statement.executeQuery();

			while (resultSet.next())
			{
				result.add(this.decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Objet list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, resultSet);
		}

		return result;
	}
}
