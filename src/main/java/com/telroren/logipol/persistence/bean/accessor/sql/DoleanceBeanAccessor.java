/*
 * Searches and inserts complaint (doleance) records. Each search appends one condition per
 * non-null argument to a WHERE clause, binds the arguments in that same order, and decodes each
 * row through the inherited decode. The three searches differ in their joins: none,
 * DOLEANCE_IDENTITE, or DOLEANCE_MEDIATION plus MEDIATEUR limited to active mediators. insert
 * wraps the inherited insert in a transaction and takes the new identifier from a generator kept
 * in the context, discarding it if the insert fails.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoleanceBeanAccessor extends AbstractDoleanceBeanAccessor implements IDoleanceBeanAccessor
{

	protected DoleanceBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * 
	 * @see com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor#getSearchByCriteria(java.lang.String, com.telroren.logipol.model.OrigineDoleance, java.lang.String,
	 *      java.lang.String, java.util.Date, java.util.Date)
	 * 
	 */
	public List getSearchByCriteria(String natureAffaire, OrigineDoleance doleance, String resume, String observation, Date dateDebut, Date dateFin) throws DataAccessException
	{
		List result = new ArrayList();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rsSet = null;
		try
		{
			connection = getConnection();
			// Starts empty so that the first condition added opens with " where " and every later
			// one with " and ".
			String whereClause = "";
			if (natureAffaire != null)
			{
				// Each optional block applies the same test: empty clause gets " where ",
				// otherwise " and " is appended, so the clause is valid whichever arguments are
				// null.
				whereClause = (whereClause.equals("")) ? " where " : whereClause + " and ";
				whereClause += formatUpperCase(IDoleanceBean.NatureAffaire, "NATURE_AFFAIRE") + " like ?";
			}
			if (doleance != null)
			{
				whereClause = (whereClause.equals("")) ? " where " : whereClause + " and ";
				whereClause += formatUpperCase(IDoleanceBean.IdOrigineDoleance, "ID_ORIGINE_DOLEANCE") + " like ?";
			}
			if (resume != null)
			{
				whereClause = (whereClause.equals("")) ? " where " : whereClause + " and ";
				whereClause += formatUpperCase(IDoleanceBean.ResumeDoleance, "RESUME_DOLEANCE") + " like ?";
			}
			if (observation != null)
			{
				whereClause = (whereClause.equals("")) ? " where " : whereClause + " and ";
				whereClause += formatUpperCase(IDoleanceBean.Observation, "OBSERVATION") + " like ?";
			}
			// The date range is added only when both bounds are given; a single bound is ignored,
			// and both bounds are inclusive.
			if (dateDebut != null && dateFin != null)
			{
				whereClause = (whereClause.equals("")) ? " where DATE_FAIT >= ? and DATE_FAIT <= ?" : whereClause + " and DATE_FAIT >= ? and DATE_FAIT <= ?";
			}
			ps = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + whereClause);

			// Placeholders are numbered from 1 in the order the clause was built, so these blocks
			// must test the same arguments in the same order. Example: natureAffaire and both
			// dates given, others null: nature pattern at 1, dateDebut at 2, dateFin at 3.
			int i = 1;
			if (natureAffaire != null)
			{
				ps.setString(i++, formatPattern(natureAffaire));
			}
			if (doleance != null)
			{
				ps.setString(i++, formatPattern(doleance.getIdOrigineDoleance()));
			}
			if (resume != null)
			{
				ps.setString(i++, formatPattern(resume));
			}
			if (observation != null)
			{
				ps.setString(i++, formatPattern(observation));
			}
			if (dateDebut != null && dateFin != null)
			{
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateDebut));
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFin));
			}
			rsSet = ps.executeQuery();
			int cpt = 0;
			while (rsSet.next())
			{
				cpt++;
				result.add(decode(rsSet));
			}
		}
		catch (SQLException ex)
		{
			throw new DataAccessException("Error while reading doleance list", ex);

		}
		finally
		{
			DbToolkit.clean(connection, ps, rsSet);
		}
		return result;

	}

	/**
	 * 
	 * @see com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor#getSearchByNomIdentite(java.lang.String, com.telroren.logipol.model.QualiteDoleance, java.util.Date,
	 *      java.util.Date)
	 * 
	 */
	public List getSearchByNomIdentite(String nom, QualiteDoleance doleance, Date dateDebut, Date dateFin) throws DataAccessException
	{
		List result = new ArrayList();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rsSet = null;
		try
		{
			connection = getConnection();
			// Every row comes from the join of DOLEANCE with DOLEANCE_IDENTITE, so a complaint
			// with several matching identities appears once per identity.
			String whereClause = " where DOLEANCE.ID_DOLEANCE=DOLEANCE_IDENTITE.ID_DOLEANCE";
			
			
			if (nom != null)
			{
				whereClause +=  " and " + formatUpperCase(IDoleanceIdentiteBean.Nom, "DOLEANCE_IDENTITE.NOM") + " like ?";
			}
			if (doleance != null)
			{
				whereClause +=  " and " + formatUpperCase(IDoleanceIdentiteBean.IdQualiteDoleance, "DOLEANCE_IDENTITE.ID_QUALITE_DOLEANCE") + " like ?";
			}
			if (dateDebut != null && dateFin != null)
			{
				whereClause += " and DOLEANCE.DATE_FAIT >= ? and DOLEANCE.DATE_FAIT <= ?";
			}
			
			
			
			// The select list is prefixed with DOLEANCE so that columns sharing a name with
			// DOLEANCE_IDENTITE resolve to the complaint table.
			ps = connection.prepareStatement("SELECT " + AccessorUtil.prefixFields(getFieldList(),"DOLEANCE") + " FROM " + getTableName() + ",DOLEANCE_IDENTITE" + whereClause);
			


			int i = 1;
			if (nom != null)
			{
				ps.setString(i++, formatPattern(nom));
			}
			if (doleance != null)
			{
				ps.setString(i++, formatPattern(doleance.getIdQualiteDoleance()));
			}
			if (dateDebut != null && dateFin != null)
			{
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateDebut));
				ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFin));
			}
			rsSet = ps.executeQuery();
			int cpt = 0;
			while (rsSet.next())
			{
				cpt++;
				result.add(decode(rsSet));
			}
		}
		catch (SQLException ex)
		{
			throw new DataAccessException("Error while reading doleance Nom identite", ex);

		}
		finally
		{
			DbToolkit.clean(connection, ps, rsSet);
		}
		return result;

	}
	
	/**
	*
	* @see com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor#getSearchByNomMediateur(java.lang.String,java.util.Date,
	*      java.util.Date)
	*
	*/
	public List getSearchByNomMediateur(String libelle, Date dateDebut, Date dateFin) throws DataAccessException {
		List result = new ArrayList();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rsSet = null;
		try {
		  connection = getConnection();
		  // Joins complaints to their mediations and mediators, and keeps only mediators whose
		  // ACTIF matches the first placeholder.
		  String whereClause = " where DOLEANCE.ID_DOLEANCE=DOLEANCE_MEDIATION.ID_DOLEANCE and DOLEANCE_MEDIATION.ID_MEDIATEUR=MEDIATEUR.ID_MEDIATEUR and MEDIATEUR.ACTIF=?";
		  
		  
		  if (libelle != null) {
			 whereClause +=  " and " + formatUpperCase(IMediateurBean.LibelleMediateur, "MEDIATEUR.LIBELLE_MEDIATEUR") + " like ?";
		  }
		  if (dateDebut != null && dateFin != null) {
			whereClause += " and DOLEANCE.DATE_FAIT >= ? and DOLEANCE.DATE_FAIT <= ?";
		  }
		  
		  ps = connection.prepareStatement("SELECT " + AccessorUtil.prefixFields(getFieldList(),"DOLEANCE") + " FROM " + getTableName() + ",DOLEANCE_MEDIATION,MEDIATEUR" + whereClause);
		  // Placeholder 1 is always the ACTIF flag, set to true, so optional parameters start at
		  // index 2.
		  ps.setBoolean(1, true);
		  
		 
		  int i = 2;
		  if (libelle != null)
		  {
			  // Unlike the other searches, the mediator label is upper-cased before formatPattern
			  // is applied.
			  ps.setString(i++, formatPattern(libelle.toUpperCase()));
		  }
		  if (dateDebut != null && dateFin != null) {
			ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateDebut));
			ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFin));
		  }
		  rsSet = ps.executeQuery();
		  int cpt = 0;
		  while (rsSet.next()) {
			cpt++;
			result.add(decode(rsSet));
		  }
		} catch (SQLException ex) {
		  throw new DataAccessException("Error while reading doleance Nom Mediateur", ex);
		  
		} finally {
		  DbToolkit.clean(connection, ps, rsSet);
		}
		return result;
	 }

	/**
	 * Assigns the identifier and inserts within one transaction. The identifier is committed to
	 * the generator only after the inherited insert succeeds, and before the transaction commits.
	 */
	protected void insert(IDoleanceBean entity) throws DataAccessException
	{
		// The generator is looked up from the context under the key "identifiant.Doleance" on
		// every call.
		IIdentifiantGenerator generator = (IIdentifiantGenerator) (getContext().get("identifiant.Doleance"));

		ITransaction transaction = null;
		try
		{
			try
			{
				transaction = createTransaction();

				transaction.begin();
				// attribution de l'identifiant par le générateur
				entity.setIdentifiant(generator.nextIdentifiant(entity));
				try
				{
					super.insert(entity);
				}
				catch (DataAccessException ex)
				{
					// On insert failure the reserved identifier is released, the transaction
					// rolled back, and the original exception rethrown unchanged.
					generator.discardIdentifiant();
					transaction.rollback();
					throw ex;
				}
				generator.commitIdentifiant();

				transaction.commit();
			}
			catch (IdentifiantGeneratorException ex)
			{
				transaction.rollback();
				throw new DataAccessException(ex);
			}
			catch (SQLException e1)
			{
				if (transaction != null)
				{
					transaction.rollback();
				}
				throw new DataAccessException(e1);
			}
			finally
			{
				// end runs on every path once the transaction exists, including after a rollback.
				if (transaction != null)
				{
					transaction.end();
				}
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}

	}

}
