/*
 * Looks up Rue records for consultation, either through dedicated bean-accessor queries or through
 * select queries built here. getBySecteur and getNbBySecteur build the same sector criterion: one
 * returns the rows as business objects, the other only their count. RueTemplate gathers optional
 * filters. Because it is an inner class, a template is created through createRueTemplate on an
 * accessor. It is then passed to that accessor's getByTemplate, which lets the template fill in
 * the criteria.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRueAccessor;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class RueAccessor extends AbstractRueAccessor
{

	public RueAccessor(IContext ctx)
	{
		super(ctx);
	}
	public List getByVille(VilleOID oid) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByVille(oid));
	}

	public List getByRue(String libelleClair, String libelleVille) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByRue(libelleClair,libelleVille));
	}

	/**
	 * A null secteur fails with NullPointerException on getIdSecteur before any query runs. That
	 * exception is not a QueryException, so it is not wrapped.
	 */
	public List getBySecteur(SecteurOID secteur)throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		IRueBeanAccessor accessor = getBeanAccessor();
		ISelectQuery query = null;
		try 
		{
			query = accessor.createSelectQuery();
			query.addCriteria(accessor.createMatch(IRueBean.IdSecteur,secteur.getIdSecteur(),1));
			return getBeanListAsBusinessList(query.executeQuery());
		} 
		catch (QueryException e) 
		{
			throw new DataAccessException("Erreur lors de la construction de la requête",e);
		}
	}

	public int getNbBySecteur(SecteurOID secteur)throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		IRueBeanAccessor accessor = getBeanAccessor();
		ISelectQuery query = null;
		try 
		{
			query = accessor.createSelectQuery();
			query.addCriteria(accessor.createMatch(IRueBean.IdSecteur,secteur.getIdSecteur(),1));
			// Counts the rows that match the same criterion as getBySecteur, without loading them.
			return query.executeCountQuery();
		} 
		catch (QueryException e) 
		{
			throw new DataAccessException("Erreur lors de la construction de la requête",e);
		}
	}

	public List getByLibelleStandard(String libelleStandard)throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByLibelleStandard(libelleStandard));
	}
	public List getByLibelleClair(String libelleClair)throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByLibelleClair(libelleClair));
	}
	public List getByTemplate(RueTemplate template) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		ISelectQuery query = null;
		try
		{
			// The bean accessor is used both to create the query and, as an ICriteriaFactory, to
			// build the template's criteria.
			IQueryFactory factory = getBeanAccessor();
			IRueBeanAccessor beanAccessor = getBeanAccessor();
			query = factory.createSelectQuery();
			template.setupQuery(query,beanAccessor);
			return getBeanListAsBusinessList(query.executeQuery());
		} 
		catch (QueryException e)  
		{
			throw new DataAccessException("Erreur lors de la construction de la requête",e);		
		} 	
	}
	/**
	 * Non-static, so each template is bound to the RueAccessor that created it; a null field means
	 * that filter is left out. villeOID and ville can both be set, in which case both city
	 * criteria are added.
	 */
	public class RueTemplate
	{
		String nomRue;
		String ville;
		Boolean actif;
		VilleOID villeOID;
		RueTemplate()
		{
		}
/**
 * Builds a throwaway AbstractQueryHelper over the given query and factory and runs its setupQuery
 * at once. The anonymous subclass reads the template fields directly, so their values at the time
 * of this call are the ones used.
 */
void setupQuery(final IQuery query, final ICriteriaFactory factory) throws QueryException
		{
			new AbstractQueryHelper(query,factory)
			{
			public void setupQuery() throws QueryException
						{
						if(nomRue != null)
						{
							addCriteria(contains(IRueBean.LibelleClair,nomRue));
						}
			
						if(villeOID != null)
						{
							addCriteria(equals(IRueBean.IdVille,villeOID.getIdVille()));
						}
			
						// Ties the Rue's IdVille to the Ville table and matches the city label, so
						// rows are filtered by city name rather than by id.
						if(ville != null)
						{
									addCriteria(
											and(
												equals(IVilleBean.IdVille,IRueBean.IdVille),
												contains(IVilleBean.LibelleVille,ville)));
						}
						// actif is a Boolean so that null can mean no filter; TRUE and FALSE both
						// add an equality test on Actif.
						if(actif != null)
						{
							addCriteria(equals(IRueBean.Actif,actif.booleanValue()));
						}
					}
					}.setupQuery();
			
		}
		public VilleOID getVilleOID()
		{
			return villeOID;
		}
		public void setVilleOID(VilleOID villeOID)
		{
			this.villeOID = villeOID;
		}
		public Boolean getActif()
		{
			return actif;
		}
		public void setActif(Boolean actif)
		{
			this.actif = actif;
		}
		public String getNomRue()
		{
			return nomRue;
		}
		public void setNomRue(String nomRue)
		{
			this.nomRue = nomRue;
		}
		public String getVille()
		{
			return ville;
		}
		public void setVille(String ville)
		{
			this.ville = ville;
		}
	}

	public RueTemplate createRueTemplate()
	{
		return new RueTemplate();	
	}
	
}
