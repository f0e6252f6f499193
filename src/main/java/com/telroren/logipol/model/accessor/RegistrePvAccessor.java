/*
 * Searches the PV register for consultation: every public lookup first checks consultation rights,
 * then either hands its filters to the bean accessor or builds a select query from a
 * RegistrePvTemplate. The template is a mutable set of optional filters. Callers get one from
 * createRegistrePvTemplate, set only the fields they need, and pass it to getByTemplate.
 * getByTemplate lets setupQuery turn each non-null field into criteria, runs the query and
 * converts the bean list into business objects. Query-building failures surface as
 * DataAccessException.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.abstracted.accessor.AbstractRegistrePvAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegistrePvAccessor  extends AbstractRegistrePvAccessor
{
	/**
	 * These are the values RegistrePvTemplate.setClosureState accepts: CLOSED_ONLY adds a not-null
	 * test on DateCloture, and NOT_CLOSED_ONLY adds a null test.
	 */
	public static final int CLOSED_ONLY = 1;
	public static final int NOT_CLOSED_ONLY = 2;

	public RegistrePvAccessor(IContext context)
	{
		super(context);
	}
	/**
	 * Passes every filter by position to the bean accessor method of the same name, so the
	 * argument order here must match that signature; the rights check runs before any data access.
	 */
	public List getListRegistrePv(String nomAgent,String natinf,String identites,List typesProcedure,String numeroNatinf,String identifiantPv,String libelleVoie,String observations,String exposesFaits,String nomAffaire,List codeJuridiques,Date horoStart,Date horoStop)
	throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getListRegistrePv(nomAgent,natinf,identites,typesProcedure,numeroNatinf,identifiantPv,libelleVoie,observations,exposesFaits,nomAffaire,codeJuridiques,horoStart, horoStop));
	}
	/**
	 * Recherche selon le template, y compris le filtrage par date des faits
	 */
	public List getByTemplate(RegistrePvTemplate template) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		ISelectQuery query = null;
		try
		{
			// The same bean accessor serves as the query factory and as the criteria factory
			// handed to the template.
			IQueryFactory factory = getBeanAccessor();
			IRegistrePvBeanAccessor accessor = getBeanAccessor();
			query = factory.createSelectQuery();
			template.setupQuery(query,accessor);
			return getBeanListAsBusinessList(query.executeQuery());
		} 
		catch (QueryException e)  
		{
			// Only QueryException is wrapped; a ClassCastException from setupQuery, raised by a
			// list element that is not a String, propagates unchanged.
			throw new DataAccessException("Erreur lors de la construction de la requête",e);		
		}
	}
	public static RegistrePvTemplate createRegistrePvTemplate()
	{
		return new RegistrePvTemplate();	
	}
	/**
	 * Holds the optional filters of one search: a null field, an empty list or a closureState of
	 * -1 means no filter on that column. The constructor is package-private, so code elsewhere
	 * gets instances through createRegistrePvTemplate.
	 */
	public static class RegistrePvTemplate
	{
		String agentName;
		String natinf;
		String identites;
		List typeProcedures;// identifiants (String) de TypeProcedure
		String numeroNatinf;
		String identifiantPv;
		String libelleVoie;
		String observations;
		String exposesFaits;
		String affaire;
		List codeJuridiqueList;// contient des String qui correspondent à des codes juridiques
		Date startDateSaisie;
		Date endDateSaisie;
		Date startDateFaits;
		Date endDateFaits;
		/**
		 * -1 means no closure filter; setClosureState only ever replaces it with CLOSED_ONLY or
		 * NOT_CLOSED_ONLY.
		 */
		int closureState = -1;
		
		RegistrePvTemplate()
		{
		}
		/**
		 * Adds one criterion per set filter, in field order; how separate criteria combine is up
		 * to IQuery. The agent, natinf, identity and street filters each pair a PV column with the
		 * linked bean's column (match mode 1) inside the same criterion, so the text match applies
		 * only to rows linked to the PV.
		 */
		void setupQuery(final IQuery query, final ICriteriaFactory factory) throws QueryException
		{
			if(agentName != null)
			{
				// The name is tried against both Nom and Prenom, so a PV matches when either field
				// of its agent matches.
				query.addCriteria(factory.createAnd(
									factory.createMatch(IRegistrePvBean.IdAgent,IAgentBean.IdAgent,1),
								 	factory.createOr
									(
										factory.createMatch(IAgentBean.Nom,agentName,6),
										factory.createMatch(IAgentBean.Prenom,agentName,6)
										)));			
			}
			if(natinf != null)
			{
				query.addCriteria(
								factory.createAnd(
									factory.createMatch(IRegistrePvBean.CodeNatinf,INatureInfractionsBean.CodeNatinf,1),
									factory.createMatch(INatureInfractionsBean.QualifSimplifiee,natinf,6)));
			}
			
			if(numeroNatinf != null)
			{
				// Unlike natinf, this matches the PV's own CodeNatinf column, with no link to the
				// nature table.
				query.addCriteria(factory.createMatch(IRegistrePvBean.CodeNatinf,numeroNatinf,6));			
			}
			
			if(identifiantPv != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.Identifiant,identifiantPv,6));			
			}
	
			if(identites != null)
			{
				query.addCriteria(
						factory.createAnd(
								factory.createMatch(IRegistrePvBean.IdPv,IPvIdentiteBean.IdPv,1),
								factory.createOr(factory.createMatch(IPvIdentiteBean.Nom,identites,6),factory.createMatch(IPvIdentiteBean.Prenom,identites,6))));
			}
	
			if(libelleVoie != null)
			{
				query.addCriteria(
						factory.createAnd(
								factory.createMatch(IRegistrePvBean.IdRue,IRueBean.IdRue,1),
								factory.createMatch(IRueBean.LibelleClair,libelleVoie,6)));
			}
	
			if(observations != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.Observations,observations,6));			
						
			}
	
			if(exposesFaits != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.ExposeDesFaits,exposesFaits,6));			
			}
	
			if(affaire != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.Affaire,affaire,6));			
			}
			
			// An empty list is skipped just like null, so no link criterion is added for it.
			if(codeJuridiqueList != null && codeJuridiqueList.size() > 0)
			{
				// Starts from the link to the nature table and ANDs one OR per code, so every
				// listed code must match. With codes A and B the criterion is: link AND (TextesDef
				// matches A OR TextesReprimants matches A) AND (TextesDef matches B OR
				// TextesReprimants matches B).
				ICriteria crit = factory.createMatch(IRegistrePvBean.CodeNatinf,INatureInfractionsBean.CodeNatinf,1);
				for(int i=0;i<codeJuridiqueList.size();i++)
				{
					// Elements must be Strings; any other type throws ClassCastException here.
					String code = (String)codeJuridiqueList.get(i);
					crit = factory.createAnd(crit,
							 factory.createOr(
									factory.createMatch(INatureInfractionsBean.TextesDef,code,6),
									factory.createMatch(INatureInfractionsBean.TextesReprimants,code,6)));			
				}
				query.addCriteria(crit);
			}
	
			if(typeProcedures != null)
			{
				// Each identifier becomes its own criterion on IdTypeProcedure, ORed together in
				// list order and added to the query as one criterion.
				ICriteria typeCrit = null;
				for(int i=0;i<typeProcedures.size();i++)
				{
					String id = (String)typeProcedures.get(i);
					ICriteria match = factory.createMatch(IRegistrePvBean.IdTypeProcedure,id,1);
					typeCrit = (typeCrit == null) ? match : factory.createOr(typeCrit,match);
				}
				// An empty list leaves typeCrit null, so no type criterion is added.
				if(typeCrit != null)
				{
					query.addCriteria(typeCrit);
				}
			}
	
			// The entry-time bounds use match modes 3 and 5 on HoroAgentCreation; each bound is
			// applied on its own, so either one may be left open.
			if(startDateSaisie != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.HoroAgentCreation,startDateSaisie,3));			
			}
	
			if(endDateSaisie != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.HoroAgentCreation,endDateSaisie,5));							
			}
			// The same pairing of modes 3 and 5 is applied to DateFait instead of the entry
			// timestamp.
			if(startDateFaits != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.DateFait,startDateFaits,3));			
			}
	
			if(endDateFaits != null)
			{
				query.addCriteria(factory.createMatch(IRegistrePvBean.DateFait,endDateFaits,5));							
			}
			// The default of -1 skips this block; a value set through setClosureState is 1 or 2,
			// so it reaches one of the two branches.
			if(closureState > 0)
			{
				if(closureState == NOT_CLOSED_ONLY)
				{
					query.addCriteria(factory.createIsNull(IRegistrePvBean.DateCloture));
				}
				else if(closureState == CLOSED_ONLY)
				{
					query.addCriteria(factory.createNotNull(IRegistrePvBean.DateCloture));				
				}
			}
		}
		public int getClosureState()
		{
			return closureState;
		}
		/**
		 * Values other than CLOSED_ONLY and NOT_CLOSED_ONLY are ignored and the previous state is
		 * kept, so this setter offers no way back to -1.
		 */
		public void setClosureState(int closureState)
		{
			switch(closureState)
			{
				case CLOSED_ONLY:
				case NOT_CLOSED_ONLY:
					this.closureState = closureState;
				break;	
			}
			
		}
		public String getAgentName()
		{
			return agentName;
		}
		public void setAgentName(String agentName)
		{
			this.agentName = agentName;
		}
		public List getCodeJuridiqueList()
		{
			return codeJuridiqueList;
		}
		/**
		 * Stores the caller's list itself, not a copy. Later addCodeJuridique calls append to that
		 * list, and the caller's own changes to it affect the next query.
		 */
		public void setCodeJuridiqueList(List codeJuridiqueList)
		{
			this.codeJuridiqueList = codeJuridiqueList;
		}
		/**
		 * Stores the code's key, which is the form setupQuery matches against TextesDef and
		 * TextesReprimants.
		 */
		public void addCodeJuridique(NatureInfractions.Code code)
		{
			addCodeJuridique(code.getKey());			
		}
		/**
		 * Creates the list on first use, so adding works on a fresh template.
		 */
		public void addCodeJuridique(String codeJuridique)
		{
			if(codeJuridiqueList == null)
			{
				codeJuridiqueList = new ArrayList();			
			}
			codeJuridiqueList.add(codeJuridique);			
		}
		public Date getEndDateSaisie()
		{
			return endDateSaisie;
		}
		public void setEndDateSaisie(Date endDateSaisie)
		{
			this.endDateSaisie = endDateSaisie;
		}
		public String getExposesFaits()
		{
			return exposesFaits;
		}
		public void setExposesFaits(String exposesFaits)
		{
			this.exposesFaits = exposesFaits;
		}
		public String getAffaireName()
		{
			return affaire;
		}
		public void setAffaireName(String affaire)
		{
			this.affaire = affaire;
		}
		public String getIdentifiantPv()
		{
			return identifiantPv;
		}
		public void setIdentifiantPv(String identifiantPv)
		{
			this.identifiantPv = identifiantPv;
		}
		public String getIdentites()
		{
			return identites;
		}
		public void setIdentites(String identites)
		{
			this.identites = identites;
		}
		public String getLibelleVoie()
		{
			return libelleVoie;
		}
		public void setLibelleVoie(String libelleVoie)
		{
			this.libelleVoie = libelleVoie;
		}
		public String getNatinf()
		{
			return natinf;
		}
		public void setNatinf(String natinf)
		{
			this.natinf = natinf;
		}
		public String getNumeroNatinf()
		{
			return numeroNatinf;
		}
		public void setNumeroNatinf(String numeroNatinf)
		{
			this.numeroNatinf = numeroNatinf;
		}
		public String getObservations()
		{
			return observations;
		}
		public void setObservations(String observations)
		{
			this.observations = observations;
		}
		public Date getStartDateSaisie()
		{
			return startDateSaisie;
		}
		public void setStartDateSaisie(Date startDateSaisie)
		{
			this.startDateSaisie = startDateSaisie;
		}
		public List getTypeProcedures()
		{
			return typeProcedures;
		}
		/**
		 * Shares the list the same way setCodeJuridiqueList does: the list passed in receives
		 * later addTypeProcedure entries.
		 */
		public void setTypeProcedures(List typeProcedures)
		{
			this.typeProcedures = typeProcedures;
		}
		/**
		 * Stores the procedure type's id, the value setupQuery matches against IdTypeProcedure.
		 */
		public void addTypeProcedure(TypeProcedure typeProc)
		{
			addTypeProcedure(typeProc.getIdProcedureType());
		}
		public void addTypeProcedure(String idTypeProc)
		{
			if(typeProcedures == null)
			{
				typeProcedures = new ArrayList();
			}
			typeProcedures.add(idTypeProc);
		}
		public Date getEndDateFaits()
		{
			return endDateFaits;
		}
		public void setEndDateFaits(Date endDateFaits)
		{
			this.endDateFaits = endDateFaits;
		}
		public Date getStartDateFaits()
		{
			return startDateFaits;
		}
		public void setStartDateFaits(Date startDateFaits)
		{
			this.startDateFaits = startDateFaits;
		}
	}
}
