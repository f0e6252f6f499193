/*
 * Reads establishments in two ways: through fixed filters forwarded to the bean accessor, or
 * through an EtablissementTemplate that getByTemplate turns into a query. Every public read runs
 * the inherited consultation check before touching data and converts beans with
 * getBeanListAsBusinessList. A caller gets a template from createEtablissementTemplate, fills it
 * through its setters, then passes it to getByTemplate. getByTemplate builds a select query, lets
 * the template add a criterion for each field that is set, and executes the query.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.abstracted.accessor.AbstractEtablissementAccessor;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeEtablissementOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class EtablissementAccessor extends AbstractEtablissementAccessor
{
	public EtablissementAccessor(final IContext aContext)
	{
		super(aContext);
	}
	
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}

	public List getEtablissementSurveillanceIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getEtablissementSurveillanceIfActif(actif));
	}

	public List getEtablissementEcoleIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getEtablissementEcoleIfActif(actif));
	}

	/**
	 * rs, tpse, rue and ville are forwarded unchanged; the bean accessor's search decides how they
	 * match.
	 */
	public List getSearchByCriteria(String rs, TypeEtablissement tpse, String rue, String ville)
		throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getSearchByCriteria(rs, tpse, rue, ville));
	}

	/**
	 * A null template throws NullPointerException at setupQuery, after the consultation check has
	 * passed.
	 */
	public List getByTemplate(EtablissementTemplate template) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		
		try
		{
			// The same bean accessor acts here as the query factory and, through beanAccessor, as
			// the criteria factory, so the query and its criteria come from one source.
			IQueryFactory queryFactory = getBeanAccessor();
			IEtablissementBeanAccessor beanAccessor = getBeanAccessor();
			ISelectQuery query = queryFactory.createSelectQuery();
			
			template.setupQuery(query, beanAccessor);
	
			// executeQuery may also throw QueryException, which the catch below converts.
			return getBeanListAsBusinessList(query.executeQuery());
		}
		catch (QueryException e)
		{
			// Wrapping keeps the declared exceptions to DataAccessException and
			// UnauthorizedOperationException, and the QueryException is kept as the cause.
			throw new DataAccessException("Erreur lors de la construction de la requête", e);
		}
	}

	/**
	 * The template's constructor is package-private and the class is an inner class bound to this
	 * accessor, so code outside the package obtains templates here.
	 */
	public EtablissementTemplate createEtablissementTemplate()
	{
		return new EtablissementTemplate();
	}
	
	/**
	 * A field left null adds no criterion, so a fresh template places no restriction of its own.
	 */
	public class EtablissementTemplate
	{
		/**
		 * Boolean rather than boolean, so that null means no filter, while TRUE or FALSE adds an
		 * equality test.
		 */
		Boolean actif;
		String raisonSocialPattern;
		TypeEtablissementOID[] typeEtablissementOID;
		RueOID rueOID;
		String ruePattern;
		VilleOID villeOID;
		String villePattern;
		
		EtablissementTemplate() {}
		
		/**
		 * Builds criteria through an anonymous AbstractQueryHelper over the given query and
		 * factory and runs it at once. The fields are read at that moment, so setters called
		 * afterwards do not change a query already set up.
		 */
		void setupQuery(final IQuery query, ICriteriaFactory factory) throws QueryException
		{
			new AbstractQueryHelper(query, factory) 
			{
				public void setupQuery() throws QueryException 
				{
					if (actif!=null)
					{
						addCriteria(equals(IEtablissementBean.Actif, actif.booleanValue()));
					}
					
					if (raisonSocialPattern!=null)
					{
						addCriteria(contains(IEtablissementBean.RaisonSociale, raisonSocialPattern));
					}
					
					// One equality criterion per type, ORed together and added as one criterion,
					// so an establishment of any listed type matches. An empty array adds no criterion.
					if (typeEtablissementOID!=null)
					{
						ICriteria typeCriteria = null;
						// For types A, B and C the loop yields or(or(A, B), C). A null element
						// throws NullPointerException at getIdTypeEtablissement.
						for (int i=0; i<typeEtablissementOID.length; i++)
						{
							String id = typeEtablissementOID[i].getIdTypeEtablissement();
							ICriteria match = equals(IEtablissementBean.IdTypeEtablissement, id);
							typeCriteria = (typeCriteria == null) ? match : or(typeCriteria, match);
						}
						if (typeCriteria != null)
						{
							addCriteria(typeCriteria);
						}
					}
					
					// rueOID and ruePattern may both be set; each adds its own criterion.
					if (rueOID!=null)
					{
						addCriteria(equals(IEtablissementBean.IdRue, rueOID.getIdRue()));
					}
					
					if (ruePattern!=null)
					{
						// Joins the establishment to its rue on IdRue before testing the rue
						// label, since the label belongs to the rue.
						addCriteria(and(equals(IEtablissementBean.IdRue, IRueBean.IdRue), 
								contains(IRueBean.LibelleClair, ruePattern)));
					}
					
					if (villeOID!=null)
					{
						// Reaches the ville through the rue: the establishment's rue must match a
						// rue whose IdVille equals the given one.
						addCriteria(and(equals(IEtablissementBean.IdRue, IRueBean.IdRue), 
								equals(IRueBean.IdVille, villeOID.getIdVille())));
					}
					
					if (villePattern!=null)
					{
						// Two joins, establishment to rue and then rue to ville, before the ville
						// label is tested.
						addCriteria(and(equals(IEtablissementBean.IdRue, IRueBean.IdRue), 
								equals(IVilleBean.IdVille, IRueBean.IdVille), 
								contains(IVilleBean.LibelleVille, villePattern)));
					}
				}
			}.setupQuery();
		}
		
		public void setActif(Boolean actif) 
		{
			this.actif = actif;
		}
		
		public void setRaisonSocialPattern(String raisonSocialPattern) 
		{
			this.raisonSocialPattern = raisonSocialPattern;
		}
		
		public void setRueOID(RueOID rueOID) 
		{
			this.rueOID = rueOID;
		}
		
		public void setRuePattern(String ruePattern) 
		{
			this.ruePattern = ruePattern;
		}
		
		/**
		 * Wraps one OID in a one-element array so the loop treats it like a list. A null oid
		 * therefore makes setupQuery throw, whereas passing null to the array setter clears the
		 * filter.
		 */
		public void setTypeEtablissementOID(TypeEtablissementOID oid)
		{
			this.typeEtablissementOID = new TypeEtablissementOID[] {oid};
		}
		
		/**
		 * Keeps the caller's array itself, so changes to that array made before getByTemplate show
		 * up in the query.
		 */
		public void setTypeEtablissementOID(TypeEtablissementOID[] typeEtablissementOID) 
		{
			this.typeEtablissementOID = typeEtablissementOID;
		}
		
		public void setVilleOID(VilleOID villeOID) 
		{
			this.villeOID = villeOID;
		}
		
		public void setVillePattern(String villePattern) 
		{
			this.villePattern = villePattern;
		}
	}
}
